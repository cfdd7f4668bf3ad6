package com.zenmevio.solvenex.services;

import android.content.DialogInterface;

/**
 * Sign button of the confirm dialog. It leaves "0" in resultBuilder and wakes the waiting thread.
 */
class SignaturePkiServiceNS$ZenmevioPkiPasswordFragment$2$1 implements
        DialogInterface.OnClickListener
{
    final SignaturePkiServiceNS$ZenmevioPkiPasswordFragment$2 outer;

    SignaturePkiServiceNS$ZenmevioPkiPasswordFragment$2$1(SignaturePkiServiceNS$ZenmevioPkiPasswordFragment$2 runnable)
    {
        this.outer = runnable;
    }

    public void onClick(DialogInterface dialogInterface, int which)
    {
        // The buffer is changed and notifyAll is called under the same lock the waiting thread
        // holds while waiting.
        synchronized (this.outer.instance) {
            this.outer.resultBuilder.delete(0, this.outer.resultBuilder.length());
            this.outer.resultBuilder.append(Integer.toString(0));
            this.outer.instance.notifyAll();
        }
    }
}
