/*
 * Applies theme colors from CustomManager to the video chat bubble's icon, caption links, detail
 * and forward-owner text and its two separator lines, deferring the work behind one dirty bit. The
 * public constructor has mapBindings fill a 22-slot array. The private constructor then hands 21
 * of those slots to the base class, keeps slot 0 as the LinearLayout root, clears the bound views'
 * tags and calls invalidateAll. invalidateAll sets bit 0x1 and requests a rebind. executeBindings
 * takes and clears the mask under the object lock and applies every color only when that bit was
 * set.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class ChatBubbleVideoBindingImpl extends ChatBubbleVideoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.chat_bubble_video_full_iv, 8);
        sViewsWithIds.put(R.id.chat_bubble_video1_iv, 9);
        sViewsWithIds.put(R.id.chat_bubble_video2_iv, 10);
        sViewsWithIds.put(R.id.chat_bubble_video3_iv, 11);
        sViewsWithIds.put(R.id.chat_bubble_video4_iv, 12);
        sViewsWithIds.put(R.id.chat_bubble_video_bottom_full_iv, 13);
        sViewsWithIds.put(R.id.fl_reply_preview, 14);
        sViewsWithIds.put(R.id.chat_bubble_count_tv, 15);
        sViewsWithIds.put(R.id.imageview_action, 16);
        sViewsWithIds.put(R.id.progressbar_circular_transfer_progress, 17);
        sViewsWithIds.put(R.id.progressbar_processing, 18);
        sViewsWithIds.put(R.id.btn_container_action, 19);
        sViewsWithIds.put(R.id.cl_detail, 20);
        sViewsWithIds.put(R.id.tv_keyword, 21);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private ChatBubbleVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.preview.PreviewMessageView) bindings[14]
            , (ImageView) bindings[16]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ProgressBar) bindings[17]
            , (android.widget.ProgressBar) bindings[18]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionTextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[21]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[5]
            );
        // Slots 0 to 7 (root, forward owner, content separator, caption, container, detail
        // separator, detail text and detail icon) have their tags set to null before the first
        // rebind.
        this.chatBubbleContainerCl.setTag(null);
        this.ivDetail.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCaption.setTag(null);
        this.tvDetail.setTag(null);
        this.tvForwardOwner.setTag(null);
        this.vContentSeparator.setTag(null);
        this.vDetailSeparator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public ChatBubbleVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the slot count: indices 0 to 21, where 8 to 21 come from the id table above and 0
        // to 7 are the views whose tags the constructor clears.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // setImageTintList needs API 21, so on older builds ivDetail keeps its own colors
            // while the text and separator colors are still applied.
            if (getBuildSdkInt() >= 21) {
                this.ivDetail.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon()));
            }
            this.tvCaption.setLinkTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
            this.tvDetail.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
            this.tvForwardOwner.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBody());
            // Uses the setDrawableTint adapter from BindingAdaptersKt with getColorBodyBlack,
            // apart from the text color set just above.
            com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt.setDrawableTint(this.tvForwardOwner, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            // Converters.convertColorToDrawable turns the divider color int into a drawable that
            // ViewBindingAdapter.setBackground can apply; each separator gets its own call.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.vContentSeparator, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.vDetailSeparator, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing, since this binding has no layout variables, and returns true for every
        // id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
