/*
 * Drives the game table (MainActivity) as a player would, through the Driver helpers. Each test
 * opens the table from the intent Splash sends, taps the start view, and then advances the
 * paused-frame clock with idle() so that dealing, turns and animations run. The tests then read
 * what the views show: card rows, counters, score texts, cups and dialogs. They also check the
 * sound pool and the interstitial ad state. Frames must be paused before each test, because
 * Driver.idle steps the main looper one frame delay at a time. The static helpers below, including
 * cups(), are shared with RulesTest.
 */
package com.eldarel.cardgames;

import static com.eldarel.cardgames.Driver.background;
import static com.eldarel.cardgames.Driver.idle;
import static com.eldarel.cardgames.Driver.image;
import static com.eldarel.cardgames.Driver.playRound;
import static com.eldarel.cardgames.Driver.rank;
import static com.eldarel.cardgames.Driver.table;
import static com.eldarel.cardgames.Driver.tableCard;
import static com.eldarel.cardgames.Driver.tap;
import static com.eldarel.cardgames.Driver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nl.dionsegijn.konfetti.KonfettiView;

@RunWith(RobolectricTestRunner.class)
public class GameTableTest {
    /**
     * Each row holds 13 slots, where slot i is rank i + 1. The suits come in the same order that
     * Driver.tableCard maps them.
     */
    static final int[] ROWS = {R.id.heart_line, R.id.club_line, R.id.diamond_line, R.id.spade_line};
    /**
     * These score, total and main-table total ids share their index with players(main), so index i
     * is always the same seat.
     */
    static final int[] SCORES = {R.id.p1ScoreView, R.id.p2ScoreView, R.id.p3ScoreView, R.id.p4ScoreView};
    static final int[] TOTALS = {R.id.p1TotView, R.id.p2TotView, R.id.p3TotView, R.id.p4TotView};
    static final int[] MAIN_TOTALS = {R.id.main_totp1, R.id.main_totp2, R.id.main_totp3, R.id.main_totp4};

    /**
     * Pausing the Choreographer stops animations from moving on their own, so only the stepped
     * idle calls advance them.
     */
    @Before
    public void pauseFrames() {
        Driver.pauseFrames();
    }

    /**
     * Seat order p1 to p4 is also the turn rotation that the opponents test checks, with p4
     * passing back to p1.
     */
    static Player[] players(MainActivity main) {
        return new Player[]{main.p1, main.p2, main.p3, main.p4};
    }

    /**
     * Adds up the rank parsed from each card tag, with the ace counted as 1. For example, tags
     * "13H" and "1C" give 14, and an empty hand gives 0.
     */
    static int handScore(Player p) {
        int sum = 0;
        for (ImageView card : p.allCardViews) {
            sum += rank(card.getTag().toString());
        }
        return sum;
    }

    /**
     * tap() idles only 200 ms after the start tap, so callers that need the deal finished, or the
     * opening toast, must idle longer themselves.
     */
    static MainActivity started(int rounds) {
        MainActivity main = table(rounds).get();
        tap(main.findViewById(R.id.start_iv));
        return main;
    }

    /**
     * Sends a back key down and up to the decor view, as a device would, then idles so that the
     * exit dialog can show.
     */
    static void back(MainActivity main) {
        View window = main.getWindow().getDecorView();
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(100);
    }

    /** Whether the rules let this card follow what the table shows: a seven, or next to a shown card of its suit that is no ace or king. */
    static boolean playable(MainActivity main, String card) {
        // A seven can be played whatever the table shows.
        if (rank(card) == 7) {
            return true;
        }
        String suit = card.substring(card.length() - 1);
        // Only the two neighbouring ranks are checked. Bounds of 2 to 12 mean a shown ace or king
        // never opens a card. For example, 12D beside a shown 13D only counts if 11D is shown, and
        // an ace only checks its 2.
        for (int next : new int[]{rank(card) - 1, rank(card) + 1}) {
            if (next > 1 && next < 13 && tableCard(main, next + suit).getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void tableOpensWithChosenBoardRoundAndHiddenCards() {
        // The settings are saved before the table is opened, so Splash puts the dark board into
        // the intent and the table's background comes from that.
        Driver.saveSettings(true, 900, R.drawable.dark_pink);
        MainActivity main = table(3).get();
        assertEquals(R.drawable.dark_pink, background(main.findViewById(R.id.main_rel)));
        assertEquals("Round 1/3", text(main, R.id.main_roundCountView));
        assertEquals("Round 1", text(main, R.id.start_iv));
        assertEquals(View.VISIBLE, main.findViewById(R.id.start_but_lin).getVisibility());
        for (int row : ROWS) {
            ViewGroup line = main.findViewById(row);
            assertEquals(13, line.getChildCount());
            for (int i = 0; i < 13; i++) {
                assertEquals(View.INVISIBLE, line.getChildAt(i).getVisibility());
            }
        }
        int[] seats = {R.id.p1_relative, R.id.p2_relative, R.id.p3_relative, R.id.p4_relative};
        int[] cups = {R.id.p1WinV, R.id.p2WinV, R.id.p3WinV, R.id.p4WinV};
        for (int i = 0; i < 4; i++) {
            ViewGroup seat = main.findViewById(seats[i]);
            // Each seat must sit directly in main_rel and keep its cup as child 0.
            assertEquals(R.id.main_rel, ((View) seat.getParent()).getId());
            assertEquals(cups[i], seat.getChildAt(0).getId());
            assertEquals("0", text(main, MAIN_TOTALS[i]));
        }
    }

    @Test
    public void startDealsThirteenEachAndTheSevenOfHeartsOpens() {
        MainActivity main = started(1);
        assertEquals(View.INVISIBLE, main.findViewById(R.id.start_iv).getVisibility());
        Set<String> dealt = new HashSet<>();
        Player opener = null;
        // Cards are collected by tag across all four hands. The opener is whichever hand's card
        // list holds 7H.
        for (Player p : players(main)) {
            assertEquals(13, p.allCardViews.size());
            for (ImageView card : p.allCardViews) {
                dealt.add(card.getTag().toString());
            }
            opener = p.cards.contains("7H") ? p : opener;
        }
        // 52 distinct tags mean that one full deck was dealt, with no card given twice.
        assertEquals(52, dealt.size());
        // The opening toast is checked only after 2600 ms, once the deal is through.
        idle(2600);
        assertEquals(opener.name + " start the game", ShadowToast.getTextOfLatestToast());
        // Only the three opponents show a card counter; YOU has none.
        for (Player p : new Player[]{main.p2, main.p3, main.p4}) {
            assertEquals(View.VISIBLE, p.textView.getVisibility());
            assertEquals("13", p.textView.getText().toString());
        }
        idle(1000);
        // When YOU hold the seven of hearts, the game waits for this tap. The index is taken from
        // cards, which relies on cards and allCardViews being in the same order.
        if (opener == main.p1) {
            tap(main.p1.allCardViews.get(main.p1.cards.indexOf("7H")));
        }
        idle(main.timeAnim);
        assertEquals(View.VISIBLE, tableCard(main, "7H").getVisibility());
    }

    @Test
    public void openingSevenTappedAtOnceIsPlayedWhileTheDealGoesOn() {
        MainActivity main = started(1);
        // Each started() call builds a new table with a new deal. The loop keeps redealing, up to
        // 100 times, until YOU hold 7H.
        for (int tries = 0; !main.p1.cards.contains("7H") && tries < 100; tries++) {
            main = started(1);
        }
        // The seven is tapped straight after start, while the deal animation is still running.
        tap(main.p1.allCardViews.get(main.p1.cards.indexOf("7H")));
        idle(3000);
        assertEquals(View.VISIBLE, tableCard(main, "7H").getVisibility());
        // The tapped card left the hand, leaving 12.
        assertEquals(12, main.p1.allCardViews.size());
    }

    @Test
    public void youPlayOnlyPlayableCardsIntoTheirRows() {
        MainActivity main = started(1);
        // YOU must open the round first when holding 7H.
        if (main.p1.cards.contains("7H")) {
            idle(3500);
            tap(main.p1.allCardViews.get(main.p1.cards.indexOf("7H")));
        }
        // This waits up to 600 steps of 100 ms, until it is YOU's turn after at least one card has
        // been played and some card is enabled.
        for (int step = 0; step < 600 && !(main.currentPlayer == main.p1 && !main.cardsPlayed.isEmpty()
                && !main.enabledCards.isEmpty()); step++) {
            idle(100);
        }
        idle(300);
        ImageView disabled = null;
        for (ImageView card : main.p1.allCardViews) {
            boolean ok = playable(main, card.getTag().toString());
            assertEquals(card.getTag().toString(), ok, card.isEnabled());
            // Enabled cards are lifted 25 px, and the others rest at 0.
            assertEquals(ok ? -25f : 0f, card.getTranslationY(), 0.01f);
            // This keeps the last unplayable card, if any, to try tapping it below.
            disabled = ok ? disabled : card;
        }
        if (disabled != null) {
            // A disabled card takes no click, so it stays in the hand and its table slot stays
            // hidden.
            tap(disabled);
            idle(main.timeAnim);
            assertTrue(main.p1.allCardViews.contains(disabled));
            assertEquals(View.INVISIBLE, tableCard(main, disabled.getTag().toString()).getVisibility());
        }
        ImageView chosen = main.enabledCards.get(0);
        tap(chosen);
        idle(main.timeAnim);
        assertFalse(main.p1.allCardViews.contains(chosen));
        // The played view is detached from its hand layout, while its table slot becomes visible.
        assertNull(chosen.getParent());
        assertEquals(View.VISIBLE, tableCard(main, chosen.getTag().toString()).getVisibility());
    }

    @Test
    public void opponentsPlayInTurnLegallyUntilAHandIsEmpty() {
        MainActivity main = started(1);
        List<Player> turns = playRound(main);
        Player[] order = players(main);
        // playRound records a seat only when the current player changes, so consecutive entries
        // must follow the rotation. For example, p4 must be followed by p1.
        for (int i = 1; i < turns.size(); i++) {
            int before = Arrays.asList(order).indexOf(turns.get(i - 1));
            assertEquals(order[(before + 1) % 4], turns.get(i));
        }
        int onTable = 0;
        for (int row : ROWS) {
            // Legal play leaves one unbroken run through the seven in each suit, or nothing.
            ViewGroup line = main.findViewById(row);
            List<Integer> shown = new ArrayList<>();
            for (int i = 0; i < 13; i++) {
                // Visible slot indexes are collected per row. Index 6 is the seven.
                if (line.getChildAt(i).getVisibility() == View.VISIBLE) {
                    shown.add(i);
                }
            }
            onTable += shown.size();
            if (!shown.isEmpty()) {
                assertTrue(shown.contains(6));
                // The row counts as contiguous when the last index minus the first equals size -
                // 1. For example, {4,5,6,7} gives 7 - 4 = 3.
                assertEquals(shown.size() - 1, shown.get(shown.size() - 1) - shown.get(0));
            }
        }
        int inHands = 0;
        for (Player p : order) {
            inHands += p.allCardViews.size();
            if (p != main.p1) {
                // Each opponent's counter must match the cards it still holds.
                assertEquals(Integer.toString(p.allCardViews.size()), p.textView.getText().toString());
            }
        }
        // Every card is either in a hand or on the table.
        assertEquals(52, onTable + inHands);
        assertTrue(main.p1.allCardViews.isEmpty() || main.p2.allCardViews.isEmpty()
                || main.p3.allCardViews.isEmpty() || main.p4.allCardViews.isEmpty());
    }

    @Test
    public void roundEndScoresTheRanksLeftAndTotalsAddUp() {
        MainActivity main = started(2);
        playRound(main);
        Player[] ps = players(main);
        int[] first = new int[4];
        int min = Integer.MAX_VALUE;
        for (int i = 0; i < 4; i++) {
            // A seat's round score is the sum of the ranks left in its hand.
            first[i] = handScore(ps[i]);
            min = Math.min(min, first[i]);
            assertEquals(Integer.toString(first[i]), text(main, SCORES[i]));
            // After round 1, each total equals that round's score.
            assertEquals(Integer.toString(first[i]), text(main, TOTALS[i]));
        }
        assertEquals("Round 1 scores", text(main, R.id.endOfRoundView));
        assertEquals(View.VISIBLE, main.scoreRel.getVisibility());
        int winner = 0;
        // The first seat holding the lowest score is the one the round names. RulesTest shows that
        // ties name only the first.
        while (first[winner] != min) {
            winner++;
        }
        assertEquals("Round Winner - " + ps[winner].name, text(main, R.id.round_win_tv));
        // After this wait, the start view is back and offers the next round.
        idle(1000);
        View start = main.findViewById(R.id.start_iv);
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals("Round 2", text(main, R.id.start_iv));

        tap(start);
        assertEquals("Round 2/2", text(main, R.id.main_roundCountView));
        playRound(main);
        ps = players(main);
        for (int i = 0; i < 4; i++) {
            // Totals add up across rounds. For example, 14 in round 1 and 6 in round 2 give "20",
            // on both the scoreboard and the table.
            String total = Integer.toString(first[i] + handScore(ps[i]));
            assertEquals(total, text(main, TOTALS[i]));
            assertEquals(total, text(main, MAIN_TOTALS[i]));
        }
    }

    @Test
    public void lastRoundCrownsTheLowestTotalAndNewGameStartsOver() {
        MainActivity main = started(1);
        playRound(main);
        Player[] ps = players(main);
        int min = Integer.MAX_VALUE;
        for (Player p : ps) {
            min = Math.min(min, handScore(p));
        }
        String winners = "";
        for (Player p : ps) {
            // Each seat tied on the lowest score is appended with a leading space. This leaves two
            // spaces after the dash, as RulesTest also shows.
            winners += handScore(p) == min ? " " + p.name : "";
        }
        assertEquals("Game Winner - " + winners, text(main, R.id.game_winner_view));
        // Splitting " RED BLUE" gives "", "RED" and "BLUE", so length - 1 is the number of
        // winners, which must equal the number of visible cups.
        assertEquals(winners.split(" ").length - 1, cups(main));
        assertTrue(((KonfettiView) main.findViewById(R.id.viewKonfetti)).isActive());
        idle(1000);
        assertEquals("New Game", text(main, R.id.start_iv));

        // New Game resets the round counter, the cups and the totals, and deals 13 fresh cards to
        // each seat.
        tap(main.findViewById(R.id.start_iv));
        assertEquals("Round 1/1", text(main, R.id.main_roundCountView));
        assertEquals(0, cups(main));
        for (int i = 0; i < 4; i++) {
            assertEquals("0", text(main, MAIN_TOTALS[i]));
            assertEquals(13, players(main)[i].allCardViews.size());
        }
    }

    /**
     * Counts the direct children of main_rel that are visible ImageViews drawn from winner_cup.
     * image() gives 0 for no drawable, so empty image views never count. RulesTest uses this
     * helper too.
     */
    static int cups(MainActivity main) {
        ViewGroup table = main.findViewById(R.id.main_rel);
        int cups = 0;
        for (int i = 0; i < table.getChildCount(); i++) {
            View v = table.getChildAt(i);
            cups += v instanceof ImageView && image(v) == R.mipmap.winner_cup && v.getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return cups;
    }

    @Test
    public void scoreboardCloses() {
        MainActivity main = started(1);
        playRound(main);
        tap(main.findViewById(R.id.score_closeIv));
        assertEquals(View.INVISIBLE, main.scoreRel.getVisibility());
    }

    @Test
    public void backAsksAndOnlyYesLeaves() {
        MainActivity main = table(1).get();
        back(main);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // "No" closes the dialog and leaves the activity running.
        tap(dialog.findViewById(R.id.noExit));
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        back(main);
        // The newest dialog is looked up again after the second back press.
        tap(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.yesExit));
        assertTrue(main.isFinishing());
    }

    @Test
    public void soundsPlayOnlyWithSoundOn() {
        MainActivity main = started(1);
        // The pick sound plays as soon as start is tapped.
        assertTrue(shadowOf(main.soundPool).wasResourcePlayed(R.raw.pick));
        playRound(main);
        // A full round plays both the start and the win sounds.
        assertTrue(shadowOf(main.soundPool).wasResourcePlayed(R.raw.start));
        assertTrue(shadowOf(main.soundPool).wasResourcePlayed(R.raw.win));

        // Sound is switched off in the saved settings, and a new two-round table reads them.
        Driver.saveSettings(false, 500, R.drawable.play_back);
        main = started(2);
        playRound(main);
        for (int sound : new int[]{R.raw.pick, R.raw.pass, R.raw.start, R.raw.win, R.raw.round_end}) {
            assertFalse(shadowOf(main.soundPool).wasResourcePlayed(sound));
        }
    }

    @Test
    public void soundPoolIsRebuiltOnResume() {
        ActivityController<MainActivity> controller = table(1);
        Object before = controller.get().soundPool;
        // Pausing and resuming must replace the pool object.
        controller.pause().resume();
        assertNotSame(before, controller.get().soundPool);
        tap(controller.get().findViewById(R.id.start_iv));
        // The replacement pool is the one that plays on the next start.
        assertTrue(shadowOf(controller.get().soundPool).wasResourcePlayed(R.raw.pick));
    }

    @Test
    public void adLoadsEachRoundShowsAfterItAndOnExit() {
        MainActivity main = started(2);
        // The first round's AdDisplay is kept for comparison after the round ends.
        AdDisplay first = main.adDisplay;
        // An interstitial is held, and the static adLoaded flag is set, once the round has
        // started.
        assertNotNull(first.mInterstitialAd);
        assertTrue(AdDisplay.adLoaded);
        playRound(main);
        assertNotNull(first.mInterstitialAd);
        idle(1600);
        // 1600 ms after the round ends, the ad reference is cleared and the flag reset.
        assertNull(first.mInterstitialAd);
        assertFalse(AdDisplay.adLoaded);

        tap(main.findViewById(R.id.start_iv));
        // The next round builds a new AdDisplay, which loads its own ad.
        assertNotSame(first, main.adDisplay);
        assertNotNull(main.adDisplay.mInterstitialAd);
        back(main);
        tap(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.yesExit));
        // Leaving with "Yes" clears the current ad as the activity finishes.
        assertNull(main.adDisplay.mInterstitialAd);
        assertTrue(main.isFinishing());
    }
}
