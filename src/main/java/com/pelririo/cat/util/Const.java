/*
 * Constants shared across the game: the 320×480 drawing surface, the board border rectangle and
 * its 9-row, 11-column grid, game-state codes, the cat's movement and losing directions, key
 * codes, a sound index, sprite-sheet frame counts and the help text. The game-state, direction and
 * key codes are separate numbering schemes whose values overlap, so Left and KEY_DPAD_BACK are
 * both 4.
 */
package com.pelririo.cat.util;

/**
 * Every field is a static final primitive or String with a constant initializer, so Java inlines
 * the values into the classes that use them; after changing a value, recompile those classes as
 * well.
 */
public class Const {
	/**
	 * surface的宽度
	 */
	public static final int SCREENW = 320;
	
	/**
	 * surface的高度
	 */
	public static final int SCREENH = 480;
	
	/**
	 * 通知View的高度
	 */
	public static final int MessageBoxH = 70;
	
	/**
	 * J is a float fixed at zero, unlike the int constants around it.
	 */
	public static final float J = 0.0F;

	/**
	 * 边框宽度
	 */
	public static final int BORDERW = SCREENW;
	/**
	 * 边框高度
	 */
	public static final int BORDERH = 352;
	/**
	 * 边框X坐标
	 */
	public static final int BORDERX = 0;
	/**
	 * 边框Y坐标
	 */
	public static final int BORDERY = 64;
	
	/**
	 * 一共有多少行方格
	 */
	public static final int Rownumber = 9;

	/**
	 * 一共有多少列方格
	 */
	public static final int Colnumber = 11;

	/**
	 * 游戏状态之一，正常游戏状态
	 */
	public static final int GAME_MAIN_VIEW = 0;
	
	/**
	 * 游戏状态
	 * 转入主菜单视图界面
	 */
	public static final int GAME_MENU = 1;
	
	/**
	 * 游戏状态之一
	 * 输的动画
	 */	
	public static final int GAME_LOST = 2;
	
	/**
	 * 游戏状态
	 * 展示游戏帮助界面
	 */
	public static final int GAME_HELP = 3;
	
	/**
	 * 游戏状态
	 * 游戏开始
	 */
	public static final int GAME_START = 4;


	/**
	 * 游戏状态
	 * 游戏赢
	 */
	public static final int GAME_WIN = 5;
	
	/**
	 * 游戏状态
	 * 游戏暂停
	 */
	public static final int GAME_PAUSE = 6;
	
	/**
	 * 游戏状态
	 * 游戏重新开始
	 */
	public static final int GAME_RESTART = 7;

	/**
	 * 向左，向右，左下，右下，左上，右上，输左，
	 * 输右，输上，输下，输
	 */
	public static final int Right = 1, Left = 4, LowRight = 2, 
	       UpRight = 3, LowLeft = 5, UpLeft = 6, Lose = 12, 
	       LoseLeft = 8, LoseRight = 9, LoseUp = 10, LoseDown = 11, 
	       Win = 7;
	
	/**
	 * 按键操作_OK
	 */
	public static final int KEY_DPAD_OK = 23;
	
	/**
	 * 按键操作_DPAD_UP
	 */
	public static final int KEY_DPAD_UP = 19;
	
	/**
	 * 按键操作_DPAD_DOWN
	 */
	public static final int KEY_DPAD_DOWN = 20;
	
	/**
	 * 按键操作_DPAD_LEFT
	 */
	public static final int KEY_DPAD_LEFT = 21;
	
	/**
	 * 按键操作_DPAD_RIGHT
	 */
	public static final int KEY_DPAD_RIGHT = 22;
	
	/**
	 * 按键操作_返回键
	 */
	public static final int KEY_DPAD_BACK = 4;
	
	/**
	 * 游戏音效常量
	 *  奔跑声
	 */
	public static final int SOUND_CAT_JUMP = 0;
	
	/**
	 * 精灵图片帧在X轴Y轴上的总数
	 */
	public static final int SPIRIT_POSITION_X = 5;
	/**
	 * With SPIRIT_POSITION_X this describes a sprite sheet of 5 columns by 4 rows, which gives 20
	 * frame cells.
	 */
	public static final int SPIRIT_POSITION_Y = 4;

	/**
	 * Rules Text
	 */
	public static final String helptx = "                                                                  "
		+ "每个人都有属于自己的星座。千百年来无数人为之疯狂。因为星座不仅可以揭示你性格的特点。还可以预知你来年的运势哦。"
		+ "                    Loki是一个迷失在人间星相师。他掉到了一个满是冰块的地方。这是你了解星相的一个绝佳机会。"
		+ "游戏中你要想方法把她围住，然后就可以从它的星相册里得知关于星座的秘密。"
		+ "                                               在星座选择界面您需要选择一个星座。这与你最后得到的星座秘密有直接关系~~"
		+ "                                     游戏的操作很简单，你只需要点击界面上的冰块即可使冰块碎裂，消失。预言师是不会向没有冰块的地方移动的，当您最终将她困到不能移动的时候，你就可以得到星座秘密了~~";
}
