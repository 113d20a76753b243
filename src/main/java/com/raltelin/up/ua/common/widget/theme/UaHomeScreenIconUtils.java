package com.raltelin.up.ua.common.widget.theme;

/**
 * Names of the home-screen icons, which come in a few pixel sizes each.
 */
public final class UaHomeScreenIconUtils {
    private static final int[] ICON_SIZES = { 32, 64, 128, 256 };

    private UaHomeScreenIconUtils() {
    }

    /**
     * The file of an icon (e.g. "default-task") in the smallest size at least as wide as asked,
     * or the largest size: width 50 gives "icon/home/default-task-64px.png".
     */
    public static String getImageName(String imageId, int desiredWidth) {
        int size = ICON_SIZES[ICON_SIZES.length - 1];
        for (int i = 0; i < ICON_SIZES.length; i++) {
            if (ICON_SIZES[i] >= desiredWidth) {
                size = ICON_SIZES[i];
                break;
            }
        }
        return new StringBuffer("icon/home/").append(imageId).append('-').append(size).append("px.png").toString();
    }
}
