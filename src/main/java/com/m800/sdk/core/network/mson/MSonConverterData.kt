/*
 * Declares a marker annotation with no parameters and Kotlin's default retention and targets.
 */
package com.m800.sdk.core.network.mson

annotation class MSonConverterData
