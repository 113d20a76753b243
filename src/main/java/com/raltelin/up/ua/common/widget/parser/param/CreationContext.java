/*
 * Gathers the attributes shared by widget elements of a parsed UI document into a parameter object
 * that widget-creation code reads through getters. The document constructor checks the element,
 * reads its common attributes, and builds its behavior actions. It also builds an
 * interactive-field spec and a format spec when the element has those children. The label-only
 * constructor fills the same fields with fixed defaults for a context that has no element. Actions
 * are built before any widget exists and are held by a ContextActionProviderImpl, whose
 * WidgetAdapterProvider receives the widget's adapter later through setWidgetAdapter.
 */
package com.raltelin.up.ua.common.widget.parser.param;

import com.raltelin.up.ua.UpsUaXmlNamespace;
import com.raltelin.up.ua.common.action.AbstractUpUaAction;
import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.action.ActionFactory;
import com.raltelin.up.ua.common.action.IxnFrameUpUaAction;
import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.util.XmlUtil;
import com.raltelin.up.ua.common.widget.NativeActionCallback;
import com.raltelin.up.ua.common.widget.hl.ContainerUaHlWidget;
import com.raltelin.up.ua.common.widget.parser.UaFormatSpecDeserializerImpl;
import com.raltelin.up.ua.common.widget.parser.WidgetAdapter;
import com.raltelin.up.ua.common.xml.parser.Document;
import com.raltelin.up.uit.api.SpecialIoTypeModel;
import com.raltelin.up.uit.api.UiFieldFormatSpec;

/**
 * Every field is final and set once in a constructor, so after construction only the widget
 * adapter inside the action provider can change.
 */
public abstract class CreationContext implements Toolkit.SimpleWidgetSpec {

    /**
     * Used when the element has no length attribute; the label-only constructor writes the same
     * value as a literal -1.
     */
    public static final int DEFAULT_PARAMS_LENGTH = -1;

    private final Action.Context actionContext;
    private final boolean editable;
    /**
     * Set to -1 when the element has no field path attribute.
     */
    private final int fieldPath;
    private final String uiNodeId;
    private final String defaultValue;
    private final String label;
    private final boolean isOptional;
    private final int paramsLength;
    private final ContainerUaHlWidget parentContainer;
    private final ContextActionProviderImpl contextActionProvider;
    /**
     * Null when the element has no interactiveField child; IntWidgetCreationParams reads a
     * non-null value as meaning the widget is interactive.
     */
    private final UaInteractiveFieldSpec interactiveFieldSpecIfAny;
    /**
     * Set to -1 when the attribute is absent, as is severityValueFieldPath below.
     */
    private final int kpiPriorityIfAny;
    private final int severityValueFieldPath;
    /**
     * Null when the element has no formatSpec child.
     */
    private final UiFieldFormatSpec uiFormatSpecIfAny;

    public CreationContext(final Document document, final int elementId, final Action.Context actionContext,
            final ContainerUaHlWidget container) {
        // The document and action context are required, but container may be null here, unlike in
        // the label-only constructor.
        if (document==null || actionContext==null) {
            throw new IllegalArgumentException();
        }
        this.actionContext = actionContext;
        // The element's node name must be one that carries the common attributes; any other
        // element is rejected with a RuntimeException that has no message.
        if (! UpsUaXmlNamespace.elementHasCommonAttrs(document.getNodeNameIndex(elementId))) {
            throw new RuntimeException();
        }
        //get attributes
        this.editable = getIsEditableFromWidgetElement(document, elementId);
        final String fieldPathAttrValue = document.getAttributeValue(elementId, UpsUaXmlNamespace.COMMON_ATTR_INDEX_FIELD_PATH);
        // An absent attribute gives -1, and "3" gives 3; a non-numeric value throws
        // NumberFormatException out of the constructor.
        this.fieldPath = (fieldPathAttrValue!=null ? Integer.parseInt(fieldPathAttrValue) : -1);
        this.uiNodeId = document.getAttributeValue(elementId, UpsUaXmlNamespace.COMMON_ATTR_INDEX_NODE_ID);
        this.label = document.getAttributeValue(elementId, UpsUaXmlNamespace.COMMON_ATTR_INDEX_LABEL);
        this.defaultValue = document.getAttributeValue(elementId, UpsUaXmlNamespace.COMMON_ATTR_INDEX_DEFAULT);
        this.isOptional = document.getBooleanAttrValue(elementId, UpsUaXmlNamespace.COMMON_ATTR_INDEX_OPTIONAL, false);
        //get behaviors and create actions
        final int behId = XmlUtil.getFirstChildElement(document, elementId, "behaviors");
        // The actions are created without widgets because no widget exists yet; they are bound
        // later through the widget adapter provider.
        final IxnFrameUpUaAction.WithoutWidget[] actionsWithoutWidgets = ActionFactory.createActions(document, behId, actionContext);
        final String paramsLengthValue = document.getAttributeValue(elementId, UpsUaXmlNamespace.COMMON_ATTR_INDEX_LENGTH);
        // As with the field path, a non-numeric length value throws NumberFormatException rather
        // than falling back to the default.
        this.paramsLength = (paramsLengthValue!=null ? Integer.parseInt(paramsLengthValue) : DEFAULT_PARAMS_LENGTH);
        this.parentContainer = container;
        // A fresh WidgetAdapterProvider per context lets setWidgetAdapter attach the widget after
        // these actions are already built.
        this.contextActionProvider = new ContextActionProviderImpl(new WidgetAdapterProvider(), actionsWithoutWidgets);
        final int iactiveFieldEl = XmlUtil.getFirstChildElement(document, elementId, "interactiveField");
        // A result of -1 means there is no interactiveField child; each integer attribute read
        // inside this branch also falls back to -1 when absent.
        if (iactiveFieldEl != -1) {
            final String postBackMechanism = document.getAttributeValue(iactiveFieldEl, UpsUaXmlNamespace.IA_INTERACTIVE_FIELD_POSTBACK_MECHANISM_ID);
            final int fieldIdFieldPath = XmlUtil.getIntAttribute(document, iactiveFieldEl, UpsUaXmlNamespace.IA_INTERACTIVE_FIELD_FIELD_ID_FIELD_PATH, -1);
            final boolean editTriggersPostback = XmlUtil.getBoolAttribute(document, iactiveFieldEl, UpsUaXmlNamespace.IA_INTERACTIVE_FIELD_EDIT_TRIGGERS_POST_BACK);
            final int allowedValsFieldPath = XmlUtil.getIntAttribute(document, iactiveFieldEl, UpsUaXmlNamespace.IA_INTERACTIVE_FIELD_ALLOWED_VALS_FIELD_PATH, -1);
            final int enablementFieldPath = XmlUtil.getIntAttribute(document, iactiveFieldEl, UpsUaXmlNamespace.IA_INTERACTIVE_FIELD_ENABLEMENT_FIELD_PATH, -1);
            this.interactiveFieldSpecIfAny = new UaInteractiveFieldSpec(postBackMechanism, allowedValsFieldPath, enablementFieldPath, fieldIdFieldPath, editTriggersPostback);
        } else {
            this.interactiveFieldSpecIfAny = null;
        }
        this.kpiPriorityIfAny = document.getIntAttrValue(elementId, UpsUaXmlNamespace.COMMON_ATTR_INDEX_KPI_PRIORITY, -1);
        this.severityValueFieldPath = document.getIntAttrValue(elementId, UpsUaXmlNamespace.COMMON_ATTR_INDEX_SEVERITY_FIELD_PATH, -1);
        final int fmtSpecEl = XmlUtil.getFirstChildElement(document, elementId, "formatSpec");
        // The format spec is deserialized only when a formatSpec child exists.
        this.uiFormatSpecIfAny = (fmtSpecEl != -1 ?
                new UaFormatSpecDeserializerImpl(document, fmtSpecEl).deserialize() : null);
    }

    /**
     * This constructor is for contexts without an XML element; here parentContainer is required,
     * while label may be null.
     */
    public CreationContext(final String label, final Action.Context actionContext, final ContainerUaHlWidget parentContainer) {
        if (parentContainer==null || actionContext==null) {
            throw new IllegalArgumentException();
        }
        this.label = label;
        this.actionContext = actionContext;
        this.parentContainer = parentContainer;
        this.editable = false;
        this.uiNodeId = null;
        this.defaultValue = null;
        this.isOptional = false;
        this.fieldPath = -1;
        this.paramsLength = -1;
        // No behavior actions are available, so the provider receives a null array, which
        // createNoopActions treats as empty.
        this.contextActionProvider = new ContextActionProviderImpl(new WidgetAdapterProvider(), null);
        this.interactiveFieldSpecIfAny = null;
        this.kpiPriorityIfAny = -1;
        this.severityValueFieldPath = -1;
        this.uiFormatSpecIfAny = null;
    }

    public final String getDefaultValueAsString() {
        return defaultValue;
    }

    public final boolean getIsOptional() {
        return isOptional;
    }

    public final String getUiNodeId() {
        return uiNodeId;
    }

    public final String getLabel() {
        return label;
    }

    public final boolean getIsEditable() {
        return editable;
    }

    public final int getFieldPath() {
        return fieldPath;
    }

    public final NativeActionCallback getContextActionProvider() {
        return contextActionProvider;
    }

    public final int getParamsLength() {
        return paramsLength;
    }

    public final Action.Context getActionContext() {
        return actionContext;
    }

    public final ContainerUaHlWidget getParentContainer() {
        return parentContainer;
    }

    public UaInteractiveFieldSpec getInteractiveFieldSpecIfAny() {
        return interactiveFieldSpecIfAny;
    }

    /**
     * Delegates to the provider, which holds the widget-less actions from the constructor.
     */
    public final IxnFrameUpUaAction.WithoutWidget[] getActionsWithoutWidgets() {
        return contextActionProvider.getActionsWithoutWidgets();
    }

    public final boolean getHasActions() {
        return contextActionProvider.getHasActions();
    }

    public final int getKpiPriorityIfAny() {
        return kpiPriorityIfAny;
    }

    public final int getSeverityFieldPathIfAny() {
        return severityValueFieldPath;
    }

    public final UiFieldFormatSpec getUiFormatSpecIfAny() {
        return uiFormatSpecIfAny;
    }

    /**
     * Attaches the created widget's adapter to the shared provider, so actions bound through it
     * afterwards, such as the input reading action in IntWidgetCreationParams, can reach the
     * widget.
     */
    public final void setWidgetAdapter(final WidgetAdapter widgetAdapter) {
        contextActionProvider.getWidgetAdapterProvider().setWidgetAdapter(widgetAdapter);
    }

    public static final boolean getIsEditableFromWidgetElement(final Document document, final int elementId) {
        // Only the exact lowercase string "true" counts; an absent attribute, "TRUE" or "yes" all
        // give false.
        return "true".equals(document.getAttributeValue(elementId, UpsUaXmlNamespace.COMMON_ATTR_INDEX_EDITABLE));
    }

    public static final boolean getIsInteractiveWidgetElement(final Document document, final int elementId) {
        // Only the presence of an interactiveField child matters; its attributes are not inspected
        // here.
        return (XmlUtil.getFirstChildElement(document, elementId, "interactiveField")!=-1);
    }

    protected final WidgetAdapterProvider getWidgetAdapterProvider() {
        return contextActionProvider.getWidgetAdapterProvider();
    }

    /**
     * A null input gives an empty array, never null; otherwise there is one NoopAction per input
     * action, in the same order, each carrying that action's label.
     */
    protected static final NoopAction[] createNoopActions(final IxnFrameUpUaAction.WithoutWidget[] actionsWithoutWidgets) {
        final NoopAction[] actions;
        if (actionsWithoutWidgets==null) {
            actions = new NoopAction[0];
        } else {
            actions = new NoopAction[actionsWithoutWidgets.length];
            for (int i=0; i<actionsWithoutWidgets.length; i++) {
                actions[i] = new NoopAction(actionsWithoutWidgets[i]);
            }
        }
        return actions;
    }

    /**
     * An absent default gives 0, "12" gives 12, and a non-numeric value such as "abc" is logged
     * and also gives 0, so a default of "0" can't be told apart from a missing or bad one.
     */
    public int getDefaultValueAsInt() {
        int result = 0;
        final String defaultValueAsString = getDefaultValueAsString();
        if (defaultValueAsString!=null) {
            try {
                result = Integer.parseInt(defaultValueAsString);
            } catch (Exception e) {
                Log.error("Unable to parse default value ("+defaultValueAsString+") as number.", e);
            }
        }
        return result;
    }

    //helper for creating special io type actions
    protected IxnFrameUpUaAction.WithoutWidget getSpecialInputReadingActionIfAny(final Document document, final int elementId,
            final Action.Context actionContext) {
        final IxnFrameUpUaAction.WithoutWidget result;
        // An absent special I/O type attribute leaves the model null, and then no action is
        // created.
        final String specialIoTypeStrIfAny = document.getAttributeValue(elementId, UpsUaXmlNamespace.COMMON_ATTR_INDEX_SPECIAL_IO_TYPE);
        final SpecialIoTypeModel specialIoTypeModelIfAny;
        if (specialIoTypeStrIfAny==null) {
            specialIoTypeModelIfAny = null;
        } else {
            specialIoTypeModelIfAny = SpecialIoTypeModel.fromStringIfAny(specialIoTypeStrIfAny);
        }
        // Only a model returned by fromStringIfAny reaches the platform factory; otherwise the
        // result is null.
        if (specialIoTypeModelIfAny!=null) {
            result = Platform.getInstance().getSpecialInputTypeReadingActionFactory().
                    createSpecialInputTypeReadingActionIfAny(specialIoTypeModelIfAny, actionContext);
        } else {
            result = null;
        }
        return result;
    }

    ////////////////////////////////////////
    protected static final class NoopAction extends AbstractUpUaAction {
        /**
         * Keeps just the label of the widget-less action, so logging can name it.
         */
        protected NoopAction(final IxnFrameUpUaAction.WithoutWidget actionWithoutWidget) {
            super(actionWithoutWidget.getLabel());
        }

        /**
         * This placeholder does nothing but log an error naming the action, because it has no
         * widget adapter to act on.
         */
        public void execute() {
            Log.error("Attempt to execute action ("+super.getLabel()+") before initializing context params with widget adapter.");
        }
    }
}
