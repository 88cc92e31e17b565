/*
 * Holds one pending navigation, which is either a page path or a service action path with its
 * parameter map, to be replayed later through ARouterManager. setCallback and setActionAndParam
 * record the target and pick its kind. executeContinue runs the target once and then clears the
 * paths and the map, so a second call does nothing until a new target is set.
 */
package arouter;

import android.text.TextUtils;
import android.util.Log;

import com.renbeto.core.util.GsonUtils;

import java.util.Map;

public class ARouterExecute {

    private boolean hasExecute = false;
    private String mPagePath;
    private String mActionPath;
    private Map<String, Object> mParamMap;
    /**
     * clearCallback never resets the kind; it changes only when a new target is set.
     */
    private ARouterActionEnum mActionEnum = ARouterActionEnum.ACTION_PAGE;

    /**
     * This is volatile so the double-checked locking in getInstance shows other threads a fully
     * built instance.
     */
    private static volatile ARouterExecute sInstance;

    public static ARouterExecute getInstance() {
        if (sInstance == null) {
            synchronized (ARouterExecute.class) {
                if (sInstance == null) {
                    sInstance = new ARouterExecute();
                }
            }
        }
        return sInstance;
    }

    public void setActionAndParam(String actionPath, Map<String, Object> paramMap) {
        mActionEnum = ARouterActionEnum.ACTION_OPERATION;
        mActionPath = actionPath;
        mParamMap = paramMap;
        hasExecute = false;
    }

    public void executeContinue() {
        Log.e("executeContinue", "  mActionEnum = " + mActionEnum);
        Log.e("executeContinue", ": hasExecute = " + hasExecute + ", mPagePath = " + mPagePath + ", mActionPath = " + mActionPath + ", mParamMap = " + GsonUtils.toJson(mParamMap));
        if (!hasExecute) {
            if (mActionEnum == ARouterActionEnum.ACTION_PAGE) {
                // An empty or null path means nothing is pending, so nothing is routed; the
                // parameter map may be null.
                if (!TextUtils.isEmpty(mPagePath)) {
                    ARouterManager.routerActivity(mPagePath, mParamMap);
                }
            } else if (mActionEnum == ARouterActionEnum.ACTION_OPERATION) {
                if (!TextUtils.isEmpty(mActionPath)) {
                    ARouterManager.getServiceAndExecute(mActionPath, mParamMap);
                }
            }
        }
        hasExecute = true;
        clearCallback();
    }

    public void setCallback(String pagePath, Map<String, Object> paramMap) {
        mActionEnum = ARouterActionEnum.ACTION_PAGE;
        mPagePath = pagePath;
        mParamMap = paramMap;
        hasExecute = false;
    }

    public void clearCallback() {
        mActionPath = null;
        mPagePath = null;
        mParamMap = null;
        hasExecute = false;
    }
}
