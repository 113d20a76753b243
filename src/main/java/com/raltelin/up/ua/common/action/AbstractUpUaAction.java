package com.raltelin.up.ua.common.action;

/**
 * Base of the actions that carry a fixed label, icon name and priority.
 */
public abstract class AbstractUpUaAction
    implements Action
{
    private final String label;
    private final String iconNameIfAny;
    private final int priorityIfAny;

    public AbstractUpUaAction(String label)
    {
        this(label, null, Action.PRIORITY__NONE);
    }

    public AbstractUpUaAction(String label, String iconNameIfAny, int priorityIfAny)
    {
        if (label == null) throw new IllegalArgumentException();

        this.label = label;
        this.iconNameIfAny = iconNameIfAny;
        this.priorityIfAny = priorityIfAny;
    }

    public String getLabel()
    {
        return label;
    }

    public String getIconNameIfAny()
    {
        return iconNameIfAny;
    }

    public int getPriorityIfAny()
    {
        return priorityIfAny;
    }

    /** An action that runs the given runnable. */
    public static final class ForRunnable
        extends AbstractUpUaAction
    {
        private final Runnable runnable;

        public ForRunnable(String label, String iconNameIfAny, Runnable runnable)
        {
            super(label, iconNameIfAny, Action.PRIORITY__NONE);
            if (runnable == null) throw new IllegalArgumentException();

            this.runnable = runnable;
        }

        public void execute()
        {
            runnable.run();
        }
    }
}
