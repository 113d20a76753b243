/*
 * Declares one callback that receives the source widget and an untyped modifier context.
 */
package com.raltelin.up.ua.common.widget;

import com.raltelin.up.ua.common.widget.hl.UaHlWidget;

public interface ModifierChangeListener
{
  void modifierChanged(UaHlWidget source, Object modifierContext);
}
