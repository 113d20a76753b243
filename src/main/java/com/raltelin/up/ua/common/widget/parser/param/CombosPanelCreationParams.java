/*
 * Combos panel widget parameters that carry a required UI model along with the action context and
 * container.
 */
package com.raltelin.up.ua.common.widget.parser.param;

import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.app.CombosPanelUiModel;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.widget.hl.ContainerUaHlWidget;

public final class CombosPanelCreationParams extends CreationContext implements Toolkit.CombosPanelWidgetSpec{
	private final CombosPanelUiModel model;

	public CombosPanelCreationParams( Action.Context actionContext, ContainerUaHlWidget container,  CombosPanelUiModel model){
		// Passes null as the label, and a null model is rejected only after the superclass
		// constructor has run.
		super(null, actionContext, container);
		if ( model == null ) {
			throw new IllegalArgumentException();
		}
		this.model = model;
	}

	public CombosPanelUiModel getModel() {
		return model;
	}
}
