package com.m800.sdk.core.internal.room.history

import java.util.Date

/**
 * One answered custom field of a prechat form. Every value may be absent, and how the value reads
 * depends on the field type.
 */
interface M800IMPrechatCustomFieldHistory {

    /**
     * Get the key of this custom field component.
     *
     * @return The key of the custom field.
     */
    val fieldKey: String?

    /**
     * Get the name of this custom field component.
     *
     * @return A name of this custom field intended for human readable.
     */
    val fieldName: String?

    /**
     * Get the type of this custom field.
     *
     * @return The message type of this field.
     */
    val fieldType: String?

    /**
     * Get the input value of this custom field component.
     *
     * @return The input value of this field. Note that the valid value depends on the field type.
     */
    val fieldValue: String?

    /**
     * Get the created time of this custom field component.
     *
     * @return The created time of the component.
     */
    val createdAt: Date?
}
