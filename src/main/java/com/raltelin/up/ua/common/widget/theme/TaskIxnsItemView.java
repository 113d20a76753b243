package com.raltelin.up.ua.common.widget.theme;

import com.raltelin.up.ua.common.platform.llui.UaGraphicsContext;
import com.raltelin.up.ua.common.widget.hl.CanvasUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.UaHlWidget;

/**
 * Implements the view for a single member of the list of interactions related to a task/activity.
 */
public final class TaskIxnsItemView
{
		//////////////////////////////////////////////////////////////////////////////////////
	// PUBLIC INTERFACE: NESTED TYPES
	//////////////////////////////////////////////////////////////////////////////////////

	/**
	 * UI model for {@code TaskIxnsItemView}.
	 */
	public interface UiModel
	{
		/**
		 * Gets the interaction description text, determined by the caller.
		 */
		String getIxnDesc();

		/**
		 * Gets the time text, as determined by the caller.
		 */
		String getTime();
	}

	/////////////////////////////////////////////////////////////////////////////////////
	// PUBLIC INTERFACE: CONSTRUCTION
	/////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Constructs an instance that uses a low-level widget.
	 * 
	 * @param llWidget - the low-level widget - not null
	 * @param uiModel - the UI model - not null
	 * @param theme - the {@code UaTheme} to use when rendering the rows
	 */
	public TaskIxnsItemView(CanvasUaHlWidget llWidget, UiModel uiModel, UaTheme theme)
	{
		// All three arguments are required, and a null one fails here rather than later during
		// painting or layout.
		if(llWidget == null || uiModel == null || theme == null)
		{
			throw new IllegalArgumentException();
		}
		canvasWidget = llWidget;
		this.uiModel = uiModel;
		this.theme = theme;
		// Hierarchy level 1 matches the level used for the annotation font, so the description and
		// time share one level's styling.
		attrsProvider = new UaThemeAttrs.ForTextField.Provider.ForLevel(theme, 1);
		ixnDesc = new UaMultiLineText(new UaThemeAttrs.TextWidgetFontAttrsProvider(attrsProvider));
		ixnTime = new UaMultiLineText(new AnnotationTextAttrsProvider());
		// The renderer is installed last, once every field it reads has been assigned.
		llWidget.setRenderer(new Renderer());
	}

	/**
	 * Indicates if the rendered row has the focus.
	 */
	public boolean getHasFocus()
	{
		return hasFocus;
	}

	/**
	 * Requests keyboard focus for the widget.
	 */
	public void requestFocus()
	{
		canvasWidget.requestFocus();
	}

	/**
	 * Refreshes the rendering of the widget with updated UI model data from the caller.
	 */
	public void refresh()
	{
		// Passing true re-runs performLayout, which re-reads the model text; a description whose
		// line count changed also changes the row height.
		canvasWidget.invalidatePainting(true);
	}

	public UaHlWidget getWidget()
	{
		return canvasWidget;
	}

	//////////////////////////////////////////////////////////////////////////////////////
	// PRIVATE INTERFACE: NESTED TYPES
	//////////////////////////////////////////////////////////////////////////////////////

		//////////////////////////////////////////////////////////////////////
		// Class AnnotationTextAttrsProvider
		//////////////////////////////////////////////////////////////////////
	/**
	 * Provides {@code UaThemeAttrs} tuned for use in rendering annotations.
	 */
	private final class AnnotationTextAttrsProvider implements UaThemeAttrs.ForFont.Provider
	{
		public UaThemeAttrs.ForFont getAttrs()
		{
			return  theme.getAttrs().getForHierarchyLevel(1).getForAnnotation();
		}
	}

		//////////////////////////////////////////////////////////////////////
		// Class Renderer
		//////////////////////////////////////////////////////////////////////

	/**
	 * Renderer for the item, implemented according to the requirements of {@code CanvasUaHlWidget}.
	 */
	private final class Renderer implements CanvasUaHlWidget.Renderer
	{
		public void handleFocusLost()
		{
			hasFocus = false;
			// Focus only changes the highlight, not the row's size, so a repaint without relayout
			// is enough.
			canvasWidget.invalidatePainting(false);
		}

		public void handleFocusReceived()
		{
			hasFocus = true;
			canvasWidget.invalidatePainting(false);
		}

		public void handleSelected()
		{
			// Selecting only asks for focus; hasFocus is set when handleFocusReceived follows.
			requestFocus();
		}
		
		public void handleCleared()
		{
			// Clearing also drops the highlight.
			hasFocus = false;
			canvasWidget.invalidatePainting(false);
		}
		
		public void paint(final UaGraphicsContext paintingContext, int x, int y, int width, int height)
		{
			// Attributes are fetched from the provider on every paint and layout rather than
			// cached.
			final UaThemeAttrs.ForTextField attrs = attrsProvider.getAttrs();

			if(hasFocus)
			{
				// The highlight fills the whole context from its origin and is drawn before the
				// text, so the text stays on top.
				UaTheme.drawHighlight(paintingContext, theme.getAttrs(), 0, 0, paintingContext.getWidth(), paintingContext.getHeight(),
					attrsProvider.getAttrs().getFocusColor(), attrsProvider.getAttrs().getFocusColorGradientTop(),
					attrsProvider.getAttrs().getFocusColorGradientBottom(), null);
			}

			final int vPad = attrs.getVerticalPadding();
			final int hPad = attrs.getHorizontalPadding();
	
			// Paint the interaction description at the top left.
			ixnDesc.paint(paintingContext, hPad, vPad);

			// Paint the time below the description, with the same indentation.
			ixnTime.paint(paintingContext, hPad, (vPad << 1) + ixnDesc.getRequiredHeight());
		}

		public void performLayout(final int allowedWidth, final int allowedHeight, final LayoutCallback layoutCallback)
		{
			final UaThemeAttrs.ForTextField attrs = attrsProvider.getAttrs();

			final int vPad = attrs.getVerticalPadding();
			final int hPad = attrs.getHorizontalPadding();
			// Both sides are inset by hPad, e.g. 240 - 2*6 = 228 pixels for text.
			final int availTextWidth = allowedWidth - (hPad << 1);

			// Determine the text rows' heights.
			ixnDesc.updateLineLayout(availTextWidth, 0, uiModel.getIxnDesc());
			ixnTime.updateLineLayout(availTextWidth, 0, uiModel.getTime());

			// Three paddings: above the description, between the rows and below the time. With
			// vPad 4, description 20 and time 12 this gives 8+20+4+12 = 44, matching paint, which
			// places the time at 2*4+20 = 28.
			final int requiredHeight =
				(vPad << 1) + ixnDesc.getRequiredHeight() +
				vPad + ixnTime.getRequiredHeight();
			layoutCallback.setExtent(allowedWidth, requiredHeight);
		}

	}

	//////////////////////////////////////////////////////////////////////////////////////
	// PRIVATE INTERFACE: DATA
	//////////////////////////////////////////////////////////////////////////////////////

	private final UiModel uiModel;
	private final UaMultiLineText ixnDesc;
	private final UaMultiLineText ixnTime;
	/** The low level widget that is delegated to. */
	private final CanvasUaHlWidget canvasWidget;
	private final UaTheme theme;
	private final UaThemeAttrs.ForTextField.Provider attrsProvider;
	/** Whether the rendered row has focus. */
	private boolean hasFocus;
}
