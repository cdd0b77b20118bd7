package com.brivarix.menu;

import com.brivarix.data.LevelConfig;

/**
 * Loads and saves progress through RecordStore: refresh() reads the save file into the runtime,
 * saveStages() stores new stars and unlocks, saveCoins() writes the whole runtime state.
 */
public class SaveManager {
	final RecordStore recordStore;

	SaveManager(RecordStore recordStore) {
		this.recordStore = recordStore;
	}

	public void refresh() {
		GameConfig.store.load();
		sync();
	}

	public void saveStages() {
		recordStore.saveStageStars();
		recordStore.saveOpenStages();
	}

	public void saveCoins() {
		LevelConfig.settings[20] = GameConfig.coins;
		LevelConfig.values[0] = 1;
		recordStore.resetState();
		sync();
	}

	private void sync() {
		recordStore.syncLevelFlag();
		recordStore.syncSelection();
		recordStore.syncLevelData();
		recordStore.saveRecords();
	}
}
