/*
 * Fills the integrity-label row binding and colors it from CustomManager. The constructor maps six
 * views: tagged views go in slots 0 to 3, and the id-only label and dropdown go in slots 4 and 5.
 * It then clears tags and marks the single dirty bit. executeBindings colors the hint and title
 * text and paints the divider. No variables are observed, so these colors are refreshed only when
 * invalidateAll runs.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcExternalContactIntegrityLabelListItemBindingImpl extends LcExternalContactIntegrityLabelListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // view_label and iv_dropdown have no expressions, so they are found by id into slots 4 and
        // 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_label, 4);
        sViewsWithIds.put(R.id.iv_dropdown, 5);
    }

    public LcExternalContactIntegrityLabelListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 row, 1 title, 2 hint, 3 divider, 4 label, 5 dropdown, as cast in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LcExternalContactIntegrityLabelListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[3]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectIntegrityLabel) bindings[4]
            );
        // Clears the tags of only the four tagged views; the label and dropdown keep theirs.
        this.clLabel.setTag(null);
        this.tvHint.setTag(null);
        this.tvTitle.setTag(null);
        this.vDivider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit executeBindings checks.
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
        // Ignores every variable id, since the layout has no variable expressions.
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
        // Snapshot and reset under the lock so an invalidation after this point triggers another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorDivider = 0;

        // The divider color is read in the compute block and applied in the second block on the
        // same bit.
        if ((dirtyFlags & 0x1L) != 0) {


            // read CustomManager.getColorDivider()
            colorDivider = CustomManager.getColorDivider();
        }
        if ((dirtyFlags & 0x1L) != 0) {

            this.tvHint.setTextColor(CustomManager.getColorSubBlack());
            this.tvTitle.setTextColor(CustomManager.getColorBody());
            // Converters.convertColorToDrawable wraps the int color in a ColorDrawable so it can
            // serve as the divider's background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.vDivider, androidx.databinding.adapters.Converters.convertColorToDrawable(colorDivider));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
