package com.renbeto.core.bz_component.net;

/**
 * Same network checks as {@link NetworkUtils}, under the name some screens use.
 */
public class NetworkStateUtils extends NetworkUtils {
}
