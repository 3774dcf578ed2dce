/*
 * Concrete binding for the action row. It maps the row's views once, then colors the icon, row
 * background, divider and description from CustomManager values. The constructor clears the lookup
 * tags and calls invalidateAll, which sets the single dirty bit and requests a rebind.
 * executeBindings then consumes the bit and applies everything in one pass. Because mDirtyFlags is
 * private, within this class only invalidateAll marks the styling dirty again.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcDetailActionRowBindingImpl extends LcDetailActionRowBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The title is found by this id and placed in slot 4.
        sViewsWithIds.put(R.id.tv_title, 4);
    }
    // views
    @NonNull
    private final android.view.View dividerView;

    public LcDetailActionRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: slot 0 is the row LinearLayout, which is also the root, 1 the description, 2
        // the icon, 3 the divider and 4 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LcDetailActionRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.ivAction.setTag(null);
        this.llDetailActionRow.setTag(null);
        // The divider has no public field. It is kept here only so executeBindings can give it a
        // background color.
        this.dividerView = (android.view.View) bindings[3];
        this.dividerView.setTag(null);
        this.tvDescription.setTag(null);
        setRootTag(root);
        // Narrows the all-ones starting flags to 0x1 and schedules the first styling pass.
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
            // Copying and zeroing under the lock keeps a concurrent invalidateAll from being lost.
            // With flags at 1 both blocks run, and with 0 neither does.
            mDirtyFlags = 0;
        }
        android.graphics.drawable.RippleDrawable colorRippleWithMaskColorIconSelectableItemBg = null;

        if ((dirtyFlags & 0x1L) != 0) {
                // The row ripple uses the icon color called with 0.4, plus a mask from the
                // selectable_item_bg drawable.
                colorRippleWithMaskColorIconSelectableItemBg = CustomManager.getColorRippleWithMask(CustomManager.getColorIcon(0.4), R.drawable.selectable_item_bg);
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // setImageTintList exists from API 21, so on older devices the icon stays untinted.
            // The lines after this check run on every version.
            if (getBuildSdkInt() >= 21) {

                this.ivAction.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon()));
            }
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.llDetailActionRow, colorRippleWithMaskColorIconSelectableItemBg);
            // The divider color becomes a color drawable for its background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.dividerView, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
            this.tvDescription.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
