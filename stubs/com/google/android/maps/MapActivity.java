// A stand-in for Google Maps' (API v1 add-on) MapActivity, which can't be had: only the members the wrapper calls.
package com.google.android.maps;

import android.app.Activity;

public class MapActivity extends Activity {
	// The base shows no "my location" overlay unless a subclass says so.
	protected boolean isLocationDisplayed() {
		return false;
	}

	// -1 selects the default map data source.
	protected int onGetMapDataSource() {
		return -1;
	}
}
