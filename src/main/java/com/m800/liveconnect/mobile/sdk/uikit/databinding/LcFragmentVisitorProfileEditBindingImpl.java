/*
 * Binds the visitor profile edit layout: it holds the views and nested bindings found in that
 * layout and applies colours and backgrounds taken from CustomManager to them. Construction maps
 * the inflated view tree into a 43-slot array, hands most slots to the parent class, keeps five
 * more itself, and ends with invalidateAll so that the first pass styles everything. One
 * mDirtyFlags word, guarded by synchronized(this), is shared by invalidateAll, the child change
 * handlers, hasPendingBindings and executeBindings. Each pass of executeBindings restyles this
 * layout only when bit 0x1000 is set, then runs the fourteen nested bindings in a fixed order.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;

public class LcFragmentVisitorProfileEditBindingImpl extends LcFragmentVisitorProfileEditBinding  {

    /**
     * Records which nested layouts sit inside which tagged view. The size 43 matches the slot
     * count later passed to mapBindings, and each setIncludes call gives the parent slot, the
     * layout tag names, the child slots and the layout each child is inflated from.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding tag to fixed slots 26 to 42, so mapBindings can put them
     * in the same array as the tagged views and the included bindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot plan: 0 to 11 are tagged views, 12 to 25 are nested bindings and 26 to 42 are
        // id-only views. Any change to the layout has to keep these numbers, the count of 43 and
        // the casts in the private constructor in step.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(43);
        // Slot 0, the root LinearLayout, contains the toolbar binding in slot 12 and the info bar
        // binding in slot 13.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar", "info_bar"},
            new int[] {12, 13},
            new int[] {R.layout.toolbar, R.layout.info_bar});
        // Slot 1 contains four edit-text layouts in slots 14 to 17 and two action rows in slots 18
        // and 19; the order of the three arrays must line up entry by entry.
        sIncludes.setIncludes(1, 
            new String[] {"lc_binding_edittext_layout", "lc_binding_edittext_layout", "lc_binding_edittext_layout", "lc_binding_edittext_layout", "lc_detail_action_row",
                "lc_detail_action_row"},
            new int[] {14, 15, 16, 17, 18, 19},
            new int[] {R.layout.lc_binding_edittext_layout, R.layout.lc_binding_edittext_layout, R.layout.lc_binding_edittext_layout, R.layout.lc_binding_edittext_layout, R.layout.lc_detail_action_row,
                R.layout.lc_detail_action_row});
        // Slot 4 contains two action rows in slots 20 and 21 and three add-item layouts in slots
        // 22 to 24.
        sIncludes.setIncludes(4, 
            new String[] {"lc_detail_action_row", "lc_detail_action_row", "lc_add_item_layout", "lc_add_item_layout", "lc_add_item_layout"},
            new int[] {20, 21, 22, 23, 24},
            new int[] {R.layout.lc_detail_action_row, R.layout.lc_detail_action_row, R.layout.lc_add_item_layout,
                R.layout.lc_add_item_layout, R.layout.lc_add_item_layout});
        // Slot 10 contains a single note layout, placed in slot 25.
        sIncludes.setIncludes(10, 
            new String[] {"lc_edittext_note"},
            new int[] {25},
            new int[] {R.layout.lc_edittext_note});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sv_profile_edit, 26);
        sViewsWithIds.put(R.id.card_suggestion, 27);
        sViewsWithIds.put(R.id.tv_switch_full_mode, 28);
        sViewsWithIds.put(R.id.first_name_group, 29);
        sViewsWithIds.put(R.id.last_name_group, 30);
        sViewsWithIds.put(R.id.company_group, 31);
        sViewsWithIds.put(R.id.job_title_group, 32);
        sViewsWithIds.put(R.id.department_group, 33);
        sViewsWithIds.put(R.id.item_birthday, 34);
        sViewsWithIds.put(R.id.tv_birthdate, 35);
        sViewsWithIds.put(R.id.language_group, 36);
        sViewsWithIds.put(R.id.group_group, 37);
        sViewsWithIds.put(R.id.phone_group, 38);
        sViewsWithIds.put(R.id.email_group, 39);
        sViewsWithIds.put(R.id.social_media_group, 40);
        sViewsWithIds.put(R.id.address_group, 41);
        sViewsWithIds.put(R.id.tv_note, 42);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    /**
     * The toolbar binding from slot 12; it is held only in this class, so this class invalidates,
     * checks, re-owns and executes it itself.
     */
    @Nullable
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding mboundView0;
    /**
     * The info bar binding from slot 13, handled the same way as the toolbar binding.
     */
    @Nullable
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding mboundView02;
    /**
     * View from slot 2; executeBindings gives it the ripple-over-shape background.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    /**
     * Image from slot 3; executeBindings tints it with the secondary colour on API 21 and above.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;

    /**
     * Entry point after inflation: mapBindings walks root and fills a 43-slot array using
     * sIncludes and sViewsWithIds, and the private constructor then takes that array apart.
     */
    public LcFragmentVisitorProfileEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private LcFragmentVisitorProfileEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 passed to super is the number of local fields, matching the localFieldId values 0
        // to 11 that onFieldChange handles. Every cast below must match what mapBindings placed in
        // that slot, or construction fails with a ClassCastException.
        super(bindingComponent, root, 12
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcAddItemLayoutBinding) bindings[23]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcAddItemLayoutBinding) bindings[22]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcAddItemLayoutBinding) bindings[24]
            , (android.widget.LinearLayout) bindings[41]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactSuggestionCard) bindings[27]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.EditText) bindings[6]
            , (android.widget.LinearLayout) bindings[29]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailActionRowBinding) bindings[21]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailActionRowBinding) bindings[20]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[30]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcEdittextNoteBinding) bindings[25]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[10]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingEdittextLayoutBinding) bindings[17]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingEdittextLayoutBinding) bindings[14]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingEdittextLayoutBinding) bindings[15]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailActionRowBinding) bindings[19]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingEdittextLayoutBinding) bindings[16]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailActionRowBinding) bindings[18]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.ScrollView) bindings[26]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[28]
            );
        // setContainedBinding makes this binding the container of each nested binding.
        setContainedBinding(this.addEmail);
        setContainedBinding(this.addPhone);
        setContainedBinding(this.addSocialMedia);
        // Tagged views have their tags reset to null once they have been mapped, so the view tag
        // is free again.
        this.etBirthdate.setTag(null);
        setContainedBinding(this.fullModeLevel);
        setContainedBinding(this.fullModeType);
        setContainedBinding(this.layoutNote);
        this.llFullMode.setTag(null);
        this.llSimpleMode.setTag(null);
        // The three fields kept in this class are assigned only after super returns, since the
        // parent constructor knows nothing of them.
        this.mboundView0 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[12];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView02 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.InfoBarBinding) bindings[13];
        setContainedBinding(this.mboundView02);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.sectionNote.setTag(null);
        setContainedBinding(this.simpleEmail);
        setContainedBinding(this.simpleFirstName);
        setContainedBinding(this.simpleLastName);
        setContainedBinding(this.simpleLevel);
        setContainedBinding(this.simplePhone);
        setContainedBinding(this.simpleType);
        this.tvHeaderEmail.setTag(null);
        this.tvHeaderPersonalInfo.setTag(null);
        this.tvHeaderPhone.setTag(null);
        this.tvHeaderSocialMedia.setTag(null);
        this.tvLinkWithContact.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that view
        // finds this instance.
        setRootTag(root);
        // Runs last, after every field is assigned, because invalidateAll calls into each nested
        // binding and would hit a null field if called earlier.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: 0x1000 alone makes executeBindings restyle everything,
                // and any child bits set before are dropped because each child is invalidated
                // directly below.
                mDirtyFlags = 0x1000L;
        }
        mboundView0.invalidateAll();
        mboundView02.invalidateAll();
        simpleFirstName.invalidateAll();
        simpleLastName.invalidateAll();
        simplePhone.invalidateAll();
        simpleEmail.invalidateAll();
        simpleType.invalidateAll();
        simpleLevel.invalidateAll();
        fullModeType.invalidateAll();
        fullModeLevel.invalidateAll();
        addPhone.invalidateAll();
        addEmail.invalidateAll();
        addSocialMedia.invalidateAll();
        layoutNote.invalidateAll();
        // requestRebind schedules executeBindings instead of running it at once, so several
        // invalidations before the next pass are handled together.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        if (simpleFirstName.hasPendingBindings()) {
            return true;
        }
        if (simpleLastName.hasPendingBindings()) {
            return true;
        }
        if (simplePhone.hasPendingBindings()) {
            return true;
        }
        if (simpleEmail.hasPendingBindings()) {
            return true;
        }
        if (simpleType.hasPendingBindings()) {
            return true;
        }
        if (simpleLevel.hasPendingBindings()) {
            return true;
        }
        if (fullModeType.hasPendingBindings()) {
            return true;
        }
        if (fullModeLevel.hasPendingBindings()) {
            return true;
        }
        if (addPhone.hasPendingBindings()) {
            return true;
        }
        if (addEmail.hasPendingBindings()) {
            return true;
        }
        if (addSocialMedia.hasPendingBindings()) {
            return true;
        }
        if (layoutNote.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
        simpleFirstName.setLifecycleOwner(lifecycleOwner);
        simpleLastName.setLifecycleOwner(lifecycleOwner);
        simplePhone.setLifecycleOwner(lifecycleOwner);
        simpleEmail.setLifecycleOwner(lifecycleOwner);
        simpleType.setLifecycleOwner(lifecycleOwner);
        simpleLevel.setLifecycleOwner(lifecycleOwner);
        fullModeType.setLifecycleOwner(lifecycleOwner);
        fullModeLevel.setLifecycleOwner(lifecycleOwner);
        addPhone.setLifecycleOwner(lifecycleOwner);
        addEmail.setLifecycleOwner(lifecycleOwner);
        addSocialMedia.setLifecycleOwner(lifecycleOwner);
        layoutNote.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFullModeType((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailActionRowBinding) object, fieldId);
            case 1 :
                return onChangeSimpleFirstName((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingEdittextLayoutBinding) object, fieldId);
            case 2 :
                return onChangeAddPhone((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcAddItemLayoutBinding) object, fieldId);
            case 3 :
                return onChangeAddSocialMedia((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcAddItemLayoutBinding) object, fieldId);
            case 4 :
                return onChangeSimpleLastName((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingEdittextLayoutBinding) object, fieldId);
            case 5 :
                return onChangeSimpleEmail((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingEdittextLayoutBinding) object, fieldId);
            case 6 :
                return onChangeSimplePhone((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingEdittextLayoutBinding) object, fieldId);
            case 7 :
                return onChangeAddEmail((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcAddItemLayoutBinding) object, fieldId);
            case 8 :
                return onChangeFullModeLevel((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailActionRowBinding) object, fieldId);
            case 9 :
                return onChangeSimpleType((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailActionRowBinding) object, fieldId);
            case 10 :
                return onChangeSimpleLevel((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailActionRowBinding) object, fieldId);
            case 11 :
                return onChangeLayoutNote((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcEdittextNoteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFullModeType(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailActionRowBinding ObjfullModeType, int fieldId) {
        // Only a change to the whole child object, BR._all, marks this binding dirty; any narrower
        // property id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Each handler ORs in the bit for its field number: fullModeType is field 0,
                    // so 1 << 0 = 0x1, and layoutNote at field 11 gets 1 << 11 = 0x800.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSimpleFirstName(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingEdittextLayoutBinding ObjsimpleFirstName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Field 1 gives 1 << 1 = 0x2; OR keeps bits set earlier for other children.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddPhone(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcAddItemLayoutBinding ObjaddPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddSocialMedia(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcAddItemLayoutBinding ObjaddSocialMedia, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSimpleLastName(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingEdittextLayoutBinding ObjsimpleLastName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSimpleEmail(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingEdittextLayoutBinding ObjsimpleEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Worked case: if the flags already hold 0x2 from simpleFirstName, a
                    // simpleEmail change makes them 0x22, and both bits stay until executeBindings
                    // clears the word.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSimplePhone(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingEdittextLayoutBinding ObjsimplePhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddEmail(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcAddItemLayoutBinding ObjaddEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFullModeLevel(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailActionRowBinding ObjfullModeLevel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSimpleType(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailActionRowBinding ObjsimpleType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSimpleLevel(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcDetailActionRowBinding ObjsimpleLevel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutNote(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcEdittextNoteBinding ObjlayoutNote, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // The highest child bit; 0x1000 is left for the full refresh set by
                    // invalidateAll.
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These stay null when 0x1000 is clear, but they are read only inside the block guarded by
        // that same bit, so no null background is applied.
        android.graphics.drawable.RippleDrawable customManagerColorRippleWithMask = null;
        android.graphics.drawable.GradientDrawable customManagerColorShapeBorder = null;
        android.graphics.drawable.RippleDrawable customManagerColorRippleWithDrawable = null;

        // Builds the drawables first. The button-background shape is only an input to the ripple
        // and is not set on any view by itself, and the border shape reads its transparent colour
        // through etBirthdate's resources together with a 1 dp value converted to pixels.
        if ((dirtyFlags & 0x1000L) != 0) {
                // read @drawable/selectable_item_bg
                int viewsXmlSelectableItemBg = R.drawable.selectable_item_bg;
                // read @drawable/btn_item_bg
                int viewsXmlBtnItemBg = R.drawable.btn_item_bg;
                // read @drawable/border
                int viewsXmlBorder = R.drawable.border;
                // read CustomManager.getColorRippleWithMask(CustomManager.getColorIcon(0.4), @drawable/selectable_item_bg)
                customManagerColorRippleWithMask = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorRippleWithMask(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon(0.4), viewsXmlSelectableItemBg);
                // read CustomManager.getColorShape(@drawable/btn_item_bg, CustomManager.getColorBackgroundLight())
                android.graphics.drawable.GradientDrawable customManagerColorShapeBtnItemBg = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(viewsXmlBtnItemBg, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight());
                // read CustomManager.getColorShape(@drawable/border, @color/transparent, ViewHelper.convertDpToPx(1f), CustomManager.getColorBackgroundLight())
                customManagerColorShapeBorder = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(viewsXmlBorder, getColorFromResource(etBirthdate, R.color.transparent), com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper.convertDpToPx(1f), com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight());
                // read CustomManager.getColorRippleWithDrawable(CustomManager.getColorBodyBlack(), CustomManager.getColorShape(@drawable/btn_item_bg, CustomManager.getColorBackgroundLight()))
                customManagerColorRippleWithDrawable = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorRippleWithDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack(), customManagerColorShapeBtnItemBg);
        }
        // Applies the results: the border to etBirthdate, the ripple over the shape to
        // mboundView2, the light background colour to the four header texts, and the masked ripple
        // plus the secondary text colour to tvLinkWithContact.
        if ((dirtyFlags & 0x1000L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.etBirthdate, customManagerColorShapeBorder);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, customManagerColorRippleWithDrawable);
            // convertColorToDrawable makes a new ColorDrawable on each call, so each header gets
            // its own drawable instead of sharing one instance.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvHeaderEmail, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvHeaderPersonalInfo, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvHeaderPhone, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvHeaderSocialMedia, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvLinkWithContact, customManagerColorRippleWithMask);
            this.tvLinkWithContact.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());

            // getBuildSdkInt gives the device's API level; below 21 the tint list is not set at
            // all.
            if (getBuildSdkInt() >= 21){
                mboundView3.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary()));
            }
        }
        // Nested bindings run on every pass, whatever bits were set, so a child change that only
        // set a low bit above still gets flushed here; the order matches invalidateAll.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView02);
        executeBindingsOn(simpleFirstName);
        executeBindingsOn(simpleLastName);
        executeBindingsOn(simplePhone);
        executeBindingsOn(simpleEmail);
        executeBindingsOn(simpleType);
        executeBindingsOn(simpleLevel);
        executeBindingsOn(fullModeType);
        executeBindingsOn(fullModeLevel);
        executeBindingsOn(addPhone);
        executeBindingsOn(addEmail);
        executeBindingsOn(addSocialMedia);
        executeBindingsOn(layoutNote);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fullModeType
        flag 1 (0x2L): simpleFirstName
        flag 2 (0x4L): addPhone
        flag 3 (0x8L): addSocialMedia
        flag 4 (0x10L): simpleLastName
        flag 5 (0x20L): simpleEmail
        flag 6 (0x40L): simplePhone
        flag 7 (0x80L): addEmail
        flag 8 (0x100L): fullModeLevel
        flag 9 (0x200L): simpleType
        flag 10 (0x400L): simpleLevel
        flag 11 (0x800L): layoutNote
        flag 12 (0x1000L): invalidate all
    flag mapping end*/
}
