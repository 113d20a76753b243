/*
 * Builds the Android versions of the low-level widgets that the common toolkit asks for. Each
 * widget gets the main application, its fragment activity, or both, and the 3D widget also gets
 * the low-level UI platform. That same platform is returned by getUiPlatform. Some factory
 * arguments are not passed to the Android widgets: the container for enum and calendar widgets,
 * and the tiled flag for containers.
 */
package com.raltelin.up.ua.android.platform;

import com.raltelin.up.ua.android.AbstractMainApplication;
import com.raltelin.up.ua.android.widget.ll.AndroidCalendarUaLlWidget;
import com.raltelin.up.ua.android.widget.ll.AndroidCanvasUaLlWidget;
import com.raltelin.up.ua.android.widget.ll.AndroidContainerUaLlWidget;
import com.raltelin.up.ua.android.widget.ll.AndroidEnumUaLlWidget;
import com.raltelin.up.ua.android.widget.ll.AndroidLl3dWidget;
import com.raltelin.up.ua.android.widget.ll.AndroidTextUaLlWidget;
import com.raltelin.up.ua.android.widget.ll.AndroidWebViewUaLlWidget;
import com.raltelin.up.ua.common.platform.ll.UaLlWidgetToolkit;
import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform;
import com.raltelin.up.ua.common.widget.ll.CalendarUaLlWidget;
import com.raltelin.up.ua.common.widget.ll.CanvasUaLlWidget;
import com.raltelin.up.ua.common.widget.ll.ContainerUaLlWidget;
import com.raltelin.up.ua.common.widget.ll.EnumUaLlWidget;
import com.raltelin.up.ua.common.widget.ll.Ll3dWidget;
import com.raltelin.up.ua.common.widget.ll.TextUaLlWidget;
import com.raltelin.up.ua.common.widget.ll.WebViewUaLlWidget;
import com.raltelin.util.j2me.J2meCalendar;

public final class AndroidUaLlWidgetToolkit extends UaLlWidgetToolkit
{
	private final AbstractMainApplication mainApplication;
	private final AndroidUaLlUiPlatform lowLevelUiPlatform;

	/**
	 * Rejects a null application with IllegalArgumentException because every factory method
	 * dereferences it. The platform argument is stored without a check and returned as is by
	 * getUiPlatform.
	 */
	public AndroidUaLlWidgetToolkit(final AbstractMainApplication mainApplication,
			final AndroidUaLlUiPlatform lowLevelUiPlatform)
	{
		if (mainApplication == null)
		{
			throw new IllegalArgumentException();
		}
		this.mainApplication = mainApplication;
		this.lowLevelUiPlatform = lowLevelUiPlatform;
	}

	@Override
	public TextUaLlWidget createText()
	{
		return new AndroidTextUaLlWidget(this.mainApplication.getFragmentActivity());
	}

	/**
	 * The container argument is not used, so the enum widget is built from the application alone.
	 */
	@Override
	public EnumUaLlWidget createEnum(final ContainerUaLlWidget llContainer)
	{
		return new AndroidEnumUaLlWidget(this.mainApplication);
	}

	/**
	 * Calendar, prompt, date-time flag and listener are forwarded unchanged; only the container
	 * argument is dropped.
	 */
	@Override
	public CalendarUaLlWidget createCalendar(final ContainerUaLlWidget llContainer, final J2meCalendar calendar,
			final String prompt, final boolean isDateTime, final com.raltelin.up.ua.common.widget.ll.CalendarUaLlWidget.ChangeListener changeListener)
	{
		return new AndroidCalendarUaLlWidget(this.mainApplication, calendar, prompt, isDateTime, changeListener);
	}

	/**
	 * Only the label and nesting level reach the Android container, so isTiled has no effect on
	 * this platform.
	 */
	@Override
	public ContainerUaLlWidget createContainer(final String containerLabel, final int nestingLevel, final boolean isTiled)
	{
		return new AndroidContainerUaLlWidget(this.mainApplication, containerLabel, nestingLevel);
	}

	@Override
	public CanvasUaLlWidget createCanvas()
	{
		return new AndroidCanvasUaLlWidget(this.mainApplication);
	}

	/**
	 * The 3D widget receives the application, its current fragment activity and the low-level
	 * platform held by this toolkit.
	 */
	@Override
	public Ll3dWidget createLl3d()
	{
		return new AndroidLl3dWidget(this.mainApplication, this.mainApplication.getFragmentActivity(), this.lowLevelUiPlatform);
	}

	@Override
	public UaLlUiPlatform getUiPlatform()
	{
		return this.lowLevelUiPlatform;
	}

	@Override
	public WebViewUaLlWidget createWebView()
	{
		return new AndroidWebViewUaLlWidget(this.mainApplication.getFragmentActivity());
	}
}
