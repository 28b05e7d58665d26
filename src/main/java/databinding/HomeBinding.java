/*
 * Stores views the caller has already found; nothing is looked up here.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.smarteist.autoimageslider.SliderView;

/** View binding of the home tiles (fragment_home_new): slider card, survey containers and the tile list. */
public final class HomeBinding {
    public final FrameLayout rootView;
    public final CardView sliderCard;
    public final FrameLayout root;
    public final SliderView imageSlider;
    public final LinearLayout llContainer;
    public final LinearLayout llContainer1;
    public final RecyclerView recyclerView;

    /**
     * The cvbanner argument is stored as sliderCard; rootView and root are two separate
     * FrameLayout fields, and arguments are kept as given without checks.
     */
    public HomeBinding(FrameLayout rootView, CardView cvbanner, FrameLayout root, SliderView imageSlider,
            LinearLayout llContainer, LinearLayout llContainer1, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.sliderCard = cvbanner;
        this.root = root;
        this.imageSlider = imageSlider;
        this.llContainer = llContainer;
        this.llContainer1 = llContainer1;
        this.recyclerView = recyclerView;
    }
}
