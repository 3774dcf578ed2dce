package com.m800.sdk.core

/**
 * M800Contextable is an interface for any class that needs to hold a [M800Context] Object
 */
interface M800Contextable {
    /**
     * Nullable, so holders must handle the time before a context is assigned.
     */
    var m800Context: M800Context?
}
