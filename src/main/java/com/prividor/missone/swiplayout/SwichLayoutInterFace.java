package com.prividor.missone.swiplayout;

/**
 * A screen that runs an enter animation when it opens and an exit animation when it leaves.
 */
public interface SwichLayoutInterFace {
    void setEnterSwichLayout();

    void setExitSwichLayout();
}
