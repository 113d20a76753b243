/*
 * Handles focus and selection for a table body. When focus is lost, it clears both the highlighted
 * row and the focused row and invalidates the strip each one occupied so that it is repainted. It
 * always accepts focus, does nothing on selection, supplies no scroll positions, and turns
 * horizontal navigation into horizontal scrolling of the rows' scroll pane.
 */
package com.raltelin.up.ua.common.widget.hl;

import com.raltelin.up.ua.common.widget.hl.TableUaHlWidget.TableOnScreenComponent;
import com.raltelin.up.ua.common.widget.hl.TableUaHlWidget.TableOnScreenComponent.Rows;
import com.raltelin.up.ua.common.widget.ml.UaMlInputUtils;

    class TableUaHlWidget$5 implements UaMlInputUtils.FocusAndSelectionHandler {
        
        TableUaHlWidget$5(TableOnScreenComponent.Rows tableBody ){
            rows=tableBody;
        }
        
        /*
         * (non-Javadoc)
         * @see
         * com.raltelin.up.ua.common.widget.ml.UaMlInputUtils.FocusAndSelectionHandler
         * #onFocus(boolean, boolean)
         */
        public void onFocus(final boolean hasFocus, final boolean followUp) {

            // Gaining focus changes nothing here; only focus loss resets the row state.
            if (!hasFocus) {
                // Every row has the same height, so row i starts at y equal to i times the height.
                // For example, row 3 with a height of 20 is repainted from y 60 over 20 pixels,
                // across the full row width.
                final int rowHeight = TableUaHlWidget.getRowHeight(TableOnScreenComponent.getTableWidget(Rows
                    .getTableOnScreenComponent(rows)));
                int y;

                // Clear highlighting
                final int highlightRow = Rows
                    .getHighlightRow(rows);
                // The old index is read before it is reset, and the reset happens before
                // invalidation so that the repaint no longer shows the highlight.
                Rows.setHighlightRow(rows, -1);
                y = highlightRow * rowHeight;
                // A negative index means no row was highlighted, so there is no area to
                // invalidate.
                if (highlightRow >= 0) {
                    Rows.getScrollPane(rows).invalidate(
                        0,
                        y,
                        Rows.getRowWidth(rows),
                        rowHeight);
                }

                // Clear focus highlighting
                final int focusRow = Rows.getFocusRow(rows);
                Rows.setFocusRow(rows, -1);
                y = focusRow * rowHeight;
                // Same rule as for the highlight: nothing is repainted when there was no focused
                // row.
                if (focusRow >= 0) {
                    Rows.getScrollPane(rows).invalidate(
                        0,
                        y,
                        Rows.getRowWidth(rows),
                        rowHeight);
                }
            }
        }
        
        public boolean acceptsFocus() {
            return true;
    }
        
        public void onSelection() {
            // no-op
    }
        
        public int[] getScrollPostionsIfAny(final int viewPortHeight) {
            // Null means the handler offers no scroll stops.
            return null;
        }

        public int navigateHorizontally(final int horizontalNavigationAmount) {
            // Only the horizontal offset changes. For example, scrollX 40 with an amount of -16
            // moves it to 24 and leaves scrollY as it is.
            Rows.getScrollPane(rows).setScrollOffset(
                Rows.getScrollPane(rows).getScrollX() + horizontalNavigationAmount,
                Rows.getScrollPane(rows).getScrollY());
            return 0;
    }
        private final TableOnScreenComponent.Rows rows;
    }
