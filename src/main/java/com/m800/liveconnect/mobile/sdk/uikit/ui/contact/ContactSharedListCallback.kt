/*
 * Turns a getContacts result into the shared-contact list awaited through a CompletableDeferred.
 * It drops the owner, admins, bots and unknown-role contacts, and completes the deferred whether
 * the fetch succeeded or failed.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.liveconnect.mobile.sdk.uikit.utils.generateLogTag
import com.m800.sdk.core.internal.conversation.Callback as ResultHandler
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.staff.LiveConnectRole
import kotlinx.coroutines.CompletableDeferred

private class ContactSharedListCallback(
	private val deferred: CompletableDeferred<List<M800Contact>>,
	private val ownerEid: String,
) : ResultHandler<List<M800Contact>> {

	override fun invoke(result: List<M800Contact>?, e: Throwable?) {
		// An error is logged but not passed on. A null result then completes the deferred with an
		// empty list, so awaiting callers are released.
		if (e != null) {
			logger.errorException(deferred.generateLogTag(), "getContactSharedList, getContacts error", e)
		}
		val sharedList = result
			?.filter {
				it.eId != ownerEid
						&& !it.isAdmin()
						&& it.role != LiveConnectRole.BOT
						&& it.role != LiveConnectRole.UNKNOWN
			}
			?: emptyList()
		deferred.complete(sharedList)
	}
}
