/*
 * Search callback that converts one type of workspace search result into forward entries and hands
 * them on. On an error the callback gets an empty list at once; otherwise conversion runs in a new
 * coroutine on Dispatchers.Default.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.forward

import com.m800.liveconnect.mobile.sdk.core.search.LiveConnectWorkspaceSearchResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class QuerySearchResultLambda(
    private val model: ForwardViewModel,
    private val callback: (List<ForwardableData>) -> Unit,
    private val type: String
) : (LiveConnectWorkspaceSearchResult?, Throwable?) -> Unit {
    override fun invoke(result: LiveConnectWorkspaceSearchResult?, e: Throwable?) {
        if (e != null) {
            callback.invoke(emptyList())
            return
        }
        CoroutineScope(Dispatchers.Default).launch {
            // Room searches also record the returned rooms in mAllCurrentRoom; any other type
            // reads the contact list. When the matching list is null, the callback is never
            // called.
            if (type == model.mLoadRoomType) {
                result?.chatRoom?.roomList?.also {
                    model.mAllCurrentRoom.addAll(it)
                    callback(model.generateForwardableDataFromRoom(it))
                }
            } else {
                result?.contact?.contactList?.also {
                    callback(model.generateForwardableDataFromContact(it))
                }
            }
        }
    }
}
