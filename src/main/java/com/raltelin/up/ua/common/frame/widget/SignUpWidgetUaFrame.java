/*
 * Replaces whatever a frame's container holds with a single web view that opens the fixed sign-up
 * address. The static populateFrame only constructs an instance, and the constructor does all the
 * work; the model is checked for null but not otherwise read.
 */
package com.raltelin.up.ua.common.frame.widget;

import com.raltelin.up.ua.common.frame.SignUpUaFrameUiModel;
import com.raltelin.up.ua.common.frame.UaUiPlatformFrame;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.widget.hl.ContainerUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.WebViewUaHlWidget;

public final class SignUpWidgetUaFrame {
	private static final String SIGNUP_URL = "https://account.service.example/create-account"; //$NON-NLS-1$
	
	
	public static void populateFrame (SignUpUaFrameUiModel signUpUiModel, Toolkit widgetToolkit, UaUiPlatformFrame frame) {
		new SignUpWidgetUaFrame (signUpUiModel, widgetToolkit, frame);
	}
	
	
	private final Toolkit.Utils toolkitUtils;
	private final ContainerUaHlWidget mainContainer;
	private final WebViewUaHlWidget webViewWidget;
	

	public SignUpWidgetUaFrame (SignUpUaFrameUiModel uiModel, Toolkit toolkit, UaUiPlatformFrame frame) {
		if (uiModel == null || toolkit == null || frame == null) {
			throw new IllegalArgumentException();
		}
	
		toolkitUtils = new Toolkit.Utils (toolkit);
		mainContainer = frame.getContainer();
		webViewWidget = toolkitUtils.createWebView (SIGNUP_URL, false, null);
		
		// Clearing first leaves the web view as the container's only child.
		mainContainer.clear();
		mainContainer.addWidget (webViewWidget);
	}
}
