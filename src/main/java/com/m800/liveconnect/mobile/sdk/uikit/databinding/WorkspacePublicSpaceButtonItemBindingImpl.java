/*
 * Implements the public-space button binding, which takes no variables. It maps three views: a
 * ConstraintLayout root, the icon at index 1 and the arrow at index 2. It then clears their tags
 * and schedules the first bind. When executeBindings sees bit 0 of the dirty flags, it builds a
 * filter-button shape with the light background color and a 1dp stroke. It wraps that shape in a
 * ripple in the body black color and sets the result as the root background. On API 21 and later
 * it also tints both images with CustomManager's icon color. A later pass runs only after
 * invalidateAll, since no field or variable can set a flag.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class WorkspacePublicSpaceButtonItemBindingImpl extends WorkspacePublicSpaceButtonItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WorkspacePublicSpaceButtonItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WorkspacePublicSpaceButtonItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 2 goes to ivArrow and index 1 to ivIcon, following the base constructor's
        // parameter order rather than the array order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        this.ivArrow.setTag(null);
        this.ivIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, and it restyles the root and both icons on the next
                // pass.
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
        // Reports any id as set without storing anything, since this binding has no variables.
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
            // Taking and clearing the flags together under the lock means an invalidateAll that
            // runs during the pass is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RippleDrawable buttonBackground = null;

        if ((dirtyFlags & 0x1L) != 0) {
                GradientDrawable buttonShape = CustomManager.getColorShape(R.drawable.workspace_filter_button_background, CustomManager.getColorBackgroundLight(), ViewHelper.convertDpToPx(1.0f), getColorFromResource(mboundView0, R.color.transparent));
                // The ripple wraps the shape, so a press shows body-black feedback over the
                // bordered background. buttonBackground stays null when bit 0 is clear, but the
                // same check guards its use below.
                buttonBackground = CustomManager.getColorRippleWithDrawable(CustomManager.getColorBodyBlack(), buttonShape);
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // image tint is only available from API 21
            if(getBuildSdkInt() >= 21) {
                this.ivArrow.setImageTintList(Converters.convertColorToColorStateList(CustomManager.getColorIcon()));
                this.ivIcon.setImageTintList(Converters.convertColorToColorStateList(CustomManager.getColorIcon()));
            }
            // Set after the tints and outside the API check, so the background is applied on every
            // API level.
            ViewBindingAdapter.setBackground(this.mboundView0, buttonBackground);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
