package com.zenbevel.snail.activity;

import android.app.Activity;

import com.briribex.activity.application.ApplicationBase;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's application class. It keeps the screens that register with addActivity, so that a
 * logout can close them all at once.
 */
public class MyApplication extends ApplicationBase {

    private final List<Activity> activities = new ArrayList<Activity>();

    public static MyApplication getInstance() {
        return (MyApplication) ApplicationBase.getInstance();
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /** Finishes every registered screen and forgets them. */
    public void finishActivity() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
