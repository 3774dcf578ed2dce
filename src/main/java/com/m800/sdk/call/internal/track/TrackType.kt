/*
 * Media kind of a track or stats entry; UNKNOWN covers anything else.
 */
package com.m800.sdk.call.internal.track

enum class TrackType {
    VIDEO, AUDIO, UNKNOWN
}
