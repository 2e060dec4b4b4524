/*
 * Checks that the app's web links for a signed-in supporter go through the site's /api/handoff
 * page with a signed token, and that the StandIn server accepts that token. The drawer test taps
 * each menu item, catches the browser intent and loads its link against the server. The token test
 * decodes the JWT, rebuilds its HMAC-SHA256 signature from the server's login secret, and shows
 * that the same signature on another supporter's claims is refused. The last test builds
 * CompassionEndpoint links for each build configuration and source type. The server starts once
 * per class, and each test drains the started intents after signing in.
 */
package com.elnebex.compassion.write

import android.content.Intent
import android.net.Uri
import com.elnebex.compassion.R
import com.elnebex.compassion.StandIn
import com.elnebex.compassion.drivers.AppDrivers
import com.elnebex.compassion.helpers.CompassionEndpoint
import com.elnebex.compassion.helpers.CompassionEndpoint.SourceType
import com.elnebex.compassionappservices.connectionmanager.CASConfiguration
import com.elnebex.compassionappservices.helpers.CASCBuildConfiguration
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonParser
import java.time.Instant
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The give link and web links with the supporter's handoff token; the token and the links' rules. */
@RunWith(RobolectricTestRunner::class)
class GiveLinksTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun setUp() {
            StandIn.start()
        }
    }

    /**
     * The supporter's JSON record from the StandIn data; its email, password, firstName, globalId
     * and internalId fields are read below.
     */
    private val daniel = Screens.supporter("daniel.okafor@example.org")

    /**
     * Signs in and then drains the intents started so far, so later lookups of started intents see
     * only what the test itself triggers.
     */
    private fun signIn() {
        StandIn.signIn(daniel.get("email").asString, daniel.get("password").asString)
        Screens.startedIntents()
    }

    @Test
    fun drawerLinksOpenTheirPagesThroughTheHandoffInTheBrowser() {
        // The value that signIn returns gives, through get(), the home screen whose drawer menu is
        // used below.
        val home = StandIn.signIn(daniel.get("email").asString, daniel.get("password").asString).get()
        Screens.startedIntents()

        // Expected "rurl" value for each drawer item: the site path plus the referrer and utm
        // parameters that item's link must carry.
        val pages = mapOf(R.id.nav_give to "/my-account/child-gifts.htm?referrer=591186&utm_source=compassionapp-menu-give-link&utm_medium=app&utm_campaign=give-link",
            R.id.nav_my_account to "/my-account/summary.htm?referrer=591186&utm_source=compassionapp-menu-my-account&utm_medium=app&utm_campaign=my-account-link",
            R.id.nav_sponsor_another_child to "/sponsor_a_child/search_for_a_child_to_sponsor.htm?referrer=591186&utm_source=compassionapp-menu-sponsor-another-child&utm_medium=app&utm_campaign=sponsor-another-child",
            R.id.nav_support to "/contact?referrer=591186&utm_source=compassionapp-support-link&utm_medium=app&utm_campaign=contact-us")
        for ((item, page) in pages) {
            // Runs the menu item's action as a tap would, without opening the drawer first.
            home.findViewById<NavigationView>(R.id.navView)!!.menu.performIdentifierAction(item, 0)
            var opened: Intent? = null
            // Polls until a VIEW intent shows up; each call drains the intents it returns, so
            // every poll looks only at intents started since the previous one.
            StandIn.waitUntil { opened = Screens.startedIntents().lastOrNull { it.action == Intent.ACTION_VIEW }; opened != null }

            val link = opened!!.data!!
            assertEquals("/api/handoff", link.path)
            // getQueryParameter decodes the value, so the expected page is compared in plain,
            // unescaped form.
            assertEquals(page, link.getQueryParameter("rurl"))
            // The token in the link is one the stand-in server accepts for this supporter.
            val (status, body) = Screens.get(link.toString())
            assertEquals(200, status)
            // The body is passed as the assertion message, so a failure shows what the server
            // returned instead.
            assertTrue(body, body.contains("Signed in as " + daniel.get("firstName").asString))
        }
    }

    @Test
    fun handoffTokenIsAnHs256JwtOfTheSupporterSignedAsTheServerChecks() {
        signIn()
        val token = AppDrivers.loginDriver.getToken()!!
        // Destructuring needs at least three dot-separated parts; with fewer it throws before any
        // assertion runs.
        val (header, payload, signature) = token.split(".")

        val decoder = Base64.getUrlDecoder()
        // The header is compared as an exact string, so key order and whitespace matter, not only
        // the two values.
        assertEquals("{\"alg\":\"HS256\",\"typ\":\"JWT\"}", String(decoder.decode(header)))
        val claims = JsonParser.parseString(String(decoder.decode(payload))).asJsonObject
        assertEquals(daniel.get("globalId").asString, claims.get("globalId").asString)
        assertEquals(daniel.get("internalId").asString, claims.get("internalId").asString)
        assertEquals(daniel.get("email").asString, claims.get("username").asString)
        val lastLogin = Instant.parse(claims.get("LastLogin").asString)
        // LastLogin must fall in the 120 seconds before now and must not be in the future.
        assertTrue(lastLogin.isAfter(Instant.now().minusSeconds(120)) && !lastLogin.isAfter(Instant.now()))
        assertTrue(claims.get("iat").asLong > Instant.now().epochSecond + 500)

        // HMAC-SHA256 over "header.payload", keyed by "secret.<HMAC of the internal id>", URL-safe Base64.
        val secret = StandIn.data.getAsJsonObject("access").get("loginSecret").asString
        // A per-supporter key: the HMAC of the internal id under the shared secret, URL-safe
        // Base64 like the token's parts.
        val signingKey = hmac(secret, claims.get("internalId").asString)
        // The final key joins the secret and the per-supporter key with a dot, and the signature
        // covers the first two token parts exactly as they appear in the token.
        assertEquals(hmac("$secret.$signingKey", "$header.$payload"), signature)
        assertEquals(200, Screens.get(handoff(token)).first)

        // The same signature over another supporter's claims is refused.
        val tom = Screens.supporter("tom.becker@example.org")
        // Only the two ids change, so username, LastLogin and iat stay as they were for the
        // signed-in supporter.
        claims.addProperty("globalId", tom.get("globalId").asString)
        claims.addProperty("internalId", tom.get("internalId").asString)
        // Encoded without padding to match the form of JWT parts; the original header and
        // signature are reused unchanged.
        val forged = Base64.getUrlEncoder().withoutPadding().encodeToString(claims.toString().toByteArray())
        assertEquals(400, Screens.get(handoff("$header.$forged.$signature")).first)
    }

    @Test
    fun linksFollowTheSourceTypeAndBuildConfiguration() {
        // Signed out there is no token: pages behind the handoff are only the site's address.
        assertEquals("https://www-stage.childsponsor.example", CompassionEndpoint(SourceType.MY_ACCOUNT).build())

        signIn()
        // LOCAL and STAGING map to the same host, so those two rows expect the same address.
        val hosts = mapOf(CASCBuildConfiguration.LOCAL to "www-stage.childsponsor.example",
            CASCBuildConfiguration.DEVINT to "www-test.childsponsor.example",
            CASCBuildConfiguration.STAGING to "www-stage.childsponsor.example",
            CASCBuildConfiguration.PRODUCTION to "www.childsponsor.example")
        // CASConfiguration.shared outlasts this test, so the finally block puts LOCAL back even
        // when an assertion fails; Screens.get and later tests depend on it.
        try {
            for ((configuration, host) in hosts) {
                CASConfiguration.shared.buildConfiguration = configuration
                // Sign-up pages go straight to the page with the referrer and tracking parameters.
                assertEquals("https://$host/sponsor_a_child/default.htm?referrer=591186" +
                        "&utm_source=compassionapp-sponsor-login-form&utm_medium=app&utm_campaign=become-a-sponsor",
                    CompassionEndpoint(SourceType.NEW_SPONSOR_FORM).build())
                // Signed-in pages go through the handoff with the token.
                val support = Uri.parse(CompassionEndpoint(SourceType.SUPPORT).build())
                assertEquals(host, support.host)
                assertEquals("/api/handoff", support.path)
                // The jwt parameter must have the three dot-separated parts of a JWT.
                assertEquals(3, support.getQueryParameter("jwt")!!.split(".").size)
            }
        } finally {
            CASConfiguration.shared.buildConfiguration = CASCBuildConfiguration.LOCAL
        }

        // Each gift call-to-action's page and campaign.
        mapOf(SourceType.GIVE_CTA to "/my-account/child-gifts.htm?referrer=591186&utm_source=compassionapp-give-generic-gift&utm_medium=app&utm_campaign=generic-gift-cta",
            SourceType.BIRTHDAY to "/m/additional-giving.htm?referrer=591186&utm_source=compassionapp-birthday-cta-button&utm_medium=app&utm_campaign=birthday-gift",
            SourceType.CHRISTMAS to "/christmas-gift-for-needy-children.htm?referrer=591186&utm_source=compassionapp-give-christmas-gift&utm_medium=app&utm_campaign=christmas-gift-cta"
        ).forEach { (type, rurl) ->
            val link = Uri.parse(CompassionEndpoint(type).build())
            assertEquals("/api/handoff", link.path)
            // The source type's name is the assertion message, so a failure names the
            // call-to-action that is wrong.
            assertEquals(type.name, rurl, link.getQueryParameter("rurl"))
        }

        // A link from a message keeps its page, referrer and campaign behind the handoff.
        val message = Uri.parse(CompassionEndpoint(SourceType.URL,
            "https://www.elnebex.com/gifts/family.htm?referrer=600123&utm_source=inbox&utm_campaign=spring").build())
        // Worked example: the message link's host is dropped and its path, referrer, utm_source
        // and utm_campaign are kept, with utm_medium=app added between utm_source and
        // utm_campaign.
        assertEquals("/gifts/family.htm?referrer=600123&utm_source=inbox&utm_medium=app&utm_campaign=spring",
            message.getQueryParameter("rurl"))
        // A DUMMY source builds a link that has no rurl parameter at all.
        assertNull(Uri.parse(CompassionEndpoint(SourceType.DUMMY).build()).getQueryParameter("rurl"))
    }

    /**
     * A handoff URL on the stage host; Screens.get passes it through CASConfiguration.localUrl so
     * that it reaches the StandIn server.
     */
    private fun handoff(token: String) = "https://www-stage.childsponsor.example/api/handoff?jwt=$token"

    /**
     * HMAC-SHA256 of text under key, both as UTF-8 bytes, returned as URL-safe Base64 without
     * padding; the 32-byte MAC becomes 43 characters.
     */
    private fun hmac(key: String, text: String): String = with(Mac.getInstance("HmacSHA256")) {
        init(SecretKeySpec(key.toByteArray(), "HmacSHA256"))
        Base64.getUrlEncoder().withoutPadding().encodeToString(doFinal(text.toByteArray()))
    }
}
