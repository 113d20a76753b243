/*
 * Maps the shared logger's numeric levels onto android.util.Log calls under one fixed tag. Levels
 * 0 and 1 go to error and 2 to warning unconditionally, while 3 to 5 go to info, debug and verbose
 * only when Log.isLoggable allows that priority for the tag. Any other number, negative or above
 * 5, goes to verbose without that check.
 */
package com.raltelin.up.ua.android.platform;

import android.util.Log;

import com.raltelin.up.ua.common.util.UaLogger;

public final class AndroidLogger implements UaLogger {
    private final String tag;

    public AndroidLogger(String tag) {
        this.tag = tag;
    }

    @Override
    public void log(String msg, int level) {
        // Passes a null throwable, so both overloads share the level mapping below.
        log(msg, null, level);
    }

    @Override
    public void log(String msg, Throwable err, int level) {
        switch (level) {
        case 0:
        case 1:
        {
            if (err != null) {
                Log.e(tag, msg, err);
            } else {
                Log.e(tag, msg);
            }
            break;
        }
        case 2: {
            if (err != null) {
                Log.w(tag, msg, err);
            } else {
                Log.w(tag, msg);
            }
            break;
        }
        case 3: {
            if (Log.isLoggable(tag, Log.INFO)) {
                if (err != null) {
                    Log.i(tag, msg, err);
                } else {
                    Log.i(tag, msg);
                }
            }
            break;
        }
        case 4: {
            if (Log.isLoggable(tag, Log.DEBUG)) {
                if (err != null) {
                    Log.d(tag, msg, err);
                } else {
                    Log.d(tag, msg);
                }
            }
            break;
        }
        case 5: {
            if (Log.isLoggable(tag, Log.VERBOSE)) {
                if (err != null) {
                    Log.v(tag, msg, err);
                } else {
                    Log.v(tag, msg);
                }
            }
            break;
        }
        // Unlike case 5, this branch skips isLoggable, so a message at level 9 is always written.
        default: {
            if (err != null) {
                Log.v(tag, msg, err);
            } else {
                Log.v(tag, msg);
            }
            break;
        }
        }
    }
}
