/*
 * Packs several unrelated callbacks into one class that reinterprets its captured values b, c and
 * d for each callback, with kind choosing between bodies where one interface has more than one.
 * The message builder returns either a thread-tagged log line or a placement request report. The
 * row-source callback either runs a statement, hands an event query's rows to a consumer and
 * prunes over-retried events, or turns dropped-event rows into a client report. perform stores an
 * event and then schedules work. The remaining callbacks pass a display result or the captured
 * values on to handlers.
 */
package com.applovin.exoplayer2.a

import android.app.Activity
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import callbacks.CursorConsumer
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import logging.TagLogger
import app.mediation.AdUnit
import app.mediation.TaggedLogger as LogContext
import app.mediation.MediationType as NetworkCategory
import app.mediation.NetworkListFormatter
import app.mediation.PlacementRequest as PlacementReport
import app.mediation.PlacementShow
import app.mediation.TreeNode
import app.mediation.buildTable
import app.mediation.Waterfall
import metrics.ClientReport
import metrics.DroppedEvents
import metrics.OverallMetrics
import metrics.ReportWindow
import metrics.SourceMetrics
import metrics.StorageUsage
import scheduling.DispatchScheduler
import eventstore.ReportRowLoader as LocalEventDatabase
import storage.StoreConfig
import storage.UploadWindowReader
import sync.LockGuard
import transport.LoggedEvent as QueuedEvent
import transport.BackendContext as TransportTarget
import java.util.Collections
import java.util.Locale

// `kind` selects which callback body this instance runs.
class m_2(
  @JvmField val b: Any?,
  @JvmField val c: Any?,
  @JvmField val d: Any?,
  @JvmField val kind: Int
): com.applovin.exoplayer2.l.p_2.a_2<b_2>,
  com.applovin.impl.sdk.utils.b_2.a_2,
  Logger.a_2,
  SettableFuture.Listener<Any?>,
  LockGuard.Block<Any?>,
  LocalEventDatabase.RowSource<Any?, Any?>
{

  override fun a(): String {
    // Kind 2 builds a log line; every other kind treats b as a placement request report.
    return when (kind) {
      2 -> {
        (b as LogContext).let { `this` ->
          val message = String.format(Locale.ENGLISH, c as String, *(d as Array<*>))
          "${Thread.currentThread().name}: ${`this`.tag} (${`this`.objectId}) - ${`this`.messageFormatter.invoke(message)}"
        }
      }
      else -> {
        (b as PlacementReport).let { `this` ->
          val waterfall = c as Waterfall
          val networksByType = d as Map<*, *>
          // A category missing from the map yields a null list, which is passed to the list
          // formatter as it is.
          val nonTraditional = networksByType[NetworkCategory.NON_TRADITIONAL] as List<Nothing>?
          val programmatic = networksByType[NetworkCategory.PROGRAMMATIC] as List<Nothing>?
          val placement = `this`.placement
          val adUnit = `this`.adUnit
          val checkMessage = "Requested placement - ${placement.name} (id: ${placement.id}) with ad type - ${placement.adType}"
          val results = waterfall.networkResults
          // An empty waterfall still gets a single None child, so the section is never blank.
          val networkNodes = if (results.isEmpty()) {
            listOf(TreeNode("None", emptyList()))
          } else {
            val nodes = ArrayList<TreeNode>(results.size)
            for (networkResult in results) {
              val lines = ArrayList<TreeNode>(3)
              val model = networkResult.networkModel
              lines.add(TreeNode("instance id: " + model.instanceId, emptyList()))
              lines.add(TreeNode("pricing value: " + model.j, emptyList()))
              // Networks that were never requested get no fetch result line.
              if (networkResult.fetchResult.isSuccess
                || networkResult.fetchResult.fetchFailure?.errorType != RequestFailure.NOT_YET_REQUESTED) {
                // A failed fetch with a null fetchFailure also passes the condition above, since
                // null differs from NOT_YET_REQUESTED, and its text becomes "null".
                val fetchText = if (networkResult.fetchResult.isSuccess) "Fill" else "${networkResult.fetchResult.fetchFailure}"
                lines.add(TreeNode("fetch result: " + fetchText, emptyList()))
              }
              nodes.add(TreeNode("Network name: " + model.name, lines))
            }
            nodes
          }
          val urlText = StringBuilder("Fyber Marketplace URL:\n\t")
          // Only a real ad unit shows its auction URL; AdUnit.NONE shows a placeholder.
          if (adUnit != AdUnit.NONE) {
            urlText.append(adUnit.auctionUrl)
          } else {
            urlText.append("No URL found")
          }
          // trimMargin strips leading whitespace up to and including each "|", so these separators
          // become plain line breaks and blank lines between sections.
          val detailsMessage = TreeNode(waterfall.summary).render() +
            "\n            |\n            |" +
            TreeNode("Waterfall Mediation Networks", networkNodes).render() +
            "\n            |" +
            NetworkListFormatter.formatNetworkList("Non traditional Networks", nonTraditional, false) +
            "\n            |" +
            NetworkListFormatter.formatNetworkList("Programmatic Networks", programmatic, true) +
            "\n            |\n            |" +
            urlText.toString()
          " \n" + buildTable(checkMessage, detailsMessage.trimMargin())
        }
      }
    }
  }

  override fun apply(input: Any?): Any? {
    return when (kind) {
      // Order matters here: the first statement runs before the query, so the cursor sees its
      // effect, and the prune runs last, after the consumer has read the rows.
      6 -> {
        (b as LocalEventDatabase).let { `this` ->
          val databaseQuery = c as String
          val eventsQuery = d as String
          val database = input as SQLiteDatabase
          database.compileStatement(databaseQuery).execute()
          LocalEventDatabase.useCursor(database.rawQuery(eventsQuery, null), CursorConsumer(`this`, 21))
          // Events that failed 16 or more times are discarded.
          database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute()
          null
        }
      }
      else -> {
        (b as LocalEventDatabase).let { `this` ->
          val result = c as MutableMap<String, MutableList<DroppedEvents>>
          val finalReport = d as ClientReport.Builder
          val cursor = input as Cursor
          // Stays null unless the window lookup below returns a value; it becomes the report's
          // timeWindow.
          var globalLogEventState: ReportWindow? = null
          while (cursor.moveToNext()) {
            val backend = cursor.getString(0)
            val reasonCode = cursor.getInt(1)
            // Codes 0 to 6 map directly. Any other code is logged and treated as REASON_UNKNOWN,
            // so a code of 9 adds a REASON_UNKNOWN entry.
            val reason = when (reasonCode) {
              0 -> DroppedEvents.Reason.REASON_UNKNOWN
              1 -> DroppedEvents.Reason.MESSAGE_TOO_OLD
              2 -> DroppedEvents.Reason.CACHE_FULL
              3 -> DroppedEvents.Reason.PAYLOAD_TOO_BIG
              4 -> DroppedEvents.Reason.MAX_RETRIES_REACHED
              5 -> DroppedEvents.Reason.INVALID_PAYLOD
              6 -> DroppedEvents.Reason.SERVER_ERROR
              else -> {
                TagLogger.log(
                  "SQLiteEventStore",
                  "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN",
                  reasonCode
                )
                DroppedEvents.Reason.REASON_UNKNOWN
              }
            }
            val eventsDropped = cursor.getLong(2)
            // Rows are grouped by backend in c's map, so two rows for one backend with codes 1 and
            // 2 give it a two-entry list.
            if (!result.containsKey(backend)) {
              result[backend] = ArrayList()
            }
            result[backend]!!.add(DroppedEvents(eventsDropped, reason))
          }
          // Each backend becomes one source entry holding a read-only view of its list, in the
          // map's iteration order.
          for ((backend, eventsDropped) in result) {
            val logSourceMetrics = SourceMetrics(backend, Collections.unmodifiableList(eventsDropped))
            finalReport.sources.add(logSourceMetrics)
          }
          val millis = `this`.clock.now()
          val database = `this`.database()
          // The window read runs in its own transaction, and the finally block ends it even if the
          // query throws.
          database.beginTransaction()
          try {
            globalLogEventState = LocalEventDatabase.useCursor(
              database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", arrayOf<String>()),
              UploadWindowReader(millis)
            ) as ReportWindow?
            database.setTransactionSuccessful()
          } finally {
            database.endTransaction()
          }
          finalReport.timeWindow = globalLogEventState
          // Storage used is page_count times page_size: 100 pages of 4096 bytes report 409600
          // bytes against the default maximum.
          val pageCount = `this`.database().compileStatement("PRAGMA page_count").simpleQueryForLong()
          val size = `this`.database().compileStatement("PRAGMA page_size").simpleQueryForLong()
          finalReport.globals = OverallMetrics(StorageUsage(size * pageCount, StoreConfig.DEFAULT.maxStorageBytes))
          finalReport.namespace = `this`.namespaceProvider.get()
          // The built report gets an unmodifiable view of the accumulated sources.
          ClientReport(finalReport.timeWindow, Collections.unmodifiableList(finalReport.sources), finalReport.globals, finalReport.namespace)
        }
      }
    }
  }

  /**
   * Stores the event before scheduling work for its transport target, so the event is already in
   * the store when the work is scheduled; the block returns null.
   */
  override fun perform(): Any? {
    return (b as DispatchScheduler).let { `this` ->
      val transportContext = c as TransportTarget?
      val eventInternal = d as QueuedEvent?
      `this`.store.persist(transportContext, eventInternal)
      `this`.workScheduler.schedule(transportContext, 1)
      null
    }
  }

  /**
   * Nothing is invoked when either the display result or the callback is null; otherwise the
   * callback gets the result, the placement show and the ad display.
   */
  override fun onComplete(result: Any?, exception: Throwable?) {
    val callback = b as ((Any?, Any?, Any?) -> Any?)?
    val placementShow = c as PlacementShow
    val adDisplay = d as AdDisplay
    val displayResult = result as DisplayResult?
    if (displayResult != null && callback != null) {
      callback.invoke(displayResult, placementShow, adDisplay)
    }
  }

  override fun invoke(listener: b_2?) {
    a_2.s(
      b as b_2.a_2?,
      c as com.applovin.exoplayer2.h.j_2?,
      d as com.applovin.exoplayer2.h.m_2?,
      listener
    )
  }

  /**
   * Ignores kind and passes b, c and d, with the created activity cast to the detail activity
   * type, to c_2.c.
   */
  override fun onActivityCreated(activity: Activity?) {
    com.applovin.impl.mediation.debugger.ui.a.c_2.c(
      b as com.applovin.impl.mediation.debugger.b.a.a_2?,
      c as com.applovin.impl.mediation.debugger.ui.d.a_2?,
      d as com.applovin.impl.sdk.n_2?,
      activity as MaxDebuggerAdUnitDetailActivity?
    )
  }

}
