/*
 * Lays out the feedback form in one white column: a message field, a row with the privacy policy
 * and terms of service links, and the attachment area below. The field's text lives in the view
 * model. Each edit goes to updateInput, and the field shows whatever messageState holds next, so
 * the model's state is the only source of the text. Both links take the branding colour and open
 * through the model with the composition's context.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.feedback

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.feedback.theme.body1
import com.m800.liveconnect.mobile.sdk.uikit.ui.feedback.theme.caption
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager

/**
 * The feedback form: the message, the attached screenshots and the privacy policy and terms
 * links. Sending is the toolbar's send item.
 */
@Composable
fun FeedbackMainView(
    model: FeedbackViewModel = viewModel()
) {
    // The form recomposes on each new message value.
    val message by model.messageState.collectAsState()
    // The composition's context, handed to the link handlers.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(dimensionResource(id = R.dimen.spacing_XS))
    ) {
        // Edits come back only through messageState; the field changes as the user types only once
        // the model stores the new text.
        OutlinedTextField(
            value = message,
            onValueChange = { model.updateInput(it) },
            textStyle = body1(),
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_XS)))
        Row {
            // Privacy policy link; the terms link next to it is built the same way.
            Text(
                text = stringResource(R.string.lc_feedback_privacy_policy),
                color = Color(CustomManager.getColorBranding()),
                style = caption(),
                modifier = Modifier.clickable { model.openPrivacyPolicy(context) }
            )
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.spacing_XS)))
            Text(
                text = stringResource(R.string.lc_feedback_terms_service),
                color = Color(CustomManager.getColorBranding()),
                style = caption(),
                modifier = Modifier.clickable { model.openTermsOfService(context) }
            )
        }
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_XS)))
        // The attachment area follows the links, separated by the same XS spacing used between the
        // other parts.
        AttachmentField()
    }
}
