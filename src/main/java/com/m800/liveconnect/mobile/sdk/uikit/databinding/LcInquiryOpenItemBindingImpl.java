/*
 * Connects an inquiry list-item layout that shows an avatar and a timer progress bar to an
 * InquiryData value and to CustomManager colours. The constructor collects the views, clears their
 * binding tags and calls invalidateAll. setData and invalidateAll set bits in mDirtyFlags under
 * the instance lock, and executeBindings later takes and clears them. A change in the data redraws
 * the avatar and tints the progress bar with the call colour when the inquiry channel is CALL, or
 * with the message colour otherwise. A full refresh (bit 0x2) also applies the divider, tag,
 * ripple and text colours.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcInquiryOpenItemBindingImpl extends LcInquiryOpenItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // mainTitle and view_label are found by id into slots 11 and 12, and slots 0 to 10 hold
        // the views marked for binding, which gives 13 entries. mainTitle gets no value or colour
        // in this class.
        sViewsWithIds.put(R.id.mainTitle, 11);
        sViewsWithIds.put(R.id.view_label, 12);
    }
    /**
     * Root ConstraintLayout from slot 0, given the ripple background on a full refresh.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LcInquiryOpenItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * The cast order must match the base constructor's parameters; a wrong slot index throws
     * ClassCastException when the layout is bound.
     */
    private LcInquiryOpenItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[10]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectMiddleEllipsizedTextView) bindings[8]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectOneLineLabel) bindings[12]
            );
        // Each tag cleared here was the marker mapBindings used to find the view. mainTitle and
        // viewLabel are skipped because they were found by id.
        this.divider.setTag(null);
        this.ivAvatar.setTag(null);
        this.ivTagIcon.setTag(null);
        this.llTag.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pbTimer.setTag(null);
        this.tvLocationLanguage.setTag(null);
        this.tvQueue.setTag(null);
        this.tvSourceLink.setTag(null);
        this.tvTagName.setTag(null);
        this.tvVendorAccount.setTag(null);
        setRootTag(root);
        // Runs after all fields are set, because the pass it schedules touches every view.
        invalidateAll();
    }

    /**
     * Assigns exactly 0x2. executeBindings tests the data work with mask 0x3, so a full refresh
     * redraws the data views as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a pass is pending, and there are no child bindings to check.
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
        if (BR.data == variableId) {
            setData((com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.InquiryData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value, then sets bit 0x1 under the lock, so the scheduled pass sees the new
     * value. The colour-only work is not repeated.
     */
    public void setData(@Nullable com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.InquiryData Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, because the local field count is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so bits set by a concurrent setData
        // carry over to the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.InquiryData data = mData;
        android.graphics.drawable.RippleDrawable customManagerGetColorRippleWithMaskSelectableItemBg = null;
        android.graphics.drawable.GradientDrawable customManagerGetColorShapeLcInquiryTagBg = null;
        com.m800.sdk.core.visitor.LiveConnectChannelType dataInquiryChannel = null;
        boolean dataInquiryChannelCALL = false;
        com.m800.sdk.core.internal.room.LiveConnectInquiry dataInquiry = null;
        int customManagerGetColorCallCustomManagerGetColorMessage = 0;

        // These drawables are built and applied only on a full refresh. After setData alone they
        // remain null and go unused.
        if ((dirtyFlags & 0x2L) != 0) {
            // read CustomManager.getColorShape(R.drawable.lc_inquiry_tag_bg, CustomManager.getColorBackgroundLight())
            customManagerGetColorShapeLcInquiryTagBg = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(R.drawable.lc_inquiry_tag_bg, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight());
            // read CustomManager.getColorRippleWithMask(CustomManager.getColorIcon(0.4), R.drawable.selectable_item_bg)
            customManagerGetColorRippleWithMaskSelectableItemBg = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorRippleWithMask(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon(0.4), R.drawable.selectable_item_bg);
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // With null data the channel stays null, which is not CALL, so the progress tint
                // falls back to the message colour, and the avatar helper receives null.
                if (data != null) {
                    // read data.inquiryChannel
                    dataInquiryChannel = data.getInquiryChannel();
                    // read data.inquiry
                    dataInquiry = data.getInquiry();
                }

                // read data.inquiryChannel == LiveConnectChannelType.CALL
                dataInquiryChannelCALL = dataInquiryChannel == com.m800.sdk.core.visitor.LiveConnectChannelType.CALL;
                // Bit 0x8 marks the CALL branch and 0x4 the other branch. They are set only on the
                // local copy, so mDirtyFlags is unaffected.
                if(dataInquiryChannelCALL) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
                // read (data.inquiryChannel == LiveConnectChannelType.CALL) ? (CustomManager.getColorCall()) : (CustomManager.getColorMessage())
                customManagerGetColorCallCustomManagerGetColorMessage = ((dataInquiryChannelCALL) ? (com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorCall()) : (com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorMessage()));
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The divider gets a plain colour drawable built from the divider colour.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.divider, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.llTag, customManagerGetColorShapeLcInquiryTagBg);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, customManagerGetColorRippleWithMaskSelectableItemBg);
            this.tvLocationLanguage.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBody());
            this.tvQueue.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBody());
            this.tvSourceLink.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
            this.tvTagName.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBody());
            this.tvVendorAccount.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBody());
            // image tints need API 21
            if (getBuildSdkInt() >= 21) {

                // Below API 21 the tag icon keeps its existing tint.
                this.ivTagIcon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBody()));
            }
        }
        // Runs on bit 0x1 or 0x2. The tint colour is computed either way, but it is applied only
        // on API 21 and above.
        if ((dirtyFlags & 0x3L) != 0) {

                com.m800.liveconnect.mobile.sdk.uikit.utils.AvatarUtilsKt.showEnquiryAvatar(this.ivAvatar, dataInquiry);
            // progress tints need API 21
            if (getBuildSdkInt() >= 21) {

                this.pbTimer.setProgressTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(customManagerGetColorCallCustomManagerGetColorMessage));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
        flag 2 (0x4L): data.inquiryChannel == LiveConnectChannelType.CALL ? CustomManager.getColorCall() : CustomManager.getColorMessage()
        flag 3 (0x8L): data.inquiryChannel == LiveConnectChannelType.CALL ? CustomManager.getColorCall() : CustomManager.getColorMessage()
    flag mapping end*/
}
