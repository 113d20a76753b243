/*
 * Puts a web page on screen as a high-level widget. setOnScreen builds an inner on-screen
 * component, which asks the parent mid-level container for a new web-view widget, gives it the
 * spec's JavaScript flag and JavaScript interface, and then loads the spec's URL. The outer widget
 * keeps a reference to the current component until that component goes off screen. Layout copies
 * the component's bounds onto the mid-level widget, and the preferred size takes all of the space
 * offered.
 */
package com.raltelin.up.ua.common.widget.hl;

import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.widget.ml.ContainerUaMlWidget;
import com.raltelin.up.ua.common.widget.ml.UaMlWidget;
import com.raltelin.up.ua.common.widget.ml.WebViewUaMlWidget;
import com.raltelin.up.ua.common.widget.theme.UaTheme;

/**
 * A high-level widget that displays a web page.
 * The URL and any JavaScript interface is supplied by a 
 * {@link com.raltelin.up.ua.common.platform.Toolkit.WebViewWidgetSpec}.
 */
public final class WebViewUaHlWidget extends NotLabeledUaHlWidget {

	//=========================================================================================
	// INSTANCE
	//=========================================================================================

	/**
	 * The widget's specification as set by the constructor when the widget itself
	 * was created.
	 */
	private final Toolkit.WebViewWidgetSpec spec;

	/**
	 * Set by setOnScreen and returned by getOnScreenComponentIfAny; it is null before the first
	 * setOnScreen and again after setOffScreenImpl runs.
	 */
	private WebViewOnScreenComponent onScreenComponentIfAny;

	// ****************************************************************************************
	// Class construction and lifecycle management:

	public WebViewUaHlWidget(Toolkit.WebViewWidgetSpec spec, UaTheme uaTheme) {
		super(spec, uaTheme);
		this.spec = spec;
	}

	//=========================================================================================
	// INNER CLASS
	//=========================================================================================

	private final class WebViewOnScreenComponent extends NotLabeledOnScreenComponent {

		final WebViewUaHlWidget outerWidget = WebViewUaHlWidget.this;

		private final WebViewUaMlWidget webViewUaMlWidget;

		WebViewOnScreenComponent(ContainerUaMlWidget parent) {
			super(parent);

			// Each on-screen component creates its own mid-level web view in the given parent, so
			// placing the widget on screen again creates a new one.
			webViewUaMlWidget = parent.addWebViewWidget();
			// The JavaScript flag and interface are set before loadUrl, so the page is requested
			// only after both are in place.
			webViewUaMlWidget.setIsJavascriptEnabled(spec.getIsJavascriptEnabled());
			webViewUaMlWidget.setWebViewJsInterface(spec.getWebViewJsInterface());
			
			webViewUaMlWidget.loadUrl(spec.getUrl());
		}

		protected UaMlWidget getMlWidget() {
			return webViewUaMlWidget;
		}

		protected final void layout() {
			// Passes the component's bounds through unchanged; no insets or padding are taken off.
			webViewUaMlWidget.setFrame(getX(), getY(), getWidth(), getHeight());
		}

		protected void setOffScreenImpl() {
			// Only drops the outer reference, so getOnScreenComponentIfAny returns null
			// afterwards; nothing here removes the mid-level web view from its parent.
			onScreenComponentIfAny = null;
		}

		protected int getPreferredWidth(int availableWidth) {
			// Claims the whole width offered; for example, 320 available gives 320.
			return availableWidth;
		}

		protected int getPreferredHeight(int availableWidth,
				int availableHeight) {
			// Likewise claims the whole height offered, whatever the width.
			return availableHeight;
		}
		
		// Focus changes need no handling here.
		protected void setHasFocus(boolean b) {}

		protected String toString(String indent) {
			// Produces the indent, the bounds, a space, the class name and the label in quotes and
			// parentheses.
			return new StringBuffer(String.valueOf(indent)).append(boundsToString()).append(" ").append(getClass().getName()).append(" (\"")
			.append(outerWidget.getLabelIfNonEmpty()).append("\")").toString();
		}
	}

	//=========================================================================================
	// METHODS
	//=========================================================================================
	
	protected Toolkit.WidgetSpec getWidgetSpec() {
		return spec;
	}
	
	protected boolean getEnablement() {
		// The widget never reports itself as disabled.
		return true;
	}
	
	protected AbstractUaHlWidget.WidgetOnScreenComponent setOnScreen(ContainerUaMlWidget parent) {
		// Each call replaces the stored component with a new one built in the given parent.
		onScreenComponentIfAny = new WebViewOnScreenComponent(parent);
		return onScreenComponentIfAny;
	}

	protected AbstractUaHlWidget.WidgetOnScreenComponent getOnScreenComponentIfAny() {
		return onScreenComponentIfAny;
	}

	// This widget contributes no actions, neither for itself nor for its descendants.
	public void addActionsToList(UaMenuActionList menuActionList, UaHlWidget descendantWithFocus) {}

}
