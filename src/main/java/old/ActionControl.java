/*
 * Caches sprite animations and PNG images in parallel 64-slot arrays, indexed by the position of a
 * name in actName, with a use counter per slot. getAction and getImage load a slot lazily on first
 * request and call System.gc first. getAction also raises the counter, and freeAction lowers it
 * and clears both slots when it reaches zero. Names not found in actName all map to slot 0, so
 * they share and overwrite that entry.
 */
package old;

import com.nortator.canting.CantingActivity;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public class ActionControl {
	public static byte[] spriteData;
	public static String fileName;
	public static String[] actName={
		"waiter",
		"womanwaiter",
		"cleaner",
		"cop",
		"jiedai",
		"aunt",
		"boy",
		"girl",
		"oldman",
		"oldwoman",
		"uncle",
		"yongman",
		"yongwoman",		
		"chufang_01",
		"chufang_02",
		"chufang_03",
		"chufang_04",
		"chufang_05",	
		"yintai_01",
		"yintai_02",
		"yintai_03",
		"yintai_04",
		"yintai_05",		
		"wc01",
		"wc02",
		"show01",
		"show02",
		"show03",
		"2pzhuoyi_buzhi",
		"4pzhuoyi_buzhi",
		"6pzhuoyi_buzhi",
		"2pzhuoyi_huangjin",
		"4pzhuoyi_huangjin",
		"6pzhuoyi_huangjin",
		"2pzhuoyi_putong",
		"4pzhuoyi_putong",
		"6pzhuoyi_putong",
		"2pzhuoyi_xishi",
		"4pzhuoyi_xishi",
		"6pzhuoyi_xishi",
		"2pzhuoyi_zhongshi",
		"4pzhuoyi_zhongshi",
		"6pzhuoyi_zhongshi",
		"test",
		"dajia1",
		"select_lr",
		"star_act"
	};
	public static ASprite[] action=new ASprite[64];
	public static Image[] image=new Image[64];
	public static int[] useJiShu=new int[64];
	/**
	 * Names without ".bsprite" are opened as "/name.bin", while names containing it are opened
	 * exactly as given. A failed read only prints a message, so the slot may stay null.
	 */
	public static void createAction(String fn){
		fileName=fn;
		if(fileName.indexOf(".bsprite")==-1){
			fileName="/"+fileName+".bin";
		}
		InputStream is = null;
		DataInputStream dis = null;
		try {
			is = CantingActivity.getInstance().getInputStream(fileName);
			dis = new DataInputStream(is);
			action[getIndex(fn)]=new ASprite(fn);
			action[getIndex(fn)].init(dis,true);
			is.close();
			dis.close();
			is = null;
			dis = null;
		} catch (java.lang.Exception e) {
			System.out.println("initSprite error!!!");
		}finally{
			try {
				is.close();
				dis.close();
			} catch (Exception e) {
			}
		}
	}	
	public static void createImage(String fn){
		try {
			image[getIndex(fn)]=Image.createImage("/"+fn+".png");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	private static int getIndex(String fn){
		for(int i=0;i<actName.length;i++){
			if(actName[i].equals(fn)){
				return i;
			}
		}
		return 0;
	}
	
	public static ASprite getAction(String fn){
		// The counter rises on every call, including cache hits, so each getAction needs exactly
		// one matching freeAction to release the slot.
		useJiShu[getIndex(fn)]++;
		if(action[getIndex(fn)]==null){
			System.gc();
			createAction(fn);
		}
		return action[getIndex(fn)];
	}
	
	public static Image getImage(String fn){
		if(image[getIndex(fn)]==null){
			System.gc();
			createImage(fn);
			// loadGauge is raised only on a cache miss, once per image actually loaded.
			GameSystem.loadGauge++;
		}
		return image[getIndex(fn)];
	}
	
	public static void freeAction(String fn){
		useJiShu[getIndex(fn)]--;
		if(useJiShu[getIndex(fn)]==0){
			action[getIndex(fn)]=null;
			image[getIndex(fn)]=null;
		}
	}
	/**
	 * Starts at slot 2, so "waiter" and "womanwaiter" keep their sprites and counters. Images in
	 * every slot are kept.
	 */
	public static void freeActionMoto(){
		for(int i=2;i<action.length;i++){
			action[i]=null;	
			useJiShu[i]=0;
		}
		System.gc();
	}
	public static void freeAll(){
		for(int i=0;i<action.length;i++){
			action[i]=null;	
			image[i]=null;
			useJiShu[i]=0;
		}
		System.gc();
	}
}
