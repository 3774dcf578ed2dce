/*
 * Extension functions turn nullable string-keyed maps into language-keyed maps and return null for
 * a null receiver. JvmName fixes the class name that Java callers see.
 */
@file:JvmName("LiveConnectAnnouncementConsentSettingKt")

package com.m800.sdk.core.announcement

import com.m800.sdk.core.LiveConnectLanguage
import com.m800.sdk.core.network.data.AnnouncementData

// Keys that are not a known language are skipped.
fun Map<String, AnnouncementData.AnnouncementButton?>?.getButton() =
        this?.let { data ->
            data.keys.filterNot { LiveConnectLanguage.fromValue(it) == null }.associateBy(
                    { LiveConnectLanguage.fromValue(it)!! }, { LiveConnectAnnouncementButton(data[it]) })
        }

/**
 * Label values are kept as they are, including nulls. As in getButton, fromValue runs once to
 * filter each key and again to map it, and the !! depends on both calls agreeing.
 */
fun Map<String, String?>?.getLabel() =
        this?.let { data ->
            data.keys.filterNot { LiveConnectLanguage.fromValue(it) == null }.associateBy(
                    { LiveConnectLanguage.fromValue(it)!! }, { data[it] })
        }
