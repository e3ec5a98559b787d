/*
 * Tests the Splash screen through real taps. It covers the nine-round picker, the start button,
 * the share chooser, the info dialog and the settings dialog. Settings are kept in the app's
 * SharedPreferences, and the next Splash reads them back into the sound, speed and board extras of
 * the intent that opens MainActivity. Driver.saveSettings can seed those preferences before a
 * Splash is built, and startIntent taps a round and then start, returning the intent that was
 * sent.
 */
package com.eldarel.cardgames;

import static com.eldarel.cardgames.Driver.background;
import static com.eldarel.cardgames.Driver.idle;
import static com.eldarel.cardgames.Driver.image;
import static com.eldarel.cardgames.Driver.splash;
import static com.eldarel.cardgames.Driver.startIntent;
import static com.eldarel.cardgames.Driver.tap;
import static com.eldarel.cardgames.Driver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Taps the first view the decor view's text search finds. It throws if nothing matches.
     */
    static void tapText(Splash splash, String text) {
        ArrayList<View> found = new ArrayList<>();
        splash.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        tap(found.get(0));
    }

    @Test
    public void opensWithTitleNineRoundsStartButtonAndSavedSettings() {
        // Saved before the Splash is built, so it can read these settings at start.
        Driver.saveSettings(false, 1400, R.mipmap.white_board);
        Splash splash = splash();
        assertEquals("Choose rounds", text(splash, R.id.chooseV));
        LinearLayout rounds = splash.findViewById(R.id.rounds_lin);
        assertEquals(9, rounds.getChildCount());
        for (int i = 0; i < 9; i++) {
            assertEquals(Integer.toString(i + 1), ((TextView) rounds.getChildAt(i)).getText().toString());
        }
        View start = splash.findViewById(R.id.startGame);
        assertEquals(View.VISIBLE, start.getVisibility());
        // The start button's animation repeats without end.
        assertEquals(Animation.INFINITE, start.getAnimation().getRepeatCount());
        Intent intent = startIntent(splash, 1);
        assertFalse(intent.getBooleanExtra("sound", true));
        assertEquals(1400, intent.getIntExtra("speed", 0));
        assertEquals(R.mipmap.white_board, intent.getIntExtra("res", 0));
    }

    @Test
    public void tappedRoundIsMarkedAloneAndHandedOn() {
        Splash splash = splash();
        LinearLayout rounds = splash.findViewById(R.id.rounds_lin);
        // Round 7 is tapped first, then round 4 inside startIntent. Only the last tap keeps the
        // selected background and reaches the intent.
        tap(rounds.getChildAt(6));
        Intent intent = startIntent(splash, 4);
        for (int i = 0; i < 9; i++) {
            assertEquals(i == 3 ? R.drawable.rounds_select : R.drawable.rounds_number_bac, background(rounds.getChildAt(i)));
        }
        assertEquals(4, intent.getIntExtra("rounds", 0));
        // Tapping a round plays the water-drop sound.
        assertTrue(shadowOf(splash.soundPool).wasResourcePlayed(R.raw.water_drop));
    }

    @Test
    public void startOpensTheTableWithDefaults() {
        Splash splash = splash();
        tap(splash.findViewById(R.id.startGame));
        Intent intent = shadowOf(splash).getNextStartedActivity();
        // With nothing saved, the intent carries 1 round, speed 900, sound on and the play_back
        // board.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("rounds", 0));
        assertEquals(900, intent.getIntExtra("speed", 0));
        assertTrue(intent.getBooleanExtra("sound", false));
        assertEquals(R.drawable.play_back, intent.getIntExtra("res", 0));
    }

    @Test
    public void shareSendsTheDownloadTextThroughAChooser() {
        Splash splash = splash();
        tapText(splash, "Share");
        Intent chooser = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(splash.getString(R.string.share_app), chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps a plain-text send that carries the download text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(splash.getString(R.string.download_app), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void gameInfoShowsAndCloses() {
        Splash splash = splash();
        tapText(splash, "Info");
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        // The close icon's sibling at index 1 holds the rules text.
        assertTrue(((TextView) ((ViewGroup) info.findViewById(R.id.gameInfo_closeIv).getParent()).getChildAt(1))
                .getText().toString().contains("7 of hearts"));
        tap(info.findViewById(R.id.gameInfo_closeIv));
        assertFalse(info.isShowing());
    }

    @Test
    public void settingsAreChosenSavedAndReadBackByTheNextStart() {
        Splash splash = splash();
        tapText(splash, "Settings");
        Dialog dialog = ShadowDialog.getLatestDialog();
        int[] boards = {R.id.iv_wooden, R.id.iv_blue, R.id.iv_dark_back, R.id.iv_orange};
        int[] shown = {R.mipmap.blue_check, R.drawable.play_back, R.drawable.dark_pink, R.mipmap.white_board};
        for (int i = 0; i < 4; i++) {
            assertEquals(shown[i], background(dialog.findViewById(boards[i])));
            // Only the play_back board, at index 1, is ticked at first.
            assertEquals(i == 1 ? R.mipmap.tick_green : 0, image(dialog.findViewById(boards[i])));
        }
        // Tapping the dark board moves the tick there, and the others lose it.
        tap(dialog.findViewById(R.id.iv_dark_back));
        for (int i = 0; i < 4; i++) {
            assertEquals(i == 2 ? R.mipmap.tick_green : 0, image(dialog.findViewById(boards[i])));
        }
        View sound = dialog.findViewById(R.id.sound_button);
        assertEquals(R.mipmap.unmute, image(sound));
        tap(sound);
        assertEquals(R.mipmap.mute, image(sound));
        // The fast option is saved as speed 500.
        tap(dialog.findViewById(R.id.fastRb));
        tap(dialog.findViewById(R.id.ok_setting));
        assertFalse(dialog.isShowing());

        // A new Splash reads back everything that OK saved.
        Intent intent = startIntent(splash(), 2);
        assertFalse(intent.getBooleanExtra("sound", true));
        assertEquals(500, intent.getIntExtra("speed", 0));
        assertEquals(R.drawable.dark_pink, intent.getIntExtra("res", 0));
    }

    @Test
    public void settingsClosedWithoutOkSaveNothing() {
        Splash splash = splash();
        tapText(splash, "Settings");
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.iv_orange));
        tap(dialog.findViewById(R.id.sound_button));
        tap(dialog.findViewById(R.id.slowRb));
        // Closing the dialog without OK must leave no speed stored, so the next start falls back
        // to the defaults.
        dialog.cancel();
        idle(100);
        assertNull(splash.getSharedPreferences("com.eldarel.cardgames", 0).getAll().get("speed"));
        Intent intent = startIntent(splash(), 1);
        assertEquals(900, intent.getIntExtra("speed", 0));
        assertEquals(R.drawable.play_back, intent.getIntExtra("res", 0));
    }
}
