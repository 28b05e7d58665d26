package ads.config;

public final class AdFormatConfig extends n9.y_2<AdFormatConfig, AdFormatConfig.AdFormatConfigBuilder>
        implements n9.s0_2 {
    public static final AdFormatConfig defaultInstance = new AdFormatConfig();
    public static volatile n9.y_2.b_2 parser;

    public AdFormatConfig() {
    }

    @Override
    public final Object n(n9.y_2.f_2 methodToInvoke) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[]{"adFormat_"};
                return new n9.c1(AdFormatConfig.defaultInstance, "", objects);
            case 3:
                return new AdFormatConfig();
            case 4:
                return new AdFormatConfigBuilder();
            case 5:
                return AdFormatConfig.defaultInstance;
            case 6:
                n9.y_2.b_2 result = AdFormatConfig.parser;
                if (result == null) {
                    synchronized (AdFormatConfig.class) {
                        result = AdFormatConfig.parser;
                        if (result == null) {
                            result = new n9.y_2.b_2<>(defaultInstance);
                            AdFormatConfig.parser = result;
                        }
                    }
                }
                return result;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class AdFormatConfigBuilder extends n9.y_2.a_2<AdFormatConfig, AdFormatConfigBuilder>
            implements n9.s0_2 {
        public AdFormatConfigBuilder() {
            super(AdFormatConfig.defaultInstance);
        }
    }

    static {
        n9.y_2.y(AdFormatConfig.class,
                defaultInstance);
    }
}
