/*
 * Media kinds for a call, with no codes or lookup attached.
 */
package com.m800.sdk.core.call

enum class LiveConnectCallMedia {
    AUDIO,
    VIDEO
}
