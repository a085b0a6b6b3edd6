/*
 * Callback with one method, which receives the selected item as an int.
 */
package com.prividor.missone.datepick;

public interface LoopListener
{
	public void onItemSelect(int item);
}
