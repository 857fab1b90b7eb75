/*
 * Runs the moment editor. initView fills it from the Intent (retry text and image paths,
 * preselected topics), or from the saved draft when the Intent brought neither text nor images and
 * drafts are enabled. It then sets up the photo grid, the emoji grid and the topic line.
 * selectedImages, selectedVideos and selectedTopicIds are the shared state: the grid, the media
 * and topic picker results, draft saving and the back-press check all read or replace them.
 * Sending needs some text or media and then passes the trimmed text to SensitiveWordFilter with a
 * SensitiveWordCallback. The emoji key swaps the keyboard and the emoji panel.
 */
package com.tech.chat.momentsend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tech.chat.R;
import com.tech.chat.bean.Topic;
import com.tech.chat.chat.adapter.EmojiListAdapter;
import com.tech.chat.chat.ui.MeetChatEditView;
import com.tech.chat.momentsend.bean.SendMomentData;
import com.tech.chat.momentsend.presenter.MomentSendPresenter;
import com.tech.chat.momentsend.ui.PhotoRecyclerView;
import com.tech.chat.momentsend.ui.StartMomentSelectDialog;
import com.tech.chat.momentsend.ui.adapter.PhotoAdapter;
import com.tech.mvpframework.base.BaseMvpActivity;
import com.tech.mvpframework.dialog.CommonDialog;

import java.util.ArrayList;

import app.album.media.MediaItem;
import app.chat.media.SoftKeyboardHelper;
import app.moment.send.MomentDraftStore;
import app.moment.send.MomentTopicUtil;
import app.moment.tools.EmojiSelectListener;
import app.moment.tools.SendClickListener;
import app.moment.tools.SensitiveWordCallback;
import app.moment.tools.ShowEmojiLayoutRunnable;
import app.moment.tools.ToolsVisibilityListener;
import app.moment.video.SensitiveWordFilter;
import g.a.a.momentsend.dialog.SaveDraftDialog;
import g.a.a.momentsend.media.ImageCropInfo;
import g.a.a.momentsend.media.ImageInfo;
import g.a.a.momentsend.presenter.SendMomentPresenter;
import g.a.a.momentsend.presenter.SendMomentView;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import unnamed.DraftActionLambda;
import unnamed.MomentSendLambda;

/**
 * The moment editor: text, up to nine images or one video, topics. Sending goes through
 * SendMomentPresenter; leaving with content asks to save it as a draft or discard it.
 */
public final class MomentSendActivity extends BaseMvpActivity<SendMomentView, SendMomentPresenter> implements SendMomentView {
    /**
     * Companion and launcher refer to the same Launcher instance.
     */
    public static final Launcher Companion = new Launcher();
    public static final Launcher launcher = Companion;
    /**
     * Request codes for the media and topic pickers; onActivityResult accepts either only with
     * result code 200.
     */
    public static final int SELECT_MEDIA_REQUEST_CODE = 1111;
    public static final int SELECT_TOPIC_REQUEST_CODE = 1112;

    /**
     * These lists live as long as the screen: filled once in initView, then cleared and refilled
     * by picker results.
     */
    public final ArrayList<ImageInfo> selectedImages = new ArrayList<>();
    public final ArrayList<ImageCropInfo> selectedVideos = new ArrayList<>();
    public final ArrayList<Integer> selectedTopicIds = new ArrayList<>();
    /**
     * The sensitive-words dialog is built only when first asked for.
     */
    public final Lazy<CommonDialog> sensitiveDialog = LazyKt.lazy(() -> {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle("Your moment contains sensitive words");
        return dialog;
    });
    /**
     * Main-thread handler used for the delayed showing of the emoji panel.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final PhotoAdapter photoAdapter = new PhotoAdapter();
    public SoftKeyboardHelper softKeyboardUtils;
    /**
     * Never null: a missing extra becomes "".
     */
    public String from = "";
    public boolean intercepting;
    public boolean emojiShowing;
    public int keyboardHeight;
    /**
     * True when initView filled the editor from the stored draft; leaving with nothing to keep
     * then clears that draft.
     */
    private boolean draftLoaded;

    public static final class Launcher {
        /** Opens the editor; topicIds are preselected topics (may be null). */
        public final void open(Context context, String from, ArrayList<Integer> topicIds) {
            Intent intent = new Intent(context, MomentSendActivity.class);
            intent.putExtra("from", from);
            // With no topics, no extra is put, so initView finds no list.
            if (topicIds != null) {
                intent.putExtra("topic_ids", topicIds);
            }
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

        public static final void openWithDefaults(Launcher launcher, Context context, String from, ArrayList<Integer> topicIds, int mask) {
            // Bit 4 of mask drops the topics: mask 4 opens the editor with none preselected.
            launcher.open(context, from, (mask & 4) != 0 ? null : topicIds);
        }

        public static final void openFromCallback$default(Launcher launcher, Context context, String from, ArrayList<Integer> topicIds, int mask) {
            // Passes straight through to openWithDefaults; the retry opening is openFromCallback
            // below.
            openWithDefaults(launcher, context, from, topicIds, mask);
        }

        /** Reopens the editor with the content and images of a send that failed. */
        public static final void openFromCallback(Launcher launcher, Context context, String content, ArrayList<ImageInfo> images) {
            Intent intent = new Intent(context, MomentSendActivity.class);
            intent.putExtra("from", "FROM_RETRY");
            intent.putExtra("content", content);
            // Only the images' paths travel in the Intent; initView turns each back into a 200×200
            // ImageInfo.
            ArrayList<String> paths = new ArrayList<>();
            for (ImageInfo image : images) {
                paths.add(image.path);
            }
            intent.putExtra("images", paths);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

        /** What a failed upload hands back, so the editor can be opened again with it. */
        public static final class UploadResultCallback {
            public final Context context;
            public final String content;
            public final ArrayList<ImageInfo> images;

            public UploadResultCallback(Context context, String content, ArrayList<ImageInfo> images) {
                this.context = context;
                this.content = content;
                this.images = images;
            }
        }
    }

    public static final void start(Context context, String from) {
        // Opens with no preselected topics.
        Companion.open(context, from, null);
    }

    public static final void open(Context context, String from, ArrayList<Integer> topicIds) {
        Companion.open(context, from, topicIds);
    }

    public static final int getSelectMediaRequestCode() {
        return SELECT_MEDIA_REQUEST_CODE;
    }

    /** Touches on the photo grid close the emoji panel and the keyboard. */
    public static final class ActivityListener implements PhotoRecyclerView.TouchListener {
        public final MomentSendActivity activity;

        public ActivityListener(MomentSendActivity activity) {
            this.activity = activity;
        }
    }

    @Override
    public SendMomentPresenter createPresenter() {
        return new MomentSendPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_moment_send;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        softKeyboardUtils = new SoftKeyboardHelper(this);
        // Keyboard show and hide changes reach ToolsVisibilityListener.
        softKeyboardUtils.listener = new ToolsVisibilityListener(this);
        Intent intent = getIntent();
        String extraFrom = intent.getStringExtra("from");
        from = extraFrom == null ? "" : extraFrom;
        Object topics = intent.getSerializableExtra("topic_ids");
        // Any ArrayList extra is taken, and each element is cast to Integer.
        if (topics instanceof ArrayList) {
            for (Object id : (ArrayList) topics) {
                selectedTopicIds.add((Integer) id);
            }
        }
        String content = intent.getStringExtra("content");
        ArrayList<String> images = intent.getStringArrayListExtra("images");
        // The draft is used only when the Intent brought neither text nor images. A retry always
        // carries an images list, so it never loads the draft.
        if (content == null && images == null && MomentDraftStore.Companion.isDraftEnabled()) {
            SendMomentData draft = MomentDraftStore.Companion.getInstance().loadDraft();
            if (draft != null) {
                draftLoaded = true;
                content = draft.getContext();
                selectedImages.addAll(draft.getImages());
                selectedVideos.addAll(draft.getVideos());
                // Draft topics are merged into the Intent's without repeats: Intent [3] and draft
                // [3, 5] give [3, 5].
                for (Integer id : draft.getTopics()) {
                    if (!selectedTopicIds.contains(id)) {
                        selectedTopicIds.add(id);
                    }
                }
            }
        }
        if (images != null) {
            for (String path : images) {
                // Retry images get a fixed 200×200 size, as picker images do.
                selectedImages.add(new ImageInfo(path, 200, 200));
            }
        }
        if (content != null) {
            getInput().getEditText().setText(content);
        }
        PhotoRecyclerView photos = (PhotoRecyclerView) _$_findCachedViewById(R.id.rcw_photo);
        // Three cells per row.
        photos.setLayoutManager(new GridLayoutManager(this, 3));
        photos.setAdapter(photoAdapter);
        photos.setListen(new ActivityListener(this));
        photoAdapter.setListener(new PhotoAdapter.PhotoActionListener() {
            @Override
            public void onAddClick() {
                // Photos (up to nine) or one video.
                StartMomentSelectDialog dialog = new StartMomentSelectDialog(MomentSendActivity.this);
                dialog.setOnPicClick(new MomentSendLambda(0, MomentSendActivity.this));
                dialog.setOnVideoClick(new MomentSendLambda(1, MomentSendActivity.this));
                dialog.show();
            }

            @Override
            public void onPhotoClick(ImageInfo imageinfo) {
                SendMomentPresenter presenter = getPresenter();
                if (presenter != null) {
                    // The preview returns with SELECT_MEDIA_REQUEST_CODE, so its result is handled
                    // like a picker result.
                    presenter.previewImages(MomentSendActivity.this, selectedImages, SELECT_MEDIA_REQUEST_CODE);
                }
            }

            @Override
            public void onItemMoved(int from, int to) {
                // Grid positions match selectedImages because showPickedMedia lists the images
                // first, ahead of any video cell.
                ImageInfo moved = selectedImages.remove(from);
                selectedImages.add(to, moved);
            }
        });
        // First fill of the grid, from whatever the Intent or the draft supplied.
        showPickedMedia();
        RecyclerView emojiList = (RecyclerView) _$_findCachedViewById(R.id.rv_emoji_list);
        emojiList.setLayoutManager(new GridLayoutManager(this, 8));
        emojiList.setAdapter(new EmojiListAdapter(this, new EmojiSelectListener(this)));
        refreshSelectedTopics();
    }

    @Override
    public void initListener() {
        _$_findCachedViewById(R.id.sv_main).setOnClickListener(new SendClickListener(this));
        _$_findCachedViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        // The topic line opens the topic picker, which hands back the chosen ids with result 200.
        _$_findCachedViewById(R.id.tv_topic).setOnClickListener(v -> MoreTopicActivity.launcher.start(this, selectedTopicIds, SELECT_TOPIC_REQUEST_CODE));
        // The emoji key swaps the keyboard for the emoji panel and back.
        _$_findCachedViewById(R.id.iv_input_emoji).setOnClickListener(v -> {
            // isEmojiShowing reads the panel's visibility, not emojiShowing, so a second tap
            // within the 70 ms delay still takes the showing branch.
            if (isEmojiShowing()) {
                hideEmojiLayout(this);
                softKeyboardUtils.showKeyboard(this);
            } else {
                softKeyboardUtils.hideKeyboard(this);
                emojiShowing = true;
                // The keyboard is hidden first; the panel is shown 70 ms later, while emojiShowing
                // is already true.
                handler.postDelayed(new ShowEmojiLayoutRunnable(this), 70);
            }
        });
        _$_findCachedViewById(R.id.btn_send).setOnClickListener(v -> {
            String content = getInput().getEditText().getText().toString().trim();
            // Only a fully empty moment is refused: empty text with one image still goes on to
            // send.
            if (content.isEmpty() && selectedImages.isEmpty() && selectedVideos.isEmpty()) {
                showToast("Say something", 0);
                return;
            }
            // The filter gets the trimmed text, and the callback is given the same text.
            SensitiveWordFilter.INSTANCE.matchSensitiveWords(content, 1, new SensitiveWordCallback(this, content));
        });
    }

    public final MeetChatEditView getInput() {
        return (MeetChatEditView) _$_findCachedViewById(R.id.et_context_input);
    }

    public final SoftKeyboardHelper getSoftKeyboardUtils() {
        return softKeyboardUtils;
    }

    public final Handler getHandler() {
        return handler;
    }

    public final boolean isEmojiShowing() {
        return _$_findCachedViewById(R.id.fl_emoji_layout).getVisibility() == View.VISIBLE;
    }

    /** Closes the emoji panel; SendClickListener, PhotoRecyclerView and ToolsVisibilityListener call it. */
    public static final void hideEmojiLayout(MomentSendActivity activity) {
        activity._$_findCachedViewById(R.id.fl_emoji_layout).setVisibility(View.GONE);
        activity.emojiShowing = false;
    }

    public final void setIntercepting(boolean intercepting) {
        this.intercepting = intercepting;
    }

    public final void setKeyboardHeight(int height) {
        this.keyboardHeight = height;
    }

    public final ArrayList<ImageCropInfo> getSelectedVideos() {
        return selectedVideos;
    }

    public final void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token, so nothing is hidden.
        if (manager != null && getCurrentFocus() != null) {
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /** Shows the selected topics as a line of "#name" tags. */
    public final void refreshSelectedTopics() {
        StringBuilder tags = new StringBuilder();
        for (Integer id : selectedTopicIds) {
            Topic topic = MomentTopicUtil.Companion.getInstance().findTopic(id);
            // An id that is not found falls back to its number: ids 3 (named food) and 99 (not
            // found) give "#food #99" once the trailing space is trimmed.
            tags.append('#').append(topic != null ? topic.getName() : String.valueOf(id)).append(' ');
        }
        ((TextView) _$_findCachedViewById(R.id.tv_topic)).setText(tags.toString().trim());
    }

    public static final void updateTopicTagStates(MomentSendActivity activity) {
        // The topic line is hidden when no topic is selected.
        activity._$_findCachedViewById(R.id.tv_topic).setVisibility(activity.selectedTopicIds.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Keeps what is being edited as the draft the editor opens with next time. */
    public static final void publishMoment(MomentSendActivity activity) {
        // The text is saved untrimmed, exactly as typed.
        String content = activity.getInput().getEditText().getText().toString();
        // Drafts are switched on, so the next initView with an empty Intent loads this one.
        MomentDraftStore.Companion.setDraftEnabled(true);
        MomentDraftStore.Companion.getInstance().saveDraft(new SendMomentData(content, activity.selectedImages,
                activity.selectedVideos, activity.selectedTopicIds));
    }

    public final boolean hasContent() {
        // Whitespace-only text counts as no content.
        return getInput().getEditText().getText().toString().trim().length() > 0 || !selectedImages.isEmpty()
                || !selectedVideos.isEmpty();
    }

    @Override
    public void onBackPressed() {
        // Nothing to keep: the screen closes at once, and a draft that filled the editor is
        // dropped along with it.
        if (!hasContent()) {
            if (draftLoaded) {
                MomentDraftStore.Companion.getInstance().clearDraft();
            }
            super.onBackPressed();
            return;
        }
        SaveDraftDialog dialog = new SaveDraftDialog(this);
        // Save runs DraftActionLambda 0; discard clears the stored draft and then runs
        // DraftActionLambda 1.
        dialog.onSaveDraft = new DraftActionLambda(0, this);
        dialog.onDiscardPost = () -> {
            MomentDraftStore.Companion.getInstance().clearDraft();
            return (Unit) new DraftActionLambda(1, this).invoke();
        };
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned list replaces the topic selection; a missing list leaves no topic selected.
        if (requestCode == SELECT_TOPIC_REQUEST_CODE && resultCode == 200 && data != null) {
            ArrayList<Integer> topics = data.getIntegerArrayListExtra("KEY_SELECT_TOPICS");
            selectedTopicIds.clear();
            if (topics != null) {
                selectedTopicIds.addAll(topics);
            }
            refreshSelectedTopics();
        }
        if (requestCode == SELECT_MEDIA_REQUEST_CODE && resultCode == 200 && data != null) {
            Object selected = data.getSerializableExtra("key_select_data");
            // A result that is not an ArrayList changes nothing. Otherwise both lists are
            // replaced, not extended: mediaType 2 becomes a video with size 0, and anything else
            // becomes a 200×200 image.
            if (selected instanceof ArrayList) {
                selectedImages.clear();
                selectedVideos.clear();
                for (Object item : (ArrayList) selected) {
                    MediaItem media = (MediaItem) item;
                    if (media.mediaType == 2) {
                        selectedVideos.add(new ImageCropInfo(media.path, 0, 0, 0));
                    } else {
                        selectedImages.add(new ImageInfo(media.path, 200, 200));
                    }
                }
                showPickedMedia();
            }
        }
    }

    /** The grid shows the picked photos, or the picked video as a cell of its own, then the add cell. */
    public final void showPickedMedia() {
        // Built afresh on each call. The video cell goes into this copy, not into selectedImages:
        // images [a, b] with video v give cells [a, b, v].
        ArrayList<ImageInfo> cells = new ArrayList<>(selectedImages);
        for (ImageCropInfo video : selectedVideos) {
            cells.add(new ImageInfo(video.path, video.width, video.height));
        }
        photoAdapter.setPhotos(cells);
        photoAdapter.notifyDataSetChanged();
    }
}
