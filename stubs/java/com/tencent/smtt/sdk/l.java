// Stand-in for the X5 (tbssdk) ValueCallback under the obfuscated name com.tencent.smtt.sdk.l.
package com.tencent.smtt.sdk;

public interface l<T> extends ValueCallback<T> {
}
