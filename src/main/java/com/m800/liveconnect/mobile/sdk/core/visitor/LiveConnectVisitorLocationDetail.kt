/*
 * A visitor's location as city, province and region code, none of them null.
 */
package com.m800.liveconnect.mobile.sdk.core.visitor

interface LiveConnectVisitorLocationDetail {
  val city: String
  val province: String
  val regionCode: String
}
