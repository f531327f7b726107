/*
 * Shows a book's catalog as an expandable chapter and section list, plus a second tab listing
 * entries that carry exercises, and returns the chosen reading position to the caller.
 * prepareCatalog finds the local catalog file in the bought or free book folder and parses it on a
 * background thread. buildCatalogItems then flattens chapters, sections and lessons into parallel
 * group and child lists, spending the book's free count on unlock flags, and posts message 0 so
 * the main thread shows the selected tab. When no file exists it is requested over the network,
 * and preparation runs again on success. Locked items open the purchase screen, while open ones
 * finish with a computed "pageIndex".
 */
package com.obdera.chinaacc.ebook.read.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.chinaacc.ebook.R;
import com.obdera.chinaacc.ebook.app.config.AppSettings;
import com.obdera.chinaacc.ebook.app.config.ConstUrls;
import com.obdera.chinaacc.ebook.app.util.AppConfig;
import com.obdera.chinaacc.ebook.app.util.DateUtil;
import com.obdera.chinaacc.ebook.app.util.ExamTabHelper;
import com.obdera.chinaacc.ebook.app.entity.PageExtra;
import com.obdera.chinaacc.ebook.app.ui.AppBaseActivity;
import com.obdera.chinaacc.ebook.app.ui.ReadBuyActivity;
import com.obdera.chinaacc.ebook.exam.ui.ExamExerciseAct;
import com.obdera.chinaacc.ebook.read.adapter.ExamAdapter;
import com.obdera.chinaacc.ebook.read.adapter.ReadCatalogAdapter;
import com.obdera.chinaacc.ebook.read.adapter.ThemeColors;
import com.obdera.chinaacc.ebook.read.catalog.BookData;
import com.obdera.chinaacc.ebook.read.catalog.CatalogItem;
import com.obdera.chinaacc.ebook.read.catalog.Chapter;
import com.obdera.chinaacc.ebook.read.catalog.Lesson;
import com.obdera.chinaacc.ebook.read.catalog.Section;
import com.obdera.chinaacc.ebook.shelf.data.ShelfDataStore;
import com.obdera.chinaacc.ebook.shopping.request.BuyRequest;
import com.obdera.chinaacc.ebook.view.animalistview.AnimaListAdapter;
import com.obdera.chinaacc.ebook.view.animalistview.AnimaListBinder;
import com.obdera.frame.activity.BaseApplication;
import com.obdera.frame.crypto.DigestUtil;
import com.obdera.frame.log.Logger;
import com.obdera.frame.util.StringUtil;
import com.obdera.frame.widget.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 目录二级界面
 */
public class CatalogActivity2 extends AppBaseActivity implements OnTouchListener {
    /**
     * Read from the "bookId" intent extra; if it is null or blank, prepareCatalog shows a failure
     * toast and loads nothing.
     */
    private String bookId;

    private GestureDetector gestureDetector;

    /**
     * chapterItems holds the group rows and sectionItems holds, at the same index, each group's
     * children, so the two lists always grow together. Named chapters become groups with no
     * children, and named sections become groups whose children are their lessons.
     */
    private List<CatalogItem> chapterItems; // 一级目录
    private List<List<CatalogItem>> sectionItems; // 二级目录

    private ExpandableListView catalogList;
    private ReadCatalogAdapter catalogAdapter;
    private TextView catalogTab, examTab;
    private ImageView catalogBackIcon;
    private ShelfDataStore shelfStore;
    private Button backButton;
    private BookData bookData;
    private RelativeLayout mainLayout;
    /**
     * Local purchase state; the click handlers check the static ReadActivity.purchased flag
     * instead, which onRestart keeps in step with this one.
     */
    private boolean purchased; // 是否已购买
    /**
     * 题目List，
     */
    private ListView examList;
    /**
     * Snapshots of the theme settings taken at creation and read by updateTabStyle; onRestart
     * compares only nightMode to detect a change and updates only that field.
     */
    int themeIndex;
    boolean nightMode;
    private final int defaultTab = 0;
    /**
     * 题目List的adapter
     */
    private ExamAdapter examAdapter;

    /**
     * 题目list的数据
     */
    private ArrayList<CatalogItem> examItems;

    /**
     * 设定当前状态下的item应该显示的tab
     */
    private int tabIndex;

    /**
     * External storage root with a trailing separator, used as the prefix for both the bought and
     * the free book folders.
     */
    String storageDir;

    /**
     * 用于装载书籍的文件夹名称
     */
    String bookFolder;

    /**
     * Created while the activity is constructed on the main thread, so messages posted from the
     * parse thread are handled on the main thread, where the views can be touched.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // tabIndex is 0 for the catalog and 1 for exercises; it is set by the tab
                    // clicks, so a reload or a restart redraws the tab the user last chose.
                    if (tabIndex == 0) {
                        // 目录
                        showCatalogTab();
                    } else {
                        // 题目
                        showExamTab();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parsed lists are shown only later through the handler, after onCreate returns, so
        // themeIndex and nightMode below are already set when updateTabStyle reads them.
        // prepareCatalog also needs bookId and shelfStore to be set before it runs.
        prepareCatalog();
        themeIndex = AppSettings.getInstance().getThemeIndex();
        nightMode = AppSettings.getInstance().isNightMode();
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    /**
     * 判断是否需要重新加载目录
     */
    boolean needReload = false;

    /**
     * 处理目录看书逻辑
     */
    private void prepareCatalog() {
        storageDir = Environment.getExternalStorageDirectory().toString() + File.separator;
        // Without a book id no folder path can be built, so the method stops here.
        if (bookId == null || bookId.trim().length() == 0) {
            ToastUtil.show(this, "获取目录失败");
            return;
        }
        // The book's folder is named by its id, under either the bought or the free directory.
        bookFolder = File.separator + bookId;

        // 判断是否已购买
        purchased = shelfStore.isBought(PageExtra.getUid(), bookId);

        // 根据状态选择目录路径
        if (PageExtra.isLogin() && purchased) {
            loadCatalogFile(storageDir + AppConfig.getBuyBookDir() + bookFolder, false);
        } else {
            loadCatalogFile(storageDir + AppConfig.getFreeBookDir() + bookFolder, false);
        }
    }

    /**
     * 当前的主题是否已经变更
     */
    boolean themeChanged;

    @Override
    protected void onRestart() {
        super.onRestart();
        // 主题是否被修改
        themeChanged = AppSettings.getInstance().isNightMode() != this.nightMode;
        // 判断是否购买
        ShelfDataStore shelfDataStore = new ShelfDataStore(context);
        boolean purchasedNow = shelfDataStore.isBought(PageExtra.getUid(), bookId);
        // 购买状态变化时重新加载目录
        if (purchased != purchasedNow) {
            purchased = purchasedNow;
            ReadActivity.purchased = ReadActivity.hasBought = purchasedNow;
            needReload = true;
            prepareCatalog();
        } else if (themeChanged) {
            // needReload is set here as well, so the catalog tab rebuilds its adapter and skips
            // the refreshColors branch; themeChanged still lets the exam tab refresh its colours.
            needReload = true;
            nightMode = AppSettings.getInstance().isNightMode();
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Both calls in prepareCatalog pass false for forceDownload, so an existing file is always
     * parsed rather than downloaded again.
     */
    private void loadCatalogFile(String catalogFolderPath, boolean forceDownload) {
        File catalogFile = this.findCatalogFile(catalogFolderPath);
        // 如果该文件已存在,则解析
        if (catalogFile != null && catalogFile.exists() && !forceDownload) {
            bookData = BookData.getInstance();
            final String filepath = catalogFile.getAbsolutePath();
            // Parsing and list building run off the main thread; only the handler message touches
            // views.
            new Thread(new Runnable() {
                public void run() {
                    bookData.parse(filepath, bookId);
                    buildCatalogItems();
                    handler.sendEmptyMessage(0);
                }

            }).start();
        } else { // 如果不存在
            // 去请求下载目录
            String time = DateUtil.formatTime(new Date());
            // The key digests bookId, the formatted current time and the app's private key, and
            // the same time string is sent alongside it as "time".
            String key = DigestUtil.digest(bookId + time + AppConfig.getPrivateKey());
            Map<String, String> param = new HashMap<>();
            param.put("pkey", key);
            param.put("time", time);
            param.put("ebookid", bookId);
            String url = StringUtil.buildUrl(AppConfig.getApiHost() + ConstUrls.CATALOG, param);
            // BuyRequest receives the login and purchase state together with the URL and reports a
            // Boolean result to the listener.
            BuyRequest postRequest = new BuyRequest(bookId, PageExtra.isLogin(),
                    purchased, url, new Response.Listener<Boolean>() {
                @Override
                public void onResponse(Boolean response) {
                    // On success, preparation starts again and this time looks for the downloaded
                    // file; if it is still missing, another request is made.
                    if (response) {
                        // 成功之后重新来一遍
                        prepareCatalog();
                    } else {
                        ToastUtil.show(CatalogActivity2.this, "获取目录失败");
                    }
                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ToastUtil.show(CatalogActivity2.this, "获取目录失败");
                }
            });
            BaseApplication.getInstance().getRequestQueue().add(postRequest);
        }
    }

    /**
     * 查找本地目录文件
     * @param path 文件的路径
     * @return  目录文件
     */
    public File findCatalogFile(String path) {
        File catalogFile = null;
        File rootFile = new File(path);
        File files[] = rootFile.listFiles();
        // listFiles returns null when the path does not exist or is not a directory; in that case
        // the method returns null.
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    catalogFile = this.findCatalogFile(files[i].getAbsolutePath());
                    if (catalogFile != null) {
                        return catalogFile;
                    }
                } else {
                    String curFileName = files[i].getName().toLowerCase();
                    // The lower-cased file name is compared to the configured name, so the match
                    // ignores case only if the configured name is itself lower case.
                    if (AppConfig.getCatalogFileName().equals(curFileName)) {
                        return new File(files[i].getAbsolutePath());
                    }
                }
            }
        }
        return catalogFile;
    }

    /**
     * 构造ListView的Item,区别是收费的和免费的
     */
    private void buildCatalogItems() {
        chapterItems = new ArrayList<>();
        sectionItems = new ArrayList<>();
        examItems = new ArrayList<>();
        int count = 0;
        // A freeCount that is not a number makes Integer.parseInt throw a NumberFormatException on
        // the parse thread.
        if (StringUtil.isNotEmpty(bookData.freeCount)) {
            count = Integer.parseInt(bookData.freeCount);
        }

        int size = bookData == null ? 0 : (bookData.chapters == null ? 0 : bookData.chapters.size());
        for (int i = 0; i < size; i++) {
            Chapter chapter = bookData.chapters.get(i);
            // A chapter without a name adds no group row, but its sections are still added below.
            if (StringUtil.isNotEmpty(chapter.name)) {
                CatalogItem item = new CatalogItem();
                item.setLevel(1);
                item.setSectionName(chapter.name);
                item.setPath(chapter.path);
                // A chapter row is unlocked only while free slots remain for a user who has not
                // bought the book, and only if it has no sections and a path of its own.
                if (count > 0 && !purchased) {
                    // A chapter with no sections but with its own path opens with the free slot
                    // that it uses up below.
                    item.setUnlocked((chapter.sections == null || chapter.sections.size() == 0)
                            && StringUtil.isNotEmpty(chapter.path));
                }
                // 已购买则标记
                if (purchased) {
                    item.setPurchased(purchased);
                }

                chapterItems.add(item);
                // An empty child list keeps sectionItems aligned with chapterItems for the chapter
                // row.
                sectionItems.add(new ArrayList<>());
            }
            // A null section list is treated as an empty one.
            for (Section section : chapter.sections == null ? new ArrayList<Section>() : chapter.sections) {
                if (StringUtil.isNotEmpty(section.name)) {
                    CatalogItem item = new CatalogItem();
                    item.setLevel(2);
                    item.setSectionName(section.name);
                    item.setPath(section.path);
                    item.setExercise(section.hasExercise);
                    item.setChapterId(section.id);
                    item.setSubjectName(section.name);
                    if (count > 0 && !purchased) {
                        item.setUnlocked(false);
                    }
                    // 已购买则标记
                    if (purchased) {
                        item.setPurchased(purchased);
                    }
                    if (section.hasExercise) {
                        // Exercise items are collected in catalog order, so a row position in the
                        // exam list indexes examItems directly.
                        examItems.add(item);
                    }

                    chapterItems.add(item);
                    ArrayList<CatalogItem> items = new ArrayList<>();

                    // A section with a path takes a free slot before its lessons do. Example: with
                    // freeCount 3 and a first section A (path) holding lessons L1 and L2 (paths),
                    // A, L1 and L2 are unlocked, count reaches 0 and every later item stays
                    // locked.
                    if (!StringUtil.isEmpty(item.getPath())) {
                        if (count > 0 && !purchased) {
                            item.setUnlocked(true);
                            count--;
                        }
                    }

                    for (Lesson lesson : section.lessons) {
                        if (StringUtil.isNotEmpty(lesson.name)) {
                            CatalogItem lessonItem = new CatalogItem();
                            lessonItem.setLevel(3);
                            lessonItem.setSectionName(lesson.name);
                            lessonItem.setPath(lesson.path);
                            lessonItem.setExercise(lesson.hasExercise);
                            lessonItem.setChapterId(section.id);
                            lessonItem.setSubjectName(section.name);
                            lessonItem.setSectionId(lesson.id);
                            // A lesson without a path is never unlocked and does not use up a
                            // slot.
                            if (count > 0 && !purchased && !StringUtil.isEmpty(lessonItem.getPath())) {
                                lessonItem.setUnlocked(true);
                                count--;
                            }
                            // 已购买则标记
                            if (purchased) {
                                lessonItem.setPurchased(purchased);
                            }

                            if (lesson.hasExercise) {
                                examItems.add(lessonItem);
                            }

                            items.add(lessonItem);
                        }
                    }
                    sectionItems.add(items);
                }
            }
            // The slot for a section-less chapter is spent after it was marked unlocked above.
            // Example: with freeCount 1, a first chapter with a path and no sections opens and
            // count drops to 0. Here count can fall below zero, which the count > 0 checks treat
            // like zero.
            if (chapter.sections == null || chapter.sections.size() == 0) {
                if (StringUtil.isNotEmpty(chapter.path)) {
                    count--;
                }
            }

        }

    }

    @Override
    public void onBackPressed() {
        closeCatalog();
    }

    /**
     * overridePendingTransition comes after finish so that the slide animation applies to this
     * exit.
     */
    private void closeCatalog() {
        finish();
        overridePendingTransition(R.anim.activity_anim, R.anim.out_to_left);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_read_catalog_two);
    }

    @Override
    protected void initData() {
        // 获取书籍id
        bookId = getIntent().getStringExtra("bookId");
        shelfStore = new ShelfDataStore(this);
    }

    /**
     * In day mode the theme index picks an entry of ThemeColors.BACKGROUNDS, which is used as a
     * drawable resource.
     */
    public void updateBackground() {
        if (AppSettings.getInstance().isNightMode()) {
            // 如果是夜览模式
            mainLayout.setBackgroundResource(R.drawable.black);
        } else {
            int color = ThemeColors.BACKGROUNDS[AppSettings.getInstance().getThemeIndex()];
            mainLayout.setBackgroundResource(color);
        }
    }

    @Override
    protected void initViews() {
        mainLayout = (RelativeLayout) findViewById(R.id.main_lay);
        updateBackground();
        catalogList = (ExpandableListView) findViewById(R.id.catalog_list);
        examList = (ListView) findViewById(R.id.catalog_exam_list);
        backButton = (Button) findViewById(R.id.back);
        // The text back button is hidden; the back icon does the same job through the same
        // listener.
        backButton.setVisibility(View.GONE);

        catalogTab = (TextView) findViewById(R.id.tv_catalog);
        examTab = (TextView) findViewById(R.id.tv_exam);
        catalogTab.setText("目录");
        examTab.setText("题目");

        catalogBackIcon = (ImageView) findViewById(R.id.catalog_back);
        catalogBackIcon.setOnClickListener(backClickListener);
    }

    /**
     * 返回button点击
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            closeCatalog();
        }
    };

    @Override
    protected void initListeners() {
        catalogList.setOnChildClickListener(childClickListener);
        catalogList.setOnGroupExpandListener(groupExpandListener);
        catalogList.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 闲置时
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // 记录滚动位置
                    CatalogActivity2.this.scrollPosition = catalogList.getFirstVisiblePosition();
                }
            }

            @Override
            public void onScroll(AbsListView view, int scrollState, int visibleItem, int totalItem) {

            }
        });
        backButton.setOnClickListener(backClickListener);
        examList.setOnItemClickListener(examItemClickListener);
        catalogTab.setOnClickListener(tabClickListener);
        examTab.setOnClickListener(tabClickListener);

        // 滑动回到书籍界面
        catalogList.setOnTouchListener(swipeListener);
        examList.setOnTouchListener(swipeListener);
    }

    /**
     * 题目列表的点击事件
     */
    private OnItemClickListener examItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Without a purchase, a locked exercise opens the purchase screen for
            // ReadActivity.bookId instead of the exercise.
            if (!ReadActivity.purchased && !examItems.get(position).isUnlocked()) {
                Intent intent = new Intent(CatalogActivity2.this, ReadBuyActivity.class);
                intent.putExtra("bookid", ReadActivity.bookId);
                startActivity(intent);
                return;
            }

            // The item's chapter id, subject name, section name and lesson id are passed on, and
            // the section id is empty for section-level items.
            Intent intent = new Intent(CatalogActivity2.this, ExamExerciseAct.class);
            intent.putExtra("chapterID", examItems.get(position).getChapterId());
            intent.putExtra("subjectName", examItems.get(position)
                    .getSubjectName());
            intent.putExtra("ebookID", ReadActivity.bookId);
            intent.putExtra("sectionName", examItems.get(position)
                    .getSectionName());
            intent.putExtra("sectionID", examItems.get(position).getSectionId());
            intent.putExtra("source_type", 10);
            startActivity(intent);
        }
    };
    /**
     * 展开分组时的监听
     */
    private OnGroupExpandListener groupExpandListener = new OnGroupExpandListener() {

        @Override
        public void onGroupExpand(int index) {
            // A group with no children is a chapter row or a section without lessons; if it has a
            // path, expanding it acts like tapping a page.
            if (sectionItems.get(index).size() == 0) {
                if (StringUtil.isNotEmpty(chapterItems.get(index).getPath())) {
                    // 未购买且未解锁时跳转到购买界面
                    if (!ReadActivity.purchased && !chapterItems.get(index).isUnlocked()) {
                        Intent intent = new Intent(context, ReadBuyActivity.class);
                        intent.putExtra("bookid", ReadActivity.bookId);
                        startActivity(intent);
                    } else {
                        // The page index counts the rows before this group: 1 for each earlier
                        // childless group with a path, otherwise its child count. Example: groups
                        // [chapter with path, section with 3 lessons, section with 2 lessons] and
                        // index 3 give 1 + 3 + 2 = 6.
                        int count = 0;
                        for (int i = 0; i < index; i++) {
                            if (sectionItems.get(i).size() == 0
                                    && StringUtil.isNotEmpty(chapterItems.get(i).getPath())) {
                                count++;
                            } else {
                                count += sectionItems.get(i).size();
                            }
                        }
                        Intent data = new Intent();
                        data.putExtra("position", 0);
                        data.putExtra("pageIndex", count);
                        setResult(Activity.RESULT_OK, data);
                        closeCatalog();
                    }
                }
            } else {
                // Every other expanded group is collapsed so that only one group stays open at a
                // time.
                if (sectionItems.get(index).size() > 0) {
                    // 折叠其它展开项
                    for (int i = 0; i < catalogList.getAdapter().getCount(); i++) {
                        if (i != index && catalogList.isGroupExpanded(i)) {
                            catalogList.collapseGroup(i);
                        }
                    }

                }
            }


        }
    };

    /**
     * 子项的点击监听
     */
    private ExpandableListView.OnChildClickListener childClickListener = new OnChildClickListener() {

        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

            // Locked children of a book that is not bought lead to the purchase screen.
            if (!ReadActivity.purchased && !sectionItems.get(groupPosition).get(childPosition).isUnlocked()) {
                // 跳转到购买界面
                Intent intent = new Intent(context, ReadBuyActivity.class);
                intent.putExtra("bookid", ReadActivity.bookId);
                startActivity(intent);
            } else {
                // The count is built the same way as in onGroupExpand, plus the child's position.
                // Example: groups [chapter with path, section with 3 lessons] and child 1 of group
                // 1 give 1 + 1 = 2.
                int count = 0;
                for (int i = 0; i < groupPosition; i++) {
                    if (sectionItems.get(i).size() == 0
                            && StringUtil.isNotEmpty(chapterItems.get(i).getPath())) {
                        count++;
                    } else {
                        count += sectionItems.get(i).size();
                    }
                }
                Intent data = new Intent();
                data.putExtra("position", 0);
                data.putExtra("pageIndex", count + childPosition);
                setResult(Activity.RESULT_OK, data);
                closeCatalog();
            }
            // Returning false means the click is not marked as handled, so the list's default
            // child-click handling still runs.
            return false;
        }

    };
    private View.OnClickListener tabClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_catalog:
                    tabIndex = 0;
                    showCatalogTab();
                    break;
                case R.id.tv_exam:
                    tabIndex = 1;
                    // The exam tab also notifies ExamTabHelper each time it is selected.
                    ExamTabHelper.onExamTabShown(context);
                    showExamTab();
                    break;
            }

        }
    };

    /**
     * 本页面之前的滑动位置
     */
    private int scrollPosition = 0;

    /**
     * 向左滑动关闭目录
     */
    private OnTouchListener swipeListener = new OnTouchListener() {

        // The down position is kept in listener fields across the events of one gesture.
        float downX = 0, downY = 0, x = 0, y = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = event.getY();
                    downX = event.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    x = event.getX() - downX;
                    y = event.getY() - downY;
                    // A drag that goes more than 100 px to the left while drifting less than 50 px
                    // up or down closes the catalog. Example: a drag from x 300 to x 180 with 20
                    // px of drift gives x = -120 and closes. Returning true consumes that move; in
                    // all other cases the list still gets the event.
                    if (Math.abs(y) < 50 && x < -100) {
                        closeCatalog();
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    break;
            }
            return false;
        }
    };

    @Override
    protected void initHandler() {
        // One message code reruns preparation and another shows the failure toast; every message,
        // handled here or not, is then passed to the base handler.
        messageHandler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {

                switch (msg.what) {
                    case 36:   //请求成功
                        prepareCatalog();
                        break;
                    case 37: //请求失败
                        ToastUtil.show(CatalogActivity2.this, "获取目录失败");
                        break;
                    default:
                        break;
                }

                super.handleMessage(msg);
            }

        };
    }

    /**
     * 切换到题目列表
     */
    private void showExamTab() {
        this.catalogList.setVisibility(View.GONE);
        this.updateTabStyle(1);
        // With no exercise items, both lists stay hidden and only the tab style changes.
        if (examItems == null || examItems.size() <= 0) {
            return;
        }
        this.examList.setVisibility(View.VISIBLE);
        // The exam adapter is built once and later refreshes its colours and takes the list of
        // the latest load, which the clicks read. Each call still wraps it in a new animated
        // adapter.
        if (this.examAdapter == null) {
            // The adapter is created once; after that, only colours and data are refreshed, so the
            // click handlers and the adapter read the same examItems list.
            this.examAdapter = new ExamAdapter(this,
                    examItems);
        } else if (this.themeChanged) {
            updateBackground();
            this.examAdapter.refreshColors();
            themeChanged = false;
        }
        this.examAdapter.updateData(examItems);

        AnimaListBinder animAdapter = new AnimaListAdapter(examAdapter);
        animAdapter.setListView(this.examList);
        this.examList.setAdapter(animAdapter);
    }

    /**
     * 切换到章节目录
     */
    private void showCatalogTab() {
        this.examList.setVisibility(View.GONE);
        this.updateTabStyle(0);

        // With no groups the catalog tab stays empty; the list is not made visible.
        if (chapterItems == null || chapterItems.size() <= 0
                || sectionItems == null || sectionItems.size() <= 0) {
            return;
        }
        this.catalogList.setVisibility(View.VISIBLE);
        updateBackground();
        // On the first display the adapter is created and the saved scroll position is restored.
        if (this.catalogAdapter == null) {
            this.catalogAdapter = new ReadCatalogAdapter(this, chapterItems, sectionItems, bookId);
            this.catalogList.setAdapter(catalogAdapter);
            this.catalogList.setSelection(this.scrollPosition);
        } else if (needReload) {
            // 重绘目录
            catalogAdapter = new ReadCatalogAdapter(this, chapterItems, sectionItems, bookId);
            needReload = false;
            this.catalogList.setAdapter(catalogAdapter);
            this.catalogList.setSelection(this.scrollPosition);
        } else {
            // Without a reload, the existing adapter keeps its scroll position, refreshes its
            // colours if the theme changed and takes the current lists.
            if (this.themeChanged) {
                catalogAdapter.refreshColors();
                themeChanged = false;
            }
            catalogAdapter.updateData(chapterItems, sectionItems);
        }
    }

    /**
       * 更改tab页按钮的样式
       *
       * @param index 0 章节目录，1 题目
       */
    private void updateTabStyle(int index) {
        // Night mode and themes 1 and 3 use the dark tab drawables with reversed text colours; an
        // index other than 0 or 1 changes nothing.
        if (nightMode || themeIndex == 1 || themeIndex == 3) {
            // 夜间模式或主题1、3
            if (index == 0) {
                // 章节目录
                this.catalogTab.setTextColor(Color.BLACK);
                this.examTab.setTextColor(Color.WHITE);
                this.catalogTab
                        .setBackgroundResource(R.drawable.top_tab56_ml_selected);
                this.examTab
                        .setBackgroundResource(R.drawable.top_tab56_tm_unselected);
            } else if (index == 1) {
                this.examTab.setTextColor(Color.BLACK);
                this.catalogTab.setTextColor(Color.WHITE);
                this.catalogTab
                        .setBackgroundResource(R.drawable.top_tab56_ml_unselected);
                this.examTab
                        .setBackgroundResource(R.drawable.top_tab56_tm_selected);
            }
        } else {
            if (index == 0) {
                // 章节目录
                this.catalogTab.setTextColor(Color.WHITE);
                this.examTab.setTextColor(Color.BLACK);
                this.catalogTab
                        .setBackgroundResource(R.drawable.top_tab1234_ml_selected);
                this.examTab
                        .setBackgroundResource(R.drawable.read_catalog_title_right_selector);
            } else if (index == 1) {
                // 查看题目
                this.examTab.setTextColor(Color.WHITE);
                this.catalogTab.setTextColor(Color.BLACK);
                this.catalogTab
                        .setBackgroundResource(R.drawable.read_catalog_title_left_selector);
                this.examTab
                        .setBackgroundResource(R.drawable.top_tab1234_tm_selected);
            }
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.debug(tag, "onDestroy");
        // Drops any display message still queued from the parse thread.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches handed to this listener are passed to the gesture detector.
        return gestureDetector.onTouchEvent(event);
    }

    // 手势识别类接口
    public class GestureListener implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        // 向左快速滑动时关闭目录
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A fling of more than 100 px to the left with any nonzero horizontal speed closes the
            // catalog, while a fling to the right is only logged. The fling is always reported as
            // handled.
            if ((e1.getX() - e2.getX()) > 100 && Math.abs(velocityX) > 0) {

                Logger.debug(tag, "向左滑动");
                closeCatalog();

            } else if ((e2.getX() - e1.getX()) > 100 && Math.abs(velocityX) > 0) {

                Logger.debug(tag, "向右滑动");

            }
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any started activity that returns 1 triggers a full
        // catalog reload.
        switch (resultCode) {
            case 1:
                prepareCatalog(); // 重新加载目录
                break;

            default:
                break;
        }
    }

}
