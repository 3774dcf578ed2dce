/*
 * Styles a case list row using only CustomManager theme values; there are no data variables. The
 * single dirty bit 0x1 is set by invalidateAll, including once from the constructor.
 * executeBindings then builds the ripple background and applies it together with the divider
 * colour, the subtitle text colour and the selection icon tint. Flag access is guarded by
 * synchronized(this), the same as in the other bindings.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcInquiryCaseListItemBindingImpl extends LcInquiryCaseListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id take slots 4 to 6, after the tagged views in slots 0 to 3, for the 7
        // slots passed to mapBindings.
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.view_label, 5);
        sViewsWithIds.put(R.id.tv_status, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LcInquiryCaseListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LcInquiryCaseListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are cast in the parent's parameter order: divider, ivSelected, tvStatus,
        // tvSubtitle, tvTitle, viewLabel.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectOneLineLabel) bindings[5]
        );
        // Only the tagged views in slots 0 to 3 have their tags cleared; tvTitle, viewLabel and
        // tvStatus were located by id.
        this.divider.setTag(null);
        this.ivSelected.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSubtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is the only flag, so invalidating and binding everything are the same thing
            // here.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing, because this layout declares no variables.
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // andDirtyFlags3 is either 0 or 0x1, and it gates both blocks below.
        long andDirtyFlags3 = dirtyFlags & 0x1L;

        android.graphics.drawable.RippleDrawable rippledrawableAndroidxDatabindingViewDataBindingSafeUnboxColorRippleIcon = null;

        // The ripple is built in this block and used in the next one, which tests the same bit, so
        // the two always run together.
        if (andDirtyFlags3 != 0) {

            // read CustomManager.getColorRippleWithMask(CustomManager.getColorIcon(0.4), @drawable/selectable_item_bg)
            rippledrawableAndroidxDatabindingViewDataBindingSafeUnboxColorRippleIcon = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorRippleWithMask(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon(0.4), com.m800.liveconnect.mobile.sdk.uikit.R.drawable.selectable_item_bg);
        }
        if (andDirtyFlags3 != 0) {
            // api target 1

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.divider, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, rippledrawableAndroidxDatabindingViewDataBindingSafeUnboxColorRippleIcon);
            this.tvSubtitle.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            // setImageTintList needs API 21; on older devices ivSelected keeps its existing tint.
            if(getBuildSdkInt() >= 21) {
                // api target 21

                this.ivSelected.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon()));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
