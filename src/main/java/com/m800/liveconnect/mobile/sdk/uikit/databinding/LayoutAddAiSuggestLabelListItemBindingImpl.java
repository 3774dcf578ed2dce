/*
 * Binds the four views of an add-label list item and, on the first rebind, colors them from
 * CustomManager. The public constructor has mapBindings fill a four-slot array. The private
 * constructor passes the button, chip, container and divider to the base class by slot index,
 * clears their tags and calls invalidateAll. invalidateAll sets dirty bit 0x1 and requests a
 * rebind. executeBindings then takes and clears the flags under the lock and applies the colors.
 * setVariable stores nothing and onFieldChange reports no change, so only the dirty bit decides
 * when colors are applied.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutAddAiSuggestLabelListItemBindingImpl extends LayoutAddAiSuggestLabelListItemBinding {

    /**
     * Both tables are null, so mapBindings gets no include table and no id-to-slot map for this
     * layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LayoutAddAiSuggestLabelListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the size of the bindings array; the private constructor reads slots 0 to 3 from
        // it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutAddAiSuggestLabelListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[2]
            , (com.google.android.material.chip.Chip) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[3]
            );
        // Each of the four mapped views has its tag cleared once mapping is done.
        this.addButton.setTag(null);
        this.chipAiLabel.setTag(null);
        this.llDetailRow.setTag(null);
        this.vDivider.setTag(null);
        // Links the root view to this binding object.
        setRootTag(root);
        // Sets the dirty bit, so the first executeBindings applies the colors even though no
        // variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, which is enough because 0x1 is the only bit
                // executeBindings tests.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock that writers hold, so an invalidateAll made on
        // another thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is reported as set, but the value is dropped because this binding has no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so there are no observed fields and this
        // never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset together under the lock, so an invalidateAll that arrives
        // after this point leaves a new bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {

            com.m800.liveconnect.mobile.sdk.uikit.widget.M800ButtonKt.setButtonColor(this.addButton, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
            this.chipAiLabel.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBlack());
            // setChipBackgroundColor needs a ColorStateList, so the int from getColorBlack(0.05)
            // is wrapped first.
            this.chipAiLabel.setChipBackgroundColor(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBlack(0.05)));
            // convertColorToDrawable turns the divider color int into a Drawable that
            // setBackground accepts.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.vDivider, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
