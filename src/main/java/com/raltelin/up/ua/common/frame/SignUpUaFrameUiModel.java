package com.raltelin.up.ua.common.frame;

import com.raltelin.up.ua.common.app.OptionsUiModelImpl;
import com.raltelin.up.ua.common.platform.Platform;

/**
 * The model of the frame where a new user signs up for the app's service.
 */
public final class SignUpUaFrameUiModel extends WidgetUaFrameUiModel {
    private final OptionsUiModelImpl optionsModel;

    public SignUpUaFrameUiModel(WidgetUaFrameUiModel.Container container, OptionsUiModelImpl optionsModel) {
        super(container, Platform.getInstance().getBranding().getAppName() + " - Sign Up");
        if (optionsModel == null) throw new IllegalArgumentException();
        this.optionsModel = optionsModel;
    }
}
