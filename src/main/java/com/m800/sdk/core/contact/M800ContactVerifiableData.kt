/*
 * One typed contact value and its verification flag, all nullable.
 */
package com.m800.sdk.core.contact

data class M800ContactVerifiableData(
	var type: String?,
	var value: String?,
	var verified: Boolean?
)
