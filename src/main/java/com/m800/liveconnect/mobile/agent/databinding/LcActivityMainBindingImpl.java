/*
 * Concrete binding for lc_activity_main that applies CustomManager colors as the backgrounds of an
 * untyped view and the tab layout. mapBindings finds the views once, into five slots, and they are
 * stored. A single dirty bit, 0x1, is set by invalidateAll and read under synchronized(this). That
 * bit drives executeBindings, which repaints both backgrounds and clears the flag.
 */
package com.m800.liveconnect.mobile.agent.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.m800.liveconnect.mobile.agent.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcActivityMainBindingImpl extends LcActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The pager and the panel carry only ids, not binding tags, so they are mapped by id into
        // slots 3 and 4.
        sViewsWithIds.put(R.id.viewPager, 3);
        sViewsWithIds.put(R.id.tabLayoutPanel, 4);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private final View mboundView1;

    public LcActivityMainBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LcActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is 0 root RelativeLayout, 1 plain view, 2 tab layout, 3 pager and 4 panel.
        super(bindingComponent, root, 0
            , (TabLayout) bindings[2]
            , (LinearLayout) bindings[4]
            , (ViewPager2) bindings[3]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Only the tag-mapped views have their tags cleared; the id-mapped pager and panel are
        // left alone.
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.tabLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the backgrounds are applied right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is set only by invalidateAll, so later color changes in CustomManager show up
        // only after another invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView1, Converters.convertColorToDrawable(CustomManager.getColorDivider()));
            ViewBindingAdapter.setBackground(this.tabLayout, Converters.convertColorToDrawable(CustomManager.getColorBackgroundLight(0.5)));
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
