/*
 * Permission actions, each a distinct bit, so several can be OR-combined into one mask.
 */
package com.m800.sdk.core.staff

enum class PermissionAction(val value: Int) {
    VIEW(1), /* 1 */
    EDIT(1 shl 1), /* 2 */
    DELETE(1 shl 2), /* 4 */
    DOWNLOAD(1 shl 3), /* 8 */
    APPROVE(1 shl 4), /* 16 */
    ENABLE(1 shl 5); /* 32 */

    companion object {
        /**
         * Only exact single values match; null or a combined mask gives null.
         */
        fun getByValue(value: Int?) = PermissionAction.values().find { it.value == value }
    }
}
