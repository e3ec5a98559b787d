/*
 * Game utilities that need no state beyond an optional context: scoring a player's hand, a
 * confetti burst on the activity's konfetti view, and a fixed rotation of turns among four
 * players.
 */
package com.eldarel.cardgames;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import java.util.ArrayList;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class Helper {
    Context context;
    public  Helper(){

    }
    public Helper(Context context){
        this.context = context;
    }

    /**
     * Each card view's tag is looked up in suitSequence, and index % 13 + 1 is taken as its rank,
     * which assumes suitSequence is laid out in 13-card suit blocks like CardsDeck.allCards. For
     * example, tags 1H (index 0) and 2C (index 14) score 1 + 2 = 3. A tag that is not in the list
     * gives indexOf -1, and in Java -1 % 13 + 1 = 0, so that card adds nothing.
     */
    public int getRoundScore(Player player, ArrayList<String> suitSequence){
        int roundScore=0;
        for (int i=0; i<player.allCardViews.size();i++){
            roundScore = roundScore + suitSequence.indexOf(player.allCardViews.get(i).getTag().toString())%13+1;
        }
        return roundScore;
    }

    /**
     * Uses the context passed in, not the field; it must be an Activity whose layout contains
     * viewKonfetti. The emitter area reaches 50 px past every edge of the view, and it emits for
     * 2000 ms with each particle living 2000 ms.
     */
    public void konfettiCelebration(Context context){
        KonfettiView viewKonfetti = ((Activity) context).findViewById(R.id.viewKonfetti);
        viewKonfetti.build()
                .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA,
                        Color.RED, context.getResources().getColor(R.color.sky_blue))
                .setDirection(0.0, 359.0)
                .setSpeed(1f, 3f)
                .setFadeOutEnabled(true)
                .setTimeToLive(2000L)
                .addShapes(Shape.CIRCLE, Shape.RECT)
                .addSizes(new Size(12, 5f))
                .setPosition(-50f, viewKonfetti.getWidth() + 50f, -50f, viewKonfetti.getHeight() + 50f)
                .streamFor(200, 2000L);
    }

    /**
     * Compares by reference and cycles 0 → 1 → 2 → 3 → 0. It returns null when currentPlayerTurn
     * is none of the four, for example when it is null.
     */
    public Player getNextPlayerTurn(Player currentPlayerTurn,Player player_0,Player player_1,Player player_2,Player player_3){
        if(currentPlayerTurn == player_0){
            return player_1;
        }else if(currentPlayerTurn == player_1){
            return player_2;
        }else if(currentPlayerTurn == player_2){
            return player_3;
        }else if(currentPlayerTurn == player_3){
            return player_0;
        }else{
            return null;
        }
    }
}
