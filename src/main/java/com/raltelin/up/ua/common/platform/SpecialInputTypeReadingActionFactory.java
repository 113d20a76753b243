package com.raltelin.up.ua.common.platform;

import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.uit.api.SpecialIoTypeModel;

/**
 * This provides one way to support special input types.
 */
public abstract class SpecialInputTypeReadingActionFactory {
    
    private SpecialInputTypeReadingAction createdActionIfAny;
    
    /** if returns null, not supported on this platform.  May be called multiple times if multiple types are used. */
    public SpecialInputTypeReadingAction createSpecialInputTypeReadingActionIfAny(
            final SpecialIoTypeModel specialTypeModel, final Action.Context actionContext) {
        // The field is cleared on every call, so a model whose visitor never reaches visitBarcode
        // returns null rather than the previous call's result.
        createdActionIfAny = null;
        specialTypeModel.accept(new SpecialIoTypeModel.Visitor() {
            public void visitBarcode(SpecialIoTypeModel.Barcode barcodeModel) {
                createdActionIfAny = createBarcodeScannerIfAny(barcodeModel, actionContext);
            }
        });
        return createdActionIfAny;
    }
    
    /**
     * Returning null here means barcode input is not supported, and
     * createSpecialInputTypeReadingActionIfAny then returns null too.
     */
    protected abstract SpecialInputTypeReadingAction.BarcodeScanner createBarcodeScannerIfAny(
            SpecialIoTypeModel.Barcode model, Action.Context actionContext);     
}
