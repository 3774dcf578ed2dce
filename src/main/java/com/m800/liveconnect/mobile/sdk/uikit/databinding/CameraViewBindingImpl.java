/*
 * Binds the camera screen's layout: the static table maps view ids to slots in the array that
 * mapBindings fills, and the private constructor casts those slots into the superclass's view
 * fields. A single dirty bit drives one styling pass. The constructor calls invalidateAll, which
 * sets that bit and requests a rebind; executeBindings then clears it, gives the input field and
 * the mention list rounded backgrounds, and sets the input's hint color. setVariable stores
 * nothing and onFieldChange reports no change, so within this class only invalidateAll marks the
 * binding dirty.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class CameraViewBindingImpl extends CameraViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Values are indexes into the bindings array. Slots 0, 1 and 2 are not listed here; they
        // are the root frame, the mention list and the input, whose tags the constructor clears
        // after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.video_view, 3);
        sViewsWithIds.put(R.id.iv_video_preview, 4);
        sViewsWithIds.put(R.id.iv_photo, 5);
        sViewsWithIds.put(R.id.iv_play_video, 6);
        sViewsWithIds.put(R.id.tv_duration, 7);
        sViewsWithIds.put(R.id.cl_capture, 8);
        sViewsWithIds.put(R.id.iv_flash, 9);
        sViewsWithIds.put(R.id.capture_button, 10);
        sViewsWithIds.put(R.id.iv_switch_camera, 11);
        sViewsWithIds.put(R.id.tv_indication, 12);
        sViewsWithIds.put(R.id.cl_send, 13);
        sViewsWithIds.put(R.id.ll_input_panel, 14);
        sViewsWithIds.put(R.id.iv_send, 15);
        sViewsWithIds.put(R.id.focus_view, 16);
        sViewsWithIds.put(R.id.iv_back, 17);
        sViewsWithIds.put(R.id.tv_title, 18);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;

    public CameraViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 19 slots (indexes 0 to 18) using
        // sViewsWithIds; sIncludes is null because this layout pulls in no other layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * Each bindings[n] cast must match the view class found at that slot, or construction fails
     * with ClassCastException. A local field count of 0 means this binding observes no objects.
     */
    private CameraViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.camera.CaptureButton) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionEditText) bindings[2]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.camera.FocusView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.VideoView) bindings[3]
            );
        this.etInput.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.rvMention.setTag(null);
        // invalidateAll must come after every field is assigned, because the rebind it requests
        // reads etInput and rvMention.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Flag 0 is the only flag this binding uses, and it
                // selects the full styling pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until the styling pass has consumed the flag; there are no nested bindings to
            // ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every variableId, though nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the reset happen under the same lock, so an invalidateAll racing this
        // pass sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.GradientDrawable androidXDatabindingViewDatabindingAdapterBgCornersColor = null;
        android.graphics.drawable.GradientDrawable androidXDatabindingViewDatabindingAdapterBgCornersColor1 = null;

        // The drawables are built only when flag 0 is set. With a zero snapshot both blocks are
        // skipped and the views keep their current backgrounds.
        if ((dirtyFlags & 0x1L) != 0) {

                // read CustomManager.getColorShape(R.drawable.chat_input_text_bg, getColorFromResource(etInput, R.color.white), ViewHelper.convertDpToPx(1.0f), CustomManager.getColorBackgroundLight())
                androidXDatabindingViewDatabindingAdapterBgCornersColor = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(R.drawable.chat_input_text_bg,getColorFromResource(etInput, R.color.white),com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper.convertDpToPx(1.0f),com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight());
                // read CustomManager.getColorShape(R.drawable.chat_mention_list_bg, getColorFromResource(rvMention, R.color.white), ViewHelper.convertDpToPx(1.0f), CustomManager.getColorReceiveBackground())
                androidXDatabindingViewDatabindingAdapterBgCornersColor1 = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(R.drawable.chat_mention_list_bg,getColorFromResource(rvMention, R.color.white),com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper.convertDpToPx(1.0f),com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorReceiveBackground());
        }
        // Both backgrounds use white from resources, a 1 dp value converted to pixels by
        // ViewHelper, and a second color from CustomManager: the light background color for the
        // input and the receive-background color for the list.
        if ((dirtyFlags & 0x1L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.etInput, androidXDatabindingViewDatabindingAdapterBgCornersColor);
            this.etInput.setHintTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rvMention, androidXDatabindingViewDatabindingAdapterBgCornersColor1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
