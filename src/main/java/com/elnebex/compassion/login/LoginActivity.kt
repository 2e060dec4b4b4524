/*
 * Runs the sign-in screen. It enables the login button only while both fields are non-empty and
 * submits the trimmed credentials through the login driver. On success it walks a three-step
 * progress panel (logged in, sponsorships checked, details downloaded) and opens HomeActivity once
 * the children load. On failure it restores the form and shows either a timeout connectivity
 * dialog or a dialog built from the Cognito error type. Driver callbacks are handled inside
 * doAsync, with view changes wrapped in uiThread; when offline at creation the form is disabled,
 * and enable() rebuilds it by recreating the activity.
 */
package com.elnebex.compassion.login

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.android.volley.TimeoutError
import com.elnebex.compassion.R
import com.elnebex.compassion.appState.UserLoggedIn
import com.elnebex.compassion.connectivity.ConnectivityDialog
import com.elnebex.compassion.connectivity.ConnectivityReceiver
import com.elnebex.compassion.connectivity.DialogType
import com.elnebex.compassion.connectivity.FeatureDisableable
import com.elnebex.compassion.databinding.ActivityLoginBinding
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassion.helpers.CompassionEndpoint
import com.elnebex.compassion.home.HomeActivity
import com.elnebex.compassionappservices.helpers.ServiceResponse
import com.elnebex.compassionappservices.supporter.login.CognitoAuthError
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * Variable to hold the user's username in preferences
 */
const val USERNAME = "username"

class LoginActivity : AppCompatActivity(), FeatureDisableable {
	private lateinit var binding: ActivityLoginBinding
	private lateinit var preferences: SharedPreferences
	/**
	 * Kept as a field so the success path can prefetch communications after login.
	 */
	private val communicationsDriver = AppDrivers.communicationsDriver

	/**
	 * Maps each Cognito error to a message: InvalidPassword and UserNotFound share the generic
	 * failure text, and unlisted types get the unknown-error text. Only PasswordResetRequired and
	 * TemporaryPasswordExpired add a positive button, which opens the reset page or the dialer
	 * respectively.
	 */
	private fun buildLoginErrorDialog(type: CognitoAuthError): AlertDialog {
		val errorMessage = when (type) {
			is CognitoAuthError.UserNotConfirmed -> getString(R.string.login_verify_email)
			is CognitoAuthError.PasswordResetRequired -> getString(R.string.password_reset_message)
			is CognitoAuthError.TemporaryPasswordExpired -> getString(R.string.password_expiry_message)
			is CognitoAuthError.PasswordAttemptExceeded -> getString(R.string.login_attempt_limit)
			is CognitoAuthError.InvalidPassword, is CognitoAuthError.UserNotFound -> getString(R.string.login_failed)
			is CognitoAuthError.InvalidParameter -> getString(R.string.login_failed_invalid_param)
			else -> getString(R.string.login_unknown_error)
		}

		val errorDialogBuilder = AlertDialog.Builder(this, R.style.Dialog)
		errorDialogBuilder.setTitle(getString(R.string.login_failed))
		errorDialogBuilder.setMessage(errorMessage)
		errorDialogBuilder.setNegativeButton(android.R.string.ok) { dialog, _ ->
			dialog.dismiss() }

		if (type is CognitoAuthError.PasswordResetRequired) {
			errorDialogBuilder.setPositiveButton(getString(R.string.reset_password)) { _, _ ->
				val url = CompassionEndpoint(CompassionEndpoint.SourceType.RESET_PASSWORD).build()
				val intent = Intent(Intent.ACTION_VIEW)
				intent.data = Uri.parse(url)
				startActivity(intent)
			}
		}

		if (type is CognitoAuthError.TemporaryPasswordExpired) {
			errorDialogBuilder.setPositiveButton(getString(R.string.login_call)) { _, _ ->
				val phone = "tel:5550100000"
				// ACTION_DIAL only fills in the dialer; the user still has to place the call.
				val intent = Intent(Intent.ACTION_DIAL, Uri.parse(phone))
				startActivity(intent)
			}
		}

		return errorDialogBuilder.create()
	}

	/**
	 * Hides the progress panel and returns its rows to the dimmed starting state, ready for the
	 * next attempt.
	 */
	private fun hideBottomView() {
		binding.loadingDetails.visibility = View.INVISIBLE
		resetBottomView()
	}

	/**
	 * The screen counts as disabled whenever the shared connectivity receiver reports no
	 * connection.
	 */
	private fun isDisabled(): Boolean = !ConnectivityReceiver.shared.isConnected(this)

	private fun hideKeyboard(view: View) {
		val inputManager = applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		inputManager.hideSoftInputFromWindow(view.windowToken, 0)
	}

	/**
	 * Turns the step icons black and dims the later rows to half alpha; showLoggedIn,
	 * showCheckingSponsorships and showDownloadingDetails then turn each step green and bring the
	 * next row to full alpha.
	 */
	private fun resetBottomView() {
		binding.loginGreetingTextView.visibility = View.INVISIBLE

		val blackColor = getColor(R.color.black)

		binding.loggingInImage.setColorFilter(blackColor)
		binding.checkingSponsorshipImage.setColorFilter(blackColor)
		binding.downloadingDetailsImage.setColorFilter(blackColor)

		binding.checkSponsorshipView.alpha = 0.5f
		binding.downloadDetailsView.alpha = 0.5f

		binding.loginGreetingTextView.visibility = View.INVISIBLE
		binding.beneficiaryCountTextView.visibility = View.INVISIBLE
		binding.doneTextView.visibility = View.INVISIBLE
	}

	fun showCheckingSponsorships(beneficiaryCount: Int) {
		// Any count other than 1, including the 0 passed after a failed sponsorship fetch, uses
		// the plural string with the count (for example 3); exactly 1 uses the singular string.
		val beneficiaries = if (beneficiaryCount != 1) {
			getString(R.string.loading_sponsorship_multiple_count, beneficiaryCount)
		} else {
			getString(R.string.loading_sponsorship_single_count)
		}
		binding.beneficiaryCountTextView.animate().alpha(1f)
		binding.beneficiaryCountTextView.visibility = View.VISIBLE
		binding.beneficiaryCountTextView.text = beneficiaries

		binding.checkingSponsorshipImage.setColorFilter(getColor(R.color.green))
		binding.downloadDetailsView.animate().alpha(1f)
	}

	fun showDownloadingDetails() {
		binding.downloadingDetailsImage.setColorFilter(getColor(R.color.green))
		binding.doneTextView.visibility = View.VISIBLE
	}

	/**
	 * First progress step: shows the greeting, marks login green and reveals the sponsorship row.
	 */
	fun showLoggedIn() {
		binding.loginGreetingTextView.animate().alpha(1f)
		binding.loginGreetingTextView.visibility = View.VISIBLE
		binding.loginGreetingTextView.text = getString(R.string.loading_greeting)

		binding.loggingInImage.setColorFilter(getColor(R.color.green))
		binding.checkSponsorshipView.animate().alpha(1f)
	}

	/**
	 * Clearing focusable-in-touch-mode as well as enabled stops the fields from taking focus by
	 * touch.
	 */
	override fun disable() {
		disableLoginButton()
		binding.usernameInput.isEnabled = false
		binding.usernameInput.isFocusableInTouchMode = false
		binding.passwordInput.isEnabled = false
		binding.passwordInput.isFocusableInTouchMode = false
	}

	fun disableLoginButton() {
		with(binding.loginPageButton) {
			isEnabled = false
			setBackgroundResource(R.drawable.inactive_button)
			setTextColor(ContextCompat.getColor(baseContext, R.color.disabled_text))
		}
	}

	override fun enable() {
		// Recreating reruns onCreate, which resets the form and repeats the connectivity check at
		// its end, instead of undoing disable() field by field.
		recreate()
	}

	fun enableLoginButton() {
		with(binding.loginPageButton) {
			isEnabled = true
			setBackgroundResource(R.drawable.rounded_12dp)
			setTextColor(Color.BLACK)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityLoginBinding.inflate(layoutInflater)
		setContentView(binding.root)

		binding.pbLoading.visibility = View.INVISIBLE

		// Starts disabled because both fields start empty; the text watchers below turn it on.
		disableLoginButton()

		// Shared Preferences
		preferences = getSharedPreferences("Preferences", Context.MODE_PRIVATE)

		binding.forgotPassword.setOnClickListener {
			val url = CompassionEndpoint(CompassionEndpoint.SourceType.RESET_PASSWORD).build()
			val intent = Intent(Intent.ACTION_VIEW)
			intent.data = Uri.parse(url)
			startActivity(intent)
		}

		binding.noAccountLabel.setOnClickListener {
			val url = CompassionEndpoint(CompassionEndpoint.SourceType.NEW_ACCOUNT).build()
			val intent = Intent(Intent.ACTION_VIEW)
			intent.data = Uri.parse(url)
			startActivity(intent)
		}

		binding.becomeSponsorLabel.setOnClickListener {
			val url = CompassionEndpoint(CompassionEndpoint.SourceType.NEW_SPONSOR_FORM).build()
			val intent = Intent(Intent.ACTION_VIEW)
			intent.data = Uri.parse(url)
			startActivity(intent)
		}

		binding.usernameInput.addTextChangedListener(object : TextWatcher {
			override fun afterTextChanged(s: Editable) {}

			override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
			                               after: Int) {
			}

			override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
				// Both watchers apply the same rule, so the button state is correct whichever
				// field changes last.
				if (binding.usernameInput.text.isNotEmpty() && binding.passwordInput.text.isNotEmpty()) enableLoginButton()
				else disableLoginButton()
			}
		})

		// Enter on key-up is routed to the login button's click handler so the keyboard can
		// submit; returning true consumes the event.
		binding.usernameInput.setOnKeyListener { _, keyCode, keyEvent ->
			if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_UP) {
				binding.loginPageButton.performClick()
				true
			} else false
		}

		binding.passwordInput.addTextChangedListener(object : TextWatcher {
			override fun afterTextChanged(s: Editable) {}

			override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
			                               after: Int) {
			}

			override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
				if (binding.usernameInput.text.isNotEmpty() && binding.passwordInput.text.isNotEmpty()) enableLoginButton()
				else disableLoginButton()
			}
		})

		binding.passwordInput.setOnKeyListener { _, keyCode, keyEvent ->
			if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_UP) {
				binding.loginPageButton.performClick()
				true
			} else false
		}

		binding.loginPageButton.setOnClickListener { view ->
			var connectivityDialog: ConnectivityDialog? = null
			var errorDialog: AlertDialog? = null

			// The inputs and button stay locked for the whole request so a second login cannot
			// start; only the failure branch unlocks them.
			binding.usernameInput.isEnabled = false
			binding.passwordInput.isEnabled = false
			view.isEnabled = false
			hideKeyboard(view)

			binding.loginElements.animate().alpha(0.1f)
			binding.backgroundImageView.animate().alpha(1.0f)
			binding.pbLoading.animate().alpha(1.0f)
			binding.pbLoading.visibility = View.VISIBLE
			binding.loadingDetails.animate().alpha(1.0f)
			binding.loadingDetails.visibility = View.VISIBLE
			binding.loadingProgressBar.animate()

			// Stops the children callback from starting HomeActivity more than once; it is read
			// and written only inside uiThread blocks.
			var navigated = false
			// Both fields are trimmed before sending, so spaces around the text are not part of
			// the credentials.
			AppDrivers.loginDriver.login(binding.usernameInput.text.toString().trim(), binding.passwordInput.text.toString().trim()) { response ->
				doAsync {
					when (response) {
						is ServiceResponse.Success -> {
							uiThread {
								showLoggedIn()
							}
							// The sponsorship and children requests are issued one after the other
							// without waiting on each other; only the children callback leads to
							// navigation, so navigation does not wait for the sponsorship count.
							AppDrivers.sponsorshipDriver.getSponsorships { dataResponse ->
								when (dataResponse) {
									is ServiceResponse.Success -> {
										val sponsorshipsCount = dataResponse.result.size
										uiThread {
											showCheckingSponsorships(sponsorshipsCount)
										}
									}
									is ServiceResponse.Failure -> {
										uiThread { showCheckingSponsorships(0) }
									}
									else -> { }
								}
							}
							// Navigation happens whatever the children response holds, because the
							// callback's argument is never inspected.
							AppDrivers.childDriver.getChildren {
								uiThread {
									if (!navigated) {
										showDownloadingDetails()
										// Launch main activity
										val intent = Intent(applicationContext, HomeActivity::class.java)
										startActivity(intent)
										navigated = true
									}
								}
							}

							// Saves the untrimmed username text as Base64 of its UTF-32 bytes
							// under the same key as USERNAME, which InitialActivity checks to
							// decide whether to look for an existing session.
							val editor = preferences.edit()
							val enteredUsername = binding.usernameInput.text.toString().toByteArray(Charsets.UTF_32)
							editor.putString(
								"username",
								Base64.encodeToString(enteredUsername, Base64.NO_WRAP)
							)
							editor.apply()

							// Prefetches communications; the result is ignored here.
							communicationsDriver.getCommunications { }

							val userLoggedIn = UserLoggedIn()
							// Marks the app state as logged in once credentials have been
							// accepted.
							AppDrivers.appStateDriver.setUserLoggedIn(userLoggedIn)

							// Passes "login" as the label for the marketing analytics status
							// request.
							AppDrivers.marketingAnalytics.getAnalyticsStatus("login")
						}
						is ServiceResponse.Failure -> {
							// Restores the form to its state before submission and clears the
							// progress panel before any dialog appears.
							uiThread {
								binding.usernameInput.isEnabled = true
								binding.passwordInput.isEnabled = true
								view.isEnabled = true
								binding.loginElements.animate().alpha(1f)
								binding.backgroundImageView.animate().alpha(1.0f)
								binding.pbLoading.animate().alpha(1f)
								binding.pbLoading.visibility = View.INVISIBLE
								hideBottomView()
								// Timeouts get a connectivity dialog and Cognito errors get the
								// mapped login dialog; any other error only restores the form,
								// with no dialog.
								if(response.error is TimeoutError) {
									// connectivityDialog and errorDialog are local to this click,
									// so each attempt builds its own dialog.
									if (connectivityDialog == null) {
										connectivityDialog = ConnectivityDialog(DialogType.TIMEOUT_ERROR, false)
									}
									connectivityDialog?.show(supportFragmentManager, "connectivityDialog")
								} else if(response.error is CognitoAuthError) {
									errorDialog = if (response.error is CognitoAuthError) {
										val error = response.error as? CognitoAuthError ?: return@uiThread
										buildLoginErrorDialog(error)
									} else {
										return@uiThread
									}
								}
								// Shows the error dialog only if one was built and it is not
								// already on screen.
								if(errorDialog != null && (!errorDialog!!.isShowing)) {
									errorDialog!!.show()
								}
							}
						}
						else -> {}
					}
				}
			}
		}

		binding.backButton.setOnClickListener {
			// Go back to previous activity
			finish()
		}

		// When offline at launch, shows a connectivity error dialog and locks the form until
		// enable() recreates the activity.
		if(isDisabled()) {
			val connectivityDialog = ConnectivityDialog(DialogType.CONNECTIVITY_ERROR, true)
			connectivityDialog.show(supportFragmentManager, "connectivityDialog")
			disable()
		}
	}
}
