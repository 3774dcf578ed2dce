/*
 * Binds the directory fragment's layout: a root LinearLayout that holds an included toolbar
 * layout, a TabLayout and a ViewPager2, and colors the tab strip from CustomManager. The
 * constructor maps the view tree into four slots, passes the tab layout and pager to the
 * superclass, registers the toolbar binding as a child and marks everything dirty. executeBindings
 * later takes and clears the dirty bits under the object lock, recolors the tabs when bit 0x1 is
 * set, and then runs the toolbar's pending bindings. invalidateAll, hasPendingBindings and
 * executeBindings share the mDirtyFlags word and touch it only inside synchronized(this).
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentDirectoryBindingImpl extends FragmentDirectoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four binding slots in all: slot 0 is the root, and the toolbar layout included there is
        // stored at slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {2},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.toolbar});
        // The pager is found by its resource id and stored at slot 3, leaving slot 1 for the tab
        // layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.view_pager, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // included layouts
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding mboundView01;
    // runtime fields
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentDirectoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * A local field count of 0 means no child binding is observed, which matches onFieldChange
     * always returning false.
     */
    private FragmentDirectoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        this.mboundView01 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[2];
        // Registering the toolbar as a contained binding links it to this binding so it can take
        // part in this binding's update passes.
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags frees the view tags for other uses once the views have been mapped.
        this.mboundView0.setTag(null);
        this.tabLayout.setTag(null);
        setRootTag(root);
        // Sets the first dirty bit so the initial binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with 0x1, the only bit executeBindings
                // tests.
                mDirtyFlags = 0x1L;
        }
        // The toolbar is invalidated as well, so its own bindings rerun in the same pass.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id and stores nothing, since executeBindings reads no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }




    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then clearing under the lock means that any invalidation arriving during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

                com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt.setTabBackgroundColor(this.tabLayout, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight());
                com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt.setTabIndicatorColor(this.tabLayout, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorAccentuateDark());
                // The first color argument uses getColorBlack(0.2) and the second uses plain
                // getColorBlack().
                com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt.setTabTextColors(this.tabLayout, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBlack(0.2), com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBlack());
        }
        // The toolbar's bindings run after this binding's own, whatever the dirty bits were.
        executeBindingsOn(mboundView01);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
