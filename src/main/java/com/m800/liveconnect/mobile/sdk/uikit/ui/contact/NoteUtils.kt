package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.DateUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.sdk.core.contact.M800Note

/**
 * Returns an empty string when context is null; a null note still yields a title with empty name
 * and whatever the formatter returns for a null date.
 */
suspend fun getNoteDisplayTitle(context: Context?, note: M800Note?): String {
    if (context == null) return ""
    val serviceName = context.getCurrentServiceName()
    val dateUtils = DateUtils(context)
    val reporter = note?.reporter ?: ""
    // Looked up by reporter id within the current service; an unknown reporter leaves the name
    // blank.
    val contact = ContactUtils.getContact(serviceName, reporter)
    val lastModifiedBy = contact?.getFormattedName() ?: ""
    val updateTime = note?.updateAt
    val dateString = dateUtils.getNoteFormattedDate(updateTime)
    val from = context.resources?.getString(R.string.lc_inquiryOverview_text_from)
    // Formatted as "<from> <name>, <date>".
    val titleDate = "$from $lastModifiedBy, $dateString"

    return titleDate
}
