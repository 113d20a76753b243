package com.raltelin.up.ua.android.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.app.ModalDialogUiModel;

/**
 * Simple dialog capable of displaying a message.
 * 
 */
public final class AndroidMessageDialog implements AndroidUiPlatformDialog {
    /**
     * Tag used by the fragment manager to track message dialogs.
     */
    private static final String MESSAGE_DIALOG = "message_dialog"; //$NON-NLS-1$

    private final ModalDialogUiModel.ForMessage uiModel;

    private final FragmentActivity mainActivity;

    /**
     * Non-null exactly while this dialog has a fragment on screen. show and hide rely on it to
     * avoid adding or removing the fragment twice.
     */
    private Fragment currentFragment = null;

    /**
     * Create a new instance to be managed by the specified UI model.
     * 
     * @param uiModel the ui model that manages this dialog
     * @param mainActivity the android activity to display the dialog in
     */
    public AndroidMessageDialog(ModalDialogUiModel.ForMessage uiModel, FragmentActivity mainActivity) {
        if (uiModel == null || mainActivity == null)
            throw new IllegalArgumentException();

        this.uiModel = uiModel;
        this.mainActivity = mainActivity;
    }

    @Override
    public void show() {
        showFragment();
    }

    /**
     * cancel, dispose and hide all just remove the fragment. None of them calls uiModel.dismissed.
     */
    @Override
    public void cancel() {
        hideFragment();
    }

    @Override
    public void dispose() {
        hideFragment();
    }

    @Override
    public void hide() {
        hideFragment();
    }

    /**
     * Show the fragment for this dialog to the user.
     *
     */
    private void showFragment() {
        // A repeated show while the fragment is displayed does nothing.
        if (currentFragment == null) {
            FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            // remove any existing message dialog fragment that may have been replaced with this dialog
            Fragment previousFragment = fragmentManager.findFragmentByTag(MESSAGE_DIALOG);
            // The removal shares the transaction that adds the new fragment, so at most one
            // fragment with this tag is shown at a time.
            if (previousFragment != null)
                fragmentTransaction.remove(previousFragment);

            MessageDialogFragment messageDialogFragment = new MessageDialogFragment();
            currentFragment = messageDialogFragment;
            // DialogFragment.show adds the fragment and commits the transaction, so the removal
            // above takes effect in the same commit.
            messageDialogFragment.show(fragmentTransaction, MESSAGE_DIALOG);
        }
    }

    /**
     * Remove the fragment associated with this dialog from the screen.
     *
     */
    private void hideFragment() {
        if (currentFragment != null) {
            FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(currentFragment);
            // A destroyed activity's fragment manager (AndroidPlatform.onDestroy cancels this dialog
            // after it) has already dropped the fragment and takes no more transactions.
            if (currentFragment.getFragmentManager() != null)
                fragmentTransaction.commit();
            // Cleared so that the next show builds a fresh fragment.
            currentFragment = null;
        }
    }

    /**
     * Each button reports its own code (1 ok, 2 cancel, 3 yes, 4 no), not the button combination
     * value.
     */
    private final class ButtonClickListener implements DialogInterface.OnClickListener {
        private final int buttonCode;

        public ButtonClickListener(int buttonCode) {
            this.buttonCode = buttonCode;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // the dialog was dismissed, hide this fragment
            hideFragment();

            // The fragment is hidden before the model is notified, so the model already sees the
            // dialog as gone.
            uiModel.dismissed(buttonCode);
        }
    }

    private final class DialogCancelListener implements DialogInterface.OnCancelListener {

        @Override
        public void onCancel(DialogInterface dialog) {
            // Reports 2, the same code as the Cancel buttons. Unlike a button click, this does not
            // remove the fragment.
            uiModel.dismissed(2);

        }

    }

    private final class MessageDialogFragment extends DialogFragment {
        MessageDialogFragment() {
            // don't allow the dialog to be canceled by the user
            setCancelable(false);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
            builder.setMessage(uiModel.getPrompt());
            // notify the UI model when the dialog is canceled
            builder.setOnCancelListener(new DialogCancelListener());

            // button codes: 1 = ok, 2 = cancel, 3 = yes, 4 = no
            switch (uiModel.getButtonCombination()) {
            // Button combinations: 4 gives Ok, 3 gives Yes/No/Cancel, 1 gives Yes/No, 2 gives
            // Ok/Cancel.
            case 4:
                builder.setPositiveButton("Ok", new ButtonClickListener(1)); //$NON-NLS-1$

                // don't allow the dialog to be canceled
                builder.setCancelable(false);
                break;
            case 3:
                builder.setPositiveButton("Yes", new ButtonClickListener(3)); //$NON-NLS-1$
                builder.setNegativeButton("No", new ButtonClickListener(4)); //$NON-NLS-1$
                builder.setNeutralButton("Cancel", new ButtonClickListener( //$NON-NLS-1$
                        2));
                break;
            case 1:
                builder.setPositiveButton("Yes", new ButtonClickListener(3)); //$NON-NLS-1$
                builder.setNegativeButton("No", new ButtonClickListener(4)); //$NON-NLS-1$

                // don't allow the dialog to be canceled
                builder.setCancelable(false);
                break;
            case 2:
                builder.setPositiveButton("Ok", new ButtonClickListener(1)); //$NON-NLS-1$
                builder.setNegativeButton("Cancel", new ButtonClickListener( //$NON-NLS-1$
                        2));
                break;
            // Any other value still yields one Ok button, so the dialog can always be dismissed.
            default:
                Log.w(citrix.java.lang.Class.getSimpleName(AndroidMessageDialog.class),
                        "Invalid dialog button combination (" + uiModel.getButtonCombination() + ")."); //$NON-NLS-1$ //$NON-NLS-2$
                // display an ok button and don't allow the dialog to be canceled
                builder.setPositiveButton("Ok", new ButtonClickListener(1)); //$NON-NLS-1$
                builder.setCancelable(false);
                break;
            }

            // Ids 2 and 3 share the alert icon. Any other id leaves the dialog without an icon.
            switch (uiModel.getIconId()) {
            case 2:
            case 3:
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                break;
            case 1:
                builder.setIcon(android.R.drawable.ic_dialog_info);
                break;
            case 4:
                builder.setIcon(android.R.drawable.ic_menu_help);
                break;
            }

            // A null array adds no custom view. An empty array still adds an empty layout.
            Action[] actions = uiModel.getActions();
            if (actions != null) {
                LinearLayout llMain = new LinearLayout(mainActivity);
                llMain.setHorizontalGravity(Gravity.RIGHT);
                // The right padding is given in pixels.
                llMain.setPadding(0, 0, 10, 0);

                for (int i = 0; i < actions.length; ++i) {
                    Button button = new Button(mainActivity);
                    button.setText(actions[i].getLabel());
                    // Action buttons only run their action. They neither close the dialog nor
                    // notify the UI model.
                    button.setOnClickListener(new ActionButtonClickListener(actions[i]));
                    llMain.addView(button);
                }

                builder.setView(llMain);
            }

            return builder.create();
        }
    }

    private final class ActionButtonClickListener implements View.OnClickListener {
        private final Action action;

        public ActionButtonClickListener(Action action) {
            this.action = action;
        }

        @Override
        public void onClick(View v) {
            action.execute();
        }

    }
}
