/*
 * Binds the directory tab layout. The root LinearLayout includes an info bar, a search bar and a
 * powered-by footer, and a FrameLayout inside it includes an empty-view layout. It also holds a
 * SwipeRefreshLayout and a RecyclerView whose scroll bar is colored on the full-invalidate bit.
 * The constructor maps eight slots, registers the four included bindings as children and marks
 * everything dirty. The search bar, empty view and footer are observed as local fields 0 to 2: a
 * whole-object change from any of them sets its bit and requests a rebind. executeBindings clears
 * all bits, applies the scroll bar color only for bit 0x8, and then runs each child's bindings in
 * a fixed order.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;

public class FragmentDirectoryTabBindingImpl extends FragmentDirectoryTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: the root (slot 0) includes info_bar at slot 3, lc_search_bar at slot 4 and
        // lc_fragment_powerby at slot 6, and the FrameLayout at slot 1 includes lc_empty_view at
        // slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"info_bar", "lc_search_bar", "lc_fragment_powerby"},
            new int[] {3, 4, 6},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.info_bar,
                com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_search_bar,
                com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_fragment_powerby});
        sIncludes.setIncludes(1, 
            new String[] {"lc_empty_view"},
            new int[] {5},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_empty_view});
        sViewsWithIds = new android.util.SparseIntArray();
        // The swipe-refresh container is found by resource id and stored at slot 7; the
        // RecyclerView is at slot 2.
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.swipe_refresh, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    // included layouts
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding mboundView0;
    // runtime fields
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentDirectoryTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentDirectoryTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 matches the three field ids handled in onFieldChange.
        super(bindingComponent, root, 3
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcEmptyViewBinding) bindings[5]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentPowerbyBinding) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSearchBarBinding) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
            );
        setContainedBinding(this.emptyView);
        setContainedBinding(this.lcPowerbyLayout);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Despite its name, mboundView0 holds the info bar binding from slot 3, while mboundView01
        // is the root layout from slot 0.
        this.mboundView0 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding) bindings[3];
        // The info bar is contained but has no local field id, so changes inside it set no dirty
        // bit here.
        setContainedBinding(this.mboundView0);
        this.rvTag.setTag(null);
        setContainedBinding(this.searchBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set; bits 0x1 to 0x4 are raised solely by the child change
                // callbacks.
                mDirtyFlags = 0x8L;
        }
        mboundView0.invalidateAll();
        searchBar.invalidateAll();
        emptyView.invalidateAll();
        lcPowerbyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The search returns on the first dirty source, checking this binding's own bits first
            // and then the four children in the same order executeBindings uses.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (searchBar.hasPendingBindings()) {
            return true;
        }
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        if (lcPowerbyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        searchBar.setLifecycleOwner(lifecycleOwner);
        emptyView.setLifecycleOwner(lifecycleOwner);
        // Each included binding receives the same owner so that their observers follow one
        // lifecycle.
        lcPowerbyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id and stores nothing, since executeBindings reads no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id maps to one observed child; any other id is ignored and returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchBar((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSearchBarBinding) object, fieldId);
            case 1 :
                return onChangeEmptyView((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcEmptyViewBinding) object, fieldId);
            case 2 :
                return onChangeLcPowerbyLayout((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentPowerbyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchBar(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSearchBarBinding SearchBar, int fieldId) {
        // Only a whole-object change (BR._all) counts; for example, if the search bar reports
        // _all, bit 0x1 is set and true is returned, while any narrower field id returns false and
        // sets nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyView(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcEmptyViewBinding EmptyView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLcPowerbyLayout(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentPowerbyBinding LcPowerbyLayout, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            // The bits are cleared under the lock so that a change arriving during this pass is
            // kept for the next pass.
            mDirtyFlags = 0;
        }
        // Child-change bits 0x1 to 0x4 are cleared but drive nothing here: after a search-bar
        // change, dirtyFlags is 0x1, so the scroll bar color is skipped, but the children's
        // bindings below still run.
        if ((dirtyFlags & 0x8L) != 0) {

                com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindScrollBarColor(this.rvTag, true);
        }
        // The children always run after the parent's own bindings, each applying only its own
        // pending changes.
        executeBindingsOn(mboundView0);
        executeBindingsOn(searchBar);
        executeBindingsOn(emptyView);
        executeBindingsOn(lcPowerbyLayout);
    }
    /* flag mapping
        flag 0 (0x1L): searchBar
        flag 1 (0x2L): emptyView
        flag 2 (0x4L): lcPowerbyLayout
        flag 3 (0x8L): null
    flag mapping end*/
}
