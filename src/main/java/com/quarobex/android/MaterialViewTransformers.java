/*
 * Three transformers adapt a bottom navigation view, a navigation drawer view and an AppCompat
 * toolbar to the shared transform logic of the abstract transformer classes they extend. Each one
 * pairs a type test with a registration check, so a transformer can be skipped when its widget
 * class is not on the classpath. Each transform method casts the view and wraps access to its menu
 * or title in a ChangeListener. It hands that listener, both contexts and the attributes to the
 * inherited four-argument transform, then returns the same view instance.
 */
package com.quarobex.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

/**
 * View transformers for Material Design and AppCompat views, built on {@link com.quarobex.android.Transformers}.
 */
public final class MaterialViewTransformers {

    /* /////////////////////////////////////////////////////////////////////////////////////////// */
    /* // INNER CLASSES                                                                           */
    /* /////////////////////////////////////////////////////////////////////////////////////////// */

    /**
     * Transformer for {@link com.google.android.material.bottomnavigation.BottomNavigationView} widget.
     */
    public static final class BottomNavigationViewTransformer extends Transformers.AbstractBottomNavigationViewTransformer implements QuarobexViewTransformer {
        @Override
        public boolean isSupportedType(Object view) {
            // The instanceof check sits inside a catch of Throwable because resolving the widget
            // class can raise an error when the Material library is absent; that case then reports
            // the view as unsupported instead of propagating.
            try {
                return view instanceof BottomNavigationView;
            } catch (Throwable t) {
                return false;
            }
        }

        @Override
        public boolean shouldRegister() {
            // Class.forName throws ClassNotFoundException when the class cannot be loaded, which
            // makes this return false, so the transformer can be left unregistered.
            try {
                Class.forName("com.google.android.material.bottomnavigation.BottomNavigationView");
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        public View transform(Context baseContext, View view, AttributeSet attrs) {
            // The inherited logic receives the view's own context as its second argument,
            // alongside baseContext.
            final Context context = view.getContext();
            final BottomNavigationView navigationView = (BottomNavigationView) view;

            // Only getMenu is overridden, so the inherited logic reaches the items through the
            // listener; the listener captures navigationView and so always reads this view's
            // current menu.
            super.transform(baseContext,
                    context,
                    new ChangeListener() {
                        @Override
                        public Menu getMenu() {
                            return navigationView.getMenu();
                        }
                    },
                    attrs);

            return view;
        }
    }

    /**
     * Transformer for {@link com.google.android.material.navigation.NavigationView} widget.
     */
    public static final class NavigationViewTransformer extends Transformers.AbstractBottomNavigationViewTransformer implements QuarobexViewTransformer {
        @Override
        public boolean isSupportedType(Object view) {
            try {
                return view instanceof NavigationView;
            } catch (Throwable t) {
                return false;
            }
        }

        @Override
        public boolean shouldRegister() {
            try {
                Class.forName("com.google.android.material.navigation.NavigationView");
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        public View transform(Context baseContext, View view, AttributeSet attrs) {
            final Context context = view.getContext();
            // Same flow as the bottom navigation variant, reusing its abstract base; only the cast
            // type and the menu source differ.
            final NavigationView navigationView = (NavigationView) view;

            super.transform(baseContext,
                    context,
                    new ChangeListener() {
                        @Override
                        public Menu getMenu() {
                            return navigationView.getMenu();
                        }
                    },
                    attrs);

            return view;
        }
    }

    /**
     * Transformer for {@link androidx.appcompat.widget.Toolbar} widget.
     */
    public static final class ToolbarTransformer extends Transformers.AbstractToolbarTransformer implements QuarobexViewTransformer {
        @Override
        public boolean isSupportedType(Object view) {
            try {
                return view instanceof Toolbar;
            } catch (Throwable t) {
                return false;
            }
        }

        @Override
        public boolean shouldRegister() {
            try {
                Class.forName("androidx.appcompat.widget.Toolbar");
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        public View transform(Context baseContext, View view, AttributeSet attrs) {
            final Context context = view.getContext();

            // The unqualified call resolves to the inherited four-argument overload, since this
            // class declares only the three-argument one; the listener overrides setTitle and
            // forwards the text to the toolbar as a plain String.
            transform(baseContext,
                    context,
                    new ChangeListener() {
                        @Override
                        public void setTitle(CharSequence title) {
                            ((Toolbar) view).setTitle(title.toString());
                        }
                    },
                    attrs);

            return view;
        }
    }

}
