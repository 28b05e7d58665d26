package app.mediation

import android.content.SharedPreferences
import android.view.View
import com.fyber.fairbid.common.concurrency.FutureUtils
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService

/** An ad load's request: the publisher's extras, the framework the app is built with and the install's metrics. */
class AdRequestBuilder {
    val extras = HashMap<String, String>()
    var frameworkInfo: FrameworkInfo? = null
    var installMetrics: Map<String, Any?>? = null
}

/** The plugin framework the app runs under, with its and the plugin's versions. */
class FrameworkInfo(val type: Type, val version: String?, val pluginVersion: String) {
    enum class Type(val label: String) {
        UNITY("unity3d"), FLUTTER("flutter"), REACT_NATIVE("react-native"), CORDOVA("cordova"), XAMARIN("xamarin"), ADOBE_AIR("air");

        companion object {
            @JvmField val byName = values().associateBy { it.label }
        }
    }
}

/** Loads ads for a request: retried with backoff while it fails, paused while the app is in the background. */
class AdLoadController(
    val requestType: Int,
    val extrasProvider: ExtrasProvider,
    val pausableTaskFactory: PausableTask.TaskConfig,
    val executorService: ScheduledExecutorService,
    val loader: (AdRequestBuilder) -> Unit,
) {
    fun interface ExtrasProvider {
        fun extras(): Map<String, String>?
    }

    /** The loads in progress. */
    class TaskRegistry {
        val tasks: MutableList<AutoRequestRetry> = java.util.concurrent.CopyOnWriteArrayList()
    }

    val taskRegistry = TaskRegistry()

    object Config {
        /** Nothing more to do once a load succeeds. */
        @JvmField val DEFAULT: () -> Unit = {}
    }
}

/** Runs a controller's load of a request (kind 0). */
class LoadTask(private val kind: Int, private val controller: AdLoadController, private val request: AdRequestBuilder) : Runnable {
    override fun run() = controller.loader(request)
}

/** Fetches through a network's adapter into the fetch's own future. */
class AdFetcher(private val adapter: NetworkAdapter, val future: SettableFuture<DisplayableFetchResult>, private val executor: Executor) {
    companion object {
        @JvmStatic fun fetch(fetcher: AdFetcher, options: FetchOptions) =
            FutureUtils.forward(fetcher.adapter.fetch(options), fetcher.future, fetcher.executor)
    }
}

/** A programmatic banner's markup and who hears its load. */
class BannerLoadParams(val markup: String, val listener: BannerListener)

/** A network's banner view, as the banner display shows it. */
class BannerEventListenerView(view: View) : ViewBannerWrapper(view)

/** Where the crash of the last run is kept until it is reported. */
class CrashReportStore(val preferences: SharedPreferences)
