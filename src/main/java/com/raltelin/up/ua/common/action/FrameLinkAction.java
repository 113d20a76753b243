/*
 * Navigates to another frame when run. The target frame type, optional node ID and new-frame flag
 * come from the creation params, while the interaction and parameters come from the frame that
 * owns the widget. For a table widget the selected row supplies the parameters, and any failure is
 * reported to the user as an error alert.
 */
package com.raltelin.up.ua.common.action;

import com.raltelin.up.ua.common.frame.Frame;
import com.raltelin.up.ua.common.interaction.Interaction;
import com.raltelin.up.ua.common.interaction.data.FieldPathParams;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.widget.parser.WidgetAdapter;
import com.raltelin.up.ua.common.widget.table.TableWidgetAdapter;

public final class FrameLinkAction
extends IxnFrameUpUaAction.AlwaysEnabledWithoutWidget
{
	public FrameLinkAction(FrameLinkCreationParams params,
			Action.Context actionContext)
	{
		super(params.getLabel(), actionContext);
		this.params = params;
	}// end public FrameLinkAction(FrameLinkCreationParams, Context)
	
	/** Shows the linked frame, taking params from the selected table row if the widget is a table. */
	public void executeOnWidgetAdapter(WidgetAdapter widgetIfAny)
	{
		Frame frame = widgetIfAny.getAssociatedIxFrameIfAny();
		// Without an owning frame there is no interaction to pass on, so the user sees an error
		// and no frame is shown.
		if (frame == null)
		{
			showError("Could not display the requested screen. An internal problem was encountered. Please refresh and try again.");
			return;
		}

		final FieldPathParams linkedFrameParams = computeLinkParams(widgetIfAny, frame);

		final Interaction ix = frame.getInteraction();

		// Exceptions from building the spec (a null target frame type ID throws
		// IllegalArgumentException) or from showFrame are logged and turned into the same error
		// alert.
		try
		{
			final Action.FrameDisplaySpec targetFrameDisplaySpec = new Action.FrameDisplaySpec(
					params.getTargetFrameTypeId(),
					params.getTargetNodeId(),
					ix,
					linkedFrameParams,
					params.isAlwaysCreateNewFrame(),
					0,
					null /* cookie */);
			
			getContext().showFrame(targetFrameDisplaySpec);
		}
		catch (Throwable e)
		{
			Log.error("Could not show frame.", e);
			
			showError("Could not display the requested screen. An internal problem was encountered. Please refresh and try again.");
		}// end try/catch ()..catch()
	}
	
	private FieldPathParams computeLinkParams(final WidgetAdapter widgetIfAny,
		Frame associatedFrame)
	{
		// Non-table widgets keep the current parameters (NO_CHANGE); a table with no selected row
		// gives NULL_PARAMS, otherwise the params are derived from the frame's params and the
		// selected row.
		FieldPathParams result = FieldPathParams.NO_CHANGE;

		final TableWidgetAdapter adapter;
		if (widgetIfAny instanceof TableWidgetAdapter) adapter = (TableWidgetAdapter) widgetIfAny;
		else adapter = null;

		if(adapter != null) result = computeParamsFromTable(associatedFrame, adapter);

		return result;
	}// end private FieldPathParams computeLinkParams(...)

	private final FrameLinkCreationParams params;
}// end public final class FrameLinkAction extends IxnFrameUpUaAction.AlwaysEnabledWithoutWidget
