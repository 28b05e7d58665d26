// Stand-in for androidx.recyclerview.widget.RecyclerView (androidx is served only as AARs): a scrolling list that
// makes and binds a row (ViewHolder) for every item of its adapter, laid out by its layout manager.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

/**
 * Extends ScrollView, unlike AndroidX, where RecyclerView extends ViewGroup and scrolls by itself.
 */
public class RecyclerView extends ScrollView {
    public static final int HORIZONTAL = 0, VERTICAL = 1, NO_POSITION = -1;
    private final LinearLayout rows;
    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    private Adapter adapter;
    private LayoutManager layout;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Without a layout manager no rows are shown. */
    public void setLayoutManager(LayoutManager layoutManager) {
        layout = layoutManager;
        bind();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.views.remove(this);
        }
        for (ViewHolder holder : holders) {
            holder.position = NO_POSITION;
        }
        holders.clear();
        this.adapter = adapter;
        if (adapter != null) {
            adapter.views.add(this);
        }
        bind();
    }

    /** Rows here never change the list's own size, so the hint changes nothing. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /** Names the view in exception messages. */
    public String exceptionLabel() {
        return " " + super.toString() + ", adapter:" + adapter + ", layout:" + layout + ", context:" + getContext();
    }

    /** Rebinds every row; a holder is kept for its position while the item's view type stays the same. */
    @SuppressWarnings("unchecked")
    void bind() {
        rows.removeAllViews();
        if (adapter == null || layout == null) {
            return;
        }
        rows.setOrientation(layout.orientation == HORIZONTAL ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        int count = adapter.getItemCount();
        LinearLayout line = null;
        // A view is made and bound for every item at once, unlike AndroidX, which binds only the
        // rows on screen and recycles those scrolled away.
        for (int i = 0; i < count; i++) {
            int type = adapter.getItemViewType(i);
            ViewHolder holder = i < holders.size() ? holders.get(i) : null;
            if (holder == null || holder.viewType != type) {
                holder = adapter.onCreateViewHolder(this, type);
                holder.viewType = type;
                if (i < holders.size()) {
                    holders.get(i).position = NO_POSITION;
                    holders.set(i, holder);
                } else {
                    holders.add(holder);
                }
            }
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
            View item = holder.itemView;
            if (item.getParent() != null) {
                ((ViewGroup) item.getParent()).removeView(item);
            }
            if (layout.spanCount <= 1) {
                rows.addView(item);
                continue;
            }
            if (i % layout.spanCount == 0) {
                line = new LinearLayout(getContext());
                line.setWeightSum(layout.spanCount);
                rows.addView(line, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            ViewGroup.LayoutParams given = item.getLayoutParams();
            LinearLayout.LayoutParams cell = given instanceof MarginLayoutParams
                    ? new LinearLayout.LayoutParams((MarginLayoutParams) given) : new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
            cell.width = 0;
            cell.weight = 1;
            line.addView(item, cell);
        }
        while (holders.size() > count) {
            holders.remove(holders.size() - 1).position = NO_POSITION;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final ArrayList<RecyclerView> views = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        /**
         * Rebinds at once during the call, unlike AndroidX, which only marks the data as changed
         * and rebinds on the next layout pass.
         */
        public final void notifyDataSetChanged() {
            for (RecyclerView view : new ArrayList<>(views)) {
                view.bind();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int viewType;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        /** The item's position in the adapter, or NO_POSITION once the row is no longer shown. */
        public final int getAdapterPosition() {
            return position;
        }
    }

    /**
     * Holds only the orientation and span count that bind reads; unlike AndroidX, it measures and
     * places no children itself.
     */
    public abstract static class LayoutManager {
        int orientation = VERTICAL;
        int spanCount = 1;
    }
}
