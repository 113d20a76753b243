/*
 * Defines an abstract labeled container widget that stacks child widgets in one vertical column,
 * with optional horizontal separators and per-row backgrounds between rows and extra margins when
 * the container uses the rounded style. Children live in childList. When the style enables
 * separators, rowBackgroundList and separatorList each gain one entry per added child, so all
 * three lists stay index-aligned. While on screen, the inner on-screen component derives the
 * content viewport from the label height and theme margins, and collects each child's preferred
 * size. It hands those sizes to a pluggable LayoutAlgorithm for positions, then applies the bounds
 * to children, row backgrounds and separators. Adding, clearing or resizing children ends in
 * childPreferredSizeChanged, which forwards to the inherited valuePreferredSizeChanged.
 */
package com.raltelin.up.ua.common.widget.hl;

import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.platform.hl.UaHlWidgetToolkit;
import com.raltelin.up.ua.common.platform.llui.UaGraphicsContext;
import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform;
import com.raltelin.up.ua.common.util.ClassUtil;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.widget.ml.ContainerUaMlWidget;
import com.raltelin.up.ua.common.widget.ml.LwUaMlWidget;
import com.raltelin.up.ua.common.widget.ml.UaMlWidget;
import com.raltelin.up.ua.common.widget.theme.UaTheme;
import com.raltelin.up.ua.common.widget.theme.UaThemeAttrs;
import com.raltelin.util.j2me.collections.WlArrayList;

/**
 * Subclasses supply the concrete on-screen component, the scrolling-root flag and an extra
 * off-screen hook. This class owns the child list and the separator and row-background bookkeeping
 * that the on-screen component reads during layout and painting.
 */
public abstract class ContainerLabeledUaHlWidget extends LabeledUaHlWidget implements ContainerUaHlWidget {
    /**
     * Column layout: every child starts at x 0, or is centered when centerContent is set, and rows
     * follow each other top to bottom with a separator gap after each row of positive height.
     */
    public static final class DefaultLayoutAlgorithm implements LayoutAlgorithm {
        private final UaThemeAttrs themeAttrs;
        private final UaThemeAttrs.ForContainer containerAttrs;
        private final boolean isRoundedStyle;
        private final boolean centerContent;
        public DefaultLayoutAlgorithm(Toolkit.ContainerWidgetSpec spec, UaTheme uaTheme, boolean centerContent) {
            this.themeAttrs = uaTheme.getAttrs();
            // Picks the separator attributes by the spec's own nesting level, fixed at
            // construction, while the container's painting code uses the nesting level in round
            // containers.
            this.containerAttrs = themeAttrs.getForNestedContainer(spec.getNestingLevel());
            this.isRoundedStyle = UaHlWidgetToolkit.isRoundedContainer(spec);
            this.centerContent = centerContent;
        }
        /**
         * Sums the children's preferred heights, then adds one separator height between
         * consecutive rows of positive height. Each child is offered the full available width and
         * the height left after the label and margins.
         */
        public int getPreferredHeight(ContainerLabeledUaHlWidget container,
                                      int labelHeight, int availableWidth, int availableHeight) {
            int heightAcum = 0;
            // Every child gets the same flex-height limit: the container's available height minus
            // the label and its margins, never below 0.
            int maxChildHeightForVariableHeightChild =
                    getHeightOfFlexHeightChild(labelHeight, availableHeight);
            final int numChildren = container.childList.getNumWidgets();

            int numGreaterThanZeroHeightWidgetsAccum = 0;
            for (int i = 0; i < numChildren; i++) {
                AbstractUaHlWidget child = container.childList.getWidget(i);
                AbstractUaHlWidget.WidgetOnScreenComponent childOnScreenComponent =
                        child.getOnScreenComponentIfAny();
                // A child that is not on screen has no component and adds nothing to the height or
                // the row count.
                if (childOnScreenComponent != null) {
                    int preferredHeight =
                            childOnScreenComponent.getPreferredHeight(availableWidth,
                                                                      maxChildHeightForVariableHeightChild);
                    // Add the height of this child:
                    heightAcum += preferredHeight;

                    // Zero-height children are skipped when counting, so they never cause a
                    // separator gap.
                    if (preferredHeight > 0) {
                        ++numGreaterThanZeroHeightWidgetsAccum;
                    }
                }
            }

            // Example: child heights 20, 0 and 30 with separator height 1 give heightAcum 50 and
            // two positive rows, so one gap is added for a result of 51. With one or zero positive
            // rows nothing is added.
            if (container.hasSeparators()) {
                // we need an extra separator height for each (height greater than 0) widget above the first:
                heightAcum +=
                        numGreaterThanZeroHeightWidgetsAccum > 1?
                                (numGreaterThanZeroHeightWidgetsAccum - 1) *
                                containerAttrs.getSeparatorAttrs().getEffectiveHeight() :
                                    0;
            }
            return heightAcum;
        }

        /**
         * The maxHeight argument is ignored; only the rounded style and the theme width margin
         * matter.
         */
        public int getPreferredWidth(ContainerLabeledUaHlWidget container,
                                     int labelHeight, int maxWidth, int maxHeight) {
            // Rounded containers leave a width margin on each side, if it fits.
            int margin = isRoundedStyle? themeAttrs.getWidthMargin() : 0;
            // Example: margin 4 and maxWidth 100 give 92. With maxWidth 8 the test 8 < 8 fails and
            // the full 8 is returned, so the result never turns negative.
            return margin * 2 < maxWidth? maxWidth - (2 * margin) : maxWidth;
        }

        /**
         * Note: x = 0 means we are at the left side of content box, regardless
         *       of whether isRoundedStyle is true or false
         *       y = 0 means we are at the top of the content box.
         */
        public void updateBoundsOfChildren(int[] preferredWidths, int[] preferredHeights,
                                           int maxComponentWidth, int maxComponentHeight,
                                           int viewPortWidth, int viewPortHeight,
                                           int[] componentXs, int[] componentYs,
                                           int[] componentWidths, int[] componentHeights) {
            // Running top of the next row. Example: preferred widths 120 and 50, heights 20 and 0,
            // maxComponentWidth 100, separator 1, centered: widths become 100 and 50, xs 0 and 25,
            // ys 0 and 21.
            int heightContentSoFar = 0;

            for (int i = 0; i < preferredWidths.length; i++) {
                // The preferred width is clipped to the hard limit, but the height is taken as
                // preferred with no clipping to maxComponentHeight.
                componentWidths[i] = Math.min(preferredWidths[i], maxComponentWidth);
                componentHeights[i] = preferredHeights[i];
                // Integer division centers in the space left over. An odd remainder leaves the
                // extra pixel on the right.
                componentXs[i] = centerContent?
                        (maxComponentWidth - componentWidths[i]) / 2 :
                            0;
                // Each row starts where the previous positive-height row and its separator gap
                // ended.
                componentYs[i] = heightContentSoFar;

                // Add the height of this child and separator to accumulator:
                if (componentHeights[i] > 0) {
                    // A zero-height row advances nothing, so the next row gets the same y. The gap
                    // is added after every positive row, including the last, but that trailing gap
                    // is not counted by getPreferredHeight.
                    heightContentSoFar += componentHeights[i] +
                    containerAttrs.getSeparatorAttrs().getEffectiveHeight();
                }
            }
        }

        /**
         * Example: available height 200 with label and margins 28 leaves 172 for a flex-height
         * child. A result below zero is clamped to 0.
         */
        private final int getHeightOfFlexHeightChild(int labelHeight, int maxHeightForThisContainer) {
            int res = maxHeightForThisContainer -
                    getHeightOfLabelAndMargins(labelHeight, true);
            return Math.max(res, 0);
        }

        /**
         * Height of label plus any space we use above or below it *outside of
         * the children space*. Only rounded containers use any.
         */
        private final int getHeightOfLabelAndMargins(int labelHeight, boolean includeBottomMargin) {
            // Example with the rounded style, margin 4 and label 16: 4 + (16 + 4) + 4 = 28 with
            // the bottom margin, 24 without. An unlabeled rounded container uses 8 or 4, and a
            // non-rounded container always uses 0.
            int marginVal = themeAttrs.getHeightMargin();
            return 0 +
                    (isRoundedStyle?
                            marginVal + (labelHeight > 0? labelHeight + marginVal : 0) +
                            (includeBottomMargin? marginVal : 0) :
                                0);
        }
    }

    /**
     * Strategy the on-screen component calls during layout. Width is asked first, and its result
     * becomes the content viewport width. Height is then asked with that width. Child positions
     * are computed last, from arrays indexed like childList.
     */
    public static interface LayoutAlgorithm
    {
        /**
         * The result is used as the content viewport width and centered within the container's
         * width, so it should not exceed maxWidth.
         */
        public int getPreferredWidth(ContainerLabeledUaHlWidget ctx, final int labelHeight, final int maxWidth, final int maxHeight);
        /**
         * Called with the width returned by getPreferredWidth. For rounded or root containers the
         * caller caps the result at the height left after the label and margins.
         */
        public int getPreferredHeight(ContainerLabeledUaHlWidget ctx, final int labelHeight, final int maxWidth, final int maxHeight);

        /**
         * The maxComponentWidth and maxComponentHeight parameters are bounds that the container
         * says that the child should be maxed at.  Preferred height and preferred width values for
         * children and what is acutally available at this point should be a factor in the results.
         * The algorithm should have at least the following semantics:
         * <li>
         * <ul>maxComponentWidth and maxComponentHeight are hard limits on the size of the child.</ul>
         * <ul>The child's preferred height and width hints should be met if at all feasible, subject to the hard constraints in the previous line.</ul>
         * <ul>The child's requested width should not be greater than the available width (unless stretching space filling elements).</ul>
         * </li>
         */
        public void updateBoundsOfChildren(final int[] preferredWidths, final int[] preferredHeights,
                                           final int maxComponentWidth, final int maxComponentHeight,
                                           final int viewPortWidth, final int viewPortHeight,
                                           final int[] componentXs, final int[] componentYs,
                                           final int[] componentWidths, final int[] componentHeights);
    }

    /**
     * Paints the horizontal line below one child row. Its bounds are set by the container's
     * layout, and it goes on screen as a lightweight canvas child of the children's container.
     */
    private final class Separator implements UaLlUiPlatform.Painter {
        // Height is constant, so not stored.
        private int x, y;
        /**
         * Zero width together with y 0 marks a separator hidden by layout.
         */
        private int width;
        /**
         * Non-null only between setOnScreen and the component's own setOffScreen.
         */
        private OnScreenSeparatorComponent onScreenComponentIfAny;
        final ContainerLabeledUaHlWidget container;

        private Separator() {
            this.container = ContainerLabeledUaHlWidget.this;
        }

        public void paint(UaGraphicsContext g, int x, int y, int w, int h) {
            // A separator at y 0 is either hidden or would sit on the top edge, so nothing is
            // drawn. Layout zeroes the separators of zero-height rows and of the last visible row
            // this way.
            if (this.y > 0) {
                UaThemeAttrs.ForSeparator separatorAttrs =
                        this.container.themeAttrs.
                        getForHierarchyLevel(getNestingLevelInRoundContainers(this.container)).
                        getContainer().getSeparatorAttrs();
                // The line is drawn at y 0 of the separator's own canvas. The y passed in is
                // ignored because the canvas frame is already placed at this.y.
                this.container.getUaTheme().getRenderer().
                        drawHorizontalSeparator(g, separatorAttrs, x, 0, w);
            }
        }

        /**
         * Stores the layout result and, if the separator is on screen, tells its component so the
         * canvas frame follows the new bounds.
         */
        private void setBounds(int x, int y, int w) {
            this.x = x;
            this.y = y;
            this.width = w;

            if (this.onScreenComponentIfAny != null) {
                onScreenComponentIfAny.boundsChanged();
            }
        }

        /**
         * Creates a new component, which adds a canvas widget to parent. Any previous component is
         * not taken off screen here, so callers put a separator on screen only once.
         */
        private void setOnScreen(ContainerUaMlWidget parent) {
            this.onScreenComponentIfAny = this.new OnScreenSeparatorComponent(parent);
        }
        /**
         * Safe to call when the separator never went on screen, for example the one below the last
         * child.
         */
        private void setOffScreen() {
            if (this.onScreenComponentIfAny != null) {
                this.onScreenComponentIfAny.setOffScreen();
            }
        }

        /**
         * Wraps the separator's canvas widget so layout can treat it like any other on-screen
         * widget component.
         */
        private final class OnScreenSeparatorComponent extends AbstractUaHlWidget.WidgetOnScreenComponent {
            private final ContainerUaMlWidget parent;
            private final LwUaMlWidget separatorWidget;
            final Separator separator;

            private OnScreenSeparatorComponent(ContainerUaMlWidget parent) {
                // Java requires the super call to come first, so the null check can only follow
                // it. A null parent is then rejected, because the canvas must be added to a real
                // container.
                super(parent);
                this.separator = Separator.this;
                if (parent == null) {
                    throw new IllegalArgumentException();
                }
                this.parent = parent;
                // The canvas is created inside parent and painted by the enclosing Separator,
                // which ties the drawn line to the stored bounds.
                this.separatorWidget = parent.addLwCanvasWidget();
                this.separatorWidget.setPainter(separator);
            }

            @Override
            protected UaMlWidget getMlWidget() {
                return this.separatorWidget;
            }

            protected final UaLlUiPlatform.Painter getRelatedTasksRendererIfAny() {
                return null;
            }

            @Override
            protected void setOffScreen() {
                // Removes the canvas and clears the back reference, so a later setBounds no longer
                // forwards bounds changes and setOnScreen may be called again.
                this.parent.deleteChildWidget(this.separatorWidget);
                this.separator.onScreenComponentIfAny = null;
            }

            @Override
            protected final void requestFocus() {
                getMlWidget().requestFocus();
            }

            @Override
            protected int getPreferredHeight(int maxWidthParam,
                                             int maxHeightForFlexHeightComponent) {
                // Height always comes from the theme for the current nesting level in round
                // containers; both size hints are ignored.
                return separator.container.getSeparatorHeight();
            }

            @Override
            protected int getPreferredWidth(int availableWidth) {
                // Rounded containers make the separator two pixels narrower than the available
                // width.
                return separator.container.isRoundedStyle? (availableWidth - 2) : availableWidth;
            }

            @Override
            protected void layout() {
                // Applies the bounds stored by Separator.setBounds, with the theme separator
                // height.
                this.separatorWidget.setFrame(separator.x, separator.y, separator.width,
                        separator.container.getSeparatorHeight());
            }

            @Override
            protected void setHasFocus(boolean hasFocus) {}

            @Override
            protected final int[] getScrollPostionsIfAny(int viewPortHeight) {
                return null;
            }

            @Override
            protected String toString(String indent) {
                // Only the indent is returned, so separators add no text to debug dumps.
                return indent;
            }
        }
    }

    /**
     * Background rectangle behind one child row, used only when separators are enabled. Layout
     * stores its bounds, and paintBorderAndBg draws it.
     */
    private final class RowBackground {
        private int x, y, width, height;
        private boolean isFirstRow;
        private boolean isLastRow;
        final ContainerLabeledUaHlWidget container;

        private RowBackground() {
            this.container = ContainerLabeledUaHlWidget.this;
        }

        public void render(UaGraphicsContext g) {
            // Zero width or height, as set for zero-height rows, skips drawing entirely.
            if (width > 0 && height > 0) {
                int nestingLevel = getNestingLevelInRoundContainers(this.container);
                // Only the first row gets rounded top corners and only the last row gets rounded
                // bottom corners, and only in rounded containers.
                boolean isTopRounded = this.isFirstRow && container.isRoundedStyle;
                boolean isBottomRounded = this.isLastRow && container.isRoundedStyle;
                UaThemeAttrs.ForContainerRow rowBgAttrs = this.container.themeAttrs.
                        getForHierarchyLevel(nestingLevel).getContainer().getContainerRowAttrs();
                // Non-rounded containers pass 0 in place of the nesting level.
                this.container.getUaTheme().getRenderer().
                        drawContainerRowBackground(g, rowBgAttrs, this.container.isRoundedStyle? nestingLevel : 0,
                                x, y, width, height, isTopRounded, isBottomRounded);
            }
        }

        private void setBounds(int x, int y, int width, int height, boolean isFirstRow, boolean isLastRow) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.isFirstRow = isFirstRow;
            this.isLastRow = isLastRow;
        }
    }

    /**
     * Holds the four container border sizes the theme derives from its image set. Table containers
     * use a separate set, and the values are fixed at construction.
     */
    final static class BorderAttrs {
        private final double topBorderHeight;
        private final double rightBorderWidth;
        private final double bottomBorderHeight;
        private final double leftBorderWidth;

        public BorderAttrs(UaTheme uaTheme, boolean isTable) {
            UaTheme.ImageSet imgSet = uaTheme.getImageSet();
            UaTheme.ImageNameSet imageNameSet = uaTheme.getImageNameSet();
            topBorderHeight =
                     UaTheme.getContainerTopBorderHeight(imgSet, imageNameSet, isTable);
            rightBorderWidth =
                    UaTheme.getContainerRightBorderWidth(imgSet, imageNameSet, isTable);
            bottomBorderHeight =
                    UaTheme.getContainerBottomBorderHeight(imgSet, imageNameSet, isTable);
            leftBorderWidth =
                    UaTheme.getContainerLeftBorderWidth(imgSet, imageNameSet, isTable);
        }

        public double getTopBorderHeight() { return topBorderHeight; }
        public double getRightBorderWidth() { return rightBorderWidth; }
        public double getBottomBorderHeight() { return bottomBorderHeight; }
        public double getLeftBorderWidth() { return leftBorderWidth; }
    }

    /**
     * Starting capacity for the child, row-background and separator lists; they can still grow
     * past it.
     */
    private static final int CHILD_LIST_INITIAL_SIZE = 8;

    /**
     * On-screen state of the container. It holds the content viewport size and offset computed
     * from the label and margins, runs child layout and paints the background, row backgrounds and
     * rounded border.
     */
    abstract class ContainerLabeledOnScreenComponent
            extends LabeledUaHlWidget.LabeledOnScreenComponent
            implements ContainerUaHlWidget.ContainerOnScreenComponent, UaLlUiPlatform.Painter
    {
        final ContainerLabeledUaHlWidget container;
        /**
         * Both viewport sizes are 0 until layoutContainerValue first succeeds; updateLayout does
         * nothing while either viewport width or flex height is 0.
         */
        private int contentViewPortWidth; // view port height/widths include
        private int contentViewPortHeight;// the bounds of a vertical/horiz.
        private int contentHeight;        // scrollbar respectively.
        /**
         * Vertical start of the content area: the top margin plus label plus margin for rounded
         * containers, else 0.
         */
        private int yContentOffset;
        /**
         * Horizontal start of the centered content viewport, half the width the layout algorithm
         * left unused.
         */
        private int xContentOffset;
        /**
         * Set as a side effect of getPreferredContentViewPortHeight, and only for rounded or root
         * containers.
         */
        private int maxViewportHeight;
        /**
         * Guards updateLayout against re-entry from child callbacks.
         */
        private boolean layingOut = false;
        private boolean needsAdditionalLayout = false;
        /**
         * Height limit handed to every child during layout: the container's flex height minus the
         * label and margins.
         */
        private int maxHeightOfFlexHeightChild;
        /**
         * Read by ContainerLabelRenderer to decide whether to highlight the label area.
         */
        private boolean hasFocus;

        protected ContainerLabeledOnScreenComponent(ContainerUaMlWidget parentIfAny) {
            super(parentIfAny);
            this.container = ContainerLabeledUaHlWidget.this;
        }

        public abstract ContainerUaMlWidget getChildrensContainer();

        /**
         * Always paints both the background and the border.
         */
        public final void paint(UaGraphicsContext g, int x, int y, int w, int h) {
            paintBorderAndBg(g, x, y, w, h, true, true);
        }

        /**
         * Subclass hooks: clear uses scrollability and scrollHome, layoutValue calls
         * layoutMlWidgetsIfAny with the content offsets, and setChildOnScreen places one child.
         */
        protected abstract boolean getIsVerticallyScrollable();
        protected abstract void layoutMlWidgetsIfAny(int widthMlWidgetContent, int heightMlWidgetContent);
        protected abstract void setChildOnScreen(UaHlWidget child);
        protected abstract void scrollHome();

        @Override
        protected final int getPreferredWidth(LabeledUaHlWidget.LabelLayout labelLayout, int maxWidth) {
            // A visible container always asks for the full width offered; an invisible one asks
            // for none.
            return !this.container.getIsVisible()? 0 : maxWidth;
        }

        @Override
        protected final int getPreferredHeight(LabeledUaHlWidget.LabelLayout labelLayout, int maxWidth, int maxHeight) {
            int res = 0;
            if (this.container.getIsVisible()) {
                int labelHeight = labelLayout.getTotalHeight();
                // Add in the margins above and below the content area:
                int margin = getHeightOfLabelAndMargins(labelHeight, true);
                // One height margin is held back from the height passed down and added again after
                // the content.
                int preferredContentViewPortHeight =
                        getPreferredContentViewPortHeight(labelLayout, maxWidth,
                                                          maxHeight - container.themeAttrs.getHeightMargin());
                // The comparison binds to the sum, so the result is 0 only when margins and
                // content are both 0. Example with the rounded style, margin 4, label 16 and
                // content 100: 28 + 100 + 4 = 132.
                res = margin + preferredContentViewPortHeight == 0? 0 : margin +
                            preferredContentViewPortHeight + container.themeAttrs.getHeightMargin();
            }
            return res;
        }

        protected final int getContentViewPortWidth() {return this.contentViewPortWidth;}
        protected final int getContentViewPortHeight() {return this.contentViewPortHeight;}
        protected final int getContentHeight() {return this.contentHeight;}
        protected final int getMaxViewportHeight() {return this.maxViewportHeight;}
        protected final int getMaxHeightOfFlexHeightChild() {return this.maxHeightOfFlexHeightChild;}

        /**
         * @return Containers use the full height, so return value is a
         *         vertical offset.
         */
        @Override
        protected final int layoutValue(LabeledUaHlWidget.LabelLayout labelLayout) {
            // Order matters: the content offsets used by the next call are set here, and children
            // are positioned here too.
            this.layoutContainerValue(labelLayout);
            layoutMlWidgetsIfAny(getXContentOffset(), getYContentOffset());
            // The control icon goes up against the right edge.
            final int headerHeight = Math.max(labelLayout.getControlsHeight(),
                                              labelLayout.getHeightOfLastLineOfText());
            final int yOffset =
                    (headerHeight - labelLayout.getHeightOfLastLineOfText()) / 2;
            // Vertically center the task icon below the top margin:
            final int yIconOffset = container.getUaTheme().getAttrs().getHeightMargin() +
                    ((headerHeight - labelLayout.getControlsHeight()) / 2);
            // The icon is placed flush with the right edge of the allocated label width. With the
            // example above its y is the top margin plus 0.
            setTaskIconBounds(labelLayout.getAllocatedWidth() - labelLayout.getControlsWidth(),
                              yIconOffset,
                              labelLayout.getControlsWidth(), labelLayout.getControlsHeight());
            return yOffset;
        }

        protected final int getXContentOffset() {return this.xContentOffset;}
        protected final int getYContentOffset() {return this.yContentOffset;}

        @Override
        protected final String toString(String indent) {
            // Builds a one-line debug summary with bounds, class, label, scroll and rounded flags,
            // both nesting levels and the child count; the children themselves are not listed.
            StringBuffer buff = new StringBuffer();
            buff.append(
                    indent + boundsToString() +
                    " " + ClassUtil.getSimpleName(getClass()) + " (\"" + container.getLabelIfNonEmpty() + "\") " +
                    (getIsVerticallyScrollable()? "(Scrollable)" : "(Not Scrollable)") +
                    (container.isRoundedStyle? "(Rounded)" : "(Not Rounded)") +
                    " (nesting level = " + container.nestingLevel + "):"
                    );
            buff.append(" (nesting level in round containers = " +
                        AbstractUaHlWidget.getNestingLevelInRoundContainers(container) + "):");

            int numWidgetChildren = container.getNumWidgets();
            buff.append("numChilden: " + numWidgetChildren);
            return buff.toString();
        }

        /**
         * Children go on screen first, then only the separators between them. For n children that
         * is separators 0 to n-2; none for n of 0 or 1.
         */
        protected final void setChildrenOnScreen(final ContainerUaMlWidget parent) {
            final int n = this.container.getNumWidgets();
            int i;
            for (i = 0; i < n; ++i) {
                container.getWidgetImpl(i).setOnScreen(parent);
            }
            // Only separators between children go on screen, so the one after the last child keeps
            // no component.
            if (this.container.hasSeparators()) {
                for (i = 0; i < (n - 1); ++i) {
                    ((Separator)this.container.separatorList.get(i)).setOnScreen(parent);
                }
            }
        }

        /**
         * Requires every child to have an on-screen component, since the result of
         * getOnScreenComponentIfAny is used without a null check.
         */
        protected final void setChildrenOffScreen() {
            final int n = this.container.getNumWidgets();
            int i;
            for (i = 0; i < n; ++i) {
                // Separators tolerate being off screen already, but children do not.
                container.getWidgetImpl(i).getOnScreenComponentIfAny().setOffScreen();
            }
            if (this.container.hasSeparators()) {
                for (i = 0; i < (n - 1); ++i) {
                    ((Separator)this.container.separatorList.get(i)).setOffScreen();
                }
            }
        }

        /**
         * Unlike setChildrenOffScreen, this tolerates a child that is not on screen.
         */
        protected final void setChildOffScreen(UaHlWidget child) {
            AbstractUaHlWidget.WidgetOnScreenComponent onScreenComponentIfAny =
                    ((AbstractUaHlWidget)child).getOnScreenComponentIfAny();
            if (onScreenComponentIfAny != null) {
                onScreenComponentIfAny.setOffScreen();
            }
        }

        @Override
        protected final void setOffScreen() {
            // Children leave the screen before the container's own widget is removed, so they are
            // never orphaned inside a deleted parent.
            setChildrenOffScreen();
            UaMlWidget mlWidget = getMlWidget();
            // A nested container is removed through its parent; a root has no parent, so a
            // heavyweight widget is disposed instead.
            if (this.parentIfAny != null) {
                this.parentIfAny.deleteChildWidget(mlWidget);
            } else if (mlWidget instanceof UaMlWidget.Heavyweight) {
                ((UaMlWidget.Heavyweight)mlWidget).dispose();
            }
            // Subclass cleanup runs last, after all widgets are gone.
            this.container.setOffScreenSub();
        }

        @Override
        protected final void setHasFocus(final boolean hasFocus) {
            // Only stored; the label renderer picks it up on its next paint.
            this.hasFocus = hasFocus;
        }

        @Override
        protected final void requestFocus() {
            getMlWidget().requestFocus();
        }

        @Override
        protected final int[] getScrollPostionsIfAny(int viewPortHeight) {
            // Without label scroll positions the result stays null, even if the content could
            // scroll.
            int[] res = null;
            int[] labelPositions = getLabelScrollPostionsIfAny(viewPortHeight);
            if (labelPositions != null) {
                int labelLen = labelPositions.length;
                res = new int[labelLen + 1];
                System.arraycopy(labelPositions, 0, res, 0, labelLen);
                // Adds one last stop that scrolls to the bottom: the component height minus the
                // viewport height. Example: height 500 and viewport 200 give 300.
                res[labelLen] = getHeight() - viewPortHeight;
            }
            return res;
        }

        /**
         * Children report size changes here; the request goes through the inherited preferred-size
         * path.
         */
        public final void childPreferredSizeChanged() {
            this.valuePreferredSizeChanged();
        }

        /**
         * Paints the label area with the focus highlight, and for rounded containers also the
         * filled rounded body behind the content.
         */
        final class ContainerLabelRenderer implements UaLlUiPlatform.Painter {
            private final UaLlUiPlatform.Painter labelRenderer;
            final ContainerLabeledOnScreenComponent onScreenComponent;

            ContainerLabelRenderer() {
                this.onScreenComponent = ContainerLabeledOnScreenComponent.this;
                this.labelRenderer = getLabelHlRenderer();
            }

            public void paint(UaGraphicsContext g, int x, int y, int w, int h) {
                if (this.onScreenComponent.container.getIsVisible()) {
                    // Highlight the label area when the container has focus.
                    if (this.onScreenComponent.container.getContainerOnScreenComponentIfAny().hasFocus) {
                        // The highlight covers the whole graphics area, so it is drawn before the
                        // label to keep the text visible.
                        UaTheme.drawHighlight(
                                g, this.onScreenComponent.container.getUaTheme().getAttrs(),
                                0, 0, g.getWidth(), g.getHeight(),
                                this.onScreenComponent.container.getFocusColor(),
                                this.onScreenComponent.container.getFocusColorGradientTop(),
                                this.onScreenComponent.container.getFocusColorGradientBottom(),
                                null);
                    }
                    // The wrapped label painter runs after the highlight so the label sits on top.
                    this.labelRenderer.paint(g, x, y, w, h);
                    if (this.onScreenComponent.container.isRoundedStyle) {
                        // A shift left by one doubles the radius. Example: radius 6 gives a corner
                        // diameter of 12.
                        int cornerDiameter = this.onScreenComponent.container.
                                getUaTheme().getAttrs().getCornerRadius() << 1;
                        g.setColor(this.onScreenComponent.container.
                                getUaTheme().getAttrs().
                                getForNestedContainer(AbstractUaHlWidget.
                                        getNestingLevelInRoundContainers(this.onScreenComponent.container)).
                                getFillColor());
                        // The fill is inset by one pixel on every side of the content viewport, so
                        // the border drawn later stays visible.
                        g.fillRoundRect(this.onScreenComponent.xContentOffset + 1,
                                        this.onScreenComponent.yContentOffset + 1,
                                        this.onScreenComponent.contentViewPortWidth - 2,
                                        this.onScreenComponent.contentViewPortHeight - 2,
                                        cornerDiameter, cornerDiameter);
                    }
                }
            }
        }

        /**
         * Does nothing while the container is hidden. Otherwise it draws the fill, then the row
         * backgrounds, then the border, so later layers cover earlier ones.
         */
        final void paintBorderAndBg(UaGraphicsContext g, int x, int y, int w, int h,
                boolean paintBackground, boolean paintBorder) {
            if (this.container.getIsVisible()) {
                int w0 = getContentViewPortWidth();

                UaTheme uaTheme = this.container.getUaTheme();
                int nestingLevel = AbstractUaHlWidget.getNestingLevelInRoundContainers(this.container);
                UaThemeAttrs.ForContainer containerAttrs =
                        this.container.themeAttrs.getForNestedContainer(nestingLevel);
                // Copy of the container attributes with 0 in the two constructor values after the
                // border thickness, used only to fill the background.
                UaThemeAttrs.ForContainer justFillBgAttrs =
                        new UaThemeAttrs.ForContainer(
                                containerAttrs.getBorderThickness(), 0, 0,
                                containerAttrs.getLabelAttrs(), containerAttrs.getFillColor(),
                                containerAttrs.getSeparatorAttrs(),
                                containerAttrs.getContainerRowAttrs(),
                                containerAttrs.getFocusColor(),
                                containerAttrs.getFocusColorGradientBottom(),
                                containerAttrs.getFocusColorGradientTop());
                final boolean suppressLowerLeftRadius = false;
                final boolean suppressLowerRightRadius = false;

                if (paintBackground) {
                    // The fill spans the viewport width and the full content height, which can
                    // exceed the viewport when content scrolls.
                    uaTheme.getRenderer().
                    drawRoundRectContainer(g, justFillBgAttrs, // Just want to fill in the bg below.
                            this.container.themeAttrs, w0, getContentHeight(), null,
                            null, suppressLowerLeftRadius,
                            suppressLowerRightRadius, null/*bgColor*/);

                    // Row backgrounds exist only with separators, and they are drawn over the
                    // plain fill.
                    if (this.container.hasSeparators()) {
                        final int n = this.container.rowBackgroundList.getSize();
                        for (int i = 0; i < n; i++) {
                            RowBackground rowBg =
                                    (RowBackground)this.container.rowBackgroundList.get(i);
                            rowBg.render(g);
                        }
                    }
                }

                // Only rounded containers get a border, sized to the viewport rather than the
                // content.
                if (paintBorder && this.container.isRoundedStyle) {
                    uaTheme.getRenderer().
                    drawRoundRectContainerBorder(g, w0, getContentViewPortHeight());
                }
            }
        }

        /**
         * Sizes and places every child row. It reads child preferred sizes, lets the layout
         * algorithm assign bounds, then updates row backgrounds, separators and contentHeight.
         */
        private void updateLayout() {
            // Either value is 0 until layoutContainerValue has run with a usable width and height,
            // so there is nothing to lay out yet.
            if (contentViewPortWidth <= 0 || maxHeightOfFlexHeightChild <= 0) {
                return;
            }
            // A layout request arriving while one runs only sets the flag; the running loop then
            // makes another full pass.
            if (layingOut) {
                // Nested layout request: the running layout repeats once more instead.
                this.needsAdditionalLayout = true;
                Log.warn("Encountered nested layout call.");
                return;
            }
            this.layingOut = true;
            // Repeats until a pass finishes without a nested request arriving.
            do {
                this.needsAdditionalLayout = false;
                final int numChildren = container.childList.getNumWidgets();

                // Assess bounds and calc preferred width/heights of children:
                final int maxComponentWidth = contentViewPortWidth;
                final int maxComponentHeight = maxHeightOfFlexHeightChild;
                // Arrays are indexed like childList, so children not on screen keep preferred
                // sizes of 0.
                final int[] preferredWidths = new int[numChildren];
                final int[] preferredHeights = new int[numChildren];
                int i;
                for (i = 0; i < numChildren; i++)	{
                    AbstractUaHlWidget.WidgetOnScreenComponent hlComponent =
                            container.childList.getWidget(i).getOnScreenComponentIfAny();
                    // Every child is offered the whole viewport width and the shared flex-height
                    // limit.
                    if (hlComponent != null) {
                        preferredWidths[i] = hlComponent.getPreferredWidth(maxComponentWidth);
                        preferredHeights[i] = hlComponent.getPreferredHeight(maxComponentWidth,
                                                                             maxComponentHeight);
                    }
                }
                final int[] componentXs = new int [numChildren];
                final int[] componentYs = new int [numChildren];
                final int[] componentWidths = new int [numChildren];
                final int[] componentHeights = new int [numChildren];
                // The last four arrays are filled by the algorithm and applied below.
                this.container.layoutAlgorithm.updateBoundsOfChildren(preferredWidths,
                        preferredHeights, maxComponentWidth, maxComponentHeight,
                        contentViewPortWidth, contentViewPortHeight,
                        /* out parameters: */
                        componentXs, componentYs, componentWidths, componentHeights);

                // Index of the last row with positive height, so its separator can be hidden after
                // the loop.
                int lastSeparator = -1;
                for (int j = 0; j < numChildren ; j++)	{
                    AbstractUaHlWidget child = container.childList.getWidget(j);
                    AbstractUaHlWidget.WidgetOnScreenComponent hlComponent =
                            child.getOnScreenComponentIfAny();
                    if (hlComponent != null) {
                        // Forces setBounds to take effect for this child.
                        hlComponent.setIsForceSetBounds(true);
                        boolean boundsChanged =
                                hlComponent.setBounds(componentXs[j], componentYs[j],
                                                      componentWidths[j], componentHeights[j],
                                                      maxHeightOfFlexHeightChild);
                        // When a nested container moves or resizes, its own children are also
                        // forced to take their next bounds. Each grandchild must be on screen
                        // here, since its component is used without a null check.
                        if (boundsChanged && child instanceof ContainerLabeledUaHlWidget) {
                            // set the force flag on the children's onScreenComponents as well
                            ContainerLabeledUaHlWidget childAsContainer =
                                    (ContainerLabeledUaHlWidget)child;
                            final int numWidgets = childAsContainer.getNumWidgets();
                            for (int k = 0; k < numWidgets ; k++)	{
                                AbstractUaHlWidget w = (AbstractUaHlWidget)childAsContainer.getWidget(k);
                                AbstractUaHlWidget.WidgetOnScreenComponent widgetOnScreenComponent = w.getOnScreenComponentIfAny();
                                widgetOnScreenComponent.setIsForceSetBounds(true);
                            }
                        }
                        if (container.hasSeparators()) {
                            // Row backgrounds and separators share child index j, which relies on
                            // addWidget keeping the lists aligned.
                            RowBackground rowBackground =
                                    (RowBackground)container.rowBackgroundList.get(j);
                            rowBackground.setBounds(0, componentYs[j], contentViewPortWidth,
                                                    componentHeights[j],
                                                    j == 0, j == numChildren -1);
                            Separator separator =
                                    (Separator)container.separatorList.get(j);
                            // A positive row gets its separator just below its bottom edge. A
                            // zero-height row gets both its background and separator zeroed, which
                            // hides them.
                            if (componentHeights[j] > 0) {
                                separator.setBounds(0, componentYs[j] + componentHeights[j],
                                                    contentViewPortWidth);
                                lastSeparator = j;
                            }
                            else {
                                rowBackground.setBounds(0, 0, 0, 0, false, false);
                                separator.setBounds(0, 0, 0);
                            }
                        }
                    }
                }

                // The last positive row's separator is zeroed so no line appears below the final
                // row.
                if (lastSeparator >= 0 && container.hasSeparators()) {
                    Separator separator =
                            (Separator)container.separatorList.get(lastSeparator);
                    separator.setBounds(0, 0, 0);
                }

                // Update the current height of contents.
                int yFound = 0;
                // contentHeight is the lowest child bottom. Example: ys 0 and 21 with heights 20
                // and 30 give 51.
                for (i = 0; i < numChildren; i++) {
                    if (componentYs[i] + componentHeights[i] > yFound) {
                        yFound = componentYs[i] + componentHeights[i];
                    }
                }
                contentHeight = yFound;
            } while(this.needsAdditionalLayout);
            // Only reset after the loop, so nested calls are caught throughout every pass.
            this.layingOut = false;
        }

        /**
         * Derives content offsets, viewport size and the flex height from the current width and
         * label, then runs updateLayout. All of these keep their old values when the guard below
         * fails.
         */
        private final void layoutContainerValue(LabeledUaHlWidget.LabelLayout labelLayout) {
            final int flexHeightChildHeight = getMaxHeightForFlexHeightWidget();
            final int labelHeight = labelLayout.getTotalHeight();
            final int width = getWidth();
            // A width of 0, or a height that cannot fit past the label, means layout waits for a
            // later call.
            if (width <= 0 ||
                    flexHeightChildHeight - labelHeight <= 0) {
                // The container is not ready to show itself yet.
                return;
            }
            // No bottom margin here, since the offset marks where content starts.
            this.yContentOffset =
                    getHeightOfLabelAndMargins(labelHeight, false);
            this.contentViewPortWidth =
                    this.container.layoutAlgorithm.
                    getPreferredWidth(this.container, labelHeight, width, flexHeightChildHeight);
            // Shifting right by one halves the unused width. Example: width 100 and viewport 92
            // give an offset of 4.
            this.xContentOffset = (width - this.contentViewPortWidth) >> 1;

            // Establish the viewport height and maxHeightOfFlexHeightChild:
            this.contentViewPortHeight =
                    getPreferredContentViewPortHeight(labelLayout, width,
                            flexHeightChildHeight);
            // Computed after the viewport height so the next layout pass sees both.
            this.maxHeightOfFlexHeightChild =
                    getHeightOfFlexHeightChild(labelHeight, flexHeightChildHeight);
            // Runs child layout with the values just stored.
            updateLayout();
        }

        /**
         * Preferred height of the content viewport. For rounded or root containers
         * it is capped at the height left after the label and margins.
         */
        private final int getPreferredContentViewPortHeight(LabeledUaHlWidget.LabelLayout labelLayout,
                                                            int width, int flexHeightChildHeight) {
            // Returns 0 for an unusable width or height, matching the early exit in
            // layoutContainerValue.
            int labelHeight = labelLayout.getTotalHeight();
            int preferredHeight;
            if (width <= 0 ||
                    flexHeightChildHeight - labelHeight <= 0) {
                preferredHeight = 0;
            } else {
                // The height is asked at the width the algorithm itself would choose.
                final int ret =
                        this.container.layoutAlgorithm.getPreferredWidth(this.container,
                                                                         labelHeight, width, flexHeightChildHeight);
                preferredHeight =
                        this.container.layoutAlgorithm.getPreferredHeight(this.container,
                                labelHeight, ret, flexHeightChildHeight);
                // Only rounded or root containers are capped by the height left after the label
                // and margins. Example: flex 200 minus 28 gives 172, so a preferred 300 becomes
                // 172.
                if (this.container.isRoundedStyle || this.parentIfAny == null) {
                    this.maxViewportHeight =
                            flexHeightChildHeight -
                            getHeightOfLabelAndMargins(labelHeight, true);
                    this.maxViewportHeight = Math.max(this.maxViewportHeight, 0);
                    preferredHeight = Math.min(preferredHeight, this.maxViewportHeight);
                }
            }
            return preferredHeight;
        }

        /**
         * Allocate the remaining height available for the (all) flex height children:
         * the container's maximum height minus the label and its margins.
         *
         * @param labelHeight label height regardless of styled label visible or invisible.
         */
        private final int getHeightOfFlexHeightChild(int labelHeight,
                                                     int maxHeightForThisContainer)
        {
            // Same rule as DefaultLayoutAlgorithm, but margins come from the current theme and
            // this container's rounded flag.
            int areaForChildren = maxHeightForThisContainer - getHeightOfLabelAndMargins(labelHeight, true);
            return Math.max(areaForChildren, 0);
        }

        /**
         * Height of label plus any space we use above or below it
         * *outside of* the children space. Only rounded containers use any.
         *
         * @param labelHeight the height of the label, 0 if not labeled
         * @param includeBottomMargin whether to add the margin below the children
         */
        private final int getHeightOfLabelAndMargins(int labelHeight, boolean includeBottomMargin) {
            // Example with the rounded style, margin 4 and label 16: 28 with the bottom margin, 24
            // without; non-rounded containers return 0.
            int marginVal = this.container.getUaTheme().getAttrs().getHeightMargin();
            return 0 +
                    (this.container.isRoundedStyle?
                            // Margin, label + margin if labeled else nothing, plus bottom margin.
                            marginVal + (labelHeight > 0? labelHeight + marginVal : 0) +
                            (includeBottomMargin? marginVal : 0) :
                                0);
        }
    }

    private final Toolkit.ContainerWidgetSpec spec;
    /**
     * Copied from the spec at construction; drives toString and the default algorithm, while
     * painting uses the nesting level in round containers.
     */
    private final int nestingLevel;
    /**
     * Style bits; hasSeparators reads bits 1 and 2.
     */
    private final int style;
    private final boolean isRoundedStyle;
    private final UaHlWidgetList childList;
    /**
     * One entry per child, and only when hasSeparators is true; indexed like childList.
     */
    private final WlArrayList rowBackgroundList;
    /**
     * One entry per child when hasSeparators is true. Entry i is the line below child i.
     */
    private final WlArrayList separatorList;
    private final UaThemeAttrs themeAttrs;
    /**
     * Used only by the on-screen component for width, height and child bounds.
     */
    private final LayoutAlgorithm layoutAlgorithm;

    /**
     * The lists start empty. The separator flag depends only on the style, which never changes, so
     * it is safe to test repeatedly.
     */
    ContainerLabeledUaHlWidget(Toolkit.ContainerWidgetSpec widgetSpec, UaTheme uaTheme,
                               LayoutAlgorithm layoutAlgorithm) {
        super(widgetSpec, uaTheme, false, false);
        this.spec = widgetSpec;
        this.nestingLevel = widgetSpec.getNestingLevel();
        this.style = widgetSpec.getStyle();
        this.isRoundedStyle = UaHlWidgetToolkit.isRoundedContainer(widgetSpec);
        this.childList = new UaHlWidgetList(CHILD_LIST_INITIAL_SIZE);
        this.rowBackgroundList = new WlArrayList(CHILD_LIST_INITIAL_SIZE);
        this.separatorList = new WlArrayList(CHILD_LIST_INITIAL_SIZE);
        this.themeAttrs = uaTheme.getAttrs();
        this.layoutAlgorithm= layoutAlgorithm;
    }

    /**
     * Menu actions and the default action are both delegated to the inherited action provider.
     */
    public final void addActionsToList(UaMenuActionList actionList, UaHlWidget descendantWithFocus) {
        getActionProvider().addActionsToList(actionList, descendantWithFocus);
    }

    public final int getNestingLevel() {
        return this.nestingLevel;
    }

    public final int getStyle() {
        return this.style;
    }

    public final int getNumWidgets() {
        return this.childList.getNumWidgets();
    }

    public final UaHlWidget getWidget(int i) {
        return getWidgetImpl(i);
    }

    /**
     * Adds a child and, when separators are on, its row background and separator, keeping all
     * lists index-aligned. If the container is on screen, the new child goes on screen at once and
     * a relayout is requested.
     */
    public final void addWidget(UaHlWidget widget) {
        AbstractUaHlWidget widgetToAdd = this.childList.addWidget(widget);
        widgetToAdd.setParentContainer(this);
        // Created on every call but kept only when separators are enabled.
        RowBackground rowBackground = new RowBackground();
        if (hasSeparators()) {
            this.rowBackgroundList.add(rowBackground);
            this.separatorList.add(new Separator());
        }
        ContainerLabeledOnScreenComponent containerScreenComponentIfAny =
                getContainerOnScreenComponentIfAny();
        if (containerScreenComponentIfAny != null) {
            widgetToAdd.setChildrensContainerOnScreen(containerScreenComponentIfAny);
            int numWidgets = getNumWidgets();
            // The separator that goes on screen is the one below the previous last child. Example:
            // adding a third child shows separator 1.
            if (numWidgets > 1 && hasSeparators()) {
                // Put the separator above the new child on screen.
                Separator separator =
                        (Separator)separatorList.get(numWidgets - 2);
                separator.setOnScreen(containerScreenComponentIfAny.getChildrensContainer());
            }
            // Triggers a relayout so the new child gets bounds.
            containerScreenComponentIfAny.childPreferredSizeChanged();
        }
    }

    /**
     * Intentionally empty: separators come from the style bits, one per child.
     */
    public final void addSeparator() {
        // do nothing
    }

    /**
     * Removes every child: it takes children and separators off screen when the container is
     * shown, detaches them, empties the lists and requests a relayout.
     */
    public final void clear() {
        ContainerLabeledOnScreenComponent onScreenComponentIfAny =
                getContainerOnScreenComponentIfAny();
        if (onScreenComponentIfAny != null) {
            // Scrolling home first leaves the empty container at the top.
            if (onScreenComponentIfAny.getIsVerticallyScrollable()) {
                onScreenComponentIfAny.scrollHome();
            }
        }
        int numWidgets = getNumWidgets();
        for (int i = 0 ; i < numWidgets; i++) {
            AbstractUaHlWidget child = getWidgetImpl(i);
            if (onScreenComponentIfAny != null) {
                // While the container is on screen every child must have a component, since no
                // null check is made.
                child.getOnScreenComponentIfAny().setOffScreen();
                if (hasSeparators()) {
                    // Separator i exists for every child when separators are on. The last one
                    // never went on screen, and its setOffScreen tolerates that.
                    Separator separator = (Separator)separatorList.get(i);
                    separator.setOffScreen();
                }
            }
            // Children are detached even when off screen, so they can be added elsewhere.
            child.setParentContainer(null);
        }
        // The child list and its parallel lists are emptied together to keep their indexes
        // aligned.
        this.childList.clear();
        if (hasSeparators()) {
            this.rowBackgroundList.clear();
            this.separatorList.clear();
        }
        // Notified only after the lists are empty, so the relayout sees no children.
        if (onScreenComponentIfAny != null) {
            onScreenComponentIfAny.childPreferredSizeChanged();
        }
    }

    public final boolean executeDefaultAction() {
        return getActionProvider().executeDefaultAction();
    }

    protected abstract ContainerLabeledOnScreenComponent getContainerOnScreenComponentIfAny();
    protected abstract boolean getIsPossiblyScrollingRootContainer();
    protected abstract void setOffScreenSub();

    /**
     * Assumes the inherited on-screen component, when present, is a
     * ContainerLabeledOnScreenComponent, since it is cast without a check.
     */
    public final void childPreferredSizeChanged() {
        ContainerLabeledOnScreenComponent onScreenComponentIfAny =
                (ContainerLabeledOnScreenComponent)getOnScreenComponentIfAny();
        if (onScreenComponentIfAny != null) {
            onScreenComponentIfAny.childPreferredSizeChanged();
        }
    }

    public final Toolkit.ContainerWidgetSpec getContainerWidgetSpec() {
        return this.spec;
    }

    protected final LabeledUaHlWidget.LabeledOnScreenComponent getLabeledOnScreenComponentIfAny() {
        return getContainerOnScreenComponentIfAny();
    }

    protected final boolean getIsRoundedStyle() {
        return this.isRoundedStyle;
    }

    protected final Toolkit.WidgetSpec getWidgetSpec() {
        return this.spec;
    }

    /**
     * Separators are on unless bit 1 is set without bit 2. Examples: style 0 gives true, 1 gives
     * false, 2 gives true and 3 gives true.
     */
    private boolean hasSeparators() {
        // Style bit 1: no separators, style bit 2: separators.
        boolean noSeparators =
                (this.style & 1) != 0;
        boolean separators =
                (this.style & 2) != 0;
        return separators || !noSeparators;
    }

    /**
     * Separator height, focus colors and gradients all come from the theme attributes for this
     * container's nesting level in round containers.
     */
    private final int getSeparatorHeight() {
        return this.themeAttrs.
                getForNestedContainer(getNestingLevelInRoundContainers(this)).
                getSeparatorAttrs().getEffectiveHeight();
    }

    private final int getFocusColor() {
        return this.themeAttrs.
                getForNestedContainer(getNestingLevelInRoundContainers(this)).
                getFocusColor();
    }

    private final int getFocusColorGradientTop() {
        return this.themeAttrs.
                getForNestedContainer(getNestingLevelInRoundContainers(this)).
                getFocusColorGradientTop();
    }

    private final int getFocusColorGradientBottom() {
        return this.themeAttrs.
                getForNestedContainer(getNestingLevelInRoundContainers(this)).
                getFocusColorGradientBottom();
    }

    /**
     * Returns the typed child so internal code can reach its on-screen component without casting.
     */
    private final AbstractUaHlWidget getWidgetImpl(int i) {
        return this.childList.getWidget(i);
    }
}
