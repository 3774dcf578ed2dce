/*
 * Binds the contact settings screen, which holds four included bindings: a toolbar under the root
 * and three detail rows inside llContainer. Construction maps seven slots, registers each included
 * binding as a contained child, then invalidates everything. A rebind applies this binding's one
 * setter, the scroll bar color on the NestedScrollView, and then runs the toolbar and the three
 * rows, so one executeBindings refreshes the whole screen. invalidateAll, hasPendingBindings and
 * setLifecycleOwner all fan out to the same four children. Bits 0x1, 0x2 and 0x4 record
 * whole-object changes reported for the rows.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;

public class LcContactSettingBindingImpl extends LcContactSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are seven slots in all. setIncludes(0, …) says the root at slot 0 hosts the
        // toolbar include at slot 3. setIncludes(2, …) says llContainer at slot 2 hosts
        // lc_detail_row at slot 4 and two lc_detail_action_row includes at slots 5 and 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {3},
            new int[] { com.m800.liveconnect.mobile.sdk.uikit.R.layout.toolbar});
        sIncludes.setIncludes(2, 
            new String[] {"lc_detail_row", "lc_detail_action_row", "lc_detail_action_row"},
            new int[] {4, 5, 6},
            new int[] { com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_row,
                com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_action_row,
                com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_action_row});
        // No view is located by id alone; every slot comes from a tag or an include.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding mboundView31;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView1;

    public LcContactSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LcContactSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 3 reserves observed-field ids 0, 1 and 2, which onFieldChange maps to owner,
        // changeLog and shareWith. The slot order puts shareWith at 5 and changeLog at 6, matching
        // the include order owner, shareWith, changeLog.
        super(bindingComponent, root, 3
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailActionRowBinding) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[4]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailActionRowBinding) bindings[5]
            );
        // Registers changeLog as a child of this binding. The other three includes are registered
        // the same way below.
        setContainedBinding(this.changeLog);
        this.llContainer.setTag(null);
        this.mboundView31 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[3];
        setContainedBinding(this.mboundView31);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.core.widget.NestedScrollView) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.owner);
        setContainedBinding(this.shareWith);
        setRootTag(root);
        // Runs last, after all four children are contained and assigned, because invalidateAll
        // calls into each child.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the bit for this binding's own setter. The assignment also clears the row
                // bits 0x1, 0x2 and 0x4, and each child is invalidated directly instead.
                mDirtyFlags = 0x8L;
        }
        mboundView31.invalidateAll();
        owner.invalidateAll();
        shareWith.invalidateAll();
        changeLog.invalidateAll();
        // The rebind is requested only after all four children have been invalidated.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first, then the toolbar, owner, shareWith and changeLog in that
        // order, returning at the first one with pending work.
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        if (owner.hasPendingBindings()) {
            return true;
        }
        if (shareWith.hasPendingBindings()) {
            return true;
        }
        if (changeLog.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared, any id returns true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded to all four children so each of them uses the same lifecycle owner as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView31.setLifecycleOwner(lifecycleOwner);
        owner.setLifecycleOwner(lifecycleOwner);
        shareWith.setLifecycleOwner(lifecycleOwner);
        changeLog.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the order 0 owner, 1 changeLog, 2 shareWith. Any other id falls
        // through and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeOwner((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 1 :
                return onChangeChangeLog((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailActionRowBinding) object, fieldId);
            case 2 :
                return onChangeShareWith((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailActionRowBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOwner(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding Owner, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true. Any other field id
        // leaves the flags alone and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChangeLog(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailActionRowBinding ChangeLog, int fieldId) {
        // Same rule as for owner, but it sets bit 0x2 for changeLog.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShareWith(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailActionRowBinding ShareWith, int fieldId) {
        // Same rule again, with bit 0x4 for shareWith.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so bits set afterwards wait for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only bit 0x8 drives a setter here. The row bits are cleared by the copy above without a
        // setter of their own.
        if ((dirtyFlags & 0x8L) != 0) {

            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindScrollBarColor(this.mboundView1, true);
        }
        // The children always run after this binding's own setter, in the order toolbar, owner,
        // shareWith, changeLog, whatever bits were set.
        executeBindingsOn(mboundView31);
        executeBindingsOn(owner);
        executeBindingsOn(shareWith);
        executeBindingsOn(changeLog);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): owner
        flag 1 (0x2L): changeLog
        flag 2 (0x4L): shareWith
        flag 3 (0x8L): null
    flag mapping end*/
}
