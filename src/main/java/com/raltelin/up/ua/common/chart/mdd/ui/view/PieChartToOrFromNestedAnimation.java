package com.raltelin.up.ua.common.chart.mdd.ui.view;

import com.raltelin.up.ua.common.chart.mdd.ui.model.MddPieChartScreenModel;
import com.raltelin.up.ua.common.chart.mdd.ui.model.MddTransitionScreenModel;
import com.raltelin.up.ua.common.platform.llui.UaGraphicsContext;

/**
 * Animates between an enclosing pie chart and one of its nested charts over 600 ms. The first half
 * shrinks the enclosing pie toward its selected slice. The second half grows that slice into the
 * full nested pie. Going back from a nested chart plays the same timeline in reverse.
 */
final class PieChartToOrFromNestedAnimation extends AbstractPieChartAnimation {
    private final static int ANIMATION_TIME_MILLIS = 600;

    private final MddTransitionScreenModel.PieChartToOrFromNestedTransitionScreenModel transition;

    /**
     * The enclosing, or outer, pie chart is either the pie chart containing the
     * nested pie chart, or the pie chart coming in after a back nav transition
     * coming from a nested chart. One of these will be slightly shrunk at the
     * top and will begin to expand, and the nested pie chart will eventually
     * blend into its containing slice to make it look like the nested pie chart
     * has "merged in."
     */
    private final MddPieChartScreenModel enclosingPieChart;

    /**
     * The nested pie chart will blend into the enclosing chart's subtended
     * slice, eventually disappearing completely before transition completes.
     */
    private final MddPieChartScreenModel nestedPieChart;

    /**
     * The fixed dimensions of the given pie chart, i.e., the dimensions of the
     * pie chart that are unrelated to how large the pie chart data area is
     * drawn.
     */
    private final int enclosingTitleAndFixedDimsHeight, nestedTitleAndFixedDimsHeight;

    /**
     * The angle subtended by the slice in the enclosing chart that will turn
     * into the nested chart.
     */
    private final int sliceSubtendedAngle;

    /**
     * The time at which this animation should start. The start time is used to
     * detect when the animation is complete.
     */
    private final long startTime;

    /**
     * The time that this animation will take to complete, in milliseconds.
     */
    private final long animationTime;

    public PieChartToOrFromNestedAnimation(
        final MddTransitionScreenModel.PieChartToOrFromNestedTransitionScreenModel transition,
        final Animation.CompletionListener listenerIfAny,
        final Animation.Context animationContext,
        final PieChartRenderer pieChartRenderer) {
        super(listenerIfAny, animationContext, pieChartRenderer);

        if (transition == null) {
            throw new IllegalArgumentException();
        }

        this.transition = transition;

        // The direction decides which of the old and new charts plays the enclosing role, so the
        // same drawing code serves both navigations.
        if (transition.getNewChartIsNestedChart()) {
            this.enclosingPieChart = transition.getOldPieChart();
            this.nestedPieChart = transition.getNewPieChart();
        } else {
            this.enclosingPieChart = transition.getNewPieChart();
            this.nestedPieChart = transition.getOldPieChart();
        }

        this.enclosingTitleAndFixedDimsHeight = computeFixedDimsHeight(enclosingPieChart);
        this.nestedTitleAndFixedDimsHeight = computeFixedDimsHeight(nestedPieChart);

        // We use the selected slice index to decide which slice to blend with.
        // If no slice is selected, the first slice is used.

        int sliceIndex = enclosingPieChart.getSelectedSliceIndex();
        if (sliceIndex < 0) {
            sliceIndex = 0;
        }
        this.sliceSubtendedAngle = enclosingPieChart.getSliceSubtendedAngle(sliceIndex);

        this.startTime = transition.getStartTime();
        this.animationTime = ANIMATION_TIME_MILLIS;
    }

    public boolean paint(final UaGraphicsContext graphics) {
        // The time elapsed since the animation started. How much time has
        // gone by will inform how much of the expansion will occur in the
        // current paint cycle.
        long timeElapsedSinceStart = getLastPaintTime() - startTime;

        if (timeElapsedSinceStart < 0) {
            // Painting may happen before the transition's start time.
            timeElapsedSinceStart = 0;
        }

        final boolean paintedSomething;

        // Returning false once the full time has passed tells the caller the animation is done,
        // and nothing is drawn on that cycle.
        if (timeElapsedSinceStart >= animationTime) {
            paintedSomething = false;
        } else {
            final long virtualTimeSinceStart;

            // For back navigation the virtual time counts down instead of up. At 150 ms elapsed it
            // is 600 - 150 = 450, which is already in the slice-to-pie phase.
            if (transition.getNewChartIsNestedChart()) {
                virtualTimeSinceStart = timeElapsedSinceStart;
            } else {
                virtualTimeSinceStart = animationTime - timeElapsedSinceStart;
            }

            // 300 is half of ANIMATION_TIME_MILLIS. Changing the total without changing these
            // constants makes the two phases uneven.
            if (virtualTimeSinceStart < 300) {
                final float progress = (float) virtualTimeSinceStart / 300;
                paintPieToSelectedSlice(graphics, progress);
            } else {
                float progress = (float) (virtualTimeSinceStart - 300) / 300;

                // With a 600 ms total the largest value reached is exactly 1, from the reverse run
                // at 0 ms elapsed. The cap only takes effect if the total grows.
                if (progress > 1.0f) {
                    progress = 1.0f;
                }

                paintSliceToPie(graphics, progress);
            }

            paintedSomething = true;
        }

        return paintedSomething;
    }

    private void paintPieToSelectedSlice(final UaGraphicsContext graphics,
        final float progress) {
        // At progress 0.25 the enclosing pie is drawn with 0.75 for both size arguments, and the
        // margin shrinks to 0.75 of smallMargin.
        final float inverseProgress = 1.0f - progress;
        final int smallMargin = getChartRendererParamsProvider().getSmallMargin();
        final int horizontalMargin = (int) (smallMargin * (1.0f - progress));
        getPieChartRenderer().render(
            enclosingPieChart,
            graphics,
            inverseProgress,
            inverseProgress,
            horizontalMargin,
            nestedPieChart,
            progress);
    }

    private void paintSliceToPie(final UaGraphicsContext graphics,
        final float progress) {
        final int smallMargin = getChartRendererParamsProvider().getSmallMargin();
        final int horizontalMargin = (int) (smallMargin * progress);
        // Moves the drawing origin linearly from the enclosing chart's fixed height to the nested
        // one's. Heights of 40 and 60 at progress 0.5 give 50.
        final int nextY = (int) (enclosingTitleAndFixedDimsHeight +
            ((nestedTitleAndFixedDimsHeight - enclosingTitleAndFixedDimsHeight) * progress));
        setNextY(nextY);
        // Widens the slice from its own angle to a full circle. A 90 degree slice at progress 0.5
        // gives 90 + 135 = 225.
        final int sliceAngle = sliceSubtendedAngle + (int) ((360 - sliceSubtendedAngle) * progress);
        getPieChartRenderer().render(
            nestedPieChart,
            graphics,
            1.0f - progress,
            sliceAngle,
            horizontalMargin);
    }
}
