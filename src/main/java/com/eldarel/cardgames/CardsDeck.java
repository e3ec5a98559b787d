/*
 * Builds a fixed 52-card deck as string codes, each a rank from 1 to 13 followed by a suit letter
 * H, C, D or S, and maps each code to its mipmap image. Both constructors fill the four suit lists
 * in rank order, append them to allCards as hearts, clubs, diamonds, spades, and fill
 * cardNameImageMap. The Context constructor also creates one invisible ImageView per card, sized
 * from the screen width. The order of allCards matters: at index i the rank is i % 13 + 1.
 */
package com.eldarel.cardgames;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class CardsDeck {
    int width;
    private ArrayList<String> hearts = new ArrayList<>();
    private ArrayList<String> clubs = new ArrayList<>();
    private ArrayList<String> diamonds = new ArrayList<>();
    private ArrayList<String> spades = new ArrayList<>();
    /**
     * 52 codes in suit blocks of 13, so index 14 is "2C" (rank 14 % 13 + 1 = 2, suit block 14 / 13
     * = 1).
     */
    ArrayList<String> allCards = new ArrayList<>();
    HashMap<String,Integer> cardNameImageMap = new HashMap<>();
    /**
     * Filled only by the Context constructor, so it stays empty for a deck built with the
     * no-argument constructor.
     */
    HashMap<String,ImageView> cardNameImageViewMap = new HashMap<>();
    Context context;
    /**
     * Builds the codes and images without creating views, so it needs no Context; Player builds
     * its deck this way.
     */
    public CardsDeck(){
        for(int i=1;i<14;i++){
            hearts.add(i+"H");
            clubs.add(i+"C");
            diamonds.add(i+"D");
            spades.add(i+"S");
        }
        addSuitsToAllCards(hearts);
        addSuitsToAllCards(clubs);
        addSuitsToAllCards(diamonds);
        addSuitsToAllCards(spades);
        mapCardImage();
    }

    public CardsDeck(Context context){
        this.context = context;
        for(int i=1;i<14;i++){
            hearts.add(i+"H");
            clubs.add(i+"C");
            diamonds.add(i+"D");
            spades.add(i+"S");
        }
        addSuitsToAllCards(hearts);
        addSuitsToAllCards(clubs);
        addSuitsToAllCards(diamonds);
        addSuitsToAllCards(spades);
        mapCardImage();
        // Must run after allCards is filled, because it creates one view per entry of allCards.
        setCardNameImageViewMap();
    }

    public void setCardNameImageViewMap(){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        // Seven cards fit across 96% of the width, and the height keeps a 540:360 ratio. For a
        // 1080 px screen the integer steps give 1080*96/100 = 1036, then 1036/7 = 148 wide,
        // 148*540/360 = 222 high, and a margin step of 222/4 = 55.
        int viewWidth = width*96/100 /7;
        int viewHeight = viewWidth*540/360;
        int marginDiff = viewHeight/4;
        // Putting the same keys again overwrites the existing entries, so the map still holds 52
        // entries.
        mapCardImage();
        for (int i=0; i<allCards.size(); i++){
            RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(
                    viewWidth, viewHeight);
            // Cards of one suit are stacked down a column by rank. In the 1080 px example, rank 1
            // is at 0 and rank 13 is at 12*55 = 660 px.
            imgParams.topMargin = (i % 13) * marginDiff;
            ImageView iv = new ImageView(context);
            iv.setLayoutParams(imgParams);
            iv.setBackgroundResource(cardNameImageMap.get(allCards.get(i)));
            // Kept hidden until a caller adds the view to a layout and shows it.
            iv.setVisibility(View.INVISIBLE);
            cardNameImageViewMap.put(allCards.get(i),iv);
        }
    }

    public HashMap<String,ImageView> getCardNameImageViewMap(){
        return cardNameImageViewMap;
    }

    /**
     * Copies exactly the first 13 entries, so a list shorter than 13 throws
     * IndexOutOfBoundsException.
     */
    public void addSuitsToAllCards(ArrayList<String> suit){
        for(int i=0;i<13;i++){
            allCards.add(suit.get(i));
        }
    }

    /**
     * These getters return the deck's own lists, so any change a caller makes also changes the
     * deck.
     */
    public ArrayList<String> getAllHearts(){
        return hearts;
    }
    public ArrayList<String> getAllClubs(){
        return clubs;
    }
    public ArrayList<String> getAllDiamonds(){
        return diamonds;
    }
    public ArrayList<String> getAllspades(){
        return spades;
    }
    public ArrayList<String> getAllCards(){
        return allCards;
    }

    /**
     * Each call rewrites the same 52 keys and returns the same map instance.
     */
    public HashMap<String,Integer> mapCardImage(){
        cardNameImageMap.put("1H", R.mipmap.h_ace);
        cardNameImageMap.put("2H", R.mipmap.h_two);
        cardNameImageMap.put("3H", R.mipmap.h_three);
        cardNameImageMap.put("4H", R.mipmap.h_four);
        cardNameImageMap.put("5H", R.mipmap.h_five);
        cardNameImageMap.put("6H", R.mipmap.h_six);
        cardNameImageMap.put("7H", R.mipmap.h_seven);
        cardNameImageMap.put("8H", R.mipmap.h_eight);
        cardNameImageMap.put("9H", R.mipmap.h_nine);
        cardNameImageMap.put("10H",R.mipmap.h_ten);
        cardNameImageMap.put("11H",R.mipmap.h_gullu);
        cardNameImageMap.put("12H",R.mipmap.h_queen);
        cardNameImageMap.put("13H",R.mipmap.h_king);

        cardNameImageMap.put("1C", R.mipmap.c_ace);
        cardNameImageMap.put("2C", R.mipmap.c_two);
        cardNameImageMap.put("3C", R.mipmap.c_three);
        cardNameImageMap.put("4C", R.mipmap.c_four);
        cardNameImageMap.put("5C", R.mipmap.c_five);
        cardNameImageMap.put("6C", R.mipmap.c_six);
        cardNameImageMap.put("7C", R.mipmap.c_seven);
        cardNameImageMap.put("8C", R.mipmap.c_eight);
        cardNameImageMap.put("9C", R.mipmap.c_nine);
        cardNameImageMap.put("10C",R.mipmap.c_ten);
        cardNameImageMap.put("11C",R.mipmap.c_gullu);
        cardNameImageMap.put("12C",R.mipmap.c_queen);
        cardNameImageMap.put("13C",R.mipmap.c_king);

        cardNameImageMap.put("1D", R.mipmap.d_ace);
        cardNameImageMap.put("2D", R.mipmap.d_two);
        cardNameImageMap.put("3D", R.mipmap.d_three);
        cardNameImageMap.put("4D", R.mipmap.d_four);
        cardNameImageMap.put("5D", R.mipmap.d_five);
        cardNameImageMap.put("6D", R.mipmap.d_six);
        cardNameImageMap.put("7D", R.mipmap.d_seven);
        cardNameImageMap.put("8D", R.mipmap.d_eight);
        cardNameImageMap.put("9D", R.mipmap.d_nine);
        cardNameImageMap.put("10D",R.mipmap.d_ten);
        cardNameImageMap.put("11D",R.mipmap.d_gullu);
        cardNameImageMap.put("12D",R.mipmap.d_queen);
        cardNameImageMap.put("13D",R.mipmap.d_king);

        cardNameImageMap.put("1S", R.mipmap.s_ace);
        cardNameImageMap.put("2S", R.mipmap.s_two);
        cardNameImageMap.put("3S", R.mipmap.s_three);
        cardNameImageMap.put("4S", R.mipmap.s_four);
        cardNameImageMap.put("5S", R.mipmap.s_five);
        cardNameImageMap.put("6S", R.mipmap.s_six);
        cardNameImageMap.put("7S", R.mipmap.s_seven);
        cardNameImageMap.put("8S", R.mipmap.s_eight);
        cardNameImageMap.put("9S", R.mipmap.s_nine);
        cardNameImageMap.put("10S",R.mipmap.s_ten);
        cardNameImageMap.put("11S",R.mipmap.s_gullu);
        cardNameImageMap.put("12S",R.mipmap.s_queen);
        cardNameImageMap.put("13S",R.mipmap.s_king);
        return cardNameImageMap;
    }

}
