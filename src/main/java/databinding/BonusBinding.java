/*
 * Unlike the inflate-based bindings, this one looks nothing up: the constructor stores the root
 * and each view exactly as the caller passes them.
 */
package databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.makeramen.roundedimageview.RoundedImageView;

/** The views of the offer dialog (appdialog). */
public final class BonusBinding {
    public final RelativeLayout root;
    public final ImageView close;
    public final TextView desc;
    public final RoundedImageView image;
    public final AppCompatButton startOffer;
    public final TextView title;

    /**
     * No argument is checked, so a null passed here stays null in its field.
     */
    public BonusBinding(RelativeLayout root, ImageView close, TextView desc, RoundedImageView image, AppCompatButton startOffer, TextView title) {
        this.root = root;
        this.close = close;
        this.desc = desc;
        this.image = image;
        this.startOffer = startOffer;
        this.title = title;
    }
}
