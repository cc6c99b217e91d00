/*
 * Reads the holder's position when clicked, takes that row's link from the holder's adapter list
 * and starts an ACTION_VIEW intent for it. Whatever app handles the link opens it.
 */
package views;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.feed.ui.ListItemViewHolder;
import app.feed.ui.SummaryViewHolder;

import news.FeedEntry;

import sections.SectionItem;

import java.util.List;

/**
 * Opens the link of a clicked ArticleListAdapter row: mode 6 a FeedEntry row, mode 7 a SectionItem card.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;
    public final int mode;

    public ViewClickListener(RecyclerView.ViewHolder holder, int mode) {
        this.holder = holder;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        int position = this.holder.getAdapterPosition();
        String link;
        // Any mode other than 6 is treated as a SectionItem card, and the holder must be of the
        // matching view holder type for the cast.
        if (this.mode == 6) {
            link = ((FeedEntry) ((List) ((ListItemViewHolder) this.holder).adapter.items).get(position)).link;
        } else {
            link = ((SectionItem) ((List) ((SummaryViewHolder) this.holder).adapter.pairs).get(position)).link;
        }
        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
