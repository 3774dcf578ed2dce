/*
 * Lists the position queries that the chat decorations make: day header text, empty-view rows and
 * consecutive messages. The decorations treat a null header as no header. The inquiry-keyed
 * overloads serve the related-inquiry lists.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views;

public interface ItemDecorationAdapter {
    boolean isAllInquiriesLoaded(String inquiryId);

    String getDayHeader(int position);

    String getDayHeader(String inquiryId, int position);

    boolean isNextItemUserConsecutiveMessage(int p);

    boolean isNextItemUserConsecutiveMessage(String inquiryId, int p);

    boolean isEmptyViewMessage(int p);

    boolean isEmptyViewMessage(String inquiryId, int p);

    boolean isFirstUnreadMessage(int p);

    int getRelatedRoomCount();

    String getMessageTime(int p);
}
