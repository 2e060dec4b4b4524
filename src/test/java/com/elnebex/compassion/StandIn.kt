package com.elnebex.compassion

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import com.elnebex.compassion.home.HomeActivity
import com.elnebex.compassion.login.LoginActivity
import com.elnebex.compassionappservices.bearertoken.BearerTokenManager
import com.elnebex.compassionappservices.connectionmanager.CASConfiguration
import com.elnebex.compassionappservices.helpers.CASCBuildConfiguration
import com.google.gson.JsonObject
import com.squareup.picasso.PicassoProvider
import com.google.gson.JsonParser
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.time.Duration
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.StandInServer

/**
 * The stand-in server for tests and the start command, and the settings that point the app at it.
 *
 * Call [start] from a companion `@BeforeClass @JvmStatic fun setUp()`: the Application's onCreate runs
 * after it and reads the settings it sets.
 */
object StandIn {
    /** The running server (events, password changes); set by [start]. */
    lateinit var server: StandInServer
        private set

    /** stubs/data.json as written (relative dates not yet resolved). */
    val data: JsonObject by lazy { JsonParser.parseString(Files.readString(dataFile())).asJsonObject }

    /**
     * Starts the server on a free port once, sets the settings CompassionApplication reads
     * (compassion.localServer, the client credentials and API keys of data.json's "access" block)
     * and chooses the LOCAL build configuration. Returns the server's address. The JVM's TLS settings
     * come first: the server's key, and trust in it, from the build's target/tls.
     */
    @Synchronized
    fun start(): String {
        if (!::server.isInitialized) {
            val tls = dataFile().parent.parent.resolve("target/tls")
            System.setProperty("javax.net.ssl.keyStore", tls.resolve("server.p12").toString())
            System.setProperty("javax.net.ssl.keyStorePassword", "standin")
            System.setProperty("javax.net.ssl.trustStore", tls.resolve("trust.p12").toString())
            System.setProperty("javax.net.ssl.trustStorePassword", "standin")
            server = StandInServer.start(0, dataFile())
            setProperties(server.url, data)
        }
        CASConfiguration.shared.buildConfiguration = CASCBuildConfiguration.LOCAL
        return server.url
    }

    /** Restores the server's data to stubs/data.json (a new server on the same port). */
    @Synchronized
    fun reset() {
        if (!::server.isInitialized) {
            start()
            return
        }
        val port = server.port
        server.stop()
        server = StandInServer.start(port, server.httpsPort, dataFile())
        // The new server knows none of the old server's access tokens.
        BearerTokenManager.shared?.invalidateBearerToken()
    }

    /**
     * Runs the main looper and lets a little time pass until [condition] holds; fails the test when it
     * does not within [timeoutMs].
     */
    fun waitUntil(timeoutMs: Long = 10000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        val looper = shadowOf(Looper.getMainLooper())
        while (true) {
            looper.idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("Condition not met within $timeoutMs ms")
            Thread.sleep(STEP_MS)
            looper.idleFor(Duration.ofMillis(STEP_MS))
        }
    }

    /**
     * Opens LoginActivity, types [email] and [password], taps the log-in button and waits until the
     * screen starts HomeActivity. Returns HomeActivity built from that intent and set up (created,
     * started, resumed); its own loading may still be running. Picasso's content provider, which the
     * platform would create from the manifest and Robolectric does not, is created first: Home's story
     * cards load their images through Picasso.
     */
    fun signIn(email: String, password: String): ActivityController<HomeActivity> {
        val intent = signInIntent(email, password)
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.elnebex.compassion.com.squareup.picasso")
        return Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
    }

    /** As [signIn], but returns the intent LoginActivity started HomeActivity with. */
    fun signInIntent(email: String, password: String): Intent {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.usernameInput)!!.setText(email)
        login.findViewById<EditText>(R.id.passwordInput)!!.setText(password)
        val button = login.findViewById<Button>(R.id.loginPageButton)!!
        if (!button.isEnabled) fail("The log-in button stays disabled")
        button.performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var started: Intent? = null
        waitUntil(20000) {
            started = generateSequence { app.nextStartedActivity }
                .firstOrNull { it.component?.className == HomeActivity::class.java.name }
            started != null
        }
        return started!!
    }

    /** The supporters of data.json ("email", "password", "globalId", ...). */
    fun supporters(): List<JsonObject> = data.getAsJsonArray("supporters").map { it.asJsonObject }

    private const val STEP_MS = 20L

    private fun dataFile(): Path {
        var dir: Path? = Paths.get("").toAbsolutePath()
        while (dir != null) {
            val candidate = dir.resolve("stubs/data.json")
            if (Files.isRegularFile(candidate)) return candidate
            dir = dir.parent
        }
        throw IllegalStateException("stubs/data.json not found")
    }

    /**
     * The settings CompassionApplication reads: the server's address, the first client's credentials
     * (compassion.clientId, compassion.clientSecret) and each API key of "access.apiKeys" under
     * compassion.apiKey.<path prefix without slashes> (e.g. "/ci/" gives compassion.apiKey.ci).
     */
    private fun setProperties(url: String, data: JsonObject) {
        System.setProperty("compassion.localServer", url)
        val access = data.getAsJsonObject("access") ?: return
        access.getAsJsonArray("clients")?.firstOrNull()?.asJsonObject?.let { client ->
            System.setProperty("compassion.clientId", client.get("clientId").asString)
            System.setProperty("compassion.clientSecret", client.get("clientSecret").asString)
        }
        access.getAsJsonObject("apiKeys")?.entrySet()?.forEach { (prefix, key) ->
            System.setProperty("compassion.apiKey." + prefix.trim('/'), key.asString)
        }
    }
}
