/*
 * Builds a tree of widget adapters for one frame from a parsed UI document, addressing elements by
 * integer ids and walking them with XmlUtil and the document's sibling links. buildFrame creates
 * the platform frame through the host Container and stores a FrameWidgetAdapter in a field, then
 * descends through the form element. Each element is dispatched on its name index to a creator
 * that builds creation params, asks the Toolkit for a native widget and wraps it in an adapter
 * bound to that frame adapter. The frame adapter must therefore exist before any creator runs. A
 * failure building one widget is logged and yields null instead of aborting the frame. Afterwards,
 * non-root frames get a button bar, and a visitor collects every widget into a hash stored on the
 * frame.
 */
package com.raltelin.up.ua.common.widget.parser;

import com.raltelin.up.ua.UpsUaXmlNamespace;
import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.action.ConfigureJoinAction;
import com.raltelin.up.ua.common.action.IxnFrameUpUaAction;
import com.raltelin.up.ua.common.action.RowDetailsAction;
import com.raltelin.up.ua.common.frame.UaUiPlatformFrame;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.rd.RdAvailableTableContent;
import com.raltelin.up.ua.common.rd.RdJoinRelData;
import com.raltelin.up.ua.common.rd.RdTableConfig;
import com.raltelin.up.ua.common.rd.RdTableConfigSpec;
import com.raltelin.up.ua.common.rd.RdTableContent;
import com.raltelin.up.ua.common.rd.dim.RdDimNamespace;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.util.XmlUtil;
import com.raltelin.up.ua.common.widget.NativeActionCallback;
import com.raltelin.up.ua.common.widget.hl.ButtonUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.ContainerUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.EnumUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.TableUaHlWidget;
import com.raltelin.up.ua.common.widget.parser.param.ButtonWidgetCreationParams;
import com.raltelin.up.ua.common.widget.parser.param.CheckboxWidgetCreationContext;
import com.raltelin.up.ua.common.widget.parser.param.ChoiceWidgetCreationParams;
import com.raltelin.up.ua.common.widget.parser.param.ContainerWidgetCreationParams;
import com.raltelin.up.ua.common.widget.parser.param.CreationContext;
import com.raltelin.up.ua.common.widget.parser.param.DateWidgetCreationParams;
import com.raltelin.up.ua.common.widget.parser.param.EnumWidgetCreationParams;
import com.raltelin.up.ua.common.widget.parser.param.FrameWidgetCreationParams;
import com.raltelin.up.ua.common.widget.parser.param.ImageWidgetCreationContext;
import com.raltelin.up.ua.common.widget.parser.param.IntWidgetCreationParams;
import com.raltelin.up.ua.common.widget.parser.param.MddCreationParams;
import com.raltelin.up.ua.common.widget.parser.param.ServerDependentWidgetCreationOptions;
import com.raltelin.up.ua.common.widget.parser.param.StringWidgetCreationParams;
import com.raltelin.up.ua.common.widget.parser.param.TableWidgetCreationParams;
import com.raltelin.up.ua.common.widget.parser.param.TabularWidgetCreationParams;
import com.raltelin.up.ua.common.widget.table.FvmAvailableTableContent;
import com.raltelin.up.ua.common.widget.table.TableWidgetAdapter;
import com.raltelin.up.ua.common.widget.table.UaTableModel;
import com.raltelin.up.ua.common.widget.table.UaTableModelImpl;
import com.raltelin.up.ua.common.widget.theme.UaTheme;
import com.raltelin.up.ua.common.widget.visitor.WidgetMapBuilderVisitor;
import com.raltelin.up.ua.common.xml.parser.Document;

/**
 * Holds the host services and the frame adapter currently being built; a single buildFrame call
 * drives all the private creators below.
 */
public final class FrameWidgetParserImpl {

    /**
     * Host that supplies the toolkit, theme and server-dependent options, and creates the platform
     * frame itself.
     */
    private final Container frameFactory;

    private final Toolkit toolkit;

    /**
     * Helper built once over the same toolkit; used for containers whose spec the parser does not
     * build itself, such as the choice containers and the button bar.
     */
    private final Toolkit.Utils toolkitUtils;

    private final Action.Context actionContext;

    private final ConfigureJoinAction.Controls configJoinActionControls;

    private final RowDetailsAction.ControlsFromApp controlsForRowDetailsAction;

    private final RdDimNamespace.WithJoinRelFactory dsDimStateWithJoinRelFactory;

    /**
     * Set by each buildFrame call and read by every creator, so widgets are always bound to the
     * frame most recently started on this instance.
     */
    private FrameWidgetAdapter frameAdapter;


    /**
     * The toolkit is read from the frame factory once here and never refreshed, so later changes
     * in the host's toolkit are not seen.
     */
    public FrameWidgetParserImpl(
            Container frameFactory, Action.Context actionContext,
            ConfigureJoinAction.Controls configJoinActionControls, RowDetailsAction.ControlsFromApp controlsForRowDetailsAction,
            RdDimNamespace.WithJoinRelFactory dsDimStateWithJoinRelFactory,
            Object appDataToSetOnFrame)
    {
        // Each of the five listed collaborators is required and is rejected with an
        // IllegalArgumentException that has no message; the toolkit obtained below is not checked.
        if (frameFactory == null || actionContext == null || dsDimStateWithJoinRelFactory == null || configJoinActionControls == null || controlsForRowDetailsAction == null)
            throw new IllegalArgumentException();

        this.frameFactory = frameFactory;
        this.actionContext = actionContext;
        this.configJoinActionControls = configJoinActionControls;
        this.controlsForRowDetailsAction = controlsForRowDetailsAction;
        this.dsDimStateWithJoinRelFactory = dsDimStateWithJoinRelFactory;

        this.toolkit = frameFactory.getToolkit();
        this.toolkitUtils = new Toolkit.Utils(toolkit);
    }


    /**
     * frameElementId is the frame element; its first child element is taken as the form, and every
     * widget is built from that form's subtree. isRoot decides whether an action bar is added.
     */
    public final FrameWidgetAdapter buildFrame(Document document, int frameElementId, boolean isRoot) {
        String frameId = document.getAttributeValue(frameElementId, UpsUaXmlNamespace.IA_FRAME_TYPE_FRAME_TYPE_ID);
        // Only the first child element is used; any further children of the frame element are not
        // read here.
        int formElementId = XmlUtil.getFirstChildElement(document, frameElementId);

        FrameWidgetCreationParams context = new FrameWidgetCreationParams(document, formElementId, this.actionContext, frameId, this.frameFactory.getUiTheme(), isRoot);

        ContainerWidgetCreationParams containerParams = context.getFrameContainerParams();
        // The frame's label comes from the container params that FrameWidgetCreationParams derives
        // from the form element.
        UaUiPlatformFrame frame = this.frameFactory.createWidgetFrame(containerParams, containerParams.getLabel());

        // Must be assigned before createChildren, because every adapter constructor receives
        // this.frameAdapter and the table specs call its getStaticActions.
        this.frameAdapter = new FrameWidgetAdapter(frame, context);

        // create children
        ContainerWidgetAdapter rootContainer = this.frameAdapter.getContainer();
        // Starting at 0 means the form's direct children get nesting 1, which the group-box
        // styling relies on.
        createChildren(document, rootContainer, formElementId, 0/*nesting*/);

        // Root frames never get the button bar for actions that have no widget of their own.
        if (!isRoot) {
            addFrameActionWidgets(this.frameAdapter, containerParams.getActionsWithoutWidgets());
        }

        // Runs last so the action buttons added just above are also included in the widget hash.
        WidgetMapBuilderVisitor visitor = new WidgetMapBuilderVisitor();
        this.frameAdapter.accept(visitor);
        this.frameAdapter.setWidgetHash(visitor.createWidgetHash());

        return this.frameAdapter;
    }


    /**
     * Visits the first child element and then each following sibling, adding whatever adapter is
     * built; a null result, from an unknown element, a skipped node or a failure, is simply not
     * added. With no child element the loop body never runs.
     */
    private final void createChildren(Document doc, ContainerWidgetAdapter container, int containerElId, int nesting) {
        for (int childNodeId = XmlUtil.getFirstChildElement(doc, containerElId); childNodeId != -1; childNodeId = doc.getNextSibling(childNodeId)) {
            // Children are one level deeper than their container, so nesting counts the depth from
            // the form.
            WidgetAdapter widget = createWidgetFor(doc, childNodeId, nesting + 1, container);
            if (widget != null)
                container.addWidget(widget);
        }        
    }


    /**
     * Builds one bordered wrapper container per option element and puts the widget from that
     * option's first child element inside it, then hands the wrappers to the choice in document
     * order.
     */
    private final void createChoiceItems(Document document, final ChoiceWidgetAdapter choice, final ChoiceWidgetCreationParams context, int choiceElementId, int nesting, ContainerWidgetAdapter adapterEnclosingChoice) {
        ContainerUaHlWidget containerEnclosingChoice = (ContainerUaHlWidget) adapterEnclosingChoice.getNativeWidget();
        
        int optionsNodeId = XmlUtil.getFirstChildElement(document, choiceElementId, "options");  // TODO: make UpsUaXmlNamespace.NNI_OPTIONS
        // Starting node for the scan; non-element nodes and elements with other names are stepped
        // over by the check inside the loop.
        int optionNodeId = XmlUtil.getChildNodes(document, optionsNodeId);

        int numItems = context.getNumChoices();
        // Sized from the params' choice count. If there are fewer option elements the trailing
        // slots stay null; if there are more, the extra index throws, createWidgetFor logs it, and
        // the whole choice yields null.
        WidgetAdapter[] widgets = new WidgetAdapter[numItems];

        // The index advances only for option elements, which the items count.
        for (int i = 0; optionNodeId != -1; ) {
            if (document.isElement(optionNodeId) && UpsUaXmlNamespace.NNI_OPTION == document.getNodeNameIndex(optionNodeId)) {
                // The wrapper's parent is the container that encloses the choice, not the choice's
                // own delegate; direction 1 is horizontal by the convention marked in
                // createMddWidget.
                final ContainerWidgetCreationParams wrappingContainerSpec = new ContainerWidgetCreationParams(
                        containerEnclosingChoice, this.actionContext, true/*drawBorder*/, 1/*direction*/, getTheme());

                final ContainerWidgetAdapter containerAdapterWrappingWidget = new ContainerWidgetAdapter(
                        this.toolkit.createContainer(wrappingContainerSpec), wrappingContainerSpec, this.frameAdapter, false/*useMainLabel*/);
                widgets[i++] = containerAdapterWrappingWidget;

                final int widgetNodeId = XmlUtil.getFirstChildElement(document, optionNodeId);
                // Each item widget is one level deeper than the choice.
                final WidgetAdapter containedWidget = createWidgetFor(document, widgetNodeId, nesting + 1, containerAdapterWrappingWidget);

                containerAdapterWrappingWidget.addWidget(containedWidget);
            }

            optionNodeId = document.getNextSibling(optionNodeId);
        }

        choice.setChoices(widgets);
    }


    /**
     * Catches every Throwable, including Errors, so that one bad element only drops its own
     * widget; callers must accept null.
     */
    private final WidgetAdapter createWidgetFor(Document document, int element, int nesting, ContainerWidgetAdapter sequence) {
        WidgetAdapter result = null;
        try {
            result = createWidgetForNoCatch(document, element, nesting, sequence);
        } catch (Throwable e) {
            Log.warn("Failed to create widget", e);
        }

        return result;
    }


    /**
     * Returns null for elements that produce no widget. parentCont is null only when no enclosing
     * adapter is given.
     */
    private final WidgetAdapter createWidgetForNoCatch(Document document, int elementId, int nesting, ContainerWidgetAdapter sequence) {
        WidgetAdapter wrapper = null;
        ContainerUaHlWidget parentCont = (sequence == null) ? null : ((ContainerUaHlWidget)sequence.getNativeWidget());

        int eNameIndex = document.getNodeNameIndex(elementId);
        
        if (UpsUaXmlNamespace.NNI_GROUP_BOX == eNameIndex) {
            // Style 2 for a group box directly under the form and 4 for deeper ones; for example a
            // box at nesting 1 gets 2, and a box inside it, at nesting 2, gets 4.
            final ContainerWidgetCreationParams contParams = new ContainerWidgetCreationParams(document, elementId, nesting, false/*useMainLabel*/, (nesting > 1 ? 4 /*nested VO box*/ : 2/*VO box*/), this.actionContext, parentCont, getTheme());
            final ContainerUaHlWidget container = this.toolkit.createContainer(contParams);
            wrapper = new ContainerWidgetAdapter(container, contParams, this.frameAdapter, false/*useMainLabel*/);

            // Passes its own nesting, because createChildren adds one for each child.
            createChildren(document, (ContainerWidgetAdapter)wrapper, elementId, nesting);
        }
        else if (UpsUaXmlNamespace.NNI_ACTION_BUTTON == eNameIndex) {
            final ButtonWidgetCreationParams buttonParams = new ButtonWidgetCreationParams(document, elementId, this.actionContext, parentCont);
            wrapper = new ButtonWidgetAdapter(this.toolkit.createButton(buttonParams), buttonParams, this.frameAdapter);
        }
        else if (UpsUaXmlNamespace.NNI_TEXT_BOX == eNameIndex) {
            final StringWidgetCreationParams strCtx = new StringWidgetCreationParams(document, elementId, this.actionContext, parentCont);
            // Editable text boxes get an input adapter with the element's validation regex, if
            // any; read-only ones get a plain display adapter. Neither gets a custom filter.
            if (strCtx.getIsEditable()) {
                wrapper = new TextInputWidgetAdapter(this.toolkit.createString(strCtx), strCtx, strCtx.getValidationRegexIfAny(), this.frameAdapter, null/*customFilter*/);
            }
            else {
                wrapper = new TextWidgetAdapter(this.toolkit.createString(strCtx), strCtx, this.frameAdapter, null/*customFilter*/);
            }
        }
        else if (UpsUaXmlNamespace.NNI_INT_BOX == eNameIndex) {
            final IntWidgetCreationParams intCtx = new IntWidgetCreationParams(document, elementId, this.actionContext, parentCont);
            // Integer boxes are built the same way, but without a regex validator.
            if (intCtx.getIsEditable()) {
                wrapper = new TextInputWidgetAdapter(this.toolkit.createInt(intCtx), intCtx, null/*regExValidator*/, this.frameAdapter, null/*customFilter*/);
            }
            else {
                wrapper = new TextWidgetAdapter(this.toolkit.createInt(intCtx), intCtx, this.frameAdapter, null/*customFilter*/);
            }
        }
        else if (UpsUaXmlNamespace.NNI_CHECK_BOX == eNameIndex) {
            final CheckboxWidgetCreationContext checkboxParams = new CheckboxWidgetCreationContext(document, elementId, this.actionContext, parentCont);
            wrapper = new CheckboxWidgetAdapter(this.toolkit.createCheckbox(checkboxParams), checkboxParams, this.frameAdapter);
        }
        else if (UpsUaXmlNamespace.NNI_CALENDAR == eNameIndex) {
            wrapper = createDateWidget(document, elementId, parentCont);
        }
        else if (UpsUaXmlNamespace.NNI_TABLE == eNameIndex) {
            final TableWidgetCreationParams tableCtx = new TableWidgetCreationParams(document, elementId, this.actionContext, this.controlsForRowDetailsAction, this.frameAdapter, parentCont, this.frameFactory.getServerDependentOptions());

            // The table starts with content that holds no data; the same content object and model
            // controls are passed to the adapter so it can fill them later.
            FvmAvailableTableContent tableContent = new FvmAvailableTableContent.WithoutData(tableCtx);
            UaTableModelImpl.ControlsForContentProvider tableModel = UaTableModelImpl.create(tableContent);

            // The static actions come from the frame adapter, which TableWidgetSpecImpl requires
            // to be non-null.
            final Toolkit.TableWidgetSpec tableWidgetSpec = new TableWidgetSpecImpl(tableCtx, tableModel.getTableModel(), this.frameAdapter.getStaticActions());
            wrapper = new TableWidgetAdapter(this.toolkit.createTable(tableWidgetSpec), tableCtx, this.frameAdapter, this.toolkit.getThemeIfSet(), tableContent, tableModel);
        }
        else if (UpsUaXmlNamespace.NNI_ENUM == eNameIndex) {
            final EnumWidgetCreationParams enumCtx = new EnumWidgetCreationParams(document, elementId, this.actionContext, parentCont);
            wrapper = new EnumWidgetAdapter(this.toolkit.createEnum(enumCtx), enumCtx, this.frameAdapter);
        }
        else if (UpsUaXmlNamespace.NNI_CHOICE == eNameIndex) {
            final ChoiceWidgetCreationParams context = new ChoiceWidgetCreationParams(document, elementId, this.actionContext, parentCont);
            // Outer container for the whole choice with direction 1, sharing the choice's context
            // actions.
            final ContainerUaHlWidget delegate = this.toolkitUtils.createContainer(parentCont, null/*label*/, 1, context.getContextActionProvider());

            final EnumUaHlWidget enumForChoice;
            final ContainerUaHlWidget containerForChoices;

            // An editable choice shows an enum selector built from the item labels next to an
            // inner container with direction 2 that holds the items; a non-editable one puts the
            // items straight into the delegate and has no selector.
            if (context.getIsEditable()) {
                final Toolkit.EnumWidgetSpec enumWidgetSpec = new Toolkit.EnumWidgetSpec() {
                    public String[] getInitialItems() { return context.getItemLabels(); }
                    public int getDefaultValue() { return context.getDefaultValue(); }
                    public NativeActionCallback getContextActionProvider() { return context.getContextActionProvider(); }
                    public boolean getIsEditable() { return true; }
                    public String getLabel() { return context.getLabel(); }
                };

                enumForChoice = this.toolkit.createEnum(enumWidgetSpec);

                containerForChoices = this.toolkitUtils.createContainer(delegate, null/*label*/, 2, context.getContextActionProvider());

                delegate.addWidget(enumForChoice);
                delegate.addWidget(containerForChoices);
            }
            else {
                enumForChoice = null;
                containerForChoices = delegate;
            }

            wrapper = new ChoiceWidgetAdapter(delegate, containerForChoices, enumForChoice, context, this.frameAdapter);
            // Receives the enclosing sequence, not the delegate, so the item wrappers are parented
            // to the container around the choice.
            createChoiceItems(document, (ChoiceWidgetAdapter)wrapper, context, elementId, nesting, sequence);
        }
        else if (UpsUaXmlNamespace.NNI_IMAGE_REF == eNameIndex) {
            final ImageWidgetCreationContext imgCtx = new ImageWidgetCreationContext(document, elementId, this.actionContext, parentCont);
            wrapper = new ImageWidgetAdapter(this.toolkit.createImage(imgCtx), imgCtx, this.frameAdapter);
        }
        else if (UpsUaXmlNamespace.NNI_MDD == eNameIndex) {
            wrapper = createMddWidget(document, elementId, parentCont);
        }
        else if (UpsUaXmlNamespace.NNI_BEHAVIORS == eNameIndex) {
            // the UI spec has this node as part of the tree, but we skip it
            wrapper = null;
        }
        else {
            // Unknown elements are reported only when debug logging is on, and produce no widget.
            if (Log.getIsDebugEnabled()) {
                Log.debug(new StringBuffer("Unknown widget ").append(document.getNodeName(elementId)).toString());
            }
            wrapper = null;
        }

        return wrapper;
    }


    /**
     * Returns a bordered vertical container that holds a horizontal row of combo boxes above a
     * table controller.
     */
    private WidgetAdapter createMddWidget(Document document, int elementId, ContainerUaHlWidget parentCont) {
        final ContainerWidgetCreationParams containerParams = new ContainerWidgetCreationParams(parentCont, this.actionContext, true/*drawBorder*/, (2/*vertical*/), getTheme());
        final ContainerUaHlWidget nativeContainer = this.toolkit.createContainer(containerParams);
        final ContainerWidgetAdapter containerAdapter = new ContainerWidgetAdapter(nativeContainer, containerParams, this.frameAdapter, false/*useMainLabel*/);

        final MddCreationParams mddParams = new MddCreationParams(document, elementId, this.actionContext, this.configJoinActionControls, this.controlsForRowDetailsAction, this.dsDimStateWithJoinRelFactory, nativeContainer);

        // The table starts from the default config spec, with empty join data that covers only the
        // dimensions the spec puts in the join relation.
        final RdTableConfigSpec tableConfigSpec = mddParams.createDefaultTableConfigSpec();
        final RdJoinRelData emptyJoinRelData = new RdJoinRelData.Empty(tableConfigSpec.getDimsInJoinRel());
        final RdTableContent tableContent = RdTableContent.create(RdTableConfig.create(tableConfigSpec), emptyJoinRelData);
        // The model wraps the same tableContent that is later passed to the controller, so both
        // work on one content object.
        UaTableModelImpl.ControlsForContentProvider tableModel = UaTableModelImpl.create(new RdAvailableTableContent(tableContent));

        final Toolkit.TableWidgetSpec tableWidgetSpec = new TableWidgetSpecImpl(mddParams, tableModel.getTableModel(), this.frameAdapter.getStaticActions());
        TableUaHlWidget table = this.toolkit.createTable(tableWidgetSpec);

        // The controller owns the native table and the content, and exposes the selection model
        // that the combo row is built from.
        final MddWidgetController mddWidgetAdapter = new MddWidgetController(table, mddParams, tableModel, this.frameAdapter, this.toolkit.getThemeIfSet(), tableContent);

        // combo boxes for the fixed dimension values, placed above the table
        final ContainerUaHlWidget combosContainer = MultiCombsWidgetAdapter.create(this.toolkitUtils, nativeContainer, mddWidgetAdapter.getFixedDimValueSelectionUiModel());

        // The combo container itself was already created by MultiCombsWidgetAdapter under
        // nativeContainer; these params exist only so it can be wrapped in an adapter.
        final ContainerWidgetCreationParams combosContainerParams = new ContainerWidgetCreationParams(nativeContainer, this.actionContext, true/*drawBorder*/, (1/*horizontal*/), getTheme());
        final ContainerWidgetAdapter combosContainerAdapter = new ContainerWidgetAdapter(combosContainer, combosContainerParams, this.frameAdapter, false/*useMainLabel*/);

        // The order of these two calls is what puts the combos above the table.
        containerAdapter.addWidget(combosContainerAdapter);
        containerAdapter.addWidget(mddWidgetAdapter);

        return containerAdapter;
    }


    /**
     * Editable or interactive date elements get a calendar widget; all others are shown as
     * read-only single-line text passed through a date filter.
     */
    private WidgetAdapter createDateWidget(Document document, int elementId, ContainerUaHlWidget parentCont) {
        final boolean isEditable = CreationContext.getIsEditableFromWidgetElement(document, elementId);
        final boolean isInteractive = CreationContext.getIsInteractiveWidgetElement(document, elementId);

        final DateWidgetCreationParams context = new DateWidgetCreationParams(document, elementId, this.actionContext, parentCont);

        final boolean expectTimestampWithTimeZone = this.frameFactory.getServerDependentOptions().getTimestampIncludesTimeZone();
        // The device's date format is used only when server timestamps carry no time zone; for
        // example, with time zones on, the calendar gets false here.
        final boolean useDeviceDateFormat = !expectTimestampWithTimeZone;

        SimpleWidgetAdapter adapter;
        if (isEditable || isInteractive) {
            adapter = new CalendarWidgetAdapter(this.toolkit.createCalendar(context, useDeviceDateFormat), context, this.frameAdapter, expectTimestampWithTimeZone);
        } else {
            final StringWidgetCreationParams textParams = new StringWidgetCreationParams(document, elementId, this.actionContext, parentCont);
            // 1 selects date-and-time formatting and 0 date only, depending on the element.
            final int dateTimeStyle = context.getIsDateTime() ? 1 : 0;
            TextWidgetAdapter.TextDataFilter dateDataFilter = DateValueFilter.create(expectTimestampWithTimeZone, dateTimeStyle);

            // Inline spec for the native text widget: single line, at most 128 characters, never
            // editable or interactive, with no automatic input and no input-reading action.
            final Toolkit.StringWidgetSpec textWidgetSpec = new Toolkit.StringWidgetSpec() {
                public String getDefaultValue() { return context.getDefaultValueAsString(); }
                public boolean getIsPassword() { return false; }
                public boolean getIsSingleLine() { return true; }
                public int getMaxChars() { return 128; }
                public NativeActionCallback getContextActionProvider() { return context.getContextActionProvider(); }
                public boolean getIsEditable() { return false; }
                public boolean getIsInteractive() { return false; }
                public String getLabel() { return context.getLabel(); }
                public boolean getIsDisableAutomaticInput() { return false; }
                public Action getInputReadingActionIfAny() { return null; }
            };
            // The native widget is built from the inline spec, while the adapter receives the
            // params read from the element together with the date filter.
            adapter = !isEditable ? new TextWidgetAdapter(this.toolkit.createString(textWidgetSpec), textParams, this.frameAdapter, dateDataFilter) : new TextInputWidgetAdapter(this.toolkit.createString(textWidgetSpec), textParams, null/*regExValidator*/, this.frameAdapter, dateDataFilter);
        }

        return adapter;
    }


    /**
     * Does nothing for a null or empty array; otherwise it appends one horizontal button bar to
     * the frame's root container and adds one button to it per action, in array order.
     */
    private void addFrameActionWidgets(FrameWidgetAdapter frameWidgetAdapter, IxnFrameUpUaAction.WithoutWidget[] protoActions) {
        if (protoActions != null && protoActions.length > 0) {
            // add an action bar and buttons
            final ContainerWidgetAdapter rootContainerAdapter = frameWidgetAdapter.getContainer();
            final ContainerUaHlWidget rootContainer = (ContainerUaHlWidget) rootContainerAdapter.getNativeWidget();

            // Added after the form's widgets, so the bar comes last among the root container's
            // children.
            final ContainerUaHlWidget buttonContainer = this.toolkitUtils.createHorizontalContainerForButtons(rootContainer);
            // These params use the toolkit's theme, if set, rather than the frame factory's theme
            // used elsewhere.
            final ContainerWidgetAdapter buttonContainerAdapter = new ContainerWidgetAdapter(buttonContainer, new ContainerWidgetCreationParams(rootContainer, this.actionContext, true, 1/*direction*/, this.toolkit.getThemeIfSet()), frameWidgetAdapter, false/*useMainLabel*/);
            rootContainerAdapter.addWidget(buttonContainerAdapter);

            for (int i = 0; i < protoActions.length; ++i) {
                IxnFrameUpUaAction.WithoutWidget protoAction = protoActions[i];
                // Each button's params come from the action itself and its label, with the bar as
                // parent container.
                final ButtonWidgetCreationParams buttonSpec = new ButtonWidgetCreationParams(protoAction, protoAction.getLabel(), this.actionContext, buttonContainer);

                final ButtonUaHlWidget buttonWidget = this.toolkit.createButton(buttonSpec);
                final ButtonWidgetAdapter buttonAdapter = new ButtonWidgetAdapter(buttonWidget, buttonSpec, frameWidgetAdapter);
                buttonContainerAdapter.addWidget(buttonAdapter);
            }
        }
    }


    /**
     * Reads the theme from the frame factory on every call instead of caching it.
     */
    private UaTheme getTheme() {
        return this.frameFactory.getUiTheme();
    }


    /**
     * Adapts tabular creation params to the toolkit's table spec; it is used for both plain tables
     * and MDD tables, with the model and static actions supplied separately.
     */
    private final static class TableWidgetSpecImpl implements Toolkit.TableWidgetSpec {

        private final TabularWidgetCreationParams creationParams;
        private final UaTableModel tableModel;
        private final Action[] staticActions;

        private TableWidgetSpecImpl(TabularWidgetCreationParams creationParams, UaTableModel tableModel, Action[] staticActions) {
            // All three arguments are required, so the frame adapter's static actions must not be
            // null when a table is built.
            if (creationParams == null || tableModel == null || staticActions == null)
                throw new IllegalArgumentException();

            this.creationParams = creationParams;
            this.tableModel = tableModel;
            this.staticActions = staticActions;
        }

        public String getLabel() { return this.creationParams.getLabel(); }
        public boolean getIsEditable() { return this.creationParams.getIsEditable(); }
        public NativeActionCallback getContextActionProvider()  { return this.creationParams.getContextActionProvider(); }
        public UaTableModel getTableModel() { return this.tableModel; }
        public NativeActionCallback getActionProviderForRows() { return this.creationParams.getActionProviderForRows(); }
        /**
         * Returns the same array reference the constructor received.
         */
        public Action[] getStaticActions() { return staticActions; }
    }


    /**
     * Services the parser needs from its host; buildFrame calls createWidgetFrame once per frame,
     * with the form's container params and label.
     */
    public interface Container {
        ServerDependentWidgetCreationOptions getServerDependentOptions();

        Toolkit getToolkit();

        UaTheme getUiTheme();

        UaUiPlatformFrame createWidgetFrame(Toolkit.ContainerWidgetSpec widgetSpec, String label);
    }
}
