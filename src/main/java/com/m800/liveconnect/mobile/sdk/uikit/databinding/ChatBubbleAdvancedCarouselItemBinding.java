/*
 * Exposes typed references to one carousel card's views, which are the same view set as the
 * advanced-buttons bubble: a media container, buttons container, mention and plain texts,
 * separator, and nested image and video bindings. A subclass passes every reference in through the
 * protected constructor. The static factories inflate or bind chat_bubble_advanced_carousel_item,
 * and the shorter overloads add the default component before delegating to the deprecated
 * overloads.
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

public abstract class ChatBubbleAdvancedCarouselItemBinding extends ViewDataBinding {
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

    protected ChatBubbleAdvancedCarouselItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clMediaContainer,
        LinearLayout llButtonsContainer, MentionTextView tvBody,
        MentionTextView tvContent, TextView tvFooter, TextView tvForwardOwner, TextView tvTitle,
        View vContentSeparator, ChatBubbleImageItemBinding viewImage,
        ChatBubbleAdvancedVideoItemBinding viewVideo) {
        // _localFieldCount sets how many observed fields the base class tracks for this item.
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
    public static ChatBubbleAdvancedCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
     */
    @Deprecated
    @NonNull
    public static ChatBubbleAdvancedCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates under root, attaching only when attachToRoot is true.
        return ViewDataBinding.<ChatBubbleAdvancedCarouselItemBinding>inflateInternal(inflater, R.layout.chat_bubble_advanced_carousel_item, root, attachToRoot, component);
    }

    @NonNull
    public static ChatBubbleAdvancedCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Use {@link #inflate(LayoutInflater)} instead.
     */
    @Deprecated
    @NonNull
    public static ChatBubbleAdvancedCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so no parent layout params are applied.
        return ViewDataBinding.<ChatBubbleAdvancedCarouselItemBinding>inflateInternal(inflater, R.layout.chat_bubble_advanced_carousel_item, null, false, component);
    }

    public static ChatBubbleAdvancedCarouselItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Use {@link #bind(View)} instead.
     */
    @Deprecated
    public static ChatBubbleAdvancedCarouselItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Binds an existing view from this layout. The cast relies on the layout id resolving to
        // this binding type.
        return (ChatBubbleAdvancedCarouselItemBinding)bind(component, view, R.layout.chat_bubble_advanced_carousel_item);
    }
}
