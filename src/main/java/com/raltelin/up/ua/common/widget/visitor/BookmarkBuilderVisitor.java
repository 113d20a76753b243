package com.raltelin.up.ua.common.widget.visitor;

import com.raltelin.up.ua.common.mdd.MddNodeBookmark;
import com.raltelin.up.ua.common.widget.parser.MddWidgetController;
import com.raltelin.up.ua.common.widget.parser.WidgetAdapter;
import com.raltelin.util.j2me.collections.WlArrayList;

/**
 * Collects the bookmarks of a frame's MDD widgets (their current table configuration), in the
 * order the widgets are visited.
 */
public final class BookmarkBuilderVisitor extends AbstractUniformWidgetVisitor {
	private final WlArrayList mddBookmarks;

	public BookmarkBuilderVisitor(int initialCapacity) {
		mddBookmarks = new WlArrayList(initialCapacity);
	}

	public WlArrayList getMddBookmarks() {
		return mddBookmarks;
	}

	public void visitMdd(final MddWidgetController widget) {
		final MddNodeBookmark bookmarkIfAny = widget.createBookmarkIfPossible();
		if (bookmarkIfAny != null) {
			mddBookmarks.add(bookmarkIfAny);
		}
	}

	protected boolean performOperation(final WidgetAdapter widget) {
		return false;
	}
}
