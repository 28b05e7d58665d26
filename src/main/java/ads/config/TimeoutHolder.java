/*
 * Holds one TimeoutConfig builder in a final field that the constructor sets once.
 */
package ads.config;

public final class TimeoutHolder {

    public final TimeoutConfig.TimeoutConfigBuilder builder;

    public TimeoutHolder(TimeoutConfig.TimeoutConfigBuilder configBuilder) {
        this.builder = configBuilder;
    }

}
