/*
 * Runs a decelerating fling on a LoopView from a Timer thread. Each run subtracts velocity/100,
 * truncated, from totalScrollY, reduces the velocity's magnitude by 20 and posts 1000 so the view
 * redraws. Once the magnitude is 20 or less, it cancels its own timer and posts 2000 to end the
 * scroll. Starting from 2000, the steps are 20, 19, 19 and so on, and the fling stops after 99
 * moving runs.
 */
package com.prividor.missone.datepick;

import java.util.Timer;
import java.util.TimerTask;

final class LoopTimerTask extends TimerTask {

	LoopTimerTask(LoopView loopview, float velocityY, Timer timer1) {
		super();
		loopView = loopview;
		initialVelocity = velocityY;
		timer = timer1;
		// Sentinel: velocity is taken from initialVelocity on the first run
		velocity = Integer.MAX_VALUE;
	}

	@Override
	public final void run()
	{
		// Resolves the sentinel once. Any starting speed above 2000 is clamped, so -3500 becomes
		// -2000.
		if(velocity == Integer.MAX_VALUE)
        {
            if(Math.abs(initialVelocity) > 2000F)
            {
                if(initialVelocity > 0.0F)
                    velocity = 2000F;
                else
                    velocity = -2000F;
            } else
            {
                velocity = initialVelocity;
            }
        }
        if(Math.abs(velocity) >= 0.0F && Math.abs(velocity) <= 20F)
        {
            timer.cancel();
            loopView.handler.sendEmptyMessage(2000);
            return;
        }
        int scrollingDistance = (int)((velocity * 10F) / 1000F);
        loopView.totalScrollY = loopView.totalScrollY - scrollingDistance;
        // Without looping, the offset is held between -position and size-1-position rows of
        // spacingMultiplier*textHeight. Reaching either end snaps to that bound and sets the
        // velocity to ±40. The step below cuts this to ±20, so the next run stops.
        if(!loopView.isLoop)
        {
            if(loopView.totalScrollY <= (int)((float)(-loopView.position) * (loopView.spacingMultiplier * loopView.textHeight)))
            {
                velocity = 40F;
                loopView.totalScrollY = (int)((float)(-loopView.position) * (loopView.spacingMultiplier * loopView.textHeight));
            } else
            if(loopView.totalScrollY >= (int)((float)(loopView.arrayList.size() - 1 - loopView.position) * (loopView.spacingMultiplier * loopView.textHeight)))
            {
                loopView.totalScrollY = (int)((float)(loopView.arrayList.size() - 1 - loopView.position) * (loopView.spacingMultiplier * loopView.textHeight));
                velocity = -40F;
            }
        }
        if(velocity < 0.0F)
            velocity = velocity + 20F;
        else
            velocity = velocity - 20F;
        loopView.handler.sendEmptyMessage(1000);
    }

    float velocity;
    final LoopView loopView;
    final float initialVelocity;
    final Timer timer;
}
