/*
 * Builds and drives the binding for layout_call_top_view_info. The constructor maps the view tree
 * into a twenty-two-slot array, hands the views to the superclass, clears the mapping tags, marks
 * the binding dirty and schedules a rebind. executeBindings then applies fixed colours from
 * CustomManager: white text colours, a recording image drawable, a badge border colour and, from
 * API 21, white image tints. One dirty bit, read and cleared under this object's lock, ties
 * invalidateAll, hasPendingBindings and executeBindings together.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LayoutCallTopViewInfoBindingImpl extends LayoutCallTopViewInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings treats the tree as a single layout.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views without binding expressions are located by id and placed in slots 15 to 21; the
        // views that have expressions are found by their binding tags and fill slots 0 to 14.
        sViewsWithIds.put(R.id.lc_avatar_icon, 15);
        sViewsWithIds.put(R.id.cl_profile_info, 16);
        sViewsWithIds.put(R.id.iv_crm_icon, 17);
        sViewsWithIds.put(R.id.ll_top_control, 18);
        sViewsWithIds.put(R.id.cl_minimize, 19);
        sViewsWithIds.put(R.id.lc_panel_status, 20);
        sViewsWithIds.put(R.id.iv_silence_recording, 21);
    }

    public LayoutCallTopViewInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the length of the mapping array, one slot per field; for example slot 0 is
        // llCallTopViewInfo, slot 8 badgeCount and slot 21 ivSilenceRecording.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private LayoutCallTopViewInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each array slot is cast to its field type and passed in the superclass's parameter
        // order, which differs from slot order; swapping two casts here would store views under
        // the wrong fields or fail the cast.
        super(bindingComponent, root, 0
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.BadgeCountView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[12]
            );
        // These fifteen calls clear the binding tags on exactly the views found by tag, slots 0 to
        // 14; the id-mapped views keep their own tags.
        this.badgeCount.setTag(null);
        this.ivCall.setTag(null);
        this.ivMinimize.setTag(null);
        this.ivParticipantCount.setTag(null);
        this.ivSwitchCamera.setTag(null);
        this.ivTopMinimize.setTag(null);
        this.lcIvRecord.setTag(null);
        this.lcTvDescription.setTag(null);
        this.lcTvRecordTime.setTag(null);
        this.lcTvStatus.setTag(null);
        this.lcTvSubDescription.setTag(null);
        this.lcTvSubtitle.setTag(null);
        this.lcTvTitle.setTag(null);
        this.llCallTopViewInfo.setTag(null);
        this.tvParticipantCount.setTag(null);
        // Stores this binding on the root view so a later bind call on that view returns this
        // instance.
        setRootTag(root);
        // Must run after the fields are set, because the rebind it schedules reads every tagged
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Swaps the all-ones initial value for the single bit that executeBindings tests,
                // then asks for a rebind on the next frame.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag value means executeBindings has not yet run since the last
            // invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock and used after it is released, so an
        // invalidateAll during the work sets the bit again and causes another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.GradientDrawable colorShape = null;

        if ((dirtyFlags & 0x1L) != 0) {
            // The shape is built only when the bit is set; otherwise colorShape stays null, but
            // that null is never applied because the block below tests the same bit.
            colorShape = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(com.m800.liveconnect.mobile.sdk.uikit.R.drawable.red_radius, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorAlert());
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // All the setters below run together on every pass, since 0x1 is the only dirty bit;
            // there is no partial update.
            com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt.setBorderColor(this.badgeCount, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorTitleBlack());
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.lcIvRecord, colorShape);
            // The 0.8 argument makes this text a dimmer white than lcTvTitle, lcTvStatus and
            // lcTvRecordTime.
            this.lcTvDescription.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite(0.8));
            this.lcTvRecordTime.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite());
            this.lcTvStatus.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite());
            this.lcTvSubDescription.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite(0.8));
            this.lcTvSubtitle.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite(0.8));
            this.lcTvTitle.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite());
            this.tvParticipantCount.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite());
            // ImageView.setImageTintList exists only from API 21, so on older builds the five
            // icons keep their untinted images while the rest of the styling still applies.
            if (getBuildSdkInt() >= 21) {
                // Converts one colour into a ColorStateList, so the tint is the same in every view
                // state.
                this.ivCall.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite()));
                this.ivMinimize.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite()));
                this.ivParticipantCount.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite()));
                this.ivSwitchCamera.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite()));
                this.ivTopMinimize.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite()));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
