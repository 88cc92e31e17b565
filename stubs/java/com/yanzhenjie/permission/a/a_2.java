// Stand-in for AndPermission's target.AppActivityTarget under the obfuscated name
// com.yanzhenjie.permission.a.a_2: hands on to the served com.yanzhenjie.permission.target.AppActivityTarget.
package com.yanzhenjie.permission.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.yanzhenjie.permission.target.AppActivityTarget;

public class a_2 extends AppActivityTarget implements b_2 {

    public a_2(Activity activity) {
        super(activity);
    }

    @Override
    public Context a() {
        return getContext();
    }

    @Override
    public void a(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void a(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }
}
