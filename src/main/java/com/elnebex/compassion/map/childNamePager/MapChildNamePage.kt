/*
 * Shows one child's display name as a fragment page. newInstance stores the global ID in the
 * fragment arguments, and onCreate reads it back. onCreateView inflates the binding. onViewCreated
 * then fetches the child through the child driver off the main thread. Back on the UI thread, it
 * either fills and autosizes the name label or shows a connectivity dialog on failure.
 */
package com.elnebex.compassion.map.childNamePager

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.elnebex.compassion.R
import com.elnebex.compassion.connectivity.ConnectivityDialog
import com.elnebex.compassion.connectivity.DialogType
import com.elnebex.compassion.databinding.FragmentChildNamePageBinding
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassionappservices.child.displayName
import com.elnebex.compassionappservices.helpers.ServiceResponse

import androidx.appcompat.widget.AppCompatTextView

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * newInstance writes under this key and onCreate reads under it, so both sides must use the same
 * value.
 */
private const val ARG_GLOBAL_ID = "globalID"

class MapChildNamePage : Fragment() {
    /**
     * Stays null when the fragment has no arguments or lacks the key, and onViewCreated then loads
     * nothing.
     */
    private var globalID: String? = null
    private lateinit var binding: FragmentChildNamePageBinding

    companion object {
        @JvmStatic
        fun newInstance(globalID: String) =
                MapChildNamePage().apply {
                    // The ID goes in the arguments Bundle, which the framework restores when it
                    // recreates the fragment.
                    arguments = Bundle().apply {
                        putString(ARG_GLOBAL_ID, globalID)
                    }
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            globalID = it.getString(ARG_GLOBAL_ID)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentChildNamePageBinding.inflate(inflater)
        return binding.root
    }

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The local copy gives the callbacks a non-null String.
        val globalID = globalID ?: return

        doAsync {
            AppDrivers.childDriver.getChild(globalID) { res->
                when (res) {
                    is ServiceResponse.Failure -> {
                        uiThread {
                            // The response can arrive after the fragment is detached or its state
                            // is saved, and showing a DialogFragment after state is saved throws.
                            if (isAdded && !isStateSaved) {
                                val dialog = ConnectivityDialog(DialogType.CONNECT_OUTAGE, true)
                                dialog.show(parentFragmentManager, "connectivityDialog")
                            }
                        }
                    }
                    is ServiceResponse.Success -> {
                        val child = res.result
                        uiThread {
                            // The view may already be destroyed when the reply lands, and the ?.
                            // calls then skip the update.
                            val childNameLabel = this@MapChildNamePage.view?.findViewById<AppCompatTextView>(R.id.childNameLabel)
                            childNameLabel?.text = child.displayName ?: getString(R.string.default_child_name_label)
                            // Text shrinks or grows between 15sp and 30sp in 1sp steps to fit the
                            // label.
                            childNameLabel?.setAutoSizeTextTypeUniformWithConfiguration(
                                    15,
                                    30,
                                    1,
                                    TypedValue.COMPLEX_UNIT_SP
                            )
                        }
                    }
                }
            }
        }
    }
}
