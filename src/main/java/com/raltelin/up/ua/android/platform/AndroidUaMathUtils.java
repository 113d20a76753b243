package com.raltelin.up.ua.android.platform;

import com.raltelin.up.ua.common.platform.UaMathUtils;

public final class AndroidUaMathUtils implements UaMathUtils {
  
  public double atan2(double y, double x) {
    return Math.atan2(y, x);
  }
  
  public double log10(double value) {
    return Math.log10(value);
  }
}
