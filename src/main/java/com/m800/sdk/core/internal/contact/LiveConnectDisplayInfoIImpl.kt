/*
 * Wraps the SDK display info and forwards each property read to it, so values are taken from the
 * wrapped object at access time rather than copied at construction.
 */
package com.m800.sdk.core.internal.contact


import com.m800.sdk.core.contact.M800DisplayInfo
internal class LiveConnectDisplayInfoIImpl(
    private val data: M800DisplayInfo,
    private val serviceId: String
) : LiveConnectDisplayInfo {
    override val displayName: String?
        get() = data.displayName
    override val icon: String?
        get() = data.icon

    override val isStaff: Boolean
        get() = data.isStaff

    override val isContact: Boolean
        get() = data.isContact

    override val contact: M800Contact?
        get() = data.contact

    /**
     * A null source becomes an empty string, keeping this property non-null.
     */
    override val source: String
        get() = data.source.orEmpty()
}
