/*
 * Maps a short channel code to a weblink channel kind by exact match, and returns IM for null or
 * unknown codes.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms

/*
    IM, Call, Facebook, Wechat, WhatsApp, LINE, Email, and Combined.
 */
enum class SmsWeblinkType(val value: String) {
    IM("IM"),
    CALL("CALL"),
    OMNIFB("OMNIFB"),
    /**
     * The names and codes differ here, so a lookup of "OMNIWECHAT" gives IM, while "OMNIWE" gives
     * OMNIWECHAT.
     */
    OMNIWECHAT("OMNIWE"),
    OMNIWHATSAPP("OMNIWA"),
    OMNILINE("OMNILN"),
    OMNIEMAIL("OMNIEM"),
    COMBINED("COMBINED");

    companion object {
        fun fromValue(value: String?): SmsWeblinkType {

            for (i in values()) {
                if (i.value == value) {
                    return i
                }
            }
            //default
            return IM
        }
    }
}
