package com.raltelin.up.ua.common.widget.hl;

/**
 * Widgets whose enabled state can be switched; NotLabeledContainerUaHlWidget does not implement
 * it.
 */
public interface PossiblyDisabledUaHlWidget
{
   /**
    * Enables or disables this widget.
    */
   void setEnablement(boolean enabled);

}
