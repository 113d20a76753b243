/*
 * Wraps a button widget as an input adapter that has no value of its own. Running the default
 * action calls the Action taken from the creation params. Data updates are used only as a signal
 * to re-check whether that action is enabled and to push the result onto the native button. Back
 * gestures are never consumed.
 */
package com.raltelin.up.ua.common.widget.parser;

import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.widget.hl.ButtonUaHlWidget;
import com.raltelin.up.ua.common.widget.parser.param.ButtonWidgetCreationParams;
import com.raltelin.up.ua.common.widget.visitor.WidgetAdapterVisitor;

/**
 * Button widget adapter.
 */
public final class ButtonWidgetAdapter extends InputWidgetAdapter {
	private final ButtonUaHlWidget delegate;
	private final Action action;
	private final Action.EnablementProvider actionEnablementProvider;

	public ButtonWidgetAdapter(final ButtonUaHlWidget delegate,
			final ButtonWidgetCreationParams context, final FrameWidgetAdapter enclosingFrame) {
		super(delegate, context, enclosingFrame);
		this.delegate = delegate;
		// The action and its enablement provider are read once from the creation params here, and
		// this adapter uses those same references for its whole lifetime.
		this.action = context.getButtonAction();
		this.actionEnablementProvider = context.getActionEnablementProvider();
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void accept(final WidgetAdapterVisitor visitor) {
		visitor.visitButton(this);
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean executeDefaultAction() {
		// After running the action, this always reports the default action as handled.
		action.execute();
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean handleBackGesture() {
		// Returning false leaves the back gesture for other handlers.
		return false;
	}

	public Action getAction() {
		return action;
	}

	/**
	 * @see com.raltelin.up.ua.common.widget.parser.WidgetAdapter#interpretDefaultValue(String)
	 */
	public String interpretDefaultValue(final String defaultValue) {
		return defaultValue; // defaultValue means nothing for a button field - return it unchanged
	}

	/**
	 * @see com.raltelin.up.ua.common.widget.parser.InputWidgetAdapter#getDataAsString()
	 */
	protected String getDataAsString() {
		// A button holds no value, so there is no string form of its data.
		return null;
	}

	/**
	 * @see com.raltelin.up.ua.common.widget.parser.InputWidgetAdapter#setDataFromString(java.lang.String)
	 */
	protected void setDataFromString(final String dataAsString) {
		// The incoming string is ignored. Each data update instead asks the enablement provider
		// whether the action is enabled and applies the answer to the native button.
		delegate.setEnablement(actionEnablementProvider.getIsActionEnabled());
	}
}
