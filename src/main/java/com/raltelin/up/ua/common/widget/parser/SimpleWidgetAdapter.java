package com.raltelin.up.ua.common.widget.parser;

import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.action.CallbackAction;
import com.raltelin.up.ua.common.interaction.data.FieldPathParams;
import com.raltelin.up.ua.common.interaction.data.FieldValueKey;
import com.raltelin.up.ua.common.interaction.data.IxData;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.util.ObjectUtil;
import com.raltelin.up.ua.common.widget.DataChangeListener;
import com.raltelin.up.ua.common.widget.hl.PossiblyDisabledUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.UaHlWidget;
import com.raltelin.up.ua.common.widget.parser.param.CreationContext;
import com.raltelin.up.ua.common.widget.parser.param.UaInteractiveFieldSpec;
import com.raltelin.up.ua.common.widget.visitor.WidgetAdapterVisitor;

/**
 * Adapter class for common widgets used in the UP system.
 * Abstracts the simple logic for doing data translation,
 * This does not need to be extended by other widget adapter types,
 * since those can do their own complex translation.
 */
public abstract class SimpleWidgetAdapter extends WidgetAdapter implements DataChangeListener {

	/**
	 * The hl widget this adapter reads from and writes to. It is also the widget whose visibility
	 * and enablement this class sets.
	 */
	private final UaHlWidget simpleWidget; // the actual hl widget being delegated to
	private final Action.Context actionContext;
	
	/**
	 * Null when the field has no interactive aspects. dataChanged and populateDataForSubtype skip
	 * sequence numbers, post backs and enablement in that case.
	 */
	private final UaInteractiveFieldSpec interactiveFieldSpecIfAny;
	
	
	/**
	 * Create a SimpleWidgetAdapter and register it as the
	 * data change listener of the hl widget.
	 * @param simpleWidget The hl widget being delegated to.
	 * @param context The creation context.
	 * @param enclosingFrame The enclosing frame adapter.
	 */
	public SimpleWidgetAdapter(UaHlWidget simpleWidget, CreationContext context, FrameWidgetAdapter enclosingFrame) {
		super(simpleWidget,  context, enclosingFrame);
		
		this.simpleWidget = simpleWidget;
		this.actionContext = context.getActionContext();
		
		interactiveFieldSpecIfAny = context.getInteractiveFieldSpecIfAny();
		
		// This is registered last, after this class's fields are assigned, because dataChanged
		// reads actionContext and interactiveFieldSpecIfAny. Subclass fields are still unassigned
		// at this point.
		simpleWidget.setDataChangedListener(this);
	}

	/**
	 * Set the data in the hl widget from the string passed in.
	 * Sending it through the value interpreter to make it ready
	 * for the actual hl widget.
	 * @param newFieldValueAsString
	 */
	public final void setData(String newFieldValueAsString) {
		// create field key
		FieldValueKey key = createFieldValueKey();
		
		// save in ixn data
		ixData.setValue(key, newFieldValueAsString);
		
		// send through interpreter to set in our widget
		setDataFromString(newFieldValueAsString);
	}
	
	/**
	 * Gets the interactive field spec for this widget, if
	 * it has any interactive aspects.
	 * @return The interactive field spec, or null.
	 */
	public final UaInteractiveFieldSpec getInteractiveFieldSpecIfAny() {
		return interactiveFieldSpecIfAny;
	}
	
	/**
	 * Get the update sequence number for this field,
	 * or -1 if there is no ixn data or no field path.
	 * @return
	 */
	public final int getUpdateSeqNumForInteractiveFieldIfAny() {
		// A field path and ixn data are both needed to build a key. Without them there is nothing
		// to look up, so -1 is returned.
		return (ixData != null && hasFieldPath()) ?
				ixData.getUpdateSeqNumberIfAny(createFieldValueKey())
				: -1;
	}
	
	/**
	 * Get this widget's data as a string.
	 * @return The data in this widget as a string.
	 */
	public String getData() {
		return getDataAsString();
	}
	
	/**
	 * Abstract method to get this widget's data as
	 * a string for putting into the ixn data.
	 * @return The data in this widget as a string.
	 */
	protected abstract String getDataAsString();
	
	/**
	 * Abstract method to set this widget's data from
	 * the string specified from the ixn data.
	 * @param ixDataAsString The string to set the data
	 * to, that we got from the ixn data.
	 */
	protected abstract void setDataFromString(String ixDataAsString);
	
	/**
	 * Set including this widget as input when we submit.
	 * @param selectionState true if we should include this widget,
	 * false if not.
	 */
	public void setIncludeInInput(boolean selectionState) {
		// Visibility changes even when there is no field path to store a value under.
		setVisibleAndCatch(selectionState);
		
		if (hasFieldPath() && ixData != null) {
			// set in ixn data if we have a field path and we have data
			String dataToSet = selectionState ? getData() : null;
			// Deselecting stores null for this field. Reselecting copies the widget's current
			// value back in, so the stored value always matches the selection state.
			ixData.setValue(createFieldValueKey(), dataToSet);
		}			
	}
	
	//
	// Debugging
	//
	
	/* (non-Javadoc)
	 * @see com.raltelin.up.ua.common.widget.parser.WidgetAdapter#toDebugString(int)
	 */
	public String toDebugString(int indent) {
		return toDebugStringDefault(indent);
	}
	
	//
	// Internal DataChangedListener interface.
	// This is used when a widget being delegated to
	// by this adapter talks back to us.  We just read the
	// value from our simple widget and put it in the
	// ixn data.
	//
	
	/**
	 * Used internally by this adapter as a listener
	 * to get update notifications when the hl widget
	 * we are delegating to has new data to tell us about.
	 */
	public final void dataChanged() {
		
		// Values are compared and stored only when there is a key and data to store them in.
		// Otherwise the edit only produces a warning.
		if (hasFieldPath() && this.ixData != null) {
			
			String newDataValue = getData();
			FieldValueKey key = createFieldValueKey();
						
			// set data in ixData
			String previousValue = this.ixData.setValue(key, newDataValue);
			
			// firing post back if data has changed and
			// this is an interactive type.
			if (!ObjectUtil.refEquals(newDataValue, previousValue)
					&& interactiveFieldSpecIfAny != null)
			{
				// This reads the number before the increment. A stored 3 becomes 4. If the lookup
				// yields -1, the first edit stores 0.
				int curSeqNumIfAny = getUpdateSeqNumForInteractiveFieldIfAny();
				ixData.setSeqNumberAny(key, curSeqNumIfAny + 1);
				
				if (interactiveFieldSpecIfAny.getIsEditTriggersPostBack()) {
					// create a post back-only action for this field when we do the edit.
					try {
						// The new value is already in ixn data and the sequence number is already
						// bumped. A failure here leaves both in place and only the post back is
						// lost.
						CallbackAction postbackOnlyAction = CallbackAction.createPostbackOnlyAction(actionContext);
						postbackOnlyAction.executeOnWidgetAdapter(this);
					} catch (Exception ex) {
						Log.error("Unexpected error creating post back.", ex);
						actionContext.showAlert("Could not send data to server.", 2);
					}
				}
			}
		} else {
			Log.warn("No ixn data or field path when editing input field.");
		}		
	}
	
	
	/**
	 * Sets the visibility of this widget,
	 * logging any exception thrown while doing so.
	 */
	private final void setVisibleAndCatch(boolean isVisible) {
		// Exceptions from the hl widget are logged and swallowed, so callers can still update ixn
		// data after a visibility failure.
		try {
			simpleWidget.setIsVisible(isVisible);
		} catch (Exception ex) {
			Log.warn("Exception setting widget visibility.", ex);
		}
	}
	
	/**
	 * Accept method of the visitor pattern for WidgetAdapterVisitor
	 */
	public void accept(WidgetAdapterVisitor visitor) {
		visitor.visitSimple(this);
	}

	/**
	 * Interpret the default value.
	 * Needed because sometimes some "values" we get
	 * with default field values from the server
	 * (such as, 0) are not desired defaults.  This
	 * ability is polymorphic on the type of the widget.
	 * @param value The value we retrieved as being the default.
	 * @return The value to be used as the default.
	 * Can return the same object, though sometimes has to be created if
	 * the interpreted value is different than the default.
	 */
	protected abstract String interpretDefaultValue(String value);

	/* (non-Javadoc)
	 * @see com.raltelin.up.ua.common.widget.parser.WidgetAdapter#populateDataForSubtype(com.raltelin.up.ua.common.interaction.data.IxData, com.raltelin.up.ua.common.interaction.data.FieldPathParams, boolean)
	 */
	public void populateDataForSubtype(IxData ixData, FieldPathParams params, boolean isDynamicUpdate) {
		
		this.ixData = ixData;
		this.fieldPathParams = params;
		// -1 means the params are used at full length. Any other value truncates them to that many
		// entries.
		if (paramsLength != -1) {
			this.fieldPathParams = fieldPathParams.truncateToLength(paramsLength);
		}
		
		// Get our field path key
		String valueToSet;
		// This holds the raw lookup result and stays null when a default or the current widget
		// value is used instead. The optional-visibility check at the end depends on that.
		String valToSet;
		if (this.hasFieldPath()) {
			FieldValueKey key = createFieldValueKey();
			// get our value
			valToSet = (String) ixData.lookup(key);
			String immedDataToUse;
			if (valToSet != null) { 
				immedDataToUse = valToSet;
			} else {
				// we didn't get a value.
				// on a dynamic update, keep what the widget
				// currently holds.
				if (isDynamicUpdate) {
					// A dynamic update with no value keeps the widget's current text. The null
					// check below then writes that text into ixn data.
					immedDataToUse = this.getData();
				} else {
					// we didn't get a value.  This could be because
					// we are just adding another widget, some of
					// which get data, some of which don't, etc...
					// Check for our default data, and interpret it.
					immedDataToUse = interpretDefaultValue(this.getDefaultValueIfAny());
				}
			}
			
			valueToSet = immedDataToUse;
			
			// Only a missing value is written back. A value already present in ixn data is never
			// overwritten here.
			if (valToSet == null) {
				// we have no data to use, but we have
				// a field path.  Add in the value to our
				// ixData so it can be used during forms submission.
				this.ixData.setValue(key, valueToSet);
			}
		} else {
			// no field path, no data.
			valueToSet = null;
			valToSet = null;
		}
		
		// set the data
		setDataFromString(valueToSet);
		
		// if this widget has an interactive field spec,
		// set its enablement based on the field path provided
		if (interactiveFieldSpecIfAny != null) {
			int enablementFieldPath = interactiveFieldSpecIfAny.getEnablementFieldPathIfAny();
			// The enablement lookup uses the same params as the field itself. A missing value
			// enables the widget. Otherwise only the exact string "true" enables it.
			if (enablementFieldPath > -1) {
				FieldValueKey fieldValueKey = new FieldValueKey(enablementFieldPath, fieldPathParams);
				Object enablement = ixData.lookup(fieldValueKey);
				// Widgets that cannot be disabled ignore the enablement value.
				if (simpleWidget instanceof PossiblyDisabledUaHlWidget) {
					((PossiblyDisabledUaHlWidget) simpleWidget)
						.setEnablement(enablement == null || "true".equals(enablement));
				}
			}
		}

		// if this is a widget we are allowed to not show,
		// unless it is editable,
		// and we have data, then show it.
		// this is to support only displaying data if it exists,
		// but always showing an editable widget (ie, for input fields).
		if (this.getIsOptional() && !this.getIsEditable()) {
			// A default or carried-over value does not count, so an optional read-only widget is
			// shown only when ixn data actually held a non-empty value.
			setVisibleAndCatch(!ObjectUtil.isNullOrEmpty(valToSet));
		}
	}
	
	/**
	 * Construct our field value key from appropriate fields.
	 * @return The field value key for our data.
	 */
	private FieldValueKey createFieldValueKey() {
		// The key uses the current fieldPathParams. Before populateDataForSubtype runs, those are
		// whatever params were set earlier.
		return new FieldValueKey(fieldPath, fieldPathParams);
	}
}
