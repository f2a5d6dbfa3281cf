/*
 * Writes the library's messages to android.util.Log under one constant tag, as info or as warnings
 * with or without a throwable.
 */
package com.quarobex.android;

import android.util.Log;

/**
 * The library's log, under {@link QuarobexConstants#LOG_TAG}.
 */
public final class LLog {

    public void info(String message) {
        Log.i(QuarobexConstants.LOG_TAG, message);
    }

    public void warn(String message) {
        Log.w(QuarobexConstants.LOG_TAG, message);
    }

    public void warn(String message, Throwable throwable) {
        Log.w(QuarobexConstants.LOG_TAG, message, throwable);
    }
}
