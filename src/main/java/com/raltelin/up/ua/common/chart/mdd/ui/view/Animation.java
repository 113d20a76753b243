/*
 * Base for chart animations drawn frame by frame. The owning view calls paintAndRedrawOrTerminate
 * on each paint, and the subclass's paint draws one frame and reports whether more frames are
 * needed. The base then either asks the Context for another redraw or notifies the optional
 * completion listener. Subclasses reach the host view only through the helpers below, which
 * forward to the Context.
 */
package com.raltelin.up.ua.common.chart.mdd.ui.view;

import com.raltelin.up.ua.common.chart.mdd.ui.model.MddNonBadChartScreenModel;
import com.raltelin.up.ua.common.platform.llui.UaGraphicsContext;

abstract class Animation {
	interface CompletionListener {
		void animationCompleted();
	}

	public interface Context {
		void redraw();
		long getLastPaintTime();
		AbstractChartRenderer.ParamsProvider getChartRendererParamsProvider();
		int computeFixedDimsHeight(final MddNonBadChartScreenModel screenModel);
		void setNextY(final int nextY);
	}

	private final CompletionListener listenerIfAny;
	private final Context context;

	private boolean isCancelled;

	/**
	 * The context is required, but the listener may be null, in which case completion is simply
	 * not reported.
	 */
	public Animation(final CompletionListener listenerIfAny, final Context animationContext) {
		if (animationContext == null) {
			throw new IllegalArgumentException();
		}
		this.context = animationContext;
		this.listenerIfAny = listenerIfAny;
	}

	/**
	 * A frame whose paint returns true schedules the next redraw; the first frame returning false
	 * stops the loop and reports completion if a listener was given.
	 */
	public final void paintAndRedrawOrTerminate(final UaGraphicsContext graphics) {
		final boolean shouldRedraw = paint(graphics);
		if (shouldRedraw) {
			this.context.redraw();
		} else {
			if (this.listenerIfAny != null) {
				this.listenerIfAny.animationCompleted();
			}
		}
	}

	/**
	 * @return true -> should redraw. false should not redraw
	 */
	protected abstract boolean paint(final UaGraphicsContext graphics);

	protected final boolean getIsCancelled() {
		return this.isCancelled;
	}

	protected final long getLastPaintTime() {
		return this.context.getLastPaintTime();
	}

	protected final AbstractChartRenderer.ParamsProvider getChartRendererParamsProvider() {
		return this.context.getChartRendererParamsProvider();
	}

	int computeFixedDimsHeight(final MddNonBadChartScreenModel screenModel) {
		return this.context.computeFixedDimsHeight(screenModel);
	}

	protected final void setNextY(final int nextY) {
		this.context.setNextY(nextY);
	}
}
