/*
 * Adapter that shows each privilege bean as one item_privileges row with its title, description
 * and icon. The base adapter drives binding through convert, which hands each item to
 * bindPrivilegeItem.
 */
package com.tech.chat.privileges;

import android.content.Context;

import com.nearby.chat.social.online.R;
import com.tech.mvpframework.adapter.BaseAdapter;
import com.tech.mvpframework.adapter.CommonViewHolder;

import app.subscription2.SubsBannerBean;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MyPrivilegesAdapter extends BaseAdapter {
    public MyPrivilegesAdapter(Context context, List<SubsBannerBean> list) {
        super(context, R.layout.item_privileges, list, null, null, 24);
        // These checks run only after the base constructor has received the context and list; a
        // null one then fails the Kotlin parameter check.
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            throw null;
        } else if (list == null) {
            Intrinsics.checkParameterIsNotNull(list, "data");
            throw null;
        }
    }

    @Override
    public void convert(CommonViewHolder commonViewHolder, Object obj, int i) {
        // Each item is cast to SubsBannerBean, so the list must hold only beans; the position
        // argument is not used.
        bindPrivilegeItem(commonViewHolder, (SubsBannerBean) obj);
    }

    public void bindPrivilegeItem(CommonViewHolder commonViewHolder, SubsBannerBean subsBannerBean) {
        if (commonViewHolder == null) {
            Intrinsics.checkParameterIsNotNull(commonViewHolder, "holder");
            throw null;
        } else if (subsBannerBean != null) {
            commonViewHolder.setText(R.id.tv_privileges_name, subsBannerBean.title);
            commonViewHolder.setText(R.id.tv_privileges_detail, subsBannerBean.description);
            commonViewHolder.setImageResource(R.id.iv_privileges, subsBannerBean.privilegesResId);
        } else {
            Intrinsics.checkParameterIsNotNull(subsBannerBean, "bean");
            throw null;
        }
    }
}
