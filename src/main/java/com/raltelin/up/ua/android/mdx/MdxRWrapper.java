package com.raltelin.up.ua.android.mdx;

import com.raltelin.up.ua.android.R;
import com.raltelin.up.ua.android.platform.RWrapper;

import java.lang.reflect.Field;

/**
 * This is the MDX implementation of a class that returns references to
 * app-specific resources.
 */
public final class MdxRWrapper implements RWrapper {
  
  /**
   * Single shared instance; getInstance always returns it.
   */
  private static final RWrapper rWrapper = new MdxRWrapper(); 
  
  @Override
  public int getAppNameId() {
    return R.string.app_name;
  }
  
  @Override
  public Field[] getDrawableResourceFields() { 
    // The fields of the R.drawable class carry the names and integer IDs of the drawable
    // resources.
    return citrix.java.lang.Class.getFields(com.raltelin.ua.mdx.R.drawable.class);
  }
  
  public static RWrapper getInstance() {
    return rWrapper;
  }
}
