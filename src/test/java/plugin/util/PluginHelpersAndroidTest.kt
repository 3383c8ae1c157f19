/*
 * Runs PluginHelpers' Android-facing helpers under Robolectric against the application context:
 * the buildClient hook reached through buildClientCompat, Firestore error maps and replies,
 * multifactor info and provider credentials, status-bar appearance, resource and color-state-list
 * lookups with their cache, emoji-font provider discovery, and the loader thread. Most tests call
 * the static helpers through the H alias of the companion, while the client test subclasses the
 * Caller double declared in PluginHelpersTest. Some tests change global state: SDK_INT, display
 * qualifiers and the companion's loader fields. Each test restores or resets that state itself,
 * SDK_INT in a finally block and the loader fields at the start of its test.
 */
@file:Suppress("DEPRECATION")

package plugin.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.content.res.Resources
import android.content.pm.SigningInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
import callbacks.FirestoreReply
import clients.ClientSettingsData
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.internal.ConnectionCallbacks
import com.google.android.gms.common.api.internal.OnConnectionFailedListener
import com.google.android.gms.internal.firebase_auth_api.p0_2
import com.google.firebase.auth.FirebaseAuth
import firestore.StoreException
import multifactor.PhoneFactorInfo
import multifactor.TotpFactorInfo
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers
import rescompat.ColorCache
import rescompat.ThemeKey
import java.io.IOException
import java.lang.reflect.Proxy
import java.net.URLClassLoader
import plugin.util.PluginHelpers.Companion as H

@RunWith(RobolectricTestRunner::class)
class PluginHelpersAndroidTest {
    /**
     * Every helper call receives this application; its packageManager is shadowed, which lets the
     * emoji test install fake packages into it.
     */
    private val app: Context = RuntimeEnvironment.getApplication()

    @Test
    fun buildClientCompatReachesBuildClient() {
        // One object implements both GoogleApiClient interfaces so it can be passed as both the
        // callbacks and the failure listener. The check below expects buildClientCompat to hand
        // that same object to buildClient, whose parameters use the internal ConnectionCallbacks
        // and OnConnectionFailedListener types.
        val listener = object : GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
            override fun onConnected(connectionHint: Bundle?) {}
            override fun onConnectionSuspended(cause: Int) {}
            override fun onConnectionFailed(result: ConnectionResult) {}
        }
        val settings = ClientSettingsData()
        // Caller does not override buildClient, so the inherited default throws with exactly this
        // message, even with null api options.
        fails<UnsupportedOperationException>("buildClient must be implemented") {
            Caller().buildClientCompat(app, Looper.getMainLooper(), settings, null, listener, listener)
        }
        // A dynamic proxy answers every Api.Client method with null. It is only compared by
        // identity, so its behaviour never matters.
        val client = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Api.Client::class.java)) { _, _, _ -> null } as Api.Client
        val seen = ArrayList<Any?>()
        val caller = object : Caller() {
            override fun buildClient(
                context: Context, looper: Looper, clientSettings: ClientSettingsData, apiOptions: Any?,
                callbacks: ConnectionCallbacks, failedListener: OnConnectionFailedListener,
            ): Api.Client = client.also { seen.addAll(listOf(context, clientSettings, apiOptions, callbacks, failedListener)) }
        }
        // buildClientCompat must return the override's result itself and forward context,
        // settings, options and both listeners in that order. The looper is not recorded, so only
        // these five arguments are checked.
        assertSame(client, caller.buildClientCompat(app, Looper.getMainLooper(), settings, "opts", listener, listener))
        assertEquals(listOf(app, settings, "opts", listener, listener), seen)
    }

    @Test
    fun storeErrorReplies() {
        // Arguments are message then code; the expected map swaps them into the "code" and
        // "message" keys.
        val store = StoreException("denied", "permission-denied")
        assertEquals(mapOf("code" to "permission-denied", "message" to "denied"), H.exceptionToMap(store))
        // When the StoreException has a cause, the map keeps the StoreException's code but takes
        // its message from the cause ("root" rather than "aborted").
        val rooted = StoreException("aborted", "aborted", IOException("root"))
        assertEquals(mapOf("code" to "aborted", "message" to "root"), H.exceptionToMap(rooted))
        // The StoreException is found inside the cause chain, whether the wrapper has its own
        // message ("outer") or not.
        assertEquals(mapOf("code" to "aborted", "message" to "root"), H.exceptionToMap(RuntimeException("outer", rooted)))
        assertEquals(mapOf("code" to "permission-denied", "message" to "denied"), H.exceptionToMap(RuntimeException(store)))
        // A chain without any StoreException, and a null throwable, both give an empty map rather
        // than throwing.
        assertEquals(emptyMap<String, Any?>(), H.exceptionToMap(RuntimeException("x", IOException())))
        assertEquals(emptyMap<String, Any?>(), H.exceptionToMap(null))
        // Checking that the log is absent first proves that none of the calls above logged it, and
        // that only the "unknown" code does.
        assertTrue(ShadowLog.getLogs().none { it.msg == "An unknown error occurred" })
        H.exceptionToMap(StoreException("?", "unknown"))
        assertTrue(ShadowLog.getLogs().any { it.msg == "An unknown error occurred" })
        val sent = ArrayList<Any?>()
        // The first FirestoreReply argument differs (13 and 0), yet both helpers must add one
        // identical entry: channel name, message, then the code/message map.
        H.replyWithError(FirestoreReply(13, sent::add), store)
        H.sendFirestoreError(FirestoreReply(0, sent::add), store)
        val expected = listOf("firebase_firestore", "denied", mapOf("code" to "permission-denied", "message" to "denied"))
        assertEquals(listOf(expected, expected), sent)
    }

    @Test
    fun signIn() {
        // A non-empty first argument yields PhoneFactorInfo. An empty one together with a fifth
        // argument yields TotpFactorInfo (so "" counts as no phone number), and null for both
        // yields null.
        val phone = H.toUserInfo(p0_2("+15550100", "u1", "Ann", 5L, null)) as PhoneFactorInfo
        assertEquals(listOf("u1", "Ann", "+15550100", 5L), listOf(phone.uid, phone.displayName, phone.phoneNumber, phone.enrollmentTimestamp))
        val totp = H.toUserInfo(p0_2("", "u2", "Bo", 6L, "otp")) as TotpFactorInfo
        assertEquals(listOf("u2", "Bo", 6L, "otp"), listOf(totp.uid, totp.displayName, totp.enrollmentTimestamp, totp.totpInfo))
        assertNull(H.toUserInfo(p0_2(null, "u3", "Cy", 7L, null)))
        // Null entries and entries that convert to null ("c") are dropped while order is kept, so
        // only "a" and "b" remain.
        val list = H.toUserInfoList(listOf(p0_2("+1", "a", null, 0L, null), null, p0_2(null, "b", null, 0L, "t"), p0_2(null, "c", null, 0L, null)))
        assertEquals(listOf("a", "b"), list.map { it.uid })
        assertTrue(H.toUserInfoList(null).isEmpty())
        val plain = FirebaseAuth(app)
        // A wrapper whose applicationInfo reports FLAG_SYSTEM stands for a system app; it is used
        // only to unlock the Facebook provider below.
        val system = FirebaseAuth(object : ContextWrapper(app) {
            override fun getApplicationInfo() = ApplicationInfo().apply { flags = ApplicationInfo.FLAG_SYSTEM }
        })
        // An empty provider id fails the not-empty precondition before any provider-specific
        // check.
        fails<IllegalArgumentException> { H.newProviderCredential("", plain) }
        // Facebook is refused for an ordinary app and accepted for the system-flagged one two
        // lines down.
        val refused = fails<IllegalArgumentException> { H.newProviderCredential("facebook.com", plain) }
        assertTrue(refused.message!!.startsWith("Sign in with Facebook is not supported via this method"))
        assertEquals("facebook.com", H.newProviderCredential("facebook.com", system).providerId)
        // Any other provider id gives a builder that carries the same FirebaseAuth instance and
        // the id unchanged.
        val builder = H.newProviderCredential("github.com", plain)
        assertSame(plain, builder.auth); assertEquals("github.com", builder.providerId)
    }

    @Test
    fun setsLightStatusBars() {
        // setup() drives the activity through its start lifecycle so the window has a decor view
        // and insets controller.
        val window = Robolectric.buildActivity(Activity::class.java).setup().get().window
        H.setLightStatusBars(window, true)
        // Masking with the flag checks only the light-status-bar bit, leaving any other appearance
        // bits the window already had.
        assertEquals(APPEARANCE_LIGHT_STATUS_BARS, window.insetsController!!.systemBarsAppearance and APPEARANCE_LIGHT_STATUS_BARS)
        H.setLightStatusBars(window, false)
        assertEquals(0, window.insetsController!!.systemBarsAppearance and APPEARANCE_LIGHT_STATUS_BARS)
        val sdk = Build.VERSION.SDK_INT
        // Faking API 29 forces the older path, which edits decorView.systemUiVisibility.
        // LAYOUT_STABLE is preset so the test can show that only the light-status-bar flag is ORed
        // in and cleared, with other bits kept.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 29)
        try {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            H.setLightStatusBars(window, true)
            assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, window.decorView.systemUiVisibility)
            H.setLightStatusBars(window, false)
            assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_STABLE, window.decorView.systemUiVisibility)
        } finally {
            // Restoring in finally keeps the faked SDK level from leaking into later tests even
            // when an assertion fails.
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }

    @Test
    fun resourceHelpers() {
        // The framework's own id for the animation serves as the expected value; a 0 result would
        // mean the lookup itself failed.
        val anim = app.resources.getIdentifier("activity_open_enter", "anim", "android")
        assertNotEquals(0, anim)
        // resolveResourceId returns the resource id that the theme attribute points to.
        assertEquals(anim, H.resolveResourceId(app, android.R.attr.activityOpenEnterAnimation))
        // An attribute that gives no usable id this way yields -1 rather than an exception.
        assertEquals(-1, H.resolveResourceId(app, android.R.attr.textColor))
        assertNotNull(H.getDrawable(app, android.R.drawable.ic_delete))
    }

    @Test
    fun loadColorStateListCachesSelectors() {
        // A stateful selector is needed here, because the last lines show that a plain color is
        // not cached.
        val id = android.R.color.primary_text_dark
        val first = H.loadColorStateList(app, id)!!
        assertTrue(first.isStateful)
        // The cache is keyed first by the (resources, theme) pair and then by resource id.
        fun cached() = ColorCache.entries[ThemeKey(app.resources, app.theme)]?.get(id)?.color
        assertSame(first, cached())
        assertSame(first, H.loadColorStateList(app, id))
        // Changing qualifiers changes the configuration, and the next load must build a new list
        // and replace the cache entry rather than return the old one.
        RuntimeEnvironment.setQualifiers("+land")
        val second = H.loadColorStateList(app, id)!!
        assertNotSame(first, second)
        assertSame(second, cached())
        assertSame(second, H.loadColorStateList(app, id))
        // A null theme must still load and cache: repeated loads return the same instance.
        val bare = object : ContextWrapper(app) {
            override fun getTheme(): Resources.Theme? = null
        }
        val unthemed = H.loadColorStateList(bare, id)!!
        assertSame(unthemed, H.loadColorStateList(bare, id))
        val black = H.loadColorStateList(app, android.R.color.black)!!
        assertEquals(Color.BLACK, black.defaultColor)
        // A single color such as black loads with the expected default color but is never stored
        // in the cache.
        assertNull(ColorCache.entries[ThemeKey(app.resources, app.theme)]?.get(android.R.color.black))
    }

    @Test
    fun emojiFontConfigUsesSystemProvider() {
        // With no provider resolving the emoji-font intent, no config is created.
        assertNull(H.createEmojiFontConfig(app))
        val pm = app.packageManager
        // Installs a package with a one-byte signature and registers a provider for the emoji-font
        // intent with authority "<pkg>.fonts".
        fun provider(pkg: String, flags: Int, cert: Int) {
            val info = ApplicationInfo().also { it.packageName = pkg; it.flags = flags }
            val signing = SigningInfo().also { shadowOf(it).setSignatures(arrayOf(Signature(byteArrayOf(cert.toByte())))) }
            shadowOf(pm).installPackage(PackageInfo().also { it.packageName = pkg; it.applicationInfo = info; it.signingInfo = signing })
            val resolve = ResolveInfo().also {
                it.providerInfo = ProviderInfo().also { p -> p.packageName = pkg; p.name = "Fonts"; p.authority = "$pkg.fonts"; p.applicationInfo = info }
            }
            shadowOf(pm).addResolveInfoForIntent(Intent("androidx.content.action.LOAD_EMOJI_FONT"), resolve)
        }
        provider("com.example.user", 0, 1)
        // A provider without FLAG_SYSTEM is ignored, so the result stays null.
        assertNull(H.createEmojiFontConfig(app))
        provider("com.example.system", ApplicationInfo.FLAG_SYSTEM, 2)
        val loader = H.createEmojiFontConfig(app)!!.metadataLoader
        assertSame(app, loader.context)
        with(loader.fontQuery) {
            assertEquals(listOf("com.example.system.fonts", "com.example.system", "emojicompat-emoji-font"), listOf(providerAuthority, providerPackage, query))
            // The certificate list holds exactly the system provider's signature bytes, [2]; the
            // user provider's [1] must not appear.
            assertEquals(listOf(listOf(2.toByte())), certificates.map { set -> set.flatMap { it.toList() } })
        }
    }

    @Test
    fun dynamiteLoaderThreadIsStartedOnceAndKept() {
        // Clearing both companion fields makes this call start the thread instead of reusing one
        // left by another test.
        H.dynamiteClassLoader = null
        H.loaderThread = null
        // The first call starts the thread but still returns null, because no class loader is
        // available yet.
        assertNull(H.getDynamiteClassLoader())
        val thread = H.loaderThread!!
        assertEquals("GmsDynamite", thread.name)
        assertEquals("dynamiteLoader", thread.threadGroup!!.name)
        // join(50) waits at most 50 ms. The thread still being alive afterwards shows it keeps
        // running, and being a daemon it cannot keep the JVM alive.
        thread.join(50)
        assertTrue(thread.isAlive && thread.isDaemon)
        val loader = URLClassLoader(arrayOf())
        // Once the thread has a context class loader, the helper returns it. It then keeps
        // returning it even after the thread's loader is cleared.
        thread.contextClassLoader = loader
        assertSame(loader, H.getDynamiteClassLoader())
        thread.contextClassLoader = null
        assertSame(loader, H.getDynamiteClassLoader())
        // After both fields are reset again, the helper must find the existing thread instead of
        // starting a second one, as the group count of 1 confirms.
        H.dynamiteClassLoader = null
        H.loaderThread = null
        thread.contextClassLoader = loader
        assertSame(loader, H.getDynamiteClassLoader())
        assertSame(thread, H.loaderThread)
        // The array is one slot larger than activeCount, so an extra thread would still be counted
        // by enumerate rather than cut off.
        val threads = arrayOfNulls<Thread>(thread.threadGroup!!.activeCount() + 1)
        assertEquals(1, thread.threadGroup!!.enumerate(threads))
    }
}
