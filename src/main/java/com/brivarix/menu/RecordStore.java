/*
 * Keeps a flat integer record array, LevelConfig.values, in step with the static game state held
 * in Progress, MenuScreen and GameConfig. Slot 0 picks the direction for syncLevelFlag,
 * syncSelection, syncLevelData and saveRecords: any value other than -1 loads, copying slots into
 * the game state, while -1 writes, copying the game state back into the slots. saveRecords ends a
 * write pass by setting slot 0 to 2 and calling GameConfig.store.save(), so sync calls made after
 * a save load instead of writing. resetState is the only method here that puts slot 0 back to -1,
 * and it does so only from 1. The two purchase methods pass a single stage's star count, or the
 * open stage counts, to GameConfig.store.purchase slot by slot, picked by the current stage row
 * and column.
 */
package com.brivarix.menu;

import com.brivarix.util.BitmapUtil;
import com.brivarix.data.LevelConfig;
import com.brivarix.data.TextLog;

public class RecordStore {
	/**
	 * Read for modeSelector.value when slot 1 is written, and for stage.row and stage.column,
	 * which pick the slot in the two purchase methods.
	 */
	GameConfig gameConfig;

	/**
	 * Only its mode field is used here, and it is only set when slot 1 is loaded.
	 */
	BitmapUtil view;

	
	
	/**
	 * Only stores both references; nothing is read or written until a sync or purchase method
	 * runs.
	 */
	public RecordStore(GameConfig gameConfig, BitmapUtil view) {
			this.gameConfig = gameConfig;
			this.view = view;
	}
	
	
	//重制
	public void resetState() {
		// Only a slot 0 value of exactly 1 becomes -1, which switches the following sync calls to
		// writing. Slot 0 holding 2, the value saveRecords leaves, or holding any other value, is
		// not changed here.
		if(LevelConfig.values[0] == 1
				) {
			LevelConfig.values[0] = -1;
		}
	}
	
	//关卡状态变量
	public void syncLevelFlag() {
		// Slot 56 holds GameConfig.gameState: loading replaces the live state with the stored one,
		// and writing stores the live state.
		if(LevelConfig.values[0] !=-1) {
			GameConfig.gameState = LevelConfig.values[56];
		} else {
			LevelConfig.values[56] = GameConfig.gameState;
		}
		
		
	}
	
	//同步选择状态
	public void syncSelection() {
		// Slot 1 holds the selection. On load it sets both view.mode and Progress.selectedIndex,
		// so those two start out equal.
		if(LevelConfig.values[0] !=-1) {
			view.mode = LevelConfig.values[1];
			Progress.selectedIndex = LevelConfig.values[1];
		} else {
			// The write side reads gameConfig.modeSelector.value, not view.mode, so the stored
			// selection follows the selector even if view.mode has changed since loading.
			LevelConfig.values[1] = gameConfig.modeSelector.value;
		}
	}
	
	//同步关卡数据
	public void syncLevelData() {
		// Slots 2..6 hold the open stage counts, openStages[0..4]. Slots 21..50 hold levelStars
		// flattened by row, at slot 21 + row*6 + column. For example, levelStars[3][4] is at 21 +
		// 18 + 4 = 43. The write branch below must keep the same mapping.
		if(LevelConfig.values[0] !=-1) {
			Progress.openStages[0] = LevelConfig.values[2];
			Progress.openStages[1] = LevelConfig.values[3]; 
			Progress.openStages[2] = LevelConfig.values[4];
			Progress.openStages[3] = LevelConfig.values[5]; 
			Progress.openStages[4] = LevelConfig.values[6];
			
			Progress.levelStars[0][0] = LevelConfig.values[21];
			Progress.levelStars[0][1] = LevelConfig.values[22];
			Progress.levelStars[0][2] = LevelConfig.values[23];
			Progress.levelStars[0][3] = LevelConfig.values[24];
			Progress.levelStars[0][4] = LevelConfig.values[25];
			Progress.levelStars[0][5] = LevelConfig.values[26];
			Progress.levelStars[1][0] = LevelConfig.values[27];
			Progress.levelStars[1][1] = LevelConfig.values[28];
			Progress.levelStars[1][2] = LevelConfig.values[29];
			Progress.levelStars[1][3] = LevelConfig.values[30];
			Progress.levelStars[1][4] = LevelConfig.values[31];
			Progress.levelStars[1][5] = LevelConfig.values[32];
			Progress.levelStars[2][0] = LevelConfig.values[33];
			Progress.levelStars[2][1] = LevelConfig.values[34];
			Progress.levelStars[2][2] = LevelConfig.values[35];
			Progress.levelStars[2][3] = LevelConfig.values[36];
			Progress.levelStars[2][4] = LevelConfig.values[37];
			Progress.levelStars[2][5] = LevelConfig.values[38];
			Progress.levelStars[3][0] = LevelConfig.values[39];
			Progress.levelStars[3][1] = LevelConfig.values[40];
			Progress.levelStars[3][2] = LevelConfig.values[41];
			Progress.levelStars[3][3] = LevelConfig.values[42];
			Progress.levelStars[3][4] = LevelConfig.values[43];
			Progress.levelStars[3][5] = LevelConfig.values[44];
			Progress.levelStars[4][0] = LevelConfig.values[45];
			Progress.levelStars[4][1] = LevelConfig.values[46];
			Progress.levelStars[4][2] = LevelConfig.values[47];
			Progress.levelStars[4][3] = LevelConfig.values[48];
			Progress.levelStars[4][4] = LevelConfig.values[49];
			Progress.levelStars[4][5] = LevelConfig.values[50];
			
			System.out.println("-----------------读取关卡数据---------------------");
		} else {
			// Writing copies whatever Progress holds at this moment into slots 2 to 6 and 21 to
			// 50, so Progress must already carry the counts and stars that should be kept.
			LevelConfig.values[2] = Progress.openStages[0] ;
			LevelConfig.values[3] = Progress.openStages[1] ;
			LevelConfig.values[4] = Progress.openStages[2] ;
			LevelConfig.values[5] = Progress.openStages[3] ;
			LevelConfig.values[6] = Progress.openStages[4] ;
			
			
			LevelConfig.values[21] = Progress.levelStars[0][0];
			LevelConfig.values[22] = Progress.levelStars[0][1];
			LevelConfig.values[23] = Progress.levelStars[0][2];
			LevelConfig.values[24] = Progress.levelStars[0][3];
			LevelConfig.values[25] = Progress.levelStars[0][4];
			LevelConfig.values[26] = Progress.levelStars[0][5];
			LevelConfig.values[27] = Progress.levelStars[1][0];
			LevelConfig.values[28] = Progress.levelStars[1][1];
			LevelConfig.values[29] = Progress.levelStars[1][2];
			LevelConfig.values[30] = Progress.levelStars[1][3];
			LevelConfig.values[31] = Progress.levelStars[1][4];
			LevelConfig.values[32] = Progress.levelStars[1][5];
			LevelConfig.values[33] = Progress.levelStars[2][0];
			LevelConfig.values[34] = Progress.levelStars[2][1];
			LevelConfig.values[35] = Progress.levelStars[2][2];
			LevelConfig.values[36] = Progress.levelStars[2][3];
			LevelConfig.values[37] = Progress.levelStars[2][4];
			LevelConfig.values[38] = Progress.levelStars[2][5];
			LevelConfig.values[39] = Progress.levelStars[3][0];
			LevelConfig.values[40] = Progress.levelStars[3][1];
			LevelConfig.values[41] = Progress.levelStars[3][2];
			LevelConfig.values[42] = Progress.levelStars[3][3];
			LevelConfig.values[43] = Progress.levelStars[3][4];
			LevelConfig.values[44] = Progress.levelStars[3][5];
			LevelConfig.values[45] = Progress.levelStars[4][0];
			LevelConfig.values[46] = Progress.levelStars[4][1];
			LevelConfig.values[47] = Progress.levelStars[4][2];
			LevelConfig.values[48] = Progress.levelStars[4][3];
			LevelConfig.values[49] = Progress.levelStars[4][4];
			LevelConfig.values[50] = Progress.levelStars[4][5];
			// The two console lines differ only in their border characters, which is what shows in
			// the log whether a load or a write pass ran.
			System.out.println("=================读取关卡数据======================");
		} 
		// Runs after either branch, and both branches leave slot 2 equal to openStages[0], so the
		// console line and the first select.txt entry show the same first row open count. The
		// second append always writes the literal 2 followed by a bar.
		System.out.println("RecordData.data[RecordData.RECORD_ID_SELECT_1]==================="+LevelConfig.values[2]);
		TextLog.getInstance().append(Progress.openStages[0]+"，", "select.txt", true);
		TextLog.getInstance().append(2+"|", "select.txt", true);
	}
	//保存记录
	public void saveRecords() {
		if(LevelConfig.values[0] !=-1) {
			// weaponOwned[1..5] is set here from slots 7 to 11 and then set again from slots 62 to
			// 66 further down, so after loading it holds the values from slots 61 to 66.
			MenuScreen.weaponOwned[1] = LevelConfig.values[7];
			MenuScreen.weaponOwned[2] = LevelConfig.values[8];
			MenuScreen.weaponOwned[3] = LevelConfig.values[9];
			MenuScreen.weaponOwned[4] = LevelConfig.values[10];
			MenuScreen.weaponOwned[5] = LevelConfig.values[11];
			MenuScreen.skillLevels[0] = LevelConfig.values[12];
			MenuScreen.skillLevels[1] = LevelConfig.values[13];
			MenuScreen.skillLevels[2] = LevelConfig.values[14];
			MenuScreen.skillLevels[3] = LevelConfig.values[15];
			MenuScreen.skillLevels[4] = LevelConfig.values[16];
			// Slots 12 to 16 carry the five skill levels, slot 20 the selected level and slots 58
			// to 60 the three equipped slots; the write branch uses the same slots.
			GameConfig.selectedLevel = LevelConfig.values[20];//记录全局变量
			MenuScreen.equippedSlots[0] = LevelConfig.values[58];
			MenuScreen.equippedSlots[1] = LevelConfig.values[59];
			MenuScreen.equippedSlots[2] = LevelConfig.values[60];
			MenuScreen.weaponOwned[0] = LevelConfig.values[61];
			MenuScreen.weaponOwned[1] = LevelConfig.values[62];
			MenuScreen.weaponOwned[2] = LevelConfig.values[63];
			MenuScreen.weaponOwned[3] = LevelConfig.values[64];
			MenuScreen.weaponOwned[4] = LevelConfig.values[65];
			MenuScreen.weaponOwned[5] = LevelConfig.values[66];
		} else {
			// Writing puts weaponOwned[1..5] into both slots 7 to 11 and slots 62 to 66, so after
			// any save the two ranges hold the same values.
			LevelConfig.values[7] = MenuScreen.weaponOwned[1];
			LevelConfig.values[8] = MenuScreen.weaponOwned[2];
			LevelConfig.values[9] = MenuScreen.weaponOwned[3];
			LevelConfig.values[10] = MenuScreen.weaponOwned[4];
			LevelConfig.values[11] = MenuScreen.weaponOwned[5];
			LevelConfig.values[12] = MenuScreen.skillLevels[0];
			LevelConfig.values[13] = MenuScreen.skillLevels[1];
			LevelConfig.values[14] = MenuScreen.skillLevels[2];
			LevelConfig.values[15] = MenuScreen.skillLevels[3];
			LevelConfig.values[16] = MenuScreen.skillLevels[4];
			LevelConfig.values[20] = GameConfig.selectedLevel;
			LevelConfig.values[58] = MenuScreen.equippedSlots[0];
			LevelConfig.values[59] = MenuScreen.equippedSlots[1];
			LevelConfig.values[60] = MenuScreen.equippedSlots[2];
			LevelConfig.values[61] = MenuScreen.weaponOwned[0];
			LevelConfig.values[62] = MenuScreen.weaponOwned[1];
			LevelConfig.values[63] = MenuScreen.weaponOwned[2];
			LevelConfig.values[64] = MenuScreen.weaponOwned[3];
			LevelConfig.values[65] = MenuScreen.weaponOwned[4];
			LevelConfig.values[66] = MenuScreen.weaponOwned[5];
			
			
			// Slot 0 is set to 2 before save() is called, so any sync call made after this point
			// loads rather than writes; resetState leaves 2 untouched because it only changes 1.
			LevelConfig.values[0] = 2;
			System.out.println("==============保存==================");
			GameConfig.store.save();
		}
	}
	
	
	//购买各关卡分数
	public void saveStageStars() {
		// The slot is 21 + row*6 + column, the same mapping syncLevelData uses; for row 2, column
		// 3 that gives 21 + 12 + 3 = 36. A star count is sent when it is at least the stored
		// value, so an equal count is sent again. A row outside 0..4 or a column outside 0..5
		// sends nothing.
		if(gameConfig.stage.row == 0) {
			if(gameConfig.stage.column == 0) {
				// The comparison reads LevelConfig.values directly, so it only reflects the last
				// loaded or written stars for this cell.
				if(Progress.levelStars[0][0] >= LevelConfig.values[21])
					GameConfig.store.purchase(21, Progress.levelStars[0][0]);
			} else if(gameConfig.stage.column == 1) {
				if(Progress.levelStars[0][1] >= LevelConfig.values[22])
					GameConfig.store.purchase(22, Progress.levelStars[0][1]);
			} else if(gameConfig.stage.column == 2) {
				if(Progress.levelStars[0][2] >= LevelConfig.values[23])
					GameConfig.store.purchase(23, Progress.levelStars[0][2]);
			} else if(gameConfig.stage.column == 3) {
				if(Progress.levelStars[0][3] >= LevelConfig.values[24])
					GameConfig.store.purchase(24, Progress.levelStars[0][3]);
			} else if(gameConfig.stage.column == 4) {
				if(Progress.levelStars[0][4] >= LevelConfig.values[25])
					GameConfig.store.purchase(25, Progress.levelStars[0][4]);
			} else if(gameConfig.stage.column == 5) {
				if(Progress.levelStars[0][5] >= LevelConfig.values[26])
					GameConfig.store.purchase(26, Progress.levelStars[0][5]);
			}
		} else if(gameConfig.stage.row == 1) {
			if(gameConfig.stage.column == 0) {
				if(Progress.levelStars[1][0] >= LevelConfig.values[27])
					GameConfig.store.purchase(27, Progress.levelStars[1][0]);
			} else if(gameConfig.stage.column == 1) {
				if(Progress.levelStars[1][1] >= LevelConfig.values[28])
					GameConfig.store.purchase(28, Progress.levelStars[1][1]);
			} else if(gameConfig.stage.column == 2) {
				if(Progress.levelStars[1][2] >= LevelConfig.values[29])
					GameConfig.store.purchase(29, Progress.levelStars[1][2]);
			} else if(gameConfig.stage.column == 3) {
				if(Progress.levelStars[1][3] >= LevelConfig.values[30])
					GameConfig.store.purchase(30, Progress.levelStars[1][3]);
			} else if(gameConfig.stage.column == 4) {
				if(Progress.levelStars[1][4] >= LevelConfig.values[31])
					GameConfig.store.purchase(31, Progress.levelStars[1][4]);
			} else if(gameConfig.stage.column == 5) {
				if(Progress.levelStars[1][5] >= LevelConfig.values[32])
					GameConfig.store.purchase(32, Progress.levelStars[1][5]);
			}
		} else if(gameConfig.stage.row == 2) {
			if(gameConfig.stage.column == 0) {
				if(Progress.levelStars[2][0] >= LevelConfig.values[33])
					GameConfig.store.purchase(33, Progress.levelStars[2][0]);
			} else if(gameConfig.stage.column == 1) {
				if(Progress.levelStars[2][1] >= LevelConfig.values[34])
					GameConfig.store.purchase(34, Progress.levelStars[2][1]);
			} else if(gameConfig.stage.column == 2) {
				if(Progress.levelStars[2][2] >= LevelConfig.values[35])
					GameConfig.store.purchase(35, Progress.levelStars[2][2]);
			} else if(gameConfig.stage.column == 3) {
				if(Progress.levelStars[2][3] >= LevelConfig.values[36])
					GameConfig.store.purchase(36, Progress.levelStars[2][3]);
			} else if(gameConfig.stage.column == 4) {
				if(Progress.levelStars[2][4] >= LevelConfig.values[37])
					GameConfig.store.purchase(37, Progress.levelStars[2][4]);
			} else if(gameConfig.stage.column == 5) {
				if(Progress.levelStars[2][5] >= LevelConfig.values[38])
					GameConfig.store.purchase(38, Progress.levelStars[2][5]);
			}
		} else if(gameConfig.stage.row == 3) {
			if(gameConfig.stage.column == 0) {
				if(Progress.levelStars[3][0] >= LevelConfig.values[39])
					GameConfig.store.purchase(39, Progress.levelStars[3][0]);
			} else if(gameConfig.stage.column == 1) {
				if(Progress.levelStars[3][1] >= LevelConfig.values[40])
					GameConfig.store.purchase(40, Progress.levelStars[3][1]);
			} else if(gameConfig.stage.column == 2) {
				if(Progress.levelStars[3][2] >= LevelConfig.values[41])
					GameConfig.store.purchase(41, Progress.levelStars[3][2]);
			} else if(gameConfig.stage.column == 3) {
				if(Progress.levelStars[3][3] >= LevelConfig.values[42])
					GameConfig.store.purchase(42, Progress.levelStars[3][3]);
			} else if(gameConfig.stage.column == 4) {
				if(Progress.levelStars[3][4] >= LevelConfig.values[43])
					GameConfig.store.purchase(43, Progress.levelStars[3][4]);
			} else if(gameConfig.stage.column == 5) {
				if(Progress.levelStars[3][5] >= LevelConfig.values[44])
					GameConfig.store.purchase(44, Progress.levelStars[3][5]);
			}
		} else if(gameConfig.stage.row == 4) {
			if(gameConfig.stage.column == 0) {
				if(Progress.levelStars[4][0] >= LevelConfig.values[45])
					GameConfig.store.purchase(45, Progress.levelStars[4][0]);
			} else if(gameConfig.stage.column == 1) {
				if(Progress.levelStars[4][1] >= LevelConfig.values[46])
					GameConfig.store.purchase(46, Progress.levelStars[4][1]);
			} else if(gameConfig.stage.column == 2) {
				if(Progress.levelStars[4][2] >= LevelConfig.values[47])
					GameConfig.store.purchase(47, Progress.levelStars[4][2]);
			} else if(gameConfig.stage.column == 3) {
				if(Progress.levelStars[4][3] >= LevelConfig.values[48])
					GameConfig.store.purchase(48, Progress.levelStars[4][3]);
			} else if(gameConfig.stage.column == 4) {
				if(Progress.levelStars[4][4] >= LevelConfig.values[49])
					GameConfig.store.purchase(49, Progress.levelStars[4][4]);
			} else if(gameConfig.stage.column == 5) {
				// Row 4, column 5 maps to slot 50, the last of the thirty star slots, 21 through
				// 50.
				if(Progress.levelStars[4][5] >= LevelConfig.values[50])
					GameConfig.store.purchase(50, Progress.levelStars[4][5]);
			}
		}
	}
	
	//购买总星级allstars
	public void saveOpenStages() {
		
		// Open stage counts sit at slot 2 + row and are only sent when strictly greater than the stored
		// value. In column 5, the last column, the next row's count at slot 3 + row is sent as
		// well. Row 4 has no following row, so it sends only slot 6.
		if(gameConfig.stage.row == 0) {
			// Only this first count check in row 0 also prints a console line when it sends; the
			// other rows send without logging.
			if(Progress.openStages[0] > LevelConfig.values[2]) {
				GameConfig.store.purchase(2, Progress.openStages[0]);
			System.out.println("RecordData.RECORD_ID_SELECT_1++++++2");}
			// The last-column check runs whether or not the row's own count was sent.
			if(gameConfig.stage.column == 5) {
				if(Progress.openStages[1] > LevelConfig.values[3]) {
					GameConfig.store.purchase(3, Progress.openStages[1]);
				}
			}
				
		} else if(gameConfig.stage.row == 1) {
			if(Progress.openStages[1] > LevelConfig.values[3]) {
				GameConfig.store.purchase(3, Progress.openStages[1]);
			}
			// For example, finishing row 1 in column 5 can send slot 3 with openStages[1] and slot
			// 4 with openStages[2], each only if it exceeds its stored value.
			if(gameConfig.stage.column == 5) {
				if(Progress.openStages[2] > LevelConfig.values[4]) {
					GameConfig.store.purchase(4, Progress.openStages[2]);
				}
			}
		} else if(gameConfig.stage.row == 2) {
			if(Progress.openStages[2] > LevelConfig.values[4]) {
				GameConfig.store.purchase(4, Progress.openStages[2]);
			}
			if(gameConfig.stage.column == 5) {
				if(Progress.openStages[3] > LevelConfig.values[5]) {
					GameConfig.store.purchase(5, Progress.openStages[3]);
				}
			}
		} else if(gameConfig.stage.row == 3) {
			if(Progress.openStages[3] > LevelConfig.values[5]) {
				GameConfig.store.purchase(5, Progress.openStages[3]);
			}
			if(gameConfig.stage.column == 5) {
				if(Progress.openStages[4] > LevelConfig.values[6]) {
					GameConfig.store.purchase(6, Progress.openStages[4]);
				}
			}
		} else if(gameConfig.stage.row == 4) {
			// Row 4 is the last row handled here; a row value outside 0..4 makes the method send
			// nothing.
			if(Progress.openStages[4] > LevelConfig.values[6]) {
				GameConfig.store.purchase(6, Progress.openStages[4]);
			}
		}
		
		
		
	}
	
	
	
}
