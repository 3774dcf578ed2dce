/*
 * Applies theme colours to the participants block. With no variables and no observed fields, the
 * single bit 0x1 only records that a full repaint is pending. executeBindings copies and clears
 * the flags under the lock. When that bit was set, it colours the list scroll bar, gives the
 * show-all text the secondary colour and a ripple background, and fills the divider with the light
 * background colour.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcCallLogConferenceCalleeInfoBindingImpl extends LcCallLogConferenceCalleeInfoBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no includes and no id lookups, so mapBindings finds all four views from their
        // layout tags alone.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LcCallLogConferenceCalleeInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: container 0, list 1, show-all text 2 and divider 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LcCallLogConferenceCalleeInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, which is why onFieldChange returns false for every call.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            );
        this.llConferenceCalleeInfo.setTag(null);
        this.rvParticipantList.setTag(null);
        this.tvShowAll.setTag(null);
        this.vShowAllLine.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit, so any invalidation repaints all four colour bindings
                // together.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // Both blocks below test the same bit, so colorRippleWithMask is already built
            // whenever setBackground receives it.
            android.graphics.drawable.RippleDrawable colorRippleWithMask = null;

        if ((dirtyFlags & 0x1L) != 0) {
                colorRippleWithMask = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorRippleWithMask(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon(0.4), R.drawable.selectable_item_bg);
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The scroll bar colour is applied through a helper function that takes the
            // RecyclerView itself, not through a plain view setter.
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindScrollBarColor(this.rvParticipantList, (true));
            this.tvShowAll.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
            ViewBindingAdapter.setBackground(this.tvShowAll, colorRippleWithMask);
            ViewBindingAdapter.setBackground(this.vShowAllLine,Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
