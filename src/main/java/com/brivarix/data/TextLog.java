/*
 * A single lazily created TextLog writes UTF-8 text to a named file in the activity's files
 * folder. It prints failures instead of throwing them.
 */
package com.brivarix.data;

import com.brivarix.jiangshi.PlaneFightActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes text logs into the app's files folder.
 */
public class TextLog {
	private static TextLog instance;

	public static TextLog getInstance() {
		if (instance == null) {
			instance = new TextLog();
		}
		return instance;
	}

	/**
	 * PlaneFightActivity.instance must already exist. When append is false, the file is truncated
	 * first.
	 */
	public void append(String text, String fileName, boolean append) {
		try (FileOutputStream out = new FileOutputStream(new File(PlaneFightActivity.instance.getFilesDir(), fileName), append)) {
			out.write(text.getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
