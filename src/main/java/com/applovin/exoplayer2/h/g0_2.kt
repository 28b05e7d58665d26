package com.applovin.exoplayer2.h

import mediation.StartupHandler

/** R8 lambda group (Runnable); kind 4: the SDK's configuration is ready, so the networks' adapters start. */
class g0_2(private val a: Any?, private val b: Any?, private val c: Any?, private val d: Any?, private val kind: Int) : Runnable {
    override fun run() = (c as StartupHandler).start(a as List<Any?>? ?: emptyList())
}
