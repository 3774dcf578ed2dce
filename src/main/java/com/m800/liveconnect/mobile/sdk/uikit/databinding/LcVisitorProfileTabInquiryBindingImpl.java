/*
 * Binds the inquiry tab of a visitor profile view. It takes a scroll view, three dividers, two
 * "see more" text views, a bare text view, three recycler views, two layouts and three included
 * expandable-header bindings out of one inflated tree. Bits 0–2 of mDirtyFlags mark a header that
 * reported a change, and bit 3 marks a full pass. invalidateAll sets bit 3, resets the headers and
 * asks for a rebind. executeBindings clears the mask under lock, applies the divider and text
 * colors only when bit 3 was set, and then runs each header's pending bindings.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.BR;

public class LcVisitorProfileTabInquiryBindingImpl extends LcVisitorProfileTabInquiryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots: 0 scroll view, 1 activity layout, 2 bare text view, 3 and 5 the "see
        // more" texts, 4, 6 and 7 dividers, 8–10 headers, 11 the no-activity layout, and 12–14
        // recycler views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1,
            new String[] {"lc_detail_header_expandable", "lc_detail_header_expandable", "lc_detail_header_expandable"},
            new int[] {8, 9, 10},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_header_expandable, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_header_expandable, com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_detail_header_expandable});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by resource id fill the last four slots, 11 to 14. Unlike the tagged views,
        // they get no setTag(null) in the constructor.
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.ll_no_activity, 11);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.rv_inquiry_case, 12);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.rv_engagement, 13);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.rv_case_and_task, 14);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView2;

    public LcVisitorProfileTabInquiryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 15 must equal the highest slot index plus one, or mapBindings would have no
        // room for slot 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LcVisitorProfileTabInquiryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one per header, matching localFieldId 0–2 in onFieldChange. The
        // casts follow the superclass parameter order, so bindings[7] becomes
        // dividerSeeMoreCaseAndTask and bindings[10] becomes headerCaseAndTask.
        super(bindingComponent, root, 3
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[4]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) bindings[10]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) bindings[9]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.dividerSeeMoreCaseAndTask.setTag(null);
        this.dividerSeeMoreEngagement.setTag(null);
        this.dividerSeeMoreInquiry.setTag(null);
        // Marks each header as contained, so a header's rebind request is routed through this
        // binding.
        setContainedBinding(this.headerCaseAndTask);
        setContainedBinding(this.headerContactActivity);
        setContainedBinding(this.headerInquiryHistory);
        this.llInquiryActivity.setTag(null);
        // Slot 2 has no superclass field, so it is held here. Only the color step in
        // executeBindings uses it.
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.svInquiryActivity.setTag(null);
        this.tvSeeMoreEngagement.setTag(null);
        this.tvSeeMoreInquiry.setTag(null);
        setRootTag(root);
        // Called after every field is set, so that the first pass applies all the colors.
        invalidateAll();
    }

    /**
     * Replaces the mask with bit 3 alone. The header bits can be dropped because every header is
     * invalidated right after, and one requestRebind then covers the tab.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        headerInquiryHistory.invalidateAll();
        headerContactActivity.invalidateAll();
        headerCaseAndTask.invalidateAll();
        requestRebind();
    }

    /**
     * True when this binding's mask is nonzero or any header has pending work, checked in a fixed
     * order and stopping at the first hit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerInquiryHistory.hasPendingBindings()) {
            return true;
        }
        if (headerContactActivity.hasPendingBindings()) {
            return true;
        }
        if (headerCaseAndTask.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Declares no variables: every id returns true and the value is discarded.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * The owner is applied here first and then passed to all three headers.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerInquiryHistory.setLifecycleOwner(lifecycleOwner);
        headerContactActivity.setLifecycleOwner(lifecycleOwner);
        headerCaseAndTask.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Ids 0, 1 and 2 map to the case-and-task, inquiry-history and contact-activity headers,
     * following the flag mapping below. Any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderCaseAndTask((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) object, fieldId);
            case 1 :
                return onChangeHeaderInquiryHistory((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) object, fieldId);
            case 2 :
                return onChangeHeaderContactActivity((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) is recorded, as bit 0. Other field ids return false and
     * leave the mask unchanged.
     */
    private boolean onChangeHeaderCaseAndTask(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, recording bit 1 (0x2).
     */
    private boolean onChangeHeaderInquiryHistory(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderContactActivity(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Taking the mask and zeroing it under one lock means a header change that lands mid-pass sets
     * a new bit for the next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 3 is set only by invalidateAll or by the initial all-ones mask. A mask of 0x4
        // therefore skips every color below and only reruns the headers.
        if ((dirtyFlags & 0x8L) != 0) {

            // The divider color is converted into a drawable and set as each divider's background.
            // The color getter is called again for each of the three dividers.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.dividerSeeMoreCaseAndTask, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.dividerSeeMoreEngagement, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.dividerSeeMoreInquiry, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
            this.mboundView2.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLightGrey());
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindScrollBarColor(this.svInquiryActivity, true);
            this.tvSeeMoreEngagement.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.tvSeeMoreInquiry.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
        }
        // Header bindings run on every pass, in this fixed order, whatever the mask held.
        executeBindingsOn(headerInquiryHistory);
        executeBindingsOn(headerContactActivity);
        executeBindingsOn(headerCaseAndTask);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerCaseAndTask
        flag 1 (0x2L): headerInquiryHistory
        flag 2 (0x4L): headerContactActivity
        flag 3 (0x8L): null
    flag mapping end*/
}
