/*
 * Caches the title, date and share views of one feed-entry row and keeps the adapter that built
 * it. The row-wide click handler is set once here, while the adapter rebinds the share handler on
 * each bind.
 */
package app.feed.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmeno.senegalnews.R;

import views.ViewClickListener;

public final class ListItemViewHolder extends RecyclerView.ViewHolder {
    public final ArticleListAdapter adapter;
    public final TextView titleView;
    public final TextView dateView;
    public final TextView shareView;

    public ListItemViewHolder(ArticleListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.titleView = view.findViewById(R.id.titleTextView);
        this.dateView = view.findViewById(R.id.dateTextView);
        this.shareView = view.findViewById(R.id.shareTextView);
        view.setOnClickListener(new ViewClickListener(this, 6));
    }
}
