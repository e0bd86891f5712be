/*
 * Application subclass holding the shared current user whose username requests send as UN.
 */
package com.telsario.chatreader;

import android.app.Application;

import com.telsario.chatreader.bean.UserInfo;

public class ChatReaderApplication extends Application {
	// 当前登录用户，未登录时username为空
	public static UserInfo userInfo = new UserInfo();
}
