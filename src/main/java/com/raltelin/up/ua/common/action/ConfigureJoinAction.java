package com.raltelin.up.ua.common.action;

import com.raltelin.up.ua.common.mdd.JoinConfigUiModel;
import com.raltelin.up.ua.common.widget.parser.MddWidgetController;
import com.raltelin.up.ua.common.widget.parser.WidgetAdapter;

/**
 * Action that shows the table configuration UI.
 */
public final class ConfigureJoinAction extends IxnFrameUpUaAction.AlwaysEnabledWithoutWidget
{
	/**
	 * The label is fixed as "Configure Table", and controls is required.
	 */
	public ConfigureJoinAction(Action.Context actionContext,
		Controls controls)
	{
		super("Configure Table", actionContext);
		if(controls == null) throw new IllegalArgumentException();

		this.controls = controls;
	}

	public void executeOnWidgetAdapter(WidgetAdapter widget)
	{
		// Only MddWidgetController widgets carry join configuration. Any other widget, or null,
		// makes this a silent no-op, although the action always reports itself enabled.
		if(widget instanceof MddWidgetController)
		{
			final MddWidgetController mddWidget = (MddWidgetController)widget;

			final JoinConfigUiModel uiModel = new JoinConfigUiModel(mddWidget.getJoinConfigChangeListener(), mddWidget.getMds(), mddWidget.getTableConfigSpec());
			controls.showJoinConfigScreen(uiModel);
		}
	}// end public void executeOnWidgetAdapter(WidgetAdapter)

	private final Controls controls;

	/** API available for the controls that show the join configuration UI. */
	public interface Controls
	{
		public void showJoinConfigScreen(JoinConfigUiModel interiomUiModel);
	}// end public interface Controls
}// end public final class ConfigureJoinAction extends IxnFrameUpUaAction.AlwaysEnabledWithoutWidget
