/*
 * Edits one postal address (street, city, state, zip code and country) passed in through the page
 * args and hands the edited values back to a caller fragment. onCreate copies the incoming values
 * into local LiveData fields and resolves a country id. onViewCreated then binds each text field
 * to a shared input-row layout, wires the country picker and applies the args' hide list. On
 * confirm the page navigates back and packs the local values into an Intent for the target
 * fragment's onActivityResult, using the key constants at the end of the file. onCreate must run
 * before the view is set up, because setupView reads the copied fields.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.BR
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.country.CountryProvider
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcBindingInputLayoutBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentAddAddressBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.country.LiveConnectCountryPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.country.view.CountryAdapter
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.AddAddressDataPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.utils.getDefaultCountry
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.internal.emptyVbCallback
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragmentWithCallbacks

class AddAddressDataFragment : LiveConnectBaseFragment(R.layout.lc_fragment_add_address) {

    /**
     * The binding is built from the fragment's root view, so it can only be used while that view
     * exists, from onViewCreated onward.
     */
    private val mBinding: LcFragmentAddAddressBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> LcFragmentAddAddressBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    /**
     * Each field starts empty and onCreate replaces it with a copy of the caller's value.
     * bindItemView hands the same instance to the row layout, and sendAddressDataResult reads its
     * current value on confirm.
     */
    private var currentStreet: MutableLiveData<String> = MutableLiveData()
    private var currentCity: MutableLiveData<String> = MutableLiveData()
    private var currentState: MutableLiveData<String> = MutableLiveData()
    private var currentZipCode: MutableLiveData<String> = MutableLiveData()
    /**
     * Set in onCreate and again by the country picker callback, and sent unchanged in the result.
     * It stays null when the country row is hidden and the incoming id is not in the list.
     */
    var currentCountryId: String? = null
    /**
     * Loaded on first use. getCountryList receives a nullable context, so that first use has to
     * happen while the fragment is attached.
     */
    private val countryList: List<CountryProvider.Country> by lazy {
        CountryProvider.getCountryList(context)
    }


    override fun getPage(): Page {
        return Page.ADD_VISITOR_ADDRESS_DATA
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Field values are copied here so edits stay local until confirm; a null LiveData value
        // becomes an empty text.
        val addressData = (pageArgs as AddAddressDataPageArgs).addressData
        currentStreet = MutableLiveData(addressData.street.value?.toString() ?: "")
        currentCity = MutableLiveData(addressData.city.value?.toString() ?: "")
        currentState = MutableLiveData(addressData.state.value?.toString() ?: "")
        currentZipCode = MutableLiveData(addressData.zipCode.value?.toString() ?: "")
        // True only when hideItems is non-null and contains COUNTRY; a null hide list counts as
        // not hidden.
        val hidden = (pageArgs as AddAddressDataPageArgs).hideItems?.contains(HideItem.COUNTRY) == true
        if (!hidden) {
            // Falls back to the device's default country, then to an empty country
            currentCountryId =
                (countryList.firstOrNull { it.countryId == addressData.country.value } ?: context?.getDefaultCountry()
                    ?: CountryProvider.Country("", "", 0)).countryId
        } else {
            // With the country row hidden, no default is filled in. An incoming id that is missing
            // from the list, such as one not returned by getCountryList, leaves currentCountryId
            // null.
            currentCountryId = countryList.firstOrNull { it.countryId == addressData.country.value }?.countryId
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back goes through the activity's back handling rather than the confirm path, so no
        // result is sent.
        mBinding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        setupView()
        // hideView must run after setupView, because setupView marks every row visible; in the
        // other order the hidden rows would be shown again.
        hideView()
    }

    private fun setupView() {
        val title = (pageArgs as AddAddressDataPageArgs).title
        setupToolbar(title = title, showBackButton = true)
        bindItemView(
            bindingLayout = mBinding.street,
            title = getString(R.string.lc_common_text_address),
            value = currentStreet,
            hint = getString(R.string.lc_common_text_address),
        )
        bindItemView(
            bindingLayout = mBinding.city,
            title = getString(R.string.lc_detailProfile_title_city),
            value = currentCity,
            hint = getString(R.string.lc_detailProfile_title_city),
        )
        bindItemView(
            bindingLayout = mBinding.state,
            title = getString(R.string.lc_detailProfile_title_state),
            value = currentState,
            hint = getString(R.string.lc_detailProfile_title_state),
        )
        bindItemView(
            bindingLayout = mBinding.zipcode,
            title = getString(R.string.lc_detailProfile_title_zipcode),
            value = currentZipCode,
            hint = getString(R.string.lc_detailProfile_title_zipcode),
            valueLimitSize = 10,
        )

        // Looked up once from the id resolved in onCreate. It labels the row and is passed to the
        // picker as the preselected entry.
        val country = countryList.firstOrNull { it.countryId == currentCountryId }
        val countryName = country?.countryName
        mBinding.countrySelect.tvTitle.text = getString(R.string.lc_common_text_country)
        mBinding.countrySelect.tvValue.text = countryName
        mBinding.countrySelect.setVariable(BR.item_visible, MutableLiveData(true))
        mBinding.countrySelect.lifecycleOwner = this
        mBinding.countrySelect.root.setOnClickListener {
            val args = LiveConnectCountryPageArgs(
                feature = CountryAdapter.Feature.ADDRESS_COUNTRY,
                selectedCountry = country,
                listener = object : CountryAdapter.OnCountrySelectedListener {
                    // The picker only updates the id; the result reads it when the user confirms.
                    override fun onCountrySelected(country: CountryProvider.Country) {
                        this@AddAddressDataFragment.currentCountryId = country.countryId
                    }
                }
            )
            LiveConnectUIManager.navigator.presentPage(Page.COUNTRY, args)
        }

        // Confirm pops this page first, then builds and delivers the result from the fragment's
        // fields.
        mBinding.btnConfirm.setOnClickListener {
            LiveConnectUIManager.navigator.back()
            sendAddressDataResult()
        }
    }

    private fun hideView() {
        val hideItems = (pageArgs as AddAddressDataPageArgs).hideItems
        hideItems?.forEach {
            when (it) {
                HideItem.STREET -> mBinding.street.itemVisible = MutableLiveData(false)
                HideItem.CITY -> mBinding.city.itemVisible = MutableLiveData(false)
                HideItem.STATE -> mBinding.state.itemVisible = MutableLiveData(false)
                HideItem.ZIP_CODE -> mBinding.zipcode.itemVisible = MutableLiveData(false)
                HideItem.COUNTRY -> mBinding.countrySelect.itemVisible = MutableLiveData(false)
            }
        }
    }

    /**
     * Sets up one text row: header, hint and binding variables. The length limit is applied twice,
     * as an InputFilter that stops typing past valueLimitSize and as max_count for the layout. The
     * lifecycleOwner lets the layout observe the LiveData passed in.
     */
    private fun bindItemView(
        bindingLayout: LcBindingInputLayoutBinding,
        title: String,
        value: MutableLiveData<String>,
        hint: String,
        valueLimitSize: Int = 50,
    ) {
        bindingLayout.let { layout ->
            layout.tvHeader.text = title
            layout.textValue = value
            layout.edText.hint = hint
            layout.setVariable(BR.item_visible, MutableLiveData(true))
            // Replaces any filters already on the EditText with this single length filter.
            layout.edText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(valueLimitSize))
            layout.setVariable(BR.max_count, valueLimitSize)
            layout.lifecycleOwner = this
        }
    }

    private fun sendAddressDataResult() {
        // If pageArgs is null, nothing is sent.
        pageArgs?.let { pageArgs ->
            pageArgs as AddAddressDataPageArgs
            val targetFragment = pageArgs.targetFragment
            val requestCode = pageArgs.requestCode
            val result = Intent().apply {
                putExtra(KEY_MODE_TYPE, pageArgs.mode)
                putExtra(KEY_STREET, currentStreet.value)
                putExtra(KEY_CITY, currentCity.value)
                putExtra(KEY_STATE, currentState.value)
                putExtra(KEY_ZIPCODE, currentZipCode.value)
                putExtra(KEY_SELECT_COUNTRY, currentCountryId)
                putExtra(KEY_ADDRESS_INDEX, pageArgs.addressIndex)
            }
            // Only this request code gets an answer, with RESULT_FIRST_USER as the result code. A
            // target registered with any other code receives nothing.
            if (requestCode == REQUEST_VISITOR_ADDRESS_DATA) {
                targetFragment?.onActivityResult(requestCode, Activity.RESULT_FIRST_USER, result)
            }
        }
    }

    enum class Mode {
        MAIL_ADDRESS, OTHER_ADDRESS
    }

    /**
     * Rows that hideView can hide. COUNTRY also changes how onCreate resolves the country id.
     */
    enum class HideItem {
        STREET, CITY, STATE, ZIP_CODE, COUNTRY
    }
}



/**
 * Extra keys for the Intent built by sendAddressDataResult; the receiver must read the same keys.
 * KEY_MODE_TYPE comes from AddVisitorDataFragment.kt in the same package.
 */
const val KEY_STREET = "key_street"
const val KEY_CITY = "key_city"
const val KEY_STATE = "key_state"
const val KEY_ZIPCODE = "key_zipcode"
const val KEY_SELECT_COUNTRY = "key_select_country"
const val KEY_ADDRESS_INDEX = "key_address_index"

/**
 * The requestCode the caller must put in the args for sendAddressDataResult to deliver a result.
 */
const val REQUEST_VISITOR_ADDRESS_DATA = 0b1100101
