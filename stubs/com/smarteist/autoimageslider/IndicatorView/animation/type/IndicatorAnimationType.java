// Stand-in for AutoImageSlider's indicator animation types (com.smarteist.autoimageslider, JitPack only).
package com.smarteist.autoimageslider.IndicatorView.animation.type;

public enum IndicatorAnimationType {
    WORM
}
