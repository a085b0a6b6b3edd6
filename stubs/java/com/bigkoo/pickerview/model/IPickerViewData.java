package com.bigkoo.pickerview.model;

/**
 * Stand-in for com.bigkoo.pickerview's IPickerViewData (the library is served by no registry): an
 * option that tells the picker the text to show for it.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
