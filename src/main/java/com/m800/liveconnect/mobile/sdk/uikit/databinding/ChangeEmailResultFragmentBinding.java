/*
 * Declares the views of the change-email result layout (an image, a title, a description, a resend
 * text and a confirm button), the bindable mIsError and mErrorText, and the static inflate and
 * bind entry points. The overloads without a component forward to the overloads that take
 * DataBindingUtil.getDefaultComponent(). Those hand R.layout.change_email_result_fragment to the
 * data binding library and cast the result to this type. The setters are abstract and left to a
 * concrete subclass; the getters return the stored fields.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class ChangeEmailResultFragmentBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView ivChangeEmailResult;
    @NonNull
    public final TextView tvChangeEmailResultTitle;
    @NonNull
    public final TextView tvChangeEmailResultDescription;
    @NonNull
    public final TextView tvResentActivateEmailBtn;

    @NonNull
    public final android.widget.Button btnConfirm;
    /**
     * A nullable boxed Boolean, so null is distinct from false.
     */
    @Bindable
    protected Boolean mIsError;
    /**
     * Stored as given, so null is possible.
     */
    @Bindable
    protected String mErrorText;

    /**
     * Arguments come in alphabetical order of field name, not in declaration order. A subclass
     * must pass its views in exactly this order.
     */
    protected ChangeEmailResultFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnConfirm
        , androidx.appcompat.widget.AppCompatImageView ivChangeEmailResult
        , TextView tvChangeEmailResultDescription
        , TextView tvChangeEmailResultTitle
        , TextView tvResentActivateEmailBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.ivChangeEmailResult = ivChangeEmailResult;
        this.tvChangeEmailResultDescription = tvChangeEmailResultDescription;
        this.tvChangeEmailResultTitle = tvChangeEmailResultTitle;
        this.tvResentActivateEmailBtn = tvResentActivateEmailBtn;
    }
    /**
     * Abstract, so a subclass decides how storing the value triggers a rebind.
     */
    public abstract void setIsError(@Nullable Boolean IsError);
    @Nullable
    public Boolean getIsError() {
        return mIsError;
    }

    public abstract void setErrorText(@Nullable String ErrorText);
    @Nullable
    public String getErrorText() {
        return mErrorText;
    }
    @NonNull
    public static ChangeEmailResultFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ChangeEmailResultFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only when the library resolves this layout id to a subclass of this type.
        return (ChangeEmailResultFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.change_email_result_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static ChangeEmailResultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ChangeEmailResultFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attach set to false creates the view detached from any hierarchy.
        return (ChangeEmailResultFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.change_email_result_fragment, null, false, component);
    }
    public static ChangeEmailResultFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChangeEmailResultFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated; the layout id tells the library which binding to
        // build for it.
        return (ChangeEmailResultFragmentBinding)bind(component, view, R.layout.change_email_result_fragment);
    }
}
