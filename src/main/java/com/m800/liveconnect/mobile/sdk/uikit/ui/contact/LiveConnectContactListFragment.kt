/*
 * Shows a contact list whose toolbar, filter bar, data source and row filtering all depend on the
 * Mode in the page args. onCreate gets the view model, works out filterType from the mode or the
 * saved preference, and starts loading. onViewCreated then sets up the toolbar, filter buttons,
 * list adapter, LiveData observers and fragment-result listeners, and the adapter is created
 * before the observers that write to it. In DEFAULT_NATIVE mode the page imports device contacts
 * after a READ_CONTACTS check and manages synced phonebooks through dialogs and view-model
 * callbacks; the other modes show server contacts, plus call bots in some modes. searchText and
 * filterType are kept in fields, so every load-more and reload uses them again.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.InputFilter
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.loader.app.LoaderManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentContactListBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentPowerbyBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.appearance.AppearanceManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectPowerByBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.keypad.LiveConnectKeypadFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.SalesForceManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.EditTextDebounce
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LoadMoreScrollListener
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragment
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.util.LiveConnectDeviceUtil
import com.m800.sdk.core.internal.util.PermissionUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The literal 2 is what checkPermissionBeforeLoadNativeContact requests with; a grant with code 2
 * calls loadNativeContact.
 */
private const val READ_CONTACT_PERMISSION_REQUEST_CODE = 2

/**
 * The literal 1 is what syncNativeContactCheckPermission requests with; a grant with code 1 opens
 * the sync confirmation dialog.
 */
private const val SYNC_CONTACT_PERMISSION_REQUEST_CODE = 1

/**
 * Same string as the preference key that setFilterType reads and changeContactProvider writes or
 * removes; it holds the value of the chosen provider type.
 */
private const val PREFERENCE_KEY_CONTACT_PROVIDER = "pref_con_provider"

/**
 * Same strings as the inner-map keys that removeExistingPhonebook and updatePersonalPhonebook read
 * when they build Phonebook rows. deviceName and updatedAt are cast to String and total is cast to
 * Int.
 */
private const val PHONE_BOOK_MAP_KEY_DEVICE_NAME = "deviceName"

private const val PHONE_BOOK_MAP_KEY_UPDATED_AT = "updatedAt"

private const val PHONE_BOOK_MAP_KEY_TOTAL = "total"

/**
 * Longest phonebook name allowed; editPhonebookName appends it as an InputFilter.LengthFilter to
 * the filters the field already has.
 */
private const val DEFAULT_PHONEBOOK_SUBJECT_LIMIT = 20

private const val ENABLE_UPLOAD_NATIVE_SERVER = false

/**
 * The fragment is also a no-argument function. invoke() shows the native import success snackbar,
 * and loadNativeContact passes the fragment itself to the view model's native contact load.
 */
class LiveConnectContactListFragment :
	LiveConnectPowerByBaseFragment(R.layout.lc_fragment_contact_list),
	ContactListAdapter.ContactActionListener,
	LiveConnectKeypadFragment.NumberDialedListener,
	() -> Unit
{
	// Comes from the page args and goes straight to ContactListAdapter, together with the mode.
	interface ContactSelectedListener {
		fun onContactSelected(contact: M800Contact?)
	}

	// Called with the filterType that was worked out: once at the end of setFilterType, and again
	// each time SalesForceStatusObserver builds a new filter button adapter.
	interface ContactFilterTypeSelectedListener {
		fun onFilterTypeSelected(type: LiveConnectContactProviderType?)
	}

	// DEFAULT, DEFAULT_NATIVE, LINK_EXTERNAL and LINK_SALES_FORCE hide the toolbar. Only DEFAULT
	// shows the provider filter buttons, and only DEFAULT_NATIVE reads device contacts instead of
	// server contacts.
	enum class Mode {
		DEFAULT, DEFAULT_NATIVE, CALL, SINGLE_SELECT, LINK_EXTERNAL, LINK_SALES_FORCE
	}

	internal val mBinding by viewBindingFragment(LcFragmentContactListBinding::bind)
	// Set in onCreate; any access before that throws UninitializedPropertyAccessException.
	internal lateinit var mViewModel: ContactListViewModel
	// Created in setContentView during onViewCreated. The scroll listener, swipe refresh and every
	// data observer use it after that point.
	private lateinit var mContactListAdapter: ContactListAdapter

	// Placeholder listeners set while paused, so the search view ignores events
	private val dummyQueryTextListener = object : SearchView.OnQueryTextListener {
		// Returning false from both methods leaves the SearchView to its default handling while
		// the page is paused.
		override fun onQueryTextSubmit(query: String?): Boolean = false

		override fun onQueryTextChange(newText: String?): Boolean = false
	}
	private val dumpExpandListener = object : MenuItem.OnActionExpandListener {
		// Returning true lets the search item expand and collapse as usual while nothing else
		// handles it.
		override fun onMenuItemActionExpand(item: MenuItem): Boolean = true

		override fun onMenuItemActionCollapse(item: MenuItem): Boolean = true
	}

	// Cast from pageArgs in onCreate. If the page was opened with other args this is null, mode is
	// null, and each mode check takes its default branch (for example, a toolbar with a back
	// button and no filter bar).
	internal var mContactPageArgs: LiveConnectContactPageArgs? = null
	// Maps a device id to that phonebook's details. updatePersonalPhonebook reads it with !!, so
	// it must be filled before that call.
	internal var mPhonebookMap: MutableMap<String, Map<String, Any>>? = null
	// null means all providers. Every loadContactList call passes this value, and call bots are
	// added to the top of the list only while it is null.
	internal var filterType: LiveConnectContactProviderType? = null
	private var isPaused = false
	// The last search text. Load-more pages use it so they stay in the same query, and in CALL
	// mode updateToolBarMenu puts it back into the search view.
	private var searchText: String? = null
	// true when the import starts from the empty-state button, false when it starts from the
	// parent's sync menu action. invoke() uses it to choose between the synced and the updated
	// snackbar.
	private var isNativeContactSync: Boolean = false
	// The power-by footer is part of this page's layout, so the base fragment gets it through
	// mBinding.
	override val binding: LcFragmentPowerbyBinding
		get() = mBinding.lcPowerbyLayout

	override val colorType: ColorType
		get() = ColorType.Bright

	override val navigatorPage: Page = Page.CONTACT

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The ViewModelProvider is scoped to this fragment, and setup() runs on every onCreate,
		// even when the same view model instance survives a recreation.
		mViewModel = ViewModelProvider(this).get(ContactListViewModel::class.java).apply {
			setup()
		}
		mContactPageArgs = pageArgs as? LiveConnectContactPageArgs
		// filterType must be set before loadContactData runs, because the first server load passes
		// it as the filter.
		setFilterType()
		loadContactData()
	}

	override fun onDestroyView() {
		mViewModel.contactList.removeObservers(this)
		mViewModel.nativeContactList.removeObservers(this)
		// Both SalesForce status observers, the one from setCrmSetting and the one from setFilter,
		// were registered with viewLifecycleOwner and are removed here together.
		SalesForceManager.status.removeObservers(viewLifecycleOwner)
		super.onDestroyView()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Each appearance emission redraws every row of the contact list.
		AppearanceManager.appearance.observe(viewLifecycleOwner) {
			mContactListAdapter.notifyDataSetChanged()
		}

		// The order matters: setContentView creates the adapter, and the observers registered next
		// in initContactDataObserver write into it.
		setToolbarContent()
		setFilter()
		setContentView()
		initContactDataObserver()
		setFragmentListener()
		setCrmSetting()
	}

	private fun setCrmSetting() {
		// Contacts are reloaded on DISCONNECT, SYNCING, READY or DISABLED, so the SalesForce
		// entries follow the connection state; any other status changes nothing.
		SalesForceManager.status.observe(viewLifecycleOwner) {
			when (it) {
				SalesForceManager.Status.DISCONNECT,
				SalesForceManager.Status.SYNCING,
				SalesForceManager.Status.READY,
				SalesForceManager.Status.DISABLED -> mViewModel.reloadContact()

				else -> {

				}
			}
		}
		mBinding.clSyncSfContact.setOnClickListener {
			// The completion lambda is empty, so a later list refresh depends on the status
			// observer above reacting to the new status.
			SalesForceManager.connectAndOpenCard { }
		}
	}

	private fun setToolbarContent() {
		val mode = mContactPageArgs?.mode
		// These embedded modes hide the toolbar and the info bar. SINGLE_SELECT, CALL and a null
		// mode get a toolbar with a back button.
		if (mode == Mode.DEFAULT || mode == Mode.DEFAULT_NATIVE || mode == Mode.LINK_EXTERNAL || mode == Mode.LINK_SALES_FORCE) {
			mBinding.toolbar.root.visibility = View.GONE
			mBinding.infoBar.root.visibility = View.GONE
		} else {
			// A merge that started from a native contact gets the update-existing-contact title
			// instead of the normal list title.
			val isNative = mContactPageArgs?.mergeArgs?.isNativeContact == true
			val title = if (isNative) getString(R.string.lc_native_contact_update_existing_contact) else getString(R.string.lc_contact_list_title)
			// CALL mode gets only the search menu; every other mode that shows the toolbar gets
			// the full contact list menu.
			val menuId = if (mode == Mode.CALL) R.menu.toolbar_search_menu else R.menu.contact_list_toolbar_menu
			setupToolbar(
				title,
				menuId = menuId,
				showBackButton = true
			)
			// Runs after setupToolbar so that the search item already exists when a saved query is
			// put back.
			updateToolBarMenu()
		}
	}

	private fun setFilter() {
		// The provider filter buttons exist only in DEFAULT mode; in all other modes the filter
		// RecyclerView keeps its layout visibility.
		if (mContactPageArgs?.mode != Mode.DEFAULT)
			return

		val recyclerView = mBinding.rvTypeFilter.rvFilterButton
		recyclerView.apply {
			visibility = View.VISIBLE
			layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
			setHasFixedSize(true)
		}
		// SalesForceStatusObserver replaces the filter button adapter when the CRM type or the
		// feature flag changes, so the available buttons follow SalesForce availability.
		SalesForceManager.status.observe(viewLifecycleOwner, SalesForceStatusObserver(recyclerView, this))
	}

	private fun setContentView() {
		if (mContactPageArgs?.mode == Mode.DEFAULT_NATIVE) {
			// The empty-state sync button counts as a first import: isNativeContactSync is set to
			// true so that invoke() shows the synced message.
			mBinding.tvNativeContactSync.setOnClickListener {
				isNativeContactSync = true
				checkPermissionBeforeLoadNativeContact()
			}
		}
		val rv = mBinding.rvContactList
		rv.layoutManager = LinearLayoutManager(rv.context)
		rv.setHasFixedSize(true)
		// The adapter gets the mode and the selection listener from the page args; a null mode is
		// passed on as it is.
		mContactListAdapter = ContactListAdapter(mode = mContactPageArgs?.mode, mContactPageArgs?.listener)
		mContactListAdapter.contactActionListener = this
		rv.adapter = mContactListAdapter
		// At the end of the list, native contacts page inside the adapter from the list it already
		// holds. Other modes ask the server for the next page with the current filter and search;
		// passing true marks it as a follow-up page, while the fresh loads elsewhere pass false.
		rv.addOnScrollListener(object : LoadMoreScrollListener() {
			override fun loadMore() {
				if (mContactPageArgs?.mode == Mode.DEFAULT_NATIVE) {
					mContactListAdapter.loadMoreNativeContacts()
				} else {
					mViewModel.loadContactList(true, filterType, searchText)
				}
			}
		})
		// Pull-to-refresh runs the same load as onCreate; the observers turn the spinner off when
		// data arrives.
		mBinding.swipeRefresh.setOnRefreshListener {
			loadContactData()
		}
	}

	private fun initContactDataObserver() {
		// DEFAULT_NATIVE observes only native contacts and sync progress. Every other mode
		// observes server contacts and, except the link modes, call bots.
		if (mContactPageArgs?.mode == Mode.DEFAULT_NATIVE) {
			setNativeContactObserver()
		} else {
			setContactObserver()
			setCallBotContactObserver()
		}
	}

	private fun setContactObserver() {
		mViewModel.contactList.observe(viewLifecycleOwner) {
			// A null or empty list shows the empty layout and stops the spinner.
			// updateSalesForceUI with size 0 may then hide that layout and show the SalesForce
			// sync prompt in its place.
			if (it === null || it.isEmpty()) {
				mBinding.tvNoDataLayout.visibility = View.VISIBLE
				mBinding.rvContactList.visibility = View.GONE
				mBinding.swipeRefresh.isRefreshing = false
				updateSalesForceUI(0)
				return@observe
			}

			mBinding.tvNoDataLayout.visibility = View.GONE
			mBinding.rvContactList.visibility = View.VISIBLE
			val list = ArrayList<ContactViewModel>()
			// DEFAULT, SINGLE_SELECT and CALL keep only active users or call test bots.
			// LINK_SALES_FORCE keeps SalesForce contacts that are not yet linked to a customer,
			// LINK_EXTERNAL keeps customer contacts, and DEFAULT_NATIVE or a null mode keep
			// everything.
			when (mContactPageArgs?.mode) {
				Mode.DEFAULT, Mode.SINGLE_SELECT, Mode.CALL -> {
					list.addAll(it.filter { viewModel ->
						viewModel.contact.isActive() && viewModel.contact.isUserOrCallTestBot()
					})
				}

				Mode.LINK_SALES_FORCE -> {
					list.addAll(it.filter { viewModel ->
						viewModel.contact.provider == LiveConnectContactProviderType.SALES_FORCE && viewModel.contact.linkedCustomerEid.isNullOrEmpty()
					})
				}

				Mode.LINK_EXTERNAL -> {
					list.addAll(it.filter { viewModel ->
						viewModel.contact.provider == LiveConnectContactProviderType.CUSTOMER
					})
				}

				else -> {
					list.addAll(it)
				}
			}
			// Call bots are put at the top only when no provider filter is set. For example, 2
			// bots and 5 kept contacts give 7 rows, with the bots at index 0 and 1.
			val callBotList = mViewModel.callBotContact.value
			if (callBotList != null && filterType == null) {
				list.addAll(0, callBotList)
			}
			// Ids passed to the adapter as its second argument. In LINK_SALES_FORCE these are the
			// excluded SalesForce ids from mergeArgs; in LINK_EXTERNAL it is the eId of the merged
			// contact, or an empty string if there is none.
			val disableExt = ArrayList<String>()
			when (mContactPageArgs?.mode) {
				Mode.LINK_SALES_FORCE -> {
					mContactPageArgs?.mergeArgs?.excludeSfContacts?.let {
						disableExt.addAll(it)
					}
				}
				Mode.LINK_EXTERNAL -> {
					disableExt.add(mContactPageArgs?.mergeArgs?.contactData?.eId ?: "")
				}
				else -> {}
			}
			mContactListAdapter.setContactList(list, disableExt)
			// Both SalesForce prompts are hidden first, so that updateSalesForceUI only has to
			// show the one that fits the current state.
			mBinding.clSyncSfContact.visibility = View.GONE
			mBinding.sfDisconnectBar.visibility = View.GONE
			updateSalesForceUI(list.size)
			mBinding.swipeRefresh.isRefreshing = false
		}
	}

	// Acts only while the SalesForce filter is on and the mode is not LINK_SALES_FORCE. When
	// disconnected, it hides the empty layout and shows the disconnect bar if there are rows (size
	// > 0), or the sync prompt if there are none. When READY, it hides both. Any other status
	// leaves the views as they are.
	private fun updateSalesForceUI(size: Int) {
		if (filterType == LiveConnectContactProviderType.SALES_FORCE) {
			if (mContactPageArgs?.mode != Mode.LINK_SALES_FORCE) {
				if (SalesForceManager.status.value == SalesForceManager.Status.DISCONNECT) {
					mBinding.tvNoDataLayout.visibility = View.GONE
					if (size > 0) {
						mBinding.sfDisconnectBar.visibility = View.VISIBLE
					} else {
						mBinding.clSyncSfContact.visibility = View.VISIBLE
					}
				} else if (SalesForceManager.status.value == SalesForceManager.Status.READY) {
					mBinding.sfDisconnectBar.visibility = View.GONE
					mBinding.clSyncSfContact.visibility = View.GONE
				}
			}
		}
	}

	private fun setNativeContactObserver() {
		mViewModel.nativeContactList.observe(viewLifecycleOwner) {
			// Each emission, including an empty one, redraws the native state and stops the
			// refresh spinner.
			updateNativeContactView(it)
			mBinding.swipeRefresh.isRefreshing = false
		}
		// The first value of 0 or more, arriving while tvNativeImport is not yet visible, switches
		// the page to the import view with a progress bar. After that, every value only moves the
		// bar.
		mViewModel.nativeContactSyncPercentage.observe(viewLifecycleOwner) {
			// native contact not imported yet
			if (mBinding.tvNativeImport.visibility != View.VISIBLE) {
				if (it >= 0) {
					mBinding.clSyncNativeContact.visibility = View.VISIBLE
					mBinding.tvNativeImport.visibility = View.VISIBLE
					mBinding.pbSyncNative.visibility = View.VISIBLE
					mBinding.rvContactList.visibility = View.GONE
					mBinding.tvNativeContactEmpty.visibility = View.GONE
					mBinding.tvNativeContactDesc.visibility = View.GONE
					mBinding.tvNativeContactSync.visibility = View.GONE
				}
			}
			mBinding.pbSyncNative.progress = it
		}
	}

	private fun updateNativeContactView(contactList: List<ContactViewModel>?) {
		// With no contacts, the empty-state description and the sync button come back and the
		// progress views are hidden.
		if (contactList === null || contactList.isEmpty()) {
			mBinding.clSyncNativeContact.visibility = View.VISIBLE
			mBinding.tvNativeContactEmpty.visibility = View.VISIBLE
			mBinding.tvNativeContactDesc.visibility = View.VISIBLE
			mBinding.tvNativeContactSync.visibility = View.VISIBLE
			mBinding.rvContactList.visibility = View.GONE
			mBinding.tvNativeImport.visibility = View.GONE
			mBinding.pbSyncNative.visibility = View.GONE
		} else {
			mBinding.rvContactList.visibility = View.VISIBLE
			mBinding.tvNativeImport.visibility = View.GONE
			mBinding.clSyncNativeContact.visibility = View.GONE
			mContactListAdapter.setNativeContactList(contactList)
		}

		// On every emission the parent gets a fragment result saying whether any native contacts
		// are present; null and empty both count as not imported.
		parentFragmentManager.setFragmentResult("from_contact_native", bundleOf("is_native_contact_imported" to !(contactList === null || contactList.isEmpty())))
	}

	private fun setFragmentListener() {
		// Only DEFAULT and DEFAULT_NATIVE listen for results from other pages.
		when (mContactPageArgs?.mode) {
			Mode.DEFAULT -> {
				setContactShareListUpdateListener()
			}

			Mode.DEFAULT_NATIVE -> {
				setNativeContactActionListener()
			}

			else -> {}
		}
	}

	private fun setNativeContactActionListener() {
		// The parent screen sends menu actions here. Sync sets isNativeContactSync to false, so
		// invoke() shows the updated message. Delete asks for confirmation first, and search hands
		// the keyword to the adapter's native filter. An unknown or missing action is ignored.
		parentFragmentManager.setFragmentResultListener("from_contact_main", viewLifecycleOwner) { _, bundle ->
			val action: String? = bundle.getString("menu_action")
			action?.let {
				when (action) {
					"action_sync" -> {
						isNativeContactSync = false
						checkPermissionBeforeLoadNativeContact()
					}

					"action_delete" -> {
						confirmDeleteNativeContactDialog()
					}

					"action_search" -> {
						val searchKeyword = bundle.getString("search_keyword")
						mContactListAdapter.filterNativeContacts(searchKeyword)
					}
				}
			}
		}
	}

	private fun setContactShareListUpdateListener() {
		// Registered on the activity's fragment manager rather than the parent's, so results
		// posted by the contact detail page arrive here. A share-list update reloads the contacts.
		activity?.supportFragmentManager?.setFragmentResultListener(
			"from_contact_detail",
			viewLifecycleOwner
		) { _, bundle ->
			if (bundle.getBoolean("contact_share_list_update", false)) {
				mViewModel.reloadContact()
			}
		}
	}

	private fun setCallBotContactObserver() {
		// The link modes never show call bots, so no observer is registered for them.
		if (mContactPageArgs?.mode == Mode.LINK_EXTERNAL || mContactPageArgs?.mode == Mode.LINK_SALES_FORCE) return

		// When the call bots change, the list is rebuilt: bots first while no filter is set, then
		// the active users or test bots from the current contact list. The rows are passed to the
		// adapter without a disabled id list.
		mViewModel.callBotContact.observe(viewLifecycleOwner) {
			val list = ArrayList<ContactViewModel>()
			if (filterType == null) {
				list.addAll(it)
			}
			mViewModel.contactList.value?.let { contacts ->
				list.addAll(contacts.filter { viewModel ->
					viewModel.contact.isActive() && viewModel.contact.isUserOrCallTestBot()
				})
			}
			mContactListAdapter.setContactList(list)
		}
	}

	private fun setFilterType() {
		val context = this.context
		// Without a context the method returns early: filterType keeps its current value and the
		// type listener is not called.
		if (context === null) {
			logger.w("LC#${javaClass.simpleName}", "setFilterType, context is null")
			return
		}
		// CALL always shows all providers, and the link modes force their provider type. Every
		// other mode uses the saved preference, turned into a type by fromValue.
		filterType = when (mContactPageArgs?.mode) {
			Mode.CALL -> {
				null
			}

			Mode.LINK_SALES_FORCE -> {
				LiveConnectContactProviderType.SALES_FORCE
			}

			Mode.LINK_EXTERNAL -> {
				LiveConnectContactProviderType.CUSTOMER
			}

			else -> {
				LiveConnectContactProviderType.fromValue(PreferenceUtils.getString(context, "pref_con_provider"))
			}
		}

		mContactPageArgs?.typeSelectedListener?.onFilterTypeSelected(filterType)
	}

	private fun loadContactData() {
		// Native mode loads only from cache here; the device import happens later, after a
		// permission check.
		if (mContactPageArgs?.mode == Mode.DEFAULT_NATIVE) {
			mViewModel.loadNativeContactListFromCache()
		} else {
			// start load contact from cache & server
			mViewModel.loadContactListFromCache()
			// The cache gives a quick first list, then a fresh first page is loaded from the
			// server with the current filter and search.
			mViewModel.loadContactList(false, filterType, searchText)

			// start load call bot from cache & server
			context?.let {
				mViewModel.loadCallBotFromCache(it)
				mViewModel.loadCallBot(it)
			}
		}
	}

	private fun updateToolBarMenu() {
		// Only CALL mode with a saved search goes on.
		if (mContactPageArgs?.mode != Mode.CALL) return
		if (searchText.isNullOrEmpty()) return

		toolbar?.let { toolbar ->
			val searchItem = toolbar.menu.findItem(R.id.search)
			searchItem?.expandActionView()

			val searchView = searchItem?.actionView as? SearchView
			// setQuery with submit set to true runs the search again, and clearFocus then takes
			// focus off the field.
			searchView?.setQuery(searchText, true)
			searchView?.clearFocus()
		}
	}

	override fun onToolbarMenuClick(item: MenuItem): Boolean {
		when (item.itemId) {
			R.id.search -> {
				(item.actionView as? SearchView)?.let {
					// Each click on the search item puts a debounce watcher on the SearchView's
					// text field, tied to lifecycleScope. Typed text then goes to
					// searchContactByText.
					it.findViewById<EditText?>(androidx.appcompat.R.id.search_src_text)?.let { editText ->
						EditTextDebounce.create(editText)
							.watch(lifecycleScope) { keyText ->
								searchContactByText(keyText)
							}
					}
				}
			}
		}
		// Every toolbar click is reported as handled, including items other than search.
		return true
	}

	fun searchContactByText(keyText: String?) {
		// The text is stored first so that load-more pages use it, then a fresh first page (false)
		// is loaded with the current filter.
		searchText = keyText
		mViewModel.loadContactList(false, filterType, keyText)
	}

	private fun syncNativeContactCheckPermission() {
		// Without READ_CONTACTS, an explanation dialog names the app and asks for the permission
		// with code 1 when confirmed. With the permission, it goes straight to the sync
		// confirmation.
		if (!PermissionUtil.hasPermission(context, Manifest.permission.READ_CONTACTS)) {
			val title = String.format(getString(R.string.lc_sync_contact_alert_title), CustomManager.getStringAppName())
			val content = String.format(getString(R.string.lc_sync_contact_alert_content), CustomManager.getStringAppName())
			context?.let {
				LiveConnectAlertDialogBuilder(
					it,
					R.style.LiveConnectAlertDialogTheme
				)
					.setTitle(title)
					.setMessage(content)
					.setNegativeButton(getString(R.string.lc_common_text_cancel), null)
					.setPositiveButton(getString(R.string.lc_common_text_confirm)) { _, _ ->
						requestPermissions(
							arrayOf(Manifest.permission.READ_CONTACTS),
							1
						)
					}.show()
			}
		} else {
			confirmSyncNativeContactDialog()
		}
	}

	@Deprecated("Deprecated in Java")
	override fun onRequestPermissionsResult(
		requestCode: Int,
		permissions: Array<out String>,
		grantResults: IntArray
	) {
		// Only the first result is checked, and only a grant leads anywhere; a denial or an empty
		// result does nothing. Code 1 goes on with the phonebook sync and code 2 with the contact
		// import.
		grantResults.let {
			if (it.isNotEmpty() && it[0] == PackageManager.PERMISSION_GRANTED) {
				when (requestCode) {
					1 -> {
						confirmSyncNativeContactDialog()
					}

					2 -> {
						loadNativeContact()
					}

					else -> {}
				}
			}
		}
	}

	/**
	 * you should launch a permission request for read contact before call [loadNativeContact]
	 *
	 */
	private fun checkPermissionBeforeLoadNativeContact() {
		// Same dialog as the sync flow, but the request uses code 2, so a grant leads to
		// loadNativeContact.
		if (!PermissionUtil.hasPermission(context, Manifest.permission.READ_CONTACTS)) {
			val title = String.format(getString(R.string.lc_sync_contact_alert_title), CustomManager.getStringAppName())
			val content = String.format(getString(R.string.lc_sync_contact_alert_content), CustomManager.getStringAppName())
			context?.let {
				LiveConnectAlertDialogBuilder(
					it,
					R.style.LiveConnectAlertDialogTheme
				)
					.setTitle(title)
					.setMessage(content)
					.setNegativeButton(getString(R.string.lc_common_text_cancel), null)
					.setPositiveButton(getString(R.string.lc_common_text_confirm)) { _, _ ->
						requestPermissions(
							arrayOf(Manifest.permission.READ_CONTACTS),
							2
						)
					}
					.show()
			}
		} else {
			loadNativeContact()
		}
	}

	private fun loadNativeContact() {
		val context = this.context
		if (context === null) {
			logger.w("LC#${javaClass.simpleName}", "loadNativeContact, context is null")
			return
		}

		// Posting 0 makes the progress observer switch to the import view before loading starts.
		mViewModel.nativeContactSyncPercentage.postValue(0)
		// The fragment passes itself as the completion function (invoke). The trailing lambda,
		// when the view model calls it, shows the sync-fail snackbar.
		mViewModel.loadNativeContactList(context, LoaderManager.getInstance(this), this) {
			LiveConnectSnackBar.makeText(
				context,
				R.string.lc_sync_contact_fail_message,
				Snackbar.LENGTH_SHORT
			)?.show()
		}
	}

	private fun removeAllNativeContact() {
		// Collects the id of each shown native contact, using an empty string for a missing id. It
		// then posts null, which brings back the empty state and reports that nothing is imported,
		// and deletes those ids from the cache. A null list skips all of this.
		mViewModel.nativeContactList.value?.map {
			return@map it.contact.id ?: ""
		}?.let {
			mViewModel.nativeContactList.postValue(null)
			mViewModel.deleteAllNativeContactCache(it.toMutableList())
		}
	}

	private fun confirmDeleteNativeContactDialog() {
		val title = getString(R.string.lc_native_contact_delete_title)
		val content = getString(R.string.lc_native_contact_delete_desc)
		context?.let { context ->
			LiveConnectAlertDialogBuilder(
				context,
				R.style.LiveConnectAlertDialogDeleteTheme
			)
				.setTitle(title)
				.setMessage(content)
				.setPositiveButton(getString(R.string.lc_common_text_delete)) { dialogInterface, _ ->
					dialogInterface.dismiss()
					// Runs after the dialog is dismissed; the deleted snackbar appears right away,
					// without waiting for the cache deletion.
					removeAllNativeContact()
					LiveConnectSnackBar.makeText(
						context,
						R.string.lc_native_contact_toast_deleted,
						Snackbar.LENGTH_SHORT
					)?.show()
				}.setNegativeButton(R.string.lc_common_text_cancel) { dialogInterface, _ -> dialogInterface.dismiss() }
				.show()
		}
	}

	private fun syncNativeContactFailedDialog() {
		val title = getString(R.string.lc_sync_contact_fail_title)
		val content = getString(R.string.lc_sync_contact_fail_message)
		context?.let {
			LiveConnectAlertDialogBuilder(
				it,
				R.style.LiveConnectAlertDialogDeleteTheme
			)
				.setTitle(title)
				.setMessage(content)
				.setPositiveButton(getString(R.string.lc_common_text_confirm), null)
				.show()
		}
	}

	private fun syncNativeContactSuccessNotification() {
		context?.let { context ->
			val deviceName = LiveConnectDeviceUtil.getDeviceName(context)
			// The success text includes this device's name, read from LiveConnectDeviceUtil.
			val message = String.format(getString(R.string.lc_sync_native_phonebook_successful_notification), deviceName)
			LiveConnectSnackBar.makeText(context, message, R.drawable.ic_check, CustomManager.getColorOnline(), Snackbar.LENGTH_SHORT)?.show()
		}
	}

	internal fun confirmSyncNativeContactDialog() {
		// This dialog follows the permission step in the sync flow. Confirming checks the
		// phonebook limit first instead of syncing at once.
		val title = getString(R.string.lc_contact_bottomsheet_sync)
		val content = String.format(
			getString(R.string.lc_native_contact_sync_confirm_dialog_message),
			CustomManager.getStringAppName()
		)

		context?.let {
			LiveConnectAlertDialogBuilder(it, R.style.LiveConnectAlertDialogTheme)
				.setTitle(title)
				.setMessage(content)
				.setNegativeButton(getString(R.string.lc_common_text_cancel), null)
				.setPositiveButton(getString(R.string.lc_contact_bottomsheet_sync)) { _, _ ->
					this.checkNativePhonebooksLimitation()
				}.show()
		}
	}

	internal fun syncNativePhonebooks() {
		// true shows the success snackbar with the device name; false shows the failure dialog.
		val onSyncComplete = { result: Boolean ->
			if (result) syncNativeContactSuccessNotification() else syncNativeContactFailedDialog()
		}

		// Without a context, no sync is started.
		context?.let { it ->
			mViewModel.syncNativeContact(context = it, LoaderManager.getInstance(this), onSyncComplete)
		}
	}

	internal fun removePhoneToast(deviceName: String) {
		context?.let {
			// Confirms a phonebook removal with the device name in the message, and a check icon
			// in the online color.
			val removePhoneDeviceToastContent = String.format(getString(R.string.lc_remove_native_phonebook_successful_notification), deviceName)
			LiveConnectSnackBar.makeText(it, removePhoneDeviceToastContent, R.drawable.ic_check, CustomManager.getColorOnline(), Snackbar.LENGTH_SHORT)?.show()
		}
	}

	// A null deviceId makes the remove button do nothing. Otherwise the deletion runs with a
	// callback that gets this fragment and the device name.
	private fun confirmRemovePhonebook(deviceId: String?, deviceName: String) {
		val title = getString(R.string.lc_remove_native_phonebook_confirm_title)
		val formatTitle = String.format(title, deviceName)
		val content = getString(R.string.lc_remove_native_phonebook_confirm_message)

		context?.let {
			LiveConnectAlertDialogBuilder(it, R.style.LiveConnectAlertDialogDeleteTheme)
				.setTitle(formatTitle)
				.setMessage(content)
				.setNegativeButton(getString(R.string.lc_common_text_cancel), null)
				.setPositiveButton(getString(R.string.lc_remove_native_phonebook_remove_phonebook)) { _, _ ->
					deviceId?.let { deviceIdSafe ->
						mViewModel.deleteNativePhonebook(deviceIdSafe, ConfirmRemovePhonebookCallback(this, deviceName))
					}
				}.show()
		}
	}

	// Lets the user pick a synced phonebook to remove when the device limit is reached. The map
	// must not be empty, because phonebooks[0] throws on an empty list, and each inner map needs
	// deviceName and updatedAt as String and total as Int, or the casts throw.
	internal fun removeExistingPhonebook(phonebooksMap: Map<String, Map<String, Any>>) {
		val dialogView = View.inflate(context, R.layout.lc_remove_phonebook_dialog, null)

		// setup Recyclerview
		// Preparing a phonebooks data for build the removal dialog
		// Map<did, Map<deviceName, total number of device Contacts this phonebook has, updateTime>>
		val phonebooks = phonebooksMap.map { (did, value) ->
			return@map Phonebook(
				did, value["deviceName"] as String, value["total"] as Int, value["updatedAt"] as String
			)
		}

		// Current Phonebook did (initial value is first did on the list)
		var currentPhonebookDid = phonebooks[0].did

		val rvRemovePhonebook = dialogView.findViewById<RecyclerView>(R.id.rv_remove_phonebook)
		// A row click changes the selected did that the positive button reads later; until the
		// first click, the first phonebook is selected.
		val phonebookAdapter = RemovePhonebookAdapter(
			mPhonebookList = phonebooks,
			clickCallback = { did -> currentPhonebookDid = did }
		)
		val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
			// resources.getDrawable without a theme loads the divider drawable for the list.
			setDrawable(resources.getDrawable(R.drawable.list_divider))
		}

		rvRemovePhonebook.adapter = phonebookAdapter
		rvRemovePhonebook.layoutManager = LinearLayoutManager(rvRemovePhonebook.context)
		rvRemovePhonebook.addItemDecoration(divider)

		// Build dialog
		val title = getString(R.string.lc_sync_native_phonebook_limitation_title)
		val contetnt = getString(R.string.lc_sync_native_phonebook_limitation_message)

		context?.let {
			LiveConnectAlertDialogBuilder(it, R.style.LiveConnectAlertDialogDeleteTheme)
				.setTitle(title)
				.setMessage(contetnt)
				.setNegativeButton(getString(R.string.lc_common_text_cancel), null)
				.setView(dialogView)
				.setPositiveButton(getString(R.string.lc_sync_native_phonebook_remove_btn)) { _, _ ->
					val removeDid = currentPhonebookDid
					// The device name is read again from the original map with the selected did,
					// so the confirmation dialog shows the name of the picked phonebook.
					val removeDeviceName = phonebooksMap[currentPhonebookDid]?.get("deviceName") as String
					confirmRemovePhonebook(removeDid, removeDeviceName)
				}.show()
		}
	}

	private fun checkNativePhonebooksLimitation() {
		// Returns without doing anything while the device limit is still unknown. Otherwise the
		// phonebook info is fetched, and the limit and this fragment go to the callback that
		// handles it.
		val phonebookLimitations = UpgradeManager.mobileDeviceLimit.value ?: return

		mViewModel.getNativePhonebooksInfo(CheckNativePhonebooksLimitationCallback(phonebookLimitations, this))
	}

	override fun onResume() {
		super.onResume()
		isPaused = false

		// Each resume sends a contact page view to analytics.
		context?.let { context ->
			LiveConnectAnalytics.sendPageView(context, M800AnalyticsParam.PageName.CONTACT)
		}
	}

	override fun onPause() {
		// Before the pause, the search item and the search view get the do-nothing listeners
		// declared above.
		toolbar?.let { toolbar ->
			val searchItem = toolbar.menu.findItem(R.id.search)
			searchItem?.setOnActionExpandListener(dumpExpandListener)
			val searchView = searchItem?.actionView as? SearchView
			searchView?.setOnQueryTextListener(dummyQueryTextListener)
		}
		isPaused = true

		super.onPause()
	}

	override fun onCallClicked(contact: M800Contact) {
		context?.let {
			// Calls go through the view model with the fragment's feature-permission helper;
			// nothing happens without a context.
			mViewModel.callContact(it, contact, mFeaturePermissionHelper)
		}
	}

	override fun onVideoCallClicked(contact: M800Contact) {
		context?.let { mViewModel.videoCallContact(it, contact) }
	}

	override fun onNativeCallClicked(contact: M800Contact) {
		context?.let {
			// Native contacts use the off-net call path rather than callContact.
			mViewModel.callContactOffnet(it, contact, mFeaturePermissionHelper)
		}
	}

	override fun onNativeSmsClicked(contact: M800Contact) {
		context?.let { mViewModel.createNativeContactSmsRoom(it, contact, mFeaturePermissionHelper) }
	}

	override fun onNumberDialed(number: String, eid: String?) {
		// Dialing a number from the keypad only navigates back.
		LiveConnectUIManager.navigator.back()
	}

	override fun getPage(): Page {
		return Page.CONTACT
	}

	internal fun changeContactProvider(providerType: LiveConnectContactProviderType?) {
		// Saves the chosen provider for the next setFilterType; null removes the key. filterType
		// itself is not changed here.
		context?.let {
			if (providerType != null) {
				PreferenceUtils.setString(
					it,
					"pref_con_provider",
					providerType.value
				)
			} else {
				PreferenceUtils.remove(it, "pref_con_provider")
			}
		}
	}

	private fun getPhonebookName(type: LiveConnectContactProviderType?): String {
		return when (type) {
			LiveConnectContactProviderType.STAFF -> {
				getString(R.string.lc_contact_title_staffPhoneBook)
			}

			LiveConnectContactProviderType.CUSTOMER -> {
				getString(R.string.lc_contact_title_customerPhoneBook)
			}

			LiveConnectContactProviderType.NATIVE -> {
				getString(R.string.lc_native_contact_title)
			}

			else -> {
				getString(R.string.lc_contact_title_allPhoneBook)
			}

		}
	}

	private fun initContactBottomSheet() {
		context?.let {
			val bottomSheet = BottomSheetDialog(it, R.style.TransparentBottomSheetDialog)
			val parentView = layoutInflater.inflate(R.layout.lc_sync_contact_bottom_dialog, null)
			val addButton = parentView.findViewById<TextView>(R.id.tv_contact_add)
			val syncButton = parentView.findViewById<TextView>(R.id.tv_contact_sync)

			addButton.setOnClickListener {
				CoroutineScope(Dispatchers.IO).launch {
					initContactBottomSheetUpgradeCheck()
				}
				bottomSheet.dismiss()
			}

			syncButton.setOnClickListener {
				syncNativeContactCheckPermission()
				bottomSheet.dismiss()
			}

			bottomSheet.setContentView(parentView)
			bottomSheet.show()
		}
	}

	internal fun renameNativePhonebookSuccessNotification() {
		// Confirms a successful phonebook rename with a check icon in the online color.
		context?.let {
			val sucessMessage = getString(R.string.lc_phonebook_filter_rename_success)

			LiveConnectSnackBar.makeText(
				it, sucessMessage, R.drawable.ic_check, CustomManager.getColorOnline(), Snackbar.LENGTH_SHORT
			)?.show()
		}
	}

	internal fun renameNativePhonebookFailedNotification() {
		// Shows a failed rename as an error dialog with a single confirm button.
		val title = getString(R.string.lc_common_text_error)
		val content = getString(R.string.lc_phonebook_filter_rename_fail_message)

		context?.let {
			LiveConnectAlertDialogBuilder(it, R.style.LiveConnectAlertDialogSingleButtonDeleteTheme)
				.setTitle(title)
				.setMessage(content)
				.setPositiveButton(getString(R.string.lc_common_text_confirm), null)
				.show()
		}
	}

	private fun editPhonebookName(did: String, deviceName: String, adapter: EditPersonalContactsAdapter?) {
		val title = getString(R.string.lc_phonebook_filter_rename_native_phonebook)
		val dialogView = View.inflate(context, R.layout.lc_rename_phonebook, null)
		val renameOkButton = dialogView.findViewById<Button>(R.id.btn_rename_ok)
		val renameCancelButton = dialogView.findViewById<Button>(R.id.btn_rename_cancel)
		val topicEditText = dialogView.findViewById<EditText>(R.id.et_phonebook_topic)
		val topicCountText = dialogView.findViewById<TextView>(R.id.tv_topic_count)
		val maxLength = DEFAULT_PHONEBOOK_SUBJECT_LIMIT
		topicEditText.setText(deviceName)
		topicEditText.filters = topicEditText.filters + InputFilter.LengthFilter(maxLength)

		var mRenameDialog: androidx.appcompat.app.AlertDialog? = null
		var isValid = false
		var currentDeviceName = deviceName

		topicEditText.addTextChangedListener { text ->
			currentDeviceName = text?.toString().orEmpty()
			isValid = currentDeviceName.isNotBlank()
			renameOkButton.isEnabled = isValid
			topicCountText.text = currentDeviceName.length.toString()
		}

		renameOkButton.setOnClickListener {
			if (isValid) {
				mViewModel.editNativePhonebook(did, currentDeviceName, RenamePhonebookCallback(this, did, currentDeviceName, adapter, mRenameDialog))
			}
		}

		renameCancelButton.setOnClickListener {
			mRenameDialog?.dismiss()
		}

		mRenameDialog = context?.let {
			LiveConnectAlertDialogBuilder(it, R.style.LiveConnectAlertDialogTheme)
				.setTitle(title)
				.setView(dialogView)
				.show()
		}
	}

	internal fun deleteNativePhonebookSuccessNotification(deviceName: String) {
		// Puts the deleted phonebook's device name into the success message.
		context?.let { context ->
			val message = getString(R.string.lc_phonebook_filter_delete_success_message)
			val messageFormat = String.format(message, deviceName)

			LiveConnectSnackBar.makeText(
				context, messageFormat, R.drawable.ic_check, CustomManager.getColorOnline(), Snackbar.LENGTH_SHORT
			)?.show()
		}
	}

	internal fun deleteNativePhonebookFailedNotification() {
		// Shows a failed phonebook deletion as an error dialog with a single confirm button.
		val title = getString(R.string.lc_common_text_error)
		val content = getString(R.string.lc_phonebook_filter_delete_fail_message)

		context?.let {
			LiveConnectAlertDialogBuilder(it, R.style.LiveConnectAlertDialogSingleButtonDeleteTheme)
				.setTitle(title)
				.setMessage(content)
				.setPositiveButton(getString(R.string.lc_common_text_confirm), null)
				.show()
		}
	}

	private fun confirmDeletePhonebook(did: String, deviceName: String, adapter: EditPersonalContactsAdapter?) {
		val title = getString(R.string.lc_phonebook_filter_delete_dialog_title)
		val formatTitle = String.format(title, deviceName)
		val content = getString(R.string.lc_phonebook_filter_delete_dialog_message)
		val formatcontent = String.format(content, CustomManager.getStringAppName())

		context?.let {
			LiveConnectAlertDialogBuilder(it, R.style.LiveConnectAlertDialogSingleButtonDeleteTheme)
				.setTitle(formatTitle)
				.setMessage(formatcontent)
				.setPositiveButton(getString(R.string.lc_phonebook_filter_delete_dialog_confirm_button)) { _, _ ->
					mViewModel.deleteNativePhonebook(did, ConfirmDeletePhonebookCallback(this, deviceName, did, adapter))
				}
				.show()
		}
	}

	private fun updatePhonebooksMap() {
		mViewModel.getNativePhonebooksInfo { phonebooksMap, _ ->
			mPhonebookMap = phonebooksMap as MutableMap<String, Map<String, Any>>?
		}
	}

	internal fun updatePersonalPhonebook(adapter: EditPersonalContactsAdapter) {
		// Turns mPhonebookMap into Phonebook rows for the adapter. The map must already be loaded,
		// or !! throws, and each entry's casts must hold.
		val phonebooks = mPhonebookMap!!.map { (did, value) ->
			return@map Phonebook(
				did, value["deviceName"] as String, value["total"] as Int, value["updatedAt"] as String
			)
		}
		adapter.setData(phonebooks)
	}

	private fun updateSelectedfilterTypeEffect(rootView: View) {
		lateinit var allLogo: ImageView
		lateinit var allLogoChosen: ImageView
		lateinit var phonebookTick: ImageView
		lateinit var phonebookType: TextView

		when (filterType) {
			null -> {
				allLogo = rootView.findViewById(R.id.iv_all_logo)
				allLogoChosen = rootView.findViewById(R.id.iv_all_logo_chosen)
				phonebookTick = rootView.findViewById(R.id.iv_contact_filter_all)
				phonebookType = rootView.findViewById(R.id.tv_all)
			}

			LiveConnectContactProviderType.STAFF -> {
				allLogo = rootView.findViewById(R.id.iv_staff_logo)
				allLogoChosen = rootView.findViewById(R.id.iv_staff_logo_chosen)
				phonebookTick = rootView.findViewById(R.id.iv_contact_filter_staff)
				phonebookType = rootView.findViewById(R.id.tv_staff)
			}

			LiveConnectContactProviderType.CUSTOMER -> {
				allLogo = rootView.findViewById(R.id.iv_customer_logo)
				allLogoChosen = rootView.findViewById(R.id.iv_customer_logo_chosen)
				phonebookTick = rootView.findViewById(R.id.iv_contact_filter_customer)
				phonebookType = rootView.findViewById(R.id.tv_customer)
			}

			else -> {}
		}
		allLogo.visibility = View.INVISIBLE
		allLogoChosen.visibility = View.VISIBLE
		phonebookTick.visibility = View.VISIBLE
		phonebookType.setTextColor(CustomManager.getColorSecondary())
	}

	// this phonebook modify function is used to handle user customize their native contacts which is sync from mobile devices.
	private fun modifyNativePhonebookList(did: String, action: EditPersonalContactsAdapter.ModifyPhonebooks, adapter: EditPersonalContactsAdapter) {
		val deviceName = mPhonebookMap?.get(did)?.get("deviceName") as String

		if (action == EditPersonalContactsAdapter.ModifyPhonebooks.EditSelectedPhonebook) {
			editPhonebookName(did, deviceName, adapter)
		} else {
			confirmDeletePhonebook(did, deviceName, adapter)
		}
	}

	override fun invoke() {
		// Runs on the main dispatcher, so the snackbar is shown on the UI thread from whichever
		// thread calls invoke. Without a context, no message appears.
		CoroutineScope(Dispatchers.Main).launch {
			// The message depends on where the import started: the empty-state button gives the
			// synced text, the parent's sync action gives the updated text.
			if (isNativeContactSync) {
				context?.let {
					LiveConnectSnackBar.makeText(
						it,
						R.string.lc_native_contact_toast_synced_successfully,
						Snackbar.LENGTH_SHORT
					)?.show()
				}
			} else {
				context?.let {
					LiveConnectSnackBar.makeText(
						it,
						R.string.lc_native_contact_toast_updated_successfully,
						Snackbar.LENGTH_SHORT
					)?.show()
				}
			}
		}
	}
}
