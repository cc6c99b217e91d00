/*
 * Binds one of two row kinds into a RecyclerView, fixed by the constructor's viewType: feed
 * entries from items in mode 0, section summaries from pairs otherwise. items and pairs are
 * untyped public fields set from outside, and each method casts them by mode, so the matching list
 * must be assigned before the adapter is shown. onCreateViewHolder and onBindViewHolder apply the
 * same mode test, so the holder created matches the cast made in bind.
 */
package app.feed.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obmeno.senegalnews.R;

import clicks.ItemClickListener;

import news.FeedEntry;
import sections.SectionItem;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

// viewType 0 lists feed entries, any other value lists section summaries.
public final class ArticleListAdapter extends RecyclerView.Adapter {
    public Object items;
    public Object pairs;
    public final int viewType;

    @Override
    public long getItemId(int position) {
        // Only mode 1 gives position-based ids and a single view type; every other mode, mode 0
        // included, keeps RecyclerView's defaults.
        if(this.viewType != 1) { return super.getItemId(position);
        } else { return position; }
    }

    @Override
    public int getItemViewType(int position) {
        if(this.viewType != 1) { return super.getItemViewType(position); }
        else { return 0; }
    }

    public ArticleListAdapter(int viewType) {
        super();
        this.viewType = viewType;
    }

    @Override
    public final int getItemCount() {
        // In summary mode a null pairs list yields zero rows.
        if(this.viewType != 0) {
            ArrayList pairList = (ArrayList)this.pairs;
            int count;
            if(pairList == null) { count = 0; }
            else { count = pairList.size(); }

            return count;
        } else { return ((List)this.items).size(); }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if(this.viewType != 0) {
            SummaryViewHolder holder = (SummaryViewHolder)viewHolder;
            SectionItem summary = (SectionItem)((ArrayList)this.pairs).get(position);
            holder.titleView.setText(summary.title);
            holder.dateView.setText(summary.date);
        } else {
            ListItemViewHolder holder = (ListItemViewHolder)viewHolder;
            FeedEntry entry = (FeedEntry)((List)this.items).get(position);
            holder.titleView.setText(entry.title);
            String date = entry.date;
            // A date in this pattern is parsed and shown through Date.toString; when parsing fails
            // the trace is printed and the raw string is shown, since date is only reassigned on
            // success.
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            try {
                date = formatter.parse(date).toString();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            holder.dateView.setText(date);
            // A new share listener is built on each bind with this row's entry, so a recycled
            // holder does not keep the previous entry.
            ItemClickListener onShareClickListener = new ItemClickListener(this, 2, entry);
            holder.shareView.setOnClickListener(onShareClickListener);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is ignored; the layout follows the adapter's own mode.
        if(this.viewType != 0) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            int layout = R.layout.pawns_discuss_summary_card;
            View view = inflater.inflate(layout, parent, false);
            return new SummaryViewHolder(this, view);
        } else {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            int layout = R.layout.senegal_pawns_feed_list_item;
            View view = inflater.inflate(layout, parent, false);
            return new ListItemViewHolder(this, view);
        }
    }
}
