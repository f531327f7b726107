/*
 * Volley GET request that saves the response body as a book's catalog file. parseNetworkResponse
 * runs on Volley's network thread: it picks the purchased or trial folder from the login and
 * purchase flags given to the constructor, writes the bytes there, and wraps the outcome as a
 * Boolean. deliverResponse then hands that Boolean to the listener on the main thread.
 */
package com.obdera.chinaacc.ebook.shopping.request;

import android.os.Environment;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.obdera.chinaacc.ebook.app.util.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 下载书的目录（GET）：把响应保存为书目录下的目录文件，保存成功答 true，写不了答 false
 */
public class BuyRequest extends Request<Boolean> {
	private String bookId;
	private boolean isLogin;
	private boolean purchased;
	private Response.Listener<Boolean> listener;

	public BuyRequest(String bookId, boolean isLogin, boolean purchased, String url,
					  Response.Listener<Boolean> listener, Response.ErrorListener errorListener) {
		super(Method.GET, url, errorListener);
		this.bookId = bookId;
		this.isLogin = isLogin;
		this.purchased = purchased;
		this.listener = listener;
	}

	@Override
	protected Response<Boolean> parseNetworkResponse(NetworkResponse response) {
		// 登录且已购买存入购买目录，否则存入试读目录
		String dir = isLogin && purchased ? AppConfig.getBuyBookDir() : AppConfig.getFreeBookDir();
		File folder = new File(Environment.getExternalStorageDirectory(), dir + File.separator + bookId);
		// The mkdirs result is ignored; if the folder cannot be made, opening the FileOutputStream
		// throws an IOException and saved becomes false.
		folder.mkdirs();
		boolean saved = true;
		try (FileOutputStream out = new FileOutputStream(new File(folder, AppConfig.getCatalogFileName()))) {
			out.write(response.data);
		} catch (IOException e) {
			saved = false;
		}
		// A failed write is still a successful Volley response carrying false, so write failures
		// reach the listener rather than the error listener.
		return Response.success(saved, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	protected void deliverResponse(Boolean response) {
		listener.onResponse(response);
	}
}
