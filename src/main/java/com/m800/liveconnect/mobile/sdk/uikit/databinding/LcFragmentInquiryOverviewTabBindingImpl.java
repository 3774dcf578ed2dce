/*
 * Binds the inquiry list tab layout. The static tables assign eight slots, and the constructor
 * casts them into the base fields and marks the two includes as children. executeBindings sets the
 * empty-state image, the list's scroll bar color and the empty-state text color, then runs the
 * toolbar and filter-button bindings. Three dirty bits share one long guarded by synchronizing on
 * this. Bits 0x1 and 0x2 are set when the toolbar or the filter button reports a whole-object
 * change, and 0x4 is set by invalidateAll. Only 0x4 gates work in executeBindings; the other two
 * bits only make hasPendingBindings report true until the next pass.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcFragmentInquiryOverviewTabBindingImpl extends LcFragmentInquiryOverviewTabBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root, 1 the empty image, 2 the empty text, 3 the inquiry list, 4
        // the toolbar include, 5 the filter-button include, and 6 and 7 views found by id. Both
        // includes are declared on slot 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar", "workspace_filter_button_item"},
            new int[] {4, 5},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.toolbar,
                com.m800.liveconnect.mobile.sdk.uikit.R.layout.workspace_filter_button_item});
        // Maps ids to slots for views without a binding tag; slots 6 and 7 must agree with the
        // constructor's casts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.layout_no_data, 6);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.swipeRefresh, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public LcFragmentInquiryOverviewTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root's view tree once and fills the eight-slot array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LcFragmentInquiryOverviewTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the two cases handled in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.WorkspaceFilterButtonItemBinding) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.ivNoData.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rvInquiryList.setTag(null);
        // Marks both included bindings as children of this one.
        setContainedBinding(this.rvTypeFilter);
        setContainedBinding(this.toolbar);
        this.tvNoData.setTag(null);
        setRootTag(root);
        // Runs the first full invalidation, which replaces the all-ones initial flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment leaves only 0x4 set, dropping any 0x1 or 0x2 bit; those bits
                // gate no step in executeBindings.
                mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        rvTypeFilter.invalidateAll();
        // Schedules one deferred pass, so repeated invalidations collapse into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts, checked toolbar first and then filter button.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (rvTypeFilter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both includes get the same owner as this binding.
        toolbar.setLifecycleOwner(lifecycleOwner);
        rvTypeFilter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar and 1 the filter button; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) object, fieldId);
            case 1 :
                return onChangeRvTypeFilter((com.m800.liveconnect.mobile.sdk.uikit.databinding.WorkspaceFilterButtonItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding Toolbar, int fieldId) {
        // Only a whole-object change (BR._all) sets 0x1 and asks for a rebind; other property ids
        // are ignored here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRvTypeFilter(com.m800.liveconnect.mobile.sdk.uikit.databinding.WorkspaceFilterButtonItemBinding RvTypeFilter, int fieldId) {
        // The filter button works the same way, using bit 0x2.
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
            // Snapshot and clear under the lock, so bits set during the pass carry over to the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, after only the filter button reports a change, the flags are 0x2, 0x2 & 0x4
        // is 0, these three calls are skipped, and only the includes rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindImage(this.ivNoData, R.drawable.empty);
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindScrollBarColor(this.rvInquiryList, true);
            this.tvNoData.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLightGrey());
        }
        // Runs the includes after this layout's own steps, toolbar first and then filter button.
        executeBindingsOn(toolbar);
        executeBindingsOn(rvTypeFilter);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): rvTypeFilter
        flag 2 (0x4L): null
    flag mapping end*/
}
