/*
 * Notified with the list index of a tapped banner page.
 */
package com.zenbevel.snail.adapter;

public interface BannerSelectedListener {

    public void onBannerSelected(int position);
}
