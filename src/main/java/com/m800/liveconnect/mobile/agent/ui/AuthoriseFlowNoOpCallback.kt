/*
 * Function object for a Boolean online-status callback whose invoke ignores its argument and does
 * nothing.
 */
package com.m800.liveconnect.mobile.agent.ui

internal object AuthoriseFlowNoOpCallback : (Boolean) -> Unit {

    override fun invoke(isOnline: Boolean) {
        /* no-op */
    }
}
