package com.m800.sdk.core.internal.room.history

/**
 * Translation state of a message in history; translationMap is keyed by language.
 */
interface M800IMTranslationHistory {

    fun shouldTranslate(): Boolean

    fun translationSuccess(): Boolean

    val translationMap: Map<String, String>?

    val visitorEID: String?

    val visitorLanguage: String?

    val roomLanguages: List<String>?

    val maxRoomLanguage: Long?

    val participantLanguageMap: Map<String, String>?

    val provider: String?

    val translateSeconds: Long?

    val errorMessage: String?
}
