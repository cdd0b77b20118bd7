package com.brivarix.data;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * The save file on the device: line 1 holds LevelConfig.values, line 2 LevelConfig.settings,
 * each as comma-separated integers.
 */
public class SaveFile {
	public static final String NAME = "save.dat";
	File file;

	public SaveFile(File dir) {
		file = new File(dir, NAME);
	}

	/** Reads the file into LevelConfig; a missing file leaves a new game. */
	public void load() {
		LevelConfig.reset();
		if (!file.exists()) {
			return;
		}
		try {
			List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
			read(lines.get(0), LevelConfig.values);
			read(lines.get(1), LevelConfig.settings);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void read(String line, int[] into) {
		String[] parts = line.split(",");
		for (int i = 0; i < parts.length && i < into.length; i++) {
			into[i] = Integer.parseInt(parts[i].trim());
		}
	}

	public void save() {
		StringBuilder sb = new StringBuilder();
		for (int[] row : new int[][] { LevelConfig.values, LevelConfig.settings }) {
			for (int i = 0; i < row.length; i++) {
				sb.append(i == 0 ? "" : ",").append(row[i]);
			}
			sb.append('\n');
		}
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Stores one progress slot and writes the file. */
	public void purchase(int slot, int value) {
		putValue(slot, value);
		save();
	}

	/** Stores one progress slot; the next save writes it. */
	public void putValue(int slot, int value) {
		LevelConfig.values[slot] = value;
	}

	/** Stores one setting key and writes the file. */
	public void save(int key, int value) {
		LevelConfig.settings[key] = value;
		save();
	}
}
