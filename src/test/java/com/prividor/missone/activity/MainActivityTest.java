/*
 * Tests the main screen's bottom tabs for a guest and for a logged-in user, each started through
 * startMain with a user id, empty for the guest. Home and share switch fragments in place by
 * hiding the other, while for a guest the wish and mine tabs add no fragment and instead start the
 * log-in screen and finish main. The guest test also checks the jewelry entry's page extra and the
 * first back press.
 */
package com.prividor.missone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.prividor.missone.R;
import com.prividor.missone.HomeTestCase;
import com.prividor.missone.fragment.HomeFragment;
import com.prividor.missone.fragment.MineFragment;
import com.prividor.missone.fragment.ShareFragment;
import com.prividor.missone.fragment.WishFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends HomeTestCase {
    /**
     * Taps the tab and returns the fragment of the given class that the manager holds afterwards;
     * the tests read a null result as no fragment having been added.
     */
    private static Fragment tap(MainActivity main, int tab, Class<? extends Fragment> page) {
        tap(main.findViewById(tab));
        return page(main.getSupportFragmentManager(), page);
    }

    /**
     * Consumes the next started intent, so a second call sees the one after it; if nothing was
     * started it throws NullPointerException.
     */
    private static String startedClass(MainActivity main) {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aGuestSwitchesHomeAndShareInPlaceAndIsSentToLoginForWishAndMine() {
        MainActivity main = startMain("");
        Fragment share = tap(main, R.id.main_share, ShareFragment.class);
        Fragment home = page(main.getSupportFragmentManager(), HomeFragment.class);
        // Both fragments stay in the manager and only one is hidden, so tapping home again shows
        // the same instance.
        assertTrue(home.isHidden());
        assertFalse(share.isHidden());
        assertEquals(R.drawable.share_check, shadowOf(((ImageView) main.findViewById(R.id.img_share)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.home, shadowOf(((ImageView) main.findViewById(R.id.img_home)).getDrawable()).getCreatedFromResId());
        tap(main, R.id.main_home, HomeFragment.class);
        assertFalse(home.isHidden());
        assertTrue(share.isHidden());
        assertNull(shadowOf(main).getNextStartedActivity());

        main.findViewById(R.id.main_jewelry).performClick();
        Intent jewelry = shadowOf(main).getNextStartedActivity();
        assertEquals(JewelryActivity.class.getName(), jewelry.getComponent().getClassName());
        assertEquals("1", jewelry.getStringExtra("page"));

        // A first back press only shows the hint toast and keeps the screen open.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // For a guest this tap starts log-in and finishes main, so a fresh main screen is built to
        // test the mine tab.
        assertNull(tap(main, R.id.main_wish, WishFragment.class));
        assertEquals(LoginActivity.class.getName(), startedClass(main));
        assertTrue(main.isFinishing());
        MainActivity again = startMain("");
        assertNull(tap(again, R.id.main_mine, MineFragment.class));
        assertEquals(LoginActivity.class.getName(), startedClass(again));
    }

    @Test
    public void aLoggedInUserSeesTheWishAndMineTabs() {
        MainActivity main = startMain("1");
        Fragment wish = tap(main, R.id.main_wish, WishFragment.class);
        assertFalse(wish.isHidden());
        // Home stays in the manager, hidden behind the wish fragment.
        assertTrue(page(main.getSupportFragmentManager(), HomeFragment.class).isHidden());
        Fragment mine = tap(main, R.id.main_mine, MineFragment.class);
        assertFalse(mine.isHidden());
        assertTrue(wish.isHidden());
        assertEquals(R.drawable.mine_check, shadowOf(((ImageView) main.findViewById(R.id.img_mine)).getDrawable()).getCreatedFromResId());
        // Tab taps by a logged-in user start no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
