/*
 * Bundles the Android context, provision and preference into one holder.
 */
package com.m800.sdk.core

import android.content.Context

import com.m800.sdk.core.persist.M800Preference

class M800Context(val context: Context, val provision: M800Provision, val preference: M800Preference)
