package com.elnebex.compassion.drivers

import com.elnebex.compassion.StandIn
import com.elnebex.compassionappservices.bearertoken.BearerTokenManager
import com.elnebex.compassionappservices.helpers.DatabaseCleaner
import com.elnebex.compassionappservices.helpers.ServiceResponse
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.nio.file.Files
import java.util.Collections
import org.joda.time.DateTimeUtils
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServer

/**
 * The window of each Today notice on fixed dates: the stand-in server is given data whose dates are
 * set around the chosen day, and the app's clock is held on that day.
 */
@RunWith(RobolectricTestRunner::class)
class NoticeDriverTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun setUp() {
            StandIn.start()
        }

        const val EMAIL = "grace.miller@example.org"
        const val PASSWORD = "Sponsor#2024"
        const val AMANI = "02418793"
        const val JOY = "03128566"
        const val MATEO = "04015237"
        const val PRIYA = "05529104"
        const val LUIS = "06377842"
        const val ESTHER = "07146620"
        const val DIEGO = "08260315"

        // This year's dates, so that every test of the run sees the same Christmas.
        val year = LocalDate.now().year
    }

    private var own: StandInServer? = null
    private lateinit var data: JsonObject

    @After
    fun tearDown() {
        DateTimeUtils.setCurrentMillisSystem()
        own?.let {
            it.stop()
            System.setProperty("compassion.localServer", StandIn.server.url)
            BearerTokenManager.shared?.invalidateBearerToken()
            // The app's cache outlives the test: leave none of this data to the next one.
            clearCache()
        }
    }

    @Test
    fun christmasGiftFrom27AugustTo7December() {
        // The last Christmas fund gift was on 30 June, before the season's cut-off.
        serve { grace -> christmasFundGiftOn(grace, LocalDate(year, 6, 30)) }
        on(LocalDate(year, 8, 27))
        StandIn.signInIntent(EMAIL, PASSWORD)

        assertEquals(0, notices(LocalDate(year, 8, 26)).count { it.type == Notice.Types.CHRISTMAS_GIFT })
        val first = notices(LocalDate(year, 8, 27)) { got -> got.any { it.type == Notice.Types.CHRISTMAS_GIFT } }
        assertEquals(120, first.first { it.type == Notice.Types.CHRISTMAS_GIFT }.days)
        assertEquals(1, notices(LocalDate(year, 12, 7)) { got -> got.any { it.type == Notice.Types.CHRISTMAS_GIFT } }
            .count { it.type == Notice.Types.CHRISTMAS_GIFT })
        assertEquals(0, notices(LocalDate(year, 12, 8)).count { it.type == Notice.Types.CHRISTMAS_GIFT })
    }

    @Test
    fun noChristmasNoticeAfterAChristmasGiftSince1July() {
        serve { grace -> christmasFundGiftOn(grace, LocalDate(year, 7, 1)) }
        on(LocalDate(year, 9, 1))
        StandIn.signInIntent(EMAIL, PASSWORD)

        // The exit notice shows that the sources have answered.
        val got = notices(LocalDate(year, 9, 1)) { list -> list.any { it.type == Notice.Types.CHILD_EXIT } }
        assertEquals(0, got.count { it.type == Notice.Types.CHRISTMAS_GIFT })
    }

    @Test
    fun exitBirthdayGiftAndLetterNoticesByTheirWindows() {
        val day = LocalDate(year, 4, 1)
        serve { grace ->
            // Exits: Esther 40 days ago (in), Diego 41 days ago (out).
            val exits = grace.getAsJsonArray("exits").map { it.asJsonObject }
            exits.first { it.get("child").asString == ESTHER }.addProperty("EffectiveDate", date(day.minusDays(40)))
            exits.first { it.get("child").asString == DIEGO }.addProperty("EffectiveDate", date(day.minusDays(41)))

            // Birthdays: Amani in 89 days and eligible (in), Mateo in 90 days (out), Priya in 30 days
            // but given a birthday gift 100 days ago (out); the others far off.
            birthday(AMANI, day.plusDays(89), 10)
            birthday(MATEO, day.plusDays(90), 12)
            birthday(PRIYA, day.plusDays(30), 7)
            birthday(JOY, day.plusDays(200), 8)
            birthday(LUIS, day.plusDays(300), 11)
            birthday(ESTHER, day.plusDays(120), 14)
            birthday(DIEGO, day.plusDays(250), 13)
            grace.getAsJsonArray("commitments").add(JsonObject().apply {
                addProperty("Beneficiary_GlobalID", PRIYA)
                addProperty("Commitment_ID", "C-1001-40")
                addProperty("CommitmentType", "Gift")
                addProperty("CommitmentStatus", "Fulfilled")
                addProperty("Program", "Gifts")
                addProperty("RecordType", "Gifts")
                addProperty("StartDate", date(day.minusDays(100)))
                addProperty("Frequency", "One Time")
                addProperty("FundCode", "BG")
                addProperty("IsRecurring", false)
            })

            // Last letters: Joy 181 days ago, birthday far off (write); Luis 180 days ago (none);
            // Priya 91 days ago with her birthday near (birthday letter); Amani 120 days ago (her
            // birthday gift notice comes first); Mateo 40 and Esther 10 days ago (none).
            grace.add("letters", JsonArray().apply {
                add(letter(JOY, day.minusDays(181)))
                add(letter(LUIS, day.minusDays(180)))
                add(letter(PRIYA, day.minusDays(91)))
                add(letter(AMANI, day.minusDays(120)))
                add(letter(MATEO, day.minusDays(40)))
                add(letter(ESTHER, day.minusDays(10)))
            })
        }
        on(day)
        StandIn.signInIntent(EMAIL, PASSWORD)

        val got = notices(day) { list ->
            list.any { it.type == Notice.Types.WRITE } && list.any { it.type == Notice.Types.CHILD_EXIT }
        }

        assertEquals(listOf(ESTHER), got.filter { it.type == Notice.Types.CHILD_EXIT }.map { it.child?.globalID })

        val gifts = got.filter { it.type == Notice.Types.BIRTHDAY_GIFT }
        assertEquals(listOf(AMANI), gifts.map { it.child?.globalID })
        assertEquals(89, gifts.first().days)

        assertEquals(listOf(PRIYA), got.filter { it.type == Notice.Types.BIRTHDAY_WRITE }.map { it.child?.globalID })
        assertEquals(listOf(JOY), got.filter { it.type == Notice.Types.WRITE }.map { it.child?.globalID })
        assertTrue(got.none { it.type == Notice.Types.CHRISTMAS_GIFT })
    }

    // --- helpers ---

    /** Starts a stand-in server on stubs/data.json with Grace's records changed by [edit], and points the app at it. */
    private fun serve(edit: (JsonObject) -> Unit) {
        data = StandIn.data.deepCopy()
        val grace = data.getAsJsonArray("supporters").map { it.asJsonObject }.first { it.get("email").asString == EMAIL }
        edit(grace)
        val file = Files.createTempFile("notices", ".json")
        Files.writeString(file, data.toString())
        own = StandInServer.start(0, file)
        System.setProperty("compassion.localServer", own!!.url)
        BearerTokenManager.shared?.invalidateBearerToken()
        clearCache()
    }

    /** Empties the app's cache of the supporter's data, as resetting the app's data does. */
    private fun clearCache() {
        var done = false
        DatabaseCleaner().clearCache(RuntimeEnvironment.getApplication(), { done = true }, deleteSupporterInfo = true)
        StandIn.waitUntil { done }
    }

    private fun on(day: LocalDate) {
        DateTimeUtils.setCurrentMillisFixed(day.toDateTimeAtStartOfDay().plusHours(12).millis)
    }

    /** The notices of [day]: waits for [until], then lets late sources answer too. */
    private fun notices(day: LocalDate, until: (List<Notice>) -> Boolean = { true }): List<Notice> {
        on(day)
        val got = Collections.synchronizedList(mutableListOf<Notice>())
        AppDrivers.noticeDriver.getNotices { if (it is ServiceResponse.Success) got.addAll(it.result) }
        StandIn.waitUntil(20000) { until(got.toList()) }
        val end = System.currentTimeMillis() + 2000
        StandIn.waitUntil { System.currentTimeMillis() > end }
        return got.toList()
    }

    private fun christmasFundGiftOn(grace: JsonObject, day: LocalDate) {
        grace.getAsJsonArray("commitments").map { it.asJsonObject }
            .filter { it.get("FundCode")?.asString == "CF" }
            .forEach { it.addProperty("StartDate", date(day)) }
    }

    private fun birthday(globalId: String, next: LocalDate, turning: Int) {
        data.getAsJsonArray("children").map { it.asJsonObject }
            .first { it.get("Beneficiary_GlobalID").asString == globalId }
            .addProperty("BirthDate", date(next.minusYears(turning)) + "T00:00:00")
    }

    private fun letter(globalId: String, day: LocalDate) = JsonObject().apply {
        addProperty("CompassionSBCId", "SBC-$globalId")
        add("Beneficiary", JsonObject().apply { addProperty("GlobalId", globalId) })
        addProperty("SBCGlobalStatus", "Published to Global Partner")
        addProperty("Direction", "Supporter To Beneficiary")
        addProperty("CreatedDate", date(day) + "T10:00:00")
    }

    private fun date(day: LocalDate) = day.toString("yyyy-MM-dd")
}
