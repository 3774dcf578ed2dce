/*
 * Binds the contact sync edit layout to text colours from CustomManager. The constructor fills six
 * slots, passes five views to the superclass fields and keeps the text view in slot 2 in a private
 * field. It then marks the binding dirty. When bit 0x1 is set, executeBindings snapshots and
 * clears mDirtyFlags under the object lock and recolours three text views. It takes no variables
 * and watches no fields, so only invalidateAll triggers another pass.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcSfContactSyncEditLayoutBindingImpl extends LcSfContactSyncEditLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 and 5 have ids but no binding expressions, so mapBindings places them by id; the
     * switch and the manual sync row are therefore never recoloured here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.sf_manual_sync_layout, 4);
        sViewsWithIds.put(R.id.switch_widget, 5);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView2;

    public LcSfContactSyncEditLayoutBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the bindings array length: slots 0 to 3 are tagged views and 4 to 5 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LcSfContactSyncEditLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 becomes groupLayout, the root, and slot 1 becomes tvTitle; the order must match
        // the superclass constructor's parameters exactly.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.groupLayout.setTag(null);
        // Slot 2 has bindings but no public field, so it is kept here to be recoloured.
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvSfAutoSync.setTag(null);
        this.tvTitle.setTag(null);
        // Lets the root view lead back to this binding.
        setRootTag(root);
        // Queues the first pass so the colours are applied soon after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single flag covers all three colour assignments.
                mDirtyFlags = 0x1L;
        }
        // Defers the work to executeBindings instead of touching views here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so nothing ever changes that needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so an invalidateAll that arrives mid-pass sets the
        // flag again instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // Both body text views use the body-black colour while tvTitle below uses plain black,
            // giving the title a distinct shade.
            this.mboundView2.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.tvSfAutoSync.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.tvTitle.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBlack());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
