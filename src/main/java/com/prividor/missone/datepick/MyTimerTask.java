/*
 * Scrolls a LoopView toward targetIndex in fixed steps on a Timer thread. The first run measures
 * the distance in rows of spacingMultiplier*textHeight and sets the direction. Each later run
 * moves 10 units, or only what remains if that is less, and posts 1000 to redraw. Once less than 1
 * unit remains, it cancels its timer and posts 2000.
 */
package com.prividor.missone.datepick;

import java.util.Timer;
import java.util.TimerTask;

final class MyTimerTask extends TimerTask {

	MyTimerTask(LoopView loopview, int index, Timer timer1) {
		super();
		loopView = loopview;
		targetIndex = index;
		timer = timer1;
		// Sentinel: distance is computed on the first run
		remainingDistance = Integer.MAX_VALUE;
		speed = 0;
	}

	@Override
	public final void run() {

        if(remainingDistance == Integer.MAX_VALUE)
        {
			// For example, a target of 2 with item 0 selected and rows of 30 gives 60 units and a
			// speed of -1000. totalScrollY then grows by 10 per run for six runs, and the seventh
			// run stops. A target equal to the selected item stops on the first run.
			remainingDistance = (targetIndex - LoopView.getSelectItem(loopView)) * loopView.spacingMultiplier * loopView.textHeight;

			if(targetIndex > LoopView.getSelectItem(loopView))
				speed = -1000;
			else
				speed = 1000;
		}
		if (Math.abs(remainingDistance) < 1) {
			timer.cancel();
			loopView.handler.sendEmptyMessage(2000);
		} else {
			int scrollingDistance = (int) (speed * 10 / 1000F);
			if (Math.abs(remainingDistance) < Math.abs(scrollingDistance)) {
				scrollingDistance = (int) (-remainingDistance);
			}
			loopView.totalScrollY = loopView.totalScrollY - scrollingDistance;

			remainingDistance = remainingDistance + scrollingDistance;
			loopView.handler.sendEmptyMessage(1000);
		}
	}

	float remainingDistance;
	final LoopView loopView;
	final int targetIndex;
	final Timer timer;
	float speed;
}
