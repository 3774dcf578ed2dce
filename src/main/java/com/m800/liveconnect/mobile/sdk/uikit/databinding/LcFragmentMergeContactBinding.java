/*
 * Holds typed references to the views of the lc_fragment_merge_contact layout as public final
 * fields, so code can reach them without looking them up by ID. The fields are set once, in the
 * constructor, by the concrete subclass, which takes them from the views it found when the layout
 * was inflated or bound. The static inflate and bind methods are the entry points. The overloads
 * without a component use DataBindingUtil's default component and delegate to the versions that
 * take one. Those versions hand the layout ID to ViewDataBinding, which builds or finds the
 * binding and returns it as this type.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Used to access the layout elements in a type-safe way.
 */
public abstract class LcFragmentMergeContactBinding extends ViewDataBinding {
    /**
     * Each group* field below is a LinearLayout found by its group_* ID in the layout. The
     * concrete subclass reads none of them in its own update logic, so their content and
     * visibility are left to the code that holds this binding.
     */
    @NonNull
    public final LinearLayout groupAddress;

    @NonNull
    public final LinearLayout groupAvatar;

    @NonNull
    public final LinearLayout groupBirthday;

    @NonNull
    public final LinearLayout groupCompany;

    @NonNull
    public final LinearLayout groupDepartment;

    @NonNull
    public final LinearLayout groupEmailOther;

    @NonNull
    public final LinearLayout groupEmailPersonal;

    @NonNull
    public final LinearLayout groupEmailWork;

    @NonNull
    public final LinearLayout groupFirstName;

    @NonNull
    public final LinearLayout groupGroup;

    @NonNull
    public final LinearLayout groupJobTitle;

    @NonNull
    public final LinearLayout groupLanguage;

    @NonNull
    public final LinearLayout groupLastName;

    @NonNull
    public final LinearLayout groupLevel;

    @NonNull
    public final LinearLayout groupOwner;

    @NonNull
    public final LinearLayout groupPhoneHome;

    @NonNull
    public final LinearLayout groupPhoneMobile;

    @NonNull
    public final LinearLayout groupPhoneOther;

    @NonNull
    public final LinearLayout groupPhoneWork;

    @NonNull
    public final LinearLayout groupSocialFacebook;

    @NonNull
    public final LinearLayout groupSocialLine;

    @NonNull
    public final LinearLayout groupSocialLinkedin;

    @NonNull
    public final LinearLayout groupSocialTwitter;

    @NonNull
    public final LinearLayout groupSocialWechat;

    @NonNull
    public final LinearLayout groupSocialWhatsapp;

    @NonNull
    public final LinearLayout groupSocialWoztellFacebook;

    @NonNull
    public final LinearLayout groupSocialWoztellInstagram;

    @NonNull
    public final LinearLayout groupSocialWoztellWhatsapp;

    @NonNull
    public final LinearLayout groupType;

    /**
     * The layout view that contains the included toolbar and info bar. Unlike the group* fields,
     * its tag is cleared when the binding is built.
     */
    @NonNull
    public final LinearLayout layoutMerge;

    /**
     * The LinearLayout found by ID ll_scroll_view.
     */
    @NonNull
    public final LinearLayout llScrollView;

    /**
     * The ProgressBar found by ID progressbar_download_icon; no binding expression touches it.
     */
    @NonNull
    public final ProgressBar progressbarDownloadIcon;

    /**
     * The ScrollView found by ID sv_main.
     */
    @NonNull
    public final ScrollView svMain;

    /**
     * Binding of the included toolbar layout, not a plain view. The concrete subclass registers it
     * as a child binding. It then passes its own invalidate, pending-check, lifecycle-owner and
     * execute calls down to it.
     */
    @Nullable
    public final ToolbarBinding toolbar;

    /**
     * Text view for the last-name error; on a full rebind the concrete subclass sets its text
     * colour from CustomManager.getColorBusy().
     */
    @NonNull
    public final TextView tvErrorLastName;

    /**
     * The parameters match the fields one for one and in the same order, so a subclass must pass
     * each view in the position of the field that names it. _localFieldCount is the number of
     * observed local fields the base class tracks. The concrete subclass passes 1, for the toolbar
     * binding.
     */
    protected LcFragmentMergeContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            LinearLayout groupAddress,
                                            LinearLayout groupAvatar,
                                            LinearLayout groupBirthday,
                                            LinearLayout groupCompany,
                                            LinearLayout groupDepartment,
                                            LinearLayout groupEmailOther,
                                            LinearLayout groupEmailPersonal,
                                            LinearLayout groupEmailWork,
                                            LinearLayout groupFirstName,
                                            LinearLayout groupGroup,
                                            LinearLayout groupJobTitle,
                                            LinearLayout groupLanguage,
                                            LinearLayout groupLastName,
                                            LinearLayout groupLevel,
                                            LinearLayout groupOwner,
                                            LinearLayout groupPhoneHome,
                                            LinearLayout groupPhoneMobile,
                                            LinearLayout groupPhoneOther,
                                            LinearLayout groupPhoneWork,
                                            LinearLayout groupSocialFacebook,
                                            LinearLayout groupSocialLine,
                                            LinearLayout groupSocialLinkedin,
                                            LinearLayout groupSocialTwitter,
                                            LinearLayout groupSocialWechat,
                                            LinearLayout groupSocialWhatsapp,
                                            LinearLayout groupSocialWoztellFacebook,
                                            LinearLayout groupSocialWoztellInstagram,
                                            LinearLayout groupSocialWoztellWhatsapp,
                                            LinearLayout groupType,
                                            LinearLayout layoutMerge,
                                            LinearLayout llScrollView,
                                            ProgressBar progressbarDownloadIcon,
                                            ScrollView svMain,
                                            ToolbarBinding toolbar,
                                            TextView tvErrorLastName) {
        // The base constructor has to run before the fields are assigned, since it stores the
        // component and root that the base class's binding machinery uses.
        super(_bindingComponent, _root, _localFieldCount);
        this.groupAddress = groupAddress;
        this.groupAvatar = groupAvatar;
        this.groupBirthday = groupBirthday;
        this.groupCompany = groupCompany;
        this.groupDepartment = groupDepartment;
        this.groupEmailOther = groupEmailOther;
        this.groupEmailPersonal = groupEmailPersonal;
        this.groupEmailWork = groupEmailWork;
        this.groupFirstName = groupFirstName;
        this.groupGroup = groupGroup;
        this.groupJobTitle = groupJobTitle;
        this.groupLanguage = groupLanguage;
        this.groupLastName = groupLastName;
        this.groupLevel = groupLevel;
        this.groupOwner = groupOwner;
        this.groupPhoneHome = groupPhoneHome;
        this.groupPhoneMobile = groupPhoneMobile;
        this.groupPhoneOther = groupPhoneOther;
        this.groupPhoneWork = groupPhoneWork;
        this.groupSocialFacebook = groupSocialFacebook;
        this.groupSocialLine = groupSocialLine;
        this.groupSocialLinkedin = groupSocialLinkedin;
        this.groupSocialTwitter = groupSocialTwitter;
        this.groupSocialWechat = groupSocialWechat;
        this.groupSocialWhatsapp = groupSocialWhatsapp;
        this.groupSocialWoztellFacebook = groupSocialWoztellFacebook;
        this.groupSocialWoztellInstagram = groupSocialWoztellInstagram;
        this.groupSocialWoztellWhatsapp = groupSocialWoztellWhatsapp;
        this.groupType = groupType;
        this.layoutMerge = layoutMerge;
        this.llScrollView = llScrollView;
        this.progressbarDownloadIcon = progressbarDownloadIcon;
        this.svMain = svMain;
        this.toolbar = toolbar;
        this.tvErrorLastName = tvErrorLastName;
    }

    /**
     * Inflates a fresh layout under the given parent and returns its binding, using
     * DataBindingUtil's default component.
     */
    @NonNull
    public static LcFragmentMergeContactBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload below, so this path and the explicit-component
        // path share one place that names the layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static LcFragmentMergeContactBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot,
                                                        @Nullable Object component) {
        // inflateInternal inflates R.layout.lc_fragment_merge_contact into root, attaching only
        // when attachToRoot is true. It returns the binding created for that layout, typed here as
        // this class.
        return ViewDataBinding.<LcFragmentMergeContactBinding>inflateInternal(inflater, R.layout.lc_fragment_merge_contact, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the returned root view is detached and layout parameters from
     * a container are not applied.
     */
    @NonNull
    public static LcFragmentMergeContactBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes on the default component, so the result matches the two-argument overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static LcFragmentMergeContactBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable Object component) {
        // root is null and attachToRoot is false, so the inflated view is never added to a parent
        // here. The caller must attach binding.getRoot() itself.
        return ViewDataBinding.<LcFragmentMergeContactBinding>inflateInternal(inflater, R.layout.lc_fragment_merge_contact, null, false, component);
    }

    /**
     * Binds a view that is already inflated from this layout, rather than inflating a new one.
     */
    public static LcFragmentMergeContactBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static LcFragmentMergeContactBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind call checks the view against this layout ID and returns a general
        // ViewDataBinding. The cast assumes that the binding made for this layout is this type.
        return (LcFragmentMergeContactBinding)bind(component, view, R.layout.lc_fragment_merge_contact);
    }
}
