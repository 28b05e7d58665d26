/*
 * Serves as a future listener that reports a rewarded completion to the current listener, with id
 * c as text, and as a listener callback that forwards b, c and the listener to one of three static
 * handlers chosen by kind.
 */
package com.applovin.exoplayer2.a

import com.fyber.fairbid.common.concurrency.SettableFuture
import app.mediation.RewardedController

// `kind` selects which callback body this instance runs.
class b0_2(
  @JvmField val c: Int,
  @JvmField val kind: Int,
  @JvmField val b: Any?
):
  com.applovin.exoplayer2.l.p_2.a_2<b_2>,
  SettableFuture.Listener<Any?>
{

  override fun onComplete(result: Any?, exception: Throwable?) {
    val controller = b as RewardedController
    // A null result counts as failure, as false does; only an explicit true reports success.
    val success = (result as Boolean?) == true
    controller.listenerHolder.rewardedListener.get()?.onCompletion(c.toString(), success)
  }

  override fun invoke(listener: b_2?) {
    when (kind) {
      0 -> a_2.n(b as b_2.a_2?, c, listener)
      1 -> a_2.T(b as b_2.a_2?, c, listener)
      else -> a_2.a0(b as b_2.a_2?, c, listener)
    }
  }

}
