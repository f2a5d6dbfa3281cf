/*
 * Keeps eight TextViews of the info screen in step with an InfoViewModel. Changes arrive as bits
 * in mDirtyFlags. A new model sets 0x1, a property notification from the model reaches
 * onFieldChange and sets one field bit, and invalidateAll sets 0x200, each followed by a rebind
 * request. executeBindings takes and clears the bits under the lock, then rewrites only the views
 * whose bits are set.
 */
package cz.zallania.scan.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cz.zallania.scan.viewmodels.InfoViewModel;

/**
 * Binds InfoViewModel to activity_info, one way. Bits of mDirtyFlags: 0x1 is the view model itself,
 * 0x2 to 0x100 are one property each (see onChangeViewModel), and 0x200 is a full rebind.
 */
public class ActivityInfoBindingImpl extends ActivityInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views: slots 1 to 8 in the order of the bits 0x2 to 0x100
    private final TextView[] mboundViews = new TextView[8];
    // dirty flags
    private long mDirtyFlags = -1L;

    public ActivityInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine bindings: index 0 is the root and 1 to 8 are the text views. None of them has an
        // id, because sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field slot 0 is the one that watches the view model for property changes.
        super(bindingComponent, root, 1);
        ((View) bindings[0]).setTag(null);
        for (int i = 0; i < mboundViews.length; i++) {
            mboundViews[i] = (TextView) bindings[i + 1];
            mboundViews[i].setTag(null);
        }
        setRootTag(root);
        // Starting fully dirty makes the first pass fill every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // variable id of viewModel
        if (51 == variableId) {
            // Any other variable id returns false, so the caller knows it was not taken.
            setViewModel((InfoViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(InfoViewModel ViewModel) {
        // Moves slot 0's registration to the new model, so notifications from the previous one
        // stop reaching onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeViewModel((InfoViewModel) object, fieldId);
        }
        return false;
    }

    // property ids of infoContainerProduct, Batch, Date, Amount, Expiry, Lot, BbdText and NfcTag
    private static final int[] FIELD_IDS = {21, 15, 17, 14, 18, 19, 16, 20};

    private boolean onChangeViewModel(InfoViewModel ViewModel, int fieldId) {
        // Field id 0 marks the whole model as changed. A listed id becomes 0x2 shifted by its
        // index, so 15 (Batch, index 1) gives 0x4 and 20 (NfcTag, index 7) gives 0x100. Any other
        // id leaves the flags alone and returns false.
        long flag = fieldId == 0 ? 0x1L : 0;
        for (int i = 0; i < FIELD_IDS.length; i++) {
            if (FIELD_IDS[i] == fieldId) {
                flag = 0x2L << i;
            }
        }
        if (flag == 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= flag;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking the flags and zeroing them in one locked step means a change that arrives
            // during this pass sets new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InfoViewModel viewModel = mViewModel;
        for (int i = 0; i < mboundViews.length; i++) {
            // a view is rebound for its own bit, a new view model or a full rebind
            if ((dirtyFlags & (0x201L | (0x2L << i))) != 0) {
                // A null model blanks each view it rebinds. For example, Amount at i = 3 answers
                // to bit 0x10, which field id 14 sets.
                TextViewBindingAdapter.setText(mboundViews[i], viewModel == null ? null : read(viewModel, i));
            }
        }
    }

    private static String read(InfoViewModel viewModel, int index) {
        switch (index) {
            // The product row shows the product's name rather than the product object.
            case 0: return viewModel.getInfoContainerProduct().getName();
            case 1: return viewModel.getInfoContainerBatch();
            case 2: return viewModel.getInfoContainerDate();
            case 3: return viewModel.getInfoContainerAmount();
            case 4: return viewModel.getInfoContainerExpiry();
            case 5: return viewModel.getInfoContainerLot();
            case 6: return viewModel.getInfoContainerBbdText();
            // Index 7, NfcTag, is the default because the loop passes indexes 0 to 7 only.
            default: return viewModel.getInfoContainerNfcTag();
        }
    }
}
