/*
 * Arranges child widgets in rows of equal-width columns, filling each row left to right and
 * wrapping after it is full. The column count is one of two settings, portrait or landscape,
 * chosen at each measure or layout by comparing the device's maximum content width and height. The
 * inner on-screen component first measures the total height from the children's preferred heights,
 * then places each child in its cell. The theme's width margin serves as the gap between columns,
 * the gap between rows and the border on every side. Changing the column counts makes an on-screen
 * grid re-measure.
 */
package com.raltelin.up.ua.common.widget.hl;

import com.raltelin.up.ua.common.platform.Device;
import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform;
import com.raltelin.up.ua.common.widget.ml.ContainerUaMlWidget;
import com.raltelin.up.ua.common.widget.theme.UaTheme;

/**
 * Container widget that lays out its children in a grid.
 */
public final class GridContainerUaHlWidget extends NotLabeledContainerUaHlWidget 
        implements ContainerUaHlWidget {
    
    /**
     * The shortest constructor uses this count for both orientations.
     */
    private static final int NUM_DEFAULT_COLUMNS = 3;
    /**
     * Both counts are always above 1, because the constructor and setNumColumns reject anything
     * else.
     */
    private int numColumnsPortrait;
    private int numColumnsLandscape;
    
    private GridContainerOnScreenComponent onScreenComponentIfAny;
    
    public GridContainerUaHlWidget(Toolkit.ContainerWidgetSpec spec, UaTheme uaTheme) {
        this(spec, uaTheme, NUM_DEFAULT_COLUMNS, NUM_DEFAULT_COLUMNS);
    }
    
    public GridContainerUaHlWidget(Toolkit.ContainerWidgetSpec spec, UaTheme uaTheme,
            int numColumns) {
        this(spec, uaTheme, numColumns, numColumns);
    }
    
    public GridContainerUaHlWidget(Toolkit.ContainerWidgetSpec spec, UaTheme uaTheme,
            int numColumnsPortrait, int numColumnsLandscape) {
        this(spec, uaTheme, numColumnsPortrait, numColumnsLandscape, null);
    }
    
    public GridContainerUaHlWidget(Toolkit.ContainerWidgetSpec spec, UaTheme uaTheme,
            int numColumnsPortrait, int numColumnsLandscape, UaLlUiPlatform.Painter bgPainterIfAny) {
        super(spec, uaTheme, bgPainterIfAny);
        // A count of 1 or less throws IllegalArgumentException, so the grid always has at least
        // two columns.
        if (numColumnsPortrait <= 1 || numColumnsLandscape <= 1) {
            throw new IllegalArgumentException();
        }
        this.numColumnsPortrait = numColumnsPortrait;
        this.numColumnsLandscape = numColumnsLandscape;
    }
    
    public void setNumColumns(int numColumnsPortrait, int numColumnsLandscape) {
        if (numColumnsPortrait <= 1 || numColumnsLandscape <= 1) {
            throw new IllegalArgumentException();
        }
        this.numColumnsPortrait = numColumnsPortrait;
        this.numColumnsLandscape = numColumnsLandscape;
        // Only an on-screen grid needs a new layout; off screen, the new counts apply the next
        // time it is measured.
        WidgetOnScreenComponent wosc = getOnScreenComponentIfAny();
        if (wosc != null) {
            wosc.boundsChanged();
        }
    }

    protected NotLabeledContainerOnScreenComponent getContainerOnScreenComponentIfAny() {
        return onScreenComponentIfAny;
    }
    
    protected WidgetOnScreenComponent setOnScreen(ContainerUaMlWidget parent) {
        onScreenComponentIfAny = new GridContainerOnScreenComponent(parent);
        return onScreenComponentIfAny;
    }
    
    private final class GridContainerOnScreenComponent 
            extends NotLabeledContainerOnScreenComponent {

        public GridContainerOnScreenComponent(ContainerUaMlWidget parent) {
            super(parent);
        }
        
        protected int getPreferredHeight(int availableWidth, int availableHeight) {
            // A grid that is invisible or has no children takes no height, not even its margins.
            if (!getIsVisible()) {
                return 0;
            }
            final int numChildren = getNumWidgets();
            if (numChildren == 0) {
                return 0;
            }
            final int numColumns = getNumColumns();
            // The horizontal margin also serves as the vertical gap between rows and above and
            // below the grid.
            final int heightSep = getUaTheme().getAttrs().getWidthMargin();
            // Children are measured at the same column width that layout later gives them.
            final int childWidth = computeChildWidth(availableWidth);
            // Each row after the first adds a separator plus the previous row's tallest child, and
            // the end adds the last row and two separators. With margin 4, 3 columns and five
            // children 10 high: 4, +14 at i=3, +18 at the end gives 36.
            int totalHeight = heightSep;
            int maxChildHeightInRow = 0;
            for (int i = 0; i < numChildren; ++i) {
                if (i > 0 && i % numColumns == 0) {
                    // a new row...
                    totalHeight += heightSep + maxChildHeightInRow;
                    maxChildHeightInRow = 0;
                }
                final AbstractUaHlWidget child = getChildHlWidget(i);
                // Reads each child's on-screen component without a null check, so every child must
                // already be on screen.
                final int childPreferredHeight = child.getOnScreenComponentIfAny()
                    .getPreferredHeight(childWidth, availableHeight);
                if (childPreferredHeight > maxChildHeightInRow) {
                    maxChildHeightInRow = childPreferredHeight;
                }
            }
            totalHeight += (heightSep + maxChildHeightInRow + heightSep);
            return totalHeight;
        }
        
        protected int getPreferredWidth(int maxWidth) {
            // Takes all the width offered, which the columns then share.
            return maxWidth;
        }
        
        protected void layout() {
            // The platform container frame matches this component's bounds, and children start one
            // margin in from its top-left corner.
            containerWidget.setFrame(getX(), getY(), getWidth(), getHeight());
            final int numColumns = getNumColumns();
            final int numChildren = getNumWidgets();
            final int widthSep = getUaTheme().getAttrs().getWidthMargin();
            final int heightMargin = widthSep;
            // All columns share this width; e.g. width 100, margin 4 and 3 columns give (100 - 16)
            // / 3 = 28, so cells start at x 4, 36 and 68.
            final int maxComponentWidth = computeChildWidth(getWidth());
            int cx = widthSep;
            int cy = heightMargin;
            int maxChildHeightInRow = 0;
            for (int i = 0; i < numChildren; ++i) {
                if (i > 0 && i % numColumns == 0) {
                    // a new row...
                    cy += heightMargin + maxChildHeightInRow;
                    cx = widthSep;
                    maxChildHeightInRow = 0;
                }
                final AbstractUaHlWidget child = getChildHlWidget(i);
                final WidgetOnScreenComponent childOsc = child.getOnScreenComponentIfAny();
                // A child's height is capped by the flex-height limit and its width by the column
                // width.
                final int maxComponentHeight = getMaxHeightForFlexHeightWidget();
                final int childPreferredWidth = childOsc.getPreferredWidth(maxComponentWidth);
                final int childPreferredHeight = 
                        childOsc.getPreferredHeight(maxComponentWidth, maxComponentHeight);
                final int childWidth = Math.min(childPreferredWidth, maxComponentWidth);
                final int childHeight = Math.min(childPreferredHeight, maxComponentHeight);
                childOsc.setBounds(cx, cy, childWidth, childHeight, maxComponentHeight);
                // The next cell starts after the column width, so cells line up in columns.
                cx += maxComponentWidth + widthSep;
                // The row advance uses the uncapped preferred height, as getPreferredHeight does,
                // so a child taller than the cap still pushes the next row down by its full
                // preferred height.
                if (childPreferredHeight > maxChildHeightInRow) {
                    maxChildHeightInRow = childPreferredHeight;
                }
            }
        }
        
        /**
         * Computes the width of a column; all columns have the same width.
         */
        private int computeChildWidth(int maxWidth) {
            int numColumns = getNumColumns();
            final int widthSep = getUaTheme().getAttrs().getWidthMargin();
            // There is a margin before each column and one after the last, one more than the
            // column count; the division truncates, leaving any remainder unused at the right.
            final int totalWidthMargin = (numColumns + 1) * widthSep;
            final int widthAvailForContent = maxWidth - totalWidthMargin;
            return widthAvailForContent / numColumns;
        }
        
        private int getNumColumns() {
            // A square content area counts as portrait, since only a strictly greater width
            // selects the landscape count.
            final Device deviceProps = Platform.getInstance().getDevice();
            return (deviceProps.getMaxContentWidth() > deviceProps.getMaxContentHeight()) 
                    ? numColumnsLandscape
                            : numColumnsPortrait;
        }
    }
}
