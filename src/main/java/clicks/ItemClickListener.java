/*
 * One click listener for three actions, chosen by mode when the listener is built; owner and item
 * are cast to what that mode needs, and any other mode does nothing. Opening an article starts
 * CollapsibleActivity with the FeedModel as the Serializable extra data, which that activity reads
 * back.
 */
package clicks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.feed.ui.NewsViewHolder;

import com.obmeno.senegalnews.CollapsibleActivity;
import com.obmeno.senegalnews.model.FeedModel;

import news.FeedEntry;

import java.util.List;

/**
 * Mode 2 shares a FeedEntry, mode 3 opens a FeedModel, mode 4 opens the list's FeedModel at the
 * owning holder's row.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final Object owner;
    public final int mode;
    public final Object item;

    public ItemClickListener(Object owner, int mode, Object item) {
        this.owner = owner;
        this.mode = mode;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        if (this.mode == 2) {
            FeedEntry entry = (FeedEntry) this.item;
            // The share text puts the link on its own line after the title, and the intent goes
            // straight to startActivity.
            Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, entry.title);
            share.putExtra(Intent.EXTRA_TEXT, entry.title + "\n" + entry.link);
            context.startActivity(share);
        } else if (this.mode == 3) {
            open(context, (FeedModel) this.item);
        } else if (this.mode == 4) {
            // The position is read at click time, so it follows rows that moved since binding. For
            // example, position 11 gives index 11 - 1 = 10, and position 9 gives 9 - 0 = 9.
            int position = ((NewsViewHolder) this.owner).getAdapterPosition();
            // Skip the ad rows before this one, as NewsFeedAdapter.onBindViewHolder does.
            open(context, (FeedModel) ((List) this.item).get(position - position / 10));
        }
    }

    private static void open(Context context, FeedModel model) {
        context.startActivity(new Intent(context, CollapsibleActivity.class).putExtra("data", model));
    }
}
