/*
 * Shows the game info dialog: it inflates the game_info layout into an AlertDialog with a
 * transparent window background and wires the close icon to dismiss the dialog.
 */
package com.eldarel.cardgames;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

public class AllAlertsMessages {
    Context context;
    public AllAlertsMessages(Context context){
        this.context = context;
    }

    public void infoAlertDisp(){
        AlertDialog.Builder alertBuild = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the dialog takes the view through setView.
        final View layout = inflater.inflate(R.layout.game_info, null);
        alertBuild.setView(layout);
        AlertDialog ad = alertBuild.create();
        // The transparent window background leaves only the layout's own drawing visible.
        ad.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ImageView win_closeIv = layout.findViewById(R.id.gameInfo_closeIv);
        win_closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
        ad.show();
    }
}
