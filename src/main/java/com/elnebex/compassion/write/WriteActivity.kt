/*
 * Shows a web-based letter-writing page in a WebView for one beneficiary, identified by globalId.
 * onCreate reads the extras written by getIntent, sets up the WebView, and then either disables
 * the screen behind a connectivity dialog or calls openISL. openISL fetches the logged-in
 * supporter, then a token for that supporter's internal id, and loads a validation address
 * carrying the token and globalId. During loading, every resource load re-runs a script that trims
 * page elements, and page finish swaps the progress bar and background for the WebView. File
 * uploads pass through uploadMessage: onShowFileChooser stores the callback, and resultLauncher
 * answers it and clears it.
 */
package com.elnebex.compassion.write

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.StrictMode
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

import com.elnebex.compassion.connectivity.ConnectivityDialog
import com.elnebex.compassion.connectivity.ConnectivityReceiver
import com.elnebex.compassion.connectivity.DialogType
import com.elnebex.compassion.connectivity.FeatureDisableable
import com.elnebex.compassion.databinding.ActivityWriteBinding
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassionappservices.connectionmanager.CASConfiguration
import com.elnebex.compassionappservices.helpers.CASCBuildConfiguration
import com.elnebex.compassionappservices.helpers.ServiceResponse
import com.elnebex.compassionappservices.supporter.Supporter

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * Intent extra keys. getIntent writes them and onCreate reads them, so both sides must use the
 * same constants.
 */
private const val ARG_BIRTHDAY = "daysToBirthday"
private const val ARG_GLOBAL_ID = "globalID"
private const val ARG_INDEX = "index"
private const val ARG_SOURCE = "source"

class WriteActivity : AppCompatActivity(), FeatureDisableable {

    lateinit var binding: ActivityWriteBinding
    var globalId: String? = null
    private var source: String? = null
    var returnedToken: String? = null
    /**
     * Stays -1 until onCreate reads it, and stays -1 if the intent lacks the extra.
     */
    private var index: Int = -1
    /**
     * The WebView callback waiting for a file choice. At most one is held at a time, and each
     * stored callback is answered once and then cleared.
     */
    private var uploadMessage: ValueCallback<Array<Uri?>?>? = null
    private var daysToBirthday: Int = -1

    /**
     * Registered as a property initializer so the contract exists before the activity starts,
     * which the Activity Result API requires.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != RESULT_OK) {
                // A cancelled chooser still answers the pending callback, with no files.
                uploadMessage?.onReceiveValue(null)
                uploadMessage = null
                return@registerForActivityResult
            }
            // The result is OK but no callback is pending, so there is nothing to deliver.
            if (uploadMessage == null) {
                return@registerForActivityResult
            }
            // parseResult turns the returned intent into the Uri array the page receives.
            uploadMessage?.onReceiveValue(
                WebChromeClient.FileChooserParams.parseResult(
                    result.resultCode,
                    result.data
                )
            )
            uploadMessage = null
        }

    /**
     * The feature counts as disabled whenever ConnectivityReceiver reports no connection.
     */
    private fun isDisabled() : Boolean {
        return !ConnectivityReceiver.shared.isConnected(this)
    }

    /**
     * Posts to the UI thread so the driver callbacks can call it from any thread. The WebView
     * stays hidden because onCreate set it to GONE.
     */
    private fun showLoadError() {
        runOnUiThread {
            binding.pbLoadingWrite.visibility = View.INVISIBLE
            Toast.makeText(this, "Unable to load the page", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Chains two asynchronous calls, supporter and then token. A failure at either step ends in
     * showLoadError instead of loading the page.
     */
    private fun openISL() {
        AppDrivers.loginDriver.getLoggedInSupporter { serviceResponse: ServiceResponse<Supporter> ->
            when (serviceResponse) {
                is ServiceResponse.Success -> {
                    AppDrivers.writeDriver.getToken(serviceResponse.result.internalId) { tokenServiceResponse: ServiceResponse<String> ->
                        when (tokenServiceResponse) {
                            is ServiceResponse.Success -> {
                                returnedToken = tokenServiceResponse.result
                                // Moves to the main thread before touching the WebView, since
                                // loadUrl must run on the UI thread.
                                doAsync {
                                    uiThread {
                                        // The production build picks the production host, and
                                        // every other configuration picks the staging host.
                                        val linkToLoad = when (CASConfiguration.shared.buildConfiguration) {
                                            CASCBuildConfiguration.PRODUCTION -> "https://write.elnebex.com"
                                            else -> "https://write-stage.elnebex.com"
                                        }
                                        // Values are interpolated as they are, so a null globalId
                                        // is sent as the text null.
                                        binding.writeWebview.loadUrl("$linkToLoad/home/validate?token=$returnedToken&beneficiaryId=$globalId&source=123227&utm_source=compassionapp&utm_medium=app&utm_campaign=app2x")
                                    }
                                }
                            }
                            else -> showLoadError()
                        }
                    }
                }
                else -> {
                    showLoadError()
                }
            }
        }
    }

    /**
     * Freezes the page without tearing it down. enable later rebuilds the whole activity.
     */
    override fun disable() {
        binding.writeWebview.stopLoading()
        binding.writeWebview.clearFocus()
        binding.writeWebview.isEnabled = false
        binding.writeWebview.setOnTouchListener(null)
    }

    override fun enable() {
        // recreate runs onCreate again with the same intent, which rechecks connectivity and
        // reloads the page.
        recreate()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWriteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Missing string extras become null, and missing int extras become -1.
        globalId = intent.getStringExtra(ARG_GLOBAL_ID)
        index = intent.getIntExtra(ARG_INDEX, -1)
        source = intent.getStringExtra(ARG_SOURCE)
        daysToBirthday = intent.getIntExtra(ARG_BIRTHDAY, -1)

        globalId?.let {
            AppDrivers.marketingAnalytics.getAnalyticsStatus("write")
        }
        binding.pbLoadingWrite.visibility = View.INVISIBLE

        with (binding.writeWebview.settings) {
            javaScriptEnabled = true
            userAgentString = "Android"
            allowContentAccess = true
            allowFileAccess = false
            allowFileAccessFromFileURLs = false
            loadsImagesAutomatically = true
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true
        }

        // The WebView stays hidden, with the progress bar and background shown, until
        // onPageFinished reverses this.
        binding.writeWebview.visibility = View.GONE
        binding.pbLoadingWrite.animate().alpha(1f)
        binding.writeBackgroundImageView.animate().alpha(1f)
        binding.pbLoadingWrite.visibility = View.VISIBLE
        binding.writeBackgroundImageView.visibility = View.VISIBLE

        //Lets the web page open the system file chooser for uploads
        binding.writeWebview.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri?>?>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                // A new request while one is pending first answers the old callback with null, so
                // it is not left waiting.
                if (uploadMessage != null) {
                    uploadMessage!!.onReceiveValue(null)
                    uploadMessage = null
                }
                uploadMessage = filePathCallback
                val intent = fileChooserParams.createIntent()
                try {
                    resultLauncher.launch(intent)
                } catch (e: ActivityNotFoundException) {
                    // Returning false tells the WebView the chooser was not shown, so the callback
                    // is cleared and never invoked.
                    uploadMessage = null
                    Toast.makeText(this@WriteActivity, "Cannot open file chooser", Toast.LENGTH_LONG)
                        .show()
                    return false
                }
                return true
            }
        }

        // Each block removes only the first element with the given class. For a menu with six
        // items, indexes 0 to 5, items 3 and 4 are kept, all items are removed, and those two are
        // appended back. A menu with four or fewer items is left as is.
        val jsSelector =
            "javascript:(function() { " +
                // Remove fullscreen
                "var fullScreen = document.getElementsByClassName(" +
                "'switch-view'" +
                ");" +
                "if (fullScreen.length > 0) {" +
                " fullScreen[0].remove();" +
                " }" +

                // Remove welcome tag
                "var welcome = document.getElementsByClassName(" +
                "'title'" +
                ");" +
                "if (welcome.length > 0) {" +
                " welcome[0].remove();" +
                " }" +

                // Remove hidden element
                "var hiddenElement = document.getElementsByClassName(" +
                "'u-sr-only'" +
                ");" +
                "if (hiddenElement.length > 0) {" +
                " hiddenElement[0].remove();" +
                " }" +

                // Remove language select and keep only the drafts and letters menu items
                "var menu = document.getElementsByClassName(" +
                "'ci-menu'" +
                ");" +
                "if (menu.length > 0) {" +
                "   var language = menu[0].getElementsByTagName('button');" +
                "   if (language.length > 0) {" +
                " language[0].remove();" +
                " }" +
                "   var menuItems = menu[0].getElementsByTagName('li');" +
                "   if (menuItems.length > 4) {" +
                "       var drafts = menuItems[3];" +
                "       var letters = menuItems[4];" +
                "       while(menuItems[0]) {" +
                " menuItems[0].parentNode.removeChild(menuItems[0]);" +
                " }" +
                "       menu[0].appendChild(drafts);" +
                "       menu[0].appendChild(letters);" +
                "   }" +
                "}" +

               "})()"

        binding.writeWebview.apply {
                // onPageFinished reveals the WebView and hides the loading views. onLoadResource
                // injects the trimming script.
                webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String?) {
                    super.onPageFinished(view, url)
                    view.visibility = View.VISIBLE
                    binding.pbLoadingWrite.animate().alpha(1f)
                    binding.writeBackgroundImageView.animate().alpha(1f)
                    binding.pbLoadingWrite.visibility = View.INVISIBLE
                    binding.writeBackgroundImageView.visibility = View.INVISIBLE
                }

                // Runs the script on every resource load, so it repeats many times per page. After
                // the first trim the menu has two items, so the more-than-four check stops the
                // trim from running again.
                override fun onLoadResource(view: WebView, url: String?) {
                    super.onLoadResource(view, url)
                    view.loadUrl(jsSelector)
                }

                // Returning false keeps every navigation inside this WebView rather than handing
                // it to another app.
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?) = false
            }

            // Lifts all StrictMode thread checks on the current thread, which is the main thread
            // because onCreate runs there.
            StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())
        }

        // Connectivity is checked only once, here. When offline, the dialog is shown and the page
        // is never requested until enable recreates the activity.
        if (isDisabled()) {
            val connectivityDialog = ConnectivityDialog(DialogType.CONNECTIVITY_ERROR, true)
            connectivityDialog.show(supportFragmentManager, "connectivityDialog")
            disable()
        } else {
            openISL()
        }
    }

    companion object {
        /**
         * Builds the intent that starts a WriteActivity with the given extras.
         *
         * @return An intent for a WriteActivity.
         */
        @JvmStatic
        fun getIntent(context: Context?, globalId: String?, source: String?, index: Int?, daysToBirthday: Int?): Intent {
            // Stores each argument under the key that onCreate reads back.
            return Intent(context, WriteActivity::class.java).apply {
                putExtra(ARG_GLOBAL_ID, globalId)
                putExtra(ARG_SOURCE, source)
                putExtra(ARG_INDEX, index)
                putExtra(ARG_BIRTHDAY, daysToBirthday)
            }
        }
    }
}
