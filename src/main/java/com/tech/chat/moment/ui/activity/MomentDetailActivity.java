/*
 * Shows one moment and its comments in a single RecyclerView whose first row is a marker comment
 * with id -10086 that stands for the moment itself, followed by the comments. Data comes in from
 * the launching Intent (moment, id, category, whether to open the keyboard, a comment to reply to)
 * and from MomentDetailPresenter. The presenter answers through the CommentListView methods:
 * showMoment, showComments, showEmpty, showCommentCount and the error and deletion callbacks. The
 * field comment decides whether a send is a reply or a new comment. The emoji key swaps the
 * keyboard and the emoji panel, using animating, emojiPanelShown and emojiPanelHeight with helper
 * classes from moment.detail. The opener gets RESULT_OK with the current moment, or result 2 to
 * drop it, after which the screen finishes.
 */
package com.tech.chat.moment.ui.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tech.chat.R;
import com.tech.chat.bean.Comment;
import com.tech.chat.bean.Moment;
import com.tech.chat.chat.ui.MeetChatEditView;
import com.tech.chat.detail.ui.dialog.ReportDialog;
import com.tech.chat.moment.presenter.MomentDetailPresenter;
import com.tech.chat.moment.ui.adapter.MomentDetailAdapter;
import com.tech.mvpframework.base.BaseMvpActivity;
import com.tech.mvpframework.dialog.CommonDialog;

import java.util.List;

import app.chat.media.SoftKeyboardHelper;
import app.moment.contract.CommentListView;
import app.wallet.UserInfo;
import kotlin.Lazy;
import kotlin.LazyKt;
import moment.detail.DeleteDialogProvider;
import moment.detail.DetailResetRunnable;
import moment.detail.EmojiAdapterProvider;
import moment.detail.EmojiLayoutAnimatorListener;
import moment.detail.EmojiLayoutShowRunnable;
import moment.detail.InputLayoutAnimatorListener;
import moment.detail.KeyboardHelperProvider;
import moment.detail.MoreMenuClickAction;
import moment.detail.ReportDialogProvider;

/**
 * One moment with its comments: like, comment, delete (own moment) or report (others').
 */
public final class MomentDetailActivity extends BaseMvpActivity<CommentListView, MomentDetailPresenter> implements CommentListView {
    /**
     * Companion and launcher refer to the same Launcher instance.
     */
    public static final Launcher Companion = new Launcher();
    public static final Launcher launcher = Companion;

    /**
     * Null when the screen was opened with only an id, until showMoment sets it.
     */
    public Moment moment;
    /**
     * Taken from the moment_id extra, else from the passed moment's id, else 0.
     */
    public long momentId;
    public int category = -1;
    public boolean toInputComment;
    public Comment comment;
    /**
     * Set when an emoji toggle starts; while it is true, taps on the emoji key are ignored.
     */
    public boolean animating;
    public boolean emojiPanelShown;
    /**
     * 0 until the first emoji toggle reads it from the panel's layout params; after that the value
     * is kept.
     */
    public int emojiPanelHeight;
    public SoftKeyboardHelper keyboardHelper;
    public MomentDetailAdapter adapter;
    /**
     * Both dialogs are built only when first asked for.
     */
    public final Lazy<CommonDialog> deleteDialogDelegate = LazyKt.lazy(new DeleteDialogProvider(this));
    public final Lazy<ReportDialog> reportDialogDelegate = LazyKt.lazy(new ReportDialogProvider(this));

    public static final class Launcher {
        public final void start(Context context, Moment moment, long momentId, int category, boolean toInputComment,
                                Fragment fragment, Comment comment) {
            Intent intent = new Intent(context, MomentDetailActivity.class);
            intent.putExtra("moment", moment);
            intent.putExtra("moment_id", momentId);
            intent.putExtra("category", category);
            intent.putExtra("to_input_comment", toInputComment);
            intent.putExtra("comment", comment);
            // With a fragment, the result for request 1001 reaches that fragment; with an
            // Activity, that activity. Otherwise the screen starts in a new task and no result
            // comes back.
            if (fragment != null) {
                fragment.startActivityForResult(intent, 1001);
            } else if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, 1001);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }

        public static final void start$default(Launcher launcher, Context context, Moment moment, long momentId, int category,
                                               boolean toInputComment, Fragment fragment, Comment comment, int mask) {
            // Bit 32 of mask drops fragment and bit 64 drops comment. For example, mask 96 passes
            // null for both, and mask 0 passes both through; other bits are not looked at here.
            launcher.start(context, moment, momentId, category, toInputComment, (mask & 32) != 0 ? null : fragment,
                    (mask & 64) != 0 ? null : comment);
        }

        public static final void startWithDefaults(Launcher launcher, Context context, Moment moment, long momentId, int category,
                                                   boolean toInputComment, Fragment fragment, Comment comment, int mask) {
            // Passes straight through to start$default.
            start$default(launcher, context, moment, momentId, category, toInputComment, fragment, comment, mask);
        }
    }

    @Override
    public MomentDetailPresenter createPresenter() {
        return new MomentDetailPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_moment_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        Intent intent = getIntent();
        moment = (Moment) intent.getSerializableExtra("moment");
        // A moment with id 42 and no moment_id extra gives 42; with neither, momentId is 0.
        momentId = intent.getLongExtra("moment_id", moment != null ? moment.getMomentId() : 0L);
        category = intent.getIntExtra("category", -1);
        toInputComment = intent.getBooleanExtra("to_input_comment", false);
        keyboardHelper = new KeyboardHelperProvider(this).invoke();
        adapter = new MomentDetailAdapter(this);
        RecyclerView list = (RecyclerView) _$_findCachedViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        RecyclerView emojiList = (RecyclerView) _$_findCachedViewById(R.id.rv_emoji_list);
        // Eight emoji per row.
        emojiList.setLayoutManager(new GridLayoutManager(this, 8));
        emojiList.setAdapter(new EmojiAdapterProvider(this).invoke());
        if (moment != null) {
            // showMoment also sets RESULT_OK with this moment, so backing out at once still hands
            // the moment back.
            showMoment(moment);
        }
        // A comment handed in (a notification's) is the one the input replies to.
        setReplyTarget((Comment) intent.getSerializableExtra("comment"));
        if (toInputComment) {
            EditText input = ((MeetChatEditView) _$_findCachedViewById(R.id.et_input)).getEditText();
            input.requestFocus();
            // The keyboard is shown from a posted runnable, after the focus request has been
            // handled.
            input.post(() -> keyboardHelper.showKeyboard(this));
        }
    }

    @Override
    public void initListener() {
        _$_findCachedViewById(R.id.iv_back).setOnClickListener(v -> finish());
        _$_findCachedViewById(R.id.tv_send).setOnClickListener(v -> {
            EditText input = ((MeetChatEditView) _$_findCachedViewById(R.id.et_input)).getEditText();
            // The text is trimmed, so whitespace-only input sends nothing and stays in the box.
            String content = input.getText().toString().trim();
            MomentDetailPresenter presenter = getPresenter();
            if (!content.isEmpty() && presenter != null) {
                if (comment != null) {
                    // A reply sends the target's comment id and its nickname, with an empty string
                    // for a null nickname.
                    presenter.sendReplyComment(comment.getCommentId(), content, 1, comment.getNickname() == null ? "" : comment.getNickname(), 0);
                } else {
                    presenter.sendComment(momentId, content, 0);
                }
                // After a send the input is emptied and the reply target cleared, so the next send
                // is a plain comment again.
                input.setText("");
                setReplyTarget(null);
            }
        });
        // A tapped comment becomes the one the input replies to.
        adapter.setOnItemClickListener((listAdapter, holder, item, position) -> setReplyTarget(item));
        _$_findCachedViewById(R.id.iv_input_emoji).setOnClickListener(v -> {
            // Taps during an earlier toggle are dropped.
            if (animating) {
                return;
            }
            animating = true;
            View panel = _$_findCachedViewById(R.id.fl_emoji_layout);
            if (emojiPanelHeight == 0) {
                // Read only once, while the field is still 0.
                emojiPanelHeight = panel.getLayoutParams().height;
            }
            if (emojiPanelShown) {
                // Back to the keyboard: the input comes down and the panel closes.
                ValueAnimator down = ValueAnimator.ofFloat(1f, 0f);
                down.addUpdateListener(new InputLayoutAnimatorListener(this));
                down.start();
                // The keyboard is shown while the input comes down; DetailResetRunnable runs later
                // on the main thread, after this handler returns.
                keyboardHelper.showKeyboard(this);
                panel.post(new DetailResetRunnable(this));
                return;
            }
            // The input rises by the panel's height, and the panel opens beneath it.
            ValueAnimator up = ValueAnimator.ofFloat(0f, 1f);
            up.addUpdateListener(new InputLayoutAnimatorListener(this));
            if (keyboardHelper.keyboardShown) {
                // The panel takes the keyboard's place at once.
                keyboardHelper.setAdjustNothing(this);
                keyboardHelper.hideKeyboard(this);
                // A zero duration makes the input jump to the panel's height at once instead of
                // animating.
                up.setDuration(0);
                // The flag is set here only in the keyboard case; the other branch does not set
                // it.
                emojiPanelShown = true;
                panel.post(new EmojiLayoutShowRunnable(this));
            } else {
                // With no keyboard open, the panel is left to EmojiLayoutAnimatorListener, which
                // gets the animation's start and end events.
                up.addListener(new EmojiLayoutAnimatorListener(this));
            }
            up.start();
        });
        _$_findCachedViewById(R.id.iv_more).setOnClickListener(new MoreMenuClickAction(this));
    }

    @Override
    public void initData() {
        MomentDetailPresenter presenter = getPresenter();
        if (presenter != null) {
            // The moment itself (its detail call), then the first page of its comments (cursor -1).
            presenter.notifyMomentDeleted(momentId);
            presenter.setCommentCount(momentId, -1L);
        }
    }

    public final SoftKeyboardHelper getKeyboardHelper() {
        return keyboardHelper;
    }

    public final ReportDialog getReportDialog() {
        return reportDialogDelegate.getValue();
    }

    public static final boolean isOwnMoment(MomentDetailActivity activity) {
        // False when the moment has not loaded; otherwise true only if its owner id equals the
        // signed-in user's id.
        return activity.moment != null && activity.moment.getUserId() == UserInfo.Companion.getInstance().getUserId();
    }

    /** The comment the input replies to (null: a comment on the moment), named in the input's hint. */
    public final void setReplyTarget(Comment target) {
        comment = target;
        EditText input = ((MeetChatEditView) _$_findCachedViewById(R.id.et_input)).getEditText();
        // The reply hint puts the target's nickname into the moment_reply_to string.
        input.setHint(target == null ? getString(R.string.moment_comment_hint) : getString(R.string.moment_reply_to, target.getNickname()));
        if (target != null) {
            input.requestFocus();
        }
    }

    public static final void setEmojiPanelHeight(MomentDetailActivity activity, int height) {
        activity.emojiPanelHeight = height;
    }

    public static final void toggleEmojiPanel(MomentDetailActivity activity, long delay) {
        // The flag flips at once, but visibility follows only after delay ms. Each posted runnable
        // reads the flag when it runs, so two calls within the delay both apply the latest value.
        activity.emojiPanelShown = !activity.emojiPanelShown;
        View panel = activity._$_findCachedViewById(R.id.fl_emoji_layout);
        panel.postDelayed(() -> panel.setVisibility(activity.emojiPanelShown ? View.VISIBLE : View.GONE), delay);
    }

    @Override
    public void showLoading7() {
        // The view contract's loading calls map onto the base activity's loading.
        showLoading();
    }

    @Override
    public void hideLoading7() {
        hideLoading();
    }

    @Override
    public void showMoment(Moment moment) {
        this.moment = moment;
        // The list that opened this screen shows the moment as it is now (its counts) on RESULT_OK.
        setResult(RESULT_OK, new Intent().putExtra("MOMENT", moment));
        adapter.setMoment(moment);
        // Adds the moment's marker row if it is not already at the head.
        showDetailRow();
        adapter.notifyDataSetChanged();
    }

    /** The moment's own row (the adapter's comment id -10086) heads the list, above the comments. */
    private void showDetailRow() {
        // Added only when the list is empty or its first row is not the marker, so the head never
        // holds two markers. For example, three new comments on an empty list give the marker plus
        // three rows; with no moment, no marker is added.
        if (moment != null && (adapter.getData().isEmpty() || adapter.getData().get(0).getCommentId() != -10086)) {
            Comment detailRow = new Comment();
            detailRow.setCommentId(-10086);
            adapter.insertItem(0, detailRow, false);
        }
    }

    @Override
    public void showComments(List<Comment> comments, Long cursor) {
        // A null cursor drops the old rows, marker included, before adding; any other cursor
        // appends after the rows already shown.
        if (cursor == null) {
            adapter.clearData();
        }
        for (Comment item : comments) {
            adapter.addItem(item, false);
        }
        showDetailRow();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmpty() {
        // Leaves at most the marker row, and none when the moment has not loaded.
        adapter.clearData();
        showDetailRow();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addComment(Long cursor, String content, long sendId, int commentCount, String commentId) {
        MomentDetailPresenter presenter = getPresenter();
        if (presenter != null) {
            // The comments and their count come again from the backend, with the new one among them.
            adapter.clearData();
            presenter.setCommentCount(momentId, -1L);
            presenter.notifyMomentDeleted(momentId);
        }
    }

    @Override
    public void showCommentCount(int count) {
        // A count that arrives before the moment has loaded is ignored; otherwise the result
        // intent is refreshed so the opener sees the new count.
        if (moment != null) {
            moment.setCommentCount(count);
            setResult(RESULT_OK, new Intent().putExtra("MOMENT", moment));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoadCommentsFailed() {
        // Only the loading indicator goes away; rows already shown stay.
        hideLoading();
    }

    @Override
    public void onMomentDeleted() {
        // The presenter's report of a deletion closes the screen with result 2, using this
        // screen's momentId.
        notifyMomentDeleted(momentId);
    }

    @Override
    public void showMomentError(int code) {
        // Code 4003 shows the moment_deleted toast, then closes with result 2. Any other code
        // shows the network error, and the screen stays open.
        if (code == 4003) {
            showToast(R.string.moment_deleted, 0);
            notifyMomentDeleted(momentId);
        } else {
            showNetworkError();
        }
    }

    @Override
    public void notifyMomentDeleted(long momentId) {
        Intent data = new Intent();
        // The list that opened this screen drops the moment on result 2.
        data.putExtra("MOMENT", moment);
        // The result is set before finish so the opener receives it; moment may still be null if
        // it never loaded.
        setResult(2, data);
        finish();
    }
}
