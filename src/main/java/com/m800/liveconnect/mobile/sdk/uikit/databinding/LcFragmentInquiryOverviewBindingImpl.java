/*
 * Binds the inquiry-overview layout. The static tables place the tab layout, the view pager, the
 * missed-inquiry frame and two included layouts (toolbar and info bar) in six slots, and the
 * constructor wires those slots into fields. executeBindings colors the tab strip from
 * CustomManager and then runs the two included bindings. One dirty bit, 0x1, guarded by
 * synchronizing on this, is set by invalidateAll and read and cleared by executeBindings. The
 * includes are kept as private fields and no local fields are counted, so onFieldChange never asks
 * for a rebind.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LcFragmentInquiryOverviewBindingImpl extends LcFragmentInquiryOverviewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root LinearLayout, 1 the tab layout, 2 the toolbar include, 3 the
        // info bar include, 4 the view pager and 5 the missed-inquiry frame. Both includes are
        // declared on slot 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar", "info_bar"},
            new int[] {2, 3},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.toolbar,
                com.m800.liveconnect.mobile.sdk.uikit.R.layout.info_bar});
        // Maps ids to slots for views without a binding tag; slots 4 and 5 must agree with the
        // casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.viewPager, 4);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.missed_inquiry, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding mboundView3;
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding mboundView0;

    public LcFragmentInquiryOverviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LcFragmentInquiryOverviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0: nothing in this layout is observed through onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        // The included toolbar is held only in this private field; the base class does not expose
        // it.
        this.mboundView0 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[2];
        setContainedBinding(this.mboundView0);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The info bar include from slot 3 is held the same way as the toolbar.
        this.mboundView3 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding) bindings[3];
        setContainedBinding(this.mboundView3);
        // Clears the binding tag that mapBindings used to find the tab layout.
        this.tabLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty bit so the first pass applies the tab colors.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 exists here, so assigning it is the same as setting it with OR.
                mDirtyFlags = 0x1L;
        }
        mboundView0.invalidateAll();
        mboundView3.invalidateAll();
        // Schedules one deferred pass instead of binding immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts, checked toolbar first and then info bar.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for any id because no local fields are registered (count 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a bit set during the pass is kept for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 comes only from invalidateAll or the initial all-ones value, so the tab colors
        // are reapplied only on a full refresh.
        if ((dirtyFlags & 0x1L) != 0) {
            com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt.setTabBackgroundColor(this.tabLayout, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight());
            com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt.setTabIndicatorColor(this.tabLayout, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorAccentuateDark());
            // Passes two CustomManager colors in this order, archive then white, to the adapter
            // that sets the tab text colors.
            com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt.setTabTextColors(this.tabLayout, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorArchive(), com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite());
        }
        // Runs the includes after the tab strip in the same pass, toolbar first and then info bar.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView3);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
