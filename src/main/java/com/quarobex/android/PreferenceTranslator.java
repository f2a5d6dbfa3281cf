/*
 * Sets preference titles and summaries from their resource ids again, going through
 * Quarobex.getText, by pairing the preference XML with the inflated preference tree by position.
 * The tree is flattened depth-first into a list with the root first. Start tags in the XML are
 * counted in document order, and the Nth counted tag updates the Nth list item. When a preference
 * key is given, counting starts only at the tag whose android:key matches, so the root then stands
 * for that keyed element. PreferenceTranslatorItem keeps the walker independent of the concrete
 * preference classes, and PreferenceItem adapts android.preference objects to it.
 */
package com.quarobex.android;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.preference.DialogPreference;
import android.preference.Preference;
import android.preference.PreferenceGroup;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

public final class PreferenceTranslator {

    /**
     * Minimal tree view over preferences: group test, indexed children, and the two text setters
     * the translator needs.
     */
    public interface PreferenceTranslatorItem {
        boolean isGroup();
        int getChildCount();
        PreferenceTranslatorItem getItem(int index);
        void setTitle(CharSequence title);
        void setSummary(CharSequence summary);
    }

    public static class PreferenceItem implements PreferenceTranslatorItem {

        public Preference preference;

        public PreferenceItem(Preference preference) {
            this.preference = preference;
        }

        @Override
        public boolean isGroup() {
            return preference instanceof PreferenceGroup;
        }

        @Override
        public int getChildCount() {
            if (preference instanceof PreferenceGroup) {
                return ((PreferenceGroup) preference).getPreferenceCount();
            } else {
                return 0;
            }
        }

        /**
         * Wraps a new PreferenceItem on every call; for a non-group it returns null, but
         * collectItems only asks groups for children.
         */
        @Override
        public PreferenceItem getItem(int index) {
            if (preference instanceof PreferenceGroup) {
                return new PreferenceItem(((PreferenceGroup) preference).getPreference(index));
            } else {
                return null;
            }
        }

        /**
         * Dialog preferences also get their dialog title, so the dialog header matches the
         * translated title.
         */
        @Override
        public void setTitle(CharSequence title) {
            preference.setTitle(title);
            if (preference instanceof DialogPreference) {
                ((DialogPreference) preference).setDialogTitle(title);
            }
        }

        @Override
        public void setSummary(CharSequence summary) {
            preference.setSummary(summary);
        }
    }

    public static class XmlPreferenceTranslator {

        /**
         * Failures anywhere in the pass are logged once and end it, but items already updated keep
         * their new text; the parser is closed in every case.
         */
        public void applyTranslations(Context context, PreferenceTranslatorItem root, int xmlRes, String preferenceKey, LLog logger) {

            XmlResourceParser parser = null;
            try {
                List<PreferenceTranslatorItem> items = new ArrayList<>();
                items.add(root);
                // Root goes in at index 0 so it pairs with the first counted XML tag, either the
                // document root or the keyed element.
                collectItems(root, items);

                parser = context.getResources().getXml(xmlRes);

                // If specific preference is localized, skip parsing ahead to specified item, then keep counting.
                boolean counting = preferenceKey == null;
                // Position of the next counted start tag in items.
                int index = 0;

                int eventType;
                while (true) {
                    parser.next();
                    eventType = parser.getEventType();
                    if (eventType == XmlPullParser.END_DOCUMENT) {
                        break;
                    } else if (eventType == XmlPullParser.START_TAG) {
                        int attrCount = parser.getAttributeCount();

                        String keyValue = null;
                        String titleValue = null;
                        String summaryValue = null;
                        for (int i = 0; i < attrCount; i++) {
                            // Loop only for android attributes.
                            if (parser.getAttributeNamespace(i).equals(ANDROID_SCHEME)) {
                                final String name = parser.getAttributeName(i);
                                if (name.equals(KEY)) {
                                    keyValue = parser.getAttributeValue(i);
                                }
                                if (name.equals(TITLE)) {
                                    titleValue = parser.getAttributeValue(i);
                                }
                                if (name.equals(SUMMARY)) {
                                    summaryValue = parser.getAttributeValue(i);
                                }
                            }
                        }

                        if (!counting) {
                            // A key written as "@<number>" is resolved with getString before
                            // comparison; a value that is not numeric stays as written.
                            if (keyValue != null && keyValue.startsWith("@")) {
                                try {
                                    String key = keyValue.substring(1);
                                    int keyResId = Integer.parseInt(key);
                                    keyValue =  context.getString(keyResId);
                                }
                                catch(Exception ex) {
                                }
                            }

                            // The matching tag itself is counted, e.g. key "screen_b" with tags
                            // root, screen_a, screen_b, pref1: screen_b pairs with items[0] and
                            // pref1 with items[1].
                            if (keyValue != null && keyValue.equals(preferenceKey)) {
                                counting = true;
                            }
                        }

                        // Requested preference not reached yet, or no item left to match.
                        if (!counting || index >= items.size()) {
                            continue;
                        }

                        int titleResId = 0;
                        int summaryResId = 0;

                        // Check title and summary.
                        if ((titleValue != null && titleValue.startsWith("@")) || (summaryValue != null && summaryValue.startsWith("@"))) {
                            if (titleValue != null && titleValue.startsWith("@")) {
                                try {
                                    String key = titleValue.substring(1);
                                    titleResId = Integer.parseInt(key);
                                }
                                catch(Exception ex) {
                                }
                            }
                            if (summaryValue != null && summaryValue.startsWith("@")) {
                                try {
                                    String key = summaryValue.substring(1);
                                    summaryResId = Integer.parseInt(key);
                                }
                                catch(Exception ex) {
                                }
                            }

                            if (titleResId != 0 || summaryResId != 0) {
                                PreferenceTranslatorItem item = items.get(index);
                                if (titleResId != 0) {
                                    // Quarobex.getText is used so the translated string is
                                    // applied.
                                    item.setTitle(Quarobex.getText(context, titleResId));
                                }

                                if (summaryResId != 0) {
                                    item.setSummary(Quarobex.getText(context, summaryResId));
                                }
                            }
                        }

                        // Every counted start tag moves the index, even one with nothing to
                        // translate, so the XML and the flattened tree stay aligned.
                        index++;
                    }
                }
            } catch (Exception ex) {
                logger.warn("Cannot translate preferences.", ex);
            } finally {
                if (parser != null) {
                    parser.close();
                }
            }
        }

        /**
         * Pre-order walk: each child is added before its own children, matching the order in which
         * their start tags appear in the XML.
         */
        public void collectItems(PreferenceTranslatorItem root, List<PreferenceTranslatorItem> items) {
            for (int i = 0; i < root.getChildCount(); i++) {
                PreferenceTranslatorItem item = root.getItem(i);
                items.add(item);
                if (item.isGroup()) {
                    collectItems(item, items);
                }
            }
        }

    }

    /**
     * Shared stateless instance; translate delegates to it.
     */
    public final static XmlPreferenceTranslator impl = new XmlPreferenceTranslator();

    public static final String ANDROID_SCHEME = "http://schemas.android.com/apk/res/android";

    public static final String KEY = "key";
    public static final String TITLE = "title";
    public static final String SUMMARY = "summary";

    /**
     * A null preferenceKey translates from the XML root; otherwise root should be the preference
     * whose key matches.
     */
    public static void translate(Context context, PreferenceTranslatorItem root, int xmlRes, String preferenceKey, LLog logger) {
        impl.applyTranslations(context, root, xmlRes, preferenceKey, logger);
    }

}
