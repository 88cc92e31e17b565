// Stand-in for AndPermission's target.Target under the obfuscated name com.yanzhenjie.permission.a.b_2:
// the source the permission classes start activities from.
package com.yanzhenjie.permission.a;

import android.content.Context;
import android.content.Intent;

public interface b_2 {

    /** getContext */
    Context a();

    /** startActivity */
    void a(Intent intent);

    /** startActivityForResult */
    void a(Intent intent, int requestCode);
}
