/*
 * A callable singleton whose invoke takes no arguments and performs no work.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

internal object ConnectionOnCreateLambda {
    operator fun invoke() {
    }
}
