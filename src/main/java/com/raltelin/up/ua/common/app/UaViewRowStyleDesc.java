/*
 * Describes the ways a view row can be shown, each with an ordinal and a display name. Only
 * ForView is listed in SUPPORTED, so getSupportedViews and getSupportedNames each return a single
 * entry, even though ForExpand exists.
 */
package com.raltelin.up.ua.common.app;

public abstract class UaViewRowStyleDesc {
  public static final int VIEW_ROW_ORDINAL = 0;
  public static final int EXPAND_ROW_ORDINAL = 1;
  
  private final int ordinal;
  private final String name;

  protected UaViewRowStyleDesc(
    int ordinal,
    String name)
  {
    if (name == null) {
      throw new IllegalArgumentException();
    }
    this.ordinal = ordinal;
    this.name = name;
  }
  
  public String getName() {
    return name;
  }

  public int getOrdinal() {
    return ordinal;
  }
  
  /**
   * Returns the shared array itself, so callers can see and change its contents.
   */
  public static final UaViewRowStyleDesc[] getSupportedViews() {
    return Constants.SUPPORTED;
  }
  
  public static final String[] getSupportedNames() {
    // Builds a fresh array on each call, in SUPPORTED order.
    final String[] ret = new String[Constants.SUPPORTED.length];
    for (int i = 0; i < ret.length; ++i) {
      ret[i] = Constants.SUPPORTED[i].getName();
    }
    return ret;
  }
  
  public static int getDefaultViewOrdinal() {
    return VIEW_ROW_ORDINAL;
  }

  /**
   * Nested holder class: SUPPORTED is created when Constants is first used.
   */
  private static final class Constants {
    static final UaViewRowStyleDesc[] SUPPORTED;
    static {
      SUPPORTED = new UaViewRowStyleDesc[] {
        new ForView()
      };
    }
  }
  
  public static final class ForView extends UaViewRowStyleDesc {
    public ForView() {
      super(VIEW_ROW_ORDINAL, "In Separate View");
    }
  }
  
  public static final class ForExpand extends UaViewRowStyleDesc {
    public ForExpand() {
      super(EXPAND_ROW_ORDINAL, "As Expanded Row");
    }
  }
}
