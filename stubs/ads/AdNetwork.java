// Stand-in for the ad network's SDK, which can't be had here: a banner is a plain placeholder
// and an interstitial shows nothing and reports closed at once.
package ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public final class AdNetwork {
    private AdNetwork() {
    }

    /** Puts one placeholder view with the word 广告 into each container. */
    public static void showBanner(ViewGroup... containers) {
        for (ViewGroup container : containers) {
            TextView ad = new TextView(container.getContext());
            ad.setText("广告");
            ad.setGravity(Gravity.CENTER);
            ad.setBackgroundColor(Color.LTGRAY);
            container.removeAllViews();
            container.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Reports the interstitial closed on the main thread, without showing anything. */
    public static void showInterstitial(Activity activity, Runnable onClosed) {
        activity.runOnUiThread(onClosed);
    }
}
