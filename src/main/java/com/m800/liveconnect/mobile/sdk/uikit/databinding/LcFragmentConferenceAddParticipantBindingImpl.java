/*
 * Binds four variables (SMS availability, the participant's role, the conference share settings
 * and whether the user may change settings) onto the share panel views, and drives the included
 * toolbar and search bar bindings. Each setter stores its value, sets one bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the lock, derives
 * colours, alphas, visibility and text only for the bits that changed, and then writes them to the
 * views. invalidateAll sets the 0x40 bit, which forces every derived value and the fixed icons and
 * colours to be applied, and the included bindings are invalidated and executed along with this
 * one.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceUtils;
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.share.ConferenceShareSettingsInfo;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt;
import com.m800.sdk.core.room.LiveConnectParticipantRole;

public class LcFragmentConferenceAddParticipantBindingImpl extends LcFragmentConferenceAddParticipantBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eighteen binding slots: the root in slot 0 pulls in the toolbar and search bar layouts
        // as slots 14 and 15, and two views found only by ID take slots 16 and 17.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar", "lc_search_bar"},
            new int[] {14, 15},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.toolbar,
                com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_search_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.tv_callout, 16);
        sViewsWithIds.put(com.m800.liveconnect.mobile.sdk.uikit.R.id.rv_staff_list, 17);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView12;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LcFragmentConferenceAddParticipantBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and fills an 18-slot array, which the private
        // constructor casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private LcFragmentConferenceAddParticipantBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: the toolbar as id 0 and the search bar as
        // id 1, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSearchBarBinding) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        // Once the views are in the bindings array, their layout tags are cleared so the views no
        // longer carry binding markers.
        this.clShareConference.setTag(null);
        this.ivShareConferenceCallout.setTag(null);
        this.ivShareConferenceEmail.setTag(null);
        this.ivShareConferenceMore.setTag(null);
        this.ivShareConferenceSetting.setTag(null);
        this.ivShareConferenceSms.setTag(null);
        // Links the included binding to this one as its container, so its whole-binding changes
        // reach onFieldChange.
        setContainedBinding(this.lySearchBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        setContainedBinding(this.toolbar);
        this.tvEmail.setTag(null);
        this.tvMore.setTag(null);
        this.tvNoResult.setTag(null);
        this.tvShareConferenceTitle.setTag(null);
        this.tvSms.setTag(null);
        this.tvSmsVerifyRequireTitle.setTag(null);
        setRootTag(root);
        // Schedules a first full bind, so every view is set even if no variable is ever assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any earlier bits, because 0x40 alone makes
                // executeBindings recompute and apply everything.
                mDirtyFlags = 0x40L;
        }
        toolbar.invalidateAll();
        lySearchBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if this binding or either included binding still has unapplied
        // changes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (lySearchBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false, so a caller can tell that the variable does not belong to
        // this layout; a value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.smsEnable == variableId) {
            setSmsEnable((java.lang.Boolean) variable);
        }
        else if (BR.currentRole == variableId) {
            setCurrentRole((com.m800.sdk.core.room.LiveConnectParticipantRole) variable);
        }
        else if (BR.conferenceSettingsInfo == variableId) {
            setConferenceSettingsInfo((com.m800.liveconnect.mobile.sdk.uikit.ui.conference.share.ConferenceShareSettingsInfo) variable);
        }
        else if (BR.canSetting == variableId) {
            setCanSetting((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Dirty bits: 0x1 toolbar, 0x2 search bar, 0x4 smsEnable, 0x8 currentRole, 0x10
     * conferenceSettingsInfo, 0x20 canSetting and 0x40 full refresh, all read and written under
     * synchronized(this).
     */
    @Override
    public void setSmsEnable(@Nullable java.lang.Boolean SmsEnable) {
        this.mSmsEnable = SmsEnable;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.smsEnable);
        // The rebind is deferred, so several setters called in a row are applied in one
        // executeBindings pass.
        super.requestRebind();
    }
    @Override
    public void setCurrentRole(@Nullable com.m800.sdk.core.room.LiveConnectParticipantRole CurrentRole) {
        this.mCurrentRole = CurrentRole;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.currentRole);
        super.requestRebind();
    }
    @Override
    public void setConferenceSettingsInfo(@Nullable com.m800.liveconnect.mobile.sdk.uikit.ui.conference.share.ConferenceShareSettingsInfo ConferenceSettingsInfo) {
        this.mConferenceSettingsInfo = ConferenceSettingsInfo;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.conferenceSettingsInfo);
        super.requestRebind();
    }
    @Override
    public void setCanSetting(@Nullable java.lang.Boolean CanSetting) {
        this.mCanSetting = CanSetting;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.canSetting);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        lySearchBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 are the two local fields declared in the constructor; any other id reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) object, fieldId);
            case 1 :
                return onChangeLySearchBar((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSearchBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        // Only a whole-binding change marks this binding dirty; a change to a single property of
        // the toolbar returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLySearchBar(LcSearchBarBinding LySearchBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means that changes arriving during this
        // pass set fresh bits and trigger another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are read once into locals, so one pass works from a consistent set of values.
        java.lang.Boolean smsEnable = mSmsEnable;
        LiveConnectParticipantRole currentRole = mCurrentRole;
        ConferenceShareSettingsInfo conferenceSettingsInfo = mConferenceSettingsInfo;
        java.lang.Boolean canSetting = mCanSetting;
        int smsIcon = 0;
        int emailIcon = 0;
        GradientDrawable shareConferenceBackground = null;
        int dialOutIcon = 0;
        int moreIcon = 0;
        java.lang.String settingStatusDescription = null;
        boolean settingsEnabled = false;
        float moreAlpha = 0;
        int moreTextColor = 0;
        boolean settingsDisabled = false;
        int settingVisibility = 0;
        boolean smsAvailable = false;
        boolean cannotSetting = false;
        int titleTextColor = 0;
        float smsAlpha = 0;
        int smsTextColor = 0;

        // The fixed icons and the accent-coloured background depend on no variable and are set
        // only on a full refresh.
        if ((dirtyFlags & 0x40L) != 0) {
            smsIcon = R.drawable.button_sms_icon;
            emailIcon = R.drawable.button_email_icon;
            dialOutIcon = R.drawable.button_dial_out_icon;
            moreIcon = R.drawable.button_more_icon;
            shareConferenceBackground = CustomManager.getColorShape(R.drawable.lc_share_conference_bg,
                    CustomManager.getColorAccentuateDark());
        }

        // 0x7c matches a change to smsEnable, currentRole, conferenceSettingsInfo or canSetting,
        // or a full refresh.
        if ((dirtyFlags & 0x7cL) != 0) {

            if ((dirtyFlags & 0x58L) != 0) {
                // 0x58 covers role, settings or full refresh, the only inputs to the status
                // description.
                settingStatusDescription = ConferenceUtils.INSTANCE.getShareLinkSettingStatusDescription(
                    getRoot().getContext(), conferenceSettingsInfo, currentRole);
            }

            if ((dirtyFlags & 0x74L) != 0) {
                // A null settings object or a null isEnable unboxes to false, so sharing then
                // counts as disabled.
                settingsEnabled = ViewDataBinding.safeUnbox(conferenceSettingsInfo != null
                        ? conferenceSettingsInfo.isEnable() : null);

                if ((dirtyFlags & 0x50L) != 0) {
                    if (settingsEnabled) {
                            // Bits above 0x40 are local to this pass and record which branch was
                            // taken; they are never stored back into mDirtyFlags.
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                }

                if ((dirtyFlags & 0x54L) != 0) {
                    if (settingsEnabled) {
                            // 0x400000 means SMS availability must also consult smsEnable; when
                            // sharing is disabled, smsEnable is never read.
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }

                if ((dirtyFlags & 0x50L) != 0) {
                    // Example: with sharing disabled, the More icon is drawn at 0.4 alpha and its
                    // label in body_black; with sharing enabled, it is drawn at 1.0 alpha and its
                    // label in white.
                    moreAlpha = settingsEnabled ? 1.0f : 0.4f;
                    moreTextColor = settingsEnabled ? getColorFromResource(tvMore, R.color.white)
                            : getColorFromResource(tvMore, R.color.body_black);
                }

                if ((dirtyFlags & 0x70L) != 0) {
                    settingsDisabled = !settingsEnabled;
                    if (settingsDisabled) {
                            // 0x10000 marks that canSetting must be read below to decide the title
                            // colour.
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            }
        }

        if ((dirtyFlags & 0x60L) != 0) {
            // A null canSetting unboxes to false, which hides the settings icon with GONE.
            boolean canSettingValue = ViewDataBinding.safeUnbox(canSetting);
            if (canSettingValue) {
                    dirtyFlags |= 0x40000L;
            }
            else {
                    dirtyFlags |= 0x20000L;
            }
            settingVisibility = canSettingValue ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x400000L) != 0) {
            smsAvailable = ViewDataBinding.safeUnbox(smsEnable);
        }

        // canSetting affects the title only when sharing is disabled, which is the case that sets
        // 0x10000.
        if ((dirtyFlags & 0x10000L) != 0) {
            boolean canSettingValue = ViewDataBinding.safeUnbox(canSetting);
            if ((dirtyFlags & 0x60L) != 0) {
                if (canSettingValue) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            cannotSetting = !canSettingValue;
        }

        // Example: sharing disabled and canSetting false give cannotSetting true, so the title is
        // drawn in body_black; sharing enabled gives white whatever canSetting holds.
        if ((dirtyFlags & 0x70L) != 0) {
            // the title is dimmed only when sharing is disabled and the user cannot change the setting
            if (!settingsDisabled) {
                cannotSetting = false;
            }
            dirtyFlags |= cannotSetting ? 0x100000L : 0x80000L;
            titleTextColor = getColorFromResource(this.tvShareConferenceTitle,
                    cannotSetting ? R.color.body_black : R.color.white);
        }

        // SMS is available only when sharing is enabled and smsEnable is true. Example: sharing
        // enabled with smsEnable null gives false, so the icon is drawn at 0.4 alpha and the label
        // in body_black.
        if ((dirtyFlags & 0x54L) != 0) {
            if (!settingsEnabled) {
                smsAvailable = false;
            }
            if (smsAvailable) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
            }
            smsAlpha = smsAvailable ? 1.0f : 0.4f;
            smsTextColor = getColorFromResource(tvSms, smsAvailable ? R.color.white : R.color.body_black);
        }
        // batch finished
        if ((dirtyFlags & 0x40L) != 0) {
            // api target 1

            ViewBindingAdapter.setBackground(this.clShareConference, shareConferenceBackground);
            // Each icon is drawn through bindLayerList with its drawable resource rather than set
            // directly.
            CustomManagerKt.bindLayerList(this.ivShareConferenceCallout, dialOutIcon);
            CustomManagerKt.bindLayerList(this.ivShareConferenceEmail, emailIcon);
            CustomManagerKt.bindLayerList(this.ivShareConferenceMore, moreIcon);
            CustomManagerKt.bindLayerList(this.ivShareConferenceSms, smsIcon);
            // These text colours come from CustomManager rather than from the layout, so they are
            // reapplied only on a full refresh.
            this.mboundView12.setTextColor(CustomManager.getColorBodyBlack());
            this.tvEmail.setTextColor(CustomManager.getColorBodyBlack());
            this.tvNoResult.setTextColor(CustomManager.getColorLightGrey());
            this.tvSmsVerifyRequireTitle.setTextColor(CustomManager.getColorBodyBlack());
        }
        // Each view update is gated by the same mask that produced its value, so views whose
        // inputs did not change are left untouched.
        if ((dirtyFlags & 0x50L) != 0) {
            // api target 11
            if (getBuildSdkInt() >= 11) {
                // View.setAlpha needs API 11, hence the SDK check around it.
                this.ivShareConferenceMore.setAlpha(moreAlpha);
            }
            // api target 1

            this.tvMore.setTextColor(moreTextColor);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // api target 1

            this.ivShareConferenceSetting.setVisibility(settingVisibility);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            // api target 11
            if (getBuildSdkInt() >= 11) {
                this.ivShareConferenceSms.setAlpha(smsAlpha);
            }
            // api target 1

            this.tvSms.setTextColor(smsTextColor);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // api target 1

            this.tvShareConferenceTitle.setTextColor(titleTextColor);
        }
        // The description text is rewritten whenever the role or the settings change.
        if ((dirtyFlags & 0x58L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.tvSmsVerifyRequireTitle, settingStatusDescription);
        }
        // The included bindings run after this one's views are set, so they apply their own
        // pending changes in the same pass.
        executeBindingsOn(toolbar);
        executeBindingsOn(lySearchBar);
    }
}
