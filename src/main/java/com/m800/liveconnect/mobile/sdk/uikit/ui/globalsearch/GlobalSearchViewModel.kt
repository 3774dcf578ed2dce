/*
 * Describes one row of the global search list. modeType selects the kind of row, and the text
 * fields plus the optional data or connectionData carry its content. action marks what kind of
 * result the row stands for. Every field except modeType has a default, so a row can be built from
 * its mode alone.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.globalsearch

import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData

class GlobalSearchViewModel(
    var modeType: ModeType,
    val header: String = "",
    val subTitle: String = "",
    val description: String = "",
    val time: String = "",
    val keyword: String = "",
    val data: Any? = null,
    val connectionData: ConnectionData? = null,
    val action: Action = Action.UNKNOWN
) {

    /**
     * A row built without an explicit action gets UNKNOWN.
     */
    enum class Action {
        CHAT_ROOM,
        CONTACT,
        EXTERNAL_CHATROOM,
        INTERNAL_CHATROOM,
        MESSAGE,
        SPACE,
        SHARED_FILE,
        CHAT_ROOM_MORE,
        CONTACT_MORE,
        MESSAGE_MORE,
        SHARED_FILE_MORE,
        EMAIL_MORE,
        UNKNOWN
    }

    /**
     * Unlike the other properties, the mode is a var and can be changed after the row is built.
     */
    enum class ModeType {
        Header,
        HeaderHigh,
        Keyword,
        Regular,
        More,
        Contact,
        Message,
        Connection,
        SharedFile,
        Tag,
        HeaderAction,
        PublicSpace,
        Email
    }
}
