package com.raltelin.up.ua.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;

import com.pelvaro.MAM.Android.ManagedApp.GlobalState;
import com.raltelin.up.ua.android.platform.BarcodeScanTest;
import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.up.ua.common.request.UaRequestManager;
import com.raltelin.up.ua.common.widget.hl.ContainerUaHlWidget;
import com.raltelin.up.ua.common.widget.parser.FrameWidgetAdapter;
import com.raltelin.up.ua.common.widget.parser.MddWidgetController;
import com.raltelin.up.ua.common.widget.table.TableWidgetAdapter;
import com.raltelin.up.ua.common.widget.table.TablesTest;
import com.raltelin.up.ua.common.widget.table.UaTableModel;
import com.raltelin.up.ua.server.UaReplacementServer;
import com.raltelin.up.uam.data.UaFormattedValue;

import java.io.File;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The replacement server's report and form used on the screen as a user would after logging in,
 * on the screen and the device StartClient gives: the table report's home tile tapped, a column
 * header tapped and its menu used to sort and to choose another column in the column dialog, a
 * row tapped for its details and Back; a pie chart and a bar chart added over it and switched between; a slice of the pie tapped
 * to select it and again to show the data; a chart over it published by
 * the admin alice and offered to demo, who may not publish; the expense claim task started
 * from its tile and a receipt's barcode scanned into its field, and listed with Start New once it has an interaction, dismissed from that list, and its text copied and pasted as the clipboard policy lets it; a frame link followed to the details of the
 * All Widgets interaction and Back; the sales report's year fixed in
 * its table's configuration and another year picked above the table; that view bookmarked under a
 * name (an empty one refused), shown again from My Bookmarks and deleted, and of two bookmarks the one
 * left after the other's delete shown; the contact task of the
 * More folder opened, its phone number called, its web address opened and its e-mail link followed as the open-in policy lets it; Contact Us
 * and Send Diagnostics written in the e-mail client; the local state cleared from the settings, a bookmark and
 * what the device held of a started claim forgotten, and synced again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi", instrumentedPackages = "com.raltelin.up.ua.android.view")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenTest {
    /** The Amount header and the third row, on the 480 by 800 screen as StartClient draws it. */
    private static final float HEADER_X = 130, HEADER_Y = 77, THIRD_ROW_Y = 150;

    private UaReplacementServer server;
    private StartClient start;

    @Before
    public void logIn() throws Exception {
        StartClient.forgetEarlierStart();
        server = new UaReplacementServer(new File(UaReplacementServer.DEFAULT_DATA_DIR));
        server.start(0);
        start = StartClient.start();
        start.type("demo", "demo123", server.getServerAndPort());
        start.clickMenu("Login");
        start.waitForFrame("Home");
    }

    @After
    public void stopTheServer() {
        server.stop();
    }

    @Test
    public void tableIsSortedChangedAndARowShowsItsDetails() throws Exception {
        // The "Open Claims" tile, first in the second row of tiles.
        start.tap(120, 200);
        start.waitForFrame("Open Claims");
        final UaTableModel table = ((TableWidgetAdapter) FrameWidgetAdapter.getFromPlatformFrame(start.getCurrentFrame())
                .getWidgetForFieldPath(1)).getTableModel();
        assertEquals("Amount", table.getColumnHeaderLabel(1));

        start.tap(HEADER_X, HEADER_Y);
        start.clickMenu("Sort Ascending");
        assertArrayEquals(new String[] {"8", "19", "35", "54", "62", "240", "415"}, TablesTest.cells(table, 1));
        start.tap(HEADER_X, HEADER_Y);
        start.clickMenu("Sort Descending");
        assertArrayEquals(new String[] {"415", "240", "62", "54", "35", "19", "8"}, TablesTest.cells(table, 1));

        start.tap(HEADER_X, HEADER_Y);
        start.clickMenu("Select Column");
        start.pickFromDialog("Approver");
        assertEquals("Approver", table.getColumnHeaderLabel(1));

        start.tap(HEADER_X, THIRD_ROW_Y);
        start.waitForFrame("Row Details");
        start.back();
        start.waitForFrame("Open Claims");
    }

    @Test
    public void chartAddedOverTheTableShowsAsAPie() throws Exception {
        createPieChartSpendOverOpenClaims();
        // Save below the chart's settings.
        start.tap(275, 706);
        start.waitForFrame("Spend");
        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A chart never published asks nothing of being published again.
        assertFalse(dialog != null && dialog.isShowing());
        assertTrue(start.menuTitles().toString(), start.menuTitles().containsAll(Arrays.asList("Back to Data", "Edit Chart", "Remove Chart")));

        // A bar chart beside it, and back to the pie from the menu: the chart's screen is rebuilt as it is drawn.
        start.clickMenu("Add Chart");
        start.waitForFrame("Create Chart");
        start.type("Totals");
        start.tap(175, 108);
        start.pickFromDialog("Bar Chart");
        start.clickMenu("Save Chart");
        start.waitForFrame("Totals");
        start.clickMenu("Pie: Spend");
        start.waitForFrame("Spend");
        start.clickMenu("Bar: Totals");
        start.waitForFrame("Totals");
    }

    /** A tap on another slice of the pie selects it; a tap on the selected slice goes back to the data. */
    @Test
    public void tappedSliceOfThePieIsSelectedAndATapOnItShowsTheData() throws Exception {
        createPieChartSpendOverOpenClaims();
        start.tap(275, 706);
        start.waitForFrame("Spend");
        // Below the pie's centre: Flight, its largest slice, not the selected one.
        start.tap(150, 500);
        // The pie turns Flight to the right.
        Thread.sleep(2000);
        start.settle();
        start.tap(227, 498);
        start.waitForFrame("Open Claims");
    }

    @Test
    public void chartPublishedByTheAdminIsOfferedToAnotherUser() throws Exception {
        logOutAndLogInAs("alice", "wonderland");
        createPieChartSpendOverOpenClaims();
        start.clickMenu("Save Chart");
        start.waitForFrame("Spend");
        start.clickMenu("Publish");
        // The server has taken it once the callback is fulfilled.
        final UaRequestManager requests = (UaRequestManager) ReflectionHelpers.getField(Platform.getInstance(), "reqMgr");
        settleUntil(() -> !requests.getHasAnyCallbackRequests());
        start.clickMenu("Back to Data");
        start.clickMenu("Home");
        start.waitForFrame("Home");
        logOutAndLogInAs("demo", "demo123");
        start.tap(120, 200);
        start.waitForFrame("Open Claims");
        start.clickMenu("Chart: Spend");
        start.waitForFrame("Spend");
        assertFalse(start.menuTitles().toString(), start.menuTitles().contains("Publish"));
    }

    @Test
    public void barcodeIsScannedIntoTheExpenseClaimForm() throws Exception {
        // The "Expense Claim" tile, first on the home screen.
        start.tap(120, 85);
        start.waitForFrame("Expense Claim");
        // The menu button beside the receipt code field.
        start.tap(455, 167);
        start.clickMenu("Scan");
        BarcodeScanTest.showToTheCamera(start.activity, "4006381333931");
        assertEquals(Arrays.asList("", "0", "4006381333931"), start.getTextFieldValues());
    }

    @Test
    public void copiedFormTextStaysInTheAppWhileCutAndCopyIsRestricted() throws Exception {
        final android.content.ClipboardManager system = (android.content.ClipboardManager)
                start.application.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        start.tap(120, 85);
        start.waitForFrame("Expense Claim");
        start.type("Lunch");
        GlobalState.initPolicies(start.application, "<Policies><CutAndCopy>Restricted</CutAndCopy></Policies>", false);
        start.copyFromTextField(0);
        assertFalse("Lunch".equals(String.valueOf(system.getText())));
        start.pasteIntoTextField(2);
        assertEquals(Arrays.asList("Lunch", "0", "Lunch"), start.getTextFieldValues());

        GlobalState.initPolicies(start.application, "<Policies><CutAndCopy>Unrestricted</CutAndCopy></Policies>", false);
        start.copyFromTextField(0);
        assertEquals("Lunch", system.getText().toString());
    }

    @Test
    public void mddRowsFollowTheYearPickedAboveThem() throws Exception {
        openSalesWithTheYearFixedTo2026();
        final MddWidgetController mdd = (MddWidgetController) FrameWidgetAdapter.getFromPlatformFrame(start.getCurrentFrame())
                .getWidgetForFieldPath(1);
        assertEquals(9, mdd.getTableContent().getNumRows());
        assertEquals("129", revenueOfNorthTea(mdd));
        // The year's combo above the table.
        start.tap(120, 52);
        start.pickFromDialog("2025");
        assertEquals("120", revenueOfNorthTea(mdd));
    }

    @Test
    public void bookmarkOfTheSalesReportIsNamedShownAgainAndDeleted() throws Exception {
        openSalesWithTheYearFixedTo2026();
        start.clickMenu("Add Bookmark");
        // An empty name is refused and the dialog stays.
        start.pressDialogButton("Ok");
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        start.typeIntoDialog("Sales 2026");
        start.pressDialogButton("Ok");
        start.clickMenu("Home");
        start.waitForFrame("Home");

        start.clickMenu("My Bookmarks");
        start.waitForFrame("Manage Bookmarks");
        // The bookmark's row.
        start.tap(100, 118);
        start.clickMenu("Display");
        start.waitForFrame("Sales");
        assertEquals("129", revenueOfNorthTea((MddWidgetController) FrameWidgetAdapter
                .getFromPlatformFrame(start.getCurrentFrame()).getWidgetForFieldPath(1)));

        start.clickMenu("My Bookmarks");
        start.waitForFrame("Manage Bookmarks");
        start.tap(100, 118);
        start.clickMenu("Delete");
        assertFalse(start.menuTitles().contains("My Bookmarks"));
    }

    @Test
    public void bookmarkLeftAfterAnotherIsDeletedIsShown() throws Exception {
        start.tap(120, 350);
        start.waitForFrame("Sales");
        for (String name : new String[] {"Old", "New"}) {
            start.clickMenu("Add Bookmark");
            start.typeIntoDialog(name);
            start.pressDialogButton("Ok");
        }
        start.clickMenu("Home");
        start.waitForFrame("Home");

        start.clickMenu("My Bookmarks");
        start.waitForFrame("Manage Bookmarks");
        // The first row, Old, deleted; New moves up into it and is shown.
        start.tap(100, 118);
        start.clickMenu("Delete");
        start.tap(100, 118);
        start.clickMenu("Display");
        start.waitForFrame("Sales");
    }

    @Test
    public void taskWithAnInteractionListsItWithStartNew() throws Exception {
        listTheExpenseClaimsInteractionAndStartNew();
        // The task's interactions and Start New, not an interaction's frame.
        assertNull(FrameWidgetAdapter.getFromPlatformFrame(start.getCurrentFrame()));
        // The one interaction, first in the list.
        start.tap(100, 45);
        settleUntil(() -> FrameWidgetAdapter.getFromPlatformFrame(start.getCurrentFrame()) != null);
        assertEquals(Arrays.asList("", "0", ""), start.getTextFieldValues());
    }

    @Test
    public void frameLinkShowsTheLinkedFrameOverTheInteractionsData() throws Exception {
        // The "All Widgets" tile, second in the third row.
        start.tap(357, 350);
        start.waitForFrame("All Widgets");
        start.clickMenu("Show Details");
        start.waitForFrame("Details");
        assertEquals(Arrays.asList("Ada Lovelace", "Read-only note: every widget kind in one frame."), start.getTextFieldValues());
        start.back();
        start.waitForFrame("All Widgets");
    }

    @Test
    public void interactionDismissedFromTheTaskListIsGone() throws Exception {
        listTheExpenseClaimsInteractionAndStartNew();
        // The list opens with its interaction focused, so the menu acts on it.
        start.clickMenu("Dismiss");
        // Gone once the server has taken the dismissal.
        settleUntil(() -> !start.menuTitles().contains("Display"));
        assertFalse(start.menuTitles().contains("Display"));
        start.clickMenu("Home");
        start.waitForFrame("Home");
        // None left, so the task's tile starts a new one.
        start.tap(120, 85);
        start.waitForFrame("Expense Claim");
        assertNotNull(FrameWidgetAdapter.getFromPlatformFrame(start.getCurrentFrame()));
    }

    @Test
    public void clearLocalStateForgetsTheBookmarkAndTheDevicesInteractionsAndSyncsTheTilesAgain() throws Exception {
        // The "Sales" tile, first in the third row.
        start.tap(120, 350);
        start.waitForFrame("Sales");
        start.clickMenu("Add Bookmark");
        start.typeIntoDialog("Sales");
        start.pressDialogButton("Ok");
        start.clickMenu("Home");
        start.waitForFrame("Home");
        assertTrue(start.menuTitles().contains("My Bookmarks"));
        // An expense claim started and an amount typed, not sent.
        start.tap(120, 85);
        start.waitForFrame("Expense Claim");
        start.type("Lunch");
        start.clickMenu("Home");
        start.waitForFrame("Home");

        start.clickMenu("Settings");
        start.waitForFrame("UA - Settings");
        start.clickMenu("Clear local state");
        start.pressDialogButton("Yes");
        start.back();
        start.waitForFrame("Home");
        settleUntil(() -> homeTiles() == 7);
        assertEquals(7, homeTiles());
        assertFalse(start.menuTitles().contains("My Bookmarks"));
        // The server's claim comes again, new to the device: none viewed, the typed amount gone.
        start.tap(120, 85);
        start.waitForFrame("Expense Claim");
        assertFalse(start.menuTitles().contains("Display"));
        start.tap(100, 45);
        settleUntil(() -> FrameWidgetAdapter.getFromPlatformFrame(start.getCurrentFrame()) != null);
        assertEquals(Arrays.asList("", "0", ""), start.getTextFieldValues());
    }

    @Test
    public void contactTaskCallsItsNumberOpensItsSiteAndMailsOnlyWhereOpenInAllowsIt() throws Exception {
        start.installMailApp("com.example.mail");
        // The "More" folder's tile, then its "Contact Details" task.
        start.tap(357, 200);
        start.waitForFrame("Home - More");
        start.tap(120, 85);
        start.waitForFrame("Contact Details");
        // The menu button beside the phone number.
        start.tap(455, 47);
        start.clickMenu("Call +1 555 0100");
        final Intent call = shadowOf(start.application).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+1 555 0100", call.getDataString());
        // The one beside the web address.
        start.tap(455, 142);
        start.clickMenu("Open https://www.example.com/help");
        assertEquals(Intent.ACTION_VIEW, shadowOf(start.application).getNextStartedActivity().getAction());

        GlobalState.initPolicies(start.application, "<Policies><DocumentExchange>Blocked</DocumentExchange></Policies>", false);
        // The menu button beside the e-mail address.
        start.tap(455, 91);
        start.clickMenu("E-mail help@example.com");
        assertNull(shadowOf(start.application).getNextStartedActivity());

        GlobalState.initPolicies(start.application, "<Policies><DocumentExchange>Unrestricted</DocumentExchange></Policies>", false);
        start.tap(455, 91);
        start.clickMenu("E-mail help@example.com");
        assertEquals(Intent.ACTION_SEND, shadowOf(start.application).getNextStartedActivity().getAction());
    }

    @Test
    public void contactUsAndSendDiagnosticsOpenTheEmailClient() throws Exception {
        start.installMailApp("com.example.mail");
        // The "Contact Us" tile, first in the fourth row.
        start.tap(120, 470);
        final Intent contact = waitForStartedActivity();
        assertEquals("Inquiry about UA", contact.getStringExtra(Intent.EXTRA_SUBJECT));
        assertArrayEquals(new String[] { "sales@vendor.example" }, contact.getStringArrayExtra(Intent.EXTRA_EMAIL));
        start.clickMenu("Settings");
        start.waitForFrame("UA - Settings");
        start.clickMenu("Send Diagnostics to UA");
        final Intent diagnostics = waitForStartedActivity();
        assertEquals("UA Diagnostic Email", diagnostics.getStringExtra(Intent.EXTRA_SUBJECT));
        assertArrayEquals(new String[] { "support@vendor.example" }, diagnostics.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    /** The "Open Claims" tile, first in the second row, and a pie chart named Spend set up over it, not yet saved. */
    private void createPieChartSpendOverOpenClaims() throws Exception {
        start.tap(120, 200);
        start.waitForFrame("Open Claims");
        start.clickMenu("Add Chart");
        start.waitForFrame("Create Chart");
        start.type("Spend");
        // The chart type's field.
        start.tap(175, 108);
        start.pickFromDialog("Pie Chart");
    }

    private void logOutAndLogInAs(String user, String password) throws Exception {
        start.clickMenu("Log out");
        start.type(user, password);
        start.clickMenu("Login");
        start.waitForFrame("Home");
    }

    /** The expense claim task started from its tile, Home, and its tile again. */
    private void listTheExpenseClaimsInteractionAndStartNew() throws Exception {
        start.tap(120, 85);
        start.waitForFrame("Expense Claim");
        start.clickMenu("Home");
        start.waitForFrame("Home");
        start.tap(120, 85);
        start.waitForFrame("Expense Claim");
    }

    /** The screen settled until the condition holds, five seconds at most. */
    private void settleUntil(TestClient.Condition condition) throws Exception {
        for (int i = 0; i < 20 && !condition.holds(); i++) {
            Thread.sleep(250);
            start.settle();
        }
    }

    private int homeTiles() {
        final ContainerUaHlWidget root = start.getCurrentFrame().getContainer();
        return root.getNumWidgets() == 0 ? 0 : ((ContainerUaHlWidget) root.getWidget(0)).getNumWidgets();
    }

    private Intent waitForStartedActivity() throws Exception {
        settleUntil(() -> shadowOf(start.application).peekNextStartedActivity() != null);
        return shadowOf(start.application).getNextStartedActivity();
    }

    /** The "Sales" tile, first in the third row, and its table configured to show 2026 alone. */
    private void openSalesWithTheYearFixedTo2026() throws Exception {
        start.tap(120, 350);
        start.waitForFrame("Sales");
        start.clickMenu("Configure Table");
        start.waitForFrame("Table Configuration");
        // The values of Year to include.
        start.tap(140, 420);
        start.pickFromDialog("2026");
        start.clickMenu("Apply");
        start.waitForFrame("Sales");
    }

    private static String revenueOfNorthTea(MddWidgetController mdd) {
        final UaFormattedValue value = new UaFormattedValue();
        mdd.getTableContent().getCellFormattedValue(value, 0, mdd.getTableContent().getAllColDataSources()[1]);
        return value.getValue();
    }
}
