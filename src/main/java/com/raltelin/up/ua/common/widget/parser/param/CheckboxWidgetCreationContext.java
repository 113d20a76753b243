/*
 * Checkbox creation context that turns the default value text into a boolean.
 */
package com.raltelin.up.ua.common.widget.parser.param;

import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.widget.hl.ContainerUaHlWidget;
import com.raltelin.up.ua.common.xml.parser.Document;

public final class CheckboxWidgetCreationContext extends CreationContext implements Toolkit.BooleanWidgetSpec {
	public CheckboxWidgetCreationContext (Document doc, int index, Action.Context actionContext, ContainerUaHlWidget container) {
		super(doc, index, actionContext, container);
	}
	
	public boolean getDefaultValue() {
		// Only the exact text true gives true; null, other casing such as True, or any other text
		// gives false.
		return "true".equals(getDefaultValueAsString());
	}
}
