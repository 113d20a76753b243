/*
 * Scans barcodes from camera preview frames. scanBarcode shows a CameraFragment on the
 * application's fragment activity and gives it a receiver. The receiver runs each frame through
 * the ZBar image scanner, picks the symbol with the highest quality and passes its text to the
 * caller's callback. isCameraAvailable checks for a usable camera by opening it and releasing it
 * at once.
 */
package com.raltelin.up.ua.android.platform;

import android.hardware.Camera;
import android.support.v4.app.FragmentActivity;

import com.raltelin.up.ua.android.AbstractMainApplication;
import com.raltelin.up.ua.android.view.CameraFragment;
import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.platform.SpecialInputTypeReadingAction;
import com.raltelin.up.ua.common.util.Log;

import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

public final class AndroidScanner extends SpecialInputTypeReadingAction.BarcodeScanner {
    private final AbstractMainApplication mainApplication;

    public AndroidScanner(Action.Context context,
            AbstractMainApplication mainApplication) {
        super(context);
        this.mainApplication = mainApplication;
    }

    public AndroidScanner(Action.Context context,
            SpecialInputTypeReadingAction.BarcodeScanner.ScanType[] acceptTypes,
            AbstractMainApplication mainApplication) {
        super(context, acceptTypes);
        this.mainApplication = mainApplication;
    }

    @Override
    public void scanBarcode(SpecialInputTypeReadingAction.Callback delegate) {
        FragmentActivity activity = mainApplication.getFragmentActivity();
        CameraFragment cameraFrag = new CameraFragment(
            new BarCodeCameraFrameReceiver(delegate), activity);
        cameraFrag.show();
    }

    public static boolean isCameraAvailable() {
        try {
            // The camera is released right away so it stays free for the fragment; a null result
            // or a throw here, for instance when the camera is in use, counts as unavailable.
            Camera openCamera = citrix.android.hardware.Camera.open();
            boolean isCameraAvailable = openCamera != null;
            if (openCamera != null) {
                citrix.android.hardware.Camera.release(openCamera);
            }
            return isCameraAvailable;
        } catch (Exception ex) {
            Log.warn("Couldn't create camera.", ex);
            return false;
        }
    }

    private static final class BarCodeCameraFrameReceiver implements
        CameraFragment.CameraFrameReceiver {
        private static final long serialVersionUID = -3221813246807216661L;

        private static final String IMAGE_COLOR_FORMAT = "Y800";
        private final SpecialInputTypeReadingAction.Callback callback;

        public BarCodeCameraFrameReceiver(SpecialInputTypeReadingAction.Callback callback) {
            this.callback = callback;
        }

        @Override
        public boolean receive(byte[] data, int width, int height) {
            boolean scanned = false;
            // Frame bytes are wrapped with the frame's width and height in the fixed format named
            // by IMAGE_COLOR_FORMAT, so their layout must match that format.
            Image image = new Image(width, height, IMAGE_COLOR_FORMAT);
            image.setData(data);

            // A fresh scanner per frame keeps frames independent of each other.
            ImageScanner scanner = new ImageScanner();
            int result = scanner.scanImage(image);
            // Any nonzero result is taken as a possible hit, and the loop below picks from
            // whatever symbols were found.
            if (result != 0) {
                SymbolSet syms = scanner.getResults();
                // Starting at -1 lets a symbol of quality 0 win; ties keep the first one, so
                // qualities 5, 9, 9 pick the second symbol.
                int bestQuality = -1;
                Symbol bestSymbolIfAny = null;
                for (Symbol sym : syms) {
                    int symQuality = sym.getQuality();
                    if (symQuality > bestQuality) {
                        bestQuality = symQuality;
                        bestSymbolIfAny = sym;
                    }
                }
                if (bestSymbolIfAny != null) {
                    callback.scanCompleted(bestSymbolIfAny.getData());
                    scanned = true;
                }
            }
            // True only when a symbol's data went to the callback, telling the fragment a code was
            // read.
            return scanned;
        }
    }
}
