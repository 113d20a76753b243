package com.raltelin.up.ua.common.widget.table;

import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform;
import com.raltelin.up.ua.common.widget.theme.UaMultiLineText;
import com.raltelin.up.ua.common.widget.theme.UaThemeAttrs;

/**
 * Holds statistics about the contents of a table, such as the longest row values in it.
 */
public final class TableContentStatistics {
	private final UaThemeAttrs.ForFont.Provider fontProvider;
	private final UaThemeAttrs.ForFont.Provider headerFontProvider;

	/**
	 * Longest and second longest cell widths of each column, updated as cell values are added.
	 */
	private final int[] longestCellNativeLength;
	private final int[] secondLongestCellNativeLength;
	
	/**
	 * Final longest and 2nd longest values of each column, set when the headers are accounted for.
	 * This accounts for the headers when comparing against the previously computed longest cell
	 * lengths, since a header could be longer than the existing longest row value.
	 */
	private final int[] longestNativeLength;
	private final int[] secondLongestNativeLength;

	/**
	 * Column header values, saved so that accurate metrics about their length can be computed
	 * later.
	 */
	private final String[] headerText;

	/**
	 * numCols sizes every array. Each col argument must lie in [0, numCols).
	 */
	public TableContentStatistics(int numCols, UaThemeAttrs.ForFont.Provider fontProvider,
																		UaThemeAttrs.ForFont.Provider headerFontProvider) {
		if(fontProvider == null || headerFontProvider == null) {
			throw new IllegalArgumentException();
		}
		this.fontProvider = fontProvider;
		this.headerFontProvider = headerFontProvider;
		this.longestCellNativeLength = new int[numCols];
		this.secondLongestCellNativeLength = new int[numCols];
		this.longestNativeLength = new int[numCols];
		this.secondLongestNativeLength = new int[numCols];
		this.headerText = new String[numCols];
	}

	public int getNumColumns() {
		return longestCellNativeLength.length;
	}

	/**
	 * The longest values in each column. Computed after
	 * {@link #adjustStatisticsForHeaders adjustStatisticsForHeaders} is called.
	 */
	public final int[] getLongestNativeLength() {
		return longestNativeLength;
	}

	/**
	 * The second longest values in each column. Computed after
	 * {@link #adjustStatisticsForHeaders adjustStatisticsForHeaders} is called.
	 */
	public final int[] getSecondLongestNativeLength() {
		return secondLongestNativeLength;
	}

	/**
	 * The header is only stored here. Its width is measured later with the header font, in
	 * adjustStatisticsForHeaders.
	 */
	public final void addHeaderValue(String value, int col) {
		headerText[col] = value;
	}

	public final void adjustStatisticsForHeaders(int totalWidth, int maxWrap, int columnSeparatorWidth, int tablePaddingWidth,
			TableColumnSelection columnSelection) {
		// Get header widths, without accounting for what the longest row values are.
		int[] headerLength = new int[getNumColumns()];
		UaLlUiPlatform.Font font = headerFontProvider.getAttrs().getFont();
		int width = 0;
		// Only the displayed columns are visited: index 0 is the first column, and every further index
		// is mapped through the column selection to the table column it shows.
		int numCols = columnSelection.getNumDisplayedColumns() + 1; // Adds the first column, which is always shown.
		for (int i = 0; i < numCols; i++) {
			int col;
			if (i==0) {
				col = 0;
			} else {
				// Selection indices skip the first column, e.g. selection indices 1 and 4 visit
				// cols 2 and 5 after col 0.
				col = columnSelection.getDisplayedColumnIndex(i-1) + 1;
			}
			// Keep track of the length since we need it again later, and it's possible it won't change.
			headerLength[col] = headerText[col] == null ? 0 : font.getTextWidth(headerText[col]);
			// Account for padding if it's the first or last column.
			if (i==0) {
				// E.g. padding 10 and separator 2 add 8 to the first column and 10 to the last.
				// With a single displayed column, only the first-column amount is added.
				headerLength[col] += (tablePaddingWidth - columnSeparatorWidth);
			} else if (i==numCols-1) {
				headerLength[col] += tablePaddingWidth;	
			}
			// A column is as wide as the larger of its header and its longest cell.
			width += Math.max(headerLength[col], longestCellNativeLength[col]);
		}

		// If the width is too large, try wrapping the headers to reduce the width. Stop as soon as the table is small enough, or
		// when we can go no further. If we get to the end and it's still too big, we won't care.
		if (width > totalWidth) {
			UaMultiLineText multiLine = new UaMultiLineText(headerFontProvider, true, false);
			// Tries 2 to maxWrap lines, recomputing the whole width on each pass. A maxWrap below
			// 2 means no wrapping is tried.
			for (int wrap=2; wrap<=maxWrap && width>totalWidth; ++wrap) {
				width = 0;
				for (int i = 0; i < numCols; i++) {
					int col;
					if (i==0) {
						col = 0;
					} else {
						col = columnSelection.getDisplayedColumnIndex(i-1) + 1;
					}
					// If the new header can be made smaller, do it. Otherwise, leave the header length as it was before.
					if (headerLength[col] > longestCellNativeLength[col]) {
						headerLength[col] = multiLine.getRequiredWidthForNumLines(headerText[col], wrap);
						// Account for padding if it's the first or last column.
						if (i==0) {
							headerLength[col] += (tablePaddingWidth - columnSeparatorWidth);
						} else if (i==numCols-1) {
							headerLength[col] += tablePaddingWidth;	
						}
					}
					width += Math.max(headerLength[col], longestCellNativeLength[col]);
				}
			}
		}

		// At this point, headerLength[n] is the final maximum width of every column, whether or not headers are wrapped.
		// Start reading the table statistics from the previously cached longest and second to longest.
		System.arraycopy(longestCellNativeLength, 0, longestNativeLength, 0, longestCellNativeLength.length);
		System.arraycopy(secondLongestCellNativeLength, 0, secondLongestNativeLength, 0, secondLongestCellNativeLength.length);

		// Now compare the header length to every saved longest length. If we find a header column that is longer than what is considered
		// longest of its column, we have to handle that.
		for (int i = 0; i < numCols; i++) {
			int col;
			if (i==0) {
				col = 0;
			} else {
				col = columnSelection.getDisplayedColumnIndex(i-1) + 1;
			}
			int length = headerLength[col];
			if (length > longestNativeLength[col]) {
				// The new header is longer than longest, which means the longest value is now the second longest. This only works because
				// longest and second longest are always calculated, and because there is no deletion.
				secondLongestNativeLength[col] = longestNativeLength[col];
				longestNativeLength[col] = length;
			} else if (length > secondLongestNativeLength[col]) {
				secondLongestNativeLength[col] = length;
			}
		}
	}
	
	/**
	 * A null value counts as width 0. E.g. widths 5, 9, 7, 9 leave longest 9 and second longest 9.
	 */
	public final void addCellValue(String value, int col) {
    int length = value != null ?
        fontProvider.getAttrs().getFont().getTextWidth(value) : 0;
    if( length > longestCellNativeLength[col] ) {
    	secondLongestCellNativeLength[col] = longestCellNativeLength[col];
    	longestCellNativeLength[col] = length;
    } else if( length > secondLongestCellNativeLength[col] ) {
      // new second longest value
    	secondLongestCellNativeLength[col] = length;
    }
	}
}
