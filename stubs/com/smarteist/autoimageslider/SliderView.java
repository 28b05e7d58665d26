// Stand-in for AutoImageSlider's SliderView (com.smarteist.autoimageslider, JitPack only): shows one page of its
// adapter at a time over a row of indicator dots, and turns the pages by itself once auto cycle is started.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

public class SliderView extends FrameLayout {
    public static final int AUTO_CYCLE_DIRECTION_RIGHT = 0, AUTO_CYCLE_DIRECTION_LEFT = 1, AUTO_CYCLE_DIRECTION_BACK_AND_FORTH = 2;
    /**
     * Pages sit stacked here and switch only by visibility, so they cannot be swiped, unlike the
     * library's slider, which the user can page by swiping.
     */
    private final FrameLayout pages;
    private final LinearLayout dots;
    private SliderViewAdapter adapter;
    private int current, step = 1, direction, scrollTimeInSec = 2;
    private int selectedColor = Color.WHITE, unselectedColor = Color.GRAY;
    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            int count = pages.getChildCount();
            if (count > 1) {
                if (direction == AUTO_CYCLE_DIRECTION_BACK_AND_FORTH && (current + step < 0 || current + step >= count)) {
                    step = -step;
                }
                show((current + (direction == AUTO_CYCLE_DIRECTION_LEFT ? -1 : direction == AUTO_CYCLE_DIRECTION_RIGHT ? 1 : step) + count) % count);
            }
            postDelayed(this, scrollTimeInSec * 1000L);
        }
    };

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new FrameLayout(context);
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    /** The dots here change colour without animating. */
    public void setIndicatorAnimation(IndicatorAnimationType type) {
    }

    /** Pages here change without a transformation. */
    public void setSliderTransformAnimation(SliderAnimations animation) {
    }

    public void setAutoCycleDirection(int direction) {
        this.direction = direction;
    }

    public void setIndicatorSelectedColor(int color) {
        selectedColor = color;
        show(current);
    }

    public void setIndicatorUnselectedColor(int color) {
        unselectedColor = color;
        show(current);
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeInSec = seconds;
    }

    public void startAutoCycle() {
        removeCallbacks(cycle);
        postDelayed(cycle, scrollTimeInSec * 1000L);
    }

    public void setSliderAdapter(SliderViewAdapter adapter) {
        this.adapter = adapter;
        adapter.slider = this;
        bind();
    }

    @SuppressWarnings("unchecked")
    void bind() {
        pages.removeAllViews();
        dots.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            SliderViewAdapter.ViewHolder holder = adapter.onCreateViewHolder(pages);
            adapter.onBindViewHolder(holder, i);
            pages.addView(holder.itemView);
            View dot = new View(getContext());
            LinearLayout.LayoutParams size = new LinearLayout.LayoutParams(16, 16);
            size.setMargins(6, 6, 6, 12);
            dots.addView(dot, size);
        }
        show(current < pages.getChildCount() ? current : 0);
    }

    private void show(int page) {
        current = page;
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).setVisibility(i == page ? View.VISIBLE : View.GONE);
            dots.getChildAt(i).setBackgroundColor(i == page ? selectedColor : unselectedColor);
        }
    }
}
