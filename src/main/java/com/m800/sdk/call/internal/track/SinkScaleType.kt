/*
 * Scaling mode a video sink is asked to use: fill or fit.
 */
package com.m800.sdk.call.internal.track

enum class SinkScaleType {
    FILL, FIT
}
