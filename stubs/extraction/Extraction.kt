// Stand-in for Play Core's asset-pack extraction (renamed): its tasks, state store, task queue and looper.
package extraction

import android.os.Bundle
import app.mediation.EventPayload
import providers.LazyProvider
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

open class ExtractionTask(@JvmField val sessionId: Int)
class ChunkExtractionTask(sessionId: Int) : ExtractionTask(sessionId)
class SliceVerificationTask(sessionId: Int) : ExtractionTask(sessionId)
class PatchTask(sessionId: Int) : ExtractionTask(sessionId)
class MergeTask(sessionId: Int) : ExtractionTask(sessionId)
class MetadataTask(sessionId: Int) : ExtractionTask(sessionId)
class CompletionTask(sessionId: Int) : ExtractionTask(sessionId)

/** A task that could not be had; a negative session id ties it to no session. */
class ExtractionException(message: String, @JvmField val sessionId: Int) : RuntimeException(message)

/** Told when a session failed. */
fun interface SessionNotifier { fun onSessionFailed(sessionId: Int) }

/** Does one kind of extraction task. */
fun interface TaskProcessor<T : ExtractionTask> { fun process(task: T) }

/** The sessions' states: a state bundle tells which sessions have work. */
class ExtractionStateStore {
    val activeSessions: MutableSet<Int> = HashSet()

    /** Runs an operation on the store under its lock. */
    @Synchronized fun execute(operation: androidx.appcompat.widget.k): Any? = operation.call()

    /** Takes the sessions of a state bundle ("session_ids"); true when any has work. */
    fun update(bundle: Bundle): Boolean {
        bundle.getIntArray("session_ids")?.forEach { activeSessions.add(it) }
        return activeSessions.isNotEmpty()
    }
}

/** The tasks waiting: the next one, or null when there is none. */
class TaskQueue {
    val tasks = ConcurrentLinkedQueue<ExtractionTask>()
    fun nextTask(): ExtractionTask? = tasks.poll()
}

/** Runs the queued extraction tasks one after the other, each by its processor. */
class ExtractorLooper(
    @JvmField val notifierProvider: LazyProvider<SessionNotifier>,
    @JvmField val taskQueue: TaskQueue,
    @JvmField val chunkExtractor: TaskProcessor<ChunkExtractionTask>,
    @JvmField val sliceVerifier: TaskProcessor<SliceVerificationTask>,
    @JvmField val patcher: TaskProcessor<PatchTask>,
    @JvmField val merger: TaskProcessor<MergeTask>,
    @JvmField val metadataWriter: TaskProcessor<MetadataTask>,
    @JvmField val completer: TaskProcessor<CompletionTask>,
) {
    @JvmField val looping = AtomicBoolean(false)
    val failed: MutableMap<Int, Exception> = LinkedHashMap()

    fun failSession(sessionId: Int, error: Exception) { failed[sessionId] = error }

    companion object {
        @JvmField val logger = EventPayload("ExtractorLooper")
    }
}

/** A state update for the looper. */
class ExtractionHandler(@JvmField val stateStore: ExtractionStateStore, @JvmField val looper: ExtractorLooper)
