/*
 * Binds the manual merge-or-link contact screen. Mapping the inflated tree fills a 5-slot array:
 * the root linear layout, tab layout, included toolbar binding and view pager go to the base
 * class, and the included info bar binding is kept here. mDirtyFlags records what needs redrawing.
 * invalidateAll sets bit 0x2 and a whole-object toolbar change sets bit 0x1. Callers only request
 * a rebind, and executeBindings later reads the bits, colours the tab layout and then binds both
 * included layouts.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcFragmentManualMergeOrLinkContactBindingImpl extends LcFragmentManualMergeOrLinkContactBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots: 0 is the root, 1 the tab layout, 2 the toolbar include, 3 the info bar include
        // and 4 the view pager. Both includes hang off slot 0, the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar", "info_bar"},
            new int[] {2, 3},
            new int[] {R.layout.toolbar, R.layout.info_bar});
        sViewsWithIds = new SparseIntArray();
        // The view pager is found by its id, not by a binding tag, and goes into slot 4.
        sViewsWithIds.put(R.id.viewPager, 4);
    }
    // views
    @NonNull
    private final InfoBarBinding mboundView0;

    public LcFragmentManualMergeOrLinkContactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 5-slot array from the include and id tables above,
        // and the private constructor unpacks it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LcFragmentManualMergeOrLinkContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. Only the toolbar is observed, as local
        // field 0, which matches the single case in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        this.contactMain.setTag(null);
        this.mboundView0 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding) bindings[3];
        // Marks the info bar binding as contained in this one, so its rebinds are routed through
        // this binding.
        setContainedBinding(this.mboundView0);
        this.tabLayout.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only 0x2, the single bit executeBindings tests.
                // The toolbar is reset directly on the next line instead.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding's own bits are set or either included binding has
        // work left.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No layout variables exist, so every id is ignored and the call still returns true.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Gives the included bindings the same owner as this one, so any LiveData they observe
        // follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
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
        // Only a whole-object change (BR._all) marks bit 0x1. Changes to a single toolbar property
        // return false.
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
        long dirtyFlags = 0;
        // Takes a snapshot of the bits and clears them under the lock, so a change that arrives
        // mid-pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x2 comes only from invalidateAll or the all-ones start value, so the tab colours
        // are applied on the first bind and on full invalidations only.
        if ((dirtyFlags & 0x2L) != 0) {
                BindingAdaptersKt.setTabBackgroundColor(this.tabLayout, CustomManager.getColorBackgroundLight());
                BindingAdaptersKt.setTabIndicatorColor(this.tabLayout, CustomManager.getColorAccentuateDark());
                BindingAdaptersKt.setTabTextColors(this.tabLayout, CustomManager.getColorBlack(0.2), CustomManager.getColorBlack());
        }
        // The included bindings run after this binding's own views are set.
        executeBindingsOn(toolbar);
        executeBindingsOn(mboundView0);
    }
    /**
     * All bits start set. The constructor's invalidateAll then narrows this to 0x2 before any
     * binding pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
