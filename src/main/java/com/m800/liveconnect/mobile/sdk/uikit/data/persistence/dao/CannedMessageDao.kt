/*
 * Reads and clears the canned_message table through Room: a listing sorted by shortcut and capped
 * at limit, plus two keyword searches that split rows by whether the shortcut is empty.
 */
package com.m800.liveconnect.mobile.sdk.uikit.data.persistence.dao

import androidx.room.Dao
import androidx.room.Query
import com.m800.liveconnect.mobile.sdk.uikit.data.persistence.table.CannedMessageData

@Dao
interface CannedMessageDao : BaseDao<CannedMessageData> {
    @Query("SELECT * FROM canned_message ORDER BY shortcut LIMIT :limit")
    fun queryCannedMessage(limit: Int): List<CannedMessageData>

    /**
     * Example: keyword "hi" matches shortcuts such as "hi" or "ship", since % wraps it on both
     * sides.
     */
    @Query("SELECT * FROM canned_message WHERE shortcut != '' AND shortcut LIKE '%' || :keyword || '%'")
    fun queryCannedMessageBySearchShortcut(keyword: String): List<CannedMessageData>

    @Query(
        "SELECT * FROM canned_message WHERE shortcut == '' " +
                "AND message LIKE '%' || :keyword || '%'"
    )
    fun queryCannedMessageBySearchMessageAndNotShortcut(keyword: String)
    : List<CannedMessageData>

    @Query("DELETE FROM canned_message")
    fun clearCannedMessage()
}
