/*
 * Connects an already inflated chatroom and space information screen to a ChatroomInfoViewModel.
 * It maps the view tree into 63 slots, adopts 26 included layouts as child bindings, and on each
 * binding pass sets the visibility of the description group and of the join, leave,
 * transfer-ownership and delete rows from the view model's LiveData values. CustomManager colors
 * are painted only on a full refresh. All change tracking lives in one long bit mask, mDirtyFlags:
 * setViewModel, the onChange handlers and invalidateAll set bits, and executeBindings takes and
 * clears them, derives booleans, writes the affected views, then runs every child binding.
 * LiveData changes reach the binding through the owner given to setLifecycleOwner.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Slot numbers used throughout are fixed by the two static tables. Tagged views fill slots 0 to
 * 23, included layouts fill 24 to 49, and views found only by id fill 50 to 62.
 */
public class LcChatroomInfoMainContentBindingImpl extends LcChatroomInfoMainContentBinding {

    /**
     * Each setIncludes call gives the slot of the parent layout, the include tags, the slots that
     * receive the child bindings, and the layout resources to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to a slot for views that carry an id but no binding tag, so mapBindings can
     * still place them in the array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 63 is the total slot count and must equal the 63 passed to mapBindings. For example,
        // slot 0 (the root LinearLayout) receives the toolbar include, whose binding lands in slot
        // 24.
        sIncludes = new ViewDataBinding.IncludedLayouts(63);
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{24}, new int[]{R.layout.toolbar});
        sIncludes.setIncludes(5, new String[]{"lc_profile_3rd_party_integration"}, new int[]{25}, new int[]{R.layout.lc_profile_3rd_party_integration});
        // Nine lc_profile_setting rows under slot 13 fill slots 26 to 34. The constructor hands
        // these to the base class in a different order, so it is the slot number, not the position
        // in this list, that decides which named field gets which row.
        sIncludes.setIncludes(13, new String[]{"lc_profile_setting", "lc_profile_setting", "lc_profile_setting", "lc_profile_setting", "lc_profile_setting", "lc_profile_setting", "lc_profile_setting", "lc_profile_setting", "lc_profile_setting"}, new int[]{26, 27, 28, 29, 30, 31, 32, 33, 34}, new int[]{R.layout.lc_profile_setting, R.layout.lc_profile_setting, R.layout.lc_profile_setting, R.layout.lc_profile_setting, R.layout.lc_profile_setting, R.layout.lc_profile_setting, R.layout.lc_profile_setting, R.layout.lc_profile_setting, R.layout.lc_profile_setting});
        // Five more setting rows under slot 15 take slots 35 to 39, and two under slot 17 take
        // slots 40 and 41.
        sIncludes.setIncludes(15, new String[]{"lc_profile_setting", "lc_profile_setting", "lc_profile_setting", "lc_profile_setting", "lc_profile_setting"}, new int[]{35, 36, 37, 38, 39}, new int[]{R.layout.lc_profile_setting, R.layout.lc_profile_setting, R.layout.lc_profile_setting, R.layout.lc_profile_setting, R.layout.lc_profile_setting});
        sIncludes.setIncludes(17, new String[]{"lc_profile_setting", "lc_profile_setting"}, new int[]{40, 41}, new int[]{R.layout.lc_profile_setting, R.layout.lc_profile_setting});
        // Slot 21 holds the add-staff, inquiry transfer and leave inquiry layouts in slots 42 to
        // 44, and slot 22 holds the four space actions in slots 45 to 48. Slot 23 has its own
        // transfer-ownership layout in slot 49, so two fields share the
        // LcSpaceTransferOwnershipBinding type.
        sIncludes.setIncludes(21, new String[]{"lc_add_staff", "lc_inquiry_transfer_layout", "lc_leave_inquiry"}, new int[]{42, 43, 44}, new int[]{R.layout.lc_add_staff, R.layout.lc_inquiry_transfer_layout, R.layout.lc_leave_inquiry});
        sIncludes.setIncludes(22, new String[]{"lc_space_join", "lc_space_transfer_ownership", "lc_space_leave", "lc_space_delete"}, new int[]{45, 46, 47, 48}, new int[]{R.layout.lc_space_join, R.layout.lc_space_transfer_ownership, R.layout.lc_space_leave, R.layout.lc_space_delete});
        sIncludes.setIncludes(23, new String[]{"lc_space_transfer_ownership"}, new int[]{49}, new int[]{R.layout.lc_space_transfer_ownership});
        // Thirteen ids map one to one onto slots 50 to 62. Some of them, such as the title layout
        // and the avatar, go only to base class fields and get no binding expressions here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_title, 50);
        sViewsWithIds.put(R.id.fl_avatar_container, 51);
        sViewsWithIds.put(R.id.iv_avatar, 52);
        sViewsWithIds.put(R.id.iv_availability, 53);
        sViewsWithIds.put(R.id.tv_name, 54);
        sViewsWithIds.put(R.id.word_count_space, 55);
        sViewsWithIds.put(R.id.space_third_party, 56);
        sViewsWithIds.put(R.id.tv_space_description_view, 57);
        sViewsWithIds.put(R.id.ll_space_description_see_more, 58);
        sViewsWithIds.put(R.id.word_count_description, 59);
        sViewsWithIds.put(R.id.space_chatroom_info, 60);
        sViewsWithIds.put(R.id.save_contact_action_group, 61);
        sViewsWithIds.put(R.id.space_phone_info, 62);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with bit 32 alone
     * before any pass runs. Bits 0 to 30 match the localFieldId values in onFieldChange, bit 31
     * marks a new view model, and bit 32 is a full refresh. Bits above 32 appear only in the local
     * copy inside executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * The root LinearLayout from slot 0 is kept only so its tag can be cleared.
     */
    @NonNull
    private final LinearLayout mboundView01;
    /**
     * The scroll view from slot 1 gets its scroll bar color on a full refresh.
     */
    @NonNull
    private final NestedScrollView mboundView1;
    /**
     * The TextViews in slots 8, 10, 11, 12 and 14 are touched only in the full-refresh block,
     * which sets their backgrounds and text colors.
     */
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView14;
    @NonNull
    private final TextView mboundView8;
    /**
     * The toolbar binding from slot 24 has no case in onFieldChange. It is still invalidated,
     * checked for pending work, given the lifecycle owner and executed along with the other
     * children.
     */
    @Nullable
    private final ToolbarBinding mboundView0;

    /**
     * Gathers the views of the inflated root into a 63-slot array by walking sIncludes and
     * sViewsWithIds, then passes that array to the private constructor.
     */
    public LcChatroomInfoMainContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 63, sIncludes, sViewsWithIds));
    }

    /**
     * 31 is the number of local observable ids, 0 to 30, that onFieldChange handles. Each cast
     * must match the view or binding type found at its slot, otherwise a ClassCastException is
     * thrown while the binding is built.
     */
    private LcChatroomInfoMainContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 31
                , (android.widget.LinearLayout) bindings[13]
                , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding) bindings[32]
                , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding) bindings[34]
                , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding) bindings[26]
                , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding) bindings[30]
                , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding) bindings[28]
                , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding) bindings[29]
                , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding) bindings[31]
                , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding) bindings[33]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
                , (android.widget.LinearLayout) bindings[15]
                , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding) bindings[39]
                , (android.widget.LinearLayout) bindings[7]
                , (android.view.View) bindings[20]
                , (android.widget.FrameLayout) bindings[51]
                , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryTransferLayoutBinding) bindings[43]
                , (android.widget.LinearLayout) bindings[21]
                , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding) bindings[36]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[53]
                , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar) bindings[52]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding) bindings[38]
                , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcLeaveInquiryBinding) bindings[44]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[58]
                , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding) bindings[37]
                , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding) bindings[35]
                , (android.widget.LinearLayout) bindings[61]
                , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfile3rdPartyIntegrationBinding) bindings[25]
                , (android.widget.LinearLayout) bindings[22]
                , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcAddStaffBinding) bindings[42]
                , (android.widget.Space) bindings[60]
                , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSpaceDeleteBinding) bindings[48]
                , (android.widget.LinearLayout) bindings[17]
                , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSpaceJoinBinding) bindings[45]
                , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSpaceLeaveBinding) bindings[47]
                , (android.widget.Space) bindings[62]
                , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding) bindings[40]
                , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding) bindings[27]
                , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding) bindings[41]
                , (android.widget.Space) bindings[56]
                , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSpaceTransferOwnershipBinding) bindings[46]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[54]
                , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[19]
                , (android.widget.TextView) bindings[9]
                , (android.widget.RelativeLayout) bindings[57]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[6]
                , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSpaceTransferOwnershipBinding) bindings[49]
                , (android.widget.LinearLayout) bindings[23]
                , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800EditText) bindings[59]
                , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800EditText) bindings[55]
        );
        // A view located through its layout tag has that tag cleared once it is stored in a field.
        this.chatRoomSettingGroup.setTag(null);
        // Registering a child as contained routes any rebind the child requests through this
        // binding, so it runs in this binding's pass.
        setContainedBinding(this.chatroomSettingChatTranslationToggle);
        setContainedBinding(this.chatroomSettingCopyRoomId);
        setContainedBinding(this.chatroomSettingMute);
        setContainedBinding(this.chatroomSettingPinMessage);
        setContainedBinding(this.chatroomSettingShareMedia);
        setContainedBinding(this.chatroomSettingStaffList);
        setContainedBinding(this.chatroomSettingThreadList);
        setContainedBinding(this.chatroomSettingVisitorLanguage);
        this.contactInformationGroup.setTag(null);
        setContainedBinding(this.contactSetting);
        this.descriptionGroup.setTag(null);
        this.dividerSaveContact.setTag(null);
        setContainedBinding(this.inquiryAction);
        this.inquiryActionGroup.setTag(null);
        setContainedBinding(this.inquiryInfo);
        this.ivOpenMissedAvatar.setTag(null);
        setContainedBinding(this.journey);
        setContainedBinding(this.leaveInquiry);
        this.llContainer.setTag(null);
        // The toolbar binding is not a base class field, so it is read from slot 24 and kept in
        // this class's own field before being adopted as a child.
        this.mboundView0 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[24];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (androidx.core.widget.NestedScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        setContainedBinding(this.otherInfo);
        setContainedBinding(this.profileInfo);
        setContainedBinding(this.sfThirdPartyIntegration);
        this.spaceActionGroup.setTag(null);
        setContainedBinding(this.spaceAddStaff);
        setContainedBinding(this.spaceDelete);
        this.spaceInformationGroup.setTag(null);
        setContainedBinding(this.spaceJoin);
        setContainedBinding(this.spaceLeave);
        setContainedBinding(this.spaceSettingMember);
        setContainedBinding(this.spaceSettingNotification);
        setContainedBinding(this.spaceSettingType);
        setContainedBinding(this.spaceTransferOwnership);
        this.thirdPartyIntegrationContainer.setTag(null);
        this.tvDescription.setTag(null);
        this.tvInquiryInfoHeader.setTag(null);
        this.tvSaveContact.setTag(null);
        this.tvSpaceDescription.setTag(null);
        this.tvSpaceInfoHeader.setTag(null);
        this.tvThirdPartyIntegrationHeader.setTag(null);
        setContainedBinding(this.visitorContactTransferOwnership);
        this.visitorContactTransferOwnershipActionGroup.setTag(null);
        // Storing this binding as the root view's tag lets the root be mapped back to this binding
        // later.
        setRootTag(root);
        // Sets the full-refresh bit and requests a pass. The first pass therefore paints colors
        // and sets every visibility even before a view model is set.
        invalidateAll();
    }

    /**
     * Assigns bit 32 rather than ORing it in. That is enough because every top-level group in
     * executeBindings tests bit 32, and the remaining groups depend on bits set during the pass
     * itself. Every child is invalidated before requestRebind, so the executeBindingsOn calls at
     * the end of the pass rebuild them too.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // After construction, every read and write of mDirtyFlags in this class happens
                // inside synchronized(this).
                mDirtyFlags = 0x100000000L;
        }
        mboundView0.invalidateAll();
        sfThirdPartyIntegration.invalidateAll();
        chatroomSettingMute.invalidateAll();
        spaceSettingNotification.invalidateAll();
        chatroomSettingShareMedia.invalidateAll();
        chatroomSettingStaffList.invalidateAll();
        chatroomSettingPinMessage.invalidateAll();
        chatroomSettingThreadList.invalidateAll();
        chatroomSettingChatTranslationToggle.invalidateAll();
        chatroomSettingVisitorLanguage.invalidateAll();
        chatroomSettingCopyRoomId.invalidateAll();
        profileInfo.invalidateAll();
        inquiryInfo.invalidateAll();
        otherInfo.invalidateAll();
        journey.invalidateAll();
        contactSetting.invalidateAll();
        spaceSettingMember.invalidateAll();
        spaceSettingType.invalidateAll();
        spaceAddStaff.invalidateAll();
        inquiryAction.invalidateAll();
        leaveInquiry.invalidateAll();
        spaceJoin.invalidateAll();
        spaceTransferOwnership.invalidateAll();
        spaceLeave.invalidateAll();
        spaceDelete.invalidateAll();
        visitorContactTransferOwnership.invalidateAll();
        requestRebind();
    }

    /**
     * Checks its own flags first under the lock, then asks each child in the same order used by
     * invalidateAll, stopping at the first child that reports work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (sfThirdPartyIntegration.hasPendingBindings()) {
            return true;
        }
        if (chatroomSettingMute.hasPendingBindings()) {
            return true;
        }
        if (spaceSettingNotification.hasPendingBindings()) {
            return true;
        }
        if (chatroomSettingShareMedia.hasPendingBindings()) {
            return true;
        }
        if (chatroomSettingStaffList.hasPendingBindings()) {
            return true;
        }
        if (chatroomSettingPinMessage.hasPendingBindings()) {
            return true;
        }
        if (chatroomSettingThreadList.hasPendingBindings()) {
            return true;
        }
        if (chatroomSettingChatTranslationToggle.hasPendingBindings()) {
            return true;
        }
        if (chatroomSettingVisitorLanguage.hasPendingBindings()) {
            return true;
        }
        if (chatroomSettingCopyRoomId.hasPendingBindings()) {
            return true;
        }
        if (profileInfo.hasPendingBindings()) {
            return true;
        }
        if (inquiryInfo.hasPendingBindings()) {
            return true;
        }
        if (otherInfo.hasPendingBindings()) {
            return true;
        }
        if (journey.hasPendingBindings()) {
            return true;
        }
        if (contactSetting.hasPendingBindings()) {
            return true;
        }
        if (spaceSettingMember.hasPendingBindings()) {
            return true;
        }
        if (spaceSettingType.hasPendingBindings()) {
            return true;
        }
        if (spaceAddStaff.hasPendingBindings()) {
            return true;
        }
        if (inquiryAction.hasPendingBindings()) {
            return true;
        }
        if (leaveInquiry.hasPendingBindings()) {
            return true;
        }
        if (spaceJoin.hasPendingBindings()) {
            return true;
        }
        if (spaceTransferOwnership.hasPendingBindings()) {
            return true;
        }
        if (spaceLeave.hasPendingBindings()) {
            return true;
        }
        if (spaceDelete.hasPendingBindings()) {
            return true;
        }
        if (visitorContactTransferOwnership.hasPendingBindings()) {
            return true;
        }
        // Reached only when this binding and all 26 children are clean, for example right after a
        // pass with no change since.
        return false;
    }

    /**
     * Only the viewModel id is accepted, and any other id returns false so a caller setting
     * variables by id can see it was not applied. A non-null object of another type passed for
     * viewModel fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.ChatroomInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Null is accepted. No LiveData is then read, and every unboxed flag comes out false, so the
     * description group and the leave, transfer and delete rows go GONE while the join row shows.
     * Bit 31 makes every view-model group rerun and re-register its LiveData observers against the
     * new instance.
     */
    public void setViewModel(@Nullable com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.ChatroomInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80000000L;
        }
        // Listeners on this binding hear of the new viewModel before the pass is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * The same owner is handed to every child so that LiveData used inside the children is
     * observed through it as well. LiveData registered in executeBindings delivers changes to this
     * binding through that owner.
     */
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        sfThirdPartyIntegration.setLifecycleOwner(lifecycleOwner);
        chatroomSettingMute.setLifecycleOwner(lifecycleOwner);
        spaceSettingNotification.setLifecycleOwner(lifecycleOwner);
        chatroomSettingShareMedia.setLifecycleOwner(lifecycleOwner);
        chatroomSettingStaffList.setLifecycleOwner(lifecycleOwner);
        chatroomSettingPinMessage.setLifecycleOwner(lifecycleOwner);
        chatroomSettingThreadList.setLifecycleOwner(lifecycleOwner);
        chatroomSettingChatTranslationToggle.setLifecycleOwner(lifecycleOwner);
        chatroomSettingVisitorLanguage.setLifecycleOwner(lifecycleOwner);
        chatroomSettingCopyRoomId.setLifecycleOwner(lifecycleOwner);
        profileInfo.setLifecycleOwner(lifecycleOwner);
        inquiryInfo.setLifecycleOwner(lifecycleOwner);
        otherInfo.setLifecycleOwner(lifecycleOwner);
        journey.setLifecycleOwner(lifecycleOwner);
        contactSetting.setLifecycleOwner(lifecycleOwner);
        spaceSettingMember.setLifecycleOwner(lifecycleOwner);
        spaceSettingType.setLifecycleOwner(lifecycleOwner);
        spaceAddStaff.setLifecycleOwner(lifecycleOwner);
        inquiryAction.setLifecycleOwner(lifecycleOwner);
        leaveInquiry.setLifecycleOwner(lifecycleOwner);
        spaceJoin.setLifecycleOwner(lifecycleOwner);
        spaceTransferOwnership.setLifecycleOwner(lifecycleOwner);
        spaceLeave.setLifecycleOwner(lifecycleOwner);
        spaceDelete.setLifecycleOwner(lifecycleOwner);
        visitorContactTransferOwnership.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when a child binding or a LiveData registered under localFieldId reports a change,
     * and the object is cast to the type registered under that id. Ids 2, 19, 21, 27, 28 and 29
     * are view model LiveData, and the other 25 are included child bindings. Returning true asks
     * for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSpaceJoin((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSpaceJoinBinding) object, fieldId);
            case 1 :
                return onChangeChatroomSettingCopyRoomId((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding) object, fieldId);
            case 2 :
                return onChangeViewModelIsEditing((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeSfThirdPartyIntegration((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfile3rdPartyIntegrationBinding) object, fieldId);
            case 4 :
                return onChangeVisitorContactTransferOwnership((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSpaceTransferOwnershipBinding) object, fieldId);
            case 5 :
                return onChangeSpaceAddStaff((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcAddStaffBinding) object, fieldId);
            case 6 :
                return onChangeChatroomSettingThreadList((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding) object, fieldId);
            case 7 :
                return onChangeInquiryAction((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryTransferLayoutBinding) object, fieldId);
            case 8 :
                return onChangeSpaceSettingNotification((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding) object, fieldId);
            case 9 :
                return onChangeProfileInfo((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding) object, fieldId);
            case 10 :
                return onChangeLeaveInquiry((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcLeaveInquiryBinding) object, fieldId);
            case 11 :
                return onChangeChatroomSettingMute((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding) object, fieldId);
            case 12 :
                return onChangeSpaceLeave((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSpaceLeaveBinding) object, fieldId);
            case 13 :
                return onChangeChatroomSettingVisitorLanguage((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding) object, fieldId);
            case 14 :
                return onChangeOtherInfo((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding) object, fieldId);
            case 15 :
                return onChangeSpaceDelete((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSpaceDeleteBinding) object, fieldId);
            case 16 :
                return onChangeContactSetting((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding) object, fieldId);
            case 17 :
                return onChangeChatroomSettingPinMessage((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding) object, fieldId);
            case 18 :
                return onChangeSpaceSettingMember((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding) object, fieldId);
            case 19 :
                return onChangeViewModelCurrentSpace((androidx.lifecycle.MutableLiveData<com.m800.sdk.core.internal.room.LiveConnectRoom>) object, fieldId);
            case 20 :
                return onChangeSpaceTransferOwnership((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSpaceTransferOwnershipBinding) object, fieldId);
            case 21 :
                return onChangeViewModelDescription((androidx.lifecycle.LiveData<com.m800.liveconnect.mobile.sdk.uikit.ui.profile.InformationDescription>) object, fieldId);
            case 22 :
                return onChangeSpaceSettingType((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding) object, fieldId);
            case 23 :
                return onChangeChatroomSettingShareMedia((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding) object, fieldId);
            case 24 :
                return onChangeChatroomSettingChatTranslationToggle((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding) object, fieldId);
            case 25 :
                return onChangeChatroomSettingStaffList((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding) object, fieldId);
            case 26 :
                return onChangeInquiryInfo((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding) object, fieldId);
            case 27 :
                return onChangeViewModelIsOwner((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 28 :
                return onChangeViewModelIsJoined((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 29 :
                return onChangeViewModelIsAdmin((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 30 :
                return onChangeJourney((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding) object, fieldId);
        }
        // An id outside 0 to 30 reports no change.
        return false;
    }
    /**
     * Every child handler has this shape. Only a whole-object change, BR._all, sets the child's
     * bit (here bit 0, 0x1), and any other field id reports no change.
     */
    private boolean onChangeSpaceJoin(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSpaceJoinBinding SpaceJoin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChatroomSettingCopyRoomId(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding ChatroomSettingCopyRoomId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * isEditing uses bit 2 (0x4). It falls inside the description mask 0x180200004, so a change
     * recomputes whether the description group shows.
     */
    private boolean onChangeViewModelIsEditing(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsEditing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSfThirdPartyIntegration(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfile3rdPartyIntegrationBinding SfThirdPartyIntegration, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisitorContactTransferOwnership(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSpaceTransferOwnershipBinding VisitorContactTransferOwnership, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpaceAddStaff(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcAddStaffBinding SpaceAddStaff, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChatroomSettingThreadList(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding ChatroomSettingThreadList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInquiryAction(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryTransferLayoutBinding InquiryAction, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpaceSettingNotification(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding SpaceSettingNotification, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileInfo(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding ProfileInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLeaveInquiry(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcLeaveInquiryBinding LeaveInquiry, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChatroomSettingMute(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding ChatroomSettingMute, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpaceLeave(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSpaceLeaveBinding SpaceLeave, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChatroomSettingVisitorLanguage(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding ChatroomSettingVisitorLanguage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOtherInfo(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding OtherInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpaceDelete(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSpaceDeleteBinding SpaceDelete, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContactSetting(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding ContactSetting, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChatroomSettingPinMessage(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding ChatroomSettingPinMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpaceSettingMember(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding SpaceSettingMember, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * currentSpace uses bit 19 (0x80000). It lies in the leave, transfer and delete masks but not
     * the join mask 0x190000000, so a new room leaves the join row alone.
     */
    private boolean onChangeViewModelCurrentSpace(androidx.lifecycle.MutableLiveData<com.m800.sdk.core.internal.room.LiveConnectRoom> ViewModelCurrentSpace, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpaceTransferOwnership(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSpaceTransferOwnershipBinding SpaceTransferOwnership, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * description uses bit 21 (0x200000), which only the description mask 0x180200004 contains.
     */
    private boolean onChangeViewModelDescription(androidx.lifecycle.LiveData<com.m800.liveconnect.mobile.sdk.uikit.ui.profile.InformationDescription> ViewModelDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpaceSettingType(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding SpaceSettingType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChatroomSettingShareMedia(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding ChatroomSettingShareMedia, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChatroomSettingChatTranslationToggle(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding ChatroomSettingChatTranslationToggle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChatroomSettingStaffList(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding ChatroomSettingStaffList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInquiryInfo(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding InquiryInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * isOwner uses bit 27 (0x8000000), found in the transfer mask 0x198080000 and the delete mask
     * 0x1b8080000.
     */
    private boolean onChangeViewModelIsOwner(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelIsOwner, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * isJoined uses bit 28 (0x10000000), which all four space action masks contain, so a join or
     * leave recomputes every action row.
     */
    private boolean onChangeViewModelIsJoined(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelIsJoined, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * isAdmin uses bit 29 (0x20000000), which only the delete mask 0x1b8080000 contains.
     */
    private boolean onChangeViewModelIsAdmin(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsAdmin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * The journey row uses bit 30 (0x40000000), the highest id that onFieldChange handles.
     */
    private boolean onChangeJourney(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding Journey, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in stages. It first derives booleans from the view model, choosing what to read from
     * the dirty bits and from short-circuit outcomes. It then writes only the views whose masks
     * match, and finally runs each child. Branch outcomes are recorded by ORing bits 33 and up
     * into the local copy, and later groups test those bits to decide whether another value must
     * be read.
     */
    @Override
    protected void executeBindings() {
        // Taking a snapshot and clearing it under the lock means a change arriving mid-pass sets
        // fresh bits in mDirtyFlags and is handled by a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local, so the whole pass works against a single
        // instance. A setViewModel call during the pass sets bit 31 for the next one.
        com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.ChatroomInfoViewModel viewModel = mViewModel;
        // These locals start at false or null, and those starting values are what the derivations
        // use whenever the view model, a LiveData or its value is null.
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsEditing = null;
        boolean isEditing = false;
        androidx.lifecycle.MutableLiveData<com.m800.sdk.core.internal.room.LiveConnectRoom> currentSpace = null;
        com.m800.sdk.core.internal.room.LiveConnectRoom currentSpaceGetValue = null;
        com.m800.sdk.core.internal.room.M800OperationSet currentSpaceOperationSet = null;
        boolean currentSpaceOperationSetCanLeaveRoom = false;
        boolean currentSpaceOperationSetCanDeleteRoom = false;
        boolean currentSpaceOperationSetCanChangeOwner = false;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelIsJoined = null;
        java.lang.Boolean viewModelIsJoinedGetValue = null;
        boolean isJoined = false;
        int isJoinedViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<com.m800.liveconnect.mobile.sdk.uikit.ui.profile.InformationDescription> viewModelDescription = null;
        com.m800.liveconnect.mobile.sdk.uikit.ui.profile.InformationDescription descriptionGetValue = null;
        boolean hasDescriptionText = false;
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelIsOwner = null;
        boolean isOwner = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsAdmin = null;
        boolean isAdmin = false;
        boolean isOwnerOrAdmin = false;
        boolean currentSpaceOperationSetCanLeaveRoomAndIsJoined = false;
        int currentSpaceOperationSetCanLeaveRoomAndIsJoinedViewVISIBLEViewGONE = 0;
        boolean currentSpaceOperationSetCanChangeOwnerAndIsOwner = false;
        boolean currentSpaceOperationSetCanChangeOwnerAndIsOwnerAndIsJoined = false;
        int currentSpaceOperationSetCanChangeOwnerAndIsOwnerAndIsJoinedViewVISIBLEViewGONE = 0;
        boolean isEditingOrHasDescriptionText = false;
        int isEditingOrHasDescriptionTextViewVISIBLEViewGONE = 0;
        boolean currentSpaceOperationSetCanDeleteRoomAndIsOwnerOrAdmin = false;
        boolean currentSpaceOperationSetCanDeleteRoomAndIsOwnerOrAdminAndIsJoined = false;
        int currentSpaceOperationSetCanDeleteRoomAndIsOwnerOrAdminAndIsJoinedViewVISIBLEViewGONE = 0;

        // Bits 2, 19, 21, 27, 28, 29, 31 and 32 cover any change to the view model, to one of its
        // six observed LiveData, or a full refresh.
        if ((dirtyFlags & 0x1b8280004L) != 0) {
            // Bits 2, 21, 31 and 32 feed the description group.
            if ((dirtyFlags & 0x180200004L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isEditing
                    viewModelIsEditing = viewModel.isEditing();
                }
                // Observes the current isEditing LiveData under id 2 and replaces any earlier
                // registration. A null argument drops the old one, so a replaced view model stops
                // driving this id.
                updateLiveDataRegistration(2, viewModelIsEditing);

                // read viewModel.isEditing.getValue()
                isEditing = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEditing != null ? viewModelIsEditing.getValue() : null);
                if ((dirtyFlags & 0x180200004L) != 0) {
                    // Bit 48 records isEditing true and bit 47 records false. Only bit 47 leads to
                    // reading the description, because isEditing || hasText is already true while
                    // editing.
                    if (isEditing) {
                            dirtyFlags |= 0x1000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000000L;
                    }
                }
            }
            // Bits 19, 27, 28, 29, 31 and 32 cover the leave, transfer and delete rows, which all
            // need the room's operation set.
            if ((dirtyFlags & 0x1b8080000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.currentSpace
                    currentSpace = viewModel.getCurrentSpace();
                }
                // currentSpace is observed under id 19, so posting a new room sets bit 19 and
                // recomputes the three action rows.
                updateLiveDataRegistration(19, currentSpace);

                if (currentSpace != null) {
                    // read viewModel.currentSpace.getValue()
                    currentSpaceGetValue = currentSpace.getValue();
                }

                // A null LiveData, null room or null operation set leaves every can flag false,
                // which hides the leave, transfer and delete rows.
                if (currentSpaceGetValue != null) {
                    // read viewModel.currentSpace.getValue().getOperationSet()
                    currentSpaceOperationSet = currentSpaceGetValue.getOperationSet();
                }
                // The leave row's mask is bits 19, 28, 31 and 32, and canLeaveRoom is read only
                // when it matches.
                if ((dirtyFlags & 0x190080000L) != 0) {
                    if (currentSpaceOperationSet != null) {
                        // read viewModel.currentSpace.getValue().getOperationSet().canLeaveRoom()
                        currentSpaceOperationSetCanLeaveRoom = currentSpaceOperationSet.canLeaveRoom();
                    }
                    if ((dirtyFlags & 0x190080000L) != 0) {
                        // Bit 34 marks canLeaveRoom true. Only then is isJoined needed for
                        // canLeaveRoom && isJoined, and a later group testing 0x400000000 reads
                        // it.
                        if (currentSpaceOperationSetCanLeaveRoom) {
                                dirtyFlags |= 0x400000000L;
                        }
                        else {
                                dirtyFlags |= 0x200000000L;
                        }
                    }
                }

                // canDeleteRoom is read on every run of the enclosing group, since the delete mask
                // equals that group's mask.
                if (currentSpaceOperationSet != null) {
                    // read viewModel.currentSpace.getValue().getOperationSet().canDeleteRoom()
                    currentSpaceOperationSetCanDeleteRoom = currentSpaceOperationSet.canDeleteRoom();
                }
                if ((dirtyFlags & 0x1b8080000L) != 0) {
                    // Bit 42 marks canDeleteRoom true. That leads to reading isOwner and, if it is
                    // false, isAdmin, for canDeleteRoom && (isOwner || isAdmin).
                    if (currentSpaceOperationSetCanDeleteRoom) {
                            dirtyFlags |= 0x40000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000000L;
                    }
                }
                // The transfer row's mask is bits 19, 27, 28, 31 and 32.
                if ((dirtyFlags & 0x198080000L) != 0) {
                    if (currentSpaceOperationSet != null) {
                        // read viewModel.currentSpace.getValue().getOperationSet().canChangeOwner()
                        currentSpaceOperationSetCanChangeOwner = currentSpaceOperationSet.canChangeOwner();
                    }
                    if ((dirtyFlags & 0x198080000L) != 0) {
                        // Bit 40 marks canChangeOwner true, and with bit 42 it is one of the two
                        // bits that cause isOwner to be read.
                        if (currentSpaceOperationSetCanChangeOwner) {
                                dirtyFlags |= 0x10000000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000000L;
                        }
                    }
                }
            }
            // Bits 28, 31 and 32 mean isJoined or the view model changed. The join row depends on
            // isJoined alone, so it is read directly here.
            if ((dirtyFlags & 0x190000000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isJoined
                    viewModelIsJoined = viewModel.isJoined();
                }
                // The conditional reads further down register isJoined under the same id 28, so
                // whichever path reads it leaves one registration for it.
                updateLiveDataRegistration(28, viewModelIsJoined);

                if (viewModelIsJoined != null) {
                    // read viewModel.isJoined.getValue()
                    viewModelIsJoinedGetValue = viewModelIsJoined.getValue();
                }

                isJoined = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsJoinedGetValue);
                // The join row is the inverse of membership: isJoined false gives View.VISIBLE and
                // true gives View.GONE, and a null value unboxes to false, which shows the row.
                if ((dirtyFlags & 0x190000000L) != 0) {
                    if (isJoined) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }

                // read isJoined ? View.GONE : View.VISIBLE
                isJoinedViewGONEViewVISIBLE = ((isJoined) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // Second stage. Bits 34, 40, 42 and 47 were set above by branch outcomes, and each asks
        // for a value needed on only one side of an && or ||.
        if ((dirtyFlags & 0x850400000000L) != 0) {
            // Bit 47 means isEditing was false, so the description text now decides the group's
            // visibility.
            if ((dirtyFlags & 0x800000000000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                }
                // description is observed under id 21 only when it is read, that is when isEditing
                // was false on this pass.
                updateLiveDataRegistration(21, viewModelDescription);

                // A null LiveData, a null value, or null text or text of length zero all give
                // hasDescriptionText false.
                if (viewModelDescription != null) {
                    // read viewModel.description.getValue()
                    descriptionGetValue = viewModelDescription.getValue();
                }

                // read !TextUtils.isEmpty(viewModel.description.getValue().getText())
                hasDescriptionText = !android.text.TextUtils.isEmpty(descriptionGetValue != null ? descriptionGetValue.getText() : null);
            }
            // Bit 40 or bit 42 means canChangeOwner or canDeleteRoom was true, so isOwner is
            // needed.
            if ((dirtyFlags & 0x50000000000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isOwner
                    viewModelIsOwner = viewModel.isOwner();
                }
                updateLiveDataRegistration(27, viewModelIsOwner);

                // read viewModel.isOwner.getValue()
                isOwner = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsOwner != null ? viewModelIsOwner.getValue() : null);
                // Only the delete path records the isOwner outcome, with bit 50 for true and bit
                // 49 for false. Bit 49 alone triggers reading isAdmin, because isOwner || isAdmin
                // is already settled when isOwner is true.
                if ((dirtyFlags & 0x40000000000L) != 0) {
                    if (isOwner) {
                            dirtyFlags |= 0x4000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000000L;
                    }
                }
            }
            // Bit 34 means canLeaveRoom was true, so isJoined is read to finish the leave test.
            // This covers a pass where only currentSpace changed and the direct isJoined group did
            // not run.
            if ((dirtyFlags & 0x400000000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isJoined
                    viewModelIsJoined = viewModel.isJoined();
                }
                updateLiveDataRegistration(28, viewModelIsJoined);

                if (viewModelIsJoined != null) {
                    // read viewModel.isJoined.getValue()
                    viewModelIsJoinedGetValue = viewModelIsJoined.getValue();
                }

                isJoined = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsJoinedGetValue);
                if ((dirtyFlags & 0x190000000L) != 0) {
                    if (isJoined) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }
            }
        }
        // The leave row shows only when canLeaveRoom and isJoined are both true. For example,
        // canLeaveRoom true with isJoined false gives false and View.GONE.
        if ((dirtyFlags & 0x190080000L) != 0) {
            // read canLeaveRoom() && isJoined
            currentSpaceOperationSetCanLeaveRoomAndIsJoined = ((currentSpaceOperationSetCanLeaveRoom) && (isJoined));
            if ((dirtyFlags & 0x190080000L) != 0) {
                if (currentSpaceOperationSetCanLeaveRoomAndIsJoined) {
                        dirtyFlags |= 0x100000000000000L;
                }
                else {
                        dirtyFlags |= 0x80000000000000L;
                }
            }

            currentSpaceOperationSetCanLeaveRoomAndIsJoinedViewVISIBLEViewGONE = ((currentSpaceOperationSetCanLeaveRoomAndIsJoined) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // When canChangeOwner is false this is false whatever isOwner holds, which is why isOwner
        // may be left unread on that path.
        if ((dirtyFlags & 0x198080000L) != 0) {
            // read canChangeOwner() && isOwner
            currentSpaceOperationSetCanChangeOwnerAndIsOwner = ((currentSpaceOperationSetCanChangeOwner) && (isOwner));
            if ((dirtyFlags & 0x198080000L) != 0) {
                if (currentSpaceOperationSetCanChangeOwnerAndIsOwner) {
                        // Bit 46 marks canChangeOwner && isOwner true and causes isJoined to be
                        // read for the last part of the transfer test.
                        dirtyFlags |= 0x400000000000L;
                }
                else {
                        dirtyFlags |= 0x200000000000L;
                }
            }
        }
        // The description group shows while editing or when text exists. isEditing false with
        // empty text gives false and View.GONE, while isEditing true gives View.VISIBLE without
        // the text being read.
        if ((dirtyFlags & 0x180200004L) != 0) {
            // read isEditing || !TextUtils.isEmpty(description.getText())
            isEditingOrHasDescriptionText = ((isEditing) || (hasDescriptionText));
            if ((dirtyFlags & 0x180200004L) != 0) {
                if (isEditingOrHasDescriptionText) {
                        dirtyFlags |= 0x10000000000000L;
                }
                else {
                        dirtyFlags |= 0x8000000000000L;
                }
            }

            isEditingOrHasDescriptionTextViewVISIBLEViewGONE = ((isEditingOrHasDescriptionText) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // isJoined is read here so the transfer test has a value even when neither earlier
        // isJoined read ran on this pass.
        if ((dirtyFlags & 0x400000000000L) != 0) {
            if (viewModel != null) {
                // read viewModel.isJoined
                viewModelIsJoined = viewModel.isJoined();
            }
            updateLiveDataRegistration(28, viewModelIsJoined);

            if (viewModelIsJoined != null) {
                // read viewModel.isJoined.getValue()
                viewModelIsJoinedGetValue = viewModelIsJoined.getValue();
            }

            isJoined = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsJoinedGetValue);
            if ((dirtyFlags & 0x190000000L) != 0) {
                if (isJoined) {
                        dirtyFlags |= 0x1000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000L;
                }
            }
        }
        // Bit 49 means canDeleteRoom was true and isOwner false, so isAdmin is read and observed
        // under id 29. Otherwise isAdmin stays false and is not registered on this pass.
        if ((dirtyFlags & 0x2000000000000L) != 0) {
            if (viewModel != null) {
                // read viewModel.isAdmin
                viewModelIsAdmin = viewModel.isAdmin();
            }
            updateLiveDataRegistration(29, viewModelIsAdmin);

            // read viewModel.isAdmin.getValue()
            isAdmin = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsAdmin != null ? viewModelIsAdmin.getValue() : null);
        }
        // The transfer row shows only when canChangeOwner, isOwner and isJoined are all true.
        // Owner and joined but with canChangeOwner false gives View.GONE.
        if ((dirtyFlags & 0x198080000L) != 0) {
            // read canChangeOwner() && isOwner && isJoined
            currentSpaceOperationSetCanChangeOwnerAndIsOwnerAndIsJoined = ((currentSpaceOperationSetCanChangeOwnerAndIsOwner) && (isJoined));
            if ((dirtyFlags & 0x198080000L) != 0) {
                if (currentSpaceOperationSetCanChangeOwnerAndIsOwnerAndIsJoined) {
                        dirtyFlags |= 0x40000000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000000000L;
                }
            }

            currentSpaceOperationSetCanChangeOwnerAndIsOwnerAndIsJoinedViewVISIBLEViewGONE = ((currentSpaceOperationSetCanChangeOwnerAndIsOwnerAndIsJoined) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Computed only when canDeleteRoom was true. Otherwise it stays false, which cannot change
        // the && that follows.
        if ((dirtyFlags & 0x40000000000L) != 0) {
            // read isOwner || isAdmin
            isOwnerOrAdmin = ((isOwner) || (isAdmin));
        }
        // Bit 38 records canDeleteRoom && (isOwner || isAdmin) as true and requests an isJoined
        // read, while bit 37 records false.
        if ((dirtyFlags & 0x1b8080000L) != 0) {
            // read canDeleteRoom() && (isOwner || isAdmin)
            currentSpaceOperationSetCanDeleteRoomAndIsOwnerOrAdmin = ((currentSpaceOperationSetCanDeleteRoom) && (isOwnerOrAdmin));
            if ((dirtyFlags & 0x1b8080000L) != 0) {
                if (currentSpaceOperationSetCanDeleteRoomAndIsOwnerOrAdmin) {
                        dirtyFlags |= 0x4000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000L;
                }
            }
        }
        // Bit 38 means isJoined is read for the last part of the delete condition.
        if ((dirtyFlags & 0x4000000000L) != 0) {
            if (viewModel != null) {
                // read viewModel.isJoined
                viewModelIsJoined = viewModel.isJoined();
            }
            updateLiveDataRegistration(28, viewModelIsJoined);

            if (viewModelIsJoined != null) {
                // read viewModel.isJoined.getValue()
                viewModelIsJoinedGetValue = viewModelIsJoined.getValue();
            }

            isJoined = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsJoinedGetValue);
            if ((dirtyFlags & 0x190000000L) != 0) {
                if (isJoined) {
                        dirtyFlags |= 0x1000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000L;
                }
            }
        }
        // The delete row shows only when the room allows deletion, the user is owner or admin, and
        // is joined. For example, canDeleteRoom true, isOwner false, isAdmin true and isJoined
        // true gives View.VISIBLE, and the same with isJoined false gives View.GONE.
        if ((dirtyFlags & 0x1b8080000L) != 0) {
            // read canDeleteRoom() && (isOwner || isAdmin) && isJoined
            currentSpaceOperationSetCanDeleteRoomAndIsOwnerOrAdminAndIsJoined = ((currentSpaceOperationSetCanDeleteRoomAndIsOwnerOrAdmin) && (isJoined));
            if ((dirtyFlags & 0x1b8080000L) != 0) {
                if (currentSpaceOperationSetCanDeleteRoomAndIsOwnerOrAdminAndIsJoined) {
                        dirtyFlags |= 0x100000000000L;
                }
                else {
                        dirtyFlags |= 0x80000000000L;
                }
            }

            currentSpaceOperationSetCanDeleteRoomAndIsOwnerOrAdminAndIsJoinedViewVISIBLEViewGONE = ((currentSpaceOperationSetCanDeleteRoomAndIsOwnerOrAdminAndIsJoined) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // View writes start here. Each one is guarded by the same mask as the value it uses, so a
        // row whose inputs did not change is left untouched.
        if ((dirtyFlags & 0x180200004L) != 0) {
            this.descriptionGroup.setVisibility(isEditingOrHasDescriptionTextViewVISIBLEViewGONE);
        }
        // Bit 32 only: theme colors from CustomManager are applied on a full refresh, so a color
        // changed later takes effect only after invalidateAll.
        if ((dirtyFlags & 0x100000000L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.dividerSaveContact, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.llContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite()));
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindScrollBarColor(this.mboundView1, true);

            // The background is a right-to-left gradient from the system background color to the
            // transparent color resource.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView10, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorGradientShape(android.graphics.drawable.GradientDrawable.Orientation.RIGHT_LEFT, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getSolidColorSystemBackground(), androidx.databinding.ViewDataBinding.getColorFromResource(mboundView10, R.color.transparent)));
            this.mboundView11.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView11, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getSolidColorSystemBackground()));
            this.mboundView12.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView12, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getSolidColorSystemBackground()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView14, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView8, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));

            this.tvDescription.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvInquiryInfoHeader, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
            // The save-contact button gets the secondary color through the M800Button adapter
            // rather than a plain background.
            com.m800.liveconnect.mobile.sdk.uikit.widget.M800ButtonKt.setButtonColor(this.tvSaveContact, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());

            this.tvSpaceDescription.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvSpaceInfoHeader, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvThirdPartyIntegrationHeader, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));

            // setImageTintList is available only from API 21, so on older devices the image keeps
            // its own colors.
            if (getBuildSdkInt() >= 21) {
                this.ivOpenMissedAvatar.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorCall()));
            }
        }
        // Each visibility is set on the child's root view, which shows or hides the whole included
        // action row.
        if ((dirtyFlags & 0x1b8080000L) != 0) {
            this.spaceDelete.getRoot().setVisibility(currentSpaceOperationSetCanDeleteRoomAndIsOwnerOrAdminAndIsJoinedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x190000000L) != 0) {
            this.spaceJoin.getRoot().setVisibility(isJoinedViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x190080000L) != 0) {
            this.spaceLeave.getRoot().setVisibility(currentSpaceOperationSetCanLeaveRoomAndIsJoinedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x198080000L) != 0) {
            this.spaceTransferOwnership.getRoot().setVisibility(currentSpaceOperationSetCanChangeOwnerAndIsOwnerAndIsJoinedViewVISIBLEViewGONE);
        }
        // Children run last, in the same order used by invalidateAll, hasPendingBindings and
        // setLifecycleOwner.
        executeBindingsOn(mboundView0);
        executeBindingsOn(sfThirdPartyIntegration);
        executeBindingsOn(chatroomSettingMute);
        executeBindingsOn(spaceSettingNotification);
        executeBindingsOn(chatroomSettingShareMedia);
        executeBindingsOn(chatroomSettingStaffList);
        executeBindingsOn(chatroomSettingPinMessage);
        executeBindingsOn(chatroomSettingThreadList);
        executeBindingsOn(chatroomSettingChatTranslationToggle);
        executeBindingsOn(chatroomSettingVisitorLanguage);
        executeBindingsOn(chatroomSettingCopyRoomId);
        executeBindingsOn(profileInfo);
        executeBindingsOn(inquiryInfo);
        executeBindingsOn(otherInfo);
        executeBindingsOn(journey);
        executeBindingsOn(contactSetting);
        executeBindingsOn(spaceSettingMember);
        executeBindingsOn(spaceSettingType);
        executeBindingsOn(spaceAddStaff);
        executeBindingsOn(inquiryAction);
        executeBindingsOn(leaveInquiry);
        executeBindingsOn(spaceJoin);
        executeBindingsOn(spaceTransferOwnership);
        executeBindingsOn(spaceLeave);
        executeBindingsOn(spaceDelete);
        executeBindingsOn(visitorContactTransferOwnership);
    }
}
