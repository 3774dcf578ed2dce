/*
 * Lists permission actions, each given a distinct single-bit value from 1 up to 32.
 */
package com.m800.liveconnect.mobile.sdk.core.staff

enum class PermissionAction(val value: Int) {
    VIEW(1 shl 0),
    EDIT(1 shl 1),
    DELETE(1 shl 2),
    DOWNLOAD(1 shl 3),
    APPROVE(1 shl 4),
    ENABLE(1 shl 5);

    companion object {
        private val values = PermissionAction.values()

        /**
         * Matches exact values only, so a combined mask such as 3 (VIEW plus EDIT) or a null input
         * returns null.
         */
        fun getByValue(value: Int?): PermissionAction? {
            values.forEach {
                if (it.value == value) {
                    return it
                }
            }
            return null
        }
    }

}
