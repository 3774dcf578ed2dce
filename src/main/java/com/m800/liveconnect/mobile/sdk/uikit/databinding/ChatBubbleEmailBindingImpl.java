/*
 * Concrete binding for the email bubble: it maps 36 views, hands 35 of them to the superclass by
 * index, and keeps the root LinearLayout privately. On rebind it colors text, image tints and
 * drawables from CustomManager getters. Views reached only by id are listed in sViewsWithIds at
 * slots 13 to 35. Slots 0 to 12 hold the root and the views the layout marks for binding, and
 * those are the views whose tags are cleared and that get recolored. One dirty bit drives all of
 * it: the constructor sets it through invalidateAll, executeBindings consumes it, and no variable
 * or observable field ever sets it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class ChatBubbleEmailBindingImpl extends ChatBubbleEmailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps a view id to its slot in the bindings array; mapBindings uses it to place views that
    // carry an id, so R.id.cl_email lands in slot 13 and becomes clEmail.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_email, 13);
    sViewsWithIds.put(R.id.email_header, 14);
    sViewsWithIds.put(R.id.iv_unread_dot, 15);
    sViewsWithIds.put(R.id.iv_avatar, 16);
    sViewsWithIds.put(R.id.iv_reply, 17);
    sViewsWithIds.put(R.id.iv_attachment, 18);
    sViewsWithIds.put(R.id.tv_name, 19);
    sViewsWithIds.put(R.id.tv_to_content, 20);
    sViewsWithIds.put(R.id.tv_cc_content, 21);
    sViewsWithIds.put(R.id.tv_bcc_content, 22);
    sViewsWithIds.put(R.id.expand_group, 23);
    sViewsWithIds.put(R.id.title_group, 24);
    sViewsWithIds.put(R.id.tv_subject, 25);
    sViewsWithIds.put(R.id.email_detail, 26);
    sViewsWithIds.put(R.id.html_viewer, 27);
    sViewsWithIds.put(R.id.html_viewer_layer, 28);
    sViewsWithIds.put(R.id.tv_search_highlight, 29);
    sViewsWithIds.put(R.id.view_detail_layer, 30);
    sViewsWithIds.put(R.id.iv_attachment_count, 31);
    sViewsWithIds.put(R.id.rv_file_list, 32);
    sViewsWithIds.put(R.id.attachment_group, 33);
    sViewsWithIds.put(R.id.fl_progress, 34);
    sViewsWithIds.put(R.id.progress_bar, 35);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // dirty flag
  private  long mDirtyFlags = -1L;

  public ChatBubbleEmailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 36 is the array length, covering slots 0 to 35, the highest being progress_bar at 35.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
  }
  private ChatBubbleEmailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order: the thirteenth argument,
    // ivShowDetails, comes from slot 9, and the last, viewDetailLayer, from slot 30.
    super(bindingComponent, root, 0
        ,(androidx.constraintlayout.widget.Group) bindings[33]
        ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
        ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
        ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        ,(androidx.constraintlayout.widget.Group) bindings[23]
        ,(android.widget.FrameLayout) bindings[34]
        ,(jp.wasabeef.richeditor.RichEditor) bindings[27]
        ,(android.view.View) bindings[28]
        ,(androidx.appcompat.widget.AppCompatImageView) bindings[18]
        ,(androidx.appcompat.widget.AppCompatImageView) bindings[31]
        ,(com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar) bindings[16]
        ,(androidx.appcompat.widget.AppCompatImageView) bindings[17]
        ,(androidx.appcompat.widget.AppCompatImageView) bindings[9]
        ,(androidx.appcompat.widget.AppCompatImageView) bindings[15]
        ,(android.widget.ProgressBar) bindings[35]
        ,(androidx.recyclerview.widget.RecyclerView) bindings[32]
        ,(androidx.constraintlayout.widget.Barrier) bindings[24]
        ,(android.widget.TextView) bindings[11]
        ,(android.widget.TextView) bindings[22]
        ,(android.widget.TextView) bindings[6]
        ,(android.widget.TextView) bindings[21]
        ,(android.widget.TextView) bindings[5]
        ,(android.widget.TextView) bindings[7]
        ,(android.widget.TextView) bindings[2]
        ,(android.widget.TextView) bindings[3]
        ,(android.widget.TextView) bindings[8]
        ,(android.widget.TextView) bindings[12]
        ,(android.widget.TextView) bindings[19]
        ,(android.widget.TextView) bindings[29]
        ,(android.widget.TextView) bindings[10]
        ,(android.widget.TextView) bindings[25]
        ,(android.widget.TextView) bindings[1]
        ,(android.widget.TextView) bindings[20]
        ,(android.widget.TextView) bindings[4]
        ,(android.view.View) bindings[30]
        );
    // Clears the tags of the views found by tag, which are the root and slots 1 to 12, so those
    // tags are free for app use.
    this.ivShowDetails.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvAttachmentCount.setTag(null);
    this.tvBccTitle.setTag(null);
    this.tvCcTitle.setTag(null);
    this.tvDescription.setTag(null);
    this.tvDkimInfo.setTag(null);
    this.tvEmail.setTag(null);
    this.tvEmptyHtmlContent.setTag(null);
    this.tvError.setTag(null);
    this.tvShowDetails.setTag(null);
    this.tvTime.setTag(null);
    this.tvToTitle.setTag(null);
    // Stores this binding on the root so it can later be retrieved from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and reset under the lock, so an invalidateAll racing with this pass leaves its bit
    // for the next pass.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      // ImageView.setImageTintList needs API 21; below that the details icon keeps its layout
      // tint.
      if (getBuildSdkInt() >= 21) {
        this.ivShowDetails.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary()));
      }
        // Labels and secondary text take getColorSubBlack, the time and DKIM line take
        // getColorBody, the details toggle takes getColorSecondary, and the error line takes
        // getColorAlert.
        this.tvAttachmentCount.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSubBlack());
        this.tvBccTitle.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSubBlack());
        this.tvCcTitle.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSubBlack());
        this.tvDescription.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSubBlack());
        this.tvDkimInfo.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBody());
        this.tvEmail.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSubBlack());
        this.tvEmptyHtmlContent.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSubBlack());
        this.tvError.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorAlert());
        // Tints the error view's drawables with the same alert color as its text.
        com.m800.liveconnect.mobile.sdk.uikit.utils.BindingAdaptersKt.setDrawableTint(this.tvError, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorAlert());
        this.tvShowDetails.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
        this.tvTime.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBody());
        this.tvToTitle.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSubBlack());
    }
  }
  /**
   * Returns false because no observable field is bound, so no field change ever marks this binding
   * dirty.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
