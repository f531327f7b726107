/*
 * Feeds an expandable list with a book's catalog. Groups are level-1 volume headers or level-2
 * chapters, children are their sections, and both are drawn from the same row layout by showing
 * and hiding parts of it. Colors come from AppSettings night mode and the theme index. The row
 * whose path matches ReadView's current page is highlighted. Items marked as exercises get a
 * button whose icon shows whether ExerciseRecordDao holds a record. That button opens the exercise
 * screen, or the purchase screen when the book is not bought and the item is not unlocked.
 */
package com.obdera.chinaacc.ebook.read.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.chinaacc.ebook.R;
import com.obdera.chinaacc.ebook.app.config.AppSettings;
import com.obdera.chinaacc.ebook.app.entity.PageExtra;
import com.obdera.chinaacc.ebook.app.ui.ReadBuyActivity;
import com.obdera.chinaacc.ebook.exam.dao.ExerciseRecordDao;
import com.obdera.chinaacc.ebook.exam.ui.ExamExerciseAct;
import com.obdera.chinaacc.ebook.read.catalog.BookData;
import com.obdera.chinaacc.ebook.read.catalog.CatalogItem;
import com.obdera.chinaacc.ebook.read.ui.ReadActivity;
import com.obdera.chinaacc.ebook.read.view.ReadView;
import com.obdera.frame.util.StringUtil;

import java.util.List;

public class ReadCatalogAdapter extends BaseExpandableListAdapter {
	private Context context;
	private Activity activity;
	private LayoutInflater inflater;
	/**
	 * children.get(i) holds the sections of groups.get(i), so both lists must stay index-aligned;
	 * a null entry counts as zero children.
	 */
	private List<CatalogItem> groups;
	private List<List<CatalogItem>> children;
	private String ebookId;// 所属书籍ID
	private ExerciseRecordDao exerciseRecordDao; // 用于查询做题记录
	private String titleColor;
	private String textColor;
	private String lineColor;
	private boolean nightMode;
	/**
	 * Read only in the constructor, so refreshColors picks up a night-mode change but keeps the
	 * theme chosen at construction.
	 */
	private int themeIndex;

	public ReadCatalogAdapter(Context context, List<CatalogItem> groups,
							  List<List<CatalogItem>> children, String ebookId) {
		super();
		this.context = context;
		activity = (Activity) context;
		this.groups = groups;
		this.children = children;
		this.inflater = LayoutInflater.from(this.context);
		// Used as an index into the ThemeColors arrays, so it must lie within their length.
		themeIndex = AppSettings.getInstance().getThemeIndex();
		refreshColors();
		this.ebookId = ebookId;
		exerciseRecordDao = new ExerciseRecordDao();
	}

	/**
	 * Title and body text always share one color. Night mode uses fixed values, otherwise the
	 * theme's entries. Rows redrawn after this call use the new colors.
	 */
	public void refreshColors() {
		nightMode = AppSettings.getInstance().isNightMode();
		if (nightMode) {
			textColor = "#959595";
		} else {
			textColor = ThemeColors.textColors[themeIndex];
		}

		if (nightMode) {
			titleColor = "#959595";
		} else {
			titleColor = ThemeColors.textColors[themeIndex];
		}

		if (nightMode) {
			lineColor = "#464849";
		} else {
			lineColor = ThemeColors.lineColors[themeIndex];
		}
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getChildItem(groupPosition, childPosition);
	}

	public CatalogItem getChildItem(int groupPosition, int childPosition) {
		return children.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are positions only, so children of different groups share ids; hasStableIds returns
		// false to match.
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
							 boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder childViewHolder;
		// A new row is inflated once and its views are cached in a holder tag; recycled rows reuse
		// the holder.
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.item_read_catalog_two, null);
			childViewHolder = new ChildViewHolder();
			childViewHolder.volumeText = (TextView) convertView
					.findViewById(R.id.type_one);
			childViewHolder.freeTag = (TextView) convertView
					.findViewById(R.id.chapter_free_chapter);
			childViewHolder.titleText = (TextView) convertView
					.findViewById(R.id.type_three);
			childViewHolder.titleLayout = (LinearLayout) convertView
					.findViewById(R.id.type_two_layout);
			childViewHolder.examButton = (Button) convertView
					.findViewById(R.id.exam_able_section);
			childViewHolder.sectionLine = convertView
					.findViewById(R.id.section_line);
			convertView.setTag(childViewHolder);
		} else {
			childViewHolder = (ChildViewHolder) convertView.getTag();
		}
		// A recycled row may have shown another item, so visibility, background and text color are
		// reset on every bind before the item-specific changes.
		childViewHolder.volumeText.setVisibility(View.GONE);
		childViewHolder.titleLayout.setVisibility(View.GONE);
		childViewHolder.titleText.setVisibility(View.VISIBLE);

		// Unlocked sections show the free tag whether or not the book is bought.
		if (children.get(groupPosition).get(childPosition).isUnlocked()) {
			childViewHolder.freeTag.setVisibility(View.VISIBLE);
		} else {
			childViewHolder.freeTag.setVisibility(View.GONE);
		}

		childViewHolder.titleText.setText(children.get(groupPosition).get(
				childPosition).getSectionName());
		childViewHolder.titleText.setBackgroundColor(Color.TRANSPARENT);
		childViewHolder.titleText.setTextColor(Color.parseColor(textColor));
		childViewHolder.sectionLine.setVisibility(View.VISIBLE);
		childViewHolder.sectionLine.setBackgroundColor(Color
				.parseColor(lineColor));
		// 若是该节是正在阅读的节，给背景变色
		if (ReadView.getHtmlIndex() >= 0
				&& // htmlIndex在[0,pages.size()-1]之内
				ReadView.getHtmlIndex() < BookData.getInstance().getPages()
				.size()) {
			// A child's path must be non-null because equals is called on it.
			if (children.get(groupPosition).get(childPosition).getPath()
					.equals(BookData.getInstance().getPages()
							.get(ReadView.getHtmlIndex()).path)) {
				// Reached only when htmlIndex lies in [0, pages.size()) and this section's path
				// equals that page's path. For example, with 10 pages and htmlIndex 3, only the
				// section whose path matches page 3 gets the colored background and white text.
				childViewHolder.titleText.setBackgroundColor(Color
						.parseColor("#55AABB"));
				childViewHolder.titleText.setTextColor(Color.WHITE);
			}
		}
		if (children.get(groupPosition).get(childPosition).isExercise()) {
			childViewHolder.examButton.setVisibility(View.VISIBLE);
			// White icons are used for night mode or themes 1 and 3, and black icons otherwise. In
			// each set, the "_do" variant appears when a record exists for this user, book,
			// chapter and section.
			if (nightMode || themeIndex == 1 || themeIndex == 3) {
				if (exerciseRecordDao.hasExerciseRecord(PageExtra.getUserId(),
						ebookId, children.get(groupPosition).get(
								childPosition).getChapterId(), children.get(
								groupPosition).get(childPosition)
								.getSectionId(), null, null)) {
					childViewHolder.examButton
							.setBackgroundResource(R.drawable.list_catalogue_white_icon_exercise_do);
				} else {
					childViewHolder.examButton
							.setBackgroundResource(R.drawable.list_catalogue_white_icon_exercise);
				}

			} else {
				if (exerciseRecordDao.hasExerciseRecord(PageExtra.getUserId(),
						ebookId, children.get(groupPosition).get(
								childPosition).getChapterId(), children.get(
								groupPosition).get(childPosition)
								.getSectionId(), null, null)) {
					childViewHolder.examButton
							.setBackgroundResource(R.drawable.list_catalogue_black_icon_exercise_do);
				} else {
					childViewHolder.examButton
							.setBackgroundResource(R.drawable.list_catalogue_black_icon_exercise);
				}

			}

			// The listener is replaced on every bind, so the positions it captures match the row
			// currently shown; the item is read again from the lists when clicked.
			childViewHolder.examButton
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Purchase gate: when the static ReadActivity.hasBought is false, only
							// unlocked sections go to the exercise screen, and all others open
							// ReadBuyActivity for the current book.
							if (!ReadActivity.hasBought
									&& !children.get(groupPosition)
									.get(childPosition).isUnlocked()) {
								Intent intent = new Intent(v.getContext(),
										ReadBuyActivity.class);
								intent.putExtra("bookid", ReadActivity.bookId);
								v.getContext().startActivity(intent);
							} else {
								Intent intent = new Intent(context,
										ExamExerciseAct.class);
								intent.putExtra("chapterID", children.get(
										groupPosition).get(childPosition)
										.getChapterId());
								intent.putExtra("subjectName", children.get(
										groupPosition).get(childPosition)
										.getSubjectName());

								intent.putExtra("sectionID", children.get(
										groupPosition).get(childPosition)
										.getSectionId());
								intent.putExtra("sectionName", children.get(
										groupPosition).get(childPosition)
										.getSectionName());

								intent.putExtra("ebookID",
										ReadActivity.bookId);
								intent.putExtra("source_type", 10);
								// Started for a result with request code 1, so the hosting
								// activity gets the result when the exercise screen closes.
								activity.startActivityForResult(intent, 1);
							}
						}
					});
		} else {
			// INVISIBLE keeps the button's space so section titles stay aligned, whereas group
			// rows use GONE.
			childViewHolder.examButton.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null section list yields 0, so the group is shown without children.
		return children.get(groupPosition) == null ? 0 : children.get(
				groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getGroupItem(groupPosition);
	}

	public CatalogItem getGroupItem(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		// A null group list makes the catalog empty.
		return groups == null ? 0 : groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
							 View convertView, ViewGroup parent) {
		GroupViewHolder groupViewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_read_catalog_two, null);
			groupViewHolder = new GroupViewHolder();
			groupViewHolder.volumeText = (TextView) convertView
					.findViewById(R.id.type_one);
			groupViewHolder.chapterText = (TextView) convertView
					.findViewById(R.id.type_two);
			groupViewHolder.titleLayout = (LinearLayout) convertView
					.findViewById(R.id.type_two_layout);
			groupViewHolder.subTitle = (TextView) convertView
					.findViewById(R.id.type_three);
			groupViewHolder.volumeLine = convertView
					.findViewById(R.id.volume_line);
			groupViewHolder.chapterLine = convertView
					.findViewById(R.id.chapter_line);
			groupViewHolder.groupIcon = (ImageView) convertView
					.findViewById(R.id.group_icon);
			groupViewHolder.freeTag = (TextView) convertView
					.findViewById(R.id.chapter_free);

			groupViewHolder.examButton = (Button) convertView
					.findViewById(R.id.exam_able_chapter);
			convertView.setTag(groupViewHolder);
		} else {
			groupViewHolder = (GroupViewHolder) convertView.getTag();
		}

		groupViewHolder.volumeLine.setBackgroundColor(Color.parseColor(lineColor));
		groupViewHolder.chapterLine.setBackgroundColor(Color
				.parseColor(lineColor));
		// Level 1 is a volume header that shows only its name and volume line. Level 2, below, is
		// a chapter row with its expand icon and chapter line.
		if (groups.get(groupPosition).getLevel() == 1) {
			groupViewHolder.titleLayout.setVisibility(View.GONE);
			groupViewHolder.subTitle.setVisibility(View.GONE);
			groupViewHolder.volumeText.setVisibility(View.VISIBLE);
			groupViewHolder.volumeText.setText(groups.get(groupPosition)
					.getSectionName());
			groupViewHolder.volumeText.setTextColor(Color.parseColor(titleColor));
			groupViewHolder.volumeLine.setVisibility(View.VISIBLE);
			groupViewHolder.chapterLine.setVisibility(View.GONE);
		}

		if (groups.get(groupPosition).getLevel() == 2) {
			groupViewHolder.volumeText.setVisibility(View.GONE);
			groupViewHolder.subTitle.setVisibility(View.GONE);
			groupViewHolder.titleLayout.setVisibility(View.VISIBLE);
			groupViewHolder.chapterText.setText(groups.get(groupPosition)
					.getSectionName());
			groupViewHolder.chapterText.setTextColor(Color.parseColor(textColor));
			groupViewHolder.chapterLine.setVisibility(View.VISIBLE);
			groupViewHolder.volumeLine.setVisibility(View.GONE);

			// The expand icon is hidden only when the chapter has neither sections nor its own
			// page path; otherwise it shows the collapse or open image for the current state.
			if (getChildrenCount(groupPosition) == 0
					&& StringUtil.isEmpty(groups.get(groupPosition)
					.getPath())) {
				groupViewHolder.groupIcon.setVisibility(View.INVISIBLE);
			} else {
				groupViewHolder.groupIcon.setVisibility(View.VISIBLE);
				if (isExpanded) {
					groupViewHolder.groupIcon
							.setImageResource(R.drawable.list_catalogue_btn_packup);
				} else {
					groupViewHolder.groupIcon
							.setImageResource(R.drawable.list_catalogue_btn_open);
				}
			}

		}

		if (groups.get(groupPosition).isUnlocked()) {
			groupViewHolder.freeTag.setVisibility(View.VISIBLE);
		} else {
			groupViewHolder.freeTag.setVisibility(View.GONE);
		}

		if (groups.get(groupPosition).isExercise()) {
			groupViewHolder.examButton.setVisibility(View.VISIBLE);
			if (nightMode || themeIndex == 1 || themeIndex == 3) {
				// Chapter-level records are looked up by chapter id alone, with the section
				// arguments null.
				if (exerciseRecordDao.hasExerciseRecord(PageExtra.getUserId(),
						ebookId, groups.get(groupPosition).getChapterId(),
						null, null, null)) {
					groupViewHolder.examButton
							.setBackgroundResource(R.drawable.list_catalogue_white_icon_exercise_do);
				} else {
					groupViewHolder.examButton
							.setBackgroundResource(R.drawable.list_catalogue_white_icon_exercise);
				}

			} else {
				if (exerciseRecordDao.hasExerciseRecord(PageExtra.getUserId(),
						ebookId, groups.get(groupPosition).getChapterId(),
						null, null, null)) {
					groupViewHolder.examButton
							.setBackgroundResource(R.drawable.list_catalogue_black_icon_exercise_do);
				} else {
					groupViewHolder.examButton
							.setBackgroundResource(R.drawable.list_catalogue_black_icon_exercise);
				}
			}
			// Same purchase gate as for sections, but it uses the group's own unlocked flag and
			// passes no section id.
			groupViewHolder.examButton
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (!ReadActivity.hasBought
									&& !groups.get(groupPosition)
									.isUnlocked()) {
								Intent intent = new Intent(v.getContext(),
										ReadBuyActivity.class);
								intent.putExtra("bookid", ReadActivity.bookId);
								v.getContext().startActivity(intent);
							} else {
								Intent intent = new Intent(context,
										ExamExerciseAct.class);
								intent.putExtra("chapterID", groups.get(
										groupPosition).getChapterId());
								intent.putExtra("subjectName", groups.get(
										groupPosition).getSubjectName());
								intent.putExtra("ebookID",
										ReadActivity.bookId);
								intent.putExtra("sectionName", groups.get(
										groupPosition).getSubjectName());
								intent.putExtra("source_type", 10);
								activity.startActivityForResult(intent, 1);
							}
						}
					});
		} else {
			// GONE removes the button's space from rows that have no exercise.
			groupViewHolder.examButton.setVisibility(View.GONE);
		}
		// 若是该章包含正在阅读的节，给标题文字变色
		if (ReadView.getHtmlIndex() >= 0
				&& // htmlIndex在[0,pages.size()-1]之内
				ReadView.getHtmlIndex() < BookData.getInstance().getPages()
				.size()) {

			// A chapter is highlighted if any of its sections matches the current page. The loop
			// stops at the first match, and each section path must be non-null.
			for (int i = 0; i < getChildrenCount(groupPosition); i++) {
				if (children.get(groupPosition).get(i).getPath()
						.equals(BookData.getInstance().getPages()
								.get(ReadView.getHtmlIndex()).path)) {
					groupViewHolder.chapterText.setTextColor(Color
							.parseColor("#55AABB"));
					break;
				}
			}
			// A chapter with no sections is matched by its own path, which must then be non-null.
			if (getChildrenCount(groupPosition) == 0
					&& groups.get(groupPosition).getPath()
					.equals(BookData.getInstance().getPages()
							.get(ReadView.getHtmlIndex()).path)) {
				groupViewHolder.chapterText.setTextColor(Color.parseColor("#55AABB"));
			}
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Both lists are replaced together to keep them aligned, then the list is redrawn. Colors stay
	 * as they are until refreshColors is called.
	 */
	public void updateData(List<CatalogItem> groups,
						   List<List<CatalogItem>> children) {
		this.groups = groups;
		this.children = children;
		notifyDataSetChanged();
	}

	/**
	 * Caches the views of a group row; subTitle and volumeText are hidden or shown according to
	 * the group's level.
	 */
	private static class GroupViewHolder {
		TextView volumeText;
		TextView chapterText;
		TextView subTitle;
		TextView freeTag;
		LinearLayout titleLayout;
		Button examButton;
		View volumeLine;
		View chapterLine;
		ImageView groupIcon;
	}

	/**
	 * Caches the views of a section row; volumeText and titleLayout are always hidden for
	 * sections.
	 */
	private static class ChildViewHolder {
		TextView volumeText;
		TextView titleText;
		TextView freeTag;
		LinearLayout titleLayout;
		Button examButton;
		View sectionLine;
	}

}
