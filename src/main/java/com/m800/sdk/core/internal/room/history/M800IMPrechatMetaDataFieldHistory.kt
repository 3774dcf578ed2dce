package com.m800.sdk.core.internal.room.history

/**
 * One metadata field sent with a prechat form.
 */
interface M800IMPrechatMetaDataFieldHistory {

    val name: String?

    val fieldKey: String?

    val value: String?
}
