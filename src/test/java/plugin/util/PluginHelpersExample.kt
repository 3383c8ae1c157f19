/*
 * Shows how a caller subclasses PluginHelpers as a QueryTarget and uses its helpers: canonical id
 * and resource path of a query, tagged forwarding, path encoding and decoding, unknown-field
 * parsing, an error reply and a lazy value. Nothing is asserted; every result is printed to
 * standard output.
 */
package plugin.util

import android.content.Context
import android.content.Intent
import callbacks.FirestoreReply
import com.google.android.gms.internal.firebase_auth_api.O0_2
import com.google.android.gms.internal.play_billing.S0_2
import events.ChangeListener
import firestore.StoreException
import model.ResourceLocation
import org.junit.Test
import results.ResultHandler
import targets.QuerySpec
import targets.QueryTarget
import targets.SortOrder

/** Example: a caller subclasses PluginHelpers as a query target and uses its helpers. */
class PluginHelpersExample {
    /**
     * Implementing QueryTarget and supplying spec is what lets getCanonicalId2 and getResourcePath
     * work; every other override is inert.
     */
    class RoomQuery(override val spec: QuerySpec) : PluginHelpers(0), QueryTarget {
        override val delegate = object : ResultHandler {
            override fun forward(value: Any?) = println("forwarded: $value")
            override fun forwardWithTag(value: Any?, tag: String) = println("forwarded [$tag]: $value")
        }
        override fun getArgument(name: String): Any? = null
        override fun getCommandName() = "query"
        override fun getTimestampMillis() = 0L
        override fun setListener(listener: ChangeListener) {}
        override fun isAvailable() = true
        override fun setValue(value: Any?) {}
        override fun writeBytes(value: ByteArray, offset: Int, length: Int) {}
        override fun createIntent(context: Context, options: Any?) = Intent()
        override fun handleActivityResult(data: Intent, requestCode: Int): Any? = null
    }

    @Test
    fun run() {
        // Under the test's expectations, "rooms" has one segment and so prints a null resource
        // path, while "rooms/lobby" prints the path.
        val rooms = RoomQuery(QuerySpec(ResourceLocation.fromString("rooms"), orderBys = listOf(SortOrder(ResourceLocation.fromString("name"), 1)), limit = 10))
        println("canonical id: ${rooms.getCanonicalId2()}")
        println("resource path of rooms: ${rooms.getResourcePath()}")
        println("resource path of rooms/lobby: ${RoomQuery(QuerySpec(ResourceLocation.fromString("rooms/lobby"))).getResourcePath()}")
        rooms.forwardWithTag("snapshot", "rooms")

        val encoded = PluginHelpers.encodePath(ResourceLocation.fromString("rooms/lobby"))
        println("encoded path: ${encoded.replace("\u0001", "\\u0001")} -> ${PluginHelpers.decodePath(encoded)}")

        val fields = S0_2.b()
        // Tag 8 is field 1 with varint wire type; 0x96 0x01 decodes to 22 + 1·128 = 150, and the
        // returned end is 2.
        val end = PluginHelpers.parseUnknownField(8, byteArrayOf(0x96.toByte(), 0x01), 0, 2, fields, O0_2())
        println("unknown field read up to byte $end: ${fields.fields}")

        val error = StoreException("Missing or insufficient permissions.", "permission-denied")
        PluginHelpers.replyWithError(FirestoreReply(0) { println("error reply: $it") }, error)

        // The second .value reuses the stored result, so "computing once" is printed only once.
        val greeting = PluginHelpers.lazy(LazyThreadSafetyMode.SYNCHRONIZED) { println("computing once"); "hello" }
        println("lazy: ${greeting.value} ${greeting.value}")
    }
}
