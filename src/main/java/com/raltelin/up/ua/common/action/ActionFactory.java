/*
 * Builds action objects from the behavior elements of a parsed XML document and from plain string
 * values. createActions walks the children of a behaviors element and hands each one to
 * createAction, which picks createCallback or createFrameLink by the element's name index.
 * Callback settings come from attributes and optional dataKey children, and the result may be
 * wrapped so it asks for confirmation first. For strings, hasSpecialAction(s) only test whether a
 * value is a phone number, email address or URL the device can act on, while addSpecialActions and
 * addSpecialActionIfAny build the matching action, bind it to a widget adapter and append it to a
 * menu list.
 */
package com.raltelin.up.ua.common.action;

import com.raltelin.up.ua.UpsUaXmlNamespace;
import com.raltelin.up.ua.common.platform.Device;
import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.util.ObjectUtil;
import com.raltelin.up.ua.common.util.StringMatcher;
import com.raltelin.up.ua.common.util.XmlUtil;
import com.raltelin.up.ua.common.widget.parser.WidgetAdapter;
import com.raltelin.up.ua.common.xml.parser.Document;

import java.util.Vector;

public final class ActionFactory
{
	
	
	/**
	 * Returns null rather than an empty array when there is no behaviors element (ID -1) or it has
	 * no children; otherwise there is one entry per child in document order, and a child of an
	 * unknown type leaves a null entry.
	 */
	public static IxnFrameUpUaAction.WithoutWidget[] createActions(
			Document document,
			int behaviorsElementId,
			final Action.Context actionContext)
	{
		if((document == null)
				|| (actionContext == null)) throw new IllegalArgumentException();
		
		if(behaviorsElementId == -1) return null;
		if(document.getNumberOfChildren(behaviorsElementId) == 0) return null;
		
		// The array is sized from the child count, so the sibling walk below fills each slot once
		// as long as the count and the sibling chain agree.
		IxnFrameUpUaAction.WithoutWidget[] buttonBehaviors = new IxnFrameUpUaAction.WithoutWidget[document.getNumberOfChildren(behaviorsElementId)];
		
		//
		// Walk the behavior elements as siblings; each may be of any action type
		//
		int i = 0;
		int behaviorEl = document.getFirstChild(behaviorsElementId);
		while(behaviorEl != -1)
		{

			final IxnFrameUpUaAction.WithoutWidget action = createAction(document, behaviorEl, actionContext);
			buttonBehaviors[i] = action;
			
			behaviorEl = document.getNextSibling(behaviorEl);
			i++;
		}// end while (...) {...}
		
		return buttonBehaviors;
	}// end public static IxnFrameUpUaAction.WithoutWidget[] createActions(...)

	
	/**
	 * Only callback and frame-link elements produce an action; any other node name is logged and
	 * yields null, which callers must allow for.
	 */
	public static IxnFrameUpUaAction.WithoutWidget createAction(
			Document document,
			int behavior,
			Action.Context actionContext)
	{
		final int actionType = document.getNodeNameIndex(behavior);
		IxnFrameUpUaAction.WithoutWidget result = null;
		if(UpsUaXmlNamespace.NNI_CALLBACK == actionType)
		{
			result = createCallback(document, behavior, actionContext);
		}
		else if (UpsUaXmlNamespace.NNI_FRAME_LINK == actionType)
		{
			result = createFrameLink(document, behavior, actionContext);
		}
		else
		{
			Log.warn("Invalid action type: " + actionType);
		}
		
		return result;
	}
	
	
	private static final IxnFrameUpUaAction.WithoutWidget createCallback(
			final Document document,
			int elementID,
			final Action.Context actionContext)
	{
		final boolean handlesIx = XmlUtil.getBoolAttribute(document, elementID, UpsUaXmlNamespace.IA_CALLBACK_HANDLES_INTERACTION);
		final boolean yieldsIxImmediately = XmlUtil.getBoolAttribute(document, elementID, UpsUaXmlNamespace.IA_CALLBACK_YIELDS_IX_IMMEDIATELY);
		final boolean updatesOriginIxImmediately = XmlUtil.getBoolAttribute(document, elementID, UpsUaXmlNamespace.IA_CALLBACK_UPDATES_ORIGIN_IX_IMMEDIATELY);
		final boolean sync = XmlUtil.getBoolAttribute(document, elementID, UpsUaXmlNamespace.INDEX_ATTR_CALLBACK_SYNCHRONOUS);
		final String payload = document.getAttributeValue(elementID, UpsUaXmlNamespace.INDEX_ATTR_CALLBACK_PAYLOAD);
		final String label = document.getAttributeValue(elementID, UpsUaXmlNamespace.INDEX_ATTR_CALLBACK_LABEL);
		final boolean includesPostBack = document.getBooleanAttrValue(elementID, UpsUaXmlNamespace.IA_CALLBACK_INCLUDES_POSTBACK);
		// A missing priority attribute yields Action.PRIORITY__NONE (-1).
		final int actionPriorityIfAny = document.getIntAttrValue(elementID, UpsUaXmlNamespace.IA_CALLBACK_ACTION_PRIORITY, Action.PRIORITY__NONE);
		
		// When both availability attributes are present the composite condition wins and a warning
		// is logged; when only the single field path is present it becomes the condition string;
		// when neither is present null is passed to parseFromStringIfAny.
		String availabilityConditionStrIfAny = document.getAttributeValue(elementID, UpsUaXmlNamespace.IA_CALLBACK_AVAILABILITY_CONDITION);
		final String conditionalAvailPathStrIfAny = document.getAttributeValue(elementID, UpsUaXmlNamespace.IA_CALLBACK_CONDITONAL_PATH);
		if((availabilityConditionStrIfAny != null)
				&& (conditionalAvailPathStrIfAny != null))
		{
			Log.warn(
					"Both composite availability condition (\"" + availabilityConditionStrIfAny + "\") and single availability condition field path (\""
							+ conditionalAvailPathStrIfAny + "\") were found in callback element. Choosing composite condition.");
		}
		if(availabilityConditionStrIfAny == null)
		{
			availabilityConditionStrIfAny = conditionalAvailPathStrIfAny;
		}
		// else condition string comes from availabilityConditionStrIfAny and no need to reassign
		
		CallbackAction.AvailabilityCondition availabilityConditionIfAny = CallbackAction.AvailabilityCondition
				.parseFromStringIfAny(availabilityConditionStrIfAny);
		
		boolean requiresConfirmation = document.getBooleanAttrValue(elementID, UpsUaXmlNamespace.IA_CALLBACK_REQUIRES_CONFIRMATION);
		
		final String taskId = document.getAttributeValue(elementID, UpsUaXmlNamespace.INDEX_ATTR_CALLBACK_TASK);
		int[] dataSourceFieldPathIds = null;
		// Only the first child element is read as the data source, and its dataKey children give
		// the field path IDs in order, e.g. paths "3" and "7" become {3, 7}. A non-numeric or
		// absent path attribute makes Integer.parseInt throw NumberFormatException out of this
		// method, and with no child at all null is passed as the field path array.
		int dataSourceId = document.getFirstChild(elementID);
		if(dataSourceId != -1)
		{
			Vector nodes = XmlUtil.getChildElements(document, dataSourceId, "dataKey");
			int numPaths = nodes.size();
			
			dataSourceFieldPathIds = new int[numPaths];
			for(int i = 0; i < numPaths; i++)
			{
				Integer dataSpecId = (Integer) nodes.elementAt(i);
				String pathId = document.getAttributeValue(dataSpecId, UpsUaXmlNamespace.INDEX_ATTR_DATA_KEY_PATH);
				dataSourceFieldPathIds[i] = Integer.parseInt(pathId);
			}
		}// end if (dataSourceId != -1)
		
		// A null label is replaced by "?" and logged as an error in the WithoutWidget constructor.
		IxnFrameUpUaAction.WithoutWidget callback =  new CallbackAction(taskId, handlesIx, sync, dataSourceFieldPathIds, payload, label, yieldsIxImmediately,
				updatesOriginIxImmediately, actionContext, true, includesPostBack, actionPriorityIfAny, availabilityConditionIfAny);
		
		// The wrapper keeps the label and context, asks a yes/no question when run and executes
		// the callback only on yes, so confirmation is added without changing the callback itself.
		if(requiresConfirmation)
		{
			callback = new IxnFrameUpUaAction.WithoutWidgetRequiresConfirm(callback);
		}
		
		return callback;
	}// end private static final IxnFrameUpUaAction.WithoutWidget createCallback(...)

	
	/**
	 * Create a frame link action from its xml node.
	 *
	 * @param elementId
	 *            element ID of frame link xml node for specifying the action
	 */
	public static final FrameLinkAction createFrameLink(Document doc, int elementId,
		final Action.Context actionContext)
	{
		FrameLinkCreationParams creationParams = FrameLinkCreationParams.create(doc, elementId);
		return new FrameLinkAction(creationParams, actionContext);
	}// end public static final FrameLinkAction createFrameLink(Document doc, int elementId,...)

	
	
	
	/**
	 * True iff any of the values has a "special action" (phone call, e-mail, browser launch).
	 */
	public static final boolean hasSpecialActions(String[] vals)
	{

		// Stops at the first match; an empty array gives false.
		boolean hasAnySpecialActions = false;
		for(int i = 0; i < vals.length; i++)
		{
			String val = vals[i];

			if(hasSpecialAction(val))
			{
				hasAnySpecialActions = true;
				break;
			}
		}// end for (int i = 0; i < vals.length; i++)

		return hasAnySpecialActions;
	}// end public static final boolean hasSpecialActions(String[])

	
	public static final void addSpecialActions(String[] vals,
		final WidgetAdapter widgetAdapter, final Action.Context actionContext, final UaMenuActionList actionList)
	{
		// A null array adds nothing; each value is handled on its own, so several values can add
		// several actions.
		if(vals != null)
			for(int i = 0; i < vals.length; i++)
			{
				String val = vals[i];
				
				addSpecialActionIfAny(val, widgetAdapter, actionContext, actionList);
			}
	}// end public static final void addSpecialActions(...)


	public static final boolean hasSpecialAction(String valueIfAny)
	{
		boolean result;
		
		if(valueIfAny == null) result = false;
		else
		{
			// Surrounding whitespace is ignored, so a value of only spaces counts as empty and
			// gives false.
			valueIfAny = valueIfAny.trim();
			
			if(ObjectUtil.isNullOrEmpty(valueIfAny)) result = false;
			else
			{
				final Device device = Platform.getInstance().getDevice();
				boolean supportsPhoneCalls = device.getSupportsPhoneCalls();
				boolean supportsBrowserLaunch = device.getSupportsBrowserLaunch();
				
				// Phone numbers and URLs count only if the device supports calls or browser
				// launch, while email addresses count on any device.
				result =   ((supportsPhoneCalls) && (StringMatcher.isPhoneNumber(valueIfAny)))
						|| StringMatcher.isValidEmail(valueIfAny)
						|| ((supportsBrowserLaunch) && (StringMatcher.isUrl(valueIfAny)));
			}
		}
		
		return result;
	}
	
	public static final void addSpecialActionIfAny(String valueIfAny,
		final WidgetAdapter widgetAdapter, final Action.Context actionContext, final UaMenuActionList actionList)
	{
		if(valueIfAny != null)
		{
			valueIfAny = valueIfAny.trim();
			if(!ObjectUtil.isNullOrEmpty(valueIfAny))
			{
				final IxnFrameUpUaAction.WithoutWidget newAction;
				
				final Platform platform = Platform.getInstance();
				final Device device = platform.getDevice();
				final boolean supportsPhoneCalls = device.getSupportsPhoneCalls();
				final boolean supportsBrowserLaunch = device.getSupportsBrowserLaunch();
				
				// The checks run in this order, so a value matching several patterns gets only the
				// first applicable action; the conditions match those in hasSpecialAction, so any
				// value it accepts produces an action here.
				if(supportsPhoneCalls && StringMatcher.isPhoneNumber(valueIfAny))
				{
					newAction = new PhoneCallAction(valueIfAny, actionContext);
				}
				else if (StringMatcher.isValidEmail(valueIfAny))
				{
					// The email client is opened with an empty subject.
					final String subject = "";
					newAction = new UaOpenEmailClientAction(valueIfAny, subject, actionContext);
				}
				else if (supportsBrowserLaunch && (StringMatcher.isUrl(valueIfAny)))
				{
					newAction = new BrowserLaunchAction(valueIfAny, actionContext);
				}
				else
				{
					newAction = null;
				}


				if(newAction != null)
				{
					// Binding to the widget adapter turns the widget-free action into an
					// executable Action before it is appended.
					Action action = newAction.createAction(widgetAdapter);
					actionList.add(action);
				}
			}// end if (!ObjectUtil.isNullOrEmpty(valueIfAny))
		}// end if (valueIfAny != null)
	}// end public static final void addSpecialActionIfAny(...)

}// end public final class ActionFactory
