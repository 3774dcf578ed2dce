/*
 * Chat translation helpers: they choose which stored translations of a message the current user
 * sees, format them with translated and nontranslated tags for rendering, and send translation
 * analytics. The user's language comes from the message's participant-language map keyed by eid,
 * falling back to the staff profile's chat translation language. Inbound messages show the
 * translation in that language, outbound ones show every translation except it. A preference flag
 * makes the first toggle show a one-time reminder dialog, and the current user is read from the
 * default LiveConnectCore instance.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.content.Context
import android.content.res.Resources
import android.os.Build
import androidx.annotation.StringRes
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.ChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.MentionUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.genMarkwon
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionData
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.preview.PreviewMessageData
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.sdk.core.internal.TranslationLanguage
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.plan.LiveConnectOpenaiSetting
import com.m800.sdk.core.internal.room.M800RoomTranslationPreference
import com.m800.sdk.core.internal.staff.LiveConnectRole
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Key looked up in LiveConnectOpenaiSetting.featureLinkMap; shouldShowSettings uses the same
 * literal, so both must change together.
 */
const val FEATURE_LINK_KEY_TRANSLATION = "translation"
/**
 * translationToggleUpdate reads content["current"]["translationEnable"] using these same literals.
 */
const val ROOM_PROPERTY_CHANGE_TRANSLATION_ENABLE_KEY = "translationEnable"
const val ROOM_PROPERTY_CHANGE_CURRENT_KEY = "current"

object ChatTranslateHelper {
    private const val TAG = "ChatTranslateHelper"

    /**
     * Defaults to true, so a user with no stored flag counts as first-time.
     */
    private fun checkIsFirstTimeUse(context: Context): Boolean {
        return PreferenceUtils.getBoolean(
            context,
            "preference_chat_translation_is_first_time_use",
            true
        )
    }

    private fun updateFirstTimeUseFlag(context: Context, flag: Boolean) {
        logger.d(TAG, "updateFirstTimeUseFlag, flag = $flag")
        PreferenceUtils.setBoolean(
            context,
            "preference_chat_translation_is_first_time_use",
            flag
        )
    }

    /**
     * The dialog cannot be cancelled: only OK runs the action and then clears the first-time flag,
     * so the reminder keeps appearing until it is confirmed once.
     */
    private fun showReminderDialog(context: Context, clickListener: OnButtonClickListener) {
        val builder = LiveConnectAlertDialogBuilder(
            context,
            R.style.LiveConnectAlertDialogSingleButtonTheme
        )
            .setTitle(R.string.common_dialogue_title_notice)
            .setMessage(R.string.dialogue_description_change_language)
            .setPositiveButton(R.string.lc_common_text_OK) { dialog, _ ->
                clickListener.onClick()
                updateFirstTimeUseFlag(context, false)
                dialog.dismiss()
            }
            .setCancelable(false)
        builder.show()
    }

    fun switchOriginalOrTranslation(context: Context, clickListener: OnButtonClickListener) {
        if (checkIsFirstTimeUse(context)) {
            showReminderDialog(context, clickListener)
        } else {
            clickListener.onClick()
        }
    }

    private fun getCurrentUserEid(): String? {
        return LiveConnectCore.getDefaultInstance()?.authenticationManager?.let {
            it.currentUser?.eId
        }
    }

    private fun getCurrentUserChatTranslationLanguage(): String? {
        return getStaffProfileFromUser(
            LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser
        )?.chatTranslationLanguage
    }

    /**
     * Matches the eid case-insensitively in the participant map; an absent eid falls back to the
     * current user's profile language. A null eid or null map returns null.
     */
    private fun getLanguageCodeByUserEid(
        userEid: String?,
        participantMap: Map<String, String>?
    ): String? {
        userEid?.let { eid ->
            participantMap?.let { map ->
                return map.filterKeys { it.equals(eid, true) }.entries.firstOrNull()?.value
                    ?: getCurrentUserChatTranslationLanguage()
            }
        }

        return null
    }

    fun getMyLanguageCode(translationInfo: M800Message.TranslationInfo): String? {
        return getLanguageCodeByUserEid(getCurrentUserEid(), translationInfo.participantLanguageMap)
    }

    /**
     * Keeps entries whose key equals the code ignoring case and lowercases the key:
     * {"EN":"Hi","ja":"x"} with "en" gives {"en":"Hi"}. A null code or map gives null, and no
     * match gives an empty map.
     */
    fun getTranslationMapByLanguageCode(
        languageCode: String?,
        translationInfo: M800Message.TranslationInfo
    ): Map<String, String>? {
        return languageCode?.let {
            translationInfo.translationMap?.let { translationMap ->
                translationMap
                    .toSortedMap()
                    .filterKeys { key -> key.equals(languageCode, true) }
                    .mapKeys { entry -> entry.key.lowercase() }
            }
        }
    }

    /**
     * Lowercases every key, then drops the given language ignoring case; a null code keeps all.
     * E.g. {"en":"Hi","FR":"Salut"} without "EN" gives {"fr":"Salut"}.
     */
    private fun getTranslationMapExcludingLanguage(
        languageCode: String?,
        translationMap: Map<String, String>?
    ): Map<String, String>? {
        return translationMap?.toSortedMap()
            ?.entries
            ?.associate { entry -> entry.key.lowercase() to entry.value }
            ?.let { lowercaseMap ->
                languageCode?.run {
                    lowercaseMap.filterKeys { !it.equals(languageCode.lowercase(), true) }
                } ?: lowercaseMap
            }
    }

    /**
     * Emits each translation followed by a translated tag holding " (mark)", separated by blank
     * lines; a language with no mark is skipped. A null context or map gives null.
     */
    private fun translationMap2StringWithTag(
        context: Context?,
        translationMap: Map<String, String>?
    ): String? {
        return context?.run {
            translationMap?.run {
                map {
                    TranslatedMark.languageCode2TranslatedMark(context, it.key)?.let { mark ->
                        String.format(
                            "%s<translated>%s</translated>",
                            it.value,
                            " ($mark)"
                        )
                    }
                }.filterNotNull()
                    .joinToString("\n\n")
            }
        }
    }

    /**
     * Maps the button state and direction to one of four analytics actions.
     */
    fun sendTranslationButtonStateEventLog(
        context: Context?,
        state: TranslationButtonState,
        isOutbound: Boolean
    ) {
        val action = if (state.showTranslation) {
            if (isOutbound) {
                M800AnalyticsParam.Action.CHAT_TRANSLATION_SHOW_TRANSLATION_OUTBOUND
            } else {
                M800AnalyticsParam.Action.CHAT_TRANSLATION_SHOW_TRANSLATION_INBOUND
            }
        } else {
            if (isOutbound) {
                M800AnalyticsParam.Action.CHAT_TRANSLATION_SHOW_ORIGINAL_OUTBOUND
            } else {
                M800AnalyticsParam.Action.CHAT_TRANSLATION_SHOW_ORIGINAL_INBOUND
            }
        }
        LiveConnectAnalytics.sendChatTranslationEventLog(
            context,
            "action",
            action.value
        )
    }

    fun sendVisitorLanguageEventLog(context: Context?, languageCode: String) {
        logger.i(TAG, "sendVisitorLanguageEventLog, languageCode = $languageCode")
        LiveConnectAnalytics.sendChatTranslationEventLog(
            context,
            "visitor_language",
            languageCode
        )
    }

    fun sendLanguageSwitchChangeEventLog(context: Context?, isOpen: Boolean) {
        logger.i(TAG, "sendLanguageSwitchChangeEventLog, isOpen = $isOpen")
        val value = if (isOpen) {
            M800AnalyticsParam.ChatTranslationState.ENABLED.value
        } else {
            M800AnalyticsParam.ChatTranslationState.DISABLED.value
        }
        LiveConnectAnalytics.sendChatTranslationEventLog(
            context,
            "chat_translation",
            value
        )
    }

    fun getTranslationMessage(
        context: Context?,
        m800Message: M800Message,
        translationButtonState: TranslationButtonState,
        isForceShowOriginal: Boolean = false,
        showCannotTranslateString: Boolean = true
    ): String? {
        val hint = m800Message.text
        val translationInfo = m800Message.translationInfo
        // Raw text is returned when there is no translation info or the original is forced.
        if (translationInfo == null || isForceShowOriginal) {
            return hint
        }
        // On success, inbound messages show only my language's translation while the button is on,
        // and outbound ones show every translation but mine; a missing map falls back to raw text.
        return if (translationInfo.translationSuccess()) {
            val isInbound = m800Message.direction == M800Message.Direction.INCOMING
            val myLanguageCode = getMyLanguageCode(translationInfo)

            if (isInbound) {
                getTranslationMapByLanguageCode(myLanguageCode, translationInfo)?.
                    run {
                        if (this.isEmpty() || !translationButtonState.showTranslation) {
                            return hint
                        }
                        translationMap2StringWithTag(context, this)
                    } ?: hint
            } else {
                if (!translationButtonState.showTranslation) {
                    return hint
                }
                getTranslationMapExcludingLanguage(
                    myLanguageCode,
                    genTranslationMap(
                        translationInfo,
                        m800Message.isPrivate
                    )
                )?.run {
                    translationMap2StringWithTag(context, this)
                } ?: hint
            }
        } else {
            // After a failed translation the cannot-translate label, wrapped in a nontranslated
            // tag, replaces the text only when the button is on and the caller allows it.
            if (translationButtonState.showTranslation && showCannotTranslateString) {
                context?.getString(R.string.label_message_cannot_translate)?.run {
                    String.format("<nontranslated>%s</nontranslated>", this)
                } ?: hint
            } else {
                hint
            }
        }
    }

    /**
     * Public messages keep the whole map; for private ones the visitor's translation may be
     * dropped. A null participant map leaves the map untouched, since the containsValue check is
     * then null rather than false.
     */
    private fun genTranslationMap(
        translationInfo: M800Message.TranslationInfo,
        isPrivate: Boolean
    ): Map<String, String>? {
        var translationMap = translationInfo.translationMap
        if (isPrivate) {
            val visitorEID = translationInfo.visitorEID
            val participantLanguageMap = translationInfo.participantLanguageMap
                ?.filterKeys { it !=  visitorEID }
            val visitorLanguage = translationInfo.visitorLanguage

            // Drop the visitor's language when no other participant uses it
            if (participantLanguageMap?.containsValue(visitorLanguage) == false) {
                translationMap = translationMap?.filterKeys { it != visitorLanguage }
            }
        }
        return translationMap
    }

    /**
     * Copying follows the same inbound/outbound choice as display but joins plain values without
     * tags, and mention markup is turned into text; when my language is unknown the raw text is
     * returned without that step.
     */
    fun getCopyTranslationStrings(chatMessage: ChatMessage, context: Context?): String? {
        val mentionUtils = MentionUtils(getCurrentServiceName(context))
        return if (chatMessage.translationButtonState.showTranslation) {
            val translationInfo = chatMessage.translationInfo
            val myLanguageCode = getMyLanguageCode(translationInfo)
            if (myLanguageCode.isNullOrEmpty()) return chatMessage.sdkMessageData.text

            val originTranslationMap = if (!chatMessage.isOutgoing) {
                getTranslationMapByLanguageCode(myLanguageCode, translationInfo)
            } else {
                getTranslationMapExcludingLanguage(
                    myLanguageCode,
                    genTranslationMap(translationInfo, chatMessage.isPrivate)
                )
            }
            val translationBuilder = (originTranslationMap?.values?.joinToString("\n\n")
                ?: chatMessage.sdkMessageData.text)
            mentionUtils.retrieveMentionText(context, translationBuilder)
        } else {
            mentionUtils.retrieveMentionText(context, chatMessage.sdkMessageData.text)
        }
    }

    /**
     * A null eid counts as inbound whenever a user is signed in.
     */
    private fun isInbound(eid: String?): Boolean {
        return eid != getCurrentUserEid()
    }

    /**
     * The -1 duration equals Snackbar.LENGTH_SHORT.
     */
    fun showSnackBar(context: Context, @StringRes stringRes: Int) {
        val snackbar = LiveConnectSnackBar.makeText(
            context,
            stringRes,
            R.drawable.ic_check,
            CustomManager.getColorSuccessful(),
            -1
        )
        snackbar?.show()
    }

    /**
     * Chooses between the translated display text and the raw text before extracting mention data.
     */
    fun genMentionData(
        context: Context,
        m800Message: M800Message,
        translationButtonState: TranslationButtonState,
        isTranslationContent: Boolean,
        mentionUtils: MentionUtils
    ): Pair<String, List<MentionData>> {
        return if (isTranslationContent) {
            mentionUtils.retrieveMentionDataList(
                context,
                getTranslationMessage(context, m800Message, translationButtonState),
                null
            )
        } else {
            mentionUtils.retrieveMentionDataList(
                context,
                m800Message.text,
                null
            )
        }
    }

    /**
     * Reply previews show the first translation in my language, with the mark in parentheses for
     * inbound senders. Missing or failed translation, no own language or no mark fall back to the
     * preview text, and the result then goes through mention parsing.
     */
    fun getReplyDisplayMessage(context: Context, previewMessageData: PreviewMessageData): String? {
        val translationInfo = previewMessageData.translationInfo
        val hint = previewMessageData.text?.first

        if (translationInfo == null || !translationInfo.translationSuccess()) {
            return hint
        }
        val isInbound = isInbound(previewMessageData.senderEID)
        val myLanguageCode = getMyLanguageCode(translationInfo)
        if (myLanguageCode.isNullOrEmpty()) return hint
        val mark = TranslatedMark.languageCode2TranslatedMark(context, myLanguageCode) ?: return hint
        val displayMessage = getTranslationMapByLanguageCode(
            myLanguageCode,
            translationInfo
        )?.entries
            ?.firstOrNull()
            ?.value?.run {
                if (isInbound) {
                    "${this}($mark)"
                } else {
                    this
                }
            } ?: hint
        return MentionUtils(getCurrentServiceName(context))
            .retrieveMentionDataList(context, displayMessage, null).first
    }

    /**
     * The translated mention text is used only with the button on and a message present; otherwise
     * the preview text is returned.
     */
    fun getInputBarReplyDisplayMessage(
        context: Context,
        previewMessageData: PreviewMessageData,
        translationButtonState: TranslationButtonState
    ): String? {
        if (translationButtonState.showTranslation) {
            previewMessageData.message?.run {
                val mentionUtils = MentionUtils(getCurrentServiceName(context))
                genMentionData(
                    context,
                    this,
                    translationButtonState,
                    true,
                    mentionUtils
                ).first?.run {
                    return this
                }
            }
        }

        return previewMessageData.text?.first
    }

    /**
     * Confirms a toggle by looking in the room's system messages for a current translationEnable
     * value equal to the requested preference, showing a success snackbar for each match; other
     * rooms are ignored.
     */
    fun translationToggleUpdate(
        roomId: String,
        messages: List<M800Message>,
        currentRoomId: String?,
        currentPreference: M800RoomTranslationPreference,
        context: Context?
    ) {
        if (roomId != currentRoomId) {
            logger.w("LC#$TAG", "translationToggleUpdate, roomId is not match")
            return
        }
        messages.forEach { message ->
            message.systemInfo?.content?.run {
                // The cast expects a LinkedHashMap; any other map type reads as null and never
                // matches.
                @Suppress("UNCHECKED_CAST")
                val latestState =
                    (this["current"] as? LinkedHashMap<String?, Any?>)?.get("translationEnable") as? Boolean

                if (latestState == currentPreference.value) {
                    logger.i("LC#$TAG", "translationToggleUpdate, toggle switch success")
                    CoroutineScope(Dispatchers.Main).launch {
                        showSnackBar(
                            context ?: return@launch,
                            R.string.common_update_successful
                        )
                    }
                }
            }
        }
    }

    fun isBot(contact: M800Contact?): Boolean {
        return contact?.role == LiveConnectRole.BOT
    }

    /**
     * True when some participant other than the visitor and me has a language entry; a null or
     * otherwise empty map hides the button.
     */
    fun shouldShowTranslationButton(translationInfo: M800Message.TranslationInfo): Boolean {
        val participantLanguageMap = translationInfo.participantLanguageMap?.filterKeys { key ->
                key != translationInfo.visitorEID && key != getCurrentUserEid()
            }?.takeIf { it.isNotEmpty() }

        return participantLanguageMap != null
    }

    /**
     * Uses the device's primary locale. The legacy code "in" maps to Indonesian; otherwise the
     * language plus any script is lowercased, e.g. zh with script Hant gives "zh-hant" and fr
     * gives "fr", then looked up with fromLanguageCode.
     */
    fun getSystemLanguage(): TranslationLanguage? {
        val language = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Resources.getSystem().configuration.locales[0]
        else Resources.getSystem().configuration.locale
        return if (language.language == "in") {
            Language.INDONESIAN.languageCode
        } else {
            language.script.run {
                if (isNullOrEmpty()) {
                    language.language.lowercase()
                } else {
                    "${language.language}-${language.script}".lowercase()
                }
            }
        }.let {
            TranslationLanguage.fromLanguageCode(it)
        }
    }

    fun shouldShowSettings(
        openaiSetting: LiveConnectOpenaiSetting?,
        openaiEnable: Boolean?,
        translationEnable: Boolean?
    ): Boolean {
        // All five conditions must hold; a null flag counts as off.
        return openaiEnable == true && translationEnable == true && openaiSetting?.enable == true
              && !openaiSetting.apiKey.isNullOrEmpty()
              && openaiSetting.featureLinkMap?.get("translation") == true
    }

    /**
     * With translation info, renders the translation (button forced on, no cannot-translate label)
     * through Markwon and returns its plain text; otherwise the styled display text is used when
     * present. Missing text becomes an empty string.
     */
    fun getDisplayMessage(message: M800Message, context: Context): String {
        val translationInfo = message.translationInfo
        val displayInfo = message.displayInfo
        var displayMsg = message.text

        if (translationInfo != null) {
            displayMsg = genMarkwon(context).toMarkdown(
                getTranslationMessage(
                    context,
                    message,
                    TranslationButtonState(true, false),
                    showCannotTranslateString = false,
                )
                    ?: ""
            ).toString()
        } else {
            displayInfo?.let {
                displayMsg = displayInfo.styledText
            }
            logger.i(TAG, "getDisplayMessage, msg = $displayMsg")
        }

        return displayMsg ?: ""
    }
}
