/*
 * Abstract side of the info screen's binding. Callers set and read the InfoViewModel here, while
 * ActivityInfoBindingImpl stores it and binds the views.
 */
package cz.zallania.scan.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cz.zallania.scan.viewmodels.InfoViewModel;

/**
 * Binding for R.layout.activity_info. It holds no views by id, only the InfoViewModel variable.
 */
public abstract class ActivityInfoBinding extends ViewDataBinding {
  /**
   * Marked bindable, so the view model has its own property id, 51 in BR.
   */
  @Bindable
  protected InfoViewModel mViewModel;

  protected ActivityInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation must store the model in mViewModel, because getViewModel returns that
   * field.
   */
  public abstract void setViewModel(@Nullable InfoViewModel viewModel);

  @Nullable
  public InfoViewModel getViewModel() {
    return mViewModel;
  }
}
