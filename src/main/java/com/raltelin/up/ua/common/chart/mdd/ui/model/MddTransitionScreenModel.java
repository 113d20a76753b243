/*
 * Defines the transition screen models that hold the state before and after an animated chart
 * change: pie selection, pie to or from a nested pie, pie to or from a bar chart, and bar
 * selection. Each keeps navUiModel and a start time in its base class, rejects null charts with
 * IllegalArgumentException, and passes itself to the matching overload of a TransitionVisitor so
 * the renderer can choose the animation. getUntypedNewScreenModel returns the chart the transition
 * leads to, which lets the navigation model go on from that chart as a plain screen model.
 */
package com.raltelin.up.ua.common.chart.mdd.ui.model;

import com.raltelin.up.ua.common.chart.UaChartNavUiModel;

public abstract class MddTransitionScreenModel {
    /**
     * Created when the selected slice changes. Old and new are a snapshot and the live chart, so
     * they differ only in selection and angles.
     */
    public static final class PieChartSelectionTransitionScreenModel extends PieChartTransitionScreenModel {
        public PieChartSelectionTransitionScreenModel(UaChartNavUiModel navUiModel,
                                                      long startTime,
                                                      MddPieChartScreenModel oldPieChart,
                                                      MddPieChartScreenModel newPieChart) {
            super(navUiModel, startTime, oldPieChart, newPieChart);
        }
        
        public void acceptTransitionVisitor(UaChartNavUiModel.TransitionVisitor visitor) {
            visitor.visit(this);
        }
    }
    
    /**
     * Used when one pie chart's fixed dims are the other's plus its slice dim, whichever direction
     * the move goes.
     */
    public static final class PieChartToOrFromNestedTransitionScreenModel extends PieChartTransitionScreenModel {
        /**
         * True when the new chart is the nested one (drilling in), and false when the move goes
         * back out to the enclosing chart.
         */
        private final boolean newChartIsNestedChart;
        
        public PieChartToOrFromNestedTransitionScreenModel(UaChartNavUiModel navUiModel,
                                                           long startTime,
                                                           MddPieChartScreenModel oldPieChart,
                                                           MddPieChartScreenModel newPieChart,
                                                           boolean newChartIsNestedChart) {
            super(navUiModel, startTime, oldPieChart, newPieChart);
            this.newChartIsNestedChart = newChartIsNestedChart;
        }
        
        public void acceptTransitionVisitor(UaChartNavUiModel.TransitionVisitor visitor) {
            visitor.visit(this);
        }
        
        public boolean getNewChartIsNestedChart() {
            return newChartIsNestedChart;
        }
    }

    /**
     * Shared base for the two pie-to-pie transitions; subclasses add only their visitor dispatch
     * and any extra flag.
     */
    public static abstract class PieChartTransitionScreenModel extends UaChartNavUiModel.TransitionScreenModel {
        private final MddPieChartScreenModel oldPieChart;
        private final MddPieChartScreenModel newPieChart;
        
        public PieChartTransitionScreenModel(UaChartNavUiModel navUiModel,
                                             long startTime,
                                             MddPieChartScreenModel oldPieChart,
                                             MddPieChartScreenModel newPieChart) {
            super(navUiModel, startTime);
            if ((oldPieChart == null)
                || (newPieChart == null)) {
                throw new IllegalArgumentException();
            }
            this.oldPieChart = oldPieChart;
            this.newPieChart = newPieChart;
        }
        
        public final MddPieChartScreenModel getOldPieChart() {
            return oldPieChart;
        }
        
        public final MddPieChartScreenModel getNewPieChart() {
            return newPieChart;
        }

        public abstract void acceptTransitionVisitor(UaChartNavUiModel.TransitionVisitor visitor);

        /**
         * Always the new pie chart, whichever subclass is used.
         */
        public final UaChartNavUiModel.ScreenModel getUntypedNewScreenModel() {
            return newPieChart;
        }
    }

    /**
     * The pie and bar charts are stored by role and not as old and new; isPieToBar tells which one
     * the transition starts from.
     */
    public static final class PieChartToOrFromBarChartTransitionScreenModel
                extends UaChartNavUiModel.TransitionScreenModel {
        private final MddPieChartScreenModel pieChart;
        private final MddBarChartScreenModel barChart;
        /**
         * MddPieChartScreenModel passes true here, making the pie chart the starting state and the
         * bar chart the target.
         */
        private final boolean isPieToBar;
        
        public PieChartToOrFromBarChartTransitionScreenModel(UaChartNavUiModel navUiModel,
                                                             long startTime,
                                                             MddPieChartScreenModel pieChart,
                                                             MddBarChartScreenModel barChart,
                                                             boolean isPieToBar) {
            super(navUiModel, startTime);
            if ((pieChart == null)
                || (barChart == null)) {
                throw new IllegalArgumentException();
            }
            this.pieChart = pieChart;
            this.barChart = barChart;
            this.isPieToBar = isPieToBar;
        }
        
        public void acceptTransitionVisitor(UaChartNavUiModel.TransitionVisitor visitor) {
            visitor.visit(this);
        }
        
        public MddPieChartScreenModel getPieChart() {
            return pieChart;
        }
        
        public MddBarChartScreenModel getBarChart() {
            return barChart;
        }
        
        public boolean getIsPieToBar() {
            return isPieToBar;
        }
        
        /**
         * Picks the target from the direction flag: the bar chart when going from pie to bar,
         * otherwise the pie chart.
         */
        public UaChartNavUiModel.ScreenModel getUntypedNewScreenModel() {
            return (isPieToBar ? (UaChartNavUiModel.ScreenModel) barChart
                               : (UaChartNavUiModel.ScreenModel) pieChart);
        }
    }

    /**
     * Counterpart of the pie selection transition, for a change of the selected bar between two
     * bar chart models.
     */
    public static final class BarChartSelectionTransitionScreenModel extends BarChartTransitionScreenModel {
        public BarChartSelectionTransitionScreenModel(UaChartNavUiModel navUiModel,
                                                      long startTime,
                                                      MddBarChartScreenModel oldBarChart,
                                                      MddBarChartScreenModel newBarChart) {
            super(navUiModel, startTime, oldBarChart, newBarChart);
        }
        
        public void acceptTransitionVisitor(UaChartNavUiModel.TransitionVisitor visitor) {
            visitor.visit(this);
        }
    }

    /**
     * Mirrors the pie transition base: two bar chart models, neither of them null, with the new
     * one as the target state.
     */
    public static abstract class BarChartTransitionScreenModel extends UaChartNavUiModel.TransitionScreenModel {
        private final MddBarChartScreenModel oldBarChart;
        private final MddBarChartScreenModel newBarChart;
        
        public BarChartTransitionScreenModel(UaChartNavUiModel navUiModel,
                                             long startTime,
                                             MddBarChartScreenModel oldBarChart,
                                             MddBarChartScreenModel newBarChart) {
            super(navUiModel, startTime);
            if ((oldBarChart == null)
                || (newBarChart == null)) {
                throw new IllegalArgumentException();
            }
            this.oldBarChart = oldBarChart;
            this.newBarChart = newBarChart;
        }
        
        public final MddBarChartScreenModel getOldBarChart() {
            return oldBarChart;
        }
        
        public final MddBarChartScreenModel getNewBarChart() {
            return newBarChart;
        }

        public abstract void acceptTransitionVisitor(UaChartNavUiModel.TransitionVisitor visitor);

        /**
         * Always the new bar chart; subclasses cannot override this.
         */
        public final UaChartNavUiModel.ScreenModel getUntypedNewScreenModel() {
            return newBarChart;
        }
    }
}
