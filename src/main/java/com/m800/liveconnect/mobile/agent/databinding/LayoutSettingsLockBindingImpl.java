/*
 * Concrete binding for layout_settings_lock that writes the title into its text view and colors
 * the divider and both icons from CustomManager. Its only shared state is the mDirtyFlags word,
 * guarded by synchronized(this). setTitle ORs in 0x2 and invalidateAll assigns 0x4, and each call
 * then requests a rebind. executeBindings later takes a snapshot of the flags, clears them, and
 * applies only the work that the snapshot marks.
 */
package com.m800.liveconnect.mobile.agent.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;

public class LayoutSettingsLockBindingImpl extends LayoutSettingsLockBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public LayoutSettingsLockBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View[] root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutSettingsLockBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // Array slots are 0 divider, 2 arrow, 3 lock and 1 title; the local field count is 0
        // because no observable fields are tracked.
        super(bindingComponent, root[0], 0
            , (View) bindings[0]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[1]
            );
        this.divider.setTag(null);
        this.ivArrow.setTag(null);
        this.ivLock.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Forces a full first pass, so colors and title are applied even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough here, because the title mask 0x6 also covers
                // bit 0x4.
                mDirtyFlags = 0x4L;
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
        // An unrecognised id leaves the binding untouched and returns false.
        boolean variableSet = true;
        // resId
        if (56 == variableId) {
            setResId((java.lang.Integer) variable);
        }
        // title
        else if (70 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setResId(@Nullable Integer ResId) {
        this.mResId = ResId;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property callbacks registered on this binding before the rebind is scheduled.
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setter that runs mid-pass
            // queues another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;

        // Example: after only setTitle the snapshot is 0x2, so the text is set but the colors
        // below are skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, title);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingAdapter.setBackground(this.divider, Converters.convertColorToDrawable(CustomManager.getColorDivider()));
            // setImageTintList needs API 21 or later; below that the icons stay untinted.
            if (getBuildSdkInt() >= 21) {
                this.ivArrow.setImageTintList(Converters.convertColorToColorStateList(CustomManager.getColorBodyBlack()));
                this.ivLock.setImageTintList(Converters.convertColorToColorStateList(CustomManager.getColorIcon()));
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): resId
        flag 1 (0x2L): title
        flag 2 (0x4L): null
    flag mapping end*/
}
