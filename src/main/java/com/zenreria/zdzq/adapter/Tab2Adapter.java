/*
 * Shows zxmodel items in tab12_item rows as a numbered list, each row a rank beside its title.
 */
package com.zenreria.zdzq.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dupb.nifuveteew.ftpdup.R;
import com.zenreria.zdzq.util.ResourceUtilsKt;
import com.zenreria.zdzq.entity.zxmodel;

public class Tab2Adapter extends BaseQuickAdapter<zxmodel, BaseViewHolder> {
    public Tab2Adapter() {
        super(R.layout.tab12_item);
    }

    /**
     * The rank is one-based, so the first item in the data shows 1 after conversion, the second 2,
     * and so on.
     */
    @Override
    protected void convert(BaseViewHolder helper, zxmodel item) {
        // tv1 shows getItemPosition(item) + 1 converted by toChineseNumber; the title goes to tv2.
        helper.setText(R.id.tv1, ResourceUtilsKt.toChineseNumber(getItemPosition(item) + 1));
        helper.setText(R.id.tv2, item.title);
    }
}
