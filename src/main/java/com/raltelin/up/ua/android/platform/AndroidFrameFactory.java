package com.raltelin.up.ua.android.platform;

import com.raltelin.up.ua.android.AbstractMainApplication;
import com.raltelin.up.ua.android.view.AndroidMessageDialog;
import com.raltelin.up.ua.android.view.AndroidTextInputDialog;
import com.raltelin.up.ua.android.view.AndroidUiPlatformFrame;
import com.raltelin.up.ua.common.app.ModalDialogUiModel;
import com.raltelin.up.ua.common.app.UaUiPlatform;
import com.raltelin.up.ua.common.frame.UaUiPlatformFrame;
import com.raltelin.up.ua.common.frame.WidgetUaFrameUiModel;
import com.raltelin.up.ua.common.platform.Toolkit;

/**
 * Creates the frames and dialogs of the Android platform; dialogs open in the main activity.
 */
public final class AndroidFrameFactory implements UaUiPlatform.UiFactory {
  
  private final AbstractMainApplication mainApplication;
  private final AndroidUaHlWidgetToolkit widgetToolkit;
  
  public AndroidFrameFactory(AbstractMainApplication mainApplication, AndroidUaHlWidgetToolkit widgetToolkit) {
    if (mainApplication == null || widgetToolkit == null) {
      throw new IllegalArgumentException();
    }
    this.mainApplication = mainApplication;
    this.widgetToolkit = widgetToolkit;
  }
  
  public Toolkit getWidgetToolkit() {
    return widgetToolkit;
  }
  
  public UaUiPlatformFrame createWidgetFrame(Toolkit.ContainerWidgetSpec spec, WidgetUaFrameUiModel uiModel) {
    return new AndroidUiPlatformFrame(widgetToolkit, uiModel, spec);
  }
  
  public UaUiPlatformFrame.ForDialog createMessageDialog(ModalDialogUiModel.ForMessage dialogModel) {
    return new AndroidMessageDialog(dialogModel, mainApplication.getFragmentActivity());
  }
  
  public UaUiPlatformFrame.ForDialog createTextInputDialog(ModalDialogUiModel.ForTextInput dialogModel) {
    return new AndroidTextInputDialog(dialogModel, mainApplication.getFragmentActivity());
  }
}
