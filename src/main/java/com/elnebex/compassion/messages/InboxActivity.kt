/*
 * Shows the Marketing Cloud inbox as a list that supports pull-to-refresh and swipe-to-delete, and
 * opens messages in WebViewActivity. Each onResume asks the SDK for its push module, and
 * onSdkReady stores the SDK, registers this activity for inbox changes and wires the RecyclerView.
 * onSdkReady then either loads the list or opens a URL passed in the launching intent.
 * fetchMessageFromSdk reads messages off the main thread, sorts them newest first and fills
 * InboxAdapter. It can also open the message whose id starts with the MESSAGE_ID extra. The SDK's
 * change callbacks rerun that fetch, and the intent extras are cleared after use so they are not
 * acted on twice.
 */
package com.elnebex.compassion.messages

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.elnebex.compassion.R
import com.elnebex.compassion.connectivity.ConnectivityDialog
import com.elnebex.compassion.connectivity.ConnectivityReceiver
import com.elnebex.compassion.connectivity.DialogType
import com.elnebex.compassion.databinding.ActivityInboxBinding
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.messages.inbox.InboxMessage
import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.comparisons.naturalOrder
import kotlin.comparisons.nullsFirst
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InboxActivity : AppCompatActivity(), CoroutineScope,
    InboxMessageManager.InboxResponseListener {
    private lateinit var binding: ActivityInboxBinding
    /**
     * The click handler shared by row taps and openMessage. When offline it only shows the
     * connectivity dialog. Otherwise it marks the message read, records an open event and loads
     * the message URL under the CONTENT_URL extra. It uses marketingCloudSdk, which rows can only
     * reach after onSdkReady has set it and attached the adapter.
     */
    private val inboxAdapter: InboxAdapter = InboxAdapter { message ->
        if (!ConnectivityReceiver.shared.isConnected(this)) {
            val dialog = ConnectivityDialog(DialogType.CONNECTIVITY_ERROR, true)
            dialog.show(supportFragmentManager, "connectivityDialog")
        } else {
            marketingCloudSdk.inboxMessageManager.setMessageRead(message)
            marketingCloudSdk.analyticsManager.trackInboxOpenEvent(message)

            val intent = Intent(this@InboxActivity, WebViewActivity::class.java)
            intent.putExtra("CONTENT_URL", message.url())
            startActivity(intent)
        }
    }
    /**
     * Deep-link id and URL taken from the launch intent. They are set to null once used so a later
     * refetch does not open them again.
     */
    private var openMessageId: String? = null
    private var openMessageUrl: String? = null
    /**
     * When true, onSdkReady loads the list; when false and a URL was passed, it opens that URL
     * directly instead. onResume sets it to true after the first ready call, so later resumes
     * always refetch.
     */
    private var messageFromMenu: Boolean = false
    private lateinit var marketingCloudSdk: MarketingCloudSdk
    /**
     * Holds only the most recent fetch coroutine, which is the one cancelled in onDestroy.
     */
    private var job: Job? = null
    private lateinit var refreshLayout: SwipeRefreshLayout

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    companion object {
        const val MESSAGE_ID = "MESSAGE_ID"
        const val MESSAGE_URL = "MESSAGE_URL"
        const val MESSAGE_FROM_MENU = "MESSAGE_FROM_MENU"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInboxBinding.inflate(layoutInflater)
        setContentView(binding.root)

        openMessageId = this.intent.getStringExtra(MESSAGE_ID)
        openMessageUrl = this.intent.getStringExtra(MESSAGE_URL)
        messageFromMenu = this.intent.getBooleanExtra(MESSAGE_FROM_MENU, false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // setup swipe refresh layout
        refreshLayout = binding.swipeLayout
        refreshLayout.setOnRefreshListener {
            // A pull before the SDK is ready just stops the spinner, because refreshInbox needs
            // the SDK.
            if (!::marketingCloudSdk.isInitialized) {
                refreshLayout.isRefreshing = false
                return@setOnRefreshListener
            }
            marketingCloudSdk.inboxMessageManager.refreshInbox { _ ->
                refreshLayout.post {
                    refreshLayout.isRefreshing = false
                }
            }
        }
    }

    override fun onDestroy() {
        // The check is needed because the activity can be destroyed before the SDK ever became
        // ready.
        if (::marketingCloudSdk.isInitialized) {
            marketingCloudSdk.inboxMessageManager.unregisterInboxResponseListener(this)
        }
        job?.cancel()
        super.onDestroy()
    }

    override fun onInboxMessagesChanged(messages: List<InboxMessage>) {
        // Only reachable after onSdkReady assigned the SDK and registered this listener.
        fetchMessageFromSdk(marketingCloudSdk)
    }

    override fun onResume() {
        super.onResume()

        SFMCSdk.requestSdk { sdk ->
            sdk.mp {
                onSdkReady(it as MarketingCloudSdk)
                // Set after onSdkReady, so only the first ready call can take the
                // open-the-URL-directly path.
                messageFromMenu = true
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    private fun fetchMessageFromSdk(sdk: MarketingCloudSdk) {
        job = launch {
            // The SDK's message list is read on the IO dispatcher; the code after it resumes on
            // Main to touch views.
            val inboxMessages = withContext(Dispatchers.IO) { sdk.inboxMessageManager.messages }
            if (inboxMessages.isEmpty()) {
                binding.recyclerViewInbox.visibility = View.INVISIBLE
                binding.noMsgText.visibility = View.VISIBLE
            } else {
                binding.recyclerViewInbox.visibility = View.VISIBLE
                binding.noMsgText.visibility = View.INVISIBLE

                // The comparator swaps its arguments, so later dates come first and messages with
                // no send date sort last. For example, dates of day 5, null and day 9 order as day
                // 9, day 5, null.
                inboxAdapter.messages = inboxMessages.sortedWith { o1, o2 ->
                    nullsFirst(naturalOrder<Date>()).compare(o2.sendDateUtc(), o1.sendDateUtc())
                }.toMutableList()

                if (openMessageId != null) {
                    val message = inboxAdapter.messages.firstOrNull {
                        // Prefix match, so an extra holding only the start of an id still finds
                        // the message.
                        it.id().startsWith(openMessageId!!)
                    }
                    if (message != null) {
                        inboxAdapter.openMessage(message)

                        openMessageId = null
                    } else if (openMessageUrl != null) {
                        val intent = Intent(this@InboxActivity, WebViewActivity::class.java)
                        intent.putExtra("CONTENT_URL", openMessageUrl)
                        startActivity(intent)

                        openMessageUrl = null
                    }
                }

                // clears the bundle so that it is not fetched again on next inbox open
                intent.replaceExtras(Bundle())
            }

            refreshLayout.isRefreshing = false
        }
    }

    private fun onSdkReady(sdk: MarketingCloudSdk) {
        // Captured before assignment; onSdkReady runs on every resume, and this flag keeps the
        // divider and touch helper from being added more than once.
        val firstReady = !::marketingCloudSdk.isInitialized
        marketingCloudSdk = sdk
        marketingCloudSdk.inboxMessageManager.registerInboxResponseListener(this)

        binding.recyclerViewInbox.also {
            it.adapter = inboxAdapter
            val layoutManager = LinearLayoutManager(it.context)
            it.layoutManager = layoutManager
            if (firstReady) it.addItemDecoration(
                DividerItemDecoration(
                    it.context,
                    layoutManager.orientation
                )
            )
        }
        // The intent-URL branch needs messageFromMenu to be false, which only holds on the first
        // ready call of a launch without MESSAGE_FROM_MENU.
        if (messageFromMenu) {
            fetchMessageFromSdk(marketingCloudSdk)
        } else if (openMessageUrl != null) {
            val intent = Intent(this@InboxActivity, WebViewActivity::class.java)
            intent.putExtra("CONTENT_URL", openMessageUrl)
            startActivity(intent)

            openMessageUrl = null
            openMessageId = null

            // Clears the launch intent too, matching what fetchMessageFromSdk does after a deep
            // link.
            this@InboxActivity.intent.replaceExtras(Bundle())
        }

        val swipeHandler = object : SwipeToDeleteCallback(this) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // Deletes the swiped row through the adapter, which also removes the message in
                // the SDK.
                inboxAdapter.removeAt(viewHolder.absoluteAdapterPosition)
            }
        }
        val itemTouchHelper = ItemTouchHelper(swipeHandler)
        if (firstReady) itemTouchHelper.attachToRecyclerView(binding.recyclerViewInbox)
    }

    inner class InboxViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val subjectView: TextView = view.findViewById(R.id.inbox_subject)
        private val subtitleView: TextView = view.findViewById(R.id.inbox_subtitle)
        private val indicatorView: ImageView = view.findViewById(R.id.inbox_indicator)
        private val imageView: ImageView = view.findViewById(R.id.inbox_imageView)
        /**
         * Month/day/two-digit-year with a 12-hour clock; bind uppercases the result.
         */
        private val formatter = SimpleDateFormat("MM/dd/yy, hh:mm a", Locale.getDefault())

        fun bind(message: InboxMessage, clickListener: (InboxMessage) -> Unit) {
            // The listener is set again on each bind because recycled holders show different
            // messages.
            itemView.setOnClickListener { clickListener(message) }

            val messageSubject = message.subject()
            // A missing send date gives an empty subtitle, which also skips its bold span below.
            val messageSubtitle = message.sendDateUtc()?.let { formatter.format(it).uppercase() }
                ?: ""

            // Read messages show plain text and hide the unread dot. Unread ones make the whole
            // subject and subtitle bold, from index 0 to the length, and show the dot.
            if (message.read()) {
                subjectView.text = messageSubject
                subtitleView.text = messageSubtitle
                indicatorView.visibility = View.GONE
            } else {
                subjectView.text = messageSubject
                subtitleView.text = messageSubtitle
                // The span is only built for non-empty text, so a zero-length range is never
                // applied.
                if (!messageSubject.isNullOrEmpty()) {
                    val str = SpannableStringBuilder(messageSubject).also {
                        it.setSpan(StyleSpan(Typeface.BOLD), 0, messageSubject.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    subjectView.text = str
                }
                if (messageSubtitle.isNotEmpty()) {
                    val str = SpannableStringBuilder(messageSubtitle).also {
                        it.setSpan(StyleSpan(Typeface.BOLD), 0, messageSubtitle.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    subtitleView.text = str
                }
                indicatorView.visibility = View.VISIBLE
            }

            if (message.media() != null) {
                Glide.with(this@InboxActivity)
                    .load(message.media()!!.url)
                    .into(imageView)
            } else {
                // Clears any pending load so a recycled row does not later show another message's
                // image, then shows the drawable on the brand colour.
                Glide.with(this@InboxActivity).clear(imageView)
                imageView.setImageResource(R.drawable.skippy_white)
                imageView.setBackgroundColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.compassionBlue
                    )
                )
            }
        }
    }

    inner class InboxAdapter(private val messageClickListener: (InboxMessage) -> Unit) :
        RecyclerView.Adapter<InboxViewHolder>() {
        /**
         * Replacing the list redraws every row; removeAt changes the list in place and sends a
         * finer-grained notice.
         */
        var messages: MutableList<InboxMessage> = ArrayList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount() = messages.size

        override fun onBindViewHolder(holder: InboxViewHolder, position: Int) {
            holder.bind(messages[position], messageClickListener)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InboxViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_inbox, parent, false)
            return InboxViewHolder(view)
        }

        /**
         * Opens a message as if its row were tapped, including the connectivity check and read
         * marking.
         */
        fun openMessage(message: InboxMessage) {
            messageClickListener(message)
        }

        /**
         * Deletes the message in the SDK first, then drops it locally and animates only that row.
         * The position comes from the swiped holder's adapter position.
         */
        fun removeAt(position: Int) {
            marketingCloudSdk.inboxMessageManager.deleteMessage(messages[position])
            messages.removeAt(position)
            notifyItemRemoved(position)
        }
    }
}
