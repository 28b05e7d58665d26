/*
 * Banner settings as a field-less protobuf-lite message that relies on GatewayValue's shared
 * dynamicMethod dispatch.
 */
package ads.config;

/** Gateway banner settings; its builder is what {@link ConfigHolder} holds. */
public final class BannerSettings extends GatewayValue<BannerSettings> {
    static final BannerSettings DEFAULT = new BannerSettings();

    static {
        // Registering DEFAULT lets protobuf-lite find this class's default instance.
        registerDefaultInstance(BannerSettings.class, DEFAULT);
    }

    BannerSettings newInstance() {
        return new BannerSettings();
    }

    BannerSettings defaults() {
        return DEFAULT;
    }

    /**
     * Returned for NEW_BUILDER and starts from DEFAULT.
     */
    BannerSettingsBuilder builder() {
        return new BannerSettingsBuilder();
    }

    public static final class BannerSettingsBuilder extends GatewayValue.Builder<BannerSettings> {
        BannerSettingsBuilder() {
            super(DEFAULT);
        }
    }
}
