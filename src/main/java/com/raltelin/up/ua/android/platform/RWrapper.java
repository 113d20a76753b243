package com.raltelin.up.ua.android.platform;

import java.lang.reflect.Field;

/**
 * Gives the platform code the app-specific resources of the build it runs in.
 */
public interface RWrapper {
  int getAppNameId();
  
  /**
   * The fields of the app's R.drawable class, one per drawable resource.
   */
  Field[] getDrawableResourceFields();
}
