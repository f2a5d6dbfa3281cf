/* Stand-in for androidx.databinding's runtime, which no registry here serves. */
package androidx.databinding;

import android.view.View;

/** Creates the binding of a layout; the app's DataBinderMapperImpl knows its layouts. */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
