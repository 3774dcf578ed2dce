/*
 * Binds one warning bubble: a single text view shows a camera tip string filled in with the bound
 * name, over a rounded background tinted with the secondary color from CustomManager. State lives
 * in mDirtyFlags, which uses two bits. Bit 0x1 means the name changed, and bit 0x2 means
 * everything must be redrawn. setName and invalidateAll set these bits and request a rebind, and
 * executeBindings later reads and clears them under the object lock. It then redoes only the view
 * work those bits select.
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

public class LcVideoCallEnableWarningBubbleLayoutBindingImpl extends LcVideoCallEnableWarningBubbleLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LcVideoCallEnableWarningBubbleLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has one slot, and slot 0 is the text view. Without an ID map, that
        // view is found by its tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LcVideoCallEnableWarningBubbleLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        // Clears the tag that was used to locate the view, so the view keeps no stale binding tag.
        this.textMessage.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings sets both the text and the
        // background.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 from setName is replaced. Nothing is
                // lost, because the 0x3 mask in executeBindings also rebuilds the text when only
                // 0x2 is set.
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
        // Only the name variable is accepted. Any other id leaves state untouched and returns
        // false.
        if (BR.name == variableId) {
            setName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setName(@Nullable java.lang.String Name) {
        this.mName = Name;
        synchronized(this) {
            // Marks only the text as stale. The background is not rebuilt for a name change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no field change
        // ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags in one locked step, so a setName that races this method
        // sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String name = mName;
        java.lang.String libLcVideoCallOpenCameraTip = null;
        android.graphics.drawable.GradientDrawable shapeRectangle3LcColorSecondary = null;

        // Runs on either bit. For example, setName("Ann") leaves flags at 0x1, 0x1 & 0x3 is
        // nonzero, and the tip is formatted with "Ann".
        if ((dirtyFlags & 0x3L) != 0) {


                // read lc_video_call_open_camera_tip
                libLcVideoCallOpenCameraTip = getRoot().getContext().getString(R.string.lc_video_call_open_camera_tip);
                libLcVideoCallOpenCameraTip = java.lang.String.format(libLcVideoCallOpenCameraTip, name);
        }
        // Runs only after invalidateAll (0x2). With flags of 0x1, 0x1 & 0x2 is 0, so the previous
        // background stays.
        if ((dirtyFlags & 0x2L) != 0) {


                shapeRectangle3LcColorSecondary = CustomManager.getColorShape(R.drawable.bg_video_call_bubble_rectangle, CustomManager.getColorSecondary());
        }
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.textMessage, shapeRectangle3LcColorSecondary);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textMessage, libLcVideoCallOpenCameraTip);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
