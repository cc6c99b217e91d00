package model;

import com.google.android.gms.internal.ads.ia;

public final class InterstitialHolder {
    public ia ad;
}
