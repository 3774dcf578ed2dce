/*
 * Holds the translation state of a message: whether it should be translated and whether that
 * succeeded, the translation map, room and participant languages, provider, timing, error text,
 * visitor details and translated time. Secondary constructors fill the fields from a database row,
 * a history record, a protocol Translation event, a notification payload or another
 * TranslationInfo. Only the row and copy constructors set translatedTime, so objects built from
 * history, events or notifications keep it null until setTranslatedTime is called. The two
 * booleans are read through functions and changed through explicit setters, and toString omits the
 * translation map unless sensitive logging is enabled.
 */
package com.m800.sdk.message.internal.content

import com.im.v1.Translation
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.history.M800IMTranslationHistory
import com.m800.sdk.message.internal.notification.NotificationData
import com.m800.sdk.message.internal.persistence.database.table.TranslationInfoData
import java.util.Date

class TranslationInfoImpl() : M800Message.TranslationInfo {
    /**
     * Read through shouldTranslate() and changed only through setShouldTranslate, because the
     * interface declares it as a function rather than a property.
     */
    private var shouldTranslate = false
    private var translationSuccess = false
    /**
     * Every constructor assigns this as is, so a null from the source stays null rather than
     * becoming an empty map.
     */
    private var mTranslationMap : Map<String, String>? = null
    private var mRoomLanguages : List<String>? = null
    private var mMaxRoomLanguage : Long? = null
    private var mParticipantLanguageMap : Map<String, String>? = null
    private var mProvider : String? = null
    private var mTranslateSeconds : Long? = null
    private var mErrorMessage : String? = null
    private var mVisitorEID : String? = null
    private var mVisitorLanguage : String? = null
    /**
     * Set only by the database-row and copy constructors or by setTranslatedTime. There is no
     * property setter because the interface exposes it as a val.
     */
    private var mTranslatedTime : Date? = null

    constructor(translationInfoData : TranslationInfoData): this() {
        // Null flags in the stored row default to false, so such a row reads as neither needing
        // translation nor translated.
        shouldTranslate = translationInfoData.shouldTranslate ?: false
        translationSuccess = translationInfoData.translationSuccess ?: false
        mTranslationMap = translationInfoData.translationMap
        mRoomLanguages = translationInfoData.roomLanguages
        mMaxRoomLanguage = translationInfoData.maxRoomLanguage
        mParticipantLanguageMap = translationInfoData.participantLanguageMap
        mProvider = translationInfoData.provider
        mTranslateSeconds = translationInfoData.translateSeconds
        mErrorMessage = translationInfoData.errorMessage
        mTranslatedTime = translationInfoData.translatedTime
        mVisitorEID = translationInfoData.visitorEID
        mVisitorLanguage = translationInfoData.visitorLanguage
    }

    /**
     * This path never assigns mTranslatedTime, so it stays null.
     */
    constructor(translationHistory: M800IMTranslationHistory): this() {
        shouldTranslate = translationHistory.shouldTranslate()
        translationSuccess = translationHistory.translationSuccess()
        mTranslationMap = translationHistory.translationMap
        mRoomLanguages = translationHistory.roomLanguages
        mMaxRoomLanguage = translationHistory.maxRoomLanguage
        mParticipantLanguageMap = translationHistory.participantLanguageMap
        mProvider = translationHistory.provider
        mTranslateSeconds = translationHistory.translateSeconds
        mErrorMessage = translationHistory.errorMessage
        mVisitorEID = translationHistory.visitorEID
        mVisitorLanguage = translationHistory.visitorLanguage
    }

    /**
     * Fills the same fields from the protocol object's accessors, where the names differ slightly,
     * as in roomLanguagesList and visitorEid. Like the history path, it leaves mTranslatedTime
     * null.
     */
    constructor(translationEvent: Translation) : this() {
        shouldTranslate = translationEvent.shouldTranslate
        translationSuccess = translationEvent.translationSuccess
        mTranslationMap = translationEvent.translationMap
        mRoomLanguages = translationEvent.roomLanguagesList
        mMaxRoomLanguage = translationEvent.maxRoomLanguage
        mParticipantLanguageMap = translationEvent.participantLanguageMap
        mProvider = translationEvent.provider
        mTranslateSeconds = translationEvent.translateSeconds
        mErrorMessage = translationEvent.errorMessage
        mVisitorEID = translationEvent.visitorEid
        mVisitorLanguage = translationEvent.visitorLanguage
    }

    /**
     * Leaves mTranslatedTime null, the same as the history and event paths.
     */
    constructor(translationNotification: NotificationData.IMNotificationTranslationInfo) : this() {
        shouldTranslate = translationNotification.shouldTranslate
        translationSuccess = translationNotification.translationSuccess
        mTranslationMap = translationNotification.translationMap
        mRoomLanguages = translationNotification.roomLanguages
        mMaxRoomLanguage = translationNotification.maxRoomLanguage
        mParticipantLanguageMap = translationNotification.participantLanguageMap
        mProvider = translationNotification.provider
        mTranslateSeconds = translationNotification.translateSeconds
        mErrorMessage = translationNotification.errorMessage
        mVisitorEID = translationNotification.visitorEID
        mVisitorLanguage = translationNotification.visitorLanguage
    }

    /**
     * Reads every value through the interface, translatedTime included, so all twelve fields carry
     * over from any TranslationInfo implementation.
     */
    constructor(translationInfo: M800Message.TranslationInfo) : this() {
        shouldTranslate = translationInfo.shouldTranslate()
        translationSuccess = translationInfo.translationSuccess()
        mTranslationMap = translationInfo.translationMap
        mRoomLanguages = translationInfo.roomLanguages
        mMaxRoomLanguage = translationInfo.maxRoomLanguage
        mParticipantLanguageMap = translationInfo.participantLanguageMap
        mProvider = translationInfo.provider
        mTranslateSeconds = translationInfo.translateSeconds
        mErrorMessage = translationInfo.errorMessage
        mTranslatedTime = translationInfo.translatedTime
        mVisitorEID = translationInfo.visitorEID
        mVisitorLanguage = translationInfo.visitorLanguage
    }

    override fun shouldTranslate(): Boolean {
        return shouldTranslate
    }

    override fun translationSuccess(): Boolean {
        return translationSuccess
    }

    override var translationMap: Map<String, String>?
        get() = mTranslationMap
        set(value) {
            mTranslationMap = value
        }

    override var roomLanguages: List<String>?
        get() = mRoomLanguages
        set(value) {
            mRoomLanguages = value
        }

    override var maxRoomLanguage: Long?
        get() = mMaxRoomLanguage
        set(value) {
            mMaxRoomLanguage = value
        }

    override var participantLanguageMap: Map<String, String>?
        get() = mParticipantLanguageMap
        set(value) {
            mParticipantLanguageMap = value
        }

    override var provider: String?
        get() = mProvider
        set(value) {
            mProvider = value
        }

    override var translateSeconds: Long?
        get() = mTranslateSeconds
        set(value) {
            mTranslateSeconds = value
        }

    override var errorMessage: String?
        get() = mErrorMessage
        set(value) {
            mErrorMessage = value
        }

    /**
     * Read-only through the interface. Change it with setTranslatedTime.
     */
    override val translatedTime: Date? get() {
        return mTranslatedTime
    }

    override var visitorEID: String?
        get() = mVisitorEID
        set(value) {
            mVisitorEID = value
        }

    override var visitorLanguage: String?
        get() = mVisitorLanguage
        set(value) {
            mVisitorLanguage = value
        }

    /**
     * Plain setter functions exist for the two flags and the time, because the interface exposes
     * them as functions or a val with no setter.
     */
    fun setShouldTranslate(shouldTranslate: Boolean) {
        this.shouldTranslate = shouldTranslate
    }

    fun setTranslationSuccess(translationSuccess: Boolean) {
        this.translationSuccess = translationSuccess
    }

    /**
     * Accepts only a non-null Date, so this setter cannot reset the time to null.
     */
    fun setTranslatedTime(translatedTime: Date) {
        this.mTranslatedTime = translatedTime;
    }

    override fun toString(): String {
        // The translation map is printed only when sensitive logging is allowed. translatedTime
        // appears in neither form, while the other fields, including the visitor ID and language,
        // appear in both.
        return if (M800Logger.isSensitiveDataLoggable()) {
            "TranslationInfoImpl(shouldTranslate=$shouldTranslate, translationSuccess=$translationSuccess, mTranslationMap=$mTranslationMap, mRoomLanguages=$mRoomLanguages, mMaxRoomLanguage=$mMaxRoomLanguage, mParticipantLanguageMap=$mParticipantLanguageMap, mProvider=$mProvider, mTranslateSeconds=$mTranslateSeconds, mErrorMessage=$mErrorMessage, mVisitorEID=$mVisitorEID, mVisitorLanguage=$mVisitorLanguage, )"
        } else {
            "TranslationInfoImpl(shouldTranslate=$shouldTranslate, translationSuccess=$translationSuccess, mRoomLanguages=$mRoomLanguages, mMaxRoomLanguage=$mMaxRoomLanguage, mParticipantLanguageMap=$mParticipantLanguageMap, mProvider=$mProvider, mTranslateSeconds=$mTranslateSeconds, mErrorMessage=$mErrorMessage, mVisitorEID=$mVisitorEID, mVisitorLanguage=$mVisitorLanguage, )"
        }
    }
}
