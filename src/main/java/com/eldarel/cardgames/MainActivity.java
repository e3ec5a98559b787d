/*
 * Runs a four-seat card game over a set number of rounds, with the human as p1 along the bottom
 * and three computer seats at the left, top and right. onCreate reads rounds, speed, background
 * and sound from the launching Intent, sizes cards from the screen width and fills four suit rows
 * on the table; startGame then deals through gamePlay. Each move goes playCard, a timeAnim delay,
 * gameRoundEnd, then enableAndPlayCardOrPass for the next seat, which passes, waits for p1's tap
 * or lets checkCardtoPlay choose. Turns are delayed callbacks on one Handler that share
 * currentPlayer, cardsPlayed, rounds and the totals; the lowest total wins.
 */
package com.eldarel.cardgames;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class MainActivity extends AppCompatActivity {

    Context context;
    /**
     * Supplies allCards, the list that is shuffled and dealt at each deal.
     */
    CardsDeck deck;
    /**
     * Shuffled in place by distributeCards at every deal; each Player is built from a 13-card
     * slice of it by index range.
     */
    ArrayList allCards;

    /**
     * Vertical lift in pixels for p1's playable cards; the negative value moves them up, and
     * setP1CardsAfterChaal brings them back to 0.
     */
    int translateFactor;

    /**
     * Maps a card tag to its face drawable; setImage uses it to show a card's face as the card is
     * played.
     */
    HashMap<String,Integer> cardNameImageMap;


    int width,height;

    /**
     * Both values are overwritten in onCreate from the screen width, so these starting numbers
     * never reach the layout.
     */
    int cardWidth = 200,cardHeight=150;
    /**
     * Horizontal step between p1's overlapping cards; onCreate sets it to half a card width.
     */
    int offset = 40;
    /**
     * Fixed reference order of the card tags, read from a separate CardsDeck instance and never
     * shuffled in this class. The table rows, the rank (index % 13) and the adjacency tests all
     * index into it.
     */
    ArrayList dumyAllCards;

    Player p1,p2,p3,p4;

    RelativeLayout p1Rel,p2Rel,p3Rel,p4Rel;

    ArrayList<ImageView> p1CardViews;
    ArrayList<ImageView> p2CardViews;
    ArrayList<ImageView> p3CardViews;
    ArrayList<ImageView> p4CardViews;

    RelativeLayout spadeRel,clubRel,heartRel,diamondRel;

    AdDisplay adDisplay;
    TextView youTextView;



    /**
     * Maps a tag to the ImageView placed in its suit row on the table; playCard shows that view
     * when the matching card is played.
     */
    HashMap<String ,ImageView> map;


    Animation fadeIn,scale,lessPendu;
    Helper helper;

    /**
     * True between onPause and onResume; toasts are skipped while it is set, but posted turns
     * still run.
     */
    boolean pausePress;
    // Every delayed step goes through this one Handler, so onDestroy can cancel those still pending.
    Handler handler = new Handler();



    ImageView redPImg,bluePImg,yellowPImg,youPImg;

    /**
     * Seat whose turn it is; it is set to the holder of "7H" at each deal and advanced by
     * helper.getNextPlayerTurn after each play or pass.
     */
    Player currentPlayer;



    RelativeLayout mainRel;
    RelativeLayout scoreRel;


    TextView startIv;

    TextView roundView,p1TotView,p2TotView,p3TotView,p4TotView;


    int tvHeight;
    TextView redTv,yellowTv,blueTv;

    /**
     * Rebuilt on every turn by enableAndPlayCardOrPass; an empty list means the seat passes.
     */
    ArrayList<ImageView> enabledCards;

    /**
     * Running totals across rounds. Lower is better, because both winner lookups pick the minimum;
     * playAgain resets them.
     */
    int p1TotPoints,p2TotPoints,p3TotPoints,p4TotPoints;

    /**
     * Every card put on the table this round, in play order, and cleared at the start of gamePlay.
     * New plays are tested against the tags in this list.
     */
    ArrayList<ImageView> cardsPlayed;

    /**
     * Number of the next round to start. startGame shows it and then increments it, so during a
     * round it is one past the round in play, and reaching roundsLimit + 1 means the game is over.
     */
    int rounds = 1;

    Typeface chery;
    ImageView startLin;
    boolean soundPlay;

    SoundPool soundPool;
    int startRoundSound,passSound,cardPlaySound,winSound,roundEndSound;

    int res;

    /**
     * Releases any earlier pool, then builds the pool, with 5 streams from Lollipop on and 7
     * before. The IDs returned by load are the ones play needs.
     */
    public void soundMethod() {
        // onCreate builds a pool and onResume builds another right after it, so the earlier pool
        // is released here instead of being left loaded.
        if (soundPool != null) {
            soundPool.release();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();

            soundPool = new SoundPool.Builder()
                    .setMaxStreams(5)
                    .setAudioAttributes(audioAttributes)
                    .build();
        } else {
            soundPool = new SoundPool(7, AudioManager.STREAM_MUSIC, 0);
        }


        startRoundSound = soundPool.load(context, R.raw.pick, 1);
        passSound = soundPool.load(context, R.raw.pass, 1);
        cardPlaySound = soundPool.load(context, R.raw.start, 1);
        winSound = soundPool.load(context, R.raw.win, 1);
        roundEndSound = soundPool.load(context, R.raw.round_end, 1);

    }

    /**
     * Rounds per game, from the Intent extra "rounds", with 1 as the default.
     */
    int roundsLimit;
    /**
     * Used both as the length of a played card's slide and as the delay before playCard finishes
     * the move; a pass waits this plus 500 ms. onCreate replaces it with the "speed" extra,
     * default 900.
     */
    int timeAnim = 900;
    /**
     * Order matters here. The window flags go before setContentView, the suit rows must be found
     * before setTableCards fills them, and setAllTextViews must run before setAllRel because it
     * measures tvHeight, which sizes the seat panels.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        context = this;
        winCupList = new ArrayList<>();
        deck = new CardsDeck();
        allCards = deck.getAllCards();

        cardNameImageMap = new CardsDeck().mapCardImage();
        dumyAllCards = new CardsDeck().getAllCards();

        startIv = findViewById(R.id.start_iv);

        roundView = findViewById(R.id.main_roundCountView);

        p1TotView = findViewById(R.id.main_totp1);
        p2TotView = findViewById(R.id.main_totp2);
        p3TotView = findViewById(R.id.main_totp3);
        p4TotView = findViewById(R.id.main_totp4);




        mainRel = findViewById(R.id.main_rel);
        scoreRel = findViewById(R.id.score_alert_rel);

        startLin = findViewById(R.id.start_but_lin);

        roundsLimit = getIntent().getIntExtra("rounds",1);

        timeAnim = getIntent().getIntExtra("speed",900);
        res =getIntent().getIntExtra("res",R.drawable.play_back);
        mainRel.setBackgroundResource(res);

        soundPlay =getIntent().getBooleanExtra("sound",true);
        roundView.setText("Round "+Integer.toString(rounds)+"/"+Integer.toString(roundsLimit));
        startIv.setText("Round "+Integer.toString(rounds));


        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;

        // Seven card widths fill 96% of the screen width, and the height keeps a 360:540 ratio.
        // For a 1080-pixel-wide screen: marginWidth 1036, cardWidth 148, cardHeight 222, offset
        // 74.
        int marginWidth = width*96/100;
        cardWidth = marginWidth/7;
        cardHeight = (cardWidth*540)/360;

        offset = cardWidth/2;

        translateFactor =-25;

        chery = Typeface.createFromAsset(getAssets(), "fo.TTF");
        Typeface mutant = Typeface.createFromAsset(getAssets(), "mutant.ttf");

        startIv.setTypeface(mutant);

        cardsPlayed = new ArrayList<>();
        helper = new Helper(context);
        map = new CardsDeck(context).getCardNameImageViewMap();

        p1Rel = findViewById(R.id.p1_relative);
        p2Rel = findViewById(R.id.p2_relative);
        p3Rel = findViewById(R.id.p3_relative);
        p4Rel = findViewById(R.id.p4_relative);

        redPImg = findViewById(R.id.p2WinV);
        bluePImg = findViewById(R.id.p3WinV);
        yellowPImg = findViewById(R.id.p4WinV);
        youPImg = findViewById(R.id.p1WinV);

        p1CardViews = new ArrayList<>();
        p2CardViews = new ArrayList<>();
        p3CardViews = new ArrayList<>();
        p4CardViews = new ArrayList<>();


        fadeIn = AnimationUtils.loadAnimation(context,R.anim.fade_in);
        scale = AnimationUtils.loadAnimation(context,R.anim.scale);
        lessPendu = AnimationUtils.loadAnimation(context,R.anim.quick_fade);


        heartRel = findViewById(R.id.heart_line);
        clubRel = findViewById(R.id.club_line);
        diamondRel = findViewById(R.id.diamond_line);
        spadeRel = findViewById(R.id.spade_line);

        setTableCards();
        soundMethod();
        // Starts the pulsing of the start control; startGame clears it.
        startLin.startAnimation(lessPendu);

        ImageView closeButton = findViewById(R.id.score_closeIv);

        // Only hides the score panel; the next round is started from the start control.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scoreRel.clearAnimation();
                scoreRel.setVisibility(View.INVISIBLE);
            }
        });

        setAllTextViews();
        setAllRel();

    }

    /**
     * Clearing the queue keeps the delayed turn chain from running against a finished Activity and
     * a released SoundPool.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if(adDisplay!=null) {
            adDisplay.destroyAd();
        }
        if (soundPool != null) {
            soundPool.release();
        }
    }

    /**
     * Builds the card-count labels for the three computer seats and the "You" label. Each count
     * label is measured with the text "13" so it can be centred under its seat, and so tvHeight
     * holds one line's height for setAllRel. The counts stay hidden until setTextViews shows them
     * during a deal.
     */
    public void setAllTextViews(){

        RelativeLayout.LayoutParams redTvParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        // Just below a vertically centred card: half the screen plus half a card, plus 2% of the
        // card height as a gap.
        redTvParams.topMargin = (height/2)+(cardHeight/2)+((cardHeight*2)/100);
        redTv = new TextView(context);

        redTv.setText("13");
        redTv.setTextColor(Color.WHITE);

        redTv.measure(0,0);

        tvHeight = redTv.getMeasuredHeight();

        // Centres the label inside the left card column; with cardWidth 148 and a 40-pixel label
        // the margin is 54.
        redTvParams.leftMargin = (cardWidth-redTv.getMeasuredWidth())/2;

        redTv.setLayoutParams(redTvParams);

        mainRel.addView(redTv);

        RelativeLayout.LayoutParams blueTvParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        blueTvParams.topMargin = cardHeight+((cardHeight*2)/100);
        blueTv =new TextView(context);

        blueTv.setText("13");
        blueTv.measure(0,0);

        // Centres the label across the screen, below the top seat's cards, which start at the top
        // edge.
        blueTvParams.leftMargin =(width- blueTv.getMeasuredWidth())/2;

        blueTv.setTextColor(Color.WHITE);
        blueTv.setLayoutParams(blueTvParams);

        mainRel.addView(blueTv);

        RelativeLayout.LayoutParams yellowTvParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        yellowTvParams.topMargin = (height/2)+(cardHeight/2)+((cardHeight*2)/100);
        yellowTv = new TextView(context);
        yellowTv.setText("13");
        yellowTv.measure(0,0);
        yellowTv.setGravity(Gravity.CENTER);
        // Centres the label on the midpoint of the rightmost card column.
        yellowTvParams.leftMargin = width- (cardWidth/2)-(yellowTv.getMeasuredWidth()/2);
        yellowTv.setTextColor(Color.WHITE);

        yellowTv.setLayoutParams(yellowTvParams);
        mainRel.addView(yellowTv);



        youTextView =new TextView(context);

        RelativeLayout.LayoutParams youParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        youParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        youParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Keeps the label above p1's hand: one card height, plus the 2% bottom margin the cards
        // use, plus a further 3% gap.
        youParams.bottomMargin=cardHeight+((height*2)/100)+((height*3)/100);

        youTextView.setText("You");
        youTextView.setTextColor(Color.WHITE);

        youTextView.setLayoutParams(youParams);
        mainRel.addView(youTextView);


        redTv.setVisibility(View.INVISIBLE);
        blueTv.setVisibility(View.INVISIBLE);
        yellowTv.setVisibility(View.INVISIBLE);

    }

    /**
     * Sizes the coloured panels behind the three computer seats: 6% wider and 4% taller than a
     * card, plus room for the count label. The p2 and p4 panels start half a card and 2% above the
     * screen middle, so the card, which is centred vertically, sits near the top of its panel with
     * the label below it.
     */
    public void setAllRel(){

        // P2
        RelativeLayout.LayoutParams p2RelParams = new RelativeLayout.LayoutParams(cardWidth+((cardWidth*6)/100),cardHeight+((cardHeight*4)/100)+tvHeight);
        p2RelParams.topMargin = (height/2)-(cardHeight/2)-((cardHeight*2)/100);

        p2RelParams.leftMargin = 0;
        p2Rel.setLayoutParams(p2RelParams);
        p2Rel.setBackgroundColor(Color.RED);

        // P3
        RelativeLayout.LayoutParams p3RelParams = new RelativeLayout.LayoutParams(cardWidth+((cardWidth*6)/100),cardHeight+((cardHeight*4)/100)+tvHeight);
        p3RelParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        p3RelParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        p3Rel.setLayoutParams(p3RelParams);
        p3Rel.setBackgroundColor(Color.BLUE);


        // P4
        RelativeLayout.LayoutParams p4RelParams = new RelativeLayout.LayoutParams(cardWidth+((cardWidth*6)/100),cardHeight+((cardHeight*4)/100)+tvHeight);
        p4RelParams.topMargin = (height/2)-(cardHeight/2)-((cardHeight*2)/100);
        p4RelParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        p4Rel.setLayoutParams(p4RelParams);
        p4Rel.setBackgroundColor(getResources().getColor(R.color.p4yellowback));

    }

    /**
     * The pool is released, but the field still holds the object; onResume's soundMethod replaces
     * it with a fresh pool and fresh sample IDs.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (soundPool!=null) {
            soundPool.release();
        }
        pausePress=true;
    }

    @Override
    public void onResume() {
        super.onResume();
        soundMethod();
        pausePress=false;
    }

    @Override
    public void onBackPressed() {
        exitAlertDisp();
    }

    /**
     * Asks before leaving, because the back key is routed here instead of finishing at once. Yes
     * shows an ad when startGame has already created one, then finishes the Activity.
     */
    public void exitAlertDisp(){

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v= inflater.inflate(R.layout.dialog_exit,null);

        builder.setView(v);

        final AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);// to display custom layout out of alert edges

        TextView yes = v.findViewById(R.id.yesExit);
        TextView no = v.findViewById(R.id.noExit);

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                alertDialog.dismiss();
            }
        });



        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                if (adDisplay != null) {
                    adDisplay.displayAd();
                }
                ((Activity)context).finish();
                alertDialog.dismiss();

            }
        });

        alertDialog.show();
    }

    /**
     * Starts a new game by resetting the round counter and every total, both the fields and the
     * on-screen counters; per-round Player points are left for the next scoring.
     */
    public void playAgain(){
        rounds =1;
        p1TotView.setText("0");
        p2TotView.setText("0");
        p3TotView.setText("0");
        p4TotView.setText("0");

        p1TotPoints = 0;
        p2TotPoints =0;
        p3TotPoints =0;
        p4TotPoints =0;
    }

    /**
     * Runs each round and takes the start view as its argument. It creates a new AdDisplay, plays
     * the start sound, and starts a new game through playAgain once rounds has passed the limit.
     * The old players' views are removed before gamePlay deals fresh Player objects; the null
     * check skips this on the first round. Example with roundsLimit 3: after round 3, rounds is 4,
     * so the next call resets it to 1, shows Round 1/3 and leaves rounds at 2.
     */
    public void startGame(View v){

        adDisplay= new AdDisplay(context);
        v.clearAnimation();
        startLin.clearAnimation();
        if(soundPlay){
            soundPool.play(startRoundSound, 1,1, 1, 0, 1.0f);
        }

        if(rounds==roundsLimit+1){
            playAgain();
        }

        if (p1!=null && p2!=null && p3!=null && p4!=null) {
            p1.removeAllViews();
            p2.removeAllViews();
            p3.removeAllViews();
            p4.removeAllViews();
        }

        roundView.setText("Round "+rounds+"/"+roundsLimit);

        rounds++;



        v.setVisibility(View.INVISIBLE);
        startLin.setVisibility(View.INVISIBLE);
        v.setEnabled(false);
        // Clears the table, since the suit rows still show every card from the last round.
        makeTableCardsInvisible();


        gamePlay(); // Distribution done

        // Runs after gamePlay, so p1 to p4 are already the new players. Only the first call has
        // cups to remove, because hideWinCup empties winCupList.
        hideWinCup(p1);
        hideWinCup(p2);
        hideWinCup(p3);
        hideWinCup(p4);

    }
    /**
     * Trophy views added to mainRel by setGameWinner; hideWinCup removes them and clears the list.
     */
    ArrayList<ImageView> winCupList;
    /**
     * Besides removing the trophies, hides the first child of the player's rel layout and stops
     * its animation.
     */
    public void hideWinCup(Player p){

        for(int i=0;i<winCupList.size();i++){
            mainRel.removeView(winCupList.get(i));

        }
        winCupList.clear();

        View pImage = p.rel.getChildAt(0);

        pImage.setVisibility(View.INVISIBLE);
        pImage.clearAnimation();
    }

    /**
     * Shows the three computer counters reset to 13 for a new deal; p1 has no counter.
     */
    public void setTextViews(){

        p2.textView.setVisibility(View.VISIBLE);
        p3.textView.setVisibility(View.VISIBLE);
        p4.textView.setVisibility(View.VISIBLE);

        p2.textView.setText("13");
        p3.textView.setText("13");
        p4.textView.setText("13");

    }

    /**
     * Relies on setTableCards having put 13 views into each suit row.
     */
    public void makeTableCardsInvisible(){

        for(int i=0;i<13;i++){
            heartRel.getChildAt(i).setVisibility(View.INVISIBLE);
            clubRel.getChildAt(i).setVisibility(View.INVISIBLE);
            diamondRel.getChildAt(i).setVisibility(View.INVISIBLE);
            spadeRel.getChildAt(i).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shuffles allCards and gives each seat a 13-card slice by index range: 0-13, 13-26, 26-39 and
     * 39-52. The computer seats get their count labels and start with every card disabled. All
     * hands are added to mainRel: p1's fanned along the bottom and hidden, the others stacked at
     * the left, top and right edges. p1's cards then appear one every 200 ms, the last at 2400 ms,
     * before gamePlay's toast at 2600 ms and the first move at 3500 ms.
     */
    public void distributeCards(){

        Collections.shuffle(allCards);
        p1 = new Player(context,0,13,p1Rel,allCards,"YOU",0);
        p2 = new Player(context,13,26,p2Rel,allCards,"RED",0);
        p3 = new Player(context,26,39,p3Rel,allCards,"BLUE",0);
        p4 = new Player(context,39,52,p4Rel,allCards,"Yellow",0);

        p2.setTextView(redTv);
        p3.setTextView(blueTv);
        p4.setTextView(yellowTv);

        p2.disableAllCards();
        p3.disableAllCards();
        p4.disableAllCards();



        // p1 Distribution

        for(int i=0;i<13;i++){

            RelativeLayout.LayoutParams mainRParams = new RelativeLayout.LayoutParams(cardWidth, cardHeight);
            mainRParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mainRParams.bottomMargin = (height * 2) / 100;
            mainRParams.addRule(RelativeLayout.END_OF);
            // Centres a band seven cards wide. With width 1080 and cardWidth 148 the margin is 22,
            // and the half-card step puts the 13th card at 22 + 12 × 74 = 910, so it ends at 1058.
            int leftMargin = (width - (cardWidth * 7)) / 2;
            mainRParams.leftMargin = leftMargin + (cardWidth / 2) * i;

            p1.allCardViews.get(i).setLayoutParams(mainRParams);
            mainRel.addView(p1.allCardViews.get(i));

            p1.allCardViews.get(i).setVisibility(View.INVISIBLE);
            // Only p1's cards get a tap handler; the other seats play through checkCardtoPlay.
            p1.allCardViews.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playCard((ImageView) v);
                }
            });

        }


        // P2
        for(int i=0;i<13;i++){

            // All 13 views share one position, so the hand appears as a single stack.
            RelativeLayout.LayoutParams p2Param = new RelativeLayout.LayoutParams(cardWidth, cardHeight);
            p2Param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            p2Param.addRule(RelativeLayout.CENTER_VERTICAL);

            p2.allCardViews.get(i).setLayoutParams(p2Param);

            mainRel.addView(p2.allCardViews.get(i));
        }

        // P3
        for(int i=0;i<13;i++){

            RelativeLayout.LayoutParams p3Param = new RelativeLayout.LayoutParams(cardWidth, cardHeight);
            p3Param.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            p3Param.addRule(RelativeLayout.CENTER_HORIZONTAL);

            p3.allCardViews.get(i).setLayoutParams(p3Param);
            mainRel.addView(p3.allCardViews.get(i));

        }

        //P4
        for(int i=0;i<13;i++){

            RelativeLayout.LayoutParams p4Param = new RelativeLayout.LayoutParams(cardWidth, cardHeight);
            p4Param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            p4Param.addRule(RelativeLayout.CENTER_VERTICAL);

            p4.allCardViews.get(i).setLayoutParams(p4Param);
            mainRel.addView(p4.allCardViews.get(i));

        }


        // Animation of distributing
        for(int i=0;i<p1.allCardViews.size();i++) {
            final ImageView card = p1.allCardViews.get(i);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    card.setVisibility(View.VISIBLE);// make card visible after some time
                }
            }, i * 200);
        }

        setTextViews();

    }

    /**
     * Re-centres p1's fan for the cards still held, disables all of them and lowers any raised
     * card. It runs at the start of every playCard, whoever plays, so p1 can tap only the cards
     * that enableAndPlayCardOrPass enables again on p1's next turn.
     */
    public void setP1CardsAfterChaal(){

        // The fan is one card wide plus offset for each further card. With width 1080, cardWidth
        // 148 and offset 74, 13 cards give (1080 - 148 - 888) / 2 = 22 and 12 cards give 59. The
        // card being played still counts here, because it leaves the list only in playCard's
        // delayed step.
        int leftMargin = (width-cardWidth-((p1.allCardViews.size()-1)*offset))/2;
        for(int i=0;i<p1.allCardViews.size();i++){
            RelativeLayout.LayoutParams mainRParams = new RelativeLayout.LayoutParams(cardWidth, cardHeight);
            mainRParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mainRParams.bottomMargin = (height*2)/100;
            mainRParams.addRule(RelativeLayout.END_OF);
            mainRParams.leftMargin = leftMargin+(offset*i);
            p1.allCardViews.get(i).setLayoutParams(mainRParams);
            p1.allCardViews.get(i).setEnabled(false);

            p1.allCardViews.get(i).animate().translationY(0f).setDuration(100);

        }
    }

    /**
     * Fills the suit rows in dumyAllCards order: entries 0-12 go to heartRel, 13-25 to clubRel,
     * 26-38 to diamondRel and 39-51 to spadeRel. The views come from map, so playCard and
     * makeTableCardsInvisible later show and hide these same objects.
     */
    public void setTableCards(){
        // distribution of card

        int i=0;
        for(i=0;i<13;i++){
            heartRel.addView(map.get(dumyAllCards.get(i)));
        }
        for( ;i<26;i++){
            clubRel.addView(map.get(dumyAllCards.get(i)));

        }
        for( ;i<39;i++){
            diamondRel.addView(map.get(dumyAllCards.get(i)));

        }
        for( ;i<52;i++){
            spadeRel.addView(map.get(dumyAllCards.get(i)));

        }

    }
    /**
     * Kept in a field so the delayed cancel in displayPassToast reaches the toast it made.
     */
    Toast toast;
    /**
     * Deals, then finds the seat holding "7H", which must lead, and enables that card and makes it
     * visible at once. After 3500 ms a computer seat plays it directly; p1 is instead prompted,
     * with the card raised until it is tapped.
     */
    public void gamePlay(){
        cardsPlayed.clear();// clearing cards played initially from last game.

        distributeCards();

        currentPlayer = getPlayerWithHeart7();

        // toast setting
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(pausePress!=true){
                    Toast.makeText(context,currentPlayer.name + " start the game", Toast.LENGTH_SHORT).show();
                }
            }
        },2600);


        // The index found in cards picks the view from allCardViews, so the two lists are expected
        // to be in the same order.
        currentPlayer.allCardViews.get(currentPlayer.cards.indexOf("7H")).setEnabled(true);
        currentPlayer.allCardViews.get(currentPlayer.cards.indexOf("7H")).setVisibility(View.VISIBLE);// in case of if p1 dont start first

        if(currentPlayer!=p1) {

            // The 3500 ms delay lets p1's cards finish appearing, the last at 2400 ms, and lets
            // the 2600 ms toast show first.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playCard(currentPlayer.allCardViews.get(currentPlayer.cards.indexOf("7H")));
                }
            }, 3500);

        }
        else {

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    youTextView.setText("Play Card");
                    youTextView.startAnimation(fadeIn);

                    if(currentPlayer.cards.contains("7H"))
                    {
                        currentPlayer.allCardViews.get(currentPlayer.cards.indexOf("7H")).animate().translationY(translateFactor).setDuration(100);
                    }

                }
            }, 3500);
        }
    }

    /**
     * Works out the current seat's legal cards by testing every card in hand against every card on
     * the table. A card is legal when it sits next to a played card in dumyAllCards, or when its
     * own rank is 6, as long as the played card it is tested against is neither rank 0 nor rank
     * 12. Example: with only index 6 played, indices 5 and 7 become legal, and so does every other
     * held card of rank 6.
     */
    public void enableAndPlayCardOrPass(){

        enabledCards = new ArrayList<>();

        for(int i=0;i<currentPlayer.allCardViews.size();i++){ //ith card of p1 specified

            for(int j=0;j<cardsPlayed.size();j++) { // find all last card in j to compare with i

                int last = dumyAllCards.indexOf(cardsPlayed.get(j).getTag().toString()); // j card in dumyallcards
                int current = dumyAllCards.indexOf(currentPlayer.allCardViews.get(i).getTag().toString()); // ith card

                // Leaving out ranks 0 and 12 also keeps last ± 1 inside the same block of 13, so a
                // neighbour never crosses into another suit.
                int cardRank = last % 13;
                if (cardRank != 0 && cardRank != 12) {

                    // if last is A or king cant play next
                    if (last - current == 1 || last - current == -1 || current % 13 == 6) { //card is consecutive or current is seven

                        // A card can match several played cards; this check adds it only once.
                        if (enabledCards.indexOf(currentPlayer.allCardViews.get(i)) == -1) {
                            currentPlayer.allCardViews.get(i).setEnabled(true);
                            if (currentPlayer == p1) {
                                // animate only p1 processing card
                                currentPlayer.allCardViews.get(i).animate().translationY(translateFactor).setDuration(200);
                                youTextView.setText("Play Card");
                                youTextView.startAnimation(fadeIn);
                            }
                            enabledCards.add(currentPlayer.allCardViews.get(i));
                        }

                    }

                }

            }

        }

        // A pass calls this method again for the next seat after timeAnim + 500 ms, so a run of
        // passes is a chain of posted calls, not recursion on the stack.
        if(enabledCards.size()==0){

            displayPassToast();

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    currentPlayer = helper.getNextPlayerTurn(currentPlayer,p1,p2,p3,p4);
                    enableAndPlayCardOrPass();

                }
            },timeAnim+500);

        }
        else {
            // play card automatically
            if(currentPlayer!=p1) {
                // Computer seats choose at once. For p1 nothing is called here, and the turn waits
                // for a tap on an enabled card, whose listener calls playCard.
                checkCardtoPlay(currentPlayer, enabledCards);
            }

        }
    }


    /**
     * Plays the pass sound and shows a short "pass" toast near the passing seat, cancelled after
     * 700 ms. The gravity is set after the cancel is posted but before show, so it still applies;
     * a pass by p1 uses the default position.
     */
    public void displayPassToast(){
        if(soundPlay){
            soundPool.play(passSound, 1,1, 1, 0, 1.0f);
        }
        toast = Toast.makeText(context, "pass", Toast.LENGTH_SHORT);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        },700);

        if(currentPlayer==p2){
            toast.setGravity(Gravity.LEFT,0,0);
        }
        if(currentPlayer==p3){
            toast.setGravity(Gravity.TOP,0,100);
        }
        if(currentPlayer==p4){
            toast.setGravity(Gravity.RIGHT, 0, 0);
        }
        if(!pausePress){
            toast.show();
        }

    }

    /**
     * Sets the face drawable stored in cardNameImageMap for the view's tag, so every played card
     * shows that face while it moves.
     */
    public void setImage(ImageView view){

        view.setImageResource(cardNameImageMap.get(view.getTag().toString()));

    }

    /**
     * Slides the played card toward the centre from its seat: up 200 px for p1, right 100 px for
     * p2, down 200 px for p3, left 100 px for p4. bringToFront keeps it above overlapping cards,
     * and the duration equals playCard's delay, so the card is removed as the slide ends.
     */
    public void animateCardPlayP2P4(Player p,ImageView cardPlaying) {

        cardPlaying.bringToFront();
        if (p == p1) {
            cardPlaying.animate().translationY(-200).setDuration(timeAnim);

        }
        if (p == p2) {
            cardPlaying.animate().translationX(100).setDuration(timeAnim);

        }
        if (p == p3) {
            cardPlaying.animate().translationY(200).setDuration(timeAnim);

        }
        if (p == p4) {
            cardPlaying.animate().translationX(-100).setDuration(timeAnim);

        }
    }

    /**
     * Plays one card for currentPlayer, whether p1 tapped it or a computer seat chose it. The
     * visible slide starts at once; after timeAnim ms the card leaves the hand and mainRel, its
     * twin in the table row appears, it joins cardsPlayed, the counter updates, and the turn moves
     * on unless a hand is empty. currentPlayer is read when the delayed step runs, so nothing may
     * change it in between.
     */
    public void playCard(final ImageView view) {
        setP1CardsAfterChaal();

        youTextView.setText("YOU");
        youTextView.clearAnimation();
        setImage(view);

        animateCardPlayP2P4(currentPlayer,view);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // The tag is read before removal; cardsPlayed keeps the removed view, and later
                // turns read only its tag.
                String tag = view.getTag().toString();

                currentPlayer.allCardViews.remove(view);
                mainRel.removeView(view);

                map.get(tag).setVisibility(View.VISIBLE);
                if (soundPlay) {
                    soundPool.play(cardPlaySound, 1, 1, 1, 0, 1.0f);
                }

                cardsPlayed.add(view);

                if (currentPlayer != p1) {
                    currentPlayer.textView.setText(Integer.toString(currentPlayer.allCardViews.size()));
                }

                // When this returns true, gameRoundEnd has already scored the round, and the turn
                // chain stops until startGame.
                if (gameRoundEnd(p1, p2, p3, p4) != true) {
                    currentPlayer = helper.getNextPlayerTurn(currentPlayer, p1, p2, p3, p4);
                    enableAndPlayCardOrPass();
                }
            }

        },timeAnim);

    }
    // Player ai is playing right move.
    public void checkCardtoPlay(Player p,ArrayList<ImageView> allPossibleCardEnabled){

        // Scores each legal card. For a card above rank 5, every card in the seat's suit list that
        // holds it adds 1, 2, 3 or 4 points for ranks 9, 10, 11 or 12. Example: a legal rank-7
        // card whose list also holds ranks 9 and 12 scores 5, while a legal rank-4 card scores 0.
        // The highest score is played; if every score is 0, the lowest rank is played instead.
        ArrayList<Integer> pointsOfEnabledCards = new ArrayList<>(); // accroding to index of enabledCards

        for(int z=0;z<allPossibleCardEnabled.size();z++) {

            // getting suit of enabled

            String enabledCardStr = allPossibleCardEnabled.get(z).getTag().toString();

            ArrayList<String> suitCards = findSuitOfCardEnabled(enabledCardStr,p.pHeartCards(),p.pClubCards(),p.pDiamondCards(),p.pspadeCards());

            int pts =0;
            for(int i=0;i<suitCards.size();i++){
                int indexOfPlayerCards = dumyAllCards.indexOf(suitCards.get(i));

                if(dumyAllCards.indexOf(allPossibleCardEnabled.get(z).getTag().toString())%13>5) {
                    int rank = indexOfPlayerCards % 13;
                    if (rank == 9) {
                        pts++;
                    }
                    if (rank == 10) {
                        pts = pts + 2;
                    }
                    if (rank == 11) {
                        pts = pts + 3;
                    }
                    if (rank == 12) {
                        pts = pts + 4;
                    }
                }
            }
            pointsOfEnabledCards.add(pts);
        }

        // indexOf returns the first position holding the maximum, so a tie goes to the earlier
        // card in the list.
        int indexOfCardToPlay = pointsOfEnabledCards.indexOf(Collections.max(pointsOfEnabledCards));

        if(Collections.max(pointsOfEnabledCards)!=0) {
            playCard(allPossibleCardEnabled.get(indexOfCardToPlay));
        }
        else {
            checkSmallestCard(allPossibleCardEnabled);
        }

    }

    /**
     * Plays the legal card with the lowest rank (index % 13), taking the first one on a tie; ranks
     * from different suits are compared directly.
     */
    public void checkSmallestCard(ArrayList<ImageView> allCardsEnabled){

        ArrayList<Integer> rankOftheCards = new ArrayList<>(); //rank according to dumyAllCards
        for(int i=0;i<allCardsEnabled.size();i++){
            int rank = dumyAllCards.indexOf(allCardsEnabled.get(i).getTag().toString())%13;
            rankOftheCards.add(rank);
        }

        int minIndex = rankOftheCards.indexOf(Collections.min(rankOftheCards));
        playCard(allCardsEnabled.get(minIndex));
    }

// checks suit of any enabled Card Str
    public ArrayList<String> findSuitOfCardEnabled(String enabledCardStr,ArrayList<String> pHeartCards,ArrayList<String> pClubCards,ArrayList<String> pDiamondCards,ArrayList<String> pSpadeCards){

        // Returns whichever suit list holds the tag, checking hearts, clubs, diamonds and then
        // spades, and null when none holds it.
        if(pHeartCards.contains(enabledCardStr)){
            return pHeartCards;
        }
        if(pClubCards.contains(enabledCardStr)){
            return pClubCards;
        }
        if(pDiamondCards.contains(enabledCardStr)){
            return pDiamondCards;
        }
        if(pSpadeCards.contains(enabledCardStr)){
            return pSpadeCards;
        }
        return null;
    }

    /**
     * Searches each seat's pCards in order from p1 to p4; null is returned only when no seat holds
     * "7H".
     */
    public Player getPlayerWithHeart7(){

        if(p1.pCards.contains("7H")){
            return p1;
        }
        if(p2.pCards.contains("7H")){
            return p2;
        }
        if(p3.pCards.contains("7H")){
            return p3;
        }
        if(p4.pCards.contains("7H")){
            return p4;
        }
        return null;

    }



    /**
     * The parameters shadow the fields of the same names, and callers pass those fields. Scoring
     * happens at most once per call, because the first empty hand found returns.
     */
    public boolean gameRoundEnd(Player p1, Player p2, Player p3, Player p4) {

        if (p1.allCardViews.size() == 0) {

            setRoundWiner();
            return true;
        }
        if (p2.allCardViews.size() == 0) {

            setRoundWiner();
            return true;
        }
        if (p3.allCardViews.size() == 0) {

            setRoundWiner();
            return true;
        }
        if (p4.allCardViews.size() == 0) {

            setRoundWiner();
            return true;
        }
        return false;
    }

    /**
     * Scores the round through helper.getRoundScore and adds the points to the totals. Because
     * startGame has already advanced rounds, rounds < roundsLimit + 1 means rounds remain. Example
     * with roundsLimit 3: ending round 2 leaves rounds at 3, so the round-end sound plays; ending
     * round 3 leaves it at 4, so the game ends with the win sound, confetti and trophies. The
     * start control returns after 1 s and the ad after 1.6 s.
     */
    public void setRoundWiner(){

        p1.points = helper.getRoundScore(p1,dumyAllCards);
        p2.points =helper.getRoundScore(p2,dumyAllCards);
        p3.points =helper.getRoundScore(p3,dumyAllCards);
        p4.points =helper.getRoundScore(p4,dumyAllCards);

        p1TotPoints = p1TotPoints+p1.points;
        p2TotPoints = p2TotPoints+p2.points;
        p3TotPoints = p3TotPoints+p3.points;
        p4TotPoints = p4TotPoints+p4.points;

        setTotViews();

        System.out.println("rounds "+rounds+ " round limit "+roundsLimit);

        if(rounds<roundsLimit+1) {
            if (soundPlay) {
                soundPool.play(roundEndSound, 1, 1, 1, 0, 1.0f);
            }
        }
        else {
            // Confetti appears only when sound is on, since both sit inside this check.
            if (soundPlay) {
                new Helper().konfettiCelebration(context);
                soundPool.play(winSound, 1, 1, 1, 0, 1.0f);
            }
            setGameWinner();
        }

        showScoreAlert();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(rounds<roundsLimit+1){
                    startIv.setText("Round "+rounds);
                }
                else {
                    startIv.setText("New Game");
                }

                startIv.setVisibility(View.VISIBLE);
                startLin.setVisibility(View.VISIBLE);
                startIv.setEnabled(true);
                startLin.startAnimation(lessPendu);

            }
        },1000);

       handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // adDisplay was created by startGame, which always starts the round that ends
                // here.
                adDisplay.displayAd();
            }
        },1600);
    }

    /**
     * Fills the score panel from the fields: each seat's round points and total, the round number
     * as rounds - 1 because startGame has already advanced it, the round winner, and the game
     * winner on the last round only.
     */
    public void showScoreAlert(){

        scoreRel.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(context,R.anim.scoreboard_anim);
        scoreRel.startAnimation(animation);
        Typeface chery = Typeface.createFromAsset(context.getAssets(),"fo.TTF");
        TextView p1ScoreView = findViewById(R.id.p1ScoreView);
        TextView p2ScoreView = findViewById(R.id.p2ScoreView);
        TextView p3ScoreView = findViewById(R.id.p3ScoreView);
        TextView p4ScoreView = findViewById(R.id.p4ScoreView);

        TextView p1ToTv = findViewById(R.id.p1TotView);
        TextView p2ToTv = findViewById(R.id.p2TotView);
        TextView p3ToTv = findViewById(R.id.p3TotView);
        TextView p4ToTv = findViewById(R.id.p4TotView);


        TextView roundWinTv = findViewById(R.id.round_win_tv);
        TextView roundCountTv = findViewById(R.id.endOfRoundView);

        TextView gameWinnerTv = findViewById(R.id.game_winner_view);


        roundWinTv.setTypeface(chery);

        roundCountTv.setText("Round "+Integer.toString(rounds-1)+" scores");

        p1ScoreView.setText(Integer.toString(p1.points));
        p2ScoreView.setText(Integer.toString(p2.points));
        p3ScoreView.setText(Integer.toString(p3.points));
        p4ScoreView.setText(Integer.toString(p4.points));

        p1ToTv.setText(Integer.toString(p1TotPoints));
        p2ToTv.setText(Integer.toString(p2TotPoints));
        p3ToTv.setText(Integer.toString(p3TotPoints));
        p4ToTv.setText(Integer.toString(p4TotPoints));

        roundWinTv.setText("Round Winner - "+getRoundWinner(p1.points,p2.points,p3.points,p4.points));

        gameWinnerTv.setTypeface(chery);

        if(rounds>=roundsLimit+1) {
            gameWinnerTv.setText("Game Winner - " + getGameWinner(p1TotPoints, p2TotPoints, p3TotPoints, p4TotPoints));
        }
        else {
            gameWinnerTv.setText("Game Winner.... ");
        }


    }

    /**
     * The lowest total wins, and every seat tied at that total gets a trophy. Example: totals 12,
     * 30, 12 and 45 put cups at p1 and p3. Each cup is placed by displayWinCup, added to mainRel
     * and recorded in winCupList for hideWinCup.
     */
    public void setGameWinner(){

        ArrayList<Integer> totalList = new ArrayList<>();
        totalList.add(p1TotPoints);
        totalList.add(p2TotPoints);
        totalList.add(p3TotPoints);
        totalList.add(p4TotPoints);

        int win = Collections.min(totalList);

        ArrayList<Player> listP1P4 = new ArrayList<>();

        listP1P4.add(p1);
        listP1P4.add(p2);
        listP1P4.add(p3);
        listP1P4.add(p4);

        ArrayList<Player> listWin = new ArrayList<>();


        for(int i=0;i<totalList.size();i++){
            // win is an int, so each Integer is unboxed and compared by value.
            if(win==totalList.get(i)){
                listWin.add(listP1P4.get(i));
            }
        }


        for(int i=0;i<listWin.size();i++) {

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(cardWidth, cardHeight);
            ImageView winV =new ImageView(context);

            displayWinCup(params,listWin.get(i));
            winV.setVisibility(View.VISIBLE);
            winV.setLayoutParams(params);
            winV.setImageResource(R.mipmap.winner_cup);
            winV.startAnimation(scale);
            winCupList.add(winV);
            mainRel.addView(winV);
            winV.bringToFront();

        }
    }

    /**
     * Adds placement rules to the params the caller passes in, which must be fresh. A computer
     * seat's remaining views are cleared before its cup goes to that seat's edge. For p1 the cup
     * goes bottom centre when the hand is empty, and bottom left with a 10 px margin otherwise.
     */
    public void displayWinCup(RelativeLayout.LayoutParams params,Player winner){

        if(winner!=p1){
            winner.removeAllViews();
        }
        if(winner==p1) {

            if(p1.allCardViews.size()==0){
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }
            else {
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.leftMargin = 10;
            }
        }
        if(winner==p2){
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        if(winner==p3){
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        if(winner==p4){
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
        }


    }

    /**
     * The lowest round score wins; indexOf picks the first seat holding it, so a tie names only
     * the earliest of p1 to p4.
     */
    public String getRoundWinner(int p1Score,int p2Score,int p3Score,int p4Score){

        ArrayList<Integer> ptsList = new ArrayList<>();
        ptsList.add(p1Score);
        ptsList.add(p2Score);
        ptsList.add(p3Score);
        ptsList.add(p4Score);
        int minScore = Collections.min(ptsList);

        int winnerIndex = ptsList.indexOf(minScore);
        switch (winnerIndex){
            case 0:
                return p1.name;

            case 1:
                return p2.name;

            case 2:
                return p3.name;
            case 3:
                return p4.name;

        }
        return "";

    }

    /**
     * Unlike getRoundWinner, names every seat tied at the lowest total, each preceded by a space;
     * totals 12, 30, 12 and 45 give p1's name followed by p3's.
     */
    public String getGameWinner(int p1ToT,int p2ToT,int p3ToT,int p4ToT){

        ArrayList<Integer> ptsList = new ArrayList<>();
        ptsList.add(p1ToT);
        ptsList.add(p2ToT);
        ptsList.add(p3ToT);
        ptsList.add(p4ToT);
        int minScore = Collections.min(ptsList);

        ArrayList<Player> listM = new ArrayList<>();
        listM.add(p1);
        listM.add(p2);
        listM.add(p3);
        listM.add(p4);

        String winStr ="";
        for(int i=0;i<ptsList.size();i++){
            if(minScore==ptsList.get(i)){
                winStr = winStr+" "+listM.get(i).name;
            }
        }
        return winStr;
    }

    /**
     * Copies the running totals to the header counters after each round is scored.
     */
    public void setTotViews(){

        p1TotView.setText(Integer.toString(p1TotPoints));
        p2TotView.setText(Integer.toString(p2TotPoints));
        p3TotView.setText(Integer.toString(p3TotPoints));
        p4TotView.setText(Integer.toString(p4TotPoints));

    }

}
