/*
 * Hosts a camera view and connects it to a `CameraViewModel` that is shared through the host
 * activity. Title, mention and contact lists flow from that model into the view. Captured images
 * or recorded videos flow back into the model with their caption. Calls must come in order:
 * `mBinding` is set in `onCreateView`, the capture listener is attached in `onViewCreated`, and
 * the model is fetched in `onActivityCreated`.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.camera

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentCameraBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.camera.listener.CameraListener
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import java.io.File

class CameraFragment : LiveConnectBaseFragment() {
  private lateinit var mBinding: LcFragmentCameraBinding
  private lateinit var mCameraViewModel: CameraViewModel

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Back presses go to the camera view instead of popping the page. The callback reads
    // `mBinding`, which is assigned just below, before the view can receive input.
    setBackPressCallback(object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        mBinding.cameraView.handleOnBackPressed()
      }
    })
    return LcFragmentCameraBinding.inflate(inflater, container, false).also {
      mBinding = it
    }.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Each callback stores its payload and caption before setting its flag to true. That way an
    // observer of `isImageCaptured` or `isVideoRecorded` finds the data already in place. Both
    // callbacks write to `mCameraViewModel`, so they rely on `onActivityCreated` having run first.
    mBinding.cameraView.setCameraListener(object : CameraListener {
      override fun imageCaptured(imageBitmap: Bitmap, caption: String) {
        mCameraViewModel.imageBitmap.value = imageBitmap
        mCameraViewModel.caption.value = caption
        mCameraViewModel.isImageCaptured.value = true
      }

      override fun videoRecorded(videoFile: File, firstFrame: Bitmap, caption: String) {
        mCameraViewModel.videoFile.value = videoFile
        mCameraViewModel.caption.value = caption
        mCameraViewModel.isVideoRecorded.value = true
      }

      override fun closePage() {
        // Closing the page goes through the shared navigator rather than finishing the activity.
        LiveConnectUIManager.navigator.back()
      }
    })
  }

  @Deprecated("Deprecated in Java")
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // The model is fetched here, after `onViewCreated`, and the listener attached there writes to
    // it.
    initCameraViewModel()
  }

  private fun initCameraViewModel() {
    // The view model is scoped to the host activity so results survive this fragment
    activity?.let { activity ->
      mCameraViewModel = ViewModelProvider(activity).get(CameraViewModel::class.java).apply {
        // These observers are bound to `viewLifecycleOwner`, so they stop when the view is
        // destroyed. Each list is pushed to the camera view every time it changes.
        title.observe(viewLifecycleOwner) { mBinding.cameraView.setTitle(it) }
        firstMentionInfoList.observe(viewLifecycleOwner) {
          mBinding.cameraView.setFirstMentionInfoList(it)
        }
        mentionInfoList.observe(viewLifecycleOwner) {
          mBinding.cameraView.setMentionInfoList(it)
        }
        contactInfoList.observe(viewLifecycleOwner) {
          mBinding.cameraView.setContactInfoList(it)
        }
      }
    }
  }

  override fun getPage(): Page {
    return Page.CAMERA
  }

  override fun onDestroy() {
    super.onDestroy()
    // Lets the camera view release what it holds. This needs `mBinding` to have been inflated.
    mBinding.cameraView.onDestroy()
  }
}
