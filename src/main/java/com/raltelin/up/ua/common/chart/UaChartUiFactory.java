/*
 * Builds the "show or edit chart" action for a frame, plus the callbacks the chart screen uses to
 * save, remove and publish chart sets. getShowExistingOrAddGraphicActionIfEither first picks a
 * chart set: the bookmarked one, the caller's default, or one computed from the MDD. It then
 * prefers the frame's first MDD widget over its first table widget. The construct methods fix the
 * initial chart and the action label, and the action's execute builds a UaChartFrameUiModel around
 * a FrameUiModelControlsImpl and renders it through UaChartFrameView.
 * getShowExistingGraphicActionIfAny wraps the same call and drops the "Add Chart" case by
 * comparing labels.
 */
package com.raltelin.up.ua.common.chart;

import com.raltelin.chart.UaChartSet;
import com.raltelin.chart.UaChartSpec;
import com.raltelin.chart.UaChartType;
import com.raltelin.up.ua.common.action.AbstractUpUaAction;
import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.app.IxnSettingsKey;
import com.raltelin.up.ua.common.app.UaUiPlatform;
import com.raltelin.up.ua.common.bookmark.BookmarkManager;
import com.raltelin.up.ua.common.chart.mdd.model.DefaultMddChartDataModel;
import com.raltelin.up.ua.common.chart.mdd.model.DefaultMddChartModel;
import com.raltelin.up.ua.common.chart.mdd.model.MddChartUiModelFactory;
import com.raltelin.up.ua.common.chart.mdd.ui.MddChartUiFactory;
import com.raltelin.up.ua.common.chart.mdd.ui.PublishDefaultSettingsMessage;
import com.raltelin.up.ua.common.frame.Frame;
import com.raltelin.up.ua.common.rd.RdRelList;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.widget.parser.FrameWidgetAdapter;
import com.raltelin.up.ua.common.widget.parser.MddWidgetController;
import com.raltelin.up.ua.common.widget.parser.WidgetAdapter;
import com.raltelin.up.ua.common.widget.table.TableWidgetAdapter;
import com.raltelin.util.j2me.J2meArrayUtils;
import com.raltelin.util.j2me.collections.J2meHashSet;
import com.raltelin.util.text.DefaultNumberParser;

/**
 * Constructs top-level, platform-independent UI elements for the chart on a given screen.
 */
public final class UaChartUiFactory {

    /**
     * Get a show or edit chart action for the first MDD widget of the current frame, or else for its
     * first table widget, if either exists. The action is labelled with the preferred initial chart,
     * or "Add Chart" if there is none.
     */
    public static Action getShowExistingOrAddGraphicActionIfEither(
                                Frame currentFrameIfAny,
                                final BookmarkManager.ForChartUserBookmark graphicsBookmarkManager,
                                UaChartFrameView.ControlsFromApp controlsFromApp,
                                UaUiPlatform.Properties uiPropertiesIfSet,
                                UaChartSet defaultChartSet) {

        // Stays null when there is no frame, or when the frame has neither an MDD widget nor a
        // table widget.
        Action toReturn;

        if (currentFrameIfAny == null) {
            toReturn = null;
        } else {
            FrameWidgetAdapter frameWidget = currentFrameIfAny.getFrameAdapter();

            // Get the full chart set that represents what charts are available and how
            // they are initialized.

            // Check first to see if this chart has been previously configured:
            final UaChartSet preConfiguredChartSetIfAny = graphicsBookmarkManager.getChartSetForCurrentInteractionIfAny();

            // Either use the pre-configured chart set, the given default, or a default computed from the MDD.
            // The pre-configured set is used unless the given default was created after it.
            UaChartSet chartSetToUse;

            // With no bookmarked set, the caller's default is used if given; only when both are
            // missing is a default derived from the MDD.
            if (preConfiguredChartSetIfAny == null) {
                if (defaultChartSet == null) {
                    // See if we can produce a default from DefaultMddChartModel:
                    MddWidgetController mddWidget = frameWidget.getFirstMddWidgetIfAny();
                    // Without an MDD widget there is nothing to derive a default from, so a
                    // table-only frame gets a null set and its action is labelled "Add Chart".
                    if (mddWidget == null) {
                        chartSetToUse = null;
                    } else {
                        // The default model reads the frame's MDD data, parsing values with a
                        // DefaultNumberParser; whatever the computation returns becomes the set,
                        // including null.
                        DefaultMddChartDataModel dataModel = new DefaultMddChartDataModel(new DefaultNumberParser(), frameWidget, mddWidget);
                        chartSetToUse = DefaultMddChartModel.computeDefaultChartSpecIfPossible(dataModel);
                    }
                } else {
                    chartSetToUse = defaultChartSet;
                }
            } else {
                if (defaultChartSet != null) {
                    // Despite the names, preConfiguredDateMs holds the caller's default set's time
                    // and newDateMs holds the bookmarked set's time; a missing creation time
                    // counts as 0.
                    long preConfiguredDateMs = (defaultChartSet.getCreationTime() == null) ? 0 : defaultChartSet.getCreationTime().getTime();
                    long newDateMs = (preConfiguredChartSetIfAny.getCreationTime() == null) ? 0 : preConfiguredChartSetIfAny.getCreationTime().getTime();

                    // Only a strictly newer default wins. For example, a default at 2000 ms
                    // against a bookmark at 1500 ms picks the default, while equal times, or both
                    // missing (0 and 0), keep the bookmarked set.
                    if (preConfiguredDateMs > newDateMs) {
                        chartSetToUse = defaultChartSet;
                    } else {
                        chartSetToUse = preConfiguredChartSetIfAny;
                    }
                } else {
                    // Just continue with what's been configured previously:
                    chartSetToUse = preConfiguredChartSetIfAny;
                }
            }

            // Does this frame have an MDD or FVM?
            MddWidgetController mdd = frameWidget.getFirstMddWidgetIfAny();
            // An MDD widget takes precedence, and the chart set chosen above is passed on
            // whichever widget ends up being charted.
            if(mdd != null){
                toReturn = constructMddGraphicAction(graphicsBookmarkManager, frameWidget, mdd,
                        chartSetToUse,
                        controlsFromApp, uiPropertiesIfSet);
            }else{
                // Consulted only when the frame has no MDD widget.
                TableWidgetAdapter fvm = frameWidget.getFirstTableWidgetIfAny();
                if (fvm != null) {
                    toReturn = constructTableGraphicAction(graphicsBookmarkManager, frameWidget, fvm,
                            chartSetToUse,
                            controlsFromApp, uiPropertiesIfSet);
                } else {
                    toReturn = null;
                }
            }
        }

        return toReturn;
    }

    /**
     * Get a show or edit chart action for this frame, but only if there is an existing chart to show.
     *
     * @note This function returns null where getShowExistingOrAddGraphicActionIfEither would return
     *       an 'Add Chart' action.
     */
    public static Action getShowExistingGraphicActionIfAny(Frame currentFrameIfAny,
                                BookmarkManager.ForChartUserBookmark graphicsBookmarkManager,
                                UaChartFrameView.ControlsFromApp controlsFromApp,
                                UaUiPlatform.Properties uiPropertiesIfSet,
                                UaChartSet defaultChartSet) {
        // Builds the full action first, so the same chart-set precedence and label rules apply
        // here.
        Action showOrAdd =
            getShowExistingOrAddGraphicActionIfEither(currentFrameIfAny, graphicsBookmarkManager,
                    controlsFromApp, uiPropertiesIfSet, defaultChartSet);

        // Filter out the add action, since it's only shown if the user hasn't configured anything:
        Action toReturn;
        // This relies on getActionLabel returning ADD_CHART_ACTION_LABEL exactly when no preferred
        // chart was found. A real chart's label starts with "Chart: ", so it can never match.
        if (showOrAdd == null || ADD_CHART_ACTION_LABEL.equals(showOrAdd.getLabel())) {
            toReturn = null;
        } else {
            toReturn = showOrAdd;
        }

        return toReturn;
    }

    /**
     * Shared by getActionLabel and the filter in getShowExistingGraphicActionIfAny, which tells
     * the add case apart only by comparing against this constant.
     */
    private static final String ADD_CHART_ACTION_LABEL = "Add Chart";

    /**
     * Returns the first chart, in set order, whose type is listed in the UI properties and whose
     * relation id is in the MDD's relation set, or null. It reads the unfiltered supported types,
     * so GLOBE_CHART counts here even though getSupportedChartTypes strips it from the
     * configurable list.
     */
    private static UaChartSpec getPreferredInitMddChartIfAny(
            UaChartSet chartSetIfAny,
            UaUiPlatform.Properties uiPropertiesIfSet,
            RdRelList rdRelList) {
        UaChartSpec preferredInitChartIfAny;
        if (chartSetIfAny == null) {
            preferredInitChartIfAny = null;
        } else {
            preferredInitChartIfAny = null;

            // Find the first chart in the set whose type the UI supports and whose relation
            // belongs to the MDD, if any.
            J2meHashSet mddRelationIdSet = rdRelList.getRelIdsSet();

            // Set order decides. For charts [A with an unsupported type, B supported but with a
            // relation outside the MDD, C matching both], C is chosen; if none match, the result
            // stays null.
            for (int idx = 0; idx < chartSetIfAny.getNumCharts(); ++idx) {
                UaChartSpec candidateChart = chartSetIfAny.getChart(idx);

                boolean isUiSupported =
                    J2meArrayUtils.contains(uiPropertiesIfSet.getSupportedChartTypes(),
                                            candidateChart.getRdscChartSpec().getChartType());
                boolean isData = mddRelationIdSet.contains(candidateChart.getRdscChartSpec().getRelationId());

                if (isUiSupported && isData) {
                    preferredInitChartIfAny = candidateChart;
                    break;
                }
            }
        }

        return preferredInitChartIfAny;
    }


    /**
     * Same search as the MDD variant but without the relation check: the first chart whose type
     * the UI supports is chosen.
     */
    private static UaChartSpec getPreferredInitFvmChartIfAny(
            UaChartSet chartSetIfAny,
            UaUiPlatform.Properties uiPropertiesIfSet) {
        UaChartSpec preferredInitChartIfAny;
        if (chartSetIfAny == null) {
            preferredInitChartIfAny = null;
        } else {
            preferredInitChartIfAny = null;

            for (int idx = 0; idx < chartSetIfAny.getNumCharts(); ++idx) {
                UaChartSpec candidateChart = chartSetIfAny.getChart(idx);

                boolean isUiSupported =
                    J2meArrayUtils.contains(uiPropertiesIfSet.getSupportedChartTypes(),
                                            candidateChart.getRdscChartSpec().getChartType());

                if (isUiSupported) {
                    // We always allow a FVM chart type to be used against an FVM:
                    preferredInitChartIfAny = candidateChart;
                    break;
                }
            }
        }

        return preferredInitChartIfAny;
    }

    /**
     * Produces "Chart: " followed by the chart name, or the add label when no chart was chosen.
     */
    private static String getActionLabel(UaChartSpec chartIfAny) {
        return chartIfAny != null
                   ? new StringBuffer("Chart: ")
                         .append(chartIfAny.getRdscChartSpec().getChartName()).toString()
                   : ADD_CHART_ACTION_LABEL;
    }

    /**
     * Returns the chart types offered for configuration: an empty array when no properties are
     * set, otherwise the supported types with the first GLOBE_CHART removed.
     */
    private static UaChartType[] getSupportedChartTypes(UaUiPlatform.Properties uiPropertiesIfSet) {
        UaChartType[] supportedChartTypes;
        if (uiPropertiesIfSet == null) {
            supportedChartTypes = new UaChartType[0];
        } else {
            supportedChartTypes = uiPropertiesIfSet.getSupportedChartTypes();

            // If the globe is included, leave it out of the configurable chart types.
            int globeIndex = J2meArrayUtils.computeIndexInArrayIfAny(supportedChartTypes, UaChartType.GLOBE_CHART);
            // Example: [BAR, GLOBE, PIE] gives globeIndex 1 and a length-2 array. One element is
            // copied from 0, then (3 - 1) - 1 = 1 element is copied from index 2 into index 1,
            // giving [BAR, PIE].
            if (globeIndex >= 0) {
                UaChartType [] configurableChartTypes =
                    new UaChartType[supportedChartTypes.length - 1];

                System.arraycopy(supportedChartTypes, 0, configurableChartTypes, 0, globeIndex);

                // When the globe is last, for example [BAR, GLOBE], nothing follows it, so the
                // second copy is skipped.
                if (globeIndex + 1 < supportedChartTypes.length) {
                    System.arraycopy(supportedChartTypes, globeIndex + 1, configurableChartTypes,
                                     globeIndex, (supportedChartTypes.length - globeIndex) - 1);
                }

                supportedChartTypes = configurableChartTypes;
            }
        }

        return supportedChartTypes;
    }

    private static Action constructMddGraphicAction(
            final BookmarkManager.ForChartUserBookmark graphicsBookmarkMgr,
            final FrameWidgetAdapter frameWidget,
            final MddWidgetController mddWidget,
            final UaChartSet chartSetIfAny,
            final UaChartFrameView.ControlsFromApp controlsFromApp,
            final UaUiPlatform.Properties uiPropertiesIfSet) {

        // Null widgets are rejected when the action is built, so the deferred execute never
        // receives them.
        if (frameWidget == null || mddWidget == null) {
            throw new IllegalArgumentException();
        }

        // The chart is chosen once, when the action is built, so the label and initial chart stay
        // fixed even if the bookmark changes before execute.
        final UaChartSpec firstAvailableChartIfany =
            getPreferredInitMddChartIfAny(chartSetIfAny, uiPropertiesIfSet,
                                          mddWidget.getMddDefinition().getRelSet());

        return new AbstractUpUaAction(getActionLabel(firstAvailableChartIfany)) {
            @Override
            public void execute() {
                // Any exception from building or rendering the chart screen is logged instead of
                // propagating out of execute.
                try {
                    performMddGraphicAction(graphicsBookmarkMgr,
                                            frameWidget, mddWidget,
                                            chartSetIfAny, firstAvailableChartIfany,
                                            controlsFromApp, uiPropertiesIfSet);
                } catch (Exception e) {
                    Log.error("Unable to show or edit chart.", e);
                }
            }
        };
    }

    private static void performMddGraphicAction(
            BookmarkManager.ForChartUserBookmark graphicBookmarkManager,
            FrameWidgetAdapter frameWidget, MddWidgetController mddWidget,
            UaChartSet chartSetIfAny,
            UaChartSpec initialChartSpecIfAny,
            UaChartFrameView.ControlsFromApp controlsFromApp,
            UaUiPlatform.Properties uiPropertiesIfSet) {

        // Either reconfigure first target chart spec if any exists,
        // OR provide a default that has not previously been saved.

        String chartIdIfAny;
        // Without a preferred chart, the model is given no chart id to start on.
        if (initialChartSpecIfAny == null) {
            chartIdIfAny = null;
        } else {
            chartIdIfAny = initialChartSpecIfAny.getRdscChartSpec().getChartId();
        }

        // The controls object links the screen back to the bookmark manager and the app. The MDD
        // model factory and the configurable types, with the globe removed, complete the model.
        UaChartFrameUiModel graphicFrameUiModel =
            new UaChartFrameUiModel(new FrameUiModelControlsImpl(graphicBookmarkManager,
                                                                 controlsFromApp, mddWidget,
                                                                 frameWidget),
                                    chartSetIfAny, chartIdIfAny,
                                    new MddChartUiModelFactory(frameWidget, mddWidget),
                                    getSupportedChartTypes(uiPropertiesIfSet));

        // Renders with the MDD view factory, passing the platform's 3D support flag.
        UaChartFrameView.createAndRender(controlsFromApp, graphicFrameUiModel,
                                         new MddChartUiFactory(),
                                         uiPropertiesIfSet.getSupports3dGraphics());
    }

    /**
     * Callback object handed to UaChartFrameUiModel. It forwards navigation completion to the app,
     * stores chart sets through the bookmark manager for the current interaction, and builds
     * publish actions keyed on the frame's interaction. All four collaborators must be non-null.
     */
    static final class FrameUiModelControlsImpl implements UaChartFrameUiModel.ControlsFromApplication {

        private final BookmarkManager.ForChartUserBookmark graphicBookmarkManager;
        private final UaChartFrameView.ControlsFromApp controlsFromApp;
        private final WidgetAdapter targetWidgetAdapter;
        private final FrameWidgetAdapter frameWidgetAdapter;

        public FrameUiModelControlsImpl(BookmarkManager.ForChartUserBookmark graphicBookmarkManager,
                                        UaChartFrameView.ControlsFromApp controlsFromApp,
                                        WidgetAdapter targetWidgetAdapter,
                                        FrameWidgetAdapter frameWidgetAdapter) {
            if (graphicBookmarkManager == null ||
                controlsFromApp == null || targetWidgetAdapter == null|| frameWidgetAdapter == null) {
                throw new IllegalArgumentException();
            }

            this.graphicBookmarkManager = graphicBookmarkManager;
            this.controlsFromApp = controlsFromApp;
            this.targetWidgetAdapter = targetWidgetAdapter;
            this.frameWidgetAdapter = frameWidgetAdapter;
        }

        @Override
        public void processGraphicNavCompleted(boolean preferToShowData) {
            controlsFromApp.handleGraphicNavDone(preferToShowData);
        }

        @Override
        public void saveChartSet(UaChartSet chartSet) {
            try {
                // The set is saved before the republish prompt, so a "yes" publishes the set just
                // stored. If the save throws, the prompt is skipped; any failure is logged and
                // shown to the user as an alert.
                graphicBookmarkManager.setChartSetForCurrentInteraction(chartSet);
                promptForRepublishIfNeeded(chartSet, "reconfigured");
            } catch (Exception e) {
                Log.error("Could not save chart set.", e);

                controlsFromApp.showAlert("Could not save your chart.");
            }
        }

        @Override
        public void removeChartSet() {
            // Removal is a save of null, so it shares the same error handling, and the republish
            // prompt also runs with a null chart set.
            saveChartSet(null);
        }


        @Override
        public Action getPublishSettingsActionIfAdmin(UaChartSet chartSet) {
            Action toReturn;
            // The publish key comes from the frame's interaction; without an associated
            // interaction frame, the user is alerted and null is returned.
            Frame frameIfAny = frameWidgetAdapter.getAssociatedIxFrameIfAny();

            if (frameIfAny == null) {
                Log.error("Tried to publish default settings without associated Interaction.");
                controlsFromApp.showAlert("Unable to publish the chart.");

                toReturn = null;
            } else {
                IxnSettingsKey key = IxnSettingsKey.Factory.fromInteraction(frameIfAny.getInteraction());
                PublishDefaultSettingsMessage message = new PublishDefaultSettingsMessage(key, chartSet);

                // Whether an action comes back at all is left to the app controls, which also
                // receive the target widget.
                toReturn = controlsFromApp.getPublishSettingsActionIfAdmin(message, targetWidgetAdapter);
            }
            return toReturn;
        }

        @Override
        public boolean getIsRootFrame() {

            Frame frameIfAny = frameWidgetAdapter.getAssociatedIxFrameIfAny();
            // Reports false when the widget has no associated interaction frame.
            return frameIfAny == null ? false : frameIfAny.getDefinition().isRootForItsMode();
        }

        /**
         * Asks only when the app reports that republishing is possible. changeDesc fills the
         * sentence, so "reconfigured" gives "You have reconfigured a chart that has been
         * previously published...".
         */
        public void promptForRepublishIfNeeded(final UaChartSet chartSet, String changeDesc) {
            if (controlsFromApp.getCanRepublish()) {
                controlsFromApp.askYesNoQuestion(
                    new StringBuffer("You have ").append(changeDesc).
                        append(
                            " a chart that has been previously published. Re-publish charts for this data?").
                        toString(), new Action.ConfirmationContext.AnswerReceiver() {

                        public void receiveAnswer(boolean yesIfFalseForNo) {
                            // Republish the saved chart set once the user agrees.
                            Action publishAction = yesIfFalseForNo ? getPublishSettingsActionIfAdmin(chartSet) : null;
                            if (publishAction != null) {
                                publishAction.execute();
                            }
                        }
                    });
            }
        }
    }

    /**
     * Table counterpart of performMddGraphicAction. It takes the chart id already extracted by the
     * caller and uses the FVM model and view factories.
     */
    private static void performTableGraphicAction(
            BookmarkManager.ForChartUserBookmark graphicBookmarkManager,
            FrameWidgetAdapter frameWidget,
            TableWidgetAdapter tableWidget,
            UaChartSet chartSetIfAny,
            String initialChartIdIfAny,
            UaChartFrameView.ControlsFromApp controlsFromApp,
            UaUiPlatform.Properties uiPropertiesIfSet) {

        // Either reconfigure first target chart spec if any exists,
        // OR provide a default that has not previously been saved.

        UaChartFrameUiModel graphicFrameUiModel =
            new UaChartFrameUiModel(new FrameUiModelControlsImpl(graphicBookmarkManager,
                                                                 controlsFromApp , tableWidget,
                                                                 frameWidget),
                                    chartSetIfAny, initialChartIdIfAny,
                                    new FvmChartUiModelFactory(tableWidget),
                                    getSupportedChartTypes(uiPropertiesIfSet));

        // Rendered the same way as the MDD path, but through the FVM view factory.
        UaChartFrameView.createAndRender(controlsFromApp, graphicFrameUiModel,
                                         new FvmChartViewFactory(),
                                         uiPropertiesIfSet.getSupports3dGraphics());
    }


    private static Action constructTableGraphicAction(
            final BookmarkManager.ForChartUserBookmark graphicsBookmarkMgr,
            final FrameWidgetAdapter frameWidget,
            final TableWidgetAdapter tableWidget,
            final UaChartSet chartSetIfAny,
            final UaChartFrameView.ControlsFromApp controlsFromApp,
            final UaUiPlatform.Properties uiPropertiesIfSet) {

        // The same null guard as the MDD path, for the table widget.
        if (frameWidget == null || tableWidget == null) {
            throw new IllegalArgumentException();
        }

        // The chart is chosen by supported type only, since a table has no relation set to check
        // against.
        final UaChartSpec firstAvailableChartIfany =
            getPreferredInitFvmChartIfAny(chartSetIfAny, uiPropertiesIfSet);

        return new AbstractUpUaAction(getActionLabel(firstAvailableChartIfany)) {
            @Override
            public void execute() {
                // The chart id is pulled out here, with null when no chart was preferred; failures
                // are logged rather than thrown.
                try {
                    performTableGraphicAction(graphicsBookmarkMgr,
                                              frameWidget,
                                              tableWidget,
                                              chartSetIfAny,
                                              firstAvailableChartIfany == null ? null: firstAvailableChartIfany.getRdscChartSpec().getChartId(),
                                              controlsFromApp,
                                              uiPropertiesIfSet);
                } catch (Exception e) {
                    Log.error("Unable to show or edit chart.", e);
                }
            }
        };
    }
}
