/*
 * Sizes and lays out labeled widgets that show one value instead of children. The outer widget
 * holds the vertical-padding flag and a scratch size object. Its inner on-screen component mounts
 * a lightweight container under a parent, adds an optional tasks widget and an optional value
 * canvas, and places the label, value and task icon inside that container. Preferred height and
 * layout both ask the subclass for the value view's size, then put the value beside the label's
 * last text line when it fits and below the label otherwise. Layout goes through a visitor, which
 * also records the value's Y position that scroll positions later start from.
 */
package com.raltelin.up.ua.common.widget.hl;

import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform;
import com.raltelin.up.ua.common.util.ClassUtil;
import com.raltelin.up.ua.common.util.geometry.Rect;
import com.raltelin.up.ua.common.widget.ml.ContainerUaMlWidget;
import com.raltelin.up.ua.common.widget.ml.LwUaMlWidget;
import com.raltelin.up.ua.common.widget.ml.UaMlInputUtils;
import com.raltelin.up.ua.common.widget.ml.UaMlWidget;
import com.raltelin.up.ua.common.widget.theme.UaTheme;

/**
 * A labeled widget that is a "leaf" and i.e. not a composite/container.
 * <p>
 * Besides its value, it may have an additional tasks widget.
 */
abstract class LeafLabeledUaHlWidget extends LabeledUaHlWidget {
    /**
     * Scratch output for getPreferredSizeOfValueView, shared by every on-screen component of this
     * widget. Both getPreferredHeight and defaultLayoutLeafValue overwrite it, so its width and
     * height must be read right after the measuring call and before any other measurement.
     */
    private final Rect.Dimensions tmpSize = new Rect.Dimensions(0, 0);

    /**
     * When true, the theme's height margin pads the value vertically: it is added twice to the
     * preferred height and used once as the top offset in the default layout.
     */
    private boolean hasVerticalPadding;

    public LeafLabeledUaHlWidget(final Toolkit.WidgetSpec spec, final UaTheme uaTheme,
            final boolean hasAdditionalActions, final boolean includeColonIfNotEditable,
            final boolean hasVerticalPadding) {
        super(spec, uaTheme, hasAdditionalActions, includeColonIfNotEditable);
        this.hasVerticalPadding = hasVerticalPadding;
    }

    /**
     * Final bridge from the generic labeled accessor to the leaf-typed one, so subclasses
     * implement only getLeafLabeledOnScreenComponentIfAny.
     */
    @Override
    final LabeledOnScreenComponent getLabeledOnScreenComponentIfAny() {
        return getLeafLabeledOnScreenComponentIfAny();
    }

    /**
     * When on screen, the component first re-measures its height and reports a size change if
     * needed, then the generic value-changed event fires. Off screen, only the generic event
     * fires.
     */
    final void fireLeafLabeledValueChangedEvent() {
        final LeafLabeledOnScreenComponent c = getLeafLabeledOnScreenComponentIfAny();
        if (c != null) {
            c.fireLeafLabeledValueChangedEvent();
        }
        fireValueChangedEvent();
    }

    abstract LeafLabeledOnScreenComponent getLeafLabeledOnScreenComponentIfAny();

    /**
     * The base class extended by all {@link LeafLabeledUaHlWidget}s
     * 'OnScreenComponent classes.
     * 
     */
    abstract class LeafLabeledOnScreenComponent extends LabeledOnScreenComponent {
        /**
         * Lightweight container added to the parent and painted by the label renderer. It holds
         * the tasks widget and the value canvas, and setOffScreen deletes it from the parent.
         */
        private final ContainerUaMlWidget containerWidget;

        private final UaMlWidget tasksWidgetIfAny;

        /**
         * Created only when a value renderer is passed, otherwise null. setValueBounds skips it
         * when null.
         */
        private final LwUaMlWidget valueWidgetIfAny;

        /**
         * Holds the Y position of value.
         */
        private int valueY;

        /**
         * The height of this widget we calculated to be preferred last time.
         */
        private int oldLeafHeight;

        LeafLabeledOnScreenComponent(final ContainerUaMlWidget parent,
                final UaLlUiPlatform.Painter valueRendererIfAny) {
            super(parent);
            // A null parent is rejected with IllegalArgumentException before any ml widget is
            // added to it.
            if (parent == null) {
                throw new IllegalArgumentException();
            }
            containerWidget = parent.addLwContainerWidget();
            containerWidget.setPainter(getLabelHlRenderer());
            tasksWidgetIfAny = createTasksWidgetIfAny(containerWidget);
            // setRelatedTaskSelectionHandler reads tasksWidgetIfAny, so this call must come after
            // the tasks widget is created. With no tasks widget it does nothing.
            setRelatedTaskSelectionHandler(new DefaultRelatedTasksSelectionHandler());
            if (valueRendererIfAny != null) {
                valueWidgetIfAny = containerWidget.addLwCanvasWidget();
                valueWidgetIfAny.setPainter(valueRendererIfAny);
                valueWidgetIfAny.setOnFocusOrSelectionHandler(
                        new FocusAndSelectionHandler(null));
            } else {
                valueWidgetIfAny = null;
            }
        }

        @Override
        protected final UaMlWidget getMlWidget() {
            return containerWidget;
        }

        /**
         * Returns this instance's {@link ContainerUaMlWidget} widget.
         * 
         * @return the {@link ContainerUaMlWidget} widget
         */
        protected final ContainerUaMlWidget getWidgetContainer() {
            return containerWidget;
        }

        @Override
        final protected UaMlWidget getTasksWidgetIfAny() {
            return tasksWidgetIfAny;
        }

        /**
         * Returns the value widget, if any.
         * 
         * @return an {@link LwUaMlWidget} instance, or {@code null}
         */
        final protected UaMlWidget getValueWidgetIfAny() {
            return valueWidgetIfAny;
        }

        /**
         * A hidden widget wants zero width. Otherwise the label, separator, value and one width
         * margin sit in a single row: for example, label 80 + separator 4 + value 50 + margin 6
         * gives 140.
         */
        @Override
        final protected int getPreferredWidth(final LabelLayout labelLayout,
                final int availableWidth) {
            final int widthPreferred;
            if (!LeafLabeledUaHlWidget.this.getIsVisible())
                widthPreferred = 0;
            else {
                final int widthOfValue = getPreferredWidthOfValueView(labelLayout, availableWidth);
                widthPreferred = labelLayout.getTotalWidth()
                        + LeafLabeledUaHlWidget.this.getUaTheme().getAttrs().getLabelValueSeparatorWidth()
                        + widthOfValue
                        + LeafLabeledUaHlWidget.this.getUaTheme().getAttrs().getWidthMargin();
            }
            return widthPreferred;
        }

        /**
         * Template method which returns the width of the value view given the
         * specified label layout.
         *
         * @param labelLayout
         *            the current label layout
         * @return the preferred width of the value view
         */
        protected abstract int getPreferredWidthOfValueView(final LabelLayout labelLayout,
                final int availableWidth);

        /**
         * A hidden widget wants zero height. The value is measured, then the same fit test as the
         * default layout decides between a side-by-side row and a stacked layout. For example,
         * with availableWidth 200, a last text line of 60 and controls 20, 120 remains. A value 90
         * wide with separator 4 and margin 6 needs 100, so the height is max(label, value) plus
         * the border. A value 115 wide needs 125, so the label, separator height, value and border
         * are stacked.
         */
        final protected int getPreferredHeight(final LabelLayout labelLayout,
                final int availableWidth, final int availableHeight,
                final int labelSeparatorHeight) {
            final int heightPreferred;
            if (!LeafLabeledUaHlWidget.this.getIsVisible())
                heightPreferred = 0;
            else {
                final int heightBorder;
                if (hasVerticalPadding) {
                    heightBorder = LeafLabeledUaHlWidget.this.getUaTheme().getAttrs().getHeightMargin() * 2;
                } else {
                    heightBorder = 0;
                }

                // The value view is offered the height left after the top and bottom padding, so a
                // padded value still fits in availableHeight.
                getPreferredSizeOfValueView(LeafLabeledUaHlWidget.this.tmpSize, labelLayout,
                        availableWidth, availableHeight - heightBorder);
                final int valueWidth = LeafLabeledUaHlWidget.this.tmpSize.getWidth();
                final int valueHeight = LeafLabeledUaHlWidget.this.tmpSize.getHeight();
                final int labelHeight = labelLayout.getTotalHeight();

                final int remainingWidth = availableWidth - labelLayout.getWidthOfLastLineOfText()
                        - labelLayout.getControlsWidth();
                if (remainingWidth >= valueWidth
                        + LeafLabeledUaHlWidget.this.getUaTheme().getAttrs().getLabelValueSeparatorWidth()
                        + LeafLabeledUaHlWidget.this.getUaTheme().getAttrs().getWidthMargin()) {
                    heightPreferred = Math.max(labelHeight, valueHeight) + heightBorder;
                } else {
                    // The separator height is added only when there is a label, so a widget
                    // without a label stacks just the value and the border.
                    heightPreferred = labelHeight + (labelHeight > 0 ? labelSeparatorHeight : 0)
                            + valueHeight + heightBorder;
                }
            }
            return heightPreferred;
        }

        /**
         * Computes the preferred size of the value view, given the specified
         * label layout and available size.
         * 
         * @param outP
         *            output Dimensions object
         * @param labelLayout
         *            the label layout
         * @param availableWidth
         *            the available width
         * @param availableHeight
         *            the available height
         */
        protected abstract void getPreferredSizeOfValueView(Rect.Dimensions outP,
                final LabelLayout labelLayout, final int availableWidth, final int availableHeight);

        /**
         * Returns null when the component fits in the viewport. Otherwise the array holds the
         * label's scroll stops (or a single 0), then stops every incr starting at top + valueY,
         * and ends with the scroll limit. For example, height 300 and viewport 100 give a limit of
         * 200. With no label stops, top 0, valueY 40 and incr 50, len is 1 + 209/50 = 5 and the
         * result is [0, 40, 90, 140, 190, 200]. valueY is the value set by the last default
         * layout.
         */
        protected final int[] getScrollPostionsIfAny(final int viewPortHeight, final int top,
                final int incr) {
            final int scrollLimit = getHeight() - viewPortHeight;
            if (scrollLimit > 0) {
                final int[] labelPositionsIfAny = getLabelScrollPostionsIfAny(viewPortHeight);
                final int lenWithoutHeader = labelPositionsIfAny == null
                        ? 1
                        : labelPositionsIfAny.length;
                int posAtBottomRight = top + valueY;
                final int ret[];
                // Ceiling division of the distance from the value's top to the scroll limit by
                // incr. incr is the divisor here, so it must be non-zero.
                final int len = lenWithoutHeader + (scrollLimit - posAtBottomRight + incr - 1) / incr;

                ret = new int[len + 1];

                if (labelPositionsIfAny == null) {
                    ret[0] = 0;
                } else {
                    System.arraycopy(labelPositionsIfAny, 0, ret, 0, lenWithoutHeader);
                }
                for (int i = lenWithoutHeader; i < len; ++i) {
                    ret[i] = posAtBottomRight;
                    posAtBottomRight += incr;
                }
                ret[len] = scrollLimit;
                return ret;
            }
            return null;
        }

        /**
         * Subclass cleanup runs before the container is deleted from the parent. The deletion is
         * skipped when the inherited parentIfAny is null.
         */
        @Override
        final protected void setOffScreen() {
            setOffScreenImpl();
            if (parentIfAny != null) {
                parentIfAny.deleteChildWidget(containerWidget);
            }
        }

        /**
         * Template method invoked when this component is set off screen.
         * 
         */
        protected abstract void setOffScreenImpl();

        /**
         * Double dispatch through accept picks the layout for the concrete component kind. The
         * visitor's result is the label's vertical position relative to the value.
         */
        @Override
        final protected int layoutValue(final LabelLayout labelLayout) {
            final OnScreenComponentVisitor v = new OnScreenComponentVisitor(labelLayout);
            accept(v);
            return v.getVertPositionOfLabelRelativeToTopOfValue();
        }

        /**
         * Table components use their own tableLayoutLeafValue. Every other kind handled here uses
         * defaultLayoutLeafValue.
         */
        private final class OnScreenComponentVisitor
                implements LeafLabeledUaHlWidget.LeafLabeledOnScreenComponentVisitor {

            private final LabelLayout labelLayout;

            /**
             * Keeps the vertical position of the label which we need to
             * determine during the visit to value.
             */
            private int vertPositionOfLabelRelativeToTopOfValue;

            private OnScreenComponentVisitor(final LabelLayout labelLayout) {
                this.labelLayout = labelLayout;
            }

            @Override
            public void visit(final TableUaHlWidget.TableOnScreenComponent tableOnScreenComponent) {
                vertPositionOfLabelRelativeToTopOfValue = tableOnScreenComponent
                        .tableLayoutLeafValue(labelLayout);
            }

            @Override
            public void visit(
                    final ReadOnlyStringUaHlWidget.ReadOnlyStringOnScreenComponent readOnlyStringOnScreenComponent) {
                vertPositionOfLabelRelativeToTopOfValue = defaultLayoutLeafValue(labelLayout);
            }

            @Override
            public void visit(final ImageUaHlWidget.ImageOnScreenComponent imageOnScreenComponent) {
                vertPositionOfLabelRelativeToTopOfValue = defaultLayoutLeafValue(labelLayout);
            }

            @Override
            public void visit(
                    final EditableTextUaHlWidget.EditableTextOnScreenComponent editableTextOnScreenComponent) {
                vertPositionOfLabelRelativeToTopOfValue = defaultLayoutLeafValue(labelLayout);
            }

            @Override
            public void visit(
                    final ButtonValueUaHlWidget.ButtonValueOnScreenComponent buttonValueOnScreenComponent) {
                vertPositionOfLabelRelativeToTopOfValue = defaultLayoutLeafValue(labelLayout);
            }

            private int getVertPositionOfLabelRelativeToTopOfValue() {
                return vertPositionOfLabelRelativeToTopOfValue;
            }
        }

        /**
         * Does nothing when there is no tasks widget, so callers can always pass the computed icon
         * bounds.
         */
        @Override
        protected final void setTaskIconBounds(final int x, final int y, final int width,
                final int height) {
            if (tasksWidgetIfAny != null) {
                tasksWidgetIfAny.setFrame(x, y, width, height);
            }
        }

        /**
         * Sets the {@link UaMlInputUtils.SelectionHandler} to be notified when
         * any of the tasks icon are selected.
         *
         * @param sh
         *            the new selection handler
         */
        protected final void setRelatedTaskSelectionHandler(final UaMlInputUtils.SelectionHandler sh) {
            if (tasksWidgetIfAny != null) {
                setRelatedTasksSelectionHandler(tasksWidgetIfAny, sh);
            }
        }

        /**
         * Produces the indent, the bounds, the simple class name and the quoted label, for debug
         * dumps of the component tree.
         */
        @Override
        final protected String toString(final String indent) {
            return new StringBuffer(String.valueOf(indent)).append(boundsToString()).append(" ")
                    .append(ClassUtil.getSimpleName(getClass())).append(" (\"")
                    .append(LeafLabeledUaHlWidget.this.getLabelIfNonEmpty()).append("\")").toString();
        }

        /**
         * Sets value's bounds.
         * 
         * @param x
         *            bounds's x
         * @param y
         *            bounds's y
         * @param w
         *            bound's width
         * @param h
         *            bound's height
         */
        private final void setValueBounds(final int x, final int y, final int w, final int h) {
            if (valueWidgetIfAny != null) {
                valueWidgetIfAny.setFrame(x, y, w, h);
            }
            // Runs even without a value canvas, so subclasses that show their value with their own
            // ml widgets still receive the value's bounds.
            layoutMlWidgetsIfAny(x, y, w, h);
        }

        /**
         * Template method to lay out the subclass's ml widgets, if any, within
         * the value's bounds.
         * <p>
         * Notice that x, y are relative to this {@code containerWidget}'s
         * origin.
         * 
         * @param x
         *            the x
         * @param y
         *            the y
         * @param w
         *            the width
         * @param h
         *            the height
         */
        protected abstract void layoutMlWidgetsIfAny(final int x, final int y, final int w,
                final int h);

        /**
         * Performs the default layout of value component and its label as given
         * by the theme and {@link LabelLayout}.
         * 
         * @param labelLayout
         *            the computed layout of label
         * @return the vertical position at which label is placed relative to
         *         value
         */
        private final int defaultLayoutLeafValue(final LabelLayout labelLayout) {
            // The value is measured against the component's current width and its maximum flexible
            // height. The fit test below uses the label layout's allocated width.
            getPreferredSizeOfValueView(LeafLabeledUaHlWidget.this.tmpSize, labelLayout,
                    getWidth(), getMaxHeightForFlexHeightWidget());

            final int hrofs = LeafLabeledUaHlWidget.this.getUaTheme().getAttrs().getWidthMargin();
            final int vrofs;
            if (hasVerticalPadding) {
                vrofs = LeafLabeledUaHlWidget.this.getUaTheme().getAttrs().getHeightMargin();
            } else {
                vrofs = 0;
            }
            final int valueWidth = LeafLabeledUaHlWidget.this.tmpSize.getWidth();
            final int valueHeight = LeafLabeledUaHlWidget.this.tmpSize.getHeight();
            final int widthOfLabelSeparator = LeafLabeledUaHlWidget.this.getUaTheme().getAttrs()
                    .getLabelValueSeparatorWidth();
            final int labelsY;

            final int remainingWidth = labelLayout.getAllocatedWidth()
                    - labelLayout.getWidthOfLastLineOfText() - labelLayout.getControlsWidth();
            // Same fit test as getPreferredHeight: the space after the last text line and the
            // controls must hold the value, the separator and one width margin.
            if (remainingWidth >= valueWidth + widthOfLabelSeparator + hrofs) {
                // Side by side, the row is as tall as the tallest of the value, the controls and
                // the last text line, and each is centered in it. For example, value 30, controls
                // 16 and text 20 give a row of 30, labelsY 5, taskIconY vrofs + 7 and valueY vrofs
                // + 0.
                final int mainVOffset = Math.max(Math.max(valueHeight, labelLayout.getControlsHeight()),
                        labelLayout.getHeightOfLastLineOfText());

                // labelsY is measured within the row and has no vrofs added.
                labelsY = (mainVOffset - labelLayout.getHeightOfLastLineOfText()) / 2;

                final int taskIconY = vrofs + (mainVOffset - labelLayout.getControlsHeight()) / 2;
                // Stored so getScrollPostionsIfAny can start its stops at the value.
                this.valueY = vrofs + (mainVOffset - valueHeight) / 2;
                final int valueX = labelLayout.getWidthOfLastLineOfText() + widthOfLabelSeparator;
                setValueBounds(valueX, valueY, valueWidth, valueHeight);
                setTaskIconBounds(labelLayout.getAllocatedWidth() - labelLayout.getControlsWidth(),
                        taskIconY, labelLayout.getControlsWidth(), labelLayout.getControlsHeight());
            } else {
                // Stacked, the task icon is centered on the last text line's row, and the value
                // starts at the left margin below the whole label. For example, with vrofs 4,
                // label height 40 and separator height 6, valueY is 50.
                final int labelsHeight = Math.max(labelLayout.getControlsHeight(),
                        labelLayout.getHeightOfLastLineOfText());
                labelsY = (labelsHeight - labelLayout.getHeightOfLastLineOfText()) / 2;
                final int taskIconY = vrofs
                        + (labelsHeight - labelLayout.getControlsHeight()) / 2;
                this.valueY = vrofs + labelLayout.getTotalHeight()
                        + LeafLabeledUaHlWidget.this.getUaTheme().getAttrs().getLabelValueSeparatorHeight();
                setValueBounds(hrofs, valueY, valueWidth, valueHeight);
                setTaskIconBounds(labelLayout.getAllocatedWidth() - labelLayout.getControlsWidth(),
                        taskIconY, labelLayout.getControlsWidth(), labelLayout.getControlsHeight());
            }
            return labelsY;
        }

        /**
         * Accepts the specified visitor.
         * 
         * @param v
         *            the visitor
         */
        abstract void accept(final LeafLabeledOnScreenComponentVisitor v);

        /**
         * Uses the inherited two-argument getPreferredHeight at the current width.
         * valuePreferredSizeChanged fires only when the height differs from the last recorded one,
         * and oldLeafHeight starts at 0.
         */
        private void fireLeafLabeledValueChangedEvent() {
            final int newHeight = getPreferredHeight(getWidth(), getMaxHeightForFlexHeightWidget());
            if (newHeight != oldLeafHeight) {
                valuePreferredSizeChanged();
                oldLeafHeight = newHeight;
            }
        }
    }

    /**
     * Visits {@link LeafLabeledOnScreenComponent} instances.
     * <p>
     * Allows for the definition of an operation that needs to be performed on
     * different {@code OnScreenComponent}s of leaf labeled widgets without
     * instanceof checks or more heavy-weight mechanisms.
     */
    interface LeafLabeledOnScreenComponentVisitor {

        /**
         * There is one overload per leaf on-screen kind. A new kind needs an overload here and in
         * OnScreenComponentVisitor.
         */
        public void visit(TableUaHlWidget.TableOnScreenComponent tableOnScreenComponent);

        public void visit(
                ReadOnlyStringUaHlWidget.ReadOnlyStringOnScreenComponent readOnlyStringOnScreenComponent);

        public void visit(ImageUaHlWidget.ImageOnScreenComponent imageOnScreenComponent);

        public void visit(
                EditableTextUaHlWidget.EditableTextOnScreenComponent editableTextOnScreenComponent);

        public void visit(
                ButtonValueUaHlWidget.ButtonValueOnScreenComponent buttonValueOnScreenComponent);
    }
}
