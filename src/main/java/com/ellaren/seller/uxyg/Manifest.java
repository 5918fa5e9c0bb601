/*
 * Holds custom permission names as string constants in a nested class named permission, so code
 * can refer to them by field instead of repeating the literal strings.
 */
package com.ellaren.seller.uxyg;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.ellaren.seller.uxyg.permission.C2D_MESSAGE";
        public static final String MESSAGE = "com.ellaren.seller.uxyg.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.ellaren.seller.uxyg.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG = "com.ellaren.seller.uxyg.permission.PROCESS_PUSH_MSG";
        public static final String uxyg = "getui.permission.GetuiService.com.ellaren.seller.uxyg";
    }
}
