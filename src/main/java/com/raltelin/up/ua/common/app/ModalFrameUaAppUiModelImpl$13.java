/*
 * Visitor that carries out parsed command-line actions against the app model reached through the
 * command executor. Each visit method handles one kind of action: invoking a task by its label,
 * showing an error built from the action's details, or opening a report by name. Problems found
 * here are not thrown; they are reported to the user as messages through _access$40 on the model.
 */
package com.raltelin.up.ua.common.app;

import com.raltelin.up.ua.common.event.UaNavSourceContext;
import com.raltelin.up.ua.common.interaction.Interaction;
import com.raltelin.util.j2me.collections.WlArrayList;

class ModalFrameUaAppUiModelImpl$13 implements UaCommandLine.Action.Visitor {

    final ModalFrameUaAppUiModelImpl.CommandExecutor executor;
    
    ModalFrameUaAppUiModelImpl$13(ModalFrameUaAppUiModelImpl.CommandExecutor executor) {
        this.executor = executor;
    }

    /**
     * {@inheritDoc}
     * @see UaCommandLine.Action.Visitor#visitInvokeTask(UaCommandLine.InvokeTaskAction)
     */
    public void visitInvokeTask(UaCommandLine.InvokeTaskAction action) {
        final ModalFrameUaAppUiModelImpl aModel = ModalFrameUaAppUiModelImpl.CommandExecutor._access$2(executor);
        String taskId = ModalFrameUaAppUiModelImpl._access$0(aModel).getTaskIdForLabel(action.getTaskLabel());
        // A null id means no task matches the label, so the user sees a message and nothing is
        // invoked.
        if (taskId == null) {
            ModalFrameUaAppUiModelImpl._access$40(aModel, "The specified task could not be found.");
        } else {
            ModalFrameUaAppUiModelImpl._access$68(aModel, taskId);
            // Parameters are passed on only after the task itself was started through _access$68,
            // and only when the action carries any.
            if (action.hasParams()) {
                ModalFrameUaAppUiModelImpl.CommandExecutor._access$1(executor, action);
            }
        }
    }

    /**
     * {@inheritDoc}
     * @see UaCommandLine.Action.Visitor#visitShowMessage(UaCommandLine.ShowMessageAction)
     */
    public void visitShowMessage(UaCommandLine.ShowMessageAction action) {
        final ModalFrameUaAppUiModelImpl aModel = ModalFrameUaAppUiModelImpl.CommandExecutor._access$2(executor);
        String errorMsg = "Could not process the specified command. Details: " + action.getDetails();
        
        ModalFrameUaAppUiModelImpl._access$40(aModel, errorMsg);
    }

    /**
     * {@inheritDoc}
     * @see UaCommandLine.Action.Visitor#visitOpenReportByName(UaCommandLine.OpenReportByReportNameAction)
     */
    public void visitOpenReportByName(UaCommandLine.OpenReportByReportNameAction action) {
        final ModalFrameUaAppUiModelImpl aModel = ModalFrameUaAppUiModelImpl.CommandExecutor._access$2(executor);
        String reportName = action.getReportName();
        WlArrayList reportIxns = ModalFrameUaAppUiModelImpl._access$37(aModel).getReportIxnsByName(reportName);
        int numReportsWithName = reportIxns.getSize();
        // Exactly one match is required. Zero matches give a not-found message and two or more
        // give a multiple-match message. Only a single report is opened, and it is tagged as
        // coming from the command line.
        if (numReportsWithName <= 0) {
            ModalFrameUaAppUiModelImpl._access$40(aModel, "No report found with the name \"" + reportName + "\". " +
                    "The report may not be available anymore or the specified name is incorrect.");
        } else if (numReportsWithName > 1) {
            ModalFrameUaAppUiModelImpl._access$40(aModel, "Multiple report found with the name \"" + reportName + "\".");
        } else {
            ModalFrameUaAppUiModelImpl._access$66(aModel, (Interaction)reportIxns.get(0), new UaNavSourceContext.UserAction.CommandLine());
        }
    }
}
