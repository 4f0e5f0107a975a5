/*
 * Lists the stored zxmodel rows whose type is "问地" in a RecyclerView through Tab1moreAdapter.
 * Views are fetched through findCachedView, which keeps each findViewById result per id. Tapping
 * an item stores its position and calls showAd through access$refreshList. afterLayout posts a
 * runnable on the top bar that opens ArticleDetailActivity with the title and content of the item
 * at selectedPosition. The static access$ methods give the anonymous listeners access to mActivity
 * and showAd.
 */
package com.zenreria.zdzq.activty;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dupb.nifuveteew.ftpdup.R;
import com.zenreria.zdzq.ad.AdActivity;
import com.zenreria.zdzq.adapter.Tab1moreAdapter;
import com.zenreria.zdzq.base.BaseActivity;
import com.zenreria.zdzq.entity.zxmodel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

import org.litepal.LitePal;

public final class MoreActivity extends AdActivity {
    /**
     * Maps a view id to the View found for it; created lazily on the first findCachedView call.
     */
    private HashMap viewCache;
    public static final BaseActivity access$getActivityBase$p(MoreActivity $this) {
        return $this.mActivity;
    }

    public static final void access$refreshList(MoreActivity $this) {
        $this.showAd();
    }

    public Tab1moreAdapter adapter;

    /**
     * Position of the last tapped item; -1 until an item is tapped.
     */
    private int selectedPosition = -1;

    public final Tab1moreAdapter getAdapter() {
        return this.adapter;
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    protected void initView() {
        ((QMUITopBarLayout) findCachedView(R.id.topbar)).setTitle("问地");
        ((QMUITopBarLayout) findCachedView(R.id.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                MoreActivity.this.finish();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.rv1);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        this.adapter = new Tab1moreAdapter();
        RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.rv1);
        recyclerView2.setAdapter(this.adapter);
        // Only rows whose type column equals "问地" are listed; if none match, the list is empty.
        this.adapter.setList(LitePal.where("type =  ?", "问地").find(zxmodel.class));
        this.adapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                MoreActivity.this.setSelectedPosition(position);
                MoreActivity.access$refreshList(MoreActivity.this);
            }
        });
    }

    @Override
    protected void afterLayout() {
        ((QMUITopBarLayout) findCachedView(R.id.topbar)).post(new Runnable() {

            @Override
            public final void run() {
                // The item at selectedPosition is looked up twice, once for the title and once for
                // the content.
                ArticleDetailActivity.showDetail(MoreActivity.access$getActivityBase$p(MoreActivity.this), MoreActivity.this.getAdapter().getItem(MoreActivity.this.getSelectedPosition()).title,
                        MoreActivity.this.getAdapter().getItem(MoreActivity.this.getSelectedPosition()).content);
            }
        });
    }

    public View findCachedView(int n) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // The int id is boxed as the key. A null from findViewById is stored too, but a null
        // cached value fails the check below, so the lookup runs again on the next call.
        View view = (View) this.viewCache.get(n);
        if (view == null) {
            view = this.findViewById(n);
            this.viewCache.put(n, view);
        }
        return view;
    }
}
