/*
 * Declares the view handles of the chat_bubble_invite_message layout: an invite button, a
 * checkbox, a close icon, a mention-aware message text and a title. It also provides static
 * factories that inflate or bind that layout. Each factory sends the layout resource through
 * ViewDataBinding and casts the returned binding to this type. The overloads without a component
 * argument use DataBindingUtil's default component.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class ChatBubbleInviteMessageBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.Button btnInvite;

    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox checkbox;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivClose;

    /**
     * Typed as the SDK's MentionTextView, so callers can use its own methods on the message text
     * without a cast.
     */
    @NonNull
    public final com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionTextView tvMessage;

    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Only stores the five views passed in by the concrete binding, in this parameter order. The
     * base constructor receives the component, root and local field count.
     */
    protected ChatBubbleInviteMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.Button btnInvite,
        androidx.appcompat.widget.AppCompatCheckBox checkbox,
        androidx.appcompat.widget.AppCompatImageView ivClose,
        com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionTextView tvMessage,
        android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnInvite = btnInvite;
        this.checkbox = checkbox;
        this.ivClose = ivClose;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the view is not added to
     * it.
     */
    @NonNull
    public static ChatBubbleInviteMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated variant that takes the component as a plain Object. Every inflate overload ends
     * in inflateInternal with R.layout.chat_bubble_invite_message.
     */
    @NonNull
    @Deprecated
    public static ChatBubbleInviteMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ChatBubbleInviteMessageBinding>inflateInternal(inflater, R.layout.chat_bubble_invite_message, root, attachToRoot, component);
    }

    /**
     * Inflates with a null parent and no attach, so the root view is unattached.
     */
    @NonNull
    public static ChatBubbleInviteMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ChatBubbleInviteMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ChatBubbleInviteMessageBinding>inflateInternal(inflater, R.layout.chat_bubble_invite_message, null, false, component);
    }

    /**
     * Expects a view already inflated from chat_bubble_invite_message, and returns its binding
     * using the default component.
     */
    public static ChatBubbleInviteMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChatBubbleInviteMessageBinding bind(@NonNull View view, @Nullable Object component) {
        return (ChatBubbleInviteMessageBinding)bind(component, view, R.layout.chat_bubble_invite_message);
    }
}
