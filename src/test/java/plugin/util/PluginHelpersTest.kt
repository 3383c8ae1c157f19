/*
 * Unit tests for PluginHelpers' platform-free helpers, plus the test doubles that the Android test
 * also uses. Caller subclasses PluginHelpers with a Recorder delegate and an argument map.
 * QueryCaller and PipelineCaller add the target interface that getCanonicalId2 and getResourcePath
 * switch on. The protobuf tests feed hand-built wire-format bytes through the varint, fixed,
 * bytes, unknown-field, packed, repeated, embedded and group readers, checking the returned end
 * offset and the values left in the register object. Other tests cover path encoding, integer
 * math, deep equality and hashing, lazy values, the SQL call wrapper, reflective calls and
 * assertion helpers.
 */
package plugin.util

import com.google.android.gms.internal.firebase_auth_api.O0_2
import com.google.android.gms.internal.play_billing.A0_2
import com.google.android.gms.internal.play_billing.J0
import com.google.android.gms.internal.play_billing.S0_2
import com.google.android.gms.internal.play_billing.k0_2
import com.google.android.gms.internal.play_billing.t0_2
import com.google.android.gms.internal.play_billing.w0_2
import android.content.Context
import android.content.Intent
import engine.PluginEngine
import events.ChangeListener
import failures.BranchError
import firestore.DocumentFieldPath
import model.ResourceLocation
import model.SegmentedPath
import org.junit.Assert.*
import org.junit.Test
import pipelines.Pipeline
import pipelines.Stage
import reflect.TypedArgument
import results.ResultHandler
import selectables.FieldFactory
import selectables.PathField
import selectables.SelectableExpr
import sql.SqlStatement
import targets.*
import plugin.util.PluginHelpers.Companion as H

/**
 * Each plain forward is recorded as a one-element list and each tagged forward as [value, tag], so
 * a test can compare order and arguments in one list.
 */
class Recorder : ResultHandler {
    val calls = ArrayList<List<Any?>>()
    override fun forward(value: Any?) { calls += listOf(value) }
    override fun forwardWithTag(value: Any?, tag: String) { calls += listOf(value, tag) }
}

/**
 * kind goes to the PluginHelpers constructor, and args answers getArgument, so tests control
 * "sql", "arguments" and "noResult". All other overrides return fixed values or do nothing.
 */
open class Caller(kind: Int = 0, private val args: Map<String, Any?> = emptyMap()) : PluginHelpers(kind) {
    override val delegate = Recorder()
    override fun getArgument(name: String) = args[name]
    override fun getCommandName() = "execute"
    override fun getTimestampMillis() = 0L
    override fun setListener(listener: ChangeListener) {}
    override fun isAvailable() = true
    override fun setValue(value: Any?) {}
    override fun writeBytes(value: ByteArray, offset: Int, length: Int) {}
    override fun createIntent(context: Context, options: Any?) = Intent()
    override fun handleActivityResult(data: Intent, requestCode: Int): Any? = null
}

/**
 * The extra interface alone selects the query or pipeline branch; a plain Caller falls through to
 * BranchError.
 */
class QueryCaller(override val spec: QuerySpec) : Caller(), QueryTarget
class PipelineCaller(override val pipeline: Pipeline) : Caller(), PipelineTarget

/**
 * Asserts that block throws T, optionally compares the exact message, and returns the exception
 * for further checks. reified is what makes T::class.java available.
 */
inline fun <reified T : Throwable> fails(message: String? = null, crossinline block: () -> Unit): T {
    val e = assertThrows(T::class.java) { block() }
    if (message != null) assertEquals(message, e.message)
    return e
}

/**
 * Takes Ints so bytes above 0x7F can be written as 0x96 and so on; toByte keeps the low eight
 * bits.
 */
fun bytes(vararg b: Int) = ByteArray(b.size) { b[it].toByte() }

class PluginHelpersTest {
    /**
     * Expected messages must match character for character, double spaces included, because fails
     * compares them with equals.
     */
    private val truncated = "While parsing a protocol message, the input ended unexpectedly in the middle of a field.  " +
        "This could mean either that the input has been truncated or that an embedded message misreported its own length."
    private val nesting = "Protocol message had too many levels of nesting.  May be malicious.  " +
        "Use setRecursionLimit() to increase the recursion depth limit."
    private val invalidTag = "Protocol message contained an invalid tag (zero)."

    private fun path(p: String) = ResourceLocation.fromString(p)

    @Test
    fun canonicalIdOfQueryAndPipeline() {
        val spec = QuerySpec(
            path("rooms"), "msgs", listOf(QueryFilter { "a>1" }, QueryFilter { "b==2" }),
            listOf(SortOrder(path("name"), 1), SortOrder(path("age"), 2)), 10, Bound(listOf("x"), true), Bound(listOf("y", 2), true),
        )
        // Traced: the path, then "cg:" group, "f:" filters joined without a separator, and "ob:"
        // field plus asc (1) or desc (2). Then come "l:" limit and bounds with comma-joined
        // values. An inclusive lower bound prints "b:" and an inclusive upper bound "a:".
        assertEquals("rooms|cg:msgs|f:a>1b==2|ob:nameascagedesc|l:10|lb:b:x|ub:a:y,2", QueryCaller(spec).getCanonicalId2())
        assertEquals(spec.canonicalId, QueryCaller(spec).getCanonicalId2())
        spec.canonicalId = "cached"
        // Once spec.canonicalId holds a value, it is returned unchanged instead of being
        // recomputed.
        assertEquals("cached", QueryCaller(spec).getCanonicalId2())
        val open = QuerySpec(path("rooms"), startAt = Bound(listOf(1), false), endAt = Bound(listOf(9), false))
        // Empty filter and order lists still print "f:" and "ob:", while a missing group and limit
        // are omitted. Exclusive bounds flip the prefixes to "a:" for lower and "b:" for upper.
        assertEquals("rooms|f:|ob:|lb:a:1|ub:b:9", QueryCaller(open).getCanonicalId2())
        val pipeline = Pipeline(listOf(Stage("collection", listOf("rooms")), Stage("limit", listOf("5"))))
        // Pipeline stages print as name(args), joined by "|".
        assertEquals("collection(rooms)|limit(5)", PipelineCaller(pipeline).getCanonicalId2())
        fails<BranchError> { Caller().getCanonicalId2() }
    }

    @Test
    fun resourcePathOfTargets() {
        assertEquals(path("rooms/a"), QueryCaller(QuerySpec(path("rooms/a"))).getResourcePath())
        // A two-segment query path is returned, while a one-segment path gives null.
        assertNull(QueryCaller(QuerySpec(path("rooms"))).getResourcePath())
        fun docs(vararg p: String) = PipelineCaller(Pipeline(listOf(Stage("documents", p.toList())))).getResourcePath()
        assertEquals(path("rooms/a"), docs("rooms/a"))
        // Only a single "documents" stage naming exactly one path yields that path; two paths, or
        // a "collection" stage, give null.
        assertNull(docs("rooms/a", "rooms/b"))
        assertNull(PipelineCaller(Pipeline(listOf(Stage("collection", listOf("rooms/a"))))).getResourcePath())
        fails<BranchError> { Caller().getResourcePath() }
    }

    @Test
    fun pathsRoundTripAndRejectMalformed() {
        val segments = listOf("a\u0000b", "c\u0001d", "e")
        val encoded = H.encodePath(SegmentedPath(segments))
        assertEquals("a\u0001\u0010b\u0001\u0001c\u0001\u0011d\u0001\u0001e\u0001\u0001", encoded)
        assertEquals(ResourceLocation(segments), H.decodePath(encoded))
        assertEquals("\u0001\u0001", H.encodePath(SegmentedPath(emptyList())))
        // The empty path encodes to just the terminator and decodes to the shared EMPTY instance,
        // not a new object.
        assertSame(ResourceLocation.EMPTY, H.decodePath("\u0001\u0001"))
        fails<AssertionError>("INTERNAL ASSERTION FAILED: Invalid path \"a\"") { H.decodePath("a") }
        fails<AssertionError>("INTERNAL ASSERTION FAILED: Non-empty path \"ab\" had length 2") { H.decodePath("ab") }
        for (bad in listOf("a\u0001\u0002", "a\u0001\u0001b", "ab\u0001")) {
            fails<IllegalArgumentException>("Invalid encoded resource path: \"$bad\"") { H.decodePath(bad) }
        }
    }

    @Test
    fun readsVarintsAndFixed() {
        val r = O0_2()
        assertEquals(1, H.readVarint32(bytes(5), 0, r)); assertEquals(5, r.a)
        // Read from offset 1: 0xAC has its continuation bit set and gives 44, then 2·128 = 256, so
        // 300; the returned end is 3.
        assertEquals(3, H.readVarint32(bytes(0, 0xAC, 2), 1, r)); assertEquals(300, r.a)
        val minusOne = bytes(0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 1)
        // readVarint32 consumes all ten bytes of a 64-bit -1 and keeps its low 32 bits, giving -1.
        assertEquals(10, H.readVarint32(minusOne, 0, r)); assertEquals(-1, r.a)
        // 0x08 in the fifth byte lands on bit 31 (8 << 28), giving Int.MIN_VALUE.
        assertEquals(5, H.readVarint32(bytes(0x80, 0x80, 0x80, 0x80, 0x08), 0, r)); assertEquals(Int.MIN_VALUE, r.a)
        assertEquals(1, H.readVarint64(bytes(0x7F), 0, r)); assertEquals(127L, r.b)
        // Five 0x80 bytes carry nothing, and 1 in the sixth byte is shifted by 35.
        assertEquals(6, H.readVarint64(bytes(0x80, 0x80, 0x80, 0x80, 0x80, 1), 0, r)); assertEquals(1L shl 35, r.b)
        assertEquals(10, H.readVarint64(minusOne, 0, r)); assertEquals(-1L, r.b)
        // Fixed values are little-endian: from offset 1, 78 56 34 92 reads as 0x92345678.
        assertEquals(0x92345678L.toInt(), H.readFixed32(bytes(0, 0x78, 0x56, 0x34, 0x92), 1))
        // The top byte 0x88 sets the sign bit, hence the OR with Long.MIN_VALUE.
        assertEquals(0x08070605040302F1L or Long.MIN_VALUE, H.readFixed64(bytes(0xF1, 2, 3, 4, 5, 6, 7, 0x88), 0))
    }

    @Test
    fun parsesBytes() {
        val r = O0_2()
        // A zero length gives the same instance as k0_2.b rather than a new empty value.
        assertEquals(1, H.parseBytes(bytes(0), 0, r)); assertSame(k0_2.b, r.c)
        assertEquals(3, H.parseBytes(bytes(2, 0x61, 0x62), 0, r)); assertEquals(k0_2.n(bytes(0x61, 0x62), 0, 2), r.c)
        // The length varint decodes to 0xFFFFFFFF, which is -1 as an Int and triggers the
        // negative-size error.
        val negative = bytes(0xFF, 0xFF, 0xFF, 0xFF, 0x0F)
        fails<A0_2>("CodedInputStream encountered an embedded string or message which claimed to have negative size.") {
            H.parseBytes(negative, 0, r)
        }
        // The length says 3, but only 2 bytes follow.
        fails<A0_2>(truncated) { H.parseBytes(bytes(3, 1, 2), 0, r) }
    }

    @Test
    fun parsesUnknownFieldsOfEachWireType() {
        val r = O0_2()
        val set = S0_2.b()
        // Tags use the protobuf rule field << 3 | wire type: 8 is field 1 varint (150), and 9 is
        // fixed64, whose bytes read as Long.MIN_VALUE + 1.
        assertEquals(2, H.parseUnknownField(8, bytes(0x96, 1), 0, 2, set, r))
        assertEquals(8, H.parseUnknownField(9, bytes(1, 0, 0, 0, 0, 0, 0, 0x80), 0, 8, set, r))
        // Tags 18 and 26 are length-delimited, holding two bytes and zero bytes; 13 is fixed32,
        // read little-endian as 0x01020304.
        assertEquals(3, H.parseUnknownField(18, bytes(2, 0x68, 0x69), 0, 3, set, r))
        assertEquals(1, H.parseUnknownField(26, bytes(0), 0, 1, set, r))
        assertEquals(4, H.parseUnknownField(13, bytes(4, 3, 2, 1), 0, 4, set, r))
        // Tag 35 opens group 4, which holds field 1 = 7 and a nested group 4 (0x23) closed at once
        // by 0x24; the final 0x24 closes the outer group.
        assertEquals(5, H.parseUnknownField(35, bytes(8, 7, 0x23, 0x24, 0x24), 0, 5, set, r))
        val values = set.fields.map { it.second }
        assertEquals(listOf(8, 9, 18, 26, 13, 35), set.fields.map { it.first })
        assertEquals(listOf(150L, Long.MIN_VALUE + 1, k0_2.n(bytes(0x68, 0x69), 0, 2), k0_2.b, 0x01020304), values.take(5))
        val group = values[5] as S0_2
        assertEquals(listOf(8, 35), group.fields.map { it.first })
        assertEquals(7L, group.fields[0].second)
        assertTrue((group.fields[1].second as S0_2).fields.isEmpty())
        // After the nested groups, the test expects r.d back at 0.
        assertEquals(0, r.d)
        // A group opened with tag 11 that runs out of data before its end tag 12 fails with this
        // message.
        fails<A0_2>("Failed to parse the message.") { H.parseUnknownField(11, bytes(8, 1), 0, 2, set, r) }
        // Tag 0 and tag 14 (wire type 6) are both rejected with the invalid-tag message.
        for (tag in listOf(0, 14)) fails<A0_2>(invalidTag) { H.parseUnknownField(tag, bytes(0), 0, 1, set, r) }
        // Tag 10 is length-delimited with length 5, but only 1 byte is left.
        fails<A0_2>(truncated) { H.parseUnknownField(10, bytes(5, 1), 0, 2, set, r) }
    }

    private class Msg { val values = ArrayList<Int>(); var frozen = false }

    /**
     * A minimal schema: zze creates a Msg, and zzf marks it frozen. f reads varints until limit,
     * while q reads varints until one equals endGroup and returns the position after it.
     */
    private val schema = object : J0 {
        override fun zze(): Any = Msg()
        override fun zzf(message: Any) { (message as Msg).frozen = true }
        override fun f(message: Any, buffer: ByteArray, pos: Int, limit: Int, registers: O0_2) {
            var p = pos
            while (p < limit) { p = H.readVarint32(buffer, p, registers); (message as Msg).values += registers.a }
        }
        override fun q(message: Any, buffer: ByteArray, pos: Int, limit: Int, endGroup: Int, registers: O0_2): Int {
            var p = H.readVarint32(buffer, pos, registers)
            while (registers.a != endGroup) { (message as Msg).values += registers.a; p = H.readVarint32(buffer, p, registers) }
            return p
        }
    }

    @Test
    fun parsesRepeatedPackedAndNestedFields() {
        val r = O0_2()
        val ints = t0_2()
        // A packed length of 3 covers 1 and the two-byte 150, so the end is 4.
        assertEquals(4, H.parsePackedVarints(bytes(3, 1, 0x96, 1), 0, ints, r))
        assertEquals(listOf(1, 150), ints)
        // A length of 2 cuts the 150 varint in half.
        fails<A0_2>(truncated) { H.parsePackedVarints(bytes(2, 1, 0x96, 1), 0, t0_2(), r) }
        val repeated = t0_2()
        // Values are read while the next tag is 8; tag 16 stops the loop at offset 3 without
        // consuming it.
        assertEquals(3, H.parseRepeatedVarints(8, bytes(1, 8, 2, 16, 3), 0, 5, repeated, r))
        assertEquals(listOf(1, 2), repeated)
        val messages = w0_2()
        // Two length-prefixed one-byte messages under tag 10 are read; tag 18 stops the loop at
        // offset 5. Each message is frozen, and r.c holds the last one.
        assertEquals(5, H.parseRepeatedMessages(schema, 10, bytes(1, 7, 10, 1, 9, 18, 0), 0, 7, messages, r))
        assertEquals(listOf(listOf(7), listOf(9)), messages.map { (it as Msg).values })
        assertTrue(messages.all { (it as Msg).frozen }); assertSame(messages[1], r.c)
        val embedded = Msg()
        // A length of 2 limits schema.f to the values 5 and 6, so byte 7 is left unread and the
        // end is 3.
        assertEquals(3, H.parseEmbeddedMessage(embedded, schema, bytes(2, 5, 6, 7), 0, 4, r))
        assertEquals(listOf(5, 6), embedded.values); assertSame(embedded, r.c)
        // With limit 3, a declared length of 3 at offset 1 runs past the end.
        fails<A0_2>(truncated) { H.parseEmbeddedMessage(Msg(), schema, bytes(3, 5, 6, 7), 0, 3, r) }
        val grouped = Msg()
        // The group reads 4 and 5 until the end tag 12; the end offset is 3, so 9 is not read.
        assertEquals(3, H.parseGroupField(grouped, schema, bytes(4, 5, 12, 9), 0, 4, 12, r))
        assertEquals(listOf(4, 5), grouped.values); assertSame(grouped, r.c)
        assertEquals(0, r.d)
    }

    @Test
    fun nestingStopsAtOneHundred() {
        val r = O0_2()
        r.d = 98
        H.parseUnknownField(11, bytes(12), 0, 1, S0_2.b(), r)
        H.parseEmbeddedMessage(Msg(), schema, bytes(0), 0, 1, r)
        H.parseGroupField(Msg(), schema, bytes(12), 0, 1, 12, r)
        assertEquals(98, r.d)
        r.d = 99
        fails<A0_2>(nesting) { H.parseUnknownField(11, bytes(12), 0, 1, S0_2.b(), r) }
        r.d = 99
        fails<A0_2>(nesting) { H.parseEmbeddedMessage(Msg(), schema, bytes(0), 0, 1, r) }
        r.d = 99
        fails<A0_2>(nesting) { H.parseGroupField(Msg(), schema, bytes(12), 0, 1, 12, r) }
    }

    @Test
    fun integerHelpers() {
        // Only exact powers of two are accepted; 6 needs rounding and throws, and values of 0 or
        // below fail the argument check.
        assertEquals(listOf(0, 1, 10, 30), listOf(1, 2, 1024, 1 shl 30).map { H.log2(it) })
        fails<ArithmeticException>("mode was UNNECESSARY, but rounding was necessary") { H.log2(6) }
        fails<IllegalArgumentException>("x (0) must be > 0") { H.log2(0) }
        fails<IllegalArgumentException>("x (-4) must be > 0") { H.log2(-4) }
        val pairs = listOf(7 to 2, -7 to 2, 7 to -2, -7 to -2, -6 to 3)
        // divideRoundUp rounds away from zero (7/2 = 3.5 gives 4 and -7/2 gives -4).
        // divideRoundCeiling rounds toward positive infinity (-3.5 gives -3). Exact quotients such
        // as -6/3 = -2 are unchanged by either.
        assertEquals(listOf(4, -4, -4, 4, -2), pairs.map { H.divideRoundUp(it.first, it.second) })
        assertEquals(listOf(4, -3, -3, 4, -2), pairs.map { H.divideRoundCeiling(it.first, it.second) })
        fails<ArithmeticException>("/ by zero") { H.divideRoundUp(1, 0) }
        fails<ArithmeticException>("/ by zero") { H.divideRoundCeiling(1, 0) }
        assertTrue(listOf(2, 100).all { H.newHashSetWithExpectedSize(it).isEmpty() })
        fails<IllegalArgumentException>("expectedSize cannot be negative but was: -1") { H.newHashSetWithExpectedSize(-1) }
        // Zero counts as non-negative, and toIndex equal to size is allowed; only a larger toIndex
        // throws.
        H.checkNonNegative(0, "n")
        H.checkToIndex(3, 3)
        fails<IndexOutOfBoundsException>("toIndex (4) is greater than size (3).") { H.checkToIndex(4, 3) }
    }

    /**
     * Checks that deepEquals holds and that deepHashCode agrees, since equal values must hash
     * alike.
     */
    private fun same(a: Any?, b: Any?) {
        assertTrue("$a == $b", H.deepEquals(a, b))
        assertEquals(H.deepHashCode(a), H.deepHashCode(b))
    }

    @Test
    fun deepEqualityAndHashing() {
        same(null, null)
        // Unlike Double.equals, 0.0 and -0.0 are equal here, and NaN equals NaN, for boxed values
        // and inside arrays alike.
        same(0.0, -0.0); same(Double.NaN, Double.NaN); same(0.0f, -0.0f); same(Float.NaN, Float.NaN)
        same(doubleArrayOf(0.0, Double.NaN), doubleArrayOf(-0.0, Double.NaN))
        same(floatArrayOf(-0.0f, Float.NaN), floatArrayOf(0.0f, Float.NaN))
        same(bytes(1, 2), bytes(1, 2)); same(intArrayOf(3), intArrayOf(3)); same(longArrayOf(4), longArrayOf(4))
        same(arrayOf(intArrayOf(1), listOf(-0.0)), arrayOf(intArrayOf(1), listOf(0.0)))
        // Maps match regardless of entry order; ByteArray keys compare by content, and nested
        // lists are compared deeply.
        same(mapOf(bytes(1) to listOf(0.0), bytes(2) to null), mapOf(bytes(2) to null, bytes(1) to listOf(-0.0)))
        // Each pair must differ: by type (1 and 1L, byte and int arrays, array and list), by
        // length, or by content.
        val unequal = listOf(
            null to 1, 1.0 to 2.0, 1 to 1L, bytes(1) to intArrayOf(1), doubleArrayOf(1.0) to doubleArrayOf(1.0, 2.0),
            floatArrayOf(1f) to floatArrayOf(2f), arrayOf(1) to listOf(1), arrayOf(1) to arrayOf(1, 2), listOf(1) to listOf(2),
            listOf(1) to listOf(1, 2), mapOf(bytes(1) to 1) to mapOf(bytes(2) to 1), mapOf(bytes(1) to 1) to mapOf(bytes(1) to 2),
            mapOf(1 to 1) to mapOf(1 to 1, 2 to 2),
        )
        for ((a, b) in unequal) assertFalse("$a != $b", H.deepEquals(a, b))
        @Suppress("UNCHECKED_CAST")
        fun c(v: String?) = v as Comparable<Any?>?
        assertEquals(listOf(0, -1, 1, 0), listOf(H.compareNullable(null, null), H.compareNullable(null, c("a")),
            H.compareNullable(c("a"), null), H.compareNullable(c("a"), c("a"))))
        assertTrue(H.compareNullable(c("a"), c("b")) < 0)
        // null contributes nothing, so the hash is the sum of the other elements' hashes.
        assertEquals("a".hashCode() + "b".hashCode(), H.setHashCode(setOf("a", null, "b")))
        H.checkEntry("k", "v")
        fails<NullPointerException>("null key in entry: null=v") { H.checkEntry(null, "v") }
        fails<NullPointerException>("null value in entry: k=null") { H.checkEntry("k", null) }
    }

    @Test
    fun lazyValuesRunInitializerOnce() {
        // In every mode the initializer does not run before the first access and runs exactly
        // once.
        for (mode in LazyThreadSafetyMode.values()) {
            var runs = 0
            val lazy = H.lazy(mode) { ++runs; "v$mode" }
            assertEquals(0, runs)
            assertEquals(listOf("v$mode", "v$mode"), listOf(lazy.value, lazy.value))
            assertEquals(1, runs)
        }
        var runs = 0
        val lazy = H.defaultLazy { ++runs }
        assertEquals(listOf(1, 1), listOf(lazy.value, lazy.value))
        assertEquals(listOf(Thread.State.NEW, Thread.State.RUNNABLE),
            H.enumEntries(arrayOf<Enum<*>>(Thread.State.NEW, Thread.State.RUNNABLE)))
    }

    @Test
    fun callWrapper() {
        val call = Caller(6, mapOf("sql" to "SELECT ?", "arguments" to listOf(1), "noResult" to true))
        // Kind 6 formats as "<command> <sql> <arguments>" and prints null for missing arguments;
        // other kinds such as 2 fall back to Object.toString.
        assertEquals("execute SELECT ? [1]", call.toString())
        assertEquals("execute null null", Caller(6).toString())
        assertTrue(Caller(2).toString().startsWith("plugin.util.Caller@"))
        assertEquals(SqlStatement("SELECT ?", listOf(1)), call.toSqlQuery())
        assertTrue(call.isNoResult)
        // Only a Boolean true sets isNoResult; the string "true" does not.
        assertFalse(Caller(6, mapOf("noResult" to "true")).isNoResult)
        call.forward("a"); call.forwardWithTag("b", "t")
        assertEquals(listOf(listOf("a"), listOf("b", "t")), call.delegate.calls)
    }

    @Test
    fun pluginHostGlue() {
        val engine = PluginEngine()
        H.registerGeneratedPlugins(engine)
        assertTrue(engine.pluginsRegistered)
        val chars = charArrayOf('o', 'k')
        // The overload is chosen by the TypedArgument's declared class: CharArray selects
        // valueOf(char[]), giving "ok", while Any selects valueOf(Object), which prints the array
        // identity.
        assertEquals("ok", H.callStaticMethod(String::class.java, "valueOf", TypedArgument(CharArray::class.java, chars)))
        assertTrue((H.callStaticMethod(String::class.java, "valueOf", TypedArgument(Any::class.java, chars)) as String).startsWith("[C@"))
        // No valueOf overload takes a Thread, so the lookup throws NoSuchMethodException.
        fails<NoSuchMethodException> { H.callStaticMethod(String::class.java, "valueOf", TypedArgument(Thread::class.java, null)) }
    }

    @Test
    fun assertionsAndSelectables() {
        // Messages are formatted with their arguments and prefixed with "INTERNAL ASSERTION
        // FAILED: ", and the failure is thrown as an AssertionError.
        fails<AssertionError>("INTERNAL ASSERTION FAILED: x 5") { H.fail("x %d", 5) }
        H.checkNotNull(1, "missing %s", "id")
        fails<AssertionError>("INTERNAL ASSERTION FAILED: missing id") { H.checkNotNull(null, "missing %s", "id") }
        H.checkArgument("bad %s", true, "v")
        fails<AssertionError>("INTERNAL ASSERTION FAILED: bad v") { H.checkArgument("bad %s", false, "v") }
        val selectable = object : SelectableExpr {}
        // A SelectableExpr is returned as is; a string becomes a named field and a
        // DocumentFieldPath a PathField over the same segments. Any other type throws
        // IllegalArgumentException.
        assertSame(selectable, H.toSelectable(selectable))
        assertEquals(FieldFactory.named("a.b"), H.toSelectable("a.b"))
        val field = SegmentedPath(listOf("a", "b"))
        assertEquals(PathField(field), H.toSelectable(DocumentFieldPath(field)))
        fails<IllegalArgumentException>("Unknown Selectable type: 42") { H.toSelectable(42) }
    }
}
