/*
 * Fills a frame with one table widget for bookmarks, driven by a spec object that supplies the
 * model's table model and a fixed label and marks the table editable. The same spec also acts as
 * the action provider for the whole table and for its rows. Every action offered comes from the
 * bookmark model's context menu; the spec contributes no static actions.
 */
package com.raltelin.up.ua.common.frame.widget;

import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.bookmark.BookmarksUiModel;
import com.raltelin.up.ua.common.frame.UaUiPlatformFrame;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.widget.NativeActionCallback;
import com.raltelin.up.ua.common.widget.hl.TableUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.UaHlWidget;
import com.raltelin.up.ua.common.widget.table.UaTableModel;

public final class BookmarksWidgetFrameBuilder {
	public static void populateFrame (BookmarksUiModel uiModel, Toolkit toolkit, UaUiPlatformFrame frame) {
		final TableUaHlWidget tableWidget = toolkit.createTable (new BookmarksTableSpec (uiModel));
		frame.getContainer().addWidget (tableWidget);
	}
		
		
		
	//////////////////////////////////////////////////////////////////////////////
	//
	// Nested Type: BookmarksTableSpec
	//
	//////////////////////////////////////////////////////////////////////////////

	private static final class BookmarksTableSpec implements Toolkit.TableWidgetSpec, NativeActionCallback
	{
		private final BookmarksUiModel uiModel;
		
		
		public BookmarksTableSpec (BookmarksUiModel uiModel)
		{
			this.uiModel = uiModel;
		}
		
		
		public final UaTableModel getTableModel()
		{
			return uiModel.getTableModel();
		}
		
		public final Action[] getStaticActions()
		{
			return new Action[0];
		}
		

		public final NativeActionCallback getContextActionProvider()
		{
			// The same object answers for both context and row actions, so both menus are built by
			// addActionsToList below.
			return this;
		}
		
		
		public final NativeActionCallback getActionProviderForRows()
		{
			return this;
		}
		

		public final boolean getIsEditable()
		{
			return true;
		}
		

		public String getLabel()
		{
			return "Select Bookmark"; //$NON-NLS-1$
		}

		
	// NativeActionCallback methods
		
		public final void addActionsToList (UaMenuActionList actionList,
		                                    UaHlWidget descendantWithFocus)
		{
			// Row and table menus both receive the model's context menu as is, whatever descendant
			// has focus.
			actionList.append (uiModel.getContextMenuIfAny());
		}
		
		
		public final boolean executeDefaultAction()
		{
			return true;
		}
		
		
		public final boolean getHasActions()
		{
			// Whether actions exist is asked of the model rather than worked out from the menu.
			return uiModel.getHasActions();
		}


		public final boolean handleBackGesture()
		{
			return false;
		}
	}
}
