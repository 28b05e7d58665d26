// Stand-in for AutoImageSlider's page transformations (com.smarteist.autoimageslider, JitPack only).
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
