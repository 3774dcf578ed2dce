/*
 * Binds one global-search row: a title, an optional icon, a tinted arrow and a divider, with its
 * content from a GlobalSearchKeywordData and its colours from CustomManager. setData and
 * invalidateAll only set bits in mDirtyFlags and call requestRebind. executeBindings later reads
 * and clears those bits under the lock and updates just the views each bit covers. Bit 0x1 marks a
 * new data object. Bit 0x2 marks a full rebind, which also reapplies the theme colours.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.graphics.drawable.RippleDrawable;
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.globalsearch.GlobalSearchKeywordData;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcGlobalSearchItemBindingImpl extends LcGlobalSearchItemBinding  {

    /**
     * Both stay null because the layout has no included layouts and no views found only by id, so
     * mapBindings has nothing extra to look up.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * The starting value of -1 never reaches executeBindings, because the constructor's
     * invalidateAll replaces it with 0x2 first.
     */
    private long mDirtyFlags = -1L;

    public LcGlobalSearchItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps six views. Index 0 is the root LinearLayout, and indices 4, 2, 1, 3 and 5 feed
        // ivArrow, ivIcon, searchItem, tvTitle and view in the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LcGlobalSearchItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[3]
            , (View) bindings[5]
            );
        // Clears the tag on each mapped view, then setRootTag ties the root to this binding.
        // invalidateAll comes last so the first pass sees every field set.
        this.ivArrow.setTag(null);
        this.ivIcon.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchItem.setTag(null);
        this.tvTitle.setTag(null);
        this.view.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped. Nothing is lost, because
                // mask 0x3 also matches 0x2 and the data branch still runs.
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
        // Only BR.data is accepted. Any other id returns false and changes nothing, and an object
        // of the wrong type fails the cast.
        if (BR.data == variableId) {
            setData((GlobalSearchKeywordData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable GlobalSearchKeywordData Data) {
        // The field is written before the bit is set, so the next pass reads the new object. For
        // example, after construction the flags are 0x2, setData makes them 0x3, and one pass
        // applies both theme and data.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the superclass was given zero local fields, so changes inside a
        // data object are never observed. Only a new setData call refreshes the row.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a setData that arrives during
            // this pass sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        GlobalSearchKeywordData data = mData;
        // value of android:visibility
        int ivIconVisibility = 0;
        // data.getIconResId()
        int dataIconResId = 0;
        // data.getTitle()
        String dataTitle = null;
        // value of android:background
        RippleDrawable searchItemBackground = null;

        // With null data the title stays null and the id stays 0, so the icon is hidden and
        // cleared.
        if ((dirtyFlags & 0x3L) != 0) {

                if (data != null) {
                    // read data.getTitle()
                    dataTitle = data.getTitle();
                    // read data.getIconResId()
                    dataIconResId = data.getIconResId();
                }

                // the icon is only shown when a resource id is set
                boolean hasIcon = dataIconResId != 0;
            if((dirtyFlags & 0x3L) != 0) {
                if(hasIcon) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                ivIconVisibility = hasIcon ? View.VISIBLE : View.GONE;
        }

        // Runs only on a full rebind. A later setData that leaves flags at 0x1 does not touch the
        // backgrounds or the tint.
        if ((dirtyFlags & 0x2L) != 0) {

                searchItemBackground = CustomManager.getColorRippleWithMask(CustomManager.getColorIcon(0.4), R.drawable.selectable_item_bg);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // setImageTintList needs API 21, so below that this code leaves the arrow untinted.
            if (getBuildSdkInt() >= 21) {

                this.ivArrow.setImageTintList(Converters.convertColorToColorStateList(CustomManager.getColorIcon()));
            }
            ViewBindingAdapter.setBackground(this.searchItem, searchItemBackground);
            ViewBindingAdapter.setBackground(this.view, Converters.convertColorToDrawable(CustomManager.getColorDivider()));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivIcon.setVisibility(ivIconVisibility);
            // Runs even when the id is 0, which clears any image left from an earlier bind.
            this.ivIcon.setImageResource(dataIconResId);
            TextViewBindingAdapter.setText(this.tvTitle, dataTitle);
        }
    }
}
