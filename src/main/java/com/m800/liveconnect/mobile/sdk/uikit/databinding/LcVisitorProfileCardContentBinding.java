/*
 * Gives typed access to the fourteen views of the lc_visitor_profile_card_content layout. These
 * are the avatar and initial, visitor name and description, a note section with title, count,
 * description and add button, and an action row. Three of the fields are child bindings for
 * included layouts: two LcProfileActionBinding instances and one
 * LcExternalContactOnelineLabelCardItemBinding. They are used through their own fields, not as
 * plain views. The static inflate and bind methods send work to ViewDataBinding, which creates the
 * concrete binding, and the protected constructor stores each view or child binding once in a
 * final field.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public abstract class LcVisitorProfileCardContentBinding extends ViewDataBinding {

    /**
     * Child binding for the included action layout that the field name marks as IM. Its views are
     * reached through this object's own fields.
     */
    @NonNull
    public final LcProfileActionBinding actionIm;
    /**
     * Second instance of the same action binding type, kept as a separate object for the onnet
     * action.
     */
    @NonNull
    public final LcProfileActionBinding actionOnnet;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clNote;
    /**
     * Child binding for the included one-line label item. Its views are reached through its own
     * fields.
     */
    @NonNull
    public final LcExternalContactOnelineLabelCardItemBinding contactLabelField;
    @NonNull
    public final android.widget.FrameLayout flAvatarContainer;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton ivAddNote;
    @NonNull
    public final com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar ivAvatar;
    @NonNull
    public final android.widget.LinearLayout llActions;
    @NonNull
    public final android.widget.TextView tvInitial;
    @NonNull
    public final android.widget.TextView tvNoteCount;
    @NonNull
    public final android.widget.TextView tvNoteDescription;
    @NonNull
    public final android.widget.TextView tvNoteTitle;
    @NonNull
    public final android.widget.TextView tvVisitorDescription;
    @NonNull
    public final android.widget.TextView tvVisitorName;

    /**
     * The fourteen arguments, including the three child bindings, must arrive in this order,
     * because each is assigned to the field of the matching position.
     */
    protected LcVisitorProfileCardContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LcProfileActionBinding actionIm
        , LcProfileActionBinding actionOnnet
        , androidx.constraintlayout.widget.ConstraintLayout clNote
        , LcExternalContactOnelineLabelCardItemBinding contactLabelField
        , android.widget.FrameLayout flAvatarContainer
        , androidx.appcompat.widget.AppCompatImageButton ivAddNote
        , com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar ivAvatar
        , android.widget.LinearLayout llActions
        , android.widget.TextView tvInitial
        , android.widget.TextView tvNoteCount
        , android.widget.TextView tvNoteDescription
        , android.widget.TextView tvNoteTitle
        , android.widget.TextView tvVisitorDescription
        , android.widget.TextView tvVisitorName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionIm = actionIm;
        this.actionOnnet = actionOnnet;
        this.clNote = clNote;
        this.contactLabelField = contactLabelField;
        this.flAvatarContainer = flAvatarContainer;
        this.ivAddNote = ivAddNote;
        this.ivAvatar = ivAvatar;
        this.llActions = llActions;
        this.tvInitial = tvInitial;
        this.tvNoteCount = tvNoteCount;
        this.tvNoteDescription = tvNoteDescription;
        this.tvNoteTitle = tvNoteTitle;
        this.tvVisitorDescription = tvVisitorDescription;
        this.tvVisitorName = tvVisitorName;
    }

    /**
     * Default-component inflation. When attachToRoot is false, the card only takes root's layout
     * parameters.
     */
    public static LcVisitorProfileCardContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated variant with an explicit binding component. Otherwise it matches the overload
     * above and inflates lc_visitor_profile_card_content.
     */
    @Deprecated
    public static LcVisitorProfileCardContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (LcVisitorProfileCardContentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.lc_visitor_profile_card_content, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates the card detached, with the default component and no parent.
     */
    public static LcVisitorProfileCardContentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes null and false, so the card is not attached and gets no container layout parameters.
     */
    @Deprecated
    public static LcVisitorProfileCardContentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (LcVisitorProfileCardContentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.lc_visitor_profile_card_content, null, false, bindingComponent);
    }
    /**
     * Binds an existing card view with the default component.
     */
    public static LcVisitorProfileCardContentBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LcVisitorProfileCardContentBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from lc_visitor_profile_card_content, the layout
        // id passed to bind.
        return (LcVisitorProfileCardContentBinding)bind(bindingComponent, view, R.layout.lc_visitor_profile_card_content);
    }
}
