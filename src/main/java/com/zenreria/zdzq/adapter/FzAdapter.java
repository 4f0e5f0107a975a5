/*
 * Supplies a grid adapter over the integer list from getImageList, fixed at construction, binding
 * each value to iv1 of tab3_fz as a drawable resource id.
 */
package com.zenreria.zdzq.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dupb.nifuveteew.ftpdup.R;
import com.zenreria.zdzq.util.ResourceUtilsKt;

public class FzAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public FzAdapter() {
        super(R.layout.tab3_fz, ResourceUtilsKt.getImageList());
    }

    @Override protected void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.iv1, item);
    }
}
