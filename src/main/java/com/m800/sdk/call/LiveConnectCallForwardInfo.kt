package com.m800.sdk.call

/**
 * Incoming call forward info
 *
 */
data class LiveConnectCallForwardInfo(

    /**
     * Supported value:
     * * [PSTN]
     * * [NAMING_USER]
     */
    val type: Type?,

    /**
     * Call forward target
     *
     * When [type] is [Type.PSTN]:
     * E.164 phone number (ex: +1111111111)
     *
     * When [type] is [Type.NAMING_USER]:
     * EID
     */
    val target: String,

    /**
     * Room id
     */
    val roomId: String
) {

    /**
     * Call forward target type
     */
    enum class Type {
        /**
         * The call is forwarded to a specific phone number
         */
        PSTN,

        /**
         * The call is forwarded to a specific user
         */
        NAMING_USER;

        /**
         * Looks up a type by its exact enum name, so matching is case-sensitive and no trimming is
         * done.
         */
        companion object {
            fun fromName(name: String?): Type? {
                Type.values().forEach { type ->
                    if (type.name == name) {
                        return type
                    }
                }

                // Null or any unmatched name gives null rather than throwing, unlike valueOf.
                return null
            }
        }
    }

}
