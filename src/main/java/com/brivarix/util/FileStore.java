/*
 * Reads a UTF-8 text file into an array of lines, from the app's external files directory or from
 * its bundled assets, and writes a list of lines to the directory that StorageUtil.init recorded.
 * A failed read returns null, while a failed write is only logged, so callers never see a write
 * error.
 */
package com.brivarix.util;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;

/** 按行读写数据文件: 外部存储, 或随应用发布的 assets */
public final class FileStore {

	/** 文件不存在(或读不出)时返回 null */
	public static String[] readLines(Context cxt, String name, boolean external) {
		ArrayList<String> lines = new ArrayList<String>();
		try {
			InputStream is = external
					? new FileInputStream(new File(cxt.getExternalFilesDir(null), name))
					: cxt.getAssets().open(name);
			BufferedReader in = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			try {
				// readLine drops the line terminators, and an empty file gives an empty array
				// rather than null.
				for (String line; (line = in.readLine()) != null; )
					lines.add(line);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
		return lines.toArray(new String[0]);
	}

	public static void writeLines(ArrayList<String> lines, String name) {
		try {
			// Opening the stream without append truncates any existing file, so each call replaces
			// the file's whole content.
			Writer out = new OutputStreamWriter(new FileOutputStream(new File(StorageUtil.dir, name)), "UTF-8");
			try {
				for (String line : lines)
					out.write(line + "\n");
			} finally {
				out.close();
			}
		} catch (IOException e) {
			Log.w("push", "write " + name + ": " + e);
		}
	}
}
