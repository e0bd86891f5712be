/*
 * Plain author profile, filled from the userinfo object of a detail reply.
 */
package com.telsario.chatreader.bean;

/**
 * 作者信息
 */
public class AuthorInfo {
	public String userid;
	public String nickname;
	public String sex;
	public String city;
	public String icon;
	public String introduce;
}
