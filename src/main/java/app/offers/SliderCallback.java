package app.offers;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.smarteist.autoimageslider.SliderView;

import adapters.SliderImageAdapter;
import model.SliderBannerResponse;

public final class SliderCallback implements ad.d_2<SliderBannerResponse> {
    public final HomeFragment fragment;
    public final SliderView slider;

    public SliderCallback(HomeFragment fragment, SliderView slider) {
        this.fragment = fragment;
        this.slider = slider;
    }

    @Override
    public final void c(ad.b_2<SliderBannerResponse> call, ad.e0_2<SliderBannerResponse> response) {
        if (response.a() && response.b.getData().size() != 0) {
            fragment.getActivity();
            SliderImageAdapter adapter = new SliderImageAdapter(response.b.getData());
            slider.setSliderAdapter(adapter);
        } else {
            ((CardView) fragment.binding.sliderCard).setVisibility(View.GONE);
        }
    }

    @Override
    public final void b(ad.b_2<SliderBannerResponse> call, Throwable t) {
    }
}
