/*
 * Dialog listener used by an action execution context. When a confirmation dialog closes, it
 * passes null to _access$13 on the app model and then gives the answer receiver the confirm
 * result.
 */
package com.raltelin.up.ua.common.app;

import com.raltelin.up.ua.common.action.Action;

class ModalFrameUaAppUiModelImpl$9 implements ModalDialogUiModel.Listener {

    final ModalFrameUaAppUiModelImpl.ActionExecutionContext context; 
    
    ModalFrameUaAppUiModelImpl$9(ModalFrameUaAppUiModelImpl.ActionExecutionContext context, Action.ConfirmationContext.AnswerReceiver answerReceiver) {
        this.context = context;
        this.answerReceiver = answerReceiver;
    }
    private final Action.ConfirmationContext.AnswerReceiver answerReceiver;

    /**
     * {@inheritDoc}
     * @see ModalDialogUiModel.Listener#dismissed(int)
     */
    public void dismissed(int selectedButton) {
        final ModalFrameUaAppUiModelImpl appModel = ModalFrameUaAppUiModelImpl.ActionExecutionContext._access$1(context);
        // This call on the model comes before the answer is delivered, so the receiver always runs
        // after it.
        ModalFrameUaAppUiModelImpl._access$13(appModel, null);
        answerReceiver.receiveAnswer(ModalDialogUiModel.isConfirmButton(selectedButton));
    }
}
