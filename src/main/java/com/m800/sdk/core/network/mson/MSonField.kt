/*
 * A runtime field annotation whose name replaces the field's own name as its JSON key in
 * ClassConverter.
 */
package com.m800.sdk.core.network.mson

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class MSonField(
    val name: String
)
