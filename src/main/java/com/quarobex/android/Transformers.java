/*
 * View transformers that set text again from layout attributes written as resource references.
 * Text is resolved through Quarobex.getText or Quarobex.getString. TextViewTransformer handles
 * text and hint. ToolbarViewTransformer uses the shared toolbar logic, which falls back to the
 * activity or application label when there is no title attribute. The bottom-navigation helper
 * reads the menu attribute and hands translation to QuarobexMenuInflater, with the caller giving
 * the live Menu through a listener. Each one looks only at attributes whose value starts with "@",
 * so literal strings are left alone.
 */
package com.quarobex.android;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import android.widget.Toolbar;

public final class Transformers {

    public static class AbstractBottomNavigationViewTransformer {

        public interface ChangeListener {
            Menu getMenu();
        }

        /**
         * Both the prefixed and bare names are matched, since either form may be reported as the
         * attribute name.
         */
        public static final String ATTRIBUTE_APP_MENU = "app:menu";
        public static final String ATTRIBUTE_MENU = "menu";

        public void transform(Context applicationContext, Context viewContext, ChangeListener listener, AttributeSet attrs) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                switch (attrs.getAttributeName(i)) {
                    case ATTRIBUTE_APP_MENU:
                    case ATTRIBUTE_MENU:
                        String value = attrs.getAttributeValue(i);
                        if (value != null && value.startsWith("@")) {
                            // Takes the resource id from the attribute itself rather than parsing
                            // the string; 0 comes back if it is not a resource.
                            int menuResId = attrs.getAttributeResourceValue(i, 0);
                            QuarobexMenuInflater.applyTranslations(viewContext, menuResId, listener.getMenu(), null);
                        }
                        break;
                }
            }
        }
    }

    public static class AbstractToolbarTransformer {

        public interface ChangeListener {
            void setTitle(CharSequence title);
        }

        public static final String ATTRIBUTE_ANDROID_TITLE = "android:title";
        public static final String ATTRIBUTE_TITLE = "title";

        public void transform(Context applicationContext, Context viewContext, ChangeListener listener, AttributeSet attrs) {
            // Records whether an explicit title attribute was translated, which decides whether
            // the label fallback runs.
            boolean set = false;
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                switch (attrs.getAttributeName(i)) {
                    case ATTRIBUTE_TITLE:
                    case ATTRIBUTE_ANDROID_TITLE:
                        String value = attrs.getAttributeValue(i);
                        if (value != null && value.startsWith("@")) {
                            int titleResId = attrs.getAttributeResourceValue(i, 0);
                            listener.setTitle(Quarobex.getString(viewContext, titleResId));
                            set = true;
                        }
                        break;
                }
            }
            // Fallback only when the context is an Activity: the activity's manifest label is
            // tried first, then the application label, and nothing is set when both are 0.
            if (!set &&  applicationContext instanceof Activity) {
                Activity activity = (Activity) applicationContext;
                ComponentName componentName = activity.getComponentName();
                try {
                    // First get title from actual activity manifest entry.
                    final ActivityInfo activityInfo = applicationContext.getPackageManager().getActivityInfo(componentName, 0);
                    int labelResId = activityInfo.labelRes;
                    if (labelResId == 0) {
                        // If nothing is defined, get from whole application manifest entry.
                        labelResId = applicationContext.getPackageManager().getApplicationInfo(applicationContext.getPackageName(), 0).labelRes;
                    }
                    if (labelResId != 0) {
                        listener.setTitle(Quarobex.getString(viewContext, labelResId));
                    }
                } catch (PackageManager.NameNotFoundException e) {
                }
            }
        }
    }

    public static final class TextViewTransformer implements QuarobexViewTransformer {

        public static final String TEXT_ATTR = "text";
        public static final String ANDROID_TEXT_ATTR = "android:text";
        public static final String HINT_ATTR = "hint";
        public static final String ANDROID_HINT_ATTR = "android:hint";

        private void setText(View view, CharSequence text) {
            // Callers only reach this after isSupportedType has accepted a TextView, so the cast
            // holds.
            TextView textView = (TextView) view;
            textView.setText(text);
        }

        private void setHint(View view, CharSequence text) {
            TextView textView = (TextView) view;
            textView.setHint(text);
        }

        @Override
        public boolean isSupportedType(Object viewObject) {

            // Returns false instead of throwing if the instanceof check itself fails.
            try {
                return viewObject instanceof TextView;
            } catch (Throwable th) {
                return false;
            }
        }

        @Override
        public boolean shouldRegister() {
            return true;
        }

        @Override
        public View transform(Context contextToUse, View view, AttributeSet attrs) {

            Context viewContext = view.getContext();

            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                switch (attrs.getAttributeName(i)) {
                    case HINT_ATTR:
                    case ANDROID_HINT_ATTR:
                        String value = attrs.getAttributeValue(i);
                        // Only resource references are translated; a literal value such as "Hello"
                        // stays as inflated.
                        if (value != null && value.startsWith("@")) {
                            int hintResId = attrs.getAttributeResourceValue(i, 0);
                            setHint(view, Quarobex.getText(viewContext, hintResId));
                        }
                        break;
                    case TEXT_ATTR:
                    case ANDROID_TEXT_ATTR:
                        value = attrs.getAttributeValue(i);
                        if (value != null && value.startsWith("@")) {
                            int textResId = attrs.getAttributeResourceValue(i, 0);
                            setText(view, Quarobex.getText(viewContext, textResId));
                        }
                        break;
                }
            }
            return view;
        }
    }

    public static final class ToolbarViewTransformer extends AbstractToolbarTransformer implements QuarobexViewTransformer {

        public ToolbarViewTransformer() {
        }

        @Override
        public boolean isSupportedType(Object viewObject) {

            try {
                // The SDK check comes first, so Toolbar is only referenced on API 21+.
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && viewObject instanceof Toolbar;
            } catch (Throwable th) {
                // Referencing Toolbar can fail where the class is missing.
                return false;
            }
        }

        @Override
        public boolean shouldRegister() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        }

        @Override
        public View transform(Context contextToUse, final View view, AttributeSet attrs) {
            // contextToUse becomes the applicationContext argument, so the label fallback applies
            // only when the inflating context is an Activity.
            transform(contextToUse, view.getContext(), new ChangeListener() {
                @Override
                public void setTitle(CharSequence title) {
                    // The title is converted to a plain String, so any styling in the translated
                    // text is dropped.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ((Toolbar) view).setTitle(title.toString());
                    }
                }
            }, attrs);
            return view;
        }
    }
}
