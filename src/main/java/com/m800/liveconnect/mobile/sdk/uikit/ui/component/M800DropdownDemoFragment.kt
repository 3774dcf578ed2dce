/*
 * Demo screen for three dropdown styles (outline, baseline, and a baseline that takes several
 * values), each with its own Enable and Error button. The view binding is held in bind between
 * onCreateView and onDestroyView, and every listener reads it through bind?., so a click after the
 * view is gone does nothing. Clicking a dropdown fills it with items from getRandomElements joined
 * by ", ". The enable and error buttons flip state on their own dropdown and relabel themselves to
 * name the next action.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentComponentDropdownBinding
import kotlin.random.Random

class M800DropdownDemoFragment: Fragment() {

    /**
     * Non-null only while the view exists: set in onCreateView, cleared in onDestroyView.
     */
    var bind: LcFragmentComponentDropdownBinding?=null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = LcFragmentComponentDropdownBinding.inflate(inflater, container, false)
        bind=binding
        return bind?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind?.dropdownOutline?.apply {
            setOnClickListener {
                val list = arrayOf("Item A", "Item B", "Item C", "Item D", "Item E", "Item F", "Item G", "Item H", "Item I")
                val randomElements = getRandomElements(list, 1)
                bind?.dropdownOutline?.setText(randomElements.joinToString(", "))
            }
        }

        bind?.btnEnable1?.setOnClickListener {
            // Flips enabled, then labels the button with what the next click will do, so an
            // enabled dropdown shows "Disable".
            bind?.dropdownOutline?.apply {
                isEnabled = !isEnabled
                bind?.btnEnable1?.text = if (isEnabled) "Disable" else "Enable"
            }
        }

        // Holds the current error message for the outline dropdown, and blank means none is shown;
        // the listener captures it, so it survives between clicks.
        var text = ""
        bind?.btnError1?.setOnClickListener {
            bind?.dropdownOutline?.apply {
                text = if (text.isNotBlank()) "" else "I'm Error Message"
                setError(text)
                bind?.btnError1?.text = if (text.isNotBlank()) "Clear Error" else "Show Error"
            }
        }

        bind?.dropdownBaseline?.apply {
            setOnClickListener {
                val list = arrayOf("Item A", "Item B", "Item C", "Item D", "Item E", "Item F", "Item G", "Item H", "Item I")
                // Picks at most one item, so the text is either one item or "" when the random
                // count is 0.
                val randomElements = getRandomElements(list, 1)
                bind?.dropdownBaseline?.setText(randomElements.joinToString(", "))
            }
        }

        bind?.btnEnable2?.setOnClickListener {
            bind?.dropdownBaseline?.apply {
                isEnabled = !isEnabled
                bind?.btnEnable2?.text = if (isEnabled) "Disable" else "Enable"
            }
        }

        // Same toggle state as text, kept separate for the baseline dropdown.
        var text2 = ""
        bind?.btnError2?.setOnClickListener {
            bind?.dropdownBaseline?.apply {

                text2 = if (text2.isNotBlank()) "" else "I'm Error Message"
                setError(text2)
                bind?.btnError2?.text = if (text2.isNotBlank()) "Clear Error" else "Show Error"
            }
        }


        bind?.dropdownBaselineMulti?.apply {
            setOnClickListener {
                val list = arrayOf("Item A", "Item B", "Item C", "Item D", "Item E", "Item F", "Item G", "Item H", "Item I")
                // With nine items and a maximum of nine, the count runs from 0 to 9, so the text
                // ranges from empty to every item.
                val randomElements = getRandomElements(list, 9)
                bind?.dropdownBaselineMulti?.setText(randomElements.joinToString(", "))
            }
        }

        bind?.btnEnable3?.setOnClickListener {
            bind?.dropdownBaselineMulti?.apply {
                isEnabled = !isEnabled
                bind?.btnEnable3?.text = if (isEnabled) "Disable" else "Enable"
            }
        }

        // Same toggle state as text, kept separate for the multi-value dropdown.
        var text3 = ""
        bind?.btnError3?.setOnClickListener {
            bind?.dropdownBaselineMulti?.apply {

                text3 = if (text3.isNotBlank()) "" else "I'm Error Message"
                setError(text3)
                bind?.btnError3?.text = if (text3.isNotBlank()) "Clear Error" else "Show Error"
            }
        }
    }

    override fun onDestroyView() {
        // Dropping the binding here stops the listeners from reaching views of a destroyed layout.
        bind=null
        super.onDestroyView()
    }

    // Picks between 0 and pickMaxCount distinct elements in random order
    private fun getRandomElements(inputArray: Array<String>, pickMaxCount: Int): Array<String> {
        // The upper bound of nextInt is exclusive, so the +1 makes pickMaxCount itself reachable:
        // a maximum of 1 gives 0 or 1.
        val randomCount = Random.nextInt(0, pickMaxCount+1)
        val uniqueArray = inputArray.distinct()
        return if (randomCount >= uniqueArray.size) {
            uniqueArray.toTypedArray()
        } else {
            // Shuffling indices and taking the first randomCount gives distinct picks in random
            // order. A count of 0 yields an empty array.
            val randomIndices = uniqueArray.indices.shuffled().take(randomCount)
            randomIndices.map { uniqueArray[it] }.toTypedArray()
        }
    }
}
