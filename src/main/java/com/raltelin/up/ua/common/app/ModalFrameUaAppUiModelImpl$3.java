/*
 * Opens the join configuration screen for a join configuration model on request from a
 * configure-join action. It reaches the app model through the widget parser factory.
 */
package com.raltelin.up.ua.common.app;

import com.raltelin.up.ua.common.action.ConfigureJoinAction;
import com.raltelin.up.ua.common.event.UaNavSourceContext;
import com.raltelin.up.ua.common.frame.ConfigureTableUaFrameUiModel;
import com.raltelin.up.ua.common.frame.UaUiPlatformFrame;
import com.raltelin.up.ua.common.frame.widget.UaWidgetFrameUtils;
import com.raltelin.up.ua.common.mdd.JoinConfigUiModel;

class ModalFrameUaAppUiModelImpl$3 implements ConfigureJoinAction.Controls {

    final ModalFrameUaAppUiModelImpl.WidgetParserFactoryImpl impl;
    
    ModalFrameUaAppUiModelImpl$3(ModalFrameUaAppUiModelImpl.WidgetParserFactoryImpl impl) {
        this.impl = impl;
    }

    /**
     * {@inheritDoc}
     * @see com.raltelin.up.ua.common.action.ConfigureJoinAction.Controls#showJoinConfigScreen(JoinConfigUiModel)
     */
    public void showJoinConfigScreen(JoinConfigUiModel model) {
        // The frame wraps the model in a table configuration UI model whose container is a new
        // WidgetFrameContainer of the app model. The frame also receives the values of _access$5
        // and _access$8 from that model.
        final UaUiPlatformFrame joinConfigFrame = UaWidgetFrameUtils.createTableConfigFrame(
                new ConfigureTableUaFrameUiModel(ModalFrameUaAppUiModelImpl.WidgetParserFactoryImpl._access$1(impl).new WidgetFrameContainer(), model), ModalFrameUaAppUiModelImpl._access$5(ModalFrameUaAppUiModelImpl.WidgetParserFactoryImpl._access$1(impl)), ModalFrameUaAppUiModelImpl._access$8(ModalFrameUaAppUiModelImpl.WidgetParserFactoryImpl._access$1(impl)));
        
        // The frame is passed to _access$11 with an unspecified navigation source and the value 4.
        ModalFrameUaAppUiModelImpl._access$11(ModalFrameUaAppUiModelImpl.WidgetParserFactoryImpl._access$1(impl), joinConfigFrame, UaNavSourceContext.Constants.UNSPECIFIED, 4);
    }

}
