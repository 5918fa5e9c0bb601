// Stand-in for the XXPermissions library (not served): hears how a permission request ended.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {
    void hasPermission(List<String> granted, boolean isAll);

    /** quick: a permission was denied for good (the system will not ask again). */
    void noPermission(List<String> denied, boolean quick);
}
