/*
 * Holds the title and date views of one section summary card and the adapter that created it. The
 * card-wide ViewClickListener is set once here, not on each bind.
 */
package app.feed.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmeno.senegalnews.R;

import views.ViewClickListener;

public final class SummaryViewHolder extends RecyclerView.ViewHolder {
    public final ArticleListAdapter adapter;
    public final TextView titleView;
    public final TextView dateView;

    public SummaryViewHolder(ArticleListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.titleView = view.findViewById(R.id.summaryTitleTextView);
        this.dateView = view.findViewById(R.id.summaryDateTextView);
        view.setOnClickListener(
                new ViewClickListener(this, 7));
    }
}
