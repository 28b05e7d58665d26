package app.mediation;

import java.util.Arrays;
import java.util.List;

/**
 * Transitions: init to fetching, fetching to failed or ready, ready to dirty or shown, dirty to
 * shown. failed and shown have no successors.
 */
public enum AdState {

    /**
     * Fetching the ad failed
     */
    failed,

    /**
     * The ad has been shown
     */
    shown,

    /**
     * The fetched ad is not supposed to be shown anymore
     */
    dirty(shown),

    /**
     * The ad has been fetched and can now be shown
     */
    ready(dirty, shown),

    /**
     * The ad is being fetched
     */
    fetching(failed, ready),

    /**
     * The ad is not available yet
     */
    init(fetching);

    /**
     * States this state may move to
     */
    public final List<AdState> allowedNext;

    /**
     * Constants can refer only to ones declared before them, so every successor state is declared
     * above its source.
     */
    AdState(AdState... allowedNext) {
        this.allowedNext = Arrays.asList(allowedNext);
    }
}
