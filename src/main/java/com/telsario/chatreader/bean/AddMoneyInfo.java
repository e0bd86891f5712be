/*
 * Plain record of one recharge, with every field kept as a string.
 */
package com.telsario.chatreader.bean;

/**
 * 充值记录
 */
public class AddMoneyInfo {
	public String orderno;
	public String money;
	public String paytype;
	public String addtime;
}
