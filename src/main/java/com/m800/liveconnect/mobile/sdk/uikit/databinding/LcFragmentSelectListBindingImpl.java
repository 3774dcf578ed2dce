/*
 * Binds the select-list layout and applies scroll bar and text colours from CustomManager. The
 * constructor maps nine slots using the static tables, passes typed views to the parent and links
 * two child bindings, the toolbar and the search bar. It ends with invalidateAll. Pending work is
 * kept as bits in mDirtyFlags. invalidateAll sets 0x4, a toolbar change sets 0x1 and a search bar
 * change sets 0x2. executeBindings styles only when 0x4 was set, then runs both children's
 * bindings in turn.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;

public class LcFragmentSelectListBindingImpl extends LcFragmentSelectListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine matches the slot count given to mapBindings; the root in slot 0 includes the
        // toolbar at slot 4 and the search bar at slot 5, in that order.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar", "lc_search_bar"},
            new int[] {4, 5},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.toolbar,
                com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_search_bar});
        // Slots 6 to 8 are filled by id lookup for views with no expressions: the selected
        // section, its label and the selected list.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.selected_section, 6);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_selected, 7);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.rv_selected_list, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LcFragmentSelectListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LcFragmentSelectListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 2 gives the toolbar local field id 0 and the search bar id 1, the two cases
        // handled in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSearchBarBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only views that carry expressions or are the root had placeholder tags; the id-only
        // views in slots 6 to 8 are left untouched.
        this.rvDataList.setTag(null);
        // Both included bindings get this binding as their container, so their rebind requests are
        // scheduled through it.
        setContainedBinding(this.searchBar);
        setContainedBinding(this.toolbar);
        this.tvNoResult.setTag(null);
        this.tvRemainSize.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 drops any child bits that were pending, since 0x4 already runs the
                // full styling pass and both children rebind anyway.
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated too, so a full rebind also refreshes the toolbar and search
        // bar views.
        toolbar.invalidateAll();
        searchBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding's flags are nonzero or if either child still has
        // work, checking the toolbar first.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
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
        // Passes the owner to both children after the parent records it, so their observed data
        // follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        searchBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps field id 0 to the toolbar and 1 to the search bar; an unknown id returns false and
        // triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) object, fieldId);
            case 1 :
                return onChangeSearchBar((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSearchBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchBar(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSearchBarBinding SearchBar, int fieldId) {
        // Reacts only to a whole-object change of the search bar by marking bit 0x2; a single
        // property id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * The layout declares no variables, so every id is accepted without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags together so a change made during the pass lands in the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: flags 0x3 from two child changes skip this block, while 0x4 from invalidateAll
        // applies all three styles.
        if ((dirtyFlags & 0x4L) != 0) {

            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindScrollBarColor(this.rvDataList, true);
            this.tvNoResult.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLightGrey());
            this.tvRemainSize.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBody());
        }
        // The children always run after the parent's styling, toolbar before search bar.
        executeBindingsOn(toolbar);
        executeBindingsOn(searchBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): searchBar
        flag 2 (0x4L): null
    flag mapping end*/
}
