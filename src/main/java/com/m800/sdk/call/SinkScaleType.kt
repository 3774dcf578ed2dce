/*
 * Two scale modes, FILL and FIT, that can be chosen for a sink.
 */
package com.m800.sdk.call

enum class SinkScaleType {
    FILL,
    FIT
}
