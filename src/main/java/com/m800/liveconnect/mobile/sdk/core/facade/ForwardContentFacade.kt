/*
 * Holds a message together with two nullable lists of file ids, one of them named as invalid.
 */
package com.m800.liveconnect.mobile.sdk.core.facade

data class ForwardContentFacade(val fileIds: List<String>?, val message: MessageFacade, val invalidFileIds: List<String>?) {
}
