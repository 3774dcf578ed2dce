/*
 * Wires the inquiry info row layout and colors its divider and six text views from CustomManager.
 * Views used by expressions are found by layout tag in slots 0 to 7, while four others that only
 * need references are found by id in slots 8 to 11. The constructor hands the slots to the
 * superclass in field order, clears the tags, registers the binding on the root and marks it
 * dirty. executeBindings then applies every color in one pass whenever bit 0 is set.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcInquiryInfoOtherRowBindingImpl extends LcInquiryInfoOtherRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_inquiry_info, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.iv_tag, 10);
        sViewsWithIds.put(R.id.tv_msg_title, 11);
    }
    /**
     * A plain view with no public field, kept only to receive the divider background.
     */
    @NonNull
    private final View mboundView7;

    public LcInquiryInfoOtherRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: 0 to 7 come from layout tags and 8 to 11 from the id map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LcInquiryInfoOtherRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers are not in parameter order; for example slot 0 is the root row, slot 1 the
        // inquiry id and slot 9 the title.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[10]
            , (ConstraintLayout) bindings[8]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[11]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[9]
            );
        // Only tagged slots are cleared; the id-mapped views in slots 8 to 11 never carried a
        // binding tag.
        this.llDetailRow.setTag(null);
        this.mboundView7 = (View) bindings[7];
        this.mboundView7.setTag(null);
        this.tvFrom.setTag(null);
        this.tvInquiryId.setTag(null);
        this.tvLocationLanguage.setTag(null);
        this.tvMsgDescription.setTag(null);
        this.tvTag.setTag(null);
        this.tvTime.setTag(null);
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
        // Each color is read from CustomManager on this pass, so the colors shown are the ones set
        // at the last rebind.
        if ((dirtyFlags & 0x1L) != 0) {
                // The divider view gets its color as a background drawable through the color
                // converter.
                ViewBindingAdapter.setBackground(this.mboundView7, Converters.convertColorToDrawable(CustomManager.getColorDivider()));
                this.tvFrom.setTextColor(CustomManager.getColorBodyBlack());
                this.tvInquiryId.setTextColor(CustomManager.getColorSecondary());
                this.tvLocationLanguage.setTextColor(CustomManager.getColorBody());
                this.tvMsgDescription.setTextColor(CustomManager.getColorBodyBlack());
                this.tvTag.setTextColor(CustomManager.getColorBody());
                this.tvTime.setTextColor(CustomManager.getColorBodyBlack());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
