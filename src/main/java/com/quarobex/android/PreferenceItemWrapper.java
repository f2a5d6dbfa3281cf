/*
 * Adapts an AndroidX Preference to the translator's item interface, so the translator can walk a
 * preference tree and set titles and summaries without knowing preference types. Groups expose
 * their children as freshly created wrappers. Leaf preferences report zero children, and getItem
 * returns null for them.
 */
package com.quarobex.android;

import androidx.preference.DialogPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

/**
 * Wrapper over {@link Preference} which implements {@link PreferenceTranslator.PreferenceTranslatorItem}.
 */
public final class PreferenceItemWrapper implements PreferenceTranslator.PreferenceTranslatorItem {

    /* /////////////////////////////////////////////////////////////////////////////////////////// */
    /* // FIELDS                                                                                  */
    /* /////////////////////////////////////////////////////////////////////////////////////////// */

    public Preference preference;

    /* /////////////////////////////////////////////////////////////////////////////////////////// */
    /* // CONSTRUCTORS                                                                            */
    /* /////////////////////////////////////////////////////////////////////////////////////////// */

    public PreferenceItemWrapper(Preference preference) {
        this.preference = preference;
    }

    /* /////////////////////////////////////////////////////////////////////////////////////////// */
    /* // GETTERS & SETTERS                                                                       */
    /* /////////////////////////////////////////////////////////////////////////////////////////// */

    @Override
    public int getChildCount() {
        // Leaves report 0, so a recursive walk stops there instead of calling getItem.
        if (preference instanceof PreferenceGroup) {
            return ((PreferenceGroup) preference).getPreferenceCount();
        }
        return 0;
    }

    @Override
    public PreferenceItemWrapper getItem(int index) {
        if (preference instanceof PreferenceGroup) {
            // A new wrapper is built on each call, so two calls with the same index give different
            // wrapper objects around the same preference.
            return new PreferenceItemWrapper(((PreferenceGroup) preference).getPreference(index));
        }
        return null;
    }

    @Override
    public boolean isGroup() {
        return (preference instanceof PreferenceGroup);
    }

    @Override
    public void setSummary(CharSequence text) {
        preference.setSummary(text);
    }

    @Override
    public void setTitle(CharSequence text) {
        preference.setTitle(text);

        // Dialog-backed preferences also get the text as their dialog title, keeping the dialog
        // header in step with the row title.
        if (preference instanceof DialogPreference) {
            ((DialogPreference) preference).setDialogTitle(text);
        }
    }
}
