package com.raltelin.up.ua.common.chart.mdd.ui.view;

import com.raltelin.up.ua.common.chart.UaChartNavUiModel;
import com.raltelin.up.ua.common.chart.mdd.ui.model.MddBarChartScreenModel;
import com.raltelin.up.ua.common.chart.mdd.ui.model.MddLineChartScreenModel;
import com.raltelin.up.ua.common.chart.mdd.ui.model.MddPieChartScreenModel;
import com.raltelin.up.ua.common.platform.llui.UaInputMechanism;

/**
 * Hands the last touch or mouse event to the interaction handler of the chart shown (held in its
 * view state). Mouse events are taken as the matching touch events, a click as a tap.
 */
final class ChartPointerNavigationHandler implements UaChartNavUiModel.ScreenModelVisitor {

	/** Told when the user picks the selected slice or bar again (to drill down). */
	public interface SelectionListener {
		void handleSelection();
	}

	private final PieChartRenderer pieChartRenderer;
	private final BarChartRenderer barChartRenderer;
	private final SelectionListener selectionListener;

	private int eventType = -1;
	private int x;
	private int y;
	private long eventTime;

	public ChartPointerNavigationHandler(final PieChartRenderer pieChartRenderer, final BarChartRenderer barChartRenderer,
			final SelectionListener selectionListener) {
		if (pieChartRenderer == null || barChartRenderer == null || selectionListener == null) {
			throw new IllegalArgumentException();
		}
		this.pieChartRenderer = pieChartRenderer;
		this.barChartRenderer = barChartRenderer;
		this.selectionListener = selectionListener;
	}

	public void processTouchEvent(final int touchEventType, final int x, final int y, final long eventTime) {
		this.eventType = touchEventType;
		this.x = x;
		this.y = y;
		this.eventTime = eventTime;
	}

	public void processMouseEvent(final int mouseEventType, final int x, final int y, final long eventTime) {
		final int touchEventType;
		switch (mouseEventType) {
		case UaInputMechanism.MOUSE__DOWN:
			touchEventType = UaInputMechanism.TOUCH__DOWN;
			break;
		case UaInputMechanism.MOUSE__UP:
			touchEventType = UaInputMechanism.TOUCH__UP;
			break;
		case UaInputMechanism.MOUSE__MOVE:
			touchEventType = UaInputMechanism.TOUCH__MOVE;
			break;
		case UaInputMechanism.MOUSE__CLICK:
			touchEventType = UaInputMechanism.TOUCH__TAP;
			break;
		case UaInputMechanism.MOUSE__CANCEL:
			touchEventType = UaInputMechanism.TOUCH__CANCEL;
			break;
		default:
			touchEventType = -1;
			break;
		}
		processTouchEvent(touchEventType, x, y, eventTime);
	}

	public void visit(final MddPieChartScreenModel pieChart) {
		final Object viewState = pieChart.getViewStateObjIfAny();
		if (eventType >= 0 && viewState instanceof MddChartNavView.PieChartViewState) {
			((MddChartNavView.PieChartViewState) viewState).getInteractionHandler()
				.handleTouchEvent(eventType, x, y, eventTime, selectionListener);
		}
	}

	public void visit(final MddBarChartScreenModel barChart) {
		final Object viewState = barChart.getViewStateObjIfAny();
		if (eventType >= 0 && viewState instanceof MddChartNavView.BarChartViewState) {
			((MddChartNavView.BarChartViewState) viewState).getInteractionHandler()
				.handleTouchEvent(eventType, x, y, eventTime, selectionListener);
		}
	}

	public void visit(final MddLineChartScreenModel lineChart) {
	}

	public void visit(final UaChartNavUiModel.BadChartScreenModel badChartScreenModel) {
		if (eventType == UaInputMechanism.TOUCH__TAP) {
			selectionListener.handleSelection();
		}
	}

	public void visit(final UaChartNavUiModel.TransitionScreenModel transitionScreenModel) {
	}
}
