/*
 * Exposes two block flags, one for staff and one for visitors.
 */
package com.m800.sdk.core.room.history

interface M800IMAclHistory {
    val isBlockStaff: Boolean
    val isBlockVisitor: Boolean
}
