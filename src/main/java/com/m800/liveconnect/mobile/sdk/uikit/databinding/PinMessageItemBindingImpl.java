/*
 * Fills the pinned-message row binding and colours it once: the date text gets the body colour,
 * the unpin label white text on an icon-coloured background, all read from CustomManager. The
 * constructor sets the single dirty bit and requests a rebind, and executeBindings clears it under
 * the lock before applying the colours. The root itself is a typed field here, so no separate root
 * view field is kept.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class PinMessageItemBindingImpl extends PinMessageItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only cl_pin and fl_preview_message are located by ID, at slots 3 and 4; slots 0 to 2 (root,
     * unpin label, date) are tag-located, and the constructor clears those three tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cl_pin, 3);
        sViewsWithIds.put(R.id.fl_preview_message, 4);
    }

    public PinMessageItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PinMessageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order: tvDate takes
        // slot 2 and tvUnpin slot 1.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.preview.PreviewMessageView) bindings[4]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.SwipeRevealLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.swipeRevealLayout.setTag(null);
        this.tvDate.setTag(null);
        this.tvUnpin.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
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
        if ((dirtyFlags & 0x1L) != 0) {

            // Colours are read from CustomManager at bind time, so a later change there is shown
            // only after invalidateAll runs another pass.
            this.tvDate.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.tvUnpin.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvUnpin, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon()));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
