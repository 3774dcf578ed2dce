/*
 * Requires a non-null number, narrowing the interface's nullable type; realm may be null.
 */
package com.m800.sdk.core.contact

class LiveConnectRepresentiveNumberImpl(override val number: String, override val realm: String?) : LiveConnectRepresentiveNumber {

}
