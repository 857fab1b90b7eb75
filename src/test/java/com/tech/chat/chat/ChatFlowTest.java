package com.tech.chat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.provider.MediaStore;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.SingleRequest;
import jp.wasabeef.glide.transformations.BlurTransformation;

import app.album.media.MediaItem;
import app.backpack.BackpackManager;
import app.chat.guide.SecretPhotoGiftGuidePopup;
import app.capture.Preference;
import app.chat.listener.FriendChatHelper;
import app.chat.media.AudioPlayer;
import app.chat.media.TopicLibUtil;
import app.im.callback.MessageCallbacks;
import app.im.callback.ResultCallbacks;
import app.wallet.ImManager;
import backend.BackendReplies;
import backend.Launch;
import com.tech.chat.main.ui.activity.MainActivity;
import com.tech.chat.main.ui.activity.MainActivityTest;
import backend.BackendServer;
import backend.BackendState;
import app.chat.api.ChatApi;
import app.gift.send.GiftManager;
import app.message.converter.MessageConverter;
import app.network.RetrofitClient;
import app.wallet.WalletManager;
import app.wallet.UserInfo;
import com.google.gson.JsonParser;
import com.tech.chat.broadcast.BroadcastActivity;
import android.widget.ImageView;
import android.widget.TextView;
import com.tech.im.message.bean.CustomMessage;
import com.tech.mvpframework.network.entity.BaseRequest;
import backend.Labels;
import backend.ListRows;
import com.chat.albumlib.AlbumActivity;
import com.nearby.chat.social.online.R;
import com.tech.chat.chat.adapter.ChatContentListAdapter;
import com.tech.chat.chat.ui.MeetChatEditView;
import com.tech.chat.chat.ui.VideoPreviewControl;
import com.tech.chat.player.MeeteExoPlay;
import com.tech.chat.chat.ui.ZoomImageView;
import com.tech.chat.pay.view.BuyDialogActivity;
import com.tech.chat.detail.ui.UserDetailActivity;
import com.tech.chat.moment.ui.activity.UserMomentActivity;
import com.tech.im.message.bean.FileMessage;
import com.tech.im.message.bean.IMMessage;
import com.tech.im.message.bean.ImageMessage;
import com.tech.im.message.bean.SoundMessage;
import com.tech.im.message.bean.TextMessage;
import com.tencent.imsdk.v2.IMServer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import im.message.manager.MessageManager;

import app.chat.db.UserConversationExt;
import app.chat.db.UserConversationExtDaoImpl;
import com.tech.chat.db.UsersDatabase;

import java.io.File;
import java.math.BigDecimal;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowMediaRecorder;

/** The chat screen of a signed-in user whose IM session is open: what arrives and what is sent. */
@RunWith(RobolectricTestRunner.class)
public class ChatFlowTest {
    private BackendState.User meUser;
    private String me;
    private String peer;

    @Before
    public void signIn() {
        BackendServer server = BackendServer.start();
        meUser = server.state.newUser("chat-me", "Me", 1);
        me = String.valueOf(meUser.id);
        peer = String.valueOf(server.state.newUser("chat-peer", "Amy", 2).id);
        new Preference<Integer>("USER_ID", 0).setValue(null, Integer.parseInt(me));
        IMServer.get().reset();
        WalletManager.Companion.getInstance().reset(); // a new process holds no charges pending from an earlier test's chats
        UsersDatabase.Companion.reset(); // the signed-in user's database, as the sign-in opens it (not an earlier test's)
        Launch.splash(); // the start: the storage folders and the IM SDK
        ImManager.companion.getInstance().login(me, null);
        BackendReplies.until(() -> me.equals(V2TIMManager.getInstance().getLoginUser()));
        assertTrue(ImManager.companion.getInstance().isImLoggedIn());
    }

    private ChatActivity openChat() {
        return openChat("TYPE_INITIATOR");
    }

    /** The chat as the one who opened it (TYPE_INITIATOR) or as the one replying (TYPE_REPLY) opens it. */
    private ChatActivity openChat(String type) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FriendChatHelper.INSTANCE.openChatWindow(caller, peer, "FROM_MESSAGE", type, "", "Amy", 1111, false, false);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        BackendReplies.await();
        return chat;
    }

    private static File file(String name, int size) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }

    /** The first row of this view type in the chat's list, as the list shows it. */
    private static RecyclerView.ViewHolder shownRow(ChatActivity chat, int type) {
        RecyclerView list = chat.findViewById(R.id.rv_content_list);
        ChatContentListAdapter adapter = (ChatContentListAdapter) list.getAdapter();
        int row = 0;
        while (adapter.getItemViewType(row) != type) row++;
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, type);
        adapter.bindViewHolder(holder, row);
        return holder;
    }

    /** Whether the row shows this view of its layout: it and each parent up to the row are visible. */
    private static boolean showsInRow(RecyclerView.ViewHolder row, int id) {
        for (View v = row.itemView.findViewById(id); v != row.itemView; v = (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) return false;
        }
        return true;
    }

    private static V2TIMMessage giftRequest(int giftId, int count) {
        return V2TIMManager.getMessageManager().createCustomMessage(("{\"type\":\"kRequestGift\",\"id\":" + giftId
                + ",\"giftSum\":" + count + "}").getBytes(StandardCharsets.UTF_8));
    }

    /** The cell the gift page shows under this name. */
    private static View shownGift(ViewPager pager, String name) {
        RecyclerView page = (RecyclerView) pager.getChildAt(0);
        for (int i = 0; i < page.getChildCount(); i++) {
            View cell = page.getChildAt(i);
            if (name.equals(((TextView) cell.findViewById(R.id.tv_gift_name)).getText().toString())) {
                return cell;
            }
        }
        throw new AssertionError(name + " is not shown");
    }

    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** The input bar's "+", then the panel's entry with this title. */
    private static void moreEntry(ChatActivity chat, String title) {
        chat.findViewById(R.id.iv_input_more).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the panel's slide
        ListRows.showing(chat.findViewById(R.id.rv_more_layout), title).performClick(); // the panel's, not a message row's
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The peer's messages as the peer sees them in the IM replacement. */
    private List<IMMessage> peersHistory() {
        app.im.ImManager.Companion.getInstance().logout(null);
        app.im.ImManager.Companion.getInstance().login(peer, "sig-" + peer, null);
        BackendReplies.until(() -> peer.equals(V2TIMManager.getInstance().getLoginUser()));
        List<IMMessage> history = new ArrayList<>();
        MessageManager.Companion.getInstance().getHistoryMessages(me, 20, 1, null,
                new MessageCallbacks.ValueCallback2<List<IMMessage>>() {
                    @Override public void onSuccess(List<IMMessage> data) { history.addAll(data); }
                    @Override public void onError(int code, String message) { }
                });
        BackendReplies.until(() -> !history.isEmpty());
        return history;
    }

    /** Whether my IM history with the peer ends in a message of mine yet (the app sends once its own steps have answered). */
    private boolean sentToPeer() {
        List<V2TIMMessage> last = new ArrayList<>();
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(peer, 1, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override public void onSuccess(List<V2TIMMessage> list) { last.addAll(list); }
            @Override public void onError(int code, String desc) { }
        });
        ShadowLooper.idleMainLooper();
        return !last.isEmpty() && last.get(0).isSelf();
    }

    @Test
    public void peersTextImageVoiceGiftAndCallRecordsFillTheList() throws Exception {
        V2TIMMessageManager im = V2TIMManager.getMessageManager();
        IMServer.get().post(peer, me, im.createTextMessage("hi"));
        IMServer.get().post(peer, me, im.createImageMessage(file("photo.jpg", 64).getPath()));
        IMServer.get().post(peer, me, im.createSoundMessage(file("voice.aac", 64).getPath(), 3));
        IMServer.get().post(peer, me, im.createCustomMessage(
                "{\"type\":\"gift\",\"giftName\":\"Rose\",\"giftID\":\"1\",\"giftSum\":2}".getBytes(StandardCharsets.UTF_8)));
        IMServer.get().post(peer, me, im.createCustomMessage(
                "{\"type\":\"kAgore\",\"inst\":\"end_call\",\"agore_type\":0,\"call_time\":65}".getBytes(StandardCharsets.UTF_8)));

        ChatActivity chat = openChat();
        BackendReplies.until(() -> ((RecyclerView) chat.findViewById(R.id.rv_content_list)).getAdapter().getItemCount() >= 5);
        RecyclerView.Adapter<?> adapter = ((RecyclerView) chat.findViewById(R.id.rv_content_list)).getAdapter();
        List<Integer> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            rows.add(adapter.getItemViewType(i));
        }
        // the partner's text, image, voice, gift and call rows, oldest first
        assertTrue(rows.toString(), rows.containsAll(List.of(2, 4, 6, 8, 14)));
        assertTrue(rows.indexOf(2) < rows.indexOf(14));
    }

    /** On a 360x720dp phone, the peer's message shows in the list, between the bar and the input; emoji, "+" and send are on the screen. */
    @Test
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    public void peersMessageShowsBetweenTheBarAndTheInput() {
        IMServer.get().post(peer, me, V2TIMManager.getMessageManager().createTextMessage("hi there"));
        ChatActivity chat = openChat();
        List<IMMessage> messages = chat.getContentAdapter().getMessages();
        BackendReplies.until(() -> messages.stream().anyMatch(m -> m instanceof TextMessage && "hi there".equals(((TextMessage) m).getText())));
        int position = 0;
        while (!(messages.get(position) instanceof TextMessage && "hi there".equals(((TextMessage) messages.get(position)).getText()))) position++;
        RecyclerView list = chat.findViewById(R.id.rv_content_list);
        Rect listBox = shown(list);
        assertTrue(listBox.top >= shown(chat.findViewById(R.id.iv_set)).bottom);
        assertTrue(listBox.bottom <= shown(chat.findViewById(R.id.ll_input_layout)).top);
        Rect row = shown(list.findViewHolderForAdapterPosition(position).itemView);
        assertTrue(row + " in " + listBox, !row.isEmpty() && listBox.contains(row));
        Rect screen = shown(chat.getWindow().getDecorView());
        for (int key : new int[]{R.id.iv_input_emoji, R.id.iv_input_more, R.id.iv_input_send}) {
            Rect box = shown(chat.findViewById(key));
            assertTrue(box + " on " + screen, !box.isEmpty() && screen.contains(box));
        }
    }

    /** The part of the view that shows on the screen (empty when none does). */
    private static Rect shown(View view) {
        Rect box = new Rect();
        if (!view.getGlobalVisibleRect(box)) box.setEmpty();
        return box;
    }

    /** A picture of one colour, as a PNG file. */
    private static File png(int color) throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), color + ".png");
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(png)) { picture.compress(Bitmap.CompressFormat.PNG, 100, out); }
        return png;
    }

    /** Whether the row's picture shows this colour. */
    private static boolean shows(ImageView view, int color) {
        return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0) == color;
    }

    /** The peer's photo (a red one) is fetched as its row shows, and the row then shows it; her cancelled call's record names her. */
    @Test
    public void peersPhotoIsFetchedForItsRowAndHerCallRecordNamesHer() throws Exception {
        IMServer.get().post(peer, me, V2TIMManager.getMessageManager().createImageMessage(png(Color.RED).getPath()));
        IMServer.get().post(peer, me, V2TIMManager.getMessageManager().createCustomMessage(
                "{\"type\":\"kAgore\",\"inst\":\"cancel_call\",\"agore_type\":0}".getBytes(StandardCharsets.UTF_8)));
        ChatActivity chat = openChat();
        ImageMessage photo = (ImageMessage) chat.getContentAdapter().getMessages().stream().filter(m -> m instanceof ImageMessage).findFirst().get();
        BackendReplies.until(() -> new File(photo.getImageList().get(0).getPath()).exists());
        ImageView shown = shownRow(chat, 4).itemView.findViewById(R.id.iv_image_pic);
        BackendReplies.until(() -> shows(shown, Color.RED));

        assertEquals("Amy cancelled the voice call",
                ((TextView) shownRow(chat, 14).itemView.findViewById(R.id.tv_agore_tip_other)).getText().toString());
    }

    /** A tap on the peer's photo in the list opens it in the chat's full-screen viewer; back closes the viewer, then the chat. */
    @Test
    public void tappedPhotoOpensInTheViewerAndBackClosesIt() throws Exception {
        IMServer.get().post(peer, me, V2TIMManager.getMessageManager().createImageMessage(file("seen.jpg", 64).getPath()));
        ChatActivity chat = openChat();
        RecyclerView.ViewHolder holder = shownRow(chat, 4); // the partner's image row
        holder.itemView.findViewById(R.id.iv_image_pic).performClick();

        assertEquals(View.VISIBLE, chat.findViewById(R.id.fl_show_pic).getVisibility());
        assertEquals(chat.getContentAdapter().getMessages().get(holder.getLayoutPosition()), chat.getCurrentImageMessage());

        chat.onBackPressed();
        assertEquals(View.GONE, chat.findViewById(R.id.fl_show_pic).getVisibility());
        assertFalse(chat.isFinishing());
        chat.onBackPressed();
        assertTrue(chat.isFinishing());
    }

    /** The viewer's video overlay over the chat's player: a download's spinner, once the file is in, leaves a still play icon over the cover. */
    @Test
    public void videoOverlaysSpinnerStopsWhenItsDownloadEnds() {
        ChatActivity chat = openChat();
        VideoPreviewControl control = new VideoPreviewControl(chat, (MeeteExoPlay) chat.findViewById(R.id.view_chat_video_show));
        control.startLoading("/video/clip.mp4"); // as the viewer's download starts
        control.hideLoading(); // as the download's callback does before the video plays
        assertEquals(View.VISIBLE, control.playButton.getVisibility());
        assertNull(control.playButton.getAnimation());
        assertEquals(View.VISIBLE, control.coverImage.getVisibility());
    }

    /** Her photo, zoomed in the viewer by a double tap, stays zoomed when the chat beneath lays out anew for her next message. */
    @Test
    public void zoomedPhotoStaysZoomedWhenTheChatBeneathLaysOut() throws Exception {
        IMServer.get().post(peer, me, V2TIMManager.getMessageManager().createImageMessage(png(Color.RED).getPath()));
        ChatActivity chat = openChat();
        ImageMessage hers = (ImageMessage) chat.getContentAdapter().getMessages().stream().filter(m -> m instanceof ImageMessage).findFirst().get();
        BackendReplies.until(() -> new File(hers.getImageList().get(0).getPath()).exists());
        shownRow(chat, 4).itemView.findViewById(R.id.iv_image_pic).performClick();
        ZoomImageView photo = chat.findViewById(R.id.iv_chat_image_show);
        BackendReplies.await(); // the viewer's load
        Drawable shown = photo.getDrawable();
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            photo.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, 10, 0));
            t += 60;
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the zoom's steps
        assertEquals(1.5f, photo.getScale(), 0.01f);

        IMServer.get().post(peer, me, V2TIMManager.getMessageManager().createTextMessage("still there?"));
        List<IMMessage> messages = chat.getContentAdapter().getMessages();
        BackendReplies.until(() -> messages.stream().anyMatch(m -> m instanceof TextMessage && "still there?".equals(((TextMessage) m).getText())));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertSame(shown, photo.getDrawable()); // no new picture that would be fitted anew
        assertEquals(1.5f, photo.getScale(), 0.01f);
    }

    /** Once her preview has come, the first row is her card: her name, the interest we share apart from her other one, her moment; it opens her profile, its moment her moments. */
    @Test
    public void peersCardStandsFirstAndOpensHerProfileAndMoments() throws Exception {
        BackendState.User amy = BackendServer.get().state.users.get(Integer.valueOf(peer));
        amy.profile.addProperty("interests", "4000,4002"); // Music, Travel
        BackendServer.get().state.newMoment(amy, "At the lake", "lake.jpg");
        new Preference<String>("USER_INFO_INTERESTS", "").setValue(null, "4000"); // mine: Music
        IMServer.get().post(peer, me, V2TIMManager.getMessageManager().createTextMessage("hi"));
        ChatActivity chat = openChat();
        BackendReplies.until(() -> ListRows.shows(chat.getWindow().getDecorView(), "At the lake"));
        RecyclerView.ViewHolder card = ((RecyclerView) chat.findViewById(R.id.rv_content_list)).findViewHolderForAdapterPosition(0);
        for (int id : new int[]{R.id.tv_detail_info_name, R.id.fb_detail_info_common_interest, R.id.fb_detail_info_different_interest, R.id.tv_moment_info_text}) {
            assertTrue(showsInRow(card, id));
        }
        assertEquals("Amy", ((TextView) card.itemView.findViewById(R.id.tv_detail_info_name)).getText().toString());
        ViewGroup shared = card.itemView.findViewById(R.id.fb_detail_info_common_interest), hers = card.itemView.findViewById(R.id.fb_detail_info_different_interest);
        assertEquals(List.of(1, "Music", 1, "Travel"), List.of(shared.getChildCount(), ((TextView) shared.getChildAt(0)).getText().toString(),
                hers.getChildCount(), ((TextView) hers.getChildAt(0)).getText().toString()));
        assertEquals("At the lake", ((TextView) card.itemView.findViewById(R.id.tv_moment_info_text)).getText().toString());

        card.itemView.findViewById(R.id.ll_detail_info).performClick();
        Intent profile = shadowOf(chat).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(amy.id, profile.getIntExtra(UserDetailActivity.EXTRA_USER_ID, 0));
        Thread.sleep(600); // a second tap, not a double one
        card.itemView.findViewById(R.id.ll_moment_info).performClick();
        Intent moments = shadowOf(chat).getNextStartedActivity();
        assertEquals(UserMomentActivity.class.getName(), moments.getComponent().getClassName());
        assertEquals(amy.id, moments.getIntExtra("TARGET_USER_ID", 0));
    }

    /** The peer's text and photo rows show her message and her avatar, and none of the other kinds' pictures (gifts, cards, calls, files). */
    @Test
    public void peersRowsShowOnlyTheirOwnKind() throws Exception {
        IMServer.get().post(peer, me, V2TIMManager.getMessageManager().createTextMessage("hi"));
        IMServer.get().post(peer, me, V2TIMManager.getMessageManager().createImageMessage(file("seen.jpg", 64).getPath()));
        ChatActivity chat = openChat();
        RecyclerView.ViewHolder text = shownRow(chat, 2);
        assertEquals("hi", ((TextView) text.itemView.findViewById(R.id.tv_text_container)).getText().toString());
        assertTrue(showsInRow(text, R.id.tv_text_container));
        assertEquals(Set.of(R.id.iv_other_avatar), shownPictures(text.itemView));
        assertEquals(Set.of(R.id.iv_other_avatar, R.id.iv_image_pic), shownPictures(shownRow(chat, 4).itemView));
    }

    /** The ids of the pictures that a row shows: its image views that stand in no hidden parent. */
    private static Set<Integer> shownPictures(View view) {
        Set<Integer> out = new HashSet<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof ImageView) out.add(view.getId());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(shownPictures(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** What the main screen loads at its start: the gift catalogue and the wallet, here with 120 diamonds. */
    private void giftsAndWallet() {
        meUser.wallet.put("diamond", 120f);
        GiftManager.INSTANCE.updateGifts(RetrofitClient.createService(ChatApi.class)
                .getGifts(new BaseRequest(), meUser.id).blockingFirst().getData());
        WalletManager.Companion.getInstance().refreshWallet();
        BackendReplies.until(() -> WalletManager.getBalance(WalletManager.Companion.getInstance()) == 120f);
    }

    /** The one who replies, on the peer's message that lifted their heat to level 3: its row offers asking her for a Kiss (50); Ask sends her the request, and the tip, answered, shows no more. */
    @Test
    public void replyTipOnTheLevelThreeMessageAsksThePeerForAKiss() {
        giftsAndWallet();
        TextMessage hi = new TextMessage(); // as the peer's app sends it: the level in the message's metadata
        hi.setText("hi");
        hi.setRelevel(3);
        IMServer.get().post(peer, me, MessageConverter.Companion.toV2Message(hi));
        ChatActivity chat = openChat("TYPE_REPLY");
        RecyclerView.ViewHolder row = shownRow(chat, 2); // the peer's text
        assertEquals("50", ((TextView) row.itemView.findViewById(R.id.tv_request_gift_tips_diamond)).getText().toString());
        assertTrue(showsInRow(row, R.id.tv_chat_request_gift));
        row.itemView.findViewById(R.id.tv_chat_request_gift).performClick();
        IMMessage shown = chat.getContentAdapter().getMessages().get(row.getLayoutPosition());
        BackendReplies.until(() -> sentToPeer() && shown.isTipsActionDeal());
        chat.getContentAdapter().bindViewHolder(row, row.getLayoutPosition()); // as the list redraws it
        assertFalse(showsInRow(row, R.id.tv_chat_request_gift));
        assertFalse(showsInRow(shownRow(openChat("TYPE_REPLY"), 2), R.id.tv_chat_request_gift)); // nor on the next visit

        CustomMessage request = (CustomMessage) peersHistory().get(0);
        assertEquals(CustomMessage.INST_REQUEST_GLFT, request.getInst());
        assertEquals(3, request.getInst_gift_id());
    }

    /** The "+" panel's request entry: the Rose picked in its panel is asked of the peer, and nothing is spent. */
    @Test
    public void askGiftEntryAsksThePeerForTheGift() {
        giftsAndWallet();
        IMServer.get().post(peer, me, V2TIMManager.getMessageManager().createTextMessage("hi")); // a chat under way
        ChatActivity chat = openChat();
        moreEntry(chat, "Ask gift");
        tap(shownGift((ViewPager) chat.findViewById(R.id.vp_gift), "Rose").findViewById(R.id.efl_main));
        BackendReplies.await(); // taps closer together than the click interval count once
        chat.findViewById(R.id.tv_gift_send).performClick();
        BackendReplies.until(this::sentToPeer);

        CustomMessage request = (CustomMessage) peersHistory().get(0);
        assertEquals(CustomMessage.INST_REQUEST_GLFT, request.getInst());
        assertEquals(1, request.getInst_gift_id());
        assertEquals(120f, meUser.wallet.get("diamond"), 0.001f);
    }

    /** OK on the peer's request for two roses (and OK in its confirm) gives the two, charged, and the request shows handled. */
    @Test
    public void okOnAGiftRequestSendsTheRequestedGift() {
        giftsAndWallet();
        IMServer.get().post(peer, me, V2TIMManager.getMessageManager().createCustomMessage(
                "{\"type\":\"kRequestGift\",\"id\":1,\"giftName\":\"Rose\",\"giftSum\":2}".getBytes(StandardCharsets.UTF_8)));
        ChatActivity chat = openChat();
        RecyclerView.ViewHolder holder = shownRow(chat, 18); // the peer's gift request
        holder.itemView.findViewById(R.id.tv_gift_request_ok).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        BackendReplies.until(() -> Float.valueOf(100f).equals(meUser.wallet.get("diamond")) && sentToPeer());

        CustomMessage gift = (CustomMessage) peersHistory().get(0);
        assertEquals(CustomMessage.INST_GIFT, gift.getInst());
        assertEquals(2, gift.getGift().getSum());
        assertTrue(((CustomMessage) chat.getContentAdapter().getMessages().get(holder.getLayoutPosition())).accept_gift_deal);
        chat.getContentAdapter().bindViewHolder(holder, holder.getLayoutPosition()); // as the list redraws it
        assertFalse(showsInRow(holder, R.id.tv_gift_request_ok));
        assertFalse(showsInRow(holder, R.id.tv_gift_request_cancel));
    }

    /** Decline on the peer's request for roses: a row that showed her next request (a heart) shows no tip or answer of it once reused for the declined one. */
    @Test
    public void declinedGiftRequestShowsNoFormerRowsAnswers() {
        giftsAndWallet();
        IMServer.get().post(peer, me, giftRequest(1, 2));
        IMServer.get().post(peer, me, giftRequest(2, 1));
        ChatActivity chat = openChat();
        RecyclerView.ViewHolder roses = shownRow(chat, 18);
        roses.itemView.findViewById(R.id.tv_gift_request_cancel).performClick();
        ChatContentListAdapter adapter = chat.getContentAdapter();
        assertTrue(((CustomMessage) adapter.getMessages().get(roses.getLayoutPosition())).accept_gift_deal);

        int heart = roses.getLayoutPosition() + 1;
        while (adapter.getItemViewType(heart) != 18) heart++;
        RecyclerView.ViewHolder row = adapter.createViewHolder(chat.findViewById(R.id.rv_content_list), 18);
        adapter.bindViewHolder(row, heart);
        assertEquals(chat.getString(R.string.chat_gift_request_self, "Heart"),
                ((TextView) row.itemView.findViewById(R.id.tv_gift_request_tip)).getText().toString());
        assertTrue(showsInRow(row, R.id.tv_gift_request_ok));
        adapter.bindViewHolder(row, roses.getLayoutPosition()); // reused for the declined roses
        for (int id : new int[]{R.id.tv_gift_request_tip, R.id.tv_gift_request_ok, R.id.tv_gift_request_cancel}) {
            assertFalse(showsInRow(row, id));
        }
    }

    /** In the shown topic library, the first tab's add row (a woman's greetings): it slides the new-topic page in. */
    private static void tapAddRow(ChatActivity chat) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ListRows.shows(chat.getWindow().getDecorView(), TopicLibUtil.INSTANCE.getTopicTitles().get(0)); // laid out as on a phone
        RecyclerView topics = chat.findViewById(R.id.xrv_topic_lib);
        View add = null;
        for (int i = 0; i < topics.getChildCount(); i++) {
            View row = topics.getChildAt(i).findViewById(R.id.ll_add_layout); // none in the list's footer
            if (row != null && row.getVisibility() == View.VISIBLE) add = row;
        }
        BackendReplies.await(); // taps closer together than the click interval count once
        add.findViewById(R.id.iv_add).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the page's 400 ms slide
    }

    /** A woman's new topic: Add, disabled while the field is empty, puts it first in her greetings and slides the page out; back closes the page, not the chat. */
    @Test
    public void addedTopicComesFirstInHerGreetings() {
        new Preference<Integer>("USER_INFO_GENDER", 0).setValue(null, 1); // a woman
        ChatActivity chat = openChat();
        moreEntry(chat, "Topics");
        tapAddRow(chat);
        View page = chat.findViewById(R.id.fl_add_topic_layout);
        List<String> greetings = TopicLibUtil.INSTANCE.getTopicLibs().get(TopicLibUtil.INSTANCE.getFemaleGreetTitle());
        int count = greetings.size();
        tap(chat.findViewById(R.id.tv_add_topic_add)); // the field empty
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(count, greetings.size());
        assertEquals(View.VISIBLE, page.getVisibility());

        ((android.widget.EditText) chat.findViewById(R.id.et_topic)).setText("Coffee or tea?");
        tap(chat.findViewById(R.id.tv_add_topic_add));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("Coffee or tea?", greetings.get(0));
        assertEquals(View.GONE, page.getVisibility());
        assertTrue(ListRows.shows(chat.getWindow().getDecorView(), "Coffee or tea?"));

        tapAddRow(chat);
        chat.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, page.getVisibility());
        assertFalse(chat.isFinishing());
    }

    /** The list opens on the newest page of 40; dragged to its top, it puts the earlier messages in front. */
    @Test
    public void scrollingToTheTopLoadsTheEarlierPage() {
        for (int i = 1; i <= 45; i++) {
            IMServer.get().post(peer, me, V2TIMManager.getMessageManager().createTextMessage("line " + i));
        }
        ChatActivity chat = openChat();
        BackendReplies.until(() -> chat.getPresenter().getMessages().size() == 40);
        RecyclerView list = chat.findViewById(R.id.rv_content_list);
        ListRows.shows(chat.getWindow().getDecorView(), "line 45"); // laid out as on a phone
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 200_000; y += 50) { // all the way up, however tall the rows
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y / 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20_400, MotionEvent.ACTION_UP, 100, 200_000, 0));
        BackendReplies.until(() -> chat.getPresenter().getMessages().size() == 45);

        assertEquals("line 1", ((TextMessage) chat.getPresenter().getMessages().get(0)).getText());
    }

    @Test
    public void sentTextReachesThePeersConversation() {
        ChatActivity chat = openChat();
        ((MeetChatEditView) chat.findViewById(R.id.et_input)).getEditText().setText("hello Amy");
        chat.findViewById(R.id.iv_input_send).performClick();
        BackendReplies.until(this::sentToPeer);

        List<IMMessage> history = peersHistory();
        assertEquals(1, history.size());
        assertEquals("hello Amy", ((TextMessage) history.get(0)).getText());
        assertEquals(me, history.get(0).getUserID());
    }

    /** A text sent while the IM is signed out fails: its row shows the resend mark and its word, and a tap on the mark, signed in again, sends it. */
    @Test
    public void failedTextShowsTheResendMarkThatSendsItAgain() throws InterruptedException {
        ChatActivity chat = openChat();
        V2TIMManager.getInstance().logout(null);
        ((MeetChatEditView) chat.findViewById(R.id.et_input)).getEditText().setText("hello again");
        chat.findViewById(R.id.iv_input_send).performClick();
        BackendReplies.until(() -> chat.getPresenter().getMessages().stream().anyMatch(m -> m.getStatus() == IMMessage.MSG_STATUS_SEND_FAIL));
        ImageView mark = shownRow(chat, 1).itemView.findViewById(R.id.iv_text_status);
        assertEquals(View.VISIBLE, mark.getVisibility());
        assertEquals(List.of(), Labels.missing(mark));

        ImManager.companion.getInstance().login(me, null);
        BackendReplies.until(() -> me.equals(V2TIMManager.getInstance().getLoginUser()));
        Thread.sleep(600); // the app ignores taps closer than 500 ms
        mark.performClick();
        BackendReplies.until(this::sentToPeer);
        assertEquals("hello again", ((TextMessage) peersHistory().get(0)).getText());
    }

    @Test
    public void photoPickedFromTheAlbumIsSentToThePeer() throws Exception {
        IMServer.get().post(peer, me, V2TIMManager.getMessageManager().createTextMessage("hi")); // a chat under way
        ChatActivity chat = openChat();
        moreEntry(chat, "Photo");
        Intent album = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());

        MediaItem picked = new MediaItem();
        picked.path = file("picked.jpg", 128).getPath();
        ArrayList<MediaItem> selection = new ArrayList<>();
        selection.add(picked);
        shadowOf(chat).receiveResult(album, 200, new Intent().putExtra("key_select_data", selection));
        BackendReplies.until(this::sentToPeer);

        List<IMMessage> history = peersHistory();
        assertEquals(2, history.size()); // the peer's hi and the photo, newest first
        assertTrue(history.get(0) instanceof FileMessage);
    }

    @Test
    public void cameraPhotoIsSentToThePeer() throws Exception {
        IMServer.get().post(peer, me, V2TIMManager.getMessageManager().createTextMessage("hi")); // a chat under way
        ComponentName camera = new ComponentName("camera.app", "camera.app.Capture"); // the phone's camera app
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, capture);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ChatActivity chat = openChat();
        moreEntry(chat, "Camera");
        Intent shot = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());

        try (FileOutputStream out = new FileOutputStream(chat.getPresenter().getMediaPath())) { // the camera app's capture
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        shadowOf(chat).receiveResult(shot, Activity.RESULT_OK, null);
        BackendReplies.until(this::sentToPeer);

        List<IMMessage> history = peersHistory();
        assertEquals(2, history.size()); // the peer's hi and the photo, newest first
        assertTrue(history.get(0) instanceof FileMessage);
    }

    /** The peer's two Crowns ("Tap to accept"): a tap on the gift accepts them (300 points), the row shows them ("x2"), and she is told. */
    @Test
    public void tapOnTheReceivedGiftAcceptsItAndTellsTheSender() {
        giftsAndWallet();
        BackendServer.get().state.giftRecords.add(new HashMap<>(Map.of("gift_giving_record_id", 99, "status", 0, "gift_id", 5, "gift_num", 2,
                "user_id", Integer.parseInt(peer), "target_user_id", meUser.id, "create_time", System.currentTimeMillis())));
        IMServer.get().post(peer, me, V2TIMManager.getMessageManager().createCustomMessage(
                "{\"type\":\"gift\",\"giftName\":\"Crown\",\"id\":5,\"giftSum\":2,\"giftID\":\"99\"}".getBytes(StandardCharsets.UTF_8)));
        ChatActivity chat = openChat();
        RecyclerView.ViewHolder row = shownRow(chat, 8);
        assertTrue(((TextView) row.itemView.findViewById(R.id.tv_gift_item_tip)).getText().toString().startsWith("Tap to accept"));
        row.itemView.findViewById(R.id.iv_gift_item_gift).performClick();
        BackendReplies.until(this::sentToPeer);

        assertEquals(300f, meUser.wallet.get("integral"), 0.001f);
        row = shownRow(chat, 8);
        assertEquals("x2", ((TextView) row.itemView.findViewById(R.id.iv_gift_item_gift_sum)).getText().toString());
        assertEquals("You accepted Amy's Crown", ((TextView) row.itemView.findViewById(R.id.tv_gift_item_tip)).getText().toString());
        assertEquals(CustomMessage.INST_ACCEPT_GIFT, ((CustomMessage) peersHistory().get(0)).getInst());
    }

    /** A tap beside the gift panel (its mask) closes it with the picked Rose unsent and uncharged; the input bar shows. */
    @Test
    public void tapBesideTheGiftPanelClosesItAndNothingIsSent() {
        giftsAndWallet();
        ChatActivity chat = openChat();
        moreEntry(chat, "Gift");
        tap(shownGift((ViewPager) chat.findViewById(R.id.vp_gift), "Rose").findViewById(R.id.efl_main));
        chat.findViewById(R.id.vw_gift_mask).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the panel's slide
        assertEquals(View.GONE, chat.findViewById(R.id.fl_gift_layout).getVisibility());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.ll_input_layout).getVisibility());

        BackendReplies.await();
        assertFalse(sentToPeer());
        assertEquals(120f, meUser.wallet.get("diamond"), 0.001f);
    }

    /** The tips of my gifts' rows, oldest first, as the list shows them. */
    private static List<String> giftTips(ChatActivity chat) {
        RecyclerView list = chat.findViewById(R.id.rv_content_list);
        ChatContentListAdapter adapter = (ChatContentListAdapter) list.getAdapter();
        List<String> tips = new ArrayList<>();
        for (int row = 0; row < adapter.getItemCount(); row++) {
            if (adapter.getItemViewType(row) != 7) continue;
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 7);
            adapter.bindViewHolder(holder, row);
            tips.add(((TextView) holder.itemView.findViewById(R.id.tv_gift_item_tip)).getText().toString());
        }
        return tips;
    }

    /** My Rose, then a Heart, from the gift panel; Amy accepts the Rose on her phone: its row reads accepted once her notice comes, and on the next visit, while the Heart still waits. */
    @Test
    public void peersAcceptanceOfMyGiftShowsInItsRow() {
        giftsAndWallet();
        ChatActivity chat = openChat();
        for (String gift : new String[]{"Rose", "Heart"}) {
            moreEntry(chat, "Gift");
            tap(shownGift((ViewPager) chat.findViewById(R.id.vp_gift), gift).findViewById(R.id.efl_main));
            BackendReplies.await(); // taps closer together than the click interval count once
            chat.findViewById(R.id.tv_gift_send).performClick();
            int sent = gift.equals("Rose") ? 1 : 2;
            BackendReplies.until(() -> sentToPeer() && giftTips(chat).size() == sent);
        }
        String rose = chat.getContentAdapter().getMessages().stream().filter(m -> m instanceof CustomMessage && ((CustomMessage) m).getGift() != null)
                .map(m -> ((CustomMessage) m).getGift().getGiftID()).findFirst().get();
        BackendState state = BackendServer.get().state;
        synchronized (state) { // she accepts it, and her app tells me
            state.giftRecords.stream().filter(r -> rose.equals(String.valueOf(r.get("gift_giving_record_id")))).forEach(r -> r.put("status", 1));
        }
        IMServer.get().post(peer, me, V2TIMManager.getMessageManager().createCustomMessage(("{\"type\":\"kRecivedGiftNotify\",\"gift_record_id\":\""
                + rose + "\",\"id\":1,\"giftSum\":1}").getBytes(StandardCharsets.UTF_8)));
        List<String> tips = List.of("Amy accepted your Rose", "Waiting for Amy to accept your Heart");
        BackendReplies.until(() -> tips.equals(giftTips(chat)));
        assertEquals(tips, giftTips(chat));
        chat.onBackPressed();
        assertEquals(tips, giftTips(openChat()));
    }

    @Test
    public void giftPanelSendsTheCountPickedAndTheBackendDebitsIt() {
        giftsAndWallet();
        ChatActivity chat = openChat();

        // the "+" panel's gift entry slides the panel up; a tap on Rose (10 diamonds) in the ordinary list
        moreEntry(chat, "Gift");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(chat.getPaidPicShown());
        sendNineRoses(chat, R.id.vp_gift);
        BackendReplies.until(() -> Float.valueOf(30f).equals(meUser.wallet.get("diamond")) && sentToPeer());
        assertEquals(View.GONE, chat.findViewById(R.id.fl_gift_layout).getVisibility()); // slid down once sent
        RecyclerView.ViewHolder row = shownRow(chat, 7); // my gift's row: the gift, its count and the tip that it waits
        assertTrue(showsInRow(row, R.id.iv_gift_item_gift));
        assertEquals("x9", ((TextView) row.itemView.findViewById(R.id.iv_gift_item_gift_sum)).getText().toString());
        assertTrue(showsInRow(row, R.id.tv_gift_item_tip));
        assertEquals("Waiting for Amy to accept your Rose", ((TextView) row.itemView.findViewById(R.id.tv_gift_item_tip)).getText().toString());

        assertEquals(30f, meUser.wallet.get("diamond"), 0.001f);
        List<IMMessage> history = peersHistory();
        assertEquals(1, history.size());
        assertEquals(CustomMessage.INST_GIFT, ((CustomMessage) history.get(0)).getInst());
        assertEquals(9, ((CustomMessage) history.get(0)).getGift().getSum());
    }

    /** The gift broadcasts the backend got, each as the app wrote it. */
    private static List<String> broadcasts() {
        BackendState state = BackendServer.get().state;
        synchronized (state) {
            return state.uploads.stream().filter(u -> "/api/v1/app/broadcast".equals(u.get("path")))
                    .map(u -> JsonParser.parseString((String) u.get("body")).getAsJsonObject().get("attach_info").getAsString())
                    .collect(Collectors.toList());
        }
    }

    /** Nine roses (90, above the lowest tier) are broadcast naming me; once the broadcast screen is left at none, nine more are not. */
    @Test
    public void sentGiftIsBroadcastUnlessTheSettingIsNone() {
        giftsAndWallet();
        UserInfo.Companion.getInstance().loadUserInfo(); // what the sign-in loads: my profile
        BackendReplies.until(() -> "Me".equals(UserInfo.Companion.getInstance().getNickName()));
        ChatActivity chat = openChat();
        moreEntry(chat, "Gift");
        sendNineRoses(chat, R.id.vp_gift);
        BackendReplies.until(() -> broadcasts().size() == 1);
        String sent = broadcasts().get(0);
        assertTrue(sent, sent.contains("\"send_name\":\"Me\"") && sent.contains("\"receiver_name\":\"Amy\""));

        BroadcastActivity setting = Robolectric.buildActivity(BroadcastActivity.class).setup().get();
        setting.findViewById(R.id.rbt_3).performClick();
        setting.findViewById(R.id.iv_back).performClick();
        giftsAndWallet(); // topped up
        int shown = chat.getContentAdapter().getMessages().size();
        moreEntry(chat, "Gift");
        sendNineRoses(chat, R.id.vp_gift);
        BackendReplies.until(() -> chat.getContentAdapter().getMessages().size() > shown);
        BackendReplies.await();
        assertEquals(1, broadcasts().size());
    }

    @Test
    public void backpackTabSendsThePickedItemOutOfTheBag() {
        meUser.giftBag.put(1, 12);
        // what the start loads: the gift catalogue and the backpack
        GiftManager.INSTANCE.updateGifts(RetrofitClient.createService(ChatApi.class)
                .getGifts(new BaseRequest(), meUser.id).blockingFirst().getData());
        BackpackManager.INSTANCE.fetchGifts();
        BackendReplies.until(() -> !BackpackManager.INSTANCE.getAllItemGroups().get(0).isEmpty());
        ChatActivity chat = openChat();

        // the backpack tab, a tap on its Rose, nine of the twelve, send
        chat.showGiftPanel(ChatActivity.GiftSourceType.FromSendGift);
        chat.findViewById(R.id.fl_backpack_gift_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        sendNineRoses(chat, R.id.vp_backpack_gift);
        BackendReplies.until(() -> Integer.valueOf(3).equals(meUser.giftBag.get(1)) && sentToPeer());

        assertEquals(3, (int) meUser.giftBag.get(1));
        List<IMMessage> history = peersHistory();
        assertEquals(1, history.size());
        assertEquals(CustomMessage.INST_GIFT, ((CustomMessage) history.get(0)).getInst());
        assertEquals(9, ((CustomMessage) history.get(0)).getGift().getSum());
    }

    /** The record button held a second: the note the recorder was told to write goes to the peer. */
    @Test
    public void heldRecordButtonSendsTheVoiceNote() throws Exception {
        meUser.wallet.put("diamond", 20f); // what a voice note is checked against: the message price
        WalletManager.Companion.getInstance().refreshWallet();
        BackendReplies.until(() -> WalletManager.getBalance(WalletManager.Companion.getInstance()) == 20f);
        IMServer.get().post(peer, me, V2TIMManager.getMessageManager().createTextMessage("hi")); // a chat under way
        ChatActivity chat = openChat();
        moreEntry(chat, "Voice"); // the "+" panel's voice entry slides the record button in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.fl_voice_layout).getVisibility());
        View record = chat.findViewById(R.id.rb_voice_bn);
        long t = SystemClock.uptimeMillis();
        record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ShadowMediaRecorder recorder = shadowOf(chat.getInputHelper().recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        // the microphone's part: the sound lands in the file the recorder was given
        try (FileOutputStream out = new FileOutputStream(recorder.getOutputPath())) {
            out.write(new byte[256]);
        }
        BackendReplies.await(); // held for a second
        record.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 1, 1, 0));
        BackendReplies.until(this::sentToPeer);

        List<IMMessage> history = peersHistory();
        assertEquals(2, history.size()); // the peer's hi and the note, newest first
        SoundMessage note = (SoundMessage) history.get(0);
        assertEquals(256, note.getDataSize());
        assertTrue(note.getDuration() >= 1);
    }

    /** Nine roses raise the heat between the two; the chat left (back) and opened again shows that heat. */
    @Test
    public void heatBuiltInTheChatIsThereOnTheNextVisit() {
        giftsAndWallet();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FriendChatHelper.INSTANCE.openChatWindow(caller, peer, "FROM_MESSAGE", "TYPE_INITIATOR", "", "Amy", 1111, false, false);
        ActivityController<ChatActivity> visit = Robolectric.buildActivity(ChatActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        ChatActivity chat = visit.get();
        BackendReplies.await();
        moreEntry(chat, "Gift");
        sendNineRoses(chat, R.id.vp_gift);
        BackendReplies.until(() -> chat.getRelationship().signum() > 0);
        BigDecimal heat = chat.getRelationship();
        chat.onBackPressed();
        visit.pause().stop().destroy();
        BackendReplies.until(() -> {
            UserConversationExt stored = ((UserConversationExtDaoImpl) UsersDatabase.Companion.getInstance().userRelationshipDao()).getById(peer);
            return stored != null && stored.relationship.compareTo(heat) == 0;
        });

        ChatActivity again = openChat();
        BackendReplies.until(() -> again.getRelationship().compareTo(heat) == 0);
        assertEquals(0, again.getRelationship().compareTo(heat));
    }

    /** The chat menu's Clear chat empties the list; the peer's row leaves the message tab, and the chat reopens with what came after only. */
    @Test
    public void clearChatFromTheMenuLeavesTheHistoryAndTheTab() {
        long sent = IMServer.get().post(peer, me, V2TIMManager.getMessageManager().createTextMessage("hi")).getTimestamp();
        MainActivity main = Launch.mainAs(meUser);
        MainActivityTest.clickTab(main, MainActivity.messageTabIndex);
        BackendReplies.until(() -> ListRows.shows(main.messageFragment.getView(), peer)); // the row shows the IM name, her id
        BackendReplies.until(() -> System.currentTimeMillis() / 1000 > sent); // cleared a second after the message
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FriendChatHelper.INSTANCE.openChatWindow(caller, peer, "FROM_MESSAGE", "TYPE_INITIATOR", "", "Amy", 1111, false, false);
        ActivityController<ChatActivity> visit = Robolectric.buildActivity(ChatActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        ChatActivity chat = visit.get();
        BackendReplies.until(() -> ListRows.shows(chat.getWindow().getDecorView(), "hi"));
        chat.findViewById(R.id.iv_set).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_text3).performClick();
        assertTrue(chat.getPresenter().getMessages().isEmpty());
        assertFalse(ListRows.shows(chat.getWindow().getDecorView(), "hi"));
        chat.onBackPressed();
        visit.pause().stop().destroy();
        BackendReplies.until(() -> {
            UserConversationExt stored = ((UserConversationExtDaoImpl) UsersDatabase.Companion.getInstance().userRelationshipDao()).getById(peer);
            return stored != null && stored.clearTime > sent;
        });

        MainActivityTest.clickTab(main, 0); // the tab shown again reads the list anew
        MainActivityTest.clickTab(main, MainActivity.messageTabIndex);
        BackendReplies.await();
        assertFalse(ListRows.shows(main.messageFragment.getView(), peer));

        IMServer.get().post(peer, me, V2TIMManager.getMessageManager().createTextMessage("still there?"));
        ChatActivity again = openChat();
        BackendReplies.until(() -> ListRows.shows(again.getWindow().getDecorView(), "still there?"));
        assertFalse(ListRows.shows(again.getWindow().getDecorView(), "hi"));
    }

    /** The "+" panel's topics (the library fades in over the panel): a topic of the second tab put in the input by its arrow, then sent. */
    @Test
    public void topicPickedFromTheLibraryIsSent() {
        ChatActivity chat = openChat();
        moreEntry(chat, "Topics");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, chat.findViewById(R.id.fl_add_layout).getVisibility());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.fl_topic_lib_layout).getVisibility());
        String tab = TopicLibUtil.INSTANCE.getTopicTitles().get(1);
        String topic = TopicLibUtil.INSTANCE.getTopicLibs().get(tab).get(0);
        ListRows.showing(chat.getWindow().getDecorView(), tab).performClick();
        BackendReplies.await(); // taps closer together than the click interval count once
        ListRows.showing(chat.getWindow().getDecorView(), topic).findViewById(R.id.tv_upload).performClick();
        assertEquals(topic, ((MeetChatEditView) chat.findViewById(R.id.et_input)).getEditText().getText().toString());
        chat.findViewById(R.id.iv_input_send).performClick();
        BackendReplies.until(this::sentToPeer);

        assertEquals(topic, ((TextMessage) peersHistory().get(0)).getText());

        // the emoji button fades the emoji panel in over the library
        chat.findViewById(R.id.iv_input_emoji).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.fl_emoji_layout).getVisibility());
        assertEquals(View.GONE, chat.findViewById(R.id.fl_topic_lib_layout).getVisibility());
    }

    /** The first tab's add row (a woman's greetings) slides the new-topic page in, its field focused; the field counts what is typed. */
    @Test
    public void addRowOpensTheNewTopicPage() {
        new Preference<Integer>("USER_INFO_GENDER", 0).setValue(null, 1); // a woman's profile: she may add greetings
        ChatActivity chat = openChat();
        moreEntry(chat, "Topics");
        tapAddRow(chat);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.fl_add_topic_layout).getVisibility());
        assertTrue(chat.findViewById(R.id.et_topic).hasFocus());

        ((android.widget.EditText) chat.findViewById(R.id.et_topic)).setText("hello");
        assertEquals("5", ((TextView) chat.findViewById(R.id.tv_topic_text_sum)).getText().toString());
    }

    /** Three unread messages and notifications off: the tip asks for them, and its button opens the app's settings. */
    @Test
    public void unreadMessagesWithNotificationsOffAskForThem() {
        shadowOf((android.app.NotificationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        for (int i = 1; i <= 3; i++) {
            IMServer.get().post(peer, me, V2TIMManager.getMessageManager().createTextMessage("are you there " + i));
        }
        ChatActivity chat = openChat();
        BackendReplies.until(() -> chat.findViewById(R.id.fl_notification_tip).getVisibility() == View.VISIBLE);
        chat.findViewById(R.id.tv_notification_click_bn).performClick();

        Intent settings = shadowOf(chat).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(View.GONE, chat.findViewById(R.id.fl_notification_tip).getVisibility());
    }

    /** The peer takes calls: the chat's call guide offers them once, and not on the next visit. */
    @Test
    public void callGuideOffersThePeersCallsOnce() {
        ChatActivity chat = openChat();
        BackendReplies.until(() -> chat.getCallDialog().isShowing());
        assertEquals("Congratulations! Live Chat is unlocked! Try it now!",
                ((TextView) chat.getCallDialog().findViewById(com.tech.chat.R.id.tv_tip)).getText().toString());
        chat.getCallDialog().dismiss();

        ChatActivity again = openChat();
        assertFalse(again.getCallDialog().isShowing());
    }

    /** The emoji key's panel: two emoji from it, its delete key, send: the peer gets the one left. */
    @Test
    public void emojiPickedFromThePanelIsSent() {
        ChatActivity chat = openChat();
        chat.findViewById(R.id.iv_input_emoji).performClick(); // the panel slides in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView emojis = chat.findViewById(R.id.rv_emoji_list);
        emojis.findViewHolderForAdapterPosition(0).itemView.performClick();
        emojis.findViewHolderForAdapterPosition(1).itemView.performClick();
        chat.findViewById(R.id.iv_emoji_delete).performClick();
        chat.findViewById(R.id.iv_input_send).performClick();
        BackendReplies.until(this::sentToPeer);

        List<IMMessage> history = peersHistory();
        assertEquals(1, history.size());
        assertEquals("\uD83D\uDE00", ((TextMessage) history.get(0)).getText());
    }

    /** A tap on the peer's 3 s voice row plays its fetched file; the row animates while it plays, and stops once it has played. */
    @Test
    public void tappedVoiceRowPlaysItsFileWhileTheRowAnimates() throws Exception {
        IMServer.get().post(peer, me, V2TIMManager.getMessageManager().createSoundMessage(file("voice.aac", 64).getPath(), 3));
        ChatActivity chat = openChat();
        View screen = chat.getWindow().getDecorView();
        BackendReplies.until(() -> ListRows.shows(screen, "3s"));
        SoundMessage voice = (SoundMessage) chat.getContentAdapter().getMessages().stream().filter(m -> m instanceof SoundMessage).findFirst().get();
        BackendReplies.until(() -> new File(voice.getPath()).exists()); // fetched as its row shows
        DataSource file = DataSource.toDataSource(voice.getPath());
        ShadowMediaPlayer.addMediaInfo(file, new ShadowMediaPlayer.MediaInfo(3000, 0));
        ListRows.showing(screen, "3s").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(file, shadowOf(AudioPlayer.Companion.getInstance().player).getDataSource());
        assertEquals(View.VISIBLE, ListRows.showing(screen, "3s").findViewById(R.id.iv_voice_playing).getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // played to its end
        assertEquals(View.GONE, ListRows.showing(screen, "3s").findViewById(R.id.iv_voice_playing).getVisibility());
    }

    /** The peer's two photos priced nine roses (I hold 120 diamonds): Unlock on the first's lock panel gives her the roses, charged, and shows it unblurred; on the second, 30 left, sends nothing and offers diamonds. */
    @Test
    public void unlockOnThePeersPaidPhotoGivesItsPriceAndShowsIt() throws Exception {
        giftsAndWallet();
        for (int color : new int[]{Color.RED, Color.BLUE}) {
            File zip = file("paid" + color + ".zip", 0); // as her intimate photo page sends it: the photo in a zip
            try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
                out.putNextEntry(new ZipEntry("photo.png"));
                Files.copy(png(color).toPath(), out);
            }
            FileMessage paid = new FileMessage();
            paid.setOriginPath(zip.getPath());
            paid.setFilename(zip.getName());
            paid.setFileType("1");
            paid.setFilePaid(true);
            paid.setGiftId("1");
            paid.setGiftSum("9");
            paid.extToJson();
            IMServer.get().post(peer, me, MessageConverter.Companion.toV2Message(paid));
        }
        ChatActivity chat = openChat();
        shownRow(chat, 10); // her first photo's row fetches and unpacks it
        BackendReplies.until(() -> shows(shownRow(chat, 10).itemView.findViewById(R.id.iv_chat_image_image), Color.RED));
        RecyclerView.ViewHolder row = shownRow(chat, 10);
        assertTrue(shows(row.itemView.findViewById(R.id.iv_chat_image_image), Color.RED));
        row.itemView.findViewById(R.id.iv_chat_image_image).performClick();
        ImageView photo = chat.findViewById(R.id.iv_chat_image_show);
        assertTrue(blurred(photo));
        chat.findViewById(R.id.tv_chat_image_show_unlock).performClick();
        BackendReplies.until(() -> Float.valueOf(30f).equals(meUser.wallet.get("diamond")) && sentToPeer());
        assertEquals(View.GONE, chat.findViewById(R.id.fl_chat_image_show_gift_close).getVisibility());
        assertFalse(blurred(photo));

        chat.onBackPressed(); // the second photo
        int second = row.getLayoutPosition() + 1;
        while (chat.getContentAdapter().getItemViewType(second) != 10) second++;
        chat.getContentAdapter().bindViewHolder(row, second);
        int secondRow = second;
        BackendReplies.until(() -> { // her second photo, fetched into its own folder
            chat.getContentAdapter().bindViewHolder(row, secondRow);
            return shows(row.itemView.findViewById(R.id.iv_chat_image_image), Color.BLUE);
        });
        assertTrue(shows(row.itemView.findViewById(R.id.iv_chat_image_image), Color.BLUE));
        BackendReplies.await(); // taps closer together than the click interval count once
        row.itemView.findViewById(R.id.iv_chat_image_image).performClick();
        chat.findViewById(R.id.tv_chat_image_show_unlock).performClick();
        assertEquals(BuyDialogActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        assertEquals(30f, meUser.wallet.get("diamond"), 0.001f);
        List<IMMessage> history = peersHistory(); // the first's read mark, the nine roses and her two photos, newest first
        assertEquals(4, history.size());
        assertEquals(9, ((CustomMessage) history.get(1)).getGift().getSum());
    }

    /** Whether the picture's Glide load blurs it. */
    private static boolean blurred(ImageView view) throws Exception {
        Field options = SingleRequest.class.getDeclaredField("requestOptions");
        options.setAccessible(true);
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        return ((BaseRequestOptions<?>) options.get(request)).getTransformations().values().stream().anyMatch(t -> t instanceof BlurTransformation);
    }

    /** The first intimate photo picked: its page slides in and the secret-photo gift guide explains it, until dismissed; then it is sent. */
    @Test
    public void firstPrivatePhotoShowsTheGiftGuideUntilDismissed() throws Exception {
        giftsAndWallet();
        ChatActivity chat = openChat("TYPE_REPLY");
        chat.findViewById(R.id.iv_input_private_photo_or_call).performClick(); // the intimate photo's sources
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_text3).performClick(); // the album
        Intent album = shadowOf(chat).getNextStartedActivityForResult().intent;
        MediaItem picked = new MediaItem();
        picked.path = file("private.jpg", 128).getPath();
        ArrayList<MediaItem> selection = new ArrayList<>();
        selection.add(picked);
        shadowOf(chat).receiveResult(album, 200, new Intent().putExtra("key_select_data", selection));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the page's 400 ms slide

        SecretPhotoGiftGuidePopup guide = chat.getTopicLibHelper();
        assertTrue(guide.isShowing());
        assertEquals("Once a gift request set, she has to give you the gift before seeing the photo.", guide.guideText.getText().toString());
        guide.getContentView().findViewById(R.id.btn_ok).performClick();
        assertFalse(guide.isShowing());
        assertFalse(chat.isPrivatePhotoGuideNeeded());

        // its gift row opens the gift panel over it, where nine roses are set as the photo's price; Send sends it, and the page slides out
        chat.findViewById(R.id.ll_private_photo_select).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        sendNineRoses(chat, R.id.vp_gift);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, chat.findViewById(R.id.fl_gift_layout).getVisibility());
        assertEquals("Rose x9", ((TextView) chat.findViewById(R.id.tv_private_gift_name)).getText() + " " + ((TextView) chat.findViewById(R.id.tv_private_gift_sum)).getText());
        chat.findViewById(R.id.tv_private_photo_send).performClick();
        BackendReplies.until(this::sentToPeer);
        assertTrue(peersHistory().get(0) instanceof FileMessage);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, chat.findViewById(R.id.fl_private_photo).getVisibility());
    }

    /** The record of her hour-long call shows its minutes in two places, as a clock does. */
    @Test
    public void anHourLongCallsRecordShowsItsMinutesInTwoPlaces() {
        IMServer.get().post(peer, me, V2TIMManager.getMessageManager().createCustomMessage(
                "{\"type\":\"kAgore\",\"inst\":\"end_call\",\"agore_type\":0,\"call_time\":3903000,\"callFromSelf\":true}".getBytes(StandardCharsets.UTF_8)));
        ChatActivity chat = openChat();
        BackendReplies.until(() -> ((RecyclerView) chat.findViewById(R.id.rv_content_list)).getAdapter().getItemCount() >= 1);
        RecyclerView.ViewHolder row = shownRow(chat, 14);
        assertEquals("Voice call ended (1:05:03)", ((TextView) row.itemView.findViewById(R.id.tv_agore_tip_other)).getText().toString());
    }

    /** A tap on Rose in the panel's pager, nine of it picked in the count popup, then send. */
    private static void sendNineRoses(ChatActivity chat, int pager) {
        tap(shownGift((ViewPager) chat.findViewById(pager), "Rose").findViewById(R.id.efl_main));
        chat.findViewById(R.id.tv_gift_sum).performClick();
        chat.getGiftSendHelper().getContentView().findViewById(R.id.tv_9).performClick();
        assertEquals("9", ((TextView) chat.findViewById(R.id.tv_gift_sum)).getText().toString());
        BackendReplies.await(); // taps closer together than the click interval count once
        chat.findViewById(R.id.tv_gift_send).performClick();
    }
}
