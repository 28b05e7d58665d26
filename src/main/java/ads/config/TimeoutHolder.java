package ads.config;

public final class TimeoutHolder {

    public final TimeoutSettings.TimeoutSettingsBuilder builder;

    public TimeoutHolder(TimeoutSettings.TimeoutSettingsBuilder configBuilder) {
        this.builder = configBuilder;
    }

}
