package com.applovin.exoplayer2.h

import mediation.StartupHandler

/** R8 lambda group (Runnable); kind 4: the SDK's configuration is ready, so the networks' adapters start. */
class g0_2(private val markets: Any?, private val configuration: Any?, private val startupHandler: Any?, private val startFailRetryManager: Any?, private val kind: Int) : Runnable {
    override fun run() = (startupHandler as StartupHandler).start(markets as List<Any?>? ?: emptyList())
}
