/*
 * Offers three countdown buttons that each store an index in type and call showAd; onLazyLoad then
 * starts DjsAdactivity with m set to 10, 20 or 30 for that index, plus the index itself as type.
 * Views are found through a cache that onDestroyView clears.
 */
package com.zenreria.zdzq.fragment;

import android.view.View;
import android.widget.FrameLayout;

import com.dupb.nifuveteew.ftpdup.R;
import com.dupb.nifuveteew.ftpdup.R.id;
import com.zenreria.zdzq.activty.DjsAdactivity;
import com.zenreria.zdzq.ad.AdFragment;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import kotlin.Pair;
import kotlin.TuplesKt;

import java.util.HashMap;

import org.jetbrains.anko.internals.AnkoInternals;

public final class Tab5Fragment extends AdFragment {

  /**
   * Maps view ids to views under getView(); cleared in onDestroyView so a new view hierarchy is
   * searched afresh.
   */
  private HashMap viewCache;

  // index of the chosen countdown button, -1 when none
  private int type = -1;

  @Override protected int getLayoutResId() {
    return R.layout.fragment_tab5;
  }

  @Override protected void initView() {
    super.initView();
    showBanner((FrameLayout) findViewCached(id.bannerView));
    QMUIAlphaImageButton button10 = (QMUIAlphaImageButton) findViewCached(id.countdown10);
    button10.setOnClickListener(new View.OnClickListener() {
      @Override public final void onClick(View view) {
        // The index must be stored before showAd, because onLazyLoad later reads it to choose the
        // m value.
        setType(0);
        showAd();
      }
    });
    QMUIAlphaImageButton button20 = (QMUIAlphaImageButton) findViewCached(id.countdown20);
    button20.setOnClickListener(new View.OnClickListener() {
      @Override public final void onClick(View view) {
        setType(1);
        showAd();
      }
    });
    QMUIAlphaImageButton button30 = (QMUIAlphaImageButton) findViewCached(id.countdown30);
    button30.setOnClickListener(new View.OnClickListener() {
      @Override public final void onClick(View view) {
        setType(2);
        showAd();
      }
    });
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    clearViewCache();
  }

  @Override protected void onLazyLoad() {
    super.onLazyLoad();
    QMUIAlphaImageButton button10 = (QMUIAlphaImageButton) findViewCached(id.countdown10);
    // Posting to the button's queue runs the launch on the UI thread after this call returns.
    button10.post(new Runnable() {
      @Override public final void run() {
        // The initial -1, or any value other than 0, 1 or 2, matches no case and starts nothing;
        // type is not reset here.
        switch (getType()) {
          case 0: {
            // type goes along with m, so the started activity gets both the index and its value,
            // here 0 and 10.
            Pair[] params = {TuplesKt.to("m", 10), TuplesKt.to("type", getType())};
            AnkoInternals.internalStartActivity(Tab5Fragment.this.requireActivity(), DjsAdactivity.class, params);
            break;
          }
          case 1: {
            Pair[] params = {TuplesKt.to("m", 20), TuplesKt.to("type", getType())};
            AnkoInternals.internalStartActivity(Tab5Fragment.this.requireActivity(), DjsAdactivity.class, params);
            break;
          }
          case 2: {
            Pair[] params = {TuplesKt.to("m", 30), TuplesKt.to("type", getType())};
            AnkoInternals.internalStartActivity(Tab5Fragment.this.requireActivity(), DjsAdactivity.class, params);
            break;
          }
        }
      }
    });
  }

  public void clearViewCache() {
    HashMap map = this.viewCache;
    if (map != null) {
      map.clear();
    }
  }

  /**
   * Returns null when the fragment has no view. An id that is not found is cached as null and
   * searched again on the next call.
   */
  public View findViewCached(int viewId) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View) this.viewCache.get(viewId);
    if (view == null) {
      View root = this.getView();
      if (root == null) {
        return null;
      }

      view = root.findViewById(viewId);
      this.viewCache.put(viewId, view);
    }

    return view;
  }

  public final int getType() {
    return type;
  }

  /**
   * Called by the button listeners; onLazyLoad reads the value through getType.
   */
  public final void setType(int type) {
    this.type = type;
  }
}
