/*
 * Gathers the schedule-conference UI actions: opening the conference pages, checking times and
 * host rights, sharing an invitation or web link, building member lists, and showing dialogs and
 * snackbars. The main flow is reminderFlow. It calls createICSFile, which writes an iCalendar file
 * on the IO dispatcher and returns a FileProvider URI. It then opens that URI in a calendar app.
 * If there is no calendar app, it shows a snackbar when no e-mail app exists either, or a dialog
 * that can mail the file with the invitation as body. Several methods start their own
 * CoroutineScope and switch to the main dispatcher before touching UI. The ICS file has a fixed
 * name, so each export overwrites the last one.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.text.format.DateUtils
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import com.google.android.material.snackbar.Snackbar
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.scheduleconference.ScheduleConferenceData
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.scheduleconference.ScheduleConferenceDetailPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.scheduleconference.ScheduleConferenceDetailSecondPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.scheduleconference.ScheduleConferenceListPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.scheduleconference.ScheduleConferenceSetupArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.liveconnect.mobile.sdk.uikit.ui.memberlist.MemberData
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.provider.LiveConnectFileProvider
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.getAvatarCrmType
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.scheduleconference.ScheduleConferenceResult.Participant
import com.m800.sdk.core.internal.scheduleconference.ScheduleConferenceResult.Result
import com.m800.sdk.core.internal.scheduleconference.ScheduleConferenceResult.WeblinkSetting
import com.m800.sdk.core.internal.staff.LiveConnectStaffStatus
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.util.deferize
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Singleton with no mutable state beyond the log TAG, so its methods can be called from any screen
 * without setup.
 */
object ScheduleConferenceHelper {

    private const val TAG = "ScheduleConferenceHelper"

    /**
     * The analytics event is sent before navigation and only when analyticsParam is given; context
     * may be null and is passed through as is.
     */
    fun openScheduleConferenceSetupPage(
        args: ScheduleConferenceSetupArgs,
        context: Context? = null,
        analyticsParam: M800AnalyticsParam.Action? = null
    ) {
        analyticsParam?.also {
            LiveConnectAnalytics.sendScheduleConferenceEventLog(context, it, "mc_source")
        }
        LiveConnectUIManager.getNavigator()
            .presentPage(Page.SCHEDULE_CONFERENCE_SETUP, args)
    }

    /**
     * Unlike the other open methods, which call presentPage, this one uses closeAndPresentPage;
     * args may be null.
     */
    fun openScheduleConferenceListPage(args: ScheduleConferenceListPageArgs? = null) {
        LiveConnectUIManager.getNavigator()
            .closeAndPresentPage(Page.SCHEDULE_CONFERENCE_LIST, args)
    }

    fun openScheduleConferenceDetailPage(args: ScheduleConferenceDetailPageArgs) {
        LiveConnectUIManager.getNavigator()
            .presentPage(Page.SCHEDULE_CONFERENCE_DETAIL, args)
    }

    fun openInvitationPage(args: ScheduleConferenceDetailSecondPageArgs) {
        LiveConnectUIManager.getNavigator()
            .presentPage(Page.SCHEDULE_CONFERENCE_INVITATION, args)
    }

    fun openDescriptionPage(args: ScheduleConferenceDetailSecondPageArgs) {
        LiveConnectUIManager.getNavigator()
            .presentPage(Page.SCHEDULE_CONFERENCE_DESCRIPTION, args)
    }

    /**
     * True whenever the call controller is handling any call; it does not check which conference
     * that call belongs to.
     */
    fun isConferenceStarted(): Boolean {
        return LiveConnectCallController.getInstance().isHandlingCall()
    }

    /**
     * Reopens the setup page in EDIT mode marked as coming from DETAIL, with no context or
     * analytics event.
     */
    fun editConference(originRoomId: String, scheduledId: String) {
        openScheduleConferenceSetupPage(ScheduleConferenceSetupArgs(PageMode.EDIT, originRoomId, scheduledId, PageFrom.DETAIL))
    }

    /**
     * Checks run in a fixed order: a null start, then a null end, then start against end, then
     * both against now. So start=1000, end=500 gives INVALID_END_LESS_THAN_START whatever the
     * clock says, and equal start and end are also rejected. With now=2000, start=1500, end=3000
     * the result is INVALID_START_LESS_THAN_CURRENT.
     */
    fun isTimeValid(start: Long?, end: Long?): TimeState {
         return when {
            start == null -> {
                logger.w(TAG, "isTimeValid, start time is null")
                TimeState.INVALID_START_LESS_THAN_CURRENT
            }
            end == null -> {
                logger.w(TAG, "isTimeValid, end time is null")
                TimeState.INVALID_END_LESS_THAN_CURRENT
            }
            else -> {
                // The clock is read once, so every comparison below uses the same instant.
                val currentMillis = Date().time
                logger.i(TAG, "isTimeValid, start = $start, end = $end, current = $currentMillis")
                when {
                    start >= end -> {
                        TimeState.INVALID_END_LESS_THAN_START
                    }
                    start <= currentMillis -> {
                        TimeState.INVALID_START_LESS_THAN_CURRENT
                    }
                    end <= currentMillis -> {
                        TimeState.INVALID_END_LESS_THAN_CURRENT
                    }
                    else -> {
                        TimeState.VALID
                    }
                }
            }
        }
    }

    /**
     * Compares case-sensitively against the signed-in user's eId. It is false when there is no
     * core instance, user or eId, and also when hostId is null.
     */
    fun isHost(hostId: String?): Boolean {
        return LiveConnectCore.getDefaultInstance()
            ?.authenticationManager
            ?.currentUser
            ?.eId
            ?.let { hostId.equals(it, ignoreCase = false) } ?: false
    }

    /**
     * Switches to the IO dispatcher and calls the top-level getInvitation in this package. The
     * full name is needed because this member has the same name and would otherwise call itself.
     */
    suspend fun getInvitation(context: Context?, result: Result?): String {
        return withContext(Dispatchers.IO) {
            // Without a context no text can be read, so the invitation is empty as for a null result.
            return@withContext context?.let {
                com.m800.liveconnect.mobile.sdk.uikit.utils.getInvitation(it, result)
            } ?: ""
        }
    }

    /**
     * Returns an empty string when context is null or no contact matches; a null eid is looked up
     * as an empty string.
     */
    suspend fun getUserNameByEid(context: Context?, eid: String?): String {
        context ?: return ""
        val contact = ContactUtils.getContacts(getCurrentServiceName(context), eid ?: "")
        return contact?.getFormattedName() ?: ""
    }

    /**
     * Same lookup chain as isHost; null as soon as any link in it is missing.
     */
    val currentUserId: String?
        get() = LiveConnectCore.getDefaultInstance()
            ?.authenticationManager
            ?.currentUser
            ?.eId

    /**
     * Replaces every occurrence of the first host name with the second; null input gives null.
     */
    fun getCNLink(input: String?): String? {
        return input?.replace("cinnox.com", "cinnox.cn") ?: input
    }

    fun sendConferenceWebLink(context: Context, link: String, isCN: Boolean = false) {
        // The link is rewritten only when isCN is true; the empty fallback only covers the
        // nullable result type of getCNLink.
        val updatedLink = if (isCN) getCNLink(link) else link
        sendText(context, updatedLink ?: "")
    }

    /**
     * Builds the invitation on IO inside a new main-thread scope that is not tied to any
     * lifecycle, then opens the share sheet with it.
     */
    fun sendInvitation(context: Context, result: Result?) {
        CoroutineScope(Dispatchers.Main).launch {
            val invitation = getInvitation(context, result)
            sendText(context, invitation)
        }
    }

    /**
     * Shares plain text through a system chooser with no title.
     */
    internal fun sendText(context: Context, text: String) {
        val shareText = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
        }
        context.startActivity(Intent.createChooser(shareText, null))
    }

    /**
     * Looks up each eid inside a deferred; eids with no contact are dropped, and a null eidList
     * yields an empty list. Suspended and terminated staff are removed, and the rest is sorted
     * case-insensitively by title.
     */
    suspend fun prepareMemberDataList(
        eidList: List<String>?,
        serviceName: String?,
        ownerId: String?
    ): List<MemberData> {
        val contactList = deferize<List<M800Contact>?> {
            complete(eidList?.mapNotNull { ContactUtils.getContacts(serviceName ?: "", it) })
        }
        val contact = contactList.await() ?: emptyList()
        return contact
            .filterNot {
                listOf(LiveConnectStaffStatus.SUSPENDED, LiveConnectStaffStatus.TERMINATED).contains(it.staffStatus)
            }
            .map { contact ->
                val nameWithoutExt = contact.getFormattedName(true, true)
                val icon = contact.icon
                // The owner flag compares the contact's eId, or an empty string, with ownerId, so
                // a null ownerId marks nobody as owner.
                MemberData(
                    contact.eId ?: "",
                    contact.lastName ?: "",
                    nameWithoutExt,
                    icon,
                    (contact.eId ?: "") == ownerId,
                    getAvailabilityColor(
                        presense = contact.presence,
                        availability = contact.staffAvailability
                    ),
                    contact.getAvatarCrmType()
                ).apply {
                    isActive = !listOf(
                        LiveConnectStaffStatus.SUSPENDED,
                        LiveConnectStaffStatus.TERMINATED
                    ).contains(contact.staffStatus)
                }
            }
            .sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.title })
    }

    /**
     * With a null activity nothing is shown and the listener never runs. Because the listener is
     * attached to dismissal, it fires for the OK button and also for back press or tapping
     * outside.
     */
    fun showStateChangeDialog(activity: Activity?, listener: (() -> Unit)? = null) {
        activity ?: return
        LiveConnectAlertDialogBuilder(activity, R.style.LiveConnectAlertDialogSingleButtonTheme)
            .setTitle(R.string.dialogue_title_conference_status_changed)
            .setMessage(R.string.dialogue_description_conference_status_changed)
            .setPositiveButton(R.string.lc_common_text_OK) { dialog, _ ->
                dialog.dismiss()
            }
            .setOnDismissListener {
                listener?.invoke()
            }.show()
    }

    /**
     * isAlert picks the error icon and alert colour, otherwise the check icon and success colour;
     * if makeText returns null nothing is shown.
     */
    fun showSnackBar(
        context: Context?,
        @StringRes stringId: Int,
        isAlert: Boolean = false
    ) {
        context ?: return
        if (isAlert) {
            LiveConnectSnackBar.makeText(context, stringId, R.drawable.message_error, CustomManager.getColorAlert(), Snackbar.LENGTH_SHORT)?.show()
        } else {
            LiveConnectSnackBar.makeText(context, stringId, R.drawable.ic_check, CustomManager.getColorSuccessful(), Snackbar.LENGTH_SHORT)?.show()
        }
    }

    /**
     * loadBadgeSize receives the deferred's completer and must complete it; await suspends until
     * it does.
     */
    suspend fun getScheduleConferenceBadgeNumber(): Int {
        val badgeSize = deferize<Int> {
            loadBadgeSize(this)
        }
        return badgeSize.await()
    }

    /**
     * Formats the device's current zone offset. For +5:30 the offset is 19800000 ms, giving hours
     * 5 and minutes 330 % 60 = 30, so "UTC+05:30". For -3:30 the parts are -3 and -30, and abs
     * turns them into "UTC-03:30".
     */
    fun getUtcOffset(): String {
        val offsetMillis = TimeZone.getDefault().getOffset(Date().time)
        val sign = if (offsetMillis >= 0) "+" else "-"
        val offsetString = String.format(
            "%02d:%02d",
            Math.abs(offsetMillis / TimeUnit.HOURS.toMillis(1)),
            Math.abs((offsetMillis / TimeUnit.MINUTES.toMillis(1)) % 60)
        )
        return "UTC$sign$offsetString"
    }

    /**
     * Builds a send intent carrying subject, body, attachment and recipients. The read-URI flag
     * lets the receiving app open the FileProvider attachment.
     */
    private fun sendEmailWithICS(
        activity: Activity,
        subject: String?,
        body: String?,
        addresses: Array<String>?,
        uri: Uri?
    ) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, body)
            putExtra(Intent.EXTRA_STREAM, uri)
            putExtra(Intent.EXTRA_EMAIL, addresses)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // Restrict the chooser to e-mail apps
        val selector = Intent(Intent.ACTION_SENDTO).also {
            it.data = Uri.parse("mailto:")
        }
        // The chooser resolves apps through the mailto selector, while the chosen app still
        // receives the send intent with its extras.
        intent.selector = selector
        activity.startActivity(
            Intent.createChooser(
                intent,
                activity.getString(R.string.lc_common_text_email_title)
            )
        )
    }

    /**
     * Returns null and logs when either scheduled time is missing. Both times are treated as
     * seconds and multiplied by 1000, so 90 becomes 90000 ms.
     */
    internal suspend fun createICSFile(context: Context, data: ScheduleConferenceData): Uri? {
        val startTime = Calendar.getInstance()
        val scheduledStartTime = data.scheduleConferenceResult.scheduledStartTime
        if (scheduledStartTime == null) {
            logger.e(TAG, "createICSFile, start time is null")
            return null
        }

        startTime.timeInMillis = scheduledStartTime * DateUtils.SECOND_IN_MILLIS

        val endTime = Calendar.getInstance()
        val scheduledEndTime = data.scheduleConferenceResult.scheduledEndTime
        if (scheduledEndTime == null) {
            logger.e(TAG, "createICSFile, end time is null")
            return null
        }
        endTime.timeInMillis = scheduledEndTime * DateUtils.SECOND_IN_MILLIS

        val startTimeUTC = getUTCTimeString(startTime)
        val endTimeUTC = getUTCTimeString(endTime)

        val eventName = data.scheduleConferenceResult.subject ?: ""
        // Fixed PRODID value written into the calendar file.
        val prodId: String = "-//M800//CINNOX//EN"
        val description =
            ScheduleConferenceHelper.getInvitation(context, data.scheduleConferenceResult)
        // Escape line breaks for the ICS description property
        val descriptionStr = description.replace("\n", "\\n")
        val link = data.scheduleConferenceResult.weblinkSetting?.link
        // Alarm trigger as a negative duration in minutes before the start; alertTime 15 gives
        // "-PT15M".
        val alarmStr = "-PT${data.alertTime}M"

        // Collects the participants' eids and looks up their e-mails only when at least one eid
        // exists; otherwise the attendee list is empty.
        val emailList =
            data.scheduleConferenceResult.participants?.filterNotNull()?.mapNotNull { it.eid }
                ?.takeIf { it.isNotEmpty() }?.let {
                getEmailList(
                    context, it
                )
            } ?: emptyList()


        val hostInfo = getHostInfo(context, data)
        // Organizer value in the form "CN=name;EMAIL=mail:mailto:mail"; null when getHostInfo
        // cannot find a name and mail.
        val organizer = hostInfo?.let {
            "CN=${it.first};EMAIL=${it.second}:mailto:${it.second}"
        }

        // A fresh random UID on each call, so repeated exports are separate events rather than
        // updates of one.
        val uuid = UUID.randomUUID()

        // Fixed file name in the app's external files directory; each export overwrites the
        // previous one.
        val file = File(context.getExternalFilesDir(null), "CINNOX-Meeting.ics")
        // Writes the file on the IO dispatcher, so this method can be called from the main thread.
        withContext(Dispatchers.IO) {
            createIcsFile(
                file,
                prodId,
                endTimeUTC,
                organizer,
                uuid,
                descriptionStr,
                eventName,
                startTimeUTC,
                link,
                emailList,
                alarmStr
            )
        }

        // Returns a content URI instead of a file path so other apps can read the file once
        // granted permission. The authority must match the provider declared for the app.
        val fileUri = FileProvider.getUriForFile(
            context,
            LiveConnectFileProvider.getAuthority(context), file
        )
        return fileUri
    }

    /**
     * Returns null when there is no host eid, no matching contact, or no e-mail; otherwise returns
     * the formatted name and the contact's first e-mail.
     */
    private suspend fun getHostInfo(
        context: Context,
        data: ScheduleConferenceData
    ): Pair<String, String>? {
        val host = data.scheduleConferenceResult.host
        if (host == null) {
            logger.i(TAG, "getHostInfo, host is null")
            return null
        }

        val contact =
            ContactUtils.getContacts(getCurrentServiceName(context), host)
        if (contact == null) {
            logger.i(TAG, "getHostInfo, contact is null")
            return null
        }

        val name = contact.getFormattedName()
        val mail = contact.emails?.firstOrNull()?.value
        if (mail == null) {
            logger.i(TAG, "getHostInfo, mail is null")
            return null
        }
        return Pair(name, mail)
    }

    /**
     * Contacts without an e-mail are dropped. The rest become name and first-e-mail pairs sorted
     * case-insensitively by name. A null deferred result gives an empty list.
     */
    private suspend fun getEmailList(context: Context, eidList: List<String>): List<Pair<String, String>> {
        val contactList = deferize<List<M800Contact>?> {
            complete(eidList.mapNotNull { ContactUtils.getContacts(getCurrentServiceName(context), it) })
        }.await() ?: return emptyList()

        return contactList.asSequence().mapNotNull { contact ->
            contact.emails?.firstOrNull()?.value?.let { mail -> Pair(contact.getFormattedName(), mail) }
        }.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.first })
            .toList()
    }

    /**
     * Renders the instant in UTC as basic iCalendar date-time with the Z suffix. The Locale.US
     * pattern keeps the digits ASCII, and a new formatter is made each call because
     * SimpleDateFormat is not thread-safe.
     */
    private fun getUTCTimeString(calendar: Calendar): String {
        val format = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(calendar.time)
    }

    /**
     * Logs and does nothing if the activity is null. Work runs on an IO scope. If createICSFile
     * returns null the flow stops without a message. Otherwise a calendar app wins first, then the
     * no-email snackbar, then the e-mail dialog.
     */
    fun reminderFlow(activity: Activity?, data: ScheduleConferenceData) {
        logger.i(TAG, "reminderFlow")

        activity ?: run {
            logger.i(TAG, "activity is null")
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            createICSFile(activity, data)?.let { fileUri ->
                when {
                    isCalendarAppExist(activity, fileUri) -> {
                        logger.i(TAG, "isCalendarAppExist true")
                        launchCalendarChooser(activity, fileUri)
                    }
                    !isEmailAppExist(activity.applicationContext) -> {
                        withContext(Dispatchers.Main) {
                            logger.i(TAG, "isEmailAppExist false")
                            showSnackBar(
                                activity.applicationContext,
                                R.string.toast_message_no_calendar_email_app_device,
                                true
                            )
                        }
                    }
                    else -> {
                        withContext(Dispatchers.Main) {
                            showNoCalendarDialog(activity, data, fileUri)
                        }
                    }
                }
            }
        }
    }

    /**
     * Converts the message's ICS info into ScheduleConferenceData and runs the same flow.
     */
    fun reminderFlow(activity: Activity?, icsInfo: M800Message.ScheduleConfIcsInfo) {
        val data = icsInfo2ScheduleConferenceData(icsInfo)
        reminderFlow(activity, data)
    }

    private fun icsInfo2ScheduleConferenceData(icsInfo: M800Message.ScheduleConfIcsInfo): ScheduleConferenceData {
        // The host is the last participant flagged isHost. Every participant is rebuilt with only
        // its eid and an empty second field.
        val director = icsInfo.participant?.lastOrNull { it.isHost }?.eid
        val scheduledStartTime = icsInfo.startTime?.time
        val scheduledEndTime = icsInfo.endTime?.time
        val subject = icsInfo.subject
        val description = icsInfo.description
        val conferenceWebLink = icsInfo.confLink
        val participants = icsInfo.participant?.map { Participant(it.eid, "") }
        val weblinkSetting = WeblinkSetting(link = conferenceWebLink)

        val scheduleConferenceResult =
            Result(
                description = description,
                host = director,
                participants = participants,
                scheduledEndTime = scheduledEndTime,
                scheduledStartTime = scheduledStartTime,
                subject = subject,
                weblinkSetting = weblinkSetting
            )
        val data = ScheduleConferenceData(
            scheduleConferenceResult = scheduleConferenceResult,
            alertTime = icsInfo.alertTime
        )
        return data
    }

    /**
     * Returns the shown dialog. The positive button checks again for an e-mail app at click time,
     * because apps may change while the dialog is open.
     */
    internal fun showNoCalendarDialog(
        activity: Activity,
        data: ScheduleConferenceData,
        fileUri: Uri
    ): AlertDialog {
        return LiveConnectAlertDialogBuilder(
            activity,
            R.style.LiveConnectAlertDialogTheme
        )
            .setTitle(R.string.dialogue_title_no_calendar_device)
            .setMessage(R.string.dialogue_description_no_calendar_device)
            .setPositiveButton(R.string.button_send_email_scheduled_conference) { dialog, _ ->
                if (isEmailAppExist(activity.applicationContext)) {
                    launchEmailChooser(activity, data, fileUri)
                } else {
                    showSnackBar(
                        activity.applicationContext,
                        R.string.toast_message_no_email_app_device,
                        true
                    )
                }
                dialog.dismiss()
            }
            .setNegativeButton(R.string.lc_common_text_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .setOnDismissListener {

            }
            .show()
    }

    /**
     * Runs the contact lookups and invitation text on IO, then starts the e-mail chooser on the
     * main dispatcher.
     */
    private fun launchEmailChooser(
        activity: Activity,
        data: ScheduleConferenceData,
        fileUri: Uri
    ) {
        logger.i(TAG, "launchEmailChooser")
        CoroutineScope(Dispatchers.IO).launch {
            val subject = data.scheduleConferenceResult.subject

            val description =
                ScheduleConferenceHelper.getInvitation(
                    activity.applicationContext,
                    data.scheduleConferenceResult
                )
            // Every e-mail of every participant with a matching contact is flattened into one
            // array. A null participants list leaves addresses null.
            val addresses = data.scheduleConferenceResult.participants?.mapNotNull { participant ->
                participant?.eid?.let { eid ->
                    ContactUtils.getContacts(
                        getCurrentServiceName(activity.applicationContext),
                        eid
                    )
                }?.emails?.mapNotNull { it.value }
            }?.fold(
                initial = emptyArray<String>(),
                operation = { acc: Array<String>, list: List<String> ->
                    acc.plus(list)
                })
            withContext(Dispatchers.Main) {
                sendEmailWithICS(activity, subject, description, addresses, fileUri)
            }
        }
    }

    /**
     * Opens the file directly as application/ics. Assigning flags replaces any others, leaving
     * only the read grant.
     */
    internal fun launchCalendarChooser(activity: Activity, fileUri: Uri) {
        logger.i(TAG, "launchCalendarChooser")
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(fileUri, "application/ics")
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }
        activity.startActivity(intent)
    }

    /**
     * Uses the same mailto send-to intent as the selector in sendEmailWithICS, so this check
     * matches the apps the chooser would offer.
     */
    private fun isEmailAppExist(context: Context): Boolean {
        return isIntentHandleable(context, Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
        })
    }


    /**
     * Uses the same action, URI and MIME type as launchCalendarChooser, so a true result means
     * that launch has a target.
     */
    internal fun isCalendarAppExist(context: Context, fileUri: Uri): Boolean {
        return isIntentHandleable(context, Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(fileUri, "application/ics")
        })
    }

    /**
     * True when at least one activity resolves the intent; queried with no flags.
     */
    private fun isIntentHandleable(context: Context, intent: Intent): Boolean {
        val list: List<ResolveInfo> = context.packageManager.queryIntentActivities(intent, 0)
        return list.isNotEmpty()
    }

    /**
     * Each callback runs before the dialog is dismissed, and either may be null.
     */
    fun showInputAlertDialog(
        activity: Activity,
        onOkClick: (() -> Unit)? = null,
        onCancelClick: (() -> Unit)? = null
    ) {
        LiveConnectAlertDialogBuilder(
            activity,
            R.style.LiveConnectAlertDialogTheme
        )
            .setTitle(R.string.dialogue_title_input_discard_create_conference)
            .setMessage(R.string.dialogue_description_input_discard_create_conference)
            .setPositiveButton(R.string.lc_common_text_confirm) { dialog, _ ->
                onOkClick?.invoke()
                dialog.dismiss()
            }
            .setNegativeButton(R.string.lc_common_text_cancel) { dialog, _ ->
                onCancelClick?.invoke()
                dialog.dismiss()
            }
            .setOnDismissListener {
            }
            .show()
    }
}
