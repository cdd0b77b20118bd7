package com.brivarix.menu;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.brivarix.data.LevelConfig;
import com.brivarix.data.SaveFile;
import com.brivarix.game.GameLayer;
import com.brivarix.jiangshi.R;
import com.brivarix.util.BitmapUtil;

import java.util.HashMap;

/**
 * The game's screens and shared state: the shop, the running battle and its result, the sounds
 * and the save objects. coins is the one coin total: results pay into it, the shop and skills
 * spend it.
 */
public class GameConfig {
	/** 1 once the game is activated by a paid purchase (saved in slot 56). */
	public static int gameState = 0;
	public static int selectedLevel = 0;
	public static int coins = 0;
	public static final int PAY_EVENT = 1;
	public static final int PAY_PARAM = 0;
	public static final String PRODUCT_1 = "activate";
	public static final String PRODUCT_2 = "product2";
	public static final String PRODUCT_3 = "product3";
	public static final String PRODUCT_4 = "product4";
	public static final String PRODUCT_5 = "product5";
	public static SaveFile store;
	public static SaveFile preferences;
	public static SaveFile dataStore;

	public Stage stage = new Stage();
	public Selector modeSelector = new Selector();
	public GameLayer battleView;
	public Sound sound;
	public SaveManager saveManager;
	public SaveManager records;
	public MenuScreen menuScreen;
	public StageResultView result;

	public GameConfig(BitmapUtil view) {
		store = preferences = dataStore = new SaveFile(view.getContext().getFilesDir());
		sound = new Sound(view.getContext());
		saveManager = records = new SaveManager(new RecordStore(this, view));
	}

	/** Takes the loaded settings into the runtime: coins and the newest open chapter. */
	public void update() {
		coins = LevelConfig.settings[20];
		StageSelect.currentChapter = LevelConfig.settings[1];
		StageSelect.openChapters = LevelConfig.settings[1] + 1;
	}

	public static class Stage {
		public int row;
		public int column;
	}

	public static class Selector {
		public int value;
	}

	/** Plays the raw sounds by name. */
	public static class Sound {
		final Context context;
		final SoundPool pool = new SoundPool.Builder().setMaxStreams(4)
				.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build()).build();
		final HashMap<String, Integer> loaded = new HashMap<String, Integer>();
		public String last;

		Sound(Context context) {
			this.context = context;
		}

		public void play(String name) {
			last = name;
			try {
				if (!loaded.containsKey(name)) {
					loaded.put(name, pool.load(context, R.raw.class.getField(name).getInt(null), 1));
				}
				pool.play(loaded.get(name), 1f, 1f, 1, 0, 1f);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
