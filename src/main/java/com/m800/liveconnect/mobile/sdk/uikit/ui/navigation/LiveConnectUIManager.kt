/*
 * Holds one shared navigator, build flavor and floating call button, which either initialize
 * overload sets together. Reading navigator or floatingCallButton before that throws, so check
 * isInitialized first.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.navigation

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.LiveConnectFloatingCallButton

object LiveConnectUIManager {
    /**
     * Renames the JVM getter to navigator() so it does not clash with the explicit getNavigator()
     * below.
     */
    @get:JvmName("navigator")
    lateinit var navigator:Navigator
        private set

    fun getNavigator(): Navigator = navigator

    fun isInitialized(): Boolean = ::navigator.isInitialized

    var buildConfigFlavor: String? = null
        private set

    fun initialize(context: Context, pageCreator: PageCreator? = DefaultPageCreator(), buildConfigFlavor: String? = null) {
        // A null creator, as the app passes, means the default pages.
        this.navigator = Navigator(pageCreator ?: DefaultPageCreator())
        // Each call overwrites all three values, so leaving out the flavor on a later call resets
        // it to null.
        this.buildConfigFlavor = buildConfigFlavor
        this.floatingCallButton = LiveConnectFloatingCallButton(context)
    }

    fun initialize(context: Context, navigator: Navigator, buildConfigFlavor: String? = null) {
        this.navigator = navigator
        this.buildConfigFlavor = buildConfigFlavor
        this.floatingCallButton = LiveConnectFloatingCallButton(context)
    }

    lateinit var floatingCallButton: LiveConnectFloatingCallButton
        private set
}
