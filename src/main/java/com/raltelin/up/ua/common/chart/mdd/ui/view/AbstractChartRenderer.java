package com.raltelin.up.ua.common.chart.mdd.ui.view;

import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform;

/**
 * Base of the chart renderers: the canvas size, fonts and margins they lay out with come from the
 * view that owns the canvas.
 */
abstract class AbstractChartRenderer {

	/** Sizes, fonts and margins of the chart canvas, and the top of the space left for the chart. */
	public interface ParamsProvider {
		int getCanvasWidth();

		int getCanvasHeight();

		int getUsableCanvasWidth();

		int getLabelHeight();

		UaLlUiPlatform.Font getMediumLabelFont();

		UaLlUiPlatform.Font getSmallLabelFont();

		UaLlUiPlatform.Font getTinyLabelFont();

		int getTinyMargin();

		int getSmallMargin();

		int getMediumMargin();

		int getNextY();
	}

	/** Told when a renderer has drawn a whole chart. */
	public interface RenderListener {
		void chartRendered();
	}

	private final ParamsProvider paramsProvider;
	private RenderListener renderListenerIfAny;

	protected AbstractChartRenderer(final ParamsProvider paramsProvider) {
		if (paramsProvider == null) {
			throw new IllegalArgumentException();
		}
		this.paramsProvider = paramsProvider;
	}

	public final void setRenderListener(final RenderListener renderListenerIfAny) {
		this.renderListenerIfAny = renderListenerIfAny;
	}

	protected final void fireChartRendered() {
		if (renderListenerIfAny != null) {
			renderListenerIfAny.chartRendered();
		}
	}

	protected final int getCanvasWidth() {
		return paramsProvider.getCanvasWidth();
	}

	protected final int getCanvasHeight() {
		return paramsProvider.getCanvasHeight();
	}

	protected final int getUsableCanvasWidth() {
		return paramsProvider.getUsableCanvasWidth();
	}

	protected final int getLabelHeight() {
		return paramsProvider.getLabelHeight();
	}

	protected final UaLlUiPlatform.Font getMediumLabelFont() {
		return paramsProvider.getMediumLabelFont();
	}

	protected final UaLlUiPlatform.Font getSmallLabelFont() {
		return paramsProvider.getSmallLabelFont();
	}

	protected final UaLlUiPlatform.Font getTinyLabelFont() {
		return paramsProvider.getTinyLabelFont();
	}

	protected final int getTinyMargin() {
		return paramsProvider.getTinyMargin();
	}

	protected final int getSmallMargin() {
		return paramsProvider.getSmallMargin();
	}

	protected final int getMediumMargin() {
		return paramsProvider.getMediumMargin();
	}

	protected final int getNextY() {
		return paramsProvider.getNextY();
	}
}
