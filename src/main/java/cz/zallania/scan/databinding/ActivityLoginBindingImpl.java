/*
 * Connects the activity_login views to a LoginViewModel in both directions. Two kinds of event
 * mark work to do: setViewModel, and property-change callbacks from the model, which onFieldChange
 * routes to onChangeViewModel. Each sets a bit in mDirtyFlags and requests a rebind, and
 * executeBindings later takes and clears those bits, re-reads only the matching getters and writes
 * the results into the views. The two EditTexts send typed text back to the model through the
 * inverse listeners. The six buttons send clicks, tagged with numeric source ids, into
 * _internalCallbackOnClick, which calls the model. mDirtyFlags is shared state and is only read or
 * written inside synchronized(this).
 */
package cz.zallania.scan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import cz.zallania.scan.generated.callback.OnClickListener;

/**
 * Implementing Listener lets one method here handle every button: each OnClickListener is built
 * with this and a source id, and _internalCallbackOnClick switches on that id.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding implements cz.zallania.scan.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // llMain and imageView carry no expressions but do have ids, so they get fixed slots 9 and
        // 10, after the bound views at 0 to 8; this is why mapBindings is asked for 11 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cz.zallania.scan.R.id.llMain, 9);
        sViewsWithIds.put(cz.zallania.scan.R.id.imageView, 10);
    }
    // views
    @NonNull
    private final android.widget.Button mboundView1;
    /**
     * mboundView1 to mboundView5 are reachable only through these private fields; each gets a text
     * color, a background tint, the getLangClick adapter and one click listener.
     */
    @NonNull
    private final android.widget.Button mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    @NonNull
    private final android.widget.Button mboundView4;
    @NonNull
    private final android.widget.Button mboundView5;
    // dirty flags
    private long mDirtyFlags = -1L;
    // listeners
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback9;
    // Inverse Binding Event Handlers
    private InverseBindingListener etUserNameandroidTextAttrChanged = new InverseBindingListener() {
        // Installed as etUserName's text watcher in executeBindings; on every text change it
        // copies the current text into the view model.
        @Override
        public void onChange() {
            // Inverse of viewModel.getUserName()
            //         is viewModel.setUserName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etUserName);
            // localize variables for thread safety
            // viewModel
            cz.zallania.scan.viewmodels.LoginViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // When no model is set the typed text is stored nowhere, and the next rebind after
                // setViewModel overwrites the field with getUserName().
                viewModel.setUserName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same round trip for the password field: attached to etUserPass, and each change is passed to
     * setUserPass when a model is present.
     */
    private InverseBindingListener etUserPassandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getUserPass()
            //         is viewModel.setUserPass((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etUserPass);
            // localize variables for thread safety
            // viewModel
            cz.zallania.scan.viewmodels.LoginViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setUserPass(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * Public entry point used when the layout is inflated; it delegates to the private constructor
     * with the views already collected.
     */
    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an 11-slot array: bound views by their index and
        // the two ids in sViewsWithIds by their fixed slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 means one observable is tracked, the view model, which setViewModel registers at
        // slot 0. Slot order is: 0 the root llBorder, 1 to 5 the mboundView buttons, 6 and 7 the
        // EditTexts, 8 btnLogin.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[8]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[9]
            );
        // Each view placed by mapBindings has its tag cleared once it is stored in a field.
        this.btnLogin.setTag(null);
        this.etUserName.setTag(null);
        this.etUserPass.setTag(null);
        this.llBorder.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root view so a later bind() call on that view finds this
        // instance.
        setRootTag(root);
        // listeners
        mCallback13 = new OnClickListener(this, 6);
        // Source ids map to views as follows: 1 to 5 go to mboundView1 to mboundView5 (mCallback8
        // to mCallback12), and 6 goes to btnLogin (mCallback13). executeBindings attaches the
        // listeners, and _internalCallbackOnClick dispatches on the id.
        mCallback11 = new OnClickListener(this, 4);
        mCallback8 = new OnClickListener(this, 1);
        mCallback12 = new OnClickListener(this, 5);
        mCallback10 = new OnClickListener(this, 3);
        mCallback9 = new OnClickListener(this, 2);
        // Leaves only bit 0x8000 set. Every mask in executeBindings contains 0x8000, so the first
        // pass reads every value, and it is also the pass that attaches the text watchers and
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces the initial -1L. Because 0x8000 is part
                // of every mask, any other pending bits would add nothing.
                mDirtyFlags = 0x8000L;
        }
        // requestRebind schedules executeBindings instead of running it here, so several changes
        // before the next frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including 0x8000 from invalidateAll, means executeBindings still has work
        // to do.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 51, the viewModel variable, is accepted. Any other id returns false, so a caller
        // that sets variables generically can tell the value was ignored.
        boolean variableSet = true;
        // variable id of viewModel
        if (51 == variableId) {
            setViewModel((cz.zallania.scan.viewmodels.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cz.zallania.scan.viewmodels.LoginViewModel ViewModel) {
        // Registering at slot 0 before storing the field means property changes from the new model
        // already reach onFieldChange. Passing null only stops observing the old model.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every getter mask, so a new model, or null, causes every value to be
            // re-read. It does not re-attach the listeners, since only 0x8000 does that.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its viewModel property changed, using the same id
        // 51 that setVariable accepts.
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable. Returning true makes the base class
                // request a rebind, while any other slot returns false and triggers none.
                return onChangeViewModel((cz.zallania.scan.viewmodels.LoginViewModel) object, fieldId);
        }
        return false;
    }
    // maps the changed property id of the view model to its dirty flag
    private boolean onChangeViewModel(cz.zallania.scan.viewmodels.LoginViewModel ViewModel, int fieldId) {
        // Each known property id ORs in one bit that executeBindings ties to one getter and its
        // views. For example, fieldId 7 sets 0x2, which appears only in mask 0x8003. The next pass
        // then reads only getBtnEnTextColor and resets mboundView1's text color, leaving the other
        // thirteen getters unread. Id 0 sets 0x1, the same bit as a whole new model, so everything
        // is re-read. Unknown ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    // fieldId 6 maps to getBtnEnBgColor through mask 0x8005, which drives
                    // mboundView1's background tint.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    // fieldId 22 maps to getLangClick through mask 0x8009; that one value is
                    // passed to all five mboundView buttons.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 49) {
            synchronized(this) {
                    // fieldId 49 maps to getUserName through mask 0x9001, which refreshes
                    // etUserName's text.
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                    // fieldId 50 maps to getUserPass through mask 0xa001, which refreshes
                    // etUserPass's text.
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    // fieldId 24 maps to getLoginClick through mask 0xc001, which feeds the
                    // onLoginClick adapter on btnLogin.
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs after each requested rebind. It first resolves the needed values into locals, then
     * writes only the views whose masks match the snapshot of dirty bits.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change that arrives while views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        cz.zallania.scan.viewmodels.LoginViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.getUserName()
        java.lang.String viewModelGetUserName = null;
        // viewModel.getLangClick()
        java.lang.String viewModelGetLangClick = null;
        // viewModel.getUserPass()
        java.lang.String viewModelGetUserPass = null;
        // viewModel.getLoginClick()
        java.lang.String viewModelGetLoginClick = null;
        // viewModel.getBtnEnTextColor()
        int viewModelGetBtnEnTextColor = 0;
        // context.getColor(viewModel.getBtnEnTextColor())
        int contextGetColorViewModelGetBtnEnTextColor = 0;
        // android.os.Build.VERSION.SDK_INT
        int androidOsBuildVERSIONSDK_INT = 0;
        // viewModel.getBtnEnBgColor()
        int viewModelGetBtnEnBgColor = 0;
        // androidx.databinding.adapters.Converters.convertColorToColorStateList(int)
        android.content.res.ColorStateList androidxDatabindingAdaptersConvertersConvertColorToColorStateListViewModelGetBtnEnBgColor = null;
        // android.os.Build.VERSION.SDK_INT >= 21
        boolean androidOsBuildVERSIONSDK_INTBuildVERSION_CODESLOLLIPOP = false;
        // viewModel.getBtnCzBgColor()
        int viewModelGetBtnCzBgColor = 0;
        // androidx.databinding.adapters.Converters.convertColorToColorStateList(int)
        android.content.res.ColorStateList androidxDatabindingAdaptersConvertersConvertColorToColorStateListViewModelGetBtnCzBgColor = null;
        // viewModel.getBtnCzTextColor()
        int viewModelGetBtnCzTextColor = 0;
        // context.getColor(viewModel.getBtnCzTextColor())
        int contextGetColorViewModelGetBtnCzTextColor = 0;
        // viewModel.getBtnDeBgColor()
        int viewModelGetBtnDeBgColor = 0;
        // androidx.databinding.adapters.Converters.convertColorToColorStateList(int)
        android.content.res.ColorStateList androidxDatabindingAdaptersConvertersConvertColorToColorStateListViewModelGetBtnDeBgColor = null;
        // viewModel.getBtnDeTextColor()
        int viewModelGetBtnDeTextColor = 0;
        // context.getColor(viewModel.getBtnDeTextColor())
        int contextGetColorViewModelGetBtnDeTextColor = 0;
        // viewModel.getBtnFrBgColor()
        int viewModelGetBtnFrBgColor = 0;
        // androidx.databinding.adapters.Converters.convertColorToColorStateList(int)
        android.content.res.ColorStateList androidxDatabindingAdaptersConvertersConvertColorToColorStateListViewModelGetBtnFrBgColor = null;
        // viewModel.getBtnFrTextColor()
        int viewModelGetBtnFrTextColor = 0;
        // context.getColor(viewModel.getBtnFrTextColor())
        int contextGetColorViewModelGetBtnFrTextColor = 0;
        // viewModel.getBtnItBgColor()
        int viewModelGetBtnItBgColor = 0;
        // androidx.databinding.adapters.Converters.convertColorToColorStateList(int)
        android.content.res.ColorStateList androidxDatabindingAdaptersConvertersConvertColorToColorStateListViewModelGetBtnItBgColor = null;
        // viewModel.getBtnItTextColor()
        int viewModelGetBtnItTextColor = 0;
        // context.getColor(viewModel.getBtnItTextColor())
        int contextGetColorViewModelGetBtnItTextColor = 0;
        // android.os.Build.VERSION.SDK_INT >= 21
        boolean androidOsBuildVERSIONSDK_INTBuildVERSION_CODESLOLLIPOP1 = false;
        // android.os.Build.VERSION.SDK_INT >= 21
        boolean androidOsBuildVERSIONSDK_INTBuildVERSION_CODESLOLLIPOP2 = false;
        // android.os.Build.VERSION.SDK_INT >= 21
        boolean androidOsBuildVERSIONSDK_INTBuildVERSION_CODESLOLLIPOP3 = false;
        // android.os.Build.VERSION.SDK_INT >= 21
        boolean androidOsBuildVERSIONSDK_INTBuildVERSION_CODESLOLLIPOP5 = false;

        // 0xffff covers all sixteen bits in use, 0x1 through 0x8000. This section only reads
        // values; the writes to views follow after it.
        if ((dirtyFlags & 0xffffL) != 0) {



                // Each mask is the property's own bit plus 0x1 (model replaced) and 0x8000 (full
                // refresh). Here 0xa001 = 0x8000 | 0x2000 | 0x1, so a change to fieldId 50 alone
                // re-reads only getUserPass.
                if ((dirtyFlags & 0xa001L) != 0) {

                        // read viewModel != null
                        viewModelJavaLangObjectNull = (viewModel) != (null);
                        if (viewModelJavaLangObjectNull) {


                            // read viewModel.getUserPass()
                            viewModelGetUserPass = viewModel.getUserPass();
                    }
                }
                // Color getters return color resource ids. These are resolved through the root
                // view's Context.getColor, and background colors are then wrapped in a
                // ColorStateList for setBackgroundTintList.
                if ((dirtyFlags & 0x8081L) != 0) {

                        // read viewModel != null
                        viewModelJavaLangObjectNull = (viewModel) != (null);
                        if (viewModelJavaLangObjectNull) {


                            // read viewModel.getBtnDeBgColor()
                            viewModelGetBtnDeBgColor = viewModel.getBtnDeBgColor();
                        }


                        // read androidx.databinding.adapters.Converters.convertColorToColorStateList(context.getColor(viewModel.getBtnDeBgColor()))
                        androidxDatabindingAdaptersConvertersConvertColorToColorStateListViewModelGetBtnDeBgColor = androidx.databinding.adapters.Converters.convertColorToColorStateList(getRoot().getContext().getColor(viewModelGetBtnDeBgColor));
                }
                // 0x8401 = 0x8000 | 0x400 | 0x1; bit 0x400 comes from fieldId 11, and the resolved
                // color becomes mboundView5's text color.
                if ((dirtyFlags & 0x8401L) != 0) {

                        // read viewModel != null
                        viewModelJavaLangObjectNull = (viewModel) != (null);
                        if (viewModelJavaLangObjectNull) {


                            // read viewModel.getBtnItTextColor()
                            viewModelGetBtnItTextColor = viewModel.getBtnItTextColor();
                        }


                        // read context.getColor(viewModel.getBtnItTextColor())
                        contextGetColorViewModelGetBtnItTextColor = getRoot().getContext().getColor(viewModelGetBtnItTextColor);
                }
                if ((dirtyFlags & 0x8101L) != 0) {

                        // read viewModel != null
                        viewModelJavaLangObjectNull = (viewModel) != (null);
                        if (viewModelJavaLangObjectNull) {


                            // read viewModel.getBtnFrTextColor()
                            viewModelGetBtnFrTextColor = viewModel.getBtnFrTextColor();
                        }


                        // read context.getColor(viewModel.getBtnFrTextColor())
                        contextGetColorViewModelGetBtnFrTextColor = getRoot().getContext().getColor(viewModelGetBtnFrTextColor);
                }
                if ((dirtyFlags & 0x8011L) != 0) {

                        // read viewModel != null
                        viewModelJavaLangObjectNull = (viewModel) != (null);
                        if (viewModelJavaLangObjectNull) {


                            // read viewModel.getBtnCzTextColor()
                            viewModelGetBtnCzTextColor = viewModel.getBtnCzTextColor();
                        }


                        // read context.getColor(viewModel.getBtnCzTextColor())
                        contextGetColorViewModelGetBtnCzTextColor = getRoot().getContext().getColor(viewModelGetBtnCzTextColor);
                }
                // 0x8003 carries bit 0x2 from fieldId 7; the result becomes mboundView1's text
                // color.
                if ((dirtyFlags & 0x8003L) != 0) {

                        // read viewModel != null
                        viewModelJavaLangObjectNull = (viewModel) != (null);
                        if (viewModelJavaLangObjectNull) {


                            // read viewModel.getBtnEnTextColor()
                            viewModelGetBtnEnTextColor = viewModel.getBtnEnTextColor();
                        }


                        // read context.getColor(viewModel.getBtnEnTextColor())
                        contextGetColorViewModelGetBtnEnTextColor = getRoot().getContext().getColor(viewModelGetBtnEnTextColor);
                }
                if ((dirtyFlags & 0x8021L) != 0) {

                        // read viewModel != null
                        viewModelJavaLangObjectNull = (viewModel) != (null);
                        if (viewModelJavaLangObjectNull) {


                            // read viewModel.getBtnCzBgColor()
                            viewModelGetBtnCzBgColor = viewModel.getBtnCzBgColor();
                        }


                        // read androidx.databinding.adapters.Converters.convertColorToColorStateList(context.getColor(viewModel.getBtnCzBgColor()))
                        androidxDatabindingAdaptersConvertersConvertColorToColorStateListViewModelGetBtnCzBgColor = androidx.databinding.adapters.Converters.convertColorToColorStateList(getRoot().getContext().getColor(viewModelGetBtnCzBgColor));
                }
                // The user name is read only for bits 0x1000, 0x1 or 0x8000, so edits to other
                // properties never rewrite etUserName.
                if ((dirtyFlags & 0x9001L) != 0) {

                        // read viewModel != null
                        viewModelJavaLangObjectNull = (viewModel) != (null);
                        if (viewModelJavaLangObjectNull) {


                            // read viewModel.getUserName()
                            viewModelGetUserName = viewModel.getUserName();
                        }
                }
                // getLoginClick is read into a String and passed through unchanged to the btnLogin
                // adapter below.
                if ((dirtyFlags & 0xc001L) != 0) {

                        // read viewModel != null
                        viewModelJavaLangObjectNull = (viewModel) != (null);
                        if (viewModelJavaLangObjectNull) {


                            // read viewModel.getLoginClick()
                            viewModelGetLoginClick = viewModel.getLoginClick();
                        }
                }
                if ((dirtyFlags & 0x8801L) != 0) {

                        // read viewModel != null
                        viewModelJavaLangObjectNull = (viewModel) != (null);
                        if (viewModelJavaLangObjectNull) {


                            // read viewModel.getBtnItBgColor()
                            viewModelGetBtnItBgColor = viewModel.getBtnItBgColor();
                        }


                        // read androidx.databinding.adapters.Converters.convertColorToColorStateList(context.getColor(viewModel.getBtnItBgColor()))
                        androidxDatabindingAdaptersConvertersConvertColorToColorStateListViewModelGetBtnItBgColor = androidx.databinding.adapters.Converters.convertColorToColorStateList(getRoot().getContext().getColor(viewModelGetBtnItBgColor));
                }
                if ((dirtyFlags & 0x8041L) != 0) {

                        // read viewModel != null
                        viewModelJavaLangObjectNull = (viewModel) != (null);
                        if (viewModelJavaLangObjectNull) {


                            // read viewModel.getBtnDeTextColor()
                            viewModelGetBtnDeTextColor = viewModel.getBtnDeTextColor();
                        }


                        // read context.getColor(viewModel.getBtnDeTextColor())
                        contextGetColorViewModelGetBtnDeTextColor = getRoot().getContext().getColor(viewModelGetBtnDeTextColor);
                }
                // A single getLangClick value is read here and shared by all five buttons below.
                if ((dirtyFlags & 0x8009L) != 0) {

                        // read viewModel != null
                        viewModelJavaLangObjectNull = (viewModel) != (null);
                        if (viewModelJavaLangObjectNull) {


                            // read viewModel.getLangClick()
                            viewModelGetLangClick = viewModel.getLangClick();
                        }
                }
                if ((dirtyFlags & 0x8005L) != 0) {

                        // read viewModel != null
                        viewModelJavaLangObjectNull = (viewModel) != (null);
                        if (viewModelJavaLangObjectNull) {


                            // read viewModel.getBtnEnBgColor()
                            viewModelGetBtnEnBgColor = viewModel.getBtnEnBgColor();
                        }


                        // read androidx.databinding.adapters.Converters.convertColorToColorStateList(context.getColor(viewModel.getBtnEnBgColor()))
                        androidxDatabindingAdaptersConvertersConvertColorToColorStateListViewModelGetBtnEnBgColor = androidx.databinding.adapters.Converters.convertColorToColorStateList(getRoot().getContext().getColor(viewModelGetBtnEnBgColor));
                }
                if ((dirtyFlags & 0x8201L) != 0) {

                        // read viewModel != null
                        viewModelJavaLangObjectNull = (viewModel) != (null);
                        if (viewModelJavaLangObjectNull) {


                            // read viewModel.getBtnFrBgColor()
                            viewModelGetBtnFrBgColor = viewModel.getBtnFrBgColor();
                        }


                        // read androidx.databinding.adapters.Converters.convertColorToColorStateList(context.getColor(viewModel.getBtnFrBgColor()))
                        androidxDatabindingAdaptersConvertersConvertColorToColorStateListViewModelGetBtnFrBgColor = androidx.databinding.adapters.Converters.convertColorToColorStateList(getRoot().getContext().getColor(viewModelGetBtnFrBgColor));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8000L) != 0) {
            // api target 1

            this.btnLogin.setOnClickListener(mCallback13);
            // Installs the inverse listeners as text watchers with no before, on or after
            // callbacks, so each edit reaches them and from there the model. This block and the
            // click listeners run only on 0x8000, so setViewModel never re-attaches them; the
            // listeners read mViewModel at edit or click time instead.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etUserName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etUserNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etUserPass, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etUserPassandroidTextAttrChanged);
            // mboundView1 to mboundView5 get source ids 1 to 5, which _internalCallbackOnClick
            // passes on to onLangClicked.
            this.mboundView1.setOnClickListener(mCallback8);
            this.mboundView2.setOnClickListener(mCallback9);
            this.mboundView3.setOnClickListener(mCallback10);
            this.mboundView4.setOnClickListener(mCallback11);
            this.mboundView5.setOnClickListener(mCallback12);
        }
        // LoginActivity.BindingAdapters.onLoginClick receives the current getLoginClick string
        // whenever bit 0x4000, a new model or a full refresh is pending.
        if ((dirtyFlags & 0xc001L) != 0) {
            // api target 1

            cz.zallania.scan.views.LoginActivity.BindingAdapters.onLoginClick(this.btnLogin, viewModelGetLoginClick);
        }
        // Whenever this changes the field's text, the watcher installed above fires and hands the
        // same string back to setUserName.
        if ((dirtyFlags & 0x9001L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etUserName, viewModelGetUserName);
        }
        if ((dirtyFlags & 0xa001L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etUserPass, viewModelGetUserPass);
        }
        // From here on, each button's text color and background tint are written independently.
        // mboundView1 uses the En getters, mboundView2 Cz, mboundView3 De, mboundView4 Fr and
        // mboundView5 It.
        if ((dirtyFlags & 0x8003L) != 0) {
            // api target 1

            this.mboundView1.setTextColor(contextGetColorViewModelGetBtnEnTextColor);
        }
        if ((dirtyFlags & 0x8005L) != 0) {


            // setBackgroundTintList exists only from API 21 (LOLLIPOP). On older devices the
            // background color is not applied, while the text color still is.
            androidOsBuildVERSIONSDK_INT = android.os.Build.VERSION.SDK_INT;

            // android.os.Build.VERSION.SDK_INT >= 21
            androidOsBuildVERSIONSDK_INTBuildVERSION_CODESLOLLIPOP = (androidOsBuildVERSIONSDK_INT)>=(android.os.Build.VERSION_CODES.LOLLIPOP);
            if (androidOsBuildVERSIONSDK_INTBuildVERSION_CODESLOLLIPOP) {
                // api target 21

                this.mboundView1.setBackgroundTintList(androidxDatabindingAdaptersConvertersConvertColorToColorStateListViewModelGetBtnEnBgColor);
            }
        }
        // Because every button receives the same value, a change to that property (bit 0x8)
        // updates all five in one pass.
        if ((dirtyFlags & 0x8009L) != 0) {
            // api target 1

            cz.zallania.scan.views.LoginActivity.BindingAdapters.onLangClick(this.mboundView1, viewModelGetLangClick);
            cz.zallania.scan.views.LoginActivity.BindingAdapters.onLangClick(this.mboundView2, viewModelGetLangClick);
            cz.zallania.scan.views.LoginActivity.BindingAdapters.onLangClick(this.mboundView3, viewModelGetLangClick);
            cz.zallania.scan.views.LoginActivity.BindingAdapters.onLangClick(this.mboundView4, viewModelGetLangClick);
            cz.zallania.scan.views.LoginActivity.BindingAdapters.onLangClick(this.mboundView5, viewModelGetLangClick);
        }
        if ((dirtyFlags & 0x8011L) != 0) {
            // api target 1

            this.mboundView2.setTextColor(contextGetColorViewModelGetBtnCzTextColor);
        }
        if ((dirtyFlags & 0x8021L) != 0) {


            androidOsBuildVERSIONSDK_INT = android.os.Build.VERSION.SDK_INT;

            // android.os.Build.VERSION.SDK_INT >= 21
            androidOsBuildVERSIONSDK_INTBuildVERSION_CODESLOLLIPOP1 = (androidOsBuildVERSIONSDK_INT)>=(android.os.Build.VERSION_CODES.LOLLIPOP);
            if (androidOsBuildVERSIONSDK_INTBuildVERSION_CODESLOLLIPOP1) {
                // api target 21

                this.mboundView2.setBackgroundTintList(androidxDatabindingAdaptersConvertersConvertColorToColorStateListViewModelGetBtnCzBgColor);
            }
        }
        if ((dirtyFlags & 0x8041L) != 0) {
            // api target 1

            this.mboundView3.setTextColor(contextGetColorViewModelGetBtnDeTextColor);
        }
        if ((dirtyFlags & 0x8081L) != 0) {


            androidOsBuildVERSIONSDK_INT = android.os.Build.VERSION.SDK_INT;

            // android.os.Build.VERSION.SDK_INT >= 21
            androidOsBuildVERSIONSDK_INTBuildVERSION_CODESLOLLIPOP2 = (androidOsBuildVERSIONSDK_INT)>=(android.os.Build.VERSION_CODES.LOLLIPOP);
            if (androidOsBuildVERSIONSDK_INTBuildVERSION_CODESLOLLIPOP2) {
                // api target 21

                this.mboundView3.setBackgroundTintList(androidxDatabindingAdaptersConvertersConvertColorToColorStateListViewModelGetBtnDeBgColor);
            }
        }
        if ((dirtyFlags & 0x8101L) != 0) {
            // api target 1

            this.mboundView4.setTextColor(contextGetColorViewModelGetBtnFrTextColor);
        }
        if ((dirtyFlags & 0x8201L) != 0) {


            androidOsBuildVERSIONSDK_INT = android.os.Build.VERSION.SDK_INT;

            // android.os.Build.VERSION.SDK_INT >= 21
            androidOsBuildVERSIONSDK_INTBuildVERSION_CODESLOLLIPOP3 = (androidOsBuildVERSIONSDK_INT)>=(android.os.Build.VERSION_CODES.LOLLIPOP);
            if (androidOsBuildVERSIONSDK_INTBuildVERSION_CODESLOLLIPOP3) {
                // api target 21

                this.mboundView4.setBackgroundTintList(androidxDatabindingAdaptersConvertersConvertColorToColorStateListViewModelGetBtnFrBgColor);
            }
        }
        if ((dirtyFlags & 0x8401L) != 0) {
            // api target 1

            this.mboundView5.setTextColor(contextGetColorViewModelGetBtnItTextColor);
        }
        if ((dirtyFlags & 0x8801L) != 0) {


            androidOsBuildVERSIONSDK_INT = android.os.Build.VERSION.SDK_INT;

            // android.os.Build.VERSION.SDK_INT >= 21
            androidOsBuildVERSIONSDK_INTBuildVERSION_CODESLOLLIPOP5 = (androidOsBuildVERSIONSDK_INT)>=(android.os.Build.VERSION_CODES.LOLLIPOP);
            if (androidOsBuildVERSIONSDK_INTBuildVERSION_CODESLOLLIPOP5) {
                // api target 21

                this.mboundView5.setBackgroundTintList(androidxDatabindingAdaptersConvertersConvertColorToColorStateListViewModelGetBtnItBgColor);
            }
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each OnClickListener was built with. Ids 1 to 5 pass their own number
        // to onLangClicked, so the model can tell which mboundView button was pressed, and 6 calls
        // onLoginClicked. A click while no model is set is ignored, and an unlisted id does
        // nothing.
        switch(sourceId) {
            case 1: {
                // viewModel
                cz.zallania.scan.viewmodels.LoginViewModel viewModel1 = mViewModel;
                // viewModel != null
                boolean viewModel1JavaLangObjectNull = false;
                viewModel1JavaLangObjectNull = (viewModel1) != (null);
                if (viewModel1JavaLangObjectNull) {
                    // viewModel.onLangClicked(1)
                    viewModel1.onLangClicked(1);
                }
                break;
            }
            // Id 6 belongs to mCallback13 on btnLogin, the only source that reaches
            // onLoginClicked.
            case 6: {
                // viewModel
                cz.zallania.scan.viewmodels.LoginViewModel viewModel2 = mViewModel;
                // viewModel != null
                boolean viewModel2JavaLangObjectNull = false;
                viewModel2JavaLangObjectNull = (viewModel2) != (null);
                if (viewModel2JavaLangObjectNull) {
                    // viewModel.onLoginClicked()
                    viewModel2.onLoginClicked();
                }
                break;
            }
            case 5: {
                // viewModel
                cz.zallania.scan.viewmodels.LoginViewModel viewModel3 = mViewModel;
                // viewModel != null
                boolean viewModel3JavaLangObjectNull = false;
                viewModel3JavaLangObjectNull = (viewModel3) != (null);
                if (viewModel3JavaLangObjectNull) {
                    // viewModel.onLangClicked(5)
                    viewModel3.onLangClicked(5);
                }
                break;
            }
            case 4: {
                // viewModel
                cz.zallania.scan.viewmodels.LoginViewModel viewModel4 = mViewModel;
                // viewModel != null
                boolean viewModel4JavaLangObjectNull = false;
                viewModel4JavaLangObjectNull = (viewModel4) != (null);
                if (viewModel4JavaLangObjectNull) {
                    // viewModel.onLangClicked(4)
                    viewModel4.onLangClicked(4);
                }
                break;
            }
            case 3: {
                // viewModel
                cz.zallania.scan.viewmodels.LoginViewModel viewModel5 = mViewModel;
                // viewModel != null
                boolean viewModel5JavaLangObjectNull = false;
                viewModel5JavaLangObjectNull = (viewModel5) != (null);
                if (viewModel5JavaLangObjectNull) {
                    // viewModel.onLangClicked(3)
                    viewModel5.onLangClicked(3);
                }
                break;
            }
            case 2: {
                // viewModel
                cz.zallania.scan.viewmodels.LoginViewModel viewModel6 = mViewModel;
                // viewModel != null
                boolean viewModel6JavaLangObjectNull = false;
                viewModel6JavaLangObjectNull = (viewModel6) != (null);
                if (viewModel6JavaLangObjectNull) {
                    // viewModel.onLangClicked(2)
                    viewModel6.onLangClicked(2);
                }
                break;
            }
        }
    }
}
