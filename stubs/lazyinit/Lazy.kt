// Stand-in for the runtime's lazily computed values: its implementations are internal to it.
package lazyinit

import java.util.concurrent.atomic.AtomicReference

object UninitializedValue {
    @JvmField
    val marker: Any = Any()
}

class LockedLazy(initializer: () -> Any?) : Lazy<Any?> {
    private var initializer: (() -> Any?)? = initializer

    @Volatile
    private var stored: Any? = UninitializedValue.marker

    override val value: Any?
        get() {
            val current = stored
            if (current !== UninitializedValue.marker) return current
            return synchronized(this) {
                if (stored === UninitializedValue.marker) {
                    stored = initializer!!()
                    initializer = null
                }
                stored
            }
        }

    override fun isInitialized() = stored !== UninitializedValue.marker
}

/** Racing first reads may each run the initializer; the first value stored wins. */
class PublishedLazy : Lazy<Any?> {
    @Volatile
    var initializer: (() -> Any?)? = null
    private val slot = AtomicReference<Any?>(UninitializedValue.marker)

    /**
     * Settable here, unlike the runtime's published lazy value, which is read-only; a set leaves
     * the initializer in place.
     */
    override var value: Any?
        get() {
            if (slot.get() === UninitializedValue.marker) {
                val init = initializer
                if (init != null && slot.compareAndSet(UninitializedValue.marker, init())) initializer = null
            }
            return slot.get()
        }
        set(value) = slot.set(value)

    override fun isInitialized() = slot.get() !== UninitializedValue.marker
}

/** No lock: for values read from one thread only. */
class UnsafeLazy : Lazy<Any?> {
    var initializer: (() -> Any?)? = null
    private var stored: Any? = UninitializedValue.marker

    /**
     * Settable here, unlike the runtime's unsafe lazy value, which is read-only.
     */
    override var value: Any?
        get() {
            if (stored === UninitializedValue.marker) {
                stored = initializer!!()
                initializer = null
            }
            return stored
        }
        set(value) {
            stored = value
        }

    override fun isInitialized() = stored !== UninitializedValue.marker
}
