/*
 * Routes message codes to LoopView on the thread whose Looper this Handler was created on: 1000
 * redraws, 2000 calls LoopView.onScrollEnd and 3000 calls onItemSelected. The timer tasks post
 * these codes from the Timer thread, so the view is only touched here.
 */
package com.prividor.missone.datepick;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler
{

    MessageHandler(LoopView loopview)
    {
        super();
        loopView = loopview;
    }

    @Override
    public final void handleMessage(Message paramMessage)
    {
        if(paramMessage.what == 1000)
        {
            loopView.invalidate();
        }
        if (paramMessage.what == 2000)
        {
            LoopView.onScrollEnd(loopView);
        } else
        if (paramMessage.what == 3000)
        {
            loopView.onItemSelected();
        }
        super.handleMessage(paramMessage);
    }

    final LoopView loopView;
}
