/*
 * Inflates the fragment's layout, then wires three buttons once the view exists. One opens a
 * sponsorship page in a browser, one opens the dialer with a number filled in, and one asks the
 * hosting HomeActivity to log out.
 */
package com.elnebex.compassion.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.elnebex.compassion.databinding.FragmentNoChildBinding
import com.elnebex.compassion.helpers.CompassionEndpoint

/**
 * Shown on Home when the supporter has no sponsored child: sponsor a child, call for help, or log
 * out to use another account.
 */
class NoChildFragment : Fragment() {

    /**
     * Set in onCreateView and read in onViewCreated, which runs after it. Any use before
     * onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentNoChildBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached here because the fragment manager adds the returned view to the container
        // itself.
        binding = FragmentNoChildBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.sponsorChildButton.setOnClickListener {
            val url = CompassionEndpoint(CompassionEndpoint.SourceType.NEW_SPONSOR_NO_COMMITMENT).build()
            // Opens whatever app handles ACTION_VIEW for the URL built by the endpoint helper.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }

        binding.callNowButton.setOnClickListener {
            // ACTION_DIAL only fills in the dialer and needs no call permission.
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550100000")))
        }

        // as? yields null when the host is not a HomeActivity or the fragment is detached, and
        // then the tap does nothing.
        binding.logoutButton.setOnClickListener {
            (activity as? HomeActivity)?.logout()
        }
    }
}
