// Stand-in for the Giftiz SDK's button view: there is no button here to refresh.
package com.purplebrain.giftiz.sdk;

import android.app.Activity;

public class GiftizButtonView {
    public static void refreshButtons(Activity activity) {
    }
}
