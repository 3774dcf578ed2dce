/*
 * Shows one CinnoxCli entry as a row. The main title gets the display name, or the number when the
 * name is empty, and the subtitle shows the number only when a name exists. setData or setVariable
 * store the value and set dirty bit 0x1. invalidateAll sets bit 0x2, which rebuilds the ripple
 * background and the subtitle color. executeBindings reads and clears the flags and updates only
 * the views tied to the set bits.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.BR;

public class LcDisplayNumberItemBindingImpl extends LcDisplayNumberItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no ID-only views, so mapBindings fills slots 0 to 2 only: the
        // root row and the two text views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LcDisplayNumberItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LcDisplayNumberItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means no observable fields are tracked, which is why the
        // switch in onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mainTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns only 0x2, dropping any pending 0x1; 0x2 still satisfies the 0x3 test, so
                // the text is refreshed as well.
                mDirtyFlags = 0x2L;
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
        // Only BR.data is accepted; any other id returns false and leaves the binding unchanged.
        if (BR.data == variableId) {
            setData((com.m800.sdk.core.call.CinnoxCli) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.m800.sdk.core.call.CinnoxCli Data) {
        this.mData = Data;
        synchronized(this) {
            // Sets bit 0x1, so the next pass redraws the text and visibility but not the
            // background or colors.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        com.m800.sdk.core.call.CinnoxCli data = mData;
        java.lang.String dataDisplayName = null;
        boolean dataDisplayEmpty = false;
        java.lang.String dataNumber = null;
        android.graphics.drawable.RippleDrawable drawableDraw = null;
        int subTitleVisibleSubTitleGone = 0;

        // Runs only after invalidateAll; the ripple is built from the icon color at 0.4 and the
        // selectable_item_bg drawable.
        if ((dirtyFlags & 0x2L) != 0) {
            int bgViewDrawableResId = com.m800.liveconnect.mobile.sdk.uikit.R.drawable.selectable_item_bg;

            drawableDraw = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorRippleWithMask(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon(0.4), bgViewDrawableResId);
        }
        // Either bit triggers the text update, so an invalidate alone also reads the current data.
        if ((dirtyFlags & 0x3L) != 0) {

                // With null data both strings stay null and isEmpty returns true, so the main
                // title is null and the subtitle is hidden.
                if (data != null) {
                    // read data.displayName
                    dataDisplayName = data.getDisplayName();
                    // read data.number
                    dataNumber = data.getNumber();
                }
                // read TextUtils.isEmpty(data.displayName)
                dataDisplayEmpty = android.text.TextUtils.isEmpty(dataDisplayName);
            if((dirtyFlags & 0x3L) != 0) {
                if(dataDisplayEmpty) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read TextUtils.isEmpty(data.displayName) ? data.number : data.displayName
                String _temp_MainTile = dataDisplayName;
                // Example: displayName "" and number "123" give the main title "123" with the
                // subtitle GONE; displayName "Ann" and number "555" give "Ann" with the subtitle
                // "555" VISIBLE.
                dataDisplayName = dataDisplayEmpty ? dataNumber : _temp_MainTile;
                // read TextUtils.isEmpty(data.displayName) ? View.GONE : View.VISIBLE
                subTitleVisibleSubTitleGone = ((dataDisplayEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mainTitle, dataDisplayName);
            // The subtitle text is set to the number even when it is hidden.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subTitle, dataNumber);
            this.subTitle.setVisibility(subTitleVisibleSubTitleGone);
        }
        // Kept apart from the data branch, so the color and ripple are rebuilt only on
        // invalidateAll, not on each setData.
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, drawableDraw);
            this.subTitle.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
        flags 2, 4 (0x4L, 0x10L): data.displayName not empty
        flags 3, 5 (0x8L, 0x20L): data.displayName empty
    flag mapping end*/
}
