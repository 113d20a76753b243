package com.raltelin.up.ua.common.action;

/**
 * Wraps an action so that executing it first asks the user to confirm; the wrapped action runs
 * only on yes.
 */
public final class UaActionRequiringConfirmation
    implements Action
{
    private final Action wrappedAction;
    private final Action.ConfirmationContext confirmationContext;

    public UaActionRequiringConfirmation(Action wrappedAction, Action.ConfirmationContext confirmationContext)
    {
        if ((wrappedAction == null) || (confirmationContext == null)) throw new IllegalArgumentException();

        this.wrappedAction = wrappedAction;
        this.confirmationContext = confirmationContext;
    }

    public String getLabel()
    {
        return wrappedAction.getLabel();
    }

    public String getIconNameIfAny()
    {
        return wrappedAction.getIconNameIfAny();
    }

    public int getPriorityIfAny()
    {
        return wrappedAction.getPriorityIfAny();
    }

    public void execute()
    {
        confirmationContext.askYesNoQuestion("Are you sure you want to proceed with \"" + getLabel() + "\"?",
            new Action.ConfirmationContext.AnswerReceiver()
            {
                public void receiveAnswer(boolean yesIfFalseForNo)
                {
                    if (yesIfFalseForNo) wrappedAction.execute();
                }
            });
    }
}
