/*
 * Shows a non-cancellable alert carrying the "contentText" extra of the launching intent and
 * finishes the activity when OK is pressed. A checkbox in the inflated layout, read on OK, sets a
 * static flag that lasts for the process; ManagedAppInfoProvider checks it through isDisabled
 * before posting more restriction notifications.
 */
package com.pelvaro.MAM.Android.ManagedApp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

public class DataContainmentActivity extends Activity {
	/**
	 * Set only from the OK handler and never cleared in this class.
	 */
	static boolean disabled = false;
	/**
	 * Static so the click listener can reach the checkbox; onDestroy clears it only when it
	 * belongs to this instance, so a newer activity's layout is kept.
	 */
	static View dialoglayout;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String contentText = getIntent().getStringExtra("contentText");
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        showDialog(contentText);
    }

    public void showDialog(String contentText){

        Resources rsrc = getResources();
        LayoutInflater inflater = getLayoutInflater();
        // Before any view has focus getCurrentFocus returns null, and the layout is then inflated
        // without a parent.
        dialoglayout = inflater.inflate(RHelper.ctxmam_datacontainment(), (ViewGroup) getCurrentFocus());
        
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setView(dialoglayout);
        AlertDialog alertDialog = b.create();
        
        String title = rsrc.getString(RHelper.CITRIX_MAM_FeatureAppRestrictionsTitle());
        alertDialog.setTitle(title);
        alertDialog.setMessage(contentText);
        alertDialog.setButton(getResources().getString(RHelper.CITRIX_MAM_AlertButtonOK()), new DialogInterface.OnClickListener() {
            public void onClick( DialogInterface dialog, int which){
            	// If the checkbox is checked, set the disabled flag to true
            	CheckBox cb = (CheckBox) dialoglayout.findViewById(RHelper.ctxmam_allowOnce());
            	if(cb.isChecked()){
                	disabled = true;
            	}
            	dialog.cancel();
            	DataContainmentActivity.this.finish();
            }
        });
        // Back presses and outside taps can't dismiss the dialog, so OK is the only way to close
        // it and finish.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialoglayout != null && dialoglayout.getContext() == this) {
            dialoglayout = null;
        }
    }

    public static boolean isDisabled(){
    	return disabled;
    }

}
