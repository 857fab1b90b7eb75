/*
 * Lets the user pick an avatar pendant from a three-column grid and save it. Launcher.start logs
 * the show event and opens the screen. initData wires the save and back buttons through
 * ActionClickListener, calls the presenter from createPresenter, and previews the user's current
 * avatar and pendant. The presenter answers through the AvatarView callbacks: showPendantList
 * fills the grid, showEmpty swaps in a VIP prompt, and usePendantSuccess or showSaveFailed report
 * the save. selectedPendant, set by setAvatarPreview, is what the save button sends and what a
 * successful save applies to UserInfo.
 */
package com.tech.chat.level.avatar;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nearby.chat.social.online.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tech.chat.bean.LevelPendant;
import com.tech.chat.face.util.ScreenUtils;
import com.tech.chat.widget.imageview.PendantImageView;
import com.tech.mvpframework.base.BaseMvpActivity;

import app.wallet.UserInfo;
import app.image.scan.ImageLoader;
import app.level.avatar.AvatarClickListener;
import app.level.avatar.AvatarPresenter;
import app.level.avatar.AvatarView;
import app.level.avatar.LevelPendantResolver;
import app.subscription2.SubscriptionManager;
import app.chat.listener.ChatUtilsKt;
import app.chat.media.ChatEventTracker;
import app.util.ext.CommonExtensionsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LevelAvatarActivity extends BaseMvpActivity<AvatarView, AvatarPresenter> implements AvatarView {
    public static final Launcher companion = new Launcher(null);
    /**
     * Root of the inflated empty-state stub. It stays null until showEmpty runs, so
     * showPendantList can only hide it after that.
     */
    public View stubView;
    /**
     * Pendant last previewed; read by the save listener and by usePendantSuccess.
     */
    public LevelPendant selectedPendant;
    /**
     * Map from view id to view, created on the first lookup and emptied by
     * _$_clearFindViewByIdCache.
     */
    public HashMap _$_findViewCache;

    @Override
    public void showEmpty() {
        TextView textView = (TextView) _$_findCachedViewById(com.tech.chat.R.id.tv_save);
        textView.setVisibility(View.GONE);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(com.tech.chat.R.id.recycler_view);
        recyclerView.setVisibility(View.GONE);
        // A ViewStub is replaced by its layout when inflated, so this id is found only on the
        // first call; showEmpty relies on running once per screen.
        this.stubView = ((ViewStub) findViewById(com.tech.chat.R.id.vs)).inflate();
        ((TextView) _$_findCachedViewById(com.tech.chat.R.id.tv_vip)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                SubscriptionManager.instance.openSubscriptionPage(LevelAvatarActivity.this, 18);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public void showSaveFailed() {
        ChatUtilsKt.showToast$default(this, R.string.level_avatar_save_failed, 0, 2, null);
    }

    public final void setAvatarPreview(LevelPendant levelPendant) {
        ((PendantImageView) _$_findCachedViewById(com.tech.chat.R.id.iv_avatar)).setPendant(LevelPendantResolver.Companion.resolvePendant$default(LevelPendantResolver.Companion, levelPendant != null ? levelPendant.getAvatar_pendant_code() : null, null, 2));
        this.selectedPendant = levelPendant;
    }

    @Override
    public void showPendantList(List<LevelPendant> list) {
        if (list != null) {
            // The user's current pendant code, compared with each item's code to preselect it. The
            // comparison is null-safe, so a null code matches only a pendant whose code is also
            // null.
            String pendantCode = UserInfo.companion.getInstance().getPendant();
            RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(com.tech.chat.R.id.recycler_view);
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (LevelPendant levelPendant : list) {
                PendantItem pendantItem = new PendantItem(levelPendant);
                pendantItem.selected = Intrinsics.areEqual(levelPendant.getAvatar_pendant_code(), pendantCode);
                arrayList.add(pendantItem);
            }
            // The adapter is set even for an empty list, but visibility changes only when there
            // are entries. Then the stub is hidden and the grid and save button are shown; an
            // empty list leaves the views as they are.
            recyclerView.setAdapter(new PendantAdapter(arrayList));
            if (!list.isEmpty()) {
                View view = this.stubView;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(com.tech.chat.R.id.recycler_view);
                recyclerView2.setVisibility(View.VISIBLE);
                TextView textView = (TextView) _$_findCachedViewById(com.tech.chat.R.id.tv_save);
                textView.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        throw null;
    }

    @Override
    public void usePendantSuccess() {
        // Applies the same selectedPendant the save button sent, then confirms with a toast and
        // closes.
        UserInfo.companion.getInstance().applyPendant(this.selectedPendant);
        ChatUtilsKt.showToast$default(this, R.string.level_avatar_save_success, 0, 2, null);
        finish();
    }

    @Override
    public void initData() {
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(com.tech.chat.R.id.recycler_view);
        // Three columns; onCreateViewHolder sizes each cell to a third of the screen width to
        // match.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        ((TextView) _$_findCachedViewById(com.tech.chat.R.id.tv_save)).setOnClickListener(new ActionClickListener(0, this));
        AvatarPresenter presenter = getPresenter();
        if (presenter != null) {
            // Calls onSaveFinished once the save listener is attached; with no presenter the call
            // is skipped.
            presenter.onSaveFinished();
        }
        ImageLoader.Companion companion2 = ImageLoader.Companion;
        // Mask 176 leaves the fifth, sixth and eighth arguments at their defaults
        ImageLoader.Companion.loadImage$default(companion2, this, ChatUtilsKt.completeImageUrl200(UserInfo.companion.getInstance().getFacadesPath()), (PendantImageView) _$_findCachedViewById(com.tech.chat.R.id.iv_avatar), Integer.valueOf(R.drawable.ic_text_self_ring), 0, 0, false, false, 176);
        // The preview starts from the user's stored pendant code. So selectedPendant already holds
        // the resolved current pendant before any tap, and saving without choosing sends it again.
        setAvatarPreview(LevelPendantResolver.Companion.resolvePendant$default(LevelPendantResolver.Companion, UserInfo.companion.getInstance().getPendant(), null, 2));
        ((ImageView) _$_findCachedViewById(com.tech.chat.R.id.iv_back)).setOnClickListener(new ActionClickListener(1, this));
    }

    @Override
    public AvatarPresenter createPresenter() {
        return new LevelAvatarPresenter();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_level_avatar;
    }

    public static final class PendantViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatarView;
        public final TextView levelView;

        public PendantViewHolder(View view) {
            super(view);
            if (view != null) {
                this.avatarView = (ImageView) view.findViewById(R.id.iv_pendant);
                this.levelView = (TextView) view.findViewById(R.id.tv_level);
            } else {
                throw null;
            }
        }

        public final TextView getLevelView() {
            return this.levelView;
        }
    }

    /**
     * Pairs one pendant with whether it is the user's current one; selected is set only when
     * showPendantList builds the grid.
     */
    public static final class PendantItem {
        public boolean selected;
        public final LevelPendant pendant;

        public PendantItem(LevelPendant levelPendant) {
            if (levelPendant != null) {
                this.pendant = levelPendant;
            } else {
                throw null;
            }
        }
    }

    public final class PendantAdapter extends RecyclerView.Adapter<PendantViewHolder> {
        public final List<PendantItem> items;
        public final LevelAvatarActivity activity = LevelAvatarActivity.this;

        public PendantAdapter(List<PendantItem> list) {
            if (list != null) {
                this.items = list;
                return;
            }
            throw null;
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public void onBindViewHolder(PendantViewHolder pendantViewHolder, int i) {
            if (pendantViewHolder == null) {
                throw null;
            }
            PendantItem pendantItem = this.items.get(i);
            View view = pendantViewHolder.itemView;
            // The selected state follows the flag set in showPendantList, so the current pendant's
            // cell can be drawn differently.
            view.setSelected(pendantItem.selected);
            CommonExtensionsKt.getCachedRequestManager(LevelAvatarActivity.this).load(pendantItem.pendant.getAvatar_pendant_url()).into(pendantViewHolder.avatarView);
            // Code "vip" gets the label VIP; any other pendant shows its level, e.g. level 5 as
            // LV5.
            if (Intrinsics.areEqual(pendantItem.pendant.getAvatar_pendant_code(), "vip")) {
                TextView textView = pendantViewHolder.getLevelView();
                textView.setText("VIP");
            } else {
                TextView levelView = pendantViewHolder.getLevelView();
                levelView.setText(new StringBuilder("LV").append(pendantItem.pendant.getLevel()).toString());
            }
            // Each bind installs a new listener holding this adapter and the item now at this
            // position.
            pendantViewHolder.itemView.setOnClickListener(new AvatarClickListener(this, pendantItem));
        }

        @Override
        public PendantViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            if (viewGroup != null) {
                LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
                View view = from.inflate(R.layout.item_pendant, viewGroup, false);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // Width is a third of the screen, e.g. 1080 px gives 360 px per cell; the height
                // stays as the layout sets it.
                layoutParams.width = ScreenUtils.getScreenInfo(LevelAvatarActivity.this).widthPixels / 3;
                view.setLayoutParams(layoutParams);
                return new PendantViewHolder(view);
            }
            throw null;
        }
    }

    public static final class Launcher {
        public Launcher(DefaultConstructorMarker defaultConstructorMarker) {
        }

        /**
         * Both arguments are required. The string only goes to the show-event tracker, and the
         * start uses a plain explicit intent with no extras.
         */
        public final void start(Context context, String str) {
            if (context == null) {
                throw null;
            } else if (str != null) {
                ChatEventTracker.INSTANCE.trackAvatarFrameShow(str);
                context.startActivity(new Intent(context, LevelAvatarActivity.class));
            } else {
                throw null;
            }
        }
    }

}
