/*
 * Binds one list item, a LinearLayout holding a text view, to a ProductViewModel. The view model's
 * product name is shown in the text view, and edits to the text are written back through
 * productNameTextAttrChanged. A click calls onListViewItemClicked with the product id.
 * setViewModel, onChangeViewModel and invalidateAll record changes as bits in mDirtyFlags. The
 * rebind that requestRebind schedules runs executeBindings, which takes and clears the bits and
 * refreshes only the parts they cover.
 */
package cz.zallania.scan.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import cz.zallania.scan.generated.callback.OnClickListener;
import cz.zallania.scan.viewmodels.ProductViewModel;

public class ItemProductBindingImpl extends ItemProductBinding implements cz.zallania.scan.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Two-way listener: copies the text view's current text into the view model, and does nothing
     * while no view model is set.
     */
    private InverseBindingListener productNameTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.productName
            String productNameValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(productName);
            // viewModel
            ProductViewModel viewModel = ItemProductBindingImpl.this.mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setProductName(((String) (productNameValue)));
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    private final android.widget.LinearLayout mboundView0;
    private final androidx.appcompat.widget.AppCompatTextView productName;
    // listeners
    private final OnClickListener mCallback2;

    public ItemProductBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects two views: index 0 is the root layout and index 1 is the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields; only the view model, at local id 0, is tracked.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.productName = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.productName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        // Forces the first binding pass, which is the only one that attaches the click and text
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 0x8 alone, which every mask in executeBindings includes, so all
                // bindings and the listeners are refreshed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 51 is the same id notifyPropertyChanged sends for the view model; any other id
        // returns false to show it was not accepted.
        if (51 == variableId) {
            setViewModel((ProductViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ProductViewModel ViewModel) {
        // Observes the new view model under local id 0, so its property changes reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 lies in both masks 0xb and 0xd, so text and click value are both reread.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ProductViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ProductViewModel ViewModel, int fieldId) {
        // Field id 0 stands for the whole object, so it uses the same bit as a new view model.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 43) {
            // Bit 0x2 is only in mask 0xb, so only the product-name text is refreshed.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 23) {
            // Bit 0x4 is only in mask 0xd, so only the item-click value is refreshed.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Other field ids return false, so no rebind is scheduled for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so changes arriving during this pass set
        // fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelListViewItemClick = null;
        java.lang.String viewModelProductName = null;
        cz.zallania.scan.viewmodels.ProductViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {

                // Example: with only 0x2 set, 0x2 & 0xd is 0, so the click value is not read.
                if ((dirtyFlags & 0xdL) != 0 && viewModel != null) {
                    // read viewModel.listViewItemClick
                    viewModelListViewItemClick = viewModel.getListViewItemClick();
                }
                if ((dirtyFlags & 0xbL) != 0 && viewModel != null) {
                    // read viewModel.productName
                    viewModelProductName = viewModel.getProductName();
                }
        }
        // With no view model the local stays null, and the text is cleared.
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productName, viewModelProductName);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.productName.setOnClickListener(mCallback2);
            // Only the after-change listener is installed; it feeds edits back to the view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.productName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, productNameTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            cz.zallania.scan.views.MainActivity.BindingAdapters.onListViewItemClick(this.productName, viewModelListViewItemClick);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        cz.zallania.scan.viewmodels.ProductViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // The field is read once into a local, so the null check and both calls use the same
        // reference.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // The source id is not used; only the product id is passed on.
            viewModel.onListViewItemClicked(viewModel.getProductId());
        }
    }
}
