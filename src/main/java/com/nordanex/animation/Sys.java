/*
 * Global settings: a sprite resource root, fixed numeric constants and feature switches. Most are
 * compile-time constants; USE_ORIGINAL_PNG, INTERVAL, AUTO_FIRE, MODE_UNDEAD and logString are
 * plain mutable statics that any code can change at run time.
 */
package com.nordanex.animation;

public class Sys {
	public static final String spriteRoot="/joystick/";
	
	public static final int FRAME_PER_MM=50;
	
	
	public static final int NPC_CLOSE_DISTANCE=32;
	public static final int cameraMoveStep=10;
	public static final boolean NPC_COLLIDABLE=true;
	public static final boolean CARMACKSCROLL_ON=true;
	
	public static final boolean ENABLE_MAP_PALET=false;
	
	public static final boolean DEBUG_ON=false;
	public static final boolean PRE_BUFSCRIPT=true;
	public static final boolean ENABLE_REFRESHENEMY=true ;
	
	public static boolean USE_ORIGINAL_PNG = false;
	
	public static final boolean USE_ACTION_BUF = true;
	public static final boolean BYTE_LOGIC_MAP=true;
	
	public static final boolean 
	ENABLE_BLUR=false,ALPHA=false,BUF_SCREEN=false;
	public static final boolean ENABLE_LOG=false;
	public static final boolean LIMIT_FPS = true;
	public static int  INTERVAL = 50;
	/**
	 * Ten slots, all null until code fills them.
	 */
	public static String [] logString=new String[10];
	
	public static boolean AUTO_FIRE=false ;
	
	public static boolean MODE_UNDEAD=false;//无敌模式
}
