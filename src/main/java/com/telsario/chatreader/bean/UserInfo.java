/*
 * Holds only the username; a null one is sent as an empty UN.
 */
package com.telsario.chatreader.bean;

public class UserInfo {
	public String username;
}
