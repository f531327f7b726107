package com.obdera.chinaacc.ebook.scan.ui;

import android.app.Activity;

/**
 * 查找知识点:只在书架菜单弹窗中被引用,而弹窗从不创建
 */
public class SearchPointActivity extends Activity {
}
