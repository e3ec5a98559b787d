/*
 * Holds one player's hand: a slice of a dealt card list, put into deck order, with one ImageView
 * per card. The constructor copies dealt entries from startIndex up to but not including endIndex
 * into pCards. arrangeCards then builds cards in CardsDeck order, and setAllCardViews creates a
 * disabled view per card, tagged with its code. This order is required because setAllCardViews
 * reads cards. The suit filters read cards, while disableAllCards and removeAllViews act on the
 * views.
 */
package com.eldarel.cardgames;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class Player{
    int points;
    /**
     * A private reference deck used only for ordering and image lookup; it has no Context, so it
     * creates no views.
     */
    CardsDeck deck = new CardsDeck();
    ArrayList<String> pCards = new ArrayList<>();
    ArrayList<ImageView> allCardViews = new ArrayList<>();
    String name;
    TextView textView;
    RelativeLayout rel;
    Context context;
    ArrayList<String> cards;
    public Player(Context context, int startIndex, int endIndex, RelativeLayout rel,ArrayList<String> deck,String name,int points){
        this.name = name;
        this.points = points;

        this.rel = rel;
        this.context = context;
        for(int j=startIndex;j<endIndex;j++){
            // Here deck is the constructor's dealt list, which hides the deck field.
            pCards.add(deck.get(j));
        }
        arrangeCards();
        setAllCardViews(context);
    }

    /**
     * Walks the 52 deck codes in order and collects the matching hand cards, so pCards [5S, 1H,
     * 13C] becomes [1H, 13C, 5S]. Codes that are not in the deck are dropped.
     */
    public void arrangeCards(){
        cards = new ArrayList<>();
        for (int j=0;j<deck.getAllCards().size();j++){
            for (int k=0;k<pCards.size();k++){
                if(deck.getAllCards().get(j).equals(pCards.get(k))){
                    cards.add(pCards.get(k));
                }
            }
        }
    }

    public void setAllCardViews(Context context){
        for(int i=0; i<cards.size();i++){
            ImageView iv = new ImageView(context);
            // A code missing from cardNameImageMap makes the unboxing here throw
            // NullPointerException.
            iv.setBackgroundResource(deck.cardNameImageMap.get(cards.get(i)));
            // The tag is the card code that Helper.getRoundScore reads to score the hand.
            iv.setTag(cards.get(i));
            // Views start disabled; enabling them is left to the caller.
            iv.setEnabled(false);
            allCardViews.add(iv);
        }
    }

    /**
     * Follows the order of cards, so each suit list comes out in ascending rank.
     */
    public ArrayList<String> pHeartCards(){
        ArrayList<String> heartsPlayer = new ArrayList<>();
        for (int i=0; i< cards.size();i++){
            if(deck.getAllHearts().contains(cards.get(i))){
                heartsPlayer.add(cards.get(i));
            }
        }
        return heartsPlayer;
    }

    public ArrayList<String> pClubCards(){
        ArrayList<String> clubsPlayer = new ArrayList<>();
        for (int i=0; i< cards.size();i++){
            if(deck.getAllClubs().contains(cards.get(i))){
                clubsPlayer.add(cards.get(i));
            }
        }
        return clubsPlayer;
    }

    public ArrayList<String> pDiamondCards(){
        ArrayList<String> diamondsPlayer = new ArrayList<>();
        for (int i=0; i< cards.size();i++){
            if(deck.getAllDiamonds().contains(cards.get(i))){
                diamondsPlayer.add(cards.get(i));
            }
        }
        return diamondsPlayer;
    }

    public ArrayList<String> pspadeCards(){
        ArrayList<String> spadesPlayer = new ArrayList<>();
        for (int i=0; i< cards.size();i++){
            if(deck.getAllspades().contains(cards.get(i))){
                spadesPlayer.add(cards.get(i));
            }
        }
        return spadesPlayer;
    }

    public void setTextView(TextView tv){
        this.textView = tv;
    }

    /**
     * Shows the card back on every view; the tags stay, so the hand can still be scored.
     */
    public void disableAllCards(){
        for (int i=0; i<allCardViews.size();i++){
            allCardViews.get(i).setEnabled(false);
            allCardViews.get(i).setBackgroundResource(R.mipmap.card_back);
        }
    }

    public void removeAllViews(){
        for (int i=0; i<allCardViews.size();i++){
            // Views that were never added to a layout have no parent and are skipped.
            RelativeLayout parent = (RelativeLayout) allCardViews.get(i).getParent();
            if (parent != null) {
                parent.removeView(allCardViews.get(i));
            }
        }
    }
}
