/*
 * Gives implementers a settable M800Context holding their service's data.
 */
package com.m800.sdk.core.internal

internal interface M800Contextable {
    var m800Context: M800Context
}
