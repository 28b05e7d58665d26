/*
 * Puts the banner images from a slider response into the HomeFragment's SliderView. It hides the
 * slider card when the HTTP call fails or returns no images; a network failure leaves the card as
 * it is.
 */
package app.offers;

import android.view.View;

import com.smarteist.autoimageslider.SliderView;

import adapters.SliderImageAdapter;
import model.SliderBannerResponse;

public final class SliderCallback implements retrofit2.Callback<SliderBannerResponse> {
    public final HomeFragment fragment;
    public final SliderView slider;

    public SliderCallback(HomeFragment fragment, SliderView slider) {
        this.fragment = fragment;
        this.slider = slider;
    }

    @Override
    public final void onResponse(retrofit2.Call<SliderBannerResponse> call, retrofit2.Response<SliderBannerResponse> response) {
        // An empty data list is handled like an error, so the card is hidden instead of showing an
        // empty slider.
        if (response.isSuccessful() && response.body().getData().size() != 0) {
            fragment.getActivity();
            SliderImageAdapter adapter = new SliderImageAdapter(response.body().getData());
            slider.setSliderAdapter(adapter);
        } else {
            fragment.binding.sliderCard.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onFailure(retrofit2.Call<SliderBannerResponse> call, Throwable t) {
    }
}
