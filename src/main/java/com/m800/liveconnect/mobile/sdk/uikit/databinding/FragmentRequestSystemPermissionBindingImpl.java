/*
 * Binds the system-permission prompt's views to fixed styling. The constructor maps the inflated
 * tree into a seven-slot array, passes the typed views to the base class, clears their tags and
 * marks the binding dirty. executeBindings later reads and clears mDirtyFlags under the object's
 * lock. When bit 0x1 is set, it tints both buttons with CustomManager.getColorSecondary() and
 * loads R.drawable.permission into the image. No variables or observable fields are bound, so only
 * invalidateAll sets the flag again.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class FragmentRequestSystemPermissionBindingImpl extends FragmentRequestSystemPermissionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds slots for views that have an id but no binding expression; views with expressions are
     * located through their layout tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_permission_title, 4);
        sViewsWithIds.put(R.id.tv_permission_description, 5);
        sViewsWithIds.put(R.id.rl_bottom_button_area, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentRequestSystemPermissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array length, covering slots 0 through 6, which matches the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentRequestSystemPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange has no
        // cases.
        super(bindingComponent, root, 0
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[2]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing the tags that were used to locate views leaves each view's tag free for other
        // use.
        this.btnGrandPermission.setTag(null);
        this.btnSetupLater.setTag(null);
        this.ivPermissionImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root to this binding, so looking up or binding the same root view returns this
        // instance.
        setRootTag(root);
        // Runs last so that the first pass sees every field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x1 is the only flag this class tests.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
          return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing under the lock means an invalidateAll arriving mid-pass sets
        // the flag again and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int permissionImage = 0;

        if ((dirtyFlags & 0x1L) != 0) {
            // read permissionImage
            permissionImage = R.drawable.permission;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The colors are read from CustomManager at bind time, so a later change shows only
            // after invalidateAll triggers another pass.
            com.m800.liveconnect.mobile.sdk.uikit.widget.M800ButtonKt.setButtonColor(this.btnGrandPermission, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
            com.m800.liveconnect.mobile.sdk.uikit.widget.M800ButtonKt.setButtonColor(this.btnSetupLater, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindImage(this.ivPermissionImage, permissionImage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
