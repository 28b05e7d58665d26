/*
 * Holds one BannerSettings builder in a final field that the constructor sets once.
 */
package ads.config;

public final class ConfigHolder {
    public final BannerSettings.BannerSettingsBuilder builder;

    public ConfigHolder(BannerSettings.BannerSettingsBuilder configBuilder) {
        this.builder = configBuilder;
    }
}
