/*
 * A compound view for picking labels: a LabelEditText shows the chosen labels as spans, and a list
 * below it shows search results from EditLabelViewModel. initView must run before any other
 * method, because the mode, view model, lifecycle owner and adapter are lateinit and are only set
 * there. Typed text is debounced and passed to the view model's searchLabels, and results arrive
 * through its searchLabels LiveData to refill the adapter. Tapping a result adds a span. The span
 * callbacks keep selectedLabels and isSelectedLabelsEmpty in step, then run the empty-text search
 * again.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.view.editlabel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcLayoutEditLabelViewBinding
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.label.M800Label
import com.m800.sdk.core.internal.label.M800LabelType

class EditLabelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    enum class Mode {
        UPDATE_LABEL, FILTER_LABEL
    }

    private val mBinding: LcLayoutEditLabelViewBinding
    private val mInputMethodManager: InputMethodManager
    private lateinit var mMode: Mode
    private lateinit var mViewModel: EditLabelViewModel
    private lateinit var mViewLifecycleOwner: LifecycleOwner
    private lateinit var mAdapter: EditLabelSearchAdapter

    init {
        val inflater = LayoutInflater.from(context)
        mBinding = DataBindingUtil.inflate(inflater, R.layout.lc_layout_edit_label_view, this, true)
        mInputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    fun initView(
        mode: Mode,
        viewModel: EditLabelViewModel,
        viewLifecycleOwner: LifecycleOwner
    ) {
        // These fields are set first because every init step below reads them.
        mMode = mode
        mViewModel = viewModel
        mViewLifecycleOwner = viewLifecycleOwner
        initLabelSpan()
        initLabelEdit()
        initLabelSearch()
        initIsSearchLabelExist()
        // Requests the default results for an empty query. Until they arrive, the list shows the
        // current selection placed there by initLabelSearch.
        searchEmptyTextLabels()
        mViewModel.isSelectedLabelsEmpty.postValue(mViewModel.selectedLabels.isEmpty())

    }

    fun initLabelSpan() {
        // The callback is detached while the existing selection is replayed as spans. This way, no
        // callback fired by updateSpan can change selectedLabels while the loop iterates it.
        mBinding.etLabel.setOnUpdateLabelCallback(null)
        for (label in mViewModel.selectedLabels) {
            mBinding.etLabel.updateSpan(label)
        }
        mBinding.etLabel.setOnUpdateLabelCallback(object :
            LabelEditText.OnUpdateLabelCallback {
            override fun onDeleteLabel(label: M800Label) {
                getLogger().i(LOG_TAG, "onDeleteLabel label = $label")
                mViewModel.selectedLabels.remove(label)
                // isSelectedLabelsEmpty is posted only on transitions: after the last removal
                // here, and before the first add in onAddLabel.
                if (mViewModel.selectedLabels.isEmpty()) {
                    mViewModel.isSelectedLabelsEmpty.postValue(true)
                }
                searchEmptyTextLabels()
            }

            override fun onAddLabel(label: M800Label) {
                getLogger().i(LOG_TAG, "onAddLabel label = $label")
                if (mViewModel.selectedLabels.isEmpty()) {
                    mViewModel.isSelectedLabelsEmpty.postValue(false)
                }
                mViewModel.selectedLabels.add(label)
                searchEmptyTextLabels()
            }

        })
    }

    fun requestEditTextFocus() {
        mBinding.etLabel.requestFocus()
    }

    /**
     * Clears the selection in one step and posts the empty flag directly, without the follow-up
     * search that onDeleteLabel runs.
     */
    fun resetSelectedLabels() {
        mViewModel.selectedLabels.clear()
        mViewModel.isSelectedLabelsEmpty.postValue(true)
        resetEditText()
    }

    fun resetEditText() {
        mBinding.etLabel.reset()
    }

    fun showKeyboard() {
        mInputMethodManager.showSoftInput(mBinding.etLabel, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard() {
        mInputMethodManager.hideSoftInputFromWindow(mBinding.etLabel.windowToken, 0)
    }

    private fun initLabelEdit() {
        mBinding.etLabel.debounce(object : LabelEditText.DebounceCallback {
            override fun onFinished(result: String) {
                // An empty result, for example after the user clears the field, reloads the same
                // default list shown on open rather than searching for empty text.
                if (result.isEmpty()) {
                    searchEmptyTextLabels()
                } else {
                    // Each mode passes its own fixed numeric arguments, and searchEmptyTextLabels
                    // uses the same mode split for the empty query.
                    if (mMode == Mode.UPDATE_LABEL) {
                        mViewModel.searchLabels(
                            M800LabelType.INQUIRY,
                            result,
                            5,
                            25,
                            30
                        )
                    } else {
                        mViewModel.searchLabels(
                            M800LabelType.INQUIRY,
                            result,
                            -1,
                            30,
                            30
                        )
                    }
                }
            }
        })
        mBinding.etLabel.requestFocus()
    }

    private fun initLabelSearch() {
        mAdapter = EditLabelSearchAdapter(object : EditLabelSearchAdapter.ItemClickCallback {
            override fun onItemClick(view: View, label: M800Label) {
                // This only touches the edit text. In this view, labels are added to
                // selectedLabels only inside onAddLabel.
                mBinding.etLabel.updateSpan(label)
            }
        })
        mBinding.rvLabel.adapter = mAdapter
        mBinding.rvLabel.layoutManager = LinearLayoutManager(context)
        // Shows the current selection until the observer below delivers the first search result.
        mAdapter.setDataList(mViewModel.selectedLabels)
        mViewModel.searchLabels.observe(mViewLifecycleOwner) {
            mAdapter.setDataList(it)
        }
    }

    private fun initIsSearchLabelExist() {
        // Shows the no-result text whenever the view model reports false.
        mViewModel.isSearchLabelExist.observe(mViewLifecycleOwner) {
            if (it) {
                mBinding.tvNoResult.visibility = View.GONE
            } else {
                mBinding.tvNoResult.visibility = View.VISIBLE
            }
        }
    }

    private fun searchEmptyTextLabels() {
        if (mMode == Mode.UPDATE_LABEL) {
            // The query is null here, not an empty string.
            mViewModel.searchLabels(M800LabelType.INQUIRY, null, 5, -1, 30)
        } else {
            mViewModel.searchLabels(
                M800LabelType.INQUIRY,
                null,
                -1,
                30,
                30
            )
        }
    }

    companion object {
        // Log tag derived from the enclosing class name
        private const val LOG_TAG = "LC#EditLabelView"
    }
}
