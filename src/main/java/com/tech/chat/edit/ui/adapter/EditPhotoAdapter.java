/*
 * Binds a list of photo URL strings into slot views, where an empty string marks an empty slot:
 * filled slots load a rounded image and may show a delete button, and empty slots show an add icon
 * over a mode-specific background. Deleting blanks the slot, then sortEmptyLast moves empty slots
 * behind the photos and refreshes every row before onItemDeleted runs. countPhotos recounts filled
 * slots on every call, and both convert and the drag callback rely on that count, which only
 * matches positions while empty slots sit at the end.
 */
package com.tech.chat.edit.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.mvpframework.adapter.BaseAdapter;
import com.tech.mvpframework.adapter.CommonViewHolder;

import app.chat.listener.ChatUtilsKt;
import app.util.ext.CommonExtensionsKt;

import java.util.Comparator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * 注册修改图片的Adapter
 */
public final class EditPhotoAdapter extends BaseAdapter<String> {

    /**
     * 第一张是否显示标记
     */
    public boolean showSign;

    public final void setShowSign(boolean z) {
        this.showSign = z;
    }
    @Override
    public long getItemId(final int position) {
        String itemMessage = getData().get(position);
        return itemMessage.hashCode();
    }

    /**
     * 图片数量
     */
    public int photoCount;
    /**
     * 是否能删除图片，默认可以，如果为false，adapter第一个不出现删除图标
     */
    public boolean canDelete = true;
    /**
     * mode为0时使用注册页的空图背景，否则使用编辑页的空图背景
     */
    public final int mode;
    /**
     * No data is passed to the base adapter here; showSign starts true, so the first slot shows
     * its mark until setShowSign(false) is called.
     */
    public EditPhotoAdapter(Context context, int mode) {
        super(context,R.layout.view_choose_more_photo, null,null, null, 28);
        this.mode = mode;
        showSign = true;
    }

    /**
     * 注册页和编辑页都需要的展示
     * @param holder CommonViewHolder
     * @param position Int
     * @param bean String 图片链接
     */
    @Override
    public void convert(final CommonViewHolder holder, String bean, final int position) {
        // An empty string means the slot has no photo; entries must not be null, since length() is
        // called on each.
        if (bean.length() > 0) {
            //图片存在，显示图片，照片多于一张时显示删除按钮
            ChatUtilsKt.loadRoundImage((ImageView) holder.getView(R.id.bg_login_choose_photo),
                    ChatUtilsKt.completeImageUrl200(bean),
                (int)(getContext().getResources().getDimension(R.dimen.dp_9)), Integer.valueOf(R.drawable.ic_placeholder),false);
            holder.setVisibility(R.id.iv_add_photo,View.INVISIBLE);
            // A delete button shows only while at least two slots hold photos, so the last photo
            // cannot be removed: with [a, b, ""] both photos show it, and with [a, "", ""] it is
            // hidden.
            if (countPhotos() <= 1) {
                holder.setVisibility(R.id.iv_delete_photo,View.INVISIBLE);
            } else {
                holder.setVisibility(R.id.iv_delete_photo,View.VISIBLE);
            }
            holder.setOnClickListener(R.id.iv_delete_photo,new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Blanking the slot and then sorting moves it behind the other photos, so
                    // deleting b from [a, b, c] gives [a, "", c] and then [a, c, ""]; the callback
                    // runs only after this, so a listener sees the new order.
                    setItem(position, "");
                    sortEmptyLast();
                    Function0<Unit> callback = getOnItemDeleted();
                    if (callback != null) {
                        Unit result =callback.invoke();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        } else {
            //图片为空的时候的显示，根据mode设置不同的背景
            if (mode == 0) {
                ((ImageView) holder.getView(R.id.bg_login_choose_photo)).setImageDrawable(getContext().getResources().getDrawable(R.drawable.bg_login_choose_photo));
            } else {
                ((ImageView) holder.getView(R.id.bg_login_choose_photo)).setImageDrawable(getContext().getResources().getDrawable(R.drawable.bg_edit_photo));

            }
            holder.setVisibility(R.id.iv_add_photo,View.VISIBLE);
            holder.setVisibility(R.id.iv_delete_photo,View.INVISIBLE);
        }

        // 不能删除时，第一张图片不显示删除图标
        if (!canDelete) {
            if (position == 0) {
                holder.setVisibility(R.id.iv_delete_photo,View.INVISIBLE);
            }
        }

        if ((position == 0) && showSign) {
            holder.setVisibility(R.id.iv_sign,View.VISIBLE);
        } else {
            holder.setVisibility(R.id.iv_sign,View.GONE);
        }

    }



    /**
     * Scans the whole list on each call and caches the result in photoCount; for example, [a, "",
     * b] gives 2.
     */
    public final int countPhotos() {
        int i = 0;
        for (String photo : getData()) {
            if (photo.length() > 0) {
                i++;
            }
        }
        photoCount = i;
        return photoCount;
    }

    /**
     * Check state of each slot, set by the register screen's face check (0: a face was found).
     */
    public final android.util.SparseIntArray itemStates = new android.util.SparseIntArray();

    public final void setItemState(int position, int state) {
        itemStates.put(position, state);
    }

    /**
     * Edit mode of the photo grid, as the edit screen sets it.
     */
    public boolean editMode;

    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public final void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    /**
     * 把有照片的数据放在所有空照片的前面
     */
    public final void sortEmptyLast() {
        // Lists with zero or one item skip the sort, but notifyDataSetChanged runs either way.
        List<String> list  = getData();
        if ( list.size() > 1) {
            CollectionsKt.sortWith(list,new EmptyLastComparator<String>());
        }
        notifyDataSetChanged();
    }

    /**
     * 删除了一张照片后的回调
     */
    public Function0<Unit> onItemDeleted;

    /**
     * Compares only whether each string is empty, passing the two flags to compareValues, so the
     * contents of two photos never decide their order; elements must be Strings or the casts
     * throw.
     */
    public static final class EmptyLastComparator<T> implements Comparator<T> {
        @Override
        public final int compare(T a, T b) {
            T value = a;
            String a_length = (String)value;
            T value2 = b;
            String b_length = (String)value2;
            return CommonExtensionsKt.compareValues(Boolean.valueOf(a_length.length() == 0), Boolean.valueOf(b_length.length() == 0));
        }

    }

    public final Function0<Unit> getOnItemDeleted() {
        return this.onItemDeleted;
    }

    public final void setOnItemDeleted(Function0<Unit> onItemDeleted) {
        this.onItemDeleted = onItemDeleted;
    }
}
