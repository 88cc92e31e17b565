// Stand-in for Glide 3's GlideAnimation under the obfuscated name com.a.a.h.a.c_2 (no animation is
// handed over with Glide 4's targets here).
package com.a.a.h.a;

public interface c_2<R> {
}
