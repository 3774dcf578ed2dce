/*
 * Binds the contact-profile content layout: a scroll container with fourteen included sub-bindings
 * (expandable section headers, detail rows and two profile settings) plus a few directly held
 * views. The constructor maps all 38 view slots, links each included binding to this one, and
 * calls invalidateAll so the first pass applies the theme colors from CustomManager. Each child
 * change and the whole-layout refresh are tracked as bits in one shared mDirtyFlags word. Reads
 * and writes of that word happen under the instance lock. executeBindings consumes the bits,
 * restyles the local views when the whole-layout bit is set, and then runs the pending bindings of
 * every child.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcNativeContactProfileMainContentBindingImpl extends LcNativeContactProfileMainContentBinding {

    /**
     * Describes which included layouts sit inside which parent slot; mapBindings reads it to
     * create the child bindings at the given slot indices.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids of views that carry no binding expression to their slots (25 to 37), so
     * mapBindings can find them and pass them to the superclass constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The capacity matches the 38 slots used by mapBindings in the public constructor; every
        // index passed to setIncludes or sViewsWithIds must stay below it.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(38);
        // Under the view in slot 1, five copies of the expandable header layout get slots 13, 14,
        // 15, 16 and 24. The name, slot and layout arrays are read position by position, so all
        // three must keep the same length and order.
        sIncludes.setIncludes(1, 
            new String[] {"lc_detail_header_expandable", "lc_detail_header_expandable", "lc_detail_header_expandable", "lc_detail_header_expandable", "lc_detail_header_expandable"},
            new int[] {13, 14, 15, 16, 24},
            new int[] {R.layout.lc_detail_header_expandable, R.layout.lc_detail_header_expandable, R.layout.lc_detail_header_expandable, R.layout.lc_detail_header_expandable, R.layout.lc_detail_header_expandable});
        // Under the view in slot 2, two profile-setting layouts get slots 11 and 12. These slots
        // are the ones cast to LcProfileSettingBinding in the private constructor.
        sIncludes.setIncludes(2, 
            new String[] {"lc_profile_setting", "lc_profile_setting"},
            new int[] {11, 12},
            new int[] {R.layout.lc_profile_setting, R.layout.lc_profile_setting});
        // Under the view in slot 4, seven detail-row layouts get slots 17 through 23. Each of
        // those slots is cast to LcDetailRowBinding in the private constructor.
        sIncludes.setIncludes(4, 
            new String[] {"lc_detail_row", "lc_detail_row", "lc_detail_row", "lc_detail_row", "lc_detail_row", "lc_detail_row", "lc_detail_row"},
            new int[] {17, 18, 19, 20, 21, 22, 23},
            new int[] {R.layout.lc_detail_row, R.layout.lc_detail_row, R.layout.lc_detail_row, R.layout.lc_detail_row, R.layout.lc_detail_row, R.layout.lc_detail_row, R.layout.lc_detail_row});
        // Slots 25 to 37 come after every slot used by a bound view or an include (0 to 24), so
        // the two tables never claim the same index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.staff_chatroom_space, 25);
        sViewsWithIds.put(R.id.ll_phone_info, 26);
        sViewsWithIds.put(R.id.space_phone_info, 27);
        sViewsWithIds.put(R.id.ll_email_info, 28);
        sViewsWithIds.put(R.id.space_email_info, 29);
        sViewsWithIds.put(R.id.ll_default_social_media_info, 30);
        sViewsWithIds.put(R.id.space_social_media_info, 31);
        sViewsWithIds.put(R.id.ll_website_url_info, 32);
        sViewsWithIds.put(R.id.ll_relation_info, 33);
        sViewsWithIds.put(R.id.ll_custom_social_media_info, 34);
        sViewsWithIds.put(R.id.space_other_info, 35);
        sViewsWithIds.put(R.id.ll_address_info, 36);
        sViewsWithIds.put(R.id.space_address_info, 37);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Slots 3, 5 and 9 are kept privately rather than exposed through the superclass; they are
     * used only to apply theme colors in executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.view.View mboundView9;

    /**
     * Maps the inflated tree into a 38-element array indexed by slot. Slot 0 holds the root
     * NestedScrollView, and the private constructor pulls views and child bindings out of the
     * array by those indices.
     */
    public LcNativeContactProfileMainContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @Nullable android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    /**
     * The slot indices used in the casts below must match the tables in the static block; a
     * mismatch would cause a ClassCastException or bind the wrong view.
     */
    private LcNativeContactProfileMainContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 14 is the number of locally observed fields, one per included binding. It
        // must match the cases 0 to 13 in onFieldChange and the 14 dirty bits below the
        // whole-layout bit.
        super(bindingComponent, root, 14
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[23]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[22]
            , (android.widget.LinearLayout) bindings[2]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[19]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[21]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[17]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) bindings[24]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) bindings[14]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) bindings[16]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) bindings[13]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) bindings[15]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[20]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[18]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.Space) bindings[37]
            , (android.widget.Space) bindings[29]
            , (android.widget.Space) bindings[35]
            , (android.widget.Space) bindings[27]
            , (android.widget.Space) bindings[31]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding) bindings[11]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding) bindings[12]
            , (android.widget.Space) bindings[25]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            );
        // Each setContainedBinding links an included binding to this one, so the child's rebind
        // requests go through this binding and its work runs inside executeBindingsOn.
        setContainedBinding(this.anniversary);
        setContainedBinding(this.birthday);
        // Clears the lookup tag that the inflated view carried for mapBindings, once the view has
        // been found.
        this.chatRoomSettingGroup.setTag(null);
        setContainedBinding(this.company);
        setContainedBinding(this.department);
        setContainedBinding(this.firstName);
        setContainedBinding(this.headerAddressInfo);
        setContainedBinding(this.headerEmailInfo);
        setContainedBinding(this.headerOtherInfo);
        setContainedBinding(this.headerPhoneInfo);
        setContainedBinding(this.headerSocialMediaInfo);
        setContainedBinding(this.jobTitle);
        setContainedBinding(this.lastName);
        this.llContainer.setTag(null);
        this.llOtherInfo.setTag(null);
        // These three views are assigned here, after super returns, because they are fields of
        // this class and not of the superclass.
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        setContainedBinding(this.staffChatroomSettingMute);
        setContainedBinding(this.staffChatroomSettingShareMedia);
        this.svContainer.setTag(null);
        this.tvDescription.setTag(null);
        this.tvHeaderDescription.setTag(null);
        this.tvSaveNewContact.setTag(null);
        this.tvUpdateExistingContact.setTag(null);
        // Stores this binding as the tag of the root view, so that a later bind call on the same
        // root can find the existing binding.
        setRootTag(root);
        // Marks the whole layout dirty, so the first executeBindings applies every color. Without
        // this call, the views would keep their XML styling until something else invalidated them.
        invalidateAll();
    }

    /**
     * Forces a full rebind of this layout and of every included child.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial value of -1 (all bits set) with only the whole-layout bit.
                // This bit alone is enough, because it is the only one that executeBindings tests
                // for local work.
                mDirtyFlags = 0x4000L;
        }
        // Children are invalidated before requestRebind, so the scheduled pass also refreshes them
        // when it reaches executeBindingsOn.
        staffChatroomSettingMute.invalidateAll();
        staffChatroomSettingShareMedia.invalidateAll();
        headerPhoneInfo.invalidateAll();
        headerEmailInfo.invalidateAll();
        headerSocialMediaInfo.invalidateAll();
        headerOtherInfo.invalidateAll();
        firstName.invalidateAll();
        lastName.invalidateAll();
        company.invalidateAll();
        jobTitle.invalidateAll();
        department.invalidateAll();
        birthday.invalidateAll();
        anniversary.invalidateAll();
        headerAddressInfo.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding or any of its children has work waiting. The check stops at the
     * first dirty one.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first, under the lock, because they are the cheapest to check.
            // The children are then asked outside the lock, each one doing its own locking.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (staffChatroomSettingMute.hasPendingBindings()) {
            return true;
        }
        if (staffChatroomSettingShareMedia.hasPendingBindings()) {
            return true;
        }
        if (headerPhoneInfo.hasPendingBindings()) {
            return true;
        }
        if (headerEmailInfo.hasPendingBindings()) {
            return true;
        }
        if (headerSocialMediaInfo.hasPendingBindings()) {
            return true;
        }
        if (headerOtherInfo.hasPendingBindings()) {
            return true;
        }
        if (firstName.hasPendingBindings()) {
            return true;
        }
        if (lastName.hasPendingBindings()) {
            return true;
        }
        if (company.hasPendingBindings()) {
            return true;
        }
        if (jobTitle.hasPendingBindings()) {
            return true;
        }
        if (department.hasPendingBindings()) {
            return true;
        }
        if (birthday.hasPendingBindings()) {
            return true;
        }
        if (anniversary.hasPendingBindings()) {
            return true;
        }
        if (headerAddressInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Stores nothing and returns true for every id, so setting a variable on this binding never
     * changes any view.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Passes the owner to each of the 14 included bindings, so that any lifecycle-aware observers
     * in those bindings follow the same owner as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        staffChatroomSettingMute.setLifecycleOwner(lifecycleOwner);
        staffChatroomSettingShareMedia.setLifecycleOwner(lifecycleOwner);
        headerPhoneInfo.setLifecycleOwner(lifecycleOwner);
        headerEmailInfo.setLifecycleOwner(lifecycleOwner);
        headerSocialMediaInfo.setLifecycleOwner(lifecycleOwner);
        headerOtherInfo.setLifecycleOwner(lifecycleOwner);
        firstName.setLifecycleOwner(lifecycleOwner);
        lastName.setLifecycleOwner(lifecycleOwner);
        company.setLifecycleOwner(lifecycleOwner);
        jobTitle.setLifecycleOwner(lifecycleOwner);
        department.setLifecycleOwner(lifecycleOwner);
        birthday.setLifecycleOwner(lifecycleOwner);
        anniversary.setLifecycleOwner(lifecycleOwner);
        headerAddressInfo.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observed child reports a change. localFieldId is the child's position among
     * the 14 local fields, and the switch sends it to the matching handler that sets one dirty
     * bit.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderEmailInfo((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) object, fieldId);
            case 1 :
                return onChangeHeaderPhoneInfo((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) object, fieldId);
            case 2 :
                return onChangeHeaderAddressInfo((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) object, fieldId);
            case 3 :
                return onChangeBirthday((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 4 :
                return onChangeCompany((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 5 :
                return onChangeHeaderOtherInfo((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) object, fieldId);
            case 6 :
                return onChangeJobTitle((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 7 :
                return onChangeLastName((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 8 :
                return onChangeHeaderSocialMediaInfo((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) object, fieldId);
            case 9 :
                return onChangeStaffChatroomSettingMute((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding) object, fieldId);
            case 10 :
                return onChangeDepartment((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 11 :
                return onChangeAnniversary((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 12 :
                return onChangeFirstName((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 13 :
                return onChangeStaffChatroomSettingShareMedia((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding) object, fieldId);
        }
        // Any id outside 0 to 13 is ignored and reports no change, so no rebind is requested.
        return false;
    }
    /**
     * Only a BR._all notification, meaning the whole child changed, is handled. For example,
     * headerEmailInfo sending BR._all sets bit 0x1 and returns true, which leads to a rebind
     * request. Any other field id returns false and changes nothing.
     */
    private boolean onChangeHeaderEmailInfo(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding HeaderEmailInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderPhoneInfo(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding HeaderPhoneInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderAddressInfo(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding HeaderAddressInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBirthday(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding Birthday, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCompany(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding Company, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderOtherInfo(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding HeaderOtherInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeJobTitle(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding JobTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLastName(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding LastName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderSocialMediaInfo(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding HeaderSocialMediaInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStaffChatroomSettingMute(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding StaffChatroomSettingMute, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDepartment(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding Department, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAnniversary(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding Anniversary, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstName(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding FirstName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStaffChatroomSettingShareMedia(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding StaffChatroomSettingShareMedia, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes on the UI pass: it takes the dirty bits, restyles the local views if
     * the whole layout is dirty, and then runs each child's pending bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A change that arrives while the
        // views are being updated then sets a fresh bit for the next pass instead of being wiped
        // out by a later reset.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the whole-layout bit 0x4000 triggers the color work. The child bits 0x1 to 0x2000
        // only cause a pass to happen; the children themselves are refreshed below either way.
        if ((dirtyFlags & 0x4000L) != 0) {
            // Colors are read from CustomManager when the pass runs. A color changed there later
            // shows up only after another invalidateAll sets the 0x4000 bit again.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
            this.mboundView5.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView9, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
                com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindScrollBarColor(this.svContainer, true);
            this.tvDescription.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvHeaderDescription, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
            this.tvSaveNewContact.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
            this.tvUpdateExistingContact.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
        }
        // Runs after the local styling, once for each included binding, in the same order used by
        // invalidateAll and hasPendingBindings.
        executeBindingsOn(staffChatroomSettingMute);
        executeBindingsOn(staffChatroomSettingShareMedia);
        executeBindingsOn(headerPhoneInfo);
        executeBindingsOn(headerEmailInfo);
        executeBindingsOn(headerSocialMediaInfo);
        executeBindingsOn(headerOtherInfo);
        executeBindingsOn(firstName);
        executeBindingsOn(lastName);
        executeBindingsOn(company);
        executeBindingsOn(jobTitle);
        executeBindingsOn(department);
        executeBindingsOn(birthday);
        executeBindingsOn(anniversary);
        executeBindingsOn(headerAddressInfo);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): headerEmailInfo
        flag 1 (0x2L): headerPhoneInfo
        flag 2 (0x4L): headerAddressInfo
        flag 3 (0x8L): birthday
        flag 4 (0x10L): company
        flag 5 (0x20L): headerOtherInfo
        flag 6 (0x40L): jobTitle
        flag 7 (0x80L): lastName
        flag 8 (0x100L): headerSocialMediaInfo
        flag 9 (0x200L): staffChatroomSettingMute
        flag 10 (0x400L): department
        flag 11 (0x800L): anniversary
        flag 12 (0x1000L): firstName
        flag 13 (0x2000L): staffChatroomSettingShareMedia
        flag 14 (0x4000L): whole layout
    flag mapping end*/
}
