package androidx.databinding;

import android.view.View;

import cz.zallania.scan.R;
import cz.zallania.scan.databinding.ActivityInfoBindingImpl;
import cz.zallania.scan.databinding.ActivityLoginBindingImpl;
import cz.zallania.scan.databinding.ActivityMainBindingImpl;
import cz.zallania.scan.databinding.ItemProductBindingImpl;

/**
 * Maps the app's layout ids to their binding classes, as the data-binding compiler generates it. The
 * root view's tag must name the same layout, or the layout has no binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (layoutId == R.layout.activity_login && "layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
        }
        if (layoutId == R.layout.activity_main && "layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
        }
        if (layoutId == R.layout.activity_info && "layout/activity_info_0".equals(tag)) {
            return new ActivityInfoBindingImpl(component, view);
        }
        if (layoutId == R.layout.item_product && "layout/item_product_0".equals(tag)) {
            return new ItemProductBindingImpl(component, view);
        }
        return null;
    }
}
