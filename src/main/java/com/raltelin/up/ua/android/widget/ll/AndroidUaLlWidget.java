package com.raltelin.up.ua.android.widget.ll;

import android.view.View;

import com.raltelin.up.ua.common.widget.ll.UaLlWidget;

/**
 * A low-level widget backed by an Android view.
 */
public interface AndroidUaLlWidget extends UaLlWidget {
    /**
     * The view that shows this widget; a container adds it to its own view.
     */
    View getAndroidView();
}
