/*
 * Opens a row details screen on request from a row details action. It builds a widget frame titled
 * "Row Details" around the given model.
 */
package com.raltelin.up.ua.common.app;

import com.raltelin.up.ua.common.action.RowDetailsAction;
import com.raltelin.up.ua.common.event.UaNavSourceContext;
import com.raltelin.up.ua.common.frame.UaUiPlatformFrame;
import com.raltelin.up.ua.common.frame.WidgetUaFrameUiModel;
import com.raltelin.up.ua.common.frame.widget.UaWidgetFrameUtils;

class ModalFrameUaAppUiModelImpl$2 implements RowDetailsAction.ControlsFromApp {

    final ModalFrameUaAppUiModelImpl.WidgetParserFactoryImpl impl;
    
    ModalFrameUaAppUiModelImpl$2(ModalFrameUaAppUiModelImpl.WidgetParserFactoryImpl impl) {
        this.impl = impl;
    }

    /**
     * {@inheritDoc}
     * @see com.raltelin.up.ua.common.action.RowDetailsAction.ControlsFromApp#showRowDetails(RowDetailsUiModel)
     */
    public void showRowDetails(RowDetailsUiModel rowDetailModel) {
        // The frame's container is a WidgetFrameContainer of the app model, created with null and
        // 1. The frame also receives the values of _access$5 and _access$8 from that model.
        final UaUiPlatformFrame rowDetailsFrame = UaWidgetFrameUtils.createRowDetails(
                new WidgetUaFrameUiModel.Default(ModalFrameUaAppUiModelImpl.WidgetParserFactoryImpl._access$1(impl).new WidgetFrameContainer(null, 1), "Row Details"),
                rowDetailModel, ModalFrameUaAppUiModelImpl._access$5(ModalFrameUaAppUiModelImpl.WidgetParserFactoryImpl._access$1(impl)), ModalFrameUaAppUiModelImpl._access$8(ModalFrameUaAppUiModelImpl.WidgetParserFactoryImpl._access$1(impl)));

        // The finished frame is handed to _access$11 with an unspecified navigation source and the
        // value 2.
        ModalFrameUaAppUiModelImpl._access$11(ModalFrameUaAppUiModelImpl.WidgetParserFactoryImpl._access$1(impl), rowDetailsFrame, UaNavSourceContext.Constants.UNSPECIFIED, 2); 

    }
}
