/*
 * A call-to-action button, described by its tag, its button id and its channel type.
 */
package com.m800.sdk.core.visitor

interface LiveConnectCallAction {
    val tagId: String
    val buttonId: String
    val function: LiveConnectChannelType
}
