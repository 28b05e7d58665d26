/*
 * Stores and reloads logged events in SQLite, and routes ad show, fetch and activity callbacks
 * through one class. The class holds three untyped slots plus a kind number, and each callback
 * casts those slots to the types that kind expects. A caller must pair the kind with matching slot
 * objects, or a cast throws ClassCastException. In apply, kind 6 reads cursor rows into the list
 * held in the second slot and rebuilds chunked payloads from event_payloads. Any other kind of
 * apply writes one event with its transport context, payload chunks and metadata. onComplete
 * forwards show outcomes to NetworkAdapter or reports a waterfall fetch result.
 */
package com.applovin.exoplayer2.a

import android.app.Activity
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64

import com.applovin.exoplayer2.c.h_2
import com.applovin.exoplayer2.h.j_2
import com.applovin.exoplayer2.h.m_2
import com.applovin.exoplayer2.l.p_2
import com.applovin.exoplayer2.v
import com.applovin.mediation.MaxDebuggerWaterfallKeywordsActivity
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.banner.BannerWrapper
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.mediation.display.NetworkModel

import app.dispatch.TypedDispatcher
import eventstore.ReportRowLoader
import eventstore.StoredEvent
import format.DbQuery
import metrics.DroppedEvents as DroppedEvent
import app.mediation.AdapterStartFailureReason
import app.mediation.AdapterStartFailures
import app.mediation.toStatusCode
import app.mediation.FetchRequest
import app.mediation.PlacementShow
import app.mediation.WaterfallFetchContext
import priority.PriorityCodes
import transport.BackendContext
import transport.LoggedEvent
import transport.LoggedEvent as OutgoingEvent
import transport.PayloadBytes

import java.util.Arrays
import java.util.Collections

class o_2(
    val owner: Any?,
    val first: Any?,
    val second: Any?,
    val kind: Int,
) : p_2.a_2<Any?>,
    com.applovin.impl.sdk.utils.b_2.a_2,
    SettableFuture.Listener<Any?>,
    ReportRowLoader.RowSource<Any?, Any?> {
    /**
     * Kind 6 returns null and hands its results back only through the list. Every other kind
     * returns the new events row id, or -1 when storage is full.
     */
    override fun apply(o1: Any?): Any? {
        return when (kind) {
            6 -> {
                val store = owner as ReportRowLoader
                val list = first as MutableList<Any>
                val context = second as BackendContext
                // The cursor columns are read by position: 0 event id, 1 transport name, 2 event
                // time, 3 uptime, 4 encoding, 5 inline bytes, 6 code and 7 inline flag.
                val cursor = o1 as Cursor
                while (cursor.moveToNext()) {
                    val eventId = cursor.getLong(0)
                    val inlineFlag = if (cursor.getInt(7) != 0) 1 else 0
                    val builder = LoggedEvent.Builder()
                    builder.metadata = HashMap()
                    builder.setTransportName(cursor.getString(1))
                    builder.eventMillis = cursor.getLong(2)
                    builder.uptimeMillis = cursor.getLong(3)
                    if (inlineFlag != 0) {
                        val string = cursor.getString(4)
                        builder.setPayload(
                            PayloadBytes(
                                if (string == null) {
                                    // When the encoding column is null, the payload falls back to
                                    // ReportRowLoader.defaultEncoding.
                                    ReportRowLoader.defaultEncoding
                                } else {
                                    DbQuery(string)
                                },
                                cursor.getBlob(5),
                            ),
                        )
                    } else {
                        // Payloads that were not stored inline are read back from their chunks
                        val string = cursor.getString(4)
                        builder.setPayload(
                            PayloadBytes(
                                if (string == null) {
                                    ReportRowLoader.defaultEncoding
                                } else {
                                    DbQuery(string)
                                },
                                ReportRowLoader.useCursor(
                                    store.database().query(
                                        "event_payloads",
                                        arrayOf(
                                            "bytes",
                                        ),
                                        "event_id = ?",
                                        arrayOf(
                                            eventId.toString(),
                                        ),
                                        null,
                                        null,
                                        "sequence_num",
                                    ),
                                    TypedDispatcher(21),
                                ) as ByteArray,
                            ),
                        )
                    }
                    // When the code column is SQL NULL, builder.code stays unset rather than
                    // becoming 0.
                    if (!cursor.isNull(6)) {
                        builder.code = cursor.getInt(6)
                    }
                    list.add(StoredEvent(eventId, context, builder.build()))
                }
                null
            }

            else -> {
                val store = owner as ReportRowLoader
                val event = first as OutgoingEvent
                val context = second as BackendContext
                val database = o1 as SQLiteDatabase
                // The database size is page_size times page_count, so 4096-byte pages × 100 pages
                // gives 409600 bytes. At or above getMaxStorageBytes, the event is counted as
                // dropped with CACHE_FULL and nothing is written.
                val pageCount =
                    store.database().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val dbSize =
                    store.database().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                val config = store.config
                if (dbSize >= config.getMaxStorageBytes()) {
                    store.recordDroppedEvents(
                        1L,
                        DroppedEvent.Reason.CACHE_FULL,
                        event.getTransportName(),
                    )
                    -1L
                } else {
                    // An existing transport_contexts row for this context is reused. Otherwise a
                    // new one is inserted with next_request_ms set to 0, and extras are stored
                    // Base64-encoded only when present.
                    val existingId = ReportRowLoader.findContextId(database, context)
                    val contextId: Long
                    if (existingId != null) {
                        contextId = existingId
                    } else {
                        val values = ContentValues()
                        values.put("backend_name", context.getBackendName())
                        values.put("priority", PriorityCodes.toInt(context.getPriority()))
                        values.put("next_request_ms", 0)
                        if (context.getExtras() != null) {
                            values.put(
                                "extras",
                                Base64.encodeToString(context.getExtras(), Base64.DEFAULT),
                            )
                        }
                        contextId =
                            database.insert("transport_contexts", null, values)
                    }
                    val maxBlobSize = config.getMaxBlobBytes()
                    val bytes = event.getPayload().bytes
                    // A payload no larger than getMaxBlobBytes goes into the events row itself. A
                    // larger one is stored in chunks, and the kind 6 reader joins them by
                    // event_id.
                    val isInline = bytes.size <= maxBlobSize
                    val values = ContentValues()
                    values.put("context_id", contextId)
                    values.put("transport_name", event.getTransportName())
                    values.put("timestamp_ms", event.getEventMillis())
                    values.put("uptime_ms", event.getUptimeMillis())
                    values.put(
                        "payload_encoding",
                        event.getPayload().encoding.name,
                    )
                    values.put("code", event.getCode())
                    values.put("num_attempts", 0)
                    values.put("inline", isInline)
                    values.put(
                        "payload",
                        if (isInline) bytes else ByteArray(0),
                    )
                    val insert = database.insert("events", null, values)
                    if (!isInline) {
                        // Split the payload into chunks of at most maxBlobSize bytes
                        val chunkCount = Math.ceil(bytes.size.toDouble() / maxBlobSize)
                            .toInt()
                        var chunk = 1
                        while (chunk <= chunkCount) {
                            val part = Arrays.copyOfRange(
                                bytes,
                                (chunk - 1) * maxBlobSize,
                                Math.min(chunk * maxBlobSize, bytes.size),
                            )
                            val values1 = ContentValues()
                            values1.put("event_id", insert)
                            values1.put("sequence_num", chunk)
                            values1.put("bytes", part)
                            database.insert("event_payloads", null, values1)
                            chunk++
                        }
                    }
                    // Each metadata entry becomes its own event_metadata row keyed by the new
                    // event id. Keys and values are cast to String, so any other type throws.
                    for (entry in Collections.unmodifiableMap(event.getMetadata()).entries) {
                        val values1 = ContentValues()
                        values1.put("event_id", insert)
                        values1.put("name", entry.key as String)
                        values1.put("value", entry.value as String)
                        database.insert("event_metadata", null, values1)
                    }
                    insert
                }
            }
        }
    }

    @Suppress("RedundantModalityModifier")
    final override fun onComplete(o1: Any?, e1: Throwable?) {
        when (kind) {
            // Kinds 3 and 4 forward the show outcome and any error, unchanged, to static
            // NetworkAdapter methods.
            3 ->
                NetworkAdapter.n(
                    owner as NetworkAdapter,
                    first as Constants.AdType,
                    second as PlacementShow,
                    o1 as Boolean?,
                    e1,
                )

            4 ->
                NetworkAdapter.k(
                    owner as NetworkAdapter,
                    first as PlacementShow,
                    second as BannerWrapper,
                    o1 as Boolean?,
                    e1,
                )

            else -> {
                val fetchContext = owner as WaterfallFetchContext
                val instanceFetch = first as FetchRequest
                val model = second as NetworkModel
                val result = o1 as FetchResult?

                if (!fetchContext.finished.get()) {
                    val currentTimeMillis = System.currentTimeMillis()
                    // Latency is measured from the request's creation and resultAge from the
                    // result's own time. For example, createdAt 1000, result.time 1400 and now
                    // 1600 give a latency of 600 and an age of 200.
                    val latency = currentTimeMillis - instanceFetch.createdAt
                    if (result != null) {
                        val resultAge = currentTimeMillis - result.time
                        if (result.isSuccess) {
                            fetchContext.analyticsReporter.reportFetchSuccess(
                                fetchContext.request,
                                model,
                                latency,
                                instanceFetch.rewarded,
                                resultAge,
                            )
                        } else {
                            var fetchFailure: FetchFailure? = result.fetchFailure
                            // Failures with no FetchFailure, or with CANCELED, produce no
                            // analytics report. The status code below is still posted.
                            if (fetchFailure != null && fetchFailure!!.errorType != RequestFailure.CANCELED) {
                                if (fetchFailure!!.errorType == RequestFailure.ADAPTER_NOT_STARTED) {
                                    val name = model.name
                                    // For ADAPTER_NOT_STARTED, the start failure reason is looked
                                    // up in the adapter pool by the model name and reported
                                    // instead of a fetch failure.
                                    val reason =
                                        AdapterStartFailures.startFailureReason(fetchContext.adapterPool.startFailureReasons, name) as AdapterStartFailureReason
                                    fetchContext.analyticsReporter.reportAdapterNotStarted(fetchContext.request, model, reason)
                                } else {
                                    if (fetchFailure!!.errorType == RequestFailure.NO_FILL) {
                                        // NO_FILL is still reported as a fetch failure, but
                                        // clearing fetchFailure sends a null error message.
                                        fetchFailure = null
                                    }
                                    val errorMessage = if (fetchFailure != null) {
                                        fetchFailure!!.message
                                    } else {
                                        null
                                    }
                                    fetchContext.analyticsReporter.reportFetchFailure(
                                        fetchContext.request,
                                        model,
                                        latency,
                                        instanceFetch.rewarded,
                                        resultAge,
                                        errorMessage,
                                    )
                                }
                            }
                        }
                        val statusCode: Int = result.toStatusCode()
                        // Only a non-zero status code from toStatusCode is posted for this model.
                        if (statusCode != 0) {
                            WaterfallFetchContext.postInstanceStatus(model, statusCode, null)
                        }
                    }
                }
            }
        }
    }

    final override fun invoke(o1: Any?) {
        // Kind 0 goes to a_2.l, and every other kind goes to a_2.K, each with the three slots and
        // the argument cast.
        when (kind) {
            0 -> {
                a_2.l(
                    owner as b_2.a_2,
                    first as v,
                    second as h_2,
                    o1 as b_2,
                )
            }

            else ->
                a_2.K(
                    owner as b_2.a_2,
                    first as j_2,
                    second as m_2,
                    o1 as b_2,
                )
        }
    }

    @Suppress("RedundantModalityModifier")
    final override fun onActivityCreated(activity: Activity) {
        com.applovin.impl.mediation.debugger.ui.a.c_2.b(
            owner as com.applovin.impl.mediation.debugger.b.a.a_2,
            first as com.applovin.impl.mediation.debugger.ui.d.a_2,
            second as com.applovin.impl.sdk.n_2,
            activity as MaxDebuggerWaterfallKeywordsActivity,
        )
    }
}
