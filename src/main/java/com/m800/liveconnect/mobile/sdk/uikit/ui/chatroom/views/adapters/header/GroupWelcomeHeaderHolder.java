/*
 * Fills the group chat's welcome header row. The constructor looks up the profile image and
 * description views once. bindData sets the group avatar from the profile info's avatar URL and
 * the description text from the room's description, both read through the presentation model's
 * page args.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.header;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.ChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation.ChatRoomPresentationModel;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ImageLoader;
import com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt;

public class GroupWelcomeHeaderHolder extends RecyclerView.ViewHolder {

    private final ImageLoader mImageLoader;
    private final ImageView mProfileImageView;
    private final TextView mDescriptionTextView;

    public GroupWelcomeHeaderHolder(View itemView, ImageLoader imageLoader) {
        super(itemView);
        mProfileImageView = (ImageView) itemView.findViewById(R.id.iv_profile);
        mDescriptionTextView = (TextView) itemView.findViewById(R.id.tv_description);
        mImageLoader = imageLoader;
    }

    /**
     * Both values come through a getter chain on presentationModel.getArgs() with no null checks,
     * so a null anywhere along it throws here.
     */
    public void bindData(ChatRoomPresentationModel presentationModel, LiveConnectChatRoomPageArgs args, ChatMessage currentMessage) {
        BindingAdaptersKt.setGroupSrc(mProfileImageView, presentationModel.getArgs().getProfileInfo().getAvatarUrl());
        mDescriptionTextView.setText(presentationModel.getArgs().getRoomInfo().getRoom().getDescription());
    }
}
