// Stand-in for the wire-format runtime's parse error, schemas, unknown fields, byte strings and lists.
package com.google.android.gms.internal.play_billing

import com.google.android.gms.internal.firebase_auth_api.O0_2
import java.io.IOException

class A0_2(message: String) : IOException(message)

/** A message schema: zze() makes a new message, f parses into it, zzf makes it immutable. */
interface P0_2 {
    fun zze(): Any

    @Throws(A0_2::class)
    fun f(message: Any, buffer: ByteArray, pos: Int, limit: Int, registers: O0_2)

    fun zzf(message: Any)
}

/** A schema that also parses groups; q returns the position after the end-group tag. */
interface J0 : P0_2 {
    @Throws(A0_2::class)
    fun q(message: Any, buffer: ByteArray, pos: Int, limit: Int, endGroup: Int, registers: O0_2): Int
}

/** Unknown fields in the order read, as (tag, value). */
class S0_2 private constructor() {
    @JvmField
    val fields = ArrayList<Pair<Int, Any?>>()

    fun c(tag: Int, value: Any?) {
        fields.add(tag to value)
    }

    companion object {
        @JvmStatic
        fun b(): S0_2 = S0_2()
    }
}

class k0_2 private constructor(private val bytes: ByteArray) {
    override fun equals(other: Any?): Boolean = other is k0_2 && bytes.contentEquals(other.bytes)

    override fun hashCode(): Int = bytes.contentHashCode()

    companion object {
        @JvmField
        val b = k0_2(ByteArray(0))

        @JvmStatic
        fun n(bytes: ByteArray, offset: Int, length: Int): k0_2 = k0_2(bytes.copyOfRange(offset, offset + length))
    }
}

open class w0_2 : ArrayList<Any?>()

class t0_2 : w0_2() {
    fun c(value: Int) {
        add(value)
    }
}
