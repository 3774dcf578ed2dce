/*
 * A HistoryFacade for system events. Event type, event key and content are non-null, and only the
 * sending user may be null.
 */
package com.m800.liveconnect.mobile.sdk.core.facade

interface SystemHistoryFacade: HistoryFacade {
    fun getEventType(): String

    fun getEventKey(): String

    fun getFromUser(): UserFacade?

    fun getContent(): Map<String, Any?>
}
