// Stand-in for Glide 3's com.bumptech.glide.Glide under the obfuscated name com.a.a.g_2, handing on
// to Glide 4.12: b(ctx) is with(ctx), then load(url).asBitmap().toBytes().into(target) as
// a(url).h().g().a(target), which Glide 4 spells as(byte[].class).load(url).into(target).
package com.a.a;

import android.content.Context;

import com.a.a.h.b.g;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class g_2 {

    private final RequestManager requestManager;

    private g_2(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    /** Glide.with(context) */
    public static g_2 b(Context context) {
        return new g_2(Glide.with(context));
    }

    /** load(url) */
    public Request a(String url) {
        return new Request(requestManager, url);
    }

    public static class Request {

        private final RequestManager requestManager;
        private final String url;

        Request(RequestManager requestManager, String url) {
            this.requestManager = requestManager;
            this.url = url;
        }

        /** asBitmap() */
        public Request h() {
            return this;
        }

        /** toBytes(): the bitmap compressed to bytes */
        public Request g() {
            return this;
        }

        /** into(target) */
        public g<byte[]> a(g<byte[]> target) {
            return requestManager.as(byte[].class).load(url).into(target);
        }
    }
}
