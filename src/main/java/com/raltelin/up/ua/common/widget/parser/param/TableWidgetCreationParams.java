/*
 * Parses a table element into column metadata for a table widget: the optional selected-rows field
 * path, then for each column child its header, numeric field path and an optional cell filter
 * chosen by its format attribute. The three per-column arrays are filled in the same loop, so one
 * index names the same column in all of them. The superclass constructor runs first and sets the
 * number of displayed columns, which decides here whether the first header is left out of the
 * selectable headers.
 */
package com.raltelin.up.ua.common.widget.parser.param;

import com.raltelin.up.ua.UpsUaXmlNamespace;
import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.action.RowDetailsAction;
import com.raltelin.up.ua.common.util.ObjectUtil;
import com.raltelin.up.ua.common.util.UaTextFilter;
import com.raltelin.up.ua.common.util.XmlUtil;
import com.raltelin.up.ua.common.widget.hl.ContainerUaHlWidget;
import com.raltelin.up.ua.common.widget.parser.DateValueFilter;
import com.raltelin.up.ua.common.widget.parser.FrameWidgetAdapter;
import com.raltelin.up.ua.common.xml.parser.Document;

import java.util.Vector;

public final class TableWidgetCreationParams extends TabularWidgetCreationParams {
	private final ServerDependentWidgetCreationOptions serverDependentOptions;
	private final FrameWidgetAdapter frameController;
	private final int selectedRowsFieldPath;
	private final String columnHeaders[];
	private final int columnFieldPaths[];
	private final UaTextFilter cellValueFilters[];
	/**
	 * All headers when there are no columns or when every column fits the displayed maximum;
	 * otherwise a copy without the first header. For example, with 5 columns and a maximum of 3
	 * displayed, headers 1 to 4 remain selectable.
	 */
	private final String selectableHeaders[];
	
	public TableWidgetCreationParams(Document document, int elementId,
													Action.Context actionContext,
													RowDetailsAction.ControlsFromApp controlsForRowDetailsAction,
													FrameWidgetAdapter enclosingFrame,
													ContainerUaHlWidget parentContainer,
													ServerDependentWidgetCreationOptions serverDependentOptions) {
		super(document, elementId, actionContext, controlsForRowDetailsAction, parentContainer);
		
		if (document == null || actionContext == null || controlsForRowDetailsAction == null ||
						enclosingFrame == null || parentContainer == null ||
						serverDependentOptions == null) {
			throw new IllegalArgumentException();
		}
		
		this.serverDependentOptions = serverDependentOptions;

		// initialize supporting pieces
		frameController = enclosingFrame;
		
		// get columns
		String selectedRowFieldPathAttrValue = document.getAttributeValue(
											elementId,
											UpsUaXmlNamespace.INDEX_ATTR_TABLE_SELECTED_ROWS_FIELD_PATH);
		// Stays -1 when the attribute is absent; a value that is not a number makes
		// Integer.parseInt throw NumberFormatException out of the constructor.
		selectedRowsFieldPath = selectedRowFieldPathAttrValue != null ?
										Integer.parseInt(selectedRowFieldPathAttrValue) : -1;
		int colsElementId = XmlUtil.getFirstChildElement(document, elementId, "columns");
		Vector columns = XmlUtil.getChildElements(document, colsElementId, "column");
		int totalNumCols = columns.size();
		columnHeaders = new String[totalNumCols];
		columnFieldPaths = new int[totalNumCols];
		cellValueFilters = new UaTextFilter[totalNumCols];
		for(int i = 0; i < columnHeaders.length; i++) {
			Integer headerId = (Integer)columns.elementAt(i);
			int nodeId = headerId.intValue();
			columnHeaders[i] = ObjectUtil.emptyForNull(
									document.getAttributeValue(nodeId,
																					UpsUaXmlNamespace.INDEX_ATTR_COLUMN_NAME));
			// The field-path attribute has no default: if it is absent or not a number,
			// Integer.parseInt throws and the table params cannot be built.
			columnFieldPaths[i] =
							Integer.parseInt(document.getAttributeValue(nodeId,
																									UpsUaXmlNamespace.IA__COLUMN_FIELD_PATH));
			// Get filter based on column format attribute.
			cellValueFilters[i] =
				getCellValueFilterFromColumFormat(document.getAttributeValue(nodeId,
													UpsUaXmlNamespace.IA_COLUMN_FORMAT));
		}
		
		// trim headers to appropriate number of columns
		selectableHeaders = totalNumCols == 0 || totalNumCols == getMaxNumDisplayedColumns() ? columnHeaders :
												filterFirstValue(columnHeaders);		
	}
	
	// WidgetSpec methods
	////////////////////////////////////////////////////////////////////////////////////////////
	public int getColumnFieldPathId(int columnIndex) {
		// Indices follow the order of the column elements; an index outside 0 to
		// getTotalNumColumns() minus 1 throws ArrayIndexOutOfBoundsException.
		return columnFieldPaths[columnIndex];
	}
	
	public int[] getColumnFieldPaths() {
		return columnFieldPaths;
	}
	
	public String[] getColumnHeaders() {
		return columnHeaders;
	}
	
	public int getTotalNumColumns() {
		return columnHeaders.length;
	}
	
	public int getSelectedRowsFieldPath() {
		return selectedRowsFieldPath;
	}
	
	public String getFrameTypeId() {
		return frameController.getFrameTypeId();
	}

	public String[] getSelectableHeaders() {
		return selectableHeaders;
	}
	
	/**
	 * Null when the column had no format attribute or one other than boolean, date or time,
	 * meaning the cell text is used unfiltered.
	 */
	public UaTextFilter getFilterForColumn(int column) {
		return cellValueFilters[column];
	}

	/**
	 * @param columnFormat format attribute value from table's column description. 
	 * @return {@link UaTextFilter} instance to filter value in the column cell. 
	 */
	private UaTextFilter getCellValueFilterFromColumFormat(String columnFormat) {
		// A null format leaves the filter null; boolean maps to a Yes/No filter, and date or time
		// to a DateValueFilter whose time-zone handling comes from the server-dependent options.
		UaTextFilter filter = null;
		if (columnFormat != null) {
			if (columnFormat.equals("boolean")) {
				filter = new BooleanUaTextFilter();
			} else {
				boolean isDateFormat = columnFormat.equals(
												"date");
				boolean isTimeFormat = columnFormat.equals(
												"time");
				if (isDateFormat || isTimeFormat) {
					// 0 selects the date part, 1 the time part
					int i = isDateFormat ?
										0 :
										1;
					filter = DateValueFilter.create(
												serverDependentOptions.
													getTimestampIncludesTimeZone(), i);
				}
			}
		}
		return filter;
	}

	private String[] filterFirstValue(String[] original) {
		// Precondition: original has at least one element, since an empty array would give a
		// length of -1 and a NegativeArraySizeException; the constructor keeps all headers when
		// there are no columns.
		String[] result = new String[original.length - 1];
		System.arraycopy(original, 1, result, 0, result.length);
		return result;
	}
	
	private static final class BooleanUaTextFilter implements UaTextFilter {
		private BooleanUaTextFilter() {
		}
		
		public String filterValue(String cellValue) {
			// Only the exact string "true" becomes Yes; null, "TRUE" or any other text becomes No.
			return "true".equals(cellValue) ?
					"Yes" : "No";
		}
	}
}
