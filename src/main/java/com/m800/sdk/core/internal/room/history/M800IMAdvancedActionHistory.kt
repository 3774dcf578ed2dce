package com.m800.sdk.core.internal.room.history

/**
 * A clickable action attached to an advanced message. Which of the optional fields are set depends
 * on the type number.
 */
interface M800IMAdvancedActionHistory {

    /**
     * Action type number.
     */
    val type: Int

    /**
     * The link text of action.
     */
    val text: String?

    /**
     * The link weblink of action.
     */
    val url: String?

    /**
     * The phone number of action.
     */
    val phone: String?
    /**
     * The ICS info of action.
     */
    val icsInfo: M800IMScheduleConfIcsInfoHistory?
    /**
     * The schedule conference info of action.
     */
    val scheduleConfInfo: M800IMScheduleConfInfoHistory?

}
