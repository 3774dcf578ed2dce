package com.m800.sdk.core.call

/**
 * Data class for caller ID to inform about the information of the caller.
 *
 * @property displayNumber The number to display. It will be the number autoformatted by the calling library based on the provided number.
 * @property number The number without country code or any other prefix.
 * @property countryCode The country code in 2 digits alphabet code. e.g. TW
 * @property isGlobal A global number is an 8 or more digits number without country require prefix.
 * @property eid The user's account id. This may be empty.
 * @property type The rule to fill it in is the same with incoming number type in incoming callerID.
 * @property id The rule to fill it in is the same with incoming number type in incoming callerID.
 */
data class LiveConnectCallerId(
        val displayNumber: String,
        val number: String,
        val countryCode: String,
        val isGlobal: Boolean,
        val eid: String,
        var type: String,
        var id: String
)
