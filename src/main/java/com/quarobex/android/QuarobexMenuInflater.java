/*
 * Inflates menus as usual and then sets translated titles on the items. The walk pairs each <item>
 * tag in the menu XML with its MenuItem by index path. One counter per nesting depth holds the
 * index of the current item. A <menu> tag opens a depth with a zero counter, and an </item> tag
 * moves the counter at the current depth. A title given as "@<number>" is set again from that
 * resource id, and a condensed title is set through context.getText.
 */
package com.quarobex.android;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import org.xmlpull.v1.XmlPullParser;

/**
 * MenuInflater that translates the titles of inflated menu items.
 */
public final class QuarobexMenuInflater extends MenuInflater {

    public static final String TAG_MENU = "menu";
    public static final String TAG_ITEM = "item";

    public static final String ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android";

    public static final String ATTR_TITLE = "title";
    public static final String ATTR_TITLE_CONDENSED = "titleCondensed";

    /**
     * Context used for resource lookups during translation.
     */
    public Context context;
    /**
     * Delegate that does the real inflation; the single-context constructor makes its own.
     */
    public MenuInflater inflater;
    public QuarobexMenuInflater(Context context) {
        super(context);
        this.context = context;
        this.inflater = new MenuInflater(context);
    }

    public QuarobexMenuInflater(Context context,  MenuInflater inflater) {
        super(context);
        this.context = context;
        this.inflater = inflater;
    }

    /**
     * A failure to open or parse the XML is logged only when a logger is given. A failure while
     * looking up a single item is printed and only that item is skipped.
     */
    public static void applyTranslations(Context context, int menuRes, Menu menu, LLog logger) {

        // ids[d] is the index of the current item among the siblings at menu depth d; nesting is
        // limited to 500 levels.
        int[] ids = new int[500];

        try (XmlResourceParser parser = context.getResources().getXml(menuRes)) {
            // Starts at -1 so the outermost <menu> becomes depth 0.
            int depth = -1;
            int eventType;
            while (true) {
                parser.next();
                eventType = parser.getEventType();
                if (eventType == XmlPullParser.END_DOCUMENT) {
                    break;
                }
                else if (eventType == XmlPullParser.START_TAG) {
                    if (parser.getName().equals(TAG_MENU)) {
                        depth++;
                        // A submenu's items count from 0 again in its own slot.
                        ids[depth] = 0;
                    }
                    if (parser.getName().equals(TAG_ITEM)) {

                        int attrCount = parser.getAttributeCount();

                        String title = null;
                        String titleCondensed = null;

                        for (int i = 0; i < attrCount; i++) {
                            // Loop only for android attributes.
                            if (parser.getAttributeNamespace(i).equals(ANDROID_NAMESPACE)) {
                                String name = parser.getAttributeName(i);
                                if (name.equals(ATTR_TITLE)) {
                                    title = parser.getAttributeValue(i);
                                }
                                if (name.equals(ATTR_TITLE_CONDENSED)) {
                                    titleCondensed = parser.getAttributeValue(i);
                                }
                            }
                        }

                        int titleResId = 0;
                        int titleCondensedResId = 0;

                        // Resource references are stored as @<numeric id>.
                        if (title != null && title.startsWith("@")) {
                            try {
                                String key = title.substring(1);
                                titleResId = Integer.parseInt(key);
                            } catch (Exception ex) {
                            }
                        }
                        // Resource references are stored as @<numeric id>.
                        if (titleCondensed != null && titleCondensed.startsWith("@")) {
                            try {
                                String key = titleCondensed.substring(1);
                                titleCondensedResId = Integer.parseInt(key);
                            } catch (Exception ex) {
                            }
                        }

                        // Nothing to translate.
                        if (titleResId == 0 && titleCondensedResId == 0) {
                            continue;
                        }

                        try {

                            // The path is the counters for depths 0..depth, e.g. the second item
                            // in the submenu of the third top item gives [2,1], so
                            // menu.getItem(2).getSubMenu().getItem(1).
                            int[] path = new int[depth + 1];
                            System.arraycopy(ids, 0, path, 0, path.length);

                            MenuItem menuItem = null;
                            Menu menuToSearch = menu;
                            for (int i = 0; i < path.length; i++) {
                                menuItem =  menuToSearch.getItem(path[i]);
                                menuToSearch = menuItem.getSubMenu();
                            }

                            if (menuItem == null) continue;

                            if (titleResId != 0) {
                                // setTitle(int) lets the MenuItem resolve the id itself; the
                                // condensed title is resolved through context.getText.
                                menuItem.setTitle(titleResId);
                            }

                            if (titleCondensedResId != 0) {
                                menuItem.setTitleCondensed(context.getText(titleCondensedResId));
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                }
                else if (eventType == XmlPullParser.END_TAG) {
                    // </menu> lowers the depth before the enclosing </item>, so that </item> moves
                    // the parent counter and the next sibling gets the next index.
                    if (parser.getName().equals(TAG_MENU)) {
                        depth--;
                    }
                    if (parser.getName().equals(TAG_ITEM)) {
                        ids[depth]++;
                    }
                }
            }

        } catch (Exception ex) {
            if (logger != null) {
                logger.warn("Cannot translate menu", ex);
            }
        }
    }

    /**
     * No logger is passed, so parse failures here are silent.
     */
    public static void translateMenu(Context context, int menuRes, Menu menu) {
        QuarobexMenuInflater.applyTranslations(context, menuRes, menu, null);
    }

    /**
     * Translation runs after inflation because it looks up the items that inflation created;
     * without a delegate the superclass inflates.
     */
    @Override
    public void inflate(int menuRes, Menu menu) {
        if (inflater != null) {
            inflater.inflate(menuRes, menu);
        } else {
            super.inflate(menuRes, menu);
        }
        QuarobexMenuInflater.applyTranslations(context, menuRes, menu, null);
    }
}
