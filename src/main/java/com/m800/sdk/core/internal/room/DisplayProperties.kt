/*
 * Optional icon and background image URIs, made Parcelable by the Parcelize plugin.
 */
package com.m800.sdk.core.internal.room

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DisplayProperties(
    val icon: Uri?,
    val backgroundImage: Uri?
) : Parcelable
