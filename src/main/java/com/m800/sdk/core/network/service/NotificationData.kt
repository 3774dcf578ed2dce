package com.m800.sdk.core.network.service

import com.m800.sdk.core.network.mson.MSonConverterData
import com.m800.sdk.core.network.mson.MSonField

sealed class NotificationData {
    /**
     * Request body for requesting a topic.
     *
     * @property tokenType the token type, sent as "os".
     * @property language the language.
     * @property passcodeEnabled whether the passcode is enabled.
     */
    @MSonConverterData
    class RequestTopicRequest(@MSonField(name = "os") var tokenType: String,
                              var language: String?,
                              var passcodeEnabled: Boolean?)

    /**
     * Result of requestTopic; everything but interval and ts is nullable, so a reply missing those
     * keys leaves them null rather than failing.
     */
    @MSonConverterData
    class UpdateClientResult {
        var topic: String? = null
        var group_key: String? = null
        var region: String? = null
        var key: String? = null
        var group: String? = null
        /**
         * Stays 0 when the reply carries no interval, so callers cannot tell an absent value from
         * a real zero.
         */
        var interval: Int = 0

        /**
         * Return the expire time stamp.
         */
        @MSonField(name = "expired")
        @Suppress("PropertyName")
        var expiredTime: Long? = null

        /**
         * Return the created time stamp.
         */
        var ts: Long = 0
    }

    /**
     * Every field is non-null, so all six values must be supplied to build a message request.
     */
    @MSonConverterData
    class SendMessageRequest(
            val sound: String,
            val bage: String,
            val title: String,
            val body: String,
            val type: String,
            val data: Map<String, String>)

    /**
     * Result shape for sending a message; dt defaults to 0 when the reply has no timestamp.
     */
    @MSonConverterData
    class SendMessageResult {
        /**
         * Return the current nid from server.
         */
        var nid: String? = null

        /**
         * Return the current did from server.
         */
        var did: String? = null

        /**
         * Return status from server.
         */
        var status: String? = null

        /**
         * Return the time stamp.
         */
        var dt: Long = 0
    }

    /**
     * A null list is the default, so callers must fill in the notification IDs they are
     * acknowledging.
     */
    @MSonConverterData
    class GotPushRequest(var nid : List<String>? = null)

}
