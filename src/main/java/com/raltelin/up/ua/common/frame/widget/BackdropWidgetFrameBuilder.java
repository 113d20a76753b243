package com.raltelin.up.ua.common.frame.widget;

import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.frame.UaUiPlatformFrame;
import com.raltelin.up.ua.common.frame.WidgetUaFrameUiModel;
import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.platform.llui.UaGraphicsContext;
import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform;
import com.raltelin.up.ua.common.widget.NativeActionCallback;
import com.raltelin.up.ua.common.widget.hl.CanvasUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.UaHlWidget;
import com.raltelin.up.ua.common.widget.theme.UaTheme;
import com.raltelin.up.ua.common.widget.theme.UaThemeAttrs;
import com.raltelin.util.version.Version;

public final class BackdropWidgetFrameBuilder {
	public static void populateFrame(WidgetUaFrameUiModel uiModel, Toolkit toolkit, UaUiPlatformFrame frame) {
		final Toolkit.Utils toolkitUtils = new Toolkit.Utils (toolkit);
		final CanvasUaHlWidget canvasWidget
		    = toolkitUtils.createCanvasWidget (new BackdropActionCallback (uiModel),
		                                       "Backdrop"); //$NON-NLS-1$

		// The renderer needs a non-null theme and low-level platform; its constructor throws
		// IllegalArgumentException otherwise.
		canvasWidget.setRenderer (new BackdropRenderer (uiModel.getTheme(),
		                                                toolkit.getLowLevelUiPlatform()));
		
		frame.getContainer().addWidget (canvasWidget);
	}

	
	
	//////////////////////////////////////////////////////////////////////////////
	//
	// Nested Type: BackdropActionCallback
	//
	//////////////////////////////////////////////////////////////////////////////
	
	private static final class BackdropActionCallback implements NativeActionCallback {
		private final WidgetUaFrameUiModel uiModel;
		
		
		
		public BackdropActionCallback (WidgetUaFrameUiModel uiModel)
		{
			this.uiModel = uiModel;
		}
		
		

		public final void addActionsToList (UaMenuActionList actionList,
		                                    UaHlWidget descendantWithFocus)
		{
			// The context menu is optional; when the model has none, the list is left unchanged.
			final UaMenuActionList contextMenuIfAny = uiModel.getContextMenuIfAny();
			if (contextMenuIfAny != null) {
				actionList.append (contextMenuIfAny);
			}
		}
		
		
		public final boolean executeDefaultAction()
		{
			return false;
		}
		
		
		public final boolean getHasActions()
		{
			final UaMenuActionList contextMenuIfAny = uiModel.getContextMenuIfAny();
			// Actions are reported only when a context menu exists and holds at least one action,
			// so an empty menu counts as none.
			return contextMenuIfAny != null && contextMenuIfAny.getContainsAtLeastOneAction();
		}


		public final boolean handleBackGesture()
		{
			return false;
		}
	}
	
	
	
	//////////////////////////////////////////////////////////////////////////////
	//
	// Nested Type: BackdropRenderer
	//
	//////////////////////////////////////////////////////////////////////////////

	private static final class BackdropRenderer implements CanvasUaHlWidget.Renderer {
		/**
		 * Lines drawn top to bottom below the logo, shared by all renderers; the version slot
		 * stays null until the first renderer is constructed.
		 */
		private static final String[] TEXT_FIELDS;

		private static final int TEXT_FIELDS_VERSION_INDEX = 3;
		private static final int VERTICAL_PADDING_TOP = 20;
		private static final int VERTICAL_IMAGE_PADDING = 20; // Below image
		private static final int TEXT_LINE_PADDING = 4;
	
		static {
			final String[] textFields = new String[6];
			textFields[0] = "Copyright 2000-2013 Example Software, Inc."; //$NON-NLS-1$
			textFields[1] = "All rights reserved."; //$NON-NLS-1$
			textFields[2] = ""; //$NON-NLS-1$
			// Index 3 (version) is filled in lazily by the renderer's constructor
			textFields[4] = new StringBuffer ("Revision: ").append (Version.REVISION).toString(); //$NON-NLS-1$
			textFields[5] = new StringBuffer ("Build ID: ").append (Version.BUILD_ID).toString(); //$NON-NLS-1$
			TEXT_FIELDS = textFields;
		}

		
		private final UaThemeAttrs.ForFont backdropFont;
		private final UaLlUiPlatform.Image companyLogo;
		private final int textAnchor;
		

		
		BackdropRenderer (UaTheme theme, UaLlUiPlatform lowLevelPlatform)
		{
			if (theme == null || lowLevelPlatform == null) {
				throw new IllegalArgumentException();
			}
			
			backdropFont = theme.getAttrs().getBackdropFont();
			companyLogo = theme.getImageSet().loadLogo();
			textAnchor = lowLevelPlatform.getTextAnchorTopLeft();
			// The version line is filled once, by the first renderer built, because it needs
			// Platform.getInstance(), which the static initializer does not call; later renderers
			// find it already set.
			if (TEXT_FIELDS[TEXT_FIELDS_VERSION_INDEX] == null) {
				TEXT_FIELDS[TEXT_FIELDS_VERSION_INDEX] = new StringBuffer ("Version: ").append(Platform.getInstance().getVersionString()).toString(); //$NON-NLS-1$
			}
		}


		public final void handleFocusLost()
		{}
		public final void handleFocusReceived()
		{}
		public final void handleSelected()
		{}
		public final void handleCleared()
		{}
		
		
		public final void paint (UaGraphicsContext paintingContext, int x, int y, int width, int height)
		{
			// Paints over the context's whole width and height rather than the given x, y, width
			// and height.
			paintOrLayoutScreen (paintingContext, paintingContext.getWidth(), paintingContext.getHeight());
		}
		
		
		public final void performLayout (int allowedWidth, int allowedHeight, LayoutCallback layoutCallback)
		{
			// A null context makes the shared routine only measure; the widget claims the full
			// allowed width, and its height is the y where the text stopped.
			layoutCallback.setExtent (allowedWidth, paintOrLayoutScreen (null, allowedWidth, allowedHeight));
		}
		
		
		/**
		 * Walks down the screen through top padding, the logo if it fits, image padding, then text
		 * lines until the next would overflow, and returns the final y. Example: height 200, logo
		 * 60, font 16: the logo ends at 80 and text starts at 100. Lines at 100, 120, 140, 160 and
		 * 180 are drawn, since 180+16=196 fits, and the sixth stops because 200+16>200, so the
		 * routine returns 200.
		 */
		private int paintOrLayoutScreen (UaGraphicsContext paintingContextIfAny, int availWidth, int availHeight)
		{
			int currY = VERTICAL_PADDING_TOP;
			final int logoHeight = companyLogo.getHeight();

			// When the logo would reach the bottom edge it is skipped and takes no space, but the
			// image padding is still added.
			if (currY + logoHeight < availHeight) {
				if (paintingContextIfAny != null) {
					final int logoX = getHorizPosToCenterItem (availWidth, companyLogo.getWidth());
					UaTheme.drawImage (paintingContextIfAny,
					                   companyLogo,
					                   logoX, currY,
					                   availWidth - logoX, availHeight - currY);
				}
				currY += logoHeight;
			}
			currY += VERTICAL_IMAGE_PADDING;
			
			final UaLlUiPlatform.Font font = backdropFont.getFont();
			final int fontHeight = font.getHeight();
			if (paintingContextIfAny != null) {
				paintingContextIfAny.setColor (backdropFont.getColor());
				paintingContextIfAny.setFont (font);
			}
			
			for (int i = 0; i < TEXT_FIELDS.length; ++i) {
				if (currY + fontHeight > availHeight) {
					break;
				}
				
				if (paintingContextIfAny != null) {
					final int textX = getHorizPosToCenterItem (availWidth, font.getTextWidth (TEXT_FIELDS[i]));
					paintingContextIfAny.drawText (TEXT_FIELDS[i], textX, currY, textAnchor);
				}
				currY += fontHeight + TEXT_LINE_PADDING;
			}
			
			return currY;
		}
		
		
		/**
		 * Centers by halving the leftover width, e.g. width 300 and item 100 gives 100; an item
		 * wider than the space is placed at 0 instead of at a negative x.
		 */
		private static int getHorizPosToCenterItem (int allowedWidth, int itemWidth)
		{
			return itemWidth > allowedWidth ? 0 : (allowedWidth - itemWidth) / 2;
		}
	}
}
