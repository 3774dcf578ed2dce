/*
 * Fills the audio bubble binding from a 21-slot array mapped from the inflated tree. Slot 0 is the
 * root layout, slots 1 to 12 hold views that receive colors, slot 13 holds the nested
 * thread-layout binding and slots 14 to 20 hold id-only views. invalidateAll sets dirty bit 0x1
 * and schedules a pass. executeBindings clears the flags under the lock and, when bit 0x1 was set,
 * paints icons, progress bars, the seek bar, texts and separators with colors from CustomManager,
 * then runs the nested binding. The nested binding follows every invalidate, pending check and
 * lifecycle owner change of the outer one.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class ChatBubbleAudioBindingImpl extends ChatBubbleAudioBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 21 to match the slot count; setIncludes(0, ...) says the root at slot 0 contains
        // one include of layout_view_thread whose binding goes to slot 13.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, 
            new String[] {"layout_view_thread"},
            new int[] {13},
            new int[] {R.layout.layout_view_thread});
        // Views that have an id but no expressions take slots 14 to 20, after the included
        // binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_reply_preview, 14);
        sViewsWithIds.put(R.id.progressbar_processing, 15);
        sViewsWithIds.put(R.id.iv_file_deleted_icon, 16);
        sViewsWithIds.put(R.id.btn_container_action, 17);
        sViewsWithIds.put(R.id.pb_transcript, 18);
        sViewsWithIds.put(R.id.cl_detail, 19);
        sViewsWithIds.put(R.id.tv_keyword, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutViewThreadBinding mboundView1;

    public ChatBubbleAudioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ChatBubbleAudioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, not slot order; for example, slot 17 is
        // the action button and slot 1 is the forward-owner text, so a layout change means
        // updating both the table above and these casts.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.preview.PreviewMessageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.SeekBar) bindings[5]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionTextView) bindings[9]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[8]
            );
        // Clears the tags the mapper used to find the views that carry expressions.
        this.imageviewAction.setTag(null);
        this.ivDetail.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutViewThreadBinding) bindings[13];
        // Makes this binding the parent of the thread binding, so a rebind the child requests is
        // run through this one.
        setContainedBinding(this.mboundView1);
        this.progressbarCircularTransferProgress.setTag(null);
        this.progressbarPlayProgress.setTag(null);
        this.tvDetail.setTag(null);
        this.tvForwardOwner.setTag(null);
        this.tvPlaybackDuration.setTag(null);
        this.tvTotalDuration.setTag(null);
        this.tvTranscript.setTag(null);
        this.vContentSeparator.setTag(null);
        this.vDetailSeparator.setTag(null);
        this.vTranscriptSeparator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidating the nested binding too means a full refresh also reapplies the thread
        // layout rather than leaving its views as they were.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The outer binding counts as pending while the nested one still has work, even after its
        // own flag is cleared.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the nested binding observes with the same lifecycle owner as this one.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change marks the binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means an invalidate arriving mid-pass sets the flag
        // again and gets its own pass rather than being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.GradientDrawable drawableThumb = null;
        // For example, after invalidateAll dirtyFlags is 1, and 1 & 0x1 is 1, so the thumb shape
        // is built from the seekbar thumb drawable with the secondary color; with dirtyFlags 0 it
        // stays null and is not used.
        if ((dirtyFlags & 0x1L) != 0) {

                drawableThumb = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(R.drawable.audio_bubble_seekbar_thumb, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // setImageTintList and setProgressTintList exist only from API 21, so on older devices
            // these three views keep their layout colors.
            if (getBuildSdkInt() >= 21) {

                this.imageviewAction.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary()));
                this.ivDetail.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon()));
                this.progressbarCircularTransferProgress.setProgressTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary()));
            }
            this.progressbarPlayProgress.setThumb(drawableThumb);
            // Both size arguments are 1 dp converted to pixels for the current screen; the last
            // color is the secondary color requested with argument 0.1.
            com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt.setSeekBarProgressDrawable(this.progressbarPlayProgress, com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper.convertDpToPx(1f), com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLightGrey(), com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper.convertDpToPx(1f), com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary(0.1));
            this.tvDetail.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
            this.tvForwardOwner.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBody());
            com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt.setDrawableTint(this.tvForwardOwner, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.tvPlaybackDuration.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.tvTotalDuration.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.tvTranscript.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorTitleBlack());
            // Each separator gets a plain color drawable built from the divider color.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.vContentSeparator, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.vDetailSeparator, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.vTranscriptSeparator, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
        }
        // Runs outside the dirty check so the nested binding applies its own pending changes even
        // when this one had nothing to do.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
