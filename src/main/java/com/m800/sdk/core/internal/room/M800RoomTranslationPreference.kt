/*
 * Pairs the translation setting off and on with false and true.
 */
package com.m800.sdk.core.internal.room

enum class M800RoomTranslationPreference(val value: Boolean) {
    OFF(false),
    ON(true),
}
