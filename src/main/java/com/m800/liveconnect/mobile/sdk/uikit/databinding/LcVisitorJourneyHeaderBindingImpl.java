/*
 * Binds the visitor journey header and styles it from CustomManager colors. The styling covers the
 * divider fill, a ripple background on the header, the title and subtitle text colors, and the
 * tint of the collapse icon. There are no variables; the only dirty bit, 0x1, is set by
 * invalidateAll. So all the styling is applied in one executeBindings pass and is not reapplied
 * until invalidateAll runs again.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcVisitorJourneyHeaderBindingImpl extends LcVisitorJourneyHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the item container has an ID entry, at slot 6. Slots 0 to 5 are found by tag.
        sViewsWithIds.put(R.id.ll_group_items, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LcVisitorJourneyHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, five tagged views and the ID-mapped item container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LcVisitorJourneyHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the lookup tags of every tag-located view after mapping. The ID-mapped item
        // container is left alone.
        this.divider.setTag(null);
        this.header.setTag(null);
        this.ivCollapse.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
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
        // No variables exist, so nothing is stored and true is returned for any id.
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
        android.graphics.drawable.RippleDrawable rippleColorIcon04IconMask = null;

        // True only after invalidateAll. Because colors are read from CustomManager here, a color
        // change made later shows up only after another invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {


                // Builds the header's ripple from the selectable_item_bg drawable as mask and the
                // icon color taken from CustomManager.getColorIcon(0.4).
                rippleColorIcon04IconMask = CustomManager.getColorRippleWithMask(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon(0.4), R.drawable.selectable_item_bg);
        }
        if ((dirtyFlags & 0x1L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.divider, androidx.databinding.adapters.Converters.convertColorToDrawable(CustomManager.getColorDivider()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.header, rippleColorIcon04IconMask);
            this.tvSubtitle.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.tvTitle.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBlack());
            // setImageTintList exists only from API 21, so on older devices the collapse icon
            // keeps its untinted look.
            if (getBuildSdkInt() >= 21) {

                this.ivCollapse.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon()));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
