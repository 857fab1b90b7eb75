/*
 * Binds each Q&A string to the tv_detail view of an item_redeem_qa row.
 */
package com.tech.chat.box.redeem;

import android.content.Context;

import com.nearby.chat.social.online.R;
import com.tech.mvpframework.adapter.BaseAdapter;
import com.tech.mvpframework.adapter.CommonViewHolder;

public final class RedeemQaAdapter extends BaseAdapter {
   @Override
   public void convert(CommonViewHolder holder, Object item, int position) {
      // Items must be Strings; any other type throws ClassCastException.
      bindDetail(holder, (String) item);
   }

   public void bindDetail(CommonViewHolder holder, String bean) {
      holder.setText(R.id.tv_detail, bean);
   }

   public RedeemQaAdapter(Context context) {
      // Mask 28 applies the declared defaults to the third to fifth parameters.
      super(context, R.layout.item_redeem_qa, null, null, null, 28);
   }
}
