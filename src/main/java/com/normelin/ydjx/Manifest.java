/*
 * Exposes the custom push-message permission name as one string constant.
 */
package com.normelin.ydjx;

/**
 * JPush的权限
 */
public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.normelin.ydjx.permission.JPUSH_MESSAGE";
    }
}
