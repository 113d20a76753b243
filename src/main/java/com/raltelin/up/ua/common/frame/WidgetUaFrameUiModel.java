package com.raltelin.up.ua.common.frame;

import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.widget.NativeActionCallback;
import com.raltelin.up.ua.common.widget.hl.UaHlWidget;
import com.raltelin.up.ua.common.widget.theme.UaTheme;

/**
 * Generic implementation of the frame-level UI model.
 */
public abstract class WidgetUaFrameUiModel implements UaFrameUiModel
{
    /**
     * Never null; checked in both constructors.
     */
    private final Container container;
    /**
     * May be null, meaning the frame has no actions of its own.
     */
    private final UaMenuActionList frameActionListIfAny;

    private Listener listenerIfAny;

    private String title;

    /**
     * Frame UI model for the frame.
     * 
     * @param container The container for the frame; this must not be {@code null}.
     * @param title The title for the frame; this must not be {@code null}.
     * @param frameActionListIfAny The actions for the frame, or {@code null} if there are none.
     */
    public WidgetUaFrameUiModel(Container container, String title, UaMenuActionList frameActionListIfAny)
    {
        if (title == null || container == null)
        {
            throw new IllegalArgumentException();
        }

        this.container = container;
        this.title = title;
        this.frameActionListIfAny = frameActionListIfAny;
    }

    /**
     * Frame UI model for the frame with no actions.
     * 
     * @param container The container for the frame; this must not be {@code null}.
     * @param title The title for the frame; this must not be {@code null}.
     */
    public WidgetUaFrameUiModel(Container container, String title)
    {
        if (title == null || container == null)
        {
            throw new IllegalArgumentException();
        }
        this.container = container;
        this.title = title;
        frameActionListIfAny = null;
    }

    /*
     * (non-Javadoc)
     * @see com.raltelin.up.ua.common.frame.UaFrameUiModel#getTitle()
     */
    public String getTitle()
    {
        return title;
    }

    /**
     * Sets the title of the frame.
     * 
     * @param title The title.
     * @precondition {@code title != null}.
     */
    public void setTitle(String title)
    {
        if (title == null)
        {
            throw new IllegalArgumentException();
        }
        this.title = title;

        // The listener is told only after the new title is stored. There is at most one listener,
        // and setListener replaces it or removes it with null.
        if (listenerIfAny != null)
        {
            listenerIfAny.handleTitleChanged();
        }
    }

    public UaTheme getTheme()
    {
        return container.getTheme();
    }

    public Action.WithImage[] getNavActionsIfAny()
    {
        return container.getNavActionsIfAny();
    }
    
    public String getTitleIconNameIfAny()
    {
        return container.getTitleIconNameIfAny();
    }

    public void setListener(Listener listenerIfAny)
    {
        this.listenerIfAny = listenerIfAny;
    }

    /**
     * Widgets from the focused one up to the root get the first chance. The container's back
     * handler runs only when none of them handles the gesture.
     */
    public void handleBackGesture(UaUiPlatformFrame nativeFrame, UaHlWidget descendantWithFocus)
    {
        if (!bubbleUpBackGesture(nativeFrame, descendantWithFocus))
        {
            container.handleBackPressed();
        }
    }

    /**
     * Return the container's action list, if any, for the given frame and focused widget.
     * 
     * @return The container's actions, or {@code null} if there are none.
     */
    public final UaMenuActionList getContextMenu(UaUiPlatformFrame nativeFrame, UaHlWidget descendantWithFocus)
    {
        return container.getMenuActionListIfAny(nativeFrame, descendantWithFocus);
    }

    /**
     * Skips widget bubbling and goes straight to the container. The action callback, the close
     * handler and closeFrame all route here.
     */
    public void handleBackGesture()
    {
        container.handleBackPressed();
    }

    public final void showAlert(String alertText, int severity)
    {
        container.getActionContext().showAlert(alertText, severity);
    }

    public NativeActionCallback createActionCallback()
    {
        return new FrameActionProvider();
    }

    /**
     * Merge order is frame-specific actions, then a separator, then container actions. If only one
     * list exists it is returned as is; if neither exists the result is null.
     */
    public final UaMenuActionList getContextMenuIfAny()
    {
        UaMenuActionList frameSpecificActions = getFrameSpecificActionsIfAny();

        // No frame or focused widget is available here, so the container is asked with nulls.
        UaMenuActionList containerActions = container.getMenuActionListIfAny(null, null);
        if (containerActions != null)
        {
            if (frameSpecificActions != null)
            {
                frameSpecificActions = frameSpecificActions.addSeparator().append(containerActions);
            }
            else
            {
                frameSpecificActions = containerActions;
            }
        }

        return frameSpecificActions;
    }

    public Toolkit.FrameCloseHandler createCloseHandler()
    {
        return new CloseHandler();
    }

    // //////////////////////////////////////////////////////////////////////////
    // Protected methods.
    // //////////////////////////////////////////////////////////////////////////

    /**
     * Return the frame-specific actions, if any.
     * 
     * @return The frame-specific actions, or {@code null} if there are none; this implementation returns the
     * {@link #frameActionListIfAny} constructor parameter.
     */
    protected UaMenuActionList getFrameSpecificActionsIfAny()
    {
        return frameActionListIfAny;
    }

    protected final Container getContainer()
    {
        return container;
    }

    protected final void closeFrame()
    {
        handleBackGesture();
    }

    // //////////////////////////////////////////////////////////////////////////
    // Private methods.
    // //////////////////////////////////////////////////////////////////////////

    private boolean bubbleUpBackGesture(UaUiPlatformFrame nativeFrame, UaHlWidget descendantWithFocus)
    {
        boolean handled = false;

        if (nativeFrame != null)
        {
            // Starts at the focused widget, or at the root container when nothing has focus.
            UaHlWidget container = (descendantWithFocus == null ? nativeFrame.getContainer() : descendantWithFocus);

            while (container != null)
            {
                boolean continueBubbling = container.handleBackGesture();
                // A true result stops the walk and counts as handled. False moves on to the
                // parent, and the walk ends once there is no parent.
                if (continueBubbling)
                {
                    handled = true;
                    break;
                }
                container = container.getParentContainerIfAny();
            }
        }
        else
        {
            // A missing native frame is logged and reported as unhandled, so the container's back
            // handler still runs.
            Log.error("Native frame not set on frame (" + getTitle() + ").");
        }

        return handled;
    }

    // //////////////////////////////////////////////////////////////////////////
    // Nested classes and interfaces.
    // //////////////////////////////////////////////////////////////////////////

    /**
     * Provides user assist actions to native frames.
     */
    private final class FrameActionProvider implements NativeActionCallback
    {
        /**
         * The focused widget is ignored. The same merged context menu is appended for any focus.
         */
        public void addActionsToList(UaMenuActionList actionList, UaHlWidget descendantWithFocus)
        {
            UaMenuActionList contextActions = getContextMenuIfAny();
            if (contextActions != null)
            {
                actionList.append(contextActions);
            }
        }

        public boolean executeDefaultAction()
        {
            return false;
        }

        /**
         * True only for a merged list that exists and is not empty.
         */
        public boolean getHasActions()
        {
            UaMenuActionList contextActions = getContextMenuIfAny();
            return (contextActions != null && !contextActions.getIsEmpty());
        }

        /**
         * Always reports handled, because the container is invoked directly with no widget
         * bubbling.
         */
        public boolean handleBackGesture()
        {
            WidgetUaFrameUiModel.this.handleBackGesture();
            return true;
        }
    }

    private final class CloseHandler implements Toolkit.FrameCloseHandler
    {
        /**
         * Closing the frame is treated exactly like a back gesture.
         */
        public void closeFrame()
        {
            WidgetUaFrameUiModel.this.handleBackGesture();
        }
    }

    /**
     * Frame UI model object container.
     */
    public interface Container extends UaFrameUiModel.Container, MenuProvider
    {
        /**
         * Return the action context for the frame
         * 
         * @return The action context.
         */
        Action.Context getActionContext();

        Action.WithImage[] getNavActionsIfAny();

        /**
         * Return the container-specific title icon name, if any.
         * 
         * @return The container-specific icon name, or {@code null} if there is none.
         */
        String getTitleIconNameIfAny();
    }

    /**
     * Listener for frame updates.
     */
    public interface Listener
    {
        /**
         * Indicates the title has changed.
         */
        void handleTitleChanged();
    }

    /**
     * Interface for dynamic menu providers.
     */
    public interface MenuProvider
    {
        UaMenuActionList getMenuActionListIfAny(UaUiPlatformFrame uaUiPlatformFrame, UaHlWidget descendantWithFocus);
    }

    /**
     * Default implementation of frame UI model.
     */
    public static final class Default extends WidgetUaFrameUiModel
    {
        public Default(Container container, String title, UaMenuActionList actionListIfAny)
        {
            super(container, title, actionListIfAny);
        }

        public Default(Container container, String title)
        {
            this(container, title, null);
        }
    }
}
