package com.raltelin.up.ua.common.chart.mdd.ui.view;

import com.raltelin.up.ua.common.chart.ChartViewUtils;
import com.raltelin.up.ua.common.chart.mdd.ui.model.MddPieChartScreenModel;
import com.raltelin.up.ua.common.platform.UaMathUtils;
import com.raltelin.up.ua.common.platform.llui.UaGraphicsContext;
import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform;

final class PieChartRenderer extends AbstractChartRenderer implements PieChartRenderingState {

    private static final int PIE_SHADOW_RATIO = 50;
    private static final double THRESHOLD_FOR_RIGHT_SIDE_LABELS = 1.5;

    private static final int[][] COLOR__DIM_VALUE_FILLSS = ChartViewUtils.COLOR__DIM_VALUE_FILLSS;
    private static final int[][] COLOR__DIM_VALUE_OUTLINESS = ChartViewUtils.COLOR__DIM_VALUE_OUTLINESS;
    private static final int[][][] COLOR__DIM_VALUE_GRADIENTSSS = ChartViewUtils.COLOR__DIM_VALUE_GRADIENTSSS;

    private static final int COLOR__PIE_LABEL = -6776680; // r=152, g=152, b=152
    private static final int COLOR__PIE_VALUE_LABEL = -9326653; // r=113, g=175, b=195
    private static final int COLOR__PIE_LABEL_CONNECTION = -4671304; // r=184, g=184, b=184

    private static final int COLOR__PIE_LABEL_SELECTED = -13750738; // r=46, g=46, b=46
    private static final int COLOR__PIE_VALUE_LABEL_SELECTED = -16753272; // r=0, g=93, b=136
    private static final int COLOR__PIE_LABEL_CONNECTION_SELECTED = -13750738; // r=46, g=46, b=46

    public static final int COLOR__PIE_SLICE_OUTLINE_SELECTED = -8355712; //r=128, g=128, b=128
    public static final int COLOR__PIE_SLICE_OUTLINE_NON_SELECTED = -8355712; //r=128, g=128, b=128

    private static final int COLOR__SCREEN_BACKGROUND = -460552;
    private static final int COLOR__SHADOW = -3618616;

    private static final double DEGREES_TO_RADIANS = 0.017453292519943295;

    private MddPieChartScreenModel pieChart;
    private int numSlices;
    private int[] sliceColors;
    private int[][] sliceGradients;
    private int[] sliceOutlineColors;
    private int pieRadiusFloor;
    private int pieSize;
    private int minArcAngle;
    private int marginTop;
    private int marginLeft;
    private int marginRight;
    private int xPieLeftEdge;
    private int xPieCenter;
    private int xPieRightEdge;
    private int yPieTopEdge;
    private int yPieCenter;
    private int vertSpaceRemaining;
    private float fracOfCircleCoveredByAllSlices;
    private int offsetAngle;
    private int selectedSliceIndex;
    private int radialOffsetForSelected;
    private int backgroundColor;
    private float contrastWithBackground;
    private float nonSelectedSliceContrast;
    private float sliceLabelContrast;
    private float ratioOfGapToMaxGap;
    private float[] anglesOfSliceMidpoints;
    private boolean[] sliceIsRightSlices;
    private int indexOfFirstRightSliceIfAny;
    private int indexOfFirstLeftSliceIfAny;
    private float distFromHorizontalOfFirstRightSlice;
    private float distFromHorizontalOfFirstLeftSlice;
    private int[] indicesOfLabeledRightSlices;
    private int numLabeledRightSlices;
    private int[] indicesOfLabeledLeftSlices;
    private int numLabeledLeftSlices;
    private int maxNumLabeledRightOrLeftSlices;
    private boolean drawLabelsOnlyOnRight;
    private final UaMathUtils mathUtils;

    public PieChartRenderer(final ParamsProvider paramsProvider, final UaMathUtils mathUtils) {
        super(paramsProvider);
        // mathUtils is required, since the angle hit test depends on it.
        if (mathUtils == null) {
            throw new IllegalArgumentException();
        }
        this.mathUtils = mathUtils;
    }

    /**
     * Returns this renderer itself, so the values change with every later layout or render.
     */
    public PieChartRenderingState getLastRenderingState() {
        return this;
    }

    public int getPieRadiusFloor() {
        return pieRadiusFloor;
    }

    @Override
    public int getXPieCenter() {
        return xPieCenter;
    }

    @Override
    public int getYPieCenter() {
        return yPieCenter;
    }

    @Override
    public int getOffsetAngle() {
        return offsetAngle;
    }

    @Override
    public float getSliceMidpointAngle(final int sliceIndex) {
        return anglesOfSliceMidpoints[sliceIndex];
    }

    public int[] getSliceColors() {
        // Returns an empty array before the first layout. Afterwards it returns the palette row
        // itself.
        return sliceColors == null ? new int[0] : sliceColors;
    }

    public int getMinArcAngle() {
        return minArcAngle;
    }

    /**
     * Hit test against the geometry from the last layout. Within pieRadiusFloor any slice can
     * match. In the ring out to pieRadiusFloor + small margin only the selected slice matches,
     * because it is drawn pushed outward. Example: radius 100 and margin 6: distance 103 hits only
     * the selected slice, and 107 hits nothing.
     */
    public int getSliceIndexAtPointIfAny(final int x, final int y) {
        final int sliceRadius = pieRadiusFloor;
        final int selectedSliceRadius = pieRadiusFloor + getSmallMargin();

        final int xDist = x - xPieCenter;
        final int yDist = y - yPieCenter;

        final int sumDistSq = xDist * xDist + yDist * yDist;
        if (sumDistSq > selectedSliceRadius * selectedSliceRadius) {
            return -1;
        }
        final boolean isWithinPieRadius = sumDistSq <= sliceRadius * sliceRadius;

        // Angle relative to the pie center, counterclockwise with the screen y axis pointing down
        double angle = mathUtils.atan2(-yDist, xDist) * 57.29578f; // degrees
        // atan2 gives -180..180 degrees here. Shifting brings it into the 0..360 range of the
        // slice angles, for example -30 becomes 330.
        if (angle < 0) {
            angle = 360 + angle;
        }

        // Both ends of the range are inclusive, so a point on a shared edge goes to the lower
        // slice index.
        for (int sliceIndex = 0; sliceIndex < numSlices; sliceIndex++) {
            if (getSliceContainsAngle(sliceIndex, angle)) {
                if (isWithinPieRadius || sliceIndex == selectedSliceIndex) {
                    return sliceIndex;
                }
            }
        }

        return -1;
    }

    /**
     * The label rows here are equal slices of vertSpaceRemaining starting at getNextY. Only points
     * left of the left label column or right of the right one can hit a label.
     */
    public int getLabelAtPoint(final int x, final int y) {
        final int labelHeight = getLabelHeight();

        final int tinyMargin = getTinyMargin();
        final int smallMargin = getSmallMargin();
        final int labelToPieDist = smallMargin * 3 + tinyMargin * 2;
        final int xRightLabelEdgeNextToPie = xPieRightEdge + labelToPieDist;
        final int xLeftLabelEdgeNextToPie = xPieLeftEdge - labelToPieDist;

        final int numLabels;
        final int[] indicesOfLabeledSlices;
        if (x < xLeftLabelEdgeNextToPie) {
            numLabels = numLabeledLeftSlices;
            indicesOfLabeledSlices = indicesOfLabeledLeftSlices;
        } else if (x > xRightLabelEdgeNextToPie) {
            numLabels = numLabeledRightSlices;
            indicesOfLabeledSlices = indicesOfLabeledRightSlices;
        } else {
            return -1;
        }

        if (numLabels <= 0) {
            return -1;
        }

        // Example: vertSpaceRemaining 300 with 3 labels gives 100 px rows. A labelHeight of 20
        // gives a margin of 40 above each label.
        final int vertSpacePerLabel = vertSpaceRemaining / numLabels;
        final int marginAboveEachLabel = (vertSpacePerLabel - labelHeight) / 2;
        final int yLabel = getNextY() + marginAboveEachLabel;

        if (y <= yLabel) {
            return -1;
        }

        // Points above the first label were rejected, so the index is never negative.
        final int index = (y - yLabel) / vertSpacePerLabel;
        if (index < numLabels) {
            return indicesOfLabeledSlices[index];
        }

        return -1;
    }

    private boolean getSliceContainsAngle(final int sliceIndex, final double angle) {
        // Rotating by offsetAngle and adding 360 keeps the remainder non-negative while
        // offsetAngle is at most the starting angle plus 360.
        final int startAngle = (pieChart.getSliceStartingAngle(sliceIndex) - offsetAngle + 360) % 360;
        final int subtendedAngle = pieChart.getSliceSubtendedAngle(sliceIndex);
        return (angle >= startAngle && angle <= startAngle + subtendedAngle) || angle <= startAngle + subtendedAngle - 360;
    }

    /**
     * Lays out with no x shift, no rotation, full contrast and a full circle, which is enough for
     * hit testing without drawing.
     */
    public void layout(final MddPieChartScreenModel pieChart) {
        layout(pieChart, 0, pieChart.getSelectedSliceIndex(), 0, getSmallMargin(), COLOR__SCREEN_BACKGROUND, 1.0f, 1.0f, 1.0f, 1.0f, 360);
    }

    public void render(final MddPieChartScreenModel pieChart, final UaGraphicsContext graphics) {
        render(pieChart, graphics, pieChart.getSelectedSliceIndex(), 0, getSmallMargin());
    }

    public void render(final MddPieChartScreenModel pieChart, final UaGraphicsContext graphics, final int selectedSliceIndex, final int offsetAngle,
            final int xOffsetForSelected) {
        render(pieChart, graphics, 0, selectedSliceIndex, offsetAngle, xOffsetForSelected, COLOR__SCREEN_BACKGROUND, 1.0f, 1.0f, 1.0f, 1.0f, 360);
    }

    /**
     * Draws the main pie, then draws the breakdown chart over the selected slice. The breakdown
     * uses the selected slice's color as its background, hides its labels and spans that slice's
     * angle. The second render lays out again, so afterwards the stored state describes the
     * breakdown chart.
     */
    public void render(final MddPieChartScreenModel pieChart, final UaGraphicsContext graphics, final float nonSelectedSliceContrast,
            final float sliceLabelContrast, final int radialOffsetForSelected, final MddPieChartScreenModel selectedSlicePieChart,
            final float selectedSlicePieChartContrast) {
        render(pieChart, graphics, 0, radialOffsetForSelected, COLOR__SCREEN_BACKGROUND, 1.0f, nonSelectedSliceContrast, sliceLabelContrast, 1.0f, 360);

        if (selectedSlicePieChart != null) {
            // This reads the field set by the first render's layout, not a parameter. A negative
            // selection is treated as slice 0.
            if (selectedSliceIndex < 0) {
                selectedSliceIndex = 0;
            }
            // The modulo is needed because the palette can hold fewer colors than there are
            // slices.
            final int selectedSliceColor = sliceColors[selectedSliceIndex % sliceColors.length];
            final int selectedSliceSubtendedAngle = pieChart.getSliceSubtendedAngle(selectedSliceIndex);
            render(selectedSlicePieChart, graphics, radialOffsetForSelected, 0, selectedSliceColor, selectedSlicePieChartContrast, 1.0f, 0.0f, 1.0f, selectedSliceSubtendedAngle);
        }
    }

    /**
     * Labels stay hidden while the gap is shown.
     */
    public void render(final MddPieChartScreenModel pieChart, final UaGraphicsContext graphics, final float ratioOfGapToMaxGap, final int pieSubtendedAngle,
            final int radialOffsetForSelected) {
        render(pieChart, graphics, 0, radialOffsetForSelected, COLOR__SCREEN_BACKGROUND, 1.0f, 1.0f, 0.0f, ratioOfGapToMaxGap, pieSubtendedAngle);
    }

    private void render(final MddPieChartScreenModel pieChart, final UaGraphicsContext graphics, final int xPieOffset, final int radialOffsetForSelected, final int backgroundColor, final float contrastWithBackground, final float nonSelectedSliceContrast, final float sliceLabelContrast, final float ratioOfGapToMaxGap, final int pieSubtendedAngle) {
        render(pieChart, graphics, xPieOffset, pieChart.getSelectedSliceIndex(), 0, radialOffsetForSelected, backgroundColor, contrastWithBackground, nonSelectedSliceContrast, sliceLabelContrast, ratioOfGapToMaxGap, pieSubtendedAngle);
    }

    private void render(final MddPieChartScreenModel pieChart, final UaGraphicsContext graphics, final int xPieOffset, final int selectedSliceIndex, final int offsetAngle,
            final int radialOffsetForSelected,
            final int backgroundColor, final float contrastWithBackground, final float nonSelectedSliceContrast, final float sliceLabelContrast, final float ratioOfGapToMaxGap,
                        final int pieSubtendedAngle) {
        // Layout runs first because every drawing step reads the fields it sets. Labels are drawn
        // last so they sit on top of the slices.
        layout(pieChart, xPieOffset, selectedSliceIndex, offsetAngle, radialOffsetForSelected, backgroundColor, contrastWithBackground, nonSelectedSliceContrast, sliceLabelContrast, ratioOfGapToMaxGap, pieSubtendedAngle);

        // First draw shadows for all slices. (If we waited until we draw a shadow
        // before drawing that slice's arc, it could be hidden by shadows from other
        // slices.)
        for (int i = 0; i < numSlices; i++) {
            renderSlice(graphics, i, true);
        }

        // Render slice shapes
        for (int i = 0; i < numSlices; i++) {
            renderSlice(graphics, i, false);
        }

        // Render labels
        if (sliceLabelContrast > 0) {
            final UaLlUiPlatform.Font labelFont = getMediumLabelFont();
            final UaLlUiPlatform.Font valueFont = getSmallLabelFont();
            renderRightOrLeftLabels(graphics, labelFont, valueFont, true);
            renderRightOrLeftLabels(graphics, labelFont, valueFont, false);
        }
    }

    private void layout(final MddPieChartScreenModel pieChart, final int xPieOffset, final int selectedSliceIndex, final int offsetAngle, final int radialOffsetForSelected, final int backgroundColor, final float contrastWithBackground, final float nonSelectedSliceContrast, final float sliceLabelContrast, final float ratioOfGapToMaxGap, final int pieSubtendedAngle) {
        // Record parameters
        this.pieChart = pieChart;
        this.selectedSliceIndex = selectedSliceIndex;
        this.offsetAngle = offsetAngle;
        this.radialOffsetForSelected = radialOffsetForSelected;
        this.backgroundColor = backgroundColor;
        this.contrastWithBackground = contrastWithBackground;
        this.nonSelectedSliceContrast = nonSelectedSliceContrast;
        this.sliceLabelContrast = sliceLabelContrast;
        this.ratioOfGapToMaxGap = ratioOfGapToMaxGap;
        // An exact 360 maps to 1 so that renderSlice skips the gap transform. Example: 180 gives
        // 0.5.
        this.fracOfCircleCoveredByAllSlices = (pieSubtendedAngle == 360)? 1 : (pieSubtendedAngle / 360f);

        // Find out how many slices to render
        numSlices = pieChart.getNumSlices();

        // Get colors to be used to render slices
        // Halve the number of distinct colors until the palette has a color set for that number.
        int numDistinctColors;
        // The palette must have at least two color sets, or this halving loop never ends: with one
        // set, (1 + 1) / 2 stays 1. The loop halves the count, rounding up, until it is a valid
        // index. With 8 sets and 20 slices it goes 20 → 10 → 5, so set 5 is used and colors repeat
        // through the modulo in renderSlice. Outline and gradient palettes are indexed the same
        // way, so they need at least as many sets as the fill palette.
        for (numDistinctColors = numSlices; numDistinctColors >= COLOR__DIM_VALUE_FILLSS.length; numDistinctColors = (numDistinctColors + 1) / 2) { /* nothing */
        }
        sliceColors = COLOR__DIM_VALUE_FILLSS[numDistinctColors];
        sliceOutlineColors = COLOR__DIM_VALUE_OUTLINESS[numDistinctColors];
        sliceGradients = COLOR__DIM_VALUE_GRADIENTSSS[numDistinctColors];

        // Compute chart size using screen dimensions
        // For wide canvases, reserve space for labels on both sides of the chart.
        // Otherwise, put labels only on the right side.
        // Compute the following:
        // * pieRadiusFloor (which is used for most internal operations)
        // * pieSize (pieRadiusFloor*2 + 1, which is used for positioning arcs on the graphics context)
        // * marginTop, marginLeft, marginRight
        // * pie edges and pie center
        final int canvasWidth = getCanvasWidth();
        final int canvasHeight = getCanvasHeight();
        // Example: on a 400 px tall canvas, widths up to 600 put labels only on the right.
        drawLabelsOnlyOnRight = ((canvasHeight * THRESHOLD_FOR_RIGHT_SIDE_LABELS) >= canvasWidth);
        vertSpaceRemaining = canvasHeight - getNextY();
        // Right-only labels size the pie from the width, with a diameter of about 57% of it.
        // Otherwise the pie is sized from the free height, with a diameter of 80% of it. The floor
        // of 1 keeps pieSize at least 3, which the divisions by pieSize rely on.
        pieRadiusFloor = Math.max(1, (int) (drawLabelsOnlyOnRight ? (canvasWidth / 3.5) : (vertSpaceRemaining / 2.5)));
        // pieSize is odd, so the center pixel is exactly pieRadiusFloor from each edge.
        pieSize = pieRadiusFloor * 2 + 1;
        // This is the angle whose arc is 2.5 px long on the rim. Example: pieSize 201 gives
        // ceil(2.5 * 360 / 631.5) = 2 degrees. Narrower slices are drawn as lines.
        minArcAngle = (int) Math.ceil(2.5d * (360d / (pieSize * Math.PI)));
        // This goes negative when a width-based radius makes the pie taller than the free space.
        marginTop = (vertSpaceRemaining - pieSize) / 2;
        marginLeft = drawLabelsOnlyOnRight ? getSmallMargin() : (canvasWidth - pieSize) / 2;
        marginRight = canvasWidth - pieSize - marginLeft;
        xPieLeftEdge = marginLeft + xPieOffset;
        xPieCenter = xPieLeftEdge + pieRadiusFloor;
        xPieRightEdge = canvasWidth - marginRight + xPieOffset;
        yPieTopEdge = getNextY() + marginTop;
        yPieCenter = yPieTopEdge + pieRadiusFloor;

        // Compute angles of slices' midpoints and record separately which slices are on the right and which are on the left
        anglesOfSliceMidpoints = new float[numSlices];
        sliceIsRightSlices = new boolean[numSlices];
        indexOfFirstRightSliceIfAny = -1;
        indexOfFirstLeftSliceIfAny = -1;
        for (int i = 0; i < numSlices; i++) {
            computeSliceProperties(i);
        }

        // If slice labels are visible, find out how many labels can fit on the left and right sides
        if (sliceLabelContrast > 0) {
            // Each label takes two text lines plus spacing, hence three label heights. Example:
            // 300 / (3 * 20) allows 5 labels per side.
            maxNumLabeledRightOrLeftSlices = vertSpaceRemaining / (getLabelHeight() * 3);
            computeLabelsToRenderOnRightOrLeft(true);
            computeLabelsToRenderOnRightOrLeft(false);
        }
    }

    private void computeSliceProperties(int sliceIndex) {
        // Compute position of slice midpoint (zero degrees = right, positive = counterclockwise)
        final int startAngle = (pieChart.getSliceStartingAngle(sliceIndex) - offsetAngle + 360) % 360;
        final int subtendedAngle = pieChart.getSliceSubtendedAngle(sliceIndex);
        float midpointAngle;
        // A full-circle slice has no meaningful midpoint, so it is treated as lying at 0°, on the
        // right.
        if (subtendedAngle >= 360) {
            midpointAngle = 0;
        } else {
            // Example: start 350, subtended 40 gives 370, which wraps to 10.
            midpointAngle = startAngle + subtendedAngle / 2f;
            if (midpointAngle >= 360) {
                midpointAngle -= 360;
            }
        }
        anglesOfSliceMidpoints[sliceIndex] = midpointAngle;

        // Record whether this slice is on the right or the left
        // The right is the positive x axis, plus or minus 90 degrees, and the left is everything else.
        final boolean isRight;
        final float distFromHorizontal;
        // 90° and 270° count as right and 180° as left. distFromHorizontal is 0 on the horizontal
        // axis of the slice's own side.
        if (midpointAngle <= 90) {
            isRight = true;
            distFromHorizontal = midpointAngle;
        } else if (midpointAngle >= 270) {
            isRight = true;
            distFromHorizontal = 360 - midpointAngle;
        } else if (midpointAngle <= 180) {
            isRight = false;
            distFromHorizontal = 180 - midpointAngle;
        } else {
            isRight = false;
            distFromHorizontal = midpointAngle - 180;
        }
        sliceIsRightSlices[sliceIndex] = isRight;

        // Keep track of which right and left slices are closest to the horizontal
        if (isRight) {
            // The comparison is strict, so on a tie the lower slice index stays the first slice.
            if ((indexOfFirstRightSliceIfAny < 0) || (distFromHorizontal < distFromHorizontalOfFirstRightSlice)) {
                indexOfFirstRightSliceIfAny = sliceIndex;
                distFromHorizontalOfFirstRightSlice = distFromHorizontal;
            }
        } else {
            if ((indexOfFirstLeftSliceIfAny < 0) || (distFromHorizontal < distFromHorizontalOfFirstLeftSlice)) {
                indexOfFirstLeftSliceIfAny = sliceIndex;
                distFromHorizontalOfFirstLeftSlice = distFromHorizontal;
            }
        }
    }

    private void renderSlice(final UaGraphicsContext graphics, final int sliceIndex, final boolean isShadow) {
        // Get start point and subtended angle of this slice
        int startAngle = (pieChart.getSliceStartingAngle(sliceIndex) - offsetAngle + 360) % 360;
        int subtendedAngle = pieChart.getSliceSubtendedAngle(sliceIndex);
        final float midpointAngle = anglesOfSliceMidpoints[sliceIndex];
        final int xPieLeft;
        final int yPieTop;

        // Only the selected slice is shifted, by radialOffsetForSelected scaled by the cosine and
        // sine of its midpoint angle.
        if (sliceIndex == selectedSliceIndex) {
            // Adjust origin by x and y offset of selected slice
            final int xOffsetForSelected = (int) (radialOffsetForSelected * Math.cos((float) DEGREES_TO_RADIANS * midpointAngle));
            final int yOffsetForSelected = -(int) (radialOffsetForSelected * Math.sin((float) DEGREES_TO_RADIANS * midpointAngle));
            xPieLeft = xPieLeftEdge + xOffsetForSelected;
            yPieTop = yPieTopEdge + yOffsetForSelected;
        } else {
            xPieLeft = xPieLeftEdge;
            yPieTop = yPieTopEdge;
        }

        // Adjust colors on render by interpolating between background and color
        int sliceColor = this.sliceColors[sliceIndex % sliceColors.length];
        int sliceGradient1 = this.sliceGradients[sliceIndex % sliceGradients.length][0];
        int sliceGradient2 = this.sliceGradients[sliceIndex % sliceGradients.length][1];
        int outlineColor = this.sliceOutlineColors[sliceIndex % sliceOutlineColors.length];
        // A contrast of 1 leaves the colors unchanged. For non-selected slices the second fade
        // below starts from the already faded colors, so the two fades compound.
        if (contrastWithBackground < 1.0f) {
            sliceColor = ChartViewUtils.computeInterpolatedColor(backgroundColor, sliceColor, contrastWithBackground);
            sliceGradient1 = ChartViewUtils.computeInterpolatedColor(backgroundColor, sliceGradient1, contrastWithBackground);
            sliceGradient2 = ChartViewUtils.computeInterpolatedColor(backgroundColor, sliceGradient2, contrastWithBackground);
            outlineColor = ChartViewUtils.computeInterpolatedColor(backgroundColor, outlineColor, contrastWithBackground);
        }

        // Also interpolate between slice color and background for non-selected slice color (so the selected slice stands out),
        // except when the current slice IS the selected slice.
        if (nonSelectedSliceContrast < 1.0f && sliceIndex != selectedSliceIndex) {
            sliceColor = ChartViewUtils.computeInterpolatedColor(backgroundColor, sliceColor, nonSelectedSliceContrast);
            sliceGradient1 = ChartViewUtils.computeInterpolatedColor(backgroundColor, sliceGradient1, nonSelectedSliceContrast);
            sliceGradient2 = ChartViewUtils.computeInterpolatedColor(backgroundColor, sliceGradient2, nonSelectedSliceContrast);
            outlineColor = ChartViewUtils.computeInterpolatedColor(backgroundColor, outlineColor, nonSelectedSliceContrast);
        }

        // Put a gap between the top and bottom halves of the pie
        if (fracOfCircleCoveredByAllSlices < 1.0f) {
            // Use the left slice closest to the horizontal, or, if there are no slices on
            // the left, slice index 0, to find the angle ("equator") that divides the pie
            // into a "northern" and a "southern" part.
            final int edgeSliceIndex = (indexOfFirstLeftSliceIfAny >= 0) ? indexOfFirstLeftSliceIfAny : 0;
            final float edgeSliceMidpointAngle = anglesOfSliceMidpoints[edgeSliceIndex];
            final int edgeSliceStartAngle = (pieChart.getSliceStartingAngle(edgeSliceIndex) - offsetAngle + 360) % 360;
            // The equator is the boundary of the nearest left slice that lies closest to 180°, so
            // that slice stays wholly in one half.
            final int equatorLeft =
                    (edgeSliceMidpointAngle <= 180)
                    ? (edgeSliceStartAngle + pieChart.getSliceSubtendedAngle(edgeSliceIndex))
                    : edgeSliceStartAngle;
            // A non-positive boundary falls back to 180, which keeps the northern division away
            // from zero.
            final int equator = (equatorLeft <= 0) ? 180 : equatorLeft % 360;

            // Compute the factors by which the northern and southern parts
            // will need to be scaled.
            final float northScaleFactor =
                    1.0f - ratioOfGapToMaxGap
                         + (ratioOfGapToMaxGap * (fracOfCircleCoveredByAllSlices * 180f / equator));
            final float southScaleFactor =
                    1.0f - ratioOfGapToMaxGap
                         + (ratioOfGapToMaxGap * (fracOfCircleCoveredByAllSlices * 180f / (360 - equator)));

           // Transform each slice's angle start and end into the angle start and end on the adjusted, disconnected pie chart
            final int adjustedStartAngle;
            final int adjustedSubtendedAngle;

            // The slice wraps past 0°. Its end is scaled as northern and its start is measured
            // back from 360 as southern. Example: start 350, subtended 20, both factors 0.5: end
            // 10 becomes 5, start becomes 355, subtended (5 - 355 + 360) % 360 = 10.
            if ((startAngle + subtendedAngle) > 360) {
                // The slice spans the zero angle. Normalize the value of its end to 0-360.
                final int endAngle = (startAngle + subtendedAngle) % 360;
                // The end is scaled with the northern factor (rounded up), the start with the southern factor
                final int adjustedEndAngle = (int) Math.ceil(endAngle * northScaleFactor);
                final int adjustedNorthwestAngle = 360 - (int) ((360 - startAngle) * southScaleFactor);
                adjustedSubtendedAngle = (adjustedEndAngle - adjustedNorthwestAngle + 360) % 360;
                adjustedStartAngle = adjustedNorthwestAngle;
            } else if (midpointAngle <= equator) {
                adjustedSubtendedAngle = (int) Math.ceil(subtendedAngle * northScaleFactor);
                adjustedStartAngle = (int) (startAngle * northScaleFactor);
            } else {
                adjustedSubtendedAngle = (int) Math.ceil(subtendedAngle * southScaleFactor);
                // Normalize slice end to value between 0 and 360
                final int endAngle = (startAngle + subtendedAngle) % 360;
                // Scale the distance of the end from 360 degrees
                final int rightAngleOfEndAngle = 360 - (int) ((360 - endAngle) * southScaleFactor);
                // Transform from the adjusted end to the start of a slice with the
                // given (adjusted) subtended angle
                adjustedStartAngle = (rightAngleOfEndAngle - adjustedSubtendedAngle + 360) % 360;
            }

            // Make the adjustments
            subtendedAngle = adjustedSubtendedAngle;
            startAngle = adjustedStartAngle;
        }

        // Slices narrower than minArcAngle are drawn as three rays instead of a filled arc.
        if (subtendedAngle >= minArcAngle) {
            // Slice is big enough to render as a filled arc

            // Compute heights of slice top and slice bottom for the gradient
            final int angleOfTop = getAngleOfArcTop(startAngle, subtendedAngle);
            final int angleOfBottom = getAngleOfArcBottom(startAngle, subtendedAngle);
            final int ySliceTop = yPieCenter - (int) (pieRadiusFloor * Math.sin(angleOfTop * DEGREES_TO_RADIANS));
            final int ySliceBottom = yPieCenter - (int) (pieRadiusFloor * Math.sin(angleOfBottom * DEGREES_TO_RADIANS));

            if (isShadow) {
                // Draw the shadow slightly below the slice
                final int shadowSize = (pieSize / PIE_SHADOW_RATIO);
                graphics.setColor(COLOR__SHADOW);
                graphics.fillArc(xPieLeft, yPieTop + shadowSize, pieSize, pieSize, startAngle, subtendedAngle);
            } else {
                // Paint slice
                graphics.setColor(sliceColor);
                graphics.setLinearGradient(xPieLeft, ySliceTop, xPieLeft, ySliceBottom, sliceGradient1, sliceGradient2);
                graphics.fillArc(xPieLeft, yPieTop, pieSize, pieSize, startAngle, subtendedAngle);
                // Draw a border around the slice arc
                graphics.setColor(outlineColor);
                graphics.drawArc(xPieLeft, yPieTop, pieSize, pieSize, startAngle, subtendedAngle);
            }
        } else if (subtendedAngle >= 0) {
            // When slice is too small to be rendered as a filled arc, render it as lines instead

            // Generate three points: the two endpoints and a point that's along the arc half way
            // between the two endpoints
            for (int i = 0; i < 3; i++) {
                int degreesToLineEndpoint = startAngle;
                switch (i) {
                    case 0:
                        degreesToLineEndpoint = startAngle;
                        break;
                    case 1:
                        degreesToLineEndpoint = (startAngle + subtendedAngle / 2) % 360;
                        break;
                    case 2:
                        degreesToLineEndpoint = (startAngle + subtendedAngle) % 360;
                        break;
                }

                final double radiansToLineEndpoint = degreesToLineEndpoint * (float) DEGREES_TO_RADIANS;
                // The extra 0.5 on the radius reaches the outermost rim pixel, and the trailing
                // 0.5 rounds to the nearest pixel.
                final int xSliceEdgePoint = pieRadiusFloor + xPieLeft + (int) (((double) pieRadiusFloor + 0.5d) * Math.cos(radiansToLineEndpoint) + 0.5d);
                final int ySliceEdgePoint = yPieCenter - (int) (((double) pieRadiusFloor + 0.5d) * Math.sin(radiansToLineEndpoint) + 0.5d);

                graphics.setColor(sliceColor);
                graphics.drawLine(pieRadiusFloor + xPieLeft, yPieCenter, xSliceEdgePoint, ySliceEdgePoint);
            }
        }
        // If the subtendedAngle is negative, nothing is rendered
    }

    /**
     * Returns 90 when the arc contains it. Otherwise it returns the endpoint nearer to 90, or 0
     * when that endpoint lies in the lower half, which puts the top at the pie center, the wedge's
     * apex. Full circles return 90.
     */
    private int getAngleOfArcTop(final int startAngle, final int subtendedAngle) {
        // Find the angle in the arc that is closest to 90 degrees and use it as the x-value for getting the y-value of the top of the rectangle
        int angleOfArcTop = 90;
        if (subtendedAngle < 360) {
            int endAngle = startAngle + subtendedAngle;
            if (endAngle >= 360) {
                endAngle -= 360;
            }
            if (startAngle <= 90 && endAngle >= 90) {
                // top is in this range; set angle to 90 and keep going
            } else if (endAngle < startAngle && endAngle >= 90) {
                // top is in this range; set angle to 90 and keep going
            } else {
                // Top is outside of this range
                // Determine which endpoint is closer to the top
                final int startAngleDist;
                if (startAngle <= 270) {
                    if (startAngle >= 90) {
                        startAngleDist = startAngle - 90;
                    } else {
                        startAngleDist = 90 - startAngle;
                    }
                } else {
                    // Angles above 270 are measured through 360. Example: 300 is 150 from 90.
                    startAngleDist = 450 - startAngle;
                }
                final int endAngleDist;
                if (endAngle <= 270) {
                    if (endAngle >= 90) {
                        endAngleDist = endAngle - 90;
                    } else {
                        endAngleDist = 90 - endAngle;
                    }
                } else {
                    endAngleDist = 450 - endAngle;
                }
                // On a tie the end angle is used.
                if (startAngleDist < endAngleDist) {
                    angleOfArcTop = startAngle;
                } else {
                    angleOfArcTop = endAngle;
                }
                // If the top of the arc is on the lower half, set the angle of the top to zero
                if (angleOfArcTop >= 180) {
                    angleOfArcTop = 0;
                }
            }
        }
        return angleOfArcTop;
    }

    /**
     * Returns 270 when the arc contains it. Otherwise it returns the endpoint nearer to 270, or 0
     * when that endpoint lies in the upper half, which puts the bottom at the pie center.
     */
    private int getAngleOfArcBottom(final int startAngle, final int subtendedAngle) {
        // Find the angle in the arc that is closest to 270 degrees and use it as the x-value for getting the y-value of the bottom of the rectangle
        int angleOfArcBottom = 270;
        if (subtendedAngle < 360) {
            final int endAngle = startAngle + subtendedAngle;
            if (startAngle <= 270 && endAngle >= 270) {
                // Bottom is in this range; set angle to 270 degrees and keep going
            } else {
                // Bottom is outside of the range
                final int cleanedUpEndAngle = (endAngle >= 360) ? endAngle - 360 : endAngle;
                // Determine which point is closer to the bottom
                final int startAngleDist;
                if (startAngle >= 270) {
                    startAngleDist = startAngle - 270;
                } else if (startAngle <= 90) {
                    startAngleDist = startAngle + 90;
                } else {
                    startAngleDist = 270 - startAngle;
                }
                final int endAngleDist;
                if (cleanedUpEndAngle >= 270) {
                    endAngleDist = cleanedUpEndAngle - 270;
                } else if (cleanedUpEndAngle <= 90) {
                    endAngleDist = cleanedUpEndAngle + 90;
                } else {
                    endAngleDist = 270 - cleanedUpEndAngle;
                }
                if (startAngleDist < endAngleDist) {
                    angleOfArcBottom = startAngle;
                } else {
                    angleOfArcBottom = cleanedUpEndAngle;
                }
                // If the bottom of the arc is on the upper half, set the angle of the bottom to zero
                if (angleOfArcBottom <= 180) {
                    angleOfArcBottom = 0;
                }
            }
        }
        return angleOfArcBottom;
    }

    /**
     * Records which slices on the right or left of the pie get labels, how many,
     * and in which order the labels are drawn.
     */
    private void computeLabelsToRenderOnRightOrLeft(final boolean isRight) {
        // With right-only labels, the left list is emptied so that hit testing and drawing skip
        // it.
        if (drawLabelsOnlyOnRight && !isRight) {
            numLabeledLeftSlices = 0;
            indicesOfLabeledLeftSlices = new int[0];
            return;
        }

        // Store the indices of the slices to be labeled in any order
        final int[] indicesOfLabeledSlices = new int[numSlices];
        int numLabeledSlices = 0;

        // For each slice to be labeled, store its position relative to the slice closest to the horizontal
        final int[] positionRelToFirstSlice = new int[numSlices];

        // Count the labeled slices found moving clockwise (positive positions) and
        // counter-clockwise (negative positions) from the slice closest to the horizontal
        int numClockwiseSlices = 0;
        int numCounterClockwiseSlices = 0;

        // Find first slice on right or left
        final int indexOfFirstSliceIfAny = isRight ? indexOfFirstRightSliceIfAny : indexOfFirstLeftSliceIfAny;
        if (indexOfFirstSliceIfAny >= 0) {
            indicesOfLabeledSlices[numLabeledSlices] = indexOfFirstSliceIfAny;
            positionRelToFirstSlice[numLabeledSlices] = 0;
            numLabeledSlices++;

            // Step clockwise and counter-clockwise until we reach a slice that's not on the same side, run out of
            // slices or reach the maximum number of labels
            int mostClockwiseSoFar = indexOfFirstSliceIfAny;
            int mostCounterClockwiseSoFar = indexOfFirstSliceIfAny;

            for (; ; ) {
                int nextClockwiseIfAny = (mostClockwiseSoFar - 1 + numSlices) % numSlices;
                // Checking against the opposite frontier stops the two walks from listing the same
                // slice twice when they wrap around and meet.
                if (nextClockwiseIfAny != mostCounterClockwiseSoFar && sliceIsRightSlices[nextClockwiseIfAny] == isRight && numLabeledSlices < maxNumLabeledRightOrLeftSlices) {
                    indicesOfLabeledSlices[numLabeledSlices] = nextClockwiseIfAny;
                    numClockwiseSlices++;
                    positionRelToFirstSlice[numLabeledSlices] = numClockwiseSlices;
                    numLabeledSlices++;
                    mostClockwiseSoFar = nextClockwiseIfAny;
                } else {
                    nextClockwiseIfAny = -1;
                }

                int nextCounterClockwiseIfAny = (mostCounterClockwiseSoFar + 1) % numSlices;
                if (nextCounterClockwiseIfAny != mostClockwiseSoFar && sliceIsRightSlices[nextCounterClockwiseIfAny] == isRight && numLabeledSlices < maxNumLabeledRightOrLeftSlices) {
                    indicesOfLabeledSlices[numLabeledSlices] = nextCounterClockwiseIfAny;
                    numCounterClockwiseSlices++;
                    positionRelToFirstSlice[numLabeledSlices] = -numCounterClockwiseSlices;
                    numLabeledSlices++;
                    mostCounterClockwiseSoFar = nextCounterClockwiseIfAny;
                } else {
                    nextCounterClockwiseIfAny = -1;
                }

                // The loop ends only when neither direction added a slice in a round. Each added
                // slice is a new index, so it runs at most numSlices rounds.
                if (nextClockwiseIfAny < 0 && nextCounterClockwiseIfAny < 0) {
                    break;
                }
            }
        }

        // Sort the labeled slices from top to bottom
        final int[] sortedIndicesOfLabeledSlices = new int[numLabeledSlices];
        // Counter-clockwise positions lie higher on the right side, so shifting by
        // numCounterClockwiseSlices orders them top to bottom. Example: positions -2, -1, 0, 1 map
        // to rows 0..3.
        if (isRight) {
            for (int i = 0; i < numLabeledSlices; i++) {
                final int newIndex = positionRelToFirstSlice[i] + numCounterClockwiseSlices;
                sortedIndicesOfLabeledSlices[newIndex] = indicesOfLabeledSlices[i];
            }
            numLabeledRightSlices = numLabeledSlices;
            indicesOfLabeledRightSlices = sortedIndicesOfLabeledSlices;
        } else {
            // On the left, counter-clockwise runs downward, so the same ordering is reversed.
            for (int i = 0; i < numLabeledSlices; i++) {
                final int newIndex = numLabeledSlices - 1 - (positionRelToFirstSlice[i] + numCounterClockwiseSlices);
                sortedIndicesOfLabeledSlices[newIndex] = indicesOfLabeledSlices[i];
            }
            numLabeledLeftSlices = numLabeledSlices;
            indicesOfLabeledLeftSlices = sortedIndicesOfLabeledSlices;
        }
    }

    /**
     * Adjusts labels vertical position to avoid overlap, but draws connecting line from radii
     * of label slice midpoint if label is within range to do so without creating too wide a gap.
     */
    private void renderRightOrLeftLabels(final UaGraphicsContext graphics, final UaLlUiPlatform.Font labelFont, final UaLlUiPlatform.Font valueFont, final boolean isRight) {
        final int screenWidth = getCanvasWidth();
        final int labelHeight = getLabelHeight();
        final int tinyMargin = getTinyMargin();
        final int smallMargin = getSmallMargin();

        final int numLabels;
        final int[] indicesOfLabeledSlices;
        if (isRight) {
            numLabels = numLabeledRightSlices;
            indicesOfLabeledSlices = indicesOfLabeledRightSlices;
        } else {
            numLabels = numLabeledLeftSlices;
            indicesOfLabeledSlices = indicesOfLabeledLeftSlices;
        }

        if (numLabels <= 0) {
            return;
        }

        final int minLabelMargin = smallMargin * 2;
        int yLabelPrev = getNextY();

        final int labelToPieDist = smallMargin * 3 + tinyMargin * 2;
        // The connector starts tinyMargin outside the rim and bends smallMargin further out.
        final double radialConnectionPieEndRadius = pieRadiusFloor + 0.5d + tinyMargin;
        final double radialConnectionLabelEndRadius = radialConnectionPieEndRadius + smallMargin;
        final int[] connectionXPts = new int[3];
        final int[] connectionYPts = new int[3];

        for (int i = 0; i < numLabels; i++) {
            final int sliceIndex = indicesOfLabeledSlices[i];

            final String dimValueLabel = pieChart.getSliceDimValueLabel(sliceIndex);
            final String valueLabel = pieChart.getSliceValueLabel(sliceIndex);
            final int labelWidth = Math.max(labelFont.getTextWidth(dimValueLabel), valueFont.getTextWidth(valueLabel));

            final double midpointAngle = anglesOfSliceMidpoints[sliceIndex];
            final double midpointRadians = midpointAngle * (float) DEGREES_TO_RADIANS;
            final double cosMidpoint = Math.cos(midpointRadians);
            final double sinMidpoint = Math.sin(midpointRadians);
            final int xRadialConnectionLabelEnd = xPieCenter + (int) (cosMidpoint * radialConnectionLabelEndRadius + 0.5d);
            final int yRadialConnectionLabelEnd = yPieCenter - (int) (sinMidpoint * radialConnectionLabelEndRadius + 0.5d);
            final int xRadialConnectionPieEnd = xPieCenter + (int) (cosMidpoint * radialConnectionPieEndRadius + 0.5d);
            final int yRadialConnectionPieEnd = yPieCenter - (int) (sinMidpoint * radialConnectionPieEndRadius + 0.5d);

            // Default x-position for ideal line: just outside pie
            int xConnectionLabelEnd = isRight ? Math.max(xRadialConnectionLabelEnd, xPieRightEdge + labelToPieDist + tinyMargin) : (xPieLeftEdge - labelToPieDist);
            // Displace x-position outward by distance that slice is displaced to indicate selection
            final int xSelectionOffset = (sliceIndex == selectedSliceIndex) ? ((int) (radialOffsetForSelected * cosMidpoint)) : 0;
            // Place the label next to the end of the connection line, moving it back on screen if it doesn't fit
            int xLabel = xConnectionLabelEnd + xSelectionOffset + (isRight ? tinyMargin : -tinyMargin);
            int xLabelEnd = xLabel + (isRight ? labelWidth : -labelWidth);
            // This moves the label back on screen when it would run off the left edge or past the
            // right margin.
            if ((isRight ? xLabel : xLabelEnd) < smallMargin) {
                // Push connection point far enough to the right to leave room for the label
                xConnectionLabelEnd = Math.min(xRadialConnectionLabelEnd, smallMargin + labelWidth + tinyMargin);
                xLabel = xConnectionLabelEnd + xSelectionOffset - tinyMargin;
            } else if (xLabelEnd + smallMargin > screenWidth) {
                // Push connection point far enough to the left to leave room for the label
                xConnectionLabelEnd = Math.max(xRadialConnectionLabelEnd, Math.max(xPieRightEdge + smallMargin, screenWidth - smallMargin - labelWidth - tinyMargin - xSelectionOffset));
                xLabel = xConnectionLabelEnd + xSelectionOffset + tinyMargin;
            }

            // Default y-position for ideal line: vertically centered on the end of the connection line
            int yLabel =
                    ((xConnectionLabelEnd == xRadialConnectionLabelEnd) ? yRadialConnectionLabelEnd : (yRadialConnectionPieEnd - (int) (pieRadiusFloor * sinMidpoint * 0.5d)))
                            - (labelHeight / 2 );
            if (yLabel - yLabelPrev < minLabelMargin) {
                // Label hits a higher label; move it downward
                yLabel = (i == 0) ? yLabelPrev : (yLabelPrev + minLabelMargin);
            }

            // Only draw the label if it ends above the bottom edge of free space
            final int yLabelBottom = yLabel + (labelHeight * 2);
            final int yConnectionLabelEnd = yLabel + (labelHeight / 2 );
            // Only x is shifted for the selected slice, and the same shift is applied to all three
            // points.
            connectionXPts[0] = xConnectionLabelEnd + xSelectionOffset;
            connectionXPts[1] = xRadialConnectionLabelEnd + xSelectionOffset;
            connectionXPts[2] = xRadialConnectionPieEnd + xSelectionOffset;
            connectionYPts[0] = yConnectionLabelEnd;
            connectionYPts[1] = yRadialConnectionLabelEnd;
            connectionYPts[2] = yRadialConnectionPieEnd;
            if (yLabelBottom < getNextY() + vertSpaceRemaining) {
                int connectionColor = (sliceIndex == selectedSliceIndex) ? COLOR__PIE_LABEL_CONNECTION_SELECTED : COLOR__PIE_LABEL_CONNECTION;
                int labelColor = (sliceIndex == selectedSliceIndex) ? COLOR__PIE_LABEL_SELECTED : COLOR__PIE_LABEL;
                final int valueColor = (sliceIndex == selectedSliceIndex) ? COLOR__PIE_VALUE_LABEL_SELECTED : COLOR__PIE_VALUE_LABEL;

                if (sliceLabelContrast < 1.0f) {
                    connectionColor = ChartViewUtils.computeInterpolatedColor(backgroundColor, connectionColor, sliceLabelContrast);
                    labelColor = ChartViewUtils.computeInterpolatedColor(backgroundColor, labelColor, sliceLabelContrast);
                }

                graphics.setColor(connectionColor);
                graphics.drawPathOutline(connectionXPts, connectionYPts, false);
                graphics.setFont(labelFont);
                graphics.setColor(labelColor);

                drawLabelWithMargin(graphics, labelFont, labelColor, dimValueLabel, xLabel, yLabel, isRight, screenWidth, smallMargin);
                drawLabelWithMargin(graphics, valueFont, valueColor, valueLabel, xLabel, yLabel + labelHeight, isRight, screenWidth, smallMargin);
            }
            // A label that is not drawn still advances the position for the next label.
            yLabelPrev = yLabelBottom;
        }
    }

    private void drawLabelWithMargin(final UaGraphicsContext graphics, final UaLlUiPlatform.Font labelFont, final int labelColor, final String label, final int xLabel, final int yLabel, final boolean isRight, final int screenWidth, final int margin) {
        graphics.setFont(labelFont);
        graphics.setColor(labelColor);
        // Right labels grow rightward from xLabel, and left labels end at xLabel.
        if (isRight) {
            graphics.drawText(label, xLabel, yLabel, graphics.getLowLevelUiPlatform().getTextAnchorTopLeft());
        } else {
            graphics.drawText(label, xLabel, yLabel, graphics.getLowLevelUiPlatform().getTextAnchorTopRight());
        }
    }
}
