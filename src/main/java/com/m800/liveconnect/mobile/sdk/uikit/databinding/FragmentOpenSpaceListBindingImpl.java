/*
 * Binds fragment_open_space_list together with three included layouts: toolbar, info_bar and
 * lc_search_bar. The constructor maps six slots, registers each include's binding as contained in
 * this one and schedules a first rebind. mDirtyFlags uses bit 0x1 for toolbar changes, 0x2 for
 * search-bar changes and 0x4 for this layout's own views. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also reach each child binding. executeBindings styles the list and the no-data
 * text when 0x4 is set, then runs the children's pending bindings in include order.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;

public class FragmentOpenSpaceListBindingImpl extends FragmentOpenSpaceListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for all six slots; setIncludes with index 0 means the three layouts are included
        // directly under the root in slot 0, and they fill slots 3, 4 and 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0
            , new String[] {"toolbar", "info_bar", "lc_search_bar"}
            , new int[] {3, 4, 5}
            , new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.toolbar,
                com.m800.liveconnect.mobile.sdk.uikit.R.layout.info_bar,
                com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_search_bar});
        // No views are located by id alone; every slot is found by tag or by include.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The info bar's binding has no public field in the parent class, so it is kept here to be
     * invalidated, queried and executed with the other children.
     */
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding mboundView01;

    public FragmentOpenSpaceListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentOpenSpaceListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves field 0 for the toolbar and field 1 for the search bar,
        // matching the cases in onFieldChange; the info bar takes no local field.
        super(bindingComponent, root, 2
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSearchBarBinding) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Each included binding is marked as contained by this one, including the private info bar
        // binding set up just after.
        setContainedBinding(this.lySearchBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding) bindings[4];
        setContainedBinding(this.mboundView01);
        this.rvRoomList.setTag(null);
        setContainedBinding(this.toolbar);
        this.tvNoDataLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only this layout's own bit 0x4 is set; each child is invalidated through its own
                // binding instead of through bits 0x1 and 0x2.
                mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        mboundView01.invalidateAll();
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
        // Work pending in any child counts as pending for this binding too.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (lySearchBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each child receives the same owner, so LiveData in the included layouts follows the
        // fragment's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        lySearchBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // The local field ids follow the constructor's order: 0 is the toolbar and 1 the
            // search bar.
            case 0 :
                return onChangeToolbar((com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) object, fieldId);
            case 1 :
                return onChangeLySearchBar((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSearchBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding Toolbar, int fieldId) {
        // Only a change reported as BR._all marks the toolbar bit and returns true; any other
        // field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLySearchBar(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSearchBarBinding LySearchBar, int fieldId) {
        // Only BR._all marks bit 0x2; other ids are ignored.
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
        // The bits are read and zeroed under the lock, so any invalidate arriving during binding
        // waits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x4 drives these views; bits 0x1 and 0x2 are cleared above, but no view here
        // depends on them.
        if ((dirtyFlags & 0x4L) != 0) {
                com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindScrollBarColor(this.rvRoomList, true);
                this.tvNoDataLayout.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLightGrey());
        }
        // Children run after this layout's views, in the order toolbar, info bar, search bar.
        executeBindingsOn(toolbar);
        executeBindingsOn(mboundView01);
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
