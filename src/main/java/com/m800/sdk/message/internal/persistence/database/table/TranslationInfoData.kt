/*
 * Copies an M800Message.TranslationInfo into a data class whose twelve nullable fields mirror the
 * source one for one, giving value equality and copy() for stored translation state.
 */
package com.m800.sdk.message.internal.persistence.database.table

import com.m800.sdk.core.internal.message.M800Message
import java.util.Date

data class TranslationInfoData(
        val shouldTranslate: Boolean?,
        val translationSuccess: Boolean?,
        val translationMap: Map<String, @JvmSuppressWildcards String>?,
        val roomLanguages: List<@JvmSuppressWildcards String>?,
        val maxRoomLanguage: Long?,
        val participantLanguageMap: Map<String, @JvmSuppressWildcards String>?,
        val provider: String?,
        val translateSeconds: Long?,
        val errorMessage: String?,
        val translatedTime: Date?,
        val visitorEID: String?,
        val visitorLanguage: String?) {

    /**
     * Arguments are passed by position, so their order must match the primary constructor's
     * parameters; the two booleans come from the accessor methods shouldTranslate() and
     * translationSuccess() rather than from properties.
     */
    constructor(translationInfo: M800Message.TranslationInfo) : this(translationInfo.shouldTranslate(),
            translationInfo.translationSuccess(),
            translationInfo.translationMap,
            translationInfo.roomLanguages,
            translationInfo.maxRoomLanguage,
            translationInfo.participantLanguageMap,
            translationInfo.provider,
            translationInfo.translateSeconds,
            translationInfo.errorMessage,
            translationInfo.translatedTime,
            translationInfo.visitorEID,
            translationInfo.visitorLanguage)
}
