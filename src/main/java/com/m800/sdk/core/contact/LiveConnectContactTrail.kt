package com.m800.sdk.core.contact

import java.util.Date

/**
 * Trail detail object. Use the class for the contact edit detail display.
 */
interface LiveConnectContactTrail {

    /**
     * The edit event type performed on the customer contact.
     */
    val type: LiveConnectContactEditType?

    /**
     * The date and time the customer contact was last updated.
     */
    val modifiedAt: Date

    /**
     * The eId of the staff that has last updated the customer contact.
     */
    val modifiedBy: String?

    /**
     * The eId of the staffs to which this customer contact has been shared to.
     */
    val staffList: List<String>

    /**
     * The final version of the customer contact data.
     */
    val effectContactList: List<M800TrailCustomerContact>

    /**
     * If the edit type is merge, this field contains the merge events linked to the current merge event.
     */
    val linkedContactData: M800TrailCustomerContact?

    /**
     * If the edit type is merge, this field contains the primary contact eId, to which the duplicates were merged to.
     */
    val mergedWith: String?

    /**
     * If contact data has been edited, this field contains the list descriptions of all changes.
     */
    val descriptions: List<LiveConnectContactTrailDescription>?
}
