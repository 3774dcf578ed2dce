/*
 * Binds a scrolling layout built from headers, grouping containers and 36 included row bindings,
 * and paints them with theme colors taken from CustomManager. Construction maps the inflated tree
 * into 53 slots once, hands most of them to the parent type, registers every child as contained,
 * tags the root and then calls invalidateAll, so the first executeBindings pass applies all
 * colors. The class declares no variables of its own; its work is to keep the 36 children in step
 * by forwarding invalidation, lifecycle owner and pending checks, and by running their bindings
 * after its own views. All shared state is one long dirty mask: bits 0 to 35 record child changes
 * reported through onFieldChange, and bit 36 asks for a full refresh. Colors are repainted only
 * when bit 36 is set, so a theme change shows after another invalidateAll.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.graphics.drawable.RippleDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Concrete binding for one layout: the public view and child-binding fields live in the parent
 * type, and this class fills them from the mapped array and drives their refresh. A row added to
 * the layout means changing the slot count, the include tables, the parent constructor arguments,
 * the field-id switch, the dirty bits and the child lists in invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings, all together.
 */
public class LcInquiryDetailMainContentBindingImpl extends LcInquiryDetailMainContentBinding  {

    /**
     * Describes, for each parent slot, which included layouts it holds: their tags, the slot
     * indices their bindings go into, and their layout resources; mapBindings reads it to create
     * child bindings in those slots instead of plain views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to their slot index, so mapBindings can still
     * place them in the array; only three views are found this way.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 53 is the total slot count, indices 0 to 52, and must equal the count the public
        // constructor passes to mapBindings, or the indices read in the private constructor no
        // longer line up.
        sIncludes = new ViewDataBinding.IncludedLayouts(53);
        // Slot 1 holds 25 includes placed into slots 16 to 33 and 37 to 43. The tag, index and
        // layout arrays run in parallel, so the nth entry of each describes the same include; for
        // example the seventh entry puts an lc_inquiry_integrity_label_item binding into slot 22.
        sIncludes.setIncludes(1, 
            new String[] {"lc_detail_row", "lc_detail_row", "lc_detail_row", "lc_detail_row", "lc_detail_row", "lc_detail_row", "lc_inquiry_integrity_label_item", "lc_detail_row", "lc_inquiry_integrity_label_item", "lc_detail_row", "lc_detail_row", "lc_detail_row", "lc_detail_row", "lc_detail_row", "lc_detail_row", "lc_detail_row", "inquiry_case_id_item", "lc_detail_row", "lc_external_contact_integrity_label_list_item", "lc_detail_phone_row", "lc_detail_row", "lc_detail_row", "lc_detail_row", "lc_detail_row", "lc_detail_action_row"},
            new int[] {16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 37, 38, 39, 40, 41, 42, 43},
            new int[] {R.layout.lc_detail_row,
                R.layout.lc_detail_row,
                R.layout.lc_detail_row,
                R.layout.lc_detail_row,
                R.layout.lc_detail_row,
                R.layout.lc_detail_row,
                R.layout.lc_inquiry_integrity_label_item,
                R.layout.lc_detail_row,
                R.layout.lc_inquiry_integrity_label_item,
                R.layout.lc_detail_row,
                R.layout.lc_detail_row,
                R.layout.lc_detail_row,
                R.layout.lc_detail_row,
                R.layout.lc_detail_row,
                R.layout.lc_detail_row,
                R.layout.lc_detail_row,
                R.layout.inquiry_case_id_item,
                R.layout.lc_detail_row,
                R.layout.lc_external_contact_integrity_label_list_item,
                R.layout.lc_detail_phone_row,
                R.layout.lc_detail_row,
                R.layout.lc_detail_row,
                R.layout.lc_detail_row,
                R.layout.lc_detail_row,
                R.layout.lc_detail_action_row});
        // Slot 2 holds the two lc_profile_setting includes in slots 14 and 15, which reach the
        // parent constructor as its two LcProfileSettingBinding arguments.
        sIncludes.setIncludes(2, 
            new String[] {"lc_profile_setting", "lc_profile_setting"},
            new int[] {14, 15},
            new int[] {R.layout.lc_profile_setting,
                R.layout.lc_profile_setting});
        // Slot 6 holds three detail rows in slots 34 to 36, filling the gap between the two index
        // runs used by slot 1.
        sIncludes.setIncludes(6, 
            new String[] {"lc_detail_row", "lc_detail_row", "lc_detail_row"},
            new int[] {34, 35, 36},
            new int[] {R.layout.lc_detail_row,
                R.layout.lc_detail_row,
                R.layout.lc_detail_row});
        // Slot 13 holds six detail rows in slots 44 to 49. With these, indices 14 to 49 are each
        // taken by exactly one include, which gives the 36 child bindings registered in the
        // constructor.
        sIncludes.setIncludes(13, 
            new String[] {"lc_detail_row", "lc_detail_row", "lc_detail_row", "lc_detail_row", "lc_detail_row", "lc_detail_row"},
            new int[] {44, 45, 46, 47, 48, 49},
            new int[] {R.layout.lc_detail_row,
                R.layout.lc_detail_row,
                R.layout.lc_detail_row,
                R.layout.lc_detail_row,
                R.layout.lc_detail_row,
                R.layout.lc_detail_row});
        // Built once in the static block and shared by every instance; nothing writes to either
        // table after this block.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 50 to 52 are the highest indices; with slots 0 to 13 and the includes in 14 to 49
        // they account for all 53 slots.
        sViewsWithIds.put(R.id.card_suggestion, 50);
        sViewsWithIds.put(R.id.space_chatroom_info, 51);
        sViewsWithIds.put(R.id.ll_other_inquiry_container, 52);
    }
    /**
     * Slot 0, the root scroll view; it has no field in the parent type and is only used to color
     * its scroll bar in executeBindings.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Slot 3, a text view with no public field; it only receives the light background color during
     * a full refresh.
     */
    @NonNull
    private final android.widget.TextView mboundView3;

    /**
     * Entry point for an already inflated root: mapBindings walks the tree with the include and id
     * tables and returns the 53-slot array that the private constructor consumes.
     */
    public LcInquiryDetailMainContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 53 here must stay equal to the size given to IncludedLayouts in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }
    /**
     * Every index 0 to 52 of the array is read exactly once: 0 and 3 into this class's own fields,
     * the other 51 through the parent constructor.
     */
    private LcInquiryDetailMainContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 36 is the number of local field ids the parent tracks, matching cases 0 to 35 in
        // onFieldChange. Arguments are cast by index, so a shifted table would either throw
        // ClassCastException or silently hand one row's binding to another field of the same type.
        super(bindingComponent, root, 36
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactSuggestionCard) bindings[50]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.InquiryCaseIdItemBinding) bindings[32]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[19]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[20]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding) bindings[14]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding) bindings[15]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[42]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcExternalContactIntegrityLabelListItemBinding) bindings[37]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[25]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[41]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[34]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[35]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[44]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[39]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[33]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[49]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[36]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[16]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[18]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[29]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailActionRowBinding) bindings[43]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryIntegrityLabelItemBinding) bindings[22]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[31]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[52]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[48]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[30]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryIntegrityLabelItemBinding) bindings[24]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailPhoneRowBinding) bindings[38]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[21]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[28]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[46]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[26]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[23]
            , (android.widget.Space) bindings[51]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[17]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[27]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[47]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[40]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[45]
            );
        // Each included child is registered as contained in this binding so that it belongs to
        // this binding's refresh cycle; all 36 children are registered, interleaved alphabetically
        // with the plain views.
        setContainedBinding(this.caseId);
        setContainedBinding(this.channel);
        setContainedBinding(this.channelDetail);
        // Plain views have their tag cleared, since the tag was only needed to find them while
        // mapping; fourteen views are cleared this way.
        this.chatRoomDestinationGroup.setTag(null);
        this.chatRoomSettingGroup.setTag(null);
        setContainedBinding(this.chatroomSettingMute);
        setContainedBinding(this.chatroomSettingShareMedia);
        setContainedBinding(this.company);
        setContainedBinding(this.contactLabel);
        setContainedBinding(this.createdTime);
        setContainedBinding(this.department);
        setContainedBinding(this.destination);
        setContainedBinding(this.destinationType);
        setContainedBinding(this.deviceSourcePlatform);
        setContainedBinding(this.email);
        setContainedBinding(this.error);
        setContainedBinding(this.geoLocation);
        setContainedBinding(this.handledBy);
        setContainedBinding(this.inquiryId);
        setContainedBinding(this.inquiryType);
        setContainedBinding(this.ipAddress);
        setContainedBinding(this.journey);
        setContainedBinding(this.label);
        setContainedBinding(this.language);
        // Slot 0 is the layout root and is cast to NestedScrollView; the cast fails if the
        // layout's root type changes.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 3 is kept locally because no parent field exists for it.
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.llContainer.setTag(null);
        this.llDeviceContent.setTag(null);
        setContainedBinding(this.localTimeNow);
        setContainedBinding(this.location);
        setContainedBinding(this.participant);
        setContainedBinding(this.phone);
        setContainedBinding(this.queueDistribution);
        setContainedBinding(this.respondDuration);
        setContainedBinding(this.screenSize);
        setContainedBinding(this.secondTime);
        setContainedBinding(this.sourcePlatform);
        setContainedBinding(this.status);
        setContainedBinding(this.thirdTime);
        setContainedBinding(this.timezone);
        setContainedBinding(this.title);
        this.tvCustomerInfoTitle.setTag(null);
        this.tvDestinationTitle.setTag(null);
        this.tvDeviceInfoHeader.setTag(null);
        this.tvInquiryInfoHeader.setTag(null);
        this.tvJourneyHeader.setTag(null);
        this.tvLinkContact.setTag(null);
        this.tvOtherInquiryHeader.setTag(null);
        this.tvPersonalAction.setTag(null);
        setContainedBinding(this.userAgent);
        // Stores this binding on the root view so the data binding library can return it for that
        // view later.
        setRootTag(root);
        // Must run last: invalidateAll calls into every child field, so all of them have to be
        // assigned by the parent constructor before this point.
        invalidateAll();
    }

    /**
     * Sets bit 36 by assignment, not by OR, so pending child bits are dropped, then invalidates
     * each child and schedules a pass. Example: pending flags 0x4 (status) become 0x1000000000;
     * status is still refreshed because its own invalidateAll runs below.
     */
    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against concurrent updates from onFieldChange and the
        // snapshot in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1000000000L;
        }
        // Each of the 36 children gets its own full invalidation; the order matches the child
        // order in hasPendingBindings, setLifecycleOwner and executeBindings.
        chatroomSettingMute.invalidateAll();
        chatroomSettingShareMedia.invalidateAll();
        inquiryId.invalidateAll();
        status.invalidateAll();
        inquiryType.invalidateAll();
        channel.invalidateAll();
        channelDetail.invalidateAll();
        queueDistribution.invalidateAll();
        label.invalidateAll();
        sourcePlatform.invalidateAll();
        participant.invalidateAll();
        createdTime.invalidateAll();
        secondTime.invalidateAll();
        thirdTime.invalidateAll();
        respondDuration.invalidateAll();
        ipAddress.invalidateAll();
        location.invalidateAll();
        language.invalidateAll();
        // caseId is the only child whose type is InquiryCaseIdItemBinding; it is invalidated the
        // same way as the row bindings.
        caseId.invalidateAll();
        error.invalidateAll();
        destination.invalidateAll();
        destinationType.invalidateAll();
        handledBy.invalidateAll();
        contactLabel.invalidateAll();
        phone.invalidateAll();
        email.invalidateAll();
        title.invalidateAll();
        department.invalidateAll();
        company.invalidateAll();
        journey.invalidateAll();
        deviceSourcePlatform.invalidateAll();
        userAgent.invalidateAll();
        screenSize.invalidateAll();
        timezone.invalidateAll();
        localTimeNow.invalidateAll();
        geoLocation.invalidateAll();
        // Schedules executeBindings for later rather than running it now, so several invalidations
        // before the next frame cost a single pass.
        requestRebind();
    }

    /**
     * Answers true if this binding has any dirty bit or any child has pending work, stopping at
     * the first hit. Own flags are read under the lock, children are asked outside it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including bits 0 to 35 that executeBindings clears without
            // further action.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are asked one by one in the usual order; when nothing is pending anywhere, all
        // 36 are queried before false is returned.
        if (chatroomSettingMute.hasPendingBindings()) {
            return true;
        }
        if (chatroomSettingShareMedia.hasPendingBindings()) {
            return true;
        }
        if (inquiryId.hasPendingBindings()) {
            return true;
        }
        if (status.hasPendingBindings()) {
            return true;
        }
        if (inquiryType.hasPendingBindings()) {
            return true;
        }
        if (channel.hasPendingBindings()) {
            return true;
        }
        if (channelDetail.hasPendingBindings()) {
            return true;
        }
        if (queueDistribution.hasPendingBindings()) {
            return true;
        }
        if (label.hasPendingBindings()) {
            return true;
        }
        if (sourcePlatform.hasPendingBindings()) {
            return true;
        }
        if (participant.hasPendingBindings()) {
            return true;
        }
        if (createdTime.hasPendingBindings()) {
            return true;
        }
        if (secondTime.hasPendingBindings()) {
            return true;
        }
        if (thirdTime.hasPendingBindings()) {
            return true;
        }
        if (respondDuration.hasPendingBindings()) {
            return true;
        }
        if (ipAddress.hasPendingBindings()) {
            return true;
        }
        if (location.hasPendingBindings()) {
            return true;
        }
        if (language.hasPendingBindings()) {
            return true;
        }
        // caseId is asked here even though its type differs from the row bindings; every child
        // type exposes hasPendingBindings.
        if (caseId.hasPendingBindings()) {
            return true;
        }
        if (error.hasPendingBindings()) {
            return true;
        }
        if (destination.hasPendingBindings()) {
            return true;
        }
        if (destinationType.hasPendingBindings()) {
            return true;
        }
        if (handledBy.hasPendingBindings()) {
            return true;
        }
        if (contactLabel.hasPendingBindings()) {
            return true;
        }
        if (phone.hasPendingBindings()) {
            return true;
        }
        if (email.hasPendingBindings()) {
            return true;
        }
        if (title.hasPendingBindings()) {
            return true;
        }
        if (department.hasPendingBindings()) {
            return true;
        }
        if (company.hasPendingBindings()) {
            return true;
        }
        if (journey.hasPendingBindings()) {
            return true;
        }
        if (deviceSourcePlatform.hasPendingBindings()) {
            return true;
        }
        if (userAgent.hasPendingBindings()) {
            return true;
        }
        if (screenSize.hasPendingBindings()) {
            return true;
        }
        if (timezone.hasPendingBindings()) {
            return true;
        }
        if (localTimeNow.hasPendingBindings()) {
            return true;
        }
        if (geoLocation.hasPendingBindings()) {
            return true;
        }
        // Reached only when mDirtyFlags is zero and none of the 36 children reports pending work.
        return false;
    }

    /**
     * Accepts every variable id and stores nothing: the method returns true for any id and any
     * value, null included, so callers never see a variable rejected by this binding.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Forwards the owner to every child after the parent call, so whatever the children observe
     * follows the same lifecycle; a null owner is forwarded the same way.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The parent call comes first so this binding's own owner is set before any child's.
        super.setLifecycleOwner(lifecycleOwner);
        chatroomSettingMute.setLifecycleOwner(lifecycleOwner);
        chatroomSettingShareMedia.setLifecycleOwner(lifecycleOwner);
        inquiryId.setLifecycleOwner(lifecycleOwner);
        status.setLifecycleOwner(lifecycleOwner);
        inquiryType.setLifecycleOwner(lifecycleOwner);
        channel.setLifecycleOwner(lifecycleOwner);
        channelDetail.setLifecycleOwner(lifecycleOwner);
        queueDistribution.setLifecycleOwner(lifecycleOwner);
        label.setLifecycleOwner(lifecycleOwner);
        sourcePlatform.setLifecycleOwner(lifecycleOwner);
        participant.setLifecycleOwner(lifecycleOwner);
        createdTime.setLifecycleOwner(lifecycleOwner);
        secondTime.setLifecycleOwner(lifecycleOwner);
        thirdTime.setLifecycleOwner(lifecycleOwner);
        respondDuration.setLifecycleOwner(lifecycleOwner);
        ipAddress.setLifecycleOwner(lifecycleOwner);
        location.setLifecycleOwner(lifecycleOwner);
        language.setLifecycleOwner(lifecycleOwner);
        caseId.setLifecycleOwner(lifecycleOwner);
        error.setLifecycleOwner(lifecycleOwner);
        destination.setLifecycleOwner(lifecycleOwner);
        destinationType.setLifecycleOwner(lifecycleOwner);
        handledBy.setLifecycleOwner(lifecycleOwner);
        contactLabel.setLifecycleOwner(lifecycleOwner);
        phone.setLifecycleOwner(lifecycleOwner);
        email.setLifecycleOwner(lifecycleOwner);
        title.setLifecycleOwner(lifecycleOwner);
        department.setLifecycleOwner(lifecycleOwner);
        company.setLifecycleOwner(lifecycleOwner);
        journey.setLifecycleOwner(lifecycleOwner);
        deviceSourcePlatform.setLifecycleOwner(lifecycleOwner);
        userAgent.setLifecycleOwner(lifecycleOwner);
        screenSize.setLifecycleOwner(lifecycleOwner);
        timezone.setLifecycleOwner(lifecycleOwner);
        localTimeNow.setLifecycleOwner(lifecycleOwner);
        // geoLocation is the last of the 36 children; a child missing from this list would keep
        // its previous owner.
        geoLocation.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change reported for local field id N to the handler for that child; every handler
     * sets bit N, so id 17 (chatroomSettingShareMedia) sets 0x20000 and id 35 (title) sets
     * 0x800000000. Ids outside 0 to 35 fall through to false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The object is cast to the child's binding type; an id paired with the wrong type
                // would raise ClassCastException.
                return onChangeDeviceSourcePlatform((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 1 :
                // Case 1 is the only cast to InquiryCaseIdItemBinding; the other include types
                // appear under their own ids.
                return onChangeCaseId((com.m800.liveconnect.mobile.sdk.uikit.databinding.InquiryCaseIdItemBinding) object, fieldId);
            case 2 :
                return onChangeStatus((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 3 :
                return onChangeSourcePlatform((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 4 :
                return onChangeTimezone((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 5 :
                return onChangeContactLabel((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcExternalContactIntegrityLabelListItemBinding) object, fieldId);
            case 6 :
                return onChangeThirdTime((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 7 :
                return onChangeGeoLocation((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 8 :
                return onChangeQueueDistribution((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 9 :
                return onChangeInquiryId((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 10 :
                return onChangeRespondDuration((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 11 :
                return onChangeChannelDetail((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 12 :
                return onChangeCreatedTime((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 13 :
                return onChangeInquiryType((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 14 :
                return onChangeLocalTimeNow((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 15 :
                return onChangePhone((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailPhoneRowBinding) object, fieldId);
            case 16 :
                return onChangeLabel((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryIntegrityLabelItemBinding) object, fieldId);
            case 17 :
                // Ids 17 and 21 both carry LcProfileSettingBinding objects; only the id tells
                // share-media and mute apart.
                return onChangeChatroomSettingShareMedia((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding) object, fieldId);
            case 18 :
                return onChangeUserAgent((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 19 :
                return onChangeSecondTime((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 20 :
                return onChangeHandledBy((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 21 :
                return onChangeChatroomSettingMute((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding) object, fieldId);
            case 22 :
                return onChangeChannel((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 23 :
                return onChangeError((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 24 :
                return onChangeIpAddress((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 25 :
                return onChangeDestinationType((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 26 :
                return onChangeLocation((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 27 :
                return onChangeParticipant((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryIntegrityLabelItemBinding) object, fieldId);
            case 28 :
                return onChangeEmail((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 29 :
                return onChangeDestination((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 30 :
                return onChangeLanguage((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 31 :
                return onChangeCompany((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 32 :
                return onChangeScreenSize((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 33 :
                return onChangeJourney((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailActionRowBinding) object, fieldId);
            case 34 :
                return onChangeDepartment((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
            case 35 :
                return onChangeTitle((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
        }
        // Nothing is marked dirty for an id this binding does not track.
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks the child dirty and returns true; any specific
     * field id returns false and leaves the flags unchanged. The same pattern repeats in every
     * handler below, differing only in the bit.
     */
    private boolean onChangeDeviceSourcePlatform(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding DeviceSourcePlatform, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 (0x2) tracks the case-id include.
     */
    private boolean onChangeCaseId(com.m800.liveconnect.mobile.sdk.uikit.databinding.InquiryCaseIdItemBinding CaseId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatus(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding Status, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSourcePlatform(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding SourcePlatform, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimezone(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding Timezone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 5 (0x20) tracks the contact label list item, the only
     * LcExternalContactIntegrityLabelListItemBinding here.
     */
    private boolean onChangeContactLabel(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcExternalContactIntegrityLabelListItemBinding ContactLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdTime(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding ThirdTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGeoLocation(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding GeoLocation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQueueDistribution(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding QueueDistribution, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInquiryId(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding InquiryId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRespondDuration(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding RespondDuration, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChannelDetail(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding ChannelDetail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCreatedTime(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding CreatedTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInquiryType(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding InquiryType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLocalTimeNow(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding LocalTimeNow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 15 (0x8000) tracks the phone row, the only LcDetailPhoneRowBinding child.
     */
    private boolean onChangePhone(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailPhoneRowBinding Phone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 16 (0x10000) tracks label; participant uses the same binding type on bit 27.
     */
    private boolean onChangeLabel(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryIntegrityLabelItemBinding Label, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 17 (0x20000); the parameter name is shared with the mute handler, which uses bit 21.
     */
    private boolean onChangeChatroomSettingShareMedia(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding ChatroomSetting, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserAgent(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding UserAgent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondTime(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding SecondTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHandledBy(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding HandledBy, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 21 (0x200000) tracks the mute setting include.
     */
    private boolean onChangeChatroomSettingMute(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcProfileSettingBinding ChatroomSetting, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChannel(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding Channel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeError(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding Error, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIpAddress(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding IpAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDestinationType(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding DestinationType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLocation(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding Location, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeParticipant(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryIntegrityLabelItemBinding Participant, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmail(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding Email, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDestination(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding Destination, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLanguage(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding Language, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 31 (0x80000000) relies on the L suffix: as an int literal it would be negative, and
     * OR-ing it into a long would sign-extend and set bits 32 to 63 as well.
     */
    private boolean onChangeCompany(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding Company, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * From bit 32 upward the values only fit in a long, so these handlers depend on mDirtyFlags
     * being a long.
     */
    private boolean onChangeScreenSize(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding ScreenSize, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 33 (0x200000000) tracks journey, the only LcDetailActionRowBinding child.
     */
    private boolean onChangeJourney(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailActionRowBinding Journey, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDepartment(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding Department, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 35 is the highest child bit; bit 36 is left for invalidateAll, so any new child would
     * have to shift that full-refresh bit and every test of it.
     */
    private boolean onChangeTitle(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and clears the flags under the lock, applies theme colors only if bit 36 was set,
     * then runs each child's bindings. Bits 0 to 35 are consumed by the snapshot but no branch
     * here tests them. Example: flags 0x1000000004 apply all colors, then status and the other
     * children run.
     */
    @Override
    protected void executeBindings() {
        // mDirtyFlags starts with all 64 bits set, but the constructor's invalidateAll replaces
        // that with 0x1000000000 before any pass can run.
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing inside one lock means a change reported during the pass sets
            // fresh bits for the next pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays null unless bit 36 is set; it is read only inside the identical condition below,
        // so the null value is never applied.
        RippleDrawable ripple = null;

        if ((dirtyFlags & 0x1000000000L) != 0) {
        
            // Drawable resource id passed to the ripple builder together with the icon color.
            int androidxAppcompatResourcesDrawableSelectableItemBg = R.drawable.selectable_item_bg;
            // CustomManager is queried each time this branch runs, so the ripple reflects the
            // colors current at that refresh.
            ripple = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorRippleWithMask(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon(0.4),
                    androidxAppcompatResourcesDrawableSelectableItemBg);
        }
        // Same test as above; all color work happens only on a full refresh, never for a child
        // change alone.
        if ((dirtyFlags & 0x1000000000L) != 0) {

            // The root scroll view's scroll bar is colored through
            // CustomManagerKt.bindScrollBarColor.
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindScrollBarColor(this.mboundView0, true);
            // The light background color int is wrapped into a drawable before it is set; six more
            // header views below get the same treatment, each reading the color again.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvCustomerInfoTitle, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvDestinationTitle, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvDeviceInfoHeader, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvInquiryInfoHeader, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvJourneyHeader, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
            // tvLinkContact takes the secondary color as its text color rather than as a
            // background.
            this.tvLinkContact.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvOtherInquiryHeader, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
            // tvPersonalAction gets the ripple built above as background and, next, the secondary
            // text color, making it the only view here with both.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvPersonalAction, ripple);
            this.tvPersonalAction.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
        }
        // Children run after this binding's own views, in the same order used by invalidateAll,
        // whatever bits the snapshot held.
        executeBindingsOn(chatroomSettingMute);
        executeBindingsOn(chatroomSettingShareMedia);
        executeBindingsOn(inquiryId);
        executeBindingsOn(status);
        executeBindingsOn(inquiryType);
        executeBindingsOn(channel);
        executeBindingsOn(channelDetail);
        executeBindingsOn(queueDistribution);
        executeBindingsOn(label);
        executeBindingsOn(sourcePlatform);
        executeBindingsOn(participant);
        executeBindingsOn(createdTime);
        executeBindingsOn(secondTime);
        executeBindingsOn(thirdTime);
        executeBindingsOn(respondDuration);
        executeBindingsOn(ipAddress);
        executeBindingsOn(location);
        executeBindingsOn(language);
        // caseId runs in the middle of the row bindings, following the same order as invalidateAll
        // rather than the slot order.
        executeBindingsOn(caseId);
        executeBindingsOn(error);
        executeBindingsOn(destination);
        executeBindingsOn(destinationType);
        executeBindingsOn(handledBy);
        executeBindingsOn(contactLabel);
        executeBindingsOn(phone);
        executeBindingsOn(email);
        executeBindingsOn(title);
        executeBindingsOn(department);
        executeBindingsOn(company);
        executeBindingsOn(journey);
        executeBindingsOn(deviceSourcePlatform);
        executeBindingsOn(userAgent);
        executeBindingsOn(screenSize);
        executeBindingsOn(timezone);
        executeBindingsOn(localTimeNow);
        // Last of the 36 children; a child left out of this list would not run its bindings during
        // this binding's pass.
        executeBindingsOn(geoLocation);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): deviceSourcePlatform
        flag 1 (0x2L): caseId
        flag 2 (0x4L): status
        flag 3 (0x8L): sourcePlatform
        flag 4 (0x10L): timezone
        flag 5 (0x20L): contactLabel
        flag 6 (0x40L): thirdTime
        flag 7 (0x80L): geoLocation
        flag 8 (0x100L): queueDistribution
        flag 9 (0x200L): inquiryId
        flag 10 (0x400L): respondDuration
        flag 11 (0x800L): channelDetail
        flag 12 (0x1000L): createdTime
        flag 13 (0x2000L): inquiryType
        flag 14 (0x4000L): localTimeNow
        flag 15 (0x8000L): phone
        flag 16 (0x10000L): label
        flag 17 (0x20000L): chatroomSettingShareMedia
        flag 18 (0x40000L): userAgent
        flag 19 (0x80000L): secondTime
        flag 20 (0x100000L): handledBy
        flag 21 (0x200000L): chatroomSettingMute
        flag 22 (0x400000L): channel
        flag 23 (0x800000L): error
        flag 24 (0x1000000L): ipAddress
        flag 25 (0x2000000L): destinationType
        flag 26 (0x4000000L): location
        flag 27 (0x8000000L): participant
        flag 28 (0x10000000L): email
        flag 29 (0x20000000L): destination
        flag 30 (0x40000000L): language
        flag 31 (0x80000000L): company
        flag 32 (0x100000000L): screenSize
        flag 33 (0x200000000L): journey
        flag 34 (0x400000000L): department
        flag 35 (0x800000000L): title
        flag 36 (0x1000000000L): invalidateAll
    flag mapping end*/
}
