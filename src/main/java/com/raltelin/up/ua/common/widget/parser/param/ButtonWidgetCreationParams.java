/*
 * Button widget parameters that, besides the common fields, hold a prototype action, either read
 * from the first child element of the widget element or passed in directly. As a toolkit button
 * spec, they supply two objects: a ButtonAction that runs the prototype on the widget adapter, and
 * an enablement provider that asks the prototype whether it is enabled for that adapter. Both
 * fetch the adapter from the widget adapter provider each time they are used. Until an adapter is
 * set, pressing logs an error and enablement reports false.
 */
package com.raltelin.up.ua.common.widget.parser.param;

import com.raltelin.up.ua.common.action.AbstractUpUaAction;
import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.action.ActionFactory;
import com.raltelin.up.ua.common.action.IxnFrameUpUaAction;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.util.XmlUtil;
import com.raltelin.up.ua.common.widget.hl.ContainerUaHlWidget;
import com.raltelin.up.ua.common.widget.parser.WidgetAdapter;
import com.raltelin.up.ua.common.xml.parser.Document;

public final class ButtonWidgetCreationParams extends CreationContext implements Toolkit.ButtonWidgetSpec
{
	private final IxnFrameUpUaAction.WithoutWidget protoAction;
	

	public ButtonWidgetCreationParams( Document doc, int widgetElementId, Action.Context actionContext, ContainerUaHlWidget container )
	{
		super( doc, widgetElementId, actionContext, container );
		// The action is expected as the widget element's first child element, whose id goes
		// straight to ActionFactory.
		final int actionElementId = XmlUtil.getFirstChildElement( doc, widgetElementId );
		protoAction = ActionFactory.createAction( doc, actionElementId, actionContext );
	}
	
	public ButtonWidgetCreationParams( IxnFrameUpUaAction.WithoutWidget protoAction, String labelIfAny, Action.Context actionContext, ContainerUaHlWidget container )
	{
		super( labelIfAny, actionContext, container );
		// Unlike the document constructor, this one rejects a null prototype explicitly.
		if( protoAction == null )
		{
			throw new IllegalArgumentException();
		}
		this.protoAction = protoAction;
	}
	
	
	public com.raltelin.up.ua.common.action.Action getButtonAction(){
		// Each call builds a new action bound to the current provider, with the label taken from
		// the prototype when the action is constructed.
		return new ButtonAction( getWidgetAdapterProvider() );
	}


	public Action.EnablementProvider getActionEnablementProvider() {
		return new ActionEnablementProviderImpl( getWidgetAdapterProvider());
	}


	private final class ButtonAction extends AbstractUpUaAction
	{
		private final WidgetAdapterProvider widgetAdapterProvider;
		
		public ButtonAction( WidgetAdapterProvider widgetAdapterProvider )
		{
			super( protoAction.getLabel() );
			if( widgetAdapterProvider == null )
			{
				throw new IllegalArgumentException();
			}
			this.widgetAdapterProvider = widgetAdapterProvider;
		}

		public void execute()
		{
	    	// Fetched on every press rather than cached in the constructor, because the provider
	    	// may still hold no adapter when the action is built.
	    	final WidgetAdapter widgetAdapter = widgetAdapterProvider.getWidgetAdapterIfSet(); 
	    	if( widgetAdapter != null )
	    	{
	    		protoAction.executeOnWidgetAdapter( widgetAdapter );
	    	}
	    	else
	    	{
	    		Log.error( "Attempt to press button before context was initialized with widget adapter." );
	    	}
		}

	}

	private final class ActionEnablementProviderImpl implements Action.EnablementProvider{
		private final WidgetAdapterProvider widgetAdapterProvider;

		public ActionEnablementProviderImpl( WidgetAdapterProvider widgetAdapterProvider )
		{
			if( widgetAdapterProvider == null )
			{
				throw new IllegalArgumentException();
			}
			this.widgetAdapterProvider = widgetAdapterProvider;
		}
		public boolean getIsActionEnabled(){
			final WidgetAdapter widgetAdapterIfSet = widgetAdapterProvider.getWidgetAdapterIfSet();
			// Reports false while no adapter is set, and the prototype is not consulted in that
			// case.
			return widgetAdapterIfSet != null && protoAction.getIsEnabledFor(widgetAdapterIfSet);
		}
	}
}
