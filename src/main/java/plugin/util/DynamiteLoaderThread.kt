package plugin.util

import java.util.concurrent.locks.LockSupport

/**
 * Daemon thread that only waits, so it stays alive for a later search of its group to find it;
 * an interrupt ends it.
 */
internal class DynamiteLoaderThread(group: ThreadGroup, name: String) : Thread(group, name) {
    init {
        isDaemon = true
    }

    override fun run() {
        // park can return without an unpark, so the loop rechecks the interrupt flag.
        while (!isInterrupted) {
            LockSupport.park(this)
        }
    }
}
