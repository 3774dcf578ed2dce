/*
 * Shows a list of messages as forward previews, one PreviewMessageView per item, each built in
 * forward-preview mode with the message manager attached. setParticipantDataMap and
 * setCurrentUserEid must both be called before the first bind, because onBindViewHolder reads both
 * lateinit fields. setData replaces the whole list and redraws every row. Each bind also pushes
 * the current sender-profile flag and turns off translated text.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.forward

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ParticipantData
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.preview.PreviewMessageData
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.preview.PreviewMessageView
import com.m800.sdk.message.LiveConnectMessageManager

class PreviewMessageListAdapter(
        private val messageManager: LiveConnectMessageManager
) : RecyclerView.Adapter<PreviewMessageListAdapter.PreviewMessageViewHolder>() {

    private var mDataList: List<PreviewMessageData> = mutableListOf()

    /**
     * Reading this before setParticipantDataMap throws UninitializedPropertyAccessException on the
     * first bind.
     */
    private lateinit var mParticipantDataMap: Map<String, ParticipantData>

    /**
     * Has the same rule as the participant map: it must be set before any row is bound.
     */
    private lateinit var mCurrentUserEid: String

    private var mShowSenderProfile: Boolean = false

    /**
     * These values go straight to setMargins, so they are pixels, not dp.
     */
    private val mPreviewMessageViewMarginTop = 16
    private val mPreviewMessageViewMarginBottom = 16

    init {
        setHasStableIds(true)
    }

    fun setData(list: List<PreviewMessageData>) {
        mDataList = list
        notifyDataSetChanged()
    }

    fun setParticipantDataMap(participantDataMap: Map<String, ParticipantData>) {
        this.mParticipantDataMap = participantDataMap
    }

    fun setCurrentUserEid(currentUserEid: String) {
        this.mCurrentUserEid = currentUserEid
    }

    override fun getItemCount() = mDataList.size

    /**
     * There is no notify here, so the new flag only reaches rows bound after this call.
     */
    fun setShowSenderProfile(isShow: Boolean) {
        mShowSenderProfile = isShow
    }

    override fun getItemId(position: Int): Long {
        // The id comes from messageID, so a row keeps its identity when setData passes in a list
        // with the same messages.
        return mDataList[position].messageID.hashCode().toLong()
    }

    class PreviewMessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var previewMessageView: PreviewMessageView = view as PreviewMessageView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewMessageViewHolder {
        val previewMessageView = PreviewMessageView(parent.context,
                null,
                0,
                PreviewMessageView.PreviewMessageViewType.FORWARD_PREVIEW)

        previewMessageView.setMessageManager(messageManager)

        previewMessageView.layoutParams = ViewGroup.MarginLayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            setMargins(0, mPreviewMessageViewMarginTop, 0, mPreviewMessageViewMarginBottom)
        }

        return PreviewMessageViewHolder(previewMessageView)
    }

    override fun onBindViewHolder(holder: PreviewMessageViewHolder, position: Int) {
        val data = mDataList[position]

        holder.previewMessageView.setCurrentUserEid(mCurrentUserEid)

        holder.previewMessageView.setShowSenderProfile(mShowSenderProfile)

        // Forward previews always show the original text, never the translation.
        holder.previewMessageView.setShowTranslatedText(false)

        holder.previewMessageView.setPreviewMessageContentView(data, mParticipantDataMap)
    }
}
