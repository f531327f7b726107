/*
 * List adapter over catalog items that shows each item's section name, with text and divider
 * colors taken from the reading theme or fixed night colors. Colors are resolved by refreshColors
 * and applied on every getView call. After a theme change a caller must call refreshColors and
 * have the list rebind before visible rows change.
 */
package com.obdera.chinaacc.ebook.read.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdera.chinaacc.ebook.R;
import com.obdera.chinaacc.ebook.app.config.AppSettings;
import com.obdera.chinaacc.ebook.read.catalog.CatalogItem;

import java.util.ArrayList;

/**
 * 题目列表：每个有练习的目录项一行，显示它的名称，颜色与目录相同
 */
public class ExamAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<CatalogItem> items;
	private String textColor;
	private String lineColor;

	public ExamAdapter(Context context, ArrayList<CatalogItem> items) {
		inflater = LayoutInflater.from(context);
		this.items = items;
		refreshColors();
	}

	/** 按夜间模式和主题取颜色，之后绑定的行生效 */
	public void refreshColors() {
		int themeIndex = AppSettings.getInstance().getThemeIndex();
		boolean nightMode = AppSettings.getInstance().isNightMode();
		// The theme index reads ThemeColors by position, so it must lie in 0..3, the length of
		// both arrays. Night mode ignores the theme.
		textColor = nightMode ? "#959595" : ThemeColors.textColors[themeIndex];
		lineColor = nightMode ? "#464849" : ThemeColors.lineColors[themeIndex];
	}

	/** 换成重新加载后的列表 */
	public void updateData(ArrayList<CatalogItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are rebound in full (text and both colors), so nothing from an earlier
		// position or theme stays behind.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_read_exam, parent, false);
		}
		TextView name = (TextView) convertView.findViewById(R.id.exam_item_name);
		name.setText(items.get(position).getSectionName());
		name.setTextColor(Color.parseColor(textColor));
		convertView.findViewById(R.id.exam_item_line).setBackgroundColor(Color.parseColor(lineColor));
		return convertView;
	}
}
