/*
 * Describes the device services the client uses: hardware facts such as screen size, density and
 * model, capability checks paired with the actions they guard (browser, phone, email), and a
 * source of random bytes. The nested adapter turns any Device into the controls the diagnostic log
 * asks for. It forwards device fields and takes client version fields from the shared Platform and
 * the Version constants.
 */
package com.raltelin.up.ua.common.platform;

import com.raltelin.up.ua.common.util.Log;
import com.raltelin.util.version.Version;

public interface Device {
	    void getRandomBytes(byte[] bytes);
		String getOsVersion();
		String getUniqueId();
	    String getRadioLevel();
		String getDeviceModel();
		String getManufacturer();
		String getModel();
		/** null when the platform does not tell */
		String getOSVersionIfKnown();
		boolean getSupportsLowLevelGraphics();
	    boolean getHasNetworkCoverage();
	    
		/**
		 * Content screen size, in display pixels.
		 */
		int getMaxContentWidth();
		int getMaxContentHeight();
	    int getDensityDpi();
	    
	    boolean getIsTablet();

		boolean getSupportsBrowserLaunch();
	    void loadUrl(String url);
	    
	    boolean getSupportsPhoneCalls();
	    void callPhoneNumber(String number);
	    
	    boolean getSupportsEmail();
	    void launchEmailClient(String to, String subject, String body) throws Exception;
	    
	    /**
	     * Adapts a Device to Log.ControlsForDiagnosticLog; only the three client fields come from
	     * somewhere other than the wrapped device.
	     */
	    public static final class ControlsForLog implements Log.ControlsForDiagnosticLog {
		    private final Device device;

			/**
			 * A null device is rejected here, so the forwarding methods below need no null checks.
			 */
			public ControlsForLog(final Device device) {
		    	if (device == null) {
		    		throw new IllegalArgumentException();
		    	}
		    	this.device = device;
			}
		    
			@Override
			public String getOsVersion() {
				return this.device.getOsVersion();
			}
			@Override
			public String getRadioLevel() {
				return this.device.getRadioLevel();
			}
			@Override
			public String getClientVersion() {
				// Read from the shared Platform on each call, so a Platform subclass must have
				// been constructed before this runs.
				return Platform.getInstance().getVersionString();
			}
			@Override
			public int getClientRevision() {
				return Version.REVISION;
			}
			@Override
			public String getClientBuildId() {
				return Version.BUILD_ID;
			}
			@Override
			public String getUniqueId() {
				return this.device.getUniqueId();
			}
			@Override
			public String getDeviceModel() {
				return this.device.getDeviceModel();
			}
		}
}
