/*
 * Passes a message's translation result through field by field.
 */
package com.m800.sdk.core.internal.room.history

import com.m800.sdk.core.network.service.data.HistoryData.HistoryIMTranslationResult

internal class M800IMTranslationHistoryImpl(private val data: HistoryIMTranslationResult) : M800IMTranslationHistory {

    /**
     * The two flags are exposed as functions rather than properties, and both read non-null
     * Booleans from the result.
     */
    override fun shouldTranslate(): Boolean = data.shouldTranslate

    override fun translationSuccess(): Boolean = data.translationSuccess

    /**
     * The maps, the language list and the other values are returned as the result holds them, and
     * each may be null when absent.
     */
    override val translationMap: Map<String, String>?
        get() = data.translationMap

    override val visitorEID: String?
        get() = data.visitorEID

    override val visitorLanguage: String?
        get() = data.visitorLanguage

    override val roomLanguages: List<String>?
        get() = data.roomLanguages

    override val maxRoomLanguage: Long?
        get() = data.maxRoomLanguage

    override val participantLanguageMap: Map<String, String>?
        get() = data.participantLanguageMap

    override val provider: String?
        get() = data.provider

    override val translateSeconds: Long?
        get() = data.translateSeconds

    override val errorMessage: String?
        get() = data.errorMessage
}
