/*
 * Answers a JavaScript call from the page: the action "test" returns a fixed wrapped string and
 * any other action returns null, while init and dispose do nothing.
 */
package com.ellaren.seller.uxyg.webview;

import io.dcloud.common.DHInterface.AbsMgr;
import io.dcloud.common.DHInterface.IFeature;
import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.util.JSUtil;

/**
 * 提供给js的webview扩展接口
 *
 */
public class WebViewMode_FeatureImpl implements IFeature {

	@Override
	public void dispose(String appId) {
		
	}

	@Override
	public String execute(IWebview webview, String action, String[] args) {
		if ("test".equals(action)) {
			return JSUtil.wrapJsVar("xxxxxxxxxx");
		}
		return null;
	}

	@Override
	public void init(AbsMgr mgr, String name) {
		
	}

}
