/*
 * Connects the main screen's views to a MainViewModel in both directions. View-model properties
 * are copied into the views, text typed into the editable fields is written back through the view
 * model's setters, and taps are forwarded to its click handlers. A property notification arrives
 * in onFieldChange, which sets one bit per property in mDirtyFlags; requestRebind then leads to
 * executeBindings, which takes and clears those bits under a lock, rereads only the affected
 * properties and pushes them to the views. Bit 20, set by invalidateAll, rereads everything and is
 * also the only time text watchers and click listeners are attached.
 */
package cz.zallania.scan.databinding;

import android.view.View;

import cz.zallania.scan.R;

/**
 * Holds the layout's views, listeners and dirty bits; views shared with ActivityMainBinding
 * (btnNext, llStep1, lvProducts and others) come through the super constructor, while views used
 * only by expressions here live in the private mboundView fields.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding implements cz.zallania.scan.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are bound, so mapBindings receives null for them.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression get fixed slots 23 and 24 of the
        // bindings array; slots 0 to 22 are filled from the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        // llStep2 and llStep3 are only located here; no expression below sets anything on them.
        sViewsWithIds.put(R.id.llStep2, 23);
        sViewsWithIds.put(R.id.llStep3, 24);
    }
    // views
    private final android.widget.EditText mboundView11;
    /**
     * ScrollView from slot 13 whose visibility follows step3Visibility; together with llStep1 and
     * the ScrollView from slot 4 it lets the view model switch between three step containers.
     */
    private final android.widget.ScrollView mboundView13;
    /**
     * TextViews 14 to 20 repeat the pouch product name, batch, lot, date, expiry, BBD text and
     * weight, which other views (5, autoCompleteTextView1, autoCompleteTextView2, 8, 9,
     * bbdTextView, 11) also show.
     */
    private final android.widget.TextView mboundView14;
    private final android.widget.TextView mboundView15;
    private final android.widget.TextView mboundView16;
    private final android.widget.TextView mboundView17;
    private final android.widget.TextView mboundView18;
    private final android.widget.TextView mboundView19;
    private final android.widget.TextView mboundView20;
    private final android.widget.EditText mboundView21;
    /**
     * ScrollView from slot 4 whose visibility follows step2Visibility.
     */
    private final android.widget.ScrollView mboundView4;
    private final android.widget.TextView mboundView5;
    private final android.widget.TextView mboundView8;
    private final android.widget.TextView mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Six click listeners numbered 1 to 6; each passes its number to _internalCallbackOnClick, so
     * that number, not the field name, decides which view-model method runs.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback3;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener autoCompleteTextView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // viewModel.pouchBatch
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(autoCompleteTextView1);
            // Reads mViewModel into a local once, so a view model replaced or cleared between the
            // check and the call cannot cause a null dereference; with no view model the typed
            // text stays only in the view.
            cz.zallania.scan.viewmodels.MainViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // If setPouchBatch notifies pouchBatch, onChangeViewModel sets bit 0x40 and the
                // next pass copies the value into mboundView15 as well.
                viewModel.setPouchBatch(callbackArg_0);
            }
        }
    };
    /**
     * Same write-back for the lot: the text of autoCompleteTextView2 goes to setPouchLot, behind
     * the same null guard.
     */
    private androidx.databinding.InverseBindingListener autoCompleteTextView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // viewModel.pouchLot
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(autoCompleteTextView2);
            cz.zallania.scan.viewmodels.MainViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setPouchLot(callbackArg_0);
            }
        }
    };
    /**
     * Keeps searchProduct in step with etSearchProduct; whenever searchProduct is rebound, its
     * value is also handed to MainActivity.BindingAdapters.onSearchProductChange.
     */
    private androidx.databinding.InverseBindingListener etSearchProductandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // viewModel.searchProduct
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSearchProduct);
            cz.zallania.scan.viewmodels.MainViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setSearchProduct(callbackArg_0);
            }
        }
    };
    /**
     * Weight typed into mboundView11 goes to setPouchWeight; through bit 0x8000 that value later
     * decides the field's red or normal background and whether btnNext is shown.
     */
    private androidx.databinding.InverseBindingListener mboundView11androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // viewModel.pouchWeight
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView11);
            cz.zallania.scan.viewmodels.MainViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setPouchWeight(callbackArg_0);
            }
        }
    };
    /**
     * The product name is written into the Product held by the view model rather than through a
     * view-model setter, so two null checks are needed: one for the view model and one for
     * pouchProduct.
     */
    private androidx.databinding.InverseBindingListener mboundView14androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // viewModel.pouchProduct.name
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView14);
            cz.zallania.scan.viewmodels.MainViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                cz.zallania.scan.model.Product viewModelPouchProduct = viewModel.getPouchProduct();
                // Without a current product there is nowhere to store the name, so the edit is
                // ignored; only the view model is registered for notifications, so setName by
                // itself does not reach onChangeViewModel.
                if ((viewModelPouchProduct) != (null)) {
                    viewModelPouchProduct.setName(callbackArg_0);
                }
            }
        }
    };
    /**
     * Second view bound to pouchBatch; either view can write the value, and the other picks it up
     * on the next rebind if the view model notifies the change.
     */
    private androidx.databinding.InverseBindingListener mboundView15androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // viewModel.pouchBatch
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView15);
            cz.zallania.scan.viewmodels.MainViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setPouchBatch(callbackArg_0);
            }
        }
    };
    /**
     * Second write-back path for pouchLot, from mboundView16.
     */
    private androidx.databinding.InverseBindingListener mboundView16androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // viewModel.pouchLot
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView16);
            cz.zallania.scan.viewmodels.MainViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setPouchLot(callbackArg_0);
            }
        }
    };
    /**
     * pouchDate is also editable from mboundView8; both views call setPouchDate, so the most
     * recent edit wins.
     */
    private androidx.databinding.InverseBindingListener mboundView17androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // viewModel.pouchDate
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView17);
            cz.zallania.scan.viewmodels.MainViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setPouchDate(callbackArg_0);
            }
        }
    };
    /**
     * Write-back for pouchExpiry from mboundView18; mboundView9 has a matching listener further
     * down.
     */
    private androidx.databinding.InverseBindingListener mboundView18androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // viewModel.pouchExpiry
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView18);
            cz.zallania.scan.viewmodels.MainViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setPouchExpiry(callbackArg_0);
            }
        }
    };
    /**
     * The NFC tag text from mboundView21 is stored through setPouchNfcTag; no other view is bound
     * to pouchNfcTag.
     */
    private androidx.databinding.InverseBindingListener mboundView21androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // viewModel.pouchNfcTag
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView21);
            cz.zallania.scan.viewmodels.MainViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setPouchNfcTag(callbackArg_0);
            }
        }
    };
    /**
     * Same double null check as the mboundView14 listener, storing mboundView5's text as the
     * product name.
     */
    private androidx.databinding.InverseBindingListener mboundView5androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // viewModel.pouchProduct.name
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            cz.zallania.scan.viewmodels.MainViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                cz.zallania.scan.model.Product viewModelPouchProduct = viewModel.getPouchProduct();
                if ((viewModelPouchProduct) != (null)) {
                    viewModelPouchProduct.setName(callbackArg_0);
                }
            }
        }
    };
    /**
     * Date write-back from mboundView8, which also carries click listener 2.
     */
    private androidx.databinding.InverseBindingListener mboundView8androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // viewModel.pouchDate
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView8);
            cz.zallania.scan.viewmodels.MainViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setPouchDate(callbackArg_0);
            }
        }
    };
    /**
     * Expiry write-back from mboundView9, which also carries click listener 3.
     */
    private androidx.databinding.InverseBindingListener mboundView9androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // viewModel.pouchExpiry
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView9);
            cz.zallania.scan.viewmodels.MainViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setPouchExpiry(callbackArg_0);
            }
        }
    };

    /**
     * mapBindings walks the root's view tree and returns 25 slots, one per bound or id-carrying
     * view, which the private constructor then casts into fields.
     */
    public ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to a fixed widget type, so the layout and these indices must agree; a slot
     * holding another widget type fails with ClassCastException during construction.
     */
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observed-field slot, which setViewModel fills through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1
            , (android.widget.AutoCompleteTextView) bindings[6]
            , (android.widget.AutoCompleteTextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[22]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.ListView) bindings[3]
            );
        // Clears the binding tags that mapBindings used to find each view, so setTag on these
        // views is left free for other code.
        this.autoCompleteTextView1.setTag(null);
        this.autoCompleteTextView2.setTag(null);
        this.bbdTextView.setTag(null);
        this.btnNext.setTag(null);
        this.btnStart.setTag(null);
        this.etSearchProduct.setTag(null);
        this.llBorder.setTag(null);
        this.llStep1.setTag(null);
        this.lvProducts.setTag(null);
        this.mboundView11 = (android.widget.EditText) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.ScrollView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.EditText) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView4 = (android.widget.ScrollView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback6 = new cz.zallania.scan.generated.callback.OnClickListener(this, 6);
        mCallback2 = new cz.zallania.scan.generated.callback.OnClickListener(this, 2);
        mCallback5 = new cz.zallania.scan.generated.callback.OnClickListener(this, 5);
        mCallback1 = new cz.zallania.scan.generated.callback.OnClickListener(this, 1);
        mCallback4 = new cz.zallania.scan.generated.callback.OnClickListener(this, 4);
        mCallback3 = new cz.zallania.scan.generated.callback.OnClickListener(this, 3);
        // Replaces the all-ones initial value of mDirtyFlags with bit 20 alone, so the first
        // executeBindings rereads every property and attaches every watcher and listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: every block mask in executeBindings contains
                // 0x100000, so any other pending bits would add nothing.
                mDirtyFlags = 0x100000L;
        }
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including bit 20 before the first pass, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // variable id of viewModel
        if (51 == variableId) {
            setViewModel((cz.zallania.scan.viewmodels.MainViewModel) variable);
        }
        else {
            // Returning false tells the caller this layout has no such variable, without throwing.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(cz.zallania.scan.viewmodels.MainViewModel ViewModel) {
        // Registers the new view model in observed slot 0, replacing any earlier one, so its
        // property notifications reach onFieldChange with localFieldId 0; passing null drops the
        // registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 is part of every read mask except the listener block, so a new view model
            // refreshes every bound value without reattaching watchers.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the variable with id 51 changed.
        notifyPropertyChanged(51);
        // Schedules the pass that applies bit 0.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so any other localFieldId returns false and
        // causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((cz.zallania.scan.viewmodels.MainViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(cz.zallania.scan.viewmodels.MainViewModel ViewModel, int fieldId) {
        // fieldId 0 stands for a change of all properties, so it sets bit 0, which makes
        // executeBindings reread every property.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 46) {
            // viewModel.step1Visibility
            synchronized(this) {
                    // Each branch maps one property id to its own bit, matching the flag mapping
                    // at the end of the class; returning true makes the caller schedule a rebind.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 44) {
            // viewModel.searchProduct
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 42) {
            // viewModel.productList
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 47) {
            // viewModel.step2Visibility
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 38) {
            // viewModel.pouchProduct
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 27) {
            // viewModel.pouchBatch
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 35) {
            // viewModel.pouchLot
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 25) {
            // viewModel.lotClick
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 29) {
            // viewModel.pouchDate
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 12) {
            // viewModel.dateClick
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 31) {
            // viewModel.pouchExpiry
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 13) {
            // viewModel.expiryClick
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 28) {
            // viewModel.pouchBbdText
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 1) {
            // viewModel.bbdClick
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 39) {
            // viewModel.pouchWeight
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 26) {
            // viewModel.nextClick
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 48) {
            // viewModel.step3Visibility
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 37) {
            // viewModel.pouchNfcTag
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 45) {
            // viewModel.startClick
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        // Property ids that this layout does not use fall through to here and trigger no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the bits under the same lock the setters use; a notification
            // arriving while this pass runs sets fresh bits for the next pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // One local copy, so the whole pass reads from the same view model even if setViewModel
        // runs meanwhile.
        cz.zallania.scan.viewmodels.MainViewModel viewModel = mViewModel;
        java.lang.String viewModelDateClick = null;
        java.lang.String viewModelLotClick = null;
        boolean viewModelPouchWeightEqualsJavaLangStringViewModelPouchWeightIsEmpty = false;
        java.lang.String viewModelPouchNfcTag = null;
        java.lang.String viewModelPouchProductName = null;
        cz.zallania.scan.model.Product viewModelPouchProduct = null;
        java.lang.String viewModelPouchBatch = null;
        java.lang.String viewModelExpiryClick = null;
        // Defaults apply when the view model is null; for visibilities 0 equals View.VISIBLE, so
        // binding a null view model shows all three step containers and clears every text.
        int viewModelStep1Visibility = 0;
        java.lang.String viewModelPouchWeight = null;
        cz.zallania.scan.views.ProductsAdapter viewModelProductList = null;
        int viewModelStep3Visibility = 0;
        java.lang.String viewModelBbdClick = null;
        java.lang.String viewModelSearchProduct = null;
        java.lang.String viewModelPouchLot = null;
        java.lang.String viewModelNextClick = null;
        android.graphics.drawable.Drawable mboundView11Background = null;
        java.lang.String viewModelStartClick = null;
        java.lang.String viewModelPouchDate = null;
        int viewModelStep2Visibility = 0;
        java.lang.String viewModelPouchBbdText = null;
        java.lang.String viewModelPouchExpiry = null;
        int viewModelPouchWeightEqualsJavaLangStringViewModelPouchWeightIsEmptyViewGONEViewVISIBLE = 0;

        // 0x1fffff covers bits 0 to 20, every property bit plus the full-rebind bit.
        if ((dirtyFlags & 0x1fffffL) != 0) {


            // Each mask combines bit 20, bit 0 and the property's own bit; for example 0x100401 is
            // 0x100000 + 0x400 (dateClick) + 0x1, so dateClick is reread on a full rebind, a new
            // view model or a dateClick notification, and skipped otherwise.
            if ((dirtyFlags & 0x100401L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dateClick
                        viewModelDateClick = viewModel.getDateClick();
                    }
            }
            if ((dirtyFlags & 0x100101L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lotClick
                        viewModelLotClick = viewModel.getLotClick();
                    }
            }
            // The name is reread only under pouchProduct's bit 0x20; a change to the name alone
            // reaches the views only when pouchProduct or the whole view model is notified.
            if ((dirtyFlags & 0x100021L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.pouchProduct
                        viewModelPouchProduct = viewModel.getPouchProduct();
                    }


                    // A null product leaves the name null, which clears both name views.
                    if (viewModelPouchProduct != null) {
                        // read viewModel.pouchProduct.getName()
                        viewModelPouchProductName = viewModelPouchProduct.getName();
                    }
            }
            // Weight "" gives isEmpty true, so edit_text_red and View.GONE for btnNext; weight
            // "12" gives false, so edit_text and View.VISIBLE.
            if ((dirtyFlags & 0x108001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pouchWeight
                        viewModelPouchWeight = viewModel.getPouchWeight();
                    }


                    // A null weight counts as not empty, so it gets the normal background and a
                    // visible btnNext.
                    viewModelPouchWeightEqualsJavaLangStringViewModelPouchWeightIsEmpty = false;
                    if (viewModelPouchWeight != null) {
                        // read viewModel.pouchWeight.isEmpty()
                        viewModelPouchWeightEqualsJavaLangStringViewModelPouchWeightIsEmpty = viewModelPouchWeight.isEmpty();
                    }
                if((dirtyFlags & 0x108001L) != 0) {
                    if(viewModelPouchWeightEqualsJavaLangStringViewModelPouchWeightIsEmpty) {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x800000L;
                    }
                }


                    // read viewModel.pouchWeight is empty ? R.drawable.edit_text_red : R.drawable.edit_text
                    mboundView11Background = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView11.getContext(), viewModelPouchWeightEqualsJavaLangStringViewModelPouchWeightIsEmpty ? R.drawable.edit_text_red : R.drawable.edit_text);
                    // read viewModel.pouchWeight is empty ? View.GONE : View.VISIBLE
                    viewModelPouchWeightEqualsJavaLangStringViewModelPouchWeightIsEmptyViewGONEViewVISIBLE = ((viewModelPouchWeightEqualsJavaLangStringViewModelPouchWeightIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Step visibilities go straight to setVisibility, so they must be View.VISIBLE,
            // INVISIBLE or GONE.
            if ((dirtyFlags & 0x100003L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.step1Visibility
                        viewModelStep1Visibility = viewModel.getStep1Visibility();
                    }
            }
            // step2Visibility drives mboundView4 through mask 0x100011.
            if ((dirtyFlags & 0x100011L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.step2Visibility
                        viewModelStep2Visibility = viewModel.getStep2Visibility();
                    }
            }
            if ((dirtyFlags & 0x100081L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pouchLot
                        viewModelPouchLot = viewModel.getPouchLot();
                    }
            }
            if ((dirtyFlags & 0x110001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nextClick
                        viewModelNextClick = viewModel.getNextClick();
                    }
            }
            if ((dirtyFlags & 0x102001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pouchBbdText
                        viewModelPouchBbdText = viewModel.getPouchBbdText();
                    }
            }
            if ((dirtyFlags & 0x104001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bbdClick
                        viewModelBbdClick = viewModel.getBbdClick();
                    }
            }
            if ((dirtyFlags & 0x180001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.startClick
                        viewModelStartClick = viewModel.getStartClick();
                    }
            }
            // searchProduct is read under bit 0x4, both for the text and for the
            // onSearchProductChange call.
            if ((dirtyFlags & 0x100005L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.searchProduct
                        viewModelSearchProduct = viewModel.getSearchProduct();
                    }
            }
            // productList is a ProductsAdapter handed directly to lvProducts; a null value removes
            // the list's adapter.
            if ((dirtyFlags & 0x100009L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.productList
                        viewModelProductList = viewModel.getProductList();
                    }
            }
            // step3Visibility drives mboundView13 through mask 0x120001.
            if ((dirtyFlags & 0x120001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.step3Visibility
                        viewModelStep3Visibility = viewModel.getStep3Visibility();
                    }
            }
            if ((dirtyFlags & 0x100201L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pouchDate
                        viewModelPouchDate = viewModel.getPouchDate();
                    }
            }
            if ((dirtyFlags & 0x100801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pouchExpiry
                        viewModelPouchExpiry = viewModel.getPouchExpiry();
                    }
            }
            if ((dirtyFlags & 0x101001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.expiryClick
                        viewModelExpiryClick = viewModel.getExpiryClick();
                    }
            }
            if ((dirtyFlags & 0x100041L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pouchBatch
                        viewModelPouchBatch = viewModel.getPouchBatch();
                    }
            }
            // pouchNfcTag uses bit 0x40000 and feeds only mboundView21.
            if ((dirtyFlags & 0x140001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pouchNfcTag
                        viewModelPouchNfcTag = viewModel.getPouchNfcTag();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x100041L) != 0) {

            // Apply phase: each view is touched only when its own mask matches, so properties that
            // did not change leave what the user typed elsewhere untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.autoCompleteTextView1, viewModelPouchBatch);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, viewModelPouchBatch);
        }
        // Only a full rebind attaches watchers and click listeners; they refer to this binding's
        // fields rather than to a particular view model, so swapping view models does not need
        // them again.
        if ((dirtyFlags & 0x100000L) != 0) {

            // The last argument is the inverse listener, called after each text change to copy the
            // text back into the view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.autoCompleteTextView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, autoCompleteTextView1androidTextAttrChanged);
            // The lot field is both editable and clickable: a tap goes to listener 1, which calls
            // onLotClicked.
            this.autoCompleteTextView2.setOnClickListener(mCallback1);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.autoCompleteTextView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, autoCompleteTextView2androidTextAttrChanged);
            // bbdTextView gets click listener 4 (onBbdClicked) but no text watcher, so its text
            // only flows from the view model.
            this.bbdTextView.setOnClickListener(mCallback4);
            this.btnNext.setOnClickListener(mCallback5);
            this.btnStart.setOnClickListener(mCallback6);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSearchProduct, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSearchProductandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView11, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView11androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView14, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView14androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView15, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView15androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView16, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView16androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView17, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView17androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView18, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView18androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView21, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView21androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
            // The date and expiry views get click listeners 2 and 3 alongside their text watchers.
            this.mboundView8.setOnClickListener(mCallback2);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView8, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView8androidTextAttrChanged);
            this.mboundView9.setOnClickListener(mCallback3);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView9, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView9androidTextAttrChanged);
        }
        // TextViewBindingAdapter.setText leaves a view alone when its text already matches, which
        // keeps the watcher from echoing the same value back into the view model.
        if ((dirtyFlags & 0x100081L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.autoCompleteTextView2, viewModelPouchLot);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, viewModelPouchLot);
        }
        if ((dirtyFlags & 0x100101L) != 0) {

            // The lotClick string and the view are handed to
            // MainActivity.BindingAdapters.onLotClick, which decides what the string does.
            cz.zallania.scan.views.MainActivity.BindingAdapters.onLotClick(this.autoCompleteTextView2, viewModelLotClick);
        }
        if ((dirtyFlags & 0x102001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bbdTextView, viewModelPouchBbdText);
            // mboundView19 only displays the BBD text and has no watcher.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, viewModelPouchBbdText);
        }
        if ((dirtyFlags & 0x104001L) != 0) {

            // bbdClick goes to its own adapter method on bbdTextView, separate from click listener
            // 4.
            cz.zallania.scan.views.MainActivity.BindingAdapters.onBbdClick(this.bbdTextView, viewModelBbdClick);
        }
        if ((dirtyFlags & 0x108001L) != 0) {

            // btnNext is hidden while the weight is empty and shown otherwise, per the values
            // worked out in the read phase.
            this.btnNext.setVisibility(viewModelPouchWeightEqualsJavaLangStringViewModelPouchWeightIsEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView11, mboundView11Background);
            // mboundView11 both shows and edits the weight; mboundView20 only displays it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelPouchWeight);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, viewModelPouchWeight);
        }
        if ((dirtyFlags & 0x110001L) != 0) {

            // nextClick string for btnNext, handled by the adapter in
            // MainActivity.BindingAdapters.
            cz.zallania.scan.views.MainActivity.BindingAdapters.onNextClick(this.btnNext, viewModelNextClick);
        }
        if ((dirtyFlags & 0x180001L) != 0) {

            // startClick string for btnStart, handled the same way.
            cz.zallania.scan.views.MainActivity.BindingAdapters.onStartClick(this.btnStart, viewModelStartClick);
        }
        if ((dirtyFlags & 0x100005L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSearchProduct, viewModelSearchProduct);
            // The value that was just written into etSearchProduct is also passed on, so edits
            // that come back through the watcher reach onSearchProductChange once the view model
            // notifies searchProduct.
            cz.zallania.scan.views.MainActivity.BindingAdapters.onSearchProductChange(this.etSearchProduct, viewModelSearchProduct);
        }
        if ((dirtyFlags & 0x100003L) != 0) {

            // llStep1 follows step1Visibility.
            this.llStep1.setVisibility(viewModelStep1Visibility);
        }
        if ((dirtyFlags & 0x100009L) != 0) {

            // The adapter is replaced only when productList is notified; changes to items inside
            // the same adapter are not handled here.
            this.lvProducts.setAdapter(viewModelProductList);
        }
        if ((dirtyFlags & 0x120001L) != 0) {

            this.mboundView13.setVisibility(viewModelStep3Visibility);
        }
        if ((dirtyFlags & 0x100021L) != 0) {

            // Both product-name views show the same value taken from pouchProduct.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, viewModelPouchProductName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelPouchProductName);
        }
        if ((dirtyFlags & 0x100201L) != 0) {

            // Date is shown in mboundView17 and in the editable, clickable mboundView8.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, viewModelPouchDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelPouchDate);
        }
        if ((dirtyFlags & 0x100801L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, viewModelPouchExpiry);
            // Expiry is shown in mboundView18 and in the editable, clickable mboundView9.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelPouchExpiry);
        }
        if ((dirtyFlags & 0x140001L) != 0) {

            // mboundView21 is the only view showing the NFC tag.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView21, viewModelPouchNfcTag);
        }
        if ((dirtyFlags & 0x100011L) != 0) {

            // mboundView4 follows step2Visibility and mboundView13 above follows step3Visibility.
            this.mboundView4.setVisibility(viewModelStep2Visibility);
        }
        if ((dirtyFlags & 0x100401L) != 0) {

            // The dateClick and expiryClick strings go to their own adapter methods, on the same
            // views that also carry click listeners 2 and 3.
            cz.zallania.scan.views.MainActivity.BindingAdapters.onDateClick(this.mboundView8, viewModelDateClick);
        }
        if ((dirtyFlags & 0x101001L) != 0) {

            cz.zallania.scan.views.MainActivity.BindingAdapters.onExpiryClick(this.mboundView9, viewModelExpiryClick);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        cz.zallania.scan.viewmodels.MainViewModel viewModel = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // sourceId is the number given to each OnClickListener in the constructor: 1 lot field, 2
        // date view, 3 expiry view, 4 BBD view, 5 next button, 6 start button; any other id does
        // nothing.
        switch(sourceId) {
            // Each case reads mViewModel once and calls its handler only when a view model is set;
            // taps with none set are ignored.
            case 6: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onStartClicked();
                }
                break;
            }
            // Tap on mboundView8, the date view.
            case 2: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onDateClicked();
                }
                break;
            }
            // Tap on btnNext, which is visible only while the weight is not empty.
            case 5: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onNextClicked();
                }
                break;
            }
            // Tap on autoCompleteTextView2, the lot field.
            case 1: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onLotClicked();
                }
                break;
            }
            // Tap on bbdTextView.
            case 4: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onBbdClicked();
                }
                break;
            }
            // Tap on mboundView9, the expiry view.
            case 3: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onExpiryClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.step1Visibility
        flag 2 (0x4L): viewModel.searchProduct
        flag 3 (0x8L): viewModel.productList
        flag 4 (0x10L): viewModel.step2Visibility
        flag 5 (0x20L): viewModel.pouchProduct
        flag 6 (0x40L): viewModel.pouchBatch
        flag 7 (0x80L): viewModel.pouchLot
        flag 8 (0x100L): viewModel.lotClick
        flag 9 (0x200L): viewModel.pouchDate
        flag 10 (0x400L): viewModel.dateClick
        flag 11 (0x800L): viewModel.pouchExpiry
        flag 12 (0x1000L): viewModel.expiryClick
        flag 13 (0x2000L): viewModel.pouchBbdText
        flag 14 (0x4000L): viewModel.bbdClick
        flag 15 (0x8000L): viewModel.pouchWeight
        flag 16 (0x10000L): viewModel.nextClick
        flag 17 (0x20000L): viewModel.step3Visibility
        flag 18 (0x40000L): viewModel.pouchNfcTag
        flag 19 (0x80000L): viewModel.startClick
        flag 20 (0x100000L): null
        flag 21 (0x200000L): viewModel.pouchWeight is empty ? R.drawable.edit_text_red : R.drawable.edit_text
        flag 22 (0x400000L): viewModel.pouchWeight is empty ? R.drawable.edit_text_red : R.drawable.edit_text
        flag 23 (0x800000L): viewModel.pouchWeight is empty ? View.GONE : View.VISIBLE
        flag 24 (0x1000000L): viewModel.pouchWeight is empty ? View.GONE : View.VISIBLE
    flag mapping end*/
    //end
}
