/*
 * Binds the incoming-call buttons: it maps nine view slots into the base fields. On its setup pass
 * it attaches click listeners to three buttons and sets the hang-up and answer drawables from
 * CustomManager selectors. All three listener wrappers share one callback method and are told
 * apart by source id: 1 hangs up, 2 calls answer(false), 3 calls answer(true). The mask uses 0x1
 * for a new model and 0x2 for setup, and only 0x2 causes work. Because the model is read at click
 * time, replacing it needs no listener rebind.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcVideoCallButtonIncomingBindingImpl extends LcVideoCallButtonIncomingBinding implements com.m800.liveconnect.mobile.sdk.uikit.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout includes no other layouts.
        sIncludes = null;
        // Views found only by id: hang-up caption 4, answer panel 5, answer caption 6,
        // video-answer panel 7, video caption 8; the bound buttons take slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lc_btn_hangup_text, 4);
        sViewsWithIds.put(R.id.lc_btn_answer_panel, 5);
        sViewsWithIds.put(R.id.lc_btn_answer_text, 6);
        sViewsWithIds.put(R.id.lc_btn_video_answer_panel, 7);
        sViewsWithIds.put(R.id.lc_btn_video_answer_text, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Field numbers and source ids differ: mCallback5 carries id 3, mCallback3 id 1, mCallback4 id
     * 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LcVideoCallButtonIncomingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root LinearLayout at 0 plus the eight views named in the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LcVideoCallButtonIncomingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing is observed; slots map as answer 2, answer panel 5, answer
        // text 6, hang-up 1, hang-up text 4, video answer 3, video panel 7, video text 8.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tags used to locate the three bound buttons.
        this.lcBtnAnswer.setTag(null);
        this.lcBtnHangup.setTag(null);
        this.lcBtnVideoAnswer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.m800.liveconnect.mobile.sdk.uikit.generated.callback.OnClickListener(this, 3);
        mCallback3 = new com.m800.liveconnect.mobile.sdk.uikit.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.m800.liveconnect.mobile.sdk.uikit.generated.callback.OnClickListener(this, 2);
        // Runs after the listeners are built so the first pass can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setup bit only, which is the one bit executeBindings acts on.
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
            // Bit 0x1 is recorded, but executeBindings checks only 0x2, so this alone reapplies
            // nothing.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change notification returns false.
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
        // Example: after construction the mask is 0x2 and the block runs; after only setViewModel
        // it is 0x1, 0x1 & 0x2 is 0, and it is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            // The answer button gets source id 2, so tapping it calls answer(false); hang-up gets
            // id 1 and video answer gets id 3, which calls answer(true).
            this.lcBtnAnswer.setOnClickListener(mCallback4);
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.lcBtnAnswer, CustomManager.getColorRippleAcceptButtonSelector());
            this.lcBtnHangup.setOnClickListener(mCallback3);
                // Drawables come from CustomManager at setup time and are not refreshed later
                // unless invalidateAll runs again.
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.lcBtnHangup, CustomManager.getColorSelectorDeclineButton());
            this.lcBtnVideoAnswer.setOnClickListener(mCallback5);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallViewModel viewModel = mViewModel;
        boolean viewModelAnswerJavaLangBooleanTrue = false;
        boolean viewModelAnswerJavaLangBooleanFalse = false;

        // Both flags are the same null test on the model read above.
        viewModelAnswerJavaLangBooleanTrue = (viewModel) != (null);

        viewModelAnswerJavaLangBooleanFalse = (viewModel) != (null);


        // Each case calls the model only if it is non-null; an id outside 1 to 3 does nothing.
        switch(sourceId) {
            case 3: {
                if (viewModelAnswerJavaLangBooleanTrue) {
                    // callback3
                    viewModel.answer(true);
                }
                break;
            }
            case 1: {
                if (viewModelAnswerJavaLangBooleanFalse) {
                    // callback1
                    viewModel.hangup();
                }
                break;
            }
            case 2: {
                if (viewModelAnswerJavaLangBooleanTrue) {
                    // callback2
                    viewModel.answer(false);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
