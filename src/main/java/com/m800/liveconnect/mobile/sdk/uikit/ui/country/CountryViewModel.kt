/*
 * Keeps the country list and the current selection for a country page. The list is loaded from
 * CountryProvider on the IO dispatcher and delivered through LiveData, while resetCountryList
 * reloads it by suspending instead. Work launched here runs under viewModelJob, which onCleared
 * cancels.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.country

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.data.country.CountryProvider
import com.m800.liveconnect.mobile.sdk.uikit.data.country.CountryProvider.Country
import com.m800.sdk.core.util.deferize
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class CountryViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Lazy, so the load starts on first read; every later read gets the same LiveData, which holds
     * no value until the load posts.
     */
    val countries by lazy {
        loadCountries(application.applicationContext)
    }
    val selectedCountry = MutableLiveData<Country>()

    private val viewModelJob = Job()
    private val coroutineScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    private fun loadCountries(context: Context): MutableLiveData<CopyOnWriteArrayList<Country>> {
        val countries = MutableLiveData<CopyOnWriteArrayList<Country>>()
        coroutineScope.launch(Dispatchers.IO) {
            val countryCollection = CopyOnWriteArrayList(CountryProvider.getCountryList(context))
            // postValue, not setValue, because this runs on an IO thread.
            countries.postValue(countryCollection)
        }
        return countries
    }

    suspend fun resetCountryList(context: Context): CopyOnWriteArrayList<Country> = deferize {
        val countries = CopyOnWriteArrayList(CountryProvider.getCountryList(context))
        it.complete(countries)
    }.await()

    override fun onCleared() {
        viewModelJob.cancel()
        super.onCleared()
    }
}
