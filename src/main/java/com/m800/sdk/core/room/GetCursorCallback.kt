/*
 * Turns a cursor lookup into exactly one callback call: an error wins, otherwise a non-null cursor
 * is passed on, and when both are null INVALID_DATA is reported.
 */
package com.m800.sdk.core.room

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error

@Suppress("KDocMissingDocumentation")
/**
 * @suppress
 */
internal class GetCursorCallback(
    private val callback: (M800RoomCursor?, Throwable?) -> Unit
) {

    fun invoke(cursor: M800RoomCursor?, e: Throwable?) {
        e?.let {
            callback.invoke(null, e)
        } ?: cursor?.let {
            callback.invoke(cursor, null)
        } ?: run {
            callback.invoke(
                null,
                M800ApiErrorException(M800Error.INVALID_DATA)
            )
        }
    }
}
