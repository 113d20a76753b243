/*
 * Captures a frame's field-path parameters and the MddNodeBookmark entries collected by visiting
 * its widget tree, next to the name, frame title, task id and interaction name kept by the base
 * class. createFor builds a bookmark from a live frame. writeUserBookmarkSubtypePropsTo and
 * readFrom save and restore it. createFrameDisplaySpec turns the stored data back into a spec for
 * showing the frame. readFrom must consume fields in the order they are written: the base strings,
 * then params, then a count followed by that many MddNodeBookmark entries.
 */
package com.raltelin.up.ua.common.bookmark;

import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.frame.Frame;
import com.raltelin.up.ua.common.frame.FrameDefinitionManager;
import com.raltelin.up.ua.common.frame.FrameSet;
import com.raltelin.up.ua.common.interaction.Interaction;
import com.raltelin.up.ua.common.interaction.IxManager;
import com.raltelin.up.ua.common.interaction.data.FieldPathParams;
import com.raltelin.up.ua.common.invocation.InvocationManager;
import com.raltelin.up.ua.common.mdd.MddNodeBookmark;
import com.raltelin.up.ua.common.platform.persistence.PersistenceRecordReader;
import com.raltelin.up.ua.common.platform.persistence.PersistenceRecordWriter;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.widget.parser.FrameWidgetAdapter;
import com.raltelin.up.ua.common.widget.visitor.BookmarkBuilderVisitor;
import com.raltelin.util.j2me.collections.WlArrayList;

/**
 * A {@link UserBookmark} for a {@link Frame} of a typical/standard Interaction.
 */
public final class FrameUserBookmark extends UserBookmark {



	/**
	 * Saved and restored as it is, and passed unchanged into the display spec.
	 */
	private final FieldPathParams params;

	/**
	 * Holds MddNodeBookmark elements; the save loop casts each one, so an element of another type
	 * fails with ClassCastException.
	 */
	private final WlArrayList mddBookmarkList;



	/**
	 * @param superclassProps Must not be <code>null</code>.
	 * @param params Must not be <code>null</code>.
	 * @param mddBookmarkList Must not be <code>null</code>. May be empty.
	 */
	private FrameUserBookmark(Initializer superclassProps, FieldPathParams params, WlArrayList mddBookmarkList) {
		// The base fields come from an Initializer and are copied by UserBookmark's copy
		// constructor.
		super(superclassProps);

		if (params == null || mddBookmarkList == null) {
			throw new IllegalArgumentException();
		}

		this.params = params;
		this.mddBookmarkList = mddBookmarkList;
	}

	/**
	 * @param frame Must not be <code>null</code>.
	 */
	public static FrameUserBookmark createFor(Frame frame, String name, InvocationManager invMgr) {
		// The base fields, the params and the collected MDD bookmarks all come from the same
		// frame.
		final FieldPathParams params = frame.getFieldPathParams();

		FrameWidgetAdapter frameCtrl;
		final BookmarkBuilderVisitor builder;

		builder = new BookmarkBuilderVisitor(3);

		frameCtrl = frame.getFrameAdapter();
		// The visit must finish before builder.getMddBookmarks is read below.
		frameCtrl.accept(builder);

		return new FrameUserBookmark(
			Initializer.createFor(frame, name, invMgr),
			params,
			builder.getMddBookmarks()
		);
	}

	public WlArrayList getMddBookmarks() {
		return mddBookmarkList;
	}

	/**
	 * @param ixMgr Must not be <code>null</code>.
	 * @param frameDefMgr Must not be <code>null</code>.
	 */
	public Action.FrameDisplaySpec createFrameDisplaySpec(IxManager ixMgr, FrameDefinitionManager frameDefMgr, InvocationManager invMgr) throws Exception {

		// Picks the interaction whose invocation has this bookmark's task id. With no match no
		// spec can be built, so it logs a warning and throws RuntimeException.
		final Interaction ix = findInteractionIfAny(ixMgr, invMgr);

		if (ix == null) {
			Log.warn("Could not locate bookmark.");
			throw new RuntimeException("Could not find interaction");
		}
		final FrameSet frameSet = frameDefMgr.getFrameSetFor(ix);

		// The frame type id is looked up by the stored frame title within the found interaction's
		// frame set.
		final String frameTypeId = frameSet.getFrameIdForTitle(getFrameTitle());

		// The spec carries the frame type id, the found interaction, the saved params and this
		// bookmark itself.
		return new Action.FrameDisplaySpec(
				frameTypeId, null,
				ix,
				params,
				false,
				2,
				this
		);
	}

	/**
	 * @param recordWriter Must not be <code>null</code>.
	 */
	public void writeUserBookmarkSubtypePropsTo(PersistenceRecordWriter recordWriter) throws Exception {
		// Layout after the base strings: params, then an int count, then each entry; readFrom
		// reads the same order.
		params.writeTo(recordWriter);

		// The count comes first so readFrom knows how many entries follow; an empty list writes
		// just 0.
		recordWriter.writeInt(mddBookmarkList.getSize());
		for (int i = 0; i < mddBookmarkList.getSize(); i++) {
			((MddNodeBookmark) mddBookmarkList.get(i)).writeTo(recordWriter);
		}
	}

	/**
	 * @param recordReader Must not be <code>null</code>.
	 */
	public static FrameUserBookmark readFrom(PersistenceRecordReader recordReader) throws Exception {
		FieldPathParams params;
		final int numMdd;
		final WlArrayList mddBookmarkList;
		MddNodeBookmark bookmarkIfAny;

		Initializer superclassProps;

		// The base strings come first, matching UserBookmark.writeTo.
		superclassProps = Initializer.readFrom(recordReader);

		params = FieldPathParams.readFrom(recordReader);

		mddBookmarkList = new WlArrayList(3);
		numMdd = recordReader.readInt();
		// Null results are dropped, so the list can end up shorter than numMdd; for example, a
		// count of 4 with one unreadable entry gives a list of 3.
		for (int i = 0; i < numMdd; i++) {
			bookmarkIfAny = MddNodeBookmark.readBookmarkIfAnyFrom(recordReader);

			// unreadable entries are skipped
			if (bookmarkIfAny != null) {
				mddBookmarkList.add(bookmarkIfAny);
			}
		}

		return new FrameUserBookmark(superclassProps, params, mddBookmarkList);
	}

}	// class FrameUserBookmark
