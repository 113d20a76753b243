/*
 * Base class for adapters that pair a native UaHlWidget with its enclosing frame and with settings
 * read from a creation context. The constructor copies the label, node id, field path, flags,
 * default value and priority out of the context. It builds the static actions from the context's
 * actions-without-widgets and finally hands the adapter back to the context. The parent container
 * is recorded later by addToContainer, and the nesting walk follows that parent chain. Data
 * arrives through populateData, which delegates to the subtype, while menus combine enabled static
 * actions with the subtype's dynamic ones.
 */
package com.raltelin.up.ua.common.widget.parser;

import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.action.IxnFrameUpUaAction;
import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.frame.Frame;
import com.raltelin.up.ua.common.interaction.data.FieldPathParams;
import com.raltelin.up.ua.common.interaction.data.IxData;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.widget.ModifierChangeListener;
import com.raltelin.up.ua.common.widget.hl.UaHlWidget;
import com.raltelin.up.ua.common.widget.parser.param.CreationContext;
import com.raltelin.up.ua.common.widget.visitor.WidgetAdapterVisitor;

public abstract class WidgetAdapter {
		
	// Members
	private final UaHlWidget nativeWidget;
	private final FrameWidgetAdapter enclosingFrame;
	private final String label;
	private final String uiNodeId;
	
	private ContainerWidgetAdapter parentContainerIfSet; // Initially unset; set as a result of addToContainer() method call as and when the actual hierarchy is being built.
	/**
	 * A negative value means the widget has no field path; hasFieldPath tests for >= 0.
	 */
	protected final int fieldPath;
	/**
	 * Starts as FieldPathParams.NULL_PARAMS rather than null; it is protected and non-final, so
	 * subtypes can reassign it.
	 */
	protected FieldPathParams fieldPathParams;
	/**
	 * Never assigned in this class, so it stays null, and getIxData returns null, until a subtype
	 * sets it.
	 */
	protected IxData ixData;
	private final IxnFrameUpUaAction[] staticActions;
	protected final int paramsLength;
	private final boolean isOptional;
	private final boolean isEditable;
	private final String defaultValueIfAny;
	private final int kpiPriorityIfAny;
	private final int severityValueFieldPath;
	
	// Constructor
	public WidgetAdapter(UaHlWidget nativeWidget, CreationContext creationParams, FrameWidgetAdapter enclosingFrame) {
		// All three are required; a null for any of them throws before any field is assigned.
		if( creationParams == null || nativeWidget == null || enclosingFrame == null ) {
			throw new IllegalArgumentException();
		}
		this.nativeWidget = nativeWidget;
		this.enclosingFrame = enclosingFrame;
		this.label = creationParams.getLabel();
		this.uiNodeId = creationParams.getUiNodeId();
		this.fieldPath = creationParams.getFieldPath();
		this.fieldPathParams = FieldPathParams.NULL_PARAMS;
		// The factory receives this adapter together with the context's actions-without-widgets,
		// and the resulting array is what getActions and hasActions expose.
		this.staticActions = IxnFrameUpUaAction.WithoutWidget.createActions( creationParams.getActionsWithoutWidgets(), this);
		this.paramsLength = creationParams.getParamsLength();	
		this.isOptional = creationParams.getIsOptional();
		this.isEditable = creationParams.getIsEditable();
		this.defaultValueIfAny = creationParams.getDefaultValueAsString();
		this.kpiPriorityIfAny = creationParams.getKpiPriorityIfAny();
		this.severityValueFieldPath = creationParams.getSeverityFieldPathIfAny();
		// Runs after every field here is assigned, so the context receives an adapter whose base
		// fields are set; subclass constructor bodies have not run yet at this point.
		creationParams.setWidgetAdapter(this);
	}
	
	// Methods
	public abstract void accept( WidgetAdapterVisitor visitor );
	
	/**
	 * Only records the parent and does not notify the container; passing null clears the link,
	 * which ends the walk in getNestingLevelWithinRoundContainer.
	 */
	public final void addToContainer( ContainerWidgetAdapter container ) {
		parentContainerIfSet = container;
	}
	
	/**
	 * Null data is rejected with IllegalArgumentException, but any Exception thrown by the subtype
	 * is caught and logged with the widget label, so it never reaches the caller.
	 */
	public final void populateData( IxData data, FieldPathParams fldPathParams, boolean isPostCallUpdate ) {
		if( data == null ) {
			throw new IllegalArgumentException();
		}
		try {
			populateDataForSubtype( data, fldPathParams, isPostCallUpdate );
		} catch ( Exception ex ) {
			Log.warn( "Failed to populate data for widget (" + getLabel() + ")", ex );
		}
	}
	
	protected abstract void populateDataForSubtype( IxData data, FieldPathParams fldPathParams, boolean isPostCallUpdate );
	
    public final Frame getAssociatedIxFrameIfAny() {
        return enclosingFrame.getAssociatedIxFrameIfAny();
    }
    
	public final String getLabel() {
		return label;
	}
	
	public final String getDefaultValueIfAny() {
		return defaultValueIfAny;
	} 
	
	public final FrameWidgetAdapter getEnclosingFrame() {
		return enclosingFrame;
	}
	
	protected final boolean hasFieldPath() {
		return fieldPath >= 0;
	}
	
	public abstract boolean handleBackGesture();
	
	/**
	 * Stops at the first enabled static action, so computeIsEnabled is not called on the remaining
	 * ones.
	 */
	public final boolean getHasAnyActions() {
		for( int i = 0; i < staticActions.length; i++ ) {
			if( staticActions[i].computeIsEnabled() ) {
				return true;
			}
		}
		// If we get here no static action reported as 'enabled' -- check dynamic actions.
		return getHasDynamicActions();
	}
	
	protected abstract boolean getHasDynamicActions();
	
	/**
	 * Enabled static actions are appended in array order before the subtype adds its dynamic ones,
	 * so static entries come first in the list.
	 */
	public final void addActionsToList( UaMenuActionList actionList, UaHlWidget widgetWithFocus ) {
		for( int i = 0; i < staticActions.length; i++ ) {
			final IxnFrameUpUaAction action = staticActions[i];
			if( action.computeIsEnabled() ) {
				actionList.add( staticActions[i] );
			}
		}
		addDynamicActionsToList( actionList, widgetWithFocus );
	}
	
	protected abstract void addDynamicActionsToList( UaMenuActionList actionList, UaHlWidget widgetWithFocus );
	
	/** Returns whether the action was executed. */
	public boolean executeDefaultAction() {
		// Default for subtypes without a default action: nothing is executed and false is
		// reported.
		return false;
	}
	
	/**
	 * Returns the internal array itself, including disabled actions, unlike addActionsToList,
	 * which filters by enablement.
	 */
	public final Action[] getActions() {
		return staticActions;
	}
	
	/**
	 * Counts static actions whether or not they are enabled and ignores dynamic actions, unlike
	 * getHasAnyActions.
	 */
	public final boolean hasActions() {
		return staticActions.length > 0;
	}
	
	public final int getFieldPath() {
		return fieldPath;
	}
	
	public final FieldPathParams getFieldPathParams() {
		return fieldPathParams;
	}
	
	public final IxData getIxData() {
		return ixData;
	}
	
	public final boolean getIsOptional() {
		return isOptional;
	}
	
	public final boolean getIsEditable() {
		return isEditable;
	}
	
	public final String getUiNodeId() {
		return uiNodeId;
	}
	
	public final UaHlWidget getNativeWidget() {
		return nativeWidget;
	}
	
	public final int getKpiPriorityIfAny() {
		return kpiPriorityIfAny;
	}
	
	public final int getSeverityFieldPathIfAny() {
		return severityValueFieldPath;
	}
	
	public final void setColor(int color){
		nativeWidget.setColor(color);
	}
	public void setEmphasized(boolean isEmphasized) {
		nativeWidget.setEmphasized(isEmphasized);
	}
	
	final void setModifierChangeListener(ModifierChangeListener modifierChangeListener) {
		nativeWidget.setModifierChangeListener(modifierChangeListener);
	}

	protected final ContainerWidgetAdapter getParentContainerIfSet() {
		return parentContainerIfSet;
	}

    public void resetModifiers(){
    	nativeWidget.resetModifiers();
    }
    
	/** Counts enclosing containers whose style has bit 4 set, plus one. */
	protected final int getNestingLevelWithinRoundContainer() {
		// Example: the parent has style 4 and its own parent has style 2 with no further parent,
		// so the count is 1 and the result is 2; with no parent set the result is 1.
		int roundContainerCount = 0;
		ContainerWidgetAdapter cur = parentContainerIfSet;
		while ( cur != null ) {
			if((cur.getStyle() & 4) != 0) {
				roundContainerCount ++;
			}
			cur = cur.getParentContainerIfSet();
		}
		return roundContainerCount + 1;
	}

	public abstract String toDebugString( int spaces );
	
	protected final String toDebugStringDefault( int spaces ) {
		// Indents by the given number of spaces, with no indent for zero or less, then writes
		// toString and the native widget on one line ending in a newline.
		final StringBuffer sb = new StringBuffer();
		for( int i = 0; i < spaces; i++ ) {
			sb.append( ' ' );
		}
		sb.append( toString() ).append( ' ' ).append( nativeWidget ).append( '\n' );
		return sb.toString();
	}
	
	public String toString() {
		// Produces the class name followed by the label in parentheses; a null label is appended
		// as the text null.
		return new StringBuffer( String.valueOf( citrix.java.lang.Class.getName( getClass() ) ) ).append( " (" ).append( getLabel() ).append( ")" ).toString();
	}
}
