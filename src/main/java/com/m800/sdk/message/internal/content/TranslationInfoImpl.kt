package com.m800.sdk.message.internal.content

import com.im.v1.Translation
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.history.M800IMTranslationHistory
import com.m800.sdk.message.internal.notification.NotificationData
import com.m800.sdk.message.internal.persistence.database.table.TranslationInfoData
import java.util.Date

/**
 * Mutable translation state for a message; every field except the two flags may be null when the
 * source lacks it, and callers must check before use.
 */
class TranslationInfoImpl() : M800Message.TranslationInfo {
    private var shouldTranslate = false
    private var translationSuccess = false
    private var translationMap : Map<String, String>? = null
    private var roomLanguages : List<String>? = null
    private var maxRoomLanguage : Long? = null
    private var participantLanguageMap : Map<String, String>? = null
    private var provider : String? = null
    private var translateSeconds : Long? = null
    private var errorMessage : String? = null
    private var visitorEID : String? = null
    private var visitorLanguage : String? = null
    private var translatedTime : Date? = null

    constructor(translationInfoData : TranslationInfoData): this() {
        // Null stored flags are read as false so both Boolean fields keep a defined value.
        shouldTranslate = translationInfoData.shouldTranslate ?: false
        translationSuccess = translationInfoData.translationSuccess ?: false
        translationMap = translationInfoData.translationMap
        roomLanguages = translationInfoData.roomLanguages
        maxRoomLanguage = translationInfoData.maxRoomLanguage
        participantLanguageMap = translationInfoData.participantLanguageMap
        provider = translationInfoData.provider
        translateSeconds = translationInfoData.translateSeconds
        errorMessage = translationInfoData.errorMessage
        translatedTime = translationInfoData.translatedTime
        visitorEID = translationInfoData.visitorEID
        visitorLanguage = translationInfoData.visitorLanguage
    }


    /**
     * translatedTime is not set from history, so it stays null for objects built here.
     */
    constructor(translationHistory: M800IMTranslationHistory): this() {
        shouldTranslate = translationHistory.shouldTranslate()
        translationSuccess = translationHistory.translationSuccess()
        translationMap = translationHistory.translationMap
        roomLanguages = translationHistory.getRoomLanguages()
        maxRoomLanguage = translationHistory.maxRoomLanguage
        participantLanguageMap = translationHistory.getParticipantLanguageMap()
        provider = translationHistory.getProvider()
        translateSeconds = translationHistory.getTranslateSeconds()
        errorMessage = translationHistory.errorMessage
        visitorEID = translationHistory.getVisitorEID()
        visitorLanguage = translationHistory.getVisitorLanguage()
    }

    /**
     * Protobuf event fields map in directly; translatedTime is not set here and stays null.
     */
    constructor(translationEvent: Translation) : this() {
        shouldTranslate = translationEvent.shouldTranslate
        translationSuccess = translationEvent.translationSuccess
        translationMap = translationEvent.translationMap
        roomLanguages = translationEvent.roomLanguagesList
        maxRoomLanguage = translationEvent.maxRoomLanguage
        participantLanguageMap = translationEvent.participantLanguageMap
        provider = translationEvent.provider
        translateSeconds = translationEvent.translateSeconds
        errorMessage = translationEvent.errorMessage
        visitorEID = translationEvent.visitorEid
        visitorLanguage = translationEvent.visitorLanguage
    }

    /**
     * Notifications carry no translated time either, so translatedTime stays null.
     */
    constructor(translationNotification: NotificationData.IMNotificationTranslationInfo) : this() {
        shouldTranslate = translationNotification.shouldTranslate
        translationSuccess = translationNotification.translationSuccess
        translationMap = translationNotification.translationMap
        roomLanguages = translationNotification.roomLanguages
        maxRoomLanguage = translationNotification.maxRoomLanguage
        participantLanguageMap = translationNotification.participantLanguageMap
        provider = translationNotification.provider
        translateSeconds = translationNotification.translateSeconds
        errorMessage = translationNotification.errorMessage
        visitorEID = translationNotification.visitorEID
        visitorLanguage = translationNotification.visitorLanguage
    }

    /**
     * Copies every field including translatedTime, which only the stored row and this copy
     * constructor populate. Maps and lists are assigned by reference, not duplicated.
     */
    constructor(translationInfo: M800Message.TranslationInfo) : this() {
        shouldTranslate = translationInfo.shouldTranslate()
        translationSuccess = translationInfo.translationSuccess()
        translationMap = translationInfo.getTranslationMap()
        roomLanguages = translationInfo.getRoomLanguages()
        maxRoomLanguage = translationInfo.getMaxRoomLanguage()
        participantLanguageMap = translationInfo.getParticipantLanguageMap()
        provider = translationInfo.getProvider()
        translateSeconds = translationInfo.getTranslateSeconds()
        errorMessage = translationInfo.getErrorMessage()
        translatedTime = translationInfo.getTranslatedTime()
        visitorEID = translationInfo.visitorEID
        visitorLanguage = translationInfo.visitorLanguage
    }

    override fun shouldTranslate(): Boolean {
        return shouldTranslate
    }

    override fun translationSuccess(): Boolean {
        return translationSuccess
    }

    override val translationMap: Map<String, String>? get() {
        return translationMap
    }

    override val roomLanguages: List<String>? get() {
        return roomLanguages
    }

    override val maxRoomLanguage: Long? get() {
        return maxRoomLanguage
    }

    override val participantLanguageMap: Map<String, String>? get() {
        return participantLanguageMap
    }

    override val provider: String? get() {
        return provider
    }

    override val translateSeconds: Long? get() {
        return translateSeconds
    }

    override val errorMessage: String? get() {
        return errorMessage
    }

    override val translatedTime: Date? get() {
        return translatedTime
    }

    override val visitorEID: String? get() {
        return visitorEID
    }

    override val visitorLanguage: String? get() {
        return visitorLanguage
    }

    fun setShouldTranslate(shouldTranslate: Boolean) {
        this.shouldTranslate = shouldTranslate
    }

    fun setTranslationSuccess(translationSuccess: Boolean) {
        this.translationSuccess = translationSuccess
    }

    /**
     * Setters take non-null values only, so a field once set cannot be cleared back to null
     * through them.
     */
    fun setTranslationMap(translationMap: Map<String, String>) {
        this.translationMap = translationMap
    }

    fun setRoomLanguages(roomLanguages: List<String>) {
        this.roomLanguages = roomLanguages
    }

    fun setMaxRoomLanguage(maxRoomLanguage: Long) {
        this.maxRoomLanguage = maxRoomLanguage
    }

    fun setParticipantLanguageMap(participantLanguageMap: Map<String, String>) {
        this.participantLanguageMap = participantLanguageMap
    }

    fun setProvider(provider: String) {
        this.provider = provider
    }

    fun setTranslateSeconds(translateSeconds: Long) {
        this.translateSeconds = translateSeconds
    }

    fun setErrorMessage(errorMessage: String) {
        this.errorMessage = errorMessage
    }

    /**
     * Only the stored row and the copy constructor otherwise set this field, so this setter is the
     * remaining way to record when translation happened.
     */
    fun setTranslatedTime(translatedTime: Date) {
        this.translatedTime = translatedTime;
    }

    fun setVisitorEID(visitorEID: String) {
        this.visitorEID = visitorEID
    }

    fun setVisitorLanguage(visitorLanguage: String) {
        this.visitorLanguage = visitorLanguage
    }

    override fun toString(): String {
        // With sensitive logging off, only translationMap is dropped, because it holds the
        // translated message text; room languages, participant languages, visitor ID and error
        // message still appear in the output.
        return if (M800Logger.isSensitiveDataLoggable()) {
            "TranslationInfoImpl(shouldTranslate=$shouldTranslate, translationSuccess=$translationSuccess, translationMap=$translationMap, roomLanguages=$roomLanguages, maxRoomLanguage=$maxRoomLanguage, participantLanguageMap=$participantLanguageMap, provider=$provider, translateSeconds=$translateSeconds, errorMessage=$errorMessage, visitorEID=$visitorEID, visitorLanguage=$visitorLanguage, )"
        } else {
            "TranslationInfoImpl(shouldTranslate=$shouldTranslate, translationSuccess=$translationSuccess, roomLanguages=$roomLanguages, maxRoomLanguage=$maxRoomLanguage, participantLanguageMap=$participantLanguageMap, provider=$provider, translateSeconds=$translateSeconds, errorMessage=$errorMessage, visitorEID=$visitorEID, visitorLanguage=$visitorLanguage, )"
        }
    }
}
