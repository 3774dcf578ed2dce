/*
 * Links the chat room page to its presenter for room-level concerns such as loading, the toolbar,
 * typing status, mute state and conference calls. The view is attached and detached explicitly,
 * and init is part of the presenter's contract.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.presentation;

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.SystemChatMessage;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.previewgallery.ShareMediaData;
import com.m800.sdk.core.internal.room.M800RoomNotificationPreference;

public interface ChatRoomContract {

    interface View {

        void onInitInputPanel();

        void showMessagesRecyclerView();

        void onContactChanged(String contactId);

        void showInvalidChatRoomError();

        void closePage();

        void showLoadingMessagesProgressBar();

        void hideLoadingMessagesProgressBar();

        void onRoomMuteUpdated();

        void updateToolButtonByCallHandlingState(boolean isCallHandling);

        void stopSwipeRefresh();

        void updateSmsHint();

        void onRoomLoaded();

        void refreshMessageList();

        void onInitUnreadPanel();

        void updateToolBar();

        void onConferenceRoomClosed();

        void showSwitchMuteConferenceRoomError(M800RoomNotificationPreference currentRoomNotificationPreference);

        void onInitConferenceCallPanel();

        void showTypingStatus(String typing);

        void onInitThreadOriginalMessagePanel();

        void updateSystemRoomView();

        void jumpToShareMediaMessage(ShareMediaData shareMediaData);
    }

    interface Presenter {
        /**
         * One of four Presenter methods that return a value; the other three report call or
         * participant state as booleans.
         */
        String getCallToEid(String eid);

        void init();

        boolean isParticipantJoined(String enterpriseId);

        void switchMuteConferenceRoom();

        void showConferenceCall(SystemChatMessage chatMessage);

        void checkCallHandling();

        boolean checkConferenceCallHandling();

        void detachView();

        /**
         * Shaped like LiveConnectChatBasePresenter.attachView and detachView, so a subclass of
         * that base typed on this View can satisfy these two through inheritance.
         */
        void attachView(View view);

        void appOnBackground();

        void appOnForeground();

        void removeSaveNativeContactMessage();

        void onHiddenChanged(boolean hidden);

        void makeConferenceCall();

        boolean isHandlingCall();
    }
}
