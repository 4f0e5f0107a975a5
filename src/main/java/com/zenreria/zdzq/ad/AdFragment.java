/*
 * Fragment counterpart of AdActivity: onLazyLoad is the callback that runs after the interstitial.
 */
package com.zenreria.zdzq.ad;

import android.widget.FrameLayout;

import com.zenreria.zdzq.base.BaseFragment;

import ads.AdNetwork;

/**
 * A tab with ads: a banner, and an interstitial after which onLazyLoad runs the deferred action.
 */
public abstract class AdFragment extends BaseFragment {

    protected void showAd() {
        // requireActivity throws while the fragment is detached, so call this only while it is
        // attached.
        AdNetwork.showInterstitial(requireActivity(), this::onLazyLoad);
    }

    protected void showBanner(FrameLayout banner) {
        AdNetwork.showBanner(banner);
    }
}
