/*
 * Builds plain-text debug output. TreeNode renders a labelled tree with box-drawing branches, and
 * networkNode, requestNode and timingNode turn a network result, a mediation request and a time
 * span into such trees. buildTable frames an optional header and a body in a box sized to their
 * longest line, writing each row through boxText. formatDuration prints millisecond values as
 * clock-style text.
 */
package app.mediation

import android.view.Gravity
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.ads.banner.BannerSize
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Framework
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.request.MediationRequest
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Each row is "┃ ", the line padded to columnSize - 1, then "┃". That makes columnSize + 2
 * characters, the same width as a border of columnSize bars between two corners. padEnd never
 * shortens a longer line.
 */
fun boxText(columnSize: Int, text: String): String {

    return buildString {
        text.lines().forEachIndexed { index, line ->
            if (index > 0) {
                append("\n")
            }
            append("┃ ")
            append(line.padEnd(columnSize - 1))
            append("┃")
        }
    }
}

/**
 * The %t conversions read the Long as epoch milliseconds, and %1$ reuses that one argument for
 * every field. Below one hour the hour field is replaced by a literal "00".
 */
fun formatDuration(timestampInMs: Long): String {
    return if (timestampInMs >= TimeUnit.HOURS.toMillis(1)) {
        String.format(Locale.ENGLISH, "%1\$tH:%1\$tM:%1\$tS.%1\$tL", timestampInMs)
    } else {
        String.format(Locale.ENGLISH, "00:%1\$tM:%1\$tS.%1\$tL", timestampInMs)
    }
}

fun buildTable(
    header: String?,
    content: String
): String {
    // Tabs become two spaces so that character counts match the printed width. A null header
    // becomes blank, and blank sections are skipped below.
    val header = header?.replace("\t", "  ") ?: ""
    val content = content.replace("\t", "  ")

    // Width is the longest line in either part plus 2. For a longest line "abc" it is 5, giving
    // "┏━━━━━┓" and "┃ abc  ┃", both 7 characters.
    val maxLength = maxOf(
        header.lines().maxByOrNull { it.length }?.length ?: 0,
        content.lines().maxByOrNull { it.length }?.length ?: 0
    ) + 2

    return buildString {
        append("┏")
        append("━".repeat(maxLength))
        append("┓\n")

        // A blank header drops both the header rows and the divider, so null header and blank
        // content leave only the top and bottom borders.
        header.takeUnless { it.isBlank() }?.let {
            append(boxText(maxLength, it))
            append("\n")
            append("┠")
            append("─".repeat(maxLength))
            append("┨\n")
        }

        content.takeUnless { it.isBlank() }?.let {
            append(boxText(maxLength, it))
            append("\n")
        }

        append("┗").append("━".repeat(maxLength)).append("┛")
    }
}

/**
 * The instance id and price lines always appear. The fetch-result line is left out only when the
 * fetch did not succeed and its failure type is NOT_YET_REQUESTED, and filterNotNull then removes
 * that null. A missing failure object still yields the line.
 */
fun networkNode(networkResult: NetworkResult) = TreeNode(
    "Network name: ${networkResult.networkModel.name}", listOf(
        TreeNode("instance id: ${networkResult.networkModel.instanceId}"),
        TreeNode("pricing value: ${networkResult.pricingValue}"),
        if (networkResult.fetchResult
                .isSuccess || networkResult.fetchResult.fetchFailure?.errorType != RequestFailure.NOT_YET_REQUESTED
        ) {
            TreeNode(
                "fetch result: ${
                    if (networkResult.fetchResult.isSuccess) {
                        "Fill"
                    } else {
                        networkResult.fetchResult.fetchFailure
                    }
                }"
            )
        } else {
            null
        }
    ).filterNotNull()
)

/**
 * A null request gives the single child "No mediation request", because every later entry
 * evaluates to null and listOfNotNull drops it. The banner subtree appears only for BANNER
 * requests.
 */
fun requestNode(mediationRequest: MediationRequest?) =
    TreeNode("Request", listOfNotNull(
        if (mediationRequest != null) {
            TreeNode("Mediation session id: ${mediationRequest.mediationSessionId}")
        } else {
            TreeNode("No mediation request")
        },
        mediationRequest?.let {
            TreeNode("Is auto-request: ${it.isAutoRequest}")
        },
        mediationRequest?.let {
            TreeNode("Is testsuite request: ${it.isTestSuiteRequest}")
        },
        mediationRequest?.let {
            if (it.adType == Constants.AdType.BANNER) {
                TreeNode("Banner", listOf(
                    TreeNode("Is refresh: ${it.isRefresh}"),
                    it.internalBannerOptions?.let {
                        TreeNode(
                            "Options:", listOf(
                                TreeNode(
                                    when {
                                        // Order matters: a container takes precedence over any
                                        // position value.
                                        it.container != null -> "User managed view"
                                        it.position == Gravity.TOP -> "Shown at the top"
                                        it.position == Gravity.BOTTOM -> "Shown at the bottom"
                                        else -> "No idea"
                                    }
                                ),
                                TreeNode(
                                    if (it.bannerSize == BannerSize.SMART) {
                                        "SMART"
                                    } else {
                                        "MREC"
                                    }
                                ),
                                TreeNode(
                                    if (it.isAdaptive) {
                                        "Adaptive"
                                    } else {
                                        "Non adaptive"
                                    }
                                ),
                                TreeNode("Refresh mode - ${it.refreshMode}"),
                            )
                        )
                    } ?: TreeNode("Options: No banner options"),
                    TreeNode("Is this using a popup window: ${Framework.framework == "unity3d"}")
                ))
            } else {
                null
            }
        }
    ))

/**
 * Example: start 1000 and end 2500 give a duration of "1.5s". End before start gives a negative
 * duration.
 */
fun timingNode(text: String, start: Long, end: Long) = TreeNode(
    text,
    listOf(
        TreeNode("Start time: - ${formatDuration(start)}"),
        TreeNode("End time: - ${formatDuration(end)}"),
        TreeNode("Duration - ${(end - start).toDuration(DurationUnit.MILLISECONDS)}")
    )
)

data class TreeNode(val node: String, val children: List<TreeNode> = listOf()) {
    companion object {
        private const val CHILD_PREFIX = "├── "
        private const val LAST_CHILD_PREFIX = "└── "
        private const val LINE_SEPARATOR = "│   "
        private const val EMPTY_SEPARATOR = "    "
    }

    // Renders children recursively and re-indents their lines. The first line of a child gets "├──
    // ", or "└── " for the last child. Its later lines get "│   ", or spaces for the last child,
    // so vertical lines continue only beside siblings still to come. Root with children A (child
    // X) and B renders as root, "├── A", "│   └── X", "└── B".
    fun render(): String {
        val buffer = StringBuilder(node)
        val iterator = children.iterator()
        while (iterator.hasNext()) {
            val childText = iterator.next().render()
            // hasNext is checked after next(), so it tells whether siblings follow the current
            // child. Blank lines are dropped before prefixing.
            childText.lines().asSequence().filterNot { it.isBlank() }.forEachIndexed { i, child ->
                if (iterator.hasNext()) {
                    buffer.append("\n")
                    buffer.append(
                        if (i == 0) child.prependIndent(
                            CHILD_PREFIX
                        ) else child.prependIndent(
                            LINE_SEPARATOR
                        )
                    )
                } else {
                    buffer.append("\n")
                    buffer.append(
                        if (i == 0) child.prependIndent(
                            LAST_CHILD_PREFIX
                        ) else child.prependIndent(
                            EMPTY_SEPARATOR
                        )
                    )
                }
            }
        }
        return buffer.toString()
    }

}
