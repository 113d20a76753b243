package com.raltelin.up.ua.android.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.raltelin.up.ua.common.app.ModalDialogUiModel;

/**
 * Dialog asking for a line of text. Ok closes it only when the model's validator accepts the
 * text; otherwise the validator's message is shown beside the field.
 */
public final class AndroidTextInputDialog implements AndroidUiPlatformDialog {

    private final ModalDialogUiModel.ForTextInput uiModel;
    private final FragmentActivity mainActivity;
    private AlertDialog dialogIfShown = null;

    public AndroidTextInputDialog(ModalDialogUiModel.ForTextInput uiModel, FragmentActivity mainActivity) {
        if (uiModel == null || mainActivity == null)
            throw new IllegalArgumentException();

        this.uiModel = uiModel;
        this.mainActivity = mainActivity;
    }

    @Override
    public void show() {
        if (dialogIfShown != null) {
            return;
        }
        final EditText input = new EditText(mainActivity);
        input.setSingleLine(true);
        final AlertDialog dialog = new AlertDialog.Builder(mainActivity)
                .setMessage(uiModel.getPrompt())
                .setView(input)
                .setCancelable(false)
                .setPositiveButton("Ok", null)
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        dialogIfShown = null;
                        uiModel.dismissed(ModalDialogUiModel.BUTTON__CANCEL);
                    }
                })
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                // Set here so that a refused input keeps the dialog open.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        final String errorIfAny = uiModel.getValidator().validate(input.getText().toString());
                        if (errorIfAny != null) {
                            input.setError(errorIfAny);
                        } else {
                            hide();
                            uiModel.dismissed(ModalDialogUiModel.BUTTON__OK);
                        }
                    }
                });
            }
        });
        dialogIfShown = dialog;
        dialog.show();
    }

    @Override
    public void cancel() {
        hide();
    }

    @Override
    public void dispose() {
        hide();
    }

    @Override
    public void hide() {
        if (dialogIfShown != null) {
            dialogIfShown.dismiss();
            dialogIfShown = null;
        }
    }
}
