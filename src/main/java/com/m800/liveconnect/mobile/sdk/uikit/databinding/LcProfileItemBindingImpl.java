/*
 * Binds the profile item layout to theme values only. With no variables, its single dirty bit is
 * set at construction or by invalidateAll, and executeBindings then styles every view in one
 * block. Colours and drawables come from CustomManager calls, so each pass after invalidateAll
 * calls those lookups again.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcProfileItemBindingImpl extends LcProfileItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The title is found by its id and placed in slot 4; the other views are reached through
        // binding tags in slots 0 to 3.
        sViewsWithIds.put(R.id.tv_title, 4);
    }

    public LcProfileItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the media-icon container, 1 the description, 2 the verified icon, 3 the
        // divider and 4 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LcProfileItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are declared, so nothing observable is tracked, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.clMediaIcon.setTag(null);
        this.divider.setTag(null);
        this.ivVerified.setTag(null);
        this.tvDescription.setTag(null);
        // Associates the root view with this binding instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, and it gates every assignment in executeBindings.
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
        // No local fields are observed, so no change notification can mark this binding dirty.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so an invalidation arriving mid-pass starts a new
            // pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.RippleDrawable androidGraphicsDrawableRippleDrawableAndroidFalseR0RippleDrawablePalletColorIconPaletteColorIcon040RandomIdDrawableSelectableItemBgAndroidGraphicsDrawableRippleDrawableAndroidFalseR0RippleDrawablePalletColorIconPaletteColorIcon040RandomIdDrawableSelectableItemBgJavaLangObjectNull = null;
        // Everything below depends only on the constant flag. It runs after construction or
        // invalidateAll and is skipped on passes with no bits set.
        if ((dirtyFlags & 0x1L) != 0) {

            // Builds the ripple background for the icon container by passing the icon colour at
            // factor 0.4, together with selectable_item_bg, to getColorRippleWithMask.
            androidGraphicsDrawableRippleDrawableAndroidFalseR0RippleDrawablePalletColorIconPaletteColorIcon040RandomIdDrawableSelectableItemBgAndroidGraphicsDrawableRippleDrawableAndroidFalseR0RippleDrawablePalletColorIconPaletteColorIcon040RandomIdDrawableSelectableItemBgJavaLangObjectNull = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorRippleWithMask(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon(0.4D), com.m800.liveconnect.mobile.sdk.uikit.R.drawable.selectable_item_bg);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clMediaIcon, androidGraphicsDrawableRippleDrawableAndroidFalseR0RippleDrawablePalletColorIconPaletteColorIcon040RandomIdDrawableSelectableItemBgAndroidGraphicsDrawableRippleDrawableAndroidFalseR0RippleDrawablePalletColorIconPaletteColorIcon040RandomIdDrawableSelectableItemBgJavaLangObjectNull);
            android.view.View viewDivider = this.divider;
            // The divider colour int is wrapped in a drawable so it can be set as a background.
            android.graphics.drawable.Drawable viewDividerColorDrawableColorDivider1 = androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(viewDivider, viewDividerColorDrawableColorDivider1);

            int ivVerifiedDefaultLayerJavaLangIntegerMresIdNull = com.m800.liveconnect.mobile.sdk.uikit.R.drawable.lc_icon_verified;
            // Hands the lc_icon_verified resource id to bindLayerList for the verified icon view.
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindLayerList(ivVerified, 
                ivVerifiedDefaultLayerJavaLangIntegerMresIdNull);
        this.tvDescription.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
