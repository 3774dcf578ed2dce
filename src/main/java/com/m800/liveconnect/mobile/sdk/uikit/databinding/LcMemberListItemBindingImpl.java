/*
 * Connects the member list item layout to its views and applies the item's colours. mapBindings
 * fills a nine-slot array: slots 0 to 4 are located through their tags and slots 5 to 8 through
 * sViewsWithIds. The private constructor passes seven views to the superclass and keeps the root
 * and the slot-4 View itself. invalidateAll sets bit 0x1 and requests a rebind. executeBindings
 * then sets the root ripple, the slot-4 background colour, and the label and role text colours,
 * and from API 21 also tints the delete icon.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcMemberListItemBindingImpl extends LcMemberListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These four views are located by id; unlike the tagged views, the constructor never
        // clears their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lc_avatar, 5);
        sViewsWithIds.put(R.id.iv_availability, 6);
        sViewsWithIds.put(R.id.tv_member_name, 7);
        sViewsWithIds.put(R.id.end_layout, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View mboundView4;

    public LcMemberListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LcMemberListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order matches the superclass parameter list: endLayout 8, ivAvailability 6,
        // ivDelete 2, lcAvatar 5, tvLabel 1, tvMemberName 7, tvRole 3.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectMiddleEllipsizedTextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        this.ivDelete.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.tvLabel.setTag(null);
        this.tvRole.setTag(null);
        setRootTag(root);
        // Called last so the first rebind sees every field set; it replaces the all-ones initial
        // mDirtyFlags with 0x1.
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
        // Accepts any id without storing anything and reports success.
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
        android.graphics.drawable.RippleDrawable colorRippleWithMask = null;

        if ((dirtyFlags & 0x1L) != 0) {
                // The ripple is built only when bit 0x1 is set and otherwise stays null. The block
                // below checks the same bit, so a null ripple is never applied.
                colorRippleWithMask = CustomManager.getColorRippleWithMask(CustomManager.getColorIcon(0.4), R.drawable.selectable_item_bg);
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // image tint lists need API 21
            if(getBuildSdkInt() >= 21) {
                this.ivDelete.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(CustomManager.getColorIcon()));
            }
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, colorRippleWithMask);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, androidx.databinding.adapters.Converters.convertColorToDrawable(CustomManager.getColorDivider()));
            this.tvLabel.setTextColor(CustomManager.getColorLabelRed());
            this.tvRole.setTextColor(CustomManager.getColorBodyBlack());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
