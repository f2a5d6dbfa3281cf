/*
 * Adapts the shared implementation to AndroidX: groups from androidx.preference are translated
 * through PreferenceItemWrapper, and three transformers from MaterialViewTransformers are
 * registered on a given platform. A single instance, created eagerly, is exposed through
 * getInstance.
 */
package com.quarobex.android;

import android.content.Context;

import androidx.preference.PreferenceGroup;

public final class QuarobexImpl extends AbstractQuarobexImpl {

    /**
     * Created when the class loads, so getInstance always returns this same object.
     */
    public static final QuarobexImpl instance = new QuarobexImpl();

    public static QuarobexImpl getInstance() {
        return instance;
    }

    @Override
    public boolean translateSpecificPreferences(Context context, Object preferences, int preferenceResId, String preferenceKey) {
        // Only an AndroidX PreferenceGroup is handled. Returning false lets
        // Quarobex.translatePreferences try the framework preference classes.
        if (preferences instanceof PreferenceGroup) {
            PreferenceTranslator.translate(context, new PreferenceItemWrapper((PreferenceGroup) preferences), preferenceResId, preferenceKey, getLog());
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void initializeSpecificTransformers(Platform platform, LLog log) {
        // Each registration has its own try block, so a failure creating or registering one
        // transformer is only logged as a warning and does not stop the next ones.
        try {
            platform.registerTransformer(new MaterialViewTransformers.ToolbarTransformer());
        } catch (Exception e) {
            log.warn("Cannot register AndroidXToolbarTransformer.");
        }
        try {
            platform.registerTransformer(new MaterialViewTransformers.BottomNavigationViewTransformer());
        } catch (Exception e) {
            log.warn("Cannot register AndroidXBottomNavigationViewTransformer.");
        }
        try {
            platform.registerTransformer(new MaterialViewTransformers.NavigationViewTransformer());
        } catch (Exception e) {
            log.warn("Cannot register AndroidXNavigationViewTransformer.");
        }
    }
}
