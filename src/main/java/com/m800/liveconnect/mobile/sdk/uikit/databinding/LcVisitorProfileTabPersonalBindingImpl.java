/*
 * Binds the personal tab of a visitor profile screen. It captures forty views and included layouts
 * from one inflated layout and hands them to the superclass fields. It then keeps twelve included
 * child bindings in step with itself. Change notices from those children arrive through
 * onFieldChange, and each sets its own bit in mDirtyFlags; a separate bit, 0x1000, requests the
 * colour styling. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * walk the same twelve children, so a rebind here also drives every included header and row. The
 * constructor must call invalidateAll last so the first pass applies the colours.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Fills the abstract binding from a mapped view array. It has no variables of its own, only
 * colours read from CustomManager and the included child bindings.
 */
public class LcVisitorProfileTabPersonalBindingImpl extends LcVisitorProfileTabPersonalBinding  {

    /**
     * Describes which array slots hold included layouts, keyed by the slot of the view that
     * contains them; it covers the same 40 slots that mapBindings fills.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots 21 through 39, for views captured by their id rather than by a
     * tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(40);
        // Slot 1 contains nine expandable headers at slots 9 to 16 and 19. The name, slot and
        // layout arrays pair up by position, so all three must stay the same length and order.
        sIncludes.setIncludes(1, 
            new String[] {"lc_detail_header_expandable", "lc_detail_header_expandable", "lc_detail_header_expandable", "lc_detail_header_expandable", "lc_detail_header_expandable", "lc_detail_header_expandable", "lc_detail_header_expandable", "lc_detail_header_expandable", "lc_detail_header_expandable"},
            new int[] {9, 10, 11, 12, 13, 14, 15, 16, 19},
            new int[] {R.layout.lc_detail_header_expandable,
                R.layout.lc_detail_header_expandable,
                R.layout.lc_detail_header_expandable,
                R.layout.lc_detail_header_expandable,
                R.layout.lc_detail_header_expandable,
                R.layout.lc_detail_header_expandable,
                R.layout.lc_detail_header_expandable,
                R.layout.lc_detail_header_expandable,
                R.layout.lc_detail_header_expandable});
        // Slot 4 contains a detail row at slot 17 and an action row at slot 18, in the same order
        // as the two layout resources.
        sIncludes.setIncludes(4, 
            new String[] {"lc_detail_row", "lc_detail_action_row"},
            new int[] {17, 18},
            new int[] {R.layout.lc_detail_row,
                R.layout.lc_detail_action_row});
        // Slot 5 contains a single action row at slot 20.
        sIncludes.setIncludes(5, 
            new String[] {"lc_detail_action_row"},
            new int[] {20},
            new int[] {R.layout.lc_detail_action_row});
        // The id slots start at 21, right after the last include slot (20). With tagged views at 0
        // to 8, no slot below 40 is used twice.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.duplicated_contact, 21);
        sViewsWithIds.put(R.id.tv_duplicated_title, 22);
        sViewsWithIds.put(R.id.tv_duplicated_description, 23);
        sViewsWithIds.put(R.id.ll_phone_info, 24);
        sViewsWithIds.put(R.id.space_phone_info, 25);
        sViewsWithIds.put(R.id.ll_email_info, 26);
        sViewsWithIds.put(R.id.space_email_info, 27);
        sViewsWithIds.put(R.id.ll_personal_info, 28);
        sViewsWithIds.put(R.id.space_personal_info, 29);
        sViewsWithIds.put(R.id.ll_salesforce_info, 30);
        sViewsWithIds.put(R.id.space_salesforce_info, 31);
        sViewsWithIds.put(R.id.ll_address_info, 32);
        sViewsWithIds.put(R.id.space_address_info, 33);
        sViewsWithIds.put(R.id.ll_ex_custom_field_info, 34);
        sViewsWithIds.put(R.id.space_ex_custom_field_info, 35);
        sViewsWithIds.put(R.id.ll_social_info, 36);
        sViewsWithIds.put(R.id.space_social_info, 37);
        sViewsWithIds.put(R.id.space_share_info, 38);
        sViewsWithIds.put(R.id.space_changeLog_info, 39);
    }

    /**
     * mapBindings walks the root once and returns a 40-element array, whose slots the private
     * constructor casts to typed fields.
     */
    public LcVisitorProfileTabPersonalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private LcVisitorProfileTabPersonalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the count of observed local fields and matches the twelve cases 0 to 11 in
        // onFieldChange. Each argument's slot must agree with sIncludes and sViewsWithIds, or the
        // casts here throw ClassCastException.
        super(bindingComponent, root, 12
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailActionRowBinding) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) bindings[13]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) bindings[19]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) bindings[10]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) bindings[14]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) bindings[11]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) bindings[9]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) bindings[12]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) bindings[16]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[36]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[17]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailActionRowBinding) bindings[18]
            , (android.widget.Space) bindings[33]
            , (android.widget.Space) bindings[39]
            , (android.widget.Space) bindings[27]
            , (android.widget.Space) bindings[35]
            , (android.widget.Space) bindings[29]
            , (android.widget.Space) bindings[25]
            , (android.widget.Space) bindings[31]
            , (android.widget.Space) bindings[38]
            , (android.widget.Space) bindings[37]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[6]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[8]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[7]
            );
        // Marks each included binding as contained by this one, so a rebind request from a child
        // is routed through this binding's rebind pass.
        setContainedBinding(this.changeLog);
        setContainedBinding(this.headerAddressInfo);
        setContainedBinding(this.headerChangeLogInfo);
        setContainedBinding(this.headerEmailInfo);
        setContainedBinding(this.headerExCustomFieldInfo);
        setContainedBinding(this.headerPersonalInfo);
        setContainedBinding(this.headerPhoneInfo);
        setContainedBinding(this.headerSalesforceInfo);
        setContainedBinding(this.headerShareInfo);
        setContainedBinding(this.headerSocialInfo);
        // Clears the tags that mapBindings used to find these views, now that the views are held
        // in fields.
        this.ivDuplicatedAction.setTag(null);
        this.llChangeLogInfo.setTag(null);
        this.llContainer.setTag(null);
        this.llShareInfo.setTag(null);
        setContainedBinding(this.owner);
        setContainedBinding(this.shareWith);
        this.svContainer.setTag(null);
        this.tvDuplicatedContactHeader.setTag(null);
        this.tvLinkContact.setTag(null);
        this.tvRemove.setTag(null);
        this.tvTransfer.setTag(null);
        // Stores this binding on the root view, so the binding can be recovered from that view
        // later.
        setRootTag(root);
        // Must come last, because it sets the colour bit and requests the first rebind, and that
        // pass relies on every field above already being assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns only bit 12 (0x1000), which overwrites any pending child bits. The children are
        // then invalidated directly, so their own rebinds cover what those bits would have
        // triggered.
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        headerPhoneInfo.invalidateAll();
        headerEmailInfo.invalidateAll();
        headerPersonalInfo.invalidateAll();
        headerSalesforceInfo.invalidateAll();
        headerAddressInfo.invalidateAll();
        headerExCustomFieldInfo.invalidateAll();
        headerSocialInfo.invalidateAll();
        headerShareInfo.invalidateAll();
        owner.invalidateAll();
        shareWith.invalidateAll();
        headerChangeLogInfo.invalidateAll();
        changeLog.invalidateAll();
        // Schedules executeBindings; because 0x1000 is set, that pass reapplies the colours.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own bits first under the lock, then asks each child in turn and
        // stops at the first one with work pending. It returns false only when none has work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerPhoneInfo.hasPendingBindings()) {
            return true;
        }
        if (headerEmailInfo.hasPendingBindings()) {
            return true;
        }
        if (headerPersonalInfo.hasPendingBindings()) {
            return true;
        }
        if (headerSalesforceInfo.hasPendingBindings()) {
            return true;
        }
        if (headerAddressInfo.hasPendingBindings()) {
            return true;
        }
        if (headerExCustomFieldInfo.hasPendingBindings()) {
            return true;
        }
        if (headerSocialInfo.hasPendingBindings()) {
            return true;
        }
        if (headerShareInfo.hasPendingBindings()) {
            return true;
        }
        if (owner.hasPendingBindings()) {
            return true;
        }
        if (shareWith.hasPendingBindings()) {
            return true;
        }
        if (headerChangeLogInfo.hasPendingBindings()) {
            return true;
        }
        if (changeLog.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; every id and value is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to all twelve children after the superclass, so the included
        // layouts observe on the same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        headerPhoneInfo.setLifecycleOwner(lifecycleOwner);
        headerEmailInfo.setLifecycleOwner(lifecycleOwner);
        headerPersonalInfo.setLifecycleOwner(lifecycleOwner);
        headerSalesforceInfo.setLifecycleOwner(lifecycleOwner);
        headerAddressInfo.setLifecycleOwner(lifecycleOwner);
        headerExCustomFieldInfo.setLifecycleOwner(lifecycleOwner);
        headerSocialInfo.setLifecycleOwner(lifecycleOwner);
        headerShareInfo.setLifecycleOwner(lifecycleOwner);
        owner.setLifecycleOwner(lifecycleOwner);
        shareWith.setLifecycleOwner(lifecycleOwner);
        headerChangeLogInfo.setLifecycleOwner(lifecycleOwner);
        changeLog.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a child was registered in, and each case casts to that child's
        // type. The slot order must therefore match the flag mapping at the end of the class. An
        // unknown id returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderEmailInfo((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) object, fieldId);
            case 1 :
                return onChangeHeaderPhoneInfo((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) object, fieldId);
            case 2 :
                return onChangeHeaderAddressInfo((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) object, fieldId);
            case 3 :
                return onChangeHeaderSalesforceInfo((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) object, fieldId);
            case 4 :
                return onChangeHeaderSocialInfo((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) object, fieldId);
            case 5 :
                return onChangeHeaderExCustomFieldInfo((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) object, fieldId);
            case 6 :
                return onChangeShareWith((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailActionRowBinding) object, fieldId);
            case 7 :
                return onChangeOwner((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 8 :
                return onChangeHeaderChangeLogInfo((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) object, fieldId);
            case 9 :
                return onChangeHeaderShareInfo((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) object, fieldId);
            case 10 :
                return onChangeChangeLog((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailActionRowBinding) object, fieldId);
            case 11 :
                return onChangeHeaderPersonalInfo((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) counts: it sets bit 0 and returns true so a rebind is
     * scheduled, and any narrower fieldId is ignored. The methods below follow the same pattern
     * for bits 0x2 through 0x800.
     */
    private boolean onChangeHeaderEmailInfo(LcDetailHeaderExpandableBinding HeaderEmailInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                        mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderPhoneInfo(LcDetailHeaderExpandableBinding HeaderPhoneInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                        mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderAddressInfo(LcDetailHeaderExpandableBinding HeaderAddressInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                        mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderSalesforceInfo(LcDetailHeaderExpandableBinding HeaderSalesforceInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                        mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderSocialInfo(LcDetailHeaderExpandableBinding HeaderSocialInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                        mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderExCustomFieldInfo(LcDetailHeaderExpandableBinding HeaderExCustomFieldInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                        mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShareWith(LcDetailActionRowBinding ShareWith, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                        mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOwner(LcDetailRowBinding Owner, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                        mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderChangeLogInfo(LcDetailHeaderExpandableBinding HeaderChangeLogInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                        mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderShareInfo(LcDetailHeaderExpandableBinding HeaderShareInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                        mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChangeLog(LcDetailActionRowBinding ChangeLog, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                        mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 11 (0x800) is the highest child bit; bit 12 is kept for the colour pass that
     * invalidateAll sets.
     */
    private boolean onChangeHeaderPersonalInfo(LcDetailHeaderExpandableBinding HeaderPersonalInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                        mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the bits under the lock. A change that arrives while views are
        // updating then sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the invalidateAll bit runs the styling. For example, a header change that sets only
        // 0x1 gives 0x1 & 0x1000 = 0, so it skips this block and goes straight to the child passes
        // below.
        if ((dirtyFlags & 0x1000L) != 0) {

                // setImageTintList exists only from API 21, so on older devices the icon keeps its
                // untinted colour.
                if (getBuildSdkInt() >= 21) {

                    this.ivDuplicatedAction.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon()));
                }
                // Colours are read from CustomManager only inside this block, so a later colour
                // change shows only after another invalidateAll.
                com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindScrollBarColor(this.svContainer, true);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvDuplicatedContactHeader, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
                // The link and transfer buttons share the secondary colour, while tvRemove uses
                // the alert colour.
                com.m800.liveconnect.mobile.sdk.uikit.widget.M800ButtonKt.setButtonColor(this.tvLinkContact, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
                com.m800.liveconnect.mobile.sdk.uikit.widget.M800ButtonKt.setButtonColor(this.tvRemove, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorAlert());
                com.m800.liveconnect.mobile.sdk.uikit.widget.M800ButtonKt.setButtonColor(this.tvTransfer, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
        }
        // Children are driven on every pass, whichever bits were set, in the same order that
        // invalidateAll uses.
        executeBindingsOn(headerPhoneInfo);
        executeBindingsOn(headerEmailInfo);
        executeBindingsOn(headerPersonalInfo);
        executeBindingsOn(headerSalesforceInfo);
        executeBindingsOn(headerAddressInfo);
        executeBindingsOn(headerExCustomFieldInfo);
        executeBindingsOn(headerSocialInfo);
        executeBindingsOn(headerShareInfo);
        executeBindingsOn(owner);
        executeBindingsOn(shareWith);
        executeBindingsOn(headerChangeLogInfo);
        executeBindingsOn(changeLog);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headerEmailInfo
        flag 1 (0x2L): headerPhoneInfo
        flag 2 (0x4L): headerAddressInfo
        flag 3 (0x8L): headerSalesforceInfo
        flag 4 (0x10L): headerSocialInfo
        flag 5 (0x20L): headerExCustomFieldInfo
        flag 6 (0x40L): shareWith
        flag 7 (0x80L): owner
        flag 8 (0x100L): headerChangeLogInfo
        flag 9 (0x200L): headerShareInfo
        flag 10 (0x400L): changeLog
        flag 11 (0x800L): headerPersonalInfo
        flag 12 (0x1000L): static color bindings
    flag mapping end*/
}
