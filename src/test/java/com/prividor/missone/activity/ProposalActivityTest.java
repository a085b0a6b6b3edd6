/*
 * Submits feedback through the proposal screen as seeded user 1. The first test checks the
 * complaint row stored on the fake server and that the screen closes. The second checks that a
 * phone failing the screen's format check is refused locally. It also checks that no request for
 * the complaint-add route appears in the server log.
 */
package com.prividor.missone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.prividor.missone.R;
import com.prividor.missone.ShopTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ProposalActivityTest extends ShopTestCase {
    private ProposalActivity activity;

    @Before
    public void openAsTheSeededUser() {
        // `commit` writes synchronously, so the user id is already stored when the activity is set
        // up in the next step.
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE)
                .edit().putString("userInfoId", "1").commit();
        activity = Robolectric.setupActivity(ProposalActivity.class);
    }

    private void submit(String phone, String text) {
        ((EditText) activity.findViewById(R.id.edit_tv1)).setText(phone);
        ((EditText) activity.findViewById(R.id.edit_tv2)).setText(text);
        activity.findViewById(R.id.proposal_commit).performClick();
    }

    @Test
    public void feedbackIsStoredAndTheScreenSaysSo() {
        submit("13800000001", "衣服很好看，希望多些尺码");
        waitForToast("提交成功");
        assertTrue(activity.isFinishing());
        JsonObject stored = shop.state().find("complaints", "userInfoId", "1");
        assertEquals("13800000001", stored.get("userInfoTel").getAsString());
        assertEquals("衣服很好看，希望多些尺码", stored.get("complaintProposalDesc").getAsString());
    }

    @Test
    public void aBadPhoneIsRefusedAndNothingIsSent() {
        submit("16800000001", "衣服很好看");
        // The screen accepts the number in the first test but refuses this one before any request
        // is made.
        waitForToast("号码格式不对");
        assertEquals(0, shop.state().table("complaints").size());
        // Scanning the request log shows that nothing was sent, not merely that nothing was
        // stored.
        for (String line : shop.state().log()) {
            assertTrue(line, !line.contains("/v1/complaint/add"));
        }
    }
}
