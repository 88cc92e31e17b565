// Stand-in for MobSDK's com.mob.tools.proguard.PublicMemberKeeper (not served): a marker interface
// that kept a class's public members from obfuscation.
package com.mob.tools.proguard;

public interface PublicMemberKeeper {
}
