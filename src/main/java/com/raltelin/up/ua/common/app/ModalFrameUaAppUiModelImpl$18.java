/*
 * Action that defers starting a task. It keeps the task id and label, and on execute it builds an
 * action from them through _access$28 on the app model and runs it at once.
 */
package com.raltelin.up.ua.common.app;

import com.raltelin.up.ua.common.action.Action;

class ModalFrameUaAppUiModelImpl$18 implements Action.Executable {

    final ModalFrameUaAppUiModelImpl impl;
    
    ModalFrameUaAppUiModelImpl$18(ModalFrameUaAppUiModelImpl impl, String id, String labelForTask) {
        this.impl = impl;
        this.taskId = id;
        this.labelForTask = labelForTask;
    }
    private final String labelForTask;
    private final String taskId;

    /**
     * {@inheritDoc}
     * @see Action.Executable#execute()
     */
    public boolean execute() {
        ModalFrameUaAppUiModelImpl._access$28(impl, taskId, labelForTask).execute();
        return true;
    }
}
