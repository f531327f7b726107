/*
 * Sets up the application for one site variant. initSiteConfig picks a book type and loads that
 * site's property file and the URL property file into ConfigManager and UrlConfig. onCreate then
 * records the version name and feeds those same properties to AppConfig. It also starts the speech
 * and analytics libraries and ReadContext. createDirs makes the SD-card folders named in the
 * loaded properties.
 */
package com.obdera.chinaacc.ebook.app.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.obdera.chinaacc.ebook.app.config.AppConstants;
import com.obdera.chinaacc.ebook.app.config.AppSettings;
import com.obdera.chinaacc.ebook.app.config.UrlConfig;
import com.obdera.chinaacc.ebook.app.entity.PageExtra;
import com.obdera.chinaacc.ebook.app.util.AppConfig;
import com.obdera.chinaacc.ebook.read.util.ReadContext;
import com.obdera.frame.activity.BaseApplication;
import com.obdera.frame.config.ConfigManager;
import com.obdera.frame.log.Logger;
import com.obdera.frame.util.AppInfoUtil;
import com.obdera.frame.util.FileUtil;
import com.obdera.frame.util.SdCardUtil;
import com.obdera.frame.util.StringUtil;
import com.ext.core.AppInitializer;
import com.iflytek.cloud.SpeechUtility;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Properties;

/**
 * 继承自公共模块中的BaseApplication，BaseApplication中只做最基本的初始化，
 * 各网站的差异化配置在此类中处理
 */
public class ModelApplication extends BaseApplication {
	@Override
	public void onCreate() {
		// Each later step reads appContext or the loaded configuration, so the base setup must run
		// first.
		super.onCreate();
		AppInitializer.getInstance().init(this);
		initVersion();
		initBookConfig();
		SpeechUtility.createUtility(this, "appid=<IFLYTEK_APP_ID>");
		MobclickAgent.setCatchUncaughtExceptions(true);
		ReadContext.init(appContext);
	}

	/**
	 * 创建本地文件并生成相关路径
	 */
	@Override
	protected void createDirs() {
		if (SdCardUtil.isAvailable()) {
			// Every folder is made under the root of external storage, using the paths given by
			// the site's properties.
			String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
			Properties properties = ConfigManager.getInstance().getProperties();
			createDir(rootPath, properties.getProperty("dbpath"));// 创建数据库目录
			createDir(rootPath, properties.getProperty("downloadpath"));// 创建下载目录
			createDir(rootPath, properties.getProperty("imagepath"));// 创建图片目录
			createDir(rootPath, properties.getProperty("bookpath"));// 创建电子书目录
			createDir(rootPath, properties.getProperty("trypath"));// 创建试做的目录
			createDir(rootPath, properties.getProperty("hidepath"));// 创建隐藏目录
		} else {
			Logger.info("BaseApplication", "没有SD卡!");
		}
	}
	
	/**
	 * 创建文件夹
	 */
	private void createDir(String rootPath, String subPath) {
		// For example, a root of /sdcard and a subPath of books gives /sdcard/books; a log line is
		// written only when FileUtil.createDir reports success.
		String path = rootPath + File.separator + subPath;
		if (FileUtil.createDir(path)) {
			Logger.info("BaseApplication", "成功创建SD卡目录" + subPath);
		}
	}

	@Override
	protected void initSiteConfig() {
		// bookCode is fixed here, so with "jzbook1" the first test passes and the jzbook1 branch
		// sets bookType, the matching property file and emailSuffix.
		String bookCode = "jzbook1";
		if (!StringUtil.isEmpty(bookCode) && !bookCode.equals("kjbook1")) {
			if (bookCode.equals("yxbook1")) {
				bookType = "yxbook1";
				ConfigManager.getInstance().load(appContext, "@med66.com.properties");
				emailSuffix = "@yx-portal.example";
			} else if (bookCode.equals("jzbook1")) {
				bookType = "jzbook1";
				ConfigManager.getInstance().load(appContext, "@jianshe99.com.properties");
				emailSuffix = "@jz-portal.example";
			} else if (bookCode.equals("flbook1")) {
				bookType = "flbook1";
				ConfigManager.getInstance().load(appContext, "@chinalawedu.com.properties");
				emailSuffix = "@fl-portal.example";
			} else if (bookCode.equals("zkbook1")) {
				bookType = "zkbook1";
				ConfigManager.getInstance().load(appContext, "@zikao365.com.properties");
				emailSuffix = "@zk-portal.example";
			}
		} else {
			bookType = "kjbook1";
			ConfigManager.getInstance().load(appContext, "@chinaacc.com.properties");
			emailSuffix = "@kj-portal.example";
		}
		
		UrlConfig.getInstance().load(appContext, "url.properties");
	}

	/** 获取版本号以及日志开关 */
	private void initVersion() {
		// The log switch is set from AppSettings at this point, so log calls made before this step
		// follow the earlier value.
		AppConstants.appInfo = AppInfoUtil.getAppInfo(appContext);
		Logger.enabled = AppSettings.getInstance().isLogEnabled();
		String versionName = "";
		try {
			versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
			PageExtra.setVersionName(versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// If the package lookup fails, "-1" is stored as the version name, so PageExtra always
			// holds some value.
			PageExtra.setVersionName("-1");
		}
	}

	/** 读入电子书配置：书籍目录、目录文件名、密钥和接口地址 */
	private void initBookConfig() {
		// This reads both property sets that initSiteConfig loads, so it relies on that loading
		// having happened first.
		AppConfig.init(ConfigManager.getInstance().getProperties(), UrlConfig.getInstance().getProperties());
	}

	/** 返回 ApplicationContext */
	public static Context getAppContext() {
		return appContext;
	}
}
