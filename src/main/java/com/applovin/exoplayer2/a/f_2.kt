/*
 * Bundles several unrelated callbacks into one class that casts its captured values b, c and d
 * differently for each callback. The future listener, listener and click callbacks branch on kind;
 * then() does not. As a future listener it starts a network fetch, waits for configuration
 * readiness, records show events or reports invalidated fills. As a task continuation it stores
 * and announces a messaging token. The listener and click callbacks forward the captured values to
 * static handlers. A kind that does not match the callback's expected values can make the casts
 * throw.
 */
package com.applovin.exoplayer2.a

import android.content.Intent
import android.util.Log
import broadcast.IntentDispatcher
import com.applovin.exoplayer2.h.ad_2
import com.applovin.exoplayer2.h.g0_2
import com.applovin.exoplayer2.v
import com.applovin.impl.mediation.debugger.ui.d.d_2
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import app.mediation.AdShowEvents as AdEvents
import mediation.CloseCallback
import mediation.FillInvalidationHandler
import mediation.LifecycleEventRegistry
import app.mediation.AdDisplayController as ShowEventTracker
import mediation.StartFailRetryManager
import mediation.StartupHandler
import java.util.concurrent.ScheduledExecutorService

// `kind` selects which callback body this instance runs.
class f_2(
  @JvmField val b: Any?,
  @JvmField val c: Any?,
  @JvmField val d: Any?,
  @JvmField val kind: Int
): com.applovin.exoplayer2.l.p_2.a_2<b_2>,
  d_2.a_2,
  SettableFuture.Listener<Any?>,
  SuccessContinuation<Any?, Any?>
{

  override fun onComplete(result: Any?, exception: Throwable?) {
    when (kind) {
      5 -> {
        NetworkAdapter.i(
          b as NetworkAdapter?,
          c as FetchOptions?,
          d as SettableFuture<*>?,
          result as Boolean?,
          exception
        )
      }
      6 -> {
        val scheduler = b as ScheduledExecutorService?
        val starter = c as StartupHandler
        val startFailRetryManager = d as StartFailRetryManager
        // The list is cast without checking its elements and passed, with the configuration and
        // both handlers, to a g0_2 that runs on scheduler once configuration.ready completes.
        val markets = result as List<Nothing>?
        val configuration = com.fyber.fairbid.internal.e_2.a.b()
        configuration.ready.addListener(g0_2(markets, configuration, starter, startFailRetryManager, 4), scheduler)
      }
      7 -> {
        val controller = b as ShowEventTracker
        val showEvent = c as AdEvents.AdShowLifecycleEvent
        val ad = d as AdDisplay?
        val success = result as Boolean?
        if (success == true) {
          // Only a true result records the event. The controller's collection is replaced by a new
          // one that includes the event, and a close listener is then registered on the
          // controller's executor.
          controller.showEvents = controller.showEvents + showEvent
          ad!!.closeListener.addListener(
            CloseCallback(1, controller, showEvent),
            controller.executor
          )
        }
      }
      8 -> {
        val registry = b as LifecycleEventRegistry
        val adShowLifecycleEvent = c as AdEvents.AdShowLifecycleEvent
        val adLifecycleEvent = d as AdEvents.AdShowLifecycleEvent
        if (result as Boolean? == true) {
          // Only a true result stores d under c's placement id, so a later event for the same
          // placement overwrites the earlier entry.
          registry.eventsByPlacement[adShowLifecycleEvent.placementId] = adLifecycleEvent
        }
      }
      else -> {
        // Any kind other than 5 to 8 lands here and passes c as the invalidated fills and d as the
        // ad type to the fill listener.
        val handler = b as FillInvalidationHandler
        val invalidatedFills = c as Set<Nothing>
        val adType = d as Constants.AdType
        val success = result as Boolean?
        handler.fillListener.onFillsInvalidated(invalidatedFills, adType)
      }
    }
  }

  override fun then(p0: Any?): Task<Any?> {
    val instance = b as FirebaseMessaging
    val senderId = c as String?
    val storedToken = d as com.google.firebase.messaging.a_2.a_3?
    val newToken = p0 as String?
    val store = FirebaseMessaging.c(instance.d)
    val app = instance.a
    app.ensureActive()
    // Non-default apps prefix the preference key with their app key, so each app's token is kept
    // under its own entry; the default app adds no prefix.
    val keyPrefix = if ("[DEFAULT]" == app.name) "" else app.getKey()
    val version = instance.k.a()
    // Locking on the store keeps one update's edit and commit from interleaving with another's.
    synchronized(store) {
      val updatedToken = com.google.firebase.messaging.a_2.a_3.a(newToken, version, System.currentTimeMillis())
      // When the value comes back null nothing is written, but the token is still announced below
      // and returned.
      if (updatedToken != null) {
        val editor = store.a.edit()
        editor.putString("$keyPrefix|T|$senderId|*", updatedToken)
        editor.commit()
      }
    }
    // A broadcast goes out only if there was no stored token or the new one differs, and only for
    // the default app; in every other case the token is just returned.
    if (storedToken == null || newToken != storedToken.a) {
      val defaultApp = instance.a
      defaultApp.ensureActive()
      if ("[DEFAULT]" == defaultApp.name) {
        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
          defaultApp.ensureActive()
          Log.d("FirebaseMessaging", "Invoking onNewToken for app: " + defaultApp.name)
        }
        val intent = Intent("com.google.firebase.messaging.NEW_TOKEN")
        intent.putExtra("token", newToken)
        IntentDispatcher(instance.d).dispatch(intent)
      }
    }
    // Resolves at once with the new token, so the chain continues whether or not anything was
    // stored or broadcast.
    return Tasks.forResult<Any?>(newToken)
  }

  override fun invoke(listener: b_2?) {
    // Kinds 0 and 1 pick their own handlers; every other kind, including those used by onComplete,
    // goes to a_2.M.
    when (kind) {
      0 -> {
        a_2.O(
          b as b_2.a_2?,
          c as ad_2?,
          d as com.applovin.exoplayer2.j.h_2?,
          listener
        )
      }
      1 -> {
        a_2.G(
          b as b_2.a_2?,
          c as v?,
          d as com.applovin.exoplayer2.c.h_2?,
          listener
        )
      }
      else -> {
        a_2.M(
          b as b_2.a_2?,
          c as com.applovin.exoplayer2.h.j_2?,
          d as com.applovin.exoplayer2.h.m_2?,
          listener
        )
      }
    }
  }

  override fun onClick(
    section: com.applovin.impl.mediation.debugger.ui.d.a_2?,
    item: com.applovin.impl.mediation.debugger.ui.d.c_2?
  ) {
    // Kind 3 calls c_2.d with b, c and d in that order; every other kind calls d_2.a, whose second
    // value is a list.
    when (kind) {
      3 -> {
        com.applovin.impl.mediation.debugger.ui.a.c_2.d(
          b as com.applovin.impl.mediation.debugger.ui.a.c_2?,
          c as com.applovin.impl.sdk.n_2?,
          d as com.applovin.impl.mediation.debugger.b.a.a_2?,
          section,
          item
        )
      }
      else -> {
        com.applovin.impl.mediation.debugger.ui.a.d_2.a(
          b as com.applovin.impl.mediation.debugger.ui.a.d_2?,
          c as List<Nothing>?,
          d as com.applovin.impl.sdk.n_2?,
          section,
          item
        )
      }
    }
  }

}
