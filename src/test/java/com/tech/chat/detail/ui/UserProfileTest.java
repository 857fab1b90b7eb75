package com.tech.chat.detail.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tech.chat.R;
import com.tencent.imsdk.v2.IMServer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tech.chat.chat.ChatActivity;
import com.tech.chat.detail.ui.adapter.DetailMomentAdapter;
import com.tech.chat.main.ui.activity.MainActivity;
import com.tech.chat.main.ui.adapter.ReviewImageAdapter;
import com.tech.chat.recommend.ui.RecommendSubFragment;
import com.tech.chat.recommend.ui.adapter.RecommendAdapter;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.capture.Preference;
import backend.BackendReplies;
import backend.BackendServer;
import backend.BackendState;
import backend.Launch;
import backend.ListRows;

/** A user's profile, opened from the recommend list and from the chat that its chat control opens. */
@RunWith(RobolectricTestRunner.class)
// a phone's screen: on Robolectric's default one the recommend list gets no height below the main screen's bars
@Config(qualifiers = "w411dp-h891dp")
public class UserProfileTest {

    /**
     * The profile shows the tapped user's name, age, introduction, photos, moment media and gifts (two roses given
     * in two sends stand as one row); the chat opens only on the chat control's tap, and the chat's profile card
     * opens the same profile again.
     */
    @Test
    public void profileFromTheRecommendListAndFromTheChatShowsTheUser() {
        BackendServer server = BackendServer.start();
        BackendState.User me = server.state.newUser("profile-me", "Max", 0);
        BackendState.User ann = server.state.newUser("profile-ann", "Ann", 1);
        ann.profile.addProperty("age", 27);
        ann.profile.addProperty("introduction", "Painter by the sea");
        ann.mood = "lively";
        JsonArray facades = new JsonArray();
        for (int i = 1; i <= 2; i++) {
            JsonObject photo = new JsonObject();
            photo.addProperty("type", 0);
            photo.addProperty("path", "ann-" + i + ".jpg");
            photo.addProperty("sequence", i);
            facades.add(photo);
        }
        ann.profile.add("facades", facades);
        server.state.newMoment(ann, "Beach day", "beach-1.jpg", "beach-2.jpg");
        giveRoses(server, me, ann, 2);
        giveRoses(server, me, ann, 3);
        new Preference<Integer>("USER_ID", 0).setValue(null, me.id);
        Launch.splash();
        IMServer.get().post(String.valueOf(ann.id), String.valueOf(me.id), V2TIMManager.getMessageManager().createTextMessage("Hello Max"));
        MainActivity main = Launch.mainAs(me);

        UserDetailActivity fromList = openFromRecommendList(main, ann);
        showsAnn(fromList);
        assertFalse(BackendReplies.opened(ChatActivity.class));

        fromList.findViewById(R.id.tv_chat).performClick();
        BackendReplies.until(() -> BackendReplies.opened(ChatActivity.class));
        Intent chatIntent = shadowOf(fromList).getNextStartedActivity();
        assertEquals(String.valueOf(ann.id), chatIntent.getStringExtra("key_user_id"));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, chatIntent).setup().get();
        // Ann's avatar on her message, once the chat has her profile
        BackendReplies.until(() -> chat.getPartnerInfo() != null && herAvatar(chat) != null);
        herAvatar(chat).performClick();
        BackendReplies.until(() -> BackendReplies.opened(UserDetailActivity.class));
        UserDetailActivity fromChat = Robolectric.buildActivity(UserDetailActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        showsAnn(fromChat);
        assertFalse(BackendReplies.opened(ChatActivity.class));
    }

    /** Taps the user's card on the recommend list's first page (scrolled to as a user does) and opens the profile it starts. */
    static UserDetailActivity openFromRecommendList(MainActivity main, BackendState.User user) {
        String name = user.profile.get("nick_name").getAsString();
        RecommendSubFragment page = main.recommendFragment.getPagerAdapter().fragments.get(0);
        RecyclerView list = (RecyclerView) page.getListView();
        BackendReplies.until(() -> ((RecommendAdapter) list.getAdapter()).getUserList().stream().anyMatch(u -> u.getUserId() == user.id));
        // the card stays on the screen for the shared-element exit
        for (int i = 0; i < 20 && !ListRows.shows(list, name); i++) {
            list.scrollBy(0, 1000);
        }
        list.scrollToPosition(list.getChildAdapterPosition(ListRows.showing(list, name)));
        ListRows.showing(list, name).findViewById(R.id.scv_main).performClick();
        BackendReplies.until(() -> BackendReplies.opened(UserDetailActivity.class));
        return Robolectric.buildActivity(UserDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** The avatar on the partner's text row (view type 2) of the chat's list, laid out as on a phone; null until it is there. */
    private static View herAvatar(ChatActivity chat) {
        RecyclerView messages = chat.findViewById(R.id.rv_content_list);
        ListRows.shows(messages, "Hello Max");
        for (int i = 0; i < messages.getChildCount(); i++) {
            int position = messages.getChildAdapterPosition(messages.getChildAt(i));
            View avatar = messages.getChildAt(i).findViewById(R.id.iv_other_avatar);
            if (position >= 0 && messages.getAdapter().getItemViewType(position) == 2 && avatar != null && avatar.isShown()) {
                return avatar;
            }
        }
        return null;
    }

    private static void giveRoses(BackendServer server, BackendState.User from, BackendState.User to, int roses) {
        Map<String, Object> record = new HashMap<>();
        record.put("gift_giving_record_id", server.state.giftRecords.size() + 1);
        record.put("status", 1);
        record.put("gift_id", 1);
        record.put("gift_num", roses);
        record.put("user_id", from.id);
        record.put("target_user_id", to.id);
        record.put("create_time", System.currentTimeMillis());
        server.state.giftRecords.add(record);
    }

    private static void showsAnn(UserDetailActivity detail) {
        View root = detail.getWindow().getDecorView();
        RecyclerView moments = detail.findViewById(R.id.recycler_moment);
        BackendReplies.until(() -> ListRows.shows(root, "x 5") && moments.getChildCount() == 2);
        assertTrue(ListRows.shows(root, "Ann"));
        assertTrue(ListRows.shows(root, "27"));
        assertTrue(ListRows.shows(root, "Painter by the sea"));
        Banner<?, ?> photos = detail.findViewById(R.id.banner);
        ReviewImageAdapter photoAdapter = (ReviewImageAdapter) photos.getAdapter();
        assertEquals(2, photoAdapter.getRealCount());
        assertEquals("ann-1.jpg", photoAdapter.getData(0));
        assertEquals("ann-2.jpg", photoAdapter.getData(1));
        List<?> media = ((DetailMomentAdapter) moments.getAdapter()).getData();
        assertEquals(List.of(new DetailMomentAdapter.MomentDate("beach-1.jpg", 1), new DetailMomentAdapter.MomentDate("beach-2.jpg", 1)), media);
        assertTrue(ListRows.shows(root, "Rose"));
        assertEquals(2, moments.getChildCount());
    }
}
