/*
 * Tests the invite screen for user 1, where open waits until the invite code and the "您已邀请N位好友"
 * (invited N friends) count have loaded. The test checks the code against the shop's invitations
 * row. It then adds a users row that carries the code as invitationCode, expecting the count to
 * become 1 with the same code and still one invitations row. Finally it checks the clipboard copy
 * and the link given to the share call. Sharing goes through the SharesSeen shadow registered by
 * @Config, which records the URL and shows nothing.
 */
package com.prividor.missone.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prividor.missone.R;
import com.prividor.missone.ShopTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import cn.sharesdk.onekeyshare.OnekeyShare;

@Config(shadows = InviteFriendActivityTest.SharesSeen.class)
public class InviteFriendActivityTest extends ShopTestCase {
    /** Notes the link of each share that the share stand-in is asked to show. */
    @Implements(OnekeyShare.class)
    public static class SharesSeen {
        /**
         * Static so the test can read it after the screen's own OnekeyShare instance is shown; the
         * test clears it before the share tap.
         */
        static String lastShown;
        /**
         * setUrl stores the link on the instance and show copies it into lastShown, so lastShown
         * holds the URL of the most recent show.
         */
        private String url;

        @Implementation
        protected void setUrl(String url) {
            this.url = url;
        }

        @Implementation
        protected void show(Context context) {
            lastShown = url;
        }
    }

    private InviteFriendActivity open(String invited) {
        InviteFriendActivity activity = Robolectric.setupActivity(InviteFriendActivity.class);
        TextView code = (TextView) activity.findViewById(R.id.invite_tv1);
        TextView count = (TextView) activity.findViewById(R.id.invite_tv3);
        // The count text must match exactly, so the wait ends only after the invited count has
        // been recomputed.
        waitFor(() -> code.length() > 0 && count.getText().toString().equals("您已邀请" + invited + "位好友"));
        return activity;
    }

    private static String code(InviteFriendActivity activity) {
        return ((TextView) activity.findViewById(R.id.invite_tv1)).getText().toString();
    }

    @Test
    public void theCodeAndCountComeFromTheServerTheCodeCopiesAndShareReachesTheStandIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE)
                .edit().putString("userInfoId", "1").commit();
        String code = code(open("0"));
        assertEquals(code, shop.state().find("invitations", "userInfoId", "1").get("userInfoCode").getAsString());

        JsonObject friend = new JsonObject();
        friend.addProperty("userInfoId", "2");
        friend.addProperty("invitationCode", code);
        shop.state().table("users").add(friend);
        InviteFriendActivity again = open("1");
        assertEquals(code, code(again));
        // The second visit must reuse the existing code and not create another invitations row.
        assertEquals(1, shop.state().table("invitations").size());

        again.findViewById(R.id.invite_tv2).performClick();
        ClipboardManager clipboard = (ClipboardManager) again.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button must put exactly the displayed code on the clipboard.
        assertEquals(code, clipboard.getText().toString());

        SharesSeen.lastShown = null;
        // lastShown is cleared and the looper idled before the tap, so a stale value cannot pass
        // and queued screen work has run.
        shadowOf(Looper.getMainLooper()).idle();
        again.findViewById(R.id.invite_btn).performClick();
        // The link is compared with a fixed string, so it must not vary with the user or the
        // invite code.
        assertEquals("http://203.0.113.10:8083/med/Rbac/index.php?s=/App/share/type/2", SharesSeen.lastShown);
    }
}
