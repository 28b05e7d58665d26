/*
 * Supplies the home slider's pages. Each page is the item_slider layout, whose root view serves as
 * the banner's image view. The page count is the banner list's size, and binding loads the
 * banner's image into that view.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.aty.appvip.R;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.List;

import app.api.ApiUrls;
import model.SliderBannerResponse;

/** The home slider's pages: each banner's picture. */
public class SliderImageAdapter extends SliderViewAdapter<SliderImageAdapter.PageHolder> {
    public final List<SliderBannerResponse.Banner> banners;

    public SliderImageAdapter(List<SliderBannerResponse.Banner> banners) {
        this.banners = banners;
    }

    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent) {
        return new PageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_slider, parent, false));
    }

    @Override
    public void onBindViewHolder(PageHolder holder, int position) {
        SliderBannerResponse.Banner banner = banners.get(position);
        String image = banner.getImage();
        // The layout root must be an ImageView for this cast, and the image must be non-null
        // because startsWith is called on it. Relative names get IMAGES_URL prepended, and
        // centerCrop fills the page by cropping the overflow.
        Glide.with(holder.itemView.getContext()).load(image.startsWith("http") ? image : ApiUrls.IMAGES_URL + image).centerCrop().into((ImageView) holder.itemView);
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    public static class PageHolder extends SliderViewAdapter.ViewHolder {
        public PageHolder(View itemView) {
            super(itemView);
        }
    }
}
