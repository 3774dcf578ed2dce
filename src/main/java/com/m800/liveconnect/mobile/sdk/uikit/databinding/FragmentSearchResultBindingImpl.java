/*
 * Binds the search-result screen and its included search toolbar. The constructor maps ten slots,
 * with slot 5 holding the toolbar's own binding, registers that binding as contained, clears tags
 * and invalidates both levels. Two flag bits are kept: 0x2 drives this layout's constant styling,
 * and 0x1 is set when the toolbar reports a whole-object change. executeBindings applies the 0x2
 * styling, which covers the ripple and tag background from CustomManager, scroll-bar coloring and
 * the no-data text color. It then always calls executeBindingsOn(toolbar), so the child's pending
 * pass runs inside this one. invalidateAll, hasPendingBindings and setLifecycleOwner each forward
 * to the toolbar as well.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;

public class FragmentSearchResultBindingImpl extends FragmentSearchResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 10 matches the slot count passed to mapBindings; setIncludes records that the root
        // at slot 0 contains one toolbar_search include, stored at slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
            new String[] {"toolbar_search"},
            new int[] {5},
            new int[] { com.m800.liveconnect.mobile.sdk.uikit.R.layout.toolbar_search});
        // Lists views with ids but no expressions; tag-matched views fill slots 1 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_filter_tag, 6);
        sViewsWithIds.put(R.id.cl_first_tag, 7);
        sViewsWithIds.put(R.id.cl_second_tag, 8);
        sViewsWithIds.put(R.id.pb_loading, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSearchResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentSearchResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observed slot 0, which onFieldChange maps to the
        // toolbar binding.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarSearchBinding) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvRoomList.setTag(null);
        // Makes the toolbar route its rebind requests through this binding, so both update in one
        // pass.
        setContainedBinding(this.toolbar);
        this.tvFirstLvTag.setTag(null);
        this.tvNoDataLayout.setTag(null);
        this.tvSecondLvTag.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the constant-styling flag 0x2 and clears 0x1, since
                // toolbar.invalidateAll below refreshes the child directly.
                mDirtyFlags = 0x2L;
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
        // Pending work in the toolbar counts as pending here, because its pass runs from this
        // binding's executeBindings.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding keeps the toolbar bound to the same lifecycle owner as this binding.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarSearchBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarSearchBinding Toolbar, int fieldId) {
        // Only a whole-object change (BR._all) marks this binding; other field ids return false
        // and request nothing.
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
        android.graphics.drawable.RippleDrawable rippleDrawableTagColor = null;
        android.graphics.drawable.GradientDrawable daggerChatTagDrawable = null;

        if ((dirtyFlags & 0x2L) != 0) {
            // read com.m800.liveconnect.mobile.sdk.uikit.R.drawable.selectable_item_bg
            int selectableItemBg = R.drawable.selectable_item_bg;
            // read com.m800.liveconnect.mobile.sdk.uikit.R.drawable.tag_bg
            int colorTagBg = R.drawable.tag_bg;

            // Both drawables are built only when 0x2 is set; on a pass triggered by 0x1 alone they
            // stay null, but they are also not applied.
            rippleDrawableTagColor = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorRippleWithMask(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon(0.4), selectableItemBg);
            daggerChatTagDrawable = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(colorTagBg, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight());
        }
        if ((dirtyFlags & 0x2L) != 0) {
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindScrollBarColor(this.rvRoomList, true);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvFirstLvTag, daggerChatTagDrawable);
            this.tvNoDataLayout.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLightGrey());
            // View.setForeground is available on every view only from API 23, so older devices get
            // no ripple on the tags.
            if (getBuildSdkInt() >= 23) {
                this.tvFirstLvTag.setForeground(rippleDrawableTagColor);
                this.tvSecondLvTag.setForeground(rippleDrawableTagColor);
            }
        }
        // Runs regardless of flags, so toolbar changes are applied even when this layout has
        // nothing dirty.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
