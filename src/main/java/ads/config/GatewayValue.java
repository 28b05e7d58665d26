package ads.config;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/** A gateway message with no fields of its own: the values a {@link SharedPayload.ValueWrapper} can carry. */
abstract class GatewayValue<M extends GatewayValue<M>> extends GeneratedMessageLite<M, GatewayValue.Builder<M>>
        implements MessageLiteOrBuilder {
    abstract M newInstance();

    abstract M defaults();

    Builder<M> builder() {
        return new Builder<>(defaults());
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(defaults(), "\u0000\u0000", null);
            case NEW_MUTABLE_INSTANCE:
                return newInstance();
            case NEW_BUILDER:
                return builder();
            case GET_DEFAULT_INSTANCE:
                return defaults();
            default:
                return new DefaultInstanceBasedParser<>(defaults());
        }
    }

    public static class Builder<M extends GatewayValue<M>> extends GeneratedMessageLite.Builder<M, Builder<M>>
            implements MessageLiteOrBuilder {
        Builder(M defaults) {
            super(defaults);
        }
    }
}

final class NativeAdValue extends GatewayValue<NativeAdValue> {
    static final NativeAdValue DEFAULT = new NativeAdValue();

    static {
        registerDefaultInstance(NativeAdValue.class, DEFAULT);
    }

    NativeAdValue newInstance() {
        return new NativeAdValue();
    }

    NativeAdValue defaults() {
        return DEFAULT;
    }
}

final class BannerAdValue extends GatewayValue<BannerAdValue> {
    static final BannerAdValue DEFAULT = new BannerAdValue();

    static {
        registerDefaultInstance(BannerAdValue.class, DEFAULT);
    }

    BannerAdValue newInstance() {
        return new BannerAdValue();
    }

    BannerAdValue defaults() {
        return DEFAULT;
    }
}

final class VideoAdValue extends GatewayValue<VideoAdValue> {
    static final VideoAdValue DEFAULT = new VideoAdValue();

    static {
        registerDefaultInstance(VideoAdValue.class, DEFAULT);
    }

    VideoAdValue newInstance() {
        return new VideoAdValue();
    }

    VideoAdValue defaults() {
        return DEFAULT;
    }
}

final class InterstitialAdValue extends GatewayValue<InterstitialAdValue> {
    static final InterstitialAdValue DEFAULT = new InterstitialAdValue();

    static {
        registerDefaultInstance(InterstitialAdValue.class, DEFAULT);
    }

    InterstitialAdValue newInstance() {
        return new InterstitialAdValue();
    }

    InterstitialAdValue defaults() {
        return DEFAULT;
    }
}

final class ConsentAdValue extends GatewayValue<ConsentAdValue> {
    static final ConsentAdValue DEFAULT = new ConsentAdValue();

    static {
        registerDefaultInstance(ConsentAdValue.class, DEFAULT);
    }

    ConsentAdValue newInstance() {
        return new ConsentAdValue();
    }

    ConsentAdValue defaults() {
        return DEFAULT;
    }
}

final class AppOpenAdValue extends GatewayValue<AppOpenAdValue> {
    static final AppOpenAdValue DEFAULT = new AppOpenAdValue();

    static {
        registerDefaultInstance(AppOpenAdValue.class, DEFAULT);
    }

    AppOpenAdValue newInstance() {
        return new AppOpenAdValue();
    }

    AppOpenAdValue defaults() {
        return DEFAULT;
    }
}

final class RewardedAdValue extends GatewayValue<RewardedAdValue> {
    static final RewardedAdValue DEFAULT = new RewardedAdValue();

    static {
        registerDefaultInstance(RewardedAdValue.class, DEFAULT);
    }

    RewardedAdValue newInstance() {
        return new RewardedAdValue();
    }

    RewardedAdValue defaults() {
        return DEFAULT;
    }
}

final class DebugAdValue extends GatewayValue<DebugAdValue> {
    static final DebugAdValue DEFAULT = new DebugAdValue();

    static {
        registerDefaultInstance(DebugAdValue.class, DEFAULT);
    }

    DebugAdValue newInstance() {
        return new DebugAdValue();
    }

    DebugAdValue defaults() {
        return DEFAULT;
    }
}
