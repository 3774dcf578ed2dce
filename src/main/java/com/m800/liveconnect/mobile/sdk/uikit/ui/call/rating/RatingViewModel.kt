/*
 * Collects one call's rating (score, selected reason ids, comment and call id) and submits it
 * through the core call manager on an IO coroutine. The setters can be called in any order, but
 * sendRatingApi sends nothing and never invokes its callback unless setCallId was called first.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.rating

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val TAG = "RatingViewModel"

class RatingViewModel (application: Application) : AndroidViewModel(application) {

    private var callId: String? = null

    private var rateScore: Int = 0
    private var comment: String? = null

    /**
     * Holds row positions as strings; for example, checking rows 0 and 2 gives ["0", "2"].
     */
    private val ratingItemIds: MutableList<String> = ArrayList()

    fun setRateScore(score: Int) {
        rateScore = score
    }

    /**
     * Unchecking removes one matching id, and unchecking an id that is not in the list changes
     * nothing.
     */
    fun setRateItemId(id: Int, isCheck: Boolean){
        val itemId = id.toString()
        if(isCheck){
            ratingItemIds.add(itemId)
        }
        else{
            if(ratingItemIds.contains(itemId)){
                ratingItemIds.remove(itemId)
            }
        }
    }

    fun setComment(comment: String) {
        this.comment = comment
    }

    fun setCallId(callId: String) {
        this.callId = callId
    }

    /**
     * The score is sent as a string, and the comment may be null. toList passes a copy of the ids,
     * so later check changes do not alter the submitted list.
     */
    fun sendRatingApi(callback: (Unit?, Throwable?) -> Unit){
        logger.i(TAG, "sendRatingApi id = $callId, rateScore = $rateScore, ratingItemIds = $ratingItemIds "  )
        callId?.let { id->
            CoroutineScope(Dispatchers.IO).launch {
                LiveConnectCore.defaultInstance?.callManager?.rateCall(
                    id,
                    rateScore.toString(),
                    ratingItemIds.toList(),
                    comment,
                    callback
                )
            }
        }
    }



}
