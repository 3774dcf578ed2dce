/*
 * Binds an incoming-call button layout to a call view model. The constructor collects the layout's
 * views into a six-slot array and passes the two image buttons and two text views to the base
 * class. It then creates two click listeners with source ids 1 and 2 and asks for a first binding.
 * Two dirty-flag bits drive the work: 0x2, set by invalidateAll, makes executeBindings attach the
 * listeners and button drawables, and 0x1, set by setViewModel, only records the change. Clicks go
 * through _internalCallbackOnClick, which reads the current view model and calls hangup or
 * answer(false), doing nothing while none is set.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcCallButtonIncomingBindingImpl extends LcCallButtonIncomingBinding implements com.m800.liveconnect.mobile.sdk.uikit.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views listed here fill bindings slots 3 to 5, which the constructor passes as the answer
        // panel, answer text and hangup text; slots 0 to 2 hold the root layout and the two
        // buttons.
        sViewsWithIds.put(R.id.lc_btn_hangup_text, 3);
        sViewsWithIds.put(R.id.lc_btn_answer_panel, 4);
        sViewsWithIds.put(R.id.lc_btn_answer_text, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback9;

    public LcCallButtonIncomingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the length of the bindings array, covering slots 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LcCallButtonIncomingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields, which fits onFieldChange always returning false;
        // note slot 2 is passed first, as the answer button, and slot 1 later, as the hangup
        // button.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.lcBtnAnswer.setTag(null);
        this.lcBtnHangup.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new com.m800.liveconnect.mobile.sdk.uikit.generated.callback.OnClickListener(this, 2);
        mCallback9 = new com.m800.liveconnect.mobile.sdk.uikit.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x2 so the first executeBindings pass attaches listeners and drawables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, so any pending 0x1 bit and the field's initial
                // all-ones value are replaced by 0x2 alone.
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
        // Any id other than BR.viewModel returns false, telling the caller the variable was not
        // accepted here.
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
            // executeBindings never tests 0x1, so a new view model changes no view; clicks still
            // reach it because the click handler reads mViewModel at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // The hangup button's listener was built with source id 1, so its clicks land
                    // here.
                    viewModel.hangup();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // The answer button's listener carries source id 2; the call always passes
                    // false.
                    viewModel.answer(false);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under the lock means a change made during this pass
            // sets fresh bits and leads to another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallViewModel viewModel = mViewModel;

        // Only the 0x2 bit counts here; for example, after setViewModel alone dirtyFlags is 0x1,
        // 0x1 & 0x2 is 0, and the block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.lcBtnAnswer.setOnClickListener(mCallback10);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.lcBtnAnswer, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorRippleAcceptButtonSelector());
            this.lcBtnHangup.setOnClickListener(mCallback9);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.lcBtnHangup, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSelectorDeclineButton());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
