/*
 * Answers the shared Device interface from Android services. Identity strings come from Build and
 * the secure settings id, screen size and density from display metrics, and network and radio
 * state from system services. Calls, email and browsing are intents handed to the application's
 * fragment activity. The constructor registers a phone state listener whose callback stores the
 * latest SignalStrength in a field that getRadioLevel later formats, so radio data reads "Unknown"
 * until the first callback arrives. The maximum content size is only what an outside caller last
 * passed to the setters, and it stays 0 until then.
 */
package com.raltelin.up.ua.android.platform;

import android.content.Intent;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import citrix.android.content.Context;
import citrix.android.content.pm.PackageManager;

import com.raltelin.up.ua.android.AbstractMainApplication;
import com.raltelin.up.ua.common.platform.Device;
import com.raltelin.up.ua.common.widget.parser.WidgetAdapter;

import java.security.SecureRandom;
import java.util.UUID;

public final class AndroidDevice implements Device {
    private static final String UNIQUE_ID_PREFIX = "Wl-Android-";
    private final Paint paint = new Paint();
    private final AbstractMainApplication mainApplication;
    private int maxContentWidth;
    private int maxContentHeight;
    /**
     * Written from the telephony callback and read by getRadioLevel; null means no reading has
     * arrived yet.
     */
    private SignalStrength signalStrengthIfAny = null;
    /**
     * Random id created on first need when the platform gives no Android id; it is kept only in
     * this field, so a new instance produces a different one.
     */
    private String fallbackDeviceId = null;

    public AndroidDevice(AbstractMainApplication mainApplication) {
        if (mainApplication == null) {
            // A null application would fail at the first service lookup below, so it is rejected
            // before the listener is registered.
            throw new IllegalArgumentException();
        }
        this.mainApplication = mainApplication;
        PhoneStateListener phoneStateListener = new PhoneStateListener() {
            @Override
            public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                signalStrengthIfAny = signalStrength;
            }
        };
        TelephonyManager telephonyManager = (TelephonyManager) mainApplication
                .getSystemService(android.content.Context.TELEPHONY_SERVICE);
        telephonyManager.listen(phoneStateListener,
                PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }

    @Override
    public void callPhoneNumber(String phoneNumber) {
        // ACTION_CALL places the call at once instead of opening the dialer; the number is
        // appended to the "tel:" scheme as given.
        Intent myIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                + phoneNumber));
        mainApplication.getFragmentActivity().startActivity(myIntent);
    }

    @Override
    public boolean getSupportsLowLevelGraphics() {
        return true;
    }

    @Override
    public String getUniqueId() {
        String deviceId = Settings.Secure.getString(
                mainApplication.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (deviceId == null) {
            // No Android id available, so fall back to a random one
            synchronized (this) {
                if (fallbackDeviceId == null) {
                    fallbackDeviceId = UUID.randomUUID().toString();
                }
                deviceId = fallbackDeviceId;
            }
        }
        return UNIQUE_ID_PREFIX + deviceId;
    }

    public int getWidthFor(WidgetAdapter widget, String string) {
        // Measures with this instance's single default-constructed Paint and truncates the float
        // width, so 42.8 pixels becomes 42.
        return (int) paint.measureText(string);
    }

    @Override
    public void launchEmailClient(String recipientEmailAddress, String subject,
            String bodyIfAny) throws Exception {
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        // The message/rfc822 type limits the chooser to apps that handle email; the recipient is
        // wrapped in an array because EXTRA_EMAIL takes a String array.
        emailIntent.setType("message/rfc822");
        String[] addressArray = new String[] {recipientEmailAddress};
        emailIntent.putExtra(Intent.EXTRA_EMAIL, addressArray);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (bodyIfAny != null) {
            emailIntent.putExtra(Intent.EXTRA_TEXT, bodyIfAny);
        }
        mainApplication.getFragmentActivity().startActivity(emailIntent);
    }

    @Override
    public void loadUrl(String url) {
        Intent i = new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse(url));
        mainApplication.getFragmentActivity().startActivity(i);
    }

    @Override
    public boolean getSupportsBrowserLaunch() {
        return true;
    }

    @Override
    public boolean getSupportsEmail() {
        return true;
    }

    @Override
    public boolean getSupportsPhoneCalls() {
        // Reports whether the package manager lists the telephony feature, so a device without a
        // radio answers false.
        return PackageManager.hasSystemFeature(
                Context.getPackageManager(mainApplication.getApplicationContext()),
                android.content.pm.PackageManager.FEATURE_TELEPHONY);
    }

    @Override
    public int getMaxContentWidth() {
        return maxContentWidth;
    }

    @Override
    public int getMaxContentHeight() {
        return maxContentHeight;
    }

    public int getScreenHeight() {
        // Reads the default display on each call, so the value follows the display as it is now
        // rather than a cached size.
        WindowManager wManager = (WindowManager) mainApplication.getSystemService(android.content.Context.WINDOW_SERVICE);
        Display display = wManager.getDefaultDisplay();
        return display.getHeight();
    }

    public int getScreenWidth() {
        WindowManager wManager = (WindowManager) mainApplication.getSystemService(android.content.Context.WINDOW_SERVICE);
        Display display = wManager.getDefaultDisplay();
        return display.getWidth();
    }

    @Override
    public int getDensityDpi() {
        DisplayMetrics metrics = mainApplication.getResources()
                .getDisplayMetrics();
        return metrics.densityDpi;
    }

    public int getInPixels(int dips) {
        // density is the dip-to-pixel scale: 10 dips at density 1.5 give 15 pixels, and at 1.33
        // give 13.3, truncated to 13.
        float scale = mainApplication.getResources().getDisplayMetrics().density;
        return (int) (dips * scale);
    }

    @Override
    public boolean getIsTablet() {
        try {
            // Compute screen size
            DisplayMetrics dm = mainApplication.getResources()
                    .getDisplayMetrics();
            // Pixels divided by dots per inch give physical inches: 1080 by 1920 pixels at 480 dpi
            // on both axes is 2.25 by 4 inches, a diagonal of about 4.6, so not a tablet.
            double screenWidth = dm.widthPixels / dm.xdpi;
            double screenHeight = dm.heightPixels / dm.ydpi;
            // A screen diagonal of at least 6 inches counts as a tablet
            double size = Math.sqrt(Math.pow(screenWidth, 2)
                    + Math.pow(screenHeight, 2));
            return size >= 6;
        } catch (Throwable t) {
            return false;
        }
    }

    public void setMaxContentWidth(int maxContentWidth) {
        this.maxContentWidth = maxContentWidth;
    }

    public void setMaxContentHeight(int maxContentHeight) {
        this.maxContentHeight = maxContentHeight;
    }

    @Override
    public String getOsVersion() {
        // Release R and level N give "R, API Level - N".
        return "" + Build.VERSION.RELEASE + ", API Level - "
                + Build.VERSION.SDK_INT;
    }

    @Override
    public String getRadioLevel() {
        String radioLevel;
        if (signalStrengthIfAny == null) {
            radioLevel = "Unknown";
        } else if (signalStrengthIfAny.isGsm()) {
            int gsmSignalStrength = signalStrengthIfAny
                    .getGsmSignalStrength();
            int gsmBitErrorRate = signalStrengthIfAny.getGsmBitErrorRate();
            // 99 marks an unknown reading and is checked separately for strength and bit error
            // rate: strength 20 with rate 99 gives "GSM signal strength: 20 / 31, bit error rate:
            // Unknown", while strength 99 leaves the rate out entirely.
            radioLevel = gsmSignalStrength == 99 ? "Unknown GSM signal strength"
                    : "GSM signal strength: " + gsmSignalStrength + " / 31" + ", "
                    + "bit error rate: "
                    + (gsmBitErrorRate == 99 ? "Unknown" : gsmBitErrorRate + " / 7");
        } else {
            // Any non-GSM reading is reported as the raw CDMA and EVDO values together, exactly as
            // SignalStrength returns them.
            radioLevel = "CdmaDbm: " + signalStrengthIfAny.getCdmaDbm()
                    + ", CdmaEcio: " + signalStrengthIfAny.getCdmaEcio()
                    + ", EvdoDbm: " + signalStrengthIfAny.getEvdoDbm()
                    + ", EvdoEcio: " + signalStrengthIfAny.getEvdoEcio()
                    + ", EvdoSnr: " + signalStrengthIfAny.getEvdoSnr() + " / 8";
        }
        return radioLevel;
    }

    @Override
    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    @Override
    public String getModel() {
        return Build.MODEL;
    }

    @Override
    public String getOSVersionIfKnown() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public String getDeviceModel() {
        // Output has two spaces after the comma, for example "M,  model: X".
        return Build.MANUFACTURER + ",  model: " + Build.MODEL;
    }

    @Override
    public void getRandomBytes(byte[] bytes) {
        // Fills the caller's array in place with a new SecureRandom each call; a zero-length array
        // is left as it is.
        SecureRandom random = new SecureRandom();
        random.nextBytes(bytes);
    }

    @Override
    public boolean getHasNetworkCoverage() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) Context.getSystemService(
                        mainApplication.getApplicationContext(),
                        android.content.Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, which counts as no coverage, as does a network that exists
        // but is not connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    public boolean getHasCamera() {
        // Unlike getSupportsPhoneCalls, this passes the application's own package manager straight
        // to the wrapper.
        return PackageManager.hasSystemFeature(mainApplication.getPackageManager(),
                android.content.pm.PackageManager.FEATURE_CAMERA);
    }
}
