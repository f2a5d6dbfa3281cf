/*
 * Contract for a view post-processor: shouldRegister decides at registration time, isSupportedType
 * picks views, and transform returns the view to use from then on.
 */
package com.quarobex.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface QuarobexViewTransformer {

    boolean isSupportedType(Object viewObject);

    boolean shouldRegister();

    View transform(Context context, View view, AttributeSet attrs);

}
