/*
 * Prefixes each message as "adType - name - message", using the wrapped network instance.
 */
package app.mediation

internal class NetworkLogFormatter(private val network: NetworkWrapper) : (String) -> String {

    override fun invoke(message: String): String = "${network.instance.adType} - ${network.instance.name} - $message"
}
