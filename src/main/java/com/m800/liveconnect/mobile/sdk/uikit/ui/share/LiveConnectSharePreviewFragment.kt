/*
 * Builds the preview from code inside the layout's root LinearLayout: the picked rooms' names
 * joined by commas, the shared content, and a send button. The type of the data chooses both the
 * preview and the message. A String becomes a text message, a File becomes one file message, and a
 * List has only its File items shown and sent as one file-list message. Any other type shows no
 * content and sends nothing. Sending runs on the IO dispatcher and looks up the current staff
 * profile. It posts to each target in order, then starts the main intent and finishes the activity
 * on the main thread, even when no profile was found.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.share

import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSharedFileListItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.FileUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLimitLengthSubstring
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getUserNameFromProfile
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.sdk.core.internal.staff.LiveConnectStaffProfile
import com.m800.sdk.message.M800MessageFactory
import com.m800.sdk.message.internal.content.M800DisplayContent
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The second share page: what is shared (the text, or each file's name and size) and the rooms it
 * goes to; sending posts it to every room and then opens the app's main screen.
 */
class LiveConnectSharePreviewFragment : LiveConnectBaseFragment(R.layout.fragment_share_preview) {

    companion object {
        private const val TAG = "LC#LiveConnectSharePreviewFragment"
    }

    override fun getPage(): Page = Page.SHARE_PREVIEW

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without preview args the page stays empty and has no send button.
        val args = pageArgs as? LiveConnectSharePreviewPageArgs ?: return
        val root = view as LinearLayout
        // The content scrolls inside a view that takes the space above the send button.
        val content = LinearLayout(root.context).apply { orientation = LinearLayout.VERTICAL }
        root.addView(
            ScrollView(root.context).apply { addView(content) },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
        )

        content.addView(TextView(root.context).apply {
            text = args.targets.joinToString(", ") { it.userName }
        })
        // filterIsInstance keeps only File items, so a list holding other objects shows no rows.
        when (val data = args.data) {
            is String -> content.addView(TextView(root.context).apply { text = data })
            is File -> addFileRow(content, data)
            is List<*> -> data.filterIsInstance<File>().forEach { addFileRow(content, it) }
        }

        root.addView(
            Button(root.context).apply {
                setText(R.string.lc_im_shareText_share)
                setOnClickListener {
                    // Disabled before sending, so a second tap cannot post the same content again.
                    isEnabled = false
                    send(args)
                }
            },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }

    private fun addFileRow(parent: LinearLayout, file: File) {
        // Passing true attaches the inflated row to parent directly, so no addView follows.
        val binding = LcSharedFileListItemBinding.inflate(LayoutInflater.from(parent.context), parent, true)
        binding.tvFileName.text = file.name
        // Shows a short size such as "1.2 MB"; File.length gives 0 for a file that does not exist.
        binding.tvFileDescription.text = Formatter.formatShortFileSize(parent.context, file.length())
    }

    private fun send(args: LiveConnectSharePreviewPageArgs) {
        // The scope is not tied to the fragment; activity?.let below skips navigation when the
        // fragment is no longer attached.
        CoroutineScope(Dispatchers.IO).launch {
            // A profile that is not a LiveConnectStaffProfile counts as missing, and nothing is
            // sent.
            val profile = LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser
                ?.getProfile(false) as? LiveConnectStaffProfile
            if (profile == null) {
                getLogger().w(TAG, "send, no staff profile")
            } else {
                args.targets.forEach { target -> sendTo(target, args.data, profile) }
            }
            // Back on the main thread to navigate; this runs whether or not any message was sent.
            withContext(Dispatchers.Main) {
                activity?.let {
                    it.startActivity(args.mainIntent)
                    it.finish()
                }
            }
        }
    }

    private fun sendTo(target: ConnectionData, data: Any, profile: LiveConnectStaffProfile) {
        // Targets without a room are skipped without a log.
        val room = target.room ?: return
        // Each message carries the room's active inquiry id.
        val inquiryId = room.activeInquiryId
        when (data) {
            is String -> {
                // For text, the shared text itself is the preview text of the display content.
                val displayContent = genDisplayContent(target, profile, data)
                val message = M800MessageFactory.createTextMessage(room.id, inquiryId, displayContent, data)
                LiveConnectCore.getDefaultInstance()?.messageManager?.sendMessage(message)
            }
            is File -> FileUtils().sendFileMessage(
                data, false, room.id, inquiryId, genDisplayContent(target, profile, data.name)
            )
            is List<*> -> {
                // The preview text is the first file's name, or null when the list has no File
                // items.
                val files = data.filterIsInstance<File>()
                FileUtils().sendFileListMessage(
                    files, room.id, inquiryId,
                    genDisplayContent(target, profile, files.firstOrNull()?.name), null
                )
            }
        }
    }

    /**
     * Group-like rooms carry their subject as the title; other rooms show the sender only.
     */
    private fun genDisplayContent(target: ConnectionData, profile: LiveConnectStaffProfile, styledText: String?): M800DisplayContent {
        // Only reached through sendTo, which has already returned for targets without a room.
        val room = target.room!!
        val title = when (room.type) {
            // A group-like room with no subject gets an empty title.
            M800RoomType.GROUP, M800RoomType.CONFERENCE, M800RoomType.EXTERNAL_GROUP -> room.subject ?: ""
            // Inquiry rooms use the target's user name as the title.
            M800RoomType.INQUIRY, M800RoomType.OMNI_INQUIRY -> target.userName
            else -> ""
        }
        // The sender's name and avatar come from the staff profile; the preview text is passed
        // through getLimitLengthSubstring(200).
        return M800MessageFactory.createDisplayContent(
            room.type.value,
            title,
            getUserNameFromProfile(profile),
            profile.avatarUri?.toString(),
            styledText.getLimitLengthSubstring(200)
        )
    }
}
