package com.raltelin.up.ua.android.widget.ll;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.raltelin.up.ua.android.AbstractMainApplication;
import com.raltelin.up.ua.common.widget.ll.CalendarUaLlWidget;
import com.raltelin.util.j2me.J2meCalendar;

import java.util.Calendar;

/**
 * Edits a calendar's date, then its time when asked, in the platform's picker dialogs. The
 * middle level draws the widget itself, so its view is only a placeholder.
 */
public final class AndroidCalendarUaLlWidget implements CalendarUaLlWidget, AndroidUaLlWidget {
    private final AbstractMainApplication mainApplication;
    private final J2meCalendar calendar;
    private final String promptIfAny;
    private final boolean isDateTime;
    private final CalendarUaLlWidget.ChangeListener changeListenerIfAny;
    private final View view;

    public AndroidCalendarUaLlWidget(AbstractMainApplication mainApplication, J2meCalendar calendar,
            String promptIfAny, boolean isDateTime, CalendarUaLlWidget.ChangeListener changeListenerIfAny) {
        if (mainApplication == null || calendar == null) {
            throw new IllegalArgumentException();
        }
        this.mainApplication = mainApplication;
        this.calendar = calendar;
        this.promptIfAny = promptIfAny;
        this.isDateTime = isDateTime;
        this.changeListenerIfAny = changeListenerIfAny;
        this.view = new View(mainApplication.getFragmentActivity() != null
                ? mainApplication.getFragmentActivity() : mainApplication);
    }

    public View getAndroidView() {
        return view;
    }

    public void showDialog() {
        final DatePickerDialog dialog = new DatePickerDialog(mainApplication.getFragmentActivity(),
                new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
                        mainApplication.getWlMainActivity().setCurrentWidgetDialogIfAny(null);
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        if (isDateTime) {
                            showTimeDialog();
                        } else {
                            changed();
                        }
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        show(dialog);
    }

    private void showTimeDialog() {
        final TimePickerDialog dialog = new TimePickerDialog(mainApplication.getFragmentActivity(),
                new TimePickerDialog.OnTimeSetListener() {
                    public void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
                        mainApplication.getWlMainActivity().setCurrentWidgetDialogIfAny(null);
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        changed();
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        show(dialog);
    }

    private void show(AlertDialog dialog) {
        if (promptIfAny != null) {
            dialog.setTitle(promptIfAny);
        }
        mainApplication.getWlMainActivity().setCurrentWidgetDialogIfAny(dialog);
        dialog.show();
    }

    private void changed() {
        if (changeListenerIfAny != null) {
            changeListenerIfAny.handleChange();
        }
    }

    public void setFrame(int x, int y, int width, int height) {
        view.layout(x, y, x + width, y + height);
    }

    public void invalidate(int x, int y, int width, int height) {
        view.invalidate(x, y, x + width, y + height);
    }

    public void dispose() {
    }
}
