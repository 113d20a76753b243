/*
 * Shows the names from the bookmark manager as a one-column table in a frame titled Manage
 * Bookmarks, and offers menu actions to display one bookmark, delete one or delete them all. The
 * table content is a snapshot array of names. After each deletion the snapshot is rebuilt from the
 * manager and pushed to the table controls, so the field and the table always index the same
 * array. Menu actions are rebuilt from the current selection and row count. Each action finds its
 * bookmark by mapping the table model's selected row to a content row through the table controls.
 */
package com.raltelin.up.ua.common.bookmark;

import com.raltelin.up.ua.common.action.AbstractUpUaAction;
import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.frame.WidgetUaFrameUiModel;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.widget.table.UaAvailableTableContent;
import com.raltelin.up.ua.common.widget.table.UaTableColDataSource;
import com.raltelin.up.ua.common.widget.table.UaTableModel;
import com.raltelin.up.ua.common.widget.table.UaTableModelImpl;
import com.raltelin.up.uam.data.UaFormattedValue;

public final class BookmarksUiModel extends WidgetUaFrameUiModel {

	/**
	 * The header text of the only column, returned by DataSource.getLabel.
	 */
	private static final String COL_HEADER_LABEL__BOOKMARK = "Bookmark";

	/**
	 * Shared by every TableContent instance; with a single column, getIsSameAs can compare by
	 * identity.
	 */
	private static final UaTableColDataSource[] DATA_SOURCES = new UaTableColDataSource[] {
		new DataSource()
	};

	private final BookmarkManager bookmarkManager;

	/**
	 * Replaced, not changed, on each refresh, and kept equal to the content last given to
	 * tableControls, so a selected row index refers to the names the table shows.
	 */
	private TableContent content;

	/**
	 * Created once from the first content; later snapshots go through updateContent, so the same
	 * controls object serves every refresh.
	 */
	private UaTableModelImpl.ControlsForContentProvider tableControls;



	/**
	 * @param bookmarkManager Must not be <code>null</code>.
	 */
	public BookmarksUiModel(BookmarkManager bookmarkManager, Container actionContext) {
		super(actionContext, "Manage Bookmarks");

		// Checked before the manager is first used, so a null argument fails with
		// IllegalArgumentException rather than a NullPointerException.
		if (bookmarkManager == null) {
			throw new IllegalArgumentException();
		}

		// The first snapshot of names; row i shows the i-th name in this array.
		this.content = new TableContent(bookmarkManager.getBookmarkNames());

		this.tableControls = UaTableModelImpl.create(content);

		this.bookmarkManager = bookmarkManager;
	}

	/**
	 * True only while at least one bookmark row exists.
	 */
	public boolean getHasActions() {
		return content.getNumRows() > 0;
	}

	public UaTableModel getTableModel() {
		return tableControls.getTableModel();
	}

	/**
	 * Display and Delete need a mapped selection of 0 or more; Delete All needs only a non-empty
	 * table. For example, three bookmarks with nothing selected give only Delete All, and no
	 * bookmarks give an empty list.
	 */
	protected UaMenuActionList getFrameSpecificActionsIfAny() {
		final UaMenuActionList actionList = new UaMenuActionList();

		if (getSelectedRowIfAny() >= 0) {
			actionList.add(new GoToBookmarkAction());
			actionList.add(new DeleteBookmarkAction());
		}

		if (content.getNumRows() > 0) {
			actionList.add(new DeleteAllAction());
		}

		return actionList;
	}



	/**
	 * Turns the selected name into a display spec through the manager, asks the action context to
	 * show that frame, then goes back from the container. Any exception is logged and not
	 * rethrown, so the steps after the failing call are skipped.
	 */
	private void showSelectedBookmark() {
		final int selectedRowIfAny = getSelectedRowIfAny();

		if (selectedRowIfAny >= 0) {
			try {
				final String bookmarkName = content.getBookmarkName(selectedRowIfAny);
				final Action.FrameDisplaySpec frameDisplaySpec = bookmarkManager.createFrameDisplaySpecFor(bookmarkName);
				getContainer().getActionContext().showFrame(frameDisplaySpec);
				getContainer().handleBackPressed();
			} catch (Exception e) {
				Log.warn("Error showing bookmark.", e);
			}
		}
	}

	/**
	 * Maps the table model's selected row to a content row through the table controls; a negative
	 * result is treated as no selection by every caller here.
	 */
	private int getSelectedRowIfAny() {
		return tableControls.getContentRowFromTableRowIfAny(tableControls.getTableModel().getSelectedRowIfAny());
	}

	private boolean hasSelection() {
		return getSelectedRowIfAny() >= 0;
	}

	/**
	 * Called after the manager's bookmarks change; the field and the table controls receive the
	 * same new array, so later row lookups index the new names.
	 */
	private void computeBookmarksAndNotifyListener() {
		this.content = new TableContent(bookmarkManager.getBookmarkNames());

		tableControls.updateContent(content);
	}



	/**
	 * Describes the single column; rows cannot be sorted by it.
	 */
	private static final class DataSource extends UaTableColDataSource {

		private DataSource() {}

		public String getLabel() {
			return COL_HEADER_LABEL__BOOKMARK;
		}

		public boolean getCanSortRowsBy() {
			return false;
		}

		/**
		 * Only the one shared instance in DATA_SOURCES counts as the same column.
		 */
		public boolean getIsSameAs(UaTableColDataSource other) {
			return (other == this);
		}

	}



	private static final class TableContent implements UaAvailableTableContent {

		/**
		 * Row i maps to bookmarkNames[i]; a row outside 0 to length-1 throws
		 * ArrayIndexOutOfBoundsException.
		 */
		private String[] bookmarkNames;

		/**
		 * @param bookmarkNames May be empty, but must not be <code>null</code>.
		 */
		public TableContent(String[] bookmarkNames) {
			this.bookmarkNames = bookmarkNames;
		}
		
		public String getBookmarkName(int row) {
			return bookmarkNames[row];
		}

		public String getLabel() {
			return "Bookmarks";
		}

		/**
		 * colDataSource is not consulted because there is only one column.
		 */
		public void getCellFormattedValue(UaFormattedValue returned, int row, UaTableColDataSource colDataSource) {
			returned.setValueAndFormat(bookmarkNames[row]);
		}

		public boolean getIsNumeric(UaTableColDataSource colDataSource) {
			return false;
		}

		public boolean getRowsMeaningfulOnlyWithFirstColDataSource() {
			return true;
		}

		public UaTableColDataSource[] getAllAvailableColDataSources() {
			return DATA_SOURCES;
		}

		public int getNumRows() {
			return bookmarkNames.length;
		}

		/**
		 * A flat list, so every row is at depth 0.
		 */
		public int getDepthOfTreeNodeAtRow(int contentRow) {
			return 0;
		}
	}	// class TableContent

	
	
	/**
	 * Clears every bookmark, refreshes the table, then closes this frame; if a step throws, the
	 * exception is logged and the later steps are skipped.
	 */
	private final class DeleteAllAction extends AbstractUpUaAction {
		
		public DeleteAllAction() {
			super("Delete All");
		}

		public void execute() {
			try {
				bookmarkManager.deleteAll();
				computeBookmarksAndNotifyListener();
				BookmarksUiModel.this.closeFrame();
			} catch (Exception e) {
				Log.warn("Error deleting bookmarks.", e);
			}
		}
	}	// class DeleteAllAction
	
	/**
	 * Deletes the selected bookmark by name and refreshes the table; unlike DeleteAllAction it
	 * leaves the frame open.
	 */
	private final class DeleteBookmarkAction extends AbstractUpUaAction {

		public DeleteBookmarkAction() {
			super("Delete");
		}

		public void execute() {
			if (hasSelection()) {
				// The name is read from the current content before the refresh replaces it, so the
				// selected index still points at the row being deleted.
				bookmarkManager.deleteBookmark(content.getBookmarkName(getSelectedRowIfAny()));
				computeBookmarksAndNotifyListener();
			}
		}

	}	// class DeleteBookmarkAction

	/**
	 * Shows the selected bookmark when there is one, and in every case then performs the back
	 * gesture on this model.
	 */
	private final class GoToBookmarkAction extends AbstractUpUaAction {

		public GoToBookmarkAction() {
			super("Display");
		}

		public void execute() {
			if (hasSelection()) {
				showSelectedBookmark();
			}
			BookmarksUiModel.this.handleBackGesture();
		}

	}	// class GoToBookmarkAction

}
