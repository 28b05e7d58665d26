package ads.config;

public final class AdFormatConfig extends com.google.protobuf.GeneratedMessageLite<AdFormatConfig, AdFormatConfig.AdFormatConfigBuilder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    public static final AdFormatConfig defaultInstance = new AdFormatConfig();
    public static volatile DefaultInstanceBasedParser parser;

    private int adFormat_;

    public AdFormatConfig() {
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[]{"adFormat_"};
                return newMessageInfo(AdFormatConfig.defaultInstance, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\f", objects);
            case 3:
                return new AdFormatConfig();
            case 4:
                return new AdFormatConfigBuilder();
            case 5:
                return AdFormatConfig.defaultInstance;
            case 6:
                DefaultInstanceBasedParser result = AdFormatConfig.parser;
                if (result == null) {
                    synchronized (AdFormatConfig.class) {
                        result = AdFormatConfig.parser;
                        if (result == null) {
                            result = new DefaultInstanceBasedParser<>(defaultInstance);
                            AdFormatConfig.parser = result;
                        }
                    }
                }
                return result;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class AdFormatConfigBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<AdFormatConfig, AdFormatConfigBuilder>
            implements com.google.protobuf.MessageLiteOrBuilder {
        public AdFormatConfigBuilder() {
            super(AdFormatConfig.defaultInstance);
        }
    }

    static {
        registerDefaultInstance(AdFormatConfig.class,
                defaultInstance);
    }
}
