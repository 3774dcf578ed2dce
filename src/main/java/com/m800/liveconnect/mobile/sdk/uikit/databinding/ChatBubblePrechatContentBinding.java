/*
 * Declares the view fields of the chat_bubble_prechat_content layout and the static factories that
 * inflate or bind it. The fields are eight included survey-row bindings, seven LinearLayout
 * containers, a ConstraintLayout, two TextViews and a plain View, each stored once by the
 * protected constructor. In this document, ChatBubblePrechatBindingImpl holds one of these as its
 * included chatBubblePrechatContent. It forwards invalidation, the lifecycle owner and binding
 * passes down to this one.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class ChatBubblePrechatContentBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Each ChatPrechatSurveyRowBinding field is the binding of an included row layout with its own
     * views, reached through that binding rather than directly.
     */
    @NonNull
    public final com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatPrechatSurveyRowBinding companyName;
    @NonNull
    public final com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatPrechatSurveyRowBinding department;
    @NonNull
    public final com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatPrechatSurveyRowBinding firstName;
    @NonNull
    public final com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatPrechatSurveyRowBinding jobTitle;
    @NonNull
    public final com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatPrechatSurveyRowBinding lastName;
    /**
     * The LinearLayout fields are only stored references; this class adds no children to them.
     */
    @NonNull
    public final android.widget.LinearLayout llCustomfields;
    @NonNull
    public final android.widget.LinearLayout llEmails;
    @NonNull
    public final android.widget.LinearLayout llIvrJourneyProfile;
    @NonNull
    public final android.widget.LinearLayout llMetadatafields;
    @NonNull
    public final android.widget.LinearLayout llOmniProfile;
    @NonNull
    public final android.widget.LinearLayout llPhones;
    @NonNull
    public final android.widget.LinearLayout llPrechatProfile;
    @NonNull
    public final com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatPrechatSurveyRowBinding omniName;
    @NonNull
    public final com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatPrechatSurveyRowBinding omniPhoneNumber;
    @NonNull
    public final ConstraintLayout prechatContainer;
    @NonNull
    public final com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatPrechatSurveyRowBinding subdomain;
    @NonNull
    public final android.widget.TextView tvJourneyContent;
    @NonNull
    public final android.widget.TextView tvPrechatTitle;
    @NonNull
    public final android.view.View viewPrechatBackground;

    /**
     * Parameters follow the field names in alphabetical order, and a subclass passes its views by
     * position. A new field must therefore go into the matching place both here and in the
     * subclass's super call.
     */
    protected ChatBubblePrechatContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatPrechatSurveyRowBinding companyName
        , com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatPrechatSurveyRowBinding department
        , com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatPrechatSurveyRowBinding firstName
        , com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatPrechatSurveyRowBinding jobTitle
        , com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatPrechatSurveyRowBinding lastName
        , android.widget.LinearLayout llCustomfields
        , android.widget.LinearLayout llEmails
        , android.widget.LinearLayout llIvrJourneyProfile
        , android.widget.LinearLayout llMetadatafields
        , android.widget.LinearLayout llOmniProfile
        , android.widget.LinearLayout llPhones
        , android.widget.LinearLayout llPrechatProfile
        , com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatPrechatSurveyRowBinding omniName
        , com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatPrechatSurveyRowBinding omniPhoneNumber
        , ConstraintLayout prechatContainer
        , com.m800.liveconnect.mobile.sdk.uikit.databinding.ChatPrechatSurveyRowBinding subdomain
        , android.widget.TextView tvJourneyContent
        , android.widget.TextView tvPrechatTitle
        , android.view.View viewPrechatBackground
    ) {
        // The superclass records the root and the observable field count before any view field is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.companyName = companyName;
        this.department = department;
        this.firstName = firstName;
        this.jobTitle = jobTitle;
        this.lastName = lastName;
        this.llCustomfields = llCustomfields;
        this.llEmails = llEmails;
        this.llIvrJourneyProfile = llIvrJourneyProfile;
        this.llMetadatafields = llMetadatafields;
        this.llOmniProfile = llOmniProfile;
        this.llPhones = llPhones;
        this.llPrechatProfile = llPrechatProfile;
        this.omniName = omniName;
        this.omniPhoneNumber = omniPhoneNumber;
        this.prechatContainer = prechatContainer;
        this.subdomain = subdomain;
        this.tvJourneyContent = tvJourneyContent;
        this.tvPrechatTitle = tvPrechatTitle;
        this.viewPrechatBackground = viewPrechatBackground;
    }

    /**
     * Inflates and attaches according to attachToRoot, using the default binding component.
     */
    public static ChatBubblePrechatContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChatBubblePrechatContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only because R.layout.chat_bubble_prechat_content yields a binding of
        // this type.
        return (ChatBubblePrechatContentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.chat_bubble_prechat_content, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent, so the caller must place the returned root itself.
     */
    public static ChatBubblePrechatContentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChatBubblePrechatContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the parent's layout params are not applied.
        return (ChatBubblePrechatContentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.chat_bubble_prechat_content, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from this layout, using the default component.
     */
    public static ChatBubblePrechatContentBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChatBubblePrechatContentBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The view must be the root of a chat_bubble_prechat_content layout for the cast to
        // succeed.
        return (ChatBubblePrechatContentBinding)bind(bindingComponent, view, R.layout.chat_bubble_prechat_content);
    }
}
