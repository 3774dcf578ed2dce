/*
 * Two-constant enum separating CREATE from EDIT; CREATE has ordinal 0.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

enum class PageMode {
    CREATE,
    EDIT
}
