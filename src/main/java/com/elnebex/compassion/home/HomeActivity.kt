/*
 * Runs the signed-in home screen: a navigation drawer, a toolbar greeting, and three carousels for
 * today's cards, stories and the supporter's children. It also opens prayers, the inbox or other
 * destinations passed in by notifications. onCreate wires the drawer and loads the stories and
 * children carousels, then handles any launch extras. onResume reloads the today carousel and,
 * when online, gets the marketing SDK, syncs the profile id and refreshes the unread badge.
 * todayCards and prayWhenTodayLoads connect a "pray" destination to the today carousel, and
 * childGlobalIDs holds the ids in the same order as childCards so a returned id maps to a carousel
 * position.
 */
package com.elnebex.compassion.home

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.TimeoutError
import com.elnebex.compassion.R
import com.elnebex.compassion.appState.ResetAppData
import com.elnebex.compassion.child.ChildDetailActivity
import com.elnebex.compassion.child.cta.expanded.ExpandedCTASource
import com.elnebex.compassion.connectivity.ConnectivityDialog
import com.elnebex.compassion.connectivity.ConnectivityReceiver
import com.elnebex.compassion.connectivity.DialogType
import com.elnebex.compassion.databinding.ActivityHomeBinding
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassion.drivers.MarketingAnalytics
import com.elnebex.compassion.helpers.CompassionEndpoint
import com.elnebex.compassion.helpers.Helpers
import com.elnebex.compassion.helpers.Helpers.Companion.addFragment
import com.elnebex.compassion.helpers.Helpers.Companion.buildNumber
import com.elnebex.compassion.helpers.Helpers.Companion.indexOf_
import com.elnebex.compassion.helpers.Helpers.Companion.launchWebPage
import com.elnebex.compassion.helpers.Helpers.Companion.replaceFragment
import com.elnebex.compassion.helpers.Helpers.Companion.versionNumber
import com.elnebex.compassion.helpers.Property
import com.elnebex.compassion.helpers.delayOnLifecycle
import com.elnebex.compassion.helpers.getStringPreference
import com.elnebex.compassion.helpers.setStringPreference
import com.elnebex.compassion.home.carousel.CarouselFragment
import com.elnebex.compassion.home.carousel.EmptyCarouselFragment
import com.elnebex.compassion.home.carousel.SingleChildFragment
import com.elnebex.compassion.home.carousel.cards.CardData
import com.elnebex.compassion.home.carousel.cards.CardType
import com.elnebex.compassion.home.carousel.cards.ChildCardData
import com.elnebex.compassion.home.carousel.cards.PrayerCardData
import com.elnebex.compassion.home.carousel.cards.StoryCardData
import com.elnebex.compassion.login.InitialActivity
import com.elnebex.compassion.messages.InboxActivity
import com.elnebex.compassion.messages.WebViewActivity
import com.elnebex.compassion.notification.BirthdayAlarmScheduler
import com.elnebex.compassion.notification.ChristmasAlarmScheduler
import com.elnebex.compassion.prayer.PrayerFragment
import com.elnebex.compassion.reminders.ReminderActivity
import com.elnebex.compassionappservices.child.Child
import com.elnebex.compassionappservices.child.LastWrittenFlag
import com.elnebex.compassionappservices.child.age
import com.elnebex.compassionappservices.child.childImageUrl
import com.elnebex.compassionappservices.child.displayName
import com.elnebex.compassionappservices.child.genderObj
import com.elnebex.compassionappservices.connectionmanager.CASConfiguration
import com.elnebex.compassionappservices.helpers.CASCBuildConfiguration
import com.elnebex.compassionappservices.helpers.DatabaseCleaner
import com.elnebex.compassionappservices.helpers.Gender
import com.elnebex.compassionappservices.helpers.PlaceholderSubstitutions
import com.elnebex.compassionappservices.helpers.ServiceResponse
import com.elnebex.compassionappservices.storyContent.Story
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.messages.inbox.InboxMessage
import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import java.util.Locale
import kotlin.coroutines.CoroutineContext

/**
 * Same text as the extra key that getIntentShowPrayer uses for its push-notification flag.
 */
const val PUSH_NOTIFICATION = "Push notification"

/**
 * Same text as the extra key that getIntentShowPrayer uses for its reminder flag.
 */
const val REMINDER = "Reminder"

/**
 * Upper bound on story cards; with 14 stories, storiesCarousel shows only the first 10.
 */
const val MAX_STORIES = 10

/**
 * Same text as the "global_id" extra that onCreate reads and getIntentShowPrayer writes.
 */
const val GLOBAL_ID = "global_id"

/**
 * Request code for the child selection result. It only needs to differ from the other request
 * codes used by the same screen.
 */
const val HOME_CHILD_SELECTION_UPDATE_REQUEST = 10
const val CHILD_IMAGE_TRANSITION_NAME = "child_image"

/**
 * Same text as the "id_key" extra that onActivityResult reads to find the child to scroll to.
 */
const val HOME_CHILD_SELECTION_ID_KEY = "id_key"

/**
 * Same text as the extra onCreate checks for a notification destination; its value is routed
 * through goToDeeplink.
 */
const val NOTIFICATION_OPEN_DIRECT = "notification_open_direct"

/**
 * Same text as the "prayer_uuid" extra that onCreate reads to open a prayer at launch.
 */
const val PRAYER_UUID = "prayer_uuid"

/**
 * Acts as a CoroutineScope on the main dispatcher for the inbox badge work, and as an inbox
 * listener so badge counts refresh when messages change.
 */
class HomeActivity : AppCompatActivity(), CoroutineScope, InboxMessageManager.InboxResponseListener {

    lateinit var binding: ActivityHomeBinding
    lateinit var toolbar: Toolbar
    private lateinit var toggle: ActionBarDrawerToggle
    private var versionNumber: String = ""
    private var supporterGlobalID: String? = null

    /**
     * Filled from childCards in the same order, so an id's index equals its position in the child
     * carousel.
     */
    private var childGlobalIDs: MutableList<String> = mutableListOf()
    /**
     * Only children with an image URL, a name and an age get a card here; the count of these cards
     * decides which child layout is shown.
     */
    private var childCards: MutableList<ChildCardData> = mutableListOf()
    /**
     * Latest cards from the today engine; stays empty until the first update arrives, so an early
     * "pray" destination has to wait.
     */
    private var todayCards: List<CardData> = listOf()
    // A "pray" destination that came before Today's prayer card; opened when the cards arrive
    private var prayWhenTodayLoads = false
    /**
     * Kept after the first build so a later load updates the existing carousel's cards instead of
     * replacing the fragment.
     */
    private var childCarouselFragment: CarouselFragment? = null
    /**
     * Assigned only in onResume, when the device is online and the SDK is ready, so other code
     * checks isInitialized before using it.
     */
    private lateinit var marketingCloudSdk: MarketingCloudSdk
    /**
     * Holds the most recent inbox fetch coroutine; each fetch overwrites it.
     */
    private var job: Job? = null

    private val marketingAnalytics: MarketingAnalytics = AppDrivers.marketingAnalytics
    private val birthdayAlarmScheduler: BirthdayAlarmScheduler = AppDrivers.appStateDriver.birthdayScheduler
    /**
     * Counts down toward the version dialog; it is reset to 7 whenever the drawer opens or any
     * other menu item is chosen.
     */
    private var versionTapsLeft: Int = 7
    /**
     * Set together with marketingCloudSdk in onResume; showVersionMessage uses an empty
     * registration id until it is set.
     */
    private lateinit var sfmcsdk: SFMCSdk

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        // Asks for location permissions before the layout is set on the screen.
        Helpers.requestLocationPermissions(this)
        setContentView(binding.root)
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        // Cached once, then used for the menu title and for the version dialog text.
        versionNumber = applicationContext.versionNumber

        // The toggle subclass resets the tap counter on every drawer opening, so all seven version
        // taps must happen within one opening.
        toggle = object : ActionBarDrawerToggle(
            this, binding.drawerLayout, toolbar,
            R.string.navigation_drawer_open, R.string.navigation_drawer_close
        ) {
            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                // Reset the version tap counter
                versionTapsLeft = 7
            }
        }
        binding.drawerLayout.addDrawerListener(toggle)
        // Brings the toolbar's drawer icon in line with the drawer's current open or closed state.
        toggle.syncState()

        binding.navView.apply {
            // Every item closes the drawer except a version tap that has not yet reached zero, and
            // reset when offline also leaves the counter unchanged.
            setNavigationItemSelectedListener { item ->
                var closeDrawer = true

                when (item.itemId) {
                    R.id.nav_give -> {
                        AppDrivers.analyticsDriver.logEvent("Give_View", "Menu")
                        showGive()
                        versionTapsLeft = 7
                    }
                    R.id.nav_logout -> {
                        logout()
                        versionTapsLeft = 7
                    }
                    R.id.nav_messages -> {
                        showInbox(true, null, null)
                        versionTapsLeft = 7
                    }
                    R.id.nav_my_account -> {
                        AppDrivers.analyticsDriver.logEvent("My_Account_Clicked")
                        showMyAccount()
                        versionTapsLeft = 7
                    }
                    R.id.nav_reminders -> {
                        AppDrivers.analyticsDriver.logEvent("Prayer_Reminder_Viewed")
                        showReminders()
                        versionTapsLeft = 7
                    }
                    R.id.nav_reset_app_data -> {
                        // Reset needs a network connection; when offline, a connectivity dialog is
                        // shown instead and the tap counter is left unchanged.
                        if (hasInternetConnectivity) {
                            resetAppData()
                            versionTapsLeft = 7
                            // resetAppData returns at once because the cache clear runs in the
                            // background, so this state record is stored before the clear has
                            // finished.
                            val data = ResetAppData()
                            AppDrivers.appStateDriver.setResetAppData(data)
                        } else {
                            // show connect outage alert
                            val dialog = ConnectivityDialog(DialogType.CONNECTIVITY_ERROR, true)
                            dialog.apply {
                                show(supportFragmentManager, "connectivityDialog")
                            }
                        }
                    }
                    R.id.nav_sponsor_another_child -> {
                        AppDrivers.analyticsDriver.logEvent("Sponsor_Another_Child")
                        showSponsorAnotherChild()
                        versionTapsLeft = 7
                    }
                    R.id.nav_support -> {
                        AppDrivers.analyticsDriver.logEvent("Support_Clicked")
                        showSupport()
                        versionTapsLeft = 7
                    }
                    // Starting at 7, the first six taps bring the counter down to 1 and keep the
                    // drawer open; the seventh reaches 0, shows the dialog and closes the drawer.
                    R.id.nav_version -> {
                        versionTapsLeft--

                        if (versionTapsLeft == 0) {
                            showVersionMessage()
                        } else {
                            // Don't close drawer for these so they can click multiple times
                            closeDrawer = false
                        }
                    }
                    else -> {
                        // Don't do anything since there are no other menu items
                    }
                }

                if (closeDrawer) {
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                }

                // Returning false leaves the chosen item unmarked as selected in the navigation
                // view.
                return@setNavigationItemSelectedListener false
            }
        }

        // The version title depends on versionNumber, which was set above.
        setVersionMenuItemText()
        updateActionBarWithGreeting()
        marketingAnalytics.getAnalyticsStatus("open_app")
        marketingAnalytics.getAnalyticsStatus("home")

        // The stories and children carousels load once per creation; the today carousel reloads in
        // onResume instead.
        storiesCarousel()
        childCarousel()

        // These keys match PRAYER_UUID and GLOBAL_ID, which getIntentShowPrayer writes.
        val prayerId = intent.extras?.getString("prayer_uuid")
        val globalId = intent.extras?.getString("global_id")

        // If the prayer lookup returns null, nothing is shown. Otherwise placeholders are filled
        // before the fragment is added: with the child's gender and name when a child id came with
        // it, and with generic words when it did not.
        prayerId?.let { prId ->
            AppDrivers.prayerDriver.getPrayer(prId) { prayer ->

                if (prayer != null) {
                    var stringPrayer: String = prayer.prayer

                    if (globalId != null) {
                        // The prayer fragment is added inside this callback, so it appears only
                        // after the child lookup answers, whether it succeeded or failed.
                        AppDrivers.childDriver.getChild(globalId) { response ->

                            when (response) {
                                is ServiceResponse.Success -> {

                                    val child = response.result

                                    //Set prayer pronouns
                                    val gender = child.genderObj
                                    // Pronouns are filled before the name, and each step works on
                                    // the result of the one before.
                                    stringPrayer =
                                        PlaceholderSubstitutions.fillPronouns(stringPrayer, gender)

                                    // Names
                                    val name = child.displayName
                                    // A child without a display name is referred to as "they".
                                    stringPrayer =
                                        PlaceholderSubstitutions.fillName(
                                            stringPrayer,
                                            name ?: "they"
                                        )
                                    // The text is written back into the prayer object itself, so
                                    // PrayerFragment.newInstance receives the filled-in text.
                                    prayer.prayer = stringPrayer
                                }

                                else -> {
                                    // A failed child lookup falls back to unknown-gender pronouns
                                    // and the name "they".
                                    stringPrayer =
                                        PlaceholderSubstitutions.fillPronouns(stringPrayer, Gender.UNKNOWN)
                                    stringPrayer = PlaceholderSubstitutions.fillName(stringPrayer, "they")
                                    prayer.prayer = stringPrayer
                                }
                            }

                            val fragment = PrayerFragment.newInstance(prayer)
                            addFragment(fragment, fragment.id)
                        }
                    } else {
                        // With no child id, the prayer addresses all children: unknown-gender
                        // pronouns and the name "your children".
                        stringPrayer =
                            PlaceholderSubstitutions.fillPronouns(stringPrayer, Gender.UNKNOWN)
                        stringPrayer = PlaceholderSubstitutions.fillName(stringPrayer, "your children")
                        prayer.prayer = stringPrayer

                        val fragment = PrayerFragment.newInstance(prayer)
                        addFragment(fragment, fragment.id)
                    }
                }
            }
        }

        // If we reopen the app coming from push
        try {
            // The message id and URL are read first, then the extras are cleared, so later reads
            // of this same intent do not open the inbox again.
            if (intent.hasExtra(open_messages)) {
                val messageID = intent.getStringExtra("MESSAGE_ID")
                val messageURL = intent.getStringExtra("MESSAGE_URL")
                intent.replaceExtras(Bundle())
                showInbox(false, messageID, messageURL)
            }
            else if (intent.hasExtra("notification_open_direct")) {
                // A null or empty destination is ignored, and in that case the extras are kept.
                val destination = intent.getStringExtra("notification_open_direct")
                if (!destination.isNullOrEmpty()) {
                    intent.replaceExtras(Bundle())
                    // goToDeeplink is scheduled 100 ms later on Dispatchers.Main, through the
                    // first child of the content view; if that view has no child, nothing is
                    // scheduled.
                    val contentView = findViewById<View>(android.R.id.content) as? ViewGroup
                    contentView?.getChildAt(0)?.let { view ->
                        view.delayOnLifecycle(100L, Dispatchers.Main) {
                            goToDeeplink(destination)
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {}
    }

    override fun onDestroy() {
        // The SDK is only assigned in onResume while online, so unregistering must be skipped when
        // it was never set.
        if (this::marketingCloudSdk.isInitialized) {
            marketingCloudSdk.inboxMessageManager.unregisterInboxResponseListener(this)
        }

        // Removes the listener that was added in onCreate.
        binding.drawerLayout.removeDrawerListener(toggle)

        super.onDestroy()
    }

    override fun onInboxMessagesChanged(inboxMessages: List<InboxMessage>) {
        // marketingCloudSdk is assigned before this listener is registered in onResume, so it is
        // set whenever this callback runs.
        fetchMessageFromSdk(marketingCloudSdk)
    }

    override fun onPause() {
        super.onPause()
        // Clears the engine's callback while paused; onResume sets it again through todayCarousel.
        AppDrivers.todayEngine.updateListener = null
    }

    override fun onResume() {
        super.onResume()

        // Sets the listener again and reloads the today cards on every resume, including the first
        // one.
        this.todayCarousel()

        if (ConnectivityReceiver
            .shared
            .isConnected(this)) {
            // Marketing work happens only while connected; the SDK hands back its instance, and
            // its push module is used as the MarketingCloudSdk.
            SFMCSdk.requestSdk { sdkReadyCallback ->
                sfmcsdk = sdkReadyCallback
                sdkReadyCallback.mp {
                    marketingCloudSdk = it as MarketingCloudSdk
                    AppDrivers.loginDriver.getLoggedInSupporter { result ->
                        when (result) {
                            is ServiceResponse.Success -> {
                                val supporterResult = result.result
                                val supID = supporterResult.globalId
                                // Looks up the supporter's primary contact id and sets it as the
                                // SDK profile id only when it is non-null and differs from the
                                // current one. Failures at either lookup are ignored.
                                AppDrivers.loginDriver.getSupporterInformation(supID) { response ->
                                    when (response) {
                                        is ServiceResponse.Success -> {
                                            val supp = response.result
                                            val profileId = supp.primaryContactId
                                            if (profileId != null) {
                                                if (marketingCloudSdk.moduleIdentity.profileId != profileId) {
                                                    sdkReadyCallback.identity.setProfileId(profileId)
                                                }
                                            }
                                        }
                                        is ServiceResponse.Failure -> Unit
                                    }
                                }
                            }
                            is ServiceResponse.Failure -> Unit
                        }
                    }
                    // Registration and the first badge fetch run right away, without waiting for
                    // the profile id lookups above to finish.
                    marketingCloudSdk.inboxMessageManager.registerInboxResponseListener(this@HomeActivity)
                    this.fetchMessageFromSdk(it)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Open the drawer once when a pending out-of-sync event belongs to the settings
        val outOfSyncEvent = getStringPreference("outOfSyncEvent")
        if (outOfSyncEvent != null) {
            // "SETTINGS-42" splits into ["SETTINGS", "42"], giving the type "SETTINGS"; a value
            // with no dash is used whole. Only a SETTINGS event opens the drawer and clears the
            // preference; other events stay stored.
            val split = outOfSyncEvent.split("-")
            val eventType = if (split.size > 1) split[0] else outOfSyncEvent
            if (eventType == "SETTINGS") {
                binding.drawerLayout.openDrawer(GravityCompat.START)
                setStringPreference("outOfSyncEvent", null)
            }
        }
    }

    override fun onBackPressed() {
        // Back closes an open drawer first; otherwise finishAffinity finishes this activity and
        // the ones below it in the same affinity.
        when {
            binding.drawerLayout.isDrawerOpen(GravityCompat.START) -> {
                binding.drawerLayout.closeDrawer(GravityCompat.START)
            }
            else -> finishAffinity()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            HOME_CHILD_SELECTION_UPDATE_REQUEST -> {
                // A missing id becomes the empty string, which is then looked up like any other
                // id.
                val maybeId = data?.extras?.getString("id_key") ?: ""
                // Uses the id order shared with childCards; with ids [a, b, c], a returned "c"
                // scrolls the carousel to position 2. A null result or -1 means no scroll.
                val index = childGlobalIDs.indexOf_(maybeId)

                if (index != null) {
                    val position = index.toInt()
                    if (position != -1) {
                        binding.childCarousel
                            .findViewById<RecyclerView>(R.id.recycler_view)
                            .smoothScrollToPosition(position)
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Matching ignores case and surrounding spaces, so " Pray " is handled as "pray".
     */
    private fun goToDeeplink(destination: String) {
        when (destination.trim().lowercase(Locale.getDefault())) {
            "write" -> {
                // Opens child detail with an empty child id, the push-notification source name and
                // the WRITE action ordinal.
                startActivity(
                    ChildDetailActivity.getIntent(
                        this,
                        "",
                        Property.BlogViewed.Names.PUSH_NOTIFICATION.s,
                        ExpandedCTASource.Type.WRITE.ordinal
                    )
                )
            }
            "pray" -> {
                // Show the first prayer card of today's carousel
                val data = todayCards.firstOrNull { it.type == CardType.PRAYER } as? PrayerCardData
                // If no prayer card has arrived yet, the flag is set and todayCarousel calls this
                // method again when the cards come in.
                if (data == null) {
                    prayWhenTodayLoads = true
                    return
                }
                // prayer is the same object the card holds, so filling in the text below also
                // changes the card's prayer text.
                val prayer = data.prayer ?: return
                val stringPrayer = PlaceholderSubstitutions.fillName(
                    PlaceholderSubstitutions.fillPronouns(prayer.prayer, Gender.UNKNOWN),
                    "your children"
                )
                data.prayer?.prayer = stringPrayer
                val fragment = PrayerFragment.newInstance(prayer)
                addFragment(fragment, fragment.id)
            }
            "give" -> showGive()
            else -> {
                // Any other destination is opened as a web page
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("CONTENT_URL", destination)
                startActivity(intent)
            }
        }
    }

    /**
     * Clears cached data off the main thread and handles the result on the UI thread. On success,
     * a dialog's button dismisses it and recreate() rebuilds this screen, so onCreate runs again.
     * On failure, a short toast is shown.
     */
    private fun resetAppData() {

        val cleaner = DatabaseCleaner()

        doAsync {

            cleaner.clearCache(this@HomeActivity, completion = { success ->
                uiThread {

                    if (success) {

                        val positiveClickListener =
                            DialogInterface.OnClickListener { dialogInterface, _ ->
                                dialogInterface.dismiss()
                                val intent = Intent(this@HomeActivity, InitialActivity::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                recreate()
                            }

                        val title = getString(R.string.reset_app_data_title)
                        val message = getString(R.string.reset_app_data_message)
                        val positiveButtonText = getString(android.R.string.ok)

                        val dialog = AlertDialog.Builder(this@HomeActivity, R.style.Dialog)
                            .setTitle(title)
                            .setMessage(message)
                            .setNeutralButton(positiveButtonText, positiveClickListener)

                        val alertDialog = dialog.create()
                        alertDialog.show()

                    } else {

                        val failureMessage = getString(R.string.reset_app_data_failure)
                        val toast = Toast.makeText(this@HomeActivity, failureMessage, Toast.LENGTH_SHORT)
                        toast.show()
                    }
                }
            })
        }
    }

    private fun setVersionMenuItemText() {
        binding.navView.apply {
            // Shows the cached version string in the drawer's version item, for example "Version:
            // 3.2".
            val itemText = "Version: ${versionNumber}"
            menu.apply {
                findItem(R.id.nav_version).title = itemText
            }
        }
    }

    /**
     * Logs a "give" analytics status, then opens the give URL from the endpoint builder with the
     * SETTINGS source.
     */
    private fun showGive() {
        marketingAnalytics.getAnalyticsStatus("give")

        val url = CompassionEndpoint(CompassionEndpoint.SourceType.GIVE).build()
        launchWebPage(
            ExpandedCTASource.Type.SETTINGS,
            null,
            url
        )
    }

    /**
     * When offline, this shows the connectivity dialog and returns. Otherwise it starts the inbox,
     * adding the message extras only when they are non-null. MESSAGE_FROM_MENU is true from the
     * drawer and false when opened from a push.
     */
    private fun showInbox(fromMenu: Boolean, msgId: String?, msgUrl: String?) {
        if (!hasInternetConnectivity) {
            // show connect outage alert
            val dialog = ConnectivityDialog(DialogType.CONNECTIVITY_ERROR, true)
            dialog.apply {
                show(supportFragmentManager, "connectivityDialog")
            }
            return
        }

        val intent = Intent(this, InboxActivity::class.java)
        if (msgId != null) {
            intent.putExtra("MESSAGE_ID", msgId)
        }
        if (msgUrl != null) {
            intent.putExtra("MESSAGE_URL", msgUrl)
        }
        intent.putExtra("MESSAGE_FROM_MENU", fromMenu)
        startActivity(intent)
    }

    private fun showMyAccount() {
        val url = CompassionEndpoint(CompassionEndpoint.SourceType.MY_ACCOUNT).build()
        launchWebPage(
            ExpandedCTASource.Type.SETTINGS,
            null,
            url
        )
    }

    /**
     * The reminder screen opens only once the reminder title comes back; if the lookup fails,
     * nothing happens.
     */
    private fun showReminders() {
        marketingAnalytics.getAnalyticsStatus("pray")

        AppDrivers.prayerDriver.getPrayerReminderTitle { result ->
            when (result) {

                is ServiceResponse.Success -> {
                    val daysStringText = result.result
                    val screen = Property.PrayerReminderScreenViewed.Names.MENU.s
                    val intent = ReminderActivity.getIntent(this, daysStringText, screen)
                    startActivity(intent)
                }

                is ServiceResponse.Failure -> Unit
            }
        }
    }

    private fun showSponsorAnotherChild() {
        marketingAnalytics.getAnalyticsStatus("sponsor_another_child")

        val url = CompassionEndpoint(CompassionEndpoint.SourceType.SPONSOR_ANOTHER).build()
        launchWebPage(
            ExpandedCTASource.Type.SETTINGS,
            null,
            url
        )
    }

    private fun showSupport() {
        val url = CompassionEndpoint(CompassionEndpoint.SourceType.SUPPORT).build()
        launchWebPage(
            ExpandedCTASource.Type.SETTINGS,
            null,
            url
        )
    }

    /**
     * Shows the version, build number and push registration id in a dialog. The registration id is
     * empty until the SDK is ready. The copy button puts the same text on the clipboard after an
     * app-name heading line.
     */
    private fun showVersionMessage() {
        val dialog = AlertDialog.Builder(this, R.style.Dialog)

        val positiveClickListener =
            DialogInterface.OnClickListener { dialogInterface, _ ->
                dialogInterface.dismiss()
            }

        val version = versionNumber
        val buildNumber = this.buildNumber
        val registrationId = if (this::sfmcsdk.isInitialized) sfmcsdk.identity.registrationId else ""

        // The format resource is filled with three arguments in this order: version, build number,
        // registration id.
        val description = String.format(
            getString(R.string.version_dialog_description), version, buildNumber, registrationId
        )

        val copyClickListener =
            DialogInterface.OnClickListener { dialogInterface, _ ->
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Copied Text", "Compassion App\n\n${description}")
                clipboard.setPrimaryClip(clip)
                dialogInterface.dismiss()
            }

        dialog.setTitle(R.string.version_dialog_title)
            .setMessage(description)
            .setNeutralButton(getString(R.string.version_copy_button), copyClickListener)
            .setPositiveButton(android.R.string.ok, positiveClickListener)

        val alertDialog = dialog.create()
        alertDialog.show()
    }

    /**
     * Loads children off the main thread, turns them into cards and ids, starts background work
     * for them, and then picks a layout on the UI thread. A failed load shows a timeout dialog for
     * a timeout error and an outage dialog for any other error.
     */
    private fun childCarousel() {
        doAsync {
            val driver = AppDrivers.childDriver

            driver.getChildren { result ->

                when (result) {

                    is ServiceResponse.Success -> {
                        val children = result.result

                        // Returns null, so the child gets no card, when its image URL, name or age
                        // is missing.
                        fun transformer(child: Child): ChildCardData? {
                            val globalID = child.globalID
                            val imageUrl = child.childImageUrl
                            val name = child.displayName
                            val age = child.age

                            if (
                                imageUrl == null
                                || name == null
                                || age == null
                            ) {
                                return null
                            }

                            return ChildCardData(globalID, imageUrl, name, age)
                        }

                        // Cards and ids are appended rather than replaced, and ids are taken from
                        // the cards, so the two lists stay the same length and order.
                        this@HomeActivity.childCards.addAll(children.mapNotNull { transformer(it) })
                        this@HomeActivity.childGlobalIDs.addAll(childCards.map { it.globalId })

                        // For each child whose last-written flag is still the default,
                        // communications are requested from the service; the callback does nothing
                        // with the result.
                        children
                            .filter { it.lastWrittenDay == LastWrittenFlag.DEFAULT.num }
                            .forEach {
                                AppDrivers.communicationsDriver.getCommunicationsFromService(it.globalID) {
                                }
                            }

                        // The birthday and Christmas alarms get the full child list, including
                        // children dropped by transformer.
                        birthdayAlarmScheduler.setUpBirthdayAlarm(children)
                        val christmasAlarmScheduler = ChristmasAlarmScheduler(this@HomeActivity)
                        christmasAlarmScheduler.scheduleChristmasAlarm()

                        uiThread {

                            // The count uses cards, not children: with two children where one has
                            // no age, the single-child layout is shown.
                            val nChildren = childCards.size

                            when {
                                nChildren > 1 -> {
                                    binding.linearLayout.visibility = View.VISIBLE
                                    // The carousel fragment is created and placed once; later
                                    // loads only swap in the new cards.
                                    if (childCarouselFragment == null) {
                                        childCarouselFragment = CarouselFragment.newInstance(
                                            R.string.your_children_header,
                                            childCards.toTypedArray<CardData>(),
                                            childGlobalIDs.toTypedArray()
                                        )
                                        replaceFragment(
                                            childCarouselFragment!!, R.id.child_carousel
                                        )
                                    } else {
                                        childCarouselFragment?.updateCards(
                                            childCards.toTypedArray<CardData>(),
                                            childGlobalIDs.toTypedArray()
                                        )
                                    }
                                }

                                nChildren == 1 -> {
                                    val fragment = SingleChildFragment.newInstance(
                                        childCards.first()
                                    )
                                    replaceFragment(
                                        fragment, R.id.child_carousel
                                    )
                                    binding.linearLayout.visibility = View.VISIBLE
                                }
                                else -> {
                                    // With no usable child card, NoChildFragment goes into the
                                    // homeFragment container, and that container is made visible.
                                    val fragment = NoChildFragment()
                                    replaceFragment(
                                        fragment, R.id.homeFragment
                                    )
                                    binding.homeFragment.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                    is ServiceResponse.Failure -> {

                        uiThread {
                            val outageDialog = if (result.error is TimeoutError) {
                                ConnectivityDialog(DialogType.TIMEOUT_ERROR, true)
                            } else {
                                ConnectivityDialog(DialogType.CONNECT_OUTAGE, true)
                            }
                            outageDialog.show(supportFragmentManager, "connectivityDialog")
                        }
                    }
                }
            }
        }
    }

    private val hasInternetConnectivity: Boolean
        get() = ConnectivityReceiver.shared.isConnected(this)

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * Reads inbox messages on the IO dispatcher, then updates the badge on the main thread. No
     * messages or no unread ones removes the badge; with 5 messages of which 2 are unread, the
     * badge reads "2".
     */
    private fun fetchMessageFromSdk(
        sdk: MarketingCloudSdk
    ) {
        this.job = launch {
            val result = withContext(Dispatchers.IO) {
                sdk.inboxMessageManager.messages
            }

            if (result.size == 0) {
                binding.navView.menu.findItem(R.id.nav_messages).actionView = null
            } else {
                val count = result
                    .count { !it.read() }
                if (count > 0) {
                    binding.navView.menu.findItem(R.id.nav_messages)
                        .setActionView(R.layout.menu_notification)
                    val view =
                        binding.navView.menu.findItem(R.id.nav_messages).actionView
                    val messageUnread = view?.findViewById<TextView>(R.id.unread_count)
                    messageUnread?.text = "$count"
                } else {
                    binding.navView.menu.findItem(R.id.nav_messages).actionView = null
                }
            }
        }
    }

    /**
     * Builds the stories carousel from at most MAX_STORIES stories. An empty result or a failure
     * shows a single default story card. Each of these paths calls replaceFragment itself.
     */
    private fun storiesCarousel() {
        var fragment: CarouselFragment? = null

        AppDrivers.storyDriver.getItemsForStories { result ->
            val cards = mutableListOf<CardData>()
            when (result) {

                is ServiceResponse.Success -> {
                    val stories = result.result

                    if (stories.isEmpty()) {
                        cards.add(StoryCardData.CREATOR.default(this))

                        fragment = CarouselFragment.newInstance(
                            R.string.header_stories,
                            cards.toTypedArray()
                        )

                        if (fragment != null) {
                            replaceFragment(fragment!!, R.id.stories_carousel)
                        }

                        return@getItemsForStories
                    }


                    fun transformer(story: Story): StoryCardData {
                        val readMore = getString(R.string.default_read_more_title)
                        return StoryCardData(story, readMore)
                    }


                    // With 12 stories, lastIndex is 10 and subList(0, 10) keeps the first ten;
                    // with 4 stories, all four are kept.
                    val lastIndex =
                        if (stories.size > MAX_STORIES)
                            MAX_STORIES
                        else
                            stories.size

                    // mapTo appends to cards and returns that same list, so cardStories and cards
                    // are one object.
                    val cardStories = stories
                        .subList(0, lastIndex)
                        .mapTo(cards, ::transformer)

                    fragment = CarouselFragment.newInstance(
                        R.string.header_stories,
                        cardStories.toTypedArray()
                    )
                }

                is ServiceResponse.Failure -> {
                    // A failure is only logged; the user still sees the default card.
                    Log.d(this.localClassName, result.error.toString())

                    cards.add(StoryCardData.CREATOR.default(this))

                    fragment = CarouselFragment.newInstance(
                        R.string.header_stories,
                        cards.toTypedArray()
                    )

                    if (fragment != null) {
                        replaceFragment(fragment!!, R.id.stories_carousel)
                    }

                    return@getItemsForStories
                }
            }

            if (fragment != null) {
                replaceFragment(fragment!!, R.id.stories_carousel)
            }
        }
    }

    /**
     * Registers the engine callback before reload, so the reload's answer reaches this screen. The
     * callback switches to the UI thread, stores the cards, runs any pending "pray" destination,
     * then shows a carousel, or an empty "caught up" view when there are no cards.
     */
    private fun todayCarousel() {
        val engine = AppDrivers.todayEngine
        var fragment: Fragment? = null

        // The engine answers on its own thread; the cards and the pending prayer are handled on
        // the main thread.
        engine.updateListener = { cards -> runOnUiThread {
            this@HomeActivity.todayCards = cards.toMutableList()
            // The flag is cleared before goToDeeplink runs; if there is still no prayer card,
            // goToDeeplink sets it again for the next update.
            if (prayWhenTodayLoads) {
                prayWhenTodayLoads = false
                goToDeeplink("pray")
            }

            val cardArray = cards.toTypedArray()

            fragment = if (cards.isNotEmpty())
                CarouselFragment.newInstance(
                    R.string.header_today,
                    cardArray
                )
            else
                EmptyCarouselFragment.newInstance(
                    R.string.header_today,
                    R.string.today_caught_up
                )

            if (fragment != null) {
                replaceFragment(fragment!!, R.id.today_carousel)
            }
        } }
        AppDrivers.todayEngine.reload()
    }

    /**
     * The confirmation dialog cannot be dismissed by tapping outside or back. Confirming logs
     * analytics, logs out, starts the initial screen with CLEAR_TOP and NEW_TASK, and finishes
     * this activity. Cancel only closes the dialog.
     */
    fun logout() {
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(false)
        builder.setTitle(getString(R.string.drawer_logout))
        builder.setMessage(getString(R.string.drawer_logout_confirmation))
        builder.setPositiveButton(getString(R.string.drawer_logout)) { dialogInterface, _ ->
            marketingAnalytics.getAnalyticsStatus("logout")
            AppDrivers.loginDriver.logout(this)
            dialogInterface.dismiss()
            val intent = Intent(this, InitialActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
        }
        builder.setNegativeButton("Cancel"){dialogInterface, whichButton ->dialogInterface.cancel()}
        builder.show()
    }

    fun updateActionBarWithGreeting() {

        // Only STAGING and DEVINT builds append their configuration's string form in parentheses
        // to the greeting; other builds append nothing.
        val env = when (CASConfiguration.shared.buildConfiguration) {
            CASCBuildConfiguration.STAGING,
            CASCBuildConfiguration.DEVINT -> "(${CASConfiguration.shared.buildConfiguration})"
            else -> ""
        }

        // On success, the title greets the supporter by username and the supporter's global id is
        // stored. On failure, a generic greeting is shown and the lookup failure is logged.
        AppDrivers.loginDriver.getLoggedInSupporter { result ->
            when (result) {
                is ServiceResponse.Success -> {
                    val supp = result.result
                    val name = supp.username
                    supportActionBar?.title = "Welcome, $name $env"
                    supporterGlobalID = supp.globalId
                }

                is ServiceResponse.Failure -> {
                    Log.d(this.localClassName, "Couldn't get logged in supporter to update action bar")
                    supportActionBar?.title = "Welcome! $env"
                }
            }
        }
    }


    companion object {
        /**
         * The extra key onCreate checks to open the inbox when the app is reopened from a push.
         */
        const val open_messages = "OPEN_MESSAGES"

        /**
         * Builds an intent for this screen using the application context; the global id and prayer
         * id extras use the keys that onCreate reads to open the prayer.
         */
        @JvmStatic
        fun getIntentShowPrayer(
            context: Context,
            globalId: String? = null,
            prayerID: String,
            fromPushNotification: Boolean = false,
            reminder: Boolean? = false
        ): Intent {
            val intent = Intent(context.applicationContext, HomeActivity::class.java)
            intent.putExtra("global_id", globalId)
            intent.putExtra("prayer_uuid", prayerID)
            intent.putExtra("Push notification", fromPushNotification)
            intent.putExtra("Reminder", reminder)
            return intent
        }
    }
}
