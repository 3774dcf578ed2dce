/*
 * Abstract binding for the screen that inserts a web link into an email. It exposes a confirm
 * button, text and link input fields with their titles, two divider lines, two guidelines and the
 * included toolbar binding as public final fields, which the constructor fills once. The static
 * inflate and bind helpers all go through ViewDataBinding with the fragment_email_inset_web_link
 * layout id, and the overloads without a component use DataBindingUtil's default component. A
 * concrete subclass supplies the views through the protected constructor.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentEmailInsetWebLinkBinding extends ViewDataBinding {

    @NonNull
    public final Button btnConfirm;
    @NonNull
    public final EditText etInputLink;
    @NonNull
    public final EditText etInputText;
    @NonNull
    public final Guideline guidelineLeft;
    @NonNull
    public final Guideline guidelineRight;
    @NonNull
    public final View line1;
    @NonNull
    public final View line2;
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final TextView tvLinkTitle;
    @NonNull
    public final TextView tvTextTitle;
    /**
     * _localFieldCount tells the base class how many observable fields the subclass tracks, and
     * each view argument is stored in the matching public field.
     */
    protected FragmentEmailInsetWebLinkBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnConfirm
        , EditText etInputLink
        , EditText etInputText
        , Guideline guidelineLeft
        , Guideline guidelineRight
        , View line1
        , View line2
        , ToolbarBinding toolbar
        , TextView tvLinkTitle
        , TextView tvTextTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.etInputLink = etInputLink;
        this.etInputText = etInputText;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.line1 = line1;
        this.line2 = line2;
        this.toolbar = toolbar;
        this.tvLinkTitle = tvLinkTitle;
        this.tvTextTitle = tvTextTitle;
    }
    @NonNull
    public static FragmentEmailInsetWebLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentEmailInsetWebLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_email_inset_web_link and returns its binding typed as
        // this class.
        return ViewDataBinding.<FragmentEmailInsetWebLinkBinding>inflateInternal(inflater, com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_email_inset_web_link, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentEmailInsetWebLinkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEmailInsetWebLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentEmailInsetWebLinkBinding>inflateInternal(inflater, com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_email_inset_web_link, null, false, component);
    }

    /**
     * For a view already inflated from this layout, it returns its binding using the default
     * component.
     */
    public static FragmentEmailInsetWebLinkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentEmailInsetWebLinkBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the result of the base bind call for this layout id to the abstract type.
        return (FragmentEmailInsetWebLinkBinding)bind(component, view, com.m800.liveconnect.mobile.sdk.uikit.R.layout.fragment_email_inset_web_link);
    }
}
