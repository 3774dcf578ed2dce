/*
 * Colors the detail row from CustomManager. The divider view gets a drawable built from the
 * divider color, and the description text gets the body color, plus the secondary color for links.
 * There are no variables or observed fields, so the only dirty bit is 0x1, set by invalidateAll in
 * the constructor. executeBindings applies everything when that bit is set and nothing otherwise.
 * The title and guideline are found by id and never styled here.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcDetailRowBindingImpl extends LcDetailRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The guideline and title have ids but no bound expressions, so mapBindings finds them by
        // id in slots 3 and 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.guideline, 3);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_title, 4);
    }

    public LcDetailRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 5 entries: slots 0 to 2 come from indexed views, and slots
        // 3 and 4 come from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LcDetailRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Only the three indexed views carry mapping tags to clear. The id-found guideline and
        // title need no clearing.
        this.divider.setTag(null);
        this.llDetailRow.setTag(null);
        this.tvDescription.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x1, the single bit executeBindings tests.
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
        // No observed fields, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps any bit raised during this pass for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable dividerAndroidBackgroundColorColorDrawable = null;
        int colorDivider = 0;
        int colorBodyBlack = 0;
        int colorSecondary = 0;

        // Example: after construction the flags are 0x1, so all three colors are read once and the
        // divider color becomes a drawable. With the flags at 0, both blocks are skipped and the
        // views keep their current styling.
        if ((dirtyFlags & 0x1L) != 0) {


            colorDivider = CustomManager.getColorDivider();
            colorBodyBlack = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack();
            colorSecondary = CustomManager.getColorSecondary();

            dividerAndroidBackgroundColorColorDrawable = androidx.databinding.adapters.Converters.convertColorToDrawable(colorDivider);
        }
        if ((dirtyFlags & 0x1L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.divider, dividerAndroidBackgroundColorColorDrawable);
            this.tvDescription.setTextColor(colorBodyBlack);
            // Only link spans inside the description use this color; the rest of its text keeps
            // the body color.
            this.tvDescription.setLinkTextColor(colorSecondary);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables; every id is reported as handled and nothing is stored.
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
