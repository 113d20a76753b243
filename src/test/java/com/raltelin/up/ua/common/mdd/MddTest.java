package com.raltelin.up.ua.common.mdd;

import static com.raltelin.up.ua.android.TestClient.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.raltelin.chart.UaChartSet;
import com.raltelin.chart.UaChartSpec;
import com.raltelin.chart.UaChartType;
import com.raltelin.chart.mdd.model.MddChartSpec;
import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.app.ModalFrameUaAppUiModel;
import com.raltelin.up.ua.common.app.UaCommandLine;
import com.raltelin.up.ua.common.chart.ChartsTest;
import com.raltelin.up.ua.common.chart.UaChartNavUiModel;
import com.raltelin.up.ua.common.chart.mdd.model.DefaultMddChartDataModel;
import com.raltelin.up.ua.common.chart.mdd.model.DefaultMddChartModel;
import com.raltelin.up.ua.common.chart.mdd.model.MddChartUiModelFactory;
import com.raltelin.up.ua.common.chart.mdd.ui.MddChartUiFactory;
import com.raltelin.up.ua.common.chart.mdd.ui.model.MddBarChartScreenModel;
import com.raltelin.up.ua.common.chart.mdd.ui.model.MddChartConfigUiModel;
import com.raltelin.up.ua.common.platform.PlatformBase;
import com.raltelin.up.ua.common.rd.RdJoinRelData;
import com.raltelin.up.ua.common.rd.RdRelList;
import com.raltelin.up.ua.common.rd.RdTableColDataSource;
import com.raltelin.up.ua.common.rd.RdTableConfig;
import com.raltelin.up.ua.common.rd.RdTableConfigSpec;
import com.raltelin.up.ua.common.rd.RdTableContent;
import com.raltelin.up.ua.common.rd.dim.RdDim;
import com.raltelin.up.ua.common.rd.dim.RdDimList;
import com.raltelin.up.ua.common.rd.dim.RdDimNamespace;
import com.raltelin.up.ua.common.rd.dim.RdDimValueSelMap;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.widget.hl.ContainerUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.EnumUaHlWidget;
import com.raltelin.up.ua.common.widget.parser.FrameWidgetAdapter;
import com.raltelin.up.ua.common.widget.parser.MddWidgetController;
import com.raltelin.up.ua.server.UaReplacementServer;
import com.raltelin.up.uam.data.UaFormattedValue;
import com.raltelin.util.text.DefaultNumberParser;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * An MDD of sales by region, product and year: as FrameDefinitionMessage and MddCreationParams define it, and
 * as the MDD widget of the replacement server's Sales report shows it once its data set arrives from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MddTest {
	private static final String[] DIMS = { "region", "product", "year" };
	private static UaReplacementServer server;
	private ModalFrameUaAppUiModel.ForPlatform model;
	private FrameWidgetAdapter frame;

	private final RdDimNamespace.WithJoinRelFactory ns;
	private final RdDimList joinDims;
	private final RdRel sales;
	private final MultidimDataSet mds;

	public MddTest() {
		final RdDimNamespace.Factory factory = new RdDimNamespace.Factory(null, 4, Log.getJ2meLogger());
		factory.addDim("region", "Region", -1, -1);
		factory.addDim("product", "Product", -1, -1);
		factory.addDim("year", "Year", -1, -1);
		ns = factory.createDimState();
		joinDims = ns.createListOfDimsInJoinRel(DIMS);
		sales = ns.getOrCreateRel("sales", "Sales", ns.createListOfDimsInRel(joinDims, DIMS));
		final MultidimDataSet.Builder b = new MultidimDataSet.Builder().addDim("region", new String[] { "North", "South" })
				.addDim("product", new String[] { "Tea", "Coffee" }).addDim("year", new String[] { "2025", "2026" })
				.addRel("sales", DIMS);
		for (int i = 0; i < 8; i++) {
			b.addTuple("sales", new int[] { i >> 2, (i >> 1) & 1, i & 1 }, Integer.toString(10 + i));
		}
		mds = MultidimDataSet.fromString(b.build().toString());
		mds.bind(new MddDefinition(joinDims, RdRelList.fromRel(sales), ns.getDimState(), false));
	}

	private RdDim dim(String id) {
		return joinDims.getDimByIdIfAny(id);
	}

	private static String cell(RdTableContent content, int row, RdTableColDataSource col) {
		final UaFormattedValue v = new UaFormattedValue();
		content.getCellFormattedValue(v, row, col);
		return v.getValue();
	}

	@Test
	public void rowsUnderAFixedDimensionValue() {
		final RdDimList fixed = RdDimList.fromDimArray(new RdDim[] { dim("year") });
		final RdDimValueSelMap sels = new RdDimValueSelMap(fixed);
		sels.setDimValueSel(dim("year"), 1);
		final RdTableConfigSpec spec = new RdTableConfigSpec(new RdTableConfigSpec.ConstLabelAlgorithm("Sales"),
				RdRelList.fromRel(sales), dim("product"), fixed, sels.createReadOnly());
		final RdTableContent content = RdTableContent.create(RdTableConfig.create(spec),
				RdJoinRelData.create(mds, spec.getJoinRelList()));
		final RdTableColDataSource[] cols = content.getAllColDataSources();
		assertEquals(2, content.getNumRows());
		assertEquals(3, cols.length);
		assertEquals("Coffee", cols[2].getLabel());
		assertEquals("South", cell(content, 1, cols[0]));
		// South, Coffee, 2026 is tuple 7.
		assertEquals("17", cell(content, 1, cols[2]));
	}

	@Test
	public void compareRowsTransposes() throws Exception {
		final MddWidgetController mdd = startMdd();
		final UaMenuActionList actions = new UaMenuActionList();
		mdd.addDynamicActionsToList(actions, null);
		final RdTableConfigSpec before = mdd.getTableConfig().getSpec();
		action(actions, "Compare Rows").execute();
		final RdTableConfigSpec after = mdd.getTableConfig().getSpec();
		assertEquals(null, before.getPrimaryColDimIfAny());
		assertEquals(3, before.getRowDimList().getNumDims());
		assertEquals("year", after.getPrimaryColDimIfAny().getId());
		assertEquals(2, after.getRowDimList().getNumDims());
		assertEquals(9, mdd.getTableContent().getNumRows());
	}

	@Test
	public void defaultChartsOfAnMdd() throws Exception {
		final MddWidgetController mdd = startMdd();
		final UaChartSet set = DefaultMddChartModel.computeDefaultChartSpecIfPossible(
				new DefaultMddChartDataModel(new DefaultNumberParser(), frame, mdd));
		final MddChartSpec.PieChart pie = (MddChartSpec.PieChart) set.getChart(0).getRdscChartSpec();
		assertEquals("revenue", pie.getRelationId());
		assertEquals("year", pie.getSliceDimId());
		assertEquals(2, pie.getNumFixedDims());
	}

	/** The default bar chart has a single data series, whose dimension is none. */
	@Test
	public void defaultBarChartOfAnMddShowsItsBars() throws Exception {
		final MddWidgetController mdd = startMdd();
		final UaChartSet set = DefaultMddChartModel.computeDefaultChartSpecIfPossible(
				new DefaultMddChartDataModel(new DefaultNumberParser(), frame, mdd));
		final UaChartNavUiModel nav = new MddChartUiModelFactory(frame, mdd).createChartNavUiModel(ChartsTest.CONTROLS, set,
				set.getChart(1).getRdscChartSpec().getChartId());
		assertTrue(String.valueOf(nav.getScreenModel()), nav.getScreenModel() instanceof MddBarChartScreenModel);
	}

	private static Action action(UaMenuActionList actions, String label) {
		final Action[] all = actions.getActions();
		for (int i = 0; i < all.length; i++) {
			if (label.equals(all[i].getLabel())) {
				return all[i];
			}
		}
		throw new AssertionError("no " + label);
	}

	/** A line chart by region that includes only 2026 of the years, as a server may send it: its series are the regions. Drawn natively, as a fifth client's legacy canvases outgrow the heap. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void lineChartsSeriesAreOfItsLinesDimensionAndFollowTheDataSet() throws Exception {
		final MddWidgetController mdd = startMdd();
		final MddChartSpec.LineChart line = new MddChartSpec.LineChart("line", "By region", "revenue", new String[0], "product", null,
				"region", new MddChartSpec.DimValueInclusionRule[] { new MddChartSpec.DimValueInclusionRule("year", false, new String[] { "2026" }) },
				true, false, null);
		final MddChartConfigUiModel config = (MddChartConfigUiModel) new MddChartUiModelFactory(frame, mdd)
				.createConfigScreenUiModel(UaChartType.LINE_CHART, new UaChartSpec(line, null));
		final ContainerUaHlWidget root = ChartsTest.configView(config, new MddChartUiFactory());
		// After Show Points, the data set and the axis: "Select Series from" Region, Product, Year.
		final EnumUaHlWidget series = (EnumUaHlWidget) root.getWidget(3);
		assertEquals(0, series.getSelectedOptionIndexIfAny());
		// The Target data set has only Region and Year.
		config.setRelationIndex(1);
		assertEquals(2, ((String[]) ReflectionHelpers.getField(series, "optionLabels")).length);
	}

	/** The replacement server's Sales report, its data set as the server sends it. */
	private MddWidgetController startMdd() throws Exception {
		if (server == null) {
			server = new UaReplacementServer(new File(UaReplacementServer.DEFAULT_DATA_DIR));
			server.start(0);
		}
		final PlatformBase platform = startClient(server);
		model = model(platform);
		model.runCommand(UaCommandLine.createOpenReportByNameCmdStr("Sales"));
		waitFor("the report's frame", () -> frame() != null);
		frame = frame();
		return (MddWidgetController) frame.getWidgetForFieldPath(1);
	}
	private FrameWidgetAdapter frame() {
		final FrameWidgetAdapter frame = FrameWidgetAdapter.getFromPlatformFrame(model.getCurrentFrame());
		return frame != null && frame.getWidgetForFieldPath(1) instanceof MddWidgetController ? frame : null;
	}
}
