/*
 * Handles messages by the kind chosen at construction: kinds 0 and 1 pass the message to static
 * helpers with the target, kind 2 consumes it and does nothing, and any other kind treats the
 * target as a PauseSignal that message 123 pauses.
 */
package com.applovin.exoplayer2.l

import android.os.Handler
import android.os.Message

import com.fyber.fairbid.common.concurrency.PauseSignal
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.sdk.testsuite.views.TestSuiteActivity

import java.util.Locale

class b0_2(@JvmField val target: Any, @JvmField val kind: Int): Handler.Callback {

    override fun handleMessage(message: Message): Boolean {
        return when (kind) {
            0 -> p_2.c(target as p_2<*>, message)
            1 -> TestSuiteActivity.c(target as TestSuiteActivity, message)
            2 -> true
            else -> {
                val signal = target as PauseSignal
                // Message 123 pauses the signal
                if (message.what == 123) {
                    // compareAndSet lets only the first 123 pause the signal. A repeat while
                    // paused still returns true, but it does not log, reset the two times or
                    // notify listeners.
                    if (signal.b.compareAndSet(false, true)) {
                        Logger.info(String.format(Locale.ENGLISH, "PauseSignal \"%s\" is pausing...", signal.a))
                        val now = System.currentTimeMillis()
                        signal.d = now
                        signal.e = now
                        for (listener in signal.c) {
                            (listener as PauseSignal.a_2).b(signal)
                        }
                    }
                    true
                } else {
                    // Returning false lets the Handler fall back to its own handleMessage.
                    false
                }
            }
        }
    }
}
