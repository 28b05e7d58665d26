package ads.config;

public final class SharedPayload extends com.google.protobuf.GeneratedMessageLite<SharedPayload, SharedPayload.SharedPayloadBuilder>
        implements com.google.protobuf.MessageLiteOrBuilder {
    public static final SharedPayload defaultInstance = new SharedPayload();
    public static volatile DefaultInstanceBasedParser parser;

    private SessionState sharedData_;
    private ValueWrapper payload_;

    public SharedPayload() {
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[]{"sharedData_","payload_"};
                return newMessageInfo(SharedPayload.defaultInstance, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\t\u0002\t", objects);
            case 3:
                return new SharedPayload();
            case 4:
                return new SharedPayloadBuilder();
            case 5:
                return SharedPayload.defaultInstance;
            case 6:
                DefaultInstanceBasedParser result = SharedPayload.parser;
                if (result == null) {
                    synchronized (SharedPayload.class) {
                        result = SharedPayload.parser;
                        if (result == null) {
                            result = new DefaultInstanceBasedParser<>(defaultInstance);
                            SharedPayload.parser = result;
                        }
                    }
                }
                return result;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class SharedPayloadBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<SharedPayload, SharedPayloadBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
        public SharedPayloadBuilder() {
            super(SharedPayload.defaultInstance);
        }
    }

    static {
        registerDefaultInstance(SharedPayload.class,
                defaultInstance);
    }

    public static final class SessionState extends com.google.protobuf.GeneratedMessageLite<SessionState, SessionState.SessionStateBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
        public static final SessionState defaultInstance = new SessionState();
        public static volatile DefaultInstanceBasedParser parser;

        private com.google.protobuf.ByteString sessionToken_;
        private long timestamps_;
        private String developerConsent_ = "";
        private int currentState_;
        private String testData_ = "";
        private long appStartTime_;
        private long sdkStartTime_;

        public SessionState() {
            sessionToken_ = com.google.protobuf.ByteString.EMPTY;
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
            switch (methodToInvoke.ordinal()) {
                case 0: {
                    return (byte) 1;
                }
                case 1: {
                    return null;
                }
                case 2: {
                    Object[] objects = {"sessionToken_", "timestamps_", "developerConsent_", "currentState_", "testData_", "appStartTime_", "sdkStartTime_"};
                    return newMessageInfo(SessionState.defaultInstance, "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\n\u0002\u0002\u0003\u0208\u0004\f\u0005\u0208\u0006\u0002\u0007\u0002", objects);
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
                    DefaultInstanceBasedParser result = SessionState.parser;
                    if (result == null) {
                        synchronized (SessionState.class) {
                            result = SessionState.parser;
                            if (result == null) {
                                result = new DefaultInstanceBasedParser<>(defaultInstance);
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
            registerDefaultInstance(SessionState.class, defaultInstance);
        }

        public static final class SessionStateBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<SessionState, SessionStateBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
            public SessionStateBuilder() {
                super(SessionState.defaultInstance);
            }
        }
    }

    public static final class ValueWrapper extends com.google.protobuf.GeneratedMessageLite<ValueWrapper, ValueWrapper.ValueWrapperBuilder>
            implements com.google.protobuf.MessageLiteOrBuilder {
        public static final ValueWrapper defaultInstance = new ValueWrapper();
        public static volatile DefaultInstanceBasedParser parser;
        private Object value_;
        private int valueCase_;

        public ValueWrapper() {}

        @Override
        public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
            switch (methodToInvoke.ordinal()) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2:
                    Object[] objects = new Object[]{"value_","valueCase_", NativeAdValue.class, BannerSettings.class, BannerAdValue.class, VideoAdValue.class, InterstitialAdValue.class, ConsentAdValue.class, AppOpenAdValue.class, RewardedAdValue.class, DebugAdValue.class};
                    return newMessageInfo(ValueWrapper.defaultInstance, "\u0000\t\u0001\u0000\u0001\t\t\u0000\u0000\u0000\u0001<\u0000\u0002<\u0000\u0003<\u0000\u0004<\u0000\u0005<\u0000\u0006<\u0000\u0007<\u0000\b<\u0000\t<\u0000", objects);
                case 3:
                    return new ValueWrapper();
                case 4:
                    return new ValueWrapperBuilder();
                case 5:
                    return ValueWrapper.defaultInstance;
                case 6:
                    DefaultInstanceBasedParser result = ValueWrapper.parser;
                    if (result == null) {
                        synchronized (ValueWrapper.class) {
                            result = ValueWrapper.parser;
                            if (result == null) {
                                result = new DefaultInstanceBasedParser<>(defaultInstance);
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
            return defaultInstance.createBuilder();
        }

        public static final class ValueWrapperBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<ValueWrapper, ValueWrapperBuilder>
                implements com.google.protobuf.MessageLiteOrBuilder {
            public ValueWrapperBuilder() {
                super(ValueWrapper.defaultInstance);
            }
        }

        static {
            registerDefaultInstance(ValueWrapper.class,
                    defaultInstance);
        }
    }
}
