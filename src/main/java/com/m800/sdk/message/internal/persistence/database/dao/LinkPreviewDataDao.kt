/*
 * Adds to the shared writes a lookup of link preview rows by exact URL, returning an empty list
 * when none match.
 */
package com.m800.sdk.message.internal.persistence.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.m800.sdk.message.internal.persistence.database.table.LinkPreviewInfo

@Dao
interface LinkPreviewDataDao : BaseDataDao<LinkPreviewInfo> {

    @Query("SELECT * FROM link_preview_info WHERE url = :url")
    fun queryLinkPreviewInfoByUrl(url: String): List<LinkPreviewInfo>
}
