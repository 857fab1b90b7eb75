/*
 * Marks the clicked position as selected on the gift adapter given at construction and then
 * redraws the whole list. The adapter passed into each click is only null-checked.
 */
package app.ui.gift;

import com.tech.chat.bean.GiftVo;
import com.tech.chat.main.ui.adapter.GiftAdapter;
import com.tech.mvpframework.adapter.BaseAdapter;
import com.tech.mvpframework.adapter.CommonViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class GiftItemClickListener implements BaseAdapter.OnItemClickListener<GiftVo> {
  public final GiftAdapter adapter;
  
  public GiftItemClickListener(GiftAdapter giftadapter) {
    this.adapter = giftadapter;
  }
  
  @Override
  public void onItemClick(BaseAdapter<GiftVo> adapter, CommonViewHolder holder, GiftVo bean, int position) {
    // A null bean fails the check.
    GiftVo giftVo = bean;
    Intrinsics.checkParameterIsNotNull(adapter, "adapter");
    Intrinsics.checkParameterIsNotNull(holder, "holder");
    Intrinsics.checkParameterIsNotNull(giftVo, "bean");
    // Only the position decides the selection, so the content of the bean does not affect which
    // item is highlighted.
    this.adapter.setSelectedPosition(position);
    this.adapter.notifyDataSetChanged();
  }
}
