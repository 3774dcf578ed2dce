/*
 * Downloads all public and personal canned messages page by page, merges them, and replaces the
 * local canned-message table with them sorted by shortcut. initCannedMessage starts the sync on
 * the IO dispatcher without waiting for it; syncCannedMessage can be awaited and returns whether
 * it succeeded.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import com.m800.liveconnect.mobile.sdk.uikit.data.persistence.LiveconnectDaoManager
import com.m800.liveconnect.mobile.sdk.uikit.data.persistence.table.CannedMessageData
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.cannedmessage.M800CannedMessage
import com.m800.sdk.core.internal.cannedmessage.M800CannedMessagePermissionType
import com.m800.sdk.core.internal.cannedmessage.M800CannedMessageResponse
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val SYNC_CANNED_MESSAGE_PAGINATION_COUNT = 100

private val TAG = "CannedMessageHelper"

fun initCannedMessage() {
  CoroutineScope(Dispatchers.IO).launch {
    syncCannedMessage()
  }
}

/**
 * For storing canned message to local cache
 */
suspend fun syncCannedMessage(): Boolean {
  // If either fetch fails, false is returned before the cache is cleared, so the previously cached
  // data stays in place.
  val publicCannedMessageList = getCannedMessage(M800CannedMessagePermissionType.PUBLIC) ?: return false
  val personalCannedMessageList = getCannedMessage(M800CannedMessagePermissionType.PERSONAL) ?: return false

  //merge public and personal
  val mergeCannedMessageList = publicCannedMessageList + personalCannedMessageList

  //clear old outdated data
  LiveconnectDaoManager.getCannedMessageDao().clearCannedMessage()

  //sort before storing to cache
  val sortedList = mergeCannedMessageList.map { CannedMessageData(it) }.sortedWith { s1, s2 ->
    String.CASE_INSENSITIVE_ORDER.compare(s1.shortcut, s2.shortcut)
  }

  // Shortcuts are compared case-insensitively, so "bye" is stored before "Hello".
  LiveconnectDaoManager.getCannedMessageDao().insertList(sortedList)

  return true
}

/**
 * Returns null, dropping any pages already fetched, if the manager is missing or any request
 * fails.
 */
private suspend fun getCannedMessage(permissionType: M800CannedMessagePermissionType): List<M800CannedMessage>? {

  logger.i(TAG, "getCannedMessage permissionType: $permissionType")
  var totalCount = 0
  val cannedMessageList = ArrayList<M800CannedMessage>()

  // With totalCount 250, requests go out at offsets 0, 100 and 200, and the loop ends once 250
  // messages are collected.
  do {
    val offset = cannedMessageList.size

    // Suspends until the callback completes with the response, or with null on error.
    val cannedMessageResponse = deferize<M800CannedMessageResponse?> {
      val manager = LiveConnectCore.getDefaultInstance()?.cannedMessageManager
      if (manager == null) {
        complete(null)
        return@deferize
      }
      manager.getCannedMessages(permissionType,
          SYNC_CANNED_MESSAGE_PAGINATION_COUNT, offset) { cannedMessageResponse, throwable ->
        throwable?.let { error ->
          logger.errorException(TAG, "getCannedMessage getCannedMessages error", error)
          complete(null)
        } ?: kotlin.run {
          complete(cannedMessageResponse)
        }
      }
    }.await() ?: return null

    // The total is read from the first response only.
    if (totalCount == 0) {
      totalCount = cannedMessageResponse.totalCount
    }

    val cannedMessageListSection = cannedMessageResponse.cannedMessageList
    if (cannedMessageListSection.isNotEmpty()) {
      cannedMessageList.addAll(cannedMessageListSection)
    } else {
      // An empty page ends the loop even if fewer than totalCount messages have arrived.
      break
    }

  } while (cannedMessageList.size < totalCount)

  return cannedMessageList
}
