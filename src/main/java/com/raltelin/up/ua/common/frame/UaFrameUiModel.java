package com.raltelin.up.ua.common.frame;

import com.raltelin.up.ua.common.widget.theme.UaTheme;

/**
 * The model of a frame: its title and theme, and the container it belongs to.
 */
public interface UaFrameUiModel
{
    String getTitle();

    UaTheme getTheme();

    /**
     * What holds the frame: it supplies the theme and handles back.
     */
    public interface Container
    {
        UaTheme getTheme();

        /**
         * Called when back was pressed and nothing in the frame handled it.
         */
        void handleBackPressed();
    }
}
