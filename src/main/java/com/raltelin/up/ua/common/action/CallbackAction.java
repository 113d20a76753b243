/*
 * Builds and submits callback requests when a user action fires on a widget, and decides whether
 * the action is enabled. executeOnWidgetAdapter finds the interaction of the widget's frame and
 * validates the text inputs named by the data-source field paths. It then extracts those paths'
 * values from the interaction's field value map as arguments, optionally gathers postback fields
 * by visiting the enclosing frame, and hands a CallbackRequest to the context. CallbackRequest
 * reads the action's flags, payload and task id when it serializes itself to a callback element.
 * AvailabilityCondition parses either a bare field path or '#path op value' and tests the field
 * value at that path with string, integer or decimal comparisons.
 */
package com.raltelin.up.ua.common.action;

import com.raltelin.up.ua.common.frame.Frame;
import com.raltelin.up.ua.common.interaction.Interaction;
import com.raltelin.up.ua.common.interaction.data.FieldPathParams;
import com.raltelin.up.ua.common.interaction.data.FieldValueKey;
import com.raltelin.up.ua.common.interaction.data.FieldValueMap;
import com.raltelin.up.ua.common.interaction.data.IxData;
import com.raltelin.up.ua.common.request.RequestImpl;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.util.LwElement;
import com.raltelin.up.ua.common.util.ObjectUtil;
import com.raltelin.up.ua.common.widget.parser.FrameWidgetAdapter;
import com.raltelin.up.ua.common.widget.parser.SimpleWidgetAdapter;
import com.raltelin.up.ua.common.widget.parser.TextInputWidgetAdapter;
import com.raltelin.up.ua.common.widget.parser.WidgetAdapter;
import com.raltelin.up.ua.common.widget.parser.param.UaInteractiveFieldSpec;
import com.raltelin.up.ua.common.widget.table.TableWidgetAdapter;
import com.raltelin.up.ua.common.widget.visitor.AbstractUniformWidgetVisitor;
import com.raltelin.util.j2me.J2meArrayUtils;
import com.raltelin.util.j2me.J2meTextUtils;
import com.raltelin.util.j2me.collections.WlArrayList;
import com.raltelin.util.xs.re.InvalidXsRegexException;
import com.raltelin.util.xs.re.XsRegex;

/**
 * User action that submits a callback request.
 */
public final class CallbackAction extends IxnFrameUpUaAction.WithoutWidget {
    /**
     * When true and an interaction is found, that interaction's state is changed before
     * submission; the flag is also sent as an attribute of the callback message.
     */
    private final boolean handlesInteraction;
    private final String payload;
    private final boolean synchronous;
    private final String idOfTaskToInvoke;
    private final boolean yieldsIxImmediately;
    private final boolean updatesOriginIxImmediately;
    private final boolean includesPostback;
    /**
     * Field paths whose values become the action arguments and whose text inputs are checked
     * against their regexes before submitting; null means no arguments are sent and no such check
     * runs.
     */
    private final int[] dataSourcePathsIfAny;
    /**
     * Null leaves the action enabled for every widget.
     */
    private final AvailabilityCondition availabilityConditionIfAny;

    /**
     * The path array and condition are kept by reference, so later changes to
     * dataSourcePathIdsIfAny show up in later executions and in every CallbackRequest built from
     * this action.
     */
    public CallbackAction(String idOfTaskToInvoke, boolean handlesInteraction, boolean synchronous,
				          final int[] dataSourcePathIdsIfAny, String payload, String label, boolean yieldsIxImmediately,
				          boolean updatesOriginIxImmediately, Action.Context actionContext, boolean isRelatedTaskAction,
						  boolean includesPostback, int priorityIfAny, AvailabilityCondition availabilityConditionIfAny) {
    	super(label, actionContext, priorityIfAny);
    	this.handlesInteraction = handlesInteraction;
				this.synchronous = synchronous;
				this.dataSourcePathsIfAny = dataSourcePathIdsIfAny;
				this.payload = payload;
    	this.idOfTaskToInvoke = idOfTaskToInvoke;
    	this.yieldsIxImmediately = yieldsIxImmediately;
    	this.updatesOriginIxImmediately = updatesOriginIxImmediately;
		this.includesPostback = includesPostback;
		this.availabilityConditionIfAny = availabilityConditionIfAny;
    }
    
    /**
     * Builds a request straight from the given arguments, skipping the validation, interaction
     * state change and postback collection done by executeOnWidgetAdapter; the request carries no
     * postback fields.
     */
    public RequestImpl createCallbackRequest(Interaction ix, FieldValueMap actionArgs) {
    	return new CallbackRequest(ix, actionArgs, null);
    }
    
    public static CallbackAction createPostbackOnlyAction(Action.Context actionContext) {
    	// Synchronous action with no task, a fixed payload and an empty label that gathers
    	// postback fields; updatesOriginIxImmediately is true, while handlesInteraction and
    	// yieldsIxImmediately are false.
    	return new CallbackAction(null, false, true, null, "type=PostBack ", "", false, true, actionContext, false, true, -1, null);
    }
    
    public static CallbackAction createForMainMenuAction(String taskId, String label, Action.Context actionContext) {
    	// Task invocation: the task id makes isTaskInvocation true and adds a task attribute to
    	// the message, and yieldsIxImmediately is set, with no payload, arguments or postback.
    	return new CallbackAction(taskId, false, true, null, null, label, true, false, actionContext, false, false, -1, null);
    }
    
    public static CallbackAction createPayloadOnlyAction(String payload, String label, Action.Context actionContext) {
    	// Sends only the given payload and sets handlesInteraction, so executing it on a widget
    	// with an interaction also changes that interaction's state.
    	return new CallbackAction(null, true, true, null, payload, label, false, false, actionContext, true, false, -1, null);
    }
    
    public static CallbackAction createDismissIxnAction(Action.Context actionContext) {
    	return createPayloadOnlyAction("type=Dismiss ", "Dismiss", actionContext);
    }
    
    public boolean isTaskInvocation() {
    	return idOfTaskToInvoke != null;
    }

    @Override
    public String toString() {
    	return getLabel();
    }
    
    @Override
    public boolean getIsEnabledFor(WidgetAdapter widget) {
    	// Passes this action along so the condition derives field path parameters the same way
    	// execution does.
    	return availabilityConditionIfAny == null? true : availabilityConditionIfAny.getIsEnabledFor(this, widget);
    }

    @Override
    public void executeOnWidgetAdapter(WidgetAdapter widgetIfAny) {
		// The interaction is null when there is no widget or the widget has no associated frame;
		// argument validation runs only when one exists, so widgetIfAny is then non-null.
		final Interaction ix = getCurrentInteraction(widgetIfAny);
        if (ix != null) {
            StringBuffer detailErrors = new StringBuffer();
            // Only text inputs bound to dataSourcePathsIfAny are checked; short messages go into
            // the dialog text and the regex details into detailErrors.
            final String argsError = widgetIfAny != null? validateActionArgs(widgetIfAny.getEnclosingFrame(), detailErrors) : null;
            if (argsError != null) {
                // The dialog offers a Details action carrying the pattern details; nothing is
                // submitted and the interaction state is left untouched because this return comes
                // first.
                showError(new StringBuffer("Correct the following:\n").append(argsError).toString(), new Action[] { new DetailsAction(detailErrors.toString()) });
                return;
            }
        }

    	final FieldValueMap actionArgs;
    	// Arguments are the entries of the interaction's field value map at the data-source paths,
    	// resolved with the same parameters that availability checks use.
    	if (dataSourcePathsIfAny == null) {
    	    actionArgs = null;
    	} else {
    	    final IxData ixData = ix == null? null : ix.getIxData();
    	    final FieldValueMap originalFieldValueMap = ixData == null? null : ixData.getFieldValueMap();
    	    final FieldPathParams params = computeFieldPathParams(widgetIfAny);
    	    if (originalFieldValueMap != null) {
    	        actionArgs = originalFieldValueMap.extract(dataSourcePathsIfAny, params);
            } else {
    	        Log.warn(new StringBuffer("Original field value map missing when executing action.  Interaction is ")
    	                .append(ix == null? "null." : "not null.").toString());
    	        actionArgs = null;
    	    }
    	}

    	if (handlesInteraction && ix != null) {
    		ix.changeState(-2);
    	}
    	// A widget without an interaction sends nothing; with no widget at all the request is
    	// still sent, carrying no interaction ids.
    	if (ix != null || widgetIfAny == null) {
        	final UaPostBackField[] postBackFields;
        	// Postback fields are gathered only when requested and a widget is present, by having
        	// the enclosing frame accept a visitor; any validation error it records aborts the
        	// submission.
        	if (!includesPostback || widgetIfAny == null) {
        		postBackFields = null;
        	} else {
        		// The visitor rejects a null map with IllegalArgumentException, so this path needs
        		// the widget's interaction data to hold a field value map.
        		final CreatePostbackWidgetVisitor visitor = new CreatePostbackWidgetVisitor(widgetIfAny.getIxData().getFieldValueMap());
        		widgetIfAny.getEnclosingFrame().accept(visitor);
        		final String errorsIfAny = visitor.getErrorsIfAny();
        		if (errorsIfAny != null) {
        			showError(new StringBuffer("Correct the following:\n").append(errorsIfAny).toString());
        			return;
        		}
        		postBackFields = visitor.getPostBackFields();
        	}
    		getContext().submitCallback(new CallbackRequest(ix, actionArgs, postBackFields));
        }
    }

	/**
	 * Table widgets get parameters computed from the table and the widget's frame; other widgets
	 * supply their own, and a null widget yields FieldPathParams.NULL_PARAMS. Argument extraction
	 * and availability lookups both use this, so they address the same field instance.
	 */
	private final FieldPathParams computeFieldPathParams(WidgetAdapter widgetIfAny) {
		final Frame frame = widgetIfAny == null? null : widgetIfAny.getAssociatedIxFrameIfAny();
		FieldPathParams params = FieldPathParams.NULL_PARAMS;
		if (widgetIfAny instanceof TableWidgetAdapter) {
			params = computeParamsFromTable(frame, (TableWidgetAdapter) widgetIfAny);
		} else {
		    if (widgetIfAny != null) {
		        params = widgetIfAny.getFieldPathParams();
		    }
		}
		return params;
	}

	/**
	 * Returns the interaction of the widget's associated frame, or null if there is none.
	 */
	private Interaction getCurrentInteraction(WidgetAdapter widget) {
		final Interaction ix;
		if (widget == null) {
			ix = null;
		} else {
			final Frame ixFrame = widget.getAssociatedIxFrameIfAny();
			ix = ixFrame == null? null : ixFrame.getInteraction();
		}
		return ix;
	}
	
	/**
	 * @param enclosingFrame
	 * @param detailErrors
	 * @return the validation errors, or null if there are none
	 */
	private String validateActionArgs(FrameWidgetAdapter enclosingFrame, StringBuffer detailErrors) {
	    String result = null;
		if (dataSourcePathsIfAny != null) {
		    final StringBuffer errors = new StringBuffer();
		    for (int i = 0; i < dataSourcePathsIfAny.length; i++) {
		        final int fieldPath = dataSourcePathsIfAny[i];
		        final WidgetAdapter dataWidget = enclosingFrame.getWidgetForFieldPath(fieldPath);
		        validateWidgetAndAppendErrorIfAny(dataWidget, errors, detailErrors);
		    }
		    if (errors.length() > 0) {
		        result = errors.toString();
		    }
	    }
		return result;
	}

	/**
	 * @param dataWidget
	 * @param errors
	 * @param detailErrors
	 * @return false if the widget failed validation
	 */
	private boolean validateWidgetAndAppendErrorIfAny(final WidgetAdapter dataWidget, final StringBuffer errors, final StringBuffer detailErrors) {
		// Only text inputs with a validation regex can fail; any other widget, including a null
		// one, passes. An unsupported regex is logged and treated as a pass, since error stays
		// null. Example: no label and no data with a failing regex gives 'The input, The text
		// field, cannot be empty.'
		boolean result = true;
		if (dataWidget instanceof TextInputWidgetAdapter) {
		    final TextInputWidgetAdapter textWidget = (TextInputWidgetAdapter) dataWidget;
			final String data = ObjectUtil.emptyForNull(textWidget.getData());
			String fieldName = textWidget.getLabel();
			if (ObjectUtil.isNullOrEmpty(fieldName))
			    fieldName = "The text field";
			final String regex = textWidget.getValidationRegexIfAny();
			if (regex != null) {
				String error = null;
                try {
                    error = XsRegex.matchString(data, regex);
                } catch (InvalidXsRegexException e) {
                    Log.warn(new StringBuffer("Unsupported regex: ").append(e.getReason()).toString());
                }
				if (error != null) {
					// Newlines go only between entries, so a single failure adds no leading line
					// break to either buffer.
					if (errors.length() != 0)
						errors.append("\n");
					if (detailErrors.length() != 0)
						detailErrors.append("\n");
					errors.append("The input, ").append(fieldName).append(data.length() == 0? ", cannot be empty." : ", is not valid.");
					detailErrors.append('"').append(fieldName).append('"').append(" must match a specific pattern (").append(regex).append(").");
					result = false;
				}
			}
		}
		return result;
	}

	/**
	 * Rule deciding whether a callback action is enabled for a widget: a bare field path enables
	 * it when that field has a value, and '#path op value' compares the field's text against a
	 * quoted string, an integer or a decimal.
	 */
	public static final class AvailabilityCondition {
    	private static final char SEPARATOR__COMPLEX_PARTS = ' ';
    	private static final String COMPLEX_INDICATOR = "#";
    	private static final String OPCODE__EQ = "==";
    	private static final String OPCODE__NOT_EQ = "!=";
    	private static final String OPCODE__LT = "<";
    	private static final String OPCODE__LTE = "<=";
    	private static final String OPCODE__GT = ">";
    	private static final String OPCODE__GTE = ">=";

    	private final int locationFieldPath;
    	private final String compOperationIfAny;
    	private final String compValueIfAny;
    	private final Comparison[] comparisons;
    	
    	public AvailabilityCondition(final int locationFieldPath, final String compOperationIfAny, final String compValueIfAny) {
    		super();
    		// Operator and value must be both present or both absent; getIsComplex relies on this
    		// to guard the comparisons, whose value parsing would fail on a null value.
    		if ((compValueIfAny == null) != (compOperationIfAny == null)) {
    			throw new IllegalArgumentException();
    		}
			this.locationFieldPath = locationFieldPath;
			this.compOperationIfAny = compOperationIfAny;
			this.compValueIfAny = compValueIfAny;
			// All three interpretations are built up front; order matters because getIsEnabledFor
			// stops at the first valid one that matches.
			this.comparisons = new Comparison[] {
					new StringComparison(compOperationIfAny, compValueIfAny),
					new IntComparison(compOperationIfAny, compValueIfAny),
					new DoubleComparison(compOperationIfAny, compValueIfAny)
			};
    	}
    	
    	/**
    	 * A null widget means enabled. For a complex condition a missing field is compared as an
    	 * empty string; the action is enabled once a valid comparison matches, disabled if some
    	 * were valid but none matched, and left enabled with a warning if none was valid. Example:
    	 * '#5 == 7' is invalid as a string (unquoted) and valid as an integer, so field text '7'
    	 * enables and '8' disables; '#5 < 3.5' is valid only as a decimal.
    	 */
    	public boolean getIsEnabledFor(CallbackAction action, WidgetAdapter widgetIfAny) {
    		boolean result = true;
    		if (widgetIfAny != null) {
	        	final Object fieldObject = getFieldObjectIfAny(action, widgetIfAny);
	        	if (getIsComplex()) {
	        		final String strValueOfField = fieldObject == null? "" : fieldObject.toString();
	        		boolean hadValidComparison = false;
	        		for (int i = 0; i < comparisons.length; i++) {
	        			final Comparison comparison = comparisons[i];
	        			if (comparison.getIsValid()) {
	        				hadValidComparison = true;
	        				if (comparison.evaluateIfValid(strValueOfField)) {
	        					return result;
	        				}
	        			}
	        		}
	        		if (!hadValidComparison) {
	        			Log.warn(new StringBuffer("Failed to recognize comparison type in condition (\"") .append(toString()).append("\").").toString());
	        		} else {
	        			result = false;
	        		}
	        	} else {
	        		// Simple condition: enabled only when the lookup returns a non-null value, so
	        		// a lookup exception also disables the action.
	        		result = fieldObject != null;
	        	}
    		}
        	return result;
    	}

    	@Override
    	public String toString() {
    		// Always renders the complex form; for a simple condition StringBuffer appends the
    		// text null for the absent operator and value, as seen in the warning above.
    		final StringBuffer sb = new StringBuffer(COMPLEX_INDICATOR);
    		sb.append(locationFieldPath);
    		sb.append(SEPARATOR__COMPLEX_PARTS);
    		sb.append(compOperationIfAny);
    		sb.append(SEPARATOR__COMPLEX_PARTS);
    		sb.append(compValueIfAny);
    		return sb.toString();
    	}

    	/**
    	 * Splits the text after '#' on single spaces and ignores parts beyond the third; any other
    	 * string is taken as a bare field path. Example: '#12 >= 3' gives path 12, operator '>=',
    	 * value '3'. A null input yields null, and so does an unparsable path, after a warning.
    	 */
    	public static AvailabilityCondition parseFromStringIfAny(final String s) {
    		AvailabilityCondition condition = null;
    		if (s != null) {
	    		final String opStr;
	    		final String valueStr;
	    		final String locationFieldPathStr;
	    		if (s.startsWith(COMPLEX_INDICATOR)) {
	        		final String[] parts = J2meTextUtils.splitWithChar(s.substring(COMPLEX_INDICATOR.length()), SEPARATOR__COMPLEX_PARTS);
	        		locationFieldPathStr = parts.length > 0? parts[0] : null;
	        		opStr = parts.length > 1? parts[1] : null;
	        		valueStr = parts.length > 2? parts[2] : null;
	    		} else {
	        		locationFieldPathStr = s;
	    			opStr = null;
	    			valueStr = null;
	    		}
	    		try {
		    		// Integer.parseInt throws NumberFormatException for null as well, so a missing
		    		// path part is reported through the warning below.
		    		final int locationFieldPath = Integer.parseInt(locationFieldPathStr);
	    			condition = new AvailabilityCondition(locationFieldPath, opStr, valueStr);
	    		} catch (NumberFormatException ex) {
	    			Log.warn(new StringBuffer("Failed to parse availability condition expression (\"").append(s).append("\") that seemed to be a ")
	    			                 .append(opStr == null? "single field path" : "complex expression").append(".").toString());
	    		}
    		}
    		return condition;
    	}

    	/**
    	 * Looks up the value at the condition's path from the widget's interaction data with the
    	 * same parameters as execution; any exception, such as absent interaction data, is logged
    	 * and reported as no value.
    	 */
    	public Object getFieldObjectIfAny(CallbackAction action, WidgetAdapter widget) {
    	    Object fieldValue;
    	    try {
    	        IxData ixData = widget.getIxData();
    	        FieldPathParams paramsFromWidget = action.computeFieldPathParams(widget);
    	        final FieldValueKey locationKey = new FieldValueKey(locationFieldPath, paramsFromWidget);
    	        fieldValue = ixData.getFieldValueMap().lookup(locationKey);
    	    } catch (Exception e) {
    	        Log.warn("Exception while evaluating action enablement.", e);
    	        fieldValue = null;
    	    }
            return fieldValue;
    	}

    	private boolean getIsComplex() {
    		return compOperationIfAny != null && compValueIfAny != null;
    	}
    	
    	/**
    	 * One interpretation of the operator and value; it applies only when the operator is in
    	 * its supported list and the value parses for its type, and each subclass throws
    	 * IllegalStateException from evaluateIfValid if the value does not parse.
    	 */
    	private abstract static class Comparison {
    		private final String[] supportedOpcodes;
    		private final String compOperationIfAny;
    		private final String compValueIfAny;
    		
    		public Comparison(final String[] supportedOpcodes, final String compOperationIfAny, final String compValueIfAny) {
				super();
				if (supportedOpcodes == null) {
					throw new IllegalArgumentException();
				}
				this.supportedOpcodes = supportedOpcodes;
				this.compOperationIfAny = compOperationIfAny;
				this.compValueIfAny = compValueIfAny;
			}
    		
    		public abstract boolean getIsValidForCompValue();
        	public abstract boolean evaluateIfValid(String fieldValue);

			public boolean getIsValid() {
				return getIsOpcodeSupported() && getIsValidForCompValue();
			}

			protected String getCompValueIfAny() {
				return compValueIfAny;
			}

			/**
			 * Exact text match, so the operator must equal one of the OPCODE constants character
			 * for character.
			 */
			protected boolean getIsOperation(final String opCode) {
				return opCode.equals(compOperationIfAny);
			}
			
			private boolean getIsOpcodeSupported() {
				// A search result above -1 counts as the operator being supported.
				return J2meArrayUtils.searchLinear(supportedOpcodes, compOperationIfAny) > -1;
			}
    	}
    	
    	private final static class StringComparison extends Comparison {
			public StringComparison(final String compOperationIfAny, final String compValueIfAny) {
				super(new String[] { OPCODE__EQ, OPCODE__NOT_EQ }, compOperationIfAny, compValueIfAny);
			}

			public boolean getIsValidForCompValue() {
				return getStringCompValueIfValid() != null;
			}

			public boolean evaluateIfValid(String fieldValue) {
				final String compValue = getStringCompValueIfValid();
				if (compValue == null) {
					throw new IllegalStateException();
				}
				final boolean compValEqFieldVal = fieldValue.equals(compValue);
				// Equality is exact and case-sensitive on the text between the quotes.
				return getIsOperation(OPCODE__EQ) && compValEqFieldVal || getIsOperation(OPCODE__NOT_EQ) && !compValEqFieldVal;
			}

			private String getStringCompValueIfValid() {
				final String compValueIfAny = getCompValueIfAny();
	    		final int compValueLength = compValueIfAny.length();
	    		// Example: the value 'abc' with its quotes yields abc, while abc without quotes
	    		// yields null and makes this comparison invalid.
	    		return compValueLength >= 2 && compValueIfAny.charAt(0) == '\''
	    				&& compValueIfAny.charAt(compValueLength - 1) == '\''? compValueIfAny.substring(1, compValueLength - 1) : null;
			}
    	} 
    	
    	private final static class IntComparison extends Comparison {
			public IntComparison(final String compOperationIfAny, final String compValueIfAny) {
				super(
						new String[] { OPCODE__EQ, OPCODE__NOT_EQ, OPCODE__LT, OPCODE__LTE, 
								OPCODE__GT, OPCODE__GTE }, compOperationIfAny, compValueIfAny);
			}

			public boolean getIsValidForCompValue() {
				return getIntegerCompValue() != null;
			}

			/**
			 * A field whose text is not an integer never matches, even for '!=', because the parse
			 * failure leaves matches false.
			 */
			public boolean evaluateIfValid(String fieldValueStr) {
				boolean matches = false;
				final Integer compValueInteger = getIntegerCompValue();
				if (compValueInteger == null) {
					throw new IllegalStateException();
				}
				final int compValue = compValueInteger.intValue();
				try {
					final int fieldValue = Integer.parseInt(fieldValueStr);
					if (getIsOperation(OPCODE__EQ) && fieldValue == compValue
							|| getIsOperation(OPCODE__NOT_EQ) && fieldValue != compValue
							|| getIsOperation(OPCODE__LT) && fieldValue < compValue
							|| getIsOperation(OPCODE__LTE) && fieldValue <= compValue
							|| getIsOperation(OPCODE__GT) && fieldValue > compValue
							|| getIsOperation(OPCODE__GTE) && fieldValue >= compValue) {
						matches = true;
					}
				} catch (NumberFormatException ex) {}
				return matches;
			}

			/**
			 * A parse failure makes the comparison invalid, so decimal values such as 3.5 fall
			 * through to DoubleComparison.
			 */
			private Integer getIntegerCompValue() {
				Integer result = null;
				try {
					result = new Integer(Integer.parseInt(getCompValueIfAny()));
				} catch (NumberFormatException ex) {}
				return result;
			}
    	}
    	
    	private final static class DoubleComparison extends Comparison {
			public DoubleComparison(final String compOperationIfAny, final String compValueIfAny) {
				// Only ordering operators are supported, leaving '==' and '!=' to the string and
				// integer forms.
				super(new String[] { OPCODE__LT, OPCODE__LTE, OPCODE__GT, OPCODE__GTE }, compOperationIfAny, compValueIfAny);
			}

			public boolean getIsValidForCompValue() {
				return getDoubleCompValue() != null;
			}

			public boolean evaluateIfValid(String fieldValueStr) {
				boolean matches = false;
				final Double compValueDouble = getDoubleCompValue();
				if (compValueDouble == null) {
					throw new IllegalStateException();
				}
				final double compValue = compValueDouble.doubleValue();
				try {
					// Non-numeric field text never matches, since the swallowed parse failure
					// leaves matches false.
					final double fieldValue = Double.parseDouble(fieldValueStr);
					if (getIsOperation(OPCODE__LT) && fieldValue < compValue
							|| getIsOperation(OPCODE__LTE) && fieldValue <= compValue
							|| getIsOperation(OPCODE__GT) && fieldValue > compValue
							|| getIsOperation(OPCODE__GTE) && fieldValue >= compValue) {
						matches = true;
					}
				} catch (NumberFormatException ex) {}
				return matches;
			}
			
			private Double getDoubleCompValue() {
				Double result = null;
				try {
					result = new Double(Double.parseDouble(getCompValueIfAny()));
				} catch (NumberFormatException ex) {}
				return result;
			}
    	}
    }
	
    /**
     * One interactive field's current value to send back, with the field id looked up from
     * interaction data, the widget's field path, the postback mechanism token and the widget's
     * update sequence number.
     */
    private static final class UaPostBackField {
    	private final String mechanismToken;
    	private final String fieldValue;
    	private final String fieldId;
    	private final int sequenceNumber;
    	private final int valueFieldPath;

    	public UaPostBackField(final String fieldId, final int valueFieldPath, final String fieldValue, final String postBackMechanismToken, final int sequenceNumber) {
    		// Id, value and token are required, so a field id absent from the interaction data
    		// surfaces here as IllegalArgumentException during the postback visit.
    		if (fieldId == null || fieldValue == null || postBackMechanismToken == null) {
    			throw new IllegalArgumentException();
    		}
    		this.fieldId = fieldId;
    		this.valueFieldPath = valueFieldPath;
    		this.fieldValue = fieldValue;
    		this.mechanismToken = postBackMechanismToken;
    		this.sequenceNumber = sequenceNumber;
    	}
    	
    	/**
    	 * Adds one postbackField child per entry, in array order, under a postbackFields element;
    	 * a null array is rejected.
    	 */
    	public static LwElement toLwElement(UaPostBackField[] postBackFields) {
    		if (postBackFields == null) {
    			throw new IllegalArgumentException();
    		}
    		final LwElement fieldsEl = new LwElement("postbackFields");
    		for (int i = 0; i < postBackFields.length; i++) {
    			fieldsEl.appendChild(postBackFields[i].toLwElement());
    		}
    		return fieldsEl;
    	}
    	
		public String getFieldId() {
			return fieldId;
		}

		public int getValueFieldPath() {
			return valueFieldPath;
		}

		/**
		 * @return the fieldValue
		 */
		public String getFieldValue() {
			return fieldValue;
		}

		/**
		 * @return the mechanismToken
		 */
		public String getPostBackMechanismToken() {
			return mechanismToken;
		}

		/**
		 * @return the sequenceNumber
		 */
		public int getSequenceNumber() {
			return sequenceNumber;
		}
    	
    	public LwElement toLwElement() {
    		final LwElement el = new LwElement("postbackField");
    		el.setAttribute("fieldId", fieldId);
    		el.setAttribute("value", fieldValue);
    		el.setAttribute("seqNum", sequenceNumber);
    		el.setAttribute("mechanismToken", mechanismToken);
    		el.setAttribute("valueFieldPath", valueFieldPath);
    		return el;
    	}
    }

	/**
	 * As an inner class it serializes the enclosing action's payload, flags and task id alongside
	 * its own interaction, arguments and postback fields, and hands the action's synchronous flag
	 * to RequestImpl.
	 */
	public final class CallbackRequest extends RequestImpl {
		private final Interaction ixIfAny;
		private final FieldValueMap actionArgsIfAny;
		private final UaPostBackField[] postBackFieldsIfAny;

		public CallbackRequest(Interaction ixnIfAny, final FieldValueMap dataIfAny, final UaPostBackField[] postBackFieldsIfAny) {
			super("Callback", "Sending", synchronous);
			ixIfAny = ixnIfAny;
			actionArgsIfAny = dataIfAny;
			this.postBackFieldsIfAny = postBackFieldsIfAny;
		}
		

		/**
		 * Optional parts are left out when null: payload, interaction ids, task, argument element
		 * and postback element. generationTime records when the message is built, not when the
		 * request was created.
		 */
		public LwElement createMessage() {
			final LwElement result = new LwElement("callback");
			result.setAttribute("uaRequestId", getId());
			if (payload != null) {
				result.setAttribute("payload", payload);
			}
			result.setAttribute("handlesInteraction", handlesInteraction);
			result.setAttribute("yieldsIxImmediately", yieldsIxImmediately);
			result.setAttribute("updatesOriginIxImmediately", updatesOriginIxImmediately);
			result.setAttribute("generationTime", System.currentTimeMillis());
			if (ixIfAny != null) {
				result.setAttribute("originInteractionId", ixIfAny.getId());
				result.setAttribute("invocationId", ixIfAny.getInvocationId());
			}
			if (idOfTaskToInvoke != null) {
				result.setAttribute("task", idOfTaskToInvoke);
			}
			if (actionArgsIfAny != null) {
				result.appendChild(actionArgsIfAny.toLwElement());
			}
			if (postBackFieldsIfAny != null) {
				result.appendChild(UaPostBackField.toLwElement(postBackFieldsIfAny));
			}
			return result;
		}
	}
	
	/**
	 * Secondary action in the argument validation dialog; it shows the pattern details collected
	 * during validation through the enclosing action's showError.
	 */
	private final class DetailsAction extends AbstractUpUaAction {
	    private final String detailMessage;

	    public DetailsAction(final String detailMessage) {
	        super("Details");
	        this.detailMessage = detailMessage;
	    }

	    public void execute() {
	        CallbackAction.this.showError(detailMessage);
	    }
	}
	
	/**
	 * Collects postback fields from simple widgets that have an interactive field spec and an
	 * update sequence number, validating each first; failing widgets add messages instead of
	 * fields, and the caller aborts if any message was recorded.
	 */
	private final class CreatePostbackWidgetVisitor extends AbstractUniformWidgetVisitor {
	    private final WlArrayList postBackFieldList = new WlArrayList(3);
	    private final StringBuffer errorMessages = new StringBuffer();
        private final StringBuffer detailErrorMessages = new StringBuffer();
	    private final FieldValueMap fieldValueMap;

		public CreatePostbackWidgetVisitor(FieldValueMap fieldValueMap) {
			if (fieldValueMap == null) {
				throw new IllegalArgumentException();
			}
			this.fieldValueMap = fieldValueMap;
		}
		
		public String getErrorsIfAny() {
			return errorMessages.length() == 0? null : errorMessages.toString();
		}

		/**
		 * The widget's data is sent as the value and its field path as valueFieldPath, while the
		 * field id comes from the interaction data at the spec's id path with the widget's own
		 * parameters. Returns false for every widget.
		 */
		protected boolean performOperation(WidgetAdapter widgetAdapter) {
			if (widgetAdapter instanceof SimpleWidgetAdapter) {
				final SimpleWidgetAdapter widget = (SimpleWidgetAdapter) widgetAdapter;
				final UaInteractiveFieldSpec iactiveField = widget.getInteractiveFieldSpecIfAny();
				final int updateSeqNumForIactiveFieldIfAny = widget.getUpdateSeqNumForInteractiveFieldIfAny();
				if (iactiveField != null && updateSeqNumForIactiveFieldIfAny > -1) {
					if (validateWidgetAndAppendErrorIfAny(widget, errorMessages, detailErrorMessages)) {
						// The cast requires the stored id to be a String; any other type throws
						// ClassCastException.
						final String fieldId = (String) fieldValueMap.lookup(new FieldValueKey(iactiveField.getFieldIdFieldPath(), widget.getFieldPathParams()));
						final String fieldValue = widget.getData();
						postBackFieldList.add(new UaPostBackField(fieldId, widget.getFieldPath(), fieldValue, iactiveField.getPostBackMechanismId(), updateSeqNumForIactiveFieldIfAny));
					}
				}
			}
			return false;
		}
		
		public UaPostBackField[] getPostBackFields() {
			// Sized to the list, so the array holds exactly the collected fields in the order they
			// were added.
			final UaPostBackField[] fields = new UaPostBackField[postBackFieldList.getSize()];
			postBackFieldList.toArray(fields);
			return fields;
		}
	}
}
