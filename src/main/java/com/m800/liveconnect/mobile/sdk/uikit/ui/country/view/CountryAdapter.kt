/*
 * Turns a country list into a RecyclerView list with one-letter section headers, and filters it by
 * search text. setCountries and filter rebuild displayItems from the filtered list if there is
 * one, else from the full list, then refresh the whole view. getItemViewType tells header strings
 * from country rows by runtime type, and onBindViewHolder casts to match. setFeature and
 * setSelectedCountry only store state that is read at bind time, so call them before setCountries
 * or filter for the change to show. Taps on a country row go to onCountrySelectedListener.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.country.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.country.CountryProvider
import com.m800.liveconnect.mobile.sdk.uikit.databinding.CountryItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.CountrySectionHeaderBinding
import com.m800.liveconnect.mobile.sdk.uikit.utils.LocationUtils

class CountryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnCountrySelectedListener {
        fun onCountrySelected(country: CountryProvider.Country)
    }

    private var countries: List<CountryProvider.Country> = ArrayList()
    /**
     * Null means no filter is active; generateDisplayItems then falls back to countries.
     */
    private var filteredCountries: List<CountryProvider.Country>? = null
    /**
     * Mixed list: a String is a section header and a CountryProvider.Country is a row.
     */
    private val displayItems = mutableListOf<Any>()
    private var mCurrentFeature: Feature =
        Feature.PHONE_COUNTRY_CODE
    private var mSelectedCountry: CountryProvider.Country? = null

    var onCountrySelectedListener: OnCountrySelectedListener? = null

    fun setCountries(countries: List<CountryProvider.Country>, context: Context?) {
        this.countries = countries
        generateDisplayItems(context)

        notifyDataSetChanged()
    }

    /**
     * A null or empty pattern clears the filter. Otherwise the match is case-insensitive on
     * countryName, on the dial code as text, or on countryId, so "44" matches a country whose
     * countryCode is 44. The match uses countryName, not the localized name shown in the row.
     */
    fun filter(pattern: String?, context: Context?) {
        if (pattern.isNullOrEmpty()) {
            filteredCountries = null
        } else {
            filteredCountries =
                countries.filterTo(ArrayList()) { c ->
                    c.countryName.contains(pattern, ignoreCase = true) ||
                            c.countryCode.toString().contains(pattern, ignoreCase = true) ||
                            c.countryId.contains(pattern, ignoreCase = true)
                }
        }
        generateDisplayItems(context)

        notifyDataSetChanged()
    }

    fun setFeature(feature: Feature) {
        mCurrentFeature = feature
    }

    fun setSelectedCountry(selectedCountry: CountryProvider.Country?) {
        mSelectedCountry = selectedCountry
    }

    /**
     * A header is added only the first time its letter appears, so rows group correctly only if
     * the input is ordered by the displayed name. For example, Albania, Algeria, Belgium gives
     * ["A", Albania, Algeria, "B", Belgium].
     */
    private fun generateDisplayItems(context: Context?) {
        val newList = mutableListOf<Any>()
        val sections = mutableMapOf<String, Int>()
        (filteredCountries ?: countries).forEachIndexed { index, country ->
            val name = context?.run {
                LocationUtils.isoCode2String(country.countryId, context)
            } ?: country.countryName
            // Each name must be non-empty, because substring(0, 1) needs at least one character.
            val sectionHeader = name.substring(0, 1).uppercase(java.util.Locale.getDefault())
            if (!sections.containsKey(sectionHeader)) {
                sections[sectionHeader] = index
                newList.add(sectionHeader)
            }
            newList.add(country)
        }

        displayItems.clear()
        displayItems.addAll(newList)
    }

    override fun getItemCount() = displayItems.size

    /**
     * The ordinal is returned as the view type, and onCreateViewHolder compares against the same
     * ordinal.
     */
    override fun getItemViewType(position: Int) = if (displayItems[position] is CountryProvider.Country) {
        ViewType.COUNTRY
    } else {
        ViewType.SECTION_HEADER
    }.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ViewType.SECTION_HEADER.ordinal) {
            val view = DataBindingUtil.inflate<CountrySectionHeaderBinding>(
                LayoutInflater.from(parent.context),
                R.layout.country_section_header,
                parent,
                false
            )
            SectionHeaderViewHolder(view.root)
        } else {
            val view = DataBindingUtil.inflate<CountryItemBinding>(
                LayoutInflater.from(parent.context),
                R.layout.country_item,
                parent,
                false
            )
            CountryViewHolder(view.root)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)
        if (type == ViewType.SECTION_HEADER.ordinal) {
            val sectionHeader = holder as SectionHeaderViewHolder
            sectionHeader.sectionHeader.text = displayItems[position] as String
        } else if (type == ViewType.COUNTRY.ordinal) {
            val country = displayItems[position] as CountryProvider.Country
            val countryHolder = holder as CountryViewHolder
            // Address mode shows a check mark only on the row whose countryId equals the selected
            // one. Any other mode shows "+code" instead.
            if (mCurrentFeature === Feature.ADDRESS_COUNTRY) {
                // country selection
                countryHolder.selectedIcon.visibility =
                    if (mSelectedCountry != null && mSelectedCountry!!.countryId == country.countryId) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                countryHolder.countryCode.visibility = View.GONE
            } else {
                // dial country code
                countryHolder.selectedIcon.visibility = View.GONE
                countryHolder.countryCode.visibility = View.VISIBLE
                countryHolder.countryCode.text = "+" + country.countryCode
            }
            countryHolder.countryName.text =
                (holder.itemView.context?.run {
                    LocationUtils.isoCode2String(country.countryId, this)
                } ?: country.countryName)
            // The click listener is set again on every bind, so a recycled row reports its current
            // country.
            countryHolder.itemView.setOnClickListener { onCountrySelectedListener?.onCountrySelected(country) }
        }
    }

    class SectionHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val sectionHeader: TextView = itemView.findViewById(R.id.tv_section_header)
    }

    class CountryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val countryName: TextView = itemView.findViewById(R.id.tv_country_name)
        val countryCode: TextView = itemView.findViewById(R.id.tv_country_code)
        val selectedIcon: ImageView = itemView.findViewById(R.id.iv_country_selected)
    }

    private enum class ViewType {
        SECTION_HEADER,
        COUNTRY
    }

    enum class Feature {
        ADDRESS_COUNTRY, // show selected country
        PHONE_COUNTRY_CODE // show country code
    }
}
