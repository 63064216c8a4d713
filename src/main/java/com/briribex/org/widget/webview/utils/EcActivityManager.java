/*
 * Lazy singleton keeping a stack of activities, with the last list element as the top. Pushing
 * moves an activity to the top without duplicates. Popping removes an activity, finishes it and
 * can report the new top. Activities already finishing are dropped before pushing and before the
 * callback pop, so stale entries don't linger.
 */
package com.briribex.org.widget.webview.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 页面栈：页面创建时入栈，关闭时出栈并 finish。
 */
public class EcActivityManager {

    /**
     * 出栈后的回调，lastActivity 为出栈后位于栈顶的页面（没有时为 null）
     */
    public interface EcActivityManagerCallback {
        /**
         * Called after every pop attempt, also when nothing was popped, with the top as it is
         * then.
         */
        void onPopCallback(Activity lastActivity);
    }

    private static EcActivityManager instance;
    /**
     * Order matters: index size-1 is the top.
     */
    private final List<Activity> activities = new ArrayList<Activity>();

    /**
     * Synchronized so that two threads asking first cannot create two stacks.
     */
    public static synchronized EcActivityManager getInstance() {
        if (instance == null) {
            instance = new EcActivityManager();
        }
        return instance;
    }

    /**
     * An activity pushed again is removed first and re-added, so it moves to the top and appears
     * only once.
     */
    public void pushActivity(Activity activity) {
        removeFinished();
        activities.remove(activity);
        activities.add(activity);
    }

    /**
     * 将页面出栈并 finish
     *
     * @return 页面在栈中时为 true
     */
    public boolean popActivity(Activity activity) {
        // Only an activity found in the stack is finished. Null or an untracked activity returns
        // false and is left running.
        if (activity == null || !activities.remove(activity)) {
            return false;
        }
        activity.finish();
        return true;
    }

    /**
     * 将页面（为 null 时取栈顶页面）出栈并 finish，然后把新的栈顶页面交给回调
     */
    public boolean popActivity(Activity activity, EcActivityManagerCallback callback) {
        // Finishing entries are dropped first, so the null fallback below never picks an activity
        // that is already closing.
        removeFinished();
        if (activity == null && !activities.isEmpty()) {
            activity = activities.get(activities.size() - 1);
        }
        boolean popped = popActivity(activity);
        if (callback != null) {
            // The new top is read after the pop. Example: stack [A, B] popped with null finishes B
            // and reports A; an empty stack reports null.
            callback.onPopCallback(activities.isEmpty() ? null : activities.get(activities.size() - 1));
        }
        return popped;
    }

    /** 去掉已经用别的方式关闭的页面 */
    private void removeFinished() {
        // Removing through the iterator avoids a ConcurrentModificationException while walking the
        // list.
        for (Iterator<Activity> it = activities.iterator(); it.hasNext(); ) {
            if (it.next().isFinishing()) {
                it.remove();
            }
        }
    }
}
