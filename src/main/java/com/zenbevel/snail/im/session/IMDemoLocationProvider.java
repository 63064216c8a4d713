/*
 * Implements the location provider contract with empty bodies, so a location request never calls
 * its callback and opening a map does nothing.
 */
package com.zenbevel.snail.im.session;

import android.content.Context;

import com.zenbevel.im.uikit.LocationProvider;

/**
 * 地理位置获取
 * <p/>
 */
public class IMDemoLocationProvider implements LocationProvider {

    @Override
    public void requestLocation(Context context, Callback callback) {
    }

    @Override
    public void openMap(Context context, double longitude, double latitude, String address) {
    }
}
