/*
 * Chatbot engines with their string codes; fromValue needs an exact, case-sensitive code match and
 * returns null for null or unknown input.
 */
package com.m800.sdk.core.internal.contact

enum class LiveConnectChatbotType(val value: String) {

    QNA_MAKER("qnamaker"),
    DIALOGFLOW("dialogflow"),
    SANUKER("sanuker");

    companion object {
        fun fromValue(value: String?): LiveConnectChatbotType? {
            for (eachCase in values()) {
                if (eachCase.value == value) {
                    return eachCase
                }
            }

            return null
        }
    }

}
