/*
 * Binds one reward record per row: a text chosen by record type, the date, and the amount with a
 * sign marker and colour. Types are matched in one switch, with type 15 handled in a nested switch
 * inside default; any other type gets unknown_record. For types 15, 16 and 17 the target username
 * is masked before it is formatted into the text.
 */
package com.tech.chat.invite.ui.male;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.nearby.chat.social.online.R;
import com.tech.chat.bean.CurrencyDetail;
import com.tech.mvpframework.adapter.BaseAdapter;
import com.tech.mvpframework.adapter.CommonViewHolder;

import app.util.ext.CommonExtensionsKt;

import java.text.SimpleDateFormat;
import java.util.Date;


/**
 * @ClassName: InviteDetailAdapter
 * @Description: 邀请收益
 */
public final class InviteDetailAdapter extends BaseAdapter {

  public InviteDetailAdapter(Context context) {
    super(context, R.layout.item_invite_detail, null, null, null, 28);
  }

  @Override
  public void convert(CommonViewHolder holder, Object item, int position) {
    bindItem(holder, (CurrencyDetail) item);
  }

  @SuppressLint("SimpleDateFormat")
  public void bindItem(CommonViewHolder holder, CurrencyDetail bean) {
    String detailContent;
    switch (bean.getType()) {
      case 12:
        detailContent = getContext().getResources().getString(R.string.add_interest);
        break;

      case 6:
        detailContent = getContext().getResources().getString(R.string.refuse_redeem);
        break;

      case 4:
        detailContent = getContext().getResources().getString(R.string.complete_mission);
        break;

      // 邀请好友赚金币
      case 8:
        detailContent = getContext().getResources().getString(R.string.invite_friends);
        break;

      // 上传一张头像图片赚取
      case 9:
        detailContent = getContext().getResources().getString(R.string.add_photos);
        break;

      // 上传一个声音赚取
      case 10:
        detailContent = getContext().getResources().getString(R.string.add_voice);
        break;

      case 16: {
        String name = String.valueOf(bean.getTargetUsername());
        String hideID = "***";
        // Names longer than 2 keep their first and last character, e.g. "alice" gives "a***e"; 1
        // or 2 characters keep the first, e.g. "al" gives "a***"; an empty name stays "***". A
        // null username becomes "null" through String.valueOf and shows as "n***l".
        if (name.length() > 2) {
          Object first = kotlin.text.StringsKt.firstOrNull((CharSequence) name);
          Object last = kotlin.text.StringsKt.lastOrNull(name);
          hideID = (first == null ? "" : first) + "***" + (last == null ? "" : last);
        } else if (name.length() >= 1 && name.length() <= 2) {
          hideID = name.substring(0, 1) + "***";
        }

        detailContent = getContext().getResources().getString(R.string.earn_points, hideID);
        break;
      }

      case 17: {
        String name = String.valueOf(bean.getTargetUsername());
        String hideID = "***";
        // Same masking as type 16.
        if (name.length() > 2) {
          Object first = kotlin.text.StringsKt.firstOrNull((CharSequence) name);
          Object last = kotlin.text.StringsKt.lastOrNull(name);
          hideID = (first == null ? "" : first) + "***" + (last == null ? "" : last);
        } else if (name.length() >= 1 && name.length() <= 2) {
          hideID = name.substring(0, 1) + "***";
        }

        detailContent = getContext().getResources().getString(R.string.earn_points, hideID);
        break;
      }

      case 2: {
        CharSequence targetUsername = bean.getTargetUsername();
        // A null or empty username switches to the resource that takes no id argument.
        if (targetUsername != null && targetUsername.length() != 0) {
          detailContent = getContext().getResources().getString(R.string.receive_message, bean.getTargetUsername());
        }
        else {
          detailContent = getContext().getResources().getString(R.string.receive_message_no_id);
        }
        break;
      }

      // 被兑换成钻石
      case -7:
        detailContent = getContext().getResources().getString(R.string.redeem_to_gems);
        break;

      // 非法主播扣点
      case -6:
        detailContent = getContext().getResources().getString(R.string.deduct_illegal_points);
        break;

      // 赠送礼物给主播（显示ID）
      case 1:
        // The username is formatted unmasked here.
        detailContent = getContext().getResources().getString(R.string.receive_gift, bean.getTargetUsername());
        break;

      // 兑换成现金
      case -5:
        detailContent = getContext().getResources().getString(R.string.redeem_to_cash);
        break;

      default: {
        switch (bean.getType()) {
          case 15: {
            String name = String.valueOf(bean.getTargetUsername());
            String hideID = "***";
            // Same masking as type 16, formatted into earn_recharging instead.
            if (name.length() > 2) {
              Object first = kotlin.text.StringsKt.firstOrNull((CharSequence) name);
              Object last = kotlin.text.StringsKt.lastOrNull(name);
              hideID = (first == null ? "" : first) + "***" + (last == null ? "" : last);
            } else if (name.length() >= 1 && name.length() <= 2) {
              hideID = name.substring(0, 1) + "***";
            }

            detailContent = getContext().getResources().getString(R.string.earn_recharging, hideID);
            break;
          }

          default:
            detailContent = getContext().getResources().getString(R.string.unknown_record);
            break;
        }
        break;
      }
    }

    holder.setText(R.id.tv_detail, detailContent);

    // 时间
    String time = new SimpleDateFormat("dd/MM/yy").format(new Date(bean.getDatetime()));
    holder.setText(R.id.tv_time, time);

    // 金额为正时显示符号
    String content;
    // Only amounts above zero get the "$" prefix, a visible tv_side and the add colour; zero and
    // negatives keep tv_side's space but hide it. For example 1.5 shows "$1.50" and -2 shows
    // "-2.00", with the decimal separator of the default locale.
    if (bean.getAmount() > 0) {
      holder.setVisibility(R.id.tv_side, View.VISIBLE);

      content = String.format("$%.2f", bean.getAmount());
      CommonExtensionsKt.setTextColorRes((TextView) holder.getView(R.id.tv_point), R.color.currency_add_color);
    } else {
      holder.setVisibility(R.id.tv_side, View.INVISIBLE);

      content = String.format("%.2f", bean.getAmount());
      CommonExtensionsKt.setTextColorRes((TextView) holder.getView(R.id.tv_point), R.color.currency_minus_color);
    }
    ((TextView) holder.getView(R.id.tv_point)).setText(content);
  }
}
