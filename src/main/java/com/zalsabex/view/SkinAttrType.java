/*
 * Skin attribute kinds, each paired with the type name used in skin tags.
 */
package com.zalsabex.view;

/**
 * 换肤属性类型，即skin标签"skin:名称:类型"中的类型
 */
public enum SkinAttrType {
	BACKGROUND("background"), TEXT_COLOR("textColor");

	private String typeName;

	SkinAttrType(String typeName) {
		this.typeName = typeName;
	}

	public String getTypeName() {
		return typeName;
	}
}
