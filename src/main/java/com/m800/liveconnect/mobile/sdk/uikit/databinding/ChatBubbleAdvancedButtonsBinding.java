/*
 * Exposes typed references to the advanced-buttons chat bubble views: a media container, a buttons
 * container, three mention-capable or plain title, content and body texts, a footer, a
 * forward-owner label and a separator. It also holds nested bindings for an image item and a video
 * item. A subclass passes every reference in through the protected constructor, taken from its
 * mapped view array. The static factories inflate or bind the chat_bubble_advanced_buttons layout,
 * and the shorter overloads add the default component.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionTextView;

/**
 * Abstract binding for chat_bubble_advanced_buttons.
 */
public abstract class ChatBubbleAdvancedButtonsBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clMediaContainer;
    @NonNull
    public final LinearLayout llButtonsContainer;
    @NonNull
    public final MentionTextView tvBody;
    @NonNull
    public final MentionTextView tvContent;
    @NonNull
    public final TextView tvFooter;
    @NonNull
    public final TextView tvForwardOwner;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vContentSeparator;
    @NonNull
    public final ChatBubbleImageItemBinding viewImage;
    @NonNull
    public final ChatBubbleAdvancedVideoItemBinding viewVideo;

    protected ChatBubbleAdvancedButtonsBinding(Object _bindingComponent, View _root,
        int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clMediaContainer,
        LinearLayout llButtonsContainer, MentionTextView tvBody,
        MentionTextView tvContent, TextView tvFooter, TextView tvForwardOwner, TextView tvTitle,
        View vContentSeparator, ChatBubbleImageItemBinding viewImage,
        ChatBubbleAdvancedVideoItemBinding viewVideo) {
        // _localFieldCount sets how many observed fields the base class tracks. The subclass
        // passes 1, for viewVideo.
        super(_bindingComponent, _root, _localFieldCount);
        this.clMediaContainer = clMediaContainer;
        this.llButtonsContainer = llButtonsContainer;
        this.tvBody = tvBody;
        this.tvContent = tvContent;
        this.tvFooter = tvFooter;
        this.tvForwardOwner = tvForwardOwner;
        this.tvTitle = tvTitle;
        this.vContentSeparator = vContentSeparator;
        this.viewImage = viewImage;
        this.viewVideo = viewVideo;
    }

    @NonNull
    public static ChatBubbleAdvancedButtonsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
     */
    @Deprecated
    @NonNull
    public static ChatBubbleAdvancedButtonsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates under root, attaching only when attachToRoot is true.
        return ViewDataBinding.<ChatBubbleAdvancedButtonsBinding>inflateInternal(inflater, R.layout.chat_bubble_advanced_buttons, root, attachToRoot, component);
    }

    @NonNull
    public static ChatBubbleAdvancedButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Use {@link #inflate(LayoutInflater)} instead.
     */
    @Deprecated
    @NonNull
    public static ChatBubbleAdvancedButtonsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent and without attaching, so no parent layout params are applied.
        return ViewDataBinding.<ChatBubbleAdvancedButtonsBinding>inflateInternal(inflater, R.layout.chat_bubble_advanced_buttons, null, false, component);
    }

    public static ChatBubbleAdvancedButtonsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Use {@link #bind(View)} instead.
     */
    @Deprecated
    public static ChatBubbleAdvancedButtonsBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Binds an existing view from this layout. The cast relies on the layout id resolving to
        // this binding type.
        return (ChatBubbleAdvancedButtonsBinding)bind(component, view, R.layout.chat_bubble_advanced_buttons);
    }
}
