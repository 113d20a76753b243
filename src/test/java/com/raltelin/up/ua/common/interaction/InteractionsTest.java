package com.raltelin.up.ua.common.interaction;

import static com.raltelin.up.ua.android.TestClient.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.raltelin.up.ua.android.AbstractMainApplication;
import com.raltelin.up.ua.android.persistence.AndroidPersistor;
import com.raltelin.up.ua.android.platform.AndroidPlatform;
import com.raltelin.up.ua.android.view.MainActivity;
import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.app.ModalFrameUaAppUiModel;
import com.raltelin.up.ua.common.app.UaCommandLine;
import com.raltelin.up.ua.common.app.kpi.UaKpiComputationImpl;
import com.raltelin.up.ua.common.app.kpi.UaKpiValue;
import com.raltelin.up.ua.common.interaction.data.FieldPathParams;
import com.raltelin.up.ua.common.interaction.data.FieldValueKey;
import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.up.ua.common.platform.PlatformBase;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.widget.hl.TextUaHlWidget;
import com.raltelin.up.ua.common.widget.parser.FrameWidgetAdapter;
import com.raltelin.up.ua.j2.J2mePlatformBase;
import com.raltelin.up.ua.j2se.net.J2seConnectionFactory;
import com.raltelin.up.ua.server.UaReplacementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * An interaction against the replacement server on 127.0.0.1: a task started from the menu opens
 * its frame, a submitted postback brings the server's data into the frame, a value failing its
 * regex is refused before it is sent, the root frame's KPI
 * fields give the interaction's KPIs. The test's own task (regex and KPI fields) is added to a
 * copy of the server's data. Each test starts the client as the managed-app gate would hand it on
 * (platform and main activity created directly), without the statics of an earlier start.
 */
@RunWith(RobolectricTestRunner.class)
public class InteractionsTest {
	private static final String ORDER_TASK = "<task id=\"orderForm\" classId=\"OrderForm\" name=\"Order Form\" iconId=\"default_task\">"
			+ "<frameDefinitions><frameType frameTypeId=\"OrderForm.main\" root=\"true\" frameSetId=\"OrderForm.frames\">"
			+ "<groupBox fieldPath=\"0\" id=\"form\" label=\"Order\" layout=\"vertical\">"
			+ "<textBox fieldPath=\"1\" id=\"code\" label=\"Code\" editable=\"true\" singleLine=\"true\" regex=\"[A-Z]{3}-[0-9]+\">"
			+ "<interactiveField postBackMechanismId=\"pb\" idFieldPath=\"11\" editTriggersPostBack=\"false\"/></textBox>"
			+ "<intBox fieldPath=\"2\" id=\"qty\" label=\"Quantity\" kpiPriority=\"5\" severityFieldPath=\"3\"/>"
			+ "<behaviors><callback label=\"Submit\" payload=\"type=PostBack \" includesPostback=\"true\" synchronous=\"true\"/></behaviors>"
			+ "</groupBox></frameType></frameDefinitions>"
			+ "<data><field fieldPath=\"1\" value=\"ABC-1\"/><field fieldPath=\"2\" value=\"7\"/><field fieldPath=\"3\" value=\"4\"/>"
			+ "<field fieldPath=\"11\" value=\"code\"/></data></task>";

	private UaReplacementServer server;
	private AndroidPlatform platform;
	private ModalFrameUaAppUiModel.ForPlatform model;

	/** A new process starts without the statics of the last; each test has its own looper and platform. */
	@Before
	public void startTheClient() throws Exception {
		setStatic(Platform.class, "instance", null);
		setStatic(J2mePlatformBase.class, "J2mePlatformInstance", null);
		setStatic(Log.class, "options", null);
		setStatic(Log.class, "connectionProperties", null);
		final File dataDir = Files.createTempDirectory("ua-server").toFile();
		final File[] files = new File(UaReplacementServer.DEFAULT_DATA_DIR).listFiles();
		for (int i = 0; i < files.length; i++) {
			Files.copy(files[i].toPath(), new File(dataDir, files[i].getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		replace(new File(dataDir, "tasks.xml"), "</tasks>", ORDER_TASK + "</tasks>");
		replace(new File(dataDir, "menu.xml"), "</menu>", "<item label=\"Order Form\" iconId=\"default_task\" taskId=\"orderForm\"/></menu>");
		// A server of its own: the user has no earlier orders.
		server = new UaReplacementServer(dataDir);
		server.start(0);
		final AbstractMainApplication app = (AbstractMainApplication) RuntimeEnvironment.getApplication();
		setStatic(AbstractMainApplication.class, "mainApplicationIfAny", app);
		platform = AndroidPlatform.create(app, new Handler(Looper.getMainLooper()), new J2seConnectionFactory(),
				new AndroidPersistor(app), new TestContext(server.getServerAndPort()));
		final Field modelField = PlatformBase.class.getDeclaredField("modalFrameAppUiModel");
		modelField.setAccessible(true);
		model = (ModalFrameUaAppUiModel.ForPlatform) modelField.get(platform);
		// The main activity as the gate hands it on: messages show in its fragments.
		final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
		controller.get().ctx_onCreate(null);
		ReflectionHelpers.callInstanceMethod(controller.get(), "onStart");
		controller.get().ctx_onResume();
		controller.visible();
		model.syncup();
		waitFor("menu", () -> model.getMainMenuProvider().getMainMenuIfAny() != null
				&& model.getMainMenuProvider().getMainMenuIfAny().containsTask("orderForm") && model.getProgressMessageIfAny() == null);
	}

	@After
	public void stopTheServer() {
		server.stop();
	}

	@Test
	public void startingATaskOpensItsFrame() throws Exception {
		final FrameWidgetAdapter frame = startOrder();
		assertEquals("Order", frame.getFrameLabel());
		assertEquals("ABC-1", frame.getWidgetForFieldPath(1).getIxData().lookup(new FieldValueKey(1, FieldPathParams.NULL_PARAMS)));
	}

	@Test
	public void submittedPostbackShowsTheServersData() throws Exception {
		final FrameWidgetAdapter frame = startOrder();
		final Interaction ix = frame.getAssociatedIxFrameIfAny().getInteraction();
		final int seqNum = ix.getIxData().getSeqNum();
		((TextUaHlWidget) frame.getWidgetForFieldPath(1).getNativeWidget()).setText("XYZ-42");
		submit(frame);
		waitFor("server data", () -> ix.getIxData().getSeqNum() > seqNum);
		assertEquals("XYZ-42", ix.getIxData().lookup(new FieldValueKey(1, FieldPathParams.NULL_PARAMS)));
	}

	@Test
	public void valueFailingItsRegexIsNotSent() throws Exception {
		final FrameWidgetAdapter frame = startOrder();
		final Interaction ix = frame.getAssociatedIxFrameIfAny().getInteraction();
		final int seqNum = ix.getIxData().getSeqNum();
		((TextUaHlWidget) frame.getWidgetForFieldPath(1).getNativeWidget()).setText("abc");
		submit(frame);
		waitFor("refusal", () -> model.getModalDialogIfAny() != null);
		Thread.sleep(500);
		settle();
		assertEquals("Correct the following:\nThe input, Code, is not valid.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(seqNum, ix.getIxData().getSeqNum());
	}

	@Test
	public void rootFrameKpiFieldsGiveTheKpis() throws Exception {
		final Interaction ix = startOrder().getAssociatedIxFrameIfAny().getInteraction();
		final UaKpiValue[] kpis = new UaKpiComputationImpl().computeKpiValues(ix);
		assertEquals(1, kpis.length);
		assertEquals("Quantity", kpis[0].getLabel());
		assertEquals("7", kpis[0].getValue());
		assertEquals(4, kpis[0].getValueSeverity());
	}

	private static void submit(FrameWidgetAdapter frame) {
		final Action[] actions = frame.getStaticActions();
		for (int i = 0; i < actions.length; i++) {
			if ("Submit".equals(actions[i].getLabel())) {
				actions[i].execute();
				return;
			}
		}
		throw new AssertionError("no Submit action");
	}

	private FrameWidgetAdapter startOrder() throws Exception {
		model.runCommand(UaCommandLine.createInvokeTaskCmdStr("Order Form"));
		waitFor("frame", () -> orderFrameIfAny() != null);
		return orderFrameIfAny();
	}

	/** The frame showing, if it shows an order. */
	private FrameWidgetAdapter orderFrameIfAny() {
		final FrameWidgetAdapter frame = FrameWidgetAdapter.getFromPlatformFrame(model.getCurrentFrame());
		final Interaction ix = frame == null || frame.getAssociatedIxFrameIfAny() == null ? null : frame.getAssociatedIxFrameIfAny().getInteraction();
		return ix != null && "orderForm".equals(ix.getTaskIdIfAny()) ? frame : null;
	}

	private void waitFor(String what, Condition condition) throws Exception {
		final long end = System.currentTimeMillis() + 20000;
		while (!condition.holds()) {
			assertTrue("timed out waiting for " + what + " (showing " + model.getCurrentFrame().getTitle() + ")", System.currentTimeMillis() < end);
			settle();
			Thread.sleep(20);
		}
	}
}
