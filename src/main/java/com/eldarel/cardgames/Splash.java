/*
 * Runs the start screen of the card game. It reads the saved sound, speed and background choices
 * from private shared preferences, builds a row of round-count buttons numbered 1 to 9, and on the
 * start button passes the chosen rounds together with those settings to MainActivity as intent
 * extras. A settings dialog edits the same fields (soundPlay, gameSpeed, res) that the start
 * button later reads, and writes them back to preferences only when its OK button is pressed.
 * soundMethod must run before any click handler, since every handler plays the loaded click sound
 * through soundPool.
 */
package com.eldarel.cardgames;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class Splash extends AppCompatActivity {
    /**
     * Created in soundMethod and released in onDestroy; every play call in this class depends on
     * it being loaded first.
     */
    SoundPool soundPool;
    /**
     * Sample id returned by SoundPool.load, reused as the single click sound for all buttons.
     */
    int startRoundSound;
    /**
     * Stays 1 until a round button is tapped, so starting without a choice sends one round.
     */
    int rounds=1;
    boolean soundPlay=true;
    /**
     * Background resource id sent to the game; the settings dialog recognises four values and
     * ticks the matching image.
     */
    int res=R.drawable.play_back;
    /**
     * Matched in the dialog against 1400, 900 and 500 for the slow, medium and fast radio buttons.
     */
    int gameSpeed=900;

    SharedPreferences sharedPreferences;

    public void soundMethod(){
        // SoundPool.Builder and AudioAttributes exist only from API 21, so older devices fall back
        // to the deprecated constructor (7 streams, stream type music, quality 0).
        if (android.os.Build.VERSION.SDK_INT >=android.os.Build.VERSION_CODES.LOLLIPOP){
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(5)
                    .setAudioAttributes(audioAttributes)
                    .build();
        }else {
            soundPool= new SoundPool(7, AudioManager.STREAM_MUSIC,0);
        }
        // Loading is asynchronous, so a tap that arrives before the sample finishes loading may
        // play nothing.
        startRoundSound =soundPool.load(this,R.raw.water_drop,1);
    }



    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against onDestroy running when onCreate stopped before soundMethod created the
        // pool.
        if (soundPool != null) {
            soundPool.release();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        ArrayList<TextView> allRoundTv = new ArrayList<>();
        Typeface pack = Typeface.createFromAsset(getAssets(), "fo.TTF");
        Animation animation=AnimationUtils.loadAnimation(this,R.anim.fade_in);

        sharedPreferences=this.getSharedPreferences("com.eldarel.cardgames", Context.MODE_PRIVATE);
        // The field initialisers act as defaults when the key was never saved, for example speed
        // 900 and background play_back on first launch.
        soundPlay=sharedPreferences.getBoolean("sound",soundPlay);
        gameSpeed=sharedPreferences.getInt("speed",gameSpeed);
        res=sharedPreferences.getInt("res",res);

        TextView chooseV=findViewById(R.id.chooseV);

        chooseV.setTypeface(pack);

        soundMethod();
         LinearLayout rounds_lin= findViewById(R.id.rounds_lin);
         TextView startGame=findViewById(R.id.startGame);
        ArrayList<Integer> roundsNumber = new ArrayList<>();
        startGame.setTypeface(pack);
        // Builds nine buttons for 1 to 9 rounds; zero width with weight 1 gives them equal shares
        // of the row.
        for (int i = 1; i <10; i++) {
            roundsNumber.add(i);


            LinearLayout.LayoutParams ll=new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT);
            ll.rightMargin=10;
            ll.weight=1;

            TextView tv = new TextView(Splash.this);
            tv.setText(Integer.toString(i));
            tv.setTextSize(40);
            tv.setTypeface(pack);
            tv.setTextColor(Color.WHITE);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(5,0,5,0);
            tv.setBackgroundResource(R.drawable.rounds_number_bac);
            tv.setLayoutParams(ll);
            // Copied into a local because the anonymous listener can only capture an effectively
            // final variable, and i changes on every pass.
            int finalI = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (soundPlay)soundPool.play(startRoundSound,1,1,1,0,1);
                    // Clears the highlight from every round button before marking this one, so
                    // exactly one shows as selected after a tap.
                    for (int i=0;i<allRoundTv.size();i++){
                        allRoundTv.get(i).setBackgroundResource(R.drawable.rounds_number_bac);
                    }
                    tv.setBackgroundResource(R.drawable.rounds_select);
                    rounds=finalI;

                }
            });
            rounds_lin.addView(tv);
            allRoundTv.add(tv);

        }


        startGame.startAnimation(animation);
        startGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops the fade-in animation started on the start button so it does not keep
                // running once the game is launched.
                startGame.clearAnimation();
                if (soundPlay)soundPool.play(startRoundSound,1,1,1,0,1);

                Intent intent =new Intent(Splash.this,MainActivity.class);
                // rounds, speed, sound and res are read from the fields at click time, so unsaved
                // dialog changes are sent as well.
                intent.putExtra("rounds",rounds);
                intent.putExtra("speed",gameSpeed);
                intent.putExtra("sound",soundPlay);
                intent.putExtra("res",res);
                Splash.this.startActivity(intent);
            }
        });


    }


    public void shareApp(View view) {
        if (soundPlay)soundPool.play(startRoundSound,1,1,1,0,1);

        Intent share_intent = new Intent();
        share_intent.setType("text/plain");
        share_intent.setAction(Intent.ACTION_SEND);
        // Sends plain text with the download message through the system chooser, whose title is
        // the share_app string.
        share_intent.putExtra(Intent.EXTRA_TEXT,this.getResources().getString(R.string.download_app));
        startActivity(Intent.createChooser(share_intent,this.getResources().getString(R.string.share_app)));

    }
    public void showGameInfo(View view) {
        if (soundPlay)soundPool.play(startRoundSound,1,1,1,0,1);

        // Each tap creates a new AllAlertsMessages bound to this activity.
        AllAlertsMessages infoAlerts=new AllAlertsMessages(this);
        infoAlerts.infoAlertDisp();
    }

    public void openSettings(View view){
        if (soundPlay)soundPool.play(startRoundSound,1,1,1,0,1);
       settingDialog();

    }
    public void settingDialog(){

        Typeface pack = Typeface.createFromAsset(getAssets(), "game.otf");
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_settings);

        // The variable names do not match the view ids; the tick logic and res values below follow
        // the variable names, for example blueBoard maps to blue_check.
        ImageView blueBoard = dialog.findViewById(R.id.iv_wooden);
        ImageView orange_board = dialog.findViewById(R.id.iv_orange);
        ImageView blackBoard = dialog.findViewById(R.id.iv_blue);
        ImageView woodenBoard = dialog.findViewById(R.id.iv_dark_back);
        Button ok_setting = dialog.findViewById(R.id.ok_setting);

        TextView chooseThemetv = dialog.findViewById(R.id.chooseTheme_v);
        TextView gameSpeedView = dialog.findViewById(R.id.gameSpeedView);
        TextView soundView = dialog.findViewById(R.id.soundView);

        chooseThemetv.setTypeface(pack);
        gameSpeedView.setTypeface(pack);
        soundView.setTypeface(pack);

        ImageView soundBut = dialog.findViewById(R.id.sound_button);
        soundBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                muteUnmute(soundBut);
            }
        });
        ArrayList<ImageView> allBackViews=new ArrayList<>();
        allBackViews.add(blueBoard);
        allBackViews.add(blackBoard);
        allBackViews.add(woodenBoard);
        allBackViews.add(orange_board);

        // Listeners are attached after show(), which is fine because the views already exist once
        // setContentView has run.
        dialog.show();

        blueBoard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makeAllBackZero(allBackViews,view);
                // Tapping a background image changes res immediately; it is persisted only if OK
                // is then pressed, but the start button already uses the new value.
                res=R.mipmap.blue_check;

            }
        });

        woodenBoard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makeAllBackZero(allBackViews,view);
                res=R.drawable.dark_pink;

            }
        });
        orange_board.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              makeAllBackZero(allBackViews,view);
                res=R.mipmap.white_board;

            }
        });
        blackBoard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makeAllBackZero(allBackViews,view);
                res=R.drawable.play_back;

            }
        });

        ok_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Speed is read from the radio group only here, so a dialog closed without OK
                // leaves gameSpeed unchanged.
                speedChoose(dialog);
                sharedPreferences.edit().putBoolean("sound",soundPlay).apply();
                sharedPreferences.edit().putInt("speed",gameSpeed).apply();
                sharedPreferences.edit().putInt("res",res).apply();
                dialog.dismiss();
            }
        });

        // tick the currently selected background
        if (res==R.mipmap.blue_check){
            blueBoard.setImageResource(R.mipmap.tick_green);
        }else if (res==R.drawable.dark_pink){
            woodenBoard.setImageResource(R.mipmap.tick_green);
        }else if (res==R.mipmap.white_board){
            orange_board.setImageResource(R.mipmap.tick_green);
        }else if (res==R.drawable.play_back){
            blackBoard.setImageResource(R.mipmap.tick_green);
        }

        if (soundPlay) {
            soundBut.setImageResource(R.mipmap.unmute);
        } else {
            soundBut.setImageResource(R.mipmap.mute);
        }

        RadioButton rb1= dialog.findViewById(R.id.slowRb);
        RadioButton rb2= dialog.findViewById(R.id.mediumRb);
        RadioButton rb3= dialog.findViewById(R.id.fastRb);

        // Only the three exact speed values check a radio button; any other saved value leaves all
        // three unchecked.
        if (gameSpeed==1400){
            rb1.setChecked(true);
        } else if (gameSpeed==900){
            rb2.setChecked(true);
        } else if (gameSpeed==500){
            rb3.setChecked(true);
        }

    }

    public void muteUnmute( ImageView soundBut) {
        // Flips soundPlay and shows the matching icon; the new value takes effect for clicks at
        // once but is saved only on OK.
        if (!soundPlay) {
            soundPlay = true;
            soundBut.setImageResource(R.mipmap.unmute);
        } else if (soundPlay) {
            soundPlay = false;
            soundBut.setImageResource(R.mipmap.mute);
        }
    }

    public void makeAllBackZero(ArrayList<ImageView> list,View view){

        for (int i = 0; i <list.size(); i++) {
            ImageView imageView = list.get(i);
            // Resource id 0 clears the image, removing the tick from every background option
            // before the tapped one gets it.
            imageView.setImageResource(0);
        }
        ((ImageView) view).setImageResource(R.mipmap.tick_green);



    }
    public void speedChoose( Dialog dialog){
        RadioGroup speedRadioGroup= dialog.findViewById(R.id.speedRadioGroup);
        // Returns -1 when no radio button is checked, which falls to the default and sets 900.
        int checkedId = speedRadioGroup.getCheckedRadioButtonId();

        switch (checkedId){
            case R.id.fastRb:
                gameSpeed=500;
                break;
            case R.id.slowRb:
                gameSpeed=1400;
                break;
            case R.id.mediumRb:
                gameSpeed=900;
                break;
            default:
                gameSpeed=900;
        }
    }
}
