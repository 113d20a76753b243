/*
 * Dialog listener that runs once a confirmation dialog closes. It passes null to _access$13 on the
 * app model reached through the view, then hands the result to the waiting answer receiver.
 */
package com.raltelin.up.ua.common.app;

import com.raltelin.up.ua.common.action.Action;

class ModalFrameUaAppUiModelImpl$10 implements ModalDialogUiModel.Listener {
    final ModalFrameUaAppUiModelImpl.ControlsForGraphicNavView view;
    
    ModalFrameUaAppUiModelImpl$10(ModalFrameUaAppUiModelImpl.ControlsForGraphicNavView view, Action.ConfirmationContext.AnswerReceiver answerReceiver) {
        super();
        this.view = view;
        this.answerReceiver = answerReceiver;
    }
    private final Action.ConfirmationContext.AnswerReceiver answerReceiver;

    /**
     * {@inheritDoc}
     * @see ModalDialogUiModel.Listener#dismissed(int)
     */
    public void dismissed(int selectedButton) {
        ModalFrameUaAppUiModelImpl._access$13(ModalFrameUaAppUiModelImpl.ControlsForGraphicNavView._access$1(view), null);
        // The answer is true only when ModalDialogUiModel counts the selected button as a confirm
        // button.
        answerReceiver.receiveAnswer(ModalDialogUiModel.isConfirmButton(selectedButton));
    }
}
