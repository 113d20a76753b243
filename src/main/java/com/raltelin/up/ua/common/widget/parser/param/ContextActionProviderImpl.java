/*
 * Native action callback that routes back gestures, default actions and menu queries to the widget
 * adapter once the provider has one. Until then, it falls back to the actions-without-widgets it
 * was given: these count toward getHasActions and appear in menus wrapped as no-op actions. Back
 * gestures and default actions report false in that case. The action array passes through
 * cloneArray both when stored and when returned.
 */
package com.raltelin.up.ua.common.widget.parser.param;

import com.raltelin.up.ua.common.action.IxnFrameUpUaAction;
import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.widget.NativeActionCallback;
import com.raltelin.up.ua.common.widget.hl.UaHlWidget;
import com.raltelin.up.ua.common.widget.parser.WidgetAdapter;

public final class ContextActionProviderImpl implements NativeActionCallback
{
	private final WidgetAdapterProvider widgetAdapterProvider;
	private final IxnFrameUpUaAction.WithoutWidget[] actionsWithoutWidgets;


	public ContextActionProviderImpl( WidgetAdapterProvider widgetAdapterProvider, IxnFrameUpUaAction.WithoutWidget[] actionsWithoutWidgets )
	{
		if( widgetAdapterProvider == null )
		{
			throw new IllegalArgumentException();
		}
		this.widgetAdapterProvider = widgetAdapterProvider;
		// A null array becomes an empty one, so the later loops and length checks need no null
		// test.
		this.actionsWithoutWidgets = actionsWithoutWidgets != null
			? IxnFrameUpUaAction.WithoutWidget.cloneArray( actionsWithoutWidgets )
			: new IxnFrameUpUaAction.WithoutWidget[0];
	}

	
	public WidgetAdapterProvider getWidgetAdapterProvider()
	{
		return widgetAdapterProvider;
	}

	
	public IxnFrameUpUaAction.WithoutWidget[] getActionsWithoutWidgets()
	{
		return IxnFrameUpUaAction.WithoutWidget.cloneArray( actionsWithoutWidgets );
	}


	public boolean handleBackGesture()
	{
		final WidgetAdapter widgetAdapter = getWidgetAdapterIfSet();
		return widgetAdapter != null ? widgetAdapter.handleBackGesture() : false;
	}

	
	public boolean executeDefaultAction()
	{
		final WidgetAdapter widgetAdapter = getWidgetAdapterIfSet(); 
		return widgetAdapter != null ? widgetAdapter.executeDefaultAction() : false;
	}

	
	public boolean getHasActions()
	{
		final WidgetAdapter widgetAdapter = getWidgetAdapterIfSet();
		// Without an adapter, each action-without-widget counts whether or not it would be
		// enabled; with one, only enabled static actions or dynamic actions count.
		return widgetAdapter != null ? widgetAdapter.getHasAnyActions() : actionsWithoutWidgets.length > 0;
	}

	
	public void addActionsToList(UaMenuActionList actionList, UaHlWidget widgetWithFocus )
	{
		final WidgetAdapter widgetAdapter = getWidgetAdapterIfSet();
		if( widgetAdapter != null )
		{
			widgetAdapter.addActionsToList( actionList, widgetWithFocus );
		}
		else
		{
			for( int i = 0; i < actionsWithoutWidgets.length; i++ )
			{
				// Each action is wrapped in a NoopAction so the entries can be listed before any
				// adapter exists.
				actionList.add( new CreationContext.NoopAction( actionsWithoutWidgets[i] ) );
			}
		}
	}

	
	private WidgetAdapter getWidgetAdapterIfSet()
	{
		// Looked up on each call, so every method switches to the adapter as soon as the provider
		// has one.
		return widgetAdapterProvider.getWidgetAdapterIfSet();
	}
}
