/*
 * Carries state between the camera page and its caller. The caller supplies the title and mention
 * lists. The camera writes back an image or video with a caption. Both flags start false. All
 * other values stay unset until something posts them.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.camera

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionInfo
import java.io.File

class CameraViewModel : ViewModel() {
  val title = MutableLiveData<String>()
  val firstMentionInfoList = MutableLiveData<List<MentionInfo>>()
  val mentionInfoList = MutableLiveData<List<MentionInfo>>()
  val contactInfoList = MutableLiveData<List<MentionInfo>>()

  val isImageCaptured = MutableLiveData(false)
  val imageBitmap = MutableLiveData<Bitmap>()

  val isVideoRecorded = MutableLiveData(false)
  val videoFile = MutableLiveData<File>()

  val caption = MutableLiveData<String>()
}
