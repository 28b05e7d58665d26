package adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aty.appvip.R;
import com.bumptech.glide.Glide;

/** A row of item_row: picture, title, subtitle and the value at its end. */
public class RowHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final TextView title, subtitle, end;

    public RowHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row, parent, false));
        image = itemView.findViewById(R.id.row_image);
        title = itemView.findViewById(R.id.row_title);
        subtitle = itemView.findViewById(R.id.row_subtitle);
        end = itemView.findViewById(R.id.row_end);
    }

    /** Fills the row; a picture given by name is looked up under base. */
    public void show(String titleText, String subtitleText, String endText, String base, String picture) {
        title.setText(titleText);
        subtitle.setText(subtitleText == null ? "" : Html.fromHtml(subtitleText));
        end.setText(endText);
        if (picture != null && !picture.isEmpty()) {
            Glide.with(itemView.getContext()).load(picture.startsWith("http") ? picture : base + picture).into(image);
        }
    }

    /** An ad placeholder row of the named network; it does not take taps. */
    public void showAd(String network) {
        show(itemView.getContext().getString(R.string.sponsored), network, "", null, null);
        itemView.setOnClickListener(null);
    }
}
