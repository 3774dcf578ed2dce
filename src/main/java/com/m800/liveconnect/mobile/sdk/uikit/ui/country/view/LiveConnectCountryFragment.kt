/*
 * Shows a searchable country picker page. onViewCreated attaches the adapter, picks the title from
 * the page args' feature and observes the activity-scoped CountryViewModel. Each list it emits
 * hides the spinner, then passes feature, selected country and list to the adapter, in that order.
 * The search menu item filters the adapter on every keystroke. A selection notifies the args'
 * listener, stores the country in the shared view model and navigates back.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.country.view

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.country.CountryProvider
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentCountryBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.appearance.AppearanceManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.country.CountryViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.country.LiveConnectCountryPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragment

internal class LiveConnectCountryFragment : LiveConnectBaseFragment(R.layout.fragment_country),
    CountryAdapter.OnCountrySelectedListener {

    private val mBinding by viewBindingFragment(FragmentCountryBinding::bind)

    private lateinit var countryViewModel: CountryViewModel
    private lateinit var countryAdapter: CountryAdapter
    private var countryPageArgs: LiveConnectCountryPageArgs? = null

    override fun getPage() = Page.COUNTRY

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.rvCountry.layoutManager = LinearLayoutManager(context)
        countryAdapter = CountryAdapter()
        countryAdapter.onCountrySelectedListener = this
        mBinding.rvCountry.adapter = countryAdapter

        // This is null when the page was opened without args of this type. In that case the
        // feature defaults to PHONE_COUNTRY_CODE and no row is marked.
        countryPageArgs = pageArgs as? LiveConnectCountryPageArgs
        // ADDRESS_COUNTRY gets lc_countryList_title_country. Any other feature, or no args at all,
        // falls back to lc_country_text_title.
        setupToolbar(
            countryPageArgs?.feature?.run {
                if (this === CountryAdapter.Feature.ADDRESS_COUNTRY) {
                    R.string.lc_countryList_title_country
                } else {
                    R.string.lc_country_text_title
                }
            }.run { getString(this ?: R.string.lc_country_text_title) },
            null,
            R.menu.fragment_country_menu, false, true, false
        )

        activity?.let {
            // The model is scoped to the activity, so the countries list and the selectedCountry
            // written in onCountrySelected are shared with other users of that activity's model.
            countryViewModel = ViewModelProviders.of(it).get(CountryViewModel::class.java)
            countryViewModel.countries.observe(viewLifecycleOwner, Observer { countries ->
                mBinding.pbLoading.visibility = View.GONE
                // Feature and selection must be set before setCountries, because the adapter reads
                // them only when it binds rows.
                countryAdapter.setFeature(countryPageArgs?.feature ?: CountryAdapter.Feature.PHONE_COUNTRY_CODE)
                countryAdapter.setSelectedCountry(this.countryPageArgs?.selectedCountry)
                countryAdapter.setCountries(countries, this.context)
                countryAdapter.notifyDataSetChanged()
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds from the last emitted list, if any. This relies on countryViewModel having been
        // assigned in onViewCreated, which only happens when the fragment has an activity.
        countryViewModel.countries.value?.let {
            countryAdapter.setCountries(it, this.context)
            countryAdapter.notifyDataSetChanged()
        }
    }

    override fun applyAppearance() {
        super.applyAppearance()
        AppearanceManager.tint(mBinding.pbLoading)
    }

    override fun onToolbarMenuClick(item: MenuItem): Boolean {

        when (item.itemId) {
            // The query listener is attached only once the search item is clicked. The method
            // returns true for every menu item.
            R.id.search -> (item.actionView as SearchView).setOnQueryTextListener(object :
                SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String?): Boolean {
                    countryAdapter.filter(newText, context)
                    return true
                }

                override fun onQueryTextSubmit(query: String?): Boolean {
                    countryAdapter.filter(query, context)
                    return true
                }

            })
        }

        return true
    }

    /**
     * The caller's listener runs before the view model update and the back navigation.
     */
    override fun onCountrySelected(country: CountryProvider.Country) {
        countryPageArgs?.listener?.onCountrySelected(country)
        countryViewModel.selectedCountry.value = country
        LiveConnectUIManager.navigator.back()
    }
}
