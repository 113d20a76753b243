/*
 * Lays out and draws a scrollable grouped bar chart with an optional color legend, rotated
 * abscissa labels under the bars, a scroll bar and left and right arrows, and answers hit tests
 * against the most recent layout. Every public render or renderTransition call runs layout first,
 * which reads the screen model and fills the many position and size fields, then draw, which
 * paints the legend, background, bars and labels, and controls in that order and then fires the
 * rendered notification. The hit-test and geometry getters and the RenderState view read those
 * same fields, so they reflect whichever layout ran last. During a transition the old model drives
 * layout, colors and stacking, while each segment height moves toward the new model's height by a
 * progress factor and value labels may come from either model.
 */
package com.raltelin.up.ua.common.chart.mdd.ui.view;

import com.raltelin.up.ua.common.chart.ChartViewUtils;
import com.raltelin.up.ua.common.chart.mdd.ui.model.MddBarChartScreenModel;
import com.raltelin.up.ua.common.platform.llui.UaGraphicsContext;
import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform;
import com.raltelin.util.text.DefaultNumberParser;
import com.raltelin.util.text.NumberParser;

/**
 * Renderer for the MDD bar chart.
 */
final class BarChartRenderer extends AbstractChartRenderer {

    /**
     * Caps both the bars per abscissa value and the data series that layout counts, and so also
     * the number of legend items and the palette row that is chosen.
     */
    private static final int MAX_LEGEND_ITEMS = 12;

    private static final int COLOR__BAR_ABSCISSA_LABEL = 0xFF989898;
    private static final int COLOR__BAR_ABSCISSA_LABEL_SELECTED = 0xFF2E2E2E;
    private static final int COLOR__BAR_SHADOW = 0xAAE6E6E6;
    private static final int COLOR__BAR_SHADOW_GRADIENT_START = 0xEE919191;
    private static final int COLOR__BAR_SHADOW_GRADIENT_END = 0x44F2F2F2;

    private static final int COLOR__SHADOW = 0xFFEBF5FF;
    private static final int COLOR__SHADOW_GRADIENT_START = 0xDD919191;
    private static final int COLOR__SHADOW_GRADIENT_END = 0x44F2F2F2;

    private static final int COLOR__SCREEN_BACKGROUND = 0xFFF8F8F8;

    private static final int COLOR__BAR_GRAPH_CONTAINER = 0xFF000000;

    private static final int COLOR__BAR_COLOR_KEY_OUTLINE = 0xFF808080;
    private static final int COLOR__DIM_VALUE_LABEL = 0xFF000000;

    // Scroll indicator/arrow colors
    private static final int COLOR__BAR_SCROLL_INDICATOR = 0xFF519AB3;
    private static final int COLOR__BAR_SCROLL_TRIANGLE_ENABLED = 0xFF519AB3;
    private static final int COLOR__BAR_SCROLL_TRIANGLE_DISABLED = 0xFFC0C0C0;

    private static final int COLOR__BAR_ABSCISSA_AREA = 0xFFEBF5FF;
    private static final int COLOR__BAR_ABSCISSA_AREA_GRADIENT_START = 0xFFF0FBFF;
    private static final int COLOR__BAR_ABSCISSA_AREA_GRADIENT_END = 0xFFD7E5EF;

    /**
     * Degrees by which abscissa labels are rotated; layout and drawing build the rotated font and
     * the sine and cosine from it, while getLabelOrAboveAtPoint uses the literal 35, so changing
     * this value alone makes hit tests disagree with the drawn labels.
     */
    private static final int DEFAULT_LABEL_ROTATION_ANGLE = 35;

    /**
     * Palette table indexed first by legend item count and then by item; layout picks the row for
     * the current count.
     */
    private static final int[][] COLOR__DIM_VALUE_FILLSS =
            ChartViewUtils.COLOR__DIM_VALUE_FILLSS;

    /**
     * Indexed the same way as the fill table, with a start and an end gradient color for each
     * item.
     */
    private static final int[][][] COLOR__DIM_VALUE_GRADIENTSSS =
            ChartViewUtils.COLOR__DIM_VALUE_GRADIENTSSS;

    /**
     * Sentinel scroll position meaning none was given; layout then derives the scroll from the
     * selected abscissa value instead of using the argument.
     */
    public static final int SCROLL_POS__NONE = Integer.MIN_VALUE;

    private int widthScrollBar;
    private int heightScrollBar;

    private int widthBarDimValueLabelBoxSeparation;
    private int heightTriangle;

    /**
     * Horizontal pitch from one bar set to the next; every x computation and both offscreen counts
     * use it.
     */
    private int widthBarSetPlusSeparation;

    /**
     * Total content width: the pitch times the abscissa count, but never less than widthBarArea,
     * so the maximum scroll (widthScrollable - widthBarArea) is never negative.
     */
    private int widthScrollable;
    private int widthScrollIndicator;

    /**
     * Copied from the model on each layout; it sets the default scroll, picks the highlighted
     * label and enables or disables the arrows.
     */
    private int selectedAbscissaDimValueIndex;
    private MddBarChartScreenModel barChart;
    /**
     * Non-null only during a transition; drawing then moves each segment's height toward this
     * model's value.
     */
    private MddBarChartScreenModel newBarChartIfTransitioning;
    private int numBars, numAbscissaDimValues, numDataSeries;

    /**
     * Horizontal pixel offset of the content, subtracted from every bar-set x.
     */
    private int scrollPosition;
    /**
     * Must be set before layout or any hit test, because layout, getLabelOrAboveAtPoint and
     * drawing all call getBoldFont on it.
     */
    private UaLlUiPlatform.FontFamily fontFamilyIfSet;

    /**
     * How many whole bar sets fit in widthBarArea at the minimum spacing; drives how the
     * separation is split and the default scroll.
     */
    private int numBarSetsOnScreen;
    private int numLegendItems;
    private int[] legendColors;
    private int[][] legendGradientColors;

    // Vertical Positions
    private int yVertRuleTop;
    private int yBarLabelTop, yBarLabelBottom;

    private int yBarAreaTop;
    private int heightBarAreaPlusAbscissaLabelArea;

    private int heightBarArea;
    private int heightAbscissaLabelArea;
    /**
     * Pixels from the top of the tallest positive bar down to the zero line; layout keeps it at
     * least 1.
     */
    private int heightPositiveBarArea;
    /**
     * Space reserved above the bars for their total value labels.
     */
    private int heightBarLabels;

    // heightBarArea - heightBarLabels
    private int heightBarsWithoutLabels;

    private int yScrollBarTop;
    /**
     * Half of the odd scroll bar height plus one, e.g. 5 gives 3.
     */
    private int heightHalfScrollBarRoundedUp;

    private int yScrollBarMiddle;
    private int yTriangleMiddle;
    private int yTriangleTop, yTriangleBottom;
    private int yAbscissaLabelAreaTop;

    /**
     * First row below the zero line, where negative segments start.
     */
    private int yNegativeBarAreaTop;
    /**
     * y of the zero line; positive segments stack upward from it and negative ones downward from
     * the next row.
     */
    private int yHorizontalRule;

    private int xLeftVertRule, xRightVertRule;
    // X Positions
    private int xBarArea;
    private int xLeftBoundBarLabel;
    private int widthBarLabelArea;
    private int widthBarArea;

    /**
     * Top-left corner of each legend box, one entry per legend item, filled by layoutLegend and
     * read by drawLegend.
     */
    private int[] xBarDimValueLabels;
    private int[] yBarDimValueLabels;
    /**
     * Side of each square legend box; layout sets it to the label height.
     */
    private int sizeBarDimValueLabelBox;
    private int xLeftTriangleLeft, xRightTriangleLeft;
    private int widthTriangle;

    // Bar and bar selection constants
    private int widthBarSet;
    private int widthBarSeparation;
    private int widthBar;
    private int minWidthBarSetSeparation;
    private int widthBarSetSeparation;

    /**
     * Pixels per unit of relative bar height, taken from the layout chart's combined positive and
     * negative range.
     */
    private float pixelsPerUnitRelBarHeight;
    /**
     * Pixels per unit of difference between new and old heights: pixelsPerUnitRelBarHeight scaled
     * by the transition progress.
     */
    private float pixelsPerUnitDiffOfRelBarHeight;

    /**
     * A single instance created with the renderer; its getters read the live fields rather than a
     * snapshot.
     */
    private final RenderState renderState = new RenderState();

    public BarChartRenderer(final ParamsProvider paramsProvider) {
        super(paramsProvider);
    }

    public void setFontFamily(final UaLlUiPlatform.FontFamily fontFamily) {
        this.fontFamilyIfSet = fontFamily;
    }

    /**
     * Always returns the same RenderState and never null, even before any layout; its values are
     * those of the latest layout.
     */
    public RenderState getLastRenderStateIfAny() {
        return this.renderState;
    }

    public int getScrollPosition() {
        return this.scrollPosition;
    }

    /**
     * Pitch between bar sets from the latest layout; it is 0 when there are no bars, because both
     * the set width and the separation are then 0.
     */
    public int getWidthBarSetPlusSeparation() {
        return this.widthBarSetPlusSeparation;
    }

    public int getYHorizontalRule() {
        return this.yHorizontalRule;
    }

    /**
     * Wraps the index with modulo, so an index past the palette length reuses colors from the
     * start; it needs a prior layout to have set the palette.
     */
    public int getLegendColor(final int legendIndex) {
        return this.legendColors[legendIndex % this.legendColors.length];
    }

    public int[] getLegendGradientColors(final int legendIndex) {
        return this.legendGradientColors[legendIndex % this.legendGradientColors.length];
    }

    public int getWidthBar() {
        return this.widthBar;
    }

    /**
     * Set start is the bar area left plus pitch times the set index plus half the separation,
     * minus the scroll; each bar then adds one bar-plus-gap step. Example: xBarArea 1, pitch 75,
     * separation 29, scroll 375, widthBar 12 and gap 5 give 1 + 375 + 14 - 375 + 17 = 32 for set
     * 5, bar 1.
     */
    public int getXBarLeft(final int abscissaDimValueIndex, final int barIndex) {
        int xBar = this.xBarArea
                + this.widthBarSetPlusSeparation * abscissaDimValueIndex
                + (this.widthBarSetSeparation / 2)
                - this.scrollPosition;
        xBar += (this.widthBarSeparation + this.widthBar) * barIndex;
        return xBar;
    }

    /**
     * Net height in pixels: sums the signed relative heights of all series, takes the magnitude
     * and rounds up. With +2 and -0.5 at 50 pixels per unit this gives ceil(75) = 75, unlike the
     * drawn bar, where positive and negative segments stack separately.
     */
    public int getBarHeight(final int abscissaDimValueIndex, final int barIndex) {
        double relBarHeight = 0;
        for (int seriesIndex = 0; seriesIndex < this.numDataSeries; seriesIndex++) {
            relBarHeight += this.barChart.getBarHeight(abscissaDimValueIndex,
                    barIndex, seriesIndex);
        }
        return (int) Math.ceil(
                this.pixelsPerUnitRelBarHeight * Math.abs(relBarHeight));
    }

    /**
     * One segment's magnitude in pixels, rounded up; the sign is dropped, so this value doesn't
     * tell above from below the zero line.
     */
    public int getBarSegmentHeight(final int abscissaDimValueIndex,
            final int barIndex, final int dataSeriesIndex) {
        final float relBarHeight = (float) this.barChart.getBarHeight(
                abscissaDimValueIndex, barIndex, dataSeriesIndex);
        return (int) Math.ceil(
                this.pixelsPerUnitRelBarHeight * Math.abs(relBarHeight));
    }

    /**
     * Returns -1 outside the bar area rectangle (edges included) or in the gap between sets. Only
     * sets counted as on screen are tested, and x must fall within the inclusive span from the
     * set's left edge to that edge plus widthBarSet.
     */
    public int getAbscissaDimValueIndexAtPointIfAny(final int x, final int y) {
        if ((x >= this.xBarArea) &&
                (x <= this.xBarArea + this.widthBarArea) &&
                (y >= this.yBarAreaTop) &&
                (y <= this.yBarAreaTop
                        + this.heightBarArea)) {
            final int numSetsOffscreenLeft = computeNumSetsOffscreenLeft();
            final int numSetsOffscreenRight = computeNumSetsOffscreenRight();

            for (int barSetIndex = numSetsOffscreenLeft; barSetIndex < this.numAbscissaDimValues - numSetsOffscreenRight; barSetIndex++) {
                final int xBar = this.xBarArea + this.widthBarSetPlusSeparation * barSetIndex + (this.widthBarSetSeparation / 2) - this.scrollPosition;
                if ((x >= xBar) &&
                        (x <= xBar + this.widthBarSet)) {
                    return barSetIndex;
                }
            }
        }
        return -1;
    }

    /**
     * Hit test for abscissa labels and the space above them. For each visible set, the point's
     * offset from the label center is rotated into the label's frame, with tx along the text and
     * ty across it. The point matches if it lies inside the label's box, or if ty is beyond half
     * the label height and the point is within widthBarSet of the set's middle horizontally;
     * otherwise the result is -1.
     */
    public int getLabelOrAboveAtPoint(final int x, final int y) {
        final int labelHeight = getLabelHeight();
        final int labelRotationAngle = 35;

        final UaLlUiPlatform.FontFamily fontFamily = this.fontFamilyIfSet;
        final UaLlUiPlatform.Font rotatedLabelFont = fontFamily.getBoldFont(
                getMediumLabelFont().getHeight(), labelRotationAngle);

        final double labelRotationRadians =
                Math.PI * labelRotationAngle / 180d;
        final double cosRotatedLabelAngle = Math.cos(labelRotationRadians);
        final double sinRotatedLabelAngle = Math.sin(labelRotationRadians);

        final int numSetsOffscreenLeft = computeNumSetsOffscreenLeft();
        final int numSetsOffscreenRight = computeNumSetsOffscreenRight();

        int barSetIndex;

        final UaLlUiPlatform.Font abscissaFont = rotatedLabelFont;

        final int yAbscissaLabelAreaMiddle = this.yAbscissaLabelAreaTop
                + (this.heightAbscissaLabelArea / 2);

        // The label center is the middle of the label area vertically and the middle of the pitch
        // horizontally, roughly where drawBarsAndAbscissaLabels centers each label.
        final double dy = y - yAbscissaLabelAreaMiddle;

        for (barSetIndex = numSetsOffscreenLeft; barSetIndex < this.numAbscissaDimValues - numSetsOffscreenRight; barSetIndex++) {
            final String label = this.barChart.getAbscissaDimValueLabel(
                    barSetIndex);
            final int textWidth = abscissaFont.getTextWidth(label);

            final int xMiddleOfBarSet = this.xBarArea
                    + (this.widthBarSetPlusSeparation * barSetIndex)
                    + (this.widthBarSetPlusSeparation / 2)
                    - this.scrollPosition;

            final double dx = x - xMiddleOfBarSet;

            // Rotates by the label angle. For a point straight above the center (dx 0, dy -10), tx
            // = 10 * sin 35 ≈ 5.7 and ty = 10 * cos 35 ≈ 8.2.
            final double tx = dx * cosRotatedLabelAngle - dy * sinRotatedLabelAngle;
            final double ty = -(dy * cosRotatedLabelAngle) - dx * sinRotatedLabelAngle;

            // Java binds && before ||, so this reads as (inside the text box) or (past the box's
            // top edge and within widthBarSet of the middle); textWidth / 2 and labelHeight / 2
            // are integer divisions.
            if (
                    (Math.abs(tx) < textWidth / 2) &&
                            (Math.abs(ty) < labelHeight / 2) ||
                            ((ty > labelHeight / 2) &&
                                    (Math.abs(dx) < this.widthBarSet))
                    ) {
                return barSetIndex;
            }
        }
        return -1;
    }

    /**
     * Clips to the bar area's columns over the full canvas height; the caller must pop the clip.
     */
    public void pushClipBetweenVerticalRules(final UaGraphicsContext graphics) {
        graphics.pushClip(this.xBarArea, 0, this.widthBarArea,
                getCanvasHeight());
    }

    public void render(final MddBarChartScreenModel barChart,
            final UaGraphicsContext graphics) {
        render(barChart, graphics, SCROLL_POS__NONE);
    }

    /**
     * Uses the default scroll derived from the selection; contrast and highContrastBarIndex change
     * only colors.
     */
    public void render(final MddBarChartScreenModel barChart,
            final UaGraphicsContext graphics,
            final float contrastOfNonPieElements,
            final int highContrastBarIndex) {
        layout(barChart, SCROLL_POS__NONE);
        draw(graphics, contrastOfNonPieElements, highContrastBarIndex, false,
                1f);
    }

    public void render(final MddBarChartScreenModel barChart,
            final UaGraphicsContext graphics, final int scrollPositionIfAny) {
        layout(barChart, scrollPositionIfAny);
        draw(graphics, 1f, 0, false, 1f);
    }

    /**
     * transitionProgress sets how far each segment has moved from its old height to its new one;
     * useNewChartLabels and labelsAlpha choose and fade the value labels.
     */
    public void renderTransition(final MddBarChartScreenModel oldBarChart,
            final MddBarChartScreenModel newBarChart,
            final UaGraphicsContext graphics, final int scrollPositionIfAny,
            final float transitionProgress,
            final boolean useNewChartLabels,
            final float labelsAlpha) {
        layout(oldBarChart, newBarChart, scrollPositionIfAny, transitionProgress);
        draw(graphics, 1f, 0, useNewChartLabels, labelsAlpha);
    }

    public void layout(final MddBarChartScreenModel barChart) {
        layout(barChart, SCROLL_POS__NONE);
    }

    public void layout(final MddBarChartScreenModel barChart,
            final int scrollPositionIfAny) {
        // A null second chart means no transition, and progress 1 leaves the difference scale
        // equal to the height scale.
        layout(barChart, null, scrollPositionIfAny, 1f);
    }

    /**
     * Main layout, whose steps depend on each other in order: the legend needs yBarLabelTop, the
     * bar area starts below the legend, the label area height is capped by the widest rotated
     * label, and bar widths, separation and scroll follow from the remaining width. Throws
     * IllegalArgumentException for a null barChart.
     */
    public void layout(final MddBarChartScreenModel barChart,
            final MddBarChartScreenModel newBarChartIfTransitioning,
            final int scrollPositionIfAny,
            final float newChartHeightPercentage) {
        if (barChart == null) {
            throw new IllegalArgumentException();
        }
        this.barChart = barChart;
        this.newBarChartIfTransitioning = newBarChartIfTransitioning;

        this.selectedAbscissaDimValueIndex = barChart.getSelectedAbscissaDimValueIndex();

        final int tinyMargin = getTinyMargin();
        final int smallMargin = getSmallMargin();

        this.numBars = Math.min(barChart.getNumBarsPerAbscissaDimValue(),
                MAX_LEGEND_ITEMS);
        this.numAbscissaDimValues = barChart.getNumAbscissaDimValues();
        this.numDataSeries = Math.min(barChart.getNumDataSeries(),
                MAX_LEGEND_ITEMS);

        // Series keys take precedence over bar keys when there are several series
        this.numLegendItems = this.numDataSeries > 1 ?
                this.numDataSeries :
                this.numBars;
        // The row is chosen by item count, so the palette tables must have a row at index
        // numLegendItems, which is at most MAX_LEGEND_ITEMS.
        this.legendColors = COLOR__DIM_VALUE_FILLSS[this.numLegendItems];
        this.legendGradientColors = COLOR__DIM_VALUE_GRADIENTSSS[this.numLegendItems];

        this.heightTriangle = getMediumMargin();

        // Triangle half-width from its height; for example, a height of 12 gives (int) (12 /
        // 1.732) = 6, then 3.
        this.widthTriangle = (int) (this.heightTriangle / 1.732f) / 2;
        this.xLeftTriangleLeft = tinyMargin;
        // The right arrow sits tinyMargin in from the canvas's right edge.
        this.xRightTriangleLeft = getCanvasWidth() - tinyMargin - this.widthTriangle;

        this.xLeftVertRule = 0;
        this.xRightVertRule = getCanvasWidth();

        this.xLeftBoundBarLabel = this.xLeftVertRule + smallMargin;
        this.widthBarLabelArea =
                this.xRightVertRule - smallMargin - this.xLeftBoundBarLabel;

        this.widthScrollBar = this.xRightVertRule - this.xLeftVertRule
                - tinyMargin * 2 + 1;
        // Bars start one pixel right of the left rule and end just before the right rule.
        this.xBarArea = this.xLeftVertRule + 1;
        this.widthBarArea = this.xRightVertRule - this.xLeftVertRule - 1;

        // Set sizes for bar dim value label boxes
        this.sizeBarDimValueLabelBox = getLabelHeight();

        this.yBarLabelTop = getNextY() + smallMargin;

        // With a key shown, the vertical rules start at the middle of the first row of legend
        // boxes.
        this.yVertRuleTop = barChart.getShowBarKey() ?
                this.yBarLabelTop + (this.sizeBarDimValueLabelBox / 2) :
                this.yBarLabelTop;

        // Reallocated only when the count changes; otherwise earlier positions are overwritten in
        // place.
        if (this.xBarDimValueLabels == null ||
                this.xBarDimValueLabels.length != this.numLegendItems) {
            this.xBarDimValueLabels = new int[this.numLegendItems];
            this.yBarDimValueLabels = new int[this.numLegendItems];
        }

        this.yBarLabelBottom = layoutLegend();

        this.yBarAreaTop = this.yBarLabelBottom + smallMargin;

        // The scroll bar height is made odd, e.g. a tinyMargin of 4 gives 5, so it has a middle
        // row.
        this.heightScrollBar = tinyMargin;

        if (this.heightScrollBar % 2 == 0) {
            this.heightScrollBar++;
        }

        // Hardcoded to the tiny margin
        final int marginAroundAbscissaLabelArea = tinyMargin;

        // Vertical space left for bars and labels after the legend, the two margins around the
        // label area, the scroll bar and a bottom margin; it is clamped to 0 just below.
        this.heightBarAreaPlusAbscissaLabelArea =
                getCanvasHeight()
                        - this.yBarAreaTop
                        - marginAroundAbscissaLabelArea
                        - marginAroundAbscissaLabelArea
                        - this.heightScrollBar
                        - tinyMargin;

        if (this.heightBarAreaPlusAbscissaLabelArea < 0) {
            this.heightBarAreaPlusAbscissaLabelArea = 0;
        }

        // The label area starts at a third of that space and may shrink below.
        this.heightAbscissaLabelArea = this.heightBarAreaPlusAbscissaLabelArea
                / 3;

        final int labelRotationAngle = DEFAULT_LABEL_ROTATION_ANGLE;

        final UaLlUiPlatform.FontFamily fontFamily = this.fontFamilyIfSet;
        final UaLlUiPlatform.Font rotatedLabelFont = fontFamily.getBoldFont(getMediumLabelFont().getHeight(),
                labelRotationAngle);

        final double labelRotationRadians =
                Math.PI * labelRotationAngle / 180d;
        final double cosRotatedLabelAngle = Math.cos(labelRotationRadians);
        final double sinRotatedLabelAngle = Math.sin(labelRotationRadians);

        final int numAbscissaDimValuesLocal = barChart.getNumAbscissaDimValues();
        int maxAbscissaDimValueLabelWidth = 0;
        for (int i = 0; i < numAbscissaDimValuesLocal; i++) {
            final String label = barChart.getAbscissaDimValueLabel(i);
            final int labelWidth = rotatedLabelFont.getTextWidth(label);
            if (labelWidth > maxAbscissaDimValueLabelWidth) {
                maxAbscissaDimValueLabelWidth = labelWidth;
            }
        }
        // Height of the widest label once rotated: width times sin plus font height times cos,
        // rounded. For example, width 100 and height 14 give 57.4 + 11.5 + 0.5, truncated to 69.
        final int maxRotTextHeight = (int) (
                (maxAbscissaDimValueLabelWidth * sinRotatedLabelAngle)
                        + (rotatedLabelFont.getHeight() * cosRotatedLabelAngle) + 0.5);
        if (this.heightAbscissaLabelArea > maxRotTextHeight) {
            this.heightAbscissaLabelArea = maxRotTextHeight;
        }

        // Set the area for the bars to be the remainder of the space
        this.heightBarArea = this.heightBarAreaPlusAbscissaLabelArea
                - this.heightAbscissaLabelArea;

        // Space kept above the bars for their value labels.
        this.heightBarLabels = getMediumMargin() + smallMargin;

        this.heightBarsWithoutLabels =
                this.heightBarArea - this.heightBarLabels;

        this.yAbscissaLabelAreaTop = this.yBarAreaTop +
                this.heightBarArea + marginAroundAbscissaLabelArea;

        this.yScrollBarTop = this.yAbscissaLabelAreaTop +
                this.heightAbscissaLabelArea + marginAroundAbscissaLabelArea;

        this.heightHalfScrollBarRoundedUp =
                (this.heightScrollBar / 2) + 1;

        this.yScrollBarMiddle =
                this.yScrollBarTop + this.heightHalfScrollBarRoundedUp;

        this.yTriangleMiddle =
                this.yAbscissaLabelAreaTop + (this.heightAbscissaLabelArea / 2);
        this.yTriangleTop = this.yTriangleMiddle - (this.heightTriangle / 2);
        this.yTriangleBottom =
                this.yTriangleTop + this.heightTriangle - 1;

        // Bar geometry comes from smallMargin. At 8, widthBar is 12, the gap is 5 and the minimum
        // set spacing is 17; three bars make a set 2 * 5 + 3 * 12 = 46 wide.
        this.widthBar = smallMargin * 3 / 2;
        this.widthBarSeparation = smallMargin * 2 / 3;
        this.minWidthBarSetSeparation = this.widthBarSeparation
                + this.widthBar;

        this.widthBarSet = this.numBars > 0 ?
                (this.numBars - 1) * this.widthBarSeparation
                        + this.numBars * this.widthBar :
                0;

        // Continuing the example, 10 sets need 10 * (46 + 17) = 630 pixels; with widthBarArea 300
        // only 300 / 63 = 4 fit, while if the minimum width fits, all sets are on screen.
        final int minWidthScrollable = numAbscissaDimValuesLocal * (this.widthBarSet
                + this.minWidthBarSetSeparation);
        // With no abscissa values or no bars, nothing is on screen and the separation below
        // becomes 0.
        if (numAbscissaDimValuesLocal > 0 && this.numBars > 0) {
            // It all fits within the space, split the separation between them all
            if (minWidthScrollable <= this.widthBarArea) {
                this.numBarSetsOnScreen = numAbscissaDimValuesLocal;
            } else {
                this.numBarSetsOnScreen = this.widthBarArea
                        / (this.widthBarSet
                        + this.minWidthBarSetSeparation);
            }
        } else {
            this.numBarSetsOnScreen = 0;
        }

        if (this.numBarSetsOnScreen <= 0) {
            this.widthBarSetSeparation = 0;
        } else {
            final int widthBarSetsOnScreen = this.numBarSetsOnScreen
                    * this.widthBarSet;
            // Leftover width is spread evenly: (300 - 4 * 46) / 4 = 29, making the pitch 75 and
            // widthScrollable max(750, 300) = 750.
            this.widthBarSetSeparation = (this.widthBarArea - widthBarSetsOnScreen)
                    / this.numBarSetsOnScreen;
        }

        this.widthBarSetPlusSeparation = this.widthBarSet + this.widthBarSetSeparation;

        this.widthScrollable =
                Math.max(this.widthBarSetPlusSeparation * numAbscissaDimValuesLocal,
                        this.widthBarArea);

        this.widthScrollIndicator = this.widthBarArea * this.widthScrollBar
                / this.widthScrollable;

        // The default scroll centers the selection: selected index 7 with 4 sets on screen gives
        // max(0, 7 - 2) = 5, capped at 10 - 4 = 6, so 5 sets lie to the left.
        final int numBarSetsLeftOfScreen = Math.min(
                numAbscissaDimValuesLocal - this.numBarSetsOnScreen,
                Math.max(0, this.selectedAbscissaDimValueIndex
                        - this.numBarSetsOnScreen / 2));

        // In the example, 75 * 5 = 375, capped at the maximum scroll of 750 - 300 = 450. An
        // explicit scroll position is used as given without clamping; the offscreen counts clamp
        // it later.
        this.scrollPosition =
                scrollPositionIfAny == SCROLL_POS__NONE ?
                        Math.min(this.widthScrollable - this.widthBarArea,
                                Math.max(0,
                                        this.widthBarSetPlusSeparation
                                                * numBarSetsLeftOfScreen)) :
                        scrollPositionIfAny;

        // Combined range of positive and negative magnitudes, taken from the layout chart only;
        // during a transition the new chart's range is not used here.
        final float totalRelBarRange =
                (float) barChart.getMaxMagnitudePositiveRelBarHeight()
                        + (float) barChart.getMaxMagnitudeNegativeRelBarHeight();

        // If all rel heights are 0, set pixelsPerHeightUnit to some non-zero number.
        this.pixelsPerUnitRelBarHeight = totalRelBarRange > 0.0001 ?
                this.heightBarsWithoutLabels / totalRelBarRange :
                1f;

        // For example, 200 pixels for bars and magnitudes of 3 up and 1 down give 50 pixels per
        // unit and a positive area 150 tall.
        this.heightPositiveBarArea = (int) (this.pixelsPerUnitRelBarHeight * barChart.getMaxMagnitudePositiveRelBarHeight());
        // Don't let this value be 0.
        if (this.heightPositiveBarArea <= 0) {
            this.heightPositiveBarArea = 1;
        }

        // The zero line sits below the value-label strip and the positive area.
        this.yHorizontalRule = this.yBarAreaTop + this.heightBarLabels + this.heightPositiveBarArea;

        this.yNegativeBarAreaTop = this.yHorizontalRule + 1;

        // If all rel heights are 0, set pixelsPerHeightUnit to some non-zero number.
        this.pixelsPerUnitDiffOfRelBarHeight = totalRelBarRange > 0.0001 ?
                this.heightBarsWithoutLabels * newChartHeightPercentage / totalRelBarRange :
                1f;
    }

    /**
     * Places legend items left to right and wraps them into rows, writing each box corner into the
     * position arrays. Returns the y just below the last row, or yBarLabelTop when the key is
     * hidden or there are no items.
     */
    private int layoutLegend() {
        final int tinyMargin = getTinyMargin();
        this.widthBarDimValueLabelBoxSeparation = tinyMargin;

        int yPos = this.yBarLabelTop;
        int xPos = this.xLeftBoundBarLabel;
        // Don't show the key if we haven't enabled it
        if (!this.barChart.getShowBarKey()) {
            // When the key is hidden, all items collapse to the area's top-left corner and take no
            // height.
            for (int i = 0; i < this.numLegendItems; i++) {
                this.xBarDimValueLabels[i] = xPos;
                this.yBarDimValueLabels[i] = yPos;
            }
            return yPos;
        }

        boolean isNewRow = true;

        int widthLeftInRow = this.widthBarLabelArea;
        final int widthKeyItemSeparation = this.sizeBarDimValueLabelBox;

        // Row height is the larger of the label and box heights, plus tinyMargin.
        final int heightRow = Math.max(getLabelHeight() + tinyMargin,
                this.sizeBarDimValueLabelBox + tinyMargin);

        for (int i = 0; i < this.numLegendItems; i++) {
            // With several series the keys are series labels, otherwise bar labels, matching the
            // palette choice made in layout.
            final String s = this.numDataSeries > 1 ?
                    this.barChart.getDataSeriesKeyLabel(i) :
                    this.barChart.getBarKeyLabel(i);

            final int widthLabel =
                    getMediumLabelFont().getTextWidth(s);

            // Width per key item, including the separation
            // between label and box
            int widthKeyItem = this.sizeBarDimValueLabelBox
                    + this.widthBarDimValueLabelBoxSeparation + widthLabel;
            if (!isNewRow) {
                widthKeyItem += widthKeyItemSeparation;
            }

            // An item wraps only if it isn't first in its row, so an item wider than the whole
            // area still gets a row of its own and is cut off by drawLegend's clip. Example with
            // area 200, box 14 and gap 4: labels of 60 and 80 take 78 and 112 (including the 14
            // spacing), leaving 10, so a third item with a label of 50 wraps.
            if (widthKeyItem > widthLeftInRow && !isNewRow) {
                isNewRow = true;
                xPos = this.xLeftBoundBarLabel;
                widthLeftInRow = this.widthBarLabelArea;
                yPos += heightRow;
            }

            if (!isNewRow) {
                xPos += widthKeyItemSeparation;
            }

            this.xBarDimValueLabels[i] = xPos;
            this.yBarDimValueLabels[i] = yPos;

            xPos += this.sizeBarDimValueLabelBox
                    + widthLabel
                    + this.widthBarDimValueLabelBoxSeparation;
            widthLeftInRow -= widthKeyItem;
            isNewRow = false;
        }

        // Count the last row if there is any
        yPos = this.numLegendItems > 0 ? yPos + heightRow : yPos;

        return yPos;
    }

    /**
     * Draw order matters, because later steps paint over earlier ones: legend, background below
     * the zero line, bars and labels, then controls, followed by the inherited fireChartRendered.
     * It assumes a layout has run for the chart being shown.
     */
    private void draw(final UaGraphicsContext graphics,
            final float contrastOfNonPieElements,
            final int highContrastBarIndex,
            final boolean useNewChartLabels,
            final float labelsAlpha) {
        // Renders
        if (this.barChart.getShowBarKey()) {
            drawLegend(graphics, contrastOfNonPieElements,
                    highContrastBarIndex);
        }
        drawGraphContainer(graphics, contrastOfNonPieElements);
        drawBarsAndAbscissaLabels(graphics, contrastOfNonPieElements,
                highContrastBarIndex, useNewChartLabels, labelsAlpha);
        drawChartControls(graphics, contrastOfNonPieElements);

        fireChartRendered();
    }

    /**
     * Each legend item is a gradient box, its outline and a label to the right of the box; the
     * clip keeps long labels within the label area's width.
     */
    private void drawLegend(final UaGraphicsContext graphics,
            final float contrastOfNonPieElements,
            final int highContrastBarIndex) {
        // layout makes the box size equal to the label height, so this offset is 0 there.
        final int heightLabelOffsetFromBox = (this.sizeBarDimValueLabelBox
                - getLabelHeight()) / 2;

        // Clip the labels over, labels that are too long will be cut off.
        graphics.pushClip(this.xLeftBoundBarLabel, this.yBarLabelTop,
                this.widthBarLabelArea, getCanvasHeight());
        graphics.setFont(getMediumLabelFont());

        for (int i = 0; i < this.numLegendItems; i++) {
            int legendColor = this.legendColors[i];
            int legendGradientColor1 = this.legendGradientColors[i][0];
            int legendGradientColor2 = this.legendGradientColors[i][1];
            int legendOutlineColor = COLOR__BAR_COLOR_KEY_OUTLINE;
            int labelColor = COLOR__DIM_VALUE_LABEL;

            // When the contrast factor isn't exactly 1, every item except highContrastBarIndex is
            // blended with the screen background; with several series the index refers to a series
            // key.
            if ((i != highContrastBarIndex)
                    && (contrastOfNonPieElements != 1f)) {
                legendColor = ChartViewUtils.computeInterpolatedColor(
                        COLOR__SCREEN_BACKGROUND, legendColor,
                        contrastOfNonPieElements);
                legendGradientColor1 = ChartViewUtils.computeInterpolatedColor(
                        COLOR__SCREEN_BACKGROUND, legendGradientColor1,
                        contrastOfNonPieElements);
                legendGradientColor2 = ChartViewUtils.computeInterpolatedColor(
                        COLOR__SCREEN_BACKGROUND, legendGradientColor2,
                        contrastOfNonPieElements);
                legendOutlineColor = ChartViewUtils.computeInterpolatedColor(
                        COLOR__SCREEN_BACKGROUND, legendOutlineColor,
                        contrastOfNonPieElements);
                labelColor = ChartViewUtils.computeInterpolatedColor(
                        COLOR__SCREEN_BACKGROUND, labelColor,
                        contrastOfNonPieElements);
            }

            // A little confusing; this is filling the dim value
            // color box.
            graphics.setColor(legendColor);
            int gradientX1 = this.xBarDimValueLabels[i];
            int gradientY1 = this.yBarDimValueLabels[i];
            int gradientX2 = this.xBarDimValueLabels[i];
            int gradientY2 = this.yBarDimValueLabels[i];
            // Both ends share an x, so the gradient runs vertically down the box.
            graphics.setLinearGradient(gradientX1, gradientY1, gradientX2,
                    gradientY2 + this.sizeBarDimValueLabelBox, legendGradientColor1,
                    legendGradientColor2);
            graphics.fillRect(this.xBarDimValueLabels[i],
                    this.yBarDimValueLabels[i],
                    this.sizeBarDimValueLabelBox, this.sizeBarDimValueLabelBox);

            // Drawing the outline of the color box
            graphics.setColor(legendOutlineColor);
            graphics.drawRect(this.xBarDimValueLabels[i],
                    this.yBarDimValueLabels[i],
                    this.sizeBarDimValueLabelBox, this.sizeBarDimValueLabelBox);

            // Draw the key label
            final int xTextPos = this.xBarDimValueLabels[i]
                    + this.sizeBarDimValueLabelBox
                    + this.widthBarDimValueLabelBoxSeparation;
            final int yTextPos = this.yBarDimValueLabels[i]
                    + heightLabelOffsetFromBox;
            final String s = this.numDataSeries > 1 ?
                    this.barChart.getDataSeriesKeyLabel(i) :
                    this.barChart.getBarKeyLabel(i);
            graphics.setColor(labelColor);
            graphics.drawText(s, xTextPos, yTextPos,
                    graphics.getLowLevelUiPlatform().getTextAnchorTopLeft());
        }
        graphics.popClip();
    }

    /**
     * Public helper that draw doesn't call; uses the same contrast blend as the container and runs
     * from the rule top down to the scroll bar's middle row.
     */
    public void drawVerticalRules(final UaGraphicsContext graphics, final float contrast) {

        graphics.setColor(contrast != 1f ?
                ChartViewUtils.computeInterpolatedColor(COLOR__SCREEN_BACKGROUND, COLOR__BAR_GRAPH_CONTAINER, contrast) :
                COLOR__BAR_GRAPH_CONTAINER);
        graphics.drawLine(this.xLeftVertRule, this.yVertRuleTop, this.xLeftVertRule, this.yScrollBarMiddle);
        graphics.drawLine(this.xRightVertRule, this.yVertRuleTop, this.xRightVertRule, this.yScrollBarMiddle);
    }

    /**
     * Fills from the row below the zero line to the canvas bottom with a vertical gradient; it is
     * drawn before the bars, so bars and labels paint over it.
     */
    private void drawGraphContainer(final UaGraphicsContext graphics,
            final float contrastOfNonPieElements) {
        final int containerColor = contrastOfNonPieElements != 1f ? ChartViewUtils.computeInterpolatedColor(COLOR__SCREEN_BACKGROUND, COLOR__BAR_GRAPH_CONTAINER, contrastOfNonPieElements) : COLOR__BAR_GRAPH_CONTAINER;

        final int abcissaAreaTop = this.yHorizontalRule + 1;
        final int abcissaAreaHeight = getCanvasHeight() - abcissaAreaTop;

        graphics.setColor(COLOR__BAR_ABSCISSA_AREA);
        graphics.setLinearGradient(this.xBarArea, abcissaAreaTop,
                this.xBarArea, abcissaAreaTop + abcissaAreaHeight,
                COLOR__BAR_ABSCISSA_AREA_GRADIENT_START, COLOR__BAR_ABSCISSA_AREA_GRADIENT_END);
        graphics.fillRect(this.xBarArea, abcissaAreaTop,
                this.widthBarArea, abcissaAreaHeight);
    }

    /**
     * Arrow colors follow the selected index, not the scroll: the left arrow is disabled only at
     * index 0 and the right only at the last index.
     */
    private void drawChartControls(final UaGraphicsContext graphics,
            final float contrastOfNonPieElements) {
        int scrollIndicatorColor = COLOR__BAR_SCROLL_INDICATOR;
        int leftTriangleColor;
        int rightTriangleColor;

        final boolean isAllTheWayLeft = this.selectedAbscissaDimValueIndex == 0;
        final boolean isAllTheWayRight = this.selectedAbscissaDimValueIndex == this.numAbscissaDimValues - 1;

        if (isAllTheWayLeft) {
            leftTriangleColor = COLOR__BAR_SCROLL_TRIANGLE_DISABLED;
        } else {
            leftTriangleColor = COLOR__BAR_SCROLL_TRIANGLE_ENABLED;
        }

        if (isAllTheWayRight) {
            rightTriangleColor = COLOR__BAR_SCROLL_TRIANGLE_DISABLED;
        } else {
            rightTriangleColor = COLOR__BAR_SCROLL_TRIANGLE_ENABLED;
        }

        if (contrastOfNonPieElements != 1f) {
            scrollIndicatorColor = ChartViewUtils.computeInterpolatedColor(
                    COLOR__SCREEN_BACKGROUND, scrollIndicatorColor,
                    contrastOfNonPieElements);
            leftTriangleColor = ChartViewUtils.computeInterpolatedColor(
                    COLOR__SCREEN_BACKGROUND, leftTriangleColor,
                    contrastOfNonPieElements);
            rightTriangleColor = ChartViewUtils.computeInterpolatedColor(
                    COLOR__SCREEN_BACKGROUND, rightTriangleColor,
                    contrastOfNonPieElements);
        }

        // The indicator's position and length are the scroll and view fractions of the content
        // width. Example: scroll 375 and view 300 of 750 give 0.5 and 0.4; with widthBarArea 300
        // and tinyMargin 4 the track is 292 wide and the indicator 116 wide, starting 146 in.
        final float startScrollFrac = (float) this.scrollPosition
                / this.widthScrollable;
        final float visibleFrac = (float) this.widthBarArea
                / this.widthScrollable;

        // Draw the scroll indicator
        final int tinyMargin = getTinyMargin();
        final int heightIndicator = this.heightScrollBar;
        final int xScrollArea = this.xBarArea + tinyMargin;
        final int widthScrollArea = this.widthBarArea - tinyMargin * 2; // left + right margins
        // Never shorter than its own height and never wider than the track.
        final int widthIndicator = Math.min(widthScrollArea,
                Math.max(heightIndicator, (int) (widthScrollArea * visibleFrac)));
        // Also kept from running past the right rule less a margin, and then from starting left of
        // the track.
        int xLeftScrollIndicator = Math.min(
                ((int) Math.ceil(widthScrollArea * startScrollFrac)) + xScrollArea,
                this.xRightVertRule - widthIndicator - tinyMargin);
        if (xLeftScrollIndicator < xScrollArea) {
            xLeftScrollIndicator = xScrollArea;
        }


        graphics.setColor(scrollIndicatorColor);
        graphics.fillRoundRect(xLeftScrollIndicator, this.yScrollBarTop + 1, widthIndicator, heightIndicator, heightIndicator, heightIndicator);

        // Points left
        graphics.setColor(leftTriangleColor);
        // The left arrow's tip is at xLeftTriangleLeft, with its base widthTriangle to the right.
        graphics.fillTriangle(
                this.xLeftTriangleLeft,
                this.yTriangleMiddle,
                this.xLeftTriangleLeft +
                        this.widthTriangle,
                this.yTriangleTop,
                this.xLeftTriangleLeft +
                        this.widthTriangle,
                this.yTriangleBottom);

        // Points right
        graphics.setColor(rightTriangleColor);
        // Mirror image: the tip is at the right end and the base at xRightTriangleLeft.
        graphics.fillTriangle(
                this.xRightTriangleLeft + this.widthTriangle,
                this.yTriangleMiddle,
                this.xRightTriangleLeft,
                this.yTriangleTop,
                this.xRightTriangleLeft,
                this.yTriangleBottom);
    }

    /**
     * Draws the shadow below the zero line, every visible bar set clipped to the bar area, the
     * zero line, and then the rotated abscissa labels clipped to the label area.
     */
    private void drawBarsAndAbscissaLabels(final UaGraphicsContext graphics,
            final float contrastOfNonPieElements,
            final int highContrastBarIndex,
            final boolean useNewChartLabels,
            final float labelsAlpha) {
        final int labelHeight = getLabelHeight();
        final int shadowWidth = getTinyMargin() / 2;

        final int labelRotationAngle = DEFAULT_LABEL_ROTATION_ANGLE;

        final UaLlUiPlatform.FontFamily fontFamily = this.fontFamilyIfSet;
        final UaLlUiPlatform.Font rotatedLabelFont = fontFamily.getBoldFont(getMediumLabelFont().getHeight(),
                labelRotationAngle);

        final double labelRotationRadians =
                Math.PI * labelRotationAngle / 180d;
        final double cosRotatedLabelAngle = Math.cos(labelRotationRadians);
        final double sinRotatedLabelAngle = Math.sin(labelRotationRadians);

        // Bar labels are parsed back into numbers to build each bar's total.
        final NumberParser numberParser = new DefaultNumberParser();

        final int graphicsTop = this.yHorizontalRule + 1;
        final int shadowHeight = getSmallMargin();

        // Value labels come from the new chart only when requested during a transition; heights
        // and abscissa labels always use the layout chart.
        final MddBarChartScreenModel modelForLabels;
        if (useNewChartLabels && this.newBarChartIfTransitioning != null) {
            modelForLabels = this.newBarChartIfTransitioning;
        } else {
            modelForLabels = this.barChart;
        }

        graphics.setColor(COLOR__SHADOW);
        graphics.setLinearGradient(this.xBarArea, graphicsTop,
                this.xBarArea, graphicsTop + shadowHeight,
                COLOR__SHADOW_GRADIENT_START, COLOR__SHADOW_GRADIENT_END);
        graphics.fillRect(this.xBarArea, graphicsTop,
                this.widthBarArea, shadowHeight);

        graphics.pushClip(this.xBarArea, this.yBarAreaTop,
                this.widthBarArea, this.heightBarArea + 1);

        final int numSetsOffscreenLeft = computeNumSetsOffscreenLeft();
        final int numSetsOffscreenRight = computeNumSetsOffscreenRight();

        int barSetIndex;
        // Only the sets between the offscreen counts are drawn; partly visible sets at the edges
        // are cut by the clip.
        for (barSetIndex = numSetsOffscreenLeft; barSetIndex < this.numAbscissaDimValues - numSetsOffscreenRight; barSetIndex++) {
            // Starts at the set's right end and walks left: each bar steps left by widthBar before
            // drawing and by widthBarSeparation after, so bars are drawn from the last index to
            // the first.
            int xBar = this.xBarArea
                    + this.widthBarSetPlusSeparation * (barSetIndex + 1)
                    - this.widthBarSetSeparation / 2
                    - this.scrollPosition;

            for (int barIndex = this.numBars - 1; barIndex >= 0; barIndex--) {
                // Starts again for each bar and steps up once per data-series pass, so each
                // segment takes its series' legend colour. With a single series it equals
                // barIndex, so each bar takes its legend colour.
                int legendIndex = this.numDataSeries > 1 ? 0 : barIndex;
                xBar -= this.widthBar;

                // Positive segments stack upward from the zero line and negative ones downward
                // from the row below it, each series beyond the previous one.
                int positiveYBar = this.yHorizontalRule;
                int negativeYBar = this.yNegativeBarAreaTop;
                double totalBarValue = 0;
                // Topmost drawn y, used for the total label; it stays Integer.MAX_VALUE if no
                // segment has height, which puts the total far below the clip.
                int minimumYBar = Integer.MAX_VALUE;

                // Text layout values for the labels on top of the bars
                final int barLabelFontHeight = getTinyLabelFont().getHeight();
                // Value-label x is the bar's middle shifted left by three quarters of the tiny
                // label font height.
                final int xBarMiddle = (this.widthBar >> 1) + xBar - barLabelFontHeight * 3 / 4;

                for (int dataSeriesIndex = 0; dataSeriesIndex < this.numDataSeries; dataSeriesIndex++) {
                    double relSegmentHeight = this.barChart.getBarHeight(
                            barSetIndex, barIndex, dataSeriesIndex);

                    final boolean isNegative = relSegmentHeight < 0;
                    relSegmentHeight = isNegative ?
                            -relSegmentHeight :
                            relSegmentHeight;

                    int heightSegment =
                            (int) Math.ceil(this.pixelsPerUnitRelBarHeight * relSegmentHeight);

                    // In a transition, the segment starts from its old height and adds the
                    // difference to the new magnitude, scaled by progress. Example at 50 pixels
                    // per unit and progress 0.5: old 2 and new 3 give 100 + ceil(1 * 25) = 125.
                    // Sign and stacking still come from the old chart.
                    if (this.newBarChartIfTransitioning != null) {

                        final double barHeightInNewChart = this.newBarChartIfTransitioning.getBarHeight(barSetIndex, barIndex, dataSeriesIndex);

                        final double absoluteBarHeightTo = Math.abs(barHeightInNewChart);

                        final double absoluteHeightDifference = absoluteBarHeightTo - relSegmentHeight;

                        heightSegment += (int) Math.ceil(absoluteHeightDifference * this.pixelsPerUnitDiffOfRelBarHeight);
                    }

                    // Zero-height segments draw nothing, add nothing to the total and don't move
                    // the stack.
                    if (heightSegment > 0) {

                        final int yBar = isNegative ?
                                negativeYBar :
                                positiveYBar - heightSegment;

                        if (yBar < minimumYBar) {
                            minimumYBar = yBar;
                        }

                        int barFillColor = this.legendColors[legendIndex];
                        int barGradientColor1 = this.legendGradientColors[legendIndex][0];
                        int barGradientColor2 = this.legendGradientColors[legendIndex][1];
                        // The outline color is the fill blended with opaque black at 0.75,
                        // computed before any contrast blend.
                        int barLineColor = ChartViewUtils.computeInterpolatedColor(
                                0xFF000000,
                                barFillColor,
                                0.75F);

                        // Here the high-contrast index is compared with barIndex, even when there
                        // are several series.
                        if ((barIndex != highContrastBarIndex)
                                && (contrastOfNonPieElements != 1f)) {
                            barFillColor = ChartViewUtils.computeInterpolatedColor(
                                    COLOR__SCREEN_BACKGROUND, barFillColor,
                                    contrastOfNonPieElements);
                            barGradientColor1 = ChartViewUtils.computeInterpolatedColor(
                                    COLOR__SCREEN_BACKGROUND, barGradientColor1,
                                    contrastOfNonPieElements);
                            barGradientColor2 = ChartViewUtils.computeInterpolatedColor(
                                    COLOR__SCREEN_BACKGROUND, barGradientColor2,
                                    contrastOfNonPieElements);
                            barLineColor = ChartViewUtils.computeInterpolatedColor(
                                    COLOR__SCREEN_BACKGROUND, barLineColor,
                                    contrastOfNonPieElements);
                        }

                        // Shadow strip shadowWidth wide, to the right of the segment and one row
                        // lower.
                        final int xBarShadow = xBar + this.widthBar;
                        final int yBarShadow = yBar + 1;

                        // Draw shadow to look pretty
                        graphics.setColor(COLOR__BAR_SHADOW);
                        graphics.setLinearGradient(xBarShadow, yBarShadow,
                                xBarShadow + shadowWidth, yBarShadow,
                                COLOR__BAR_SHADOW_GRADIENT_START, COLOR__BAR_SHADOW_GRADIENT_END);
                        graphics.fillRect(xBarShadow, yBarShadow,
                                shadowWidth, heightSegment);

                        // Draw bar chart
                        graphics.setColor(barFillColor);
                        graphics.setLinearGradient(xBar, yBar, xBar,
                                yBar + heightSegment, barGradientColor1,
                                barGradientColor2);
                        graphics.fillRect(xBar, yBar, this.widthBar, heightSegment);
                        graphics.setColor(barLineColor);
                        graphics.drawRect(xBar, yBar, this.widthBar, heightSegment);

                        final String barLabel =
                                modelForLabels.getBarHeightLabel(barSetIndex,
                                        barIndex, dataSeriesIndex);

                        // The total sums the drawn segments' label values, so it follows
                        // modelForLabels rather than the heights.
                        totalBarValue += numberParser.parseDouble(barLabel);

                        // With several data series, draw the segment label if it fits on the segment.
                        if (this.numDataSeries > 1 && barLabelFontHeight < heightSegment) {
                            final UaLlUiPlatform.Font valueLabelFont = fontFamily.getPlainFont(barLabelFontHeight, 35);

                            graphics.setFont(valueLabelFont);

                            graphics.setColor(ChartViewUtils.getColorWithAlpha(0, labelsAlpha));

                            graphics.drawText(barLabel, xBarMiddle, heightSegment / 2 + yBar,
                                    graphics.getLowLevelUiPlatform().getTextAnchorTopLeft());
                        }

                        if (isNegative) {
                            negativeYBar += heightSegment;
                        } else {
                            positiveYBar -= heightSegment;
                        }
                    }
                    legendIndex++;
                }

                // With one series the color isn't reset here, so the total is drawn in whatever
                // color was last set, which is the last drawn segment's outline color.
                if (this.numDataSeries > 1) {
                    graphics.setColor(ChartViewUtils.getColorWithAlpha(0, labelsAlpha));
                }
                final UaLlUiPlatform.Font valueLabelFont = fontFamily.getPlainFont(barLabelFontHeight, 35);
                graphics.setFont(valueLabelFont);
                // Double.toString gives text such as "3.0" for a total of 3.
                graphics.drawText(Double.toString(totalBarValue),
                        xBarMiddle, minimumYBar - getSmallMargin(),
                        graphics.getLowLevelUiPlatform().getTextAnchorTopLeft());

                xBar -= this.widthBarSeparation;
            }
        }

        // The zero line is drawn after the bars, across the bar area and over their bases.
        graphics.setColor(COLOR__BAR_ABSCISSA_LABEL_SELECTED);
        graphics.drawLine(this.xBarArea, this.yHorizontalRule,
                this.xBarArea + this.widthBarArea - 1, this.yHorizontalRule);

        graphics.popClip();

        // Barset labels
        graphics.pushClip(this.xBarArea, this.yAbscissaLabelAreaTop,
                this.widthBarArea, this.heightAbscissaLabelArea);

        final int anchorTopLeft = graphics.getLowLevelUiPlatform().getTextAnchorTopLeft();

        final UaLlUiPlatform.Font abscissaFont = rotatedLabelFont;

        int abscissaLabelColor = COLOR__BAR_ABSCISSA_LABEL;
        int selectedAbscissaLabelColor = COLOR__BAR_ABSCISSA_LABEL_SELECTED;

        if (contrastOfNonPieElements != 1f) {
            abscissaLabelColor =
                    ChartViewUtils.computeInterpolatedColor(COLOR__SCREEN_BACKGROUND,
                            abscissaLabelColor,
                            contrastOfNonPieElements);
            selectedAbscissaLabelColor =
                    ChartViewUtils.computeInterpolatedColor(COLOR__SCREEN_BACKGROUND,
                            selectedAbscissaLabelColor,
                            contrastOfNonPieElements);
        }

        graphics.setColor(abscissaLabelColor);
        graphics.setFont(abscissaFont);

        final int yAbscissaLabelAreaMiddle = this.yAbscissaLabelAreaTop
                + (this.heightAbscissaLabelArea / 2);

        for (barSetIndex = numSetsOffscreenLeft; barSetIndex < this.numAbscissaDimValues - numSetsOffscreenRight; barSetIndex++) {
            final String label = this.barChart.getAbscissaDimValueLabel(
                    barSetIndex);

            // The width is measured with the rotated font that was just set.
            final int textWidth = graphics.getFont().getTextWidth(label);

            final int xMiddleOfBarSet = this.xBarArea
                    + this.widthBarSetPlusSeparation * barSetIndex
                    + this.widthBarSetPlusSeparation / 2
                    - this.scrollPosition;

            // Horizontal extent of the rotated label, used to center it on the set's middle.
            final int rotTextWidth = (int) (
                    (textWidth * cosRotatedLabelAngle)
                            + (labelHeight * sinRotatedLabelAngle) + 0.5);

            final int xTextPos = xMiddleOfBarSet - rotTextWidth / 2;

            // Shifts the text's top-left anchor so the rotated label's center lands near the
            // middle of the label area.
            final int yTextPos = yAbscissaLabelAreaMiddle + (int) (
                    (textWidth * sinRotatedLabelAngle) / 2.0 -
                            (labelHeight * cosRotatedLabelAngle) / 2.0 + 0.5);

            graphics.setColor(
                    barSetIndex == this.selectedAbscissaDimValueIndex ?
                            selectedAbscissaLabelColor : abscissaLabelColor);
            // Drawn one pixel right of and one pixel below the computed spot.
            graphics.drawText(label, xTextPos + 1, yTextPos + 1, anchorTopLeft);
        }
        graphics.popClip();
    }

    /**
     * Whole sets beyond the view's right edge: (content width - scroll - view width) / pitch,
     * truncated and clamped to between 0 and the abscissa count, or 0 when the pitch is 0.
     * Example: (750 - 375 - 300) / 75 = 1.
     */
    private int computeNumSetsOffscreenRight() {
        int numSetsOffscreenRight = this.widthBarSetPlusSeparation > 0 ?
                (this.widthScrollable - (this.scrollPosition
                        + this.widthBarArea)) / this.widthBarSetPlusSeparation :
                0;

        // It will be clipped out when we render regardless, but
        // let's not draw inappropriate garbledness
        if (numSetsOffscreenRight < 0) {
            numSetsOffscreenRight = 0;
        } else if (numSetsOffscreenRight > this.numAbscissaDimValues) {
            numSetsOffscreenRight = this.numAbscissaDimValues;
        }
        return numSetsOffscreenRight;
    }

    /**
     * Whole sets scrolled past the left edge: scroll / pitch, clamped to between 0 and the count,
     * so a negative explicit scroll gives 0. Example: 375 / 75 = 5, so with 1 set off to the
     * right, sets 5 to 8 are drawn.
     */
    private int computeNumSetsOffscreenLeft() {
        int numSetsOffscreenLeft =
                this.widthBarSetPlusSeparation > 0 ?
                        Math.min(this.scrollPosition
                                / this.widthBarSetPlusSeparation, this.numAbscissaDimValues) :
                        0;
        // It will be clipped out when we render regardless, but
        // let's not draw inappropriate garbledness
        if (numSetsOffscreenLeft < 0) {
            numSetsOffscreenLeft = 0;
        } else if (numSetsOffscreenLeft > this.numAbscissaDimValues) {
            numSetsOffscreenLeft = this.numAbscissaDimValues;
        }
        return numSetsOffscreenLeft;
    }

    /**
     * Read-only view of the latest layout's scroll and bar area bounds, bound to the enclosing
     * renderer.
     */
    public final class RenderState {

        final BarChartRenderer owner = BarChartRenderer.this;

        public int getXBarAreaLeft() {
            return this.owner.xBarArea;
        }

        public int getXBarAreaRight() {
            // One pixel left of the right rule.
            return this.owner.xRightVertRule - 1;
        }

        public int getYBarAreaTop() {
            return this.owner.yBarAreaTop;
        }

        public int getYBarAreaBottom() {
            // The bottom includes the abscissa label area and ends one row below the top of the
            // scroll bar.
            return this.owner.yScrollBarTop + 1;
        }

        public int getScrollPosition() {
            return this.owner.scrollPosition;
        }

        public int getMaxScrollPosition() {
            // Never negative, because widthScrollable is at least widthBarArea; it is 0 when
            // everything fits.
            return this.owner.widthScrollable - this.owner.widthBarArea;
        }

    }

}
