/*
 * Builds the keyword rows for the global search list and publishes them through keywordSearchList.
 * Recent keywords come from a JSON object in persistent preferences, keyed by the current user's
 * eid, and are listed newest first. Recommendations first publish one row echoing the typed
 * keyword. If the search manager answers without error, suggestion entries are appended and the
 * list is published again.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.globalsearch

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.globalsearch.GlobalSearchViewModel.ModeType
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getMyEid
import com.m800.liveconnect.mobile.sdk.uikit.utils.getPersistentPreferences
import com.m800.sdk.core.internal.search.LiveConnectSearchRecommendationType
import org.json.JSONException
import org.json.JSONObject

class GlobalSearchListViewModel : ViewModel() {
    /**
     * Observers get a new list after each fetch, and fetchRecommendKeyword can post twice in one
     * call.
     */
    var keywordSearchList = MutableLiveData<List<GlobalSearchViewModel>>()

    fun fetchRecentKeyword(context: Context) {
        val result = mutableListOf<GlobalSearchViewModel>().apply {
            val keywords = getRecentKeyword(context)
            keywords.forEach {
                add(it)
            }
        }

        keywordSearchList.postValue(result)
    }

    private fun getRecentKeyword(context: Context): List<GlobalSearchViewModel> {
        val tempList = mutableListOf<GlobalSearchViewModel>()

        val jsonStr = getPersistentPreferences(context).getString("preference_key_recent_search_keyword_json", "") ?: ""
        val jsonObject = try {
            JSONObject(jsonStr)
        } catch (e: JSONException) {
            //clear local keyword due to wrong json
            getPersistentPreferences(context).edit().remove("preference_key_recent_search_keyword_json").apply()
            // The stored value could not be parsed, so it is dropped and later reads start empty.
            // The empty object makes getJSONArray throw, so an empty list comes back.
            JSONObject()
        }
        try {
            // getJSONArray throws when this user has no entry, and the catch below treats that as
            // no recent keywords.
            val jsonArray = jsonObject.getJSONArray(getMyEid())
            //DESC
            for (i in (0 until jsonArray.length()).reversed()) {
                val keyword = jsonArray.getString(i)
                tempList.add(GlobalSearchViewModel(ModeType.Keyword, data = GlobalSearchKeywordData(R.drawable.recent_search, keyword), keyword = keyword))
            }
        } catch (jsonException: JSONException) {
            //skip
        }

        return tempList
    }

    fun fetchRecommendKeyword(context: Context, keyword: String) {
        val tempList = mutableListOf<GlobalSearchViewModel>()

        // This echo row is posted at once, so the list updates before the recommendation call
        // returns.
        tempList.add(GlobalSearchViewModel(ModeType.Keyword, keyword = keyword, data = GlobalSearchKeywordData(0, String.format(context.getString(R.string.lc_search_for), keyword))))
        keywordSearchList.postValue(tempList)

        // With no core instance or search manager, the call is skipped and only the echo row
        // stays.
        LiveConnectCore.getDefaultInstance()?.searchManager?.getRecommendationSearchKeywords(keyword) { list, error ->
            // errors are ignored; the default entry stays
            if (error == null) {
                if (list.isNullOrEmpty()) {
                    getLogger().i("LC#GlobalSearchListViewModel", "recommend keyword is empty")

                    // Posts the same one-row list again.
                    keywordSearchList.postValue(tempList)
                } else {
                    list.forEach {
                        // Only SUGGESTION entries become rows; other recommendation types are
                        // dropped.
                        if (it.type == LiveConnectSearchRecommendationType.SUGGESTION) {
                            tempList.add(
                                GlobalSearchViewModel(
                                    ModeType.Keyword,
                                    keyword = it.keyword,
                                    data = GlobalSearchKeywordData(R.drawable.search, it.keyword)
                                )
                            )
                        }
                    }

                    // The echo row stays first, followed by the suggestions in the order they were
                    // returned.
                    keywordSearchList.postValue(tempList)
                }
            }
        }
    }

}
