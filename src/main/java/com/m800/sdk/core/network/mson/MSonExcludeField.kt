/*
 * A runtime field annotation that makes ClassConverter skip the field when it builds bindings.
 */
package com.m800.sdk.core.network.mson

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class MSonExcludeField
