/*
 * Applies theme styling to a rating item: a masked ripple background on the container, a selector
 * background on the checkbox, and white text for the title and comment. There are no variables or
 * observed fields. The single dirty bit is set by invalidateAll, which the constructor calls, so
 * the styling is applied on the first bind and again after each later invalidateAll.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.graphics.drawable.RippleDrawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class RatingItemSelectBindingImpl extends RatingItemSelectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view in this layout carries a binding tag, so no extra id lookup or include table
        // is needed.
        sViewsWithIds = null;
    }

    public RatingItemSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the container, 1 the checkbox, 2 the title and 3 the comment field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RatingItemSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags that mapBindings used to locate each view.
        this.btnSelect.setTag(null);
        this.container.setTag(null);
        this.etComment.setTag(null);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
            // Copies the flags and then clears them under the lock, so an invalidateAll that
            // arrives mid-pass sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RippleDrawable containerBackground = null;

        if ((dirtyFlags & 0x1L) != 0) {
            // Builds a ripple from the icon color at 0.4, masked by selectable_item_bg, only when
            // bit 0x1 is set. Otherwise it stays null and goes unused.
            containerBackground = CustomManager.getColorRippleWithMask(CustomManager.getColorIcon(0.4), R.drawable.selectable_item_bg);
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Colors are read from CustomManager at bind time, so a theme change shows only after
            // invalidateAll triggers another pass.
            ViewBindingAdapter.setBackground(this.btnSelect, CustomManager.getColorSelectorLcBgSelect());
            ViewBindingAdapter.setBackground(this.container, containerBackground);
            this.etComment.setTextColor(CustomManager.getColorWhite());
            this.tvTitle.setTextColor(CustomManager.getColorWhite());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
