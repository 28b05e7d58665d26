package ads.config;

public final class SharedPayload extends n9.y_2<SharedPayload, SharedPayload.SharedPayloadBuilder>
        implements n9.s0_2 {
    public static final SharedPayload defaultInstance = new SharedPayload();
    public static volatile n9.y_2.b_2 parser;

    public SharedPayload() {
    }

    @Override
    public final Object n(n9.y_2.f_2 methodToInvoke) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[]{"sharedData_","payload_"};
                return new n9.c1(SharedPayload.defaultInstance, "", objects);
            case 3:
                return new SharedPayload();
            case 4:
                return new SharedPayloadBuilder();
            case 5:
                return SharedPayload.defaultInstance;
            case 6:
                n9.y_2.b_2 result = SharedPayload.parser;
                if (result == null) {
                    synchronized (SharedPayload.class) {
                        result = SharedPayload.parser;
                        if (result == null) {
                            result = new n9.y_2.b_2<>(defaultInstance);
                            SharedPayload.parser = result;
                        }
                    }
                }
                return result;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class SharedPayloadBuilder extends n9.y_2.a_2<SharedPayload, SharedPayloadBuilder> implements n9.s0_2 {
        public SharedPayloadBuilder() {
            super(SharedPayload.defaultInstance);
        }
    }

    static {
        n9.y_2.y(SharedPayload.class,
                defaultInstance);
    }

    public static final class SessionState extends n9.y_2<SessionState, SessionState.SessionStateBuilder> implements n9.s0_2 {
        public static final SessionState defaultInstance = new SessionState();
        public static volatile b_2 parser;

        public SessionState() {
            n9.i_2.f_2 registry = n9.i_2.b;
        }

        @Override
        public final Object n(f_2 methodToInvoke) {
            switch (methodToInvoke.ordinal()) {
                case 0: {
                    return (byte) 1;
                }
                case 1: {
                    return null;
                }
                case 2: {
                    Object[] objects = {"bitField0_", "sessionToken_", "timestamps_", "", "developerConsent_", "", "currentState_", "testData_", "appStartTime_", "sdkStartTime_"};
                    return new n9.c1(SessionState.defaultInstance, "", objects);
                }
                case 3: {
                    return new SessionState();
                }
                case 4: {
                    return new SessionStateBuilder();
                }
                case 5: {
                    return SessionState.defaultInstance;
                }
                case 6: {
                    b_2 result = SessionState.parser;
                    if (result == null) {
                        synchronized (SessionState.class) {
                            result = SessionState.parser;
                            if (result == null) {
                                result = new b_2<>(defaultInstance);
                                SessionState.parser = result;
                            }
                        }
                    }
                    return result;
                }
            }
            throw new UnsupportedOperationException();
        }

        static {
            n9.y_2.y(SessionState.class, defaultInstance);
        }

        public static final class SessionStateBuilder extends n9.y_2.a_2<SessionState, SessionStateBuilder> implements n9.s0_2 {
            public SessionStateBuilder() {
                super(SessionState.defaultInstance);
            }
        }
    }

    public static final class ValueWrapper extends n9.y_2<ValueWrapper, ValueWrapper.ValueWrapperBuilder>
            implements n9.s0_2 {
        public static final ValueWrapper defaultInstance = new ValueWrapper();
        public static volatile n9.y_2.b_2 parser;
        public ValueWrapper() {}

        @Override
        public final Object n(n9.y_2.f_2 methodToInvoke) {
            switch (methodToInvoke.ordinal()) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2:
                    Object[] objects = new Object[]{"value_","valueCase_", NativeAdValue.class, BannerSettings.class, BannerAdValue.class, VideoAdValue.class, InterstitialAdValue.class, ConsentAdValue.class, AppOpenAdValue.class, RewardedAdValue.class, DebugAdValue.class};
                    return new n9.c1(ValueWrapper.defaultInstance, "", objects);
                case 3:
                    return new ValueWrapper();
                case 4:
                    return new ValueWrapperBuilder();
                case 5:
                    return ValueWrapper.defaultInstance;
                case 6:
                    n9.y_2.b_2 result = ValueWrapper.parser;
                    if (result == null) {
                        synchronized (ValueWrapper.class) {
                            result = ValueWrapper.parser;
                            if (result == null) {
                                result = new n9.y_2.b_2<>(defaultInstance);
                                ValueWrapper.parser = result;
                            }
                        }
                    }
                    return result;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static ValueWrapperBuilder newBuilder() {
            return (ValueWrapperBuilder) defaultInstance.m();
        }

        public static final class ValueWrapperBuilder extends n9.y_2.a_2<ValueWrapper, ValueWrapperBuilder>
                implements n9.s0_2 {
            public ValueWrapperBuilder() {
                super(ValueWrapper.defaultInstance);
            }
        }

        static {
            n9.y_2.y(ValueWrapper.class,
                    defaultInstance);
        }
    }
}
