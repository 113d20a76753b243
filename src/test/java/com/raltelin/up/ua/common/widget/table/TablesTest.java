package com.raltelin.up.ua.common.widget.table;

import static org.junit.Assert.assertArrayEquals;
import static com.raltelin.up.ua.android.TestClient.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.raltelin.up.ua.common.app.ModalDialogUiModel;
import com.raltelin.up.ua.common.app.ModalFrameUaAppUiModel;
import com.raltelin.up.ua.common.app.UaCommandLine;
import com.raltelin.up.ua.common.bookmark.BookmarkManager;
import com.raltelin.up.ua.common.bookmark.FrameUserBookmark;
import com.raltelin.up.ua.common.frame.Frame;
import com.raltelin.up.ua.common.invocation.InvocationManager;
import com.raltelin.up.ua.common.platform.PlatformBase;
import com.raltelin.up.ua.common.widget.parser.FrameWidgetAdapter;
import com.raltelin.up.ua.server.UaReplacementServer;
import com.raltelin.up.uam.data.UaFormattedValue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

/**
 * A table task of the replacement server on 127.0.0.1: its rows sorted both ways with its numeric
 * column found, and its frame bookmarked, kept over a restart and deleted (ScreenTest changes a
 * column and opens a row's details on the screen).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TablesTest {
	private static final String TABLE_TASK = "<task id=\"claimTable\" classId=\"ClaimTable\" name=\"Claim Table\" iconId=\"default_task\">"
			+ "<frameDefinitions><frameType frameTypeId=\"ClaimTable.main\" root=\"true\" frameSetId=\"ClaimTable.frames\">"
			+ "<groupBox fieldPath=\"0\" id=\"form\" label=\"Claims\" layout=\"vertical\"><table fieldPath=\"1\" id=\"claims\" label=\"Claims\">"
			+ "<columns><column name=\"Description\" fieldPath=\"2\"/><column name=\"Amount\" fieldPath=\"3\"/></columns></table>"
			+ "</groupBox></frameType></frameDefinitions><data><field fieldPath=\"1\" value=\"3\"/>"
			+ "<field fieldPath=\"2\" params=\"0\" value=\"Taxi\"/><field fieldPath=\"3\" params=\"0\" value=\"35\"/>"
			+ "<field fieldPath=\"2\" params=\"1\" value=\"Hotel\"/><field fieldPath=\"3\" params=\"1\" value=\"240\"/>"
			+ "<field fieldPath=\"2\" params=\"2\" value=\"Bus\"/><field fieldPath=\"3\" params=\"2\" value=\"8\"/></data></task>";

	private static UaReplacementServer server;
	private ModalFrameUaAppUiModel.ForPlatform model;

	@Before
	public void startTheClient() throws Exception {
		if (server == null) {
			server = startServer(TABLE_TASK, "Claim Table", "claimTable");
		}
		final PlatformBase platform = startClient(server);
		model = model(platform);
	}

	@Test
	public void tableRowsSortBothWaysAndNumericColumnIsFound() throws Exception {
		final UaTableModel table = laidOutTable();
		assertEquals(2, table.getNumColumns());
		assertEquals(3, table.getNumRows());
		final int description = column(table, "Description");
		final int amount = column(table, "Amount");
		assertFalse(table.getIsColumnNumeric(description));
		assertTrue(table.getIsColumnNumeric(amount));
		assertArrayEquals(new String[] {"Taxi", "Hotel", "Bus"}, cells(table, description));

		table.sort(new UaTableModel.Sort(amount, UaTableModel.Sort.ASCENDING));
		assertArrayEquals(new String[] {"8", "35", "240"}, cells(table, amount));
		table.sort(new UaTableModel.Sort(amount, UaTableModel.Sort.DESCENDING));
		assertArrayEquals(new String[] {"240", "35", "8"}, cells(table, amount));
		table.sort(new UaTableModel.Sort(description, UaTableModel.Sort.ASCENDING));
		assertArrayEquals(new String[] {"Bus", "Hotel", "Taxi"}, cells(table, description));
	}

	@Test
	public void selectedRowStaysOnItsClaimWhenTheSortIsRemoved() throws Exception {
		final UaTableModel table = laidOutTable();
		table.setSelectedRowIfAny(0);
		table.sort(new UaTableModel.Sort(column(table, "Amount"), UaTableModel.Sort.ASCENDING));
		table.removeSorting();
		assertEquals("Taxi", cells(table, column(table, "Description"))[table.getSelectedRowIfAny()]);
	}

	@Test
	public void bookmarkIsKeptOverARestartAndAnEmptyNameIsRefused() throws Exception {
		final Frame frame = openTable().getAssociatedIxFrameIfAny();
		final ModalDialogUiModel.StringValidator.ValidInputHolder name =
				new ModalDialogUiModel.StringValidator.ValidInputHolder(bookmarks().getBookmarkNameValidator());
		assertEquals("You must provide a non-empty name.", name.validate(""));
		assertNull(name.getLastValidInputIfAny());
		assertNull(name.validate("My claims"));
		bookmarks().addUserBookmark(FrameUserBookmark.createFor(frame, name.getLastValidInputIfAny(),
				(InvocationManager) field(model.getClass(), "invocationManager").get(model)));

		startTheClient();
		final BookmarkManager restarted = bookmarks();
		assertArrayEquals(new String[] {"My claims"}, restarted.getBookmarkNames());
		assertEquals("A bookmark with the given name already exists.", restarted.getBookmarkNameValidator().validate("My claims"));
		assertNotNull(restarted.createFrameDisplaySpecFor("My claims"));
		restarted.deleteBookmark("My claims");
		restarted.reset();
		assertEquals(0, restarted.getNumBookmarks());
	}

	/**
	 * The content the table widget built from the interaction's data, in a model laid out on a
	 * 320 pixel wide row, as the widget's view would once on screen.
	 */
	private UaTableModel laidOutTable() throws Exception {
		final UaTableModel table = UaTableModelImpl.create(((TableWidgetAdapter) openTable().getWidgetForFieldPath(1)).getTableContent()).getTableModel();
		table.setView(new ScreenWideView());
		return table;
	}

	private FrameWidgetAdapter openTable() throws Exception {
		model.runCommand(UaCommandLine.createInvokeTaskCmdStr("Claim Table"));
		waitFor("table frame", () -> currentFrame() != null && currentFrame().getAssociatedIxFrameIfAny() != null);
		return currentFrame();
	}

	private FrameWidgetAdapter currentFrame() {
		return FrameWidgetAdapter.getFromPlatformFrame(model.getCurrentFrame());
	}

	private BookmarkManager bookmarks() throws Exception {
		return (BookmarkManager) field(model.getClass(), "bookmarkManager").get(model);
	}

	private static int column(UaTableModel table, String header) {
		for (int i = 0; i < table.getNumColumns(); i++) {
			if (header.equals(table.getColumnHeaderLabel(i))) {
				return i;
			}
		}
		throw new AssertionError("no column " + header);
	}

	/** The formatted cells of a column, top to bottom. */
	public static String[] cells(UaTableModel table, int col) {
		final String[] result = new String[table.getNumRows()];
		final UaFormattedValue value = new UaFormattedValue();
		for (int i = 0; i < result.length; i++) {
			table.getCellFormattedValue(value, i, col);
			result[i] = value.getValue();
		}
		return result;
	}

	private static Field field(Class<?> cls, String name) throws Exception {
		final Field field = cls.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	private static final class ScreenWideView implements UaTableModel.View, UaTableColLayoutConstraintSet {
		public UaTableColLayoutConstraintSet getTableColLayoutConstraintSet() { return this; }
		public boolean getShouldLayoutOverflowColumns() { return false; }
		public int getRowWidth() { return 320; }
		public int getColumnSeparation() { return 4; }
		public int getColumnHeaderTextWidth(String label) { return 8 * label.length(); }
		public int getCellTextWidth(String text, boolean isNumeric) { return 8 * text.length(); }
		public void dataChanged() {}
		public void selectedRowChanged() {}
		public void colLayoutChanged() {}
	}
}
