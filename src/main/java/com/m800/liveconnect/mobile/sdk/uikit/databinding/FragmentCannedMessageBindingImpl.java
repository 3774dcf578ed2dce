/*
 * Binds the canned-message fragment layout: a LinearLayout root holding a RecyclerView, a no-data
 * TextView and two nested bindings, one for a toolbar and one for a search bar. The constructor
 * maps the inflated views into slots, registers the two nested bindings as children and calls
 * invalidateAll, which queues the first bind. When either child reports a change, onFieldChange
 * sets a bit in mDirtyFlags. executeBindings then reads and clears those bits, styles the list and
 * the no-data text when a full refresh is pending, and runs both child bindings. Every read and
 * write of mDirtyFlags happens inside synchronized(this).
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt;

public class FragmentCannedMessageBindingImpl extends FragmentCannedMessageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are five slots: 0 is the root, 1 the no-data text, 2 the list, 3 the toolbar
        // include and 4 the search bar include. These indices must match the casts in the private
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Both includes sit under slot 0, the root, and the layout tags "toolbar" and
        // "lc_search_bar" send them to slots 3 and 4.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar", "lc_search_bar"},
            new int[] {3, 4},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.toolbar, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_search_bar});
        // Null because no view is found by id alone; all five slots are filled from tags and
        // includes.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks the inflated tree into a five-element array, and the private constructor
     * then unpacks that array by slot index.
     */
    public FragmentCannedMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentCannedMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 2 is the number of observed local fields: field 0 is searchBar and field 1
        // is toolbar, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSearchBarBinding) bindings[4]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags were needed only to find the views during mapping, so clearing them leaves each
        // view's tag free for other use.
        this.mboundView0.setTag(null);
        this.rvCannedMessageList.setTag(null);
        // Registering the includes as contained bindings links them to this parent, which allows
        // their changes to reach onFieldChange.
        setContainedBinding(this.searchBar);
        setContainedBinding(this.toolbar);
        this.tvNoData.setTag(null);
        setRootTag(root);
        // Queues the first bind. Without this call, the colors set in executeBindings would not be
        // applied until something else invalidated the binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any pending child bits are dropped and only
                // the full-refresh bit 0x4 remains; the children are invalidated directly below
                // instead.
                mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        searchBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked only after the lock is released, so a change in either nested
        // binding still counts as pending work.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (searchBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both includes get the same owner as the parent, so all three bindings share one
        // lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
        searchBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-binding changes (BR._all) from a child count. Any other fieldId, or an
        // unknown localFieldId, returns false and leaves the flags unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchBar((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSearchBarBinding) object, fieldId);
            case 1 :
                return onChangeToolbar((com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchBar(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSearchBarBinding SearchBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change that arrives during
            // this pass sets fresh bits, which the next pass will handle.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll, dirtyFlags is 0x4, so the colors are set. If only the
        // toolbar changed, dirtyFlags is 0x2; since 0x2 & 0x4 is 0, the colors are skipped, but
        // the child bindings below still run.
        if ((dirtyFlags & 0x4L) != 0) {
                CustomManagerKt.bindScrollBarColor(this.rvCannedMessageList, true);
                this.tvNoData.setTextColor(CustomManager.getColorLightGrey());
        }
        // The children are bound on every pass, after this binding's own views, whatever bits were
        // set.
        executeBindingsOn(toolbar);
        executeBindingsOn(searchBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchBar
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): null
    flag mapping end*/
}
