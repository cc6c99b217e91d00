/*
 * Row holder for a banner ad; the creating adapter assigns adContainer right after construction.
 */
package app.feed.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class AdViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout adContainer;

    public AdViewHolder(View view) {
        super(view);
    }
}
