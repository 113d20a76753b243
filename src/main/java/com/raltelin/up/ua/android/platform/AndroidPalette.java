package com.raltelin.up.ua.android.platform;

import android.graphics.Color;

import com.raltelin.up.ua.android.AbstractMainApplication;
import com.raltelin.up.ua.common.platform.Palette;

/**
 * Colours of the Android platform. Widget text is drawn on the theme's light images, so it
 * defaults to black.
 */
public final class AndroidPalette implements Palette {
  
  public AndroidPalette(AbstractMainApplication mainApplication) {
  }
  
  public int getDefaultColor() {
    return Color.BLACK & 0xFFFFFF;
  }
}
