package tracking

/** The network an analytics event concerns. */
class NetworkInfo @JvmOverloads constructor(val name: String, val instanceId: String? = null, val pricingValue: Double? = null)
