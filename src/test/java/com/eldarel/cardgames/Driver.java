package com.eldarel.cardgames;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Drives the app as a player: real taps, and the main looper idled on a clock that animations do not move. */
final class Driver {
    private Driver() {
    }

    static void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /** Moves the clock ms ahead a frame at a time, so animations get their frames. */
    static void idle(long ms) {
        long frame = ShadowChoreographer.getFrameDelay().toMillis();
        for (long done = 0; done < ms; done += frame) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(frame, ms - done)));
        }
    }

    /** A finger down and up on the view; a disabled view takes no click. */
    static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idle(200);
    }

    static void saveSettings(boolean sound, int speed, int res) {
        RuntimeEnvironment.getApplication().getSharedPreferences("com.eldarel.cardgames", Context.MODE_PRIVATE)
                .edit().putBoolean("sound", sound).putInt("speed", speed).putInt("res", res).commit();
    }

    static Splash splash() {
        return Robolectric.buildActivity(Splash.class).setup().get();
    }

    /** Splash with the given number of rounds tapped, then its start button: the intent it sends. */
    static Intent startIntent(Splash splash, int rounds) {
        tap(((LinearLayout) splash.findViewById(R.id.rounds_lin)).getChildAt(rounds - 1));
        tap(splash.findViewById(R.id.startGame));
        return shadowOf(splash).getNextStartedActivity();
    }

    /** The table that Splash opens, once its window has had a frame. */
    static ActivityController<MainActivity> table(int rounds) {
        ActivityController<MainActivity> table = Robolectric.buildActivity(MainActivity.class, startIntent(splash(), rounds)).setup();
        idle(100);
        return table;
    }

    /** Plays until a hand is empty, YOU tapping the first of its enabled cards; returns the turns in order. */
    static List<Player> playRound(MainActivity main) {
        List<Player> turns = new ArrayList<>();
        for (int step = 0; step < 3000 && !(main.p1.allCardViews.isEmpty() || main.p2.allCardViews.isEmpty()
                || main.p3.allCardViews.isEmpty() || main.p4.allCardViews.isEmpty()); step++) {
            idle(100);
            if (turns.isEmpty() || turns.get(turns.size() - 1) != main.currentPlayer) {
                turns.add(main.currentPlayer);
            }
            if (main.currentPlayer == main.p1) {
                for (ImageView card : main.p1.allCardViews) {
                    if (card.isEnabled()) {
                        tap(card);
                        break;
                    }
                }
            }
        }
        return turns;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int background(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    static int image(View v) {
        ImageView iv = (ImageView) v;
        return iv.getDrawable() == null ? 0 : shadowOf(iv.getDrawable()).getCreatedFromResId();
    }

    /** The table's view for a card name such as "5C": its suit row, at rank - 1. */
    static View tableCard(MainActivity main, String name) {
        int id;
        switch (name.charAt(name.length() - 1)) {
            case 'H': id = R.id.heart_line; break;
            case 'C': id = R.id.club_line; break;
            case 'D': id = R.id.diamond_line; break;
            default: id = R.id.spade_line;
        }
        return ((android.view.ViewGroup) main.findViewById(id)).getChildAt(rank(name) - 1);
    }

    static int rank(String name) {
        return Integer.parseInt(name.substring(0, name.length() - 1));
    }
}
