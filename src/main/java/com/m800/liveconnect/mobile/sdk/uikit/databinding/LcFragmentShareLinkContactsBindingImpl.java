/*
 * Concrete binding for the contacts-sharing layout: it maps the view tree into five slots, colours
 * the no-result label from CustomManager, and drives the toolbar and search bar bindings as
 * children. invalidateAll marks bit 0x4 and invalidates both children. executeBindings takes and
 * clears mDirtyFlags under the lock and sets the label colour only when bit 0x4 is present. It
 * then runs the toolbar's pending bindings, followed by the search bar's. Child changes reach this
 * binding through onFieldChange, with local field 0 for the toolbar and 1 for the search bar.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;

public class LcFragmentShareLinkContactsBindingImpl extends LcFragmentShareLinkContactsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots: 0 is the root LinearLayout, 1 the no-result label, 2 the toolbar include, 3 the
        // search bar include, and 4 the contact list found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Both includes are direct children of the root view in slot 0.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar", "lc_search_bar"},
            new int[] {2, 3},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.toolbar,
                com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_search_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // The list has no binding tag, so it is located through its id.
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.rv_search_contact_list, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LcFragmentShareLinkContactsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LcFragmentShareLinkContactsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: id 0 for the toolbar and id 1 for the search bar, matching the cases
        // in onFieldChange.
        super(bindingComponent, root, 2
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSearchBarBinding) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Links each child binding so that its rebind requests go through this one.
        setContainedBinding(this.lySearchBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.toolbar);
        // Clears the lookup tag left on the label after mapping.
        this.tvNoResult.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the label bit. The two child bits stay clear because the children are
                // invalidated directly below.
                mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        lySearchBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding is pending if its own bits are set or if either child still has work.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (lySearchBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        // Both children follow the same lifecycle owner as this binding.
        lySearchBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot assigned when the child was registered. An unknown id returns
        // false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) object, fieldId);
            case 1 :
                return onChangeLySearchBar((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSearchBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding Toolbar, int fieldId) {
        // Only a BR._all notice sets bit 0x1. Returning true makes the base class schedule a
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLySearchBar(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSearchBarBinding LySearchBar, int fieldId) {
        // Follows the same rule as the toolbar, using bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step keeps any bit set during the pass for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Example: a search-bar-only change leaves dirtyFlags at 0x2. Since 0x2 & 0x4 is 0, the
        // label colour is not reapplied and only the child passes run.
        if ((dirtyFlags & 0x4L) != 0) {
            this.tvNoResult.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLightGrey());
        }
        // The children run on every pass, after this binding's own views, with the toolbar first.
        executeBindingsOn(toolbar);
        executeBindingsOn(lySearchBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): lySearchBar
        flag 2 (0x4L): null
    flag mapping end*/
}
