/*
 * Plain holder for a news row's title, date, image and read-more views; NewsFeedAdapter fills
 * these fields right after constructing it.
 */
package app.feed.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class NewsViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView dateView;
    public ImageView imageView;
    public TextView readMoreView;

    public NewsViewHolder(View itemView) {
        super(itemView);
    }
}
