/*
 * Builds and drives the customer info binding: two static tables record where each included layout
 * and each id-only view sits in a 35-slot array, and the constructor asks mapBindings to fill that
 * array from the root view, then hands the slots to the superclass. One long of dirty bits records
 * pending work: bits 0x1 to 0x4000 each stand for one of 15 included bindings, and 0x8000 means a
 * full rebind. invalidateAll sets the full-rebind bit, cascades to every child binding and
 * schedules a pass; executeBindings then applies CustomManager colors when that bit was set and
 * always lets each child binding run. No layout variables exist, so the screen's content comes
 * only from the child bindings and from code that uses the views directly.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;

@SuppressWarnings("unchecked")
public class LcCustomerInfoBindingImpl extends LcCustomerInfoBinding {

  /**
   * For each parent slot, lists the layout names it includes, the slot each include's binding
   * takes, and that include's layout id; for example slot 0, the root, includes the toolbar at
   * slot 12.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // 35 is the total slot count, so valid indices run from 0 to 34, the highest being the
    // custom-field Space at 34.
    sIncludes = new ViewDataBinding.IncludedLayouts(35);
    sIncludes.setIncludes(0, 
        new String[] {"toolbar"},
        new int[] {12},
        new int[] {R.layout.toolbar});
    // Slot 3, the container, holds five expandable headers at slots 13, 16, 21, 23 and 27; the
    // constructor maps them to visitor, phone, email, more and custom-field headers in that order.
    sIncludes.setIncludes(3, 
        new String[] {"lc_detail_header_expandable", "lc_detail_header_expandable", "lc_detail_header_expandable", "lc_detail_header_expandable", "lc_detail_header_expandable"},
        new int[] {13, 16, 21, 23, 27},
        new int[] {R.layout.lc_detail_header_expandable, R.layout.lc_detail_header_expandable, R.layout.lc_detail_header_expandable, R.layout.lc_detail_header_expandable, R.layout.lc_detail_header_expandable});
    // Slot 4, the visitor section, includes the first-name row at 14 and the last-name row at 15.
    sIncludes.setIncludes(4, 
        new String[] {"lc_detail_row", "lc_detail_row"},
        new int[] {14, 15},
        new int[] {R.layout.lc_detail_row, R.layout.lc_detail_row});
    // Slot 5, the phone section, includes four phone rows; slots 17, 18, 19 and 20 become mobile,
    // work, home and other.
    sIncludes.setIncludes(5, 
        new String[] {"lc_detail_phone_row", "lc_detail_phone_row", "lc_detail_phone_row", "lc_detail_phone_row"},
        new int[] {17, 18, 19, 20},
        new int[] {R.layout.lc_detail_phone_row, R.layout.lc_detail_phone_row, R.layout.lc_detail_phone_row, R.layout.lc_detail_phone_row});
    // Slot 6, the email section, includes a single row at slot 22.
    sIncludes.setIncludes(6, 
        new String[] {"lc_detail_row"},
        new int[] {22},
        new int[] {R.layout.lc_detail_row});
    // Slot 7, the more-info section, includes rows at 24, 25 and 26, which become company,
    // department and job title.
    sIncludes.setIncludes(7, 
        new String[] {"lc_detail_row", "lc_detail_row", "lc_detail_row"},
        new int[] {24, 25, 26},
        new int[] {R.layout.lc_detail_row, R.layout.lc_detail_row, R.layout.lc_detail_row});
    // Views listed here are located by their Android id rather than a binding tag, and are placed
    // in slots 28 to 34.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.card_suggestion, 28);
    sViewsWithIds.put(R.id.space_visitor_info, 29);
    sViewsWithIds.put(R.id.space_phone_info, 30);
    sViewsWithIds.put(R.id.space_email, 31);
    sViewsWithIds.put(R.id.space_more_info, 32);
    sViewsWithIds.put(R.id.ll_ex_custom_field_info, 33);
    sViewsWithIds.put(R.id.space_ex_custom_field_info, 34);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  private final androidx.core.widget.NestedScrollView scrollView;
  @NonNull
  private final com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding mboundView0;

  /**
   * Bit flags marking which parts of the layout need to be rebound.
   */
  private long mDirtyFlags = -1L;
  public LcCustomerInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root view and returns the 35-slot array that the private constructor
    // reads by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
  }
  private LcCustomerInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 15 local fields match the 15 cases in onFieldChange, ids 0 to 14. Slot order and argument
    // order differ, so each cast must take the slot meant for that parameter; for example
    // headerEmail comes from slot 21 and headerVisitorInfo from slot 13.
    super(bindingComponent, root, 15
      , (com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactSuggestionCard) bindings[28]
      , (android.view.View) bindings[9]
      , (android.view.View) bindings[11]
      , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) bindings[21]
      , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) bindings[27]
      , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) bindings[23]
      , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) bindings[16]
      , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) bindings[13]
      , (android.widget.LinearLayout) bindings[3]
      , (android.widget.LinearLayout) bindings[6]
      , (android.widget.LinearLayout) bindings[33]
      , (android.widget.LinearLayout) bindings[7]
      , (android.widget.LinearLayout) bindings[5]
      , (android.widget.LinearLayout) bindings[4]
      , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailPhoneRowBinding) bindings[19]
      , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailPhoneRowBinding) bindings[17]
      , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailPhoneRowBinding) bindings[20]
      , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailPhoneRowBinding) bindings[18]
      , (android.widget.Space) bindings[31]
      , (android.widget.Space) bindings[34]
      , (android.widget.Space) bindings[32]
      , (android.widget.Space) bindings[30]
      , (android.widget.Space) bindings[29]
      , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[24]
      , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[25]
      , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[22]
      , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[14]
      , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[26]
      , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) bindings[15]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[1]
      , (android.widget.TextView) bindings[10]
      );
    // Clears the tag that mapBindings used to find this view, so the view's tag holds no binding
    // marker once setup is done.
    this.dividerLinkContact.setTag(null);
    this.dividerSaveContact.setTag(null);
    // Registers each included binding as a child of this one, so this binding drives its execution
    // instead of it scheduling passes on its own.
    setContainedBinding(this.headerEmail);
    setContainedBinding(this.headerExCustomFieldInfo);
    setContainedBinding(this.headerMoreInfo);
    setContainedBinding(this.headerPhoneInfo);
    setContainedBinding(this.headerVisitorInfo);
    this.llContainer.setTag(null);
    this.llEmail.setTag(null);
    this.llMoreInfo.setTag(null);
    this.llPhoneInfo.setTag(null);
    this.llVisitorInfo.setTag(null);
    // The toolbar binding is read from its slot before being registered, as the field is assigned
    // only here.
    this.mboundView0 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[12];
    setContainedBinding(this.mboundView0);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.scrollView = (androidx.core.widget.NestedScrollView) bindings[2];
    this.scrollView.setTag(null);
    setContainedBinding(this.phoneRowHome);
    setContainedBinding(this.phoneRowMobile);
    setContainedBinding(this.phoneRowOther);
    setContainedBinding(this.phoneRowWork);
    setContainedBinding(this.tvCompany);
    setContainedBinding(this.tvDepartment);
    setContainedBinding(this.tvEmail);
    setContainedBinding(this.tvFirstName);
    setContainedBinding(this.tvJobTitle);
    setContainedBinding(this.tvLastName);
    this.tvLinkContact.setTag(null);
    this.tvNoDataLayout.setTag(null);
    this.tvSaveContact.setTag(null);
    // Ties this binding to the root view so a later lookup from that view returns this instance.
    setRootTag(root);
    // Schedules the first bind pass, which applies the CustomManager colors and runs every child
    // binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Flags are read and written under this object's lock, because change callbacks may arrive on
    // another thread.
    synchronized(this) {
        // Assigns rather than ORs, so any per-child bits are dropped; this is harmless because
        // each child is invalidated directly below.
        mDirtyFlags = 0x8000L;
    }
    mboundView0.invalidateAll();
    headerVisitorInfo.invalidateAll();
    tvFirstName.invalidateAll();
    tvLastName.invalidateAll();
    headerPhoneInfo.invalidateAll();
    phoneRowMobile.invalidateAll();
    phoneRowWork.invalidateAll();
    phoneRowHome.invalidateAll();
    phoneRowOther.invalidateAll();
    headerEmail.invalidateAll();
    tvEmail.invalidateAll();
    headerMoreInfo.invalidateAll();
    tvCompany.invalidateAll();
    tvDepartment.invalidateAll();
    tvJobTitle.invalidateAll();
    headerExCustomFieldInfo.invalidateAll();
    // Schedules executeBindings rather than running it at once, so several invalidations close
    // together collapse into one pass.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // This binding's own flags are checked first; the children are then asked one by one, and
        // the first pending one ends the search.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (mboundView0.hasPendingBindings()) {
        return true;
    }
    if (headerVisitorInfo.hasPendingBindings()) {
        return true;
    }
    if (tvFirstName.hasPendingBindings()) {
        return true;
    }
    if (tvLastName.hasPendingBindings()) {
        return true;
    }
    if (headerPhoneInfo.hasPendingBindings()) {
        return true;
    }
    if (phoneRowMobile.hasPendingBindings()) {
        return true;
    }
    if (phoneRowWork.hasPendingBindings()) {
        return true;
    }
    if (phoneRowHome.hasPendingBindings()) {
        return true;
    }
    if (phoneRowOther.hasPendingBindings()) {
        return true;
    }
    if (headerEmail.hasPendingBindings()) {
        return true;
    }
    if (tvEmail.hasPendingBindings()) {
        return true;
    }
    if (headerMoreInfo.hasPendingBindings()) {
        return true;
    }
    if (tvCompany.hasPendingBindings()) {
        return true;
    }
    if (tvDepartment.hasPendingBindings()) {
        return true;
    }
    if (tvJobTitle.hasPendingBindings()) {
        return true;
    }
    if (headerExCustomFieldInfo.hasPendingBindings()) {
        return true;
    }
    // Reached only when neither this binding nor any of its 16 child bindings has work pending.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout declares no variables, so any variable id is accepted and reported as set while
    // nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // The owner is passed on to all 16 child bindings so their lifecycle-aware updates follow the
    // same owner as this binding.
    super.setLifecycleOwner(lifecycleOwner);
    mboundView0.setLifecycleOwner(lifecycleOwner);
    headerVisitorInfo.setLifecycleOwner(lifecycleOwner);
    tvFirstName.setLifecycleOwner(lifecycleOwner);
    tvLastName.setLifecycleOwner(lifecycleOwner);
    headerPhoneInfo.setLifecycleOwner(lifecycleOwner);
    phoneRowMobile.setLifecycleOwner(lifecycleOwner);
    phoneRowWork.setLifecycleOwner(lifecycleOwner);
    phoneRowHome.setLifecycleOwner(lifecycleOwner);
    phoneRowOther.setLifecycleOwner(lifecycleOwner);
    headerEmail.setLifecycleOwner(lifecycleOwner);
    tvEmail.setLifecycleOwner(lifecycleOwner);
    headerMoreInfo.setLifecycleOwner(lifecycleOwner);
    tvCompany.setLifecycleOwner(lifecycleOwner);
    tvDepartment.setLifecycleOwner(lifecycleOwner);
    tvJobTitle.setLifecycleOwner(lifecycleOwner);
    headerExCustomFieldInfo.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Routes a change from local field 0 to 14 to the handler for that child binding; any other id
    // reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeTvJobTitle((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
      case 1 :
        return onChangeHeaderPhoneInfo((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) object, fieldId);
      case 2 :
        return onChangeTvEmail((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
      case 3 :
        return onChangeHeaderEmail((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) object, fieldId);
      case 4 :
        return onChangeHeaderVisitorInfo((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) object, fieldId);
      case 5 :
        return onChangePhoneRowMobile((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailPhoneRowBinding) object, fieldId);
      case 6 :
        return onChangeHeaderExCustomFieldInfo((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) object, fieldId);
      case 7 :
        return onChangeTvFirstName((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
      case 8 :
        return onChangePhoneRowOther((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailPhoneRowBinding) object, fieldId);
      case 9 :
        return onChangePhoneRowWork((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailPhoneRowBinding) object, fieldId);
      case 10 :
        return onChangePhoneRowHome((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailPhoneRowBinding) object, fieldId);
      case 11 :
        return onChangeTvCompany((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
      case 12 :
        return onChangeHeaderMoreInfo((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding) object, fieldId);
      case 13 :
        return onChangeTvDepartment((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
      case 14 :
        return onChangeTvLastName((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTvJobTitle(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding TvJobTitle, int fieldId) {
    // Only a whole-binding change, BR._all, marks this child dirty; for example a change in the
    // job-title row sets bit 0x1 and returns true, while any other field id leaves the flags
    // untouched and returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeHeaderPhoneInfo(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding HeaderPhoneInfo, int fieldId) {
    // Bit 0x2 marks the phone header; the handlers that follow each own one further bit, doubling
    // up to 0x4000 for the last-name row.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTvEmail(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding TvEmail, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeHeaderEmail(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding HeaderEmail, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeHeaderVisitorInfo(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding HeaderVisitorInfo, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePhoneRowMobile(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailPhoneRowBinding PhoneRowMobile, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeHeaderExCustomFieldInfo(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding HeaderExCustomFieldInfo, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTvFirstName(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding TvFirstName, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePhoneRowOther(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailPhoneRowBinding PhoneRowOther, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePhoneRowWork(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailPhoneRowBinding PhoneRowWork, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePhoneRowHome(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailPhoneRowBinding PhoneRowHome, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTvCompany(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding TvCompany, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeHeaderMoreInfo(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailHeaderExpandableBinding HeaderMoreInfo, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTvDepartment(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding TvDepartment, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTvLastName(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailRowBinding TvLastName, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4000L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and reset under the lock, so a change arriving during this pass sets
    // fresh bits and is picked up by the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only invalidateAll sets 0x8000, so the colors are applied on a full rebind alone; a pass
    // caused only by a child change, such as bit 0x1, skips this block.
    if ((dirtyFlags & 0x8000L) != 0) {
          // Both dividers get the same CustomManager divider color, converted into a drawable
          // because a background takes a drawable, not a color int.
          androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.dividerLinkContact, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
          androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.dividerSaveContact, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
          // Colors the scroll view's scroll bar through the CustomManager helper; the second
          // argument is always true here.
          com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindScrollBarColor(this.scrollView, true);
          // Link and save actions share the secondary color, while the no-data message uses the
          // light grey color.
          this.tvLinkContact.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
          this.tvNoDataLayout.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLightGrey());
          this.tvSaveContact.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
    }
    // Each child runs its own pending bindings on every pass, whichever dirty bits were set, in
    // the same order used for invalidation.
    executeBindingsOn(mboundView0);
    executeBindingsOn(headerVisitorInfo);
    executeBindingsOn(tvFirstName);
    executeBindingsOn(tvLastName);
    executeBindingsOn(headerPhoneInfo);
    executeBindingsOn(phoneRowMobile);
    executeBindingsOn(phoneRowWork);
    executeBindingsOn(phoneRowHome);
    executeBindingsOn(phoneRowOther);
    executeBindingsOn(headerEmail);
    executeBindingsOn(tvEmail);
    executeBindingsOn(headerMoreInfo);
    executeBindingsOn(tvCompany);
    executeBindingsOn(tvDepartment);
    executeBindingsOn(tvJobTitle);
    executeBindingsOn(headerExCustomFieldInfo);
  }
}
