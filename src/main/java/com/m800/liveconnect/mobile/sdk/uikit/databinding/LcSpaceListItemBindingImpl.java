/*
 * Binds one space row: it writes the ConnectionData user name into tvMainTitle and styles the row
 * with a ripple background and a divider color from CustomManager. Two dirty bits divide the work:
 * 0x1 marks a new data value and 0x2 marks a full invalidation. setData ORs in 0x1 and
 * invalidateAll sets 0x2. executeBindings rebuilds the styles only on 0x2 but refreshes the title
 * on either bit, so a data change alone does not rebuild the ripple drawable.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.graphics.drawable.RippleDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData;
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar;
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager;
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button;

public class LcSpaceListItemBindingImpl extends LcSpaceListItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Views without binding tags are looked up by id and placed after the three tagged views: the
   * avatar goes to slot 3 and the joined-status button to slot 4.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.space_avatar, 3);
    sViewsWithIds.put(R.id.tv_joined_status, 4);
  }

  private long mDirtyFlags = -1L;

  public LcSpaceListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 5 slots: 0 is roomItem, 1 is tvMainTitle, 2 is the divider view, 3 is the avatar, 4 is the
    // joined-status button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private LcSpaceListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (LiveConnectAvatar) bindings[3]
        , (M800Button) bindings[4]
        , (TextView) bindings[1]
        , (View) bindings[2]
        );
    // Only the three tagged views have their tags cleared; the avatar and the button were found by
    // id and keep their tags.
    this.roomItem.setTag(null);
    this.tvMainTitle.setTag(null);
    this.view.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only 0x2 is set, yet the title is still refreshed, because executeBindings tests it with
        // mask 0x3, which includes 0x2.
        mDirtyFlags = 0x2L;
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only BR.data belongs to this layout; any other id returns false, so the caller can tell it
    // was not applied.
    if (BR.data == variableId) {
      setData((ConnectionData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(ConnectionData Data) {
    this.mData = Data;
    synchronized(this) {
      // OR keeps any pending 0x2, so a data change made before the next pass does not cancel a
      // waiting style update.
      mDirtyFlags |= 0x1L;
    }
    // Tells listeners registered on this binding that BR.data changed, before the rebind is
    // scheduled.
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Stays null when data is null, so the title is set to null and shows no text.
    String titleStringDataUserName = null;
    RippleDrawable colorRippleWithMaskColorIconDouble04RRdrawableSelectableItemBg = null;
    ConnectionData data = mData;

    if ((dirtyFlags & 0x2L) != 0) {
        // The ripple is built from the icon color obtained with argument 0.4 and the
        // selectable_item_bg drawable. It depends on no data, so it is built only under 0x2.
        colorRippleWithMaskColorIconDouble04RRdrawableSelectableItemBg = CustomManager.getColorRippleWithMask(CustomManager.getColorIcon(0.4), R.drawable.selectable_item_bg);
    }
    // Mask 0x3 matches either bit. For example, a setData call alone leaves the flags at 0x1, so
    // this block runs while both 0x2 blocks are skipped.
    if ((dirtyFlags & 0x3L) != 0) {
        if (data != null) {
          // read data.userName
          titleStringDataUserName = data.getUserName();
        }
    }
    if ((dirtyFlags & 0x2L) != 0) {
        // The ripple computed above is applied here, so it stays null and is never set on passes
        // without 0x2.
        ViewBindingAdapter.setBackground(this.roomItem, colorRippleWithMaskColorIconDouble04RRdrawableSelectableItemBg);
        ViewBindingAdapter.setBackground(this.view, Converters.convertColorToDrawable(CustomManager.getColorDivider()));
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // Runs under the same mask as the read, so the title is always written from the value
        // fetched in this pass.
        TextViewBindingAdapter.setText(this.tvMainTitle, titleStringDataUserName);
    }
  }
  /* flag mapping
      flag 0 (0x1L): data
      flag 1 (0x2L): null
    flag mapping end*/
}
