package com.telvito.ad;

// 本应用未接入该平台的SDK，保持无效
public class Advert_bd extends YSAdvert implements interfaceYSAdvert {
	public String AdName()
	{
		return "bd";
	}
}
