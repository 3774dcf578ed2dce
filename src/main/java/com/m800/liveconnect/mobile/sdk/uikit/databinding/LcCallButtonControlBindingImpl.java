/*
 * Connects a call-control button panel to a LiveConnectCallViewModel. The constructor finds the
 * layout's views by index and passes them to the superclass fields, then wires the mute and hold
 * check changes and the hang-up click back to the view model. A bit mask of dirty flags records
 * what changed: setViewModel, invalidateAll and a change in the view model's isKeypadDisplayed
 * LiveData each set a bit and request a rebind. executeBindings then takes and clears the mask and
 * applies only the updates it covers. Styling and listeners are set only when flag 0x4 is present,
 * while pane visibility is recomputed whenever any of the low three bits is set.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcCallButtonControlBindingImpl extends LcCallButtonControlBinding implements com.m800.liveconnect.mobile.sdk.uikit.generated.callback.OnCheckedChangeListener.Listener, com.m800.liveconnect.mobile.sdk.uikit.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that carry no binding expression to their slots in the bindings array;
        // slots 0 to 7 go to the views handled in the constructor, so these indices start at 8 and
        // must not collide with them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lc_btn_audio_pane, 8);
        sViewsWithIds.put(R.id.lc_btn_audio, 9);
        sViewsWithIds.put(R.id.lc_tv_audio, 10);
        sViewsWithIds.put(R.id.lc_btn_mute_pane, 11);
        sViewsWithIds.put(R.id.tv_btn_mute, 12);
        sViewsWithIds.put(R.id.lc_btn_hold_pane, 13);
        sViewsWithIds.put(R.id.tv_btn_hold, 14);
        sViewsWithIds.put(R.id.lc_btn_transfer, 15);
        sViewsWithIds.put(R.id.lc_btn_hangup_pane, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    /**
     * Forwards the mute box's checked state to the view model through source id 1.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback7;
    /**
     * Forwards the hold box's checked state to the view model through source id 2.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback8;

    public LcCallButtonControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root to fill an array of 17 slots; the size must
        // exceed the highest index used, which is 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private LcCallButtonControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: only field 0, the isKeypadDisplayed
        // LiveData, is tracked. Each cast must match the view type in the layout at that index, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            );
        // These tags were only needed to locate the views while mapping; clearing them leaves
        // getTag free for other use.
        this.lcBtnHangup.setTag(null);
        this.lcBtnHidePane.setTag(null);
        this.lcBtnHold.setTag(null);
        this.lcBtnMore.setTag(null);
        this.lcBtnMorePane.setTag(null);
        this.lcBtnMute.setTag(null);
        this.lcBtnTransferPane.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later lookup or bind on the same view can find
        // it.
        setRootTag(root);
        // listeners
        mCallback9 = new com.m800.liveconnect.mobile.sdk.uikit.generated.callback.OnClickListener(this, 3);
        // The second argument is the source id handed back to the callback methods: 1 routes to
        // setMute, 2 to setHold, and 3 (mCallback9) to hangup.
        mCallback7 = new com.m800.liveconnect.mobile.sdk.uikit.generated.callback.OnCheckedChangeListener(this, 1);
        mCallback8 = new com.m800.liveconnect.mobile.sdk.uikit.generated.callback.OnCheckedChangeListener(this, 2);
        // Sets the full-pass flag so the first executeBindings installs styling and listeners as
        // well as visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: 0x4 alone is enough, because it also matches
                // the 0x7 mask, so both update blocks in executeBindings run.
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings instead of running it here, so several changes made together
        // are applied in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the initial all-ones value, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false so the caller knows
        // nothing was applied.
        if (BR.viewModel == variableId) {
            setViewModel((com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x2 makes the next pass read isKeypadDisplayed from the new instance and move
            // the LiveData registration to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the isKeypadDisplayed LiveData registered in executeBindings; any other
        // id is not observed and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsKeypadDisplayed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsKeypadDisplayed(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsKeypadDisplayed, int fieldId) {
        // Only a change reported as BR._all marks flag 0x1; returning true tells the caller a
        // rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask under the lock means a change that arrives during this
            // pass sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsKeypadDisplayed = null;
        java.lang.Boolean viewModelIsKeypadDisplayedGetValue = null;
        int viewModelIsKeypadDisplayedViewINVISIBLEViewVISIBLE = 0;
        boolean viewModelIsKeypadDisplayedBoolean = false;
        com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallViewModel viewModel = mViewModel;
        int viewModelIsKeypadDisplayedViewVISIBLEViewGONE = 0;

        // Mask 0x7 covers a LiveData change (0x1), a new view model (0x2) and a full invalidation
        // (0x4); any one of them recomputes the keypad state.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isKeypadDisplayed
                    viewModelIsKeypadDisplayed = viewModel.isKeypadDisplayed();
                }
                // Moves observation slot 0 to the current LiveData; when the view model is null,
                // or returns null, null is passed and the old LiveData is no longer observed.
                updateLiveDataRegistration(0, viewModelIsKeypadDisplayed);


                if (viewModelIsKeypadDisplayed != null) {
                    // read viewModel.isKeypadDisplayed.getValue()
                    viewModelIsKeypadDisplayedGetValue = viewModelIsKeypadDisplayed.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isKeypadDisplayed.getValue())
                viewModelIsKeypadDisplayedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsKeypadDisplayedGetValue);
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelIsKeypadDisplayedBoolean) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isKeypadDisplayed.getValue()) ? View.INVISIBLE : View.VISIBLE
            viewModelIsKeypadDisplayedViewINVISIBLEViewVISIBLE = ((viewModelIsKeypadDisplayedBoolean) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isKeypadDisplayed.getValue()) ? View.VISIBLE : View.GONE
            viewModelIsKeypadDisplayedViewVISIBLEViewGONE = ((viewModelIsKeypadDisplayedBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.lcBtnHangup, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSelectorDeclineButton());
            // Runs only on a full invalidation. The CustomManager selectors are read at that
            // moment, so a later change to them shows only after invalidateAll.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.lcBtnHold, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSelectorLcBgHold());
            // The inverse listener is null, so the checked state is not written back to any
            // variable; it reaches the view model only through mCallback8 and setHold.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.lcBtnHold, mCallback8, (androidx.databinding.InverseBindingListener)null);
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindCheckBoxToLayerList(this.lcBtnMore, R.drawable.call_panel_more_icon);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.lcBtnMute, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSelectorLcBgMute());
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.lcBtnMute, mCallback7, (androidx.databinding.InverseBindingListener)null);
            this.lcBtnHangup.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            this.lcBtnHidePane.setVisibility(viewModelIsKeypadDisplayedViewVISIBLEViewGONE);
            // The more and transfer panes share one computed value, so they always hide and show
            // together, opposite to the hide pane.
            this.lcBtnMorePane.setVisibility(viewModelIsKeypadDisplayedViewINVISIBLEViewVISIBLE);
            this.lcBtnTransferPane.setVisibility(viewModelIsKeypadDisplayedViewINVISIBLEViewVISIBLE);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // With no view model set, the click is ignored; sourceId is not checked because the only
        // click callback uses id 3.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.hangup();
        }
    }
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // Source ids match those given in the constructor: 2 is the hold box, 1 the mute box, and
        // callbackArg_1 is the new checked state.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // callbackArg_1
                boolean callbackArg_1JavaLangObjectNull = false;
                // viewModel
                com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                callbackArg_1JavaLangObjectNull = callbackArg_1;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {





                    // CompoundButton also fires this listener when the checked state is set from
                    // code, so checking lcBtnHold programmatically calls setHold too.
                    viewModel.setHold(callbackArg_1JavaLangObjectNull);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // callbackArg_1
                boolean callbackArg_1JavaLangObjectNull = false;
                // viewModel
                com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                callbackArg_1JavaLangObjectNull = callbackArg_1;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {





                    // As with hold, a programmatic change of the mute box's checked state also
                    // reaches setMute.
                    viewModel.setMute(callbackArg_1JavaLangObjectNull);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isKeypadDisplayed
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): android.view.View.GONE
        flag 4 (0x10L): android.view.View.INVISIBLE
        flag 5 (0x20L): android.view.View.VISIBLE
        flag 6 (0x40L): android.view.View.VISIBLE
    flag mapping end*/
}
