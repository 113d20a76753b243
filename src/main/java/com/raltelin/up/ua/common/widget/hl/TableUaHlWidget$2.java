/*
 * A menu action that moves one column header through a sort cycle. If the column is unsorted or
 * another column is sorted, it becomes sorted ascending; if this column is sorted, a true
 * direction switches it to descending, and a false direction clears the sort. sortIfAny is the
 * sort passed in at construction and is not read again later.
 */
package com.raltelin.up.ua.common.widget.hl;

import com.raltelin.up.ua.common.action.AbstractUpUaAction;
import com.raltelin.up.ua.common.widget.hl.TableUaHlWidget.TableOnScreenComponent;
import com.raltelin.up.ua.common.widget.hl.TableUaHlWidget.TableOnScreenComponent.HeaderFrame.Headers.Header;
import com.raltelin.up.ua.common.widget.table.UaTableModel;

/**
 * Represents a menu action that affects sort order
 */

    class TableUaHlWidget$2 extends AbstractUpUaAction  {

        private final TableOnScreenComponent.HeaderFrame.Headers.Header header;

        TableUaHlWidget$2(final TableOnScreenComponent.HeaderFrame.Headers.Header curHeader, String defaultName, final UaTableModel.Sort sort) {
            super(defaultName);
            header=curHeader;
            sortIfAny=sort;
        }

        private final UaTableModel.Sort sortIfAny;

        public void execute() {
            // A null sort, or a sort on a different column, leads to the ascending branch below.
            if (sortIfAny != null
                && sortIfAny.getColumnIndex() == Header
                    .getColumnIndex(header)) {
                if (sortIfAny.getDirection()) {
                    Header.setSortAscending(header, false);
                }
                else {
                    Header.clearSort(header);
                }
            }
            else {
                Header.setSortAscending(header, true);
            }
        }
    }
