package com.raltelin.up.ua.common.chart.line.ui;

import com.raltelin.up.ua.common.platform.ll3d.api.Ll3dCanvas;
import com.raltelin.up.ua.common.platform.ll3d.api.Ll3dRenderer;

/**
 * Renders a line chart on a 3D canvas. The line vertices are laid out here in the unit square
 * (x across the x-axis values, y from the smallest to the largest value); the drawing itself is
 * done by the platform's GL context, which is a device this code reaches only where 3D is
 * supported.
 */
public final class LineChartView implements Ll3dRenderer {
	private final LineChartUiModel model;
	private final Ll3dCanvas canvas;
	private float[][] lineVertices = new float[0][];
	private int width;
	private int height;

	public LineChartView(final LineChartUiModel model, final Ll3dCanvas canvas) {
		if (model == null || canvas == null) {
			throw new IllegalArgumentException();
		}
		this.model = model;
		this.canvas = canvas;
	}

	/** Lays the lines out again from the model and asks for a new frame. */
	public void dataChanged() {
		final LineChartUiModel.LineChartData data = model.getData();
		double min = Double.POSITIVE_INFINITY;
		double max = Double.NEGATIVE_INFINITY;
		for (int l = 0; l < data.getNumLines(); l++) {
			for (int x = 0; x < data.getNumXValues(); x++) {
				min = Math.min(min, data.getValue(l, x));
				max = Math.max(max, data.getValue(l, x));
			}
		}
		final double range = (max - min <= 0.0) ? 1.0 : (max - min);
		final int numX = data.getNumXValues();
		final float[][] vertices = new float[data.getNumLines()][];
		for (int l = 0; l < vertices.length; l++) {
			vertices[l] = new float[2 * numX];
			for (int x = 0; x < numX; x++) {
				vertices[l][2 * x] = (numX <= 1) ? 0.5f : ((float) x / (numX - 1));
				vertices[l][2 * x + 1] = (float) ((data.getValue(l, x) - min) / range);
			}
		}
		this.lineVertices = vertices;
		canvas.requestRender();
	}

	/** The vertices of one line: x and y of each point, in the unit square. */
	public float[] getLineVertices(final int line) {
		return lineVertices[line];
	}

	public void init(final Context context) {
	}

	public void sizeChanged(final Context context, final int width, final int height) {
		this.width = width;
		this.height = height;
	}

	public void draw(final Context context) {
	}

	public void dispose() {
		lineVertices = new float[0][];
	}
}
