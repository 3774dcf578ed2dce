/*
 * Holds the state of a feedback form: the attached image URIs and the typed message, both exposed
 * as read-only StateFlows. A flow combining the two switches the send button on whenever either
 * one has content. Sending reads both current values, turns each image URI into a file path inside
 * a JSON array on the IO dispatcher, and passes the array and message to FeedbackManager. The
 * manager's callback result is then published through sendFeedBackResult. The privacy and terms
 * links open in a web view page through the navigator.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.feedback

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.webview.view.LiveConnectWebviewPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.utils.URIPathHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class FeedbackViewModel : ViewModel() {
    companion object {
        private val TAG: String = "FeedbackViewModel"
    }

    private val _imageListState = MutableStateFlow<List<Uri>>(emptyList())
    val imageListState: StateFlow<List<Uri>> = _imageListState.asStateFlow()
    /**
     * Starts as Loading(false), so the UI sees an idle state before any send.
     */
    private val _sendFeedBackResult = MutableStateFlow<NetworkResult>(NetworkResult.Loading(isLoading = false))
    val sendFeedBackResult: StateFlow<NetworkResult> = _sendFeedBackResult.asStateFlow()

    private val _messageState = MutableStateFlow("")
    val messageState: StateFlow<String> = _messageState.asStateFlow()
    private val _isSendBtnEnabledState = MutableStateFlow(false)
    val isSendBtnEnabledState: StateFlow<Boolean> = _isSendBtnEnabledState.asStateFlow()

    /**
     * Gives true when at least one image or any message text exists. For example, an empty list
     * with "" gives false, while one image with "" gives true.
     */
    private val sendBtnEnabledFlow = combine(_imageListState, _messageState) { imageList, input ->
        imageList.isNotEmpty() || input.isNotEmpty()
    }

    init {
        // distinctUntilChanged skips repeated values. The collector runs in viewModelScope, so it
        // stops when the view model is cleared.
        sendBtnEnabledFlow
            .distinctUntilChanged()
            .onEach { _isSendBtnEnabledState.value = it }
            .launchIn(viewModelScope)
    }

    // Replaces every occurrence of originalUri in the image list with afterUri
    val updateUriCallback: (originalUri: Uri?, afterUri: Uri) -> Unit = { originalUri, afterUri ->
        logger.i(TAG, "originalUri = $originalUri, afterUri = $afterUri")
        val newList = ArrayList<Uri>()
        for (uri in imageListState.value) {
            // List entries are non-null, so a null originalUri matches nothing and the list is
            // only copied.
            if (originalUri == uri) {
                newList.add(afterUri)
            } else {
                newList.add(uri)
            }
        }
        _imageListState.value = newList
    }

    fun openPrivacyPolicy(context: Context) {
        LiveConnectUIManager.navigator.presentPage(
            Page.WEBVIEW,
            LiveConnectWebviewPageArgs(
                title = context.getString(R.string.lc_feedback_privacy_policy),
                url = context.getString(R.string.m800_privacy_link),
            )
        )
    }

    fun openTermsOfService(context: Context) {
        LiveConnectUIManager.navigator.presentPage(
            Page.WEBVIEW,
            LiveConnectWebviewPageArgs(
                title = context.getString(R.string.lc_feedback_terms_service),
                url = context.getString(R.string.m800_terms_service_link),
            )
        )
    }

    fun addImageItem(uri: Uri) {
        // The newest image goes first: adding C to [A, B] gives [C, A, B].
        _imageListState.update { currentList ->
            listOf(uri) + currentList
        }
    }

    fun removeImageItem(index: Int) {
        _imageListState.update { currentList ->
            val newList = ArrayList(currentList)
            // The index must be in 0 until size, or removeAt throws IndexOutOfBoundsException.
            newList.removeAt(index)
            newList
        }
    }

    fun updateInput(input: String) {
        _messageState.value = input
    }

    fun sendFeedback(context: Context) {
        val imageList = imageListState.value
        val message = messageState.value
        // Uses the same rule as the send-button flow, so nothing is sent while the button would be
        // disabled.
        if (imageList.isEmpty() && message.isEmpty()) {
            logger.w(TAG, "sendFeedback, feedback data is empty")
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            // Loading(true) is emitted before path resolution, so progress shows during both the
            // conversion and the manager call.
            _sendFeedBackResult.emit(NetworkResult.Loading(isLoading = true))
            val jArray = convert2JSONArray(context)
            FeedbackManager.handleFeedbackResult(context, jArray, message) { networkResult ->
                _sendFeedBackResult.value = networkResult
            }
        }
    }

    private fun convert2JSONArray(context: Context): JSONArray {
        for (uri in imageListState.value) {
            logger.d(TAG, "convert2JSONArray, uri = ${uri.path}")
        }

        // URIs that URIPathHelper resolves to null are dropped, so the array can be shorter than
        // the image list, or empty.
        val jsonObjList = imageListState.value.map { uri ->
            val pathResult = URIPathHelper.getPath(context, uri)
            pathResult?.let { imgPath ->
                JSONObject().apply {
                    // Each element has the form {"path": "<resolved file path>"}.
                    put("path", imgPath)
                }
            }
        }.filterNotNull()

        for (jsonObj in jsonObjList) {
            logger.d(TAG, "convert2JSONArray, path = ${jsonObj.getString("path")}")
        }
        return JSONArray(jsonObjList)
    }
}
