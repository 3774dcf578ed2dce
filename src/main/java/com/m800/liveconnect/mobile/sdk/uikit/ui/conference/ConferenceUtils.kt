/*
 * Gathers conference-call helpers in one singleton: it builds participant lists from conference
 * details, filters raw participant maps by join status, resolves and caches visitor names, picks
 * the presenter or host, and shows the dialogs, snack bar and bottom sheet behind participant
 * actions. Default audio and video choices are stored through PreferenceUtils under keys that the
 * matching getters read back. Camera preview sizing is a fixed chain: chooseSizeForCameraPreview
 * stores the sensor orientation in sensorOrientation for areDimensionsSwapped, picks a size with
 * chooseOptimalSizeCamera, saves it in ConferencePreferenceManager.previewSize, and only then
 * calls configureTransformCamera, which reads that size. The visitor-name cache and
 * sensorOrientation are state shared across calls.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.Surface
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module.ChatModuleManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ParticipantName
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.PermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.conferencePreference.ConferencePreferenceConfig
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.conferencePreference.ConferencePreferenceManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.conferencePreference.views.AutoFitTextureView
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.participant.ParticipantViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.share.ConferenceShareSettingsInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectGaHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.addNotEmpty
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800BottomSheetDialog
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.util.LiveConnectActivityStateMonitor
import java.util.Collections
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import com.m800.sdk.core.util.deferize
import com.m800.sdk.core.conversation.LiveConnectConferenceDetail
import com.m800.sdk.core.conversation.LiveConnectConferenceVisitorParticipant
import com.m800.sdk.core.room.LiveConnectParticipantJoinStatus
import com.m800.sdk.core.room.LiveConnectParticipantRole

object ConferenceUtils {
    enum class JOIN_CONFERENCE_MODE {
        HOST_CREATE,
        JOIN_CONFERENCE,
        INCOMING_CALL,
        SHOW_ROOM,
        CALL_TO_CONFERENCE
    }

    const val ERROR_CONFERENCE_BILLING_DISABLE = 7780401
    const val ERROR_CONFERENCE_ROOM_EXISTS = 7780600

    /**
     * Builds the conference participants of conferenceDetail on the IO dispatcher and hands them
     * to callback; roomId is the conference's original room, whose active inquiry names the
     * visitor among participants without a local contact.
     */
    fun getConferenceParticipants(context: Context, roomId: String, conferenceDetail: LiveConnectConferenceDetail?, callback: (List<LiveConnectConferenceParticipant>) -> Unit) {
        // Each call creates its own scope on Dispatchers.IO, so nothing cancels this work if the
        // caller goes away before callback runs.
        CoroutineScope(Dispatchers.IO).launch {
            fetchConferenceParticipants(conferenceDetail, context, callback, roomId)
        }
    }

    /**
     * The participants of conferenceDetail, built as getConferenceParticipants builds them, for
     * the conference of conferenceInfo; empty without a core.
     */
    suspend fun generateConferenceParticipantList(conferenceDetail: LiveConnectConferenceDetail, conferenceInfo: LiveConnectConferenceInfo): List<LiveConnectConferenceParticipant> {
        // Without a default core instance or its context, no fetch is started and an empty list
        // comes back at once.
        val context = LiveConnectCore.getDefaultInstance()?.context ?: return emptyList()
        // deferize turns the callback-style fetch into a suspend call: the callback completes the
        // deferred, and await suspends until that happens.
        return deferize<List<LiveConnectConferenceParticipant>> { deferred ->
            coroutineScope {
                // The conference's originalRoomId plays the role that the roomId parameter plays
                // in getConferenceParticipants.
                fetchConferenceParticipants(conferenceDetail, context, { deferred.complete(it) }, conferenceInfo.originalRoomId)
            }
        }.await()
    }

    fun generateConferenceParticipantFromContact(
        contact: M800Contact,
        role: LiveConnectParticipantRole,
        joinStatus: LiveConnectParticipantJoinStatus,
        micStatus: MicState,
        startDate: Date
    ): LiveConnectConferenceParticipant {
        // A null eId, first name or last name becomes an empty string. The three false flags and
        // the three nulls are passed by position and are the same for every participant built from
        // a contact.
        return LiveConnectConferenceParticipant(
            contact.eId ?: "",
            contact.getFormattedName(),
            contact.firstName ?: "",
            contact.lastName ?: "",
            contact.icon,
            role,
            joinStatus,
            micStatus,
            startDate,
            false,
            false,
            false,
            contact.provider,
            null,
            null,
            null,
            contact.presence,
            contact.staffAvailability
        )
    }

    const val CONTACT_QUERY_LIMIT = 200

    /**
     * Keeps only maps whose joinStatus parses to JOINED or LEAVE. getValue throws
     * NoSuchElementException for a map without a "joinStatus" key, so every map must carry one.
     */
    fun getFinalParticipants(participants: List<Map<String, String>>): List<Map<String, String>> =
        participants.filter {
            val joinStatus = LiveConnectParticipantJoinStatus.fromValue(it.getValue("joinStatus"))
            return@filter joinStatus == LiveConnectParticipantJoinStatus.JOINED || joinStatus == LiveConnectParticipantJoinStatus.LEAVE
        }

    fun getFinalConferenceParticipants(participants: List<Map<String, String>>): List<Map<String, String>> =
        participants.filter {
            val joinStatus = LiveConnectParticipantJoinStatus.fromValue(it.getValue("joinStatus"))
            // Same filter as getFinalParticipants, except that entries whose status parses to
            // UNKNOWN also survive here.
            return@filter joinStatus == LiveConnectParticipantJoinStatus.JOINED || joinStatus == LiveConnectParticipantJoinStatus.LEAVE  || joinStatus ==LiveConnectParticipantJoinStatus.UNKNOWN
        }

    /**
     * A cache of visitor names keyed by eId, read by getConferenceVisitorNames. It is internal, so
     * other code in the module can fill it. LinkedHashMap keeps entries in insertion order.
     */
    internal val conferenceVisitorNameCache = LinkedHashMap<String, ParticipantName>()
    private const val VISITOR_CACHE_LIMIT = 100
    fun getConferenceVisitorNames(eIdList: List<String>, callback: (Map<String, ParticipantName>) -> Unit) {
        val queryList = mutableListOf<String>()
        val visitorNameMap = mutableMapOf<String, ParticipantName>()
        // Splits the ids into cache hits, which go straight into the result, and misses, which
        // must be fetched. For [a, b] with only a cached, the request carries just [b]. An
        // uncached id listed twice is queued twice.
        eIdList.forEach {
            val cachedData = conferenceVisitorNameCache[it]
            if (cachedData != null) {
                visitorNameMap[it] = cachedData
            } else {
                queryList.add(it)
            }
        }

        val converstationManager = LiveConnectCore.getDefaultInstance()?.converstationManager
        if (queryList.isNotEmpty() && converstationManager != null) {
            // The map of cache hits is handed to ConferenceVisitorNamesCallback together with the
            // caller's callback. The profile request itself names only the misses.
            converstationManager.getConferenceVisitorParticipantProfiles(queryList, ConferenceVisitorNamesCallback(visitorNameMap, callback))
        } else {
            // Runs synchronously on the caller's thread. If there are misses but no conversation
            // manager, those ids are simply absent from the map passed to callback.
            callback(visitorNameMap)
        }
    }

    fun getConferenceVisitorParticipantName(
        visitorParticipant: LiveConnectConferenceVisitorParticipant
    ): ParticipantName {
        // If the formatted name is empty, the first phone number is shown instead. If that is
        // missing too, the name is an empty string.
        return ParticipantName(
            name = visitorParticipant.getFormattedName().ifEmpty { visitorParticipant.getPhoneNumber() }, // if formattedName empty, display phone number.
            firstName = visitorParticipant.firstName ?: "",
            lastName = visitorParticipant.lastName ?: ""
        )
    }

    fun LiveConnectConferenceVisitorParticipant.getFormattedName(): String {
        // Joins whatever addNotEmpty collected from firstName and lastName with single spaces. It
        // yields an empty string if nothing was collected.
        val nameList: MutableList<String> = mutableListOf()
        nameList.addNotEmpty(firstName, lastName)
        return nameList.joinToString(" ")
    }

    fun LiveConnectConferenceVisitorParticipant.getPhoneNumber(): String {
        // Returns the value of the first phone entry. It gives an empty string when the list is
        // null or empty, or when that first value is null.
        return if (phone == null|| phone!!.isEmpty()) {
            ""
        } else {
            phone!![0].value ?: ""
        }
    }

    fun showInviteSuccessDialog(context: android.content.Context) {
        val builder =
            LiveConnectAlertDialogBuilder(
                context,
                R.style.LiveConnectAlertDialogTheme
            )
        // The title comes from the reinvite alert string and the body from the invite-success
        // string. The OK button has no listener of its own.
        builder.setTitle(context.resources.getString(R.string.lc_conference_reinvite_participant_alert_title))
            .setMessage(
                context.resources.getString(
                    R.string.lc_conference_invite_participant_success_body
                )
            )
            .setPositiveButton(context.getString(R.string.lc_common_text_OK), null)
        builder.show()
    }

    fun showInviteFitLimitDialog() {
        // Shows the upgrade prompt for reaching the participant limit, instead of an error
        // message.
        UpgradeManager.showUpgradeDialog(Upgrade.CONFERENCE_CALL_PARTICIPANT_REACH_LIMIT)
    }

    fun getShareLinkSettingStatusDescription(context: android.content.Context, conferenceShareSettingsInfo: ConferenceShareSettingsInfo?, role: LiveConnectParticipantRole?): String {
        // Branches are tried from top to bottom, so the order decides the text. A disabled link
        // shows the member message for MEMBER or VISITOR, and the host message for any other role,
        // including a null role. If sharing is enabled and isSMSVerifyRequired is null or false,
        // the no-verification text is shown. A null info object gives "".
        return when {
            // Conference share setting status DISABLE && current role is MEMBER or VISITOR.
            (conferenceShareSettingsInfo?.isEnable == false && (role == LiveConnectParticipantRole.MEMBER || role == LiveConnectParticipantRole.VISITOR)) -> {
                context.resources.getString(R.string.lc_conference_normal_share_link_disable)
            }

            // Conference share setting status DISABLE.
            (conferenceShareSettingsInfo?.isEnable == false) -> {
                context.resources.getString(R.string.lc_conference_host_share_link_disable)
            }

            // Conference share setting status ENABLE && isSMSVerifyRequired == true
            (conferenceShareSettingsInfo?.isEnable == true && conferenceShareSettingsInfo.isSMSVerifyRequired == true) -> {
                context.resources.getString(R.string.lc_sms_verification_required)
            }

            // Conference share setting status ENABLE && SMS verification not required
            (conferenceShareSettingsInfo?.isEnable == true) -> {
                context.resources.getString(R.string.lc_no_verification_required)
            }

            else -> { "" }
        }
    }

    fun predicateParticipantToCount(participant: LiveConnectConferenceParticipant): Boolean {
        // Only JOINED participants count, so LEAVE and UNKNOWN participants are left out of any
        // count that uses this predicate.
        return participant.joinStatus == LiveConnectParticipantJoinStatus.JOINED
    }

    fun getConferenceRoleString(context: android.content.Context?, role: LiveConnectParticipantRole): String {
        var roleString = ""
        // A null context gives "". Any role other than OWNER, DEPUTY or VISITOR, such as MEMBER,
        // also gives "".
        context?.let {
            roleString = when (role) {
                LiveConnectParticipantRole.OWNER -> {
                    it.resources.getString(R.string.lc_conference_host)
                }
                LiveConnectParticipantRole.DEPUTY -> {
                    it.resources.getString(R.string.lc_conference_cohost)
                }
                LiveConnectParticipantRole.VISITOR -> {
                    it.resources.getString(R.string.lc_conference_visitor)
                }
                else -> {
                    ""
                }
            }
        }
        return roleString
    }


    fun getConferencePresenterOrHostFormParticipantList(participantList: List<LiveConnectConferenceParticipant>): LiveConnectConferenceParticipant? {
        // The first presenter wins whatever its join status. Only when no one is presenting does
        // it fall back to the joined host, or else to the first joined participant.
        return participantList.firstOrNull { it.isPresenter } ?: getConferenceHostOrFirstFormParticipantList(participantList)
    }

    fun getConferenceHostOrFirstFormParticipantList(participantList: List<LiveConnectConferenceParticipant>): LiveConnectConferenceParticipant? {
        // Prefers the first OWNER who has JOINED, then the first JOINED participant of any role.
        // It returns null for an empty list or when no one has joined.
        return participantList.firstOrNull { it.role == LiveConnectParticipantRole.OWNER && it.joinStatus == LiveConnectParticipantJoinStatus.JOINED } ?: participantList.firstOrNull { it.joinStatus == LiveConnectParticipantJoinStatus.JOINED}
    }

    fun showMuteAllSuccessToast(context: android.content.Context) {
        // makeText may return null, and in that case nothing is shown.
        LiveConnectSnackBar.makeText(
            context,
            R.string.lc_conference_mute_all_success_msg,
            R.drawable.ic_check,
            CustomManager.getColorCall(),
            Color.WHITE)?.show()
    }

    fun showBottomSheet(
        context: Context,
        participantViewModel: ParticipantViewModel,
        conferenceViewModel: ConferenceCallViewModel,
        participant: LiveConnectConferenceParticipant
    ) {
        // Rows appear in a fixed order: the name label, then each action the current user is
        // allowed (co-host assign, revoke, mute, focus, remove, re-invite), then Cancel. Each
        // permission check calls getCurrentUser again.
        val bottomSheetBuilder =
            M800BottomSheetDialog.Builder(
                context
            )
        // The name row has an empty click handler, so it only labels the sheet.
        bottomSheetBuilder.addButton(
            null, null,
            participant.name,
            CustomManager.getColorBodyBlack(),
            {
            }, null,  R.id.id_conference_bottom_sheet_participant_name)

        // assign deputy
        if (participant.canAssignDeputy(participantViewModel.getCurrentUser())) {
            val assignDeputy =
                context.resources.getString(R.string.lc_conference_assign_cohost_action_title)
            bottomSheetBuilder.addButton(
                null, null, assignDeputy, null,
                AssignCoHostAction(participantViewModel, participant, context), null, R.id.id_conference_bottom_sheet_assign
            )
        }

        // revoke deputy
        if (participant.canRevokeDeputy(participantViewModel.getCurrentUser())) {
            val revokeDeputy =
                context.resources.getString(R.string.lc_conference_revoke_cohost_action_title)
            bottomSheetBuilder.addButton(
                null, null, revokeDeputy, null,
                RevokeCoHostAction(participantViewModel, participant, context), null, R.id.id_conference_bottom_sheet_revoke
            )
        }

        // mute
        if (participant.canMute(participantViewModel.getCurrentUser())) {
            val muteString =
                context.resources.getString(R.string.lc_mute_participant_title)
            // The sixth argument is true unless the participant's mic is already MUTE.
            bottomSheetBuilder.addButton(
                null, null, muteString, null,
                MuteParticipantAction(participantViewModel, participant),
                participant.micState != MicState.MUTE, R.id.id_conference_bottom_sheet_mute)
        }

        // focus
        if (participant.canFocusParticipant()) {
            val focusString =
                context.resources.getString(R.string.lc_conference_focus_participant_action_title)
            bottomSheetBuilder.addButton(
                null, null, focusString, null,
                SetMainVideoFocusAction(conferenceViewModel, participant), null,  R.id.id_conference_bottom_sheet_focus)

        }

        // remove
        if (participant.canKick(participantViewModel.getCurrentUser())) {
            val removeString =
                context.resources.getString(R.string.lc_kick_conference_participant_title)
            // Remove is drawn in the busy colour. It opens a confirmation dialog rather than
            // kicking the participant right away.
            bottomSheetBuilder.addButton(
                null, null, removeString,
                CustomManager.getColorBusy(),
                {
                    showKickConfirmDialog(context, participantViewModel, participant)
                }, null, R.id.id_conference_bottom_sheet_remove)

        }

        // reInvite back
        if (participant.canInvite(participantViewModel.getCurrentUser())) {
            val reInviteString =
                context.resources.getString(R.string.lc_conference_participant_back)
            // InviteStaffAction receives the sheet builder itself as well as the view model and
            // participant.
            bottomSheetBuilder.addButton(
                null, null, reInviteString, null,
                InviteStaffAction(context, participantViewModel, participant, bottomSheetBuilder), null, R.id.id_conference_bottom_sheet_invite)
        }

        val cancelString =
            context.resources.getString(R.string.lc_common_text_cancel)
        // Cancel has an empty handler and only closes the sheet through the builder's own
        // handling.
        bottomSheetBuilder.addButton(
            null, null, cancelString,
            null,
            {
            }, null, R.id.id_conference_bottom_sheet_cancel)
        bottomSheetBuilder.show()
    }

    internal fun showKickConfirmDialog(
        context: Context,
        participantViewModel: ParticipantViewModel,
        participant: LiveConnectConferenceParticipant
    ) {
        val title =
            context.resources.getString(R.string.lc_conference_remove_participant_alert_title)
        // The alert title is a format string that gets the participant's name through
        // String.format.
        val result = String.format(title, participant.name)
        val builder =
            LiveConnectAlertDialogBuilder(
                context,
                R.style.LiveConnectAlertDialogDeleteTheme
            )
        builder.setTitle(result)
            .setMessage(context.resources.getString(R.string.lc_conference_remove_participant_alert_body))
            .setNegativeButton(context.getString(R.string.lc_common_text_cancel), null)
            .setPositiveButton(context.getString(R.string.lc_common_text_confirm)) { _: DialogInterface, _: Int ->
                participantViewModel.kickParticipant(participant.eId)
                LiveConnectGaHelper.sendConferenceCallAction(
                    context,
                    M800AnalyticsParam.Action.BLOCK
                )
            }
        builder.show()
    }

    fun showConferenceErrorDialog(context: android.content.Context) {
        // Launching on Dispatchers.Main lets callers on any thread show the dialog. Each call
        // creates a new scope.
        CoroutineScope(Dispatchers.Main).launch {
            showConferenceErrorDialogContent(context)
        }
    }

    fun onAudioSwitch(isChecked: Boolean) {
        LiveConnectCore.getDefaultInstance()?.context?.let {
            // Stored under the same key that defaultAudioSetting reads. Nothing is stored when
            // there is no core context.
            PreferenceUtils.setBoolean(it, "key_conference_setting_audio", isChecked)
        }
    }

    fun onVideoSwitch(isChecked: Boolean) {
        LiveConnectCore.getDefaultInstance()?.context?.let {
            // Stored under the same key that defaultVideoSetting reads. Nothing is stored when
            // there is no core context.
            PreferenceUtils.setBoolean(it, "key_conference_setting_video", isChecked)
        }
    }

    val defaultAudioSetting: Boolean get() {
        // Returns false when there is no core or context. Otherwise the result comes from
        // PreferenceUtils.getBoolean.
        return LiveConnectCore.getDefaultInstance()?.context?.let {
            PreferenceUtils.getBoolean(it , "key_conference_setting_audio")
        } ?: return false
    }

    val defaultVideoSetting: Boolean get() {
        return LiveConnectCore.getDefaultInstance()?.context?.let {
            PreferenceUtils.getBoolean(it, "key_conference_setting_video")
        }?: return false
    }

    private const val REQUEST_TAKE_PHOTO_AND_STORAGE_PERMISSION = 901

    fun checkCameraPermission(callback: LiveConnectCallController.CameraPermissionCallback) {
        val permissionsCamera = listOf(Manifest.permission.CAMERA)
        // If permissionHelper is null, no request is made and callback is never called. Otherwise
        // callback gets true on grant and false on denial.
        LiveConnectCallController.getInstance().permissionHelper?.requestPermissions(
            ConferencePreferenceConfig.REQUEST_CODE_CAMERA_PERMISSION,
            object : PermissionHelper.Callback {
                override fun onPermissionsGranted(requestCode: Int) {
                    callback.onPermissionResult(true)
                }

                override fun onPermissionsDenied(requestCode: Int) {
                    callback.onPermissionResult(false)
                }
            },
            *permissionsCamera.toTypedArray()
        )
    }

    /**
     * Written by chooseSizeForCameraPreview and read by areDimensionsSwapped. It stays 0 until a
     * sensor orientation has been read.
     */
    private var sensorOrientation: Int = 0
    fun chooseSizeForCameraPreview(width: Int, height: Int, view: AutoFitTextureView?) {
        // Returns without doing anything if there is no current activity or the camera reports no
        // sensor orientation. Only the first id in cameraIdList is inspected.
        val activity = LiveConnectActivityStateMonitor.currentActivity ?: return
        val rotation = activity.windowManager.defaultDisplay.rotation
        val manager = activity.getSystemService(android.content.Context.CAMERA_SERVICE) as CameraManager
        val characteristics = manager.getCameraCharacteristics(manager.cameraIdList[0])
        sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: return

        // This call must come after sensorOrientation is assigned above, because
        // areDimensionsSwapped reads that field.
        val swappedDimensions = areDimensionsSwapped(rotation)

        val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
        if (map != null) {
            // The largest JPEG output size by area sets the aspect ratio that candidate preview
            // sizes must match.
            val largest = Collections.max(
                listOf(*map.getOutputSizes(ImageFormat.JPEG)), CompareSizesByArea())
            val displaySize = Point()
            activity.windowManager.defaultDisplay.getSize(displaySize)
            var rotatedPreviewWidth = width
            var rotatedPreviewHeight = height
            // The display bounds are swapped along with the view size. For a 1080x2340 portrait
            // display, a 90-degree sensor and ROTATION_0, the dimensions are swapped, so the
            // maximum becomes 2340x1080 before the caps below cut it to 288x195. A 300x400 view
            // becomes 400x300.
            var maxPreviewWidth = if (swappedDimensions) displaySize.y else displaySize.x
            var maxPreviewHeight = if (swappedDimensions) displaySize.x  else displaySize.y

            if (swappedDimensions) {
                rotatedPreviewWidth = height
                rotatedPreviewHeight = width
            }

            if (maxPreviewWidth > 288) {
                maxPreviewWidth = 288
            }

            if (maxPreviewHeight > 195) {
                maxPreviewHeight = 195
            }


            // The chosen size is stored globally, and configureTransformCamera and the
            // aspect-ratio calls below read it from there.
            ConferencePreferenceManager.previewSize = chooseOptimalSizeCamera(map.getOutputSizes(
                SurfaceTexture::class.java), rotatedPreviewWidth, rotatedPreviewHeight, maxPreviewWidth, maxPreviewHeight, largest)

            // We fit the aspect ratio of TextureView to the size of preview we picked.
            if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                view?.setAspectRatio(ConferencePreferenceManager.previewSize.width, ConferencePreferenceManager.previewSize.height)
            } else {
                view?.setAspectRatio(ConferencePreferenceManager.previewSize.height, ConferencePreferenceManager.previewSize.width)
            }
            configureTransformCamera(width, height, view)

        }
    }

    /**
     * Keeps only sizes within the bounds whose height equals width*h/w in integer math. Among
     * those, it takes the smallest one that covers the view, or else the largest one that does
     * not. With a 4032x3024 ratio, 256x192 matches because 256*3024/4032 = 192. For a 400x300 view
     * it is too small, so it ends up in notBigEnough. If nothing matches, the first choice is
     * returned.
     */
    private fun chooseOptimalSizeCamera(choices: Array<Size>, textureViewWidth: Int,
                                        textureViewHeight: Int, maxWidth: Int, maxHeight: Int, aspectRatio: Size): Size {
        val bigEnough: MutableList<Size> = ArrayList()
        val notBigEnough: MutableList<Size> = ArrayList()
        val w = aspectRatio.width
        val h = aspectRatio.height
        for (option in choices) {

            if (option.width <= maxWidth && option.height <= maxHeight &&
                option.height == option.width * h / w) {
                if (option.width >= textureViewWidth &&
                    option.height >= textureViewHeight) {
                    bigEnough.add(option)
                } else {
                    notBigEnough.add(option)
                }
            }
        }

        return when {
            bigEnough.size > 0 -> {
                Collections.min(bigEnough, CompareSizesByArea())
            }
            notBigEnough.size > 0 -> {
                Collections.max(notBigEnough, CompareSizesByArea())
            }
            else -> {
                // log tag is the simple class name
                val tag = when {
                    ConferenceUtils::class.java.isAnonymousClass -> ConferenceUtils::class.java.name.let { name ->
                        name.substring(name.indexOfLast { it == '.' } + 1, name.indexOfFirst { it == '$' })
                    }
                    ConferenceUtils::class.isCompanion -> ConferenceUtils::class.java.enclosingClass?.simpleName
                    else -> ConferenceUtils::class.simpleName
                }
                logger.e("LC#$tag", "Couldn't find any suitable preview size")
                choices[0]
            }
        }
    }

    private fun areDimensionsSwapped(displayRotation: Int): Boolean {
        // True when the sensor is perpendicular to the display. ROTATION_0 with a 90-degree sensor
        // gives true, and ROTATION_90 with a 90-degree sensor gives false. An unknown rotation is
        // logged and treated as not swapped.
        return when (displayRotation) {
            Surface.ROTATION_0, Surface.ROTATION_180 -> {
                sensorOrientation == 90 || sensorOrientation == 270
            }
            Surface.ROTATION_90, Surface.ROTATION_270 -> {
                sensorOrientation == 0 || sensorOrientation == 180
            }
            else -> {
                // log tag is the simple class name
                val tag = when {
                    ConferenceUtils::class.java.isAnonymousClass -> ConferenceUtils::class.java.name.let { name ->
                        name.substring(name.indexOfLast { it == '.' } + 1, name.indexOfFirst { it == '$' })
                    }
                    ConferenceUtils::class.isCompanion -> ConferenceUtils::class.java.enclosingClass?.simpleName
                    else -> ConferenceUtils::class.simpleName
                }
                logger.e("LC#$tag", "Display rotation is invalid: $displayRotation")
                false
            }
        }
    }

    /**
     * Orders sizes by pixel count only. For example, 640x480 (307200) sorts before 800x400
     * (320000), whatever their shapes.
     */
    class CompareSizesByArea : Comparator<Size> {
        override fun compare(lhs: Size, rhs: Size): Int {
            // We cast here to ensure the multiplications won't overflow
            return java.lang.Long.signum(lhs.width.toLong() * lhs.height - rhs.width.toLong() * rhs.height)
        }

    }

    /**
     * Relies on ConferencePreferenceManager.previewSize already being set, so it is called only
     * after the size is chosen. ROTATION_0 leaves an identity matrix.
     */
    private fun configureTransformCamera(viewWidth: Int, viewHeight: Int, view: AutoFitTextureView?) {
        val activity = LiveConnectActivityStateMonitor.currentActivity ?: return
        val rotation = activity.windowManager.defaultDisplay.rotation
        val matrix = Matrix()
        val viewRect = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
        // The buffer rectangle swaps the preview's width and height, because the sensor frame is
        // mapped across the rotated display.
        val bufferRect = RectF(0f, 0f, ConferencePreferenceManager.previewSize.height.toFloat(), ConferencePreferenceManager.previewSize.width.toFloat())
        val centerX = viewRect.centerX()
        val centerY = viewRect.centerY()
        when (rotation) {
            Surface.ROTATION_90,Surface.ROTATION_270 -> {
                bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY())
                // The larger ratio makes the preview cover the whole view, cropping the overflow.
                // For a 1000x500 view and a 400x300 preview, this is max(500/300, 1000/400) = 2.5.
                val scale = Math.max(
                    viewHeight.toFloat() / ConferencePreferenceManager.previewSize.height,
                    viewWidth.toFloat() / ConferencePreferenceManager.previewSize.width
                )
                matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL)
                matrix.postScale(scale, scale, centerX, centerY)
                // Surface.ROTATION_90 is 1 and ROTATION_270 is 3, so this turns by -90 and +90
                // degrees respectively.
                matrix.postRotate((90 * (rotation - 2)).toFloat(), centerX, centerY)
            }
            Surface.ROTATION_180 -> {
                matrix.postRotate(180f, centerX, centerY)
            }
        }
        view?.setTransform(matrix)
    }

    // Dry-runs instant conference creation to check whether the user's plan allows it before running the action
    fun dryRunTestToCreateInstantConference(context: Context?, chatModuleManager: ChatModuleManager, runnable: Runnable) {
        // When the plan flag is off, only the upgrade dialog appears and runnable is not run from
        // here.
        if (!UpgradeManager.conferenceCallEnable.value) {
            UpgradeManager.showUpgradeDialog(Upgrade.CONFERENCE_CALL_ENABLE)
        } else {
            // Returns silently if the chat module or its conversation manager is missing.
            val conversationManager = chatModuleManager.chatModule?.conversationManager  ?: return
            // The main-looper handler and runnable go to DryRunResultHandler, which receives the
            // dry-run result.
            val handler = Handler(Looper.getMainLooper())
            conversationManager.createInstantConferenceWithDryRun(DryRunResultHandler(handler, context, runnable))
        }
    }

}
