package com.m800.liveconnect.mobile.sdk.uikit.ui.view

import android.content.Context
import android.graphics.SurfaceTexture
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDialogImageViewBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDialogProgressViewBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDialogVideoCallSettingBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcNoNetworkViewBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcUpgradeViewBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.conferencePreference.ConferencePreferenceManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.bindProgressbar

/**
 * The UI kit's alert dialog builder: an AlertDialog.Builder in the given theme (for example
 * R.style.LiveConnectAlertDialogSingleButtonTheme) that can also put one of the kit's dialog
 * layouts in the dialog. Those calls return this builder, so they come before the standard
 * setters in a chain.
 */
class LiveConnectAlertDialogBuilder(context: Context, @StyleRes style: Int) :
    AlertDialog.Builder(context, style) {

    private val inflater: LayoutInflater
        get() = LayoutInflater.from(context)

    /**
     * A title and a message under an image (lc_dialog_image_view).
     */
    fun bindImageView(title: CharSequence?, message: CharSequence?, @DrawableRes imageRes: Int): LiveConnectAlertDialogBuilder {
        val binding = LcDialogImageViewBinding.inflate(inflater)
        binding.layoutAlertdialogTitle.customTitle.text = title
        binding.layoutAlertdialogMessage.customMsg.text = message
        binding.ivImage.setImageResource(imageRes)
        setView(binding.root)
        return this
    }

    /**
     * The upgrade prompt (lc_upgrade_view) with its title and message.
     */
    fun setUpgradeView(title: CharSequence?, message: CharSequence?): LiveConnectAlertDialogBuilder {
        val binding = LcUpgradeViewBinding.inflate(inflater)
        setTitleAndMessage(binding.root, title, message)
        setView(binding.root)
        return this
    }

    /**
     * The no-network notice (lc_no_network_view) with its title and message.
     */
    fun setNoNetworkView(title: CharSequence?, message: CharSequence?): LiveConnectAlertDialogBuilder {
        val binding = LcNoNetworkViewBinding.inflate(inflater)
        setTitleAndMessage(binding.root, title, message)
        setView(binding.root)
        return this
    }

    /**
     * A running progress bar (lc_dialog_progress_view) under the title and message, if given.
     */
    fun setProgressView(title: CharSequence?, message: CharSequence?): LiveConnectAlertDialogBuilder {
        val binding = LcDialogProgressViewBinding.inflate(inflater)
        bindProgressbar(binding.pbWhiteLabel, true)
        title?.let { setTitle(it) }
        message?.let { setMessage(it) }
        setView(binding.root)
        return this
    }

    /**
     * The camera and microphone settings shown before a video conference
     * (lc_dialog_video_call_setting): the camera preview runs while its switch is on.
     */
    fun bindVideoView(): LiveConnectAlertDialogBuilder {
        val binding = LcDialogVideoCallSettingBinding.inflate(inflater)
        @Suppress("DEPRECATION")
        val rotation = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation
        ConferencePreferenceManager.init(rotation)
        val isCameraOn = LiveConnectCallController.isCameraPreviewOn.value ?: false
        binding.switchWidgetCamera.isChecked = isCameraOn
        showCameraPreview(binding, isCameraOn)
        binding.localVideoPreview.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                ConferencePreferenceManager.setSurfaceTexture(surface)
                ConferencePreferenceManager.handleCamera(binding.switchWidgetCamera.isChecked)
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }
        binding.switchWidgetCamera.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                LiveConnectCallController().setCameraPreviewValue(true)
                ConferencePreferenceManager.openCamera()
            } else {
                ConferencePreferenceManager.closeCamera(true)
            }
            showCameraPreview(binding, isChecked)
        }
        setView(binding.root)
        return this
    }

    private fun showCameraPreview(binding: LcDialogVideoCallSettingBinding, show: Boolean) {
        binding.localVideoPreview.visibility = if (show) View.VISIBLE else View.INVISIBLE
        binding.ivDefaultAvatar.visibility = if (show) View.GONE else View.VISIBLE
        binding.ivDefaultAvatarBg.visibility = if (show) View.GONE else View.VISIBLE
    }

    private var isSpannableMessage = false

    /**
     * A message whose spans can be clicked: the message view gets a link movement method when the
     * dialog shows.
     */
    fun setSpannableMessage(message: CharSequence): LiveConnectAlertDialogBuilder {
        setMessage(message)
        isSpannableMessage = true
        return this
    }

    override fun create(): AlertDialog {
        val dialog = super.create()
        if (isSpannableMessage) {
            dialog.setOnShowListener {
                dialog.findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
            }
        }
        return dialog
    }

    private fun setTitleAndMessage(root: View, title: CharSequence?, message: CharSequence?) {
        root.findViewById<TextView>(R.id.custom_title)?.text = title
        root.findViewById<TextView>(R.id.custom_msg)?.text = message
    }
}
