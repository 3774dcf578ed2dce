/*
 * Binds one tag chip, showing a GlobalSearchViewModel's header in tvName on a themed background
 * with a ripple foreground. setData and invalidateAll only set bits in mDirtyFlags and call
 * requestRebind. executeBindings then snapshots and clears the bits under the lock and applies the
 * work each bit covers. Bit 0x1 marks a new model and refreshes the text. Bit 0x2 marks a full
 * rebind and also rebuilds the background and ripple from CustomManager colours.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.globalsearch.GlobalSearchViewModel;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcGlobalSearchTagItemBindingImpl extends LcGlobalSearchTagItemBinding  {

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
     * The starting value of -1 is replaced with 0x2 by invalidateAll in the constructor before any
     * pass runs.
     */
    private long mDirtyFlags = -1L;

    public LcGlobalSearchTagItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps two views: index 0 is the root LinearLayout and index 1 is tvName.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LcGlobalSearchTagItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears both mapped tags and ties the root to this binding before the first rebind is
        // scheduled.
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. A pending 0x1 still gets handled because mask 0x3 also
                // matches 0x2.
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
            setData((GlobalSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable GlobalSearchViewModel Data) {
        // Assigned before the bit is set, so the next pass reads this model. For example, after
        // construction the flags are 0x2, setData makes them 0x3, and one pass sets both the
        // drawables and the text.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because zero local fields are tracked, so only a new setData updates the
        // header, not a change inside the model.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing under the lock lets a setData that arrives mid-pass set a new bit and get
            // its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        GlobalSearchViewModel data = mData;
        // data.getHeader()
        String dataHeader = null;
        // value of android:background
        GradientDrawable viewTagBgViewColorShape = null;
        // value of android:foreground
        RippleDrawable viewSelectableItemBgViewRippleDrawable = null;

        // With null data the header stays null, so tvName is set to null text.
        if ((dirtyFlags & 0x3L) != 0) {


            if (data != null) {
                // read data.getHeader()
                dataHeader = data.getHeader();
            }
        }

        // Drawables are built only on a full rebind, so setData alone, with flags at 0x1, keeps
        // the existing background and ripple.
        if ((dirtyFlags & 0x2L) != 0) {


                viewSelectableItemBgViewRippleDrawable = CustomManager.getColorRippleWithMask(CustomManager.getColorIcon(0.4), R.drawable.selectable_item_bg);
                viewTagBgViewColorShape = CustomManager.getColorShape(R.drawable.tag_bg, CustomManager.getColorBackgroundLight());
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // View.setForeground needs API 23, so older devices get the tag background without the
            // ripple.
            if (getBuildSdkInt() >= 23) {

                this.mboundView0.setForeground(viewSelectableItemBgViewRippleDrawable);
            }
            ViewBindingAdapter.setBackground(this.mboundView0, viewTagBgViewColorShape);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs on either bit, so a full rebind also refreshes the text.
            TextViewBindingAdapter.setText(this.tvName, dataHeader);
        }
    }
}
