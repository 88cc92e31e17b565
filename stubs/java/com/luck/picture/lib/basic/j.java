// Stand-in for PictureSelector's basic.PictureSelector under the obfuscated name
// com.luck.picture.lib.basic.j, handing on to PictureSelector v3.11.1: a(activity) create,
// a(mimeType) openGallery. The selection model's setters come under the names the code calls
// (mapped from what each call site passes), and a(containerId, listener) is buildLaunch.
package com.luck.picture.lib.basic;

import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.d.a_2;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.f.aa;
import com.luck.picture.lib.l.c_2;

import java.util.ArrayList;
import java.util.List;

public class j {

    private final PictureSelector selector;

    private j(PictureSelector selector) {
        this.selector = selector;
    }

    /** create */
    public static j a(FragmentActivity activity) {
        return new j(PictureSelector.create(activity));
    }

    /** openGallery */
    public Model a(int selectMimeType) {
        return new Model(selector.openGallery(selectMimeType));
    }

    public static class Model {

        private final PictureSelectionModel model;

        Model(PictureSelectionModel model) {
            this.model = model;
        }

        /** setSelectorUIStyle */
        public Model a(c_2 style) {
            model.setSelectorUIStyle(style);
            return this;
        }

        /** setSelectionMode */
        public Model a(int selectionMode) {
            model.setSelectionMode(selectionMode);
            return this;
        }

        /** setSelectedData */
        public Model a(List<a_2> selected) {
            model.setSelectedData(new ArrayList<LocalMedia>(selected));
            return this;
        }

        /** setCameraImageFormat */
        public Model a(String format) {
            model.setCameraImageFormat(format);
            return this;
        }

        /** setFilterMaxFileSize (KB) */
        public Model a(long fileKbSize) {
            model.setFilterMaxFileSize(fileKbSize);
            return this;
        }

        /** setImageEngine */
        public Model a(ImageEngine engine) {
            model.setImageEngine(engine);
            return this;
        }

        /** buildLaunch: the picker page in the container view, results to the listener */
        public void a(int containerViewId, aa<a_2> listener) {
            model.buildLaunch(containerViewId, listener);
        }

        /** isPreviewImage */
        public Model a(boolean enable) {
            model.isPreviewImage(enable);
            return this;
        }

        /** isPreviewVideo */
        public Model b(boolean enable) {
            model.isPreviewVideo(enable);
            return this;
        }

        /** isDisplayCamera */
        public Model c(boolean enable) {
            model.isDisplayCamera(enable);
            return this;
        }

        /** isOriginalControl */
        public Model d(boolean enable) {
            model.isOriginalControl(enable);
            return this;
        }

        /** isOpenClickSound */
        public Model e(boolean enable) {
            model.isOpenClickSound(enable);
            return this;
        }

        /** isBmp */
        public Model f(boolean enable) {
            model.isBmp(enable);
            return this;
        }

        /** isGif */
        public Model g(boolean enable) {
            model.isGif(enable);
            return this;
        }

        /** isWebp */
        public Model h(boolean enable) {
            model.isWebp(enable);
            return this;
        }

        /** isWithSelectVideoImage */
        public Model i(boolean enable) {
            model.isWithSelectVideoImage(enable);
            return this;
        }

        /** isMaxSelectEnabledMask */
        public Model j(boolean enable) {
            model.isMaxSelectEnabledMask(enable);
            return this;
        }

        /** setMaxSelectNum */
        public Model b(int num) {
            model.setMaxSelectNum(num);
            return this;
        }

        /** setMinSelectNum */
        public Model c(int num) {
            model.setMinSelectNum(num);
            return this;
        }

        /** setFilterVideoMaxSecond */
        public Model d(int second) {
            model.setFilterVideoMaxSecond(second);
            return this;
        }

        /** setFilterVideoMinSecond */
        public Model e(int second) {
            model.setFilterVideoMinSecond(second);
            return this;
        }

        /** setSelectMaxDurationSecond */
        public Model f(int second) {
            model.setSelectMaxDurationSecond(second);
            return this;
        }

        /** setSelectMinDurationSecond */
        public Model g(int second) {
            model.setSelectMinDurationSecond(second);
            return this;
        }

        /** setRecordVideoMaxSecond */
        public Model h(int second) {
            model.setRecordVideoMaxSecond(second);
            return this;
        }

        /** setMaxVideoSelectNum */
        public Model i(int num) {
            model.setMaxVideoSelectNum(num);
            return this;
        }

        /** setMinVideoSelectNum */
        public Model j(int num) {
            model.setMinVideoSelectNum(num);
            return this;
        }

        /** setRecordVideoMinSecond */
        public Model k(int second) {
            model.setRecordVideoMinSecond(second);
            return this;
        }

        /** setImageSpanCount */
        public Model l(int count) {
            model.setImageSpanCount(count);
            return this;
        }
    }
}
