/*
 * Base for screens that show ads. showAd hands afterLayout to AdNetwork as the interstitial's
 * callback, so a subclass overrides afterLayout with the action it deferred; showBanner and
 * showTip are helpers for banner slots and short messages.
 */
package com.zenreria.zdzq.ad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.zenreria.zdzq.base.BaseActivity;

import ads.AdNetwork;

/**
 * A screen with ads: banners, and an interstitial after which afterLayout runs the deferred action.
 */
public abstract class AdActivity extends BaseActivity {

    protected void afterLayout() {
    }

    protected void showAd() {
        AdNetwork.showInterstitial(this, this::afterLayout);
    }

    protected void showBanner(FrameLayout banner, View banner2) {
        // banner2 must be a ViewGroup, or the cast fails.
        AdNetwork.showBanner(banner, (ViewGroup) banner2);
    }

    /**
     * Shows text in a tip that goes away by itself.
     */
    protected void showTip(View anchor, String text) {
        QMUITipDialog tip = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                .setTipWord(text).create();
        tip.show();
        // The dismissal is posted on anchor and runs 1500 ms after showing.
        anchor.postDelayed(tip::dismiss, 1500);
    }
}
