/*
 * Lets the user fill in a scheduled conference (subject, memo, start and end date and time,
 * participants) and then create or save it through ScheduleConferenceSetupViewModel. Page args set
 * the view model's mode and room or schedule ids, and the view model's LiveData then drives the
 * form, the participant list, the validity errors and the API outcome. Date and time pickers
 * change the Calendar objects held in the view model's info. Before each picker and before create
 * or save, the typed subject and memo are written back to the view model so that re-rendering from
 * info keeps them. A successful create or update opens the conference list page, with an
 * invitation built off the main thread when a result is returned.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.scheduleconference

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcScheduleConferenceSetupBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.memberlist.ItemClickCallback
import com.m800.liveconnect.mobile.sdk.uikit.ui.memberlist.MemberData
import com.m800.liveconnect.mobile.sdk.uikit.ui.memberlist.MemberlistAdapter
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Navigation
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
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
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.PageMode
import com.m800.liveconnect.mobile.sdk.uikit.utils.ScheduleConferenceHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.get24HrTimeString
import com.m800.liveconnect.mobile.sdk.uikit.utils.getAvailabilityColor
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getDateStringWithUSLocale
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.update
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.staff.LiveConnectStaffStatus
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Screen for setting up or editing a scheduled conference; most form state lives in the view
 * model, and this fragment only renders it and forwards user input.
 */
class ScheduleConferenceSetupFragment : ScheduleConferenceBaseFragment() {

    companion object {
        private val TAG = "ScheduleConferenceSetupFragment"
    }

    private var _binding: LcScheduleConferenceSetupBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws
     * because _binding is null there.
     */
    private val binding get() = _binding!!

    /**
     * Rebuilt on every onCreateView and cleared in onDestroyView, so it never outlives the
     * RecyclerView it feeds.
     */
    private var memberListAdapter: MemberlistAdapter? = null

    /**
     * Filled by handlePageArgs; null when the page was opened with args of another type, in which
     * case the view model keeps its own defaults.
     */
    internal var args: ScheduleConferenceSetupArgs? = null

    /**
     * Created on first access with the fragment as owner, so the same view model and its form
     * state survive view recreation while the fragment lives.
     */
    internal val scheduleConferenceSetupViewModel by lazy {
        ViewModelProvider(
            this,
            Factory()
        )[ScheduleConferenceSetupViewModel::class.java]
    }

    /**
     * Read once when the fragment is constructed, so the participant hint shows the quota as it
     * was then, not any later change.
     */
    private var conferenceCallQuota: Int? = UpgradeManager.conferenceCallQuota.value

    override fun getPage() = Page.SCHEDULE_CONFERENCE_SETUP

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = LcScheduleConferenceSetupBinding.inflate(inflater, container, false)

        // The header row acts as the add-participant button and each row shows a delete control;
        // both route to memberListItemClickCallback.
        memberListAdapter =
            MemberlistAdapter(
                isShowHeader = true,
                isShowDelete = true,
                isEnableHeader = true,
                isEnableDelete = true,
                dataList = emptyList(),
                opponentEid = null,
                isShowOwner = false,
                fromScheduleConference = true,
                rejectList = null,
                itemClickCallback = memberListItemClickCallback
            ).apply {
                setHeader(
                    headerIcon = R.drawable.button_create_contact_system,
                    headerText = R.string.lc_conference_add_participant_title
                )
            }
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Calls setupFields before any view exists, so the view model's fields are prepared before
        // the observers in setupObservers first render them.
        scheduleConferenceSetupViewModel.setupFields(context)
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen stores the typed subject and memo, so they are still there when the
        // view is shown again.
        updateViewModelInfo()
    }

    /**
     * Copies the topic and description text from their inner EditText views into the view model
     * via saveInfo. The info observer rewrites both fields from the view model, so this must run
     * before any change to info, or the typed text would be replaced by the older saved values.
     */
    private fun updateViewModelInfo() {
        val logger = getLogger()
        logger.i(TAG, "updateViewModelInfo")
        val subject = binding.conferenceTopic.etContent.findViewById<EditText>(
            R.id.et_title
        )?.text.toString()
        val memo = binding.conferenceDescription.etContent.findViewById<EditText>(
            R.id.et_title
        )?.text.toString()
        scheduleConferenceSetupViewModel.saveInfo(subject, memo)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.executePendingBindings()
        init()
    }

    override fun handlePageArgs() {
        // A safe cast: args of any other type leave args null and skip the view model setup below.
        args = pageArgs as? ScheduleConferenceSetupArgs
        args?.let { args ->
            scheduleConferenceSetupViewModel.apply {
                // mode decides which toolbar action setupToolbars shows, so it has to be set
                // before the toolbar is built.
                mode = args.mode
                originRoomId = args.originRoomId
                scheduledId = args.scheduledId
            }
        }
    }

    /**
     * Each of the four date and time fields opens its own picker; START or END tells the picker
     * which Calendar in info to read and change.
     */
    override fun setupViews() {
        binding.rvParticipantList.apply {
            layoutManager =
                LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = memberListAdapter
        }

        binding.startDateEditField.tvContent.setOnClickListener {
            createDatePicker(PickerType.START)
        }

        binding.startTimeEditField.tvContent.setOnClickListener {
            createTimePicker(PickerType.START)
        }

        binding.endDateEditField.tvContent.setOnClickListener {
            createDatePicker(PickerType.END)
        }
        binding.endTimeEditField.tvContent.setOnClickListener {
            createTimePicker(PickerType.END)
        }
    }

    override fun setupObservers() {
        scheduleConferenceSetupViewModel.info.observe(viewLifecycleOwner) { info ->
            val logger = getLogger()
            logger.i(TAG, "info update, info = $info")
            // Each date and time pair is refreshed only when its Calendar is non-null; otherwise
            // the fields keep the text they already show.
            info?.let { scheduledConferenceInfo ->
                binding.conferenceTopic.setContent(scheduledConferenceInfo.subject)
                binding.conferenceDescription.setContent(scheduledConferenceInfo.description)
                scheduledConferenceInfo.scheduledStartTime?.timeInMillis?.let { startTime ->
                    binding.startDateEditField.setContent(startTime.getDateStringWithUSLocale())
                    binding.startTimeEditField.setContent(startTime.get24HrTimeString())
                }
                scheduledConferenceInfo.scheduledEndTime?.timeInMillis?.let { endTime ->
                    binding.endDateEditField.setContent(endTime.getDateStringWithUSLocale())
                    binding.endTimeEditField.setContent(endTime.get24HrTimeString())
                }
            }
        }

        scheduleConferenceSetupViewModel.apiState.observe(viewLifecycleOwner) { state ->
            state?.let { handleViewState(it) }
        }

        // The adapter gets the list even when it is null, but the hint and the count title change
        // only for a non-null list.
        scheduleConferenceSetupViewModel.participantList.observe(viewLifecycleOwner) { participantList ->
            val logger = getLogger()
            logger.i(TAG, "participantList update, count = ${participantList?.size}")
            memberListAdapter?.setData(participantList)
            participantList?.let { memberList ->
                binding.tvMaxParticipantsHint.also { tvHints ->
                    if (memberList.size > 0) {
                        tvHints.text = String.format(
                            tvHints.context.resources.getString(R.string.label_schedule_conference_max_participants),
                            conferenceCallQuota
                        )
                        tvHints.visibility = View.VISIBLE
                    } else {
                        tvHints.visibility = View.GONE
                    }
                }
                binding.tvParticipants.also { tvParticipants ->
                    tvParticipants.text =
                        "${tvParticipants.context.resources.getString(R.string.field_title_recipients_schedule_conference)}(${participantList.size})"
                }
            }
        }

        // A false value shows the error text under the start time field; checkTimeValid, called
        // after every picker change, decides these values.
        scheduleConferenceSetupViewModel.isStartValid.observe(viewLifecycleOwner) { isValid ->
            binding.startTimeEditField.tvError.visibility = if (isValid) View.GONE else View.VISIBLE
        }

        scheduleConferenceSetupViewModel.isEndValid.observe(viewLifecycleOwner) { isValid ->
            binding.endTimeEditField.tvError.visibility = if (isValid) View.GONE else View.VISIBLE
        }
    }

    override fun handleViewState(state: ScheduleConferenceApiState) {
        when (state) {
            is ScheduleConferenceApiState.Loading -> {
                val logger = getLogger()
                logger.i(TAG, "loading")
            }
            is ScheduleConferenceApiState.Error -> {
                // Any exception that is not an M800ApiErrorException yields a null code and so
                // takes the generic snackbar path.
                val errorCode = (state.exception as? M800ApiErrorException)?.code
                // This code means the conference state has changed meanwhile
                if (errorCode != 7780901) {
                    ScheduleConferenceHelper.showSnackBar(
                        context = context,
                        stringId = R.string.lc_common_text_action_failed
                    )
                } else {
                    ScheduleConferenceHelper.showStateChangeDialog(activity, null)
                }
                val logger = getLogger()
                logger.i(TAG, state.msg)
            }
            is ScheduleConferenceApiState.Success -> {
                val logger = getLogger()
                logger.i(TAG, state.msg)
                // Only CREATE and UPDATE successes show a message and navigate; success of any
                // other API is just logged.
                context?.let { context ->
                    if (state.scheduleConferenceApi == ScheduleConferenceApi.UPDATE
                        || state.scheduleConferenceApi == ScheduleConferenceApi.CREATE
                    ) {
                        val messageId =
                            if (state.scheduleConferenceApi == ScheduleConferenceApi.UPDATE)
                                R.string.toast_message_conference_updated
                            else
                                R.string.toast_message_conference_created
                        ScheduleConferenceHelper.showSnackBar(
                            context = context,
                            stringId = messageId
                        )
                        // With a result, the invitation is built on the IO dispatcher and the list
                        // page is opened back on the main thread. Without a result, the list page
                        // opens with no args and no invitation.
                        state.result?.let { scheduledConferenceInfo ->
                            lifecycleScope.launch(Dispatchers.IO) {
                                val contactInvitation = ScheduleConferenceHelper.getInvitation(
                                    context = context,
                                    result = scheduledConferenceInfo
                                )
                                val listPageArgs = ScheduleConferenceListPageArgs(
                                    scheduleConferenceData = ScheduleConferenceData(
                                        scheduleConferenceResult = scheduledConferenceInfo
                                    ),
                                    updateInputCallback = args?.updateInputCallback,
                                    invitation = contactInvitation
                                )
                                withContext(Dispatchers.Main) {
                                    // Navigation must run on the main thread, hence the switch
                                    // back from the IO dispatcher.
                                    ScheduleConferenceHelper.openScheduleConferenceListPage(listPageArgs)
                                }
                            }
                        } ?: ScheduleConferenceHelper.openScheduleConferenceListPage()
                    }
                }
            }
        }
    }

    override fun setupToolbars() {
        setupToolbar(
            title = resources.getString(R.string.title_new_schedule_conference),
            menuId = R.menu.toolbar_conference_setup_menu,
            showBackButton = true
        )
        // CREATE shows the create action and EDIT shows the save action; with any other mode
        // neither is made visible.
        toolbar?.menu?.let { menu ->
            when (scheduleConferenceSetupViewModel.mode) {
                PageMode.CREATE -> {
                    menu.findItem(R.id.create).setVisible(true)
                }
                PageMode.EDIT -> {
                    menu.findItem(R.id.save).setVisible(true)
                }
                else -> {}
            }
        }
    }

    /**
     * Returns true for every item, so every click counts as handled here, including ids that
     * trigger nothing.
     */
    override fun onToolbarMenuClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.save -> {
                updateConference()
            }
            R.id.create -> {
                createConference()
            }
        }
        return true
    }

    private val memberListItemClickCallback = object : ItemClickCallback {
        override fun onHeaderClick(view: View) {
            inviteMember()
        }

        override fun onDeleteClick(
            view: View,
            data: MemberData
        ) {
            deleteMember(data)
        }

        override fun onItemClick(
            view: View,
            data: MemberData
        ) {
            openContactDetail(data)
        }
    }

    /**
     * Fetches staff contacts, then opens a multi-select list built from them; nothing opens when
     * the fetch returns null. Contacts whose eid is already a participant start as
     * PRESELECTED_EXCLUDE, and suspended or terminated staff are shown as inactive. The picks are
     * handed to addMember.
     */
    private fun inviteMember() {
        context?.let { context ->
            val memberlist =
                scheduleConferenceSetupViewModel.participantList.value?.map { memberData -> memberData.eid }
                    ?: ArrayList()
            val serviceName = context.getCurrentServiceName()
            ContactUtils.getStaffContacts(
                serviceName,
                true
            ) { staffContacts: List<M800Contact>?, _ ->
                staffContacts?.let {
                    val args = LiveConnectSelectPageArgs(
                        mode = LiveConnectSelectListFragment.Mode.MULTIPLE_SELECT,
                        dataList = staffContacts.map { staffContact ->
                            var avatarCrmType =
                                staffContact.getAvatarCrmType()
                            val isEnabled =
                                staffContact.staffStatus != LiveConnectStaffStatus.SUSPENDED
                                        && staffContact.staffStatus != LiveConnectStaffStatus.TERMINATED
                            SelectData(
                                id = staffContact.eId.orEmpty(),
                                lastName = staffContact.lastName,
                                title = staffContact.getFormattedName(),
                                iconUrl = staffContact.icon,
                                status = if (memberlist.contains(staffContact.eId)) {
                                    SelectedStatus.PRESELECTED_EXCLUDE
                                } else {
                                    SelectedStatus.NONE
                                },
                                availableColor = getAvailabilityColor(
                                    staffContact.presence,
                                    staffContact.staffAvailability
                                ),
                                isActive = isEnabled,
                                avatarCrmType = avatarCrmType
                            )
                        },
                        toolbarTitle = getString(R.string.lc_conference_add_participant_title),
                        toolbarAction = getString(R.string.lc_phonebook_title_invite),
                        listener = object : SelectListener {
                            override fun onSelectCompleted(selectedDataList: List<SelectableData>) {
                                scheduleConferenceSetupViewModel.addMember(selectedDataList)
                            }
                        }
                    )
                    (LiveConnectUIManager.navigator as Navigation).presentPage(Page.SELECT, args)
                }
            }
        }
    }

    private fun deleteMember(
        memberData: MemberData
    ) {
        scheduleConferenceSetupViewModel.deleteMember(memberData)
    }

    /**
     * Looks the participant up by eid and opens the profile page that fits its provider; nothing
     * opens when no contact is found.
     */
    private fun openContactDetail(
        data: MemberData
    ) {
        val serviceName = context.getCurrentServiceName()
        val contact = ContactUtils.getContact(serviceName, data.eid)
        contact?.let { contact ->
            when (contact.provider) {
                LiveConnectContactProviderType.STAFF -> {
                    (LiveConnectUIManager.navigator as Navigation).presentPage(
                        Page.STAFF_PROFILE,
                        LiveConnectStaffProfilePageArgs(
                            mode = LiveConnectStaffProfileFragment.Mode.FROM_CONTACT_LIST,
                            contact = contact
                        )
                    )
                }
                // Contacts that are neither STAFF nor SALES_FORCE all go to the visitor contact
                // page.
                LiveConnectContactProviderType.SALES_FORCE -> {
                    (LiveConnectUIManager.navigator as Navigation).presentPage(
                        Page.SALES_FORCE_CONTACT,
                        LiveConnectSalesForceContactPageArgs(contact = contact)
                    )
                }
                else -> {
                    (LiveConnectUIManager.navigator as Navigation).presentPage(
                        Page.VISITOR_CONTACT,
                        LiveConnectVisitorContactPageArgs(contact = contact)
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops references to the destroyed views; both are recreated by the next onCreateView.
        memberListAdapter = null
        _binding = null
    }

    /**
     * Opens a 24-hour time picker seeded from the chosen Calendar, or from the current time when
     * info has none. The picked hour and minute are written into that same Calendar object, then
     * pushed through info.update(), and checkTimeValid runs last.
     */
    private fun createTimePicker(type: PickerType) {
        // Saves the typed text first, because info.update() re-renders the topic and description
        // from the view model.
        updateViewModelInfo()
        scheduleConferenceSetupViewModel.apply {
            val now = Calendar.getInstance()
            val scheduledStartTime = (info.value?.scheduledStartTime ?: now)
            val scheduledEndTime = (info.value?.scheduledEndTime ?: now)
            val hour = when (type) {
                PickerType.START -> scheduledStartTime.get(Calendar.HOUR_OF_DAY)
                PickerType.END -> scheduledEndTime.get(Calendar.HOUR_OF_DAY)
            }
            val minute = when (type) {
                PickerType.START -> scheduledStartTime.get(Calendar.MINUTE)
                PickerType.END -> scheduledEndTime.get(Calendar.MINUTE)
            }
            this@ScheduleConferenceSetupFragment.context?.let { context ->
                val mTimePicker = TimePickerDialog(
                    context, { _, selectedHour, selectedMinute ->
                        when (type) {
                            PickerType.START -> {
                                scheduledStartTime.set(Calendar.HOUR_OF_DAY, selectedHour)
                                scheduledStartTime.set(Calendar.MINUTE, selectedMinute)
                                info.value?.scheduledStartTime = scheduledStartTime
                                // Keeps the end after a moved start: with start moved to 14:30 and
                                // end at 14:00, the end becomes a clone of the start plus one
                                // hour, 15:30. The clone keeps the two Calendars separate, so
                                // later start edits don't move the end.
                                if (scheduledStartTime >= scheduledEndTime) {
                                    info.value?.scheduledEndTime = (scheduledStartTime.clone() as Calendar).apply {
                                        add(Calendar.HOUR_OF_DAY, 1)
                                    }
                                }
                                info.update()
                            }
                            // No matching adjustment for the end; an end at or before the start is
                            // left in place for checkTimeValid to flag.
                            PickerType.END -> {
                                scheduledEndTime.set(Calendar.HOUR_OF_DAY, selectedHour)
                                scheduledEndTime.set(Calendar.MINUTE, selectedMinute)
                                info.value?.scheduledEndTime = scheduledEndTime
                                info.update()
                            }
                        }
                        checkTimeValid()
                    }, hour, minute, true
                )
                mTimePicker.show()
            }
        }
    }

    /**
     * Opens a date picker for the start or end Calendar; set(year, month, day) changes only the
     * date and keeps the hour and minute. Month is zero-based in both Calendar and
     * DatePickerDialog, so March travels as 2 in both directions unchanged.
     */
    private fun createDatePicker(type: PickerType) {
        updateViewModelInfo()
        scheduleConferenceSetupViewModel.apply {
            val now = Calendar.getInstance()
            val scheduledStartTime = (info.value?.scheduledStartTime ?: now)
            val scheduledEndTime = (info.value?.scheduledEndTime ?: now)
            val year = when (type) {
                PickerType.START -> scheduledStartTime.get(Calendar.YEAR)
                PickerType.END -> scheduledEndTime.get(Calendar.YEAR)
            }
            val month = when (type) {
                PickerType.START -> scheduledStartTime.get(Calendar.MONTH)
                PickerType.END -> scheduledEndTime.get(Calendar.MONTH)
            }
            val day = when (type) {
                PickerType.START -> scheduledStartTime.get(Calendar.DAY_OF_MONTH)
                PickerType.END -> scheduledEndTime.get(Calendar.DAY_OF_MONTH)
            }
            this@ScheduleConferenceSetupFragment.context?.let { context ->
                val datePickerDialog = DatePickerDialog(
                    context,
                    { _, selectedYear, selectedMonth, selectedDay ->
                        when (type) {
                            PickerType.START -> {
                                scheduledStartTime.set(selectedYear, selectedMonth, selectedDay)
                                info.value?.scheduledStartTime = scheduledStartTime
                                // Example: start 10 Jun 09:00 and end 10 Jun 10:00; picking 12 Jun
                                // for the start makes it later than the end, so the end becomes 12
                                // Jun 10:00, the start plus one hour.
                                if (scheduledStartTime >= scheduledEndTime) {
                                    info.value?.scheduledEndTime =
                                        (scheduledStartTime.clone() as Calendar).apply {
                                            add(Calendar.HOUR_OF_DAY, 1)
                                        }
                                }
                                info.update()
                            }
                            PickerType.END -> {
                                scheduledEndTime.set(selectedYear, selectedMonth, selectedDay)
                                info.value?.scheduledEndTime = scheduledEndTime
                                info.update()
                            }
                        }
                        checkTimeValid()
                    },
                    year, month, day
                )
                // Dates before today cannot be picked; this limits the date only, so a past time
                // on today's date is still possible.
                datePickerDialog.datePicker.minDate = now.timeInMillis
                datePickerDialog.show()
            }
        }
    }

    private fun updateConference() {
        // Saves the typed subject and memo before the update call reads the view model's state.
        updateViewModelInfo()
        scheduleConferenceSetupViewModel.updateScheduleConference()
    }

    private fun createConference() {
        updateViewModelInfo()
        // The analytics event is sent before the create request, whatever its outcome.
        LiveConnectAnalytics.sendScheduleConferenceEventLog(
            context,
            M800AnalyticsParam.Action.SCHEDULE_CONFERENCE_CREATE
        )
        // Uses fromOriginalRoomId from the args, a field separate from the originRoomId that
        // handlePageArgs copies into the view model.
        val originalRoomId = args?.fromOriginalRoomId
        val logger = getLogger()
        logger.i(TAG, "createConference, fromOriginalRoomId = $originalRoomId")
        scheduleConferenceSetupViewModel.createScheduleConference(originalRoomId)
    }
}
