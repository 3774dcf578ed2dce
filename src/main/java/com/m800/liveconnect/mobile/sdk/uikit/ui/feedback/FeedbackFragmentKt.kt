/*
 * Holds the Compose UI for the feedback page. MainView places the form and a dialog host inside a
 * Scaffold. DialogField turns each send result from FeedbackViewModel into a dialog update through
 * FeedbackManager.
 */
@file:JvmName("FeedbackFragmentKt")

package com.m800.liveconnect.mobile.sdk.uikit.ui.feedback

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.runtime.collectAsState
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger

private const val TAG = "FeedbackFragment"

@Composable
fun MainView(
    modifier: Modifier = Modifier,
) {
    Scaffold {
        FeedbackMainView()
        DialogField()
    }

}

@Composable
fun DialogField(
    model: FeedbackViewModel = viewModel(),
    activity: FragmentActivity = LocalContext.current as FragmentActivity
) {
    val sendFeedbackResult by model.sendFeedBackResult.collectAsState()
    logger.i(TAG, "DialogField, sendFeedBackResult = $sendFeedbackResult")
    // Runs on every recomposition, including the first one, which passes the initial result value.
    FeedbackManager.updateDialog(activity, sendFeedbackResult)
}
