package com.accenture.zenmevio.ZenmevioPlugin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public class ZenmevioBackDialog extends DialogFragment {
    private ZenmevioActivity zenmevioActivity = null;
    private String[] texts = new String[0];

    public ZenmevioActivity getZenmevioActivity() {
        return zenmevioActivity;
    }

    public void setZenmevioActivity(ZenmevioActivity zenmevioActivity) {
        this.zenmevioActivity = zenmevioActivity;
    }

    public void setTexts(String[] texts){
        this.texts = texts;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // texts must hold at least four entries: title, message, positive label and negative
        // label. With the default empty array, building the dialog throws
        // ArrayIndexOutOfBoundsException.
        builder
                .setMessage(texts[1])
                .setTitle(texts[0])
                .setPositiveButton(texts[2], new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // zenmevioActivity must be set before the positive button is pressed, or
                        // this throws NullPointerException. The dialog is cancelled before
                        // navigating back.
                        zenmevioActivity.goback();
                    }
                })
                .setNegativeButton(texts[3], new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        // Create the AlertDialog object and return it
        return builder.create();
    }

}
