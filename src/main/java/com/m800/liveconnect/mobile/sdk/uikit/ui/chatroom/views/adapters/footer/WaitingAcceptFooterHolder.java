/*
 * Wraps a RecyclerView footer row and looks up its text view by id once, when the holder is
 * created, rather than on each bind.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.adapters.footer;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class WaitingAcceptFooterHolder extends RecyclerView.ViewHolder {

    private final TextView mWaitingAcceptText;

    public WaitingAcceptFooterHolder(View itemView) {
        super(itemView);
        mWaitingAcceptText = itemView.findViewById(R.id.tv_waiting_accept);
    }
}
