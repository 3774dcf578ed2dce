/*
 * Binds fragment_oauth_result with no layout variables: the constructor collects the views through
 * mapBindings, hands them to the parent's fields, clears their marker tags and schedules a first
 * rebind. invalidateAll and executeBindings share mDirtyFlags under the object lock. invalidateAll
 * sets bit 0x1 and requests a rebind. executeBindings takes and clears the bits, and when 0x1 was
 * set it styles the start button's background and the message text from CustomManager values. With
 * nothing to observe, the variable and field-change hooks never mark anything dirty.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class FragmentOauthResultBindingImpl extends FragmentOauthResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views found by id rather than by tag: the
     * setup image goes to slot 3 and the title to slot 4.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_setup_image, 3);
        sViewsWithIds.put(R.id.tv_setup_title, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Five slots are allocated: 0 is the root, 1 the message, 2 the button, 3 and 4 come from
     * sViewsWithIds.
     */
    public FragmentOauthResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentOauthResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because onFieldChange handles no ids; each cast pulls the view
        // from the slot that mapBindings filled for it.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags that mapBindings used to find these views; the image and title were
        // found by id and keep theirs.
        this.btnSetupSuccessStart.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSetupMessage.setTag(null);
        // Stores this binding on the root view so a later bind call on the same view can return
        // it.
        setRootTag(root);
        // Runs last so every field is assigned before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with only bit 0x1, the single bit
                // executeBindings tests.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means an invalidate has not yet been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any id is accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the bits under the lock means an invalidate arriving mid-bind sets a
        // fresh bit for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Built first because the ripple set on the button wraps this shape; it stays null when
        // bit 0x1 is clear, but then the block that uses it is also skipped.
        android.graphics.drawable.GradientDrawable background = null;
        if ((dirtyFlags & 0x1L) != 0) {
                // Combines the button drawable with the secondary color, a stroke of 1dp converted
                // to pixels and the transparent color read through the button's context.
                background = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(com.m800.liveconnect.mobile.sdk.uikit.R.drawable.btn_alert_dialog_blue,com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary(),com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper.convertDpToPx(1.0f),getColorFromResource(btnSetupSuccessStart, com.m800.liveconnect.mobile.sdk.uikit.R.color.transparent));
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The button background is a ripple in the body-black color laid over the shape built
            // above, and the message gets the same color plus the app-name content string.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(btnSetupSuccessStart, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorRippleWithDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack(),background));
            this.tvSetupMessage.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSetupMessage, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getOauthBindBindedContentAppName());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
