/*
 * Keeps the schedule-conference detail row in step with its five bound values. Each setter stores
 * its value, ORs in its own dirty bit and requests a rebind; executeBindings then takes and clears
 * the bits under the lock and updates only the views whose mask matches. Bit 0x20 stands for a
 * full invalidation and is part of every mask, so the constructor's invalidateAll refreshes all
 * views and also applies the CustomManager colors, which no setter touches again. The bit per
 * value is listed in the flag mapping at the end.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.BR;

public class LayoutScheduleConferenceDetailItemBindingImpl extends LayoutScheduleConferenceDetailItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The divider line, bound only for its visibility and background color.
     */
    @NonNull
    private final android.view.View mboundView5;
    // dirty flag
    private  long mDirtyFlags = -1L;
    public LayoutScheduleConferenceDetailItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root, title, content, arrow, switch and the divider view; with no id map
        // every view is found by its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutScheduleConferenceDetailItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tags used to find each view now that the fields hold them.
        this.ivArrow.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.switchWidget.setTag(null);
        this.tvContent.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the bits: 0x20 alone matches every mask below, so a
                // full pass rebinds all values and reapplies colors.
                mDirtyFlags = 0x20L;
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
        // Dispatches on the BR id; an unknown id returns false, and a value of the wrong type
        // throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.content == variableId) {
            setContent((java.lang.String) variable);
        }
        else if (BR.showArrow == variableId) {
            setShowArrow((java.lang.Boolean) variable);
        }
        else if (BR.showDivider == variableId) {
            setShowDivider((java.lang.Boolean) variable);
        }
        else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.showSwitch == variableId) {
            setShowSwitch((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContent(@Nullable String Content) {
        // The value is stored before the bit is set, so a pass that sees the bit also sees the
        // value; the setters for the other values differ only in their bit and BR id.
        this.mContent = Content;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.content);
        // requestRebind schedules executeBindings rather than running it, so several setters in a
        // row share one pass.
        super.requestRebind();
    }
    public void setShowArrow(@Nullable Boolean ShowArrow) {
        this.mShowArrow = ShowArrow;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showArrow);
        super.requestRebind();
    }
    public void setShowDivider(@Nullable Boolean ShowDivider) {
        this.mShowDivider = ShowDivider;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.showDivider);
        super.requestRebind();
    }
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    public void setShowSwitch(@Nullable Boolean ShowSwitch) {
        this.mShowSwitch = ShowSwitch;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.showSwitch);
        super.requestRebind();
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
        // Reads each value once so every view in this pass is set from the same values.
        java.lang.String content = mContent;
        java.lang.Boolean showArrow = mShowArrow;
        java.lang.Boolean showDivider = mShowDivider;
        java.lang.String title = mTitle;
        java.lang.Boolean showSwitch = mShowSwitch;
        int tvContentVisibleIntVisibleGone = 0;
        int ivArrowVisibleIntVisibleGone = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowArrow = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowSwitch = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowDivider = false;
        boolean contentIsEmpty = false;

        // Content or full pass: TextUtils.isEmpty treats null and "" alike, so setContent(null) or
        // setContent("") hides tvContent and any other text shows it.
        if ((dirtyFlags & 0x21L) != 0) {
                contentIsEmpty = android.text.TextUtils.isEmpty(content);
            if((dirtyFlags & 0x21L) != 0) {
                if(contentIsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                tvContentVisibleIntVisibleGone = ((contentIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x22L) != 0) {

                // safeUnbox turns null into false, so the arrow shows only for Boolean.TRUE; the
                // divider and switch blocks below follow the same rule.
                androidxDatabindingViewDataBindingSafeUnboxShowArrow = androidx.databinding.ViewDataBinding.safeUnbox(showArrow);
            if((dirtyFlags & 0x22L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxShowArrow) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                ivArrowVisibleIntVisibleGone = ((androidxDatabindingViewDataBindingSafeUnboxShowArrow) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x24L) != 0) {

                androidxDatabindingViewDataBindingSafeUnboxShowDivider = androidx.databinding.ViewDataBinding.safeUnbox(showDivider);
            if((dirtyFlags & 0x24L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxShowDivider) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {

                androidxDatabindingViewDataBindingSafeUnboxShowSwitch = androidx.databinding.ViewDataBinding.safeUnbox(showSwitch);
            if((dirtyFlags & 0x30L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxShowSwitch) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }

        // Colors are applied only on a full invalidation; e.g. after setTitle alone dirtyFlags is
        // 0x8, so only the 0x28 block runs and colors stay as they were.
        if ((dirtyFlags & 0x20L) != 0) {

            // ImageView's setImageTintList exists from API 21, so on older devices the arrow keeps
            // its drawable's own colors.
            if (getBuildSdkInt() >= 21) {

                    this.ivArrow.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSubBlack()));
            }
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView5, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
                this.tvContent.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSubBlack());
                this.tvTitle.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorTitleBlack());
        }
        if ((dirtyFlags & 0x22L) != 0) {

                this.ivArrow.setVisibility(ivArrowVisibleIntVisibleGone);
        }
        if ((dirtyFlags & 0x24L) != 0) {

                this.mboundView5.setVisibility(((androidxDatabindingViewDataBindingSafeUnboxShowDivider) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
        if ((dirtyFlags & 0x30L) != 0) {

                this.switchWidget.setVisibility(((androidxDatabindingViewDataBindingSafeUnboxShowSwitch) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
        // Text and visibility change together, so an empty content string is hidden in the same
        // pass that sets it.
        if ((dirtyFlags & 0x21L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, content);
            this.tvContent.setVisibility(tvContentVisibleIntVisibleGone);
        }
        // Title has no visibility rule; a null title is passed straight to the adapter.
        if ((dirtyFlags & 0x28L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, title);
        }
    }
    /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): showArrow
        flag 2 (0x4L): showDivider
        flag 3 (0x8L): title
        flag 4 (0x10L): showSwitch
    flag mapping end*/
}
