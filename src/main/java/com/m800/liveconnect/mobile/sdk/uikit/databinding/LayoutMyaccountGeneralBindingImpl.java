/*
 * Binds four variables (content, resId, title and hideDivider) and the CustomManager theme colors
 * onto the views of an account row. Each setter stores its value, sets one bit in mDirtyFlags and
 * asks for a rebind. executeBindings then takes and clears those bits under the object lock and
 * updates only the views whose mask matches. Bit 0x10 means a full invalidation: the constructor
 * sets it through invalidateAll, and only that bit applies the colors and icon tints. Every view
 * mask includes 0x10, so a full pass rewrites every view.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;

@SuppressWarnings("unchecked")
public class LayoutMyaccountGeneralBindingImpl extends LayoutMyaccountGeneralBinding  {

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

    public LayoutMyaccountGeneralBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Five views are mapped from roots. With no included layouts and no id-only views, the
        // array follows the casts below: bindings[0] is the divider and bindings[3] is the content
        // TextView.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
    }
    private LayoutMyaccountGeneralBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (android.view.View) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Each view's tag is reset to null once the view is held in a field. setRootTag then ties
        // the root views to this binding.
        this.divider.setTag(null);
        this.ivArrow.setTag(null);
        this.ivLock.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(roots);
        // This call comes last so the first pass sees every view field already assigned. It
        // replaces the all-ones initial value with 0x10, which still matches every mask.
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
        // Returns true while any setter bit or invalidation bit has not yet been taken by
        // executeBindings.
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
        else if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (BR.hideDivider == variableId) {
            setHideDivider((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContent(@Nullable String Content) {
        // Each setter writes its field before taking the lock and ORs in its own bit. Setters
        // called before the next frame therefore merge into one pass: setContent then setTitle
        // leaves 0x5, and both TextViews are refreshed together.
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
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setHideDivider(@Nullable Boolean HideDivider) {
        this.mHideDivider = HideDivider;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.hideDivider);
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
        // The flags are copied and zeroed in one synchronized block. A setter running after this
        // point sets a fresh bit and schedules another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String content = mContent;
        java.lang.Integer resId = mResId;
        boolean hideDividerViewINVISIBLEViewVISIBLE = false;
        java.lang.String title = mTitle;
        java.lang.Boolean hideDivider = mHideDivider;
        int hideDividerViewINVISIBLEViewVISIBLE1 = 0;

        // Mask 0x18 matches a hideDivider change or a full invalidation.
        if ((dirtyFlags & 0x18L) != 0) {
            // safeUnbox turns a null hideDivider into false, so the divider stays VISIBLE. Only
            // TRUE makes it INVISIBLE, and an invisible divider still keeps its space in the
            // layout.
            hideDividerViewINVISIBLEViewVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(hideDivider);
            if((dirtyFlags & 0x18L) != 0) {
                if(hideDividerViewINVISIBLEViewVISIBLE) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            hideDividerViewINVISIBLEViewVISIBLE1 = hideDividerViewINVISIBLEViewVISIBLE ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
        }

            if ((dirtyFlags & 0x18L) != 0) {

            this.divider.setVisibility(hideDividerViewINVISIBLEViewVISIBLE1);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Colors are read from CustomManager only on a full invalidation. A new color there
            // shows after invalidateAll, not after a variable setter.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.divider, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
            this.mboundView3.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
                // setImageTintList exists only from API 21, so on older devices both icons keep
                // their untinted images.
                if (getBuildSdkInt() >= 21) {

                    this.ivArrow.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack()));
                    this.ivLock.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon()));
                }
        }
        if ((dirtyFlags & 0x11L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, content);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // This runs on the same TextView as content, after the text. With both bits set (0x3),
            // setText runs first and BindingAdaptersKt.setResId second.
            com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt.setResId(this.mboundView3, resId);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): resId
        flag 2 (0x4L): title
        flag 3 (0x8L): hideDivider
        flag 4 (0x10L): null
        flag 5 (0x20L): hideDividerViewINVISIBLEViewVISIBLE
        flag 6 (0x40L): hideDividerViewINVISIBLEViewVISIBLE
    flag mapping end*/
}
