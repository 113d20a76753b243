package com.raltelin.up.ua.common.chart;

/**
 * Colours shared by the chart renderers. Colours are 0xAARRGGBB ints. The palettes are indexed by
 * the number of distinct colours wanted: row n holds n colours (row 0 is empty).
 */
public final class ChartViewUtils {
	private ChartViewUtils() {
	}

	/** Base colours, in the order the palettes take them. */
	private static final int[] BASE_COLORS = {
		0xff3d7fc1, 0xffe8862e, 0xff5aa845, 0xffd2453c, 0xff8c67b5,
		0xff8b5a4a, 0xffd877bc, 0xff7f7f7f, 0xffbcbd3a, 0xff3cbfcc
	};

	public static final int[][] COLOR__DIM_VALUE_FILLSS = createPalettes(0f);
	public static final int[][] COLOR__DIM_VALUE_OUTLINESS = createPalettes(0.35f);
	/** For each palette colour two gradient end colours: lighter and darker. */
	public static final int[][][] COLOR__DIM_VALUE_GRADIENTSSS = createGradientPalettes();

	/**
	 * Blends two colours channel by channel, alpha included: ratio 0 gives the first, 1 the second.
	 */
	public static int computeInterpolatedColor(final int fromColor, final int toColor, final float ratio) {
		int result = 0;
		for (int shift = 0; shift <= 24; shift += 8) {
			final int from = (fromColor >>> shift) & 0xff;
			final int to = (toColor >>> shift) & 0xff;
			final int channel = Math.max(0, Math.min(255, Math.round(from + (to - from) * ratio)));
			result |= channel << shift;
		}
		return result;
	}

	/** The colour with its alpha replaced; alpha 0 (transparent) to 1 (opaque). */
	public static int getColorWithAlpha(final int color, final float alpha) {
		final int a = Math.max(0, Math.min(255, Math.round(alpha * 255f)));
		return (a << 24) | (color & 0x00ffffff);
	}

	private static int[][] createPalettes(final float darkening) {
		final int[][] palettes = new int[BASE_COLORS.length + 1][];
		for (int n = 0; n < palettes.length; n++) {
			palettes[n] = new int[n];
			for (int i = 0; i < n; i++) {
				palettes[n][i] = computeInterpolatedColor(BASE_COLORS[i], 0xff000000, darkening);
			}
		}
		return palettes;
	}

	private static int[][][] createGradientPalettes() {
		final int[][][] palettes = new int[BASE_COLORS.length + 1][][];
		for (int n = 0; n < palettes.length; n++) {
			palettes[n] = new int[n][];
			for (int i = 0; i < n; i++) {
				palettes[n][i] = new int[] {
					computeInterpolatedColor(BASE_COLORS[i], 0xffffffff, 0.3f),
					computeInterpolatedColor(BASE_COLORS[i], 0xff000000, 0.15f)
				};
			}
		}
		return palettes;
	}
}
