/*
 * Presents a date, or a date and time, as a button whose label is the formatted value; selecting
 * the button opens a calendar dialog. One J2meCalendar holds both the instant and a fixed-offset
 * time zone. The constructor seeds it with the current time, in the spec's default offset or else
 * the local offset. Setters change it only when the value differs, then fireValueChanged notifies
 * listeners and asks for a new size. The on-screen component hands the same calendar object to the
 * mid-level calendar widget, so edits made in the dialog change it directly and come back through
 * ChangeListener.
 */
package com.raltelin.up.ua.common.widget.hl;

import java.util.Calendar;

import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.platform.llui.UaGraphicsContext;
import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.util.UaDateFormat;
import com.raltelin.up.ua.common.util.geometry.Rect;
import com.raltelin.up.ua.common.widget.ml.CalendarUaMlWidget;
import com.raltelin.up.ua.common.widget.ml.ContainerUaMlWidget;
import com.raltelin.up.ua.common.widget.theme.UaTheme;
import com.raltelin.up.ua.common.widget.theme.UaThemeAttrs;
import com.raltelin.util.j2me.J2meCalendar;
import com.raltelin.util.j2me.J2meSimpleNonDstTimeZone;
import com.raltelin.util.time.TimeZoneUtils;
import com.raltelin.util.time.TimestampWithTimeZone;

public final class CalendarUaHlWidget extends ButtonValueUaHlWidget
                                      implements PossiblyDisabledUaHlWidget {
	private final Toolkit.DateWidgetSpec spec;
	private final String label;
	private final boolean useDeviceDateFormat;
	private final boolean isDateTime;
	/**
	 * Shared by reference with the mid-level calendar widget, so dialog edits land here without
	 * copying; the current offset is always read back from its time zone rather than stored
	 * separately.
	 */
	private final J2meCalendar calendar;
	private boolean isEnabled;
	
	/**
	 * Null while off screen. setOnScreen sets it and setOffScreenImpl clears it, which is why most
	 * uses check for null first.
	 */
	private CalendarOnScreenComponent onScreenComponentIfAny;
	
	public CalendarUaHlWidget(final Toolkit.DateWidgetSpec spec,
							  final UaTheme uaTheme,
							  final boolean useDeviceDateFormat) {
		super(spec, uaTheme, true);		
		
		this.spec = spec;
		this.label = getLabelIfNonEmpty();
		this.useDeviceDateFormat = useDeviceDateFormat;
		this.isDateTime = spec.getIsDateTime();
		
		// A spec default of 120 gives a fixed +120 minute zone with no daylight-saving rules;
		// without a default, the local offset at construction time is used.
		final Integer defaultOffsetInMinutesIfAny = spec.getDefaultOffsetInMinutesIfAny();
		final int offsetInMinutes = (defaultOffsetInMinutesIfAny != null) ?
															defaultOffsetInMinutesIfAny.intValue()
														  : TimeZoneUtils.getLocalTimezoneOffset().getOffsetInMinutes();
		this.calendar = J2meCalendar.getInstance(new J2meSimpleNonDstTimeZone(offsetInMinutes));
		this.calendar.setTimeInMillis(System.currentTimeMillis());
		
		this.isEnabled = true;
	}

	public final TimestampWithTimeZone getTimestampWithTimezone() {
		return new TimestampWithTimeZone(calendar.getTimeInMillis(), getCurrentOffsetInMinutes());
	}
	/**
	 * For a date-only widget this returns the start of the held day in the calendar's zone. It
	 * zeroes the time fields, reads the millis, then writes the saved fields back so the held
	 * value is unchanged. For example, 14:30:15.250 is read as 00:00:00.000, and 14, 30, 15 and
	 * 250 are then restored.
	 */
	public final long getTimestampWithImplicitTimeZoneIfAny() {		
		if (isDateTime) {
			return calendar.getTimeInMillis();
		} else {
			final int origHour = calendar.get(Calendar.HOUR_OF_DAY);
			final int origMinute = calendar.get(Calendar.MINUTE);
			final int origSecond = calendar.get(Calendar.SECOND);
			final int origMillisecond = calendar.get(Calendar.MILLISECOND);
			
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			final long resultTimeInMillis = calendar.getTimeInMillis();
			
			calendar.set(Calendar.HOUR_OF_DAY, origHour);
			calendar.set(Calendar.MINUTE, origMinute);
			calendar.set(Calendar.SECOND, origSecond);
			calendar.set(Calendar.MILLISECOND, origMillisecond);
			return resultTimeInMillis;
		}
	}
	
	/**
	 * Returns quietly when the millis are unchanged, so no value-changed event fires. For a
	 * date-only widget the zone becomes the offset TimeZoneUtils reports for that instant. If that
	 * lookup throws, the previous zone is kept and a warning logged, but the event still fires.
	 */
	public final void setTimeInMillisWithImplicitTimeZoneIfAny(final long timeInMillis) {
		if (calendar.getTimeInMillis() != timeInMillis) {
			calendar.setTimeInMillis(timeInMillis);
			if (!isDateTime) {
				try {
					final int timezoneOffset = TimeZoneUtils.getTimezoneOffset(timeInMillis).getOffsetInMinutes();
					calendar.setTimeZone(new J2meSimpleNonDstTimeZone(timezoneOffset));
				} catch (final Exception e) {
					Log.warn("A date was supposed to be set to this calendar widget, but the implicit time " +
							 "zone could not be determined from the provided millisecond value (" +
							 timeInMillis + ").");
				}
			}
			fireValueChanged();
		}
	}
	/**
	 * Either a different instant or a different offset counts as a change; the same millis with
	 * offset 60 instead of 0 still updates the widget. The time is set before the zone, as in the
	 * other setter.
	 */
	public final void setTimestampWithTimeZone(final TimestampWithTimeZone timestampWithTimeZone) {
		final long timeInMsec = timestampWithTimeZone.getTimeInMsec();
		final int timeZoneOffsetInMinutes = timestampWithTimeZone.getTimeZoneOffsetInMinutes();
		if ((calendar.getTimeInMillis() != timeInMsec) ||
			(getCurrentOffsetInMinutes() != timeZoneOffsetInMinutes)) {
			
			calendar.setTimeInMillis(timeInMsec);
			calendar.setTimeZone(new J2meSimpleNonDstTimeZone(timeZoneOffsetInMinutes));
			fireValueChanged();
		}
	}
	
	/**
	 * The flag is what getEnablement and the renderer read; it is pushed to the on-screen
	 * component only while one exists.
	 */
	public final void setEnablement(final boolean isEnabled) {
		if (this.isEnabled != isEnabled) {
			this.isEnabled = isEnabled;
			if (onScreenComponentIfAny != null) {
				onScreenComponentIfAny.setEnablement(isEnabled);
			}
		}
	}

	/**
	 * Empty while off screen, because the formatted label comes from the on-screen component.
	 */
	protected final String getButtonLabel() {
		return (onScreenComponentIfAny != null) ? onScreenComponentIfAny.getButtonLabel() : "";
	}
	
	protected final Toolkit.WidgetSpec getWidgetSpec() {
		return spec;
	}
	
	protected final boolean getEnablement() {
		return isEnabled;
	}
	
	protected final WidgetOnScreenComponent setOnScreen(final ContainerUaMlWidget parentContainer) {
		onScreenComponentIfAny = new CalendarOnScreenComponent(parentContainer);
		return onScreenComponentIfAny;
	}
	
	final LeafLabeledOnScreenComponent getLeafLabeledOnScreenComponentIfAny() {
		return getOnScreenComponentIfAnyImpl();
	}
	
	
	/**
	 * The zone's offset at the held instant, in milliseconds, divided by 60000; 3600000 gives 60.
	 */
	private final int getCurrentOffsetInMinutes() {
		return calendar.getTimeZone().getOffset(calendar.getTimeInMillis()) / 60000;
	}
	/**
	 * Button metrics depend on how deeply this widget sits inside round containers, so they are
	 * looked up on each use rather than cached.
	 */
	private final UaThemeAttrs.ForButtonField getButtonAttrs() {
		return getUaTheme().getAttrs().getForButton(getNestingLevelInRoundContainers(this));
	}
	private final CalendarOnScreenComponent getOnScreenComponentIfAnyImpl() {
		return onScreenComponentIfAny;
	}
	/**
	 * The listener event comes first, then a new size request, because the button width follows
	 * the length of the formatted label.
	 */
	private final void fireValueChanged() {
		fireLeafLabeledValueChangedEvent();
		if (onScreenComponentIfAny != null) {
			onScreenComponentIfAny.preferredSizeChanged();
		}
	}

	
	/**
	 * Records the value area from its last layout so the dialog can be framed over the button that
	 * opened it.
	 */
	private final class CalendarOnScreenComponent extends ButtonValueOnScreenComponent {
		private final CalendarUaMlWidget calendarMlWidget;
		
		private int valueX;
		private int valueY;
		private int valueWidth;
		private int valueHeight;

		CalendarOnScreenComponent(final ContainerUaMlWidget parentContainer) {
			super(parentContainer, new CalendarRenderer());
			this.calendarMlWidget =
				getWidgetContainer().addCalendarWidget(calendar, label, isDateTime, new ChangeListener());			
		}

		/**
		 * Uses the bounds stored by layoutMlWidgetsIfAny; before the first layout they are all 0.
		 */
		public final void onPointerSelect() {
			calendarMlWidget.setFrame(valueX, valueY, valueWidth, valueHeight);
			calendarMlWidget.showDialog();
		}
		public final void onKeySelect() {
			onPointerSelect();
		}
		
		/**
		 * Width is measured from the current label, so a value change can change the width; this
		 * is why fireValueChanged calls preferredSizeChanged.
		 */
		protected final int getPreferredWidthOfValueView(final LabelLayout labelLayout,
														 final int availableWidth) {
			return getButtonAttrs().computeWidth(getButtonLabel());
		}
		protected final void getPreferredSizeOfValueView(final Rect.Dimensions out,
														 final LabelLayout labelLayout,
														 final int availableWidth,
														 final int availableHeight) {
			out.setWidth(getPreferredWidthOfValueView(labelLayout, availableWidth));
			out.setHeight(getButtonAttrs().computeHeight());
		}
		protected final void layoutMlWidgetsIfAny(final int x, final int y,
												  final int width, final int height) {
			this.valueX = x;
			this.valueY = y;
			this.valueWidth = width;
			this.valueHeight = height;
		}
		protected final void setOffScreenImpl() {
			onScreenComponentIfAny = null;
		}
		
		/**
		 * The second argument is 1 for date and time and 0 for date only. The device-format path
		 * gets only the millis, while the other path gets the timestamp together with its offset.
		 */
		private final String getButtonLabel() {
			return useDeviceDateFormat ? UaDateFormat.formatDateWithTimezone(
												calendar.getTimeInMillis(),
												(isDateTime ? 1 : 0))
									   : UaDateFormat.formatTimestampWithTimezone(
												getTimestampWithTimezone(),
												(isDateTime ? 1 : 0));
		}
	}
	
	
	/**
	 * Draws a button sized to the label, showing focus, pressed and disabled states; it draws
	 * nothing when the widget is not visible.
	 */
	private final class CalendarRenderer implements UaLlUiPlatform.Painter {
		public final void paint(final UaGraphicsContext paintingContext,
								final int x, final int y, final int width, final int height) {
			
			if (getIsVisible()) {
				final String buttonLabel = getButtonLabel();
				final UaThemeAttrs.ForButtonField buttonAttrs = getButtonAttrs();
				final CalendarOnScreenComponent onScreenComponent = getOnScreenComponentIfAnyImpl();
				getUaTheme().getRenderer().drawButton(paintingContext, buttonAttrs,
													  buttonAttrs.computeWidth(buttonLabel),
													  buttonAttrs.computeHeight(),
													  buttonLabel, onScreenComponent.getHasFocus(),
													  onScreenComponent.getIsDown(), !isEnabled);
			}
		}
	}
	
	
	/**
	 * The dialog has already changed the shared calendar, so only the event and the size request
	 * are needed.
	 */
	private final class ChangeListener implements CalendarUaMlWidget.ChangeListener {
		public final void handleChange() {
			fireValueChanged();
		}
	}
}
