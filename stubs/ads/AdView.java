package ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/** Stand-in for the ad SDK, which no registry serves (see README): no network, a plain placeholder. */
public class AdView extends TextView {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setAdSize(AdSize size) {
        float density = getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams((int) (size.width * density), (int) (size.height * density)));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Shows the placeholder "Ad" when the view has a unit id. */
    public void loadAd(AdRequestWrapper request) {
        if (this.adUnitId != null && !this.adUnitId.isEmpty()) {
            setText("Ad");
            setTextColor(Color.WHITE);
            setBackgroundColor(Color.DKGRAY);
        }
    }
}
