/*
 * Callback fired just before a frame is displayed.
 */
package com.raltelin.up.ua.common.frame;

public interface FrameDisplayListener {
    public void frameAboutToBeDisplayed(int frameDisplayNum, Object userData);
}
