// Stand-in for PictureSelector's interfaces.OnResultCallbackListener under the obfuscated name
// com.luck.picture.lib.f.aa: a v3.11.1 listener whose onResult comes as a(list of d.a_2) and
// onCancel as a().
package com.luck.picture.lib.f;

import com.luck.picture.lib.d.a_2;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

public abstract class aa<T extends a_2> implements OnResultCallbackListener<LocalMedia> {

    public abstract void a(ArrayList<T> result);

    public abstract void a();

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(ArrayList<LocalMedia> result) {
        ArrayList<T> list = new ArrayList<>();
        for (LocalMedia media : result) {
            list.add((T) a_2.of(media));
        }
        a(list);
    }

    @Override
    public void onCancel() {
        a();
    }
}
