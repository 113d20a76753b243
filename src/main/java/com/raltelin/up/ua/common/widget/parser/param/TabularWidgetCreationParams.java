/*
 * Shared base for tabular widget params that, at construction, settles how many columns can be
 * displayed, picks the action for opening a row's details and builds the provider of actions for
 * table rows. The displayed-column count is the device limit, lowered to the table's own column
 * count when a columns element exists. Subclasses such as the table params read that count
 * afterwards through getMaxNumDisplayedColumns.
 */
package com.raltelin.up.ua.common.widget.parser.param;

import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.action.ActionFactory;
import com.raltelin.up.ua.common.action.IxnFrameUpUaAction;
import com.raltelin.up.ua.common.action.RowDetailsAction;
import com.raltelin.up.ua.common.platform.Device;
import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.util.XmlUtil;
import com.raltelin.up.ua.common.widget.NativeActionCallback;
import com.raltelin.up.ua.common.widget.hl.ContainerUaHlWidget;
import com.raltelin.up.ua.common.widget.theme.UaThemeAttrs;
import com.raltelin.up.ua.common.xml.parser.Document;

public abstract class TabularWidgetCreationParams extends CreationContext implements
																	Toolkit.WidgetSpec {

	private final int numDisplayedColumns;
	private final IxnFrameUpUaAction.WithoutWidget detailLinkIfAny;
	private final RowDetailsAction rowDetailsActionIfAny;
	private final ContextActionProviderImpl actionProviderForTableRows;
	
	public TabularWidgetCreationParams(Document document, int elementId,
			Action.Context actionContext, RowDetailsAction.ControlsFromApp controlsForRowDetailsAction,
			ContainerUaHlWidget parentContainer) {
		super(document, elementId, actionContext, parentContainer);
		
		numDisplayedColumns = getNumDisplayedCols(document, elementId);
		
		// init details
		int detailElId = XmlUtil.getFirstChildElement(document, elementId,
																							"detailLink");
		// A detailLink child wins: it becomes a frame link and the row details action is set to
		// null; without one, a RowDetailsAction is created and the detail link is set to null.
		if( detailElId != -1 ) {
			detailLinkIfAny = ActionFactory.createFrameLink(document, detailElId,
																											actionContext);
			rowDetailsActionIfAny = null;
		} else {
			detailLinkIfAny = null;
			rowDetailsActionIfAny = new RowDetailsAction(actionContext, controlsForRowDetailsAction);
		}

		// init interaction for rows
		int behaviorsForRowsElId = XmlUtil.getFirstChildElement(document, elementId,
																										"tableActions");
		// When there is no tableActions child, its element id of -1 is passed on to
		// ActionFactory.createActions without a check.
		actionProviderForTableRows = new ContextActionProviderImpl(getWidgetAdapterProvider(),
				     									ActionFactory.createActions(document, behaviorsForRowsElId,
		     																							actionContext));
	}
	
	// TabularWidgetSpec methods
	////////////////////////////////////////////////////////////////////////////////////////////
	public final NativeActionCallback getActionProviderForRows() {
		return actionProviderForTableRows;
	}
	
	public final IxnFrameUpUaAction.WithoutWidget[] getActionsForRowsWithoutWidgets() {
		return actionProviderForTableRows.getActionsWithoutWidgets();
	}
	
	public final int getMaxNumDisplayedColumns() {
		return numDisplayedColumns;
	}
	
	public final IxnFrameUpUaAction.WithoutWidget getDetailOrRowDetailsAction() {
		return detailLinkIfAny != null ? detailLinkIfAny : rowDetailsActionIfAny;
	}
	
	// helper methods
	////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Gets the maximum number of columns that can be displayed on the current device.
	 */
	public static final int getDeviceMaxColumns() {
		// The flag passed is true only when content height exceeds content width; a square content
		// area gives false.
		Device device = Platform.getInstance().getDevice();
		int maxContentWidth = device.getMaxContentWidth();
		int maxContentHeight = device.getMaxContentHeight();
		return UaThemeAttrs.getMaxNumColumnsForWidth(maxContentWidth,
													maxContentHeight > maxContentWidth,
													device.getIsTablet());
	}
	
	/**
	 * Gets the maximum number of columns to display. Will either be the maximum number this device
	 * can handle, or the number set on the table if that is smaller.
	 */
	private int getNumDisplayedCols(Document d, int elId) {
		int deviceMaxCols = getDeviceMaxColumns();
		int totalNumCols = getTotalNumColumnsIfDefined(d, elId);
		// Example: a device limit of 4 with 3 defined columns gives 3; with 6 columns, or with no
		// columns element (-1), the limit of 4 stands, and a columns element with no column
		// children gives 0.
		if (totalNumCols >= 0) {
			deviceMaxCols = Math.min(deviceMaxCols, totalNumCols);
		}
		return deviceMaxCols;
	}
	
	/**
	 * Gets the total number of columns defined, or -1 if no columns were specified.
	 */
	private int getTotalNumColumnsIfDefined(Document d, int elId) {
		int colListElId = XmlUtil.getFirstChildElement(d, elId, "columns");
		return colListElId != -1 ? XmlUtil.getChildElements(d , colListElId, "column").size() : -1;
	}

}
