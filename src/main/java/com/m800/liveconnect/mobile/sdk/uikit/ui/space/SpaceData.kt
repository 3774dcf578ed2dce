/*
 * Holds a space's subject, description, owner, visibility flag and participants; every field is
 * mutable, nullable and null by default.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.space

import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectData

/**
 * JvmOverloads gives Java callers constructors taking any leading subset of arguments.
 */
data class SpaceData @JvmOverloads constructor (var subject : String ? = null,
                      var description : String ? = null,
                      var owner : String ? = null,
                      var isPublicRoom : Boolean ? = null,
                      var participant: List<SelectData>?= null)
