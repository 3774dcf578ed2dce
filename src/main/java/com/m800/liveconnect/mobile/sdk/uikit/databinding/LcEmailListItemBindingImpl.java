/*
 * Fills the email list row binding and colors it from CustomManager. The constructor maps six
 * views into an array and hands them to the base class by slot: tagged views take slots 0 to 3,
 * and the two id-only views take slots 4 and 5. It then clears tags and marks everything dirty.
 * executeBindings builds a ripple background for the row and sets the text color of three of the
 * four text views. With no variables or observable fields, a rebind happens only after
 * invalidateAll.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcEmailListItemBindingImpl extends LcEmailListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // tv_email_name and iv_email_preview have ids but no expressions, so they are located by
        // id into slots 4 and 5 instead of by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_email_name, 4);
        sViewsWithIds.put(R.id.iv_email_preview, 5);
    }

    public LcEmailListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 row, 1 time, 2 subtitle, 3 description (all tagged), 4 name and 5 preview
        // (by id).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LcEmailListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Only the four tagged views get their tags cleared; the id-only name and preview views
        // keep theirs.
        this.searchItem.setTag(null);
        this.tvEmailDescription.setTag(null);
        this.tvEmailSubTitle.setTag(null);
        this.tvEmailTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag this class tests, replacing the all-ones initial value.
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
        // Takes any id without storing it, because nothing in this layout reads a variable.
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
        // Takes and resets the flags under the lock so a later invalidateAll schedules another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int selectableItemBgConstant = 0;
        int pdIconColorIconConstant04 = 0;
        android.graphics.drawable.RippleDrawable pdIconColorIconConstant04RippleWithMaskCallSelectableItemBgConstantCustomManager = null;
        // The drawable id is a constant, so it is assigned outside the dirty check.
        selectableItemBgConstant = R.drawable.selectable_item_bg;

        // The icon color from getColorIcon(0.4) and the selectable_item_bg id feed
        // getColorRippleWithMask, and the RippleDrawable it returns becomes the row background.
        if ((dirtyFlags & 0x1L) != 0) {



                // read CustomManager.getColorIcon(0.4)
                pdIconColorIconConstant04 = CustomManager.getColorIcon(0.4);

                // read CustomManager.getColorRippleWithMask(pdIconColorIconConstant04, selectable_item_bg)
                pdIconColorIconConstant04RippleWithMaskCallSelectableItemBgConstantCustomManager = CustomManager.getColorRippleWithMask(pdIconColorIconConstant04, selectableItemBgConstant);
        }
        if ((dirtyFlags & 0x1L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.searchItem, pdIconColorIconConstant04RippleWithMaskCallSelectableItemBgConstantCustomManager);
            // tvEmailName gets no color here, so it keeps whatever its layout defines.
            this.tvEmailDescription.setTextColor(CustomManager.getColorBodyBlack());
            this.tvEmailSubTitle.setTextColor(CustomManager.getColorBodyBlack());
            this.tvEmailTime.setTextColor(CustomManager.getColorBodyBlack());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
