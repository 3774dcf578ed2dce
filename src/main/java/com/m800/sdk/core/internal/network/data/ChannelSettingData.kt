/*
 * Holds a channel settings result whose advanced routing flag defaults to false.
 */
package com.m800.sdk.core.internal.network.data

class ChannelSettingData {
    data class ChannelSettingResult (
        val advancedRoutingEnabled:Boolean? =false
    )
}
