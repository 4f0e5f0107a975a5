/*
 * Binds zxmodel items to item_tab1 rows by loading each item's img into iv1 with Glide, which ties
 * the request to the adapter's context. The list starts empty until data is set.
 */
package com.zenreria.zdzq.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dupb.nifuveteew.ftpdup.R;
import com.zenreria.zdzq.entity.zxmodel;

public class Tab1Adapter extends BaseQuickAdapter<zxmodel, BaseViewHolder> {
    public Tab1Adapter() {
        super(R.layout.item_tab1);
    }

    @Override protected void convert(BaseViewHolder helper, zxmodel item) {
        Glide.with(getContext())
                .load(item.img)
                .into(helper.<ImageView>getView(R.id.iv1));
    }
}
