/*
 * Supplies column layout constraints for one row width. The width is fixed at construction, while
 * column separation and text widths are forwarded to the table layout of the table reached through
 * the headers.
 */
package com.raltelin.up.ua.common.widget.hl;

import com.raltelin.up.ua.common.widget.hl.TableUaHlWidget.TableOnScreenComponent;
import com.raltelin.up.ua.common.widget.hl.TableUaHlWidget.TableOnScreenComponent.HeaderFrame;
import com.raltelin.up.ua.common.widget.hl.TableUaHlWidget.TableOnScreenComponent.HeaderFrame.Headers;
import com.raltelin.up.ua.common.widget.table.UaTableColLayoutConstraintSet;

/**
 * Layout constraints for the table's columns.
 */

    class TableUaHlWidget$4 implements UaTableColLayoutConstraintSet {
        private final int width;
        

        TableUaHlWidget$4(TableOnScreenComponent.HeaderFrame.Headers curHeaders, int curWidth){
            headers=curHeaders;
            width=curWidth;
        }

        /**
         * Returns the width given at construction, even if the table is later resized.
         */
        public int getRowWidth() {

            return width;
        }

        /**
         * Follows the chain from headers to header frame to table on-screen component to table
         * widget on every call, so the result reflects the table's current layout.
         */
        public int getColumnSeparation() {

            return TableUaHlWidget.getTableLayout(
                TableOnScreenComponent.getTableWidget(HeaderFrame.getTableOnScreenComponent(Headers
                    .getHeaderFrame(headers)))).getColumnSeparation();
        }

        /**
         * Header text is measured by the table layout, which can differ from cell text
         * measurement.
         */
        public int getColumnHeaderTextWidth(final String text) {

            return TableUaHlWidget.getTableLayout(
                TableOnScreenComponent.getTableWidget(HeaderFrame.getTableOnScreenComponent(Headers
                    .getHeaderFrame(headers)))).getColumnHeaderTextWidth(text);
        }

        /**
         * The link flag is passed through so that the table layout can measure link cells
         * differently from plain ones.
         */
        public int getCellTextWidth(final String text,
                final boolean isValidLink) {

            return TableUaHlWidget.getTableLayout(
                TableOnScreenComponent.getTableWidget(HeaderFrame.getTableOnScreenComponent(Headers
                    .getHeaderFrame(headers)))).getCellTextWidth(text,
                isValidLink);
        }

        private final TableOnScreenComponent.HeaderFrame.Headers headers;
    }
