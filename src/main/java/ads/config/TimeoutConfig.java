package ads.config;

public final class TimeoutConfig extends com.google.protobuf.GeneratedMessageLite<TimeoutConfig, TimeoutConfig.TimeoutConfigBuilder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    public static final TimeoutConfig defaultInstance = new TimeoutConfig();
    public static volatile DefaultInstanceBasedParser parser;

    private int loadTimeoutMs_;
    private int showTimeoutMs_;

    public TimeoutConfig() {}

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[]{"loadTimeoutMs_","showTimeoutMs_"};
                return newMessageInfo(TimeoutConfig.defaultInstance, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002\u0004", objects);
            case 3:
                return new TimeoutConfig();
            case 4:
                return new TimeoutConfigBuilder();
            case 5:
                return TimeoutConfig.defaultInstance;
            case 6:
                DefaultInstanceBasedParser result = TimeoutConfig.parser;
                if (result == null) {
                    synchronized (TimeoutConfig.class) {
                        result = TimeoutConfig.parser;
                        if (result == null) {
                            result = new DefaultInstanceBasedParser<>(defaultInstance);
                            TimeoutConfig.parser = result;
                        }
                    }
                }
                return result;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class TimeoutConfigBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<TimeoutConfig, TimeoutConfigBuilder>
            implements com.google.protobuf.MessageLiteOrBuilder {
        public TimeoutConfigBuilder() {
            super(TimeoutConfig.defaultInstance);
        }
    }

    static {
        registerDefaultInstance(TimeoutConfig.class,
                defaultInstance);
    }
}
