package com.tech.chat.main.ui.fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tech.chat.R;
import com.tech.chat.bean.AdsResponse;
import com.tech.chat.bean.UserShowInfo;
import com.tech.chat.main.presenter.LikeMePresenter;
import com.tech.chat.main.presenter.MessagePresenter;
import com.tech.chat.main.ui.activity.MainActivity;
import com.tech.chat.main.ui.adapter.MessageAdapter;
import com.tech.chat.main.ui.widget.TextEditTextView;
import com.tech.im.conversation.bean.Conversation;
import com.tech.mvpframework.dialog.CommonDialog;
import com.tech.mvpframework.view.xrecyclerview.XRecyclerView;

import app.chat.ui.fragment.MessageItemClickListener;
import app.im.conversation.ConversationManager;
import app.chat.ui.fragment.RefreshListener;
import app.chat.ui.fragment.SearchFocusListener;
import app.chat.ui.fragment.SearchTextWatcher;
import app.contract.ConversationPresenter;
import app.contract.UserListView;
import app.contract.UserShowPresenter;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The message tab: the conversation list from the messaging part (primary presenter) and the
 * users who liked me (secondary presenter).
 */
public final class MessageFragment extends MessageBaseMvpFragment<UserListView, ConversationPresenter, UserShowPresenter>
        implements UserListView {
    public static final MessageFragment.Companion Companion = new MessageFragment.Companion(null);

    public final MessageAdapter messageAdapter = new MessageAdapter();
    public final ArrayList<UserShowInfo> likeUsers = new ArrayList<>();
    public final ArrayList<AdsResponse> ads = new ArrayList<>();
    /**
     * Set by pull-to-refresh, so the like count is not touched by the reload it starts.
     */
    public boolean skipLikeCountUpdate;
    public long recentVisitorId;
    public String targetUserId = "";
    /**
     * The id of the user the block dialog acts on.
     */
    public String searchText = "";
    public int likeCount;
    public int unreadVisitorCount;

    public final Lazy blockConfirmDialog = LazyKt.lazy(new Function0<CommonDialog>() {
        @Override
        public CommonDialog invoke() {
            CommonDialog dialog = new CommonDialog(requireContext());
            dialog.setMessageRes(com.nearby.chat.social.online.R.string.message_block_confirm);
            dialog.setOkCallback(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    ConversationPresenter presenter = getPrimaryPresenter();
                    if (presenter != null) {
                        presenter.removeConversation(searchText);
                    }
                    return Unit.INSTANCE;
                }
            });
            return dialog;
        }
    });

    @Override
    public int getLayoutId() {
        return com.nearby.chat.social.online.R.layout.fragment_message;
    }

    @Override
    public ConversationPresenter createPrimaryPresenter() {
        return new MessagePresenter();
    }

    @Override
    public UserShowPresenter createSecondaryPresenter() {
        return new LikeMePresenter();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        XRecyclerView list = (XRecyclerView) _$_findCachedViewById(R.id.rv_message_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(messageAdapter);
        list.setLoadingListener(new RefreshListener(this));
        messageAdapter.setListener(new MessageItemClickListener(this));
        TextEditTextView search = (TextEditTextView) _$_findCachedViewById(R.id.et_search);
        search.addTextChangedListener(new SearchTextWatcher(this));
        search.setOnFocusChangeListener(new SearchFocusListener(this));
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /** The IM's changed and new conversations go into the list as they come. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onConversationsChanged(ConversationManager.MessageChangeEvent event) {
        ConversationPresenter presenter = getPrimaryPresenter();
        if (presenter != null) {
            presenter.setConversations(event.conversations);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onNewConversations(ConversationManager.NewMessageEvent event) {
        ConversationPresenter presenter = getPrimaryPresenter();
        if (presenter != null) {
            presenter.setConversations(event.conversations);
        }
    }

    @Override
    public void lazyLoad() {
        refreshMessages();
    }

    public final MessageAdapter getMessageAdapter() {
        return messageAdapter;
    }

    /**
     * Fetches the conversation list again; called each time the tab is selected.
     */
    public final void refreshMessages() {
        ConversationPresenter presenter = getPrimaryPresenter();
        if (presenter != null) {
            presenter.refreshList();
            presenter.loadMore();
        }
    }

    public final void showMessageTab() {
        refreshMessages();
    }

    public final void showLikeTab() {
        UserShowPresenter presenter = getSecondaryPresenter();
        if (presenter != null) {
            presenter.onUserListEnd();
        }
    }

    public final long getRecentVisitorId() {
        return recentVisitorId;
    }

    public final void setRecentVisitorId(long id) {
        recentVisitorId = id;
    }

    public final void setTargetUserId(String userId) {
        targetUserId = userId;
    }

    public final void setSearchText(String text) {
        searchText = text;
    }

    public final void hideKeyboard() {
        View view = getView();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static final void hideSpeedPanelFrom(MessageFragment fragment) {
        fragment.hideKeyboard();
    }

    @Override
    public void showAds(List<AdsResponse> body) {
        ads.clear();
        ads.addAll(body);
    }

    @Override
    public void onLoadEmpty() {
        showConversations(new ArrayList<Conversation>(), true);
    }

    @Override
    public void showConversations(ArrayList<Conversation> conversations, boolean refresh) {
        messageAdapter.setConversations(conversations);
        int empty = conversations.isEmpty() ? View.VISIBLE : View.GONE;
        _$_findCachedViewById(R.id.iv_message_empty).setVisibility(empty);
        _$_findCachedViewById(R.id.tv_message_empty).setVisibility(empty);
    }

    @Override
    public void setCount(int size) {
        if (!skipLikeCountUpdate) {
            likeCount = size;
        }
        skipLikeCountUpdate = false;
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setTabBadge(size, MainActivity.messageTabIndex);
        }
    }

    @Override
    public void showUsers(List<UserShowInfo> users, int type) {
        likeUsers.clear();
        likeUsers.addAll(users);
    }

    @Override
    public void addUser(UserShowInfo user) {
        likeUsers.add(user);
    }

    @Override
    public void removeUser(UserShowInfo user) {
        likeUsers.remove(user);
    }

    @Override
    public void setSelectedIndex(int index) {
        unreadVisitorCount = index;
    }

    @Override
    public void showMessage(String message) {
        // The presenter hands the avatar of the latest unread sender, which the message tab shows.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setUnreadAvatar(message);
        }
    }

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public static final class Companion {
        public final MessageFragment newInstance() {
            return new MessageFragment();
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }
}
