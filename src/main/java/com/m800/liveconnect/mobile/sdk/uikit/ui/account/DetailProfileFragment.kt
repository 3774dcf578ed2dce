/*
 * Shows a staff member's profile and lets them edit it in place, with a read-only mode and an edit
 * mode chosen by DetailProfileViewModel.isEditing. The fragment copies the view model's current
 * values into parallel "edited" LiveData when editing starts. Text watchers, pickers and language
 * rows write into those edited values, and save() is called only after checkSaveValidate() passes.
 * A success or failure result comes back through isUpdateSuccess. Display-name language rows are
 * built by hand in two containers, and each edit row is tagged with its LiveConnectLanguage so
 * that later handlers find the language they belong to. Edit state goes into the saved-instance
 * Bundle and is read back in onCreate.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.account

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.OnBackPressedCallback
import androidx.core.view.children
import androidx.core.widget.addTextChangedListener
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutDisplayNameBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutEditDisplayNameBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentDetailProfileBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper
import com.m800.liveconnect.mobile.sdk.uikit.ui.country.LiveConnectCountryPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.country.view.CountryAdapter
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.LiveConnectSelectListFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.LiveConnectSelectPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectData
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectListener
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectableData
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectedStatus
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.DisplayLanguages
import com.m800.liveconnect.mobile.sdk.uikit.utils.LanguageUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.getDefaultCountryFromIsoCode
import com.m800.liveconnect.mobile.sdk.uikit.utils.setLayerList
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBinding
import com.m800.sdk.core.internal.LiveConnectLanguage
import com.m800.sdk.core.internal.repository.database.BusyData
import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability
import com.m800.sdk.core.internal.staff.LiveConnectStaffManagerListener
import com.m800.sdk.core.internal.staff.LiveConnectStaffProfile
import com.m800.sdk.core.internal.staff.LiveConnectSupportedLanguage

/**
 * Each view-building step reads state from mViewModel, so onCreate must create it and restore its
 * state before onViewCreated runs.
 */
class DetailProfileFragment : LiveConnectBaseFragment(R.layout.lc_fragment_detail_profile) {

  /**
   * The binding is bound to the fragment's view, so it is only usable between onViewCreated and
   * onDestroyView.
   */
  private val mBinding by viewBinding(LcFragmentDetailProfileBinding::bind)

  internal lateinit var mViewModel: DetailProfileViewModel

  /**
   * The callback is enabled from the start and is registered in onCreate, so every back press goes
   * through handleBackPressed rather than straight to the back stack.
   */
  private val mOnBackPressedCallback = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
      handleBackPressed()
    }
  }

  /**
   * These are Bundle keys for arguments and saved state; SELECT_REQUEST is the request code that
   * onActivityResult matches for the display-language picker.
   */
  companion object {
    private const val STAFF_PROFILE_KEY = "STAFF_PROFILE"
    private const val IS_EDITING_KEY = "isEditing"
    private const val PHONE_COUNTRY_KEY = "phoneCountry"
    private const val PHONE_NUMBER_KEY = "phoneNumber"
    private const val JOB_TITLE_KEY = "jobTitle"
    private const val FIRST_NAME_KEY = "firstName"
    private const val LAST_NAME_KEY = "lastName"
    private const val DEFAULT_DISPLAY_NAME_KEY = "defaultDisplayName"
    private const val LANGUAGES_KEY = "lagnuages"
    private const val SUPPORTED_LANGUAGES_KEY = "supportedLanguages"
    private const val SELECT_REQUEST = 12291

    /**
     * Passes the profile as a parcelable argument; restoreInstanceState reads it only when there
     * is no saved state.
     */
    fun newInstance(staffProfile: LiveConnectStaffProfile): DetailProfileFragment {
      return DetailProfileFragment().apply {
        arguments = Bundle().apply {
          putParcelable(STAFF_PROFILE_KEY, staffProfile)
        }
      }
    }
  }

  /**
   * A page view is sent on every resume, not once per creation.
   */
  override fun onResume() {
    super.onResume()
    context?.let {
      LiveConnectAnalytics.sendPageView(it, M800AnalyticsParam.PageName.MY_PROFILE)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    mViewModel = ViewModelProvider(this).get(DetailProfileViewModel::class.java)
    // The view model outlives configuration changes, and LiveData re-delivers its last value to a
    // new observer. Clearing it to null stops an old success or failure from showing the snackbar
    // again or leaving edit mode again.
    mViewModel.isUpdateSuccess.value = null
    restoreInstanceState(savedInstanceState)
    setBackPressCallback(mOnBackPressedCallback)
  }

  override fun getPage(): Page? {
    return null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    mBinding.setViewModel(mViewModel)
    mBinding.setLifecycleOwner(this)
    // After a restore while editing, the edit rows are rebuilt from the restored map, because the
    // dynamic rows are not kept by the view hierarchy.
    if (mViewModel.isEditing.value == true) {
      mViewModel.editedDisplayLanguages.value?.let {
        setupEditDisplayLanguage(it)
      }
    }
    setupToolbar(
      title = getString(R.string.lc_detailProfile_title_profile),
      menuId = R.menu.edit_menu,
      showCloseIconForBack = false,
    )
    // This must run after setupToolbar has inflated edit_menu; otherwise the findItem lookups
    // return null and the method exits early.
    updateToolBarMenu()

    mViewModel.checkTranslationBillingState()
    setupObservable()
    setupAddDisplayLanguageBtn()
    setupEditField()
    setLayoutExpandable()
    setupStaffListener()
  }

  @Deprecated("Deprecated in Java")
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // This is the same stale-result reset as in onCreate, repeated once the activity exists.
    mViewModel.isUpdateSuccess.value = null
    activity?.let { activity ->
      val vm = ViewModelProvider(activity).get(ProfileViewModel::class.java)
      // Each profile change made while this view is alive is mirrored into the activity-scoped
      // ProfileViewModel, so other screens of the same activity see the reloaded profile.
      mViewModel.profile.observe(viewLifecycleOwner, Observer { vm.profile.value = it })
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    outState.putParcelable(STAFF_PROFILE_KEY, mViewModel.profile.value)
    // A null editing flag is saved as false, so no edited fields are written.
    val isEditing = mViewModel.isEditing.value ?: false
    outState.putBoolean(IS_EDITING_KEY, isEditing)

    if (isEditing) {
      // A null edited value is saved as an empty string, so after a restore these fields come back
      // as "" rather than null.
      outState.putString(FIRST_NAME_KEY, mViewModel.editedFirstName.value ?: "")
      outState.putString(LAST_NAME_KEY, mViewModel.editedLastName.value ?: "")
      outState.putString(DEFAULT_DISPLAY_NAME_KEY, mViewModel.editedDefaultDisplayName.value ?: "")
      outState.putString(PHONE_COUNTRY_KEY, mViewModel.editedPhoneCountry.value ?: "")
      outState.putString(PHONE_NUMBER_KEY, mViewModel.editedPhoneNumber.value ?: "")
      outState.putString(JOB_TITLE_KEY, mViewModel.editedJobTitle.value ?: "")
      // Display languages are stored as two parallel arrays, keys by their value string and names
      // by displayName. Restoring pairs them by index, so both arrays must be built from the same
      // map iteration.
      val languageKeys = mViewModel.editedDisplayLanguages.value?.keys ?: emptySet()
      outState.putStringArray(LANGUAGES_KEY, languageKeys.map { it.value }.toTypedArray())
      val supportedLanguages = mViewModel.editedDisplayLanguages.value?.values ?: emptyList()
      outState.putStringArray(SUPPORTED_LANGUAGES_KEY, supportedLanguages.map { it.displayName }.toTypedArray())
    }

    super.onSaveInstanceState(outState)
  }

  override fun onDestroyView() {
    releaseStaffListener()
    super.onDestroyView()
  }

  private fun updateToolBarMenu() {
    // Both menu items must exist, or the visibility is left unchanged.
    val save = toolbar?.menu?.findItem(R.id.save) ?: return
    val edit = toolbar?.menu?.findItem(R.id.edit) ?: return
    val isEditing = mViewModel.isEditing.value == true
    save.isVisible = isEditing
    edit.isVisible = !isEditing

    // Save is enabled only while editing and only if hasUpdate is true; a null hasUpdate counts as
    // false.
    if (isEditing) {
      save.isEnabled = mViewModel.hasUpdate.value ?: false
    }
  }

  override fun onToolbarMenuClick(item: MenuItem): Boolean {
    val itemId = item.itemId
    when {
      itemId == R.id.edit -> {
        // The map is posted asynchronously, so the rows are built right away from the same map
        // instead of waiting for the post to land.
        mViewModel.displayLanguages.value?.let {
          mViewModel.editedDisplayLanguages.postValue(it)
          setupEditDisplayLanguage(it)
        }
        enterEditMode(true)
      }
      itemId == R.id.save -> {
        // If validation fails, nothing is saved, but the keyboard is hidden in either case.
        if (mViewModel.checkSaveValidate()) {
          context?.let {
            mViewModel.save(it)
          }
        }
        activity?.let { ViewHelper.hideKeyboard(it) }
      }
      itemId == android.R.id.home -> {
        handleBackPressed()
        // Home returns false after handling the back logic, unlike edit and save, which fall
        // through to true.
        return false
      }
    }

    return true
  }

  @Deprecated("Deprecated in Java")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    when (requestCode) {
      SELECT_REQUEST -> {
        when (resultCode) {
          // Only result code 1 is handled. A missing extra or a value that
          // LiveConnectLanguage.fromValue cannot resolve ends the handler without changing
          // anything.
          1 -> {
            data ?: return
            val key = data.getStringExtra("key_sel_lan") ?: return
            val value = data.getStringExtra("key_sel_result") ?: return
            val oldLanguage = LiveConnectLanguage.fromValue(key) ?: return
            val newLanguage = LiveConnectLanguage.fromValue(value) ?: return
            mViewModel.updateEditedDisplayLanguages(oldLanguage, newLanguage)

            val rowGroup = mBinding.editDisplayNameLayout

            // Rows are found by their tag, which is the language they currently show; if no row
            // carries the old language, the map is updated but no view changes.
            val row = rowGroup.children.firstOrNull { it.tag == oldLanguage } ?: return

            val binding = DataBindingUtil.bind<ViewDataBinding>(row) as? LayoutEditDisplayNameBinding ?: return
            // Re-tagging keeps the row's text watcher, delete button and selector click (which all
            // read the tag when they fire) pointing at the new language key.
            binding.root.tag = newLanguage
            // The spinner lists only DisplayLanguages entries whose localeKey name equals the new
            // language's name. The selection is its index there, or -1 if no entry matches.
            val includeLanguages = DisplayLanguages.values().filter {
              newLanguage.name == it.localeKey.name
            }

            val adapter = ArrayAdapter(
                binding.displayNameSelector.context,
                android.R.layout.simple_spinner_item,
                includeLanguages.map { getString(it.displayName) },
            )
            binding.displayNameSelector.adapter = adapter
            binding.displayNameSelector.setSelection(
                includeLanguages.map { it.localeKey }.indexOf(newLanguage)
            )
          }
        }
      }
    }
  }

  private fun restoreInstanceState(savedInstanceState: Bundle?) {
    savedInstanceState?.run {
      // Saved state wins over the fragment arguments, so a profile reloaded during the session
      // survives recreation.
      mViewModel.profile.value = getParcelable(STAFF_PROFILE_KEY)
      val isEditing = getBoolean(IS_EDITING_KEY, false)
      mViewModel.isEditing.value = isEditing

      if (isEditing) {
        mViewModel.editedFirstName.value = getString(FIRST_NAME_KEY)
        mViewModel.editedLastName.value = getString(LAST_NAME_KEY)
        mViewModel.editedDefaultDisplayName.value = getString(DEFAULT_DISPLAY_NAME_KEY)
        mViewModel.editedPhoneCountry.value = getString(PHONE_COUNTRY_KEY)
        mViewModel.editedPhoneNumber.value = getString(PHONE_NUMBER_KEY)
        mViewModel.editedJobTitle.value = getString(JOB_TITLE_KEY)
        val languageKeys = getStringArray(LANGUAGES_KEY) ?: emptyArray()
        val supportedLanguages = getStringArray(SUPPORTED_LANGUAGES_KEY) ?: emptyArray()
        val displayLanguages = mutableMapOf<LiveConnectLanguage, LiveConnectSupportedLanguage>()
        // Pairs keys and names by index. For example, keys [a, b] and names [x] give a→x and b→"".
        languageKeys.indices.forEach { idx ->
          val key = languageKeys[idx]
          // This return leaves restoreInstanceState itself, not just this element. One
          // unresolvable key skips the remaining languages and the editedDisplayLanguages
          // assignment below.
          val language = LiveConnectLanguage.fromValue(key) ?: return
          val supported = if (supportedLanguages.size > idx) supportedLanguages[idx] else ""

          displayLanguages[language] = mViewModel.createSupportedLanguage(text = supported)
        }
        mViewModel.editedDisplayLanguages.value = displayLanguages
      }
    } ?: run {
      mViewModel.isEditing.value = false
      arguments?.run {
        mViewModel.profile.value = getParcelable(STAFF_PROFILE_KEY)
      }
    }
  }

  /**
   * Staff-manager events are used only for profile updates. A reload happens only when isEditing
   * is exactly false, so pending edits are never overwritten; a null flag also skips it.
   */
  private val staffListener = object : LiveConnectStaffManagerListener {
    override fun onProfileUpdate() {
      if (mViewModel.isEditing.value == false) {
        mViewModel.loadProfile(true)
      }
    }

    override fun onAvailabilityChanged(availability: LiveConnectStaffAvailability) {}
    override fun onBusyListChanged(newBusyList: List<BusyData>) {}
    override fun onRoleChanged() {}
  }

  private fun setupStaffListener() {
    // If there is no default core instance or staff manager, nothing is registered. Registration
    // in onViewCreated is paired with removal in onDestroyView.
    LiveConnectCore.getDefaultInstance()?.staffManager?.run {
      registerListener(staffListener)
    }
  }

  private fun releaseStaffListener() {
    LiveConnectCore.getDefaultInstance()?.staffManager?.run {
      unregisterListener(staffListener)
    }
  }

  /**
   * If the toolbar or either menu item is missing, the method returns before isEditing changes, so
   * the mode is not switched at all.
   */
  private fun enterEditMode(isEdit: Boolean) {
    val save = toolbar?.menu?.findItem(R.id.save) ?: return
    val edit = toolbar?.menu?.findItem(R.id.edit) ?: return
    save.isVisible = isEdit
    edit.isVisible = !isEdit
    mViewModel.isEditing.value = isEdit

    // Entering edit mode seeds every edited field from the current values. Display languages are
    // not seeded here; the edit menu handler copies them before calling this. Leaving edit mode
    // does not clear the edited values.
    if (isEdit) {
      mViewModel.editedFirstName.value = mViewModel.firstName.value
      mViewModel.editedLastName.value = mViewModel.lastName.value
      mViewModel.editedDefaultDisplayName.value = mViewModel.defaultDisplayName.value
      mViewModel.phoneCountry.value.let {
        // With no stored country code, the device default country is used and prefixed with "+",
        // so countryCode 44 becomes "+44". The !! throws if getDefaultCountryFromIsoCode returns
        // null.
        if (it.isNullOrEmpty()){
          val currentCountry = getDefaultCountryFromIsoCode(mBinding.root.context)!!
          mViewModel.editedPhoneCountry.value = "+${currentCountry.countryCode}"
        } else {
          mViewModel.editedPhoneCountry.value = it
        }
      }
      mViewModel.editedPhoneNumber.value = mViewModel.phoneNumber.value
      mViewModel.editedJobTitle.value = mViewModel.jobTitle.value
      mViewModel.editedStaffLanguage.value = mViewModel.staffLanguage.value
      mViewModel.editedTranslationLanguage.value =  mViewModel.translationLanguage.value
      mViewModel.isSaveValidate.value = true

    }
  }

  private fun setupObservable() {
    // Keeps the Save item's enabled state in step with hasUpdate while the menu exists, and writes
    // only when the state differs.
    mViewModel.hasUpdate.observe(viewLifecycleOwner, object: Observer<Boolean> {
      override fun onChanged(hasUpdates: Boolean) {
        val save = toolbar?.menu?.findItem(R.id.save)
        if (save?.isEnabled != hasUpdates) {
          save?.isEnabled = hasUpdates
        }
      }
    })

    // The read-only rows are fully rebuilt on every change to displayLanguages, including each
    // reload after a save.
    mViewModel.displayLanguages.observe(viewLifecycleOwner, object: Observer<Map<LiveConnectLanguage, LiveConnectSupportedLanguage>> {
      override fun onChanged(displayLanguages: Map<LiveConnectLanguage, LiveConnectSupportedLanguage>) {
        setupDisplayLanguage(displayLanguages)
      }
    })

    // True reloads the profile, leaves edit mode and shows the success snackbar. False shows the
    // failure snackbar and stays in edit mode so the edits remain. Null is the reset state and
    // does nothing.
    mViewModel.isUpdateSuccess.observe(viewLifecycleOwner, object: Observer<Boolean?> {
      override fun onChanged(isSuccess: Boolean?) {
        if (isSuccess == true) {
          mViewModel.loadProfile(true)
          enterEditMode(false)
          activity?.let { ViewHelper.hideKeyboard((it)) }
          profileUpdateToast(true)
        } else if (isSuccess == false) {
          profileUpdateToast(false)
        }
      }
    })

    // Any true value is posted back to false, so each error signal is consumed once and not
    // delivered again to later observers.
    mViewModel.showMandatoryError.observe(viewLifecycleOwner, object: Observer<Boolean> {
      override fun onChanged(showErr: Boolean) {
        if (showErr) {
          mViewModel.showMandatoryError.postValue(false)
        }
      }
    })
  }

  /**
   * "Leave" discards the pending edits by switching back to read-only mode without saving;
   * "Cancel" keeps the user in edit mode.
   */
  private fun showNotSavedDialog() {
    context?.let {
      LiveConnectAlertDialogBuilder(it, R.style.LiveConnectAlertDialogDeleteTheme)
          .setTitle(R.string.mc_profile_did_not_save)
          .setMessage(R.string.mc_profile_did_not_save_alert)
          .setPositiveButton(R.string.lc_common_text_leave) { dialog, _ ->
            dialog.dismiss()
            enterEditMode(false)
            activity?.let { ViewHelper.hideKeyboard(it) }
          }
          .setNegativeButton(R.string.lc_common_text_cancel) { dialog, _ ->
            dialog.dismiss()
          }
          .show()
    }
  }

  /**
   * Whichever snackbar the if/else builds is shown by the trailing ?.show(); nothing is shown
   * without a context.
   */
  private fun profileUpdateToast(isSuccess: Boolean) {
    context?.let { toastContext ->
      if (isSuccess) {
        LiveConnectSnackBar.makeText(
            toastContext,
            R.string.mc_profile_updated,
            R.drawable.ic_check,
            CustomManager.getColorOnline(),
            Snackbar.LENGTH_SHORT
        )
      } else {
        val message = toastContext.resources.getString(R.string.mc_profile_did_not_save)
        // The cast requires lc_toast_delete to be a layer-list drawable; any other drawable type
        // throws here.
        val toastError = toastContext.resources.getDrawable(R.drawable.lc_toast_delete, null) as LayerDrawable
        toastError.setLayerList()
        LiveConnectSnackBar.makeText(
            toastContext,
            message, toastError, Color.WHITE)
      }?.show()
    }
  }

  /**
   * Clears and re-inflates one read-only row per language key. The label comes from the
   * DisplayLanguages entry whose localeKey equals the key, and a missing label or blank name shows
   * the "not applicable" text.
   */
  private fun setupDisplayLanguage(displayLanguages: Map<LiveConnectLanguage, LiveConnectSupportedLanguage>) {
    val languageLayout = mBinding.displayNameLayout
    languageLayout.removeAllViews()
    val inflater = LayoutInflater.from(context)
    displayLanguages.keys.forEach {
      val languageBinding = LayoutDisplayNameBinding.inflate(inflater, languageLayout, false)
      val displayLanguage = DisplayLanguages.values().firstOrNull { displayLanguages -> displayLanguages.localeKey == it }
      languageBinding.setLanguage(
          placeholderizeIfEmpty(displayLanguage?.let { layout -> getString(layout.displayName) })
      )
      languageBinding.setName(placeholderizeIfEmpty(displayLanguages[it]?.displayName))
      languageLayout.addView(languageBinding.root)
    }
  }

  /**
   * Rebuilds every edit row from the given map. Each row is tagged with its language so that later
   * handlers can find it by tag.
   */
  private fun setupEditDisplayLanguage(displayLanguages: Map<LiveConnectLanguage, LiveConnectSupportedLanguage>) {
    val context = context ?: return
    val rowGroup = mBinding.editDisplayNameLayout
    rowGroup.removeAllViews()
    val inflater = LayoutInflater.from(context)
    displayLanguages.keys.forEach {
      val language = displayLanguages[it] ?: return
      val repeatLanguages = DisplayLanguages.values().filter { displayLanguages ->
        it.name == displayLanguages.localeKey.name
      }
      val languageBinding = LayoutEditDisplayNameBinding.inflate(inflater, rowGroup, false)
      languageBinding.root.tag = it
      addEditDisplayLanguageRow(languageBinding, repeatLanguages, it, language)
      rowGroup.addView(languageBinding.root)
    }
  }

  /**
   * Wires one edit row: a spinner limited to includeLanguages, the name field, delete, and a
   * selector tap that opens the language picker dialog.
   */
  private fun addEditDisplayLanguageRow(
    binding: LayoutEditDisplayNameBinding,
    includeLanguages: List<DisplayLanguages>,
    currentLanguage: LiveConnectLanguage,
    currentSupportedLanguage: LiveConnectSupportedLanguage,
  ) {
    val adapter = ArrayAdapter(
        binding.root.context,
        android.R.layout.simple_spinner_item,
        includeLanguages.map { getString(it.displayName) },
    )
    binding.displayNameSelector.adapter = adapter
    binding.displayNameSelector.setSelection(includeLanguages.map { it.localeKey }.indexOf(currentLanguage))
    binding.setName(currentSupportedLanguage.displayName)
    // The language is read from the tag when the text changes, not captured here, so after
    // onActivityResult re-tags the row the text goes to the new key. The map is copied, changed
    // and posted; nothing happens if no edited map exists.
    binding.etTitle.addTextChangedListener {
      val language = binding.root.tag as LiveConnectLanguage
      val editedDisplayLanguages = mViewModel.editedDisplayLanguages.value?.toMutableMap() ?: return@addTextChangedListener
      editedDisplayLanguages[language] = mViewModel.createSupportedLanguage(it.toString())
      mViewModel.editedDisplayLanguages.postValue(editedDisplayLanguages)
    }
    binding.ivDelete.setOnClickListener {
      val tag = binding.root.tag as LiveConnectLanguage
      deleteEditDisplayLanguageRow(binding, tag)
    }

    // Returning false leaves the touch unconsumed, so the click listener below still fires.
    binding.flSelector.setOnTouchListener { _, _ -> false }
    binding.flSelector.setOnClickListener {
      val tag = binding.root.tag as LiveConnectLanguage
      val editedDisplayLanguages = mViewModel.editedDisplayLanguages.value ?: return@setOnClickListener
      // Languages already taken by the other rows
      val availableDisplayLanguages = DisplayLanguages.values().filter {
        // Matching uses substring checks on enum names. Any DisplayLanguages entry whose name
        // appears inside another row's language name counts as taken, and the current row's own
        // language is left out.
        editedDisplayLanguages.keys.any { language ->
          language.name.contains(it.localeKey.name) && !language.name.contains(tag.name)
        }
      }.map { displayLanguages ->
        displayLanguages.localeKey
      }
      // The picker opens only if something is left to choose. For example, with 4 entries and 2
      // taken by other rows, 2 + 1 < 4 opens it; with 3 taken, 3 + 1 < 4 is false and the tap does
      // nothing.
      if (availableDisplayLanguages.size + 1 < DisplayLanguages.values().size) {
        fragmentManager?.let {
          SelectDisplayLanguageDialog.show(
              fragmentManager = it,
              targetFragment = this@DetailProfileFragment,
              requestCode = SELECT_REQUEST,
              selectedLanguage = tag,
              excludeLanguage = availableDisplayLanguages
          )
        }
      }
    }
  }

  /**
   * Adds the first DisplayLanguages entry whose localeKey name is not yet a key, with an empty
   * supported language. If every entry is in use, or isAddedAllLanguage is true, nothing is added.
   */
  private fun setupAddDisplayLanguageBtn() {
    mBinding.ivAdd.setOnClickListener {
      if (mViewModel.isAddedAllLanguage.value != true) {
        val editedDisplayNames = mViewModel.editedDisplayLanguages.value ?: return@setOnClickListener
        val newDisplayNames = editedDisplayNames.toMutableMap()
        val newLanguage = DisplayLanguages.values().filter { displayLanguage ->
          editedDisplayNames.keys.none {
            it.name == displayLanguage.localeKey.name
          }
        }.map { it.localeKey }.firstOrNull() ?: return@setOnClickListener
        val newSupportedLanguage = mViewModel.createSupportedLanguage()
        newDisplayNames[newLanguage] = newSupportedLanguage
        // The map is posted asynchronously while the row is appended at once, and the new row
        // starts out with the new language as its tag.
        mViewModel.editedDisplayLanguages.postValue(newDisplayNames)

        val includeLanguages = DisplayLanguages.values().filter {
          newLanguage.name == it.localeKey.name
        }

        context?.let { context ->
          val languagesLayout = mBinding.editDisplayNameLayout
          val binding = LayoutEditDisplayNameBinding.inflate(
              LayoutInflater.from(context), languagesLayout, false
          )

          binding.root.tag = newLanguage
          addEditDisplayLanguageRow(binding, includeLanguages, newLanguage, newSupportedLanguage)
          languagesLayout.addView(binding.root)
        }
      }
    }
  }

  /**
   * minus returns a new map without the deleted key. The state is posted and the row view is
   * removed; if no edited map exists, the row stays.
   */
  private fun deleteEditDisplayLanguageRow(binding: LayoutEditDisplayNameBinding, deletedLanguage: LiveConnectLanguage) {
    val newEditedDisplayLanguage = mViewModel.editedDisplayLanguages.value?.toMutableMap()?.minus(deletedLanguage) ?: return
    mViewModel.editedDisplayLanguages.postValue(newEditedDisplayLanguage)
    mBinding.editDisplayNameLayout.removeView(binding.root)
  }

  /**
   * Each text field posts its whole text to the matching edited LiveData after every change. These
   * posts feed the view model's hasUpdate and validation, whose logic lives there.
   */
  private fun setupEditField() {
    mBinding.firstNameEditField.etContent.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        mViewModel.editedFirstName.postValue(s.toString())
      }

      override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
      }

      override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
      }

    })

    mBinding.lastNameEditField.etContent.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        mViewModel.editedLastName.postValue(s.toString())
      }

      override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
      }

      override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
      }

    })

    mBinding.defaultDisplayNameEditField.etContent.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        mViewModel.editedDefaultDisplayName.postValue(s.toString())
      }

      override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
      }

      override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
      }

    })

    mBinding.layoutCountry.setOnClickListener {
      // The country page receives a CountrySelectedListener built with this fragment, and the
      // chosen country is handled through that listener.
      val selectCountryArgs = LiveConnectCountryPageArgs(listener = CountrySelectedListener(this))
      LiveConnectUIManager.navigator.presentPage(Page.COUNTRY, selectCountryArgs)
    }

    mBinding.phoneNumberEditField.etContent.inputType = InputType.TYPE_CLASS_PHONE
    mBinding.phoneNumberEditField.etContent.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        mViewModel.editedPhoneNumber.postValue(s.toString())
      }

      override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
      }

      override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
      }
    })

    mBinding.jobTitleEditField.etContent.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        mViewModel.editedJobTitle.postValue(s.toString())
      }

      override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
      }

      override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
      }

    })

    // The list is built from LanguageUtils.allLanguages, and the current choice is marked by
    // matching its display title against editedTranslationLanguage. The first selected item's
    // title, not its language code, is written back to editedTranslationLanguage.
    mBinding.staffLanguageEditField.setOnClickListener {
      val languages = LanguageUtils.allLanguages.map {
        SelectData(it.languageCode, "", getString(it.languageDisplayNameResourceId))
      }
      languages.find { it.title == mViewModel.editedTranslationLanguage.value }?.apply {
        status = SelectedStatus.SELECTED
      }

      val listener = object : SelectListener {
        override fun onSelectCompleted(selectedDataList: List<SelectableData>) {
          val selectData = selectedDataList.firstOrNull() ?: return
          mViewModel.editedTranslationLanguage.value = selectData.title
        }
      }

      val selectArgs = LiveConnectSelectPageArgs(
          mode = LiveConnectSelectListFragment.Mode.SIMPLE,
          dataList = languages,
          toolbarTitle = getString(R.string.label_staff_chat_translation_language),
          listener = listener
      )

      LiveConnectUIManager.navigator.presentPage(Page.SELECT, selectArgs)
    }
  }

  private fun setLayoutExpandable() {
    setProfileExpandable()
    setDisplayNameExpandable()
  }

  /**
   * The header toggles the edit group or the read-only group depending on the mode; a null
   * isEditing ignores the tap.
   */
  private fun setProfileExpandable() {
    mBinding.tvProfileHeader.setOnClickListener {
      val isEditing = mViewModel.isEditing.value ?: return@setOnClickListener
      if (isEditing) {
        mBinding.editingProfileGroup.visibility = when (mBinding.editingProfileGroup.visibility) {
          View.VISIBLE -> View.GONE
          else -> View.VISIBLE
        }
      } else {
        mBinding.profileGroup.visibility = when (mBinding.profileGroup.visibility) {
          View.VISIBLE -> View.GONE
          else -> View.VISIBLE
        }
      }
    }
  }

  /**
   * This works like setProfileExpandable, but for the display-name section's edit group and
   * read-only row container.
   */
  private fun setDisplayNameExpandable() {
    mBinding.tvDisplayNameHeader.setOnClickListener {
      val isEditing = mViewModel.isEditing.value ?: return@setOnClickListener
      if (isEditing) {
        mBinding.editDisplayNameGroup.visibility = when (mBinding.editDisplayNameGroup.visibility) {
          View.VISIBLE -> View.GONE
          else -> View.VISIBLE
        }
      } else {
        mBinding.displayNameLayout.visibility = when (mBinding.displayNameLayout.visibility) {
          View.VISIBLE -> View.GONE
          else -> View.VISIBLE
        }
      }
    }
  }

  /**
   * Null, empty or whitespace-only values are replaced by the "not applicable" string.
   */
  private fun placeholderizeIfEmpty(value: String?) =
    if (value.isNullOrBlank()) {
      getString(R.string.lc_inquiryOverview_text_notApplicable)
    } else {
      value
    }

  /**
   * There are three cases. Editing with hasUpdate true asks before discarding. Editing with
   * hasUpdate false leaves edit mode. Anything else pops the back stack, including editing while
   * hasUpdate is still null.
   */
  private fun handleBackPressed() {
    if (mViewModel.isEditing.value == true && mViewModel.hasUpdate.value == true) {
      activity?.let { ViewHelper.hideKeyboard(it) }
      showNotSavedDialog()
    } else if (mViewModel.isEditing.value == true && mViewModel.hasUpdate.value == false) {
      enterEditMode(false)
      activity?.let { ViewHelper.hideKeyboard(it) }
    } else {
      activity?.apply {
        ViewHelper.hideKeyboard(this)
        supportFragmentManager.popBackStack()
      }
    }
  }
}
