/*
 * Binds the file list item's views to colours from CustomManager. A single dirty bit, set by
 * invalidateAll and cleared in executeBindings, controls the repaint of the action icon tint, the
 * circular progress tint and the content text colour. Views with no binding expressions carry no
 * binding tag, so a static id table tells mapBindings which slot each of them belongs in. The item
 * has no bindable variables, so file data has to be written to the exposed views directly.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.R;

public class SendEmailFileListItemBindingImpl extends SendEmailFileListItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Maps four view ids to slots 4 to 7. mapBindings uses this table to place views that have no
    // binding tag.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.iv_file_icon, 4);
    sViewsWithIds.put(R.id.progressbar_processing, 5);
    sViewsWithIds.put(R.id.iv_file_deleted_icon, 6);
    sViewsWithIds.put(R.id.tv_file_name, 7);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  // dirty flag
  private  long mDirtyFlags = -0x1L;

  public SendEmailFileListItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eight slots. 0 is the root. 1 to 3 are the tagged views: imageviewAction,
    // progressbarCircularTransferProgress and tvFileContent. 4 to 7 are the views listed in the id
    // table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  @SuppressLint("ClickableViewAccessibility")
  private SendEmailFileListItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
      , (android.widget.ProgressBar) bindings[2]
      , (android.widget.ProgressBar) bindings[5]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[7]
      );
    // Only the root and the tagged views are cleared here. The views found by id had no binding
    // tag to clear.
    this.imageviewAction.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.progressbarCircularTransferProgress.setTag(null);
    this.tvFileContent.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so the first rebind applies the CustomManager colours over the XML
    // defaults.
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }



  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking a copy and clearing under the lock means an invalidateAll that arrives during this
    // pass schedules another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {

        // Both tint setters need API 21, so on older devices the action icon and the circular
        // progress bar keep the tints from the XML.
        if (getBuildSdkInt() >= 21) {
            this.imageviewAction.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary()));
            this.progressbarCircularTransferProgress.setProgressTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary()));
        }
        // Runs on every API level, unlike the tints above, so the content text always gets the
        // current body colour.
        this.tvFileContent.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
    }
  }
}
