package com.zenmero;

import java.security.Permission;

/**
 * Installed for the test JVM (surefire's argLine): lets connections and name look-ups reach this machine
 * only, so that no library under test (Firebase, Play services, Picasso) sends anything elsewhere.
 */
public final class LoopbackOnly extends SecurityManager {
    /**
     * Empty overrides grant every other permission, so only connections are restricted.
     */
    @Override
    public void checkPermission(Permission perm) {
    }

    @Override
    public void checkPermission(Permission perm, Object context) {
    }

    @Override
    public void checkConnect(String host, int port) {
        if (!isLocal(host)) throw new SecurityException("only this machine may be reached, not " + host + ":" + port);
    }

    @Override
    public void checkConnect(String host, int port, Object context) {
        checkConnect(host, port);
    }

    private static boolean isLocal(String host) {
        // Brackets are stripped from IPv6 literals, so "[::1]" is checked as "::1".
        String h = host.startsWith("[") ? host.substring(1, host.length() - 1) : host;
        return h.equals("localhost") || h.matches("127\\.\\d+\\.\\d+\\.\\d+") || h.equals("::1") || h.equals("0:0:0:0:0:0:0:1");
    }
}
