/*
 * Open, empty base type that page argument classes can subclass.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.navigation

open class PageArgs
