/*
 * Binds each currency-history record to one list row. The record's numeric type picks a
 * description, which comes mostly from string resources and sometimes from fixed English text. The
 * timestamp is shown as an MM/dd/yy date. The amount is shown with two decimals, and a colour
 * resource is chosen by its sign. convert only casts the item and hands it to bindDetail, which
 * does all the work.
 */
package com.tech.chat.box.currency;

import android.content.Context;
import android.widget.TextView;

import com.nearby.chat.social.online.R;
import com.tech.chat.bean.CurrencyDetail;
import com.tech.mvpframework.adapter.BaseAdapter;
import com.tech.mvpframework.adapter.CommonViewHolder;

import app.util.ext.CommonExtensionsKt;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public final class CurrencyDetailAdapter extends BaseAdapter {


    public CurrencyDetailAdapter(Context context) {
        // Uses item_currency_detail as the row layout; the other arguments go unchanged to
        // BaseAdapter.
        super(context, R.layout.item_currency_detail, null, null, null, 28);
    }


    @Override
    public void convert(CommonViewHolder commonViewHolder, Object o, int i) {
        // Items must be CurrencyDetail instances; any other object throws ClassCastException at
        // this cast.
        bindDetail(commonViewHolder, (CurrencyDetail) o);
    }

    public void bindDetail(CommonViewHolder commonViewHolder, CurrencyDetail bean) {
        String detailText;
        // Types with no case below, such as 0, 3, 5, 7, 11, 13, 22 or anything above 30, fall to
        // the default unknown-record text.
        switch (bean.getType()) {
            case -7:
                detailText = getContext().getResources().getString(R.string.redeem_to_gems);
                break;
            case -6:
                detailText = getContext().getResources().getString(R.string.deduct_illegal_points);
                break;
            case -5:
                detailText = getContext().getResources().getString(R.string.redeem_to_cash);
                break;
            case 1:
                detailText = getContext().getResources().getString(R.string.receive_gift, bean.getTargetUsername());
                break;
            case 2:
                CharSequence targetUsername = bean.getTargetUsername();
                // A missing or empty name picks a text that has no name slot, rather than
                // formatting a blank name into the usual one.
                if (targetUsername == null || targetUsername.length() == 0) {
                    detailText = getContext().getResources().getString(R.string.receive_message_no_id);
                    break;
                }
                detailText = getContext().getResources().getString(R.string.receive_message, bean.getTargetUsername());
                break;
            case 4:
                detailText = getContext().getResources().getString(R.string.complete_mission);
                break;
            case 6:
                detailText = getContext().getResources().getString(R.string.refuse_redeem);
                break;
            case 8:
                detailText = getContext().getResources().getString(R.string.invite_friends);
                break;
            case 9:
                detailText = getContext().getResources().getString(R.string.add_photos);
                break;
            case 10:
                detailText = getContext().getResources().getString(R.string.add_voice);
                break;
            case 12:
                detailText = getContext().getResources().getString(R.string.add_interest);
                break;
            case 14:
                detailText = "Daily Check-In";
                break;

            case 15: {
                // Mask the user name: first character, "***", then the character before the last one
                String user = String.valueOf(bean.getTargetUsername());
                StringBuilder nickname = new StringBuilder();
                // Worked examples: "Alice" (length 5) gives "A***c"; "Al" gives "A***"; an empty
                // name gives "***". String.valueOf turns a null name into "null", which gives
                // "n***l".
                if (user.length() > 2) {
                    String substring = user.substring(0, 1);
                    nickname.append(substring);
                    nickname.append("***");
                    String substring2 = user.substring(user.length() - 2, user.length() - 1);
                    nickname.append(substring2);
                } else {
                    int length = user.length();
                    if (1 <= length && 2 >= length) {
                        String substring3 = user.substring(0, 1);
                        nickname.append(substring3);
                        nickname.append("***");
                    } else {
                        nickname.append("***");
                    }

                }
                String maskedName = nickname.toString();
                detailText = getContext().getResources().getString(R.string.earn_recharging, maskedName);
                break;
            }
            case 29:
                detailText = "Send 3 messages to someone";
                break;
            // Masks the name exactly as case 15 does, but formats it into the earn_points text.
            case 16:  {
                String user = String.valueOf(bean.getTargetUsername());
                StringBuilder nickname = new StringBuilder();
                if (user.length() > 2) {
                    String substring = user.substring(0, 1);
                    nickname.append(substring);
                    nickname.append("***");
                    String substring2 = user.substring(user.length() - 2, user.length() - 1);
                    nickname.append(substring2);
                } else {
                    int length = user.length();
                    if (1 <= length && 2 >= length) {
                        String substring3 = user.substring(0, 1);
                        nickname.append(substring3);
                        nickname.append("***");
                    } else {
                        nickname.append("***");
                    }

                }
                String maskedName = nickname.toString();
                detailText = getContext().getResources().getString(R.string.earn_points, maskedName);
                break;
            }
            // Gives the same text as case 16: the same masking and the same earn_points resource.
            case 17: {
                String user = String.valueOf(bean.getTargetUsername());
                StringBuilder nickname = new StringBuilder();
                if (user.length() > 2) {
                    String substring = user.substring(0, 1);
                    nickname.append(substring);
                    nickname.append("***");
                    String substring2 = user.substring(user.length() - 2, user.length() - 1);
                    nickname.append(substring2);
                } else {
                    int length = user.length();
                    if (1 <= length && 2 >= length) {
                        String substring3 = user.substring(0, 1);
                        nickname.append(substring3);
                        nickname.append("***");
                    } else {
                        nickname.append("***");
                    }

                }
                String maskedName = nickname.toString();
                detailText = getContext().getResources().getString(R.string.earn_points, maskedName);
                break;
            }
            case 30:
                detailText = "Make a video chat";
                break;
            case 21:
                detailText = getContext().getResources().getString(R.string.earn_points_rewards);
                break;
            case 23:
                detailText = getContext().getResources().getString(R.string.make_post);
                break;
            case 28:
                detailText = "Receive a gift";
                break;
            case 24:
                detailText = "Make a video call to someone";
                break;
            // Unlike cases 15 to 17, the name here is shown in full; a null name appears as the
            // word "null".
            case 18:  {
                String user = String.valueOf(bean.getTargetUsername());
                detailText = getContext().getResources().getString(R.string.earn_points_voice_chat, user);
                break;
            }
            case 19:
                String user = String.valueOf(bean.getTargetUsername());
                detailText = getContext().getResources().getString(R.string.earn_points_video_chat, user);
                break;
            case 20:
                detailText = getContext().getResources().getString(R.string.earn_points_auth_mission);
                break;
            case 26:
                detailText = "Comment a post";
                break;
            case 27:
            // Types 27 and 25 share the same fixed text.
            case 25:
                detailText = "Write a post";
                break;
            default:
                detailText = getContext().getResources().getString(R.string.unknown_record);
                break;
        }
        commonViewHolder.setText(R.id.tv_detail, detailText);
        // The timestamp is read as epoch milliseconds and formatted in the device's default time
        // zone and locale; a new formatter is created on each bind.
        commonViewHolder.setText(R.id.tv_time, new SimpleDateFormat("MM/dd/yy").format(new Date(bean.getDatetime())));
        // Zero takes the else branch and is shown as "0.00" in the minus colour. A positive amount
        // such as 12.5 gets an explicit "+12.50". A negative one such as -3 shows "-3.00", with
        // the sign coming from the number itself.
        if (bean.getAmount() > 0) {
            Object[] objArr = new Object[1];
            objArr[0] = bean.getAmount();
            // String.format uses the default locale, so the decimal separator can be a comma on
            // some devices.
            String format = String.format("+%.2f", Arrays.copyOf(objArr, objArr.length));
            commonViewHolder.setText(R.id.tv_point, format);
            TextView tv_point = (TextView) commonViewHolder.getView(R.id.tv_point);
            CommonExtensionsKt.setTextColorRes(tv_point, R.color.currency_add_color);
        } else {
            Object[] objArr = new Object[1];
            objArr[0] = bean.getAmount();
            String format = String.format("%.2f", Arrays.copyOf(objArr, objArr.length));
            commonViewHolder.setText(R.id.tv_point, format);
            TextView tv_point2 = (TextView) commonViewHolder.getView(R.id.tv_point);
            CommonExtensionsKt.setTextColorRes(tv_point2, R.color.currency_minus_color);

        }
    }


}
