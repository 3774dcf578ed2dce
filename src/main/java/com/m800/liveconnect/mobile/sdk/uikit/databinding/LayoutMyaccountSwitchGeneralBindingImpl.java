/*
 * Binds content, resId, switchClickable and title onto a switch row, using the same scheme as the
 * general account row. Setters OR bits into mDirtyFlags and request a rebind, and executeBindings
 * consumes the bits under the lock. Bit 0x10 marks a full pass that also applies the divider and
 * text colors. A null switchClickable is treated as true, so the switch accepts clicks unless
 * FALSE is set.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;

@SuppressWarnings("unchecked")
public class LayoutMyaccountSwitchGeneralBindingImpl extends LayoutMyaccountSwitchGeneralBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView3;

    public LayoutMyaccountSwitchGeneralBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Four views are mapped: bindings[0] is the divider, [1] the title, [2] the Switch and [3]
        // the content TextView.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    private LayoutMyaccountSwitchGeneralBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (android.view.View) bindings[0]
            , (android.widget.Switch) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.divider.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.switchWidget.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(roots);
        // Runs after every view field is assigned. It leaves only 0x10 set, and every mask in
        // executeBindings includes that bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        if (BR.content == variableId) {
            setContent((String) variable);
        }
        else if (BR.resId == variableId) {
            setResId((Integer) variable);
        }
        else if (BR.switchClickable == variableId) {
            setSwitchClickable((Boolean) variable);
        }
        else if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContent(@Nullable String Content) {
        this.mContent = Content;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.content);
        super.requestRebind();
    }
    @Override
    public void setResId(@Nullable Integer ResId) {
        this.mResId = ResId;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.resId);
        super.requestRebind();
    }
    @Override
    public void setSwitchClickable(@Nullable Boolean SwitchClickable) {
        // The value is stored as given, including null; the null-to-true rule is applied only when
        // the views are bound.
        this.mSwitchClickable = SwitchClickable;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.switchClickable);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Title uses bit 0x8 here, where the general account row uses 0x4. Masks in
            // executeBindings must therefore be read against this class's own flag mapping.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.title);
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
            // Copying and clearing under one lock keeps a setter that runs during this pass from
            // losing its bit, because that setter starts the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String content = mContent;
        java.lang.Integer resId = mResId;
        boolean switchClickableIsNull = false;
        java.lang.Boolean switchClickable = mSwitchClickable;
        java.lang.String title = mTitle;
        boolean switchClickableOrTrue = false;

        // Mask 0x14 matches a switchClickable change or a full invalidation.
        if ((dirtyFlags & 0x14L) != 0) {
                // read switchClickable == null
                switchClickableIsNull = (switchClickable) == (null);
            if((dirtyFlags & 0x14L) != 0) {
                if(switchClickableIsNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }

        // The null test comes first so the Boolean is unboxed only when it is non-null. For
        // example, null gives true, TRUE gives true and FALSE gives false.
        if ((dirtyFlags & 0x14L) != 0) {

                // read switchClickable == null ? true : switchClickable
                switchClickableOrTrue = ((switchClickableIsNull) ? (true) : (switchClickable));
            if((dirtyFlags & 0x14L) != 0) {
                if(switchClickableOrTrue) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // Colors come from CustomManager only on a full pass. This row has no icons, so no tint or
        // API-level check is needed.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.divider, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
            this.mboundView3.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
        }
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, content);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt.setResId(this.mboundView3, resId);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Only whether the Switch accepts clicks is set here; its checked state is not bound.
            this.switchWidget.setClickable(switchClickableOrTrue);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): resId
        flag 2 (0x4L): switchClickable
        flag 3 (0x8L): title
        flag 4 (0x10L): null
        flag 5 (0x20L): switchClickable == null ? true : switchClickable
        flag 6 (0x40L): switchClickable == null ? true : switchClickable
        flag 7 (0x80L): switchClickable == null
        flag 8 (0x100L): switchClickable == null
    flag mapping end*/
}
