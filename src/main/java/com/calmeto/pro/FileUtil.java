package com.calmeto.pro;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtil {

	public static void writeFile(String path, String str) {
		File file = new File(path);
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		try (FileWriter fileWriter = new FileWriter(file, false)) {
			fileWriter.write(str);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void makeDir(String path) {
		new File(path).mkdirs();
	}

	public static long getFileLength(String path) {
		File file = new File(path);
		return file.exists() ? file.length() : 0;
	}

	public static String getExternalStorageDir() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	public static String getPackageDataDir(Context context) {
		return context.getExternalFilesDir(null).getAbsolutePath();
	}
}
