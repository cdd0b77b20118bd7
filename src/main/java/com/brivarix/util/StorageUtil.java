/*
 * Remembers the external files directory, and init must run before exists or FileStore.writeLines
 * resolve names against it.
 */
package com.brivarix.util;

import android.content.Context;

import java.io.File;

/** 外部存储目录 (应用的 external files 目录) */
public final class StorageUtil {

	static File dir;

	public static void init(Context cxt) {
		dir = cxt.getExternalFilesDir(null);
	}

	public static boolean exists(String name) {
		return new File(dir, name).exists();
	}
}
