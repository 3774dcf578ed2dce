/*
 * Applies fixed colours from CustomManager to a caller-ID list row. The constructor pulls the
 * row's views out of the inflated hierarchy and marks the binding dirty, and requestRebind then
 * schedules executeBindings, which reads the colours and pushes them onto the views. The row has
 * no bound variables and no observed fields, so 0x1 is the only dirty bit and the colours are only
 * reapplied after invalidateAll. mDirtyFlags is read and written by the bind pass, invalidateAll
 * and hasPendingBindings, which is why each of them locks on this.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.graphics.drawable.RippleDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcCallerIdItemBindingImpl extends LcCallerIdItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views without a binding tag are found by resource id and placed at these slots of the
        // bindings array: lc_list_header goes to index 6 and tv_number_type to index 7. Together
        // with the tagged views at indices 0 to 5, this fills the eight slots requested from
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lc_list_header, 6);
        sViewsWithIds.put(R.id.tv_number_type, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LcCallerIdItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns an eight-entry array. The private constructor
        // casts each slot to a view type, so if a layout change moves a view to another index,
        // construction fails with a ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LcCallerIdItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[4]
            );
        // The tags are cleared here because mapBindings has already used them to locate the views.
        this.ivNumber.setTag(null);
        this.ivSelected.setTag(null);
        this.lcListHeaderText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvNumber.setTag(null);
        this.vBottomLine.setTag(null);
        setRootTag(root);
        // Without this call no flag would be set for the first bind, and the row would keep the
        // colours from its XML.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough because 0x1 is the only flag in use.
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

    /**
     * The value is not stored anywhere, and the result is true for every id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is zero, so nothing is observed and no field
        // change ever triggers a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and reset under the lock. An invalidateAll that arrives during
        // the pass therefore sets the flag again and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RippleDrawable colorRippleWithMask = null;

        if ((dirtyFlags & 0x1L) != 0) {

            // read CustomManager.getColorRippleWithMask(CustomManager.getColorIcon(0.4), R.drawable.selectable_item_bg)
            colorRippleWithMask = CustomManager.getColorRippleWithMask(CustomManager.getColorIcon(0.4), R.drawable.selectable_item_bg);
        }
        // The ripple built above becomes the row background. The header text and the bottom line
        // both get the light background colour, wrapped as plain drawables.
        if ((dirtyFlags & 0x1L) != 0) {
            // image tints need API 21
            if(getBuildSdkInt() >= 21) {

                this.ivNumber.setImageTintList(Converters.convertColorToColorStateList(CustomManager.getColorIcon()));
                this.ivSelected.setImageTintList(Converters.convertColorToColorStateList(CustomManager.getColorSecondary()));
            }
            ViewBindingAdapter.setBackground(this.lcListHeaderText, Converters.convertColorToDrawable(CustomManager.getColorBackgroundLight()));
            ViewBindingAdapter.setBackground(this.mboundView0, colorRippleWithMask);
            this.tvNumber.setTextColor(CustomManager.getColorBodyBlack());
            ViewBindingAdapter.setBackground(this.vBottomLine, Converters.convertColorToDrawable(CustomManager.getColorBackgroundLight()));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
