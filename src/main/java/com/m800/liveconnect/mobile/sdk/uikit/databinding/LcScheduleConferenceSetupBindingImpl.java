/*
 * Drives the schedule-conference setup screen by mapping 17 view slots out of the inflated layout
 * and handing them to the parent binding. Eight of the slots belong to included layouts: a
 * toolbar, two word-count fields, four time edit fields and a timezone row. invalidateAll sets bit
 * 0x100 and cascades to the eight child bindings. executeBindings writes fixed labels, limits,
 * required flags and CustomManager colours only while that bit is set, and afterwards always runs
 * each child's pending bindings. Child invalidations arrive through onFieldChange, which sets bits
 * 0x1 to 0x40 so hasPendingBindings reports that a pass is due.
 */
package com.m800.liveconnect.mobile.sdk.uikit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.m800.liveconnect.mobile.sdk.uikit.BR;

@SuppressWarnings("unchecked")
public class LcScheduleConferenceSetupBindingImpl extends LcScheduleConferenceSetupBinding {

    /**
     * Describes which slots are filled by included layouts: slot 0 includes the toolbar at slot 9,
     * slot 2 includes two word-count fields (slots 10 and 16) and the timezone row (slot 15), and
     * slots 4 and 5 each include two time edit fields (11–12 and 13–14). In each setIncludes call
     * the entries at the same position of the three arrays describe one include: its layout name,
     * its slot and its layout resource.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Left null below, so no slot is looked up by view id alone; every slot comes from the
     * layout's binding tags or the include table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 17 is the total slot count and has to agree with the 17 passed to mapBindings in the
        // public constructor, since both size the same slot array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {9},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.toolbar});
        sIncludes.setIncludes(2, 
            new String[] {"layout_word_count_edit_field", "lc_schedule_conference_timezone_layout", "layout_word_count_edit_field"},
            new int[] {10, 15, 16},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_word_count_edit_field,
                     com.m800.liveconnect.mobile.sdk.uikit.R.layout.lc_schedule_conference_timezone_layout, 
                     com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_word_count_edit_field});
        sIncludes.setIncludes(4, 
            new String[] {"layout_schedule_conference_time_edit_field", "layout_schedule_conference_time_edit_field"},
            new int[] {11, 12},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_schedule_conference_time_edit_field, com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_schedule_conference_time_edit_field});
        sIncludes.setIncludes(5, 
            new String[] {"layout_schedule_conference_time_edit_field", "layout_schedule_conference_time_edit_field"},
            new int[] {13, 14},
            new int[] {com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_schedule_conference_time_edit_field, com.m800.liveconnect.mobile.sdk.uikit.R.layout.layout_schedule_conference_time_edit_field});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding mboundView0;
    /**
     * Slot 0, the root LinearLayout that hosts the toolbar include; executeBindings writes nothing
     * to it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    /**
     * Slot 1, the scroll container; its only bound value is the scroll bar colour set through
     * bindScrollBarColor.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView1;
    /**
     * Slot 3, a plain TextView whose only bound value is the light background colour.
     */
    @NonNull
    private final android.widget.TextView mboundView3;

    /**
     * mapBindings walks the root view and fills a 17-slot array, which the private constructor
     * then hands out to the fields.
     */
    public LcScheduleConferenceSetupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private LcScheduleConferenceSetupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 7 as the local field count, one for each child binding whose invalidation
        // onFieldChange tracks (ids 0 to 6); the toolbar child is contained but has no local
        // field. The slot indexes follow the include table, so the two word-count bindings come
        // from slots 16 and 10 and the four time fields from 13, 14, 11 and 12.
        super(bindingComponent, root, 7
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutWordCountEditFieldBinding) bindings[16]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutWordCountEditFieldBinding) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutScheduleConferenceTimeEditFieldBinding) bindings[13]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutScheduleConferenceTimeEditFieldBinding) bindings[14]
            , (android.widget.LinearLayout) bindings[2]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LcScheduleConferenceTimezoneLayoutBinding) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutScheduleConferenceTimeEditFieldBinding) bindings[11]
            , (com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutScheduleConferenceTimeEditFieldBinding) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Makes this binding the container of each included binding, so a rebind the child
        // requests is routed through this binding's pass.
        setContainedBinding(this.conferenceDescription);
        setContainedBinding(this.conferenceTopic);
        // Clearing the tag removes the binding marker left on the view during mapping, so the
        // view's tag is free again.
        this.editingEndLayout.setTag(null);
        this.editingStartLayout.setTag(null);
        setContainedBinding(this.endDateEditField);
        setContainedBinding(this.endTimeEditField);
        this.llContainer.setTag(null);
        setContainedBinding(this.llTimeZone);
        // Slot 9 holds the toolbar include; it is contained like the other children so its
        // bindings run inside this binding's pass.
        this.mboundView0 = (com.m800.liveconnect.mobile.sdk.uikit.databinding.ToolbarBinding) bindings[9];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (androidx.core.widget.NestedScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.rvParticipantList.setTag(null);
        setContainedBinding(this.startDateEditField);
        setContainedBinding(this.startTimeEditField);
        this.tvMaxParticipantsHint.setTag(null);
        this.tvParticipants.setTag(null);
        // Associates the root view with this binding so that later lookups on the root return it.
        setRootTag(root);
        // Has to come last: invalidateAll touches every child field, and calling it before they
        // are assigned would dereference a null child.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets exactly bit 0x100 and drops any child bits; the full pass rewrites every
                // fixed value, and each child is invalidated below so that its own values are
                // reapplied too.
                mDirtyFlags = 0x100L;
        }
        mboundView0.invalidateAll();
        conferenceTopic.invalidateAll();
        startDateEditField.invalidateAll();
        startTimeEditField.invalidateAll();
        endDateEditField.invalidateAll();
        endTimeEditField.invalidateAll();
        llTimeZone.invalidateAll();
        conferenceDescription.invalidateAll();
        // Requested only after every child is marked, so one pass picks up the whole tree.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the same lock the writers use. The child checks that follow run
        // outside the lock and stop at the first child that has pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (conferenceTopic.hasPendingBindings()) {
            return true;
        }
        if (startDateEditField.hasPendingBindings()) {
            return true;
        }
        if (startTimeEditField.hasPendingBindings()) {
            return true;
        }
        if (endDateEditField.hasPendingBindings()) {
            return true;
        }
        if (endTimeEditField.hasPendingBindings()) {
            return true;
        }
        if (llTimeZone.hasPendingBindings()) {
            return true;
        }
        if (conferenceDescription.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the type variable is accepted; any other id changes nothing and returns false, so
        // the caller knows the variable was not set here.
        if (BR.type == variableId) {
            setType((com.m800.liveconnect.mobile.sdk.uikit.ui.view.LayoutType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setType(@Nullable com.m800.liveconnect.mobile.sdk.uikit.ui.view.LayoutType Type) {
        // Stores the value only; no dirty bit is set and no rebind is requested.
        mType = Type;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to all eight children, so the included layouts follow the same
        // lifecycle as the screen.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        conferenceTopic.setLifecycleOwner(lifecycleOwner);
        startDateEditField.setLifecycleOwner(lifecycleOwner);
        startTimeEditField.setLifecycleOwner(lifecycleOwner);
        endDateEditField.setLifecycleOwner(lifecycleOwner);
        endTimeEditField.setLifecycleOwner(lifecycleOwner);
        llTimeZone.setLifecycleOwner(lifecycleOwner);
        conferenceDescription.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field n maps to one handler that sets bit 1<<n. For example, id 2 goes to the
        // start-time handler and sets 0x4, and id 6 goes to the topic handler and sets 0x40. Any
        // other id is ignored with false.
        switch (localFieldId) {
            case 0 :
                return onChangeConferenceDescription((com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutWordCountEditFieldBinding) object, fieldId);
            case 1 :
                return onChangeEndTimeEditField((com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutScheduleConferenceTimeEditFieldBinding) object, fieldId);
            case 2 :
                return onChangeStartTimeEditField((com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutScheduleConferenceTimeEditFieldBinding) object, fieldId);
            case 3 :
                return onChangeEndDateEditField((com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutScheduleConferenceTimeEditFieldBinding) object, fieldId);
            case 4 :
                return onChangeStartDateEditField((com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutScheduleConferenceTimeEditFieldBinding) object, fieldId);
            case 5 :
                return onChangeLlTimeZone((com.m800.liveconnect.mobile.sdk.uikit.databinding.LcScheduleConferenceTimezoneLayoutBinding) object, fieldId);
            case 6 :
                return onChangeConferenceTopic((com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutWordCountEditFieldBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeConferenceDescription(com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutWordCountEditFieldBinding ConferenceDescription, int fieldId) {
        // Reacts only to BR._all, which means the whole child was invalidated; a change to a
        // single property of the child returns false and sets nothing. Returning true reports the
        // change as handled, so the base class can schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEndTimeEditField(com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutScheduleConferenceTimeEditFieldBinding EndTimeEditField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStartTimeEditField(com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutScheduleConferenceTimeEditFieldBinding StartTimeEditField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEndDateEditField(com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutScheduleConferenceTimeEditFieldBinding EndDateEditField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStartDateEditField(com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutScheduleConferenceTimeEditFieldBinding StartDateEditField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlTimeZone(com.m800.liveconnect.mobile.sdk.uikit.databinding.LcScheduleConferenceTimezoneLayoutBinding LlTimeZone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the handlers above, with bit 0x40 for local field 6.
     */
    private boolean onChangeConferenceTopic(com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutWordCountEditFieldBinding ConferenceTopic, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step. A change that lands while this pass
            // runs then sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Every value below is fixed, so it is written only on a full invalidation; the child bits
        // 0x1 to 0x40 never select anything here. Colours are read from CustomManager at this
        // moment, so a colour changed later shows only after invalidateAll.
        if ((dirtyFlags & 0x100L) != 0) {

                    this.conferenceDescription.setDescription(getRoot().getResources().getString(com.m800.liveconnect.mobile.sdk.uikit.R.string.description_new_schedule_conference));
                    this.conferenceDescription.setHint(getRoot().getResources().getString(com.m800.liveconnect.mobile.sdk.uikit.R.string.field_placeholder_conference_description));
                    this.conferenceDescription.setIsRequired(false);
                    // The description allows up to 500 characters, is optional and uses the
                    // different-line layout; the topic below allows 50, is required and uses the
                    // same-line layout with an empty hint.
                    this.conferenceDescription.setTotal(500);
                    this.conferenceDescription.setType(com.m800.liveconnect.mobile.sdk.uikit.ui.view.LayoutType.TYPE_DIFFERENT_LINE);
                    this.conferenceTopic.setDescription(getRoot().getResources().getString(com.m800.liveconnect.mobile.sdk.uikit.R.string.field_title_conference_topic));
                    this.conferenceTopic.setHint("");
                    this.conferenceTopic.setIsRequired(true);
                    this.conferenceTopic.setTotal(50);
                    this.conferenceTopic.setType(com.m800.liveconnect.mobile.sdk.uikit.ui.view.LayoutType.TYPE_SAME_LINE);
                    this.endDateEditField.setContent("");
                    this.endDateEditField.setDescription(getRoot().getResources().getString(com.m800.liveconnect.mobile.sdk.uikit.R.string.field_title_end_date));
                    // The two date fields carry an empty error message, while the two time fields
                    // get their own error strings.
                    this.endDateEditField.setErrorMsg("");
                    this.endDateEditField.setIsRequired(true);
                    this.endTimeEditField.setContent("");
                    this.endTimeEditField.setDescription(getRoot().getResources().getString(com.m800.liveconnect.mobile.sdk.uikit.R.string.field_title_end_time));
                    this.endTimeEditField.setErrorMsg(getRoot().getResources().getString(com.m800.liveconnect.mobile.sdk.uikit.R.string.field_error_conference_end_time));
                    this.endTimeEditField.setIsRequired(true);
            // The colour int is turned into a drawable before it becomes the background; the other
            // coloured backgrounds below are set the same way.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.llContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite()));
                    // Passing false makes the timezone binding use the smaller spacing_L start
                    // padding on its hint.
                    this.llTimeZone.setIsDetail(false);
                    com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindScrollBarColor(this.mboundView1, true);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
                    com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManagerKt.bindScrollBarColor(this.rvParticipantList, true);
                    this.startDateEditField.setContent("");
                    this.startDateEditField.setDescription(getRoot().getResources().getString(com.m800.liveconnect.mobile.sdk.uikit.R.string.field_title_start_date));
                    this.startDateEditField.setErrorMsg("");
                    this.startDateEditField.setIsRequired(true);
                    this.startTimeEditField.setContent("");
                    this.startTimeEditField.setDescription(getRoot().getResources().getString(com.m800.liveconnect.mobile.sdk.uikit.R.string.field_title_start_time));
                    this.startTimeEditField.setErrorMsg(getRoot().getResources().getString(com.m800.liveconnect.mobile.sdk.uikit.R.string.field_error_conference_start_time));
                    this.startTimeEditField.setIsRequired(true);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvMaxParticipantsHint, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorWhite()));
                this.tvMaxParticipantsHint.setTextColor(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBody());
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvParticipants, androidx.databinding.adapters.Converters.convertColorToDrawable(com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager.getColorBackgroundLight()));
        }
        // Children run after the setters above, so the values just pushed into them are applied
        // within this same pass. Each child's own pending changes also run here, even when bit
        // 0x100 is clear.
        executeBindingsOn(mboundView0);
        executeBindingsOn(conferenceTopic);
        executeBindingsOn(startDateEditField);
        executeBindingsOn(startTimeEditField);
        executeBindingsOn(endDateEditField);
        executeBindingsOn(endTimeEditField);
        executeBindingsOn(llTimeZone);
        executeBindingsOn(conferenceDescription);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): conferenceDescription
        flag 1 (0x2L): endTimeEditField
        flag 2 (0x4L): startTimeEditField
        flag 3 (0x8L): endDateEditField
        flag 4 (0x10L): startDateEditField
        flag 5 (0x20L): llTimeZone
        flag 6 (0x40L): conferenceTopic
        flag 8 (0x100L): null
    flag mapping end*/
}
