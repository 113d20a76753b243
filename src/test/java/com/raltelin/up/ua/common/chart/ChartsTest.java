package com.raltelin.up.ua.common.chart;

import static com.raltelin.up.ua.android.TestClient.*;
import static org.junit.Assert.assertEquals;

import com.raltelin.chart.UaChartSet;
import com.raltelin.chart.UaChartSpec;
import com.raltelin.chart.UaChartType;
import com.raltelin.chart.mdd.model.MddChartSpec;
import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.app.ModalFrameUaAppUiModel;
import com.raltelin.up.ua.common.app.UaCommandLine;
import com.raltelin.up.ua.common.app.UaUiPlatform;
import com.raltelin.up.ua.common.bookmark.BookmarkManager;
import com.raltelin.up.ua.common.chart.mdd.ui.model.MddBarChartScreenModel;
import com.raltelin.up.ua.common.chart.mdd.ui.model.MddPieChartScreenModel;
import com.raltelin.up.ua.common.interaction.IxManager;
import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.up.ua.common.platform.PlatformBase;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.widget.hl.ContainerUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.EnumUaHlWidget;
import com.raltelin.up.ua.common.widget.parser.FrameWidgetAdapter;
import com.raltelin.up.ua.common.widget.table.TableWidgetAdapter;
import com.raltelin.up.ua.server.UaReplacementServer;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * Charts over a table of the replacement server's task, as FvmChartUiModelFactory builds them:
 * a pie of the summed amounts by category that drills down into a bar chart.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartsTest {
	private static final String SPEND_TASK = "<task id=\"spend\" classId=\"Spend\" name=\"Spend\" iconId=\"default_task\">"
			+ "<frameDefinitions><frameType frameTypeId=\"Spend.main\" root=\"true\" frameSetId=\"Spend.frames\">"
			+ "<groupBox fieldPath=\"0\" id=\"form\" label=\"Spend\" layout=\"vertical\">"
			+ "<table fieldPath=\"1\" id=\"items\" label=\"Items\"><columns><column name=\"Category\" fieldPath=\"2\"/>"
			+ "<column name=\"Amount\" fieldPath=\"3\"/></columns></table></groupBox></frameType></frameDefinitions>"
			+ "<data><field fieldPath=\"1\" value=\"3\"/>"
			+ "<field fieldPath=\"2\" params=\"0\" value=\"Taxi\"/><field fieldPath=\"3\" params=\"0\" value=\"35\"/>"
			+ "<field fieldPath=\"2\" params=\"1\" value=\"Hotel\"/><field fieldPath=\"3\" params=\"1\" value=\"240\"/>"
			+ "<field fieldPath=\"2\" params=\"2\" value=\"Taxi\"/><field fieldPath=\"3\" params=\"2\" value=\"15.5\"/>"
			+ "</data></task>";
	private static final String COL_DIM = "column-dimension";

	private static UaReplacementServer server;
	private ModalFrameUaAppUiModel.ForPlatform model;

	public static final UaChartModel.ControlsFromApplication CONTROLS = new UaChartModel.ControlsFromApplication() {
		public UaChartType[] getAvailableChartTypes() {
			return new UaChartType[] { UaChartType.PIE_CHART, UaChartType.BAR_CHART };
		}

		public void editOrCreateChart(String title, InitialChartModel.InitialChartEntry entry, UaChartType type, boolean isAdd, boolean isEdit) {
		}

		public void removeChart(MddChartSpec.RdscChartSpec chartSpec) {
		}

		public void processGraphicNavCompleted(boolean userExplicitlySelectedGoBackToData) {
		}

		public Action getPublishSettingsActionIfAdmin(UaChartSet chartSet) {
			return null;
		}
	};

	/** A pie by category (column 0) of the Amount column that drills down into a bar chart by category, as FvmChartConfigUiModel writes them. */
	static UaChartSet chartSet() {
		final MddChartSpec.FvmToRdscMapSpec map = new MddChartSpec.FvmToRdscMapSpec("Columns");
		final String catDim = MddChartSpec.FvmToRdscMapSpec.getDimensionIdFromColumn(0);
		final MddChartSpec.DimValueInclusionRule[] amountOnly = {
				new MddChartSpec.DimValueInclusionRule(COL_DIM, false, new String[] { "Amount" }) };
		final MddChartSpec.PieChart pie = new MddChartSpec.PieChart("pie", "By category", "flat-data", new String[] { COL_DIM },
				"bar", amountOnly, catDim);
		final MddChartSpec.BarChart bar = new MddChartSpec.BarChart("bar", "Bars", "flat-data", new String[0], null,
				amountOnly, COL_DIM, catDim, null, false);
		return new UaChartSet(map, new UaChartSpec[] { new UaChartSpec(pie, map), new UaChartSpec(bar, map) }, true);
	}

	@Test
	public void pieOfATableSumsItsRowsByCategory() throws Exception {
		final MddPieChartScreenModel pie = (MddPieChartScreenModel) navOverTable().getScreenModel();
		assertEquals(2, pie.getNumSlices());
		assertEquals("Taxi", pie.getSliceDimValueLabel(0));
		assertEquals("50.5", pie.getSliceValueLabel(0));
		assertEquals("240", pie.getSliceValueLabel(1));
		assertEquals(360, pie.getSliceSubtendedAngle(0) + pie.getSliceSubtendedAngle(1));
	}

	@Test
	public void selectDrillDownAndBack() throws Exception {
		final UaChartNavUiModel nav = navOverTable();
		((MddPieChartScreenModel) nav.getScreenModel()).setSelectedSliceIndex(1);
		nav.handleSelection();
		completeTransition(nav);
		final MddBarChartScreenModel bar = (MddBarChartScreenModel) nav.getScreenModel();
		assertEquals("bar", bar.getChartId());
		assertEquals(1, bar.getSelectedAbscissaDimValueIndex());
		assertEquals("Hotel", bar.getAbscissaDimValueLabel(1));
		assertEquals("240", bar.getBarHeightLabel(1, 0, 0));
		nav.handleEscape();
		completeTransition(nav);
		final MddPieChartScreenModel pie = (MddPieChartScreenModel) nav.getScreenModel();
		assertEquals("pie", pie.getChartId());
		assertEquals(1, pie.getSelectedSliceIndex());
	}

	/** The set is stored as its text form in the user's chart bookmarks; a new process reads the store again. */
	@Test
	public void chartBookmarkIsFoundAgainAfterARestart() throws Exception {
		navOverTable();
		final BookmarkManager.ForChartUserBookmark bookmarks =
				((BookmarkManager) ReflectionHelpers.getField(model, "bookmarkManager")).getGraphicBookmarkManager();
		final UaChartSet set = chartSet();
		bookmarks.setChartSetForCurrentInteraction(set);
		ReflectionHelpers.setField(bookmarks, "userNameUsedToInitBookmarkListIfAny", null);
		final UaChartSet read = bookmarks.getChartSetForCurrentInteractionIfAny();
		assertEquals(set, read);
		assertEquals(set.getCreationTime(), read.getCreationTime());
		assertEquals("Columns", read.getChart(1).getFvmToRdscMapSpecIfAny().getColumnDimensionLabel());
	}

	/**
	 * Taxi's amounts add up to 10 only in decimal; A's add up to nothing, so it gets none of the rounding's spare degrees.
	 * Drawn natively, in a sandbox of its own: legacy canvases keep a text of all they draw, and a fourth client's
	 * table there outgrows the heap.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void pieShowsASumThatRoundsUpAndNoAngleForNothing() throws Exception {
		final StringBuilder data = new StringBuilder("<data><field fieldPath=\"1\" value=\"10\"/>");
		final String[] rows = { "A", "0", "B", "10", "C", "10", "D", "10", "E", "10", "F", "10", "G", "10", "Taxi", "0.1", "Taxi", "8.2", "Taxi", "1.7" };
		for (int i = 0; i < rows.length; i += 2) {
			data.append("<field fieldPath=\"2\" params=\"" + i / 2 + "\" value=\"" + rows[i] + "\"/>"
					+ "<field fieldPath=\"3\" params=\"" + i / 2 + "\" value=\"" + rows[i + 1] + "\"/>");
		}
		final UaReplacementServer sums = startServer(SPEND_TASK.substring(0, SPEND_TASK.indexOf("<data>")) + data + "</data></task>", "Spend", "spend");
		final MddPieChartScreenModel pie = (MddPieChartScreenModel) navOverTable(sums, 10).getScreenModel();
		assertEquals(8, pie.getNumSlices());
		assertEquals("A", pie.getSliceDimValueLabel(0));
		assertEquals(0, pie.getSliceSubtendedAngle(0));
		assertEquals(52, pie.getSliceSubtendedAngle(1));
		assertEquals("Taxi", pie.getSliceDimValueLabel(7));
		assertEquals("10.0", pie.getSliceValueLabel(7));
	}

	/** Grouped by Amount instead of Category, the bar chart's one row of settings is Category's, and says so. Drawn natively too. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void barChartsRowOfSettingsIsLabelledWithTheColumnItNowSets() throws Exception {
		navOverTable();
		final TableWidgetAdapter table = (TableWidgetAdapter) frame(model).getWidgetForFieldPath(1);
		final ContainerUaHlWidget root = configView(new FvmChartUiModelFactory(table).createConfigScreenUiModel(UaChartType.BAR_CHART, null),
				new FvmChartViewFactory());
		final ContainerUaHlWidget rows = (ContainerUaHlWidget) root.getWidget(1);
		assertEquals("Amount", ReflectionHelpers.getField(rows.getWidget(0), "label"));
		// "Group Bars by"
		((EnumUaHlWidget) ((ContainerUaHlWidget) root.getWidget(0)).getWidget(0)).setSelectedOptionIndex(1);
		assertEquals("Category", ReflectionHelpers.getField(rows.getWidget(0), "label"));
	}

	/** The chart dialog's settings for the chart type, as its frame shows them. */
	public static ContainerUaHlWidget configView(UaChartConfigScreenUiModel config, UaChartViewFactory factory) {
		final Toolkit.Utils utils = new Toolkit.Utils(((UaUiPlatform.UiFactory) ReflectionHelpers.getField(Platform.getInstance(),
				"uaPlatformFrameFactory")).getWidgetToolkit());
		final ContainerUaHlWidget root = utils.createContainer(null, null, 0);
		factory.createConfigView(config, (UaChartFrameView.ControlsFromApp) Proxy.newProxyInstance(ChartsTest.class.getClassLoader(),
				new Class<?>[] { UaChartFrameView.ControlsFromApp.class }, (proxy, method, args) -> null), utils, root, () -> {});
		return root;
	}

	private static void completeTransition(UaChartNavUiModel nav) {
		if (nav.getScreenModel() instanceof UaChartNavUiModel.TransitionScreenModel) {
			((UaChartNavUiModel.TransitionScreenModel) nav.getScreenModel()).completeTransition();
		}
	}

	private UaChartNavUiModel navOverTable() throws Exception {
		if (server == null) {
			server = startServer(SPEND_TASK, "Spend", "spend");
		}
		return navOverTable(server, 3);
	}

	private UaChartNavUiModel navOverTable(UaReplacementServer server, int numRows) throws Exception {
		final PlatformBase platform = startClient(server);
		model = model(platform);
		final IxManager ixMgr = ixMgr(platform);
		model.runCommand(UaCommandLine.createInvokeTaskCmdStr("Spend"));
		waitFor("condition", () -> ixMgr.getNumIxnsForTask("spend") > 0 && frame(model) != null
				&& ((TableWidgetAdapter) frame(model).getWidgetForFieldPath(1)).getTableContent().getNumRows() == numRows);
		final TableWidgetAdapter table = (TableWidgetAdapter) frame(model).getWidgetForFieldPath(1);
		return new FvmChartUiModelFactory(table).createChartNavUiModel(CONTROLS, chartSet(), null);
	}

	private static FrameWidgetAdapter frame(ModalFrameUaAppUiModel.ForPlatform model) {
		final FrameWidgetAdapter frame = FrameWidgetAdapter.getFromPlatformFrame(model.getCurrentFrame());
		return frame != null && frame.getWidgetForFieldPath(1) instanceof TableWidgetAdapter ? frame : null;
	}
}
