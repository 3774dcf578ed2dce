/*
 * Turns user and call activity into Firebase Analytics events. Each public send method fills an
 * M800AnalyticsParam.Builder with fixed keys and hands the built params to sendEvent, which logs
 * the event name and passes params.toBundle() to FirebaseAnalytics.logEvent. Nullable call fields
 * fall back to an empty string, or to 0.0 for durations, so a call event is still sent when data
 * is missing. Methods that accept a nullable Context send nothing and write a log line when it is
 * null. setUserId, resetUserId and setUserProperty change the Firebase instance's user state,
 * which is applied to events logged after them. The object's only mutable state is the context and
 * result fields held inside searchTextRunnable.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.firebase.analytics.FirebaseAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.CommonCallParameter
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.ConferenceCallParameter
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam

/**
 * 5000L milliseconds is five seconds.
 */
private const val SEARCH_TEXT_TIMEOUT = 5000L
private const val TAG = "LiveConnectAnalytics"

/**
 * Being a Kotlin object, there is one shared instance and the methods need no setup call before
 * use.
 */
object LiveConnectAnalytics {

    /**
     * Bound to the main looper, so any Runnable posted to it runs on the main thread no matter
     * which thread posts it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds its inputs in mutable fields instead of taking arguments, so a caller must set context
     * and result before the runnable runs; the values read are those present when run() executes,
     * not when it was posted.
     */
    private val searchTextRunnable = object : Runnable {
        public var context: Context? = null
        public var result: String? = null

        override fun run() {
            // Copying each field into a local val gives a non-null snapshot that Kotlin can
            // smart-cast, which it cannot do for mutable properties; if either field is null the
            // run returns and no workspace_search event is sent.
            val context = this.context ?: return
            val result = this.result ?: return
            sendEvent(context,
                "workspace_search",
                M800AnalyticsParam.Builder()
                    .putString("result", result)
                    .setGroup("mcc5_workspace", 1)
                    .build()
            )
        }
    }

    /**
     * The log line records only the method name, not the id; Firebase applies the id to events
     * logged after this call.
     */
    fun setUserId(context: Context, id: String) {
        getLogger().i(LiveConnectAnalytics::class.java.simpleName, "setUserId")
        FirebaseAnalytics
            .getInstance(context)
            .setUserId(id)
    }

    /**
     * Passing null to Firebase clears the stored user id, so later events are no longer linked to
     * the previous user.
     */
    fun resetUserId(context: Context) {
        getLogger().i(LiveConnectAnalytics::class.java.simpleName, "resetUserId")
        FirebaseAnalytics
            .getInstance(context)
            .setUserId(null)
    }

    /**
     * The log line shows the full value, while Firebase gets at most 36 characters: a 50-character
     * value is sent as its first 36, a shorter value is sent unchanged, and null stays null, which
     * clears the property in Firebase.
     */
    fun setUserProperty(context: Context, key: String, value: String?) {
        getLogger().i(LiveConnectAnalytics::class.java.simpleName, "setUserProperty, key : " + key + ", value : " + value)
        // user property values are cut to 36 characters
        FirebaseAnalytics
            .getInstance(context)
            .setUserProperty(key, value?.take(36))
    }

    /**
     * Every other send method ends here. Only the event name is logged, never the parameters.
     * FirebaseAnalytics.getInstance is called per event and returns the shared instance for the
     * app.
     */
    fun sendEvent(
        context: Context,
        name: String,
        params: M800AnalyticsParam
    ) {
        getLogger().i(LiveConnectAnalytics::class.java.simpleName, "sendEvent, event name : $name")
        FirebaseAnalytics
            .getInstance(context)
            .logEvent(name, params.toBundle())
    }

    /**
     * With a null callParameter and a null transfer the event is still logged: every string key is
     * sent as an empty string and duration as 0.0.
     */
    fun sendOutboundAudioCall(context: Context,
                              callParameter: CommonCallParameter?,
                              transfer: M800AnalyticsParam.Transferred?) {

        // Taken from the call parameter and written under the "type" key as the last entry.
        val callType = callParameter?.callType?.value ?: ""

        val param = M800AnalyticsParam.Builder()
            .putString("mc_source", callParameter?.mcSource?.value ?: "")
            .putString("recording", callParameter?.recording?.value ?: "")
            .putDouble("duration", callParameter?.duration ?: 0.0)
            .putString("transfer", transfer?.value ?: "")
            .putString("call_id", callParameter?.callId ?: "" )
            .putString("status", callParameter?.status?.value ?: "")
            .putString("error_type", callParameter?.errorType ?: "")
            .putString("error_reason", callParameter?.errorReason ?: "")
            .putString("local_candidate_protocol", callParameter?.localCandidateProtocol ?: "")
            .putString("local_candidate_type", callParameter?.localCandidateType ?: "")
            .putString("remote_candidate_protocol", callParameter?.remoteCandidateProtocol ?: "")
            .putString("remote_candidate_type", callParameter?.remoteCandidateType ?: "")
            .putString("type", callType)
            .build()

        sendEvent(context, "outboundAudioCall", param)

    }

    /**
     * Uses the same keys as the outbound audio event except that there is no "transfer" key.
     */
    fun sendInboundAudioCall(context: Context, callParameter: CommonCallParameter?, type: M800AnalyticsParam.CallType?) {

        val callType = callParameter?.callType?.value ?: ""

        val param = M800AnalyticsParam.Builder()
            .putString("type", type?.value ?: "")
            .putString("mc_source", callParameter?.mcSource?.value ?: "")
            .putString("recording", callParameter?.recording?.value ?: "")
            .putDouble("duration", callParameter?.duration ?: 0.0)
            .putString("call_id", callParameter?.callId ?: "" )
            .putString("status", callParameter?.status?.value ?: "")
            .putString("error_type", callParameter?.errorType ?: "")
            .putString("error_reason", callParameter?.errorReason ?: "")
            .putString("local_candidate_protocol", callParameter?.localCandidateProtocol ?: "")
            .putString("local_candidate_type", callParameter?.localCandidateType ?: "")
            .putString("remote_candidate_protocol", callParameter?.remoteCandidateProtocol ?: "")
            .putString("remote_candidate_type", callParameter?.remoteCandidateType ?: "")
            .putString("type", callType)
            .build()

        sendEvent(context, "inboundAudioCall", param)

    }

    /**
     * Carries exactly the key set of sendOutboundAudioCall; only the event name tells audio and
     * video apart.
     */
    fun sendOutboundVideoCall(
        context: Context,
        callParameter: CommonCallParameter?,
        transfer: M800AnalyticsParam.Transferred?
    ) {

        val callType = callParameter?.callType?.value ?: ""

        val param = M800AnalyticsParam.Builder()
            .putString("mc_source", callParameter?.mcSource?.value ?: "")
            .putString("recording", callParameter?.recording?.value ?: "")
            .putDouble("duration", callParameter?.duration ?: 0.0)
            .putString("transfer", transfer?.value ?: "")
            .putString("call_id", callParameter?.callId ?: "" )
            .putString("status", callParameter?.status?.value ?: "")
            .putString("error_type", callParameter?.errorType ?: "")
            .putString("error_reason", callParameter?.errorReason ?: "")
            .putString("local_candidate_protocol", callParameter?.localCandidateProtocol ?: "")
            .putString("local_candidate_type", callParameter?.localCandidateType ?: "")
            .putString("remote_candidate_protocol", callParameter?.remoteCandidateProtocol ?: "")
            .putString("remote_candidate_type", callParameter?.remoteCandidateType ?: "")
            .putString("type", callType)
            .build()

        sendEvent(context, "outboundVideoCall", param)

    }

    /**
     * Has no transfer argument, so its payload lacks the "transfer" key that the outbound video
     * event carries.
     */
    fun sendInboundVideoCall(context: Context, callParameter: CommonCallParameter?) {

        val callType = callParameter?.callType?.value ?: ""

        val param = M800AnalyticsParam.Builder()
            .putString("mc_source", callParameter?.mcSource?.value ?: "")
            .putString("recording", callParameter?.recording?.value ?: "")
            .putDouble("duration", callParameter?.duration ?: 0.0)
            .putString("call_id", callParameter?.callId ?: "" )
            .putString("status", callParameter?.status?.value ?: "")
            .putString("error_type", callParameter?.errorType ?: "")
            .putString("error_reason", callParameter?.errorReason ?: "")
            .putString("local_candidate_protocol", callParameter?.localCandidateProtocol ?: "")
            .putString("local_candidate_type", callParameter?.localCandidateType ?: "")
            .putString("remote_candidate_protocol", callParameter?.remoteCandidateProtocol ?: "")
            .putString("remote_candidate_type", callParameter?.remoteCandidateType ?: "")
            .putString("type", callType)
            .build()

        sendEvent(context, "inboundVideoCall", param)

    }

    /**
     * Same keys as the other outbound call events, logged under the name outboundOffnetCall.
     */
    fun sendOutboundOffnetCall(context: Context,
                               callParameter: CommonCallParameter?,
                               transfer: M800AnalyticsParam.Transferred?) {

        val callType = callParameter?.callType?.value ?: ""

        val param = M800AnalyticsParam.Builder()
            .putString("mc_source", callParameter?.mcSource?.value ?: "")
            .putString("recording", callParameter?.recording?.value ?: "")
            .putDouble("duration", callParameter?.duration ?: 0.0)
            .putString("transfer", transfer?.value ?: "")
            .putString("call_id", callParameter?.callId ?: "" )
            .putString("status", callParameter?.status?.value ?: "")
            .putString("error_type", callParameter?.errorType ?: "")
            .putString("error_reason", callParameter?.errorReason ?: "")
            .putString("local_candidate_protocol", callParameter?.localCandidateProtocol ?: "")
            .putString("local_candidate_type", callParameter?.localCandidateType ?: "")
            .putString("remote_candidate_protocol", callParameter?.remoteCandidateProtocol ?: "")
            .putString("remote_candidate_type", callParameter?.remoteCandidateType ?: "")
            .putString("type", callType)
            .build()

        sendEvent(context, "outboundOffnetCall", param)

    }

    /**
     * Same keys as sendInboundVideoCall, logged under the name inboundOffnetCall.
     */
    fun sendInboundOffnetCall(context: Context, callParameter: CommonCallParameter?) {

        val callType = callParameter?.callType?.value ?: ""

        val param = M800AnalyticsParam.Builder()
            .putString("mc_source", callParameter?.mcSource?.value ?: "")
            .putString("recording", callParameter?.recording?.value ?: "")
            .putDouble("duration", callParameter?.duration ?: 0.0)
            .putString("call_id", callParameter?.callId ?: "" )
            .putString("status", callParameter?.status?.value ?: "")
            .putString("error_type", callParameter?.errorType ?: "")
            .putString("error_reason", callParameter?.errorReason ?: "")
            .putString("local_candidate_protocol", callParameter?.localCandidateProtocol ?: "")
            .putString("local_candidate_type", callParameter?.localCandidateType ?: "")
            .putString("remote_candidate_protocol", callParameter?.remoteCandidateProtocol ?: "")
            .putString("remote_candidate_type", callParameter?.remoteCandidateType ?: "")
            .putString("type", callType)
            .build()

        sendEvent(context, "inboundOffnetCall", param)

    }

    /**
     * The parameter object is non-null, so fields are read directly; amount is passed as it stands
     * with no fallback, while every other field defaults to an empty string or 0.0. Unlike
     * one-to-one calls it adds end_by and conference_id and has no ICE candidate type defaults
     * beyond the shared ones.
     */
    fun sendConferenceCall(context: Context, callParameter: ConferenceCallParameter) {
        val param = M800AnalyticsParam.Builder()
            .putString("mc_source", callParameter.mcSource?.value ?: "")
            .putString("end_by", callParameter.endBy?.value ?: "")
            .putString("type", callParameter.type?.value ?: "")
            .putDouble("duration", callParameter.duration ?: 0.0)
            .putInt("amount", callParameter.amount)
            .putString("call_id", callParameter.callId ?: "" )
            .putString("status", callParameter.status?.value ?: "")
            .putString("error_type", callParameter.errorType ?: "")
            .putString("error_reason", callParameter.errorReason ?: "")
            .putString("local_candidate_protocol", callParameter.localCandidateProtocol ?: "")
            .putString("local_candidate_type", callParameter.localCandidateType ?: "")
            .putString("remote_candidate_protocol", callParameter.remoteCandidateProtocol ?: "")
            .putString("remote_candidate_type", callParameter.remoteCandidateType ?: "")
            .putString("conference_id", callParameter.conferenceId ?: "")
            .build()

        sendEvent(context, "conferenceCall", param)
    }

    /**
     * Reuses the summary event names: isIncoming true logs inboundAudioCall, false logs
     * outboundAudioCall, but the payload holds only action, ui_event_id and event_time. event_time
     * is the device wall clock in milliseconds at the moment this method runs.
     */
    fun sendAudioCallAction(context: Context, isIncoming: Boolean, id: String, action: M800AnalyticsParam.Action) {
        sendEvent(
            context,
            if (isIncoming) "inboundAudioCall" else "outboundAudioCall",
            M800AnalyticsParam.Builder()
                .putString("action", action.value)
                .putString("ui_event_id", id)
                .putLong("event_time", System.currentTimeMillis())
                .build()
        )
    }

    /**
     * Same shape as sendAudioCallAction, choosing between inboundVideoCall and outboundVideoCall.
     */
    fun sendVideoCallAction(context: Context, isIncoming: Boolean, id: String, action: M800AnalyticsParam.Action) {
        sendEvent(
            context,
            if (isIncoming) "inboundVideoCall" else "outboundVideoCall",
            M800AnalyticsParam.Builder()
                .putString("action", action.value)
                .putString("ui_event_id", id)
                .putLong("event_time", System.currentTimeMillis())
                .build()
        )
    }

    /**
     * All arguments are non-null, so no defaults are applied; inquiryId is stored under the key
     * enquiry_id.
     */
    fun sendInquiryPickup(context: Context,
                          mcSource: M800AnalyticsParam.McSource,
                          enquiryType: M800AnalyticsParam.EnquiryType,
                          channelType: M800AnalyticsParam.ChannelType,
                          inquiryId: String) {
        sendEvent(
            context,
            "EnquiryPickup",
            M800AnalyticsParam.Builder()
                .putString("enquiry_type", enquiryType.value)
                .putString("mc_source", mcSource.value)
                .putString("channel_type", channelType.value)
                .putString("enquiry_id", inquiryId)
                .build()
        )
    }

    /**
     * The action is always DISPLAY here; other chat actions go through the helpers further down,
     * which share the "chat" event name.
     */
    fun sendChatDisplayAction(
        context: Context,
        type: M800AnalyticsParam.ChatType,
        mcSource: M800AnalyticsParam.McSource,
        mergeHistory: M800AnalyticsParam.MergeHistory,
        roomId: String
    ) {
        sendEvent(
            context,
            "chat",
            M800AnalyticsParam.Builder()
                .putString("type", type.value)
                .putString("action", M800AnalyticsParam.Action.DISPLAY.value)
                .putString("mc_source", mcSource.value)
                .putString("merge_history", mergeHistory.value)
                .putString("room_id", roomId)
                .build()
        )
    }

    /**
     * Shares the "chat" event name but sends only the duration, with no action or room keys.
     */
    fun sendChatDuration(context: Context, duration: Double) {
        sendEvent(
            context,
            "chat",
            M800AnalyticsParam.Builder()
                .putDouble("duration", duration)
                .build()
        )
    }

    /**
     * amount is stored as an integer parameter, alongside the country string exactly as given.
     */
    fun sendSMS(context: Context, country: String, amount: Int, mcSource: M800AnalyticsParam.McSource) {
        sendEvent(
            context,
            "SMS",
            M800AnalyticsParam.Builder()
                .putString("mc_source", mcSource.value)
                .putString("country", country)
                .putInt("amount", amount)
                .build()
        )
    }

    /**
     * One pageView event per call; the page name is the enum's value string.
     */
    fun sendPageView(context: Context, page: M800AnalyticsParam.PageName) {
        sendEvent(
            context,
            "pageView",
            M800AnalyticsParam.Builder()
                .putString("page_name", page.value)
                .build()
        )
    }

    /**
     * displayCard and totalCard are taken as strings, so card positions and counts arrive in
     * Firebase as text, not numbers.
     */
    fun sendOnBoardingCard(context: Context,
                           action: M800AnalyticsParam.Action,
                           displayCard: String,
                           totalCard: String) {
        sendEvent(
            context,
            "onboardingCard",
            M800AnalyticsParam.Builder()
                .putString("action", action.value)
                .putString("display_card", displayCard)
                .putString("total_card", totalCard)
                .build()
        )
    }

    /**
     * Sends the action and source of a call simulation under the event name callSimulation.
     */
    fun sendCallSimulation(context: Context,
                           action: M800AnalyticsParam.Action,
                           mcSource: M800AnalyticsParam.McSource) {
        sendEvent(
            context,
            "callSimulation",
            M800AnalyticsParam.Builder()
                .putString("action", action.value)
                .putString("mc_source", mcSource.value)
                .build()
        )
    }

    /**
     * Records the build flavor string passed in, under the key build_flavor.
     */
    fun sendAppInfo(context: Context, flavor: String) {
        sendEvent(
            context,
            "app_info",
            M800AnalyticsParam.Builder()
                .putString("build_flavor", flavor)
                .build()
        )
    }

    /**
     * The five filter arguments are sent exactly as given, with no trimming or defaults; only the
     * no-labels flag comes from an enum value.
     */
    fun sendEnquiryOverview(context: Context,
                            filterChannelType: String,
                            filterDestinationType: String,
                            filterHandleParty: String,
                            filterLabelMatches: String,
                            filterLabel: String,
                            filterLabelsIncludeNoLabels: M800AnalyticsParam.FilterLabelsIncludeNoLabels) {
        sendEvent(
            context,
            "enquiry_overview",
            M800AnalyticsParam.Builder()
                .putString("filter_channel_type", filterChannelType)
                .putString("filter_destination_type", filterDestinationType)
                .putString("filter_handle_party", filterHandleParty)
                .putString("filter_label_matches", filterLabelMatches)
                .putString("filter_label", filterLabel)
                .putString("filter_labels_include_no_labels", filterLabelsIncludeNoLabels.value)
                .build()
        )
    }

    /**
     * Sends add_label with only the source of the action.
     */
    fun sendAddLabel(context: Context, mcSource: M800AnalyticsParam.McSource) {
        sendEvent(
            context,
            "add_label",
            M800AnalyticsParam.Builder()
                .putString("mc_source", mcSource.value)
                .build()
        )
    }

    /**
     * Logs under the event name email with only the source key.
     */
    fun sendEmailSend(context: Context, mcSource: M800AnalyticsParam.McSource) {
        sendEvent(
            context,
            "email",
            M800AnalyticsParam.Builder()
                .putString("mc_source", mcSource.value)
                .build()
        )
    }

    /**
     * Recorded each time a call recording transcription is viewed, with the source screen.
     */
    fun sendViewCallRecordingTranscript(context: Context, mcSource: M800AnalyticsParam.McSource) {
        sendEvent(
            context,
            "view_call_recording_audio_transcription",
            M800AnalyticsParam.Builder()
                .putString("mc_source", mcSource.value)
                .build()
        )
    }

    /**
     * Recorded each time a voicemail transcription is viewed, with the source screen.
     */
    fun sendViewVoiceMailTranscript(context: Context, mcSource: M800AnalyticsParam.McSource) {
        sendEvent(
            context,
            "view_voicemail_audio_transcription",
            M800AnalyticsParam.Builder()
                .putString("mc_source", mcSource.value)
                .build()
        )
    }

    /**
     * The caller picks the event name. The log tag is "LC#" plus this object's class name, and
     * event_time is the wall clock in milliseconds when the method runs.
     */
    fun sendCallToConferenceActionWithEventTime(context: Context, eventName: String, action: M800AnalyticsParam.Action) {
        getLogger().i(
            "LC#${this::class.java.simpleName}",
            "sendCallToConferenceActionWithEventTime eventName =$eventName,  action = ${action.value}"
        )
        sendEvent(
            context,
            eventName,
            M800AnalyticsParam.Builder()
                .putString("action", action.value)
                .putLong("event_time", System.currentTimeMillis())
                .build()
        )
    }

    /**
     * Same as sendCallToConferenceActionWithEventTime but without the event_time key.
     */
    fun sendActionEventLogWithEventName(context: Context, eventName: String, action: M800AnalyticsParam.Action) {
        getLogger().i(
            "LC#${this::class.java.simpleName}",
            "sendActionEventLog eventName =$eventName,  action = ${action.value}"
        )
        sendEvent(
            context,
            eventName,
            M800AnalyticsParam.Builder()
                .putString("action", action.value)
                .build()
        )
    }

    /**
     * The elvis branch runs only when the let block yields null; since sendEvent returns Unit,
     * that happens only when context is null, so the warning and the send are mutually exclusive.
     */
    fun sendMcSourceWithEventName(context: Context?, eventName: String, mcSource: M800AnalyticsParam.McSource) {
        context?.let {
            getLogger().i(
                "LC#${this::class.java.simpleName}",
                "sendMcSourceWithEventName eventName =$eventName,  mcSource = ${mcSource.value}"
            )
            sendEvent(
                context,
                eventName,
                M800AnalyticsParam.Builder()
                    .putString("mc_source", mcSource.value)
                    .build()
            )
        } ?: getLogger().w(LiveConnectAnalytics::class.java.simpleName, "sendMcSourceWithEventName, context is null")
    }

    /**
     * This helper and the ones below are expression-bodied: each logs a "chat" event whose only
     * key is action, set to a fixed Action value, except sendChatAction, which takes the Action
     * from the caller.
     */
    fun sendMessagePinClickEventLog(context: Context) = sendEvent(
        context, "chat",
        M800AnalyticsParam.Builder()
            .putString("action", M800AnalyticsParam.Action.PIN_MESSAGE.value).build()
    )

    fun sendMessageUnpinClickEventLog(context: Context) = sendEvent(
        context, "chat",
        M800AnalyticsParam.Builder()
            .putString("action", M800AnalyticsParam.Action.UNPIN_MESSAGE.value).build()
    )

    fun sendPinMessageItemClickEventLog(context: Context) = sendEvent(
        context, "chat",
        M800AnalyticsParam.Builder()
            .putString("action", M800AnalyticsParam.Action.LIST_VIEW_PIN_MESSAGE.value).build()
    )

    fun sendPinMessageUnpinClickEventLog(context: Context) = sendEvent(
        context, "chat",
        M800AnalyticsParam.Builder()
            .putString("action", M800AnalyticsParam.Action.LIST_UNPIN_MESSAGE.value).build()
    )

    fun sendChatroomInfoPinMessageClickEventLog(context: Context) = sendEvent(
        context, "chat",
        M800AnalyticsParam.Builder()
            .putString("action", M800AnalyticsParam.Action.CHATROOM_INFO_PIN_BUTTON.value).build()
    )

    /**
     * Lets callers log any Action under the "chat" event without a dedicated helper.
     */
    fun sendChatAction(context: Context, action: M800AnalyticsParam.Action) = sendEvent(
        context, "chat",
        M800AnalyticsParam.Builder()
            .putString("action", action.value).build()
    )

    fun sendChatroomRecentlistPinClickEventLog(context: Context) = sendEvent(
        context, "chat",
        M800AnalyticsParam.Builder()
            .putString("action", M800AnalyticsParam.Action.PIN_CHATROOM_RECENTLIST.value).build()
    )

    /**
     * The language argument is sent as given; nothing here checks it against the Language enum.
     */
    fun sendSetting(context: Context, language: String) {
        sendEvent(
            context,
            "setting",
            M800AnalyticsParam.Builder()
                .putString("language", language)
                .build()
        )
    }

    @JvmOverloads
    fun sendScheduleConferenceEventLog(context: Context?, action: M800AnalyticsParam.Action, key: String= "action") {
        context?.let {
            sendEvent(
                context,
                "schedule_conference",
                M800AnalyticsParam.Builder()
                    .putString(key, action.value)
                    .build()
            )
        } ?: getLogger().e(LiveConnectAnalytics::class.java.simpleName, "sendScheduleConferenceEventLog, context is null")
    }

    /**
     * Both the key and the value come from the caller, so the parameter name within the "chat"
     * event is not fixed here.
     */
    fun sendChatTranslationEventLog(context: Context?, key: String, value: String) {
        context?.let {
            sendEvent(
                context,
                "chat",
                M800AnalyticsParam.Builder()
                    .putString(key, value)
                    .build()
            )
        } ?: getLogger().e(LiveConnectAnalytics::class.java.simpleName, "sendChatTranslationEventLog, context is null")
    }

    /**
     * Overloaded with the next method: this one stores an Action's value and the other a
     * McSource's value, both under the caller's key in a "chat" event.
     */
    fun sendWhatsAppEngagementEventLog(context: Context?, key: String, action: M800AnalyticsParam.Action) {
        context?.let {
            sendEvent(
                context,
                "chat",
                M800AnalyticsParam.Builder()
                    .putString(key, action.value)
                    .build()
            )
        } ?: getLogger().e(LiveConnectAnalytics::class.java.simpleName, "sendWhatsAppEngagementEventLog, context is null")
    }

    /**
     * Same null handling as the Action overload: a null context logs an error and nothing is sent.
     */
    fun sendWhatsAppEngagementEventLog(context: Context?, key: String, mcSource: M800AnalyticsParam.McSource) {
        context?.let {
            sendEvent(
                context,
                "chat",
                M800AnalyticsParam.Builder()
                    .putString(key, mcSource.value)
                    .build()
            )
        } ?: getLogger().e(LiveConnectAnalytics::class.java.simpleName, "sendWhatsAppEngagementEventLog, context is null")
    }

    /**
     * Sends an add_label event that stores the action's value under the key mc_source, the same
     * key sendAddLabel fills from a McSource.
     */
    fun sendContactLabelEventLog(context: Context?, action: M800AnalyticsParam.Action) {
        context?.let {
            sendEvent(
                context,
                "add_label",
                M800AnalyticsParam.Builder()
                    .putString("mc_source", action.value)
                    .build()
            )
        } ?: getLogger().e(LiveConnectAnalytics::class.java.simpleName, "sendContactLabelEventLog, context is null")
    }

    /**
     * Logs at debug level rather than info, then sends both mc_source and action under the
     * caller's event name; a null context only logs a warning.
     */
    fun sendMcSourceWithEventNameAndAction(context: Context?, eventName: String, mcSource: M800AnalyticsParam.McSource, action: M800AnalyticsParam.Action) {
        context?.let {
            getLogger().d(
                "LC#${this::class.java.simpleName}",
                "sendMcSourceWithEventNameAndAction eventName =$eventName,  mcSource = ${mcSource.value}, action = ${action.value}"
            )
            sendEvent(
                context,
                eventName,
                M800AnalyticsParam.Builder()
                    .putString("mc_source", mcSource.value)
                    .putString("action", action.value)
                    .build()
            )
        } ?: getLogger().w(LiveConnectAnalytics::class.java.simpleName, "sendMcSourceWithEventNameAndAction, context is null")
    }

}
