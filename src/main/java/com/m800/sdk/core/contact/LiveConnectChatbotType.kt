/*
 * Chatbot providers, each paired with the lowercase string that fromValue matches.
 */
package com.m800.sdk.core.contact

enum class LiveConnectChatbotType(val value:String) {
    QNA_MAKER("qnamaker"),
    DIALOGFLOW("dialogflow"),
    SANUKER("sanuker");

    companion object {
        /**
         * Linear, case-sensitive scan: "dialogflow" gives DIALOGFLOW, while "Dialogflow" or null
         * gives null.
         */
        fun fromValue(value: String?): LiveConnectChatbotType? {
            for (type in LiveConnectChatbotType.values()) {
                if(type.value == value) return type
            }
            return null
        }
    }
}
