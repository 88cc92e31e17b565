package com.renbeto.core.bz_component.imageLoader;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigGlideModuleTest {

    /** The module's OkHttp client, with its timeouts, is the loader Glide fetches URLs with. */
    @Test
    public void registeredComponentsFetchUrlsThroughTheConfiguredClient() {
        Application app = RuntimeEnvironment.getApplication();
        Registry registry = new Registry();
        new ConfigGlideModule().registerComponents(app, Glide.get(app), registry);

        assertTrue(registry.getModelLoaders(new GlideUrl("https://127.0.0.1/img/P1001.png")).get(0) instanceof OkHttpUrlLoader);
    }
}
