/*
 * Holds a single boolean selection flag, false on construction until setSelected changes it.
 */
package com.prividor.missone.bean;

public class SelectedBean {
    private boolean isSelected;

    /**
     * 是否选中
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
