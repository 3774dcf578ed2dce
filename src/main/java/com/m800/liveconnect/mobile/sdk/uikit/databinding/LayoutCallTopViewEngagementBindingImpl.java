/*
 * Builds and drives the binding for layout_call_top_view_engagement. The constructor maps the view
 * tree into a three-slot array, hands the views to the superclass, marks everything dirty and
 * requests a rebind. When the rebind runs, executeBindings gives the button a ripple background
 * and a text colour and gives the container a background colour, all taken from CustomManager
 * getters. A single dirty bit guarded by this object's lock links invalidateAll,
 * hasPendingBindings and executeBindings.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LayoutCallTopViewEngagementBindingImpl extends LayoutCallTopViewEngagementBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are found by id; here only tv_create_contact_room,
        // which goes to slot 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_create_contact_room, 2);
    }

    public LayoutCallTopViewEngagementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the length of the array mapBindings fills: slot 0 the root LinearLayout, slot 1
        // the button found by its binding tag, slot 2 the text view found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutCallTopViewEngagementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags used to find these two views during mapping, so they hold nothing left
        // over from binding.
        this.btnCreateContactRoom.setTag(null);
        this.llCallTopViewEngagement.setTag(null);
        // Stores this binding on the root view so a later bind call on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the field's initial all-ones value with the one bit executeBindings
                // tests, then schedules a rebind on the next frame.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still pending; executeBindings brings the flags back
            // to 0.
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
        // Nothing in this layout is observed, so no field change ever requires a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock and then applies them outside it, so an
        // invalidateAll arriving during the work sets the bit again and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.RippleDrawable colorRipple = null;

        if ((dirtyFlags & 0x1L) != 0) {
            // The button background: a ripple in the body-black colour over a shape made from
            // btn_neutral with a white fill, a 1 dp stroke converted to pixels, and the secondary
            // colour.
            colorRipple = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorRippleWithDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack(), com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(com.m800.liveconnect.mobile.sdk.uikit.R.drawable.btn_neutral, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite(), com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper.convertDpToPx(1.0f), com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary()));
        }
        if ((dirtyFlags & 0x1L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnCreateContactRoom, colorRipple);
            this.btnCreateContactRoom.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
            // The container gets a plain colour drawable in the same secondary colour that the
            // button text uses.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.llCallTopViewEngagement, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary()));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
