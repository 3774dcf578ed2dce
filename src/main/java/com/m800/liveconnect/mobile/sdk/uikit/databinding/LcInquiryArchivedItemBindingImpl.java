/*
 * Binds one InquiryData to a row for an archived inquiry, setting its title, subtitle and date
 * texts and its theme colours, backgrounds and icon tint. The shared state is mDirtyFlags, and
 * every read or write of it happens under synchronized(this). setData sets bit 0x1 and
 * invalidateAll sets bit 0x2; both then ask for a rebind. executeBindings takes the flags and
 * clears them. It applies the CustomManager colours and drawables only when 0x2 is set, and the
 * data texts when either bit is set.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.utils.DateUtilsKt;

public class LcInquiryArchivedItemBindingImpl extends LcInquiryArchivedItemBinding {

    /**
     * No included layouts, so mapBindings only has to find this layout's own views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Views found by id rather than by binding tag take slots 13 and 14, after the tagged
        // views in slots 0 to 12, which gives the 15 slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_visitor_avatar, 13);
        sViewsWithIds.put(R.id.view_label, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LcInquiryArchivedItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns a 15-slot array whose indexes
        // must match the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private LcInquiryArchivedItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are tracked, which is why onFieldChange has no
        // cases; each cast slot goes to the parent constructor parameter in its declared order.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[10]
                , (android.view.View) bindings[12]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar) bindings[13]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectMiddleEllipsizedTextView) bindings[7]
                , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectOneLineLabel) bindings[14]
        );
        // Clears the tags that mapBindings used to find each bound view; ivVisitorAvatar and
        // viewLabel were found by id and are left alone.
        this.archivedThirdTitle.setTag(null);
        this.divider.setTag(null);
        this.ivTagIcon.setTag(null);
        this.llTag.setTag(null);
        this.mainTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subTitle.setTag(null);
        this.tvDate.setTag(null);
        this.tvDuration.setTag(null);
        this.tvLocationLanguage.setTag(null);
        this.tvQueue.setTag(null);
        this.tvTagName.setTag(null);
        this.tvVendorAccount.setTag(null);
        // Links the root view to this binding so that the binding can be found again from the
        // view.
        setRootTag(root);
        // The first pass runs with mData still null, so the texts are bound from default values
        // until setData is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops any pending 0x1 bit, but 0x2 alone still passes the 0x3 test
            // in executeBindings, so the data texts are rebound as well.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, whether data or full invalidate, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.data is accepted; any other id returns false. A value that is not an InquiryData
        // makes the cast throw ClassCastException.
        if (BR.data == variableId) {
            setData((com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.InquiryData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.InquiryData Data) {
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told that the data property changed before the rebind is
        // requested.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so every change notification is declined.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and the reset happen under one lock, so a setData that lands during
            // this pass sets a fresh bit for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.InquiryData data = mData;
        long andDirtyFlags3 = dirtyFlags & 0x2L;

        long androidxDatabindingViewDataBindingSafeUnboxDataTime = 0;
        String androidxDatabindingViewDataBindingSafeUnboxDataLastPickupStaffName = null;
        android.graphics.drawable.GradientDrawable shapeDrawableAndroidxDatabindingViewDataBindingSafeUnboxColorStateLcInquiryTagBg = null;
        android.graphics.drawable.RippleDrawable rippledrawableAndroidxDatabindingViewDataBindingSafeUnboxColorRippleIcon = null;
        java.lang.String dataGetVisitorName = null;
        java.lang.String dateUtilsKtGetDisplayDateStringGetRootGetContextDataTimeFalse = null;

        // Runs for 0x1 or 0x2. With data null, the time stays 0 and the staff name passed to
        // String.format is null. For example, setData(x) alone gives flags 0x1: this block and the
        // text block run, and the colour blocks are skipped.
        if ((dirtyFlags & 0x3L) != 0) {
            if (data != null) {
                // read data.time
                androidxDatabindingViewDataBindingSafeUnboxDataTime = data.getTime();
                // read data.lastPickupStaffName
                androidxDatabindingViewDataBindingSafeUnboxDataLastPickupStaffName = data.getLastPickupStaffName();
                // read data.visitorName
                dataGetVisitorName = data.getVisitorName();
            }


            // read DateUtilsKt.getDisplayDateString(getRoot().getContext(), data.time, false)
            dateUtilsKtGetDisplayDateStringGetRootGetContextDataTimeFalse = DateUtilsKt.getDisplayDateString(getRoot().getContext(), androidxDatabindingViewDataBindingSafeUnboxDataTime, false);
            // read @string/lc_inquiry_last_handle_by
            String lastHandleByFormat = subTitle.getResources().getString(R.string.lc_inquiry_last_handle_by);
            // read String.format(@string/lc_inquiry_last_handle_by, data.lastPickupStaffName)
            androidxDatabindingViewDataBindingSafeUnboxDataLastPickupStaffName = java.lang.String.format(lastHandleByFormat, androidxDatabindingViewDataBindingSafeUnboxDataLastPickupStaffName);
        }
        // Theme drawables are rebuilt only on a full invalidate, so a plain setData reuses the
        // backgrounds already on the views.
        if (andDirtyFlags3 != 0) {

            // read CustomManager.getColorShape(@drawable/lc_inquiry_tag_bg, CustomManager.getColorBackgroundLight())
            shapeDrawableAndroidxDatabindingViewDataBindingSafeUnboxColorStateLcInquiryTagBg = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(com.m800.liveconnect.mobile.sdk.uikit.R.drawable.lc_inquiry_tag_bg, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight());
            // read CustomManager.getColorRippleWithMask(CustomManager.getColorIcon(0.4), @drawable/selectable_item_bg)
            rippledrawableAndroidxDatabindingViewDataBindingSafeUnboxColorRippleIcon = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorRippleWithMask(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon(0.4), com.m800.liveconnect.mobile.sdk.uikit.R.drawable.selectable_item_bg);
        }
        // Colours are read from CustomManager at bind time, so a later change there shows only
        // after invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.archivedThirdTitle.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.divider, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.llTag, shapeDrawableAndroidxDatabindingViewDataBindingSafeUnboxColorStateLcInquiryTagBg);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, rippledrawableAndroidxDatabindingViewDataBindingSafeUnboxColorRippleIcon);
            this.subTitle.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.tvDate.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.tvDuration.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.tvLocationLanguage.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBody());
            this.tvQueue.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBody());
            this.tvTagName.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBody());
            this.tvVendorAccount.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBody());
            // setImageTintList needs API 21; on older devices the tag icon keeps whatever tint it
            // already has.
            if(getBuildSdkInt() >= 21) {
                // api target 21

                this.ivTagIcon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBody()));
            }
        }
        // The text setters run for either bit, so a full invalidate also reapplies the last
        // InquiryData.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mainTitle, dataGetVisitorName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subTitle, androidxDatabindingViewDataBindingSafeUnboxDataLastPickupStaffName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, dateUtilsKtGetDisplayDateStringGetRootGetContextDataTimeFalse);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
