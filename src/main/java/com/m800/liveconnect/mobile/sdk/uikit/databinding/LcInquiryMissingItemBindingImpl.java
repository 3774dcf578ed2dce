/*
 * Connects one inquiry list-item layout to an InquiryData value and to the colours and drawables
 * that CustomManager supplies. The constructor collects the views through mapBindings, passes them
 * to the base class, clears their binding tags and calls invalidateAll, so the first pass draws
 * everything. setData and invalidateAll only set bits in mDirtyFlags under the instance lock and
 * ask for a rebind. executeBindings later takes and clears those bits and decides what to redraw:
 * bit 0x1 means the data changed, and bit 0x2 means a full refresh that also repaints the theme
 * colours, which never depend on the data.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcInquiryMissingItemBindingImpl extends LcInquiryMissingItemBinding  {

    /**
     * The layout includes no other binding layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // view_label has no binding expression and is found by its id into slot 13, while slots 0
        // to 12 hold the views marked for binding; that is why mapBindings is asked for 14
        // entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_label, 13);
    }
    /**
     * Root ConstraintLayout from slot 0, kept here because the base class has no field for it; it
     * receives the ripple background on a full refresh.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LcInquiryMissingItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * The casts must follow the base constructor's parameter order, and each slot index must match
     * the view type; a mismatch throws ClassCastException when the layout is bound.
     */
    private LcInquiryMissingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[12]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectMiddleEllipsizedTextView) bindings[10]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectOneLineLabel) bindings[13]
            );
        // Each setTag(null) removes the marker that mapBindings used to find the view. viewLabel
        // is skipped because it was found by id, not by tag.
        this.date.setTag(null);
        this.divider.setTag(null);
        this.ivAvatar.setTag(null);
        this.ivTagIcon.setTag(null);
        this.ivVoiceMail.setTag(null);
        this.llTag.setTag(null);
        this.mainTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLocationLanguage.setTag(null);
        this.tvQueue.setTag(null);
        this.tvSourceLink.setTag(null);
        this.tvTagName.setTag(null);
        this.tvVendorAccount.setTag(null);
        // Attaches this binding to the root view, so a later lookup of the binding from that view
        // finds this instance.
        setRootTag(root);
        // Called last, after every view field is assigned, because the rebind it schedules touches
        // all of them.
        invalidateAll();
    }

    /**
     * Sets the flags to exactly 0x2 rather than OR-ing it in, which also replaces the field's
     * initial all-ones value. Dropping a pending 0x1 loses nothing: executeBindings tests the data
     * work with mask 0x3, so 0x2 alone redraws the data views too.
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
        // There are no child bindings to consult, so any set bit alone means a rebind is pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.data is accepted; any other id is ignored and reported with false. A value of the
     * wrong type for BR.data throws ClassCastException at the cast.
     */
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
     * Stores the value before setting bit 0x1, so the scheduled pass reads the new value. null is
     * allowed and is drawn as time 0 with no inquiry.
     */
    public void setData(@Nullable com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.InquiryData Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    /**
     * The constructor passes a local field count of 0, so no observable fields are watched and no
     * field callback ever marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setData that arrives during this
        // pass sets a fresh bit for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mData is read once, so the whole pass works from a single value even if setData runs
        // concurrently.
        com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.InquiryData data = mData;
        java.lang.String dateUtilsGetDisplayDateStringDataTime = null;
        android.graphics.drawable.RippleDrawable customManagerGetColorRippleWithMaskSelectableItemBg = null;
        android.graphics.drawable.GradientDrawable customManagerGetColorShapeLcInquiryTagBg = null;
        com.m800.sdk.core.internal.room.LiveConnectInquiry dataInquiry = null;
        long dataTime = 0;

        // The theme drawables are built only on a full refresh. After setData alone (flags 0x1)
        // they stay null, and they are not applied, because the block that applies them tests the
        // same bit.
        if ((dirtyFlags & 0x2L) != 0) {
            // read CustomManager.getColorShape(R.drawable.lc_inquiry_tag_bg, CustomManager.getColorBackgroundLight())
            customManagerGetColorShapeLcInquiryTagBg = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(R.drawable.lc_inquiry_tag_bg, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight());
            // read CustomManager.getColorRippleWithMask(CustomManager.getColorIcon(0.4), R.drawable.selectable_item_bg)
            customManagerGetColorRippleWithMaskSelectableItemBg = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorRippleWithMask(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon(0.4), R.drawable.selectable_item_bg);
        }
        // Runs on either bit. Example: after setData the flags are 0x1, and 0x1 & 0x3 = 1
        // refreshes the date and avatar, while 0x1 & 0x2 = 0 leaves the colours as they are.
        if ((dirtyFlags & 0x3L) != 0) {

                // With null data, dataTime stays 0 and dataInquiry stays null. Both are still
                // passed on, so the date text comes from getDisplayDateString for time 0 and the
                // avatar helper receives null.
                if (data != null) {
                    // read data.time
                    dataTime = data.getTime();
                    // read data.inquiry
                    dataInquiry = data.getInquiry();
                }

                // read DateUtils.getDisplayDateString(getRoot().getContext(), data.time, false)
                dateUtilsGetDisplayDateStringDataTime = com.m800.liveconnect.mobile.sdk.uikit.utils.DateUtilsKt.getDisplayDateString(getRoot().getContext(), dataTime, false);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, dateUtilsGetDisplayDateStringDataTime);
            com.m800.liveconnect.mobile.sdk.uikit.utils.AvatarUtilsKt.showEnquiryAvatar(this.ivAvatar, dataInquiry);
        }
        // Colours that do not depend on the data, repainted only on invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {

            this.date.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.divider, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.llTag, customManagerGetColorShapeLcInquiryTagBg);
            this.mainTitle.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBusy());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, customManagerGetColorRippleWithMaskSelectableItemBg);
            this.tvLocationLanguage.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBody());
            this.tvQueue.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBody());
            this.tvSourceLink.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
            this.tvTagName.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBody());
            this.tvVendorAccount.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBody());
            // image tints need API 21
            if (getBuildSdkInt() >= 21) {

                // Below API 21 both icons keep their existing tint. The voicemail icon uses the
                // alert colour, and the tag icon uses the body colour.
                this.ivTagIcon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBody()));
                this.ivVoiceMail.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorAlert()));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
