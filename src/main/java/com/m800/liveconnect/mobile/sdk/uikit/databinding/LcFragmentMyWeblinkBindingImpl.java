/*
 * Binds lc_fragment_my_weblink. mapBindings fills a nine-slot array, and the constructor unpacks
 * it into the public fields and into private references for the root, the toolbar and info_bar
 * includes, and a title TextView. The layout has no observed fields or variables, so the only
 * state is mDirtyFlags, with the single bit 0x1. invalidateAll sets that bit and executeBindings
 * consumes it, both under synchronized(this). When the bit is set, the title gets
 * CustomManager.getColorTitleBlack() and the list gets its scroll-bar color; every pass then
 * forwards to both included bindings.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt;

public class LcFragmentMyWeblinkBindingImpl extends LcFragmentMyWeblinkBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slots are 0 for the root, 1 for the top bar, 2 for the title text, 3 for the list, 4
        // and 5 for the toolbar and info_bar includes nested under slot 1, and 6 to 8 for the
        // views registered by id below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"toolbar", "info_bar"},
            new int[] {4, 5},
            new int[] {R.layout.toolbar, R.layout.info_bar});
        // These three views are found by their ids rather than through binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_weblink, 6);
        sViewsWithIds.put(R.id.switch_weblink, 7);
        sViewsWithIds.put(R.id.swipeRefresh, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding mboundView1;
    @Nullable
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding mboundView11;
    @NonNull
    private final android.widget.TextView mboundView2;

    public LcFragmentMyWeblinkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LcFragmentMyWeblinkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are passed, so nothing in this layout is observed, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
            , (android.widget.Switch) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each include is registered as a child, so it binds and follows the lifecycle together
        // with this binding.
        this.mboundView1 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[4];
        setContainedBinding(this.mboundView1);
        this.mboundView11 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding) bindings[5];
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // The mapping tags on the views found through tags are cleared once they are stored.
        this.rvMyWeblinkList.setTag(null);
        this.topBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, so assigning it loses no other pending work.
                mDirtyFlags = 0x1L;
        }
        mboundView1.invalidateAll();
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if this binding or either include has unbound work, checked in that order.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every id, since no field was registered for observation.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets bit 0x1, and the constructor calls it, so the colors are applied
        // on the first pass and again after each later invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            this.mboundView2.setTextColor(CustomManager.getColorTitleBlack());
            CustomManagerKt.bindScrollBarColor(this.rvMyWeblinkList, true);
        }
        // The includes bind after this layout's colors are set, each using its own dirty state.
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
