/*
 * Tests that UsersDatabase opens one database per user id taken from USER_ID_PROPERTY, and that
 * rows written through its DAOs survive closing. Each test starts as user 1001 and ends with
 * clearAll, so the next test opens afresh. Switching users sets the id and then calls reset, which
 * opens that user's file.
 */
package com.tech.chat.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.List;

import app.chat.db.UserRelated;
import app.chat.db.UserRelatedDaoImpl;
import app.chat.db.UserRelationship;
import app.chat.db.UserRelationshipDao2;

@RunWith(RobolectricTestRunner.class)
public class UsersDatabaseTest {
    @Before
    public void setUp() {
        // Must be set before any getInstance call, since the file opened depends on this id.
        UsersDatabase.Companion.getUSER_ID_PROPERTY().setValue(null, 1001);
    }

    @After
    public void tearDown() {
        // Closes the instance so no open database or user leaks into the next test.
        UsersDatabase.Companion.clearAll();
    }

    @Test
    public void rowsWrittenThroughTheDaosSurviveClosingAndReopening() {
        UsersDatabase db = UsersDatabase.Companion.getInstance();
        ((UserRelatedDaoImpl) db.otherUserInfoDao()).insert(new UserRelated("keyTopicRecent", "[\"music\"]"));
        UserRelationship friend = new UserRelationship();
        friend.userId = 42;
        friend.nickName = "Ann";
        // Degree is later checked with compareTo, not equals, because equals also compares scale:
        // 12.34 read back as 12.340 still passes.
        friend.setDegree(new BigDecimal("12.34"));
        ((UserRelationshipDao2) db.conversationExtDao()).insert(friend);

        // Log-out closes the database; the next use opens the same user's file again.
        UsersDatabase.Companion.clearAll();
        UsersDatabase reopened = UsersDatabase.Companion.getInstance();
        // A different object, so the rows read below must come from the file, not from the old
        // instance's memory.
        assertNotSame(db, reopened);

        List<UserRelated> related = ((UserRelatedDaoImpl) reopened.otherUserInfoDao()).findByKey("keyTopicRecent");
        assertEquals(1, related.size());
        assertEquals("[\"music\"]", related.get(0).value);
        List<UserRelationship> friends = ((UserRelationshipDao2) reopened.conversationExtDao()).getByUserId(42);
        assertEquals(1, friends.size());
        assertEquals("Ann", friends.get(0).nickName);
        assertEquals(0, new BigDecimal("12.34").compareTo(friends.get(0).degree));
    }

    @Test
    public void eachUserHasTheirOwnDatabase() {
        ((UserRelatedDaoImpl) UsersDatabase.Companion.getInstance().otherUserInfoDao()).insert(new UserRelated("keyInviteRecord", "3"));

        // Another account logs in: reset opens that user's file, which holds none of the first user's rows.
        UsersDatabase.Companion.getUSER_ID_PROPERTY().setValue(null, 2002);
        // Without reset the instance still open would keep serving user 1001's file.
        UsersDatabase.Companion.reset();
        // User 2002's file lacks the key written as 1001, so the lookup returns an empty list.
        assertTrue(((UserRelatedDaoImpl) UsersDatabase.Companion.getInstance().otherUserInfoDao()).findByKey("keyInviteRecord").isEmpty());

        UsersDatabase.Companion.getUSER_ID_PROPERTY().setValue(null, 1001);
        UsersDatabase.Companion.reset();
        // Back on 1001, the row written at the start is still there, so switching users removed
        // nothing.
        assertEquals("3", ((UserRelatedDaoImpl) UsersDatabase.Companion.getInstance().otherUserInfoDao()).findByKey("keyInviteRecord").get(0).value);
    }
}
