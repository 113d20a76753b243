package com.raltelin.up.ua.android.widget.ll;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.raltelin.up.ua.android.AbstractMainApplication;
import com.raltelin.up.ua.common.widget.ll.EnumUaLlWidget;

/**
 * Lets the user choose one option in a dialog of the main activity. The middle level draws the
 * widget itself, so its view is only a placeholder.
 */
public final class AndroidEnumUaLlWidget implements EnumUaLlWidget, AndroidUaLlWidget {
    private final AbstractMainApplication mainApplication;
    private final View view;
    private String[] optionLabels = new String[0];
    private int selectedIndex = -1;
    private String promptIfAny;
    private EnumUaLlWidget.SelectionChangeListener listenerIfAny;

    public AndroidEnumUaLlWidget(AbstractMainApplication mainApplication) {
        if (mainApplication == null) {
            throw new IllegalArgumentException();
        }
        this.mainApplication = mainApplication;
        this.view = new View(mainApplication.getFragmentActivity() != null
                ? mainApplication.getFragmentActivity() : mainApplication);
    }

    public View getAndroidView() {
        return view;
    }

    public int getSelectedOptionIndexIfAny() {
        return selectedIndex;
    }

    public void setOptions(String[] newOptionLabels) {
        this.optionLabels = newOptionLabels;
        if (selectedIndex >= newOptionLabels.length) {
            selectedIndex = -1;
        }
    }

    public void setSelectedOptionIndex(int newSelectionIndex) {
        this.selectedIndex = newSelectionIndex;
    }

    public void setPrompt(String prompt) {
        this.promptIfAny = prompt;
    }

    public void showDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mainApplication.getFragmentActivity());
        if (promptIfAny != null) {
            builder.setTitle(promptIfAny);
        }
        builder.setSingleChoiceItems(optionLabels, selectedIndex, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                selectedIndex = which;
                dialog.dismiss();
                mainApplication.getWlMainActivity().setCurrentWidgetDialogIfAny(null);
                if (listenerIfAny != null) {
                    listenerIfAny.handleSelection(which);
                }
            }
        });
        final AlertDialog dialog = builder.create();
        mainApplication.getWlMainActivity().setCurrentWidgetDialogIfAny(dialog);
        dialog.show();
    }

    public void setSelectionChangeListener(EnumUaLlWidget.SelectionChangeListener listener) {
        this.listenerIfAny = listener;
    }

    public void setFrame(int x, int y, int width, int height) {
        view.layout(x, y, x + width, y + height);
    }

    public void invalidate(int x, int y, int width, int height) {
        view.invalidate(x, y, x + width, y + height);
    }

    /**
     * The dialog shown still answers its listener: the table's column sheet removes the widget as
     * soon as the dialog is up.
     */
    public void dispose() {
    }
}
