/*
 * Declares seven PageFrom constants, HOME through EMAIL, in declaration order.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

enum class PageFrom {
    HOME,
    LIST,
    DETAIL,
    CHAT,
    SOCIAL,
    SMS,
    EMAIL
}
