/*
 * Wraps a base context so that views inflated through it read localized resources and pass through
 * the platform's view transformer. getResources caches one wrapper and rebuilds it only when the
 * base hands back a different Resources object. getSystemService hands out a single cloned
 * inflater whose Factory2 tries to build each view itself. It uses the full class name, or else
 * each of four Android package prefixes, and returns null so the inflater builds the view itself.
 * A built view is transformed against the host context, not against this wrapper.
 */
package com.quarobex.android;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A context whose resources answer translated texts and whose layout inflater passes each view it
 * creates through the platform's transformers.
 */
public class WrappedContext extends ContextWrapper {

    private static final String[] VIEW_PREFIXES = {"android.widget.", "android.webkit.", "android.app.", "android.view."};

    public Context hostContext;
    public AbstractQuarobexImpl impl;
    public Resources resources = null;
    public LayoutInflater inflater = null;

    public WrappedContext(Context base, Context hostContext, AbstractQuarobexImpl impl) {
        super(base);
        this.hostContext = hostContext;
        this.impl = impl;
    }

    @Override
    public Resources getResources() {
        Resources base = super.getResources();
        // The instanceof test also covers the first call, when resources is still null; a base
        // that now returns another Resources object drops the old wrapper.
        if (!(resources instanceof LocalizedResources) || ((LocalizedResources) resources).getBaseResources() != base) {
            resources = Quarobex.wrapResources(base);
        }
        return resources;
    }

    @Override
    public Object getSystemService(String name) {
        if (!LAYOUT_INFLATER_SERVICE.equals(name)) {
            return super.getSystemService(name);
        }
        if (inflater == null) {
            // cloneInContext(this) gives inflated views this wrapper as their context, so they see
            // the localized resources. The clone is cached because a factory can be set only once
            // on an inflater.
            inflater = LayoutInflater.from(getBaseContext()).cloneInContext(this);
            inflater.setFactory2(new LayoutInflater.Factory2() {
                @Override
                public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                    // The parent is ignored, so both entry points take one path.
                    return onCreateView(name, context, attrs);
                }

                @Override
                public View onCreateView(String name, Context context, AttributeSet attrs) {
                    // The inflater comes from the context it is inflating for, which can be a
                    // themed context rather than this wrapper.
                    View view = createView(LayoutInflater.from(context), name, attrs);
                    // A null from createView is passed on untransformed, so the inflater falls
                    // back to its own creation.
                    return view == null ? null : impl.getPlatform().transformView(hostContext, view, attrs);
                }
            });
        }
        return inflater;
    }

    /**
     * Creates the view in the inflating context; null where the inflater itself must create it, as
     * for fragments and includes.
     */
    private View createView(LayoutInflater inflater, String name, AttributeSet attrs) {
        try {
            // A dotted name such as a library widget is already a full class name and needs no
            // prefix.
            if (name.indexOf('.') != -1) {
                return inflater.createView(name, null, attrs);
            }
            // A bare name like TextView is tried under each prefix in turn and the first class
            // that loads wins. If none loads, control reaches the final return null.
            for (String prefix : VIEW_PREFIXES) {
                try {
                    return inflater.createView(name, prefix, attrs);
                } catch (ClassNotFoundException e) {
                    // try the next package
                }
            }
        } catch (Exception e) {
            // Any other failure, such as an error while constructing the view, is logged, and null
            // leaves the view to the inflater.
            impl.getLog().warn("Cannot create view " + name + ".", e);
        }
        return null;
    }
}
