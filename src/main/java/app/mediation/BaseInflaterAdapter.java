/*
 * Reuses a recycled row when the list passes one back, otherwise inflates a new one, then binds it
 * to its position's item; subclasses supply inflation, binding and item lookup.
 */
package app.mediation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/** A list adapter whose rows are inflated once and bound to their item. */
public abstract class BaseInflaterAdapter extends BaseAdapter {
    protected final LayoutInflater inflater;

    public BaseInflaterAdapter(LayoutInflater inflater) { this.inflater = inflater; }

    public abstract View inflateRow(int position, LayoutInflater inflater, ViewGroup parent);

    public abstract void bindRow(View view, Object item);

    public abstract Object itemAt(int position);

    @Override public Object getItem(int position) { return itemAt(position); }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        // A non-null convertView is an earlier inflated row, so inflation is skipped; binding
        // still runs every time so a reused row drops its old item.
        View row = convertView != null ? convertView : inflateRow(position, inflater, parent);
        bindRow(row, itemAt(position));
        return row;
    }
}
