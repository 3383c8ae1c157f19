/*
 * Holds an abstract base for plugin-side objects plus a companion of static helpers that do not
 * depend on any instance. Subclasses supply named arguments, a command name and a ResultHandler
 * delegate. The base turns these into a SQL statement, a debug string, forwarded results, and a
 * document path or cached canonical id for Firestore pipeline and query targets. The companion
 * covers several tasks: locating the GmsDynamite class loader, reflective plugin registration,
 * Firebase auth factor conversion and Firestore error maps. It also covers themed color-state-list
 * caching, emoji font lookup, path encoding, rounding arithmetic, and deep equality with matching
 * hashes. Its protocol-buffer wire-format readers pass one O0_2 object through every call, reading
 * decoded values from it and raising and lowering its d counter around each nested level.
 */
package plugin.util

import lazyinit.LockedLazy
import lazyinit.PublishedLazy
import lazyinit.UninitializedValue
import lazyinit.UnsafeLazy

import firestore.DocumentFieldPath
import firestore.StageFormatter
import firestore.StoreException

import targets.PipelineTarget
import targets.QueryTarget
import targets.SourceKind

import selectables.FieldFactory
import selectables.PathField
import selectables.SelectableExpr

import model.ResourceLocation
import model.SegmentedPath

import emoji.EmojiFontConfig
import emoji.FontMetadataLoader
import emoji.SignatureReaderApi28

import clients.ClientSettingsData

import callbacks.FirestoreReply

import auth.AuthPreconditions
import auth.ProviderBuilder

import multifactor.FactorInfo
import multifactor.PhoneFactorInfo
import multifactor.TotpFactorInfo

import errors.ErrorDetails
import errors.PluginError

import drawables.DrawableManager

import events.ChangeListener

import replies.ReplyLists

import results.ResultHandler

import windowcompat.SystemUiCompat

import failures.BranchError

import format.Messages

import engine.PluginEngine

import reflect.TypedArgument

import signatures.SignatureReader

import guards.Guards

import fonts.FontQuery

import rescompat.CachedColor
import rescompat.ColorCache
import rescompat.ColorInflater
import rescompat.ThemeKey

import textutil.Concat

import ordinals.OrdinalMatch

import pipelines.PipelineInspector

import sql.SqlStatement

import activity.SyncResult

import enums.EntryList

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.util.TypedValue
import android.view.View
import android.view.Window

import com.google.android.gms.internal.firebase_auth_api.O0_2
import com.google.android.gms.internal.firebase_auth_api.S_2
import com.google.android.gms.internal.firebase_auth_api.p0_2
import com.google.android.gms.internal.play_billing.A0_2
import com.google.android.gms.internal.play_billing.J0
import com.google.android.gms.internal.play_billing.P0_2
import com.google.android.gms.internal.play_billing.S0_2
import com.google.android.gms.internal.play_billing.k0_2
import com.google.android.gms.internal.play_billing.t0_2
import com.google.android.gms.internal.play_billing.w0_2
import com.google.firebase.auth.FirebaseAuth

import io.flutter.plugins.GeneratedPluginRegistrant

import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.math.RoundingMode
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Objects

/**
 * The kind value is fixed at construction and read only by toString, where 6 selects the SQL form.
 * Everything else depends on the abstract members a subclass provides.
 */
abstract class PluginHelpers(@JvmField val kind: Int) : ResultHandler {

    /**
     * Returns the argument stored under a name, or null. isNoResult compares its "noResult" entry
     * with true, so only a Boolean true counts; a null, a missing entry or any other value gives
     * false.
     */
    abstract fun getArgument(name: String): Any?

    val isNoResult: Boolean
        get() = true == getArgument("noResult")

    abstract fun getCommandName(): String

    /**
     * Dispatches on the runtime subtype. Anything that is neither a PipelineTarget nor a
     * QueryTarget throws BranchError rather than returning null.
     */
    open fun getResourcePath(): ResourceLocation? = when (this) {
        is PipelineTarget -> {
            val snapshot = pipeline
            // A path is produced only for a pipeline whose source kind is DOCUMENTS and whose
            // document path list holds exactly one entry. No list, several paths or another source
            // kind all yield null.
            if (PipelineInspector.sourceKind(snapshot) == SourceKind.DOCUMENTS) {
                val paths = PipelineInspector.documentPaths(snapshot)
                if (paths != null && paths.size == 1) {
                    val path = paths[0]
                    ResourceLocation.fromString(path)
                } else null
            } else null
        }

        is QueryTarget -> {
            val query = spec
            // A query yields its own path only when it reports itself as a document query;
            // collection queries give null.
            if (query.isDocumentQuery()) {
                query.path
            } else null
        }

        else -> throw BranchError(3)
    }

    /**
     * Pipelines join the formatted text of every stage with "|". Queries build a key from path,
     * collection group, filters, order-bys, limit and bounds, and store it in the query so later
     * calls skip the rebuild.
     */
    open fun getCanonicalId2(): String = when (this) {
        is PipelineTarget -> pipeline.stages().joinToString("|", transform = StageFormatter(0))
        is QueryTarget -> {
            val query = spec
            val cg = query.collectionGroup
            val lim = query.limit
            val upperBound = query.endAt
            val lowerBound = query.startAt
            // A non-null canonicalId on the query is returned as is, so the builder below runs at
            // most once per query object unless something clears the field.
            var id = query.canonicalId
            if (id == null) {
                val builder = StringBuilder()
                builder.append(query.path.canonicalString())
                if (cg != null) {
                    builder.append("|cg:")
                    builder.append(cg)
                }
                // The "|f:" and "|ob:" markers are written even with no filters or orderings. For
                // example, path rooms ordered by name with limit 10 gives
                // "rooms|f:|ob:nameasc|l:10".
                builder.append("|f:")
                for (filter in query.filters) {
                    builder.append(filter.filterId())
                }
                builder.append("|ob:")
                for (orderBy in query.orderBys) {
                    builder.append(orderBy.field.canonicalString())
                    // A direction matching ordinal 1 is written as asc; any other direction is
                    // written as desc, directly after the field name with no separator.
                    builder.append(if (OrdinalMatch.same(orderBy.direction, 1)) "asc" else "desc")
                }
                // A limit of -1 adds no "|l:" segment, so an unlimited query and one without a
                // limit share the same key.
                if (lim != -1L) {
                    builder.append("|l:")
                    builder.append(lim)
                }
                if (lowerBound != null) {
                    builder.append("|lb:")
                    // For the lower bound, before=true writes "b:" and before=false writes "a:",
                    // followed by the bound's position string.
                    builder.append(if (lowerBound.before) "b:" else "a:")
                    builder.append(lowerBound.positionString())
                }
                if (upperBound != null) {
                    builder.append("|ub:")
                    // For the upper bound the test is inverted: before=false writes "b:" and
                    // before=true writes "a:".
                    builder.append(if (!upperBound.before) "b:" else "a:")
                    builder.append(upperBound.positionString())
                }
                id = builder.toString()
                // Caches the built key on the query itself, which is why the same spec object
                // returns an identical string on every later call.
                query.canonicalId = id
            }
            id
        }

        else -> throw BranchError(3)
    }

    abstract fun getTimestampMillis(): Long

    abstract fun setListener(listener: ChangeListener)

    abstract fun isAvailable(): Boolean

    abstract fun setValue(value: Any?)

    /**
     * Implementations receive length bytes starting at offset within value and may raise
     * IOException.
     */
    @Throws(IOException::class)
    abstract fun writeBytes(value: ByteArray, offset: Int, length: Int)

    /**
     * This default always throws. A subclass that is asked for a client must override it, and so
     * must any caller reaching it through buildClientCompat.
     */
    open fun buildClient(
        context: Context,
        looper: Looper,
        clientSettings: ClientSettingsData,
        apiOptions: Any?,
        callbacks: com.google.android.gms.common.api.internal.ConnectionCallbacks,
        failedListener: com.google.android.gms.common.api.internal.OnConnectionFailedListener
    ): com.google.android.gms.common.api.Api.Client = throw UnsupportedOperationException("buildClient must be implemented")


    /**
     * Hands both listeners, as their internal types, to buildClient, which throws unless
     * overridden.
     */
    open fun buildClientCompat(
        context: Context,
        looper: Looper,
        clientSettings: ClientSettingsData,
        apiOptions: Any?,
        callbacks: com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks,
        failedListener: com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener
    ): com.google.android.gms.common.api.Api.Client = buildClient(
        context, looper, clientSettings, apiOptions,
        callbacks,
        failedListener
    )


    abstract fun createIntent(context: Context, options: Any?): Intent

    /**
     * Returns null unless a subclass provides default options for the given context and
     * credential.
     */
    open fun createDefaultOptions(context: Context, credential: Any?): SyncResult? = null

    abstract fun handleActivityResult(data: Intent, requestCode: Int): Any?

    abstract val delegate: ResultHandler

    /**
     * Both ResultHandler calls pass straight to delegate, so the delegate a subclass exposes
     * decides where results go.
     */
    override fun forward(value: Any?) = delegate.forward(value)

    override fun forwardWithTag(value: Any?, tag: String) = delegate.forwardWithTag(value, tag)

    override fun toString(): String = when (kind) {
        // With command name exec, sql "SELECT 1" and an empty list, this prints "exec SELECT 1
        // []". A missing argument prints null, and a non-String sql or non-List arguments value
        // throws ClassCastException.
        6 -> "${getCommandName()} ${getArgument("sql") as String?} ${getArgument("arguments") as List<*>?}"
        else -> super.toString()
    }

    /**
     * Reads the same two arguments as toString. Either may be null, and a value of the wrong type
     * throws ClassCastException.
     */
    fun toSqlQuery(): SqlStatement = SqlStatement(
        getArgument("sql") as String?, getArgument("arguments") as List<*>?
    )

    companion object {

        // Cached result of getDynamiteClassLoader. Once non-null, later calls return it without
        // touching any thread.
        @JvmField
        var dynamiteClassLoader: ClassLoader? = null

        // The GmsDynamite thread that was found or started. It is remembered so later calls go
        // straight to reading its context class loader.
        @JvmField
        var loaderThread: Thread? = null

        // Finds or starts the shared "GmsDynamite" thread and returns its context class loader.
        @Synchronized
        @JvmStatic
        fun getDynamiteClassLoader(): ClassLoader? {
            // The whole lookup runs only while no loader is cached. The method is synchronized on
            // the companion, so concurrent callers do the lookup one at a time.
            if (dynamiteClassLoader == null) {
                var thread = loaderThread
                if (thread == null) {
                    // The search starts from the main looper thread's group; when that group is
                    // null, no loader thread can be located and the method returns the still-null
                    // cached loader.
                    val mainLooper = Looper.getMainLooper()
                    val mainThread = mainLooper.thread
                    val threadGroup: ThreadGroup? = mainThread.threadGroup
                    if (threadGroup == null) {
                        thread = null
                    } else {
                        // The enumeration and creation are locked on the Void class object, so any
                        // other code that locks the same object in this process is excluded while
                        // groups and threads are scanned or created.
                        synchronized(Void::class.java) {
                            val parentGroup = threadGroup
                            try {
                                // activeGroupCount is only an estimate, so the array can hold
                                // trailing nulls; that is why the name match uses a null-safe
                                // it?.name.
                                val groupCount = parentGroup.activeGroupCount()
                                val groups = arrayOfNulls<ThreadGroup>(groupCount)
                                parentGroup.enumerate(groups)
                                val loaderGroup = groups.find { "dynamiteLoader" == it?.name }
                                    ?: ThreadGroup(parentGroup, "dynamiteLoader")

                                // Threads are enumerated only inside the dynamiteLoader group,
                                // which is found by name or created under the main thread's group.
                                val threadCount = loaderGroup.activeCount()
                                val threads = arrayOfNulls<Thread>(threadCount)
                                loaderGroup.enumerate(threads)
                                thread = threads.find { "GmsDynamite" == it?.name }
                                if (thread == null) {
                                    val created = DynamiteLoaderThread(loaderGroup, "GmsDynamite")
                                    thread = created
                                    // The new thread's context class loader is set to null before
                                    // start, so the loader read afterwards comes from the thread
                                    // as it stands at that moment.
                                    created.contextClassLoader = null
                                    created.start()
                                }
                            } catch (e: SecurityException) {
                                // A SecurityException from enumeration only logs. In that case
                                // thread stays null and no class loader is produced on this call.
                                Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup ${e.message}")
                            }
                        }
                    }
                    // Stores whatever was found, even null. With null the method returns the
                    // cached loader unchanged, so a later call repeats the search.
                    loaderThread = thread
                    if (thread == null) {
                        return dynamiteClassLoader
                    }
                }
                // The class loader is read while holding the thread's monitor, and through
                // loaderThread rather than the local. A SecurityException here logs and leaves the
                // cache unchanged.
                synchronized(thread!!) {
                    try {
                        dynamiteClassLoader = loaderThread!!.contextClassLoader
                    } catch (e: SecurityException) {
                        Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader ${e.message}")
                    }
                }
            }
            return dynamiteClassLoader
        }

        @JvmStatic
        fun registerGeneratedPlugins(registry: PluginEngine) {
            // Looks up the static registerWith method that takes a PluginEngine and invokes it
            // with a null receiver. Any exception, from a missing method or from inside
            // registration, is caught and logged, so startup continues.
            try {
                GeneratedPluginRegistrant::class.java
                    .getDeclaredMethod("registerWith", PluginEngine::class.java)
                    .invoke(null, registry)
            } catch (e: Exception) {
                Log.e(
                    "GeneratedPluginsRegister",
                    "Tried to automatically register plugins with FlutterEngine ($registry) but could not find or invoke the GeneratedPluginRegistrant."
                )
                Log.e("GeneratedPluginsRegister", "Received exception while registering", e)
            }
        }

        @JvmStatic
        @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
        fun callStaticMethod(type: Class<*>, name: String, vararg params: TypedArgument): Any? {
            // Each TypedArgument supplies one declared parameter type and one value, in the same
            // order. The method must therefore be declared directly on type with exactly that
            // signature, and it is invoked statically.
            val paramTypes = params.map { it.type }.toTypedArray()
            val paramValues = params.map { it.value }.toTypedArray()
            return type.getDeclaredMethod(name, *paramTypes).invoke(null, *paramValues)
        }

        @JvmStatic
        fun toUserInfo(providerInfo: p0_2?): FactorInfo? {
            // A null input gives null. A non-empty a builds a PhoneFactorInfo from b, c, a and d;
            // otherwise a non-null e builds a TotpFactorInfo from b, c, d and e. When neither
            // holds, the result is null.
            if (providerInfo == null) {
                return null
            }
            if (!TextUtils.isEmpty(providerInfo.a)) {
                val phoneNumber = providerInfo.a
                AuthPreconditions.checkNotEmpty(phoneNumber)
                return PhoneFactorInfo(
                    providerInfo.b,
                    providerInfo.c,
                    phoneNumber,
                    providerInfo.d,
                )
            }
            val emailHint = providerInfo.e
            return if (emailHint != null) {
                TotpFactorInfo(providerInfo.b, providerInfo.c, providerInfo.d, emailHint)
            } else null
        }

        @JvmStatic
        fun newProviderCredential(id: String, auth: FirebaseAuth): ProviderBuilder {
            // id must be non-empty and auth non-null before anything else. The id "facebook.com"
            // is rejected unless S_2.c returns true for auth.a; every other id goes straight to
            // the builder.
            AuthPreconditions.checkNotEmpty(id)
            AuthPreconditions.checkNotNull(auth)
            if ("facebook.com" == id && !S_2.c(auth.a)) {
                throw IllegalArgumentException(
                    "Sign in with Facebook is not supported via this method; the Facebook TOS dictate that you must use the Facebook Android SDK for Facebook login."
                )
            }
            return ProviderBuilder(id, auth)
        }

        @JvmStatic
        fun toUserInfoList(providers: List<p0_2?>?): ArrayList<FactorInfo> {
            // Always returns a new list. A null or empty input gives an empty list, and entries
            // that convert to null are skipped, so the result can be shorter than the input.
            val userInfos: ArrayList<FactorInfo> = ArrayList<FactorInfo>()
            if (providers != null && !providers.isEmpty()) {
                for (providerInfo in providers) {
                    val userInfo = toUserInfo(providerInfo)
                    if (userInfo != null) {
                        userInfos.add(userInfo)
                    }
                }
            }
            return userInfos
        }

        // Formats message with String.format before throwing, so a stray % or too few args raises
        // a formatting exception instead of the AssertionError.
        @JvmStatic
        fun fail(message: String, vararg args: Any?): Nothing =
            throw AssertionError("INTERNAL ASSERTION FAILED: " + String.format(message, *args))


        @JvmStatic
        fun replyWithError(reply: FirestoreReply, exception: Exception) {
            // The error carries the "firebase_firestore" code, the exception message and the map
            // from exceptionToMap. Whatever the variant, it is wrapped by ReplyLists.wrapError and
            // sent through reply.result.
            val details = exceptionToMap(exception)
            val error = PluginError("firebase_firestore", exception.message, details)
            when (reply.variant) {
                13, 14, 16, 19, 20, 23, 24, 25, 26, 27, 28 -> reply.result.send(ReplyLists.wrapError(error))
                else -> reply.result.send(ReplyLists.wrapError(error))
            }
        }

        @JvmStatic
        fun sendFirestoreError(reply: FirestoreReply, exception: Exception) {
            // Builds the same PluginError as replyWithError but reports it through reply.error
            // instead of sending a wrapped list.
            val details = exceptionToMap(exception)
            reply.error(PluginError("firebase_firestore", exception.message, details))
        }

        @JvmStatic
        @Suppress("DEPRECATION")
        fun setLightStatusBars(window: Window, isLight: Boolean) {
            // API 35 and later, and API 30 to 34, are handled by SystemUiCompat. Older releases
            // fall back to editing the decor view's system UI visibility flags directly.
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM -> SystemUiCompat.applyApi35(window, isLight)
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> SystemUiCompat.applyApi30(window, isLight)
                else -> {
                    val decorView = window.decorView
                    var flags = decorView.systemUiVisibility
                    flags = if (isLight) {
                        // For light bars the light-status-bar bit is set; otherwise it is cleared.
                        // Other flag bits are kept.
                        flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    } else {
                        flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                    }
                    decorView.systemUiVisibility = flags
                }
            }
        }

        @JvmStatic
        fun resolveResourceId(context: Context, index: Int): Int {
            // Resolves one attribute against the Animation_Activity style. getResourceId returns
            // -1 when the attribute is absent, and the typed array must be recycled after the
            // single read.
            val attributes = context.obtainStyledAttributes(
                android.R.style.Animation_Activity, intArrayOf(index),
            )

            val value = attributes.getResourceId(0, -1)
            attributes.recycle()
            return value
        }

        @JvmStatic
        fun toSelectable(o: Any): SelectableExpr {
            // Checks run in order: an existing SelectableExpr is returned unchanged, a String
            // becomes a named field, and a DocumentFieldPath is wrapped around its internal path.
            // Any other type throws IllegalArgumentException.
            if (o is SelectableExpr) {
                return o
            }
            if (o is String) {
                return FieldFactory.named(o)
            }
            if (o !is DocumentFieldPath) {
                throw IllegalArgumentException("Unknown Selectable type: $o")
            }
            val path = o.internalPath
            return PathField(path)
        }

        @JvmStatic
        fun newHashSetWithExpectedSize(expectedSize: Int): HashSet<Any?> {
            // Sizes the set so expectedSize elements fit under the default 0.75 load factor
            // without a resize. For example, 2 gives 3, 12 gives ceil(16.0)=16, and 2^30 or more
            // gives Int.MAX_VALUE.
            val capacity = if (expectedSize < 3) {
                // Only the small branch checks the sign, so a negative size is rejected here
                // before any capacity is computed.
                checkNonNegative(expectedSize, "expectedSize")
                expectedSize + 1
            } else {
                if (expectedSize < 1073741824) Math.ceil(expectedSize / 0.75).toInt() else Int.MAX_VALUE
            }
            return HashSet<Any?>(capacity)
        }

        @JvmStatic
        fun exceptionToMap(exception: Exception?): HashMap<String, Any?> {
            // A null exception yields an empty map. Otherwise code and message are filled only
            // when the exception is a StoreException or directly wraps one; any other error also
            // gives an empty map.
            val errorMap: HashMap<String, Any?> = HashMap<String, Any?>()
            if (exception == null) {
                return errorMap
            }

            val apiException = when (exception) {
                is StoreException -> ErrorDetails(
                    exception, exception.cause
                )

                else -> {
                    // For a wrapped StoreException the details use that cause, paired with its own
                    // cause, or with itself when it has none.
                    if (exception.cause != null && exception.cause is StoreException) {
                        val cause = exception.cause as StoreException
                        val rootCause = cause.cause ?: cause
                        ErrorDetails(cause, rootCause)
                    } else null
                }
            }
            if (apiException != null) {
                errorMap["code"] = apiException.code
                errorMap["message"] = apiException.message
            }
            if (errorMap.containsKey("code")) {
                // A present code must be non-null. The code "unknown" additionally logs the full
                // exception, since its message alone carries little.
                val code = errorMap["code"] as String?
                Objects.requireNonNull(code)
                if (code == "unknown") {
                    Log.e("FLTFirebaseFirestore", "An unknown error occurred", exception)
                }
            }
            return errorMap
        }

        @JvmStatic
        fun lazy(mode: LazyThreadSafetyMode, initializer: () -> Any?): Lazy<Any?> {
            // The mode is chosen by ordinal in Kotlin's declared order: SYNCHRONIZED, PUBLICATION,
            // NONE. The last two start their value at the shared uninitialized marker, with the
            // initializer stored alongside it.
            val uninitialized = UninitializedValue.marker
            return when (mode.ordinal) {
                0 -> LockedLazy(initializer)
                1 -> {
                    val lazyValue = PublishedLazy()
                    lazyValue.initializer = initializer
                    lazyValue.value = uninitialized
                    lazyValue
                }

                2 -> {
                    val lazyValue = UnsafeLazy()
                    lazyValue.initializer = initializer
                    lazyValue.value = uninitialized
                    lazyValue
                }

                else -> throw BranchError(3)
            }
        }

        // Same as lazy with the SYNCHRONIZED mode, without the mode switch.
        @JvmStatic
        fun defaultLazy(initializer: () -> Any?): LockedLazy = LockedLazy(initializer)

        @JvmStatic
        fun enumEntries(entries: Array<Enum<*>>): EntryList = EntryList(entries)

        @JvmStatic
        fun createEmojiFontConfig(context: Context): EmojiFontConfig? {
            // The signature reader is picked by SDK level, using the API 28 variant on P and
            // later.
            val signatureReader: SignatureReader =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) SignatureReaderApi28(17) else SignatureReader(17)
            val packageManager = context.packageManager
            Guards.requireNonNull(packageManager, "Package manager required to locate emoji font provider")
            // Content providers answering the LOAD_EMOJI_FONT action are scanned in query order.
            // The first whose application has FLAG_SYSTEM set wins, and entries without
            // providerInfo or applicationInfo are skipped.
            val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
            var providerInfo: ProviderInfo? = null
            // Only a provider from a system app is accepted.
            for (resolveInfo in packageManager.queryIntentContentProviders(intent, 0)) {
                val info = resolveInfo.providerInfo ?: continue
                val applicationInfo: ApplicationInfo? = info.applicationInfo
                if (applicationInfo != null && (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
                    providerInfo = info
                    break
                }
            }
            val fontQuery: FontQuery? = if (providerInfo != null) {
                try {
                    val authority = providerInfo.authority
                    val packageName = providerInfo.packageName
                    // Every signing signature of the provider package becomes one byte array, and
                    // all of them form a single certificate set passed to the font query.
                    val signatures = signatureReader.getSignatures(packageManager, packageName)
                    val certificates = ArrayList<ByteArray>()
                    for (signature in signatures) {
                        certificates.add(signature.toByteArray())
                    }
                    val certificateSets = Collections.singletonList(certificates)
                    FontQuery(authority, packageName, "emojicompat-emoji-font", certificateSets, null, null)
                } catch (e: PackageManager.NameNotFoundException) {
                    // A package that disappears between the query and the signature lookup is
                    // logged through Log.wtf and gives a null config, as does finding no system
                    // provider.
                    Log.wtf("emoji2.text.DefaultEmojiConfig", e)
                    null
                }
            } else {
                null
            }
            return if (fontQuery != null) EmojiFontConfig(FontMetadataLoader(context, fontQuery)) else null
        }

        @JvmStatic
        fun loadColorStateList(context: Context, resId: Int): ColorStateList? {
            val resources: Resources = context.resources
            val theme: Resources.Theme? = context.theme
            // Cache entries are keyed by the resources and theme pair. Within one key, each
            // resource id maps to a cached color tagged with the configuration and theme hash it
            // was built for.
            val key = ThemeKey(resources, theme)

            val previousState = synchronized(ColorCache.lock) {
                val cachedState = ColorCache.entries[key]
                if (cachedState == null || cachedState.size() <= 0) {
                    null
                } else {
                    val cached = cachedState.get(resId)
                    if (cached != null) {
                        // A cached entry is reused only while the resources' configuration still
                        // equals the stored one and the theme hash matches; a null theme requires
                        // a stored hash of 0. Stale entries are removed under the same lock.
                        val isCurrent =
                            cached.configuration == resources.configuration && ((theme == null && cached.themeHash == 0) || (theme != null && cached.themeHash == theme.hashCode()))
                        if (isCurrent) {
                            cached.color
                        } else {
                            cachedState.remove(resId)
                            null
                        }
                    } else {
                        null
                    }
                }
            }

            if (previousState != null) {
                return previousState
            }
            // One TypedValue is taken from the holder, or created on the first call, and reused to
            // avoid allocating per lookup.
            val holder = ColorCache.typedValues
            var tv = holder.get()
            if (tv == null) {
                tv = TypedValue()
                holder.set(tv)
            }
            // Passing true resolves references, so an attribute pointing at a color still ends
            // with a final type for the range test below.
            resources.getValue(resId, tv, true)

            // A plain color value has no XML to inflate. It skips the cache and is handed to the
            // framework's getColorStateList, as is an XML file that fails to inflate.
            val isColorOnly = tv.type in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT
            val colorStateList = if (isColorOnly) null else {
                val parser: XmlResourceParser = resources.getXml(resId)
                try {
                    ColorInflater.inflate(resources, parser, theme)
                } catch (e: Exception) {
                    Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e)
                    null
                }
            }
            return if (colorStateList != null) {
                synchronized(ColorCache.lock) {
                    val cache = ColorCache.entries
                    var currentCache = cache[key]
                    if (currentCache == null) {
                        currentCache = SparseArray<CachedColor>()
                        cache[key] = currentCache
                    }
                    // Only lists this method inflated itself are cached. They are tagged with the
                    // current configuration and theme, which the freshness check above compares on
                    // the next lookup.
                    currentCache.append(resId, CachedColor(colorStateList, key.resources.configuration, theme))
                }
                colorStateList
            } else {
                resources.getColorStateList(resId, theme)
            }
        }

        // Delegates to the shared DrawableManager instance and returns whatever it resolves for
        // the resource id, possibly null.
        @JvmStatic
        fun getDrawable(context: Context, resId: Int): Drawable? = DrawableManager.get().getDrawable(context, resId)

        @JvmStatic
        fun checkNotNull(value: Any?, message: String, vararg messageArgs: Any?) {
            if (value == null) {
                fail(message, *messageArgs)
            }
        }

        @JvmStatic
        fun checkArgument(message: String, value: Boolean, vararg messageArgs: Any?) {
            // The message comes before the condition here, unlike checkNotNull; a false value
            // triggers fail with the formatted text.
            if (!value) {
                fail(message, *messageArgs)
            }
        }

        @JvmStatic
        fun readVarint64(
            buffer: ByteArray, pos: Int, target: O0_2,
        ): Int {
            // Reads one varint starting at pos into target.b and returns the index just past it.
            // For example, bytes 0xAC 0x02 give (0xAC and 0x7f)=44 plus 2 shl 7=256, so 300, and
            // return pos+2.
            val first: Long = buffer[pos].toLong()
            // A non-negative signed byte has its high bit clear, so it is a complete one-byte
            // value.
            if (first >= 0L) {
                target.b = first
                return pos + 1
            }
            var next = pos + 2
            var b: Byte = buffer[pos + 1]
            var x = (first and 0x7fL) or ((b.toInt() and 0x7f).toLong() shl 7)
            var shift = 7
            // Each further byte with its high bit set means another byte follows; its low seven
            // bits are placed seven positions higher than the previous ones.
            while (b < 0) {
                b = buffer[next]
                shift += 7
                x = x or ((b.toInt() and 0x7f).toLong() shl shift)
                next++
            }
            target.b = x
            return next
        }

        @JvmStatic
        fun checkToIndex(index: Int, size: Int) {
            if (index > size) {
                throw IndexOutOfBoundsException("toIndex ($index) is greater than size ($size).")
            }
        }

        @JvmStatic
        fun readVarint32Slow(firstByte: Int, buffer: ByteArray, pos: Int, target: O0_2): Int {
            // Called after a first byte with its high bit set; pos already points at the second
            // byte. Each step either finishes on a byte with its high bit clear or keeps its low
            // seven bits and moves on, so 0xAC 0x02 yields 300.
            var result = firstByte and 0x7f
            val b1 = buffer[pos].toInt()
            if (b1 >= 0) {
                target.a = result or (b1 shl 7)
                return pos + 1
            }

            result = result or ((b1 and 0x7f) shl 7)
            val b2 = buffer[pos + 1].toInt()
            if (b2 >= 0) {
                target.a = result or (b2 shl 14)
                return pos + 2
            }

            result = result or ((b2 and 0x7f) shl 14)
            val b3 = buffer[pos + 2].toInt()
            if (b3 >= 0) {
                target.a = result or (b3 shl 21)
                return pos + 3
            }

            result = result or ((b3 and 0x7f) shl 21)
            val b4 = buffer[pos + 3].toInt()
            if (b4 >= 0) {
                // At the fifth byte only its low four bits fit into the 32-bit int; higher bits
                // fall off in the shift.
                target.a = result or (b4 shl 28)
                return pos + 4
            }

            result = result or ((b4 and 0x7f) shl 28)
            // Further continuation bytes carry no bits of a 32-bit value; skip them.
            var next = pos + 4
            while (buffer[next++] < 0) {
            }
            target.a = result
            return next
        }

        @JvmStatic
        fun readVarint32(buffer: ByteArray, pos: Int, target: O0_2): Int {
            var pos = pos
            // One-byte values below 128 are decoded inline. Longer ones hand the raw first byte
            // and the advanced position to readVarint32Slow, which stores into target.a as well.
            val b = buffer[pos++]
            if (b >= 0) {
                target.a = b.toInt()
                return pos
            }
            return readVarint32Slow(b.toInt(), buffer, pos, target)
        }

        @JvmStatic
        fun readFixed32(buffer: ByteArray, pos: Int): Int = (buffer[pos].toInt() and 0xFF) or
                ((buffer[pos + 1].toInt() and 0xFF) shl 8) or
                ((buffer[pos + 2].toInt() and 0xFF) shl 16) or
                ((buffer[pos + 3].toInt() and 0xFF) shl 24)

        // The 64-bit counterpart of readFixed32, reading eight bytes least significant first, each
        // masked before shifting.
        @JvmStatic
        fun readFixed64(buffer: ByteArray, pos: Int): Long = ((buffer[pos].toLong() and 0xFF)) or
                ((buffer[pos + 1].toLong() and 0xFF) shl 8) or
                ((buffer[pos + 2].toLong() and 0xFF) shl 16) or
                ((buffer[pos + 3].toLong() and 0xFF) shl 24) or
                ((buffer[pos + 4].toLong() and 0xFF) shl 32) or
                ((buffer[pos + 5].toLong() and 0xFF) shl 40) or
                ((buffer[pos + 6].toLong() and 0xFF) shl 48) or
                ((buffer[pos + 7].toLong() and 0xFF) shl 56)

        @JvmStatic
        fun checkNonNegative(size: Int, name: String) {
            // Zero is allowed; only a negative size throws, and the message names the offending
            // parameter.
            if (size < 0) {
                throw IllegalArgumentException("$name cannot be negative but was: $size")
            }
        }

        @JvmStatic
        fun parseRepeatedVarints(
            tag: Int, buffer: ByteArray, pos: Int, endPos: Int, target: w0_2, tmp: O0_2,
        ): Int {
            var newPos = pos
            // target must be a t0_2, otherwise the cast throws ClassCastException. pos must
            // already be past the first tag, because the first value is read immediately.
            target as t0_2

            newPos = readVarint32(buffer, newPos, tmp)
            target.c(tmp.a)
            // Peeks at the next tag and continues only while it equals tag. On a different tag
            // newPos is not advanced, so the caller re-reads that tag itself.
            while (newPos < endPos) {
                val nextNewPos = readVarint32(buffer, newPos, tmp)

                if (tag != tmp.a) break

                newPos = readVarint32(buffer, nextNewPos, tmp)
                target.c(tmp.a)
            }
            return newPos
        }

        @JvmStatic
        @Throws(A0_2::class)
        fun parseRepeatedMessages(
            field: P0_2, tag: Int, buffer: ByteArray, pos: Int, endPos: Int, target: w0_2, tmp: O0_2,
        ): Int {
            // Each element is obtained from field.zze, filled by parseEmbeddedMessage, and passed
            // to field.zzf. It is then recorded in tmp.c and appended to target.
            var message = field.zze()

            var newPos = parseEmbeddedMessage(message, field, buffer, pos, endPos, tmp)
            field.zzf(message)

            tmp.c = message

            target.add(message)
            // Like parseRepeatedVarints, the loop stops at endPos or at the first different tag
            // and returns the position before that tag.
            while (newPos < endPos) {
                val nextNewPos = readVarint32(buffer, newPos, tmp)
                if (tag != tmp.a) break

                message = field.zze()

                newPos = parseEmbeddedMessage(message, field, buffer, nextNewPos, endPos, tmp)
                field.zzf(message)
                tmp.c = message

                target.add(message)
            }
            return newPos
        }

        // Segments are joined by \u0001\u0001; \u0001\u0010 stands for NUL and \u0001\u0011 for \u0001.
        @JvmStatic
        fun decodePath(value: String): ResourceLocation {
            // Strings shorter than 2 are rejected. A length-2 string must be exactly the separator
            // and means the empty path, which is what encodePath produces for zero segments.
            val length = value.length
            checkArgument("Invalid path \"%s\"", length >= 2, value)
            val components: List<String>
            if (length == 2) {
                val first = value[0]
                val second = value[1]
                checkArgument(
                    "Non-empty path \"%s\" had length 2", first == '\u0001' && second == '\u0001', value
                )
                components = emptyList()
            } else {
                val lastSeparator: Int = value.length - 2
                val segments = ArrayList<String>()
                val sb: StringBuilder = StringBuilder()

                var segmentBegin = 0
                while (segmentBegin < length) {
                    val separator = value.indexOf('\u0001', segmentBegin)
                    if (separator >= 0 && separator <= lastSeparator) {
                        val escapeIndex = separator + 1
                        when (value[escapeIndex]) {
                            '\u0001' -> {
                                var component: String = value.substring(segmentBegin, separator)
                                if (sb.isNotEmpty()) {
                                    sb.append(component)
                                    component = sb.toString()
                                    sb.setLength(0)
                                }

                                segments.add(component)
                            }

                            '\u0010' -> {
                                sb.append(value, segmentBegin, separator)
                                sb.append('\u0000')
                            }

                            '\u0011' -> {
                                sb.append(value, segmentBegin, escapeIndex)
                            }

                            else -> throw IllegalArgumentException(
                                Concat.of("Invalid encoded resource path: \"", value, "\"")
                            )
                        }

                        // Every branch consumes the separator pair. Text after the last separator
                        // pair that is not itself followed by one makes indexOf return -1 and
                        // throws.
                        segmentBegin = separator + 2
                    } else {
                        throw IllegalArgumentException(Concat.of("Invalid encoded resource path: \"", value, "\""))
                    }
                }
                components = segments
            }

            return if (components.isEmpty()) ResourceLocation.EMPTY
            else ResourceLocation(components)
        }

        @JvmStatic
        fun encodePath(path: SegmentedPath): String {
            val builder = StringBuilder()
            val size = path.segments.size
            for (i in 0 until size) {
                // The separator is written only once the builder already holds text, so it goes
                // between segments, and the final separator pair is appended after the loop.
                if (builder.length > 0) {
                    builder.append('\u0001')
                    builder.append('\u0001')
                }
                val segment = path.segmentAt(i)
                for (ch in segment) {
                    when (ch) {
                        '\u0000' -> {
                            builder.append('\u0001')
                            builder.append('\u0010')
                        }

                        '\u0001' -> {
                            builder.append('\u0001')
                            builder.append('\u0011')
                        }

                        else -> builder.append(ch)
                    }
                }
            }
            return builder.append('\u0001').append('\u0001').toString()
        }

        @JvmStatic
        @Throws(A0_2::class)
        fun parseUnknownField(
            tag: Int, buffer: ByteArray, pos: Int, endPos: Int, target: S0_2, tmp: O0_2,
        ): Int {
            // The low three bits of the tag are the wire type and the rest is the field number.
            // For example, tag 26 is field 3 with wire type 2; field number 0 is rejected first.
            val fieldNumber = tag ushr 3
            if (fieldNumber == 0) {
                throw A0_2("Protocol message contained an invalid tag (zero).")
            }

            return when (tag and 7) {
                0 -> {
                    // Wire type 0 is a varint; it is decoded as 64 bits and stored in target under
                    // the full tag.
                    val newPos = readVarint64(buffer, pos, tmp)
                    target.c(tag, tmp.b)
                    return newPos
                }

                1 -> {
                    // Wire type 1 is always eight little-endian bytes, and wire type 5 is four.
                    target.c(tag, readFixed64(buffer, pos))
                    return pos + 8
                }

                2 -> {
                    val newPos = readVarint32(buffer, pos, tmp)
                    val length = tmp.a
                    if (length < 0) {
                        throw A0_2("CodedInputStream encountered an embedded string or message which claimed to have negative size.")
                    } else if (length > buffer.size - newPos) {
                        throw A0_2("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.")
                    }

                    if (length == 0) {
                        // Zero-length data records the shared k0_2.b value instead of slicing the
                        // buffer.
                        target.c(tag, k0_2.b)
                    } else {
                        target.c(
                            tag, k0_2.n(
                                buffer, newPos, length
                            )
                        )
                    }
                    return newPos + length
                }

                3 -> {
                    // The end marker reuses the field number with wire type 4. For example, start
                    // tag 11 (field 1, type 3) is closed by tag 12.
                    val endTag = tag and 7.inv() or 4
                    val subTarget: S0_2 = S0_2.b()

                    // tmp.d rises by one per nested level and falls after it. Reaching 100 aborts,
                    // which bounds recursion on deeply nested input.
                    ++tmp.d
                    if (tmp.d >= 100) {
                        throw A0_2("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.")
                    } else {
                        var newPos = pos

                        var newTag = 0
                        while (true) {
                            if (newPos >= endPos) break

                            newPos = readVarint32(buffer, newPos, tmp)
                            newTag = tmp.a
                            // Fields inside the group are parsed recursively into subTarget until
                            // the end tag or endPos. The group is accepted only if the end tag was
                            // seen within bounds.
                            if (newTag == endTag) break

                            newPos = parseUnknownField(
                                newTag, buffer, newPos, endPos, subTarget, tmp
                            )
                        }

                        --tmp.d
                        if (newPos <= endPos && newTag == endTag) {
                            target.c(tag, subTarget)
                            return newPos
                        } else throw A0_2("Failed to parse the message.")
                    }
                }

                5 -> {
                    target.c(tag, readFixed32(buffer, pos))
                    return pos + 4
                }

                else -> throw A0_2("Protocol message contained an invalid tag (zero).")
            }
        }

        @JvmStatic
        @Throws(A0_2::class)
        fun parsePackedVarints(
            buffer: ByteArray, pos: Int, target: w0_2, tmp: O0_2,
        ): Int {
            // The first varint gives the byte length of the packed run, and values are read until
            // that many bytes are consumed. A length of 3 holding 1 then 300 ends exactly on
            // maxPos.
            val output = target as t0_2
            val newPos = readVarint32(buffer, pos, tmp)
            val maxPos = tmp.a + newPos

            var pos = newPos
            while (pos < maxPos) {
                pos = readVarint32(buffer, pos, tmp)
                output.c(tmp.a)
            }

            // A value straddling the end makes pos overshoot maxPos, which is reported as
            // truncated input rather than silently accepted.
            if (pos != maxPos) {
                throw A0_2("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.")
            } else {
                return pos
            }
        }

        @JvmStatic
        @Throws(A0_2::class)
        fun parseEmbeddedMessage(
            newDest: Any, field: P0_2, buffer: ByteArray, start: Int, limit: Int, tmp: O0_2,
        ): Int {
            // The length prefix must fit between its end and limit. field.f then parses newDest
            // within exactly that window under the depth counter.
            val newPos = readVarint32(buffer, start, tmp)
            val length = tmp.a
            if (length >= 0 && length <= limit - newPos) {
                ++tmp.d
                if (tmp.d >= 100) {
                    throw A0_2("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.")
                } else {
                    val newLimit = newPos + length
                    field.f(newDest, buffer, newPos, newLimit, tmp)
                    --tmp.d
                    tmp.c = newDest
                    // Returns the window end, not any position reported by field.f, so the caller
                    // always resumes right after the declared length.
                    return newLimit
                }
            } else throw A0_2("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.")
        }

        @JvmStatic
        @Throws(A0_2::class)
        fun parseGroupField(
            newDest: Any, field: P0_2, buffer: ByteArray, pos: Int, limit: Int, endGroup: Int, tmp: O0_2,
        ): Int {
            // Uses the same nesting counter and limit as embedded messages. Parsing is delegated
            // to the field, which must be a J0, and ends at the given endGroup tag.
            ++tmp.d
            if (tmp.d >= 100) {
                throw A0_2("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.")
            } else {
                val newPos = (field as J0).q(newDest, buffer, pos, limit, endGroup, tmp)
                --tmp.d
                tmp.c = newDest
                return newPos
            }
        }

        @JvmStatic
        @Throws(A0_2::class)
        fun parseBytes(
            buffer: ByteArray, pos: Int, target: O0_2,
        ): Int {
            // Reads a length prefix and stores either the shared empty value or a slice of that
            // many bytes in target.c, with the same negative and overflow-safe bounds checks as
            // unknown fields.
            val newPos = readVarint32(buffer, pos, target)
            val length = target.a
            if (length < 0) {
                throw A0_2("CodedInputStream encountered an embedded string or message which claimed to have negative size.")
            } else if (length > buffer.size - newPos) {
                throw A0_2("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.")
            } else if (length == 0) {
                target.c = k0_2.b
                return newPos
            } else {
                target.c = k0_2.n(buffer, newPos, length)

                return newPos + length
            }
        }

        @JvmStatic
        fun log2(x: Int): Int {
            // With the mode fixed to UNNECESSARY, only exact powers of two pass. For example, 8
            // returns 31-28=3, while 6 throws ArithmeticException and 0 or negatives throw
            // IllegalArgumentException.
            val mode = RoundingMode.UNNECESSARY
            if (x <= 0) {
                throw IllegalArgumentException(Messages.wrapInt("x (", x, ") must be > 0"))
            }
            when (mode) {
                RoundingMode.UNNECESSARY -> {
                    if ((x and (x - 1)) != 0) {
                        throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
                    }
                }

                RoundingMode.DOWN, RoundingMode.FLOOR -> {
                }

                RoundingMode.UP, RoundingMode.CEILING -> {
                    return 32 - Integer.numberOfLeadingZeros(x - 1)
                }

                RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                    val numberOfLeadingZeros: Int = Integer.numberOfLeadingZeros(x)
                    // 0xB504F333 holds the bits of sqrt(2) used to pick the nearer power of two.
                    val roundUp = ((0xB504F333.toInt() ushr numberOfLeadingZeros) - x) ushr 31
                    return 31 - numberOfLeadingZeros + roundUp
                }
            }

            return 31 - Integer.numberOfLeadingZeros(x)
        }

        @JvmStatic
        fun divideRoundUp(x: Int, y: Int): Int {
            // Truncating division first; when a remainder exists the quotient is moved one step
            // away from zero. For example, 7/2 gives 4 and -7/2 gives -4.
            val mode = RoundingMode.UP
            if (y == 0) {
                throw ArithmeticException("/ by zero")
            }
            var quotient: Int = x / y
            val remainder: Int = x - y * quotient
            if (remainder != 0) {
                // The sign bit of x xor y is the sign of the exact quotient. Shifting by 31 gives
                // 0 or -1, and or 1 turns that into +1 or -1.
                val signum = (x xor y) shr 31 or 1
                when (mode) {
                    RoundingMode.UNNECESSARY, RoundingMode.DOWN -> return quotient

                    RoundingMode.UP -> {
                    }

                    RoundingMode.CEILING -> if (signum <= 0) return quotient

                    RoundingMode.FLOOR -> if (signum >= 0) return quotient

                    RoundingMode.HALF_EVEN,
                    RoundingMode.HALF_DOWN,
                    RoundingMode.HALF_UP -> {
                        val absRemainder = Math.abs(remainder)
                        val cmpRemainderToHalfDivisor: Int = absRemainder - (Math.abs(y) - absRemainder)
                        if (cmpRemainderToHalfDivisor <= 0) return quotient
                    }
                }
                quotient += signum
            }
            return quotient
        }

        @JvmStatic
        fun divideRoundCeiling(x: Int, y: Int): Int {
            // Rounds toward positive infinity. For example, 7/2: quotient 3 with a positive sign
            // becomes 4, while -7/2 keeps -3 because the sign is negative.
            val mode: RoundingMode = RoundingMode.CEILING
            if (y == 0) {
                throw ArithmeticException("/ by zero")
            }
            val quotient: Int = x / y
            val remainder: Int = x - y * quotient
            if (remainder != 0) {
                val signum = (x xor y) shr 31 or 1
                when (mode) {
                    RoundingMode.UNNECESSARY -> {
                        if (remainder != 0) {
                            throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
                        }
                        return quotient
                    }

                    RoundingMode.DOWN -> return quotient

                    RoundingMode.FLOOR -> if (signum >= 0) return quotient

                    RoundingMode.UP -> {
                    }

                    RoundingMode.CEILING -> if (signum <= 0) return quotient

                    RoundingMode.HALF_DOWN,
                    RoundingMode.HALF_UP,
                    RoundingMode.HALF_EVEN -> {
                        val absRemainder = Math.abs(remainder)
                        val cmpRemainderToHalfDivisor: Int = absRemainder - (Math.abs(y) - absRemainder)
                        if (cmpRemainderToHalfDivisor <= 0) return quotient
                    }
                }
                return quotient + signum
            }
            return quotient
        }

        @JvmStatic
        fun deepEquals(a: Any?, b: Any?): Boolean {
            // Equal references, including both null, match immediately. After that a single null
            // fails, and arrays, lists and maps are compared element by element, recursing into
            // nested values.
            if (a === b) {
                return true
            }
            if (a == null || b == null) {
                return false
            }
            if (a is ByteArray && b is ByteArray) {
                return Arrays.equals(a, b)
            }
            if (a is IntArray && b is IntArray) {
                return Arrays.equals(a, b)
            }
            if (a is LongArray && b is LongArray) {
                return Arrays.equals(a, b)
            }
            // Floating arrays use the equivalence helpers, so NaN matches NaN and 0.0 matches
            // -0.0. Arrays of different sizes fall through to false.
            if (a is DoubleArray && b is DoubleArray) {
                if (a.size == b.size) {
                    for (i in a.indices) {
                        if (!equivalentDouble(a[i], b[i])) {
                            return false
                        }
                    }
                    return true
                }
            } else if (a is FloatArray && b is FloatArray) {
                if (a.size == b.size) {
                    for (i in a.indices) {
                        if (!equivalentFloat(a[i], b[i])) {
                            return false
                        }
                    }
                    return true
                }
            } else if (a is Array<*> && b is Array<*>) {
                if (a.size == b.size) {
                    for (i in a.indices) {
                        if (!deepEquals(a[i], b[i])) {
                            return false
                        }
                    }
                    return true
                }
            } else if (a is List<*> && b is List<*>) {
                if (a.size == b.size) {
                    val first: Iterator<*> = a.iterator()
                    val second: Iterator<*> = b.iterator()

                    // Sizes were checked equal first, so the two iterators run out together.
                    while (first.hasNext() && second.hasNext()) {
                        if (!deepEquals(first.next(), second.next())) {
                            return false
                        }
                    }

                    return true
                }
            } else if (a is Map<*, *> && b is Map<*, *>) {
                if (a.size == b.size) {
                    for (entry in a.entries) {
                        val key = entry.key
                        // Keys are matched by deep equality, so a plain lookup cannot be used.
                        val match = b.entries.firstOrNull { deepEquals(key, it.key) } ?: return false
                        if (!deepEquals(entry.value, match.value)) {
                            return false
                        }
                    }
                    return true
                }
            } else {
                // Boxed Double and Float take the same equivalence rules as array elements; other
                // values use their own equals.
                if (a is Double && b is Double) {
                    return equivalentDouble(a.toDouble(), b.toDouble())
                }
                if (a is Float && b is Float) {
                    return equivalentFloat(a.toFloat(), b.toFloat())
                }
                return a == b
            }
            return false
        }

        @JvmStatic
        fun equivalentDouble(d1: Double, d2: Double): Boolean {
            // Replacing a zero with 0.0 maps -0.0 to 0.0, and the isNaN test is needed because NaN
            // never equals itself. So (-0.0, 0.0) and (NaN, NaN) both return true.
            val x1 = if (d1 == 0.0) 0.0 else d1

            val x2 = if (d2 == 0.0) 0.0 else d2
            return x1 == x2 || d1.isNaN() && d2.isNaN()
        }

        @JvmStatic
        fun equivalentFloat(f1: Float, f2: Float): Boolean {
            // Float form of equivalentDouble: signed zeros and NaN pairs are treated as equal.
            val x1 = if (f1 == 0.0f) 0.0f else f1

            val x2 = if (f2 == 0.0f) 0.0f else f2
            return x1 == x2 || f1.isNaN() && f2.isNaN()
        }

        @JvmStatic
        fun deepHashCode(a: Any?): Int {
            // Mirrors deepEquals so equal values hash alike. Zeros are normalized before taking
            // bits, and doubleToLongBits and floatToIntBits collapse every NaN to one bit pattern.
            if (a == null) {
                return 0
            }
            if (a is ByteArray) {
                return Arrays.hashCode(a)
            }
            if (a is IntArray) {
                return Arrays.hashCode(a)
            }
            if (a is LongArray) {
                return Arrays.hashCode(a)
            }
            // Ordered containers use the 31*result+element scheme starting from 1, like
            // Arrays.hashCode, so element order changes the hash.
            var result = 1
            if (a is DoubleArray) {
                for (element in a) {
                    val value = if (element == 0.0) 0.0 else element
                    val bits: Long = java.lang.Double.doubleToLongBits(value)
                    result = result * 31 + (bits xor (bits ushr 32)).toInt()
                }
                return result
            }
            if (a is FloatArray) {
                for (element in a) {
                    val value = if (element == 0.0f) 0.0f else element
                    result = result * 31 + java.lang.Float.floatToIntBits(value)
                }
                return result
            }
            if (a is Array<*>) {
                for (element in a) {
                    result = result * 31 + deepHashCode(element)
                }
                return result
            }
            if (a is List<*>) {
                val iterator: Iterator<*> = a.iterator()
                while (iterator.hasNext()) {
                    result = result * 31 + deepHashCode(iterator.next())
                }
                return result
            }
            if (a is Map<*, *>) {
                // Map entries are summed, making the hash independent of iteration order, as
                // deepEquals' unordered key matching requires.
                var sum = 0
                for (entry in a.entries) {
                    sum += deepHashCode(entry.value) xor (deepHashCode(entry.key) * 31)
                }
                return sum
            }
            if (a is Double) {
                val value = a.toDouble()
                val bits: Long = java.lang.Double.doubleToLongBits(if (value != 0.0) value else 0.0)
                return (bits xor (bits ushr 32)).toInt()
            }
            if (a is Float) {
                val value = a.toFloat()
                return java.lang.Float.floatToIntBits(if (value != 0.0f) value else 0.0f)
            }
            return a.hashCode()
        }

        @JvmStatic
        fun compareNullable(a: Comparable<Any?>?, b: Comparable<Any?>?): Int {
            // Identical references, including two nulls, compare equal, and a lone null sorts
            // before any value; otherwise the first argument's compareTo decides.
            return if (a === b) {
                0
            } else if (a == null) {
                -1
            } else if (b == null) {
                1
            } else {
                a.compareTo(b)
            }
        }

        @JvmStatic
        fun setHashCode(set: Set<*>): Int {
            // Sums element hashes with null counted as 0, matching the Set.hashCode contract, so
            // the result does not depend on iteration order.
            var result = 0
            val iterator: Iterator<*> = set.iterator()

            while (iterator.hasNext()) {
                val element = iterator.next()
                result += element?.hashCode() ?: 0
            }

            return result
        }

        @JvmStatic
        fun checkEntry(key: Any?, value: Any?) {
            // A null key is reported first even if the value is also null. Otherwise a null value
            // throws with the key in the message.
            if (key == null) {
                throw NullPointerException("null key in entry: null=$value")
            } else {
                if (value == null) {
                    throw NullPointerException("null value in entry: $key=null")
                }
            }
        }
    }
}
