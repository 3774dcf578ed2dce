/*
 * Wraps the upgrade header layout, whose only bound content is the included upgrade bar; it keeps
 * no variables of its own. mapBindings stores the root at index 0 and the included layout's
 * binding at index 1, as sIncludes describes. invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings each forward to the nested binding, so it refreshes with this one.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;

public class LayoutCallTopViewUpgradeBindingImpl extends LayoutCallTopViewUpgradeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the two-slot bindings array; the include sits inside the view at index 0, the
        // root, and its binding is stored at index 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"upgrade_bar_call"},
            new int[] {1},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.upgrade_bar_call});
        sViewsWithIds = null;
    }

    public LayoutCallTopViewUpgradeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutCallTopViewUpgradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, id 0, for upgradeBar, matching case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.UpgradeBarCallBinding) bindings[1]
            );
        this.llCallTopViewUpgrade.setTag(null);
        // Links the child so its changes reach this binding through onFieldChange.
        setContainedBinding(this.upgradeBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 belongs to no variable and only marks a full refresh.
                mDirtyFlags = 0x2L;
        }
        // The nested bar is invalidated too, otherwise it would keep its stale bound values.
        upgradeBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if either this binding or the nested bar has unset bits.
        if (upgradeBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing, since no variables are kept here.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested bar needs the same owner, or its LiveData would not be observed.
        upgradeBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUpgradeBar((com.m800.liveconnect.mobile.sdk.uikit.databinding.UpgradeBarCallBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUpgradeBar(com.m800.liveconnect.mobile.sdk.uikit.databinding.UpgradeBarCallBinding object, int fieldId) {
        // A change in the bar sets 0x1 and returns true so a rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The bits are cleared without being read, because this layout writes nothing to its
            // own views; executeBindingsOn then runs the bar's pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(upgradeBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): upgradeBar
        flag 1 (0x2L): null
    flag mapping end*/
}
