package com.obdera.chinaacc.ebook.app.config;

/**
 * API 主机上的接口路径
 */
public class ConstUrls {
	/** 书的目录文件，参数 ebookid、time、pkey */
	public static final String CATALOG = "/ebook/catalog";
}
