/*
 * Binds zxmodel items to tab1_itemmore rows, putting the title into tv1 and loading img into iv1
 * through Glide against the adapter's context. The list starts empty until data is set.
 */
package com.zenreria.zdzq.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dupb.nifuveteew.ftpdup.R;
import com.zenreria.zdzq.entity.zxmodel;

public class Tab1moreAdapter extends BaseQuickAdapter<zxmodel, BaseViewHolder> {
    public Tab1moreAdapter() {
        super(R.layout.tab1_itemmore);
    }

    @Override protected void convert(BaseViewHolder helper, zxmodel item) {
        helper.setText(R.id.tv1, item.title);
        Glide.with(getContext())
                .load(item.img)
                .into(helper.<ImageView>getView(R.id.iv1));
    }
}
