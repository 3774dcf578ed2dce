package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Holds the views with an ID and the bindable variables of the
 * {@code lc_edit_text_pre_chat_post_chat_layout} layout.
 */
public abstract class LcEditTextPreChatPostChatLayoutBinding extends ViewDataBinding {

    /**
     * The ConstraintLayout associated with this binding.
     */
    @NonNull
    public final ConstraintLayout editLayout;

    /**
     * The EditText associated with this binding.
     */
    @NonNull
    public final EditText editText;

    /**
     * The TextView associated with this binding.
     */
    @NonNull
    public final TextView errorMessage;

    /**
     * The AppCompatImageView associated with this binding.
     */
    @NonNull
    public final AppCompatImageView ivErrorIcon;

    /**
     * The ProgressBar associated with this binding.
     */
    @NonNull
    public final ProgressBar progressbar;

    /**
     * The RelativeLayout associated with this binding.
     */
    @NonNull
    public final RelativeLayout rightSideLayout;

    /**
     * The TextView associated with this binding.
     */
    @NonNull
    public final TextView title;

    /**
     * The TextView associated with this binding.
     */
    @NonNull
    public final TextView tvCount;

    /**
     * The TextView associated with this binding.
     */
    @NonNull
    public final TextView tvTextBtn;

    /**
     * Bindable field associated with this binding.
     */
    @Bindable
    protected MutableLiveData<String> mTextValue;

    /**
     * Bindable field associated with this binding.
     */
    @Bindable
    protected Integer mCount;

    /**
     * Bindable field associated with this binding.
     */
    @Bindable
    protected Integer mMaxLength;

    /**
     * Bindable field associated with this binding.
     */
    @Bindable
    protected Boolean mEnableCount;

    /**
     * Bindable field associated with this binding.
     */
    @Bindable
    protected Boolean mEnableTitleAndMessage;

    /**
     * Returns the value of the TextValue bindable field.
     *
     * @return value of TextValue
     */
    public MutableLiveData<String> getTextValue() {
        return mTextValue;
    }

    /**
     * Sets the value of the TextValue bindable field.
     *
     * @param TextValue The new value of the TextValue variable
     */
    public abstract void setTextValue(@Nullable MutableLiveData<String> TextValue);

    /**
     * Returns the value of the EnableCount bindable field.
     *
     * @return value of EnableCount
     */
    public Boolean getEnableCount() {
        return mEnableCount;
    }

    /**
     * Sets the value of the EnableCount bindable field.
     *
     * @param EnableCount The new value of the EnableCount variable
     */
    public abstract void setEnableCount(@Nullable Boolean EnableCount);

    /**
     * Returns the value of the EnableTitleAndMessage bindable field.
     *
     * @return value of EnableTitleAndMessage
     */
    public Boolean getEnableTitleAndMessage() {
        return mEnableTitleAndMessage;
    }

    /**
     * Sets the value of the EnableTitleAndMessage bindable field.
     *
     * @param EnableTitleAndMessage The new value of the EnableTitleAndMessage variable
     */
    public abstract void setEnableTitleAndMessage(@Nullable Boolean EnableTitleAndMessage);

    /**
     * Returns the value of the Count bindable field.
     *
     * @return value of Count
     */
    public Integer getCount() {
        return mCount;
    }

    /**
     * Sets the value of the Count bindable field.
     *
     * @param Count The new value of the Count variable
     */
    public abstract void setCount(@Nullable Integer Count);

    /**
     * Returns the value of the MaxLength bindable field.
     *
     * @return value of MaxLength
     */
    public Integer getMaxLength() {
        return mMaxLength;
    }

    /**
     * Sets the value of the MaxLength bindable field.
     *
     * @param MaxLength The new value of the MaxLength variable
     */
    public abstract void setMaxLength(@Nullable Integer MaxLength);

    /**
     * Inflates the view and obtains an instance of the binding.
     *
     * @param inflater
     *         The LayoutInflater used to inflate the view.
     * @return The binding instance.
     */
    @NonNull
    public static LcEditTextPreChatPostChatLayoutBinding inflate(@NonNull final LayoutInflater inflater) {
        return LcEditTextPreChatPostChatLayoutBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the view and obtains an instance of the binding.
     *
     * @param inflater
     *         The LayoutInflater used to inflate the view.
     * @param component
     *         The DataBindingComponent to use.
     * @return The binding instance.
     */
    @NonNull
    @Deprecated
    public static LcEditTextPreChatPostChatLayoutBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final Object component) {
        return (LcEditTextPreChatPostChatLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.lc_edit_text_pre_chat_post_chat_layout, null, false, component);
    }

    /**
     * Inflates the view and obtains an instance of the binding.
     *
     * @param inflater
     *         The LayoutInflater used to inflate the view.
     * @param root
     *         Optional view to be the parent of the generated hierarchy (if {@code attachToRoot} is
     *         true), or else simply an object that provides a set of LayoutParams values for root of
     *         the returned hierarchy.
     * @param attachToRoot
     *         Whether the inflated hierarchy should be attached to the root parameter. If false,
     *         root is only used to create the correct subclass of LayoutParams for the root view in
     *         the XML.
     * @return The binding instance.
     */
    @NonNull
    public static LcEditTextPreChatPostChatLayoutBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot) {
        return LcEditTextPreChatPostChatLayoutBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the view and obtains an instance of the binding.
     *
     * @param inflater
     *         The LayoutInflater used to inflate the view.
     * @param root
     *         Optional view to be the parent of the generated hierarchy (if {@code attachToRoot} is
     *         true), or else simply an object that provides a set of LayoutParams values for root of
     *         the returned hierarchy.
     * @param attachToRoot
     *         Whether the inflated hierarchy should be attached to the root parameter. If false,
     *         root is only used to create the correct subclass of LayoutParams for the root view in
     *         the XML.
     * @param component
     *         The DataBindingComponent to use.
     * @return The binding instance.
     */
    @NonNull
    @Deprecated
    public static LcEditTextPreChatPostChatLayoutBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot,
            @Nullable final Object component) {
        return (LcEditTextPreChatPostChatLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.lc_edit_text_pre_chat_post_chat_layout, root, attachToRoot, component);
    }

    /**
     * Binds the given root view and returns the associated binding.
     *
     * @param view
     *         The root view.
     * @return The binding.
     */
    @NonNull
    public static LcEditTextPreChatPostChatLayoutBinding bind(@NonNull final View view) {
        return LcEditTextPreChatPostChatLayoutBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds the given root view with the given component and returns the associated binding.
     *
     * @param view
     *         The root view.
     * @param component
     *         The DataBindingComponent to use to bind.
     * @return The binding.
     */
    @NonNull
    @Deprecated
    public static LcEditTextPreChatPostChatLayoutBinding bind(@NonNull final View view,
            @Nullable final Object component) {
        return (LcEditTextPreChatPostChatLayoutBinding)bind(component, view, R.layout.lc_edit_text_pre_chat_post_chat_layout);
    }

    /**
     * localFieldCount is the number of observable variables the subclass watches; the
     * implementation passes 1, for textValue.
     */
    protected LcEditTextPreChatPostChatLayoutBinding(@Nullable final Object bindingComponent,
            @NonNull final View root, final int localFieldCount,
            @NonNull final ConstraintLayout editLayout, @NonNull final EditText editText,
            @NonNull final TextView errorMessage, @NonNull final AppCompatImageView ivErrorIcon,
            @NonNull final ProgressBar progressbar, @NonNull final RelativeLayout rightSideLayout,
            @NonNull final TextView title, @NonNull final TextView tvCount,
            @NonNull final TextView tvTextBtn) {
        super(bindingComponent, root, localFieldCount);
        this.editLayout = editLayout;
        this.editText = editText;
        this.errorMessage = errorMessage;
        this.ivErrorIcon = ivErrorIcon;
        this.progressbar = progressbar;
        this.rightSideLayout = rightSideLayout;
        this.title = title;
        this.tvCount = tvCount;
        this.tvTextBtn = tvTextBtn;
    }
}
