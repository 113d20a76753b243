/*
 * A labeled container whose children are mounted into an inner container and never scrolled. The
 * widget reports that it is neither scrollable nor a possible scrolling root, and it is always
 * enabled. setOnScreen builds the on-screen component, which nests the children's container and an
 * optional tasks widget inside a container painted with the container label renderer, then mounts
 * the children. setOffScreenSub drops the reference, so getContainerOnScreenComponentIfAny returns
 * null while off screen.
 */
package com.raltelin.up.ua.common.widget.hl;

import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.widget.ml.ContainerUaMlWidget;
import com.raltelin.up.ua.common.widget.ml.UaMlWidget;
import com.raltelin.up.ua.common.widget.theme.UaTheme;

/**
 * The UI-agnostic container ui widget that never scrolls.
 */
public final class NeverScrollingContainerUaHlWidget extends ContainerLabeledUaHlWidget {

    /**
     * Non-null only between setOnScreen and setOffScreenSub.
     */
    private NeverScrollingContainerOnScreenComponent onScreenComponentIfAny;

    /**
     * Constructs a default layout based instance.
     * <p>
     * The default layout is {@link DefaultLayoutAlgorithm}.
     * 
     * @param spec
     *            the creation specification
     * @param theme
     *            theme to be used to determine layout
     */
    public NeverScrollingContainerUaHlWidget(final Toolkit.ContainerWidgetSpec spec, final UaTheme theme) {
        // Uses a DefaultLayoutAlgorithm built from the same spec and theme.
        super(spec, theme, new DefaultLayoutAlgorithm(spec, theme, false));
    }

    /**
     * Constructs instance with the specified layout algorithm.
     * 
     * @param spec
     *            the creation spec
     * @param theme
     *            theme to be used
     * @param layoutAlgorithm
     *            the layout algorithm to use
     */
    public NeverScrollingContainerUaHlWidget(final Toolkit.ContainerWidgetSpec spec, final UaTheme theme,
            final LayoutAlgorithm layoutAlgorithm) {
        super(spec, theme, layoutAlgorithm);
    }

    @Override
    protected final ContainerLabeledOnScreenComponent getContainerOnScreenComponentIfAny() {
        return onScreenComponentIfAny;
    }

    @Override
    protected boolean getIsPossiblyScrollingRootContainer() {
        return false;
    }

    protected boolean getIsScrollable() {
        return false;
    }

    /**
     * Always enabled, whatever the spec says.
     */
    @Override
    protected boolean getEnablement() {
        return true;
    }

    @Override
    protected WidgetOnScreenComponent setOnScreen(final ContainerUaMlWidget parent) {
        onScreenComponentIfAny = new NeverScrollingContainerOnScreenComponent(parent);
        return onScreenComponentIfAny;
    }

    @Override
    protected void setOffScreenSub() {
        onScreenComponentIfAny = null;
    }

    /**
     * Overridden {@code OnScreenComponent} for
     * {@link NeverScrollingContainerUaHlWidget}.
     *
     */
    private final class NeverScrollingContainerOnScreenComponent
            extends ContainerLabeledOnScreenComponent {

        private final ContainerUaMlWidget mlContainer;

        private final ContainerUaMlWidget childrensContainer;

        private final UaMlWidget tasksWidgetIfAny;

        /**
         * Constructs an instance, given the parent container on which to mount.
         */
        NeverScrollingContainerOnScreenComponent(final ContainerUaMlWidget parent) {
            super(parent);
            // Build order matters: the outer container, then the children's container inside it,
            // then the tasks widget. setChildrenOnScreen comes last so children mount into the
            // finished children's container.
            mlContainer = parent.addLwContainerWidget();
            mlContainer.setPainter(new ContainerLabelRenderer());
            childrensContainer = mlContainer.addLwContainerWidget();
            tasksWidgetIfAny = createTasksWidgetIfAny(mlContainer);
            if (tasksWidgetIfAny != null) {
                setRelatedTasksSelectionHandler(tasksWidgetIfAny,
                        new DefaultRelatedTasksSelectionHandler());
            }
            setChildrenOnScreen(childrensContainer);
        }

        @Override
        public ContainerUaMlWidget getChildrensContainer() {
            return childrensContainer;
        }

        @Override
        protected UaMlWidget getMlWidget() {
            return mlContainer;
        }

        @Override
        protected boolean getIsVerticallyScrollable() {
            return false;
        }

        @Override
        protected UaMlWidget getTasksWidgetIfAny() {
            return tasksWidgetIfAny;
        }

        @Override
        protected void layoutMlWidgetsIfAny(final int x, final int y) {
            childrensContainer.setFrame(x, y, getContentViewPortWidth(),
                    getContentViewPortHeight());
        }

        @Override
        protected void scrollHome() {
            // Never scrolling, so nop
        }

        @Override
        protected void setTaskIconBounds(final int x, final int y, final int width,
                final int height) {
            final UaMlWidget tasksWidgetIfAny = getTasksWidgetIfAny();
            if (tasksWidgetIfAny != null) {
                tasksWidgetIfAny.setFrame(x, y, width, height);
            }
        }

        @Override
        protected void setChildOnScreen(final UaHlWidget c) {
            // Every child must be an AbstractUaHlWidget, or this cast throws ClassCastException.
            final AbstractUaHlWidget child = (AbstractUaHlWidget) c;
            child.setOnScreen(childrensContainer);
        }
    }
}
