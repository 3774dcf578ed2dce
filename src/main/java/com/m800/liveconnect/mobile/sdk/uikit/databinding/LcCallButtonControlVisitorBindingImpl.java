/*
 * Connects the visitor call-control panel to a LiveConnectCallViewModel. Changes to the mute and
 * keypad boxes and clicks on the hang-up button are forwarded to the view model, and styling comes
 * from CustomManager. Nothing is observed, so the dirty mask has just two bits. invalidateAll sets
 * 0x2, the only bit executeBindings acts on, and setViewModel sets 0x1. The callbacks read
 * mViewModel only when they fire, so a newly set view model takes effect at the next event.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcCallButtonControlVisitorBindingImpl extends LcCallButtonControlVisitorBinding implements com.m800.liveconnect.mobile.sdk.uikit.generated.callback.OnCheckedChangeListener.Listener, com.m800.liveconnect.mobile.sdk.uikit.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indices 5 to 13 are views with no binding expression; slots 0 to 4 go to the views
        // handled in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lc_btn_audio_pane, 5);
        sViewsWithIds.put(R.id.lc_btn_audio, 6);
        sViewsWithIds.put(R.id.lc_tv_audio, 7);
        sViewsWithIds.put(R.id.lc_btn_mute_pane, 8);
        sViewsWithIds.put(R.id.lc_btn_message_pane, 9);
        sViewsWithIds.put(R.id.lc_btn_message, 10);
        sViewsWithIds.put(R.id.lc_btn_keypad_pane, 11);
        sViewsWithIds.put(R.id.lc_btn_hangup_pane, 12);
        sViewsWithIds.put(R.id.lc_btn_video_pane, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback11;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback12;

    public LcCallButtonControlVisitorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array needs 14 slots because the highest index used is 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LcCallButtonControlVisitorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[7]
            );
        // These tags were only needed to locate the views while mapping; clearing them leaves
        // getTag free for other use.
        this.lcBtnHangup.setTag(null);
        this.lcBtnKeypad.setTag(null);
        this.lcBtnMute.setTag(null);
        this.lcBtnVideoCall.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new com.m800.liveconnect.mobile.sdk.uikit.generated.callback.OnCheckedChangeListener(this, 2);
        mCallback13 = new com.m800.liveconnect.mobile.sdk.uikit.generated.callback.OnClickListener(this, 3);
        mCallback11 = new com.m800.liveconnect.mobile.sdk.uikit.generated.callback.OnCheckedChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-pass flag that executeBindings checks.
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
            // Flag 0x1 only marks the view model as changed; executeBindings updates no view for
            // it, because the callbacks read mViewModel when they fire.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change reports that no rebind is needed.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallViewModel viewModel = mViewModel;

        // Styling and listeners are applied only on a full invalidation; CustomManager values read
        // here show later changes only after invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.lcBtnHangup, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSelectorDeclineButton());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.lcBtnKeypad, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSelectorLcBgKeypad());
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.lcBtnKeypad, mCallback12, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.lcBtnMute, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSelectorLcBgMute());
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.lcBtnMute, mCallback11, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.lcBtnVideoCall, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSelectorMakeVideoCall());
            // setImageTintList exists from API 21, so on older devices the tint is skipped and the
            // icon keeps its own colors.
            if(getBuildSdkInt() >= 21) {
                // convertColorToColorStateList wraps the single color in a ColorStateList that
                // applies to every state.
                this.lcBtnVideoCall.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon()));
            }
            this.lcBtnHangup.setOnClickListener(mCallback13);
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
        switch(sourceId) {
            // 2 is the keypad box and 1 the mute box, as given in the constructor; callbackArg_1
            // is the new checked state.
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





                    // The listener also fires when the checked state is set from code, so checking
                    // lcBtnKeypad programmatically calls setKeypad too.
                    viewModel.setKeypad(callbackArg_1JavaLangObjectNull);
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





                    // A programmatic change of the mute box's checked state also reaches setMute.
                    viewModel.setMute(callbackArg_1JavaLangObjectNull);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
