package ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/** Stand-in for the ad SDK, which no registry serves (see README): no network, a plain placeholder. */
public final class FullScreenHolder {
    public FullScreenCallback callback;

    /** Puts a placeholder over the activity; a click on it closes it and reports dismissed. */
    public void show(Activity activity) {
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        TextView placeholder = new TextView(activity);
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.DKGRAY);
        placeholder.setOnClickListener(view -> {
            root.removeView(placeholder);
            if (this.callback != null) {
                this.callback.onAdDismissed();
            }
        });
        root.addView(placeholder, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (this.callback != null) {
            this.callback.onAdShowed();
        }
    }
}
