/*
 * Listens for a selection in an enum widget and makes the header's column show the data source
 * chosen there. The selected index is used directly as a position in availDataSources.
 */
package com.raltelin.up.ua.common.widget.hl;

import com.raltelin.up.ua.common.widget.hl.TableUaHlWidget.TableOnScreenComponent;
import com.raltelin.up.ua.common.widget.hl.TableUaHlWidget.TableOnScreenComponent.HeaderFrame;
import com.raltelin.up.ua.common.widget.hl.TableUaHlWidget.TableOnScreenComponent.HeaderFrame.Headers;
import com.raltelin.up.ua.common.widget.hl.TableUaHlWidget.TableOnScreenComponent.HeaderFrame.Headers.Header;
import com.raltelin.up.ua.common.widget.ml.EnumUaMlWidget;
import com.raltelin.up.ua.common.widget.table.UaTableModel;

/**
 * Handles a request to change the type of data displayed in a column.
 */

class TableUaHlWidget$3 implements EnumUaMlWidget.SelectionChangeListener {
    private final UaTableModel.ColDataSource[] availDataSources;
    

    TableUaHlWidget$3(TableOnScreenComponent.HeaderFrame.Headers.Header curHeader, final UaTableModel.ColDataSource[] dataSources){
        header=curHeader;
        availDataSources=dataSources;
    }
    
        private final Header header;

        public void handleSelection(final int index) {
            // Indexes outside the array, including negative ones, are ignored, so the column data
            // stays as it was.
            if (index >= 0 && index < availDataSources.length) {
                // Walks from the header through its headers, header frame, table on-screen
                // component and table widget to reach the table model, then sets the data source
                // for this header's column index.
                TableUaHlWidget.getTableModel(TableOnScreenComponent.getTableWidget(HeaderFrame.getTableOnScreenComponent(Headers
                    .getHeaderFrame(Header.getHeaders(header)))))
                    .setColData(Header.getColumnIndex(header),
                        availDataSources[index]);
            }
        }
    }
