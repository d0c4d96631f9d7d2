// Stand-in for the ads library's banner: nothing is fetched; a loaded banner is a plain "Ad" text,
// and the listener hears of the load as it would from the library.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

public class AdView extends TextView {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        setText("Ad");
        if (adListener != null) adListener.onAdLoaded();
    }
}
