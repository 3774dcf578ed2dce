/*
 * Binds a bottom-sheet filter layout whose views are styled from CustomManager colours and shapes
 * rather than from data variables. The constructor locates every view through mapBindings and
 * hands the typed references to the superclass. It then clears the lookup tags, registers four
 * included child bindings, and marks the whole layout dirty. Each rebind pass through
 * executeBindings applies all the colours, backgrounds and tints only when the full-invalidate bit
 * 0x10 is set. It then always runs the four child bindings, which are also invalidated, queried
 * and given the lifecycle owner in the same order.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.BR;
import com.m800.liveconnect.mobile.sdk.uikit.R;

/**
 * Holds the root, header and divider views that the superclass does not expose, together with a
 * 64-bit dirty mask guarded by synchronized(this). Any thread may mark bits, while executeBindings
 * takes the snapshot and clears them.
 */
public class LcInquiryFilterBottomDialogBindingImpl extends LcInquiryFilterBottomDialogBinding  {

    /**
     * Tells mapBindings which included layouts sit inside which parent slot, so their bindings are
     * created and stored at the listed indices.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids to binding-array slots for views that are found by id instead of by a
     * binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 102 must equal the bindings array length passed to mapBindings, since slots 0
        // to 101 are all filled or read below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(102);
        // The parent at slot 1 includes the same search layout three times, so the three children
        // are told apart only by their slots, 85, 86 and 87. The superclass takes slot 85 as its
        // fifth argument and the other two further down.
        sIncludes.setIncludes(1, 
            new String[] {"lc_layout_inquiry_filter_search", "lc_layout_inquiry_filter_search", "lc_layout_inquiry_filter_search"},
            new int[] {85, 86, 87},
            new int[] {R.layout.lc_layout_inquiry_filter_search, R.layout.lc_layout_inquiry_filter_search, R.layout.lc_layout_inquiry_filter_search});
        // The parent at slot 8 holds the single search-bar include, whose binding lands in slot 84
        // and is later registered as rlName.
        sIncludes.setIncludes(8, 
            new String[] {"lc_search_bar"},
            new int[] {84},
            new int[] {R.layout.lc_search_bar});
        // Slots 88 to 101 are reserved for id-located views. None of them are restyled in
        // executeBindings, and none of them have their tags cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.origin_group, 88);
        sViewsWithIds.put(R.id.channel_group, 89);
        sViewsWithIds.put(R.id.duration_group, 90);
        sViewsWithIds.put(R.id.custom_duration_group, 91);
        sViewsWithIds.put(R.id.created_time_group, 92);
        sViewsWithIds.put(R.id.custom_created_time_group, 93);
        sViewsWithIds.put(R.id.destination_type_group, 94);
        sViewsWithIds.put(R.id.match_group, 95);
        sViewsWithIds.put(R.id.label_group, 96);
        sViewsWithIds.put(R.id.idle_time_group, 97);
        sViewsWithIds.put(R.id.custom_idle_time_group, 98);
        sViewsWithIds.put(R.id.closed_by_group, 99);
        sViewsWithIds.put(R.id.closed_time_group, 100);
        sViewsWithIds.put(R.id.custom_closed_time_group, 101);
    }
    /**
     * Views kept only for styling: slot 0 is the root, and the rest are header and divider views
     * that executeBindings paints but that have no public field.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;
    @NonNull
    private final android.view.View mboundView9;
    @NonNull
    private final android.view.View mboundView14;
    @NonNull
    private final android.view.View mboundView19;
    @NonNull
    private final android.view.View mboundView24;
    @NonNull
    private final android.view.View mboundView29;
    @NonNull
    private final android.widget.TextView mboundView30;
    @NonNull
    private final android.view.View mboundView35;
    @NonNull
    private final android.view.View mboundView40;
    @NonNull
    private final android.view.View mboundView45;
    @NonNull
    private final android.widget.TextView mboundView46;
    @NonNull
    private final android.view.View mboundView51;
    @NonNull
    private final android.view.View mboundView56;
    @NonNull
    private final android.widget.TextView mboundView58;
    @NonNull
    private final android.view.View mboundView60;
    @NonNull
    private final android.widget.TextView mboundView61;
    @NonNull
    private final android.view.View mboundView66;
    @NonNull
    private final android.view.View mboundView70;
    @NonNull
    private final android.widget.TextView mboundView71;
    @NonNull
    private final android.view.View mboundView76;
    @NonNull
    private final android.view.View mboundView81;

    /**
     * Public entry point: it resolves all 102 slots from the inflated root, then delegates to the
     * private constructor with the filled array.
     */
    public LcInquiryFilterBottomDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once, placing each tagged view, each id-listed view and
        // each included child binding at its slot. A slot with no matching view stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 102, sIncludes, sViewsWithIds));
    }
    /**
     * Splits the resolved array between superclass fields and the private mboundView fields, so
     * every index used here must agree with the tables in the static block.
     */
    private LcInquiryFilterBottomDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of local field slots watched through onFieldChange, one per included
        // binding (0 to 3). The casts are positional, so their order must match the superclass
        // constructor's parameter list exactly, or views would land in the wrong fields or fail
        // the cast.
        super(bindingComponent, root, 4
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[83]
            , (android.widget.CheckBox) bindings[69]
            , (android.widget.CheckBox) bindings[59]
            , (android.widget.LinearLayout) bindings[89]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcLayoutInquiryFilterSearchBinding) bindings[85]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[72]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[77]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[62]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[67]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[57]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[99]
            , (android.widget.LinearLayout) bindings[100]
            , (android.widget.LinearLayout) bindings[92]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.InquiryFilterTimeIntervalView) bindings[101]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.InquiryFilterTimeIntervalView) bindings[93]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.InquiryFilterDurationView) bindings[91]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.InquiryFilterDurationView) bindings[98]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcLayoutInquiryFilterSearchBinding) bindings[86]
            , (android.widget.LinearLayout) bindings[94]
            , (android.widget.LinearLayout) bindings[90]
            , (android.widget.LinearLayout) bindings[82]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcLayoutInquiryFilterSearchBinding) bindings[87]
            , (android.widget.LinearLayout) bindings[97]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[75]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[80]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[39]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[44]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[65]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[55]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[50]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (com.m800.liveconnect.mobile.sdk.uikit.ui.view.editlabel.EditLabelView) bindings[96]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[95]
            , (android.widget.LinearLayout) bindings[88]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSearchBarBinding) bindings[84]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.m800.liveconnect.mobile.sdk.uikit.widget.M800Button) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Clearing each tag removes the binding marker mapBindings used to find the view, leaving
        // the tag free for other code once binding is set up.
        this.btnShowResult.setTag(null);
        this.cbInCall.setTag(null);
        this.cbNoLabel.setTag(null);
        // Included bindings are registered instead of having their tags cleared. This links the
        // child to this binding as its container, while the child's own root tag stays with the
        // child.
        setContainedBinding(this.channelNameGroup);
        this.clChannelType.setTag(null);
        this.clClosedBy.setTag(null);
        this.clClosedTime.setTag(null);
        this.clCreatedTime.setTag(null);
        this.clDestination.setTag(null);
        this.clDestinationType.setTag(null);
        this.clDuration.setTag(null);
        this.clHandleParty.setTag(null);
        this.clIdleTime.setTag(null);
        this.clInCall.setTag(null);
        this.clLabel.setTag(null);
        this.clMatch.setTag(null);
        this.clNoLabel.setTag(null);
        this.clOriginType.setTag(null);
        setContainedBinding(this.destinationGroup);
        this.frameResult.setTag(null);
        setContainedBinding(this.handlePartyGroup);
        this.ivBack.setTag(null);
        this.ivChannelArrow.setTag(null);
        this.ivClose.setTag(null);
        this.ivClosedByArrow.setTag(null);
        this.ivClosedTimeArrow.setTag(null);
        this.ivCreatedTimeArrow.setTag(null);
        this.ivDestinationArrow.setTag(null);
        this.ivDestinationTypeArrow.setTag(null);
        this.ivDurationArrow.setTag(null);
        this.ivHandlePartyArrow.setTag(null);
        this.ivIdleTimeArrow.setTag(null);
        this.ivLabelArrow.setTag(null);
        this.ivMatchArrow.setTag(null);
        this.ivOriginArrow.setTag(null);
        this.mainGroup.setTag(null);
        this.mainSubGroup.setTag(null);
        // The private fields are assigned here from the same array, because the superclass never
        // sees slots such as 0, 1, 2 and the divider slots.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView14 = (android.view.View) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView19 = (android.view.View) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView24 = (android.view.View) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView29 = (android.view.View) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView30 = (android.widget.TextView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView35 = (android.view.View) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView40 = (android.view.View) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView45 = (android.view.View) bindings[45];
        this.mboundView45.setTag(null);
        this.mboundView46 = (android.widget.TextView) bindings[46];
        this.mboundView46.setTag(null);
        this.mboundView51 = (android.view.View) bindings[51];
        this.mboundView51.setTag(null);
        this.mboundView56 = (android.view.View) bindings[56];
        this.mboundView56.setTag(null);
        this.mboundView58 = (android.widget.TextView) bindings[58];
        this.mboundView58.setTag(null);
        this.mboundView60 = (android.view.View) bindings[60];
        this.mboundView60.setTag(null);
        this.mboundView61 = (android.widget.TextView) bindings[61];
        this.mboundView61.setTag(null);
        this.mboundView66 = (android.view.View) bindings[66];
        this.mboundView66.setTag(null);
        this.mboundView70 = (android.view.View) bindings[70];
        this.mboundView70.setTag(null);
        this.mboundView71 = (android.widget.TextView) bindings[71];
        this.mboundView71.setTag(null);
        this.mboundView76 = (android.view.View) bindings[76];
        this.mboundView76.setTag(null);
        this.mboundView81 = (android.view.View) bindings[81];
        this.mboundView81.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        setContainedBinding(this.rlName);
        this.tvChannelTitle.setTag(null);
        this.tvChannelType.setTag(null);
        this.tvClosedBy.setTag(null);
        this.tvClosedByTitle.setTag(null);
        this.tvClosedTime.setTag(null);
        this.tvClosedTimeTitle.setTag(null);
        this.tvCreatedTime.setTag(null);
        this.tvCreatedTimeTitle.setTag(null);
        this.tvDestination.setTag(null);
        this.tvDestinationTitle.setTag(null);
        this.tvDestinationType.setTag(null);
        this.tvDestinationTypeTitle.setTag(null);
        this.tvDuration.setTag(null);
        this.tvDurationTitle.setTag(null);
        this.tvHandleParty.setTag(null);
        this.tvHandlePartyTitle.setTag(null);
        this.tvIdleTime.setTag(null);
        this.tvIdleTimeTitle.setTag(null);
        this.tvInCall.setTag(null);
        this.tvLabel.setTag(null);
        this.tvLabelTitle.setTag(null);
        this.tvMatch.setTag(null);
        this.tvMatchTitle.setTag(null);
        this.tvOriginTitle.setTag(null);
        this.tvOriginType.setTag(null);
        this.tvReset.setTag(null);
        this.tvTitle.setTag(null);
        // Stores this binding as the root view's tag, so it can later be retrieved from the view.
        setRootTag(root);
        // Leaves exactly the 0x10 bit set and schedules a pass, so the first executeBindings
        // applies every colour. The all-ones initial value of mDirtyFlags is overwritten before it
        // is ever read here.
        invalidateAll();
    }

    /**
     * Forces a full restyle of this layout and of each included layout. Use it after CustomManager
     * colours change, since nothing here observes those values.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses assignment, not OR, so any pending child bits 0x1 to 0x8 are dropped. This
                // loses nothing, because the children are invalidated directly just below.
                mDirtyFlags = 0x10L;
        }
        // Each child gets its own full invalidate, so its views are rebound independently of this
        // binding's mask.
        rlName.invalidateAll();
        channelNameGroup.invalidateAll();
        destinationGroup.invalidateAll();
        handlePartyGroup.invalidateAll();
        // Schedules a later pass rather than binding synchronously, so several invalidations
        // before the next frame collapse into one executeBindings call.
        requestRebind();
    }

    /**
     * Reports true as soon as this binding or any included binding has work queued. The children
     * are checked in a fixed order and the search stops at the first pending one.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts: for example, mask 0x2 from a destinationGroup change returns
            // true here even though executeBindings would skip the colour block for it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Only reached with a clean mask. If rlName is pending, the remaining three children are
        // not queried.
        if (rlName.hasPendingBindings()) {
            return true;
        }
        if (channelNameGroup.hasPendingBindings()) {
            return true;
        }
        if (destinationGroup.hasPendingBindings()) {
            return true;
        }
        if (handlePartyGroup.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Keeps no variables: any id and value leave the state untouched, and the call reports true,
     * so callers cannot use the result to detect an unknown id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Passes the owner to the superclass first, then to each included binding, so LiveData-style
     * observation in the children follows the same lifecycle as this layout.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        rlName.setLifecycleOwner(lifecycleOwner);
        channelNameGroup.setLifecycleOwner(lifecycleOwner);
        destinationGroup.setLifecycleOwner(lifecycleOwner);
        handlePartyGroup.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called with the slot index of a watched object. Slots 0 to 3 map to rlName,
     * destinationGroup, handlePartyGroup and channelNameGroup, in that order, matching the flag
     * table at the end of the class.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts to the child's binding type, so the slot-to-child mapping here must stay
        // aligned with how the children are registered.
        switch (localFieldId) {
            case 0 :
                return onChangeRlName((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSearchBarBinding) object, fieldId);
            case 1 :
                return onChangeDestinationGroup((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcLayoutInquiryFilterSearchBinding) object, fieldId);
            case 2 :
                return onChangeHandlePartyGroup((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcLayoutInquiryFilterSearchBinding) object, fieldId);
            case 3 :
                return onChangeChannelNameGroup((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcLayoutInquiryFilterSearchBinding) object, fieldId);
        }
        // Slots outside 0 to 3 are ignored and report no change, so no rebind is requested for
        // them.
        return false;
    }
    /**
     * Reacts only to the whole-object id BR._all, marking bit 0x1. A change to any single property
     * id of the search bar returns false and leaves the mask alone.
     */
    private boolean onChangeRlName(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcSearchBarBinding RlName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // OR keeps the other pending bits: with 0x10 already set, the mask becomes
                    // 0x11, and a later full restyle still runs.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the destination search include, using bit 0x2. For example, a clean mask
     * becomes 0x2 after this call.
     */
    private boolean onChangeDestinationGroup(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcLayoutInquiryFilterSearchBinding DestinationGroup, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the handle-party search include, using bit 0x4.
     */
    private boolean onChangeHandlePartyGroup(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcLayoutInquiryFilterSearchBinding HandlePartyGroup, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the channel-name search include, using bit 0x8. Together with 0x1 to 0x4,
     * these are the only bits set outside invalidateAll.
     */
    private boolean onChangeChannelNameGroup(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcLayoutInquiryFilterSearchBinding ChannelNameGroup, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies the pending styling, then runs each child's own pass. Only bit 0x10 drives any view
     * change here; the child bits 0x1 to 0x8 are consumed and cleared but trigger nothing in this
     * method.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is read and cleared in one locked step, so a bit set by another thread during
        // the pass is kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing before the views are touched means an invalidate arriving mid-pass sets a
            // fresh bit and causes another full pass.
            mDirtyFlags = 0;
        }
        // Built in its own step so the drag-handle background is computed only when a full restyle
        // is due. It stays null otherwise and is then not used.
        android.graphics.drawable.GradientDrawable ivDragSliderDrawableCcommon1 = null;
        if ((dirtyFlags & 0x10L) != 0) {
            // Produces a tinted shape from the drawable resource and the light-grey colour. It is
            // the only view here whose background is a shape rather than a flat colour.
            ivDragSliderDrawableCcommon1 = com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorShape(R.drawable.phonebook_filter_upper_line, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLightGrey());
        }
        // Worked case: mask 0x12 gives 0x12 & 0x10 = 0x10, so the block runs; mask 0x2 gives 0, so
        // only the child passes below take effect.
        if ((dirtyFlags & 0x10L) != 0) {

            // The show-result button and the reset view share the secondary colour through the
            // button helper, so both follow one CustomManager setting.
            com.m800.liveconnect.mobile.sdk.uikit.widget.M800ButtonKt.setButtonColor(this.btnShowResult, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
            // Both checkboxes get a selector background, so their selected and unselected states
            // can differ in look, unlike the flat fills used elsewhere.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cbInCall, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSelectorLcBgSelect());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cbNoLabel, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSelectorLcBgSelect());
            // Every option row gets the same selectable background flag set to true. The fourteen
            // rows are listed one by one, so a new row needs its own line here.
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindSelectableBackground(this.clChannelType, true);
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindSelectableBackground(this.clClosedBy, true);
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindSelectableBackground(this.clClosedTime, true);
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindSelectableBackground(this.clCreatedTime, true);
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindSelectableBackground(this.clDestination, true);
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindSelectableBackground(this.clDestinationType, true);
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindSelectableBackground(this.clDuration, true);
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindSelectableBackground(this.clHandleParty, true);
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindSelectableBackground(this.clIdleTime, true);
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindSelectableBackground(this.clInCall, true);
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindSelectableBackground(this.clLabel, true);
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindSelectableBackground(this.clMatch, true);
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindSelectableBackground(this.clNoLabel, true);
            com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindSelectableBackground(this.clOriginType, true);
            // The colour int is wrapped in a drawable before being set as the background. The
            // result, main and sub-group containers all share the white colour.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.frameResult, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mainGroup, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mainSubGroup, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite()));
            // The plain View slots act as dividers and all take the divider colour, while slots
            // 30, 46, 61 and 71 take the light background colour instead.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView14, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView19, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
            // Uses the shape computed above. Because both checks test the same 0x10 bit, that
            // shape is never null when this line runs.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, ivDragSliderDrawableCcommon1);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView24, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView29, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView30, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView35, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView40, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView45, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView46, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView51, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView56, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
            // Slot 58 is styled like a title, with the black colour, rather than the body-black
            // colour used for the value texts.
            this.mboundView58.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBlack());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView60, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView61, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView66, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView70, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView71, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView76, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView81, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView9, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorDivider()));
            // The pairs follow one pattern: each section title uses the black colour and each
            // value text uses the body-black colour, except the in-call label, which uses black.
            this.tvChannelTitle.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBlack());
            this.tvChannelType.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.tvClosedBy.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.tvClosedByTitle.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBlack());
            this.tvClosedTime.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.tvClosedTimeTitle.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBlack());
            this.tvCreatedTime.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.tvCreatedTimeTitle.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBlack());
            this.tvDestination.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.tvDestinationTitle.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBlack());
            this.tvDestinationType.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.tvDestinationTypeTitle.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBlack());
            this.tvDuration.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.tvDurationTitle.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBlack());
            this.tvHandleParty.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.tvHandlePartyTitle.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBlack());
            this.tvIdleTime.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.tvIdleTimeTitle.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBlack());
            this.tvInCall.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBlack());
            this.tvLabel.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.tvLabelTitle.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBlack());
            this.tvMatch.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            this.tvMatchTitle.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBlack());
            this.tvOriginTitle.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBlack());
            this.tvOriginType.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBodyBlack());
            // The reset view is passed to the button colour helper, not to setTextColor, so it
            // needs the type that helper accepts.
            com.m800.liveconnect.mobile.sdk.uikit.widget.M800ButtonKt.setButtonColor(this.tvReset, com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorSecondary());
            this.tvTitle.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBlack());
            // Image tint lists exist only from API 21 on, so on older devices the back, close and
            // arrow icons keep their drawable colours.
            if(getBuildSdkInt() >= 21) {
                // The back and close icons use the icon colour, while every row arrow below uses
                // light grey.
                this.ivBack.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon()));
                this.ivChannelArrow.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLightGrey()));
                this.ivClose.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorIcon()));
                this.ivClosedByArrow.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLightGrey()));
                this.ivClosedTimeArrow.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLightGrey()));
                this.ivCreatedTimeArrow.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLightGrey()));
                this.ivDestinationArrow.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLightGrey()));
                this.ivDestinationTypeArrow.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLightGrey()));
                this.ivDurationArrow.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLightGrey()));
                this.ivHandlePartyArrow.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLightGrey()));
                this.ivIdleTimeArrow.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLightGrey()));
                this.ivLabelArrow.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLightGrey()));
                this.ivMatchArrow.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLightGrey()));
                this.ivOriginArrow.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorLightGrey()));
            }
        }
        // Each child runs its own pending pass every time, whatever the mask held, so a child
        // marked dirty through its own invalidate is still bound here.
        executeBindingsOn(rlName);
        executeBindingsOn(channelNameGroup);
        executeBindingsOn(destinationGroup);
        executeBindingsOn(handlePartyGroup);
    }
    /**
     * Bits 0x1 to 0x8 flag the four included bindings, and 0x10 flags the full restyle. The
     * all-ones start value is replaced by 0x10 when the constructor calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rlName
        flag 1 (0x2L): destinationGroup
        flag 2 (0x4L): handlePartyGroup
        flag 3 (0x8L): channelNameGroup
        flag 4 (0x10L): null
    flag mapping end*/
}
