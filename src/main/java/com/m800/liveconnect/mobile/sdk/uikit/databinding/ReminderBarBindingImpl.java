/*
 * Binds the reminder bar's background color to its root RelativeLayout. The three text views are
 * found by id and only exposed, never bound. setBackgroundColor (also reachable through
 * setVariable) stores the color, sets bit 0x1 and requests a rebind. invalidateAll sets bit 0x2.
 * executeBindings repaints the background whenever either bit is set.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;

public class ReminderBarBindingImpl extends ReminderBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_description, 2);
        // Slot 0 is the root, and the title, description and detail views are found by id in slots
        // 1, 2 and 3.
        sViewsWithIds.put(R.id.tv_detail, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ReminderBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ReminderBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor (description, detail, title), so the
        // slots are 2, 3 and 1, not the order in which they were found.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 stands for a full rebind. Because it falls inside the 0x3 mask, the first
                // pass paints the background even if no color has been set, using the default 0.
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
        if (BR.backgroundColor == variableId) {
            // The cast unboxes the value, so a null or non-Integer variable throws instead of
            // returning false.
            setBackgroundColor((int) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setBackgroundColor(int BackgroundColor) {
        this.mBackgroundColor = BackgroundColor;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of BR.backgroundColor before the rebind runs, so they see the new
        // value at once while the view updates on the next pass.
        notifyPropertyChanged(BR.backgroundColor);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int backgroundColor = mBackgroundColor;
        android.graphics.drawable.Drawable convertColorToDrawable = null;

        // Mask 0x3 covers both an explicit color change (0x1) and a full invalidate (0x2). For
        // example, calling setBackgroundColor after the first pass leaves flags at 0x1, and 0x1 &
        // 0x3 is non-zero, so the background is repainted.
        if ((dirtyFlags & 0x3L) != 0) {
                    // The int is turned into a ColorDrawable, so the value is taken as an ARGB
                    // color, not a resource id.
                    convertColorToDrawable = androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView0, convertColorToDrawable);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): backgroundColor
        flag 1 (0x2L): null
    flag mapping end*/
}
