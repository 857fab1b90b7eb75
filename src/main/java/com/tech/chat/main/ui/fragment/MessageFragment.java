/*
 * Runs the message tab, which switches between the conversation list and the list of users who
 * liked me. The primary presenter's conversations reach MessageAdapter through showConversations,
 * and EventBus events from the IM hand new or changed conversations to that presenter. The
 * secondary presenter's users reach LikeMeAdapter through showUsers, which applies a DiffUtil
 * pass. Row taps, the filter popup, the dialogs and the speed panel call back into this fragment
 * through small listener objects built with it. Views are found through a per-id cache, and each
 * presenter call is skipped while that presenter is null.
 */
package com.tech.chat.main.ui.fragment;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tech.chat.R;
import com.tech.chat.bean.AdsResponse;
import com.tech.chat.bean.UserShowInfo;
import com.tech.chat.main.presenter.LikeMePresenter;
import com.tech.chat.main.presenter.MessagePresenter;
import com.tech.chat.main.ui.activity.MainActivity;
import com.tech.chat.main.ui.adapter.LikeMeAdapter;
import com.tech.chat.main.ui.adapter.MessageAdapter;
import com.tech.chat.main.ui.adapter.callback.LikeMeDiffCallback;
import com.tech.chat.main.ui.dialog.SetWantToChatDlg;
import com.tech.chat.main.ui.widget.AvaterScrollViewMessage;
import com.tech.chat.main.ui.widget.LikeRefreshHeader;
import com.tech.chat.main.ui.widget.MessageLoadMoreView;
import com.tech.chat.main.ui.widget.TextEditTextView;
import com.tech.im.conversation.bean.Conversation;
import com.tech.mvpframework.dialog.CommonDialog;
import com.tech.mvpframework.view.xrecyclerview.XRecyclerView;

import app.capture.DeviceInfo;
import app.capture.Preference;
import app.chat.ui.fragment.ArrowResetListener;
import app.chat.ui.fragment.EditClickListener;
import app.chat.ui.fragment.MessageHandlerFactory;
import app.chat.ui.fragment.MessageItemClickListener;
import app.chat.ui.fragment.PageHandler;
import app.chat.ui.fragment.UserDetailLauncher;
import app.event.bean.UpDataMeCancelLike;
import app.im.conversation.ConversationManager;
import app.chat.ui.fragment.RefreshListener;
import app.chat.ui.fragment.SearchFocusListener;
import app.chat.ui.fragment.SearchTextWatcher;
import app.contract.ConversationPresenter;
import app.contract.UserListView;
import app.contract.UserShowPresenter;
import app.ui.dialog.TypeSelectPopup;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import unnamed.ChatPageLambda;
import unnamed.MessageClickListener;
import unnamed.MessageFragmentClickListener;
import unnamed.MessageLikeYouLambda;
import unnamed.MessageListTypeLambda;
import unnamed.MessageTouchListener;
import unnamed.NotificationGuideClickListener;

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
    /**
     * Holds newInstance, which builds the fragment with no arguments.
     */
    public static final MessageFragment.Companion Companion = new MessageFragment.Companion(null);

    /**
     * Built with the fragment and attached to rv_message_list in initView. showConversations
     * replaces all of its rows.
     */
    public final MessageAdapter messageAdapter = new MessageAdapter();
    /**
     * Mirrors the liked-me rows, and showLikeEmpty tests it for emptiness. It must change together
     * with likeMeAdapter, as it does in showUsers and removeUser.
     */
    public final ArrayList<UserShowInfo> likeUsers = new ArrayList<>();
    /**
     * Replaced as a whole by each showAds call.
     */
    public final ArrayList<AdsResponse> ads = new ArrayList<>();
    /**
     * Set by pull-to-refresh, so the like count is not touched by the reload it starts.
     */
    public boolean skipLikeCountUpdate;
    public long recentVisitorId;
    /**
     * The user whose chat was opened last, set through setTargetUserId.
     */
    public String targetUserId = "";
    /**
     * The id of the user the block dialog acts on.
     */
    public String searchText = "";
    /**
     * The size from the last setCount call that was not skipped.
     */
    public int likeCount;
    /**
     * Stores the value handed to setSelectedIndex.
     */
    public int unreadVisitorCount;
    /** The quick-video panel: a first tap shows it, a tap while it shows opens the video match. */
    public boolean speedPanelVisible;
    /** Hides the speed panel 2 s after the last tap on it. */
    public final PageHandler handler = new PageHandler(new MessageHandlerFactory(this));
    /**
     * Null until initView runs, so showUsers, addUser and removeUser must not be called before it.
     */
    public LikeMeAdapter likeMeAdapter;
    /** The app version at which the notification guide banner was closed; it shows again on a newer one. */
    public final Preference<Integer> ignoreVersionPref = new Preference<>("KEY_NOTIFICATION_GUIDE_IGNORE_VERSION", -1);
    /**
     * properties[0] describes the ignoreVersion property, and onResume passes it to
     * ignoreVersionPref.getValue. The default of -1 matches no real version code, so the guide can
     * show until it is first closed.
     */
    public static final KProperty[] properties = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(
            Reflection.getOrCreateKotlinClass(MessageFragment.class), "ignoreVersion", "getIgnoreVersion()I"))};

    /**
     * Built on the first getValue rather than with the fragment, because requireContext throws
     * before the fragment is attached. OK and cancel each get a ChatPageLambda with their own
     * index.
     */
    public final Lazy blockConfirmDialog = LazyKt.lazy(new Function0<CommonDialog>() {
        @Override
        public CommonDialog invoke() {
            CommonDialog dialog = new CommonDialog(requireContext());
            dialog.setMessageRes(com.nearby.chat.social.online.R.string.message_block_confirm);
            dialog.setOkCallback(new ChatPageLambda(0, MessageFragment.this));
            dialog.setCancelCallback(new ChatPageLambda(1, MessageFragment.this));
            return dialog;
        }
    });

    /**
     * Lazy for the same reason: requireContext needs an attached fragment.
     */
    public final Lazy setWantToChatDialog = LazyKt.lazy(new Function0<SetWantToChatDlg>() {
        @Override
        public SetWantToChatDlg invoke() {
            return new SetWantToChatDlg(requireContext());
        }
    });

    /** The list-type filter under ll_list_type: its four kinds set the list, the arrow turns back on closing. */
    public final Lazy filterPopup = LazyKt.lazy(new Function0<TypeSelectPopup>() {
        @Override
        public TypeSelectPopup invoke() {
            // requireActivity means the popup must first be read while the fragment is attached.
            TypeSelectPopup popup = new TypeSelectPopup(requireActivity());
            popup.onAllClick = new MessageListTypeLambda(0, MessageFragment.this);
            popup.onBosomFriendClick = new MessageListTypeLambda(1, MessageFragment.this);
            popup.onVoiceAndVideoClick = new MessageListTypeLambda(2, MessageFragment.this);
            popup.unReadAndVoice = new MessageListTypeLambda(3, MessageFragment.this);
            popup.setOnDismissListener(new ArrowResetListener(MessageFragment.this));
            return popup;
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
        // The conversation list gets a load-more footer but no refresh header. Pull-to-refresh,
        // through LikeRefreshHeader and RefreshListener, is set only on the liked-me list below.
        XRecyclerView list = (XRecyclerView) _$_findCachedViewById(R.id.rv_message_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(messageAdapter);
        list.setFootView(new MessageLoadMoreView(getContext()), false);
        // Both lists share the MessageTouchListener class, told apart by index 0 and 1.
        list.setOnTouchListener(new MessageTouchListener(0, this));
        // ShowUserDialogTask casts this listener on a long press, so the adapter's listener must
        // stay a MessageItemClickListener.
        messageAdapter.setListener(new MessageItemClickListener(this));
        likeMeAdapter = new LikeMeAdapter(requireActivity());
        likeMeAdapter.setOnLikeClick(new MessageLikeYouLambda(0, this));
        likeMeAdapter.setOnNopeClick(new MessageLikeYouLambda(1, this));
        likeMeAdapter.setOnAvatarClick((Function2) new UserDetailLauncher(this));
        XRecyclerView likeList = (XRecyclerView) _$_findCachedViewById(R.id.rv_like_list);
        likeList.setLayoutManager(new LinearLayoutManager(getContext()));
        likeList.setAdapter(likeMeAdapter);
        likeList.setRefreshHeader(new LikeRefreshHeader(getContext()), true);
        likeList.setLoadingListener(new RefreshListener(this));
        likeList.setOnTouchListener(new MessageTouchListener(1, this));
        TextEditTextView search = (TextEditTextView) _$_findCachedViewById(R.id.et_search);
        search.addTextChangedListener(new SearchTextWatcher(this));
        search.setOnFocusChangeListener(new SearchFocusListener(this));
        // Five views share the MessageClickListener class, and each index picks the action for one
        // of them.
        _$_findCachedViewById(R.id.tv_search_cancel).setOnClickListener(new MessageClickListener(0, this));
        _$_findCachedViewById(R.id.iv_clear).setOnClickListener(new MessageClickListener(1, this));
        _$_findCachedViewById(R.id.fl_quick_video).setOnClickListener(new MessageClickListener(2, this));
        _$_findCachedViewById(R.id.ll_want_to_chat).setOnClickListener(new MessageClickListener(3, this));
        _$_findCachedViewById(R.id.ll_list_type).setOnClickListener(new MessageClickListener(4, this));
        _$_findCachedViewById(R.id.tab_message).setOnClickListener(new MessageFragmentClickListener(0, this));
        _$_findCachedViewById(R.id.tab_like).setOnClickListener(new MessageFragmentClickListener(1, this));
        _$_findCachedViewById(R.id.iv_notification_close).setOnClickListener(new NotificationGuideClickListener(0, this));
        _$_findCachedViewById(R.id.tv_notification_click_bn).setOnClickListener(new NotificationGuideClickListener(1, this));
        _$_findCachedViewById(R.id.tv_goto_edit).setOnClickListener(new EditClickListener(this));
    }

    /** The notification guide shows while notifications are off, unless it was closed at this app version. */
    @Override
    public void onResume() {
        super.onResume();
        // The guide shows only when notifications are off and the stored version differs from the
        // current version code. Closed at 12 and running 12, it stays hidden; after an update to
        // 13 it shows again.
        boolean off = !NotificationManagerCompat.from(requireContext()).areNotificationsEnabled();
        int closedAt = ignoreVersionPref.getValue(properties[0]);
        _$_findCachedViewById(R.id.rl_push_permission).setVisibility(
                off && closedAt != DeviceInfo.companion.versionCode(requireContext()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        // Drops pending messages, such as the delayed speed-panel hide, so none of them runs
        // against views being torn down.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public boolean useEventBus() {
        // Returning true opts the fragment into EventBus, which the three @Subscribe methods need.
        // ThreadMode.MAIN delivers them on the UI thread, so they may touch the presenter and
        // adapter.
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

    /**
     * Handled the same way as onConversationsChanged: both event types pass event.conversations to
     * the presenter's setConversations.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onNewConversations(ConversationManager.NewMessageEvent event) {
        ConversationPresenter presenter = getPrimaryPresenter();
        if (presenter != null) {
            presenter.setConversations(event.conversations);
        }
    }

    /** The chat blocked a user (or found the account gone): the conversation leaves the list. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onUserBlocked(UpDataMeCancelLike event) {
        ConversationPresenter presenter = getPrimaryPresenter();
        if (presenter != null) {
            // The conversation is removed by the event's user id.
            presenter.removeConversation(event.userId);
        }
    }

    @Override
    public void lazyLoad() {
        // The list is requested first, and then the presenter marks messages read.
        refreshMessages();
        ConversationPresenter presenter = getPrimaryPresenter();
        if (presenter != null) {
            presenter.markRead();
        }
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
            // refreshList runs before loadMore. Neither runs while the presenter is not yet
            // attached.
            presenter.refreshList();
            presenter.loadMore();
        }
    }

    public final void showMessageTab() {
        // tv_goto_edit is hidden here directly because it belongs to the liked-me tab and
        // showLikeEmpty only runs from that tab's calls.
        _$_findCachedViewById(R.id.rv_like_list).setVisibility(View.GONE);
        _$_findCachedViewById(R.id.tv_goto_edit).setVisibility(View.GONE);
        _$_findCachedViewById(R.id.rv_message_list).setVisibility(View.VISIBLE);
        refreshMessages();
    }

    public final void showLikeTab() {
        _$_findCachedViewById(R.id.rv_message_list).setVisibility(View.GONE);
        _$_findCachedViewById(R.id.rv_like_list).setVisibility(View.VISIBLE);
        UserShowPresenter presenter = getSecondaryPresenter();
        if (presenter != null) {
            // Unlike showMessageTab, this does not reload the list; it only calls the presenter's
            // onUserListEnd.
            presenter.onUserListEnd();
        }
    }

    public final long getRecentVisitorId() {
        return recentVisitorId;
    }

    public final void setRecentVisitorId(long id) {
        recentVisitorId = id;
    }

    /** The row's chat opens: its unread count leaves the row and the tab badge. */
    public final void setTargetUserId(String userId) {
        targetUserId = userId;
        ConversationPresenter presenter = getPrimaryPresenter();
        if (presenter != null) {
            // The id goes to the presenter's setTitle, even when the presenter returns before
            // storing it.
            presenter.setTitle(userId);
        }
    }

    public final void setSearchText(String text) {
        searchText = text;
    }

    public final void hideKeyboard() {
        View view = getView();
        if (view != null) {
            // Uses the root view's window token, so nothing happens once the view is gone.
            InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * A static entry point for listener objects that hold only the fragment.
     */
    public static final void hideKeyboardFrom(MessageFragment fragment) {
        fragment.hideKeyboard();
    }

    public final Handler getHandler() {
        return handler;
    }

    public final TypeSelectPopup getFilterPopup() {
        // The first call builds the popup through the lazy above, and later calls return that same
        // popup.
        return (TypeSelectPopup) filterPopup.getValue();
    }

    public final void showSpeedPanel() {
        // The flag, the visibility of ll_speed and the avatar animation change together, so
        // speedPanelVisible always matches what is on screen.
        speedPanelVisible = true;
        _$_findCachedViewById(R.id.ll_speed).setVisibility(View.VISIBLE);
        ((AvaterScrollViewMessage) _$_findCachedViewById(R.id.as_speed_avatar_scroll)).startAnimation();
    }

    public final void hideSpeedPanel() {
        speedPanelVisible = false;
        _$_findCachedViewById(R.id.ll_speed).setVisibility(View.GONE);
        ((AvaterScrollViewMessage) _$_findCachedViewById(R.id.as_speed_avatar_scroll)).resetAnimation();
    }

    public static final void hideSpeedPanelFrom(MessageFragment fragment) {
        fragment.hideSpeedPanel();
    }

    @Override
    public void showAds(List<AdsResponse> body) {
        ads.clear();
        ads.addAll(body);
    }

    @Override
    public void onLoadEmpty() {
        // An empty list clears the adapter and shows both empty-state views.
        showConversations(new ArrayList<Conversation>(), true);
    }

    @Override
    public void showConversations(ArrayList<Conversation> conversations, boolean refresh) {
        messageAdapter.setConversations(conversations);
        // Both empty-state views follow the list's emptiness, whatever the refresh flag is.
        int empty = conversations.isEmpty() ? View.VISIBLE : View.GONE;
        _$_findCachedViewById(R.id.iv_message_empty).setVisibility(empty);
        _$_findCachedViewById(R.id.tv_message_empty).setVisibility(empty);
    }

    @Override
    public void setCount(int size) {
        // The skip flag covers exactly one call because it is cleared right after. With likeCount
        // 5 and the flag set, setCount(7) keeps 5; the next setCount(7) stores 7.
        if (!skipLikeCountUpdate) {
            likeCount = size;
        }
        skipLikeCountUpdate = false;
        // The badge gets size even on a skipped call, so the badge and likeCount can differ for
        // one round.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setTabBadge(size, MainActivity.messageTabIndex);
        }
    }

    @Override
    public void showUsers(List<UserShowInfo> users, int type) {
        likeUsers.clear();
        likeUsers.addAll(users);
        LikeMeDiffCallback diff = new LikeMeDiffCallback();
        // The old rows are copied before setData replaces them, so the diff compares the previous
        // rows with the new ones.
        diff.oldList = new ArrayList<>(likeMeAdapter.getData());
        diff.newList = users;
        likeMeAdapter.setData(users, false);
        // The refresh spinner stops only after the new rows are dispatched.
        DiffUtil.calculateDiff(diff).dispatchUpdatesTo(likeMeAdapter);
        ((XRecyclerView) _$_findCachedViewById(R.id.rv_like_list)).refreshComplete();
        // Checked after each change, so the edit prompt follows the list's emptiness.
        showLikeEmpty();
    }

    /** A user who liked me is liked back: a friend now, she leaves this list and her conversation joins the messages. */
    @Override
    public void addUser(UserShowInfo user) {
        // The user leaves the liked-me list first, and then the primary presenter gets her through
        // showUserInfo.
        removeUser(user);
        ConversationPresenter presenter = getPrimaryPresenter();
        if (presenter != null) {
            presenter.showUserInfo(user);
        }
    }

    @Override
    public void removeUser(UserShowInfo user) {
        // Removed from both likeUsers and the adapter, so showLikeEmpty sees the same count the
        // rows show.
        likeUsers.remove(user);
        likeMeAdapter.removeItem(user, true);
        showLikeEmpty();
    }

    /** An empty liked-me tab offers the profile editor. */
    private void showLikeEmpty() {
        // The prompt shows only while the liked-me list is visible and empty; while the message
        // tab shows, it stays hidden.
        boolean shown = _$_findCachedViewById(R.id.rv_like_list).getVisibility() == View.VISIBLE;
        _$_findCachedViewById(R.id.tv_goto_edit).setVisibility(shown && likeUsers.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSelectedIndex(int index) {
        // The index is kept as the unread visitor count; nothing else is done with it here.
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
        // The cache is created on first use and maps each view id to the view found under the
        // fragment's root.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = this.getView();
            // Returns null while the fragment has no view; in that case nothing is cached.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            // A null lookup result is also stored, but the next call searches again because a null
            // from the cache is treated as a miss.
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public static final class Companion {
        public final MessageFragment newInstance() {
            return new MessageFragment();
        }

        /**
         * The marker argument is ignored; MessageFragment builds the Companion with null.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }
}
