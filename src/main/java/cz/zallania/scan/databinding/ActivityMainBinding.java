/*
 * Binds the activity_main layout to a MainViewModel. The static inflate and bind methods create or
 * attach an instance through ViewDataBinding with R.layout.activity_main. The constructor stores
 * the eleven view references a concrete subclass passes in: two AutoCompleteTextViews, a TextView,
 * two Buttons, an EditText, four LinearLayouts and a ListView. The model is held in mViewModel and
 * is set only through the subclass's setViewModel, so getViewModel returns null until then.
 */
package cz.zallania.scan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cz.zallania.scan.R;
import cz.zallania.scan.viewmodels.MainViewModel;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final AutoCompleteTextView autoCompleteTextView1;

  @NonNull
  public final AutoCompleteTextView autoCompleteTextView2;

  @NonNull
  public final TextView bbdTextView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final EditText etSearchProduct;

  @NonNull
  public final LinearLayout llBorder;

  @NonNull
  public final LinearLayout llStep1;

  @NonNull
  public final LinearLayout llStep2;

  @NonNull
  public final LinearLayout llStep3;

  @NonNull
  public final ListView lvProducts;

  @Bindable
  protected MainViewModel mViewModel;

  /**
   * A subclass must pass the views in exactly this order, because each parameter is assigned to
   * the field of the same name with no checks. _localFieldCount sizes ViewDataBinding's table of
   * observed objects.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoCompleteTextView autoCompleteTextView1, AutoCompleteTextView autoCompleteTextView2,
      TextView bbdTextView, Button btnNext, Button btnStart, EditText etSearchProduct,
      LinearLayout llBorder, LinearLayout llStep1, LinearLayout llStep2, LinearLayout llStep3,
      ListView lvProducts) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoCompleteTextView1 = autoCompleteTextView1;
    this.autoCompleteTextView2 = autoCompleteTextView2;
    this.bbdTextView = bbdTextView;
    this.btnNext = btnNext;
    this.btnStart = btnStart;
    this.etSearchProduct = etSearchProduct;
    this.llBorder = llBorder;
    this.llStep1 = llStep1;
    this.llStep2 = llStep2;
    this.llStep3 = llStep3;
    this.lvProducts = lvProducts;
  }

  /**
   * Left abstract, so the subclass decides how assigning a model registers observation and
   * schedules a rebind.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using DataBindingUtil's default component, which may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_main under root, attaching it only when
    // attachToRoot is true, and returns the binding created for that layout.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must place getRoot() into the UI itself.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // bind expects view to be the root of an activity_main layout; the cast holds only for that
    // layout id.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
