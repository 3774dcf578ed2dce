package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import android.view.View
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcChatroomInfoMainContentBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.AvatarDefaultType
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectVisitorContactEditPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.VisitorProfileViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.LiveConnectVisitorContactEditFragment
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.PhoneUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCustomDataPhoneNumber
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCustomDataSmsInboxVisitorEid
import com.m800.liveconnect.mobile.sdk.uikit.utils.getUserNameFromContact
import com.m800.liveconnect.mobile.sdk.uikit.utils.getVisitorOffnetRoomSubtitle
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.crm.MaaiiConnectCRMType
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.sdk.core.staff.PermissionAction

class ChatroomInfoFragment : LiveConnectBaseFragment() {

    private lateinit var mViewModel: ChatroomInfoViewModel
    private lateinit var mVisitorProfileViewModel: VisitorProfileViewModel
    private lateinit var mMainContentBinding: LcChatroomInfoMainContentBinding
    private var mCurrentRoom: LiveConnectRoom? = null

    /**
     * Errors show only while editing; a duplicate name takes priority over invalid characters, and
     * unset LiveData values count as false, clearing the message.
     */
    private fun checkShowSpaceError() {
        val isEditing = mViewModel.isEditing.value ?: false
        val isSpaceNameExisted = mViewModel.isSpaceNameExisted.value ?: false
        val isSpaceNameSpecialCharacter = mViewModel.isSpaceNameSpecialCharacter.value ?: false
        val errorMessage = if (isEditing) {
            when {
                isSpaceNameExisted -> {
                    getString(R.string.lc_new_space_name_existed)
                }

                isSpaceNameSpecialCharacter -> {
                    getString(R.string.lc_creat_groupchat_error_invalid_name)
                }

                else -> {
                    null
                }
            }
        } else {
            null
        }
        mMainContentBinding.wordCountSpace.setErrorMessage(errorMessage)
    }


    private fun setupVisitorOffnet() {
        setChatRoomSetting()
        val eid = getEid(mCurrentRoom)
        val phoneNumber = mCurrentRoom?.let { getCustomDataPhoneNumber(it) }
        // A contact already held by the view model wins; the cache lookup by phone number runs
        // only when none is held and the room yields a number.
        val contact = mViewModel.contact.value ?: phoneNumber?.let { phoneNumber ->
            ContactCacheManager.getContactByPhoneNumber(phoneNumber)
        }
        if (contact != null) {
            // Only a contact from the native provider is treated as native, which hides contact
            // settings and share media and offers saving it.
            setupContactData(contact, contact.provider == LiveConnectContactProviderType.NATIVE)
        } else {
            // With no contact, the avatar is built from the phone number alone, or an empty name
            // when the room has no number.
            mMainContentBinding.ivAvatar.setData(
                UserData(
                    (phoneNumber ?: ""),
                    "",
                    null,
                    AvatarDefaultType.ROOM,
                    M800RoomType.VISITOR_OFFNET,
                    null
                ),
                null,
                false,
                true,
                false
            )
            mMainContentBinding.tvName.text = phoneNumber
            mMainContentBinding.tvDescription.text = getString(
                R.string.lc_via_source_key,
                getString(R.string.lc_call_title_dialpad)
            )
            // Without a contact there is neither media to share nor contact information to show.
            mMainContentBinding.chatroomSettingShareMedia.root.visibility = View.GONE
            mMainContentBinding.contactInformationGroup.visibility = View.GONE

            // Saving is offered for the bare number, with the eid passed along so it can be tied
            // to this visitor.
            setupPstnSaveContact(eid, phoneNumber)
        }
    }

    private fun setupSmsInbox() {
        setChatRoomSetting()
        // SMS inbox rooms take the visitor eid from custom data, while offnet rooms resolve it
        // through getEid.
        val eid = mCurrentRoom?.let { getCustomDataSmsInboxVisitorEid(it) }
        val phoneNumber =
            PhoneUtils.checkPhoneNumberPrefix(mCurrentRoom?.let { getCustomDataPhoneNumber(it) })
        val contact = mViewModel.contact.value ?: phoneNumber?.let { phoneNumber ->
            ContactCacheManager.getContactByPhoneNumber(phoneNumber)
        }
        if (contact != null) {
            // Contacts in SMS inbox rooms are never treated as native, whatever their provider.
            setupContactData(contact, false)
        } else {
            mMainContentBinding.ivAvatar.setData(
                UserData(
                    phoneNumber ?: "",
                    "",
                    null,
                    AvatarDefaultType.ROOM,
                    M800RoomType.SMS_INBOX,
                    null
                ),
                null,
                false,
                true,
                false
            )
            mMainContentBinding.tvName.text = phoneNumber
            mMainContentBinding.tvDescription.text = getString(
                R.string.lc_via_source_key, getString(R.string.lc_call_title_dialpad)
            )
            mMainContentBinding.chatroomSettingShareMedia.root.visibility = View.GONE
            mMainContentBinding.contactInformationGroup.visibility = View.GONE
            setupPstnSaveContact(eid, phoneNumber)
        }
    }

    private fun setupContactData(contact: M800Contact, isNativeContact: Boolean) {
        setupProfileInfo()
        // Contact settings are set up only for non-native contacts; native ones can only be saved
        // as new.
        if (!isNativeContact) {
            setupContactSetting()
        }
        val crmType =
            when (val provider = contact.provider) {
                LiveConnectContactProviderType.SALES_FORCE -> MaaiiConnectCRMType.SALESFORCE

                else -> {
                    // A non-Salesforce provider still shows the Salesforce badge when the contact
                    // carries any Salesforce linkage; an empty linkage falls back to UNKNOWN.
                    if (contact.salesforceLinkage.isNotEmpty()) {
                        MaaiiConnectCRMType.SALESFORCE
                    } else {
                        MaaiiConnectCRMType.UNKNOWN
                    }
                }
            }
        mMainContentBinding.ivAvatar.setData(
            userData = UserData(
                firstname = contact.firstName ?: "",
                lastname = contact.lastName ?: "",
                avatarImage = contact.icon,
                defaultType = AvatarDefaultType.ROOM,
                crmConnectionType = crmType,
            )
        )
        mMainContentBinding.tvName.text = getUserNameFromContact(contact)
        mMainContentBinding.tvDescription.text = getVisitorOffnetRoomSubtitle(contact, mMainContentBinding.root.context)
        mMainContentBinding.contactInformationGroup.visibility = View.VISIBLE
        // Share-media settings are hidden for native contacts and for SMS inbox rooms, even when a
        // contact was found; only other non-native contacts see them.
        mMainContentBinding.chatroomSettingShareMedia.root.visibility =
            if (isNativeContact || (mCurrentRoom?.type == M800RoomType.SMS_INBOX)) {
                View.GONE
            } else {
                View.VISIBLE
            }

        // Both the settings row and the title open the same contact action, so the two entry
        // points stay in step.
        mMainContentBinding.profileInfo.llSpaceSettingContainer.setOnClickListener {
            visitorOffnetContactClick(isNativeContact, contact)
        }
        mMainContentBinding.clTitle.setOnClickListener {
            visitorOffnetContactClick(isNativeContact, contact)
        }

        if (isNativeContact) {
            // The save-as-new-contact action is shown only for native contacts and only when the
            // staff permission check returns Pass; a missing helper or any other result leaves the
            // group untouched.
            mMainContentBinding.saveContactActionGroup.let { viewGroup ->
                // 检查是否有權限儲存聯絡人
                if (mFeaturePermissionHelper?.checkExternalContactPermission(PermissionAction.EDIT)
                    is FeaturePermissionHelper.Pass
                ) {
                    viewGroup.visibility = View.VISIBLE

                    mMainContentBinding.tvSaveContact.text =
                        getString(R.string.lc_contact_save_as_new_contact)

                    mMainContentBinding.tvSaveContact.setOnClickListener {
                        // Phones with a null value are kept as empty strings, so the list size
                        // always matches contact.phones.
                        val phoneNumbers = contact.phones.map { phone -> phone.value ?: "" }

                        // Linked numbers are registered before navigating, so the edit page opens
                        // with them already attached.
                        mVisitorProfileViewModel.addLinkedPhoneNumber(
                            context,
                            phoneNumbers
                        )

                        LiveConnectUIManager.navigator.addPage(
                            Page.VISITOR_CONTACT_EDIT,
                            LiveConnectVisitorContactEditPageArgs(
                                contact = contact,
                                mode = LiveConnectVisitorContactEditFragment.Mode.SIMPLE_MODE,
                                isFromPstn = true
                            )
                        )
                    }
                }
            }
        }
    }

}
