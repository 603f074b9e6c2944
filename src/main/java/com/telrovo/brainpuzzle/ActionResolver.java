/*
 * Declares platform hooks for an interstitial, rating, sharing and opening URIs.
 */
package com.telrovo.brainpuzzle;

public interface ActionResolver {
	public void showOrLoadInterstital();
	public void showRated();
	public void showShare();
	public void openUri(String uri);
}
