/*
 * Paged fetch of canned messages, with the result or error delivered through the callback.
 */
package com.m800.sdk.core.internal.cannedmessage

interface M800CannedMessageManager {
    fun getCannedMessages(
        permissionType: M800CannedMessagePermissionType,
        limit: Int = 100,
        offset: Int = 0,
        callback: (M800CannedMessageResponse?, Throwable?) -> Unit
    )

}
