package com.m800.sdk.core.internal.room.history

/**
 * One metadata field sent with a prechat form; missing strings read as empty strings.
 */
interface M800IMPrechatMetaDataFieldHistory {

    val name: String

    val fieldKey: String

    val value: String
}
