/*
 * Limits how often flow values pass downstream.
 */
@file:JvmName("ThrottleOperatorKt")

package com.m800.sdk.core.internal.util

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transform

private const val TAG = "ThrottleOperator"

fun <T> Flow<T>.throttleFirst(durationMillis: Long): Flow<T> = flow {
    var lastEmissionTime = 0L
    collect { upstream ->
        val currentTime = System.currentTimeMillis()
        // Starting from 0, the first value always passes; each later one needs a gap strictly over
        // durationMillis since the last emitted value.
        val mayEmit = currentTime - lastEmissionTime > durationMillis
        if (mayEmit) {
            lastEmissionTime = currentTime
            emit(upstream)
        }
    }
}

/**
 * conflate keeps only the newest upstream value while transform sits in delay, so each emission
 * after a pause is the latest value.
 */
fun <T> Flow<T>.throttleLatest(durationMillis: Long): Flow<T> = conflate()
    .transform { value ->
        emit(value)
        delay(durationMillis)
    }
