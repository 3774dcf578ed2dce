/*
 * Binds the notification-preference row and styles it from CustomManager. The checkbox gets a
 * selector background, the container a ripple background, a divider view the divider color and the
 * description text the body color. There is one dirty bit, set at construction and by
 * invalidateAll, and no observed fields, so styling is applied on the first bind and after each
 * invalidateAll.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcNotiPrefSettingBindingImpl extends LcNotiPrefSettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts in this row.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The title has no binding expression and is reached by id in slot 5; slots 0 to 4 are
        // found through their binding tags.
        sViewsWithIds.put(R.id.tv_noti_pref_title, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView4;

    public LcNotiPrefSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root 0, container 1, description 2, checkbox 3, divider view 4 and title 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LcNotiPrefSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, matching the empty switch in onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.cbNotiPref.setTag(null);
        this.llNotiPrefSettingContainer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The divider view is held only here because it receives a background color but is not a
        // public field.
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.tvNotiPrefDescription.setTag(null);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask under the lock so a later invalidateAll is not lost during
        // this pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.RippleDrawable llNotiPrefSettingContainerCompatGetDrawableImageContentDescriptionSelectableItemBgComCbNotiPrefAndroidDrawableColorStateListDataBindingUtilGetBuildSdkInt = null;
        int llNotiPrefSettingContainerCompatGetDrawableImageContentDescriptionSelectableItemBgComCbNotiPref = 0;
        android.graphics.drawable.Drawable cbNotiPrefAndroidDrawableColorStateListDataBindingUtilGetBuildSdkInt = null;

        if ((dirtyFlags & 0x1L) != 0) {
            llNotiPrefSettingContainerCompatGetDrawableImageContentDescriptionSelectableItemBgComCbNotiPrefAndroidDrawableColorStateListDataBindingUtilGetBuildSdkInt = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorRippleWithMask(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon((0.4)),         llNotiPrefSettingContainerCompatGetDrawableImageContentDescriptionSelectableItemBgComCbNotiPref = com.m800.liveconnect.mobile.sdk.uikit.R.drawable.selectable_item_bg);
            // The checkbox background is a selector drawable taken from CustomManager.
            cbNotiPrefAndroidDrawableColorStateListDataBindingUtilGetBuildSdkInt = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSelectorLcBgSelect();
        }
        // All four setters run together under the single bit, so the whole row is restyled at
        // once.
        if ((dirtyFlags & 0x1L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cbNotiPref, cbNotiPrefAndroidDrawableColorStateListDataBindingUtilGetBuildSdkInt);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.llNotiPrefSettingContainer, llNotiPrefSettingContainerCompatGetDrawableImageContentDescriptionSelectableItemBgComCbNotiPrefAndroidDrawableColorStateListDataBindingUtilGetBuildSdkInt);
            // The divider color int is converted to a ColorDrawable before it is set as the
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
            this.tvNotiPrefDescription.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
