/*
 * Runs when a gift is picked in the gift pager. It stores the gift as the activity's selected
 * gift, enables gift sum selection, refreshes the relationship display and shows a preview. Unlike
 * the send listeners, sum selection is enabled for any gift id. Click and long-click do nothing.
 */
package app.chat.listener;

import android.view.View;

import com.tech.chat.bean.GiftVo;
import com.tech.chat.chat.ChatActivity;
import com.tech.chat.chat.adapter.GiftViewPaperAdapter;

import app.gift.GiftUiHelper;

public final class GiftPanelBuyListener implements GiftViewPaperAdapter.GiftActionListener {
    public final ChatActivity activity;

    public GiftPanelBuyListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGiftSelected(GiftVo gift) {
        this.activity.setSelectedGift(gift);
        GiftUiHelper.setGiftSumSelectEnable(this.activity, true);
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
