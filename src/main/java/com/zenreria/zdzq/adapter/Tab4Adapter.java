/*
 * Binds NoteModel rows to item_tab4, with getPerfectTime text in tv1 and the note content in tv2;
 * Tab4Fragment replaces the whole list from the database.
 */
package com.zenreria.zdzq.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dupb.nifuveteew.ftpdup.R;
import com.zenreria.zdzq.entity.NoteModel;

public class Tab4Adapter extends BaseQuickAdapter<NoteModel, BaseViewHolder> {
    public Tab4Adapter() {
        super(R.layout.item_tab4);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoteModel item) {
        helper.setText(R.id.tv2, item.getContent());
        helper.setText(R.id.tv1, item.getPerfectTime());
    }
}
