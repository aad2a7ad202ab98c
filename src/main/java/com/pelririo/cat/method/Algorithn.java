/*
 * Picks the cat's next move on a hex board of offset rows, where odd rows sit half a cell to the
 * right. MoveA returns a Lose code when the cat already stands on an edge cell. Otherwise it runs
 * a breadth-first search from (cx, cy) through free cells, using parallel queue arrays and father
 * links, and stops at the first free edge cell. getBeginStep then follows the links back to the
 * first step, moves cx/cy there and returns its direction. All state is static and shared, and
 * each search starts over.
 */
package com.pelririo.cat.method;

import android.util.Log;

import com.pelririo.cat.util.Const;

public class Algorithn {
	/**
	 * Indexed map[row][col]; 0 means walkable, and any other value blocks both the search and
	 * moves.
	 */
	public static int map[][] = new int[10][12];// 10行12列点阵地图

	public static int cx;// 猫的位置x,y
	public static int cy;
	/**
	 * out is the cell being expanded and in is the last cell enqueued; the search runs while out
	 * <= in.
	 */
	private static int out;// 佇列讀取位置
	private static int in;// 佇列寫入位置
	private static boolean mark[][] = null;
	/**
	 * Room for every cell once, since mark keeps a cell from being enqueued twice.
	 */
	private static int queueX[] = new int[10 * 12];
	private static int queueY[] = new int[10 * 12];
	private static int father[] = new int[10 * 12];

	public static void initSpiritPosition() {
		cx = 5;
		cy = 4;
	}

	/**
	 * Must run before each search: it allocates a fresh mark grid and puts the cat's cell in queue
	 * slot 0, whose father is also 0.
	 */
	private static void initialize() {// cx:猫的frame之x位置cy:猫的frame之y位置
		mark = new boolean[10][12];
		mark[cy][cx] = true;// store走過的點
		/* 將當前位置當作起始點 */
		in = out = 0;
		queueX[in] = cx;// 記錄當前位置
		queueY[in] = cy;
		father[in] = 0;// 記錄此節點是從哪來的，這裏是從頭開始
	}

	/**
	 * True for edge cells: row 0, row 8, column 0, and the last column, which is 10 on even rows
	 * and 9 on the shorter odd rows.
	 */
	private static boolean isFinalBlock(int y, int x) {// 目前座標位置
		if (x != 0 && y != 0) {// 這裏決定你的目的地位置
			if (y != 8) {
				if (y % 2 == 0) {
					if (x == 10)
						return true;
					else
						return false;
				} else if (x == 9)
					return true;
				else
					return false;
			} else
				return true;
		} else
			return true;
	}

	/** 由終點回溯 */
	private static int getBeginStep() {// 獲得移動後的猫方向
		int back = -1; // father address
		/* 釐清父母關係 */
		for (int ans = in; ans != 0; ans = father[ans]) {
			back = ans;
		}
		int x = queueX[back]; // 確認移動過後所在的位置
		int y = queueY[back];
		// Neighbour offsets mirror stepTo: from even row 4, column 5, UpRight is row 3, column 5;
		// from odd row 3, column 5, it is row 2, column 6.
		if (cy % 2 == 0) {// y座標上是偶數的話
			if (cx - 1 == x && cy == y) {// 如果當前點在它要去的地方的右邊
				cx--;
				return Const.Left;
			} else if (cx - 1 == x && cy - 1 == y) {// 如果當前點在它要去的地方的右下角
				cx--;
				cy--;
				return Const.UpLeft;
			} else if (cy - 1 == y && cx == x) {// 如果當前點在它要去的地方的左下角
				cy--;
				return Const.UpRight;
			} else if (cy == y && cx + 1 == x) {// 如果當前點在它要去的地方的左邊
				cx++;
				return Const.Right;
			} else if (cy + 1 == y && cx == x) {// 如果當前點在它要去的地方的左上角
				cy++;
				return Const.LowRight;
			} else if (cy + 1 == y && cx - 1 == x) {// 如果當前點在它要去的地方的右上角
				cy++;
				cx--;
				return Const.LowLeft;
			}
		} else {// y座標上是奇數的話
			if (cy == y && cx - 1 == x) {// 如果當前點在它要去的地方的右邊
				cx--;
				return Const.Left;
			} else if (cy - 1 == y && cx == x) {// 如果當前點在它要去的地方的右下角
				cy--;
				return Const.UpLeft;
			} else if (cy - 1 == y && cx + 1 == x) {// 如果當前點在它要去的地方的左下角
				cy--;
				cx++;
				return Const.UpRight;
			} else if (cy == y && cx + 1 == x) {// 如果當前點在它要去的地方的左邊
				cx++;
				return Const.Right;
			} else if (cy + 1 == y && cx + 1 == x) {// 如果當前點在它要去的地方的左上角
				cx++;
				cy++;
				return Const.LowRight;
			} else if (cy + 1 == y && cx == x) {// 如果當前點在它要去的地方的右上角
				cy++;
				return Const.LowLeft;
			}
		}
		// Reached only when the first step is not next to the cat, and the caller then gets Win.
		Log.i("y  ,  x", String.valueOf(y) + "  "+String.valueOf(x));
		return Const.Win;// 不知道到哪去
	}

	public static int MoveA() {
		// A cat on an edge cell gets a Lose code naming that edge and no search runs; these are
		// the same cells isFinalBlock accepts.
		if (cy < 1)
		{
			return Const.LoseUp;
		}else if(cx<1){
			return Const.LoseLeft;
		}else if(cy >= 8){
			return Const.LoseDown;
		}else{
			if (cy % 2 == 0) {
				if (cx >= 10)
					return Const.LoseRight;
			} else if (cx >= 9) {
				return Const.LoseRight;
			}
			
			initialize();
			int search[] = new int[] { Const.Left, Const.Right, Const.UpLeft, Const.UpRight, Const.LowLeft, Const.LowRight };
			boolean found = false;

			/* 开始BFS */
			while (out <= in) {
				// All six neighbours are tried before out advances, so cells are expanded in order
				// of distance from the cat.
				for (int i = 0; i < search.length; i++) {
					// 依序判斷 4-1-6-3-5-2 各方向
					found = judgeAdd(search[i]);
					if (found) {
						// 如果找到路就離開
						return getBeginStep();
					}
				}
				out++;// 家族點往家譜方向再發展下去
			}
		}
		// Reached when the queue empties without a free edge cell, meaning the cat is enclosed.
		return Const.Win;
	}

	private static boolean judgeAdd(int i) {// 走向新位置是否成立
		boolean success = false;
		// Expanded cells are never edge cells, because reaching a free edge cell ends the search,
		// so these neighbours stay inside the array.
		int newHex[] = stepTo(i, queueY[out], queueX[out]);
		// addNode enqueues the cell with out as its father if it is new and free; its result only
		// says whether the cell is free.
		success = addNode(newHex[0], newHex[1], out);// 下一步是否能成立
		if (success)// 判斷條件成立
			success = (map[newHex[0]][newHex[1]] == 0)
					&& isFinalBlock(newHex[0], newHex[1]);// 若找到目標則true
		return success;
	}

	/** 連結節點，或是新增房間並連結 */
	private static boolean addNode(int y, int x, int parent) {

		if (!mark[y][x] && map[y][x] == 0) {// 假如下一步不在以及走過的所記錄點並且它可走
			in++;// 此節點成為目前發展節點
			queueX[in] = x;// 它的狀態為x位置
			queueY[in] = y;// 它的狀態為y位置
			father[in] = parent;// 它是out的子集
			mark[y][x] = true;// 記錄走過
		}
		return map[y][x] == 0;
	}

	/**
	 * Returns {row, col}, and an unknown direction stays in place. Example: LowRight from (4,5)
	 * gives (5,5), and from (5,5) it gives (6,6).
	 */
	private static int[] stepTo(int dir, int y, int x) {// 查詢六格方向來移動
		int pos[] = new int[2];// y,x
		switch (dir) {
		case Const.Right:
			pos[0] = y;
			pos[1] = x + 1;
			break;
		case Const.LowRight:
			pos[0] = y + 1;
			pos[1] = (y % 2 == 0) ? x : x + 1;
			break;
		case Const.UpRight:
			pos[0] = y - 1;
			pos[1] = (y % 2 == 0) ? x : x + 1;
			break;
		case Const.Left:
			pos[0] = y;
			pos[1] = x - 1;
			break;
		case Const.LowLeft:
			pos[0] = y + 1;
			pos[1] = (y % 2 == 0) ? x - 1 : x;
			break;
		case Const.UpLeft:
			pos[0] = y - 1;
			pos[1] = (y % 2 == 0) ? x - 1 : x;
			break;
		default: // 原地不動
			pos[0] = y;
			pos[1] = x;
			break;
		}
		return pos;
	}

}// end class
