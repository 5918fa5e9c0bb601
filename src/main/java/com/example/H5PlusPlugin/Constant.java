package com.example.H5PlusPlugin;

import io.dcloud.common.DHInterface.IWebview;

/**
 * The webview and callback id of the last plug-in call, for the answers that arrive later
 * (WeChat pay, mini-program, UnionPay).
 */
public class Constant {
    public static IWebview pWebview;
    public static String CallBackID;
}
