/*
 * Handles a selection in the normal gift pager. It selects the gift as an ordinary gift, enables
 * sum selection unless the id is -1, resets the normal gift adapter to mode 0 and redraws it, then
 * refreshes the relationship view and preview. Click and long-click do nothing.
 */
package app.chat.listener;

import android.view.View;

import com.tech.chat.bean.GiftVo;
import com.tech.chat.chat.ChatActivity;
import com.tech.chat.chat.adapter.GiftViewPaperAdapter;

import app.gift.GiftUiHelper;

public final class GiftPanelSendListener implements GiftViewPaperAdapter.GiftActionListener {
    public final ChatActivity activity;

    public GiftPanelSendListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGiftSelected(GiftVo gift) {
        this.activity.selectOrdinaryGift(gift);
        // An id of -1 disables sum selection; any other id, such as 5, enables it.
        GiftUiHelper.setGiftSumSelectEnable(this.activity, gift.getId() != -1);
        this.activity.getNormalGiftAdapter().setMode(0);
        // A full refresh after setMode, so every item rebinds under mode 0.
        this.activity.getNormalGiftAdapter().notifyDataSetChanged();
        GiftUiHelper.updateGiftRelationShip(this.activity);
        GiftUiHelper.showGiftPreview(this.activity, gift);
    }

    @Override
    public void onGiftClick(View view, GiftVo gift) {
    }

    @Override
    public void onGiftLongClick(View view, GiftVo gift) {
    }
}
