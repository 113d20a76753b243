package com.raltelin.up.ua.common.chart.mdd.ui.view;

import com.raltelin.up.ua.common.chart.mdd.ui.model.MddBarChartScreenModel;
import com.raltelin.up.ua.common.platform.llui.UaInputMechanism;

/**
 * Touch on a bar chart: a tap on a bar set selects it, a tap on the selected one drills down;
 * dragging scrolls the bars (a little past either end), and on release they slide on by inertia,
 * or spring back when dragged past an end.
 */
final class BarChartTouchInteractionHandler {

	interface Controls {
		BarChartScrollState getChartScrollState(MddBarChartScreenModel barChartScreen);

		Animation.Context getAnimationContext();

		void setChartAnimation(MddBarChartScreenModel barChartScreen, Animation animationIfAny);

		void redraw();
	}

	private static final int DRAG_THRESHOLD = 8;

	private final MddBarChartScreenModel barChart;
	private final BarChartRenderer barChartRenderer;
	private final Controls controls;

	private boolean isDown;
	private boolean isDragging;
	private int downX;
	private int downScrollPosition;
	private int lastX;
	private long lastTime;
	private float velocity;

	public BarChartTouchInteractionHandler(final MddBarChartScreenModel barChart, final BarChartRenderer barChartRenderer, final Controls controls) {
		if (barChart == null || barChartRenderer == null || controls == null) {
			throw new IllegalArgumentException();
		}
		this.barChart = barChart;
		this.barChartRenderer = barChartRenderer;
		this.controls = controls;
	}

	public void handleTouchEvent(final int eventType, final int x, final int y, final long eventTime,
			final ChartPointerNavigationHandler.SelectionListener selectionListener) {
		final BarChartScrollState scrollState = controls.getChartScrollState(barChart);
		switch (eventType) {
		case UaInputMechanism.TOUCH__DOWN:
			isDown = true;
			isDragging = false;
			downX = x;
			lastX = x;
			lastTime = eventTime;
			downScrollPosition = barChartRenderer.getScrollPosition();
			velocity = 0f;
			break;
		case UaInputMechanism.TOUCH__MOVE:
			if (isDown) {
				if (!isDragging && Math.abs(x - downX) >= DRAG_THRESHOLD) {
					isDragging = true;
					controls.setChartAnimation(barChart, null);
				}
				if (isDragging) {
					if (eventTime > lastTime) {
						velocity = (x - lastX) * 1000f / (eventTime - lastTime);
					}
					lastX = x;
					lastTime = eventTime;
					final int overscroll = barChartRenderer.getWidthBarSetPlusSeparation() / 2;
					final int max = barChartRenderer.getLastRenderStateIfAny().getMaxScrollPosition();
					final int position = Math.max(-overscroll, Math.min(max + overscroll, downScrollPosition - (x - downX)));
					scrollState.setScrollPosition(position);
					controls.redraw();
				}
			}
			break;
		case UaInputMechanism.TOUCH__UP:
		case UaInputMechanism.TOUCH__CANCEL:
			if (isDragging) {
				release(scrollState);
			}
			isDown = false;
			isDragging = false;
			break;
		case UaInputMechanism.TOUCH__TAP:
			final int index = barChartRenderer.getAbscissaDimValueIndexAtPointIfAny(x, y);
			if (index >= 0) {
				if (index == barChart.getSelectedAbscissaDimValueIndex()) {
					selectionListener.handleSelection();
				} else {
					barChart.setSelectedAbscissaDimValueIndexWithTransition(eventTime, index);
				}
			}
			break;
		default:
			break;
		}
	}

	private void release(final BarChartScrollState scrollState) {
		final int position = scrollState.getScrollPosition();
		final int max = barChartRenderer.getLastRenderStateIfAny().getMaxScrollPosition();
		final Animation.CompletionListener whenDone = new Animation.CompletionListener() {
			public void animationCompleted() {
				scrollState.setScrollPosition(barChartRenderer.getScrollPosition());
				controls.setChartAnimation(barChart, null);
			}
		};
		final Animation animation = (position < 0 || position > max)
			? (Animation) new BarChartSpringBounceAimation(barChart, barChartRenderer, whenDone, controls.getAnimationContext(), position, max)
			: new BarChartInertialSlideAimation(barChart, barChartRenderer, whenDone, controls.getAnimationContext(), position, max, velocity);
		controls.setChartAnimation(barChart, animation);
	}
}
