/** Stand-in for MagicWindow's Session: no-op. */
package com.zxinsight;

public class Session {

    public static void onKillProcess() {
    }
}
