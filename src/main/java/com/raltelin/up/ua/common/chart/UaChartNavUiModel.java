/*
 * Keeps the chart-navigation state for the charts held by a UaChartModel: the current screen
 * model, an optional View listener, and two bounded stacks that record the charts visited before
 * each drill-down. The constructor picks the starting chart and builds its screen model through
 * ChartScreenModelBuilder, a visitor that dispatches on the chart spec's subtype; if building
 * fails, a BadChartScreenModel is installed instead. Escape, selection and menu input are handed
 * to the current screen model. A drill-down pushes the current chart onto the stacks and a back
 * press pops them. Each change of screen goes through setScreenModel, which notifies the view and
 * then asks it to redraw. Menu actions are rebuilt on every request.
 */
package com.raltelin.up.ua.common.chart;

import com.raltelin.chart.UaChartSpec;
import com.raltelin.chart.UaChartType;
import com.raltelin.chart.UaChartVisitor;
import com.raltelin.chart.mdd.model.MddChartSpec;
import com.raltelin.chart.mdd.model.MddChartSpec.FvmToRdscMapSpec;
import com.raltelin.chart.mdd.model.MddChartSpec.RdscChartSpec;
import com.raltelin.up.ua.common.action.AbstractUpUaAction;
import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.chart.mdd.model.MddChartModel;
import com.raltelin.up.ua.common.chart.mdd.ui.model.MddBarChartScreenModel;
import com.raltelin.up.ua.common.chart.mdd.ui.model.MddLineChartScreenModel;
import com.raltelin.up.ua.common.chart.mdd.ui.model.MddPieChartScreenModel;
import com.raltelin.up.ua.common.chart.mdd.ui.model.MddTransitionScreenModel;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.util.j2me.J2meArrayUtils;
import com.raltelin.util.j2me.collections.WlBoundedStack;

public final class UaChartNavUiModel {

    private final UaChartModel model;

    /**
     * Chart specs left by a drill-down, popped by a back press; it is bounded to 10 entries. It
     * must be pushed and popped in step with previousFvmMapStack so that entries at the same depth
     * belong together.
     */
    private final WlBoundedStack previousChartStack = new WlBoundedStack(10, true);

    /**
     * Map specs paired by position with previousChartStack. It is pushed whenever the chart spec
     * is pushed, even when the chart had no map spec, so the value pushed may be null.
     */
    private final WlBoundedStack previousFvmMapStack = new WlBoundedStack(10, true);

    /**
     * Built once by the constructor from the starting chart's map spec, and used here only to
     * build that first screen.
     */
    private final UaChartVisitor screenModelVisitor;

    /**
     * Replaced only through setScreenModel, so the view is always told when it changes; the input
     * handlers still guard against null.
     */
    private ScreenModel screenModel;

    /**
     * Null until setView is called; until then every view notification is skipped.
     */
    private View view = null;

    public static interface ControlsFromApplication {
        public Action getPublishSettingsActionIfAdmin();
    }

    /**
     * screenModelChanged is always called before redraw when the screen changes. resetViewState
     * receives the id of the chart whose view state was dropped.
     */
    public static interface View {
        public void screenModelChanged();

        public void redraw();

        public void showMenu(Action[] actions);

        public void resetViewState(String newChartId);
    }

    /**
     * Second-level dispatch over the concrete transition kinds, reached through
     * TransitionScreenModel.acceptTransitionVisitor.
     */
    public static interface TransitionVisitor {
        public void visit(MddTransitionScreenModel.PieChartToOrFromBarChartTransitionScreenModel transition);

        public void visit(MddTransitionScreenModel.PieChartToOrFromNestedTransitionScreenModel transition);

        public void visit(MddTransitionScreenModel.BarChartSelectionTransitionScreenModel transition);

        public void visit(MddTransitionScreenModel.PieChartSelectionTransitionScreenModel transition);
    }

    /**
     * Double dispatch over screen kinds; each concrete screen model's accept calls the matching
     * visit overload.
     */
    public static interface ScreenModelVisitor {
        public void visit(TransitionScreenModel transitionScreenModel);

        public void visit(BadChartScreenModel badChartScreenModel);

        public void visit(MddBarChartScreenModel mddBarChartScreenModel);

        public void visit(MddLineChartScreenModel mddLineChartScreenModel);

        public void visit(MddPieChartScreenModel mddPieChartScreenModel);
    }

    public static abstract class ScreenModel {

        /**
         * Opaque per-screen state owned by the view; this class only stores it and clears it in
         * resetViewState.
         */
        private Object viewStateObjIfAny;

        protected final UaChartNavUiModel navUiModel;

        protected ScreenModel(UaChartNavUiModel navUiModel) {
            this.viewStateObjIfAny = null;

            // A back reference is required because subclasses call back into the navigation model
            // to switch screens.
            if (navUiModel == null) {
                throw new IllegalArgumentException();
            }
            this.navUiModel = navUiModel;
        }

        // May be set to null.
        public final Object getViewStateObjIfAny() {
            return viewStateObjIfAny;
        }

        public final void setViewStateObj(Object viewStateObj) {
            this.viewStateObjIfAny = viewStateObj;
        }

        protected final UaChartNavUiModel getNavUiModel() {
            return navUiModel;
        }

        public abstract void accept(ScreenModelVisitor visitor);

        /**
         * Appends this screen's own menu entries after the close action that getMenuActions always
         * puts first.
         */
        protected abstract void addActionsAndSeparatorToList(UaMenuActionList menuActionList);
    }

    public static abstract class TransitionScreenModel extends ScreenModel {

        /**
         * Kept exactly as passed in and never interpreted here; callers read it through
         * getStartTime.
         */
        private final long startTime;

        protected TransitionScreenModel(UaChartNavUiModel navUiModel, long startTime) {
            super(navUiModel);

            this.startTime = startTime;
        }

        public final void accept(ScreenModelVisitor visitor) {
            visitor.visit(this);
        }

        public abstract void acceptTransitionVisitor(TransitionVisitor visitor);

        public final long getStartTime() {
            return startTime;
        }

        /**
         * Installs the target screen through setScreenModel, so the view is notified and redrawn;
         * after that this transition is no longer the current screen.
         */
        public final void completeTransition() {
            final ScreenModel untypedNewScreenModel = getUntypedNewScreenModel();

            navUiModel.setScreenModel(untypedNewScreenModel);
        }

        // Immediately used to transition to this.
        public abstract ScreenModel getUntypedNewScreenModel();

        /**
         * Because a transition adds nothing, its menu holds only the close action and, for admins,
         * the publish action.
         */
        protected final void addActionsAndSeparatorToList(UaMenuActionList menuActionList) {
            // No actions for a transition.
        }
    }

    public static abstract class NonTransitionScreenModel extends ScreenModel {

        protected NonTransitionScreenModel(UaChartNavUiModel navUiModel) {
            super(navUiModel);
        }

        // Note: may change navUiModel's current ScreenModel.
        protected final void setScreenModelForChartSpec(
            long currTimeMsecSince1970,
            MddChartSpec.RdscChartSpec untypedNextChartSpec,
            FvmToRdscMapSpec fvmToRdscMapSpecIfAny)
        {
            // Any exception thrown while building the new screen is logged, and a
            // BadChartScreenModel for the failing spec is installed instead. Its detail text comes
            // from getMessage, which may be null.
            try {
                setScreenModelForChartSubtype(currTimeMsecSince1970, untypedNextChartSpec, fvmToRdscMapSpecIfAny);
            } catch (Exception e) {
                Log.error("Exception while visiting chart.", e);

                navUiModel.setScreenModel(new BadChartScreenModel(navUiModel, untypedNextChartSpec, e.getMessage()));
            }
        }

        /**
         * Offers a switch action for each other chart that shares this chart's relation id and
         * whose type is among the available types. Example: on chart A (relation R, bar), with B
         * (relation R, pie) and C (relation S), only B is listed, as "<type name>: <B's name>",
         * and only if pie is an available type.
         */
        protected final void addOtherChartActionsToList(UaMenuActionList menuActionList, MddChartSpec.RdscChartSpec chartSpec) {
            final UaChartModel model = navUiModel.model;
            final UaChartType[] availableChartTypes = model.getAvailableChartTypes();
            final int numCharts = model.getNumCharts();
            for (int i = 0; i < numCharts; ++i) {
                final UaChartSpec otherChart = model.getChart(i);
                final RdscChartSpec otherChartSpec = otherChart.getRdscChartSpec();

                // Charts are told apart by id, so the current chart never appears in its own
                // switch list.
                if ( ! chartSpec.getChartId().equals(otherChartSpec.getChartId())) {
                    if (otherChartSpec.getRelationId().equals(chartSpec.getRelationId())) {
                        if (J2meArrayUtils.contains(availableChartTypes, otherChartSpec.getChartType())) {
                            final String actionName = otherChartSpec.getChartTypeName() + ": " +
                                otherChartSpec.getChartName();

                            final Action action
                                = new SwitchChartAction(this, actionName, otherChartSpec, otherChart);

                            menuActionList.add(action);
                        }
                    }
                }
            }
        }

        // Note: may change navUiModel's current ScreenModel.
        protected abstract void setScreenModelForChartSubtype(
            final long currTimeMsecSince1970,
            final MddChartSpec.RdscChartSpec untypedNextChartSpec,
            final FvmToRdscMapSpec fvmToRdscMapSpecIfAny) throws Exception;
     }

    public static abstract class NonBadChartScreenModel extends NonTransitionScreenModel {

        // Type is MddBarChartSpec, MddLineChartSpec, etc.
        protected final RdscChartSpec rdscChartSpec;

        protected final FvmToRdscMapSpec fvmToRdscMapSpecIfAny;

        protected NonBadChartScreenModel(UaChartNavUiModel navUiModel,
                                         RdscChartSpec chartSpec,
                                         FvmToRdscMapSpec fvmToRdscMapSpecIfAny) throws Exception
        {
            super(navUiModel);

            if (chartSpec == null) {
                throw new IllegalArgumentException();
            }
            this.rdscChartSpec = chartSpec;
            this.fvmToRdscMapSpecIfAny = fvmToRdscMapSpecIfAny;
        }

        // Shallow.
        protected NonBadChartScreenModel(NonBadChartScreenModel other) {
            super(other.navUiModel);

            this.rdscChartSpec = other.rdscChartSpec;
            this.fvmToRdscMapSpecIfAny = other.fvmToRdscMapSpecIfAny;
        }

        /**
         * The menu order is fixed: switch actions, a separator, this chart type's own actions,
         * then Add, Edit and Remove.
         */
        protected final void addActionsAndSeparatorToList(UaMenuActionList menuActionList) {
            addOtherChartActionsToList(menuActionList, rdscChartSpec);

            menuActionList.addSeparator();

            addChartTypeSpecificActions(menuActionList);

            navUiModel.addAddEditRemoveActionsToList(menuActionList, rdscChartSpec);
        }

        protected abstract void addChartTypeSpecificActions(UaMenuActionList actionList);

        public final String getChartId() {
            return rdscChartSpec.getChartId();
        }

        public final String getChartLabel() {
            return rdscChartSpec.getChartName();
        }

        public final void handleBackPressed(long currTimeMsecSince1970) {
            // Both stacks are popped independently. An empty map stack gives null, which is also
            // what a chart pushed without a map spec gives back.
            final MddChartSpec.RdscChartSpec priorChartIfAny = (navUiModel.previousChartStack.getIsEmpty())
                ? null : (MddChartSpec.RdscChartSpec)navUiModel.previousChartStack.pop();

            final MddChartSpec.FvmToRdscMapSpec priorMapSpecIfAny
                = (MddChartSpec.FvmToRdscMapSpec)((navUiModel.previousFvmMapStack.getIsEmpty())
                    ? null : navUiModel.previousFvmMapStack.pop());

            // Going back does not push anything, so repeated back presses walk down the stacks
            // until they are empty and navigation ends with the flag false.
            if (priorChartIfAny != null) {
                setScreenModelForChartSpec(
                    currTimeMsecSince1970, priorChartIfAny, priorMapSpecIfAny);
            } else {
                // No prior chart; leave the chart navigation.
                navUiModel.finishNavigation(false);
            }
        }

        /**
         * Reached from handleSelection in the outer class. If the drill-down id is missing or
         * matches no chart, navigation ends with the flag true, meaning the user explicitly chose
         * to go back to the data.
         */
        private final void navigateToSelection(long currTimeMsecSince1970) {
            final String nextChartIdIfAny = rdscChartSpec.getDrillDownChartIdIfAny();
            final UaChartSpec nextChartIfAny = (nextChartIdIfAny != null)
                ? navUiModel.model.getChartById(nextChartIdIfAny) : null;

            if (nextChartIfAny != null) {
                // A chart that drills down to itself is not pushed, so Back does not return to the
                // same chart it is leaving.
                if (! ((rdscChartSpec.getChartId()).equals(nextChartIfAny.getRdscChartSpec().getChartId()))) {
                    navUiModel.previousChartStack.push(rdscChartSpec);
                    navUiModel.previousFvmMapStack.push(fvmToRdscMapSpecIfAny);
                }

                setScreenModelForChartSpec(
                    currTimeMsecSince1970,
                    nextChartIfAny.getRdscChartSpec(),
                    nextChartIfAny.getFvmToRdscMapSpecIfAny());
            } else {
                // No drill-down chart; leave the chart navigation.
                navUiModel.finishNavigation(true);
            }
        }

        public abstract void accept(final ScreenModelVisitor visitor);
    }

    /**
     * Shown in place of a chart whose screen model could not be built. It keeps the switch, Add,
     * Edit and Remove actions so the user can still recover, but it has no chart-type actions.
     */
    public static final class BadChartScreenModel extends NonTransitionScreenModel {

        private final MddChartSpec.RdscChartSpec chartSpec;

        private final String detailMessageIfAny;

        /**
         * Private, so it is only ever created here, by the failure paths in the constructor and in
         * setScreenModelForChartSpec.
         */
        private BadChartScreenModel(
            UaChartNavUiModel navUiModel,
            MddChartSpec.RdscChartSpec chartSpec,
            String detailMessageIfAny)
        {
            super(navUiModel);

            if (chartSpec == null) {
                throw new IllegalArgumentException();
            }
            this.chartSpec = chartSpec;
            this.detailMessageIfAny = detailMessageIfAny;
        }

        public final String getChartLabel() {
            return chartSpec.getChartName();
        }

        /**
         * A fixed text shared by every failure; the specific cause is in getDetailMessageIfAny.
         */
        public final String getErrorMessage() {
            return "This chart is no longer compatible with the data. The data may have been reconfigured.";
        }

        public final String getDetailMessageIfAny() {
            return detailMessageIfAny;
        }

        public final void accept(final ScreenModelVisitor visitor) {
            visitor.visit(this);
        }

        protected final void addActionsAndSeparatorToList(UaMenuActionList menuActionList) {
            addOtherChartActionsToList(menuActionList, chartSpec);

            menuActionList.addSeparator();

            navUiModel.addAddEditRemoveActionsToList(menuActionList, chartSpec);
        }

        /**
         * Dispatches the next spec to a builder that uses the map spec passed in.
         */
        protected final void setScreenModelForChartSubtype(
            long currTimeMsecSince1970,
            MddChartSpec.RdscChartSpec untypedNextChartSpec,
            FvmToRdscMapSpec fvmToRdscMapSpecIfAny) throws Exception
        {
            // The builder's visit method installs the screen itself through setScreenModel, so
            // nothing is returned. A failure, including a bad cast to MddChartModel, propagates to
            // the catch in setScreenModelForChartSpec.
            untypedNextChartSpec.accept(
                navUiModel.new ChartScreenModelBuilder(navUiModel, fvmToRdscMapSpecIfAny, navUiModel.model));
        }
    }

    /**
     * Leaves chart navigation with the flag false, the same as Escape on an empty back stack.
     */
    private final class CloseAction extends AbstractUpUaAction {
        private final UaChartNavUiModel navUiModel;

        private CloseAction(UaChartNavUiModel navUiModel, String label) {
            super(label);

            this.navUiModel = navUiModel;
        }

        public final void execute() {
            navUiModel.finishNavigation(false);
        }
    }

    private final class RemoveChartAction extends AbstractUpUaAction {
        private final UaChartNavUiModel navUiModel;

        private final RdscChartSpec chartSpec;

        private RemoveChartAction(UaChartNavUiModel navUiModel, String label, RdscChartSpec chartSpec) {
            super(label);

            this.navUiModel = navUiModel;
            this.chartSpec = chartSpec;
        }

        public final void execute() {
            // Only asks the model to remove the chart; anything that follows, such as leaving the
            // chart screen, is the model's job.
            navUiModel.model.removeChart(chartSpec);
        }
    }

    private final class EditChartAction extends AbstractUpUaAction {
        private final UaChartNavUiModel navUiModel;

        private final RdscChartSpec chartSpec;

        private EditChartAction(UaChartNavUiModel navUiModel, String label, RdscChartSpec chartSpec) {
            super(label);

            this.navUiModel = navUiModel;
            this.chartSpec = chartSpec;
        }

        public final void execute() {
            final String title = "Edit Chart";
            final InitialChartModel.InitialChartEntry chartEntry = new InitialChartModel.InitialChartEntry(chartSpec);

            // The new entry is seeded from the chart being edited. The meaning of the null and
            // boolean arguments is left to editOrCreateChart.
            navUiModel.model.editOrCreateChart(title, chartEntry, null, false, true);
        }
    }

    private final class AddChartAction extends AbstractUpUaAction {
        private final UaChartNavUiModel navUiModel;

        private final RdscChartSpec chartSpec;

        private AddChartAction(UaChartNavUiModel navUiModel, String label, RdscChartSpec chartSpec) {
            super(label);

            this.navUiModel = navUiModel;
            this.chartSpec = chartSpec;
        }

        public final void execute() {
            // The new chart is numbered after the current count; for example, with 3 charts the
            // title is "Add Chart 4".
            final int chartNumToCreate = 1 + navUiModel.model.getNumCharts();
            final String title = "Add Chart " + chartNumToCreate;

            // The current chart's spec seeds the new entry, so the editor starts from it rather
            // than from a blank chart.
            final InitialChartModel.InitialChartEntry chartEntry = new InitialChartModel.InitialChartEntry(chartSpec);
            navUiModel.model.editOrCreateChart(title, chartEntry, null, true, false);
        }
    }

    /**
     * Static, so it holds the screen explicitly and calls setScreenModelForChartSpec, which brings
     * the same fallback to BadChartScreenModel on failure.
     */
    private static final class SwitchChartAction extends AbstractUpUaAction {
        private final NonTransitionScreenModel screenModel;

        private final MddChartSpec.RdscChartSpec rdscChartSpec;

        private final UaChartSpec chartSpec;

        private SwitchChartAction(NonTransitionScreenModel screenModel, String label, MddChartSpec.RdscChartSpec rdscChartSpec, UaChartSpec chartSpec) {
            super(label);

            this.screenModel = screenModel;
            this.rdscChartSpec = rdscChartSpec;
            this.chartSpec = chartSpec;
        }

        public final void execute() {
            // Switching pushes nothing onto the back stacks, so a back press afterwards returns to
            // the chart before the last drill-down, not to the chart that was switched from.
            screenModel.setScreenModelForChartSpec(
                System.currentTimeMillis(), rdscChartSpec, chartSpec.getFvmToRdscMapSpecIfAny());
        }
    }

    /**
     * Each visit overload builds the screen model for one chart subtype and installs it right
     * away. The model is cast to MddChartModel, so a model of any other kind throws a
     * ClassCastException, which the callers' catch blocks turn into a BadChartScreenModel.
     */
    private final class ChartScreenModelBuilder implements UaChartVisitor {
        private final UaChartNavUiModel navUiModel;

        private final FvmToRdscMapSpec fvmToRdscMapSpecIfAny;

        private final UaChartModel model;

        private ChartScreenModelBuilder(UaChartNavUiModel navUiModel,
                                        FvmToRdscMapSpec fvmToRdscMapSpecIfAny, UaChartModel model)
        {
            if (navUiModel == null
                || model == null) // whereas fvmToRdscMapSpecIfAny may be null.
            {
                throw new IllegalArgumentException();
            }

            this.navUiModel = navUiModel;
            this.fvmToRdscMapSpecIfAny = fvmToRdscMapSpecIfAny;
            this.model = model;
        }

        public final void visit(MddChartSpec.LineChart item) throws Exception {
            navUiModel.setScreenModel(new MddLineChartScreenModel(navUiModel, item, fvmToRdscMapSpecIfAny, (MddChartModel) model));
        }

        public final void visit(MddChartSpec.PieChart item) throws Exception {
            navUiModel.setScreenModel(new MddPieChartScreenModel(navUiModel, item, fvmToRdscMapSpecIfAny, (MddChartModel) model));
        }

        public final void visit(MddChartSpec.BarChart item) throws Exception {
            navUiModel.setScreenModel(new MddBarChartScreenModel(navUiModel, item, fvmToRdscMapSpecIfAny, (MddChartModel) model));
        }
    }

    /**
     * The model must be non-null and hold at least one chart. The starting chart is the first
     * whose id equals the preferred id, or chart 0 when the preferred id is null or not found.
     * Example: with ids X, Y and Z and a preferred id of Y, Y is shown; with a preferred id of Q,
     * X is shown.
     */
    public UaChartNavUiModel(UaChartModel model, String preferredInitChartIdIfAny) {
        this.view = null;

        if (model == null) {
            throw new IllegalArgumentException();
        }
        this.model = model;

        final int numCharts = model.getNumCharts();
        if (numCharts <= 0) {
            throw new IllegalArgumentException();
        }

        UaChartSpec initChart = null;

        if (preferredInitChartIdIfAny != null) {
            for (int i = 0; i < numCharts; ++i) {
                final UaChartSpec chart = model.getChart(i);
                if (chart.getRdscChartSpec().getChartId().equals(preferredInitChartIdIfAny)) {
                    initChart = chart;
                    break;
                }
            }
        }
        if (initChart == null) {
            initChart = model.getChart(0);
        }

        final MddChartSpec.FvmToRdscMapSpec fvmToRdscMapSpecIfAny
            = initChart.getFvmToRdscMapSpecIfAny();
        this.screenModelVisitor = new ChartScreenModelBuilder(this, fvmToRdscMapSpecIfAny, model);

        // The view is still null here, so setScreenModel only stores the screen without notifying
        // anyone.
        try {
            initChart.getRdscChartSpec().accept(screenModelVisitor);
         } catch (Exception e) {
            Log.error("Exception while visiting chart.", e);

            setScreenModel(new BadChartScreenModel(this, initChart.getRdscChartSpec(), e.getMessage()));
        }
    }

    public final void setView(View view) {
        this.view = view;
    }

    public final View getView() {
        return view;
    }

    /**
     * The field is assigned before the view is notified, so screenModelChanged and redraw both see
     * the new screen through getScreenModel.
     */
    public final void setScreenModel(ScreenModel newScreenModel) {
        this.screenModel = newScreenModel;
        if (view != null) {
            view.screenModelChanged();
        }
        fireRedraw();
    }

    public final ScreenModel getScreenModel() {
        return screenModel;
    }

    public final void fireRedraw() {
        if (view != null) {
            view.redraw();
        }
    }

    /**
     * Drops the current screen's stored view state and then tells the view which chart to reset.
     * The chart spec is read only when a view is set.
     */
    public final void resetViewState(MddChartSpec.RdscChartSpec chartSpec) {
        final ScreenModel screenModel = getScreenModel();

        if (screenModel != null) {
            screenModel.setViewStateObj(null);
        }

        if (view != null) {
            view.resetViewState(chartSpec.getChartId());
        }
    }

    /**
     * A missing or bad screen leaves navigation, and a chart screen goes back one step. A
     * transition ignores Escape, so it cannot be interrupted before completeTransition.
     */
    public final void handleEscape() {
        if (screenModel == null) {
            finishNavigation(false);
        } else if (screenModel instanceof NonBadChartScreenModel) {
            final NonBadChartScreenModel chartScreenModel = (NonBadChartScreenModel)screenModel;
            chartScreenModel.handleBackPressed(System.currentTimeMillis());
        } else if (screenModel instanceof BadChartScreenModel) {
            finishNavigation(false);
        } else {
            // Transition. Do nothing.
        }
    }

    public final void handleSelection() {
        // After the menu is shown, the instanceof checks below are false for null, so nothing more
        // happens.
        if (screenModel == null) {
            // Should not occur.
            handleMenuButtonPressed();
        }

        if (screenModel instanceof NonBadChartScreenModel) {
            final NonBadChartScreenModel chartScreenModel = (NonBadChartScreenModel)screenModel;
            chartScreenModel.navigateToSelection(System.currentTimeMillis());
        } else if (screenModel instanceof BadChartScreenModel) {
            // A bad chart has nothing to drill into, so selection opens the menu, whose entries
            // let the user switch, edit or remove the chart.
            handleMenuButtonPressed();
        } else {
            // Transition. Do nothing.
        }
    }

    /**
     * Without a view the actions are never built; the menu is shown only when there is at least
     * one action.
     */
    public final void handleMenuButtonPressed() {
        if (view != null) {
            final Action[] actions = getMenuActions();
            if (actions.length > 0) {
                view.showMenu(actions);
            }
        }
    }

    /**
     * The flag is true only when a drill-down has no target chart. Every other exit passes false.
     */
    private final void finishNavigation(boolean userExplicitlySelectedGoBackToData) {
        model.processGraphicNavCompleted(userExplicitlySelectedGoBackToData);
    }

    public final Action[] getMenuActions() {
        // The close label depends on whether charts are the model's primary view.
        final String actionLabel = (model.getAreChartsPrimaryView())
            ? "View Table"
            : "Back to Data";

        final AbstractUpUaAction closeAction = new CloseAction(this, actionLabel);

        final Action[] retval;

        if (screenModel == null) {
            // No additional actions are possible.
            retval = new Action[] { closeAction, };
        } else {
            final UaMenuActionList menuActionList = new UaMenuActionList();

            menuActionList.add(closeAction);

            // A failure in the screen's actions is logged and swallowed, so the menu still opens
            // with the close action, any entries added before the failure, and the publish action.
            try {
                screenModel.addActionsAndSeparatorToList(menuActionList);
            } catch (Exception e) {
                Log.error("Unable to add actions for graphics screen to list.", e);
            }

            final Action publishActionIfAny = model.getPublishSettingsActionIfAdmin();
            if (publishActionIfAny != null) {
                menuActionList.add(publishActionIfAny);
            }

            retval = menuActionList.getActions();
        }
        return retval;
    }

    /**
     * All three actions target the chart spec passed in, which is the chart shown on the current
     * screen.
     */
    private final void addAddEditRemoveActionsToList(UaMenuActionList menuActionList, MddChartSpec.RdscChartSpec chartSpec) {
        // Add/Edit/Remove.
        menuActionList.add(new AddChartAction(this, "Add Chart", chartSpec));
        menuActionList.add(new EditChartAction(this, "Edit Chart", chartSpec));
        menuActionList.add(new RemoveChartAction(this, "Remove Chart", chartSpec));
    }
}
