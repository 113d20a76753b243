/*
 * Springs a bar chart back after it was dragged past an end. It eases the scroll position from
 * where the drag stopped to 0 or to maxScrollPos over a fixed 0.9 s, rendering each frame.
 */
package com.raltelin.up.ua.common.chart.mdd.ui.view;

import com.raltelin.up.ua.common.chart.mdd.ui.model.MddBarChartScreenModel;
import com.raltelin.up.ua.common.platform.llui.UaGraphicsContext;

// bar chart animation for bounce effect on both ends of the content when dragged past them
final class BarChartSpringBounceAimation extends Animation {
	private final static float BOUNCE_TIME = 0.9f;

	private final BarChartRenderer renderer;
	private final MddBarChartScreenModel screenModel;
	private final int initialPosition;
	private final int maxScrollPos;
	private final long startTime = System.currentTimeMillis();

	public BarChartSpringBounceAimation(
			final MddBarChartScreenModel screenModel, final BarChartRenderer barChartRenderer,
			final CompletionListener listenerIfAny, final Context animationContext,
			final int initialScrollPos, final int maxScrollPos) {
		super(listenerIfAny, animationContext);
		this.renderer = barChartRenderer;
		this.screenModel = screenModel;
		this.initialPosition = initialScrollPos;
		this.maxScrollPos = maxScrollPos;
	}

	@Override
	protected boolean paint(final UaGraphicsContext graphics) {
		// calculate remaining time of BOUNCE_TIME in seconds
		final long curTime = System.currentTimeMillis();
		float remainingTime = BOUNCE_TIME - (curTime - this.startTime) / 1000.0f;
		if (remainingTime < 0.0f) {
			remainingTime = 0.0f;
		}

		// ease back from initialPosition toward maxScrollPos or 0
		final float factor = remainingTime * remainingTime / (BOUNCE_TIME * BOUNCE_TIME);
		final int curPos = (int)(this.initialPosition > this.maxScrollPos
				? this.maxScrollPos + (this.initialPosition - this.maxScrollPos) * factor
				: this.initialPosition * factor);
		this.renderer.render(this.screenModel, graphics, curPos);
		// The frame drawn at zero remaining time lands exactly on the end, and returning false
		// then finishes the animation.
		return remainingTime != 0.0; 
	}
}
