/*
 * Declares the view handles of the chat_bubble_incoming_integrity layout and the static factories
 * that inflate or bind it. There are eleven public views: the checkbox, availability and pin
 * icons, profile container and avatar, the translation switch, time, private-message and
 * profile-name texts, the overlay and the message container. The factories resolve the layout
 * resource through ViewDataBinding and cast the result to this type.
 * ChatBubbleIncomingIntegrityBindingImpl in this package supplies the views and styles them.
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

public abstract class ChatBubbleIncomingIntegrityBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Every handle is final and assigned once in the constructor, so a binding keeps pointing at
     * the same view objects for its whole life.
     */
    @NonNull
    public final android.widget.CheckBox cbTick;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivAvailability;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivMessagePin;

    @NonNull
    public final android.widget.FrameLayout profileContainer;

    @NonNull
    public final android.widget.TextView tvInboundTranslationSwitch;

    @NonNull
    public final android.widget.TextView tvMessageTime;

    @NonNull
    public final android.widget.TextView tvPrivateMessageInfo;

    @NonNull
    public final android.widget.TextView tvProfileName;

    /**
     * Typed as the SDK's LiveConnectAvatar rather than a plain view, so callers can use its own
     * API without casting.
     */
    @NonNull
    public final com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar vProfile;

    @NonNull
    public final android.view.View viewMessageContainerOverlay;

    @NonNull
    public final com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.InterceptableFrameLayout viewgroupMessageContainer;

    /**
     * Stores the views in the order the subclass passes them. That order differs from their slot
     * order in the bindings array, so adding a view means changing both this signature and the
     * subclass call.
     */
    protected ChatBubbleIncomingIntegrityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.CheckBox cbTick,
        androidx.appcompat.widget.AppCompatImageView ivAvailability,
        androidx.appcompat.widget.AppCompatImageView ivMessagePin,
        android.widget.FrameLayout profileContainer,
        android.widget.TextView tvInboundTranslationSwitch,
        android.widget.TextView tvMessageTime,
        android.widget.TextView tvPrivateMessageInfo,
        android.widget.TextView tvProfileName,
        com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar vProfile,
        android.view.View viewMessageContainerOverlay,
        com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.InterceptableFrameLayout viewgroupMessageContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbTick = cbTick;
        this.ivAvailability = ivAvailability;
        this.ivMessagePin = ivMessagePin;
        this.profileContainer = profileContainer;
        this.tvInboundTranslationSwitch = tvInboundTranslationSwitch;
        this.tvMessageTime = tvMessageTime;
        this.tvPrivateMessageInfo = tvPrivateMessageInfo;
        this.tvProfileName = tvProfileName;
        this.vProfile = vProfile;
        this.viewMessageContainerOverlay = viewMessageContainerOverlay;
        this.viewgroupMessageContainer = viewgroupMessageContainer;
    }

    /**
     * Uses the default component from DataBindingUtil. When attachToRoot is false, root only
     * supplies layout parameters.
     */
    @NonNull
    public static ChatBubbleIncomingIntegrityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated variant taking the component as an Object. Every inflate path ends in
     * inflateInternal with R.layout.chat_bubble_incoming_integrity.
     */
    @NonNull
    @Deprecated
    public static ChatBubbleIncomingIntegrityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ChatBubbleIncomingIntegrityBinding>inflateInternal(inflater, R.layout.chat_bubble_incoming_integrity, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root view is unattached and has no parent layout parameters.
     */
    @NonNull
    public static ChatBubbleIncomingIntegrityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ChatBubbleIncomingIntegrityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ChatBubbleIncomingIntegrityBinding>inflateInternal(inflater, R.layout.chat_bubble_incoming_integrity, null, false, component);
    }

    /**
     * Expects a view inflated from chat_bubble_incoming_integrity, and returns its binding using
     * the default component.
     */
    public static ChatBubbleIncomingIntegrityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChatBubbleIncomingIntegrityBinding bind(@NonNull View view, @Nullable Object component) {
        return (ChatBubbleIncomingIntegrityBinding)bind(component, view, R.layout.chat_bubble_incoming_integrity);
    }
}
