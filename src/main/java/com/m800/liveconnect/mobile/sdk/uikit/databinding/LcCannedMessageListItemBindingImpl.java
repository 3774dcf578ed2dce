/*
 * Colours a canned-message row from CustomManager. The root LinearLayout gets a ripple background,
 * the divider view gets the divider colour, and the message and shortcut text views get their own
 * text colours. The constructor maps the four views, clears their tags and calls invalidateAll.
 * The next bind pass then copies and clears the single dirty flag and applies all four values at
 * once. No variables or observable fields exist, so nothing but invalidateAll marks the row dirty
 * again.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.graphics.drawable.RippleDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LcCannedMessageListItemBindingImpl extends LcCannedMessageListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView3;

    public LcCannedMessageListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The four slots are used as follows: root at 0, shortcut text at 1, message text at 2 and
        // the divider at 3. The private constructor casts them in exactly that arrangement.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LcCannedMessageListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] is passed first, so it becomes tvMessage, and bindings[1] becomes
        // tvShortcut, matching the parent constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The divider is kept in a private field, because the parent class exposes only the two
        // text views.
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.tvMessage.setTag(null);
        this.tvShortcut.setTag(null);
        setRootTag(root);
        // Sets the flag so that the first pending bind paints the row.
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

    /**
     * Nothing is stored, and the method returns true for whatever id it is given.
     */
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
        // Copying and zeroing the flags under the lock means that a concurrent invalidateAll is
        // seen by the next pass rather than being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RippleDrawable colorRippleWithMask = null;

        if ((dirtyFlags & 0x1L) != 0) {

            // read CustomManager.getColorRippleWithMask(CustomManager.getColorIcon(0.4), R.drawable.selectable_item_bg)
            colorRippleWithMask = CustomManager.getColorRippleWithMask(CustomManager.getColorIcon(0.4), R.drawable.selectable_item_bg);
        }
        // Only backgrounds and text colours are set here, so no API-level check is needed, unlike
        // the image tints in the caller-ID row.
        if ((dirtyFlags & 0x1L) != 0) {

            ViewBindingAdapter.setBackground(this.mboundView0, colorRippleWithMask);
            ViewBindingAdapter.setBackground(this.mboundView3, Converters.convertColorToDrawable(CustomManager.getColorDivider()));
            this.tvMessage.setTextColor(CustomManager.getColorSubBlack());
            this.tvShortcut.setTextColor(CustomManager.getColorTitleBlack());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
