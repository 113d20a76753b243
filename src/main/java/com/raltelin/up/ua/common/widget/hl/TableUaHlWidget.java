/*
 * Shows a table from a UaTableModel as a labeled widget with a header strip over a vertically
 * scrollable row area, both inside a rounded light container built when the widget goes on screen.
 * The model calls back through UaTableModelViewImpl, which updates the label, refreshes or re-lays
 * out the on-screen component when one exists, and fires value-changed events. Header and row
 * containers scroll horizontally as a pair: each side stores the x it asked the other for in
 * autoScrollXIfAny, so the echoed scroll callback is not sent back again. Pointer and key input
 * highlight rows and pass selection to the model, while header taps sort a column or swap its data
 * source. Table and header theme attrs are fetched lazily and refreshed for the current nesting
 * level on every table layout.
 */
package com.raltelin.up.ua.common.widget.hl;

import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.platform.llui.UaGraphicsContext;
import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.util.geometry.Rect;
import com.raltelin.up.ua.common.widget.NativeActionCallback;
import com.raltelin.up.ua.common.widget.ll.ContainerUaLlWidget;
import com.raltelin.up.ua.common.widget.ml.ContainerUaMlWidget;
import com.raltelin.up.ua.common.widget.ml.EnumUaMlWidget;
import com.raltelin.up.ua.common.widget.ml.HwCanvasUaMlWidget;
import com.raltelin.up.ua.common.widget.ml.HwContainerUaMlWidget;
import com.raltelin.up.ua.common.widget.ml.LwUaMlWidget;
import com.raltelin.up.ua.common.widget.ml.UaMlInputUtils;
import com.raltelin.up.ua.common.widget.ml.UaMlWidget;
import com.raltelin.up.ua.common.widget.table.UaTableColLayout;
import com.raltelin.up.ua.common.widget.table.UaTableColLayoutConstraintSet;
import com.raltelin.up.ua.common.widget.table.UaTableModel;
import com.raltelin.up.ua.common.widget.table.UaTableRowRenderer;
import com.raltelin.up.ua.common.widget.theme.UaMultiLineText;
import com.raltelin.up.ua.common.widget.theme.UaTheme;
import com.raltelin.up.ua.common.widget.theme.UaThemeAttrs;
import com.raltelin.up.uam.data.UaFormattedValue;

/**
 *  A UaHlWidget which contains a set of predefined rows which may be "selected" by the user.
 * 
 */
public final class TableUaHlWidget extends LeafLabeledUaHlWidget {

	/**
	 * A ButtonWidgetSpec which knows the Action to execute when the button is tapped.
	 */
	static final class ActionButtonSpec implements Toolkit.ButtonWidgetSpec {
		/**
		 * Required; the constructor rejects null, so getLabel and the callback's default action
		 * can call it without further checks.
		 */
		private final Action action;
		private final NativeActionCallback actionProvider;
		
		public ActionButtonSpec(Action buttonAction) {
			if (buttonAction == null) {
				throw new IllegalArgumentException();
			}
			this.action = buttonAction;
			// The callback exposes only the button's single action: the default action runs it and
			// returns false, no menu actions are added, getHasActions is false and back gestures
			// are not consumed.
			this.actionProvider = new NativeActionCallback() {
				public boolean executeDefaultAction() {
					action.execute();	// button has a single action
					return false;
				}
				public void addActionsToList(UaMenuActionList actionList, UaHlWidget hlWidgetIfOnScreen) { 	/* nop -- no actions beyond button's single action */  }
				public boolean getHasActions() { return false; }
				public boolean handleBackGesture() { return false; }
			};
		}
		public String getLabel() { return action.getLabel(); }
		public NativeActionCallback getContextActionProvider() { return actionProvider; }
		public boolean getIsEditable() { return false; }
		public Action getButtonAction() { return action; }
	}
	
	/**
	 * Fixed row height: font height plus vertical padding above and below, e.g. a 16-pixel font
	 * with padding 4 gives 24. Pointer hit testing, painting, invalidation and scrolling all map y
	 * to a row index by dividing by this value.
	 */
	private int getThemeRowHeight() {
		return getThemeFont().getHeight() + (getTableThemeAttrs().getVerticalPadding() * 2);
	}
	
	/**
	 * Same font the headers paint with, so measurements match the rows.
	 */
	private UaLlUiPlatform.Font getThemeFont() {
		return getTableThemeAttrs().getFontAttrs().getFont();
	}
		
	/**
	 *  Column layout constraints derived from the current theme attrs and the on-screen table width.
	 */
	private final class TableColLayoutConstraintSetImpl implements UaTableColLayoutConstraintSet {

        /**
         * Row width is the on-screen layout width less the row inner margin on both sides, clamped
         * at zero; e.g. layout width 300 and margin 8 give 284. While the table is off screen it
         * is 0.
         */
        public int getRowWidth() { 
            int columnPadding = UaTableRowRenderer.getRowInnerMargin(getTableThemeAttrs());
            return onScreenComponentIfAny == null ? 0 : Math.max(0, onScreenComponentIfAny.getLayoutWidth() - columnPadding * 2); 
        }
        /**
         * Column separation and text widths go to the current theme attrs, so column layout
         * follows the fonts of the nesting level found at the latest table layout.
         */
        public int getColumnSeparation() { return getTableThemeAttrs().getColumnPadding(); }
        public int getCellTextWidth(String txt, boolean textIsToBeEmphasized) { return getTableThemeAttrs().getCellValueTextWidth(txt, textIsToBeEmphasized); }
        public int getColumnHeaderTextWidth(String txt) { return getTableHeaderThemeAttrs().getFontAttrs().getFont().getTextWidth(txt); }
    }

	/**
	 * Model-to-widget callbacks. Each one that touches on-screen parts checks
	 * onScreenComponentIfAny first, so model changes while off screen only update the label and
	 * fire value events.
	 */
	private final class UaTableModelViewImpl implements UaTableModel.View {
		public UaTableColLayoutConstraintSet getTableColLayoutConstraintSet() {
			return layoutConstaintSet;
		}

		/**
		 * Overflow columns are laid out only when the platform reports horizontal scrolling, a
		 * flag read once in the widget constructor.
		 */
		public boolean getShouldLayoutOverflowColumns() {
			return allowHorizontalScrolling;
		}

		/**
		 * The label is refreshed even while off screen, so it is current when the table is next
		 * shown.
		 */
		public void dataChanged() {
			setLabel(model.getTableLabel());
			if (onScreenComponentIfAny != null) {		
				onScreenComponentIfAny.dataUpdated();
			}
		}

		/**
		 * The selected row counts as focused only when the model reports an index of 0 or more;
		 * switching that flag on scrolls the row into view. The value-changed event fires whether
		 * or not the table is on screen.
		 */
		public void selectedRowChanged() {
			int selectedRowIfAny = model.getSelectedRowIfAny();
			if (onScreenComponentIfAny != null) {
				onScreenComponentIfAny.getRows().selectedRowChanged();
				onScreenComponentIfAny.getRows().setSelectedRowIfAnyHasFocus(selectedRowIfAny >= 0);
			}			
			fireValueChangedEvent();
		}

		/**
		 * Column layout changes are handled like data changes: header and rows refresh and the
		 * preferred-height cache is reset.
		 */
		public void colLayoutChanged() {
			if (onScreenComponentIfAny != null) {
				onScreenComponentIfAny.colLayoutChanged();
			}
		}
	}
    
	/**
	 * Widget tree shown while the table is on screen: the label area, a light container with a
	 * painted background, the header frame on top and the rows below it. Preferred height is
	 * cached per width and reset whenever data, columns, sorting or the expanded selection change.
	 */
	final class TableOnScreenComponent extends LeafLabeledUaHlWidget.LeafLabeledOnScreenComponent {
		private final Rows rows;
		private final HeaderFrame headerFrame;

		/**
		 * Width the cached preferredHeight belongs to; setting it to 0 marks the cache stale,
		 * since a real layout width is positive.
		 */
		private int preferredHeightCalculatedForWidth = 0;
		private int preferredHeight = 0;
		private boolean hasFocus = false;
		/**
		 * Top of the table value view below the label text, set by tableLayoutLeafValue and used
		 * to make scroll positions relative to the table.
		 */
		private int valueViewY;
        private final ContainerUaMlWidget parentContainer;
		private final ContainerUaMlWidget tableContainer;
		/**
		 * Last table width applied; a change is what tells the model its layout constraints may
		 * have changed.
		 */
		private int layoutWidth;
		
		/**
		 * The final dataUpdated runs only after both header frame and rows exist, because it
		 * refreshes both and resets the size cache in one pass.
		 */
		public TableOnScreenComponent(ContainerUaMlWidget parentAfterTaskIcons) {		    
			super(parentAfterTaskIcons, null);
			
			UaMlWidget labelAreaWidget = getMlWidget();
			
			// With related tasks enabled, the label area takes focus and selection itself and
			// paints the label highlight through the label renderer.
			if (relatedTasksRenderer.getIsEnabled()) {
				labelAreaWidget.setOnFocusOrSelectionHandler(new FocusAndSelectionHandler(null));
				labelAreaWidget.setPainter(new FocusRenderer()); 
			} 
			
			this.parentContainer = getWidgetContainer();
			this.tableContainer = parentContainer.addLwContainerWidget();
			
			tableContainer.setPainter(new BackgroundRenderer());
			setRelatedTaskSelectionHandler(new TableDownUpHandler());

		    // Rows and header both live in tableContainer; the header is framed at its top and the
		    // rows just below it in setFrame.
		    this.rows = new Rows(tableContainer);
		    this.headerFrame = new HeaderFrame(tableContainer);
		    dataUpdated();

		}		
			
		/**
		 * Fills a rounded rectangle inset one pixel on each side; the radius is shifted left once
		 * to double it, e.g. corner radius 6 passes 12.
		 */
		private final class BackgroundRenderer implements UaLlUiPlatform.Painter {
			public void paint(UaGraphicsContext g, int offscreenX, int offscreenY, int offscreenWidth, int offscreenHeight) {
			    int width = g.getWidth();
			    int height = g.getHeight();
			    
			    int roundRectRadius = themeAttrs.getCornerRadius();
			    	
			    g.setColor(0xFFFFFFFF);
			    g.fillRoundRect(1, 1, width-2, height-2, roundRectRadius << 1, roundRectRadius << 1);
			}
		}
		/**
		 * Draws the container border at the border widget's origin with the current size of the
		 * row area, and draws nothing while the widget is not visible.
		 */
		private final class BorderShadowRenderer implements UaLlUiPlatform.Painter {
			public void paint(UaGraphicsContext g, int offscreenX, int offscreenY, int offscreenWidth, int offscreenHeight) {
			    if (TableUaHlWidget.this.getIsVisible()) {
					int x = 0, y = 0;
			    	int width = rows.getWidth();
			    	int height = rows.getHeight();
					getUaTheme().getRenderer().drawRoundRectContainerBorder(g, x, y, width, height, true);
	            }
			}
		}

		private final class FocusRenderer implements UaLlUiPlatform.Painter {
			public void paint(UaGraphicsContext g, int offscreenX, int offscreenY, int offscreenWidth, int offscreenHeight) {			
				getLabelHlRenderer().paint(g, offscreenX, offscreenY, offscreenWidth, offscreenHeight);
			}
		}

		/**
		 * Nothing to do here; the table's own layout happens in tableLayoutLeafValue.
		 */
		protected void layoutMlWidgetsIfAny(int displayWidth, int xInTaskIcons, int yInTaskIcons, int taskIconsWidth) {}
        
        /**
         * Places the table below the labels and the task icons at the top right, returning half
         * the height the icons exceed the last label line by. E.g. controls 30 high and a last
         * line of 20 give iconHeight 30, so it returns 5 and the icons sit at the top height
         * margin.
         */
        int tableLayoutLeafValue(LabelLayout layout) {
        	// laying out a table involves sizing the table itself and also refreshing the theme attrs for the current nesting level
        	int nestingLevel = getNestingLevelInRoundContainers();
  			// Overwrites the lazily cached attrs, so a change of nesting level takes effect at the
  			// next layout.
  			headerThemeAttrsIfAny = themeAttrs.getForTableHeader(nestingLevel);
  			tableThemeAttrsIfAny = themeAttrs.getForTable(nestingLevel);
  			
            int x = themeAttrs.getWidthMargin();
            int tableY = themeAttrs.getHeightMargin();
            
            // push the table down so it's below the labels
            int lastLabelHeight = layout.getTotalHeight();
            // The separator gap is added only when there is label text above the table.
            boolean usePadAboveTable = lastLabelHeight > 0;           
            int tableYPaddingAboveTable = usePadAboveTable ? getTableThemeAttrs().getLabelTableSeparatorHeight() : 0;
            // E.g. height margin 4, labels 40 high and separator 6 put the table at y 50.
            valueViewY = tableY + lastLabelHeight + tableYPaddingAboveTable;
            
            // E.g. an allocated width of 320 with margin 10 leaves 300 for the table.
            int tableWidth = layout.getAllocatedWidth() - x * 2;
            // Notifying only on a real width change keeps the model from recomputing column layout
            // on every layout pass.
            if (layoutWidth != tableWidth) {
                layoutWidth = tableWidth;
                model.viewTableLayoutConstraintsMayHaveChanged();
            }
            // The table fills the component from valueViewY down to the bottom margin.
            setFrame(x, valueViewY, tableWidth, getHeight() - valueViewY - tableY);
            
            int lastLabelHeightOfLastLineOfText = layout.getHeightOfLastLineOfText();
            int iconHeight = Math.max(layout.getControlsHeight(), lastLabelHeightOfLastLineOfText);
            
            // Integer division: a 7-pixel difference gives 3.
            int textToTableSeparatorHeight = (iconHeight - lastLabelHeightOfLastLineOfText) / 2;
            int taskIconY = tableY + (iconHeight - layout.getControlsHeight()) / 2;
            // Icons are right-aligned at the full allocated width, not the table width.
            setTaskIconBounds(layout.getAllocatedWidth() - layout.getControlsWidth(), taskIconY, layout.getControlsWidth(), layout.getControlsHeight());
            return textToTableSeparatorHeight;
        }
        
        /**
         * E.g. avail 320 with margin 10 gives 300; any result at or below zero becomes 0.
         */
        protected int getPreferredWidthOfValueView(LabelLayout layout, int availWidth) {
            // values take the available width less the side margins
            int valueViewWidth = availWidth - (themeAttrs.getWidthMargin() << 1);
            if (valueViewWidth <= 0) {
                valueViewWidth = 0;
            }
            return valueViewWidth;
        }
        /**
         * Height is the cached preferred table height capped by what remains under the labels and
         * separator; e.g. avail 200, labels 40 and separator 6 cap it at 154, so a preferred 180
         * becomes 154. A zero width yields height 0 without measuring.
         */
        protected void getPreferredSizeOfValueView(Rect.Dimensions dimensions, LabelLayout layout, int availWidth, int availHeight) {
            int valueWidth = getPreferredWidthOfValueView(layout, availWidth);
            dimensions.setWidth(valueWidth);
            
            if (valueWidth <= 0) {   
                dimensions.setHeight(0);
            } else {
                // pad above the table only when there is label text
                boolean usePadAboveTable = layout.getTotalHeight() > 0;

                // the table height may not exceed the available height
                int bufferInAvailableHeightForControls = usePadAboveTable ? getTableThemeAttrs().getLabelTableSeparatorHeight() : 0;
                int maxTableHeight = availHeight - layout.getTotalHeight() - bufferInAvailableHeightForControls;

                int computedHeight = getPreferredHeight(valueWidth);
                int valueHeight = Math.min(computedHeight, maxTableHeight);
                dimensions.setHeight(valueHeight);
            }
        }
        /**
         * Passes the separator height as the reserved buffer unconditionally, whereas
         * getPreferredSizeOfValueView reserves it only when there is label text.
         */
        protected int getPreferredHeight(LabelLayout layout, int availWidth, int availHeight) {
        	int bufferInAvailableHeightForControls = getTableThemeAttrs().getLabelTableSeparatorHeight();
            return getPreferredHeight(layout, availWidth, availHeight, bufferInAvailableHeightForControls);
        }
        /**
         * Passes valueViewY so the base class can offset positions by the table's top.
         */
        protected int[] getScrollPostionsIfAny(int viewPortHeight) {
			return getScrollPostionsIfAny(viewPortHeight, valueViewY, viewPortHeight);
        }

        /*OVERRIDE */protected void setHasFocus(boolean hasFocus) {
        	// Read by selectRow to decide whether focus must be acquired first.
        	this.hasFocus = hasFocus;
        }        
        /*OVERRIDE */protected void requestFocus() {
        	// nop -- focus is handled by the rows and headers
        }
        /*OVERRIDE */protected void setOffScreenImpl() {
        	// Clearing the reference turns the model callbacks' on-screen work into no-ops until
        	// setOnScreen builds a new component.
        	onScreenComponentIfAny = null;
        }
        /*OVERRIDE */void accept(LeafLabeledUaHlWidget.LeafLabeledOnScreenComponentVisitor visitor) {
        	visitor.visit(this);
        }
		private HeaderFrame getHeader() {
			return headerFrame;
		}
		private Rows getRows() {
			return rows;
		}
		/**
		 * Cache keyed by width; the total is header height plus rows height at that width. A
		 * request for width 0 always recomputes, since 0 is the stale marker.
		 */
		private int getPreferredHeight(int width) {
			if (preferredHeightCalculatedForWidth == width) {
				return preferredHeight;
			}
			else {
				preferredHeight = headerFrame.getPreferredHeight(width) + rows.getPreferredHeight(width);
				preferredHeightCalculatedForWidth = width;
				return preferredHeight;
			}
		}

		/**
		 * Refreshes header then rows, invalidates the size cache and asks for a new layout pass.
		 */
		private void dataUpdated() {
			headerFrame.dataUpdated();
			rows.dataUpdated();
			preferredHeightCalculatedForWidth = 0;
		    preferredSizeChanged();
		}

		private void colLayoutChanged() {
			headerFrame.dataUpdated();
			rows.dataUpdated();
			preferredHeightCalculatedForWidth = 0;
		    preferredSizeChanged();
		}
		/**
		 * The header gets its preferred height at this width and the rows take the rest; e.g.
		 * height 200 and header 30 put rows at y 30 with height 170.
		 */
		private void setFrame(int x, int y, int width, int height) {
			int headerHeight = headerFrame.getPreferredHeight(width);

			tableContainer.setFrame(x, y, width, height);
			headerFrame.setSize(width, headerHeight);
			rows.setFrame(0, headerHeight, width, height - headerHeight);
		}
		private int getNumRows() {
			return rows.getNumRows();
		}
		/**
		 * Only records the focus row index; nothing is repainted here.
		 */
		private void requestFocusRow(int row) {
			rows.requestFocusRow(row);
		}
		private int getNumCols() {
			return headerFrame.getNumCols();
		}
		private void requestFocusCol(int col) {
			headerFrame.requestFocusCol(col);
		}		
		private int getLayoutWidth() {
			return layoutWidth;
		}		
	    
	    /**
	     * Key select does nothing; pointer select opens the root container's context menu when a
	     * root is reachable.
	     */
	    private final class TableDownUpHandler extends RelatedTasksSelectionHandler {
			public void onKeySelect() {
			}
			public void onPointerSelect() {
				PossiblyScrollingContainerUaHlWidget.RootContainer rootIfAny = AbstractUaHlWidget.getRootIfAnyFromParentContainer(TableUaHlWidget.this);
				if (rootIfAny != null) {
					rootIfAny.showContextMenu(null);
				}
			}
		}
	    
	    /**
	     * Row area: a vertically scrollable hw container holding one lw canvas painted row by row,
	     * plus a border canvas with the same frame. Highlight, down and focus indices use -1 for
	     * none.
	     */
	    final class Rows implements ContainerUaLlWidget.ScrollListener, UaMlInputUtils.PointerInputListener {
			
			private final HwContainerUaMlWidget rowContentContainer;
			private final LwUaMlWidget rowContent;
			private final HwCanvasUaMlWidget borderWidget;
			
			private final UaTableRowRenderer tableRowRenderer;
			/**
			 * highlightRowIfAny is the painted highlight, downRowIfAny the row a pointer gesture
			 * started on, focusRowIfAny the row key focus and selection act on.
			 */
			private int highlightRowIfAny = -1;
			private int downRowIfAny = -1;
			private int focusRowIfAny = -1;

			/**
			 * Height of the expanded selected row, valid only while isSelectedRowHeightStale is
			 * false.
			 */
			private int lastSelectedRowHeight;
			private boolean isSelectedRowHeightStale = true;
			/**
			 * Full width of all columns and padding, set by layoutRows; row fills and row
			 * invalidations span this width.
			 */
			private int contentWidth = 0;
			private boolean selectedRowIfAnyHasFocus = false;
			/**
			 * Scroll x this side last pushed, consumed by the next onScroll so an echo is not sent
			 * back to the header.
			 */
			private Integer autoScrollXIfAny;
			private final int fillColor;
			private final int focusColor;

			private Rows(ContainerUaMlWidget parent) {
				int notchRadius = TableUaHlWidget.this.themeAttrs.getCornerRadius();
				final boolean isRowContainer = true;
				// Clip is rounded one pixel beyond the corner radius at the sides and bottom and
				// square at the top, where the header sits.
				rowContentContainer = parent.addHwContainerWidget(getLabelOrEmptyString(), getNestingLevel(), isRowContainer);
				int roundRadiusSides = notchRadius + 1;
				int roundRadiusBottom = notchRadius + 1;
				rowContentContainer.setRoundedContentClip(0, 0, roundRadiusSides, roundRadiusBottom);

	    		rowContent = rowContentContainer.addLwCanvasWidget();
	    		rowContent.setPainter(new RowContentPainter()); 
	    		
				// Added to the table container rather than the scrolling row container, with a
				// frame matching the rows.
				this.borderWidget = parent.addHwCanvasWidget();
				borderWidget.setPainter(new BorderShadowRenderer());
				
				this.tableRowRenderer = new UaTableRowRenderer(model, tableAttrsProvider);
		    	
				rowContentContainer.setScrollListener(this);
	    		rowContentContainer.setIsVerticallyScrollable(true);    	
		    	
	    		// Entering focus highlights the last focus row or row 0. Leaving focus calls
	    		// unhighlightRow, which resets focusRowIfAny to -1, so the next entry starts again
	    		// at row 0.
	    		rowContentContainer.setOnFocusOrSelectionHandler(new UaMlInputUtils.FocusAndSelectionHandler() {
	    			public boolean acceptsFocus() {
	    				return true;
	    			}
	    			public void onFocus(boolean hasFocus, boolean isNavDown) {
	    				if (hasFocus) {
	    					// start from the top row when focus enters the rows
	    					highlightRow(focusRowIfAny >= 0 ? focusRowIfAny : 0);
	    				}
	    				else {
	    					unhighlightRow(focusRowIfAny);
	    				}
	    			}
	    			public void onSelection() {
	    				if (focusRowIfAny >= 0) {
	    					selectRow(focusRowIfAny);
	    				}
	    			}
	    			public int[] getScrollPostionsIfAny(int viewPortHeight) {
	    				return TableOnScreenComponent.this.getScrollPostionsIfAny(viewPortHeight);
	    			}
	    			public int navigateHorizontally(int amount) {
	    				return amount;
	    			}
	    		});
	    		rowContent.setPointerHandler(this);		    		
		    	
		        // Fill and focus colours are read once here for the nesting level at construction.
		        UaThemeAttrs.ForContainer rowAttrs = themeAttrs.getForNestedContainer(getNestingLevelInRoundContainers());
				fillColor = rowAttrs.getFillColor();
				focusColor = rowAttrs.getFocusColor();
			}

			/**
			 * An empty model counts as one row so there is space for the No Data row.
			 */
			public int getNumRows() {
				int numRows = model.getNumRows();
				return numRows != 0 ? numRows : 1;
			}			
			/**
			 * The frame is set first so rowsChanged lays out content against it; the border is
			 * then matched and the whole area repainted.
			 */
			public void setFrame(int x, int y, int width, int availHeight) {
				
				rowContentContainer.setFrame(x, y, width, availHeight);
				rowsChanged();
				borderWidget.setFrame(x, y, width, availHeight);

				rowContentContainer.invalidate();
			}
			public int getHeight() { return rowContentContainer.getHeight(); }
			public int getWidth() { return rowContentContainer.getWidth(); }

			/**
			 * Stores the requested x before scrolling so onScroll can recognise its own echo; the
			 * vertical offset is kept.
			 */
			public void setScroll(int scrollX) {
				autoScrollXIfAny = new Integer(scrollX);
				// preserve existing scrollY offset
				rowContentContainer.setScrollOffset(scrollX, rowContentContainer.getScrollY());
			}
			/**
			 * E.g. the header scrolls to 40 and calls setScroll(40); the echo of 40 matches, so
			 * the header is left alone and the flag cleared. If the container reports 30 instead,
			 * the header is moved to 30.
			 */
			public void onScroll(int rowContentContainerScrollX, int rowContentContainerScrollY) {
				if (autoScrollXIfAny == null) {
					// user caused the scroll event and should be reflected by synchronizing the header
					headerFrame.setScroll(rowContentContainerScrollX);
				}
				else {
					if (autoScrollXIfAny.intValue() != rowContentContainerScrollX) {
						// the reported scroll differs from the one requested
						headerFrame.setScroll(rowContentContainerScrollX);
					}
					autoScrollXIfAny = null;
				}
			}

	
			//
			// ** Pointer Handling Implementation Follows **
			//
			
			/*OVERRIDE*/ public boolean handlePointer(int pointerType, boolean isOutside, int x, int y, long timestamp) {
			    // Row under the pointer by integer division, e.g. y 70 with 24-pixel rows gives
			    // row 2; outside events use -1.
			    boolean shouldSelect = false;
			    int rowOver = isOutside ? -1 : y / getThemeRowHeight();
			    
			    switch (pointerType) {
			    // Type 21 records the row as the down row and highlights it.
			    case 21: {
			        downRowIfAny = rowOver;
			        highlightRow(rowOver);
			        break;
			    }
			    // Type 20 removes the highlight.
			    case 20: {
			        unhighlightRow(rowOver);
			        break;
			    }
			    // Type 23 keeps the highlight only while the pointer is over the row the gesture
			    // started on.
			    case 23: {
			        if (downRowIfAny != rowOver) {
			        	unhighlightRow(rowOver);
			        }
			        else {
			        	highlightRow(rowOver);
			        }
			        break;
			    }
			    // Type 22 selects only when it ends on the down row, after clearing the down row
			    // and highlight.
			    case 22: {
		        	shouldSelect = (downRowIfAny == rowOver);
			        downRowIfAny = -1;
			        unhighlightRow(rowOver);
			        if (shouldSelect) {
			        	selectRow(rowOver);
			        }
			        break;
			    }			    
			    // Type 24 starts a tap animation on the label-area widget that highlights the row
			    // and selects it once the animation ends.
			    case 24: {			        
			        UaMlWidget widget = getMlWidget();		    		        
			        TapAnimation tapAnimation = new TapAnimation(rowOver);
			        widget.addMlWidgetAnimation(tapAnimation, null);
			    	break;
			    }

			    case 25:
			        // nop
			        break;

			    // Unknown types are logged and reported as unhandled by returning false; handled
			    // types return true.
			    default:
			        Log.warn("handlePointer - got unimplemented pointerType: " + pointerType);
			        return false;
			    }
			    return true;
			}
			
	        /**
	         * With expanded rows, selecting the already selected row would clear the selection to
	         * -1; getShowExpandedRows returns false, so the row is simply set. After taking focus,
	         * a selected row runs the widget spec's default action.
	         */
	        private void selectRow(int selectedRow) {
	            
	            boolean showExpandedRows = getShowExpandedRows();

	            model.setSelectedRowIfAny(showExpandedRows && model.getSelectedRowIfAny() == selectedRow ? -1 : selectedRow);
	            
	            if (!hasFocus) {
	                acquireFocus();
	            }

	            if (model.getSelectedRowIfAny() >= 0 && !showExpandedRows) {
	                TableUaHlWidget.this.getWidgetSpec().getContextActionProvider().executeDefaultAction();
	            }
	        }

	        /**
	         * Focus follows the highlight. The previous focus row's strip is repainted, then the
	         * new one, e.g. row 3 with 24-pixel rows repaints y 72 to 96. Passing -1 only repaints
	         * the old row.
	         */
	        private void highlightRow(int row) {
	    		int oldFocusRowIfAny = focusRowIfAny;
	        	int rowHeight = getThemeRowHeight();
	            highlightRowIfAny = row;
	    		focusRowIfAny = highlightRowIfAny;
	    		
		    	// always unhighlight old focus row
		    	if (oldFocusRowIfAny >= 0) {
		    		int oldFocusRowY = oldFocusRowIfAny * rowHeight;
			        rowContentContainer.invalidate(0, oldFocusRowY, contentWidth, rowHeight);
		    	}
	        	// highlight and acquire new focus row
	        	if (focusRowIfAny >= 0) {
	        		acquireFocus();
		    		
		    		int focusRowY = row * rowHeight;
		    		rowContentContainer.invalidate(0, focusRowY, contentWidth, rowHeight);
	        	}
			}
	        
	        /**
	         * Clears highlight and focus whichever row is passed, repainting the strip of the row
	         * that was highlighted.
	         */
	        private void unhighlightRow(int row) {
	        	int rowHeight = getThemeRowHeight();
	        	int oldHighlightRowIfAny = highlightRowIfAny;
	        	this.highlightRowIfAny = -1;
	        	this.focusRowIfAny = -1;
	        	if (oldHighlightRowIfAny != -1) {
	        		int oldHighlightRowY = oldHighlightRowIfAny * rowHeight;
	        		rowContentContainer.invalidate(0, oldHighlightRowY, contentWidth, rowHeight);
	        	}
			}

	        /**
	         * Marks the component focused and, when a root is reachable, makes this widget the
	         * root's focus widget.
	         */
	        private void acquireFocus() {	        
	            setHasFocus(true);
	            PossiblyScrollingContainerUaHlWidget.RootContainer root = AbstractUaHlWidget.getRootIfAnyFromParentContainer(TableUaHlWidget.this);
	            if (root != null) {
	            	root.setFocusWidgetIfAny(TableUaHlWidget.this);
	            }
	        }

	        
	        /**
	         * Highlights its row when created, keeps running for 250 ms of linear interpolation,
	         * then unhighlights and selects the row and returns false to end.
	         */
	        private final class TapAnimation implements UaAnimator.Animation {
	            private static final int TAP_ANIMATION_START = 0;
	            private static final int TAP_ANIMATION_END = 100;
	            public static final long TAP_ANIMATION_MILLIS = 250;
	            
	            private final int row;
	            private final UaAnimator.LinearInterpolation tapAnimationSpeed;
	            
	            public TapAnimation(int row) {
                    this.row = row;
                    highlightRow(row);
                    tapAnimationSpeed = new UaAnimator.LinearInterpolation(TAP_ANIMATION_START, TAP_ANIMATION_END, TAP_ANIMATION_MILLIS);
                }

                /*OVERRIDE*/ public boolean update() {
	                // The interpolated value is not used; only isDone decides when to finish.
	                tapAnimationSpeed.getInterpolatedValue();
	                
	                if (tapAnimationSpeed.isDone()) {
	                    unhighlightRow(row);
	                    selectRow(row);
	                    return false;
	                }
                    return true;
                }
            }
			
			/**
			 *  Render a row and any expanded content having ControlsForExpandedRow.
			 */
			private final class RowContentPainter implements UaLlUiPlatform.Painter, UaTableRowRenderer.ControlsForExpandedRow {			

				/**
				 * Paints only rows that meet the dirty rect; an empty model paints a single No
				 * Data row and returns early. Column separators then run from the top to the
				 * bottom of the last painted row.
				 */
				public void paint(UaGraphicsContext g, int offscreenX, int offscreenY, int offscreenWidth, int offscreenHeight) {
					UaThemeAttrs.ForTable tableThemeAttrs = getTableThemeAttrs();
					
					int columnPadding = tableThemeAttrs.getColumnPadding();
					int cellPadding = columnPadding;
					
					int separatorColor = tableThemeAttrs.getSeparatorColor();
					int altFillColor = tableThemeAttrs.getAltRowColor();
				    int rowHeight = getThemeRowHeight();	
				    
				    if (model.getNumRows() == 0) {
		            	int rowIndex = 0;
		            	int rowY = rowIndex * rowHeight;
		            	drawUnexpandedRow(g, offscreenX, offscreenWidth, columnPadding, altFillColor, rowHeight, rowY, rowIndex);
		            	return;
		            }       	
	
		            // E.g. offscreenY 50 and height 60 with 24-pixel rows give top row 2 and
		            // bottom 110/24+1 = 5, capped at the row count.
		            int topRow = getTopVisibleRow(offscreenY);
			        int bottomRow = getBottomVisibleRow(offscreenY + offscreenHeight);		            
	
			        int rowY = topRow * rowHeight;
		            // The focus row is the one drawn expanded when expanded rows are shown.
		            int selectedRowIfAny = rows.focusRowIfAny;
		            boolean showExpandedRows = getShowExpandedRows();
	
			        for (int rowIndex = topRow; rowIndex < bottomRow; rowIndex++) {
		            	if (showExpandedRows && rowIndex == selectedRowIfAny) {
				            drawExpandedRow(g, offscreenX, offscreenWidth, altFillColor, rowY, rowIndex);
			            	rowY += lastSelectedRowHeight;
			            }
			            else {
			            	drawUnexpandedRow(g, offscreenX, offscreenWidth, columnPadding, altFillColor, rowHeight, rowY, rowIndex);
			            	rowY += rowHeight;
			            }
		            }	            		            
	
			        // column separators
		            int colX = model.getDefaultColumnWidth(0) + cellPadding;
			        // Separators sit half the padding past each column's padded right edge, e.g.
			        // first column 80 with padding 10 gives colX 90 and a line at 95. Drawing
			        // stops once colX passes the dirty rect's right side.
			        for (int i = 1, numCols = model.getNumColumns(); i < numCols; i++) {
			            int separatorX = colX + (cellPadding >> 1);
			            if (separatorX >= offscreenX) {
				            g.setColor(separatorColor);
				            g.drawLine(separatorX, 0, separatorX, rowY);
				        }      
			            
			            colX += model.getDefaultColumnWidth(i) + cellPadding;
	
			            if (colX > offscreenX + offscreenWidth) {
			                return;
			            }
			        }
			    }
				/**
				 * Odd rows use the alternate colour and the focus row uses the focus colour; the
				 * fill spans contentWidth.
				 */
				private void drawUnexpandedRow(UaGraphicsContext g, int offscreenX, int offscreenWidth, int columnPadding, int altFillColor, int rowHeight, int rowY, int rowIndex) {
					boolean isAltRow = 1 == (rowIndex % 2);		
		            int rowColor = isAltRow ? altFillColor : Rows.this.fillColor;
		            int focusColor;
		            if (rowIndex == Rows.this.focusRowIfAny) {
		                focusColor = Rows.this.focusColor; 
		            } else {
		            	focusColor = rowColor;
		            }
		            g.setColor(focusColor);
		            int rowWidth = Rows.this.rowContentContainer.getWidth();
		            g.fillRect(0, rowY, contentWidth, rowHeight);		            
		            // The No Data text is centred in the row container's width with the emphasized
		            // font.
		            if (model.getNumRows() == 0) {
				            String label = "No Data";
				            UaThemeAttrs.ForTable tableAttrs = tableAttrsProvider.getAttrs();
				    		UaThemeAttrs.ForFont emphasizedFontAttrs = tableAttrs.getEmphValueFontAttrs();
				            UaLlUiPlatform.Font font = emphasizedFontAttrs.getFont();
				            g.setFont(font);
				            g.setColor(emphasizedFontAttrs.getColor());
				            int textWidth = font.getTextWidth(label);
							int textHeight = font.getHeight();
							UaLlUiPlatform platform = g.getLowLevelUiPlatform();
							g.drawText(label, (rowWidth - textWidth) / 2, (rowHeight - textHeight) / 2, platform.getTextAnchorTopLeft());
		            }
		            else {
			            // draw cells
			            int colX = 0;
			            // Columns wholly left of the dirty rect are skipped; e.g. widths 80 and
			            // 60, padding 10 and offscreenX 100 skip column 0 (ends at 90) and draw
			            // column 1 from x 90.
			            for (int colIndex = 0,  numCols = model.getNumColumns(); colIndex < numCols; colIndex++) {
			            	int nextColX = colX + model.getDefaultColumnWidth(colIndex) + columnPadding;
				              
			                if (nextColX < offscreenX) {
			                    colX = nextColX;
			                    continue;
			                }
			    
			                // The shared tmpFormattedValue is filled and drawn at once, so it
			                // holds one cell at a time.
			                model.getCellFormattedValue(tmpFormattedValue, rowIndex, colIndex);
			    
			                tableRowRenderer.drawCell(g, tmpFormattedValue, rowIndex, colIndex, colX, rowY, rowHeight);
			    
			                colX += model.getDefaultColumnWidth(colIndex);
			                colX += columnPadding;
			                	  
			                if (colX > offscreenX + offscreenWidth) {
			                    break;
			                }
			            }
		            }
				}

				/**
				 * The +1 includes a partly visible bottom row; the result is capped at getNumRows.
				 */
				private int getBottomVisibleRow(int y) {
					int numRows = getNumRows();
					int rowBottom = y / getThemeRowHeight() + 1;
				    return rowBottom > numRows ? numRows : rowBottom;
				}
				
				private int getTopVisibleRow(int y) {
					return y / getThemeRowHeight();
				}

				/**
				 * Expanded rows take their colour from the highlight index and their height from
				 * lastSelectedRowHeight; the renderer draws content given this as the controls
				 * provider and the current scroll x.
				 */
				private void drawExpandedRow(UaGraphicsContext g, int offscreenX, int offscreenWidth, int altFillColor, int rowY, int rowIndex) {		            
		            boolean isAltRow = 1 == (rowIndex % 2);		            
		            int rowColor = isAltRow ? altFillColor : Rows.this.fillColor;
		            int focusColor;
		            if (Rows.this.highlightRowIfAny == rowIndex) {
		                focusColor = Rows.this.focusColor; 
		            } else {
		            	focusColor = rowColor;
		            }
		            g.setColor(focusColor);
		            Rows.this.rowContentContainer.getWidth();
		            g.fillRect(0, rowY, contentWidth, lastSelectedRowHeight);
		            tableRowRenderer.drawExpandedRow(g, rowIndex, this, rows.rowContentContainer.getScrollX(), rowY);		
				}

				public int getRowWidth() {
					return Rows.this.contentWidth;
				}
	
				//
				// ControlsForExpandedRow interface
				//
				public int getNumButtons() { 
					return 0;	
				}
				public void setButtonBounds(int buttonIndex, int buttonX, int topPadY, int buttonWidth, int buttonHeight) {					
				}
				public int getButtonPreferredHeight(int buttonIndex, int availWidth) {					
					return 0;
				}
				public int getButtonPreferredWidth(int buttonIndex, int availHeight) {					
					return 0;
				}
				public void setButtonOnScreen(int buttonIndex) {					
				}
			}
			private void requestFocusRow(int row) {
				focusRowIfAny = row;
			}
			/**
			 * Result is rowHeight times getNumRows, e.g. 5 rows of 24 give 120 and an empty model
			 * gives 24; width is not used.
			 */
			private int getPreferredHeight(int width) {		
		    	final int rowHeight = getThemeRowHeight();
		  
		    	// compute rows area height (which may be of height getThemeRowHeight() if the model is empty)
	    		int rowsSectionHeight = (rowHeight * (getNumRows() - 1));

		    	rowsSectionHeight += rowHeight;
		    	return rowsSectionHeight;
		    }
			private void dataUpdated() {
				rowsChanged();
			}
		    /**
		     * Marks the expanded height stale, lays out the content again and repaints the whole
		     * row area.
		     */
		    private void rowsChanged() {
		    	isSelectedRowHeightStale = true;
		    	layoutRows(false);
		        rowContentContainer.invalidate();
			}
	
			/**
			 * Acts only when expanded rows are shown, which getShowExpandedRows currently rules
			 * out. It is reached only through the view callback that has already checked the
			 * on-screen component.
			 */
			private void selectedRowChanged() {
		        if (getShowExpandedRows()) {
		        	isSelectedRowHeightStale = true;
		            layoutRows(true);
	            	preferredHeightCalculatedForWidth = 0;
			        onScreenComponentIfAny.preferredSizeChanged();
		        }
		    }
		    /**
		     * Without expansion this is the plain row height; otherwise the renderer's height for
		     * the row's actions is cached until marked stale.
		     */
		    private int getSelectedRowHeight(int selectedRow, int width) {
		    	int selectedRowHeight;
		        if (!getShowExpandedRows()) {
		        	selectedRowHeight = getThemeRowHeight();
		        }
		        else if (isSelectedRowHeightStale == false) {
		        	selectedRowHeight = lastSelectedRowHeight;
		        }
		        else {				        
		        	UaThemeAttrs.ForButtonField buttonAttrs = themeAttrs.getForButton(getNestingLevel());
		        	selectedRowHeight = tableRowRenderer.getPreferredExpandedRowHeight(selectedRow, width, buttonAttrs, getActions());
		            
		        	lastSelectedRowHeight = selectedRowHeight;
		        	isSelectedRowHeightStale = false;
		        }
		        return selectedRowHeight;
			}
		    
		    /**
		     * Builds a new list each call: the spec's row actions first, then its static actions.
		     */
		    private Action[] getActions() {
				UaMenuActionList rowActionList = new UaMenuActionList();
		        spec.getActionProviderForRows().addActionsToList(rowActionList, TableUaHlWidget.this);
		        addStaticActionsForRowToList(rowActionList);
				return rowActionList.getActions();
			}

			/**
			 * Only a change matters; switching to focused scrolls the selected row into view.
			 */
			private void setSelectedRowIfAnyHasFocus(boolean selectedRowIfAnyHasFocus) {
				if (this.selectedRowIfAnyHasFocus != selectedRowIfAnyHasFocus) {
					this.selectedRowIfAnyHasFocus = selectedRowIfAnyHasFocus;
			    	// if the focus was transferred into a selected row, make sure that it's viewable by auto-scrolling
					if (selectedRowIfAnyHasFocus) {
						scrollToViewSelectedRowIfNecessary();
					}
				}
			}

			/**
			 * Scrolls the least amount needed. With 20-pixel rows, selected row 10 starts at y 200. A
			 * 100-high view scrolled to 50 moves to 120 so the row's bottom is visible.
			 */
			private void scrollToViewSelectedRowIfNecessary() {
				int scrollX = rowContentContainer.getScrollX();
				int scrollY = rowContentContainer.getScrollY();
				int h = rowContentContainer.getHeight();
				
				int rowHeight = getThemeRowHeight();
				int selectedRowY = model.getSelectedRowIfAny() * rowHeight;			
				
				// top of row above the visible area
				if (scrollY > selectedRowY) {
					rowContentContainer.setScrollOffset(scrollX, selectedRowY);
				}
				
				// bottom of row below the visible area
				int viewBottomY = selectedRowY + rowHeight;
				// Both checks run in order, so a row taller than the view ends with its bottom
				// aligned and its top above the view.
				int scrolledY = viewBottomY - h;
				if (scrollY < scrolledY) {
					rowContentContainer.setScrollOffset(scrollX, scrolledY);
				}
		    	
		        // The selected row is repainted whether or not it scrolled.
		        rowContentContainer.invalidate(0, selectedRowY, contentWidth, rowHeight);
			}
			
	 		/**
	 		 * Content width is the columns' summed default widths plus one padding per column and
	 		 * one more; e.g. widths 80, 60 and 100 with padding 10 give 240+30+10 = 280.
	 		 */
	 		private void layoutRows(boolean selectedRowHasChanged) {
				int numCols = model.getNumColumns();
		    	int columnPadding = getTableThemeAttrs().getColumnPadding();  
	    		int rowContentContainerWidth = model.getDefaultWidthOfAllColumnsBefore(numCols) + (numCols * columnPadding) + columnPadding;			
		    	int rowContentContainerHeight = getPreferredHeight(rowContentContainerWidth);
	    		rowContent.setFrame(0, 0, rowContentContainerWidth, rowContentContainerHeight);
	    		rowContentContainer.setContentSize(rowContentContainerWidth, rowContentContainerHeight);
	    		
	            this.contentWidth = rowContentContainerWidth;
		    }
		}

	    /**
	     * Light container that paints the header background and hosts a Headers row, rebuilt
	     * whenever the column count changes.
	     */
	    final class HeaderFrame {
			private int numColumns = 0;
			private final ContainerUaMlWidget headerFrameContainer;
	    	private Headers headers;
	    	/**
	    	 * Scroll x this frame last pushed to its headers, consumed by Headers.onScroll.
	    	 */
	    	private Integer autoScrollXIfAny;

			private HeaderFrame(ContainerUaMlWidget parent) {
	    		this.headerFrameContainer = parent.addLwContainerWidget();

	    		this.headers = new Headers(headerFrameContainer);
	    		headerFrameContainer.setPainter(new HeaderBorderShadowRenderer());

				dataUpdated();				
			}
			
			private HwContainerUaMlWidget createHeadersContainer(ContainerUaMlWidget parent) {
				return parent.addHwContainerWidget(getLabelOrEmptyString(), getNestingLevel(), false);
			}
			private int getNumCols() {
				return numColumns;
			}
			private void requestFocusCol(int col) {
				headers.requestFocusCol(col);
			}
			/**
			 * A change in column count disposes the old header widgets and creates one Header per
			 * new column; labels are refreshed every time since sort state may have changed.
			 */
			private void dataUpdated() {
				int newNumColumns = model.getNumColumns();
				boolean layoutOrDataModelColumnsChanged = numColumns != newNumColumns;
				
				if(layoutOrDataModelColumnsChanged) {
					headers.dispose();
					this.headers = new Headers(headerFrameContainer);
					this.numColumns = newNumColumns;
				}

				// in case the sort descriptor changed.
				headers.updateHeaderLabels();
			}
			private int getFocusColumnIfAny() {
				return headers.getFocusColumnIfAny();
			}
			private void addHeaderActionsToList(final UaMenuActionList actionList) {
				headers.addHeaderActionsToList(actionList);
			}
			private int getPreferredHeight(int width) {
				return headers.getPreferredHeight(width);
			}
			/**
			 * Paints the header background over the whole frame with both outer corners drawn,
			 * skipped while the widget is not visible.
			 */
			private final class HeaderBorderShadowRenderer implements UaLlUiPlatform.Painter {
				public void paint(UaGraphicsContext g, int offscreenX, int offscreenY, int offscreenWidth, int offscreenHeight) {
				    if (TableUaHlWidget.this.getIsVisible()) {
				    	UaThemeAttrs.ForTableHeader tableHeaderAttrs = getUaTheme().getAttrs().getForTableHeader(getNestingLevel());
				    	getUaTheme().getRenderer().drawTableHeaderBackground(g, headerFrameContainer.getWidth(), headerFrameContainer.getHeight(), false, tableHeaderAttrs, true, true);
		            }
				}
			}
			/**
			 * Scrollable hw container with one Header per model column; its horizontal scroll is
			 * mirrored to the rows.
			 */
			final class Headers implements ContainerUaLlWidget.ScrollListener {

				private final ContainerUaMlWidget parent;
				private HwContainerUaMlWidget headersContainer;
				private Header[] headerFields = new Header[0];
				private int focusColumnIfAny = -1;
			    private final UaMultiLineText multiLineText =  new UaMultiLineText(fontAttrsProvider, true, false);
			    private int width;
				private int height;
				
				public Headers(ContainerUaMlWidget parent) {
					this.parent = parent;	// so headersContainer can be removed from it.
					this.headersContainer = createHeadersContainer(parent);
					
					int tableCornerRadius = themeAttrs.getCornerRadius();
					// Only the top corners are rounded, matching the table's top edge.
					headersContainer.setRoundedContentClip(tableCornerRadius, tableCornerRadius, 0, 0);
					headersContainer.setScrollListener(this);
					
					headerFields = new Header [model.getNumColumns()];
			        for (int column = 0; column < headerFields.length; column++) {
			            headerFields[column] = new Header(column, headersContainer); 
			        }
				}

				/**
				 * Mirror of Rows.onScroll: a user scroll is forwarded to the rows, an echo of the
				 * frame's own request is swallowed unless the value differs.
				 */
				public void onScroll(int scrollX, int scrollY) {
					if (autoScrollXIfAny == null) {
						rows.setScroll(scrollX);
					}
					else {
						if (autoScrollXIfAny.intValue() != scrollX) {
							rows.setScroll(scrollX);
						}
						autoScrollXIfAny = null;
					}
				}				
				/**
				 * Height of the tallest wrapped header label. If width differs from the current
				 * row width, the model lays out columns for a temporary constraint set with that
				 * width; otherwise its current layout is used. Each label wraps to its column
				 * width less padding, up to MAX_HEADER_LINES.
				 */
				private int getPreferredHeight(final int width) {
					
					UaTableColLayout headerLayout;
					UaTableColLayoutConstraintSet headerConstraints;
					boolean allowScrollableColumns = allowHorizontalScrolling;
					if (width != layoutConstaintSet.getRowWidth()) {
						headerConstraints = new UaTableColLayoutConstraintSet () {
						    public int getRowWidth() { 
						        return width; 
						    }
						    public int getColumnSeparation() { return layoutConstaintSet.getColumnSeparation(); }
						    public int getCellTextWidth(String txt, boolean textIsToBeEmphasized) { return layoutConstaintSet.getCellTextWidth(txt, textIsToBeEmphasized); }
						    public int getColumnHeaderTextWidth(String txt) { return layoutConstaintSet.getColumnHeaderTextWidth(txt); }
						};
				    	headerLayout = model.getLayoutForConstraintSet(headerConstraints, allowScrollableColumns);
					}
					else {
				    	headerLayout = model.getLayout();	
					}
					
					// account for height consumed by text
					int biggestLineHeight = 0;							
					int columnPadding = getTableThemeAttrs().getColumnPadding();
					Boolean ignored = new Boolean(true);
			        for (int column = 0; column < headerLayout.getNumCols(); column++) {
			        	String columnLabel = headerLayout.getColDataSource(column).getLabel();
			        	int columnWidth = headerLayout.getDefaultColWidth(column) - columnPadding;
			            
						int lineHeight = getUaTheme().getRenderer().computeTableHeaderHeight(columnLabel, columnWidth, ignored, multiLineText, MAX_HEADER_LINES, getTableHeaderThemeAttrs());
						if (lineHeight > biggestLineHeight) {
							biggestLineHeight = lineHeight;
					    }
			        }
			        return biggestLineHeight;
				}
				
				/**
				 * An index outside the header array throws ArrayIndexOutOfBoundsException.
				 */
				private void requestFocusCol(int col) {
					headerFields[col].requestFocus();
				}
				private int getFocusColumnIfAny() {
					return focusColumnIfAny;
				}
				
				/**
				 * Repaints the frame so the focus state is drawn.
				 */
				private void setFocusColumnIfAny(int focusColumn) {
					focusColumnIfAny = focusColumn;
					headerFrameContainer.invalidate();
				}
				private void updateHeaderLabels() {
					for (int header = 0; header < headerFields.length; header++) {
			            headerFields[header].updateFromModel();
			        }
			        layoutHeaders();
				}
				/**
				 * Only when some header has focus; a change action is then added for every column
				 * with more than one data source, not just the focused one.
				 */
				private void addHeaderActionsToList(final UaMenuActionList actionList) {
					if (focusColumnIfAny != -1) {
						for (int header = 0; header < headerFields.length; header++) {
				        	if (headerFields[header].canChangeColumn) {
				    			actionList.add(new HeaderAction(header));
				    		}
			    		}
					}
				}

				private void setScroll(int scrollX) {
					headersContainer.setScrollOffset(scrollX, 0);
				}

				/**
				 * Removes the hw container from the parent stored at construction.
				 */
				public void dispose() {
					parent.deleteChildWidget(headersContainer);
				}
				/**
				 * Stored sizes feed layoutHeaders, whose last column stretches to this width.
				 */
				private void setSize(int width, int height) {
					this.width = width;
					this.height = height;
					headersContainer.setFrame(0, 0, width, height);
					layoutHeaders();
				}
				/* Lays out the header cells; the last one stretches to fill any remaining width. */
				private void layoutHeaders() {
					// E.g. widths 80 and 60, padding 10 and total width 200: column 0 gets 80+10+5
					// = 95, column 1 gets 70, and since 165 < 200 it stretches to 105, so content
					// width is 200.
					int nextFrameX = 0;
					
					for (int col = 0; col < headerFields.length; col++) {
						int frameWidth = model.getDefaultColumnWidth(col);
						int columnPadding = getTableThemeAttrs().getColumnPadding();						
						frameWidth += columnPadding;
						
						if (col == 0) {
							int halfHeaderSpacing = columnPadding >> 1;
							
							frameWidth += halfHeaderSpacing;
						}
						if (col == headerFields.length-1) {
							if (width > 0) {
								if (nextFrameX + frameWidth < width) {
									frameWidth = width - nextFrameX;	
								}									
							}
						}
						headerFields[col].setFrame(nextFrameX, 0, frameWidth, height);
						nextFrameX += frameWidth;
					}
					headersContainer.setContentSize(nextFrameX, height);
				}
				
				/*
				 *  A Header displays and controls the column sort and column selection widgets at the top of
				 * the table.  It mostly deals with painting the pressing state and conditionally showing the
				 * actions.
				 */
			    final class Header implements UaLlUiPlatform.Painter /*for painting*/ {        	
			        /**
			         * Lw container that paints this header and receives its pointer and focus
			         * input.
			         */
			        private final ContainerUaMlWidget headerWidget;
			        
			        private final int colIndex;
			        private final UaMultiLineText multiLineText;
					private String label = "";

					private boolean isDown = false;		// true while the header is pressed
			        /**
			         * True when the model offers more than one data source for the column, set in
			         * updateFromModel.
			         */
			        private boolean canChangeColumn = false;

			        /**
			         * Turns the tap highlight on and off into onDown and onUp so the pressed state
			         * repaints.
			         */
			        private final class HeaderTapAnimationHighlighter extends AbstractUaHlWidget.WidgetOnScreenComponent.TapAnimationHighlighter {
						private final SelectionHandler selectionHandler;

						private HeaderTapAnimationHighlighter(SelectionHandler selectionHandler) {
							this.selectionHandler = selectionHandler;
						}
						public void setIsHighlighted(boolean highlight, int component_x, int component_y) {
			                if (highlight) {
			                	selectionHandler.onDown(component_x, component_y);
			                }
			                else {
			                	selectionHandler.onUp(component_x, component_y);	                	
			                }	                
			            }
					}

			        /**
			         * Pointer selection sorts or opens the column actions; key selection cycles
			         * the column's data source in place.
			         */
			        private final class SelectionHandler implements UaMlInputUtils.SelectionHandler, UaMlInputUtils.FocusAndSelectionHandler {
			        	public void onPointerSelect() {
			        		onSelection();
			        	}	
			            public void onKeySelect() {
							nextColumnSelection();
						}			            
			            public void onDown(int x_ignored, int y_ignored) {
			            	isDown = true;
			            	headerWidget.invalidate();
			            }
			            public void onUp(int x_ignored, int y_ignored) {
			            	isDown = false;
			            	headerWidget.invalidate();
			            }
			            
			            public boolean getIsDown() {
			            	return isDown;
			            }
			            
			            /**
			             * Focusable only when the column can be changed or sorted.
			             */
			            public boolean acceptsFocus() {
			            	return (canChangeColumn || model.getCanSortByCol(colIndex));
			            }
			            /**
			             * Gaining focus makes the table the root's focus widget and marks this
			             * column; the frame scrolls into view only when up is true. Losing focus
			             * clears the column mark and releases the pressed state.
			             */
			            public void onFocus(boolean hasFocus, boolean up) {
			                if (hasFocus) {
			                    PossiblyScrollingContainerUaHlWidget.RootContainer root = AbstractUaHlWidget.getRootIfAnyFromParentContainer(TableUaHlWidget.this);
			                    if (root != null) {
			                        root.setFocusWidgetIfAny(TableUaHlWidget.this);
			                    }
			                    Headers.this.setFocusColumnIfAny(colIndex);
			                    if (up) {
				                    headerFrameContainer.scrollToView();
			                    }	                    
			                }
			                else {
			                	Headers.this.setFocusColumnIfAny(-1);
			                	onUp(0, 0);
			                }
			            }
			        	/**
			        	 * A sortable column that cannot be changed cycles none, ascending,
			        	 * descending, none on each selection. Otherwise a list is built: one
			        	 * action runs at once, several open a menu, none does nothing.
			        	 */
			        	public void onSelection() {	        	
			        		boolean canSortByColumn = model.getCanSortByCol(colIndex);
			        		
			        		if (!canChangeColumn && canSortByColumn) {
			        			// allow single pointer input to cycle through None->Ascending->Descending->None
								UaTableModel.Sort sortIfAny = model.getSortIfAny();
								if (sortIfAny != null && sortIfAny.getColumnIndex() == colIndex) {
									if (sortIfAny.getDirection()) {
										sortColumn(false);
									}
									else {
										removeSorting();
									}
								}
								else {
									sortColumn(true);									
								}
									        							
								// force preferred size re-compute and request layout phase
								preferredHeightCalculatedForWidth = 0;
								// A new sort can change label wrapping, so header height must be
								// measured again.
								preferredSizeChanged();
							}
				            else {	        
				        		UaMenuActionList selectorActions = new UaMenuActionList();
				        		if (canSortByColumn) {
				        			selectorActions.add(getSortAction());
				        		}
					            
					            // Column selection is offered only when horizontal scrolling is
					            // unsupported, as set in the constructor.
					            if (allowSelectColumns) {
					                if (canChangeColumn) {
					                    selectorActions.add(getSelectColumnAction());
					                }
					            }
					            if (!selectorActions.getIsEmpty()) {
								    if (selectorActions.getNumActions() == 1) {
									    selectorActions.getActions()[0].execute();
								    }
								    else {
					            		showMenu(selectorActions.getActions());
								    }
					            }
				            }
			        	}
			        	/**
			        	 * Scroll positions of the table, made relative to the top of the table value view.
			        	 */
			        	public int[] getScrollPostionsIfAny(int viewHeight_ignored) {
			        		// Shifts each position up by valueViewY in place, e.g. [0, 50, 120]
			        		// with valueViewY 50 becomes [-50, 0, 70]; null is passed through.
			        		int[] scrollPisotionsIfAny = TableOnScreenComponent.this.getScrollPostionsIfAny(viewHeight_ignored);
			        		if (scrollPisotionsIfAny == null) {
			        			return scrollPisotionsIfAny;
			        		}
			        		for (int i = 0; i < scrollPisotionsIfAny.length; i++) {
			        			int scrollY = scrollPisotionsIfAny[i];
			        			scrollY = scrollY - TableOnScreenComponent.this.valueViewY;
			        			scrollPisotionsIfAny[i] = scrollY;
			        		}
			        		return scrollPisotionsIfAny;
			        	}
						public int navigateHorizontally(int direction) {
			        		return direction;
						}
			        }
			        /**
			         * Menu action that opens this header's column selection sheet.
			         */
			        private Action getSelectColumnAction() {
						return new Action() {
							public String getLabel() {
								return "Select Column";
							}
							public String getIconNameIfAny() {
								return null;
							}
							public int getPriorityIfAny() {
								return -1;
							}
							public void execute() {
								showColumnSelectionSheet();
							}
						};
					}
					/**
					 * The label and the sort it acts on are captured when the action is made; e.g.
					 * an ascending sort on this column gives Sort Descending, and executing it
					 * applies the same step as onSelection.
					 */
					private Action getSortAction() {
						String label;
						UaTableModel.Sort sortIfAny = model.getSortIfAny();
						if (sortIfAny != null && sortIfAny.getColumnIndex() == colIndex) {
							if (sortIfAny.getDirection()) {
								label = "Sort Descending";
							}
							else {
								label = "No Sort";
							}
						}
						else {
							label = "Sort Ascending";
						}					
						return new Action() {
							private String label;
							private UaTableModel.Sort sortIfAny;
							// Called on the new instance so the anonymous action holds this label
							// and sort.
							Action init(String label, UaTableModel.Sort sortIfAny) {
								this.label = label;
								this.sortIfAny = sortIfAny;
								return this;
							}
							public String getLabel() {
								return label;
							}
							public String getIconNameIfAny() {
								return null;
							}
							public int getPriorityIfAny() {
								return -1;
							}
							public void execute() {
								if (sortIfAny != null && sortIfAny.getColumnIndex() == colIndex) {
									if (sortIfAny.getDirection()) {
										sortColumn(false);
									}
									else {
										removeSorting();
									}
								}
								else {
									sortColumn(true);
								}
							}
						}.init(label, sortIfAny);
					}
			        private void requestFocus() {
			            headerWidget.requestFocus();
			        }
			        private int getWidth() { 
			            return headerWidget.getWidth();
			        }
			        /**
			         * Resizing changes the wrap width, so the label layout is redone.
			         */
			        private void setFrame(int x, int y, int width, int height) {
			        	headerWidget.setFrame(x, y, width, height);
			        	updateLayout();
			        }
			        
			        private Header(int colIndex, ContainerUaMlWidget parent) {
						this.colIndex = colIndex;
			        	this.headerWidget = parent.addLwContainerWidget();
		        		
			        	headerWidget.setPainter(this);
			        	
			        	HeaderTapAnimationHighlighter tapAnimationHighlighter;
				        SelectionHandler selectionHandler;
			        	selectionHandler = new SelectionHandler();
				        tapAnimationHighlighter = new HeaderTapAnimationHighlighter(selectionHandler);	 
			            // The pointer handler reports taps through the highlighter, which drives
			            // isDown via onDown and onUp.
			            setSelectionHandler(headerWidget, selectionHandler, new PointerInputHandler(selectionHandler, headerWidget, false, true, tapAnimationHighlighter));		        	
			        	headerWidget.setOnFocusOrSelectionHandler(selectionHandler);
			            
			            // Each header keeps its own wrapped-text state, separate from the Headers
			            // one used for measuring.
			            multiLineText = new UaMultiLineText(fontAttrsProvider, true, false);
			        }
			                
			        /*OVERRIDE*/ public void paint(UaGraphicsContext g, int offscreenX, int offscreenY, int offscreenWidth, int offscreenHeight) {
			        	
			            // Width and height are clamped to the graphics area; the pressed
			            // background is drawn only while down, and columns after the first get a
			            // separator line at their left edge.
			            UaLlUiPlatform.Font font = getThemeFont();
			            g.setFont(font);
			            
						UaThemeAttrs.ForTableHeader tableHeaderAttrs = getTableHeaderThemeAttrs();
						UaThemeAttrs.ForTable tableAttrs = getTableThemeAttrs();

			            UaTableModel.Sort sortIfAny = model.getSortIfAny();
						boolean colIsSortCol = sortIfAny != null && sortIfAny.getColumnIndex() == colIndex;
			            Boolean sortDirectionIfAny = colIsSortCol ? new Boolean(sortIfAny.getDirection()) : null;
				   	
			            UaTheme.Renderer renderer = getUaTheme().getRenderer();
				    	int headerWidth = Math.min(headerFields[colIndex].getWidth(), g.getWidth());
				    	int headerHeight = Math.min(headerWidget.getHeight(), g.getHeight());
				    	boolean isLeftSideColumn = colIndex == 0;
				    	boolean isRightSideColumn = colIndex == headerFields.length-1;
				    	
				    	if (isDown) {
				    		renderer.drawTableHeaderBackground(g, headerWidth, headerHeight, isDown, tableHeaderAttrs, isLeftSideColumn, isRightSideColumn);
				    	}
				    	renderer.drawTableHeader(g, tableAttrs, tableHeaderAttrs, headerWidth, headerHeight, multiLineText, sortDirectionIfAny);
				    	if (colIndex > 0) {
					    	g.setColor(tableAttrs.getSeparatorColor());
					    	g.drawLine(0, 0, 0, headerHeight);
				    	}
			        }
			            	
			        /**
			         * Refreshes canChangeColumn and the label from the model, then rewraps.
			         */
			        private void updateFromModel() {
			            UaTableModel.ColDataSource[] fieldConfigs = model.getAvailColDataSources(colIndex);
			            canChangeColumn = fieldConfigs.length > 1;
			            
			            label = model.getColumnHeaderLabel(colIndex);
			            
			            updateLayout();
			            
			        }
					/**
					 * Width held back from the wrap: half padding for the first or last column,
					 * full padding otherwise, plus padding and arrow size on the sorted column.
					 * E.g. a 100-wide middle header, padding 10 and an 8-pixel arrow wrap at 72.
					 */
					private void updateLayout() {	        	
			            int padding = getTableThemeAttrs().getColumnPadding();		  
						int columnWidthWithPadding = padding;
						if (colIndex == 0 || colIndex == Headers.this.headerFields.length - 1) {
							columnWidthWithPadding = padding >> 1;
						}
						UaTableModel.Sort sortIfAny = model.getSortIfAny();
						if (sortIfAny != null && sortIfAny.getColumnIndex() == this.colIndex) {			    			
							int sortArrowSize = getUaTheme().getImageNameSet().getTableHeaderSortArrowSize();
							int sortArrowPadding = padding;
							columnWidthWithPadding += sortArrowPadding + sortArrowSize;
						}

					    multiLineText.updateLineLayout(headerWidget.getWidth() - columnWidthWithPadding , 0, label /*text*/, MAX_HEADER_LINES, false);
					    headerWidget.invalidate();
			        }
					/**
					 * Shown only when more than one data source exists; the chosen source is
					 * applied to the model, and the enum widget is removed right after showDialog
					 * returns.
					 */
					private void showColumnSelectionSheet() {
			        	final UaTableModel.ColDataSource[] fieldConfigs = model.getAvailColDataSources(colIndex);
			        	
			            if (fieldConfigs.length > 1) {
				            String[] headerLabels = new String[fieldConfigs.length];
				            for (int i = 0; i < headerLabels.length; i++) {
				                headerLabels[i] = fieldConfigs[i].getLabel();
				            }
				            
				            int initialSelectionIfAny = model.getIndexOfColDataSourceAmongAvailableSources(colIndex);
					    	
				            final EnumUaMlWidget enumWidget = headerWidget.addEnumWidget();
				            enumWidget.setOptions(headerLabels);
				            EnumUaMlWidget.SelectionChangeListener selectionChangeListener = new EnumUaMlWidget.SelectionChangeListener() {
				                public void handleSelection(int selectionIndex) {
				                    model.setColData(colIndex, fieldConfigs[selectionIndex]);
				                }
				            };
				            enumWidget.setSelectedOptionIndex(initialSelectionIfAny);
				            enumWidget.setSelectionChangeListener(selectionChangeListener);
				            
				            enumWidget.showDialog();
				            
				            headerWidget.deleteChildWidget(enumWidget);
			            }
			        }
					/**
					 * The sort arrow changes the reserved width, so the label is rewrapped after
					 * the model sorts.
					 */
					private void sortColumn(boolean ascending) {
						UaTableModel.Sort newSort = new UaTableModel.Sort(colIndex, ascending); 
						model.sort(newSort);
						updateLayout();
						headerWidget.invalidate();
					}
					private void removeSorting() {
						model.removeSorting();
						updateLayout();
						headerWidget.invalidate();						
					}
					/**
					 * E.g. three sources with the current at index 2 wraps to 0; one source does
					 * nothing.
					 */
					private void nextColumnSelection() {
						// locally cycle through the columns without bringing up the selection dialog
			        	UaTableModel.ColDataSource[] fieldConfigs = model.getAvailColDataSources(colIndex);
			            if (fieldConfigs.length > 1) {
				            int index = model.getIndexOfColDataSourceAmongAvailableSources(colIndex);
				            index = (index + 1) % fieldConfigs.length;
				            model.setColData(colIndex, fieldConfigs[index]);
			            }							
					}
		        }
	        	// menu action that opens the column selection for one header
				private final class HeaderAction implements Action {
					private final int headerIndex;
					private HeaderAction(int headerIndex) {
						this.headerIndex = headerIndex;
					}
					/**
					 * Reads the header's label when asked, so it follows later model updates.
					 */
					public String getLabel() { return new StringBuffer("Change ").append(headerFields[headerIndex].label).toString(); }
					public String getIconNameIfAny() { return null; }
					public int getPriorityIfAny() { return -1; }
					public void execute() {
						headerFields[headerIndex].showColumnSelectionSheet();
					}
				}
			}
			/**
			 * Stores the x first so the echoed Headers.onScroll does not push it back to the rows.
			 */
			private void setScroll(int scrollX) {
				// keep the headers horizontally aligned with the rows
		   		autoScrollXIfAny = new Integer(scrollX);
				headers.setScroll(scrollX);
			}
			/**
			 * Frame first, then the headers, which lay out their cells against the new width.
			 */
			private void setSize(int width, int headerHeight) {
				headerFrameContainer.setFrame(0, 0, width, headerHeight);
				headers.setSize(width, headerHeight);
			}
		}
	    
	    } // end class TableOnScreenComponent

    /**
     * Providers resolve attrs on every call, so renderers pick up attrs refreshed by table layout.
     */
    private final class TableAttrsProvider implements UaThemeAttrs.ForTable.Provider {
        public UaThemeAttrs.ForTable getAttrs() { return getTableThemeAttrs(); }
        public UaThemeAttrs.ForTableHeader getHeaderAttrs() { return TableUaHlWidget.this.getTableHeaderThemeAttrs(); }
    }
    private final class FontAttrsProvider implements UaThemeAttrs.ForFont.Provider {
        public UaThemeAttrs.ForFont getAttrs() { return TableUaHlWidget.this.getTableHeaderThemeAttrs().getFontAttrs(); }
    }
    
	/**
	 * Upper bound on wrapped lines in a header label, used for both measuring and layout.
	 */
	public static final int MAX_HEADER_LINES = 3;

	/**
	 * Cached attrs; null until the first lazy lookup or table layout sets them.
	 */
	private UaThemeAttrs.ForTable tableThemeAttrsIfAny;
	
	private UaThemeAttrs.ForTableHeader headerThemeAttrsIfAny;
	private final UaTableModel model;
    private final UaThemeAttrs themeAttrs;
	private final Toolkit.TableWidgetSpec spec;
	/**
	 * Read once from the platform; it decides overflow column layout and, inverted, whether column
	 * selection is offered.
	 */
	private final boolean allowHorizontalScrolling;
    private final boolean allowSelectColumns;
	/**
	 * Shared constraint set whose answers follow the on-screen width and current attrs.
	 */
	private final UaTableColLayoutConstraintSet layoutConstaintSet = new TableColLayoutConstraintSetImpl();
	private final UaThemeAttrs.ForFont.Provider fontAttrsProvider = new FontAttrsProvider();
	private final TableAttrsProvider tableAttrsProvider = new TableAttrsProvider();
	/**
	 * Set by setOnScreen and cleared by setOffScreenImpl; view callbacks check it before touching
	 * on-screen parts.
	 */
	private TableOnScreenComponent onScreenComponentIfAny = null;
	private final UaFormattedValue tmpFormattedValue = new UaFormattedValue();		// reused between draws rather than allocated each time.
    
	/**
	 * Rejects a null spec, theme, theme attrs or model with IllegalArgumentException.
	 */
	public TableUaHlWidget(Toolkit.TableWidgetSpec spec, UaTheme uaTheme) {
		super(spec, uaTheme, false, false, true);
		if (spec == null || uaTheme == null) {
			throw new IllegalArgumentException();
		}
		this.spec = spec;
		this.themeAttrs = uaTheme.getAttrs();
		this.model = spec.getTableModel();
		this.allowHorizontalScrolling = Platform.getInstance().getSupportsHorizontalScrolling();
        this.allowSelectColumns = !allowHorizontalScrolling;

		if (themeAttrs == null || model == null) {
		    throw new IllegalArgumentException();
		}
		
		// preload the table header drop shadow image
		getUaTheme().getImageSet().loadTableHeaderDropShadow();
		// Registered last so model callbacks only see a fully initialized widget.
		model.setView(new UaTableModelViewImpl());
    }

	public boolean getIsRootContainer() {
		return false;
	}
	/**
	 * 0 without a parent container, otherwise one more than the parent's level.
	 */
	public int getNestingLevel() {		
		ContainerUaHlWidget container = getParentContainerIfAny();
		return container == null ? 0 : container.getNestingLevel() + 1;
	}
	
	public int getNestingLevelInRoundContainers() {
        return AbstractUaHlWidget.getNestingLevelInRoundContainers(this);
    }

	/*for HwWidget*/ public String getLabelOrEmptyString() {
		// A null spec label becomes the empty string.
		String label = spec.getLabel();
		return label != null ? label : "";
	}

	/**
	 * Static actions are appended in the spec's order.
	 */
	public void addStaticActionsForRowToList(final UaMenuActionList actionList) {
		Action[] staticRowActions = spec.getStaticActions();
		for (int i = 0; i < staticRowActions.length; i++) {
			actionList.add(staticRowActions[i]);
		}
	}
	
	/**
	 *  The table contributes no actions here.
	 */
	public void addActionsToList(final UaMenuActionList actionList, UaHlWidget selectedWidgetIfAny) {
	}	

	protected Toolkit.WidgetSpec getWidgetSpec() {
		return spec;
	}

	protected boolean getEnablement() {
		return true;
	}

	/**
	 * The row action provider from the spec decides the result.
	 */
	protected boolean executeDefaultAction() {
		return spec.getActionProviderForRows().executeDefaultAction(); 
	}

	LeafLabeledOnScreenComponent getLeafLabeledOnScreenComponentIfAny() {
		return onScreenComponentIfAny;
	}
	
	/*OVERRIDE*/ protected AbstractUaHlWidget.WidgetOnScreenComponent setOnScreen(ContainerUaMlWidget parent) {
		// Each call builds a new component and replaces the reference the view callbacks use.
		this.onScreenComponentIfAny = new TableOnScreenComponent(parent);
		return onScreenComponentIfAny;
	}

	/**
	 * Lazily looks up the table header attrs for this table's nesting level in round containers.
	 */
	private UaThemeAttrs.ForTableHeader getTableHeaderThemeAttrs() {
		// Table layout overwrites this cache for the current nesting level.
		if (headerThemeAttrsIfAny == null) {
			this.headerThemeAttrsIfAny = themeAttrs.getForTableHeader(getNestingLevelInRoundContainers()); 
		}
		return headerThemeAttrsIfAny;
	}
    
    /**
     *  Lazily looks up the table attrs for this table's nesting level in round containers.
     */
    private UaThemeAttrs.ForTable getTableThemeAttrs() {
    	// Table layout overwrites this cache for the current nesting level.
    	if (tableThemeAttrsIfAny == null) {
    		this.tableThemeAttrsIfAny = themeAttrs.getForTable(getNestingLevelInRoundContainers());
    	}
        return tableThemeAttrsIfAny;
    }

    /**
     * Fixed at false, so selection does not toggle and rows are painted unexpanded.
     */
    private boolean getShowExpandedRows() {
        return false;
    }

}
