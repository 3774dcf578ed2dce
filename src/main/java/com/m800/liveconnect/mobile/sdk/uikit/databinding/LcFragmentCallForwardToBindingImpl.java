/*
 * Concrete binding for the call-forward layout; it owns the included toolbar binding as a child.
 * It maps five slots and registers the toolbar as its one observed local field. It forwards
 * invalidation, pending checks, the lifecycle owner and binding execution to the toolbar, so the
 * pair behaves as one binding. Its own work is a single color applied to the confirm button on a
 * full invalidation.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcFragmentCallForwardToBindingImpl extends LcFragmentCallForwardToBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, contains one include named toolbar, inflated from R.layout.toolbar,
        // whose binding lands in slot 2. The array size 5 matches the mapBindings count.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {2},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // The dropdown and number field have no expressions, so they are found by id at slots 3
        // and 4.
        sViewsWithIds.put(R.id.dropdown_country, 3);
        sViewsWithIds.put(R.id.et_number, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LcFragmentCallForwardToBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LcFragmentCallForwardToBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field id 0 for the toolbar binding, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[1]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Dropdown) bindings[3]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800EditText) bindings[4]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[2]
            );
        this.btnConfirm.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the toolbar as a contained child, so changes it reports come back through
        // onFieldChange with local id 0.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child too, so one call restyles both this layout and the toolbar.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, because executeBindings also runs
        // the child's bindings.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the toolbar the same lifecycle owner, so anything it observes follows the same
        // lifecycle as this binding.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding Toolbar, int fieldId) {
        // Only a whole-object change of the toolbar (BR._all) marks bit 0x1 and returns true;
        // other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The button color is applied only when bit 0x2 is set; a pass caused by bit 0x1 from the
        // toolbar updates nothing in this layout.
        if ((dirtyFlags & 0x2L) != 0) {

            com.m800.liveconnect.mobile.sdk.uikit.widget.M800ButtonKt.setButtonColor(this.btnConfirm, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
        }
        // Runs on every pass, after this layout's own updates, so the toolbar applies its own
        // pending bindings.
        executeBindingsOn(toolbar);
    }
    /**
     * The constructor's invalidateAll overwrites this with 0x2, and every access in the methods
     * above holds synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
