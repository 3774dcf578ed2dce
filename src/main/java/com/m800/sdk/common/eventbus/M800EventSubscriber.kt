/*
 * Single-method callback handed to M800EventBus.subscribe; onHandleEvent receives an M800Event.
 */
package com.m800.sdk.common.eventbus

internal interface M800EventSubscriber {

    fun onHandleEvent(event: M800Event<*>)

}
