/*
 * Gives typed access to the home content's coin text, refresh icon and language view.
 */
package com.aty.appvip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aty.appvip.R;

/** View binding of the home content (fragment_content): the coin balance, its refresh and the language button. */
public final class ContentBinding {
    public final View root;
    public final TextView coinText;
    public final ImageView refreshIcon;
    public final TextView language;

    private ContentBinding(View root) {
        this.root = root;
        coinText = root.findViewById(R.id.coin_text);
        refreshIcon = root.findViewById(R.id.refresh_icon);
        language = root.findViewById(R.id.language);
    }

    public static ContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // When attach is true, LayoutInflater returns the parent rather than the layout's top
        // view, so root becomes the parent. The lookups still succeed because findViewById
        // searches descendants.
        return bind(inflater.inflate(R.layout.fragment_content, parent, attach));
    }

    /**
     * Lets an already inflated view, such as the one passed to onViewCreated, be wrapped without
     * inflating again.
     */
    public static ContentBinding bind(View view) {
        return new ContentBinding(view);
    }
}
