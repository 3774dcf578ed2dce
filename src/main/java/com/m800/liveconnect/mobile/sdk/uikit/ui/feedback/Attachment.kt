/*
 * Builds the attachment section of the feedback form: a title above a horizontal row that holds an
 * upload card and one thumbnail per attached image. The image list lives in a FeedbackViewModel
 * and is collected as Compose state, so adding, removing or replacing a URI in the view model
 * redraws the row. The upload card launches the system content picker through an activity-result
 * launcher and passes each picked URI to the view model. Tapping a thumbnail opens the photo
 * editor page with that URI and the view model's update callback, and a close button on each
 * thumbnail removes that image by its position.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.feedback

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.feedback.theme.FeedbackTheme
import com.m800.liveconnect.mobile.sdk.uikit.ui.feedback.theme.caption
import com.m800.liveconnect.mobile.sdk.uikit.ui.feedback.theme.subtitle1
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getPainterFromRes

/**
 * Log tag shared by the picker launch, image selection and thumbnail click messages.
 */
private const val TAG = "AttachmentField"

/**
 * Places the localized title, a small spacer and the picker row in a white column that fills the
 * available width and height.
 */
@Composable
fun AttachmentField() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .background(Color.White)
    ) {
        Text(
            text = stringResource(R.string.lc_attachment),
            color = Color(CustomManager.getColorTitleBlack()),
            textAlign = TextAlign.Start,
            style = subtitle1()
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_XS)))
        // Called without arguments, so the row gets its FeedbackViewModel from viewModel() for the
        // current ViewModelStoreOwner rather than from this function.
        HorizontalImagePicker()
    }
}

/**
 * The default activity argument casts the local context to FragmentActivity, so callers that rely
 * on the default must be hosted in a FragmentActivity or the cast throws. The activity is used
 * only for its application context when loading the upload icon.
 */
@Composable
fun ImagePickerButton(
    activity: FragmentActivity = LocalContext.current as FragmentActivity,
    onImageSelected: (Uri) -> Unit
) {
    val selectedImageUri = remember { mutableStateOf<Uri?>(null) }

    // The launcher is remembered across recompositions, so the same registration receives the
    // picker's result. The callback acts only on RESULT_OK with a non-null result Uri, so a
    // cancelled picker or an empty result leaves the list unchanged.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The first data is the returned Intent and the second is the Uri it carries; either
            // being null skips the selection.
            result.data?.data?.let {
                selectedImageUri.value = it
                onImageSelected(it)
            }
        }
    }

    // The whole card is the tap target for opening the picker, and its fixed width of 130 dp
    // differs from the thumbnail width, which comes from a dimension resource.
    Card(
        modifier = Modifier
            .fillMaxHeight()
            .width(130.dp)
            .padding(vertical = dimensionResource(id = R.dimen.spacing_M2))
            .padding(end = dimensionResource(id = R.dimen.spacing_M2))
            .clickable {
                openImagePicker(launcher)
            },
        shape = RoundedCornerShape(dimensionResource(id = R.dimen.spacing_M2)),
        colors = CardDefaults.cardColors(containerColor = Color(CustomManager.getColorDivider()))
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                getPainterFromRes(
                    activity.applicationContext,
                    R.drawable.feedback_upload
                ),
                contentDescription = "Add image"
            )
            Text(
                text = stringResource(R.string.lc_feedback_upload_image),
                color = Color(CustomManager.getColorBody()),
                style = caption()
            )
        }
    }
}

/**
 * ACTION_GET_CONTENT with an image MIME type lets the user choose an image from any content
 * provider that offers one. The chosen Uri does not return here but arrives in the launcher
 * callback registered in ImagePickerButton.
 */
private fun openImagePicker(launcher: ManagedActivityResultLauncher<Intent, ActivityResult>) {
    getLogger().i(TAG, "open image picker")
    val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
        type = "image/*"
    }
    launcher.launch(intent)
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun HorizontalImagePicker(
    model: FeedbackViewModel = viewModel()
) {
    // Collecting the view model's state flow makes this function recompose whenever the list is
    // replaced, which also re-evaluates the five-image limit below.
    val imageList  by model.imageListState.collectAsState()
    // The picker button is hidden once five images are attached
    val showImagePicker  = imageList .size < 5
    val context = LocalContext.current

    LazyRow(
        modifier = Modifier.height(dimensionResource(id = R.dimen.feedback_attachment_card_height)),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.spacing_XS)),
    ) {

        // The upload card is the first item, ahead of the thumbnails. For example, with four
        // images 4 < 5 holds and the card shows, and after a fifth is added it disappears until
        // one is removed.
        if (showImagePicker) {
            item {
                ImagePickerButton(onImageSelected = { uri ->
                    getLogger().i(TAG, "select image, path = ${uri.path}")
                    model.addImageItem(uri)
                })
            }
        }

        // No item key is given, so thumbnails are identified by position, and the index captured
        // here is what the close button passes to removeImageItem.
        itemsIndexed(imageList) { index, uri ->
            Box(
                modifier = Modifier
                    .width(dimensionResource(id = R.dimen.feedback_attachment_card_width))
                    .height(dimensionResource(id = R.dimen.feedback_attachment_card_height))
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Glide loads the content Uri directly, cropping it to fill the card. The
                    // padding is applied before the clip, so the rounded corners follow the inset
                    // image rather than the outer box.
                    GlideImage(
                        model = uri,
                        contentDescription = uri.path,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(vertical = dimensionResource(id = R.dimen.spacing_M2))
                            .padding(end = dimensionResource(id = R.dimen.spacing_M2))
                            .clip(RoundedCornerShape(dimensionResource(id = R.dimen.spacing_M2)))
                            .clickable {
                                getLogger().i(TAG, "image clicked, imageUri = $uri")
                                // The editor receives the tapped Uri together with the view
                                // model's updateUriCallback, which links any result from the
                                // editor back to this list.
                                LiveConnectUIManager.getNavigator().presentPage(
                                    Page.PHOTO_EDITOR,
                                    PhotoEditorArgs(
                                        uri,
                                        model.updateUriCallback
                                    )
                                )
                            },
                    )
                    // Sits in the top-end corner above the image. The tap removes the item at the
                    // index captured for this row when it was composed.
                    IconButton(
                        onClick = { model.removeImageItem(index) },
                        modifier = Modifier
                            .size(dimensionResource(id = R.dimen.ic_size_M))
                            .align(Alignment.TopEnd)
                    ) {
                        Icon(
                            painter = getPainterFromRes(
                                context,
                                R.drawable.feedback_close
                            ),
                            contentDescription = "Remove image",
                            modifier = Modifier.align(
                                Alignment.Center
                            )
                        )
                    }
                }
            }
        }
    }
}
/**
 * Preview that wraps the section in FeedbackTheme so the theme's text styles apply.
 */
@Preview
@Composable
fun AttachmentPreview() {
    FeedbackTheme {
        AttachmentField()
    }
}
