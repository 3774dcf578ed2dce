/*
 * Binds the control bar: it maps the inflated views into the base fields, includes the camera-tips
 * bubble, and wires the mute checkbox and end-call image to the view model. A bitmask records what
 * must be reapplied: 0x1 for a change in the included binding, 0x2 for a new view model, 0x4 for
 * full setup. setViewModel and invalidateAll set bits and request a rebind. executeBindings later
 * takes and clears the mask, applies the background and listeners when 0x4 is set, and runs the
 * included binding. Both callbacks read the current model when they fire and do nothing while it
 * is null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcVideoCallButtonControlBindingImpl extends LcVideoCallButtonControlBinding implements com.m800.liveconnect.mobile.sdk.uikit.generated.callback.OnCheckedChangeListener.Listener, com.m800.liveconnect.mobile.sdk.uikit.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven view slots; the included bubble layout occupies slot 3 inside the root at slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"lc_video_call_enable_warning_bubble_layout"},
            new int[] {3},
            new int[] {R.layout.lc_video_call_enable_warning_bubble_layout});
        // Views found only by id, with no expressions bound to them: video checkbox in slot 4,
        // speaker in 5, more in 6; the bound mute box and end-call image sit in slots 1 and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_video, 4);
        sViewsWithIds.put(R.id.cb_speaker, 5);
        sViewsWithIds.put(R.id.iv_more, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Starts with every bit set, but invalidateAll in the constructor replaces it with 0x4 before
     * any pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LcVideoCallButtonControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a seven-element array by slot, using the
        // include and id tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LcVideoCallButtonControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field reserves observer slot 0 for the included binding, which onFieldChange
        // expects; argument order differs from slot order (mute 1, speaker 5, end call 2, more 6,
        // video 4, bubble 3).
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.CheckBox) bindings[4]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcVideoCallEnableWarningBubbleLayoutBinding) bindings[3]
            );
        // Clears the tags mapBindings used to locate the bound views.
        this.cbMute.setTag(null);
        this.ivEndCall.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.m800.liveconnect.mobile.sdk.uikit.generated.callback.OnCheckedChangeListener(this, 1);
        mCallback2 = new com.m800.liveconnect.mobile.sdk.uikit.generated.callback.OnClickListener(this, 2);
        // Called after the listeners exist, so the first executeBindings can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the setup bit is set, and the included binding is invalidated too, so both
                // do a full pass.
                mDirtyFlags = 0x4L;
        }
        lyEnableCameraTips.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included bubble counts as pending here as well.
        if (lyEnableCameraTips.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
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
            // executeBindings tests only 0x4, so a new model does not reattach listeners; the
            // callbacks pick it up because they read mViewModel each time they fire.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        lyEnableCameraTips.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLyEnableCameraTips((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcVideoCallEnableWarningBubbleLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLyEnableCameraTips(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcVideoCallEnableWarningBubbleLayoutBinding LyEnableCameraTips, int fieldId) {
        // Only a BR._all notification from the included binding sets bit 0x1 and reports handled;
        // any other field id returns false.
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
            // Copying and clearing under the lock means flags set during this pass stay in
            // mDirtyFlags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallViewModel viewModel = mViewModel;
        // Example: after construction the mask is 0x4, so the background selector and both
        // listeners are applied; after only setViewModel it is 0x2, 0x2 & 0x4 is 0, and the block
        // is skipped.
        if ((dirtyFlags & 0x4L) != 0) {

                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cbMute, CustomManager.getColorSelectorLcBgMute());
                // A null inverse listener means a check change reaches only mCallback1; nothing
                // writes the state back through two-way binding.
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbMute, mCallback1, (androidx.databinding.InverseBindingListener)null);
            this.ivEndCall.setOnClickListener(mCallback2);
        }
        // The included binding executes on every pass, whichever bits were set.
        executeBindingsOn(lyEnableCameraTips);
    }
    // callback impls
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // The model is read at change time; with a model present, checking the box calls
        // setMute(true), and with none the change is dropped.
        com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallViewModel viewModel = mViewModel;
        boolean viewModelInvalidateInCameraButtonsJavaLangBooleanFalseJavaLangBooleanTrue = false;

        viewModelInvalidateInCameraButtonsJavaLangBooleanFalseJavaLangBooleanTrue = (viewModel) != (null);
        if (viewModelInvalidateInCameraButtonsJavaLangBooleanFalseJavaLangBooleanTrue) {
            // callback1
            viewModel.setMute(callbackArg_1);
        }
    }
    /**
     * sourceId is not examined because end call is the only click listener this binding creates.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallViewModel viewModel = mViewModel;
        boolean viewModelInvalidateInCameraButtonsJavaLangBooleanFalseJavaLangBooleanTrue = false;

        viewModelInvalidateInCameraButtonsJavaLangBooleanFalseJavaLangBooleanTrue = (viewModel) != (null);
        if (viewModelInvalidateInCameraButtonsJavaLangBooleanFalseJavaLangBooleanTrue) {
            // callback2
            viewModel.hangup();
        }
    }
    /* flag mapping
        flag 0 (0x1L): lyEnableCameraTips
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
