/*
 * Wires the incoming call panel's three buttons to an AudioCallViewModel. The constructor maps six
 * slots, creates one click listener per button with source ids 1 to 3, and calls invalidateAll.
 * executeBindings then attaches those listeners and sets the answer and hang-up images from
 * CustomManager. A tap comes back through _internalCallbackOnClick, which reads mViewModel at that
 * moment and calls hangup or answer, so a model set after binding is still used.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LayoutCallIncomingPanelBindingImpl extends LayoutCallIncomingPanelBinding implements com.m800.liveconnect.mobile.sdk.uikit.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The two wrapper panels are found by id at slots 4 and 5; the buttons sit at tagged slots
        // 1 to 3, and the root panel is at slot 0.
        sViewsWithIds.put(R.id.lc_btn_answer_panel, 4);
        sViewsWithIds.put(R.id.lc_btn_video_answer_panel, 5);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public LayoutCallIncomingPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutCallIncomingPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field order differs from slot order: lcBtnHangup is slot 1, lcBtnAnswer slot 2 and
        // lcBtnVideoAnswer slot 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.lcBtnAnswer.setTag(null);
        this.lcBtnHangup.setTag(null);
        this.lcBtnVideoAnswer.setTag(null);
        this.llCallIncomingPanel.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.m800.liveconnect.mobile.sdk.uikit.generated.callback.OnClickListener(this, 3);
        // Each listener reports its source id back on click. This one carries 1, which hangs up;
        // mCallback4 carries 2 for a voice answer, and mCallback5 above carries 3 for a video
        // answer.
        mCallback3 = new com.m800.liveconnect.mobile.sdk.uikit.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.m800.liveconnect.mobile.sdk.uikit.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, which guards the listener and image setup. The view model bit
                // is not needed because no view reads the model during a bind.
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
        // Only BR.viewModel is handled; for any other id the method returns false, telling the
        // caller this binding did not take the variable.
        if (BR.viewModel == variableId) {
            setViewModel((com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.AudioCallViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.AudioCallViewModel ViewModel) {
        // The model is stored before notifyPropertyChanged, so anything notified about
        // BR.viewModel reads the new value.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 records a model change, but executeBindings tests only 0x2, so the rebind
            // this requests changes no views.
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.AudioCallViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x2L) != 0) {

                // The answer button gets mCallback4 (source id 2) and the video answer button gets
                // mCallback5 (id 3). lcBtnVideoAnswer gets a listener but no image here.
                this.lcBtnAnswer.setOnClickListener(mCallback4);
            ImageViewBindingAdapter.setImageDrawable(this.lcBtnAnswer, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorRippleAcceptButtonSelector());
                this.lcBtnHangup.setOnClickListener(mCallback3);
            ImageViewBindingAdapter.setImageDrawable(this.lcBtnHangup, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSelectorDeclineButton());
                this.lcBtnVideoAnswer.setOnClickListener(mCallback5);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.AudioCallViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.AudioCallViewModel viewModel1 = null;



        // For example, a tap on lcBtnAnswer arrives with sourceId 2 and calls answer(false) if a
        // model is set. With no model set, any tap does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.hangup()
                    viewModel1 = viewModel;

                    viewModel1.hangup();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.answer(false)
                    viewModel1 = viewModel;

                    viewModel1.answer(false);
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.answer(true)
                    viewModel1 = viewModel;

                    viewModel1.answer(true);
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
