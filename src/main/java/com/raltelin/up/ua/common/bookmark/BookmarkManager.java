/*
 * Keeps a per-user list of named frame bookmarks and a capped list of chart settings tied to
 * interactions, all stored through the platform persistor. Named bookmarks are records in one
 * store, and a second store holds name and record id pairs. The in-memory index is loaded at
 * construction and by reset, and each add or delete rewrites the whole index store through
 * persist. Chart bookmarks are handled by the inner ForChartUserBookmark, which loads its list
 * lazily for the current user and matches records against the frame given by the supplied
 * provider.
 */
package com.raltelin.up.ua.common.bookmark;

import com.raltelin.chart.UaChartSet;
import com.raltelin.chart.UaChartType;
import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.app.InputValidator;
import com.raltelin.up.ua.common.app.UaUiPlatform;
import com.raltelin.up.ua.common.frame.Frame;
import com.raltelin.up.ua.common.frame.FrameDefinitionManager;
import com.raltelin.up.ua.common.interaction.Interaction;
import com.raltelin.up.ua.common.interaction.IxManager;
import com.raltelin.up.ua.common.invocation.Invocation;
import com.raltelin.up.ua.common.invocation.InvocationManager;
import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.up.ua.common.platform.persistence.PersistenceListener;
import com.raltelin.up.ua.common.platform.persistence.PersistenceRecordReader;
import com.raltelin.up.ua.common.platform.persistence.PersistenceRecordWriter;
import com.raltelin.up.ua.common.platform.persistence.PersistenceStore;
import com.raltelin.up.ua.common.platform.persistence.Persistor;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.util.ObjectUtil;
import com.raltelin.util.j2me.collections.J2meCollectionUtils;
import com.raltelin.util.j2me.collections.WlArrayList;

import java.util.Vector;

public final class BookmarkManager {
	/**
	 * Holds the serialized FrameUserBookmark records; the index store below maps each bookmark
	 * name to a record id in this store.
	 */
	private static final String BOOKMARKS_STORE = "raltelinUserBookmarks";
	private static final String INDEX_STORE = "raltelinUserBookmarksIndex";
	/**
	 * Holds chart bookmark records; deleteAll and clear remove it together with the two stores
	 * above.
	 */
	private static final String STORE_NAME__GRAPHIC_BOOKMARKS = "raltelinGraphicBookmarks";
	/**
	 * IndexEntry items in the order they were read or added. readIndex replaces the whole Vector
	 * instead of emptying it.
	 */
	private Vector bookmarkIndex;

	private final IxManager ixMgr;
	private final InvocationManager invMgr;
	private final FrameDefinitionManager frameDefMgr;
	/**
	 * Supplies the frame whose interaction keys chart bookmarks; it is asked on each chart lookup
	 * rather than cached.
	 */
	private final Frame.Provider currentIxnFrameProvider;
	private final Action.ErrorCallback errorCallback;
	/**
	 * One listener shared by every store close in this class and in its inner chart manager.
	 */
	private final BookmarkPersistenceListener persListener;
	private final ForChartUserBookmark chartBookmarkManager;

	public BookmarkManager(final IxManager ixMgr, final FrameDefinitionManager frameDefMgr, final InvocationManager invMgr, final Frame.Provider currentFrameProvider, final Action.ErrorCallback errorCallback) {
		if (ixMgr == null || invMgr == null || frameDefMgr == null || currentFrameProvider == null || errorCallback == null) {
			throw new IllegalArgumentException();
		}
		this.ixMgr = ixMgr;
		this.invMgr = invMgr;
		this.frameDefMgr = frameDefMgr;
		this.currentIxnFrameProvider = currentFrameProvider;
		this.errorCallback = errorCallback;
		this.persListener = new BookmarkPersistenceListener();
		chartBookmarkManager = new ForChartUserBookmark();
		// The index is read last because readIndex passes persListener to store.close, so that
		// field must already be set.
		readIndex();
	}

	public final ForChartUserBookmark getGraphicBookmarkManager() {
		return chartBookmarkManager;
	}

	/**
	 * The record id is taken from the writer before the bookmark is written, so the index entry
	 * points at the record being created. The entry is added only after writeTo succeeds, and
	 * persist then rewrites the index store while the bookmarks store is still open. persist logs
	 * its own failures instead of throwing, so the alert below covers failures in opening the
	 * store or writing the bookmark.
	 */
	public void addUserBookmark(final FrameUserBookmark bookmark) {
		final Persistor persistor = Platform.getInstance().getPersistor();
		final String userName = Platform.getInstance().getUserName();
		PersistenceStore store = null;
		try {
			store = persistor.openRecordStore(BOOKMARKS_STORE, userName, true);
			final PersistenceRecordWriter recordWriter = store.getRecordWriter();
			final int recId = recordWriter.getRecordId();
			bookmark.writeTo(recordWriter);
			bookmarkIndex.addElement(new IndexEntry(recId, bookmark.getName()));
			persist();
		} catch (final Exception e) {
			Log.warn("Failed to persist bookmarks", e);
			errorCallback.showAlert("Could not save bookmark: " + e.getMessage(), 2);
		} finally {
			if (store != null) {
				try {
					store.close(persListener);
				} catch (final Exception e) {
					Log.error("Failed to close store", e);
				}
			}
		}
	}

	/**
	 * Copies the names from the in-memory index in index order; no store is read here.
	 */
	public String[] getBookmarkNames() {
		final WlArrayList result = getBookmarkNameList();
		final String[] resultArr = new String[result.getSize()];
		result.toArray(resultArr);
		return resultArr;
	}

	/**
	 * The name must be one held in the index, because the lookup result is used without a null
	 * check. Errors from opening or reading the bookmarks store reach the caller, while a failure
	 * to close it is only logged.
	 */
	public Action.FrameDisplaySpec createFrameDisplaySpecFor(final String bookmarkName) throws Exception {
		final Persistor persistor = Platform.getInstance().getPersistor();
		final String userName = Platform.getInstance().getUserName();
		PersistenceStore store = null;
		try {
			final int recId = findIndexEntryForBookmark(bookmarkName).getRecordId();
			store = persistor.openRecordStore(BOOKMARKS_STORE, userName, false);
			final PersistenceRecordReader RecordReader = store.getRecordReader(recId);
			final FrameUserBookmark bookmark = FrameUserBookmark.readFrom(RecordReader);
			return bookmark.createFrameDisplaySpec(ixMgr, frameDefMgr, invMgr);
		} finally {
			if (store != null) {
				try {
					store.close(persListener);
				} catch (final Exception e) {
					Log.error("Failed to close store", e);
				}
			}
		}
	}

	/**
	 * Forwards to the chart manager, which needs the supported chart types before its first lazy
	 * load.
	 */
	public void setUiProperties(final UaUiPlatform.Properties uiProperties) {
		chartBookmarkManager.setUiProperties(uiProperties);
	}

	/**
	 * Rebuilds the in-memory index from the index store; chart bookmarks are not reloaded here.
	 */
	public void reset() {
		readIndex();
	}

	private WlArrayList getBookmarkNameList() {
		final int numBookmarks = bookmarkIndex.size();
		final WlArrayList result = new WlArrayList(numBookmarks);
		for (int i = 0; i < numBookmarks; i++) {
			final IndexEntry entry = (IndexEntry) bookmarkIndex.elementAt(i);
			result.add(entry.getName());
		}
		return result;
	}

	/**
	 * Returns the first entry whose name matches by ObjectUtil.refEquals, or null when none does;
	 * with duplicate names only the earliest entry is ever found.
	 */
	private IndexEntry findIndexEntryForBookmark(final String name) {
		IndexEntry result = null;
		final int numBookmarks = bookmarkIndex.size();
		for (int i = 0; i < numBookmarks; i++) {
			final IndexEntry entry = (IndexEntry) bookmarkIndex.elementAt(i);
			if (ObjectUtil.refEquals(name, entry.getName())) {
				result = entry;
				break;
			}
		}
		return result;
	}

	/**
	 * Each index record holds a string name and then an int record id, the order persist writes
	 * them in. A missing store leaves the index empty, and any exception is logged as no bookmarks
	 * found, keeping whichever entries were read before it.
	 */
	private void readIndex() {
		bookmarkIndex = new Vector();
		final Persistor p = Platform.getInstance().getPersistor();
		final String userName = Platform.getInstance().getUserName();
		PersistenceStore store = null;
		try {
			store = p.openRecordStore(INDEX_STORE, userName, false);
			// The store is opened without create, and a null result is treated as having no index
			// yet.
			if (store == null) {
				return;
			}
			final PersistenceStore.Iterator recIdIter = store.getRecordIdIterator();
			while (recIdIter.hasMoreIds()) {
				final PersistenceRecordReader recordReader = store.getRecordReader(recIdIter.getNextRecordId());
				final String name = recordReader.readString();
				final int recId = recordReader.readInt();
				bookmarkIndex.addElement(new IndexEntry(recId, name));
			}
		} catch (final Exception e) {
			Log.info("No bookmarks found");
		} finally {
			if (store != null) {
				try {
					store.close(persListener);
				} catch (final Exception e1) {
					Log.error("Could not close bookmarks store", e1);
				}
			}
		}
	}

	/**
	 * The in-memory entry is removed before the store is touched. If the store is null the method
	 * returns before persist, so the index store still lists the name and the next readIndex
	 * brings it back.
	 */
	public void deleteBookmark(final String bookmarkName) {
		final IndexEntry entry = findIndexEntryForBookmark(bookmarkName);
		bookmarkIndex.removeElement(entry);
		final Persistor persistor = Platform.getInstance().getPersistor();
		final String userName = Platform.getInstance().getUserName();
		PersistenceStore store = null;
		try {
			store = persistor.openRecordStore(BOOKMARKS_STORE, userName, false);
			if (store == null) {
				return;
			}
			store.deleteRecord(entry.getRecordId());
			persist();
		} catch (final Exception e) {
			errorCallback.showAlert("Could not delete bookmark: " + e.getMessage(), 2);
		} finally {
			if (store != null) {
				try {
					store.close(persListener);
				} catch (final Exception e1) {
					Log.error("***Could not close bookmarks store", e1);
				}
			}
		}
	}

	/**
	 * Rewrites the index store from scratch: the old store is deleted, with a failed delete only
	 * logged, then it is recreated and filled with one record per entry. For example, entries (4,
	 * "Home") and (7, "Orders") become two records, each a string followed by an int. An error
	 * part-way leaves the store with only the entries written so far, and it is logged rather than
	 * thrown.
	 */
	public void persist() {
		final Persistor p = Platform.getInstance().getPersistor();
		final String userName = Platform.getInstance().getUserName();
		try {
			p.deleteRecordStore(INDEX_STORE, userName);
		} catch (final Exception ex) {
			Log.warn("Could not delete bookmark record store", ex);
		}
		PersistenceStore store = null;
		try {
			store = p.openRecordStore(INDEX_STORE, userName, true);
			final int numBookmarks = bookmarkIndex.size();
			for (int i = 0; i < numBookmarks; i++) {
				final IndexEntry entry = (IndexEntry) bookmarkIndex.elementAt(i);
				final PersistenceRecordWriter recordWriter = store.getRecordWriter();
				recordWriter.writeString(entry.getName());
				recordWriter.writeInt(entry.getRecordId());
			}
		} catch (final Exception e) {
			Log.error("Failed to persist frame stack", e);
		} finally {
			if (store != null) {
				try {
					store.close(persListener);
				} catch (final Exception e1) {
					Log.error("Could not close bookmarks store", e1);
				}
			}
		}
	}

	/**
	 * The in-memory index is emptied first, whatever happens to the stores. A failed index store
	 * delete only raises an alert and continues. A failed delete of the bookmarks or chart store
	 * raises an alert and rethrows, so a failure on the bookmarks store leaves the chart store in
	 * place.
	 */
	public void deleteAll() throws Exception {
		bookmarkIndex.removeAllElements();
		final Persistor p = Platform.getInstance().getPersistor();
		final String userName = Platform.getInstance().getUserName();
		try {
			p.deleteRecordStore(INDEX_STORE, userName);
		} catch (final Exception e) {
			errorCallback.showAlert("Could not delete bookmarks index store: " + e.getMessage(), 2);
		}
		try {
			p.deleteRecordStore(BOOKMARKS_STORE, userName);
		} catch (final Exception e) {
			errorCallback.showAlert("Could not delete bookmarks store: " + e.getMessage(), 2);
			throw e;
		}
		try {
			p.deleteRecordStore(STORE_NAME__GRAPHIC_BOOKMARKS, userName);
		} catch (final Exception e) {
			errorCallback.showAlert("Could not delete graphic bookmarks store: " + e.getMessage(), 2);
			throw e;
		}
	}

	/**
	 * Deletes the same three stores as deleteAll, but delete failures never alert or throw.
	 */
	public void clear() {
		bookmarkIndex.removeAllElements();
		final String userName = Platform.getInstance().getUserName();
		deleteRecordStoreIfExists(INDEX_STORE, userName);
		deleteRecordStoreIfExists(BOOKMARKS_STORE, userName);
		deleteRecordStoreIfExists(STORE_NAME__GRAPHIC_BOOKMARKS, userName);
	}

	private void deleteRecordStoreIfExists(final String storeName, final String userName) {
		final Persistor p = Platform.getInstance().getPersistor();
		try {
			p.deleteRecordStore(storeName, userName);
		} catch (final Exception ignore) {
		}
	}

	/**
	 * Counts entries in the in-memory index, not the records in the store.
	 */
	public int getNumBookmarks() {
		return bookmarkIndex.size();
	}

	public boolean getHasFrameUserBookmarks() {
		return getNumBookmarks() > 0;
	}

	/**
	 * The validator returns null for an acceptable name and an error message otherwise. Names are
	 * checked against the index at each call, so a name added later is rejected from then on.
	 */
	public InputValidator getBookmarkNameValidator() {
		return new InputValidator() {
			@Override
			public String validate(final String input) {
				String error = null;
				if (ObjectUtil.isNullOrEmpty(input)) {
					error = "You must provide a non-empty name.";
				} else {
					if (getBookmarkNameList().containsNonNullObject(input)) {
						error = "A bookmark with the given name already exists.";
					}
				}
				return error;
			}
		};
	}

	/**
	 * A null message means the operation succeeded; any other value is logged and also shown as an
	 * alert.
	 */
	private final class BookmarkPersistenceListener implements PersistenceListener {
		@Override
		public void operationCompleted(final String errorMessage) {
			if (errorMessage != null) {
				Log.error("Failure in Persisting Bookmarks:" + errorMessage);
				errorCallback.showAlert("Could not save bookmarks: " + errorMessage, 2);
			}
		}
	}

	/**
	 * Holds chart bookmarks, at most MAX_GRAPHIC_BOOKMARKS, each keyed by task id, interaction
	 * name and frame title. The list is loaded lazily for each user name and kept oldest first by
	 * sequence number: loading sorts it and new records are appended, so index 0 is the oldest.
	 */
	public final class ForChartUserBookmark {
		private final WlArrayList chartBookmarkRecordList;
		/**
		 * One above the highest sequence number seen, so each new record sorts after every loaded
		 * one.
		 */
		private long nextSequenceNumber;
		/**
		 * The user name the list was last loaded for; a different current user triggers a reload.
		 */
		private String userNameUsedToInitBookmarkListIfAny;
		private UaUiPlatform.Properties uiPropertiesIfAny;

		public ForChartUserBookmark() {
			this.chartBookmarkRecordList = new WlArrayList(5);
			this.nextSequenceNumber = 0;
			this.userNameUsedToInitBookmarkListIfAny = null;
		}

		/**
		 * Returns null when no record matches the current frame.
		 */
		public UaChartSet getChartSetForCurrentInteractionIfAny() {
			initGraphicBookmarksIfNecessary();
			final int existingChartBookmarkIndexIfAny = getExistingChartBookmarkIndexIfAny();
			return (existingChartBookmarkIndexIfAny < 0) ? null :
					((ChartUserBookmarkRecord)chartBookmarkRecordList.get(existingChartBookmarkIndexIfAny)).getBookmark().getChartSet();
		}

		public void setUiProperties(UaUiPlatform.Properties uiProperties) {
			uiPropertiesIfAny = uiProperties;
		}

		/**
		 * Passing null removes the chart set of the current interaction. A matching record is
		 * replaced by deleting it and appending a new one, which makes it the newest; without a
		 * match, a full list evicts index 0. For example, with 50 records and no match, record 0
		 * is deleted from the store and the new one is written, then list index 0 is removed and
		 * the new record appended, leaving 50.
		 */
		public void setChartSetForCurrentInteraction(final UaChartSet chartSet) throws Exception {
			initGraphicBookmarksIfNecessary();
			final Frame frame = currentIxnFrameProvider.getFrameIfAny();
			if (frame == null) {
				throw new Exception("Unable to get current frame when setting chart set.");
			}
			final Interaction interaction = frame.getInteraction();
			if (interaction == null) {
				throw new Exception("Unable to get interaction when setting chart set.");
			}
			// Built before the match check; with a null chart set nothing is created.
			final ChartUserBookmark newBookmarkIfAny = (chartSet ==null) ?
					null :
					ChartUserBookmark.createFor(frame, interaction.getName(), invMgr, chartSet);
			final int existingChartBookmarkIndexIfAny = getExistingChartBookmarkIndexIfAny();
			if (chartSet == null && existingChartBookmarkIndexIfAny < 0) {
				return; // Nothing to do.
			}
			// Replace the existing bookmark, or evict the oldest one when the list is full.
			final int elementToRemoveIfAny =
					(existingChartBookmarkIndexIfAny >= 0) ? 
					existingChartBookmarkIndexIfAny :
					(chartBookmarkRecordList.getSize() >= MAX_GRAPHIC_BOOKMARKS) ?
							0 :
							-1;
			final Persistor persistor = Platform.getInstance().getPersistor();
			final String userName = Platform.getInstance().getUserName();
			final PersistenceStore store = persistor.openRecordStore(STORE_NAME__GRAPHIC_BOOKMARKS, userName, true);
			if (store == null) {
				throw new Exception("Could not get chart bookmark record store.");
			}
			final ChartUserBookmarkRecord newRecordIfAny;
			try {
				if (elementToRemoveIfAny >= 0) {
					final ChartUserBookmarkRecord oldRecord = (ChartUserBookmarkRecord) chartBookmarkRecordList.get(elementToRemoveIfAny);
					store.deleteRecord(oldRecord.getRecordId());
				}
				if (newBookmarkIfAny != null) {
					final PersistenceRecordWriter writer = store.getRecordWriter();
					final int newRecordId = writer.getRecordId();
					// The sequence counter advances only when a record is actually written.
					newRecordIfAny = new ChartUserBookmarkRecord(newRecordId, this.nextSequenceNumber++, newBookmarkIfAny);
					newRecordIfAny.writeTo(writer);
				} else {
					newRecordIfAny = null;
				}
			} finally {
				// The store is closed before the list is changed, so an exception from the delete
				// or the write skips the list updates below.
				store.close(persListener);
			}
			// Removal comes before the add so the removed index still refers to the old record.
			if (elementToRemoveIfAny >= 0) {
				this.chartBookmarkRecordList.remove(elementToRemoveIfAny);
			}
			if (newRecordIfAny != null) {
				this.chartBookmarkRecordList.add(newRecordIfAny);
			}
		}

		public void removeChartSetForCurrentInteraction() throws Exception {
			setChartSetForCurrentInteraction(null);
		}

		/**
		 * Returns -1 when the frame, interaction, invocation, task id, interaction name or frame
		 * title is missing. Otherwise it returns the index of the first record that matches all
		 * three keys, or -1 if none does.
		 */
		private int getExistingChartBookmarkIndexIfAny() {
			final Frame frame = currentIxnFrameProvider.getFrameIfAny();
			if (frame == null) {
				return -1;
			}
			final Interaction interaction = frame.getInteraction();
			if (interaction == null) {
				return -1;
			}
			final String frameTitle = frame.getTitle();
			final String interactionName = interaction.getName();
			final String invocationId = interaction.getInvocationId();
			final Invocation invocation = invMgr.getInvocationById(invocationId);
			if (invocation == null) {
				return -1;
			}
			final String taskId = invocation.getTaskId();
			if (taskId == null || interactionName==null || frameTitle == null) {
				return -1;
			}
			final int numBookmarks = this.chartBookmarkRecordList.getSize();
			for (int i=0;i < numBookmarks; ++i) {
				final ChartUserBookmark bookmark = ((ChartUserBookmarkRecord)this.chartBookmarkRecordList.get(i)).getBookmark();
				if (taskId.equals(bookmark.getTaskId()) &&
						interactionName.equals(bookmark.getInteractionName()) &&
						frameTitle.equals(bookmark.getFrameTitle())) {
					return i;
				}
			}
			return -1;
		}

		/**
		 * Reloads only when the current user name differs, by ObjectUtil.refEquals, from the one
		 * recorded. nextSequenceNumber ends one past the largest sequence read; for example,
		 * sequences 3, 9 and 5 give 10 and sort to 3, 5, 9. A read error keeps the records read so
		 * far, while a failure to open or close the store clears the list. In both cases the user
		 * name stays recorded, so loading is not retried until the user changes.
		 */
		private void initGraphicBookmarksIfNecessary() {
			final String userName = Platform.getInstance().getUserName();
			if (!ObjectUtil.refEquals(this.userNameUsedToInitBookmarkListIfAny, userName)) {
				this.userNameUsedToInitBookmarkListIfAny = userName;
				this.chartBookmarkRecordList.clear();
				this.nextSequenceNumber = 0;
				final UaChartType[] supportedUaChartTypes;
				// Without UI properties, an empty array of chart types is passed to the record
				// reader.
				if (uiPropertiesIfAny == null) {
					supportedUaChartTypes = new UaChartType[0];
				} else {
					supportedUaChartTypes = uiPropertiesIfAny.getSupportedChartTypes();
				}
				try {
					final PersistenceStore store = Platform.getInstance().getPersistor().openRecordStore(STORE_NAME__GRAPHIC_BOOKMARKS, userName, true);
					try {
						final PersistenceStore.Iterator recordIdIter = store.getRecordIdIterator();
						while (recordIdIter.hasMoreIds()) {
							final int recordId = recordIdIter.getNextRecordId();
							final PersistenceRecordReader reader = store.getRecordReader(recordId);
							final ChartUserBookmarkRecord record = ChartUserBookmarkRecord.readFrom(reader, supportedUaChartTypes);
							this.chartBookmarkRecordList.add(record);
							if (record.getSequenceNumber() >= this.nextSequenceNumber) {
								this.nextSequenceNumber = record.getSequenceNumber() + 1;
							}
						}
					} catch (final Exception err) {
						Log.error("Error reading chart bookmark.", err);
					} finally {
						store.close(persListener);
					}
				} catch (final Exception e) {
					Log.error("Unable to read chart bookmark store.");
					this.chartBookmarkRecordList.clear();
					this.nextSequenceNumber = 0;
					return;
				}
				// Keep the records ordered oldest first by sequence number.
				final ChartUserBookmarkRecord[] records = (ChartUserBookmarkRecord[])this.chartBookmarkRecordList.toArray(
						new ChartUserBookmarkRecord[this.chartBookmarkRecordList.getSize()]);
				J2meCollectionUtils.sort(records);
				this.chartBookmarkRecordList.clear();
				this.chartBookmarkRecordList.addAll(records);
			}
		}
	}

	/**
	 * Wraps a chart bookmark with its store record id and a sequence number that gives its age;
	 * J2meCollectionUtils.sort orders records through compareTo.
	 */
	private static final class ChartUserBookmarkRecord implements J2meCollectionUtils.J2meComparable {
		private final int recordId;
		private final long sequenceNumber;
		private final ChartUserBookmark bookmark;

		ChartUserBookmarkRecord(final int recordId, final long sequenceNumber, ChartUserBookmark bookmark) {
			if (bookmark == null) {
				throw new IllegalArgumentException();
			}
			this.recordId = recordId;
			this.sequenceNumber = sequenceNumber;
			this.bookmark = bookmark;
		}

		public int getRecordId() {
			return recordId;
		}

		public long getSequenceNumber() {
			return sequenceNumber;
		}

		public ChartUserBookmark getBookmark() {
			return bookmark;
		}

		/**
		 * Writes an int id, a long sequence, the bookmark and a trailing boolean that is always
		 * false; readFrom reads the boolean and discards it, so the two methods must change
		 * together.
		 */
		public void writeTo(PersistenceRecordWriter writer) throws Exception {
			writer.writeInt(this.recordId);
			writer.writeLong(this.sequenceNumber);
			this.bookmark.writeTo(writer);
			writer.writeBoolean(false);
		}

		@Override
		public int compareTo(Object o) {
			ChartUserBookmarkRecord other = (ChartUserBookmarkRecord) o;
			// Only the sign of the difference is used: sequence 12 against 5 gives 1, and 5
			// against 12 gives -1.
			final long diff = (this.sequenceNumber - other.sequenceNumber);
			return (diff == 0) ? 0 : (diff > 0) ? 1 : -1;
		}

		public static ChartUserBookmarkRecord readFrom(final PersistenceRecordReader reader,
				UaChartType[] supportedUaChartTypes) throws Exception {
			final int recordId = reader.readInt();
			final long sequenceNumber = reader.readLong();
			final ChartUserBookmark bookmark = ChartUserBookmark.readFrom(reader, supportedUaChartTypes);
			reader.readBoolean();
			return new ChartUserBookmarkRecord(recordId, sequenceNumber, bookmark);
		}

	}

	/**
	 * Limit on chart bookmarks per user; once it is reached, the next save with no match evicts
	 * the oldest record.
	 */
	private static final int MAX_GRAPHIC_BOOKMARKS = 50;

	/**
	 * Pairs a bookmark name with the id of its record in the bookmarks store; it is kept in memory
	 * and mirrored in the index store.
	 */
	private static final class IndexEntry {
		private final int recordId;
		private final String bookmarkName;

		public IndexEntry(final int recordId, final String bookmarkName) {
			this.recordId = recordId;
			this.bookmarkName = bookmarkName;
		}

		public final int getRecordId() {
			return recordId;
		}

		public final String getName() {
			return bookmarkName;
		}
	}

}
