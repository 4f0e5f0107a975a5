/*
 * Shows a daily almanac for a chosen date above a two-column grid of saved notes. Date steps and
 * note taps first record a code in action and call showAd; onLazyLoad later dispatches on that
 * code, opening AddNoteActivity or moving the date one day and reloading. Each almanac page is
 * fetched and parsed with Jsoup on a new thread, which fills the shared hlEntity and sends message
 * 101 to a Handler that writes the text views. View lookups go through a per-fragment cache that
 * onDestroyView clears.
 */
package com.zenreria.zdzq.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dupb.nifuveteew.ftpdup.R;
import com.dupb.nifuveteew.ftpdup.R.id;
import com.zenreria.zdzq.util.DateUtilsKt;
import com.zenreria.zdzq.activty.AddNoteActivity;
import com.zenreria.zdzq.ad.AdFragment;
import com.zenreria.zdzq.adapter.Tab4Adapter;
import com.zenreria.zdzq.entity.HlEntity;
import com.zenreria.zdzq.entity.NoteModel;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import kotlin.Pair;
import kotlin.TuplesKt;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;

import org.jetbrains.anko.internals.AnkoInternals;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;
import org.litepal.LitePal;

public final class Tab4Fragment extends AdFragment {
  /**
   * Created in initView with the looper of the thread running it, so message 101 from the parsing
   * thread is handled there rather than on the worker.
   */
  private Handler handler;

  /**
   * The shown date, with a one-based month unlike Calendar.MONTH; starts at today and moves one
   * day per prev or next action.
   */
  private int year, month, day;

  public Tab4Adapter madapter;

  /**
   * Maps view ids to views found under getView(); cleared in onDestroyView so a recreated view
   * hierarchy is searched afresh.
   */
  private HashMap viewCache;

  /**
   * Written by parseAlmanac on the worker thread and read by the handler only after message 101
   * arrives.
   */
  private final HlEntity hlEntity = new HlEntity();

  // pending action run after the ad: 0 open note, 1 new note, 2 previous day, 3 next day
  private int action = -1;

  /**
   * Adapter position of the tapped note, read by onLazyLoad when action is 0.
   */
  private int pos = -1;

  public final int getDay() {
    return day;
  }

  public final Tab4Adapter getMadapter() {
    return madapter;
  }

  public final int getMonth() {
    return month;
  }

  public final int getPos() {
    return pos;
  }

  public final int getYear() {
    return year;
  }

  public final void setDay(int day) {
    this.day = day;
  }

  public final void setMonth(int month) {
    this.month = month;
  }

  public final void setPos(int pos) {
    this.pos = pos;
  }

  public final void setYear(int year) {
    this.year = year;
  }

  @Override protected int getLayoutResId() {
    return R.layout.fragment_tab4;
  }

  @Override protected void initView() {
    super.initView();
    showBanner((FrameLayout) findViewCached(id.bannerView));
    TextView yiText = (TextView) findViewCached(id.hltq_y_text);
    // Scrolling movement lets the yi and ji text views scroll when the parsed lists are taller
    // than the views.
    yiText.setMovementMethod(ScrollingMovementMethod.getInstance());
    TextView jiText = (TextView) findViewCached(id.hltq_j_text);
    jiText.setMovementMethod(ScrollingMovementMethod.getInstance());
    handler = new Handler(new Handler.Callback() {
      @Override public boolean handleMessage(Message msg) {
        // 101: almanac data has been parsed into hlEntity; dropped once the view is gone
        if (msg.what == 101 && getView() != null) {
          TextView jiView = (TextView) findViewCached(id.hltq_j_text);
          jiView.setText(hlEntity.getJi());
          TextView yiView = (TextView) findViewCached(id.hltq_y_text);
          yiView.setText(hlEntity.getYi());
          TextView infoView = (TextView) findViewCached(id.hltq_n_date1);
          infoView.setText(hlEntity.getTv18());
          TextView dateView = (TextView) findViewCached(id.hltq_date);
          dateView.setText(year + " 年" + month + " 月" + day + " 日");
          TextView lunarView = (TextView) findViewCached(id.hltq_n_date);
          lunarView.setText(
              DateUtilsKt.formatDate(String.valueOf(year), String.valueOf(month), String.valueOf(day)));
          hideLoading();
        }
        // Returning false lets the Handler's own handleMessage run as well, which does nothing by
        // default.
        return false;
      }
    });
    year = Calendar.getInstance().get(Calendar.YEAR);
    // Calendar.MONTH is zero-based, so one is added to keep month one-based for the URL and the
    // labels.
    month = Calendar.getInstance().get(Calendar.MONTH) + 1;
    day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    ImageView prevButton = (ImageView) findViewCached(id.iv_prev);
    prevButton.setOnClickListener(new View.OnClickListener() {
      @Override public final void onClick(View view) {
        // This loading view is hidden by the handler after a successful parse or by the failure
        // path in parseAlmanac.
        showLoading("");
        action = 2;
        showAd();
      }
    });
    ImageView nextButton = (ImageView) findViewCached(id.iv_next);
    nextButton.setOnClickListener(new View.OnClickListener() {
      @Override public final void onClick(View view) {
        showLoading("");
        action = 3;
        showAd();
      }
    });
    // Fetches today's page; no loading view is shown for this first load, though hideLoading still
    // runs when it finishes.
    loadAlmanac();
    RecyclerView recyclerView = (RecyclerView) findViewCached(id.rv);
    recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
    madapter = new Tab4Adapter();
    // Same cached RecyclerView as the one given the layout manager above.
    RecyclerView noteList = (RecyclerView) findViewCached(id.rv);
    noteList.setAdapter(madapter);
    // The empty layout shows whenever LitePal returns no notes.
    madapter.setEmptyView(R.layout.empty_ui);
    QMUIAlphaImageButton addButton = (QMUIAlphaImageButton) findViewCached(id.qib_add);
    addButton.setOnClickListener(new View.OnClickListener() {
      @Override public final void onClick(View view) {
        action = 1;
        showAd();
      }
    });
    madapter.setOnItemClickListener(new OnItemClickListener() {
      @Override public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        action = 0;
        // pos must be stored because onLazyLoad reads it later to find which note's id to pass.
        setPos(position);
        showAd();
      }
    });
    refreshNotes();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    clearViewCache();
  }

  @Override public void onResume() {
    super.onResume();
    // Reloads every NoteModel row on each resume, so the grid reflects database changes made while
    // the fragment was paused.
    refreshNotes();
  }

  @Override protected void onLazyLoad() {
    super.onLazyLoad();
    // Posting to the list view's queue runs the dispatch on the UI thread after this call returns.
    RecyclerView view = (RecyclerView) findViewCached(id.rv);
    view.post(new Runnable() {
      @Override public final void run() {
        switch (action) {
          case 0: {
            // Passes the tapped note's id as the id extra to AddNoteActivity.
            Pair[] params = {TuplesKt.to("id", madapter.getItem(pos).getId())};
            AnkoInternals.internalStartActivity(Tab4Fragment.this.requireActivity(), AddNoteActivity.class, params);
            break;
          }
          case 1: {
            // No extras, so AddNoteActivity starts without an id.
            Pair[] params = {};
            AnkoInternals.internalStartActivity(Tab4Fragment.this.requireActivity(), AddNoteActivity.class, params);
            break;
          }
          case 2:
          case 3: {
            // One calendar day back (2) or on (3), across month and year ends.
            Calendar calendar = Calendar.getInstance();
            // month - 1 converts back to Calendar's zero-based month; Calendar handles the
            // rollover, so stepping back from day 1 of month 1 lands on day 31 of month 12 of the
            // previous year.
            calendar.set(year, month - 1, day);
            calendar.add(Calendar.DAY_OF_MONTH, action == 2 ? -1 : 1);
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
            loadAlmanac();
            break;
          }
        }
        // Reset so a later onLazyLoad with no new tap does nothing.
        action = -1;
      }
    });
  }

  /**
   * Runs on a worker thread and does network I/O. A failed fetch, or a page without the expected
   * blocks, hides the loading view and shows a toast on the UI thread, unless the fragment has left
   * its activity.
   */
  private void parseAlmanac(String url) {
    try {
      Document document = Jsoup.connect(url).get();
      // get(0) and get(1) throw when fewer than two matching paragraphs exist, and a missing tbody
      // makes first() return null and the next call throw; the RuntimeException branch handles
      // both.
      Elements yiEls = document.select("div.table-three-div").select("p.t-center").get(0).select("span");

      Elements jiEls = document.select("div.table-three-div").select("p.t-center").get(1).select("span");

      // Spans 0, 1, 3 and 6 of the first row make up the header line
      Elements yeiEls = document.select("tbody").first().select("td.tr-p0").first().select("span");
      String yearMonth = yeiEls.get(0).text();
      // Drops the character 属 from the second span before the parts are joined with spaces.
      String earthlyBranch = yeiEls.get(1).text().toString().replace("属", "");

      String lunarDate = yeiEls.get(3).text();
      String zodiac = yeiEls.get(6).text();
      String info = yearMonth + " " + earthlyBranch + " " + lunarDate + " " + zodiac;
      hlEntity.setTv18(info);

      // At most 8 entries, separated by "、" with line breaks after entries 3
      String yi = "";
      // Example: spans A to E give A、B、C、D, a line break, then E、; index 3 is the only one that
      // takes a line break, every other kept entry gets 、 including the last, and spans past index
      // 7 are skipped.
      for (int i = 0, size = yiEls.size(); i < size; i++) {
        if (i < 8) {
          String text = yiEls.get(i).text();
          yi = yi + text;
          String ge = "、";
          if ((i % 3 == 0) && (i != 0) && i < 5) ge = "\n"; yi = yi + ge;
        }
      }
      String ji = "";
      // Same joining as for yi.
      for (int i = 0, size = jiEls.size(); i < size; i++) {
        if (i < 8) {
          String text = jiEls.get(i).text();

          ji = ji + text;

          String ge = "、";
          if ((i % 3 == 0) && (i != 0) && i < 5) ge = "\n"; ji = ji + ge;
        }
      }
      hlEntity.setYi(yi);
      hlEntity.setJi(ji);
      if (handler != null) {
        handler.sendEmptyMessage(101);
      }
    } catch (IOException | RuntimeException e) {
      e.printStackTrace();
      FragmentActivity activity = getActivity();
      if (activity == null) {
        return;
      }
      activity.runOnUiThread(new Runnable() {
        @Override public final void run() {
          hideLoading();
          Toast.makeText(activity, "查询失败，请重试", Toast.LENGTH_SHORT).show();
        }
      });
    }
  }

  private void loadAlmanac() {
    // The slashed date shows at once and is replaced by the spaced form when the handler runs.
    TextView textView = (TextView) findViewCached(id.hltq_date);

    textView.setText(year + "/" + month + "/" + day);
    // The base comes from the almanac.url system property when set, otherwise the built-in
    // default. Numbers are not zero-padded, so month 3 day 7 gives a path ending in the year
    // folder then year-3-7.html.
    String url = System.getProperty("almanac.url", "https://www.laohuangli.net/") + year + "/" + year + "-" + month + "-" + day + ".html";
    // Android forbids network I/O on the main thread, so each call parses on a new thread.
    new Thread(new Runnable() {
      @Override public final void run() {
        parseAlmanac(url);
      }
    }).start();
  }

  private void refreshNotes() {
    // Replaces the adapter data with every stored note, not filtered by the shown date.
    madapter.setList(LitePal.findAll(NoteModel.class));
  }

  public void clearViewCache() {
    HashMap map = this.viewCache;
    if (map != null) {
      map.clear();
    }
  }

  /**
   * Returns null when the fragment has no view. An id that is not found is stored as null, so the
   * next call searches again, because only a non-null cache hit skips the lookup.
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
}
