/*
 * Maps account type strings to constants; fromValue needs an exact, case-sensitive match and
 * returns null otherwise.
 */
package com.m800.liveconnect.mobile.sdk.core.plan

enum class LiveConnectAccountType(val value: String) {
   PREPAID("Prepaid"),
   POSTPAID("Postpaid");

   companion object {
      fun fromValue(value: String): LiveConnectAccountType? {
         return values().firstOrNull { it.value == value }
      }
   }
}
