/*
 * Shows a room's member list, or the staff a contact is shared with, and lets the user add,
 * invite, share with, remove or unshare people depending on the page's Feature. onCreate reads the
 * page args and gets an activity-scoped MemberListViewModel, and onViewCreated then wires the
 * toolbar, list and error observers, so both values must be set before any setup step runs. A
 * header click loads staff contacts through ContactUtils, turns them into SelectData and opens the
 * select page. The choice made there goes back to the view model, whose mMemberList LiveData
 * drives the adapter, toolbar title, empty view and the args' dataList.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.memberlist

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentMemberListBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.isAdmin
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectSalesForceContactPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectStaffProfilePageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectVisitorContactPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.LiveConnectStaffProfileFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.getAvatarCrmType
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.LiveConnectSelectListFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.LiveConnectSelectPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectData
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectListener
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectableData
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectedStatus
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.AgentStatusUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getAvailabilityColor
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.isGeneralRoom
import com.m800.liveconnect.mobile.sdk.uikit.utils.showAddStaffExceedLimitToast
import com.m800.liveconnect.mobile.sdk.uikit.utils.showAddStaffFailToast
import com.m800.liveconnect.mobile.sdk.uikit.utils.showGeneralErrorDialog
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBinding
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.sdk.core.internal.staff.LiveConnectRole
import com.m800.sdk.core.internal.staff.LiveConnectStaffStatus

internal class LiveConnectMemberListFragment : LiveConnectBaseFragment(R.layout.lc_fragment_member_list) {

    private val TAG = "LiveConnectMemberListFragment"

    /**
     * Scoped to the host activity, so every fragment in that activity that asks for
     * MemberListViewModel shares this one instance and its LiveData.
     */
    internal lateinit var mViewModel: MemberListViewModel
    /**
     * Besides holding the caller's settings, its dataList is overwritten by the member list
     * observer for some features, so later reads of dataList see the latest list.
     */
    private lateinit var mMemberListPageArgs: LiveConnectMemberListPageArgs

    private val mBinding: LcFragmentMemberListBinding by viewBinding(LcFragmentMemberListBinding::bind)
    private lateinit var mMemberListAdapter: MemberlistAdapter

    /**
     * Picks the toolbar title, the header icon and text, and what header and delete clicks do.
     */
    enum class Feature {
        ADD_MEMBER, INVITE_PEOPLE, SHARE_CONTACT, ADD_STAFF
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (pageArgs as? LiveConnectMemberListPageArgs)?.also {
            mMemberListPageArgs = it
        } ?: run {
            getLogger().e("LC#LiveConnectMemberListFragment", "No PageArgs!!")
            fragmentManager?.popBackStack()
            return
        }

        activity?.also {
            // initialize runs on every onCreate with the current args, even when the
            // activity-scoped view model already exists from an earlier instance of this page.
            mViewModel = ViewModelProviders.of(it).get(MemberListViewModel::class.java).apply {
                initialize(mMemberListPageArgs)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The setup calls all observe view model LiveData with viewLifecycleOwner, so each
        // observer is dropped when the view is destroyed and added again when it is recreated.
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupMemberList()
        setupGenericError()
        setupAddStaffError()
    }

    override fun getPage(): Page {
        return Page.MEMBER_LIST
    }

    private fun setupToolbar() {
        // When the toolbar is shown, its title follows the live member count; for example three
        // members under ADD_MEMBER give lc_member_list_member formatted with 3, while ADD_STAFF
        // always uses the fixed staff list label.
        if (mMemberListPageArgs.isShowToolbar) {
            setupToolbar(
                showBackButton = true
            )

            mViewModel.mMemberList.observe(viewLifecycleOwner) {
                mBinding.toolbar.toolbar.title = when (mMemberListPageArgs.feature) {
                    Feature.ADD_MEMBER, Feature.INVITE_PEOPLE -> String.format(getString(R.string.lc_member_list_member), it.size)
                    Feature.SHARE_CONTACT -> String.format(getString(R.string.lc_member_list_share_with), it.size)
                    Feature.ADD_STAFF -> getString(R.string.common_label_stafflist)
                }
            }
        } else {
            mBinding.toolbar.root.visibility = View.GONE
        }
    }

    private fun setupMemberList() {
        // The value is the negation of isGeneralRoom, so it is true for non-general rooms and
        // also when room is null; it feeds isShowOwner, not a general-room flag.
        val isGeneralRoom = (mMemberListPageArgs.room?.isGeneralRoom ?: false).not()
        // Inquiry rooms follow isShowHeader directly. Other rooms use the room's
        // canEditDisplayName, falling back to isShowHeader when the room or its operationSet is
        // null. ADD_STAFF and SHARE_CONTACT always use isShowHeader.
        val isDefaultHeaderShow = when (mMemberListPageArgs.feature) {
            Feature.ADD_MEMBER, Feature.INVITE_PEOPLE -> {
                if (mMemberListPageArgs.room?.type === M800RoomType.OMNI_INQUIRY
                    || mMemberListPageArgs.room?.type === M800RoomType.INQUIRY
                ) {
                    // header of member list depends on isShowHeader
                    mMemberListPageArgs.isShowHeader
                } else {
                    mMemberListPageArgs.room?.operationSet?.canEditDisplayName()
                        ?: mMemberListPageArgs.isShowHeader
                }
            }
            else -> {
                mMemberListPageArgs.isShowHeader
            }
        }

        mBinding.rvMemberList.run {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            mMemberListAdapter = MemberlistAdapter(
                isShowHeader = isDefaultHeaderShow,
                isShowDelete = mMemberListPageArgs.isShowDelete,
                isEnableHeader = mMemberListPageArgs.isEnableHeader,
                isEnableDelete = mMemberListPageArgs.isEnableDelete,
                dataList = mMemberListPageArgs.dataList,
                opponentEid = mMemberListPageArgs.opponentEid,
                isShowOwner = isGeneralRoom,
                fromScheduleConference = mMemberListPageArgs.fromScheduleConference,
                rejectList = mMemberListPageArgs.rejectList,
                itemClickCallback = object : ItemClickCallback {
                    override fun onHeaderClick(view: View) {
                        // The header opens a different select flow for each feature; ADD_MEMBER
                        // and ADD_STAFF share addMember, which branches on the feature inside.
                        when (mMemberListPageArgs.feature) {
                            Feature.ADD_MEMBER, Feature.ADD_STAFF -> addMember()
                            Feature.INVITE_PEOPLE -> inviteMember()
                            Feature.SHARE_CONTACT -> showShareContactSelectPage()
                            else -> {}
                        }
                    }

                    override fun onDeleteClick(view: View, data: MemberData) {
                        when (mMemberListPageArgs.feature) {
                            // deleteMember shows a confirm dialog only for INVITE_PEOPLE and
                            // ADD_STAFF; for ADD_MEMBER it reaches its empty else branch, so the
                            // tap does nothing.
                            Feature.ADD_MEMBER, Feature.ADD_STAFF, Feature.INVITE_PEOPLE -> deleteMember(data)
                            Feature.SHARE_CONTACT -> unshareContact(data)
                            else -> {}
                        }
                    }

                    override fun onItemClick(view: View, data: MemberData) {
                        // The contact is looked up by eid under the current service name. When
                        // nothing is found the tap does nothing; otherwise the contact's provider
                        // picks the staff, Salesforce or visitor page.
                        val contact = ContactUtils.getContact(getCurrentServiceName(context), data.eid)

                        if (contact != null) {
                            when (contact.provider) {
                                LiveConnectContactProviderType.STAFF -> LiveConnectUIManager.navigator.presentPage(
                                    Page.STAFF_PROFILE,
                                    LiveConnectStaffProfilePageArgs(LiveConnectStaffProfileFragment.Mode.FROM_CONTACT_LIST, contact)
                                )
                                LiveConnectContactProviderType.SALES_FORCE -> LiveConnectUIManager.navigator.presentPage(
                                    Page.SALES_FORCE_CONTACT,
                                    LiveConnectSalesForceContactPageArgs(contact)
                                )
                                else -> LiveConnectUIManager.navigator.presentPage(
                                    Page.VISITOR_CONTACT,
                                    LiveConnectVisitorContactPageArgs(contact)
                                )
                            }
                        }
                    }
                }
            )
            adapter = mMemberListAdapter

            // This second observer on mMemberList is separate from the toolbar one; both run on
            // every change.
            mViewModel.mMemberList.observe(viewLifecycleOwner) { list ->
                when (mMemberListPageArgs.feature) {
                    Feature.ADD_MEMBER, Feature.SHARE_CONTACT, Feature.ADD_STAFF -> {
                        // Keeps the args' dataList equal to the live list, so
                        // showShareContactSelectPage reads current members; INVITE_PEOPLE keeps
                        // the dataList it was opened with.
                        mMemberListPageArgs.dataList = list
                    }
                    else -> Unit
                }
                // The adapter is refreshed before the empty-view check, and both use the same list
                // instance.
                mMemberListAdapter.setData(list)
                checkEmptyPage(list)
            }
        }

        // The header contents depend only on the feature; whether the header is shown at all was
        // fixed earlier by isDefaultHeaderShow.
        when (mMemberListPageArgs.feature) {
            Feature.ADD_MEMBER, Feature.INVITE_PEOPLE -> mMemberListAdapter.setHeader(
                headerIcon = R.drawable.button_create_contact_system,
                headerText = R.string.lc_member_list_invite_people
            )

            Feature.SHARE_CONTACT -> mMemberListAdapter.setHeader(
                headerIcon = R.drawable.button_share_contact_system,
                headerText = R.string.lc_member_list_share_contact_with
            )

            Feature.ADD_STAFF -> mMemberListAdapter.setHeader(
                headerIcon = R.drawable.button_create_contact_system,
                headerText = R.string.common_option_addstaff
            )

            else -> Unit
        }
    }

    private fun setupGenericError() {
        // After the dialog is shown the flag is posted back to false, so a later re-observe, such
        // as after the view is recreated, does not show the dialog again.
        mViewModel.mShowGenericError.observe(viewLifecycleOwner) { isShowError ->
            if (isShowError) {
                showGeneralErrorDialog(activity)
                mViewModel.mShowGenericError.postValue(false)
            }
        }
    }

    private fun setupAddStaffError() {
        mViewModel.mShowAddMemberError.observe(viewLifecycleOwner) { eIds ->
            // Resetting to an empty list consumes the event; that reset comes back here, so an empty
            // list is no event (re-posting it would go on without end).
            if (eIds.isEmpty()) return@observe
            showAddStaffFailToast(context, eIds)
            mViewModel.mShowAddMemberError.postValue(emptyList())
        }
    }

    private fun addMember() {
        // Needs mMemberList to already hold a value, so the header must not be tapped before the
        // view model has filled the list.
        val currentMemberList = mViewModel.mMemberList.value!!.map { it.eid }

        if (mMemberListPageArgs.feature == Feature.ADD_STAFF) {
            // ADD_STAFF allows at most 15 members; at 15 or more a toast is shown and no select
            // page opens.
            if (currentMemberList.size >= 15) {
                showAddStaffExceedLimitToast(context)
                return
            }
        }
        val ctx = context
        if (ctx == null) {
            getLogger().w(TAG, "addMember, context is null")
            return
        }
        // The callback's second value is ignored; when contacts comes back null nothing happens.
        ContactUtils.getStaffContacts(
            getCurrentServiceName(ctx),
            true
        ) { contacts, _ ->
            contacts?.let {
                val data = contacts.map { contact ->
                    // Suspended & terminated staff should be disabled
                    val shouldEnable = when(contact.staffStatus) {
                        // Suspended and terminated staff stay in the list but get isActive false.
                        LiveConnectStaffStatus.SUSPENDED,
                        LiveConnectStaffStatus.TERMINATED -> false
                        else -> true
                    }
                    SelectData(
                        id = contact.eId!!,
                        lastName = contact.lastName,
                        title = contact.getFormattedName(),
                        iconUrl = contact.icon,
                        status = when {
                            // The checks run in order, so the first match wins. Under ADD_STAFF,
                            // current members are PRESELECTED_EXCLUDE. Otherwise the opponent is
                            // PRESELECTED_INCLUDE even if already a member, and other members are
                            // SELECTED. Everyone else is NONE.
                            mMemberListPageArgs.feature == Feature.ADD_STAFF &&
                                    currentMemberList.contains(contact.eId) -> SelectedStatus.PRESELECTED_EXCLUDE
                            contact.eId == mMemberListPageArgs.opponentEid -> SelectedStatus.PRESELECTED_INCLUDE
                            currentMemberList.contains(contact.eId) -> SelectedStatus.SELECTED
                            else -> SelectedStatus.NONE
                        },
                        availableColor = getAvailabilityColor(
                            contact.presence,
                            contact.staffAvailability
                        ),
                        isActive = shouldEnable,
                        avatarCrmType = contact.getAvatarCrmType(),
                        presence = contact.presence,
                        availability = AgentStatusUtils.genAgentStatus(contact)
                    )
                }

                val pageTitle = getString(
                    if (mMemberListPageArgs.feature == Feature.ADD_STAFF) R.string.common_option_addstaff
                    else R.string.lc_member_list_invite_people
                )
                val actionText = getString(
                    if (mMemberListPageArgs.feature == Feature.ADD_STAFF) R.string.lc_common_text_add
                    else R.string.lc_phonebook_title_invite
                )

                // The select page is always given LiveConnectSelectListFragment.Feature.ADD_STAFF
                // here, including for ADD_MEMBER.
                LiveConnectUIManager.navigator.presentPage(
                    Page.SELECT,
                    LiveConnectSelectPageArgs(
                        mode = LiveConnectSelectListFragment.Mode.MULTIPLE_SELECT,
                        dataList = data,
                        toolbarTitle = pageTitle,
                        toolbarAction = actionText,
                        feature = LiveConnectSelectListFragment.Feature.ADD_STAFF,
                        maxSelectedCount = if (mMemberListPageArgs.feature == Feature.ADD_STAFF) 15 - currentMemberList.size else 0,
                        listener = object : SelectListener {
                            override fun onSelectCompleted(selectedDataList: List<SelectableData>) {
                                // For ADD_STAFF this fragment adds nothing itself; it only reloads
                                // the list, and the select page gets room and inquiryId.
                                if (mMemberListPageArgs.feature != Feature.ADD_STAFF) {
                                    // The current list is cleared in place before addRoomMember;
                                    // changing the held list like this does not by itself notify
                                    // LiveData observers.
                                    mViewModel.mMemberList.value!!.clear()
                                    mViewModel.addRoomMember(selectedDataList)
                                } else {
                                    mViewModel.refreshMemberList()
                                }
                            }
                        },
                        room = mMemberListPageArgs.room,
                        inquiryId = mMemberListPageArgs.inquiryId
                    )
                )
            }
        }
    }

    /**
     * Like addMember, but with no member cap and no opponent case, and the select page opens with
     * its default feature.
     */
    private fun inviteMember() {
        val ctx = context
        if (ctx == null) {
            getLogger().w(TAG, "inviteMember, context is null")
            return
        }
        // This snapshot of member eids is taken before the contacts request, so members that
        // change while it runs are not reflected in the preselection.
        val selectedDatas = mViewModel.mMemberList.value!!.map { it.eid }
        ContactUtils.getStaffContacts(
            getCurrentServiceName(ctx),
            true
        ) { contacts, _ ->
            contacts?.let {
                val data = contacts.map {
                    // Suspended & terminated staff should be disabled
                    val shouldEnable = when(it.staffStatus) {
                        LiveConnectStaffStatus.SUSPENDED,
                        LiveConnectStaffStatus.TERMINATED -> false
                        else -> true
                    }
                    SelectData(
                        id = it.eId!!,
                        lastName = it.lastName,
                        title = it.getFormattedName(),
                        iconUrl = it.icon,
                        status = if (selectedDatas.contains(it.eId)) SelectedStatus.PRESELECTED_EXCLUDE else SelectedStatus.NONE,
                        availableColor = getAvailabilityColor(
                            it.presence,
                            it.staffAvailability
                        ),
                        isActive = shouldEnable,
                        avatarCrmType = it.getAvatarCrmType(),
                        presence = it.presence,
                        availability = AgentStatusUtils.genAgentStatus(it)
                    )
                }

                LiveConnectUIManager.navigator.presentPage(
                    Page.SELECT,
                    LiveConnectSelectPageArgs(
                        mode = LiveConnectSelectListFragment.Mode.MULTIPLE_SELECT,
                        dataList = data,
                        toolbarTitle = getString(R.string.lc_member_list_invite_people),
                        toolbarAction = getString(R.string.lc_phonebook_title_invite),
                        listener = object : SelectListener {
                            override fun onSelectCompleted(selectedDataList: List<SelectableData>) {
                                // The invite goes through the view model together with the args'
                                // currentUser.
                                mViewModel.inviteRoomMember(selectedDataList, mMemberListPageArgs.currentUser)
                            }
                        }
                    )
                )
            }
        }
    }

    private fun deleteMember(memberData: MemberData) {
        val ctx = context
        if (ctx == null) {
            getLogger().w("LC#LiveConnectMemberListFragment", "deleteMember, context is null")
            return
        }
        // Both branches remove the member through deleteRoomMember only after the positive button
        // is pressed; cancel does nothing.
        when (mMemberListPageArgs.feature) {
            Feature.INVITE_PEOPLE -> {
                // For invites the dialog has both a title and a message, each built from the
                // member's title.
                LiveConnectAlertDialogBuilder(
                    ctx,
                    R.style.LiveConnectAlertDialogDeleteTheme
                )
                    .setTitle(String.format(getString(R.string.lc_space_remove_member_dialog_title), memberData.title))
                    .setMessage(
                        String.format(
                            getString(R.string.lc_member_list_delete_member_content),
                            memberData.title
                        )
                    )
                    .setNegativeButton(R.string.lc_common_text_cancel, null)
                    .setPositiveButton(R.string.lc_common_text_remove) { dialog, which ->
                        mViewModel.deleteRoomMember(memberData)
                    }
                    .show()
            }
            // For staff the dialog has a title only, from dialog_description_enquiry_removestaff
            // with the member's title.
            Feature.ADD_STAFF -> {
                LiveConnectAlertDialogBuilder(
                    ctx,
                    R.style.LiveConnectAlertDialogDeleteTheme
                )
                    .setTitle(String.format(getString(R.string.dialog_description_enquiry_removestaff), memberData.title))
                    .setNegativeButton(R.string.lc_common_text_cancel, null)
                    .setPositiveButton(R.string.lc_common_text_remove) { dialog, which ->
                        mViewModel.deleteRoomMember(memberData)
                    }
                    .show()
            }
            else -> {
                // Do nothing
            }
        }
    }

    private fun showShareContactSelectPage() {
        val ctx = context
        if (ctx == null) {
            getLogger().w(TAG, "showShareContactSelectPage, context is null")
            return
        }
        // Read from the args' dataList, which the member list observer keeps in step with the live
        // list for SHARE_CONTACT.
        val alreadySharedList = mMemberListPageArgs.dataList.map { it.eid }
        val serviceName = getCurrentServiceName(ctx)
        // The owner is found by looking up the shared contact (contactId); if that contact is not
        // found, ownerId is null.
        val ownerId = getOwnerId(serviceName)
        ContactUtils.getStaffContacts(
            serviceName,
            true
        ) { contacts, _ ->
            contacts?.let {
                val data = contacts
                    .filter {
                        // Admins, bots, the contact's owner and staff already shared with are
                        // dropped before the list reaches the select page.
                        !(it.isAdmin())
                                && (it.role != LiveConnectRole.BOT)
                                && it.eId != ownerId
                                && !alreadySharedList.contains(it.eId) // hide already shared staff
                    }
                    .map {
                        SelectData(
                            // a contact without eid aborts the whole page
                            id = it.eId ?: return@getStaffContacts,
                            lastName = it.lastName,
                            title = it.getFormattedName(),
                            iconUrl = it.icon,
                            availableColor = getAvailabilityColor(
                                it.presence,
                                it.staffAvailability
                            ),
                            avatarCrmType = it.getAvatarCrmType(),
                            presence = it.presence,
                            availability = AgentStatusUtils.genAgentStatus(it)
                        )
                    }

                // Only the staff left after filtering are offered; the status field is left at
                // SelectData's default.
                LiveConnectUIManager.navigator.presentPage(
                    Page.SELECT,
                    LiveConnectSelectPageArgs(
                        mode = LiveConnectSelectListFragment.Mode.MULTIPLE_SELECT,
                        dataList = data,
                        toolbarTitle = getString(R.string.lc_phonebook_title_share_contact),
                        toolbarAction = getString(R.string.lc_phonebook_title_share),
                        feature = LiveConnectSelectListFragment.Feature.SHARE_CONTACT,
                        listener = object : SelectListener {
                            override fun onSelectCompleted(selectedDataList: List<SelectableData>) {
                                // The selection is shared for the args' contactId through the view
                                // model.
                                mViewModel.shareContact(mMemberListPageArgs.contactId, selectedDataList)
                            }
                        }
                    )
                )
            }
        }
    }

    private fun unshareContact(data: MemberData) {
        // The member's title is used twice in the message format.
        val title = data.title

        // The dialog is built on the activity; with no activity nothing is shown.
        activity?.also {
            LiveConnectAlertDialogBuilder(
                context = it,
                style = R.style.LiveConnectAlertDialogDeleteTheme
            )
                .apply {
                    setTitle(getString(R.string.lc_inquiry_visitor_remove_from_phonebook))
                    setMessage(
                        String.format(
                            getString(R.string.lc_phonebook_message_unshareDialog),
                            title,
                            title
                        )
                    )
                    setNegativeButton(getString(R.string.lc_common_text_cancel), null)
                    // Only the confirm button unshares, passing the args' contactId and this
                    // member to the view model.
                    setPositiveButton(getString(R.string.lc_phonebook_title_confirm)) { _, _ ->
                        mViewModel.unshareContact(mMemberListPageArgs.contactId, data)
                    }
                    show()
                }
        }
    }

    /**
     * The empty text and image show together only when the list has no entries.
     */
    private fun checkEmptyPage(memberList: List<MemberData>) {
        mBinding.emptyViewText.visibility = if (memberList.isEmpty()) View.VISIBLE else View.GONE
        mBinding.emptyViewImage.visibility = if (memberList.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Returns the ownerId of the contact named by the args' contactId, or null when that contact
     * is not found.
     */
    private fun getOwnerId(serviceName: String): String? {
        val contact = ContactUtils.getContact(
            serviceName,
            mMemberListPageArgs.contactId.orEmpty()
        )
        return contact?.ownerId
    }
}
