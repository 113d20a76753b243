/*
 * Drives a multidimensional-data table widget: it holds an MddState whose table content feeds the
 * table model, and it rebuilds that content whenever the table configuration spec changes. Every
 * reconfiguration path (fixed-dimension combo changes, join config edits, back-gesture reset,
 * bookmark restore and the transpose action) ends in setTableConfigSpec, which builds new content
 * and hands it to MddState. MddState was given this controller as its TableContentChangedListener,
 * and tableContentChanged refreshes the table model. Row selection and fixed-value changes push
 * most-preferred dimension values into the definition's shared dimension namespace, and changes
 * there are mirrored back into the fixed-dimension combos.
 */
package com.raltelin.up.ua.common.widget.parser;

import com.raltelin.mdd.MddState;
import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.action.ActionFactory;
import com.raltelin.up.ua.common.action.IxnFrameUpUaAction;
import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.app.ComboBoxUiModel;
import com.raltelin.up.ua.common.bookmark.FrameUserBookmark;
import com.raltelin.up.ua.common.frame.FrameDisplayListener;
import com.raltelin.up.ua.common.interaction.data.FieldPathParams;
import com.raltelin.up.ua.common.interaction.data.FieldValueKey;
import com.raltelin.up.ua.common.interaction.data.IxData;
import com.raltelin.up.ua.common.mdd.DimensionValueSelectionUiModel;
import com.raltelin.up.ua.common.mdd.JoinConfigUiModel;
import com.raltelin.up.ua.common.mdd.MddDefinition;
import com.raltelin.up.ua.common.mdd.MddNodeBookmark;
import com.raltelin.up.ua.common.mdd.MultidimDataSet;
import com.raltelin.up.ua.common.mdd.RdRel;
import com.raltelin.up.ua.common.rd.RdAvailableTableContent;
import com.raltelin.up.ua.common.rd.RdRelList;
import com.raltelin.up.ua.common.rd.RdTableConfig;
import com.raltelin.up.ua.common.rd.RdTableConfigSpec;
import com.raltelin.up.ua.common.rd.RdTableContent;
import com.raltelin.up.ua.common.rd.dim.RdDim;
import com.raltelin.up.ua.common.rd.dim.RdDimList;
import com.raltelin.up.ua.common.rd.dim.RdDimNamespace;
import com.raltelin.up.ua.common.rd.dim.RdDimValueSelMap;
import com.raltelin.up.ua.common.rd.dim.RdDimValueSet;
import com.raltelin.up.ua.common.rd.dim.RdDimValueSetMap;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.widget.DataChangeListener;
import com.raltelin.up.ua.common.widget.hl.TableUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.UaHlWidget;
import com.raltelin.up.ua.common.widget.parser.param.MddCreationParams;
import com.raltelin.up.ua.common.widget.table.TabularWidgetAdapter;
import com.raltelin.up.ua.common.widget.table.UaTableColDataSource;
import com.raltelin.up.ua.common.widget.table.UaTableModel;
import com.raltelin.up.ua.common.widget.table.UaTableModelImpl;
import com.raltelin.up.ua.common.widget.theme.UaTheme;
import com.raltelin.up.ua.common.widget.visitor.WidgetAdapterVisitor;
import com.raltelin.up.uam.data.UaFormattedValue;
import com.raltelin.util.j2me.collections.WlArrayList;

/**
 * Extends the generic tabular adapter with MDD behavior and listens to its own MddState for
 * content changes; the inner listener and model objects it creates are either handed out through
 * getters or registered with the table and the dimension namespace, so they all work on this
 * instance's state.
 */
public final class MddWidgetController extends TabularWidgetAdapter implements MddState.TableContentChangedListener {

    /**
     * Stays false while the constructor runs, including the MddState construction;
     * ModelForFixedDimValueSelection and getFixedDimValueSetMap check it, so a callback that
     * arrives before mddState is assigned gets an empty map or leaves its destination untouched
     * instead of reading a null mddState.
     */
    private boolean haveCompletedConstruction = false;

    private final UaTableModelImpl.ControlsForContentProvider tableModel;
    private final MddCreationParams params;
    private final MddState mddState;

    /**
     * Spec of the initial table content, never replaced: the back gesture resets to it, the
     * dimension-change listener only reacts to dimensions fixed in it, and the label logic
     * compares new configurations against it.
     */
    private final RdTableConfigSpec defaultTableConfigSpec;

    private final MddFrameDisplayListener frameDisplayListener;
    /**
     * Receives join configuration edits from the UI and applies them through setTableConfigSpec
     * without revising fixed values.
     */
    private final JoinConfigEditModel jvcChangeListener;
    private final Action configureTableAction;
    /**
     * Registered on the definition's dimension namespace in the constructor, so preferred-value
     * changes made anywhere reach the fixed-dimension combos.
     */
    private final DimensionValueChangedListener dimChangeListener;
    /**
     * Registered on the table widget, so selecting a row updates the namespace's most-preferred
     * dimension values.
     */
    private final RowSelectionListener selectionListener;


    /**
     * The order of steps matters: the default spec and listeners must exist before MddState is
     * built, MddState must exist before listeners that read it are registered, and the
     * construction flag is set only after that, so the final tableConfigChanged call sees real
     * state.
     */
    public MddWidgetController(
        final TableUaHlWidget table,
        final MddCreationParams params,
        final UaTableModelImpl.ControlsForContentProvider tableModel,
        final FrameWidgetAdapter enclosingFrame,
        final UaTheme theme,
        final RdTableContent initTableContent) {

        super(table, params, enclosingFrame, theme, tableModel);

        // A null params, enclosingFrame or initTableContent fails with IllegalArgumentException;
        // table and tableModel are not checked here.
        if (params == null || enclosingFrame == null || initTableContent == null) {
          throw new IllegalArgumentException();
        }

        this.params = params;
        this.tableModel = tableModel;

        // save the initial table conifig spec
        final RdTableConfig initTableConfig = initTableContent.getTableConfig();
        defaultTableConfigSpec = initTableConfig.getSpec();

        // create listeners/models
        final ModelForFixedDimValueSelection mdvsModel = new ModelForFixedDimValueSelection();
        // The UI-model listener wraps mdvsModel, which reads fixed value sets and selections back
        // from this controller; the same listener is also handed to MddState below.
        dimValuesSelectionUiModelListener = DimensionValueSelectionUiModel.create(mdvsModel);

        frameDisplayListener = new MddFrameDisplayListener();
        jvcChangeListener = new JoinConfigEditModel();
        // The configure action is created against this adapter; getHasDynamicActions treats a
        // non-null result as always offering actions.
        configureTableAction = params.getConfigureTableAction().createAction(this);
        dimChangeListener = new DimensionValueChangedListener();


        // update the underlying MddState
        mddState = new MddState(
            params.getMddDefinition(),
            initTableContent,
            dimValuesSelectionUiModelListener,
            this);

        // start listening to pref-value changes
        params.getMddDefinition().getDimState().addListener(dimChangeListener);

        // listen to table selection events
        selectionListener = new RowSelectionListener();
        // From here on, every selection change in the table runs RowSelectionListener.dataChanged.
        table.setDataChangedListener(selectionListener);

        // note that we have completed construcing
        haveCompletedConstruction = true;

        // notify the table configuration has changed to reflect the initial state
        dimValuesSelectionUiModelListener.tableConfigChanged(-1);

    }

    //=========================================================================
    // PUBLIC API
    //=========================================================================
    private DimensionValueSelectionUiModel.ModelListener dimValuesSelectionUiModelListener;

    /**
     * Returns the UI model created from the constructor's listener; the dimension-change listener
     * reads its combo models and drives them.
     */
    public DimensionValueSelectionUiModel getFixedDimValueSelectionUiModel() {
        return dimValuesSelectionUiModelListener.getUiModel();
    }

    public MddDefinition getMddDefinition() {
        return params.getMddDefinition();
    }

    public MultidimDataSet getMds() {
        return mddState.getMds();
    }

    public MddFrameDisplayListener getFrameDisplayListener() {
        return frameDisplayListener;
    }

    public JoinConfigUiModel.Model getJoinConfigChangeListener() {
        return jvcChangeListener;
    }

    /**
     * Always reads through mddState, so after any setTableConfigSpec call it returns the newest
     * content; getTableConfig and getTableConfigSpec are derived from it.
     */
    public RdTableContent getTableContent() {
        return mddState.getTableContent();
    }

    public RdTableConfigSpec getTableConfigSpec() {
        return getTableConfig().getSpec();
    }

    public RdTableConfig getTableConfig() {
        return getTableContent().getTableConfig();
    }

    /**
     * Captures the current view as a bookmark that setTableConfigFromBookmark can later replay:
     * relation names, primary column dimension ID, each fixed dimension's ID with its selected
     * value label, and the visible columns. Dimensions and values are stored by ID and label
     * rather than by index.
     */
    public MddNodeBookmark createBookmarkIfPossible() {

        // extract required info from the table configuration
        final RdTableConfig tableConfig = getTableConfig();
        final RdDim primaryColDim = tableConfig.getPrimaryColDimIfAny();
        // Null when the table has no primary column dimension; the restore path then sets none.
        final String colDimIdIfAny =
            primaryColDim != null ? primaryColDim.getId() : null;
        final RdDimList fixedDimSet = tableConfig.getFixedDimSet();
        final int numFixedDims = fixedDimSet.getNumDims();
        final String[] fixedDimIds = new String[numFixedDims];
        final String[] fixedDimValueLabelIfAnys = new String[numFixedDims];
        int dimNum;
        final RdDimValueSelMap.ReadOnly fixedDimValueSelMap = tableConfig.getFixedDimValueSelMap();
        // Fills two parallel arrays indexed by fixed-dimension position; a fixed dimension whose
        // selection has no label gets a null entry, which the restore path turns back into
        // selection -1.
        for (dimNum = 0; dimNum < numFixedDims; dimNum++) {
          final RdDim dim = fixedDimSet.getDim(dimNum);
          fixedDimIds[dimNum] = dim.getId();
          final int fixedDimValueSel = fixedDimValueSelMap.getDimValueSel(dim);
          fixedDimValueLabelIfAnys[dimNum] = dim.getValueLabelIfAny(fixedDimValueSel);
        }

        // extract what columns were shown
        final UaTableColDataSource activeCols[] = tableModel.getColDataSources();
        final int nActiveCols = activeCols.length;
        // Stays -1 if every active column is a key column; e.g. with key columns at 0 and 1 and a
        // value column at 2 it becomes 2.
        int firstNonKeyColIfFound = -1;
        final String colDimIdIfAnys[] = new String[nActiveCols];
        final String colLabels[] = new String[nActiveCols];
        final RdTableContent tableContent = getTableContent();
        for (int colNum = 0; colNum < nActiveCols; colNum++) {
            final UaTableColDataSource colDataSource = activeCols[colNum];

            if (firstNonKeyColIfFound < 0 && !tableContent.getIsKeyCol(colDataSource)) {
                firstNonKeyColIfFound = colNum;
            }

            final RdDim colDimIfAny = tableContent.getColDimIfAny(colDataSource);
            // Columns not tied to a dimension store null.
            colDimIdIfAnys[colNum] = colDimIfAny != null ? colDimIfAny.getId() : null;

            colLabels[colNum] = colDataSource.getLabel();
        }

        // create a new bookmark
        return new MddNodeBookmark(
            createNodeKey(),
            tableConfig.getJoinRelSet().getRelNames(),
            colDimIdIfAny,
            fixedDimIds,
            fixedDimValueLabelIfAnys,
            firstNonKeyColIfFound,
            colDimIdIfAnys,
            colLabels);
    }


    //=========================================================================
    // OVERRIDES Of 'TabularWidgetAdapter' (lower level implementation class)
    //=========================================================================
    public UaTableModel getTableModel() {
      // Exposes the implementation model held by the content-provider controls; the other table
      // reads in this class go through the same object.
      return tableModel.getTableModel();
    }

    //=========================================================================
    // OVERRIDES OF SUPERCLASS METHODS
    //=========================================================================
    public void accept(final WidgetAdapterVisitor v) {
        // Double dispatch: visitors get the MDD-specific callback rather than a generic tabular
        // one.
        v.visitMdd(this);
    }

    /**
     * Returns true only when it consumed the gesture by resetting the view. Differences in
     * fixed-dimension values alone do not count, so a view that differs from the default only in
     * its fixed values lets the gesture through with false.
     */
    public boolean handleBackGesture() {
        // if the current table config is different from the default table
        // config, the global navigation method is *locally* overriden to
        // initialize the current view from default config.
        if (defaultTableConfigSpec.getIsSameAsExceptForFixedDimValues(getTableConfigSpec())) {
            return false;
        }

        // return results
        initFromDefaultConfig();
        return true;
    }

    //=========================================================================
    // OVERRIDES OF SUPERCLASS METHODS
    //=========================================================================
    public void populateDataForSubtype(
            final IxData ixData,
            final FieldPathParams prefixParams,
            final boolean isDynamicUpdate) {

        this.ixData = ixData;
        this.fieldPathParams = prefixParams;

        // The key combines this widget's field path with the caller's prefix, so the same widget
        // under different prefixes reads different data sets.
        final FieldValueKey fvk = new FieldValueKey(params.getFieldPath(), prefixParams);

        // The cast assumes any value stored at this key is a MultidimDataSet.
        MultidimDataSet mds = (MultidimDataSet)ixData.getFieldValueMap().lookup(fvk);
        if(mds == null){
          // handle null case explicitly, by creating an empty MDS with the
          // same dimensional structure
          mds = MultidimDataSet.createEmpty(params.getMddDefinition());
        }
        // mddState always receives a data set here, either the looked-up one or an empty one
        // matching the definition.
        mddState.populateData(mds);
    }

    /**
     * This must agree with addDynamicActionsToList. It is true when the table can be configured,
     * when a transpose is possible or when the selected row's formatted cells contain special actions.
     */
    public boolean getHasDynamicActions() {
        // The transpose action is built just to test for it; it is non-null whenever the table has
        // a row to transpose, see getContentRowToTransposeIfAny.
        Action transposeAction = createTransposeActionIfAny();
        if (configureTableAction != null || transposeAction != null) { return true; }
        final UaTableModelImpl impl = tableModel.getTableModel();
        final int curRow = impl.getSelectedRowIfAny();
        // Only reached when neither configure nor transpose applies; with no selected row there
        // are no special actions to offer.
        if (curRow >= 0) {
            final UaFormattedValue fmtValue = new UaFormattedValue();
            final int nCols = impl.getNumColumns();
            final String colValues[] = new String[nCols];
            // Collects each column's formatted text for the selected row, the same scan
            // addSpecialActionsIfAny performs, so both agree on which texts count as special.
            for (int col = 0; col < nCols; col++) {
                impl.getCellFormattedValue(fmtValue, curRow, col);
                colValues[col] = fmtValue.getValue();
            }
            return ActionFactory.hasSpecialActions(colValues);
        }
        return false;
    }

    public void addDynamicActionsForRowToList(UaMenuActionList list) {
        addSpecialActionsIfAny(list);
    }

    /**
     * Adds in a fixed order: row-specific special actions, then transpose if possible, then the
     * configure action.
     */
    public void addDynamicActionsToList(UaMenuActionList list, UaHlWidget hlWidgetWithFocusIfAny) {
        addSpecialActionsIfAny(list);
        addTransposeActionIfAny(list);
        list.add(configureTableAction);
    }

    /**
     * Checks just the one cell at the selected row and the given column, unlike
     * getHasDynamicActions, which scans the whole row.
     */
    public boolean getHasDynamicActionsForColumn(UaTableModel.ColDataSource source) {
        final UaTableModelImpl impl = tableModel.getTableModel();
        final int curRow = impl.getSelectedRowIfAny();
        if (curRow >= 0) {
            final UaFormattedValue fmtValue = new UaFormattedValue();
            impl.getCellFormattedValue(fmtValue, curRow, source);
            return ActionFactory.hasSpecialAction( fmtValue.getValue());
        }
        return false;
    }

     public boolean executeDefaultAction() {
         // Delegates to the detail action configured in params and always reports the action as
         // handled.
         params.getDetailOrRowDetailsAction().executeOnWidgetAdapter(this);
         return true;
     }

    //=========================================================================
    // OVERRIDES OF 'MddState.TableContentChangedListener'
    //=========================================================================
    public void tableContentChanged() {
        // Each new content from mddState is wrapped and pushed into the table model here.
        tableModel.updateContent(new RdAvailableTableContent(getTableContent()));
    }

    //=========================================================================
    // NON-PUBLIC UTILITY METHODS
    //=========================================================================
    /** If there are any 'special' actions for the selected row, add them to the action list. */
    private void addSpecialActionsIfAny(final UaMenuActionList list) {
        final UaTableModelImpl impl = tableModel.getTableModel();
        final int curRow = impl.getSelectedRowIfAny();
        if (curRow >= 0) {
            final UaFormattedValue fmtValue = new UaFormattedValue();
            final int nCols = impl.getNumColumns();
            final String colValues[] = new String[nCols];
            for (int col = 0; col < nCols; col++) {
                impl.getCellFormattedValue(fmtValue, curRow, col);
                colValues[col] = fmtValue.getValue();
            }
            // The collected row texts, this adapter and the action context from params are handed
            // over; the factory decides which texts yield actions and appends them.
            ActionFactory.addSpecialActions(colValues, this, params.getActionContext(), list);
        }
    }

    /** Add a 'transpose' table to the list, if possible. */
    private void addTransposeActionIfAny(final UaMenuActionList list) {
        final Action transposeAction = createTransposeActionIfAny();
        if (transposeAction != null) {
            list.add(transposeAction);
        }
    }

    /**
     * Rebuilds the default spec but substitutes the current fixed-dimension selections, so a reset
     * restores relations, primary column dimension and fixed-dimension list while keeping the
     * values the user picked.
     */
    private void initFromDefaultConfig() {
        final RdTableConfigSpec configSpec = new RdTableConfigSpec(
            defaultTableConfigSpec.getLabelAlgorithm(),
            defaultTableConfigSpec.getJoinRelList(),
            defaultTableConfigSpec.getPrimaryColDimIfAny(),
            defaultTableConfigSpec.getFixedDimList(),
            getTableConfigSpec().getFixedDimValueSelMap());
        // -1 marks that no combo requested the change; false leaves the fixed values exactly as
        // given.
        setTableConfigSpec(configSpec, -1,
            false);
    }

    /**
     * Builds the key that ties a bookmark entry to this widget, e.g. label Sales gives Salesmdd
     * and a null label gives nullmdd through String.valueOf. createBookmarkIfPossible and the
     * bookmark lookup must produce the same key.
     */
    private String createNodeKey() {
        return new StringBuffer(String.valueOf(params.getLabel())).append("mdd").toString();
    }

    /**
     * Applies the first MDD bookmark in the frame bookmark whose node key matches this widget; if
     * none matches, the table is left unchanged. Exceptions from the restore propagate to
     * MddFrameDisplayListener, which logs them.
     */
    private void assertFrameAboutToBeDisplayedViaBookmark(final FrameUserBookmark fub) throws Exception {
        // we only are interested in the navigational supplemental
        MddNodeBookmark bookmark = null;
        final String nodeKey = createNodeKey();
        final WlArrayList mddBookmarks = fub.getMddBookmarks();
        final int nMddBookmarks = mddBookmarks.getSize();
        for (int i = 0; i < nMddBookmarks; i++) {
            final MddNodeBookmark candidate = (MddNodeBookmark)mddBookmarks.get(i);
            if (candidate.getNodeKey().equals(nodeKey)) {
                bookmark = candidate;
                break;
            }
        }
        if (bookmark != null) {
            setTableConfigFromBookmark(bookmark);
        }
    }

    private boolean canTranspose() {
        return getContentRowToTransposeIfAny() >= 0;
    }

    // uses the selected table row if it is valid, otherwise the first row
    private int getContentRowToTransposeIfAny() {
        final UaTableModelImpl impl = tableModel.getTableModel();
        final int selectedTableRowIfAny = impl.getSelectedRowIfAny();
        final int numTableRows = impl.getNumRows();
        // E.g. 5 rows with row 3 selected gives 3, 5 rows with nothing selected gives 0, and an
        // empty table gives -1.
        final int transposeTableRow = (selectedTableRowIfAny >= 0 && selectedTableRowIfAny < numTableRows) ?
            selectedTableRowIfAny : (numTableRows > 0 ? 0 : -1);
        // The chosen table row is mapped to a content row by the content-provider controls;
        // canTranspose relies on a negative result meaning there is nothing to transpose.
        return tableModel.getContentRowFromTableRowIfAny(transposeTableRow);
    }

    private Action createTransposeActionIfAny() {
        // A new action object is created on each call, both when building menus and when only
        // testing availability.
        return canTranspose() ? new TransposeAction("Compare Rows").createAction(this) : null;
    }

    /**
     * Builds the spec for the compare-rows view of the chosen row, or null when there is no row.
     * As a side effect it sets the namespace's most-preferred value of the new primary column
     * dimension to that row's value.
     */
    private RdTableConfigSpec computeTransposeTableConfigSpecIfAny() {
        final RdTableContent tableContent = getTableContent();
        final RdTableConfig tableConfig = getTableConfig();

        final int transposeRow = getContentRowToTransposeIfAny();
        if (transposeRow < 0) {
            return null;
        }

        // compute dimensions with values for row
        RdDimList rowDims = tableContent.computeRowDimsWithValuesForRow(transposeRow);
        // If the row has no labelled dimensions, the whole row dimension set is used instead.
        if (rowDims.getNumDims() == 0) { rowDims = tableConfig.getRowDimSet(); }

        // find the time-of-day dimension, if any
        final RdDim todDimIfAny = rowDims.getTodIfInSet();

        // determine the new set of fixed/variable dimensions
        final RdDim newPrimaryColDimIfAny;
        final boolean toDimMustBeFixed;
        // Case choice: with row dimensions Day and TOD, Day is the most fine-grained other than
        // TOD, becomes the primary column dimension, and TOD is not forced fixed. With only TOD
        // there is no primary column dimension, and TOD must be fixed only if rows differ solely
        // by TOD.
        final RdDim mostDetailRowDimIfAny = rowDims.getMostFineGrainedDimOtherThanTodIfAny();
        if (mostDetailRowDimIfAny != null) {
            newPrimaryColDimIfAny = mostDetailRowDimIfAny;
            toDimMustBeFixed = false;
        }
        else {
            newPrimaryColDimIfAny = null;
            toDimMustBeFixed = tableContent.getHaveRowsDistinguishedOnlyByTod() && todDimIfAny != null;
        }

        // determine the new fixed dimension set and fixed dimension value set
        // map.  basically, if the TOD dimension must be made fixed, we make
        // sure that it is in the fixed dimension set.
        final RdDimList newFixedDimSet;
        final RdDimValueSelMap.ReadOnly newFixedDimValueSelMap;
        final RdDimList origFixedDimSet = tableConfig.getFixedDimSet();
        final RdDimValueSelMap.ReadOnly origFixedDimValueSelMap = tableConfig.getFixedDimValueSelMap();
        if (!toDimMustBeFixed) {
            // TOD is dropped from a fixed set that contains it, and the selections of the
            // remaining fixed dimensions are copied into a map sized to the new set.
            if (origFixedDimSet.getContainsTod()) {
                newFixedDimSet = origFixedDimSet.getWithTodRemoved();
                final RdDimValueSelMap m = new RdDimValueSelMap(newFixedDimSet);
                m.setAllDimValueSels(origFixedDimValueSelMap);
                newFixedDimValueSelMap = m.createReadOnly();
            }
            else {
                newFixedDimSet = origFixedDimSet;
                newFixedDimValueSelMap = origFixedDimValueSelMap;
            }
        }
        else {
            final RdDim todDim = todDimIfAny;
            // Reads the row's TOD value so the fixed TOD shows exactly this row.
            final int todValueSel = (transposeRow >= 0)
                ? tableContent.getDimValueSelForRow(transposeRow, todDim) : -1;

            // If the row has no TOD value, the original fixed set and map are kept unchanged.
            if (todValueSel >= 0) {
                newFixedDimSet = origFixedDimSet.getWithAddedDim(todDim);
                final RdDimValueSelMap m = new RdDimValueSelMap(newFixedDimSet);
                m.setAllDimValueSels(origFixedDimValueSelMap);
                m.setDimValue(todDim, todValueSel);
                newFixedDimValueSelMap = m.createReadOnly();
            }
            else {
                newFixedDimSet = origFixedDimSet;
                newFixedDimValueSelMap = origFixedDimValueSelMap;
            }
        }

        // determine new label algorithm
        RdTableConfigSpec.LabelAlgorithm labelAlgorithm;
        // A constant label, e.g. Store Details for primary column dimension Store, is used only
        // when the result differs from the default beyond label and fixed values and has a primary
        // column dimension; otherwise the default label algorithm is kept.
        if (!defaultTableConfigSpec.getIsSameAsExceptForLabelAndFixedDimValues(
                tableConfig.getJoinRelSet(),
                newPrimaryColDimIfAny,
                newFixedDimSet)
                && newPrimaryColDimIfAny != null) {
            labelAlgorithm = new RdTableConfigSpec.ConstLabelAlgorithm(
                new StringBuffer(String.valueOf(newPrimaryColDimIfAny.getLabel())).append(" Details").toString());
        } else {
            labelAlgorithm = defaultTableConfigSpec.getLabelAlgorithm();
        }

        // The controller is passed as source; the row's value for the new column dimension becomes
        // the preferred one.
        if(newPrimaryColDimIfAny != null){
          // set the most preferred value for the new primary column dimension
          RdDimNamespace dimStateMap = getMddDefinition().getDimState();
          dimStateMap.setMostPrefDimValue(newPrimaryColDimIfAny,
              tableContent.getDimValueSelForRow(transposeRow, newPrimaryColDimIfAny), this);
        }


        // create and return the modified spec
        return new RdTableConfigSpec(
            labelAlgorithm,
            tableConfig.getJoinRelSet(),
            newPrimaryColDimIfAny,
            newFixedDimSet,
            newFixedDimValueSelMap);
    }

    /**
     * Before construction completes, mddState may be unassigned, so an empty map over the empty
     * dimension list is returned.
     */
    private RdDimValueSetMap getFixedDimValueSetMap() {
      if (!haveCompletedConstruction) {
        return new RdDimValueSetMap(RdDimList.getEmpty());
      }
      return mddState.getFixedDimValueSetMap();
    }

    /**
     * Single funnel for every configuration change. New content is built from the new config and
     * the current content's join relation data, so only the view changes, not the underlying data.
     * With reviseFixedDimValues true, the spec is first passed through reviseFixedDimValues; the
     * bookmark and transpose paths pass true, the others false. The combo number goes on to
     * MddState, with -1 meaning no combo.
     */
    private void setTableConfigSpec(final RdTableConfigSpec newTableConfigSpec,
                                    final int comboNumThatSourceRequestIfAny,
                                    final boolean reviseFixedDimValues) {
      // compute a new table config
      final RdTableConfig tableConfig =
          RdTableConfig.create( reviseFixedDimValues
                                ? newTableConfigSpec.reviseFixedDimValues() : newTableConfigSpec);

      final RdTableContent newTableContent =
          RdTableContent.create(tableConfig, getTableContent().getJoinRelData());

      // update the MddState
      mddState.setNewTableContent(newTableContent, comboNumThatSourceRequestIfAny);
    }

    /** Fetches a new table spec from the tabular widget bookmark and updates the table with the fetched content. */
    private void setTableConfigFromBookmark(final MddNodeBookmark bookmark) throws Exception {
        final MddDefinition mddDef = params.getMddDefinition();
        final RdDimList mddDimSet = mddDef.getJoinRelDimSet();
        final RdRelList mddRelSet = mddDef.getRelSet();

        // extract relations from bookmark
        final String[] relNames = bookmark.getRelNames();
        final RdRel[] rels = new RdRel[relNames.length];
        int ndx;
        // Relations are resolved in bookmark order, each by its first name match in the
        // definition's relation set.
        for (ndx = 0; ndx < rels.length; ndx++) {
            rels[ndx] = mddRelSet.getFirstRelWithNameIfAny(relNames[ndx]);
            if (rels[ndx] == null) {
                throw new Exception(new StringBuffer("No relation for relation name (")
                    .append(relNames[ndx])
                    .append(").").toString());
            }
        }
        final RdRelList joinRelSet = RdRelList.fromRelArray(rels);

        // extract primary column dimension from bookmark
        final RdDim primaryColDimIfAny;
        final String colDimIdIfAny = bookmark.getColDimIdIfAny();
        if (colDimIdIfAny != null) {
            primaryColDimIfAny = mddDimSet.getDimByIdIfAny(colDimIdIfAny);
        } else {
            primaryColDimIfAny = null;
        }

        // extract fixed dimension list from bookmark
        final String[] fixedDimIds = bookmark.getFixedDimIds();
        final RdDim[] fixedDims = new RdDim[fixedDimIds.length];
        for (ndx = 0; ndx < fixedDims.length; ndx++) {
            final RdDim dim = mddDimSet.getDimByIdIfAny(fixedDimIds[ndx]);
            if (dim == null) {
                throw new Exception(new StringBuffer("Unable to find dimension with ID (")
                    .append(fixedDimIds[ndx])
                    .append(") specified as fixed dimension by bookmark.").toString());
            }
            fixedDims[ndx] = dim;
        }
        final RdDimList fixedDimSet = RdDimList.fromDimArray(fixedDims);

        // extract fixed dimension value mappings from bookmark
        final String[] fixedDimValueLabelIfAnys = bookmark.getFixedDimValueLabelIfAnys();
        final RdDimValueSelMap fixedDimValueSelMap = new RdDimValueSelMap(fixedDimSet);
        // Relies on the label array being parallel to fixedDimIds, as createBookmarkIfPossible
        // writes them; a null label stores selection -1.
        for (ndx = 0; ndx < fixedDims.length; ndx++) {
            final RdDim dim = fixedDims[ndx];
            final String valueLabelIfAny = fixedDimValueLabelIfAnys[ndx];
            final int dimValueSel;
            if (valueLabelIfAny != null) {
                dimValueSel = dim.getDimValueSelForLabel(valueLabelIfAny);
                if (dimValueSel < 0) {
                    throw new Exception(new StringBuffer("Unable to find value of dimension (")
                        .append(dim.getLabel())
                        .append(") equal to value specified by bookmark (")
                        .append(valueLabelIfAny)
                        .append(").").toString());
                }
            } else {
                dimValueSel = -1;
            }
            fixedDimValueSelMap.setDimValueSel(dim, dimValueSel);
        }

        // create a minimal label provider
        final RdTableConfigSpec.LabelAlgorithm labelProvider = new RdTableConfigSpec.LabelAlgorithm() {
            public String getAlgorithmId() {
                return "bookmark";
            }
            public String computeLabel(final RdRelList joinRelSet, final RdDim primaryColDimIfAny, final RdDimList fixedDimSet, final RdDimList rowDimSet) {
                return computeNaturalLabel(joinRelSet, primaryColDimIfAny, fixedDimSet, rowDimSet);
            }
        };

        // compute table configuration spec
        final RdTableConfigSpec tableConfigSpec = new RdTableConfigSpec(
            labelProvider,
            joinRelSet,
            primaryColDimIfAny,
            fixedDimSet,
            fixedDimValueSelMap.createReadOnly());

        // initialize tabular widget from the DRD content
        setTableConfigSpec(tableConfigSpec, -1, true);
    }

    /**
     * Worked cases for a configuration that differs from the default with primary column dimension
     * Store: row dimension Day gives Day vs. Store, and with no row dimension other than TOD it
     * gives Store Details. A default-like configuration or a missing column dimension uses the
     * default label algorithm.
     */
    private String computeNaturalLabel(
      final RdRelList joinRelSet,
      final RdDim primaryColDimIfAny,
      final RdDimList fixedDimSet,
      final RdDimList rowDimSet) {

        // if the join or fixed dimension set differ from the default and there
        // is a primary column dimension, we generate a label from the most
        // fine-grained row dimension and the primary column dimension;
        // otherwise the default label algorithm is used
        final String naturalLabel;
        final boolean hasDefaultRelsAndDims = defaultTableConfigSpec
            .getIsSameAsExceptForLabelAndFixedDimValues(joinRelSet, primaryColDimIfAny, fixedDimSet);
        if (hasDefaultRelsAndDims || primaryColDimIfAny == null) {
            naturalLabel = defaultTableConfigSpec.getLabelAlgorithm().computeLabel(
                            joinRelSet,
                            primaryColDimIfAny,
                            fixedDimSet,
                            rowDimSet);
        } else {
            final RdDim mostDetailRowDim = rowDimSet.getMostFineGrainedDimOtherThanTodIfAny();
            naturalLabel = mostDetailRowDim != null
                ? new StringBuffer(String.valueOf(mostDetailRowDim.getLabel()))
                    .append(" vs. ").append(primaryColDimIfAny.getLabel()).toString()
                : new StringBuffer(String.valueOf(primaryColDimIfAny.getLabel())).append(" Details").toString();
        }
        return naturalLabel;
    }

    //=========================================================================
    // NON-PUBLIC CLASSES
    //=========================================================================
    private final class ModelForFixedDimValueSelection implements DimensionValueSelectionUiModel.Model {
        /**
         * Hands the fixed-dimension UI model the controller's value sets, which stay empty until
         * construction completes.
         */
        public RdDimValueSetMap getFixedDimValueSetMap() {
            return MddWidgetController.this.getFixedDimValueSetMap();
        }
        /**
         * Before construction completes, the destination map is left as it was.
         */
        public void getFixedDimValueSelMap(final RdDimValueSelMap destList) {
            if (MddWidgetController.this.haveCompletedConstruction) {
                final RdDimValueSelMap.ReadOnly sourceMap = getTableConfigSpec().getFixedDimValueSelMap();
                destList.setAllDimValueSels(sourceMap);
            }
        }
        /**
         * Called when a fixed-dimension combo picks a value: it copies the current selections,
         * changes one, rebuilds the spec with everything else unchanged and applies it with the
         * combo number as source.
         */
        public void setFixedDimValueSel(final RdDim dim, final int sourceComboNum, final int newDimValueSel) {
            final RdTableConfigSpec oldSpec = getTableConfigSpec();

            // copy existing fixed dimension value selection map, and change
            // selected fixed dimension value
            final RdDimValueSelMap myRdmvsFdvspec = oldSpec.getFixedDimValueSelMap().createMutableClone();
            myRdmvsFdvspec.setDimValueSel(dim, newDimValueSel);

            // save the original set of dimensions, except use our new dimension
            // value state
            final RdTableConfigSpec newConfigSpec = new RdTableConfigSpec(
                oldSpec.getLabelAlgorithm(),
                oldSpec.getJoinRelList(),
                oldSpec.getPrimaryColDimIfAny(),
                oldSpec.getFixedDimList(),
                myRdmvsFdvspec.createReadOnly());
            setTableConfigSpec(newConfigSpec, sourceComboNum, false);

            // set most-preferred dimension value selection
            // Get the MDD state:
            final RdDimNamespace dimStateMap = getMddDefinition().getDimState();

            // Get the dimension, if any, with the given ID:
            final RdDim dimIfAny = dimStateMap.getDimIfAnyForId(dim.getId());

            // Set the prefered value of the namespace dimension, if it exists:
            if(dimIfAny != null){
              // Here the source passed is this model object, not the controller.
              dimStateMap.setMostPrefDimValue(dimIfAny, newDimValueSel, this);
            }
        }
    }

    private final class DimensionValueChangedListener implements RdDimNamespace.DimValueChangedListener {
        /**
         * Mirrors a new preferred value into the matching fixed-dimension combo. Each filter step
         * ends quietly: the dimension must be fixed in the default spec, have a preferred value
         * and a value set, and that value must be in the set.
         */
        public void dimValueChanged(final RdDim dim, final Object source) {
            // we only care about changes to dimensions that are fixed in the default configuration.
            final RdDimList defaultFixedDimList = defaultTableConfigSpec.getFixedDimList();
            if (defaultFixedDimList.getContainsDim(dim)) {
                // we only care about dimensions that *have* a preferred value set
                final int newPrefVal = dim.getPrefValueIfAny();
                if (newPrefVal != -1) {
                    final RdDimValueSet dimValueSet = getFixedDimValueSetMap().getDimValueSetIfAny(dim);
                    if (dimValueSet != null) {
                        final int comboValSel =
                            dimValueSet.getIndexInSetIfAnyForDimValueSel(newPrefVal);
                        if (comboValSel != -1) {
                            final int oldComboNum, newComboNum;
                            final DimensionValueSelectionUiModel uiModel = getFixedDimValueSelectionUiModel();
                            final ComboBoxUiModel comboList[] = uiModel.getComboBoxModels();
                            // The combo index is the dimension's position in the default fixed
                            // list; if it lies beyond the combo array, both indices become -1 and
                            // nothing fires.
                            final int comboNum = defaultFixedDimList.getIndexInList(dim);
                            if (comboNum < comboList.length) {
                                final ComboBoxUiModel combo = comboList[comboNum];
                                oldComboNum = combo.getSelectionIndexIfAny();
                                newComboNum = comboValSel;
                            }
                            else {
                                oldComboNum = -1;
                                newComboNum = -1;
                            }
                            // Example: combo 1 shows index 0 and the new preference maps to index
                            // 2, so the change fires; if it already shows 2, nothing happens.
                            if (oldComboNum != newComboNum) {
                                // fire change
                                comboList[comboNum].setSelectedIndex(newComboNum);

                                // combosValuesChanged runs while the combo holds the new index;
                                // the old index is then put back before comboChanged is called for
                                // that combo.
                                dimValuesSelectionUiModelListener.combosValuesChanged();

                                // restore
                                comboList[comboNum].setSelectedIndex(oldComboNum);

                                uiModel.comboChanged(comboNum);
                            }
                        }
                    }
                }
            }
        }
    }

    public final class MddFrameDisplayListener implements FrameDisplayListener {
        /**
         * Only bookmark navigation is handled and other methods are ignored. A missing bookmark
         * object is logged as an error and a failed restore as a warning, so display continues
         * either way.
         */
        public void frameAboutToBeDisplayed(final int navigMethod, final Object supplementalObjectIfAny) {
          // 2: navigation via bookmark
          if (navigMethod == 2) {
            if (!(supplementalObjectIfAny instanceof FrameUserBookmark)) {
              Log.error(
                  "MDD widget informed of navigation to bookmark, but no bookmark was provided as cookie.");
            } else {
              try {
                assertFrameAboutToBeDisplayedViaBookmark((FrameUserBookmark)supplementalObjectIfAny);
              } catch (Exception e) {
                Log.warn("Unable to navigate to bookmark.", e);
              }
            }
          }
        }
    }

    private final class JoinConfigEditModel implements JoinConfigUiModel.Model {
        /**
         * Applies the edited spec as it is, without revising fixed values.
         */
        public void saveTableConfig(final RdTableConfigSpec newSpec) {
            setTableConfigSpec(newSpec, -1, false);
        }
    }

    private final class RowSelectionListener implements DataChangeListener {
        /**
         * Each selection change pushes the selected row's dimension values into the namespace as
         * most-preferred, with the controller as source. No selection or a row mapping outside the
         * content rows does nothing, and dimensions with no value on the row are skipped.
         */
        public void dataChanged() {
            // get selected row (if any)
            final int tableRow = tableModel.getTableModel().getSelectedRowIfAny();
            final int contentRow = tableModel.getContentRowFromTableRowIfAny(tableRow);
            final RdTableContent tableContent = getTableContent();
            if (contentRow >= 0 && contentRow < tableContent.getNumRows()) {
                final int effContentRow = contentRow;
                // update most preference dimension values for all dimensions visibly labeling the row
                final RdDimList dimList = tableContent.computeRowDimsWithValuesForRow(effContentRow);
                final int nDims = dimList.getNumDims();
                final RdDimNamespace dimStateMap = getMddDefinition().getDimState();
                for (int i = 0; i < nDims; i++) {
                    final RdDim dim = dimList.getDim(i);
                    final int dimValueSel = tableContent.getDimValueSelForRow(effContentRow, dim);
                    if (dimValueSel >= 0) {
                        dimStateMap.setMostPrefDimValue(dim, dimValueSel, MddWidgetController.this);
                    }
                }
            }
        }
    }

    /**
     * The compare-rows action; it ignores the widget it is run on and works on this controller
     * instead.
     */
    private final class TransposeAction extends IxnFrameUpUaAction.AlwaysEnabledWithoutWidget {

        public TransposeAction(final String label) {
            super(label, params.getActionContext());
        }

        public void executeOnWidgetAdapter(final WidgetAdapter widgetIgnored) {
            final UaTableModel tableModel = getTableModel();

            // Throws if there is no row to transpose; the action is only offered when canTranspose
            // holds.
            final RdTableConfigSpec tableConfigSpec = computeTransposeTableConfigSpecIfAny();
            if (tableConfigSpec == null) {
                throw new IllegalArgumentException("Cannot transpose table.");
            }

            // extract the selected row dimension value
            String selectedRowDimValueIfAny = null;
            // The first column's text of the selected row is kept so the row can be found again
            // after the change.
            final int selectedRowIfAny = tableModel.getSelectedRowIfAny();
            if (selectedRowIfAny >= 0) {
                final UaFormattedValue uaFormattedValue = new UaFormattedValue();
                tableModel.getCellFormattedValue(uaFormattedValue, selectedRowIfAny, 0);
                selectedRowDimValueIfAny = uaFormattedValue.getValue();
            }

            // change the configuration
            setTableConfigSpec(tableConfigSpec, -1, true);

            // attempt to reselect the row
            if (selectedRowDimValueIfAny != null) {
                // After the transpose, the kept text is looked for among the column sources
                // available for display column 1, and the first source whose label equals it is
                // put into that column; if none matches, the columns stay as set.
                final int contentCol = 1;
                final UaTableModel.ColDataSource[] availableColDataSources =
                    tableModel.getAvailColDataSources(contentCol);
                for (int ndx = 0; ndx < availableColDataSources.length; ndx++) {
                    final UaTableModel.ColDataSource dataSource = availableColDataSources[ndx];
                    if (dataSource.getLabel().equals(selectedRowDimValueIfAny)) {
                        tableModel.setColData(contentCol, availableColDataSources[ndx]);
                        break;
                    }
                }
            }
        }
    }

}
