/*
 * Implements the link suggestion binding: a ConstraintLayout root with two TextViews, three
 * Guidelines, a ViewPager2 and an included toolbar. setName stores the name, sets bit 0x2 and
 * requests a rebind; invalidateAll sets bit 0x4. executeBindings copies and clears the dirty bits
 * under the lock and formats the lc_contact_link_suggestion_description string with the name into
 * tvTop. It colors tvBottom only on full refreshes, then runs the toolbar's own pending bindings.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.BR;

public class FragmentLinkSuggestionBindingImpl extends FragmentLinkSuggestionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: the root at 0 includes the toolbar at 3, and the TextViews use 1 and 2
        // through binding tags. The guidelines and the pager below are found by ID at slots 4 to
        // 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {3},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.guideline_top, 4);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.guideline_start, 5);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.guideline_end, 6);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.view_pager, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentLinkSuggestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentLinkSuggestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must match the superclass constructor: the end, start and top guidelines at 6,
        // 5 and 4, then the toolbar at 3, tvBottom at 2, tvTop at 1 and the pager at 7.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.toolbar);
        this.tvBottom.setTag(null);
        this.tvTop.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x4, which the 0x6 checks also accept, so a full refresh
                // redraws both texts.
                mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.name == variableId) {
            setName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setName(@Nullable String Name) {
        // The field is written before the flag is raised, so the pass this triggers reads the new
        // value; notifyPropertyChanged tells observers of this binding.
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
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
        // Bit 0x1 only keeps hasPendingBindings true until the next pass; executeBindings tests
        // 0x2, 0x4 and 0x6.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, outside the lock; a name set after this read raises 0x2 again and is shown on
        // the next pass.
        java.lang.String name = mName;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxTvTopAndroidStringLiveConnectContactLinkSuggestionDescriptionName = null;

        // 0x6 covers both the name bit and the refresh bit. After setName alone the flags are 0x2:
        // 0x2 & 0x6 is non-zero, so tvTop is reformatted, while 0x2 & 0x4 is zero, so tvBottom
        // keeps its color.
        if ((dirtyFlags & 0x6L) != 0) {
                // read tv_top.getResources().getString(R.string.lc_contact_link_suggestion_description)
                androidxDatabindingViewDataBindingSafeUnboxTvTopAndroidStringLiveConnectContactLinkSuggestionDescriptionName = java.lang.String.format(tvTop.getResources().getString(com.m800.liveconnect.mobile.sdk.uikit.R.string.lc_contact_link_suggestion_description), name);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.tvBottom.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Setting the text through TextViewBindingAdapter rather than setText directly lets
            // the adapter skip the update when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTop, androidxDatabindingViewDataBindingSafeUnboxTvTopAndroidStringLiveConnectContactLinkSuggestionDescriptionName);
        }
        // The toolbar's bindings run last, within the same pass.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
