package app.json

import app.mediation.AnalyticsEvent
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport

/** An ad's metadata report as an event carries it: its JSON. */
class MetadataReportJson(private val report: MetadataReport) : AnalyticsEvent.EventMetadata(null) {
    override fun toJson(): Any? = report.metadata
}
