/*
 * Wraps a single ConfigSource fixed at construction.
 */
package app.mediation;

public final class ConfigHolder {
    public final ConfigSource source;

    public ConfigHolder(ConfigSource source) {
        this.source = source;
    }
}
