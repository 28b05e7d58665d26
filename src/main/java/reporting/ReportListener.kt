package reporting

/** Told whether a report was taken by the server: a retry callback under the reporter's name. */
interface ReportListener : retry.RetryCallback
