/*
 * Declares hooks for showing and loading ads, reporting a record, and buying.
 */
package com.selrivan.lubvsdub.extra;

public interface AndroidController {
	public void showAd();
	public void loadAd();
	public boolean getAdState();
	public void showRecord(int heart, int distance, int point);
	public void buyApp();

}
