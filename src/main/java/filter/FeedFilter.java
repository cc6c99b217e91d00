/*
 * Works as an Android Filter. performFiltering builds the list of matches on the Filter's worker
 * thread, then publishResults copies it into feedItems, the list the adapter shows.
 */
package filter;

import android.widget.Filter;

import app.feed.ui.NewsFeedAdapter;

import com.obmeno.senegalnews.model.FeedModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Narrows an adapter's rows to the items of its feedCopy whose title holds the query.
 */
public final class FeedFilter extends Filter {
    public final NewsFeedAdapter adapter;

    public FeedFilter(NewsFeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // A null query becomes empty, and every title contains the empty string, so clearing the
        // search brings back all rows. Lowercasing both sides with Locale.ROOT lets dakar match
        // Dakar.
        String query = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ROOT);
        List matches = new ArrayList();
        for (Object item : this.adapter.feedCopy) {
            if (((FeedModel) item).getTitle().toLowerCase(Locale.ROOT).contains(query)) {
                matches.add(item);
            }
        }
        FilterResults results = new FilterResults();
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Each search starts again from the full feedCopy and refills feedItems in place, so the
        // adapter keeps the same list object.
        this.adapter.feedItems.clear();
        this.adapter.feedItems.addAll((List) results.values);
        this.adapter.notifyDataSetChanged();
    }
}
