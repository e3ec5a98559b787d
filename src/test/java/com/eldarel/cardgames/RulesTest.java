/*
 * Checks the game rules on hands and tables set up by the test rather than dealt. deal() opens a
 * one-round table without ever tapping start, so no shuffle replaces what it builds. It swaps in
 * four Player objects made from card-name strings and marks the given cards as played. The tests
 * then set currentPlayer or the totals and call MainActivity's own methods,
 * enableAndPlayCardOrPass and setRoundWiner. Results are read back from enabled flags, table
 * slots, toasts, counters and score texts.
 */
package com.eldarel.cardgames;

import static com.eldarel.cardgames.Driver.idle;
import static com.eldarel.cardgames.Driver.table;
import static com.eldarel.cardgames.Driver.tableCard;
import static com.eldarel.cardgames.Driver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the game rests on, from hands and tables laid out by hand instead of a shuffle. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Animation frames are paused, so the game only advances through Driver.idle.
     */
    @Before
    public void pauseFrames() {
        Driver.pauseFrames();
    }

    /**
     * The hand comes from space-separated names, such as "9H 2C". YOU is seated with a null
     * counter, while each opponent gets its own text view.
     */
    static Player seat(MainActivity main, RelativeLayout rel, String name, TextView count, String cards) {
        ArrayList<String> hand = new ArrayList<>(Arrays.asList(cards.split(" ")));
        Player p = new Player(main, 0, hand.size(), rel, hand, name, 0);
        p.setTextView(count);
        return p;
    }

    /** A table with these hands (YOU, RED, BLUE, Yellow) and these cards already played. */
    static MainActivity deal(String you, String red, String blue, String yellow, String played) {
        // Start is never tapped, so the hands set below are the only ones on the table.
        MainActivity main = table(1).get();
        main.p1 = seat(main, main.p1Rel, "YOU", null, you);
        main.p2 = seat(main, main.p2Rel, "RED", main.redTv, red);
        main.p3 = seat(main, main.p3Rel, "BLUE", main.blueTv, blue);
        main.p4 = seat(main, main.p4Rel, "Yellow", main.yellowTv, yellow);
        // Each played name gets a bare view tagged with it in cardsPlayed, and its table slot is
        // made visible through main.map.
        for (String card : played.split(" ")) {
            ImageView v = new ImageView(main);
            v.setTag(card);
            main.cardsPlayed.add(v);
            main.map.get(card).setVisibility(View.VISIBLE);
        }
        return main;
    }

    /**
     * Lists the tags of enabled cards in hand order.
     */
    static List<String> enabled(Player p) {
        List<String> names = new ArrayList<>();
        for (ImageView card : p.allCardViews) {
            if (card.isEnabled()) {
                names.add(card.getTag().toString());
            }
        }
        return names;
    }

    @Test
    public void playableCardsExtendARunInTheirOwnSuitOrAreSevens() {
        // Clubs run down to the ace and diamonds up to the king: neither opens the next suit's cards.
        MainActivity main = deal("6H 8H 9H 13H 8C 1S 6D 7S 5S", "2H", "3H", "4H",
                "7H 7C 6C 5C 4C 3C 2C 1C 7D 8D 9D 10D 11D 12D 13D");
        // YOU holds 6H and 8H beside 7H, 8C beside 7C, 6D beside 7D, and the seven 7S. 9H, 13H, 1S
        // and 5S have no shown neighbour.
        main.currentPlayer = main.p1;
        main.enableAndPlayCardOrPass();
        assertEquals(Arrays.asList("6H", "8H", "8C", "6D", "7S"), enabled(main.p1));
    }

    @Test
    public void withNothingToPlayThePlayerPassesAndTheNextPlays() {
        // With only 7H shown, neither 9H nor 2C can be played, but RED's 6H can.
        MainActivity main = deal("9H 2C", "6H 3C", "12S", "11S", "7H");
        main.currentPlayer = main.p1;
        main.enableAndPlayCardOrPass();
        assertEquals("pass", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(main.soundPool).wasResourcePlayed(R.raw.pass));
        assertTrue(enabled(main.p1).isEmpty());
        // The pass hands the turn on after the animation time.
        idle(main.timeAnim + 500);
        assertSame(main.p2, main.currentPlayer);
        idle(main.timeAnim);
        assertEquals(View.VISIBLE, tableCard(main, "6H").getVisibility());
        // RED's counter drops from 2 to 1, and the turn moves on to BLUE.
        assertEquals("1", main.redTv.getText().toString());
        assertSame(main.p3, main.currentPlayer);
    }

    @Test
    public void opponentOpensTheWayToItsHighCardsElsePlaysItsLowest() {
        // 8C lets RED's queen of clubs follow, so it goes before the lower 6H.
        MainActivity main = deal("13S", "6H 8C 12C", "13S", "13S", "7H 7C");
        main.currentPlayer = main.p2;
        // RED can play 6H or 8C, and it must choose 8C.
        main.enableAndPlayCardOrPass();
        idle(main.timeAnim);
        assertEquals(View.VISIBLE, tableCard(main, "8C").getVisibility());
        assertEquals(View.INVISIBLE, tableCard(main, "6H").getVisibility());

        // With no high card behind either, the lowest rank goes.
        main = deal("13S", "8H 6C", "13S", "13S", "7H 7C");
        main.currentPlayer = main.p2;
        // Both 8H and 6C are playable. 6C is the lower rank, so it goes.
        main.enableAndPlayCardOrPass();
        idle(main.timeAnim);
        assertEquals(View.VISIBLE, tableCard(main, "6C").getVisibility());
        assertEquals(View.INVISIBLE, tableCard(main, "8H").getVisibility());
    }

    @Test
    public void scoresAreRanksLeftAndTheLowestTotalsWinTogether() {
        // The cards left are YOU 13 + 1 = 14, RED 2 + 3 = 5, BLUE 5 and Yellow 6.
        MainActivity main = deal("13H 1C", "2S 3D", "5H", "6C", "7H");
        // Earlier totals are set directly, so the new totals are 20, 15, 15 and 16. RED and BLUE
        // tie for lowest.
        main.p1TotPoints = 6;
        main.p2TotPoints = 10;
        main.p3TotPoints = 10;
        main.p4TotPoints = 10;
        main.rounds = 2;
        main.setRoundWiner();
        int[] scores = {R.id.p1ScoreView, R.id.p2ScoreView, R.id.p3ScoreView, R.id.p4ScoreView};
        int[] totals = {R.id.p1TotView, R.id.p2TotView, R.id.p3TotView, R.id.p4TotView};
        String[] expectedScores = {"14", "5", "5", "6"};
        String[] expectedTotals = {"20", "15", "15", "16"};
        for (int i = 0; i < 4; i++) {
            assertEquals(expectedScores[i], text(main, scores[i]));
            assertEquals(expectedTotals[i], text(main, totals[i]));
        }
        // The round names only the first of the tied lowest; the game names every one of them.
        assertEquals("Round Winner - RED", text(main, R.id.round_win_tv));
        assertEquals("Game Winner -  RED BLUE", text(main, R.id.game_winner_view));
        // One cup is shown for each of the two tied game winners.
        assertEquals(2, GameTableTest.cups(main));
        // Scoring leaves the hands as they were.
        assertFalse(main.p2.allCardViews.isEmpty());
    }
}
