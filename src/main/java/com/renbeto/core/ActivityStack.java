/*
 * Tracks the app's activities as an ordered list of ContextHolder entries, plus a separately held
 * current activity, all fed by the application's lifecycle callbacks. onActivityResumed appends an
 * activity the first time it resumes and marks it current. onActivityPaused counts down resumed
 * activities and clears the current one at zero, and onActivityDestroyed removes the activity's
 * entries. Readers skip or prune entries whose holder is no longer alive, so getActivityCount can
 * include dead entries. One shared instance comes from getInstance.
 */
package com.renbeto.core;

import android.app.Activity;

import com.renbeto.core.net.ContextHolder;
import com.renbeto.core.util.LogUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.lang3.StringUtils;

public class ActivityStack {

    /**
     * Number of activities resumed but not yet paused; when it falls to zero there is no
     * foreground activity, so currentActivity is cleared.
     */
    private AtomicInteger resumedCount = new AtomicInteger(0);

    /**
     * Kept apart from the list: it is replaced on every resume and can be null while the list
     * still has entries, for example after every activity pauses.
     */
    private ContextHolder currentActivity;
    /**
     * Ordered oldest first; the last entry is the most recently added, which getTopActivity and
     * getPreviousActivity rely on.
     */
    private LinkedList<ContextHolder> activities = new LinkedList<>();

    private ActivityStack() {

    }

    /**
     * 获取Activity的数量
     * @return Activity的数量
     */
    public int getActivityCount() {
        return activities.size();
    }
    /**
     * 获取存活Activity的数量---去掉一键登录相关的页面，同时移除已回收的Activity
     * @return 存活Activity的数量
     */
    public int countVisibleActivities() {
        if(activities==null||activities.size()==0) return 0;

        Iterator<ContextHolder> iterator = activities.iterator();

        // Dead holders are collected here and removed after the loop, because removing from the
        // list directly while its iterator is open would make the next iterator.next() throw
        // ConcurrentModificationException.
        List<ContextHolder> activityTemps = new ArrayList<>();
        int count = 0;
        while(iterator.hasNext()){
            ContextHolder holder = iterator.next();
            if(holder.isAlive()){
                Activity activity = (Activity)holder.getTarget();
                String className = activity.getClass().getName();
                // Live entries whose class is one of these six login-related screens are not
                // counted but stay in the list.
                if(StringUtils.equals(className, "com.mobile.auth.gatewayauth.LoginAuthActivity")
                        ||StringUtils.equals(className, "com.mobile.auth.gatewayauth.activity.AuthWebVeiwActivity")
                        ||StringUtils.equals(className, "com.cmic.sso.sdk.activity.LoginAuthActivity")
                        ||StringUtils.equals(className, "com.zenlavik.common.ui.activity.LoginAliLoginLoadingActivity")
                        ||StringUtils.equals(className, "com.zenlavik.common.ui.activity.LoginAliLoginWxLDialog2Activity")
                        ||StringUtils.equals(className, "com.zenlavik.common.ui.activity.LoginAliLoginWxLDialogActivity")
                ){
                    continue;
                }
                count++;
            }else{
                activityTemps.add(holder);
            }
        }

        for(int index=0;index<activityTemps.size();index++){
            activities.remove(activityTemps.get(index));
        }
        return count;
    }

    /**
     * 获取最顶部的Activity
     *
     * @return 最上层的Activity
     */
    public Activity getTopActivity() {
        if (activities.isEmpty()) {
            return null;
        }

        // The last index is the newest entry. A dead holder is removed and null is returned; the next
        // entry is not tried.
        ContextHolder holder = activities.getLast();
        if(!holder.isAlive()){
            activities.remove(holder);
            return null;
        }
        return (Activity) holder.getTarget();
    }

    /**
     * 获取某个位置的Activity
     *
     * @param index 位置
     * @return 某个位置的Activity
     */
    public Activity getActivityAt(int index) {
        if (activities.isEmpty()) {
            return null;
        }

        // Example: with three entries, indexes 0 to 2 are looked up, while 3 or -1 gives null.
        if (index < 0 || index >= activities.size()) {
            return null;
        }
        ContextHolder holder = activities.get(index);
        // A dead entry is pruned on read, which shifts every later entry down by one index.
        if(!holder.isAlive()){
            activities.remove(holder);
            return null;
        }
        return (Activity) holder.getTarget();
    }


    /**
     * 是否包含这个activity
     *
     * @param activity activity
     * @return 是否包含这个activity
     */
    public boolean containsActivity(Activity activity) {
        for(ContextHolder holder:activities){
            // Identity comparison, so a different instance of the same class does not match.
            if(holder.getTarget()==activity){
                return true;
            }
        }
        return false;
    }

    /**
     * Activity是否为空
     *
     * @return Activity是否为空
     */
    public boolean isStackEmpty() {
        return activities.isEmpty();
    }

    /**
     * 关闭除指定类名以外的全部Activity
     */
    public void finishActivitiesExcept(String... strings) {
        List<String> excepts = new ArrayList<>();

        if(strings!=null&&strings.length>0){
            // Names must be fully qualified class names, since they are compared with
            // getClass().getName().
            excepts = Arrays.asList(strings);
        }
        Iterator<ContextHolder> iterator = activities.iterator();
       while(iterator.hasNext()){
           ContextHolder holder = iterator.next();
           if(holder.isAlive()){
               Activity activity = (Activity) holder.getTarget();
               if(holder.isAlive()){
                   if(!excepts.contains(activity.getClass().getName())) {
                       // Removing through the iterator keeps the loop valid while entries are
                       // dropped.
                       iterator.remove();
                       activity.finish();
                   }
               }
           }else{
               iterator.remove();
           }
       }
        // Cleared even when excepted activities are still alive; the next resume sets it again.
        currentActivity = null;
    }

    /**
     * 绑定Activity的生命周期
     *
     * @param activity 要绑定的Activity
     */
    public void onActivityResumed(Activity activity) {
        resumedCount.incrementAndGet();
        // An activity resumed again keeps its original position instead of moving to the end.
        if (!containsActivity(activity)) {
            activities.add(new ContextHolder(activity));
        }
        setCurrentActivity(activity);
        LogUtils2.logInfo("onResume:" + resumedCount.toString());
    }
    public void onActivityPaused(Activity activity) {
        resumedCount.decrementAndGet();
        // Example: A resumes (1), B resumes (2), A pauses (1), B pauses (0), and only then is the
        // current activity cleared.
        if(resumedCount.intValue()==0){
            currentActivity = null;
        }
    }



    public static ActivityStack getInstance() {
        return SingletonHolder.INSTANCE;
    }
    public void onActivityDestroyed(Activity activity) {
        Iterator<ContextHolder> iterator = activities.iterator();
        while(iterator.hasNext()){
            ContextHolder holder = iterator.next();
            // Every entry holding this instance is removed, not only the first.
            if(holder.getTarget()==activity){
                iterator.remove();
            }
        }
        if (activities.isEmpty()) {
            currentActivity = null;
        }
    }

    public void setCurrentActivity(Activity activity) {
        // A new holder is made on each call, so getCurrentActivity reports the activity most
        // recently passed here.
        currentActivity = new ContextHolder(activity);
    }
    public Activity getCurrentActivity() {
        if (currentActivity == null) {
            return null;
        }
        if(!currentActivity.isAlive()){
            return null;
        }
        return (Activity) currentActivity.getTarget();
    }

    public Activity getPreviousActivity() {
        if (activities.size() <= 1) {
            return null;
        }
        // Second-to-last entry: with [A, B, C] this is B.
        ContextHolder holder = activities.get(activities.size() - 2);
        if(!holder.isAlive()){
            activities.remove(holder);
            return null;
        }
        return (Activity) holder.getTarget();
    }

    private static class SingletonHolder {
        /**
         * Created when SingletonHolder is first loaded, on the first getInstance call; class
         * initialization makes that happen once.
         */
        private static final ActivityStack INSTANCE = new ActivityStack();
    }

    public boolean isActivityOpen(String activityName) {
        ActivityStack activityStack = ActivityStack.getInstance();
        int activityCount = activityStack.getActivityCount();
        boolean orderList = false;
        for (int i = 0; i < activityCount; i++) {
            // Null results, which come from out-of-range indexes or dead entries, are skipped.
            Activity activity = activityStack.getActivityAt(i);
            if (activity != null) {
                String className = activity.getClass().getName();
                if (StringUtils.equals(className, activityName)) {
                    orderList = true;
                    break;
                }
            }
        }
        return orderList;
    }

}
