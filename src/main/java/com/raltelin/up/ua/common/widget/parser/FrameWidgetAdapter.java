/*
 * Wraps a platform frame together with the root container adapter built from creation params, and
 * stores itself as the frame's app data so the static helpers can find it again. Interaction data
 * comes in through populateFrameData, which pushes it down the container tree and then reapplies
 * modifiers after a reset visit. A WidgetHash, set after construction, indexes the frame's widgets
 * by node id and field path and lists its buttons, MDDs, tables, listeners and KPI specs; lookups,
 * bookmarkability and menu building all read it. Menu actions are merged from the focused widget,
 * the static frame actions, buttons, a lone MDD and a page-selecting choice.
 */
package com.raltelin.up.ua.common.widget.parser;

import com.raltelin.up.ua.common.action.AbstractUpUaAction;
import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.action.IxnFrameUpUaAction;
import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.app.kpi.UaKpiSpec;
import com.raltelin.up.ua.common.frame.Frame;
import com.raltelin.up.ua.common.frame.FrameDisplayListener;
import com.raltelin.up.ua.common.frame.UaUiPlatformFrame;
import com.raltelin.up.ua.common.frame.widget.UaWidgetFrameUtils;
import com.raltelin.up.ua.common.interaction.Interaction;
import com.raltelin.up.ua.common.interaction.data.FieldPathParams;
import com.raltelin.up.ua.common.interaction.data.IxData;
import com.raltelin.up.ua.common.interaction.modifier.Modifier;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.widget.hl.TextUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.UaHlWidget;
import com.raltelin.up.ua.common.widget.parser.param.ContainerWidgetCreationParams;
import com.raltelin.up.ua.common.widget.parser.param.FrameWidgetCreationParams;
import com.raltelin.up.ua.common.widget.table.TableWidgetAdapter;
import com.raltelin.up.ua.common.widget.table.TabularWidgetAdapter;
import com.raltelin.up.ua.common.widget.visitor.AbstractUniformWidgetVisitor;
import com.raltelin.up.ua.common.widget.visitor.ResetModifierVisitor;
import com.raltelin.up.ua.common.widget.visitor.WidgetAdapterVisitor;
import com.raltelin.util.collection.IntHashtable;
import com.raltelin.util.j2me.collections.J2meHashMap;
import com.raltelin.util.j2me.collections.J2meLinkedHashSet;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Adapter/Wrapper on a frame.  This adapter
 * manages a tree of contained child adapter objects.
 */
public final class FrameWidgetAdapter {

    /**
     * Used to get the frame adapter corresponding to a given interaction.
     */
    public static interface Provider {
        /**
         * Implementations map an interaction to the root frame adapter that shows it.
         */
        public FrameWidgetAdapter getRootFrameAdapterForIxn(Interaction ixn);
    }

    private final UaUiPlatformFrame nativeFrame;
    private final String frameTypeId;
    /**
     * Params used by the last population; it starts as the null params, so the first call compares
     * against them.
     */
    private FieldPathParams fieldPathParams = FieldPathParams.NULL_PARAMS;

    /**
     * Last interaction passed in; it is compared by id on the next population to decide whether to
     * skip the rebuild and whether to scroll.
     */
    private Interaction ix;
    private IxData ixData;
    /**
     * Time of the last real population; transient values updated after it force a rebuild even
     * when the data object is the same.
     */
    private long lastDataUpdate = 0;
    private Frame associatedIxnFrameIfAny;
    private final String label;
    private final ContainerWidgetAdapter container;
    /**
     * Actions not bound to any widget, kept in insertion order; the set also keeps a button action
     * that is already here from being listed twice.
     */
    private final J2meLinkedHashSet frameActionSet;
    /**
     * Set after construction; until then widget lookups fall back to an empty map or null.
     */
    private WidgetHash widgetHash;

    /**
     * Builds the root container adapter from the frame's container and the container params, then
     * turns the params' widgetless actions into frame actions tied to that container. Storing this
     * adapter as the frame's app data is what lets isIxnFrame and getFromPlatformFrame find it
     * later.
     */
    public FrameWidgetAdapter(UaUiPlatformFrame widget,
                              FrameWidgetCreationParams params) {
        if (widget == null || params == null) {
            throw new IllegalArgumentException();
        }
        nativeFrame = widget;
        frameTypeId = params.getFrameTypeId();
        ContainerWidgetCreationParams cParams = params.getFrameContainerParams();
        label = cParams.getLabel();
        container = new ContainerWidgetAdapter(widget.getContainer(), cParams, this, true);

        Action[] sActions = IxnFrameUpUaAction.WithoutWidget.createActions(cParams.getActionsWithoutWidgets(), container);
        frameActionSet = new J2meLinkedHashSet();
        frameActionSet.addAll(sActions);
        widget.setAppData(this);
    }

    public ContainerWidgetAdapter getContainer() {
        return container;
    }

    public Frame getAssociatedIxFrameIfAny() {
        return associatedIxnFrameIfAny;
    }

    public void setWidgetHash(WidgetHash frameWidgetHash) {
        widgetHash = frameWidgetHash;
    }


    /**
     * Records the frame and interaction, and repopulates the container tree only when something
     * changed: the interaction id, the data object, the params, or transient values for this frame
     * type updated since the last population. For example, the same interaction, data and params
     * still trigger a rebuild when a transient value was updated at time 200 after a population at
     * time 100. With null data nothing is populated, but the interaction and params are still
     * stored.
     */
    public final void populateFrameData(Interaction newIx,
                                        FieldPathParams newParams,
                                        boolean dynamicUpdate,
                                        Frame frameIfAny) {
        if (newIx == null || frameIfAny == null) {
            throw new IllegalArgumentException();
        }
        associatedIxnFrameIfAny = frameIfAny;
        boolean sameIxn = newIx.sameIdAs(ix);
        boolean sameParams = FieldPathParams.same(newParams, fieldPathParams);
        IxData newData = newIx.getIxData();
        boolean sameData = IxData.same(newData, ixData);
        boolean uiStateTheSame = true;
        boolean dataPopulated = false;
        // Transient values are looked up by frame type id, so only updates for this frame's type
        // count.
        if (newData != null && newData.getTransientValuesFor(frameTypeId).wasUpdatedAfter(lastDataUpdate)) {
            uiStateTheSame = false;
        }
        if (newData != null) {
            //If this is the same data as last time and the
            // UI state is the same we probably don't need to
            // rebuild
            if (sameIxn && sameData && sameParams && uiStateTheSame) {
                if (Log.getIsDebugEnabled()) {
                    Log.debug("FrameWidgetAdapter: skipping data population.");
                }
            }
            else {
                ixData = newData;
                // The container gets the new params, while the stored fieldPathParams is only
                // replaced further down.
                container.populateData(newData, newParams, dynamicUpdate);
                // Modifiers run after the tree holds the new data, because they act on the
                // populated widgets.
                applyModifiers(newData.getModifiers());
                dataPopulated = true;
                // The timestamp is taken after population, so later transient updates are measured
                // from this point.
                lastDataUpdate = System.currentTimeMillis();
            }
        }
        else {
            if (Log.getIsDebugEnabled()) {
                Log.debug("FrameWidgetAdapter: newData is null.");
            }
        }
        ix = newIx;
        if (!sameParams) {
            fieldPathParams = newParams;
        }
        // The frame scrolls to the top only when new content was shown for a different
        // interaction; a refresh of the same interaction keeps its position.
        if (dataPopulated && !sameIxn) {
            nativeFrame.scrollToTopmostPosition();
        }
    }

    //Reset the UI state and pass over each modifier in the list
    //calling its apply function.
    private void applyModifiers(final Vector modifiers) {
        //Reset UI state
        ResetModifierVisitor visitor = new ResetModifierVisitor();
        // Resetting first clears the effects of modifiers from an earlier population before the
        // new list is applied.
        accept(visitor);
        if (modifiers != null) {
            final int numModifiers = modifiers.size();
            for (int i = 0; i < numModifiers; i++) {
                Modifier modifier = (Modifier)modifiers.elementAt(i);
                // A modifier that throws is logged and skipped, so the rest of the list is still
                // applied in order.
                try {
                    modifier.apply(this);
                }
                catch(Exception e) {
                    Log.error("Failed to apply modifier", e);
                }
            }
        }
    }


    /**
     * Looks the node id up in the WidgetHash map; when no hash has been set, the shared empty map
     * is searched.
     */
    public WidgetAdapter getWidgetForNodeId(String nodeId) {
        final J2meHashMap widgetHash = getWidgetMap();
        return widgetHash != null ? (WidgetAdapter) widgetHash.get(nodeId) : null;
    }

    /**
     * Returns null when no WidgetHash has been set yet.
     */
    public WidgetAdapter getWidgetForFieldPath(int fieldPathId) {
        final IntHashtable fieldPathMap = getFieldPathMap();
        return fieldPathMap != null ? (WidgetAdapter) fieldPathMap.get(fieldPathId) : null;
    }

    public void accept(WidgetAdapterVisitor visitor) {
        visitor.visitContainer(container);
    }

   /**
    * Walks the container tree and sets the text of each text widget whose native widget's app
    * object is a key in the map. Containers are descended into and every other widget kind is
    * skipped; a text widget with no matching entry keeps its current text.
    */
   public void populateSimpleWidgetData(final J2meHashMap widgetLabelToValueMap) {
        WidgetAdapterVisitor widgetLabelToValuePopulator = new WidgetAdapterVisitor() {
            public void visitButton(SimpleWidgetAdapter button) {
                //Ignored
            }

            public void visitContainer(ContainerWidgetAdapter container) {
                AbstractUniformWidgetVisitor.visitChildren(container, this);
            }

            public void visitImage(ImageWidgetAdapter image) {
                //Ignored
            }

            public void visitChoice(ChoiceWidgetAdapter choice) {
                //Ignored
            }

            public void visitMdd(MddWidgetController mdd) {
                //Ignored
            }

            public void visitTable(TableWidgetAdapter table) {
                //Ignored
            }

            public void visitSimple(SimpleWidgetAdapter label) {
                if (!(label instanceof TextWidgetAdapter)) {
                    return;
                }
                TextUaHlWidget nativeWidget = (TextUaHlWidget)label.getNativeWidget();
                String text = (String)widgetLabelToValueMap.get(nativeWidget.getAppObjectIfSet());
                if (text != null) {
                    nativeWidget.setText(text);
                }
            }
        };
        container.accept(widgetLabelToValuePopulator);
    }

    public String getFrameLabel() {
        return label;
    }

    public boolean getHasActions() {
        return !frameActionSet.isEmpty();
    }

    public String getFrameTypeId() {
        return frameTypeId;
    }

    public boolean isBookmarkable() {
        // A frame counts as bookmarkable only when its WidgetHash holds at least one MDD widget.
        return widgetHash != null && widgetHash.getHasAnyMddWidgets();
    }

    // Gets the first mdd widget in the frame, or null, if there is none.
    public MddWidgetController getFirstMddWidgetIfAny() {
        // Index 0 is read only after the check that the array is non-empty.
        return (widgetHash != null && widgetHash.getHasAnyMddWidgets()) ? widgetHash.getMddsInFrame()[0] : null;
    }

    // Returns the first table widget, or null if none.
    public TableWidgetAdapter getFirstTableWidgetIfAny() {
        return (widgetHash != null && widgetHash.getHasAnyTableWidgets()) ? widgetHash.getTablesInFrame()[0] : null;
    }

    public UaUiPlatformFrame getNativeFrame() {
        return nativeFrame;
    }

    public UaKpiSpec[] getKpiSpecsIfAny() {
        return widgetHash.getKpiSpecsIfAny();
    }

    //
    // Widget based frame related utility methods
    //

    public static boolean isIxnFrame(UaUiPlatformFrame widgetFrame) {
        // True only when the frame's app data is an adapter of this class, as the constructor sets
        // it.
        return widgetFrame.getAppDataIfAny() instanceof FrameWidgetAdapter;
    }

    public static FrameWidgetAdapter getFromPlatformFrame(UaUiPlatformFrame widgetFrame) {
        return isIxnFrame(widgetFrame) ? (FrameWidgetAdapter)widgetFrame.getAppDataIfAny() : null;
    }

    private J2meHashMap getWidgetMap() {
        return widgetHash != null ? widgetHash.getWidgetMap() : WidgetHash.EMPTY_WIDGET_MAP;
    }

    private IntHashtable getFieldPathMap() {
        return widgetHash != null ? widgetHash.getFieldPathMap() : null;
    }

    /**
     * Tells each listener from the WidgetHash, in array order, that the frame is about to be
     * displayed, passing the navigation method and cookie on unchanged.
     */
    public void notifyDisplayListeners(int navigMethod, final Object cookie) {
        FrameDisplayListener[] listeners = widgetHash.getFrameDisplayListeners();
        for (int i = 0; i < listeners.length; i++) {
            listeners[i].frameAboutToBeDisplayed(navigMethod, cookie);
        }
    }

    /**
     * Delegates to the first MDD widget; a frame without one does not consume the gesture.
     */
    public boolean handleBackGesture() {
        TabularWidgetAdapter mdd = getFirstMddWidgetIfAny();
        return mdd != null ? mdd.handleBackGesture() : false;
    }

    /**
     * Matches on the identity of the native widget; returns null when focus is on something else
     * or on nothing.
     */
    private ButtonWidgetAdapter getFocusedButtonIfAny(ButtonWidgetAdapter[] buttonsInFrame,
                                                      UaHlWidget focusWidgetIfAny) {
        for (int i = 0; i < buttonsInFrame.length; ++i) {
            if (focusWidgetIfAny == buttonsInFrame[i].getNativeWidget()) {
                return buttonsInFrame[i];
            }
        }
        return null;
    }

    /**
     * Builds the menu in a fixed order: actions of the focused widget and its containers, enabled
     * static frame actions when nothing has focus, the focused button's action, the remaining
     * buttons' actions, a lone MDD's actions, and last those of the single child in a
     * page-selecting choice's selected container. Button actions labelled Cancel may be wrapped so
     * they carry labelForCancel.
     */
    public void addFrameAndWidgetActionsToList(UaMenuActionList actionList,
                                               UaHlWidget focusWidgetIfAny,
                                               String labelForCancel) {

        // Add Actions for focused widget and contained containers.
        UaWidgetFrameUtils.addWidgetActionsRecursive(actionList, focusWidgetIfAny);

        // Only add static frame actions if nothing has the focus
        if (focusWidgetIfAny == null) {
            Enumeration e = frameActionSet.getEnumeration();
            while (e.hasMoreElements()) {
                IxnFrameUpUaAction action = (IxnFrameUpUaAction) e.nextElement();
                // Static actions that are disabled are left out of the menu.
                if (action.computeIsEnabled()) {
                    actionList.add(action);
                }
            }
        }
        ButtonWidgetAdapter[] buttonsInFrame = widgetHash.getButtonsInFrame();
        // The focused button's action is added before the other buttons so that it comes first.
        ButtonWidgetAdapter focusedButtonIfAny = getFocusedButtonIfAny(buttonsInFrame, focusWidgetIfAny);
        if(focusedButtonIfAny != null) {
            actionList.add(
                    renameActionIfCancel(focusedButtonIfAny.getAction(),
                                         labelForCancel));
        }
        for (int i = 0; i < buttonsInFrame.length; i++) {
            ButtonWidgetAdapter button = buttonsInFrame[i];
            Action buttonAction = button.getAction();
            if (button != focusedButtonIfAny) {
                // A button whose action is also a static frame action is skipped, so the same
                // action is not listed twice.
                if (!frameActionSet.contains(buttonAction)) {
                    actionList.add(renameActionIfCancel(buttonAction, labelForCancel));
                }
            }
        }

        // If there is only one MDD widget in the frame and it isn't the focused
        // widget, add the actions of that MDD.
        TabularWidgetAdapter[] mdds = widgetHash.getMddsInFrame();
        // With two or more MDDs, none of their actions are added here.
        if ( mdds.length == 1 ) {
            if ( focusWidgetIfAny != mdds[0].getNativeWidget() ) {
                mdds[0].addActionsToList(actionList, focusWidgetIfAny);
            }
        }

        // Special case:  If a choice specifies the page structure and its selected
        // page is a container with a single child, add the actions of that child.
        ChoiceWidgetAdapter choice = widgetHash.getChoiceSpecifyingPageIfAny();
        if ( choice != null ) {
            WidgetAdapter selChoice = choice.getSelectedChoiceIfAny();
            if ( selChoice != null && selChoice instanceof ContainerWidgetAdapter ) {
                ContainerWidgetAdapter selContainer = ((ContainerWidgetAdapter) selChoice);
                if ( selContainer.getNumChildren() == 1 ) {
                    WidgetAdapter singleChild = selContainer.getWidget(0);
                    singleChild.addActionsToList(actionList, singleChild.getNativeWidget());
                }
            }
        }
    }

    /**
     * Copies the static frame actions into a new array, in insertion order.
     */
    public Action[] getStaticActions() {
        return (Action[]) frameActionSet.toArray(new Action[frameActionSet.size()]);
    }

    /**
     * Only an action whose label is exactly "Cancel", with a non-null labelForTask, gets wrapped.
     * The wrapper keeps the "Cancel" label, uses labelForTask as its access key description, is
     * always enabled, and delegates execute. Any other action is returned as the same instance.
     */
    private Action renameActionIfCancel(final Action action,
                                        final String labelForTask) {
        if (action.getLabel().equals("Cancel") && labelForTask != null) {
            return new AbstractUpUaAction("Cancel") {
                protected String getDefaultAccessKeyDescription() {
                    return labelForTask;
                }
                protected boolean isEnabled() {
                    return true;
                }
                public void execute() {
                    action.execute();
                }

                protected String getDefaultLabel() {
                    return "Cancel";
                }


            };
        }
        else {
            //Just send back the same action
            return action;
        }
    }

    /**
     * Index of one frame's widgets, passed in through setWidgetHash; the map, table and arrays are
     * held as given.
     */
    public static final class WidgetHash {

        /**
         * Shared empty map returned when a frame has no WidgetHash, so node id lookups still have
         * a map to search.
         */
        public final static J2meHashMap EMPTY_WIDGET_MAP = new J2meHashMap();

        private final J2meHashMap widgetMap;
        private final IntHashtable fieldPathMap;
        private final FrameDisplayListener[] frameDisplayListeners;
        private final ButtonWidgetAdapter[] buttonsInFrame;
        private final MddWidgetController[] mddsInFrame;
        private final TableWidgetAdapter[] tablesInFrame;
        private final UaKpiSpec[] kpiSpecsIfAny;
        private final ChoiceWidgetAdapter choiceSpecifyingPageStructureIfAny;

        public WidgetHash(J2meHashMap widgetMap,
                          IntHashtable fieldPathMap,
                          FrameDisplayListener[] frameDisplayListeners,
                          ButtonWidgetAdapter[] buttonsInFrame,
                          MddWidgetController[] mddsInFrame,
                          TableWidgetAdapter[] tablesInFrame,
                          UaKpiSpec[] kpiSpecsIfAny,
                          ChoiceWidgetAdapter choiceSpecifyingPageIfAny) {
            // The KPI specs and the page-selecting choice may be null; every other argument is
            // required.
            if (widgetMap == null || fieldPathMap == null || frameDisplayListeners == null || buttonsInFrame == null ||
                mddsInFrame == null|| tablesInFrame == null) {
                throw new IllegalArgumentException();
            }
            this.widgetMap = widgetMap;
            this.fieldPathMap = fieldPathMap;
            this.frameDisplayListeners = frameDisplayListeners;
            this.buttonsInFrame = buttonsInFrame;
            this.mddsInFrame = mddsInFrame;
            this.tablesInFrame = tablesInFrame;
            this.kpiSpecsIfAny = kpiSpecsIfAny;
            this.choiceSpecifyingPageStructureIfAny = choiceSpecifyingPageIfAny;
        }

        public boolean getHasAnyMddWidgets() {
            return mddsInFrame.length > 0;
        }

        public boolean getHasSingleMdd() {
            return mddsInFrame.length == 1;
        }

        public boolean getHasAnyTableWidgets() {
            return tablesInFrame.length > 0;
        }

        public J2meHashMap getWidgetMap() {
            return widgetMap;
        }

        public IntHashtable getFieldPathMap() {
            return fieldPathMap;
        }

        public FrameDisplayListener[] getFrameDisplayListeners() {
            return frameDisplayListeners;
        }

        public ButtonWidgetAdapter[] getButtonsInFrame() {
            return buttonsInFrame;
        }

        public TableWidgetAdapter[] getTablesInFrame() {
            return tablesInFrame;
        }

        public MddWidgetController[] getMddsInFrame() {
            return mddsInFrame;
        }

        public UaKpiSpec[] getKpiSpecsIfAny() {
            return kpiSpecsIfAny;
        }

        public ChoiceWidgetAdapter getChoiceSpecifyingPageIfAny() {
            return choiceSpecifyingPageStructureIfAny;
        }
    }
}
