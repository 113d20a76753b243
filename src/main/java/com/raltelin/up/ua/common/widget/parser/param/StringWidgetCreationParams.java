/*
 * Reads a text-box element's attributes from the parsed document once, in the constructor, and
 * serves them through the toolkit's string widget spec. Missing attributes fall back to defaults:
 * 65536 characters, single line and not a password. The special input reading action is looked up
 * once at construction, and getInputReadingActionIfAny builds a fresh action from it on each call.
 */
package com.raltelin.up.ua.common.widget.parser.param;

import com.raltelin.up.ua.UpsUaXmlNamespace;
import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.action.IxnFrameUpUaAction;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.widget.hl.ContainerUaHlWidget;
import com.raltelin.up.ua.common.xml.parser.Document;

public final class StringWidgetCreationParams extends CreationContext implements
																	Toolkit.StringWidgetSpec {
	/**
	 * Taken as given from the attribute; no bound is applied here, so zero or negative values pass
	 * through unchanged.
	 */
	private final int maxChars;
	private final boolean singleLine;
	private final String validationRegexIfAny;
	private final boolean isPassword;
	/**
	 * Template kept from construction; it holds no widget yet and is turned into an action only on
	 * demand.
	 */
	private final IxnFrameUpUaAction.WithoutWidget inputReadingActionIfAny;
	
	public StringWidgetCreationParams(Document document, int elementId,
			Action.Context actionContext,
			ContainerUaHlWidget parentContainer) {
		super(document, elementId, actionContext, parentContainer);
		
		// get parameters
		maxChars = document.getIntAttrValue(elementId,
															UpsUaXmlNamespace.INDEX_ATTR_TEXT_BOX_MAX_CHARS,
															65536);
		singleLine = document.getBooleanAttrValue(elementId,
								UpsUaXmlNamespace.IA_TEXT_BOX_SINGLE_LINE, true);
		validationRegexIfAny =
						document.getAttributeValue(elementId,
														UpsUaXmlNamespace.INDEX_ATTR_TEXT_BOX_REGEX);
		isPassword = document.getBooleanAttrValue(elementId,
									UpsUaXmlNamespace.IA_TEXT_BOX_IS_PASSWORD, false);
		// get special input reading action
		inputReadingActionIfAny = getSpecialInputReadingActionIfAny(document,
																							elementId, actionContext);
	}

	// WidgetSpec methods
	////////////////////////////////////////////////////////////////////////////////////////////
	@Override public int getMaxChars() {
		return maxChars;
	}

	@Override public boolean getIsSingleLine() {
		return singleLine;
	}

	public String getValidationRegexIfAny() {
		return validationRegexIfAny;
	}

	@Override public boolean getIsPassword() {
		return isPassword;
	}

	@Override public String getDefaultValue() {
		return getDefaultValueAsString();
	}
	
	@Override public boolean getIsInteractive() {
		// if there is an interactive field spec, then editing is allowed
		return super.getInteractiveFieldSpecIfAny() != null;
	}

	/**
	 * Constant false: widgets built from these params never have automatic input disabled.
	 */
	@Override public boolean getIsDisableAutomaticInput() {
		return false;
	}

	/**
	 * Returns null when no special action was found; otherwise each call creates a new Action from
	 * whatever widget adapter the provider holds at call time, so the result depends on when the
	 * adapter was set.
	 */
	@Override public Action getInputReadingActionIfAny() {
		return inputReadingActionIfAny == null ? null :
														inputReadingActionIfAny.createAction(
														getWidgetAdapterProvider().getWidgetAdapterIfSet());
	}
}
