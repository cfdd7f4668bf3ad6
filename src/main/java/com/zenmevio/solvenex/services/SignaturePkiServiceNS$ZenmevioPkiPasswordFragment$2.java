package com.zenmevio.solvenex.services;

import android.app.AlertDialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import solvenex.PkiDialogException;

/**
 * Runs on the UI thread and builds the confirm dialog. The button listeners write into
 * resultBuilder and notify on instance.
 */
class SignaturePkiServiceNS$ZenmevioPkiPasswordFragment$2
        implements Runnable
{
    final SignaturePkiServiceNS service;
    final SignaturePkiServiceNS.ZenmevioPkiPasswordFragment fragment;
    final AlertDialog.Builder dialog;
    final SignaturePkiServiceNS.ZenmevioPkiPasswordFragment instance;
    final StringBuilder resultBuilder;

    SignaturePkiServiceNS$ZenmevioPkiPasswordFragment$2(SignaturePkiServiceNS service, SignaturePkiServiceNS.ZenmevioPkiPasswordFragment fragment, AlertDialog.Builder dialog, SignaturePkiServiceNS.ZenmevioPkiPasswordFragment instance, StringBuilder resultBuilder)
    {
        this.service = service;
        this.fragment = fragment;
        this.dialog = dialog;
        this.instance = instance;
        this.resultBuilder = resultBuilder;
    }

    public void run()
    {
        try
        {
            TextView tv = new TextView(this.fragment.mContext);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
            String contenidoFirma =
                    this.service.mSolveNexViewNS.getWebapp().getPkiSignMessage();
            tv.setText(contenidoFirma);
            tv.setGravity(Gravity.CENTER);
            this.dialog.setView(tv);

            this.dialog.setPositiveButton(this.service.mSolveNexViewNS.getWebapp().getSignButtonText(),
                    new SignaturePkiServiceNS$ZenmevioPkiPasswordFragment$2$1(this));

            this.dialog.setNegativeButton(
                    this.service.mSolveNexViewNS.getWebapp().getExitButtonText(),
                    new SignaturePkiServiceNS$ZenmevioPkiPasswordFragment$2$2(this));
            // The dialog cannot be cancelled, so the waiting thread is released only through the
            // sign or exit button.
            this.dialog.setCancelable(false);
            AlertDialog alert = this.dialog.create();
            alert.show();
        }
        catch (PkiDialogException eE)
        {
            eE.getMessage();
        }
        catch (Error eE)
        {
            eE.getMessage();
        }
    }
}
