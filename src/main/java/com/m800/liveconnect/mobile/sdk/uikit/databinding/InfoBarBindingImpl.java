/*
 * Binds the info bar layout. It finds the root LinearLayout, a ConnectivityBar, a nested upgrade
 * bar binding and a full-screen reminder bar, and passes one nullable Boolean, needRefresh, down
 * to the ConnectivityBar. Setters record changes as bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object's lock and pushes the value.
 * Invalidate, pending-check, lifecycle-owner and bind passes are all forwarded to the nested
 * upgrade bar binding, so the two stay in step.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;

public class InfoBarBindingImpl extends InfoBarBinding  {

    /**
     * Describes the one included layout: upgrade_bar sits inside slot 0 (the root) and is stored
     * in slot 2 of a four-slot bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views found by resource id rather than by binding tag; fullscreen_bar lands in slot 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"upgrade_bar"},
            new int[] {2},
            new int[] {R.layout.upgrade_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fullscreen_bar, 3);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.UpgradeBarBinding upgradeBar;
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.ui.view.ConnectivityBar connectivityBar;

    public InfoBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private InfoBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.FullScreenIntentPermissionReminderBar) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that the binding lookup used to find this view; the view is now held in a
        // field, so the tag is no longer needed.
        this.rootLayout.setTag(null);
        this.upgradeBar = (com.m800.liveconnect.mobile.sdk.uikit.databinding.UpgradeBarBinding) bindings[2];
        // Registers the nested binding as a child of this one.
        setContainedBinding(this.upgradeBar);
        this.connectivityBar = (com.m800.liveconnect.mobile.sdk.uikit.ui.view.ConnectivityBar) bindings[1];
        this.connectivityBar.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting mask with bit 0x2, so the first executeBindings pass
        // pushes needRefresh even though no setter has run yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means everything is stale; it overwrites the mask rather than ORing into
                // it.
                mDirtyFlags = 0x2L;
        }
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
        if (upgradeBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only needRefresh is accepted; any other id returns false and leaves the state unchanged.
        // A value that is not a Boolean fails the cast with ClassCastException.
        if (BR.needRefresh == variableId) {
            setNeedRefresh((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNeedRefresh(@Nullable java.lang.Boolean NeedRefresh) {
        this.mNeedRefresh = NeedRefresh;
        synchronized(this) {
            // Bit 0x1 marks needRefresh as dirty; the OR keeps any full invalidate that is still
            // pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.needRefresh);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        upgradeBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count passed to super is 0), so field
        // changes never dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags atomically, so a setter that runs during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean needRefresh = mNeedRefresh;
        // Mask 0x3 covers both bits. For example, after setNeedRefresh alone dirtyFlags is 0x1,
        // and 0x1 & 0x3 is nonzero, so the value is passed on even when it is null.
        if ((dirtyFlags & 0x3L) != 0) {

                this.connectivityBar.setNeedRefresh(needRefresh);
        }
        // Runs the nested binding's pending work in the same pass, after this binding's own views.
        executeBindingsOn(upgradeBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): needRefresh
        flag 1 (0x2L): null
    flag mapping end*/
}
