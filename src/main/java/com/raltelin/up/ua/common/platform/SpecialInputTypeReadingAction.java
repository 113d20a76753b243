package com.raltelin.up.ua.common.platform;

import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.action.IxnFrameUpUaAction;
import com.raltelin.up.ua.common.widget.parser.SimpleWidgetAdapter;
import com.raltelin.up.ua.common.widget.parser.WidgetAdapter;

/**
 * An action that reads a value through a special input device and puts it into the widget it is
 * bound to.
 */
public abstract class SpecialInputTypeReadingAction extends IxnFrameUpUaAction.WithoutWidget {

	protected SpecialInputTypeReadingAction(String label, Action.Context actionContext) {
		super(label, actionContext);
	}

	public boolean getIsEnabledFor(WidgetAdapter widgetIfAny) {
		return widgetIfAny instanceof SimpleWidgetAdapter;
	}

	public void executeOnWidgetAdapter(final WidgetAdapter widgetIfAny) {
		if (!getIsEnabledFor(widgetIfAny)) {
			showError("There is no field to read into.");
			return;
		}
		startReading(new Callback() {
			public void scanCompleted(String value) {
				((SimpleWidgetAdapter) widgetIfAny).setData(value);
				((SimpleWidgetAdapter) widgetIfAny).dataChanged();
			}
		});
	}

	/**
	 * Starts the device; the callback receives what it read.
	 */
	protected abstract void startReading(Callback callback);

	/**
	 * Receives the value read.
	 */
	public static interface Callback {
		void scanCompleted(String value);
	}

	/**
	 * Reads a barcode through the camera.
	 */
	public static abstract class BarcodeScanner extends SpecialInputTypeReadingAction {

		/**
		 * The barcode symbologies a scanner may be asked to accept.
		 */
		public static final class ScanType {
		}

		private final ScanType[] acceptTypesIfNotAll;

		protected BarcodeScanner(Action.Context context) {
			this(context, null);
		}

		protected BarcodeScanner(Action.Context context, ScanType[] acceptTypesIfNotAll) {
			super("Scan", context);
			this.acceptTypesIfNotAll = acceptTypesIfNotAll;
		}

		protected final void startReading(Callback callback) {
			scanBarcode(callback);
		}

		public abstract void scanBarcode(Callback callback);
	}
}
