/*
 * Scrolls a bar chart after a fling by moving the scroll position under constant deceleration from
 * its starting point. Each frame is rendered through the BarChartRenderer until the motion dies
 * out or reaches either end of the scroll range.
 */
package com.raltelin.up.ua.common.chart.mdd.ui.view;

import com.raltelin.up.ua.common.chart.mdd.ui.model.MddBarChartScreenModel;
import com.raltelin.up.ua.common.platform.llui.UaGraphicsContext;

/**
 * Bar chart animation for inertial slide
 *
 */
final class BarChartInertialSlideAimation extends Animation {
	private static final float DECELERATION = 150;
	private final BarChartRenderer renderer;
	private final MddBarChartScreenModel screenModel;
	private final float decleration;
	private final float initialVelocity;
	private final int initialScrollPosition;
	private final int maxScrollPos;
	private final long startTime = System.currentTimeMillis();

	public BarChartInertialSlideAimation(
			final MddBarChartScreenModel screenModel, final BarChartRenderer barChartRenderer,
			final CompletionListener listenerIfAny, final Context animationContext,
			final int initialScrollPos, final int maxScrollPos, final float initialVelocity) {
		super(listenerIfAny, animationContext);
		this.renderer = barChartRenderer;
		this.screenModel = screenModel;
		this.initialScrollPosition = initialScrollPos;
		this.maxScrollPos = maxScrollPos;
		this.initialVelocity = initialVelocity;
		// The deceleration always has the opposite sign to the initial velocity, so speed shrinks
		// toward zero in either direction.
		this.decleration = initialVelocity > 0 ? -DECELERATION : DECELERATION; 
	}

	@Override
	protected boolean paint(final UaGraphicsContext graphics) {
		final float diffT = (System.currentTimeMillis() - this.startTime) / 1000.0f;
		// Positive velocity lowers the position: with velocity 300 and decleration -150, after 1 s
		// the position is initial - 300 + 75, which is 225 less than the start.
		int curPos = (int)(this.initialScrollPosition - (this.initialVelocity * diffT) - (diffT * diffT * this.decleration / 2));
		if (curPos < 0) {
			curPos = 0;
		} else if (curPos > this.maxScrollPos) {
			curPos = this.maxScrollPos;
		}
		this.renderer.render(this.screenModel, graphics, curPos);

		final float newVelocity = this.initialVelocity + (this.decleration * diffT);
		// The animation continues only while speed exceeds 2, the position is strictly inside the
		// range and the velocity has kept its sign. With velocity 300 the sign flips at 2 s.
		return Math.abs(newVelocity) > 2 && curPos > 0 && curPos < this.maxScrollPos
				&& (this.initialVelocity > 0 && newVelocity > 0 || this.initialVelocity < 0 && newVelocity < 0);
	}
}
