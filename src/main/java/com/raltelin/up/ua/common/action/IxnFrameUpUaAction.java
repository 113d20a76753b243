package com.raltelin.up.ua.common.action;

import com.raltelin.up.ua.common.frame.Frame;
import com.raltelin.up.ua.common.interaction.data.FieldPathParams;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.widget.parser.WidgetAdapter;
import com.raltelin.up.ua.common.widget.table.TableWidgetAdapter;

/** The IXN UI's way of representing concrete actions: a {@link WithoutWidget} bound to a widget adapter, if any. */
public final class IxnFrameUpUaAction
    extends AbstractUpUaAction
{
    /**
     * The widget adapter may be null. The icon name is always null on this path.
     */
    public IxnFrameUpUaAction(
        final WithoutWidget actionModuloWidgetAdapter, final WidgetAdapter widgetIfAny)
    {
        super(actionModuloWidgetAdapter.getLabel(), null, actionModuloWidgetAdapter.getPriorityIfAny());
        this.actionModuloWidgetAdapter = actionModuloWidgetAdapter;
        this.widgetIfAny = widgetIfAny;
    }// end public IxnFrameUpUaAction(...)

    /**
     * Construct given an icon name.  In this case, there is no widget adapter.
     */
    public IxnFrameUpUaAction(WithoutWidget actionModuloWidgetAdapter, final String iconNameIfAny)
    {
        // No widget is bound, so execute passes null to executeOnWidgetAdapter.
        super(actionModuloWidgetAdapter.getLabel(), iconNameIfAny, actionModuloWidgetAdapter.getPriorityIfAny());

        this.actionModuloWidgetAdapter = actionModuloWidgetAdapter;
        widgetIfAny = null;
    }// end public IxnFrameUpUaAction(WithoutWidget, String)

    public void execute()
    {
        // The same WithoutWidget may back many IxnFrameUpUaAction instances, each bound to a
        // different widget.
        actionModuloWidgetAdapter.executeOnWidgetAdapter(widgetIfAny);
    }// end public void execute()


    public boolean computeIsEnabled()
    {
        return actionModuloWidgetAdapter.getIsEnabledFor(widgetIfAny);
    }// end public boolean computeIsEnabled()




    /**
     * Generic information needed to construct a fully fledged action.  The "without widget" bit here is not strictly speaking a true statement. They are without
     * widget insofar as they are partial references to actions.  The full components must be evaluated and combined (e.g. currently-selected table row) to get a
     * fully constructed {@link IxnFrameUpUaAction} to execute in the GUI.
     *
     */
    public static abstract class WithoutWidget
    {
        public WithoutWidget(String label, Action.Context actionContext)
        {
            this(label, actionContext, Action.PRIORITY__NONE);
        }// end public WithoutWidget(String label,...)

        public WithoutWidget(String label, Action.Context actionContext, int priorityIfAny)
        {
            // The context is required. A missing label is only logged and replaced with "?" so the
            // button still shows some text.
            if(actionContext == null) throw new IllegalArgumentException();

            if(label == null)
            {
                Log.error("No label specified for action.");
                label = "?";
            }

            this.label = label;
            this.priorityIfAny = priorityIfAny;
            this.actionContext = actionContext;
        }// end public WithoutWidget(String, Context, int)

        /** Execute this action against the given widget adapter, if any. */
        public abstract void executeOnWidgetAdapter(WidgetAdapter widgetIfAny);

        /** True iff an instance of this is *allowed* to execute against the given widget adapter (e.g. TableWidgetAdapter for a table). */
        public abstract boolean getIsEnabledFor(WidgetAdapter widgetIfAny);

        /** The button/menu item label for this action. */
        public final String getLabel()
        {
            return label;
        }// end public final String getLabel()

        /** Return the priority value, or PRIORITY__NONE if none was given. */
        public final int getPriorityIfAny()
        {
            return priorityIfAny;
        }// end public final int getPriorityIfAny()


        /**
         * Each call returns a new bound action and leaves this object unchanged, so one
         * WithoutWidget can be reused for many widgets.
         */
        public final IxnFrameUpUaAction createAction(WidgetAdapter widgetAdapterIfAny)
        {
            return new IxnFrameUpUaAction(this, widgetAdapterIfAny);
        }// end public final createAction(WidgetAdapterIfAny)

        /** @return an action that will ask you whether you really want to execute the GUI action as a modal confirmation dialog. */
        public final Action createConfirmableAction(WidgetAdapter widgetAdapterIfAny)
        {
            WithoutWidget wrappedAction = this;
            // Skips wrapping an action that already asks for confirmation, which would otherwise
            // ask the question twice.
            if(!(wrappedAction instanceof WithoutWidgetRequiresConfirm))
            {
                wrappedAction = new WithoutWidgetRequiresConfirm(wrappedAction);
            }// end if (wrappedAction instanceof *)

            return wrappedAction.createAction(widgetAdapterIfAny);
        }// end public final createConfirmableAction(WidgetAdapterIfAny)


        protected final Action.Context getContext()
        {
            return actionContext;
        }// end protected final Context getContext()

        protected final void showError(String message)
        {
            actionContext.showAlert(message, Action.ErrorCallbackConstants.SEVERITY__ERROR);
        }// end protected final void showError(String message)

        protected final void showError(String message, final Action[] actions)
        {
            actionContext.showAlert(message, Action.ErrorCallbackConstants.SEVERITY__ERROR, actions);
        }// end protected final void showError(String message, Action[] actions)




        protected final FieldPathParams computeParamsFromTable(Frame enclosingFrame, TableWidgetAdapter enclosingTable)
        {
            final int rowInFvmIfAny = enclosingTable.getSelectedRowInFvmIfAny();
            // A negative selected row means nothing is selected and gives NULL_PARAMS. Otherwise
            // the frame's params are combined with the row index, e.g. row 3.
            return (rowInFvmIfAny < 0) ? FieldPathParams.NULL_PARAMS : new FieldPathParams(enclosingFrame.getFieldPathParams(), rowInFvmIfAny);
        }// end protected final FieldPathParams computeParamsFromTable(...)







        /**
         * Shallow copy: the new array holds the same action objects. olds must not be null.
         */
        public static WithoutWidget[] cloneArray(WithoutWidget[] olds)
        {

            WithoutWidget[] news = new WithoutWidget[olds.length];
            System.arraycopy(olds, 0, news, 0, olds.length);
            return news;
        }// end public static WithoutWidget[] cloneArray(WithoutWidget[] olds)


        /**
         * Binds every entry to the same widgetAdapter. The input must not contain null entries.
         */
        public static IxnFrameUpUaAction[] createActions(WithoutWidget[] actionsWithoutWidgets, WidgetAdapter widgetAdapter)
        {
            IxnFrameUpUaAction[] actions = new IxnFrameUpUaAction[actionsWithoutWidgets.length];
            for(int i = 0; i < actions.length; i++)
            {
                actions[i] = actionsWithoutWidgets[i].createAction(widgetAdapter);
            }// end for (int i = 0; i < actions.length; i++)

            return actions;
        }// end public static IxnFrameUpUaAction[] createActions(WithoutWidget[] actionsWithoutWidgets, WidgetAdapter widgetAdapter)


        private final Action.Context actionContext;

        private final String label;

        private final int priorityIfAny;
    }// end public static class WithoutWidget


    /** Superclass for actions that are always enabled. */
    public static abstract class AlwaysEnabledWithoutWidget
        extends WithoutWidget
    {

        public AlwaysEnabledWithoutWidget(String label, Action.Context actionContext)
        {
            super(label, actionContext);
        }// end public AlwaysEnabledWithoutWidget(String label,...)


        /**
         * Final, so subclasses can't report themselves as disabled. Any refusal has to happen
         * inside executeOnWidgetAdapter.
         */
        public final boolean getIsEnabledFor(WidgetAdapter widgetIfAny)
        {
            return true;
        }// end  getIsEnabledFor(WidgetAdapter)

        public abstract void executeOnWidgetAdapter(WidgetAdapter widgetIfAny);

    }// end public abstract class AlwaysEnabledWithoutWidget extends WithoutWidget


    /**
     * Wraps an action so that executing it first asks the user a yes/no question.
     */
    public static final class WithoutWidgetRequiresConfirm
        extends WithoutWidget
    {
        public WithoutWidgetRequiresConfirm(WithoutWidget wrappedActionToConfirm)
        {
            // Only the label and context are copied, so the wrapper reports PRIORITY__NONE
            // whatever the wrapped action's priority.
            super(wrappedActionToConfirm.label, wrappedActionToConfirm.actionContext);
            this.wrappedActionToConfirm = wrappedActionToConfirm;
        }// end class WithoutWidgetRequiresConfirm(WithoutWidget)

        public void executeOnWidgetAdapter(final WidgetAdapter widgetIfAny)
        {
            // For the label "Delete" the question reads: Are you sure you want to proceed with
            // "Delete"?
            final StringBuffer questionBuf = new StringBuffer();
            {
                questionBuf.append("Are you sure you want to proceed with \"");
                questionBuf.append(getLabel());
                questionBuf.append("\"?");
            }// end block
            // Returns without running anything. The wrapped action runs later, from the answer
            // receiver.
            getContext().askYesNoQuestion(questionBuf.toString(), new ActionConfirmationAnswerReceiver(widgetIfAny));
        }// end public void executeOnWidgetAdapter(WidgetAdapter widgetIfAny)

        public final boolean getIsEnabledFor(WidgetAdapter widgetIfAny)
        {
            // Enablement comes from the wrapped action, so wrapping never changes whether the
            // action may run.
            return wrappedActionToConfirm.getIsEnabledFor(widgetIfAny);
        }// end public final boolean getIsEnabledFor(WidgetAdapter widgetIfAny)


        private final class ActionConfirmationAnswerReceiver
            implements Action.ConfirmationContext.AnswerReceiver
        {
            public ActionConfirmationAnswerReceiver(final WidgetAdapter widgetIfAny)
            {
                this.widgetIfAny = widgetIfAny;
                this.owner = WithoutWidgetRequiresConfirm.this;
            }// end public ActionConfirmationAnswerReceiver(WidgetAdapter)

            public void receiveAnswer(boolean selectionWasYes)
            {
                // A no answer does nothing. The widget adapter used is the one captured when the
                // question was asked.
                if(selectionWasYes) owner.wrappedActionToConfirm.executeOnWidgetAdapter(widgetIfAny);
            }// end public void receiveAnswer(boolean selectionWasYes)

            private final WidgetAdapter widgetIfAny;
            private final WithoutWidgetRequiresConfirm owner;
        }// end private class ActionConfirmationAnswerReceiver implements ...


        private final WithoutWidget wrappedActionToConfirm;
    }// end public static final class WithoutWidgetRequiresConfirm extends WithoutWidget

    /** The action executed against widgetIfAny. */
    private final WithoutWidget actionModuloWidgetAdapter;

    /** Widget the action executes on; null if not bound to a widget. */
    private final WidgetAdapter widgetIfAny;
}// end public final class IxnFrameUpUaAction
