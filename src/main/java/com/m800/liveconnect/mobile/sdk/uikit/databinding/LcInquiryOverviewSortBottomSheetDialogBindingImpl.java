/*
 * Styles a sort bottom sheet with colours from CustomManager. The layout has no bound variables,
 * so its only state is a single dirty bit. The constructor collects six views from the inflated
 * tree, clears their tags and calls invalidateAll, which sets the bit and requests a rebind. When
 * executeBindings runs, it takes and clears the flags under the lock. If the bit was set, it tints
 * the close icon, gives the image a shape background, colours the reset button and sets the title
 * text colour.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcInquiryOverviewSortBottomSheetDialogBindingImpl extends LcInquiryOverviewSortBottomSheetDialogBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // sort_by_group has an id but no binding expression, so this table is how it is found and
        // placed in slot 5.
        sViewsWithIds.put(R.id.sort_by_group, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x1 before
     * any pass runs.
     */
    private long mDirtyFlags = -1L;

    public LcInquiryOverviewSortBottomSheetDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LcInquiryOverviewSortBottomSheetDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order feeds the parent constructor: 2 is the close icon, 5 the sort group, 4 the
        // reset button and 3 the title.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.ivClose.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvReset.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; with no variables, invalidating is the only way to trigger
                // a restyle.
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
        // The layout has no variables, so the id and value are ignored and true is returned for
        // any id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets a flag set during this pass survive for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // The shape drawable is built only when the bit is set; otherwise it is null and the
            // block below is skipped.
            android.graphics.drawable.GradientDrawable colorShapeRetVal = (dirtyFlags & 0x1L) != 0
                ? com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(
                    com.m800.liveconnect.mobile.sdk.uikit.R.drawable.phonebook_filter_upper_line, 
                    com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLightGrey())
                : null;
        if ((dirtyFlags & 0x1L) != 0) {

            // setImageTintList exists only from API 21, so on older builds the close icon keeps
            // its own colour.
            if (getBuildSdkInt() >= 21) { 
                this.ivClose.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon()));
            }
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, colorShapeRetVal);
            int colorPrimaryRetVal = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary();
            // The reset button gets the secondary colour, held in colorPrimaryRetVal.
            com.m800.liveconnect.mobile.sdk.uikit.widget.M800ButtonKt.setButtonColor(this.tvReset, colorPrimaryRetVal);
            this.tvTitle.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBlack());
        }
    }
}
