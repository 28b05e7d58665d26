package ads.config;

public final class TimeoutConfig extends n9.y_2<TimeoutConfig, TimeoutConfig.TimeoutConfigBuilder>
        implements n9.s0_2 {
    public static final TimeoutConfig defaultInstance = new TimeoutConfig();
    public static volatile n9.y_2.b_2 parser;

    public TimeoutConfig() {}

    @Override
    public final Object n(n9.y_2.f_2 methodToInvoke) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[]{"loadTimeoutMs_","showTimeoutMs_"};
                return new n9.c1(TimeoutConfig.defaultInstance, "", objects);
            case 3:
                return new TimeoutConfig();
            case 4:
                return new TimeoutConfigBuilder();
            case 5:
                return TimeoutConfig.defaultInstance;
            case 6:
                n9.y_2.b_2 result = TimeoutConfig.parser;
                if (result == null) {
                    synchronized (TimeoutConfig.class) {
                        result = TimeoutConfig.parser;
                        if (result == null) {
                            result = new n9.y_2.b_2<>(defaultInstance);
                            TimeoutConfig.parser = result;
                        }
                    }
                }
                return result;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class TimeoutConfigBuilder extends n9.y_2.a_2<TimeoutConfig, TimeoutConfigBuilder>
            implements n9.s0_2 {
        public TimeoutConfigBuilder() {
            super(TimeoutConfig.defaultInstance);
        }
    }

    static {
        n9.y_2.y(TimeoutConfig.class,
                defaultInstance);
    }
}
