// Stand-in for myTarget's banner view: loads when asked and tells its listener, and of its clicks.
package com.my.target.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MyTargetView extends FrameLayout {
    public enum AdSize { ADSIZE_320x50, ADSIZE_300x250, ADSIZE_728x90 }

    public interface MyTargetViewListener {
        default void onLoad(MyTargetView view) { }
        default void onNoAd(String reason, MyTargetView view) { }
        default void onShow(MyTargetView view) { }
        default void onClick(MyTargetView view) { }
    }

    private int slotId;
    private AdSize adSize = AdSize.ADSIZE_320x50;
    private MyTargetViewListener listener;

    public MyTargetView(Context context) { super(context); }

    public void setSlotId(int slotId) { this.slotId = slotId; }
    public AdSize getAdSize() { return adSize; }
    public void setAdSize(AdSize size) { adSize = size; }
    /**
     * The argument is ignored in this stub, whereas myTarget's view uses it to switch the banner's
     * automatic refresh on or off.
     */
    public void setRefreshAd(boolean refresh) { }
    public void setListener(MyTargetViewListener listener) { this.listener = listener; }
    public void load() {
        if (listener == null) return;
        if (networks.Fill.noFill) { listener.onNoAd("No ad", this); return; }
        MyTargetViewListener l = listener;
        setOnClickListener(v -> l.onClick(this));
        l.onLoad(this);
    }
    public void destroy() { removeAllViews(); }
}
