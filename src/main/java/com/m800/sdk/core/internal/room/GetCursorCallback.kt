/*
 * Wraps a cursor callback so the caller always gets exactly one of a cursor or an error: a passed
 * error wins, and a missing cursor without an error becomes INVALID_DATA.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error

internal class GetCursorCallback(
        private val callback: (M800RoomCursor?, Throwable?) -> Unit
): (M800RoomCursor?, Throwable?) -> Unit {
    override fun invoke(cursor: M800RoomCursor?, e: Throwable?) {
        if (e != null) {
            callback(null, e)
        } else if (cursor != null) {
            callback(cursor, null)
        } else {
            callback(null, M800ApiErrorException(M800Error.INVALID_DATA))
        }
    }
}
