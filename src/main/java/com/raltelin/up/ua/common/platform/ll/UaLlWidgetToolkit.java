/*
 * Declares the factory that each concrete platform implements to build native low-level widgets:
 * calendar, canvas, container, enum, 3D, text and web view, plus access to its UI platform. Only
 * the calendar, container and enum factories take arguments, and the rest take none.
 */
package com.raltelin.up.ua.common.platform.ll;

import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform;
import com.raltelin.up.ua.common.widget.ll.CalendarUaLlWidget;
import com.raltelin.up.ua.common.widget.ll.CanvasUaLlWidget;
import com.raltelin.up.ua.common.widget.ll.ContainerUaLlWidget;
import com.raltelin.up.ua.common.widget.ll.EnumUaLlWidget;
import com.raltelin.up.ua.common.widget.ll.Ll3dWidget;
import com.raltelin.up.ua.common.widget.ll.TextUaLlWidget;
import com.raltelin.up.ua.common.widget.ll.WebViewUaLlWidget;
import com.raltelin.util.j2me.J2meCalendar;

/**
 * Non-HL logic for composing the widgets from the ua.common.widget.ll package.
 *
 */
public abstract class UaLlWidgetToolkit {

	public abstract UaLlUiPlatform getUiPlatform();

	public abstract CalendarUaLlWidget createCalendar(ContainerUaLlWidget toParentIfAny,
			J2meCalendar calendar, String labelIfAny, boolean withDatePortion,
			CalendarUaLlWidget.ChangeListener callbackIfAny);

	public abstract CanvasUaLlWidget createCanvas();

	/**
	 * Style and roundness arrive as separate arguments, so the caller decides roundness rather
	 * than this method reading it from the style.
	 */
	public abstract ContainerUaLlWidget createContainer(String labelIfAny, int style, boolean isRounded);

	public abstract EnumUaLlWidget createEnum(ContainerUaLlWidget toParent);

	public abstract Ll3dWidget createLl3d();
	
	public abstract TextUaLlWidget createText();
	
	public abstract WebViewUaLlWidget createWebView();
	
}
