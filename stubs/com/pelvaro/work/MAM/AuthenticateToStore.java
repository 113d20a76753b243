// Stand-in for the management app ("receiver"), a sign-in service that can't be had: its online logon activity.
package com.pelvaro.work.MAM;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the management app's logon activity: answers the request (code 11) at once with
 * the app-info bundle and ReceiverState.logonResult.
 */
public class AuthenticateToStore extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle result = MDXProvider.appInfo();
		result.putSerializable("AuthResult", ReceiverState.logonResult);
		setResult(RESULT_OK, new Intent().putExtras(result));
		finish();
	}
}
