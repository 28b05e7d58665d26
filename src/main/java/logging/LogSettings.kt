package logging

/** Whether the SDK's ad-transparency debug lines are logged. */
object LogSettings {
    val enabled get() = app.dispatch.AdTypeMapper.isLoggingEnabled
}
