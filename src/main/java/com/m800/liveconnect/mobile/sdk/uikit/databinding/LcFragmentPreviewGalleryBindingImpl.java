/*
 * Binds the preview gallery: a LinearLayout root holding a TabLayout, an included toolbar binding
 * and a ViewPager found by ID. It observes no fields and declares no variables, so its only own
 * work is styling the tabs. On a full invalidation, executeBindings sets the tab background and
 * text colours from CustomManager. On every pass it forwards to the toolbar child.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcFragmentPreviewGalleryBindingImpl extends LcFragmentPreviewGalleryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 root LinearLayout, 1 TabLayout, 2 toolbar include, 3 ViewPager.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {2},
            new int[] {R.layout.toolbar});
        // The ViewPager is the one view located by its ID and lands in slot 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewPager, 3);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @Nullable
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding toolbarBinding;

    public LcFragmentPreviewGalleryBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LcFragmentPreviewGalleryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange below never reports a change.
        super(bindingComponent, root, 0
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        this.toolbarBinding = (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[2];
        setContainedBinding(this.toolbarBinding);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout-tag markers mapBindings used to locate these views.
        this.rootLayout.setTag(null);
        this.tabLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag and means "restyle the tabs"; setting it replaces any
                // earlier state.
                mDirtyFlags = 0x1L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so any invalidation that arrives mid-pass
        // sets fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll or the all-ones starting value sets bit 0, so tabs are restyled on
        // the first pass and after each full invalidation; passes caused only by the toolbar skip
        // this.
        if ((dirtyFlags & 0x1L) != 0) {
            com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt.setTabBackgroundColor(this.tabLayout, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight());
            com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt.setTabTextColors(this.tabLayout, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBlack(0.2), com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBlack());
        }
        // The toolbar's own bindings run after the tabs are styled, on every pass.
        executeBindingsOn(toolbarBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables declared, any id is ignored yet reported as handled.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
