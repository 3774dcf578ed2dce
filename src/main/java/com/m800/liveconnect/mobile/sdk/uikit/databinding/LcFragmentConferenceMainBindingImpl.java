/*
 * Fills the conference main screen's view fields from the inflated tree and applies theme colours
 * from CustomManager to eight of those views. The constructor maps the root into a 37-slot array,
 * hands the slots to the abstract parent in its parameter order, clears lookup tags and marks the
 * binding dirty. The library later calls executeBindings. That method copies and resets
 * mDirtyFlags under the instance lock, and when bit 0x1 is set it recolours the badges, several
 * backgrounds, a progress bar and an icon tint. The layout has no variables and no observable
 * fields, so invalidateAll is the only method that sets that bit again.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcFragmentConferenceMainBindingImpl extends LcFragmentConferenceMainBinding {

    /**
     * The layout has no include tags, so mapBindings receives null and creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot index for views found by id. Slot 0 is the root, and slots 1
     * to 7 are absent because those views are found by their tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lc_surface_remote_view, 8);
        sViewsWithIds.put(R.id.iv_default_remote_view, 9);
        sViewsWithIds.put(R.id.tv_main_track_display_name, 10);
        sViewsWithIds.put(R.id.tv_main_track_role, 11);
        sViewsWithIds.put(R.id.group_main_track_info, 12);
        sViewsWithIds.put(R.id.conference_toolbar, 13);
        sViewsWithIds.put(R.id.ib_minimize, 14);
        sViewsWithIds.put(R.id.ll_conference_info, 15);
        sViewsWithIds.put(R.id.tv_conference_topic, 16);
        sViewsWithIds.put(R.id.ll_conference_sub_info, 17);
        sViewsWithIds.put(R.id.iv_conference_duration, 18);
        sViewsWithIds.put(R.id.tv_conference_duration, 19);
        sViewsWithIds.put(R.id.iv_participant_count, 20);
        sViewsWithIds.put(R.id.tv_participant_count, 21);
        sViewsWithIds.put(R.id.iv_conference_switch_camera, 22);
        sViewsWithIds.put(R.id.fl_background_top, 23);
        sViewsWithIds.put(R.id.fl_gradient_background_bottom, 24);
        sViewsWithIds.put(R.id.rl_waiting_for_join, 25);
        sViewsWithIds.put(R.id.iv_conference_switch_camera_land, 26);
        sViewsWithIds.put(R.id.iv_display_participant_list_land, 27);
        sViewsWithIds.put(R.id.rv_participants_list, 28);
        sViewsWithIds.put(R.id.ll_control_button_panel, 29);
        sViewsWithIds.put(R.id.cb_video, 30);
        sViewsWithIds.put(R.id.iv_end_call, 31);
        sViewsWithIds.put(R.id.cb_speaker, 32);
        sViewsWithIds.put(R.id.iv_more, 33);
        sViewsWithIds.put(R.id.rl_conference_chat_land, 34);
        sViewsWithIds.put(R.id.iv_conference_chat_land, 35);
        sViewsWithIds.put(R.id.group_all_control_info_layout, 36);
    }

    /**
     * mapBindings walks root once and returns an Object array of 37 slots. Each slot number comes
     * either from sViewsWithIds or from the view's tag.
     */
    public LcFragmentConferenceMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private LcFragmentConferenceMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this binding observes nothing, which matches
        // onFieldChange always returning false. Each cast must match the view at that slot. For
        // example, slot 6 is cbMute, while slots 32 and 30 are cbSpeaker and cbVideo.
        super(bindingComponent, root, 0
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.BadgeCountView) bindings[3]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.BadgeCountView) bindings[7]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.CheckBox) bindings[32]
            , (android.widget.CheckBox) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[24]
            , (androidx.constraintlayout.widget.Group) bindings[36]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[26]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar) bindings[9]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ProgressBar) bindings[4]
            , (com.m800.sdk.call.ui.LiveConnectSurfaceViewRenderer) bindings[8]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags on slots 0 to 7, the views that were located by tag, once they are
        // stored in fields.
        this.badgeCount.setTag(null);
        this.badgeCountLand.setTag(null);
        this.cbMute.setTag(null);
        this.conferenceMain.setTag(null);
        this.ivConferenceChat.setTag(null);
        this.ivWaitingProgress.setTag(null);
        this.rlDisplayParticipantListLand.setTag(null);
        this.tvRecordingDuration.setTag(null);
        // Stores this binding as the root's tag, which lets a later lookup on the root return this
        // same instance.
        setRootTag(root);
        // Sets bit 0x1 and requests a rebind, so all colours are applied on the next binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags with 0x1 rather than OR-ing it in, because 0x1 is the only bit this
        // class defines. The lock pairs with executeBindings, which reads and clears the flags
        // under the same monitor.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules a binding pass instead of running executeBindings immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work whenever any bit is set. mDirtyFlags starts as all ones, so this
        // returns true even before invalidateAll has run.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored, and the method reports true for
        // any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No objects are observed, because the local field count is 0, so no change notification
        // can mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them inside the lock. If invalidateAll runs
        // during this pass, it sets the bit again and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.GradientDrawable drawable = null;
        android.graphics.drawable.GradientDrawable drawable1 = null;
        // Both drawables are built only when bit 0x1 is set. Each call passes a drawable resource
        // and a CustomManager colour to getColorShape: the alert colour for the first and the icon
        // colour for the second.
        if ((dirtyFlags & 0x1L) != 0) {
            drawable = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(com.m800.liveconnect.mobile.sdk.uikit.R.drawable.chat_unread_panel_title_right_red_drawable, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorAlert());
            drawable1 = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(com.m800.liveconnect.mobile.sdk.uikit.R.drawable.conference_call_display_button_border, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon());
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // Both badge views get the same title-black border colour through the
            // BindingAdaptersKt helper.
            com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt.setBorderColor(this.badgeCount, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorTitleBlack());
            com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt.setBorderColor(this.badgeCountLand, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorTitleBlack());
            // The selector from CustomManager goes straight to ViewBindingAdapter.setBackground,
            // so it is applied as the CheckBox's whole background Drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cbMute, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSelectorLcBgMute());
            // convertColorToDrawable turns the title-black colour int into a ColorDrawable for the
            // root's background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.conferenceMain, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorTitleBlack()));
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindProgressbarBlack(this.ivWaitingProgress, true);
            // drawable1 becomes the background of rlDisplayParticipantListLand, and drawable goes
            // to the start of tvRecordingDuration's text in the next line.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rlDisplayParticipantListLand, drawable1);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.tvRecordingDuration, drawable);
            // setImageTintList exists only from API 21, so on older devices this icon keeps its
            // original colours.
            if(getBuildSdkInt() >= 21) {

                this.ivConferenceChat.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite()));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
