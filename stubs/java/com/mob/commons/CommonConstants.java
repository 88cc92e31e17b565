// Stand-in for MobSDK's com.mob.commons.CommonConstants (not served): the prefix of the SDK's thread
// names.
package com.mob.commons;

public class CommonConstants {
    public static final String NAME_PREFIX = "M-";
}
