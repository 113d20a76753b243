/*
 * Renders a chart frame UI model as platform frames. The view registers itself with the model and
 * renders the current screen at once; each later screenChanged call dispatches, through the
 * visitor methods, to either the add/edit chart dialog or the chart navigation view. The nested
 * dialog shows the common chart fields, any type-specific fields from the chart view factory, and
 * a Save button. Every field change writes into the dialog model and then re-enables or disables
 * Save from computeErrorMessage. Save and cancel go only through the dialog model's save and
 * cancel.
 */
package com.raltelin.up.ua.common.chart;

import com.raltelin.up.ua.common.action.AbstractUpUaAction;
import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.chart.mdd.ui.PublishDefaultSettingsMessage;
import com.raltelin.up.ua.common.chart.mdd.ui.view.MddChartNavView;
import com.raltelin.up.ua.common.frame.UaUiPlatformFrame;
import com.raltelin.up.ua.common.frame.widget.UaWidgetFrameUtils;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.widget.DataChangeListener;
import com.raltelin.up.ua.common.widget.NativeActionCallback;
import com.raltelin.up.ua.common.widget.hl.BooleanUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.ButtonUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.ContainerUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.EnumUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.TextUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.UaHlWidget;
import com.raltelin.up.ua.common.widget.parser.WidgetAdapter;
import com.raltelin.up.ua.common.widget.theme.UaTheme;
import com.raltelin.util.j2me.J2meArrayUtils;

public final class UaChartFrameView implements UaChartFrameUiModel.View, UaChartFrameUiModel.ScreenUiModelVisitor {
	private static final String OPTION_LABEL_NONE = "None";
	public static final String PRIMARY_VIEW_CHECKBOX_LABEL = "Charts, rather than table, are the primary view for this data.";
	/**
	 * Within this class only getWidgetToolkit, getFrameFactory, showFrame and the inherited
	 * askYesNoQuestion are called; the whole object is also passed on to the navigation view and
	 * the type-specific config views.
	 */
	public interface ControlsFromApp extends Action.ConfirmationContext {
		UaMenuActionList createEmptyMenu();

		UaUiPlatformFrame.Factory getFrameFactory();

		void showFrame(UaUiPlatformFrame frame);

		Toolkit getWidgetToolkit();

		void handleGraphicNavDone(boolean publishChanges);

		Action getPublishSettingsActionIfAdmin(PublishDefaultSettingsMessage settings, WidgetAdapter widgetAdapter);

		void executeUserSyncOp(Action syncOp, String statusMessage);

		void showAlert(String standardAlert);

		boolean getCanRepublish();
	}

	/**
	 * Type-specific config views call this after their own edits so the dialog can re-check
	 * validity; the dialog itself implements it.
	 */
	public interface ConfigChangeListener {
		void configChanged();
	}

	private final ControlsFromApp controlsFromApp;
	private final Toolkit.Utils toolkitUtils;
	private final UaChartFrameUiModel uiModel;
	private final UaChartViewFactory chartViewFactory;
	private final boolean supports3dGraphics;

	private UaChartFrameView(ControlsFromApp controlsFromApp, UaChartFrameUiModel uiModel, UaChartViewFactory chartViewFactory, boolean supports3dGraphics) {
		if (controlsFromApp == null || uiModel == null || chartViewFactory == null)
			throw new IllegalArgumentException();
		final Toolkit toolkit = controlsFromApp.getWidgetToolkit();
		this.toolkitUtils = new Toolkit.Utils(toolkit);
		this.controlsFromApp = controlsFromApp;
		this.uiModel = uiModel;
		this.chartViewFactory = chartViewFactory;
		this.supports3dGraphics = supports3dGraphics;

		// The view must be registered before the first render so the model's later screen changes
		// reach screenChanged.
		uiModel.setView(this);
		screenChanged();
	}

	/**
	 * The instance is not returned; the model learns of it through setView in the constructor.
	 */
	public static void createAndRender(ControlsFromApp controlsFromApp, UaChartFrameUiModel uiModel, UaChartViewFactory chartViewFactory, boolean supports3dGraphics) {
		new UaChartFrameView(controlsFromApp, uiModel, chartViewFactory, supports3dGraphics);
	}

	@Override
	public void screenChanged() {
		// A null screen means there is nothing to show, so nothing is rendered.
		final UaChartFrameUiModel.Screen screen = uiModel.getScreenUiModelIfAny();
		if (screen != null)
			screen.accept(this);
	}

	@Override
	public void visit(UaChartFrameUiModel.AddOrEditChartScreen addChartUiModel) {
		AddOrEditChartDialog addChartDialog = new AddOrEditChartDialog(addChartUiModel);
		// The dialog is fully built, widgets and listeners included, before its frame is shown.
		controlsFromApp.showFrame(addChartDialog.getFrameWidget());
	}

	@Override
	public void visit(UaChartFrameUiModel.ChartNavScreen graphicNavScreenUiModel) {
		final UaTheme themeIfSet = controlsFromApp.getWidgetToolkit().getThemeIfSet();
		final UaChartNavUiModel chartNavUiModel = graphicNavScreenUiModel.getChartNavUiModel();
		final MddChartNavView graphicNavView = new MddChartNavView(chartNavUiModel, themeIfSet, supports3dGraphics, controlsFromApp);
		graphicNavView.showChartFrame();
	}

	final class AddOrEditChartDialog implements UaChartFrameUiModel.AddOrEditChartScreenView, ConfigChangeListener {
		private final UaChartFrameUiModel.AddOrEditChartScreen dialogUiModel;
		private final Action closeAction;

		private final UaUiPlatformFrame frameWidget;
		private final ContainerUaHlWidget rooterContainer;
		private final ContainerUaHlWidget rootContainer;

		private final TextUaHlWidget chartNameTextField;
		private final Action saveAction;
		private final ButtonUaHlWidget saveButtonWidget;
		private final EnumUaHlWidget chartTypeComboBox;
		private final BooleanUaHlWidget isPrimaryViewOfIxnCheckBox;

		/**
		 * Exactly one of these two fields is non-null, chosen by getCanEditIsPrimaryChart: an
		 * editable checkbox, or a fixed label.
		 */
		private final BooleanUaHlWidget isPrimaryChartCheckBoxIfAny;
		private final TextUaHlWidget isPrimaryChartLabelIfAny;

		private final EnumUaHlWidget drillDownChartComboBox;

		private AddOrEditChartDialog(UaChartFrameUiModel.AddOrEditChartScreen addChartUiModel) {
			if (addChartUiModel == null)
				throw new IllegalArgumentException();
			this.dialogUiModel = addChartUiModel;

			this.closeAction = new AbstractUpUaAction("Cancel") {

						@Override
						public void execute() {
							dialogUiModel.cancel();
						}
					};
			this.saveAction = new AbstractUpUaAction("Save Chart") {

						@Override
						public void execute() {
							// Save should be unreachable while invalid: the menu omits it and
							// configChanged disables the button, so reaching here with an error is
							// treated as a failure.
							if (dialogUiModel.computeErrorMessage() != null) {
								throw new RuntimeException("Should've been disabled.");
							}

							dialogUiModel.save();
						}
					};

			// A platform close is a plain cancel, without the questions the back gesture asks.
			final Toolkit.FrameCloseHandler frameCloseHandler = new Toolkit.FrameCloseHandler() {

				@Override
				public void closeFrame() {
					dialogUiModel.cancel();
				}
			};
			final NativeActionCallback actionProvider = new NativeActionCallback() {

				@Override
				public boolean getHasActions() {
					return true;
				}

				@Override
				public void addActionsToList(UaMenuActionList actionList,
						UaHlWidget descendantWithFocus) {
					// Validity is checked each time the menu is built, so Save appears only while
					// the configuration has no error; Cancel is always offered.
					if (dialogUiModel.computeErrorMessage() == null)
						actionList.add(saveAction);
					actionList.add(closeAction);
				}

				@Override
				public boolean handleBackGesture() {
					// Unchanged closes at once; invalid changes ask to abandon; valid changes ask
					// to save. A "no" leaves the dialog open.
					if (!dialogUiModel.isChanged())
						dialogUiModel.cancel();
					else if (dialogUiModel.computeErrorMessage() != null)
						controlsFromApp.askYesNoQuestion("The configuration is invalid, and cannot be saved. Abandon changes?", new Action.ConfirmationContext.AnswerReceiver() {
								@Override
								public void receiveAnswer(boolean yesIfFalseForNo) {
									if (yesIfFalseForNo)
										dialogUiModel.cancel();
								}
							});
					else
						controlsFromApp.askYesNoQuestion("Do you want to save?", new Action.ConfirmationContext.AnswerReceiver() {
								@Override
								public void receiveAnswer(boolean yesIfFalseForNo) {
									if (yesIfFalseForNo)
										dialogUiModel.save();
								}
							});

					// The back gesture is always consumed, even when the dialog stays open after a
					// "no".
					return true;
				}

				@Override
				public boolean executeDefaultAction() {
					return false;
				}
			};

			this.frameWidget = UaWidgetFrameUtils.createFrame(addChartUiModel.getIsAdd() ? "Create Chart" : "Edit Chart", actionProvider, frameCloseHandler, controlsFromApp.getFrameFactory(), controlsFromApp.getWidgetToolkit());
			this.rooterContainer = frameWidget.getContainer();
			// Form fields go into this inner container, while the Save row is added to the outer
			// one. Clearing the inner container on a type change therefore leaves Save in place
			// and keeps it below the fields.
			this.rootContainer = toolkitUtils.createContainer(rooterContainer, null, 0);
			this.rooterContainer.addWidget(rootContainer);

			this.chartNameTextField = toolkitUtils.createString("Chart Name", true, false, dialogUiModel.getChartName(), true, false, 256);
			this.chartNameTextField.setDataChangedListener(new DataChangeListener() {

					@Override
					public void dataChanged() {
						chartNameChanged();
					}

				});

			this.chartTypeComboBox = toolkitUtils.createEnum("Chart Type", true, dialogUiModel.getChartTypeIndex(), dialogUiModel.getChartTypeNames());
			this.chartTypeComboBox.setDataChangedListener(new DataChangeListener() {

					@Override
					public void dataChanged() {
						chartTypeChanged();
					}

				});

			this.isPrimaryViewOfIxnCheckBox = toolkitUtils.createCheckBox(PRIMARY_VIEW_CHECKBOX_LABEL, true, dialogUiModel.getIsPrimaryViewOfIxn());
			// Shown only when this chart is primary and the model allows a primary view; for
			// example, a non-primary chart hides it even if it could be the primary view.
			this.isPrimaryViewOfIxnCheckBox.setIsVisible(dialogUiModel.getIsPrimaryChart() && uiModel.getChartCanBePrimaryView());

			if (dialogUiModel.getCanEditIsPrimaryChart()) {
				this.isPrimaryChartCheckBoxIfAny = toolkitUtils.createCheckBox("Main chart for this data.", true, dialogUiModel.getIsPrimaryChart());
				this.isPrimaryChartCheckBoxIfAny.setDataChangedListener(new DataChangeListener() {

						@Override
						public void dataChanged() {
							isPrimaryChartChanged();
						}

					});
				this.isPrimaryChartLabelIfAny = null;
			} else {
				this.isPrimaryChartCheckBoxIfAny = null;

				this.isPrimaryChartLabelIfAny = toolkitUtils.createString(null, false, false, "This is the primary chart for this data.", true, false, 256);
				// With the fixed label, visibility depends only on getChartCanBePrimaryView,
				// overriding the rule just applied.
				this.isPrimaryViewOfIxnCheckBox.setIsVisible(uiModel.getChartCanBePrimaryView());
			}

			// Attached after both branches so the listener exists whichever primary-chart widget
			// was built.
			this.isPrimaryViewOfIxnCheckBox.setDataChangedListener(new DataChangeListener() {

					@Override
					public void dataChanged() {
						isPrimaryViewOfIxnChanged();
					}

				});

			// Option 0 is "None", so model index -1 selects option 0 and model index 2 selects
			// option 3.
			this.drillDownChartComboBox = toolkitUtils.createEnum("Drill-down Chart", true, dialogUiModel.getDrillDownChartIndexIfAny() + 1, getDrillDownChartOptions());
			this.drillDownChartComboBox.setDataChangedListener(new DataChangeListener() {

					@Override
					public void dataChanged() {
						drillDownChartChanged();
					}

				});

			// The button delegates to saveAction, so the same error check guards both the button
			// and the menu.
			this.saveButtonWidget = toolkitUtils.createButton("Save", new AbstractUpUaAction("Save") {
						@Override
						public void execute() {
							saveAction.execute();
						}
					});

			// Common fields come first; any type-specific widgets are appended after them in the
			// same container.
			addConfigWidgets();
			final UaChartConfigScreenUiModel configUiModel = dialogUiModel.getChartTypeSpecificConfigUiModel();
			if (configUiModel != null)
				chartViewFactory.createConfigView(configUiModel, controlsFromApp, toolkitUtils, rootContainer, this);

			final Toolkit.DefaultContainerSpec containerSpec = new Toolkit.DefaultContainerSpec(null, true, rootContainer, 1, null, NativeActionCallback.FixedActionProvider.NO_ACTIONS);
			final ContainerUaHlWidget horizontalContainer = toolkitUtils.getToolkit().createContainer(containerSpec);
			horizontalContainer.addWidget(this.saveButtonWidget);
			rooterContainer.addWidget(horizontalContainer);
			// Sets the initial Save enablement from the starting configuration.
			configChanged();

			// Registered last, once every widget the model might touch exists.
			dialogUiModel.setDialogView(this);
		}

		public UaUiPlatformFrame getFrameWidget() {
			return frameWidget;
		}

		@Override
		public void chartTypeChanged() {
			final int indexIfAny = chartTypeComboBox.getSelectedOptionIndexIfAny();
			dialogUiModel.setChartTypeIndex(indexIfAny);

			// Fetched after the type index is set, so it reflects the newly chosen type, or null
			// if that type has no extra fields.
			final UaChartConfigScreenUiModel configUiModel = dialogUiModel.getChartTypeSpecificConfigUiModel();
			// clear() drops the common widgets too. The same instances are re-added, keeping
			// their entered values, before the new type's widgets, if any.
			rootContainer.clear();
			addConfigWidgets();
			if (configUiModel != null)
				chartViewFactory.createConfigView(configUiModel, controlsFromApp, toolkitUtils, rootContainer, this);

			configChanged();
		}

		/* (non-Javadoc)
		 * @see com.raltelin.up.ua.common.chart.UaChartFrameView.ConfigChangeListener#configChanged()
		 */
		@Override
		public void configChanged() {
			// Save is enabled only when the configuration has no error, matching the menu.
			final boolean isValid = dialogUiModel.computeErrorMessage() == null;
			this.saveButtonWidget.setEnablement(isValid);
		}

		/**
		 * Fixed order, used both at construction and after each clear so the common fields always
		 * lead.
		 */
		private void addConfigWidgets() {
			this.rootContainer.addWidget(this.chartNameTextField);
			this.rootContainer.addWidget(this.chartTypeComboBox);
			if (this.isPrimaryChartCheckBoxIfAny != null)
				this.rootContainer.addWidget(this.isPrimaryChartCheckBoxIfAny);
			else
				this.rootContainer.addWidget(this.isPrimaryChartLabelIfAny);
			this.rootContainer.addWidget(this.isPrimaryViewOfIxnCheckBox);
			this.rootContainer.addWidget(this.drillDownChartComboBox);
		}

		private void chartNameChanged() {
			dialogUiModel.setChartName(this.chartNameTextField.getText());
			configChanged();
		}

		private void isPrimaryChartChanged() {
			if (this.isPrimaryChartCheckBoxIfAny != null) {
				final boolean newIsPrimaryChart = this.isPrimaryChartCheckBoxIfAny.getIsChecked();
				// Same visibility rule as at construction, so unchecking "main chart" hides the
				// primary-view checkbox.
				this.isPrimaryViewOfIxnCheckBox.setIsVisible(newIsPrimaryChart && uiModel.getChartCanBePrimaryView());

				dialogUiModel.setIsPrimaryChart(newIsPrimaryChart);
				configChanged();
			}
		}

		private void isPrimaryViewOfIxnChanged() {
			final boolean isPrimaryViewOfIxn = this.isPrimaryViewOfIxnCheckBox.getIsChecked();
			dialogUiModel.setIsPrimaryViewOfIxn(isPrimaryViewOfIxn);
			configChanged();
		}

		private void drillDownChartChanged() {
			final int indexIfAny = this.drillDownChartComboBox.getSelectedOptionIndexIfAny();
			// Option 0 is "None", so the chart index is shifted down by one
			dialogUiModel.setDrillDownChartIndexIfAny(indexIfAny >= 0 ? indexIfAny - 1 : -1);
			configChanged();
		}

		private String[] getDrillDownChartOptions() {
			// Option i + 1 names drill-down chart i, matching the one-step offset used when
			// reading and writing the index.
			return J2meArrayUtils.prependString(OPTION_LABEL_NONE, dialogUiModel.getDrillDownChartNames());
		}


	}
}
