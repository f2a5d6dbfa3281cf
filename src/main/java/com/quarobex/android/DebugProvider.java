package com.quarobex.android;

import android.content.Context;

import java.io.InputStream;

/**
 * Handed in by the caller through {@link Quarobex#setDebugProvider}: supplies the update data instead
 * of the network, and may replace each context before it is wrapped.
 */
public interface DebugProvider {
    Context invokeBeforeWrap(Context context);
    String getDataEtag();
    boolean getDataFromUpdate();
    InputStream getData(Context context, boolean fromAssets);
    long getPreUpdateInterval();
}
