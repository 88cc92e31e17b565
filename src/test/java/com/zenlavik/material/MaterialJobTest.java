/*
 * Drives the material library's screens and presenter under Robolectric: each test opens an
 * activity or a presenter, acts on it, then polls with the shared waitFor helper until the
 * server's answer shows up as view text, a started intent, a toast, a dialog, a saved file or
 * printed output. Results records presenter callbacks per request type, so a test can poll
 * answered and then await, which clears that type for the next request. Tests that touch
 * favourites or heat reports log a user in first. pastTapGuards is called before taps on controls
 * that drop a tap too soon after the last one.
 */
package com.zenlavik.material;

import static com.zenlavik.common.Screens.waitFor;
import static com.zenlavik.common.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.flyco.tablayout.CommonTabLayout;
import com.renbeto.core.CoreApplication;
import com.renbeto.core.mvp.ResultView;
import com.renbeto.core.net.ContextHolder;
import com.zenlavik.material.model.bean.MaterialListBean;
import com.zenlavik.material.model.bean.MaterialListSizeBean;
import com.zenlavik.material.presenter.MaterialPresenter;
import com.zenlavik.material.request.MaterialRequestType;
import com.zenlavik.material.ui.activity.MaterialCategoryDetailActivity;
import com.zenlavik.material.ui.activity.MaterialHomeActivity;
import com.zenlavik.material.ui.activity.MaterialSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/** The material library against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = apphost.HostApplication.class)
public class MaterialJobTest {

    /** Collects what the presenter reports, as a screen does. */
    static final class Results implements ResultView<MaterialRequestType, MaterialPresenter> {
        /**
         * Keeps only the latest answer per request type; a newer answer of the same type
         * overwrites the older one, which is why await clears the type before the next request.
         */
        final Map<MaterialRequestType, Object> data = new HashMap<>();
        /**
         * Only the error code is kept, not the message; the tests compare it with 404 and 400.
         */
        final Map<MaterialRequestType, Integer> errors = new HashMap<>();

        /**
         * Nothing to keep, since the tests call the presenter directly.
         */
        @Override
        public void attachPresenter(MaterialPresenter presenter) {
        }

        @Override
        public void onDataReceived(MaterialRequestType type, Object object) {
            // Data and errors are keyed separately, and answered counts a type present in either
            // map as replied.
            data.put(type, object);
        }

        @Override
        public void onLoadError(MaterialRequestType type, int code, String msg) {
            errors.put(type, code);
        }

        /**
         * Carries no payload, so a type counts as answered only through onDataReceived or
         * onLoadError.
         */
        @Override
        public void onLoadSuccess(MaterialRequestType type) {
        }

        @Override
        public void onRequestFinished(MaterialRequestType type) {
        }

        boolean answered(MaterialRequestType type) {
            return data.containsKey(type) || errors.containsKey(type);
        }

        Object await(MaterialRequestType type) throws InterruptedException {
            // Fails with the type's name in the message if neither callback arrives before waitFor
            // gives up.
            assertTrue(type + " answered", waitFor(() -> answered(type)));
            // Removing from both maps resets the type, so a later await on the same type waits for
            // a fresh answer; the result is null when the answer was an error.
            Object o = data.remove(type);
            errors.remove(type);
            return o;
        }
    }

    @Test
    public void homeListsCategoriesAndMaterialsAndACategoryOpensItsList() throws Exception {
        // setup() runs create, start and resume, so the home screen's first loads are already
        // requested here.
        MaterialHomeActivity home = Robolectric.buildActivity(MaterialHomeActivity.class).setup().get();
        View root = home.getWindow().getDecorView();
        assertTrue("the categories and the recommended materials show",
                waitFor(() -> text(root, "听见好物") != null && text(root, "睡前故事：小熊的杯子") != null));
        ((View) text(root, "好物种草").getParent()).performClick();
        // Read at once without waitFor, so the tap must start the activity synchronously.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MaterialCategoryDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen is then built from this same intent, so it receives the MC1 id.
        assertEquals("MC1", next.getStringExtra("CATEGORY_DETAIL_ID"));

        MaterialCategoryDetailActivity detail = Robolectric.buildActivity(MaterialCategoryDetailActivity.class, next).setup().get();
        View detailRoot = detail.getWindow().getDecorView();
        // Passes as soon as either title shows.
        assertTrue("the sub-category's materials show",
                waitFor(() -> text(detailRoot, "保温杯的三种用法") != null || text(detailRoot, "早上泡茶") != null));
        assertNull("another category's material does not", text(detailRoot, "冬季早餐"));
    }

    @Test
    public void searchCountPicksTheFirstTabWithResultsAndAnEmptySearchSendsNothing() throws Exception {
        MaterialSearchActivity search = Robolectric.buildActivity(MaterialSearchActivity.class).setup().get();
        EditText input = search.findViewById(R.id.et_search_click);
        View action = search.findViewById(R.id.tv_search_action_click);
        // Nothing typed, no category and no tag: no request, the result view stays hidden.
        input.setText("");
        action.performClick();
        // A condition that is never true makes waitFor run the clock and looper for its whole
        // wait, giving any request time to land before the check.
        waitFor(() -> false);
        assertFalse(search.findViewById(R.id.ll_search_result_root_set).isShown());
        // Only audio matches: the count answer moves the tabs to the audio tab (index 3).
        input.setText("故事");
        action.performClick();
        View root = search.getWindow().getDecorView();
        assertTrue("the audio results show", waitFor(() -> text(root, "睡前故事：月亮船") != null));
        // Tab indices start at zero, so 3 is the fourth tab.
        assertEquals(3, ((CommonTabLayout) search.findViewById(R.id.tab_layout_set)).getCurrentTab());
        // Searching only under the result root means the same title shown elsewhere on the screen
        // does not affect the check.
        assertNull(text(root.findViewById(R.id.ll_search_result_root_set), "保温杯的三种用法"));
    }

    @Test
    public void clearingTheSearchBoxDropsAPickedTag() throws Exception {
        MaterialSearchActivity search = Robolectric.buildActivity(MaterialSearchActivity.class).setup().get();
        View root = search.getWindow().getDecorView();
        assertTrue(waitFor(() -> text(root, "#保温杯#") != null));
        View tag = text(root, "#保温杯#");
        // Walks up parents until one has a click listener; if none does, the cast of the decor
        // view's parent, which is not a View, throws.
        while (!tag.hasOnClickListeners()) {
            tag = (View) tag.getParent();
        }
        tag.performClick();
        assertTrue("the tag's results open", waitFor(() -> search.findViewById(R.id.ll_search_result_root_set).isShown()));
        // Back to the input (the action reads 取消 now); typed, cleared with the box's clear button,
        // then a new keyword is searched.
        View action = search.findViewById(R.id.tv_search_action_click);
        // Each of these quick taps is preceded by a guard wait, or the control would drop it.
        com.zenlavik.common.Screens.pastTapGuards();
        action.performClick();
        EditText input = search.findViewById(R.id.et_search_click);
        input.setText("杯子");
        com.zenlavik.common.Screens.pastTapGuards();
        // Cleared through the box's delete button rather than setText, so the screen's own clear
        // path runs; the picked tag has to be dropped there for the new keyword to search on its
        // own.
        search.findViewById(R.id.iv_delete_click).performClick();
        input.setText("故事");
        com.zenlavik.common.Screens.pastTapGuards();
        action.performClick();
        assertTrue("the keyword's audio shows", waitFor(() -> text(root, "睡前故事：月亮船") != null));
    }

    /** Searched with the phone offline, the result list shows its error view; its retry, back online, loads the results. */
    @Test
    public void anOfflineSearchShowsTheErrorViewWhoseRetryLoads() throws Exception {
        MaterialSearchActivity search = Robolectric.buildActivity(MaterialSearchActivity.class).setup().get();
        View root = search.getWindow().getDecorView();
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) search.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Kept so the connection can be restored before the retry.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the app sees itself offline and shows the error view instead of
        // requesting.
        shadowOf(cm).setActiveNetworkInfo(null);
        ((EditText) search.findViewById(R.id.et_search_click)).setText("泡茶");
        search.findViewById(R.id.tv_search_action_click).performClick();
        assertTrue("the error view shows", waitFor(() -> text(root, "网络不给力，请检查网络后重试") != null));
        // Restored before the retry so the reload can reach the server.
        shadowOf(cm).setActiveNetworkInfo(online);
        com.zenlavik.common.Screens.pastTapGuards();
        text(root, "重新加载").performClick();
        assertTrue("the results show", waitFor(() -> text(root, "早上泡茶") != null));
    }

    /** A file with the name of one already downloaded, from another address, is downloaded in its place. */
    @Test
    public void anotherFileWithADownloadedFilesNameIsDownloaded() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // Both rounds save to the same guide.pdf in the app's file dir, so the second download has
        // to replace the first.
        String dir = com.renbeto.core.screen.AppConfig.getInstance().getFileDir().getAbsolutePath();
        java.io.File saved = new java.io.File(dir, "guide.pdf");
        for (String folder : new String[]{"one", "two"}) {
            // start only queues the service intent; Robolectric does not run it, so the next line
            // builds the service from that intent and delivers startCommand by hand.
            com.zenlavik.common.download.DownloadFileService.start(app,
                    "https://" + apphost.ShopStandIns.host() + "/doc/" + folder + "/guide.pdf", dir, "guide.pdf");
            Robolectric.buildService(com.zenlavik.common.download.DownloadFileService.class,
                    shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
            // until the service has told it saved, so the next start isn't dropped as this download still running
            assertTrue(folder + "'s file is saved", waitFor(() -> {
                try {
                    // Passes only once the save toast has shown and the file's bytes name this
                    // round's folder; ISO-8859-1 maps each byte to one char, so any content
                    // decodes without error.
                    return com.zenlavik.common.Screens.toasted("文件已保存到") &&
                            new String(java.nio.file.Files.readAllBytes(saved.toPath()), "ISO-8859-1").contains("(" + folder + "/guide.pdf)");
                } catch (java.io.IOException e) {
                    // The file may not exist yet, so a read failure just keeps the wait going.
                    return false;
                }
            }));
        }
    }

    @Test
    public void favouritesToggleAndCountPerUser() throws Exception {
        apphost.HostLogin.login("13900000039");
        Results r = new Results();
        MaterialPresenter presenter = new MaterialPresenter(new ContextHolder(CoreApplication.getInstance()), r);
        // Status 1 adds a favourite and 0 removes it, as the later steps show.
        presenter.putFavorite("M104", 1);
        r.await(MaterialRequestType.PUT_FAVORITE);
        presenter.putFavorite("M101", 1);
        r.await(MaterialRequestType.PUT_FAVORITE);
        presenter.loadFavoriteCount();
        MaterialListSizeBean size = (MaterialListSizeBean) r.await(MaterialRequestType.GET_FAVORITE_LIST_SIZE);
        // Two favourites: M104 is audio and M101 has images, giving one music and one picture in
        // the counts below.
        assertEquals(2, size.favoriteNum);
        assertEquals(1, size.materialMusicNum);
        assertEquals(1, size.materialPictureNum);

        // Taking one back leaves the other; the list carries isFavorite for what is left.
        presenter.putFavorite("M101", 0);
        // The removal must be answered before the list is loaded, or the list could still hold
        // M101.
        r.await(MaterialRequestType.PUT_FAVORITE);
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", "30");
        // The params field is sent encoded; an empty JSON object applies no filter.
        params.put("params", com.renbeto.core.util.EncodeUtils.encode("{}"));
        presenter.loadFavoriteList(params);
        MaterialListBean list = (MaterialListBean) r.await(MaterialRequestType.GET_MATERIAL_COLLECTION_LIST);
        assertEquals(1, list.resultData.size());
        assertEquals("M104", list.resultData.get(0).id);
        // The remaining item comes back flagged 1, as favourited by this user.
        assertEquals(1, list.resultData.get(0).isFavorite);

        // An unknown material and an unknown status are refused.
        presenter.putFavorite("M999", 1);
        // The error code is read before await, because await clears the errors map.
        assertTrue(waitFor(() -> r.answered(MaterialRequestType.PUT_FAVORITE)));
        assertEquals(Integer.valueOf(404), r.errors.get(MaterialRequestType.PUT_FAVORITE));
        r.await(MaterialRequestType.PUT_FAVORITE);
        // 5 is neither 0 nor 1, so the status is refused.
        presenter.putFavorite("M104", 5);
        assertTrue(waitFor(() -> r.answered(MaterialRequestType.PUT_FAVORITE)));
        assertEquals(Integer.valueOf(400), r.errors.get(MaterialRequestType.PUT_FAVORITE));
    }

    @Test
    public void downloadButtonFetchesEveryImageAndShowsTheFinishDialog() throws Exception {
        apphost.HostLogin.login("13800000191");
        Intent open = new Intent(CoreApplication.getInstance(), MaterialCategoryDetailActivity.class)
                .putExtra("CATEGORY_DETAIL_ID", "MC1");
        MaterialCategoryDetailActivity detail = Robolectric.buildActivity(MaterialCategoryDetailActivity.class, open).setup().get();
        View root = detail.getWindow().getDecorView();
        assertTrue(waitFor(() -> text(root, "早上泡茶") != null));
        View row = text(root, "早上泡茶");
        // The row is the ancestor whose parent is the RecyclerView, so the next findViewById
        // searches only this material's row.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        // Read before the tap so the listing after the dialog shows the newly saved files.
        java.io.File dir = com.renbeto.core.screen.AppConfig.getInstance().getImageDir();
        row.findViewById(R.id.ll_download_click).performClick();
        // Both images of the material are fetched from the server, then the finish dialog counts them.
        assertTrue("the finish dialog shows", waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && text(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "图片已保存到手机相册(2/2)") != null));
        // Both file names must appear; a name is matched by its ending, so any prefix the saver
        // adds is allowed.
        String[] files = dir.list();
        assertTrue(java.util.Arrays.stream(files).anyMatch(f -> f.endsWith("m101_1.png")));
        assertTrue(java.util.Arrays.stream(files).anyMatch(f -> f.endsWith("m101_2.png")));

        // Its share button (several images: the one that opens WeChat) reports a share to chat (heat type 3).
        java.io.ByteArrayOutputStream seen = new java.io.ByteArrayOutputStream();
        // The original stream is kept to tee into and to restore in finally.
        java.io.PrintStream out = System.out;
        // Each byte goes to the real stdout and into seen; autoflush is on, so printed lines reach
        // the buffer as they are written.
        System.setOut(new java.io.PrintStream(new java.io.OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                seen.write(b);
            }
        }, true));
        try {
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_friend_click_2).performClick();
            // The report is matched in printed output, so it must be written to System.out while
            // the tee is in place.
            assertTrue("the share is reported", waitFor(() -> seen.toString().contains("material M101 heat type 3")));
        } finally {
            // Restored even on failure, so later tests do not keep writing into this buffer.
            System.setOut(out);
        }
    }

    /** The audio player: its share button opens the share dialog; a category dialog is not left open, empty, by a recreate. */
    @Test
    public void audioPlayerSharesAndItsCategoryDialogDoesNotOutliveARecreate() throws Exception {
        apphost.HostLogin.login("13800000193");
        // The material comes as a JSON string extra; materialType 2 is the audio kind here,
        // matching the audio player.
        Intent open = new Intent(CoreApplication.getInstance(), com.zenlavik.material.ui.activity.AudioPlayActivity.class)
                .putExtra("MATERIAL_DATA_STRING", "{\"id\":\"M104\",\"materialTitle\":\"睡前故事：小熊的杯子\",\"materialType\":2,"
                        + "\"materialCategoryId\":\"MC3\",\"shareTitle\":\"睡前故事：小熊的杯子\",\"shareSubTitle\":\"三分钟睡前故事\","
                        + "\"shareThumbnailUrl\":\"https://127.0.0.1/img/m104_cover.png\"}");
        org.robolectric.android.controller.ActivityController<com.zenlavik.material.ui.activity.AudioPlayActivity> player =
                Robolectric.buildActivity(com.zenlavik.material.ui.activity.AudioPlayActivity.class, open).setup();
        // The share button is guarded, so the tap needs a guard wait first.
        com.zenlavik.common.Screens.pastTapGuards();
        player.get().findViewById(R.id.ll_share_click).performClick();
        assertTrue("the share dialog opens", waitFor(() ->
                player.get().getSupportFragmentManager().findFragmentByTag("material_detail_share") != null));

        java.util.List<com.zenlavik.material.model.bean.AudioCategoryBean.CategoryAudioListBean> categories = new java.util.ArrayList<>();
        // One category is enough for the dialog's text check.
        categories.add(new com.zenlavik.material.model.bean.AudioCategoryBean.CategoryAudioListBean("听见好物", 2, "", false));
        // The tag audioCategoryBean is the one looked up after the recreate; the listener does
        // nothing.
        com.zenlavik.material.widget.dialogFragment.AudioCategoryDialogHelper.show(player.get(), categories, "audioCategoryBean", bean -> { });
        assertTrue(waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && text(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "听见好物") != null));
        // recreate destroys and rebuilds the activity; the fragment manager restores saved
        // fragments, but the list and listener passed to show are not part of that state.
        player.recreate();
        // Runs the looper for the full wait so the restore and any dismissal complete before the
        // lookup.
        waitFor(() -> false);
        assertNull("restored without its list and listener, the category dialog is closed",
                player.get().getSupportFragmentManager().findFragmentByTag("audioCategoryBean"));
    }
}
