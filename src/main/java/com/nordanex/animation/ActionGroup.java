/*
 * Loads one animation data file into source images, modules, frames and actions, and keeps the
 * list of AnimPlayer objects using it. A path containing "link" names a small file of palette
 * indexes, one per source image; the real data file is that path with the link tag removed. Source
 * images go through a static cache shared by all groups, so each image, or image and palette pair,
 * is loaded once until clear or clearAll removes it.
 */
package com.nordanex.animation;

import framework.util.Tool;

import com.nortator.canting.CantingActivity;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * 动画组类。包括了Module, Frame与Action信息
 * 
 * @see com.nordanex.animation.AnimPlayer
 * 
 * @see com.nordanex.animation.Module
 * @see com.nordanex.animation.Frame
 * @see com.nordanex.animation.Action
 */
public class ActionGroup {
	/**
	 * 已加载图像的HashTable, 一个Image将仅加载一次.
	 */
  public static final Hashtable hash = new Hashtable();
  public String[] imgPath;
  protected Image[] imgSource;
  protected Module[] modules;
  protected Frame[] frames;
  protected Action[] actions;
  /**
   * Capped in the constructor at the module count, and used to size moduleBuff.
   */
  public int BUFF_SIZE = 128;
  public AnimPlayer[] players;
  /**
   * Next slot that addPlayer fills in sequence while the array still has unused slots at its end.
   */
  public int playerBuffIndex = 0;
  public int PLAYER_BUFF_SIZE = 16;
  public byte[] paletIndex = null;
  public String path;
  public boolean isLinkFile;
  public Module[] moduleBuff;

  public ActionGroup(String path) {
  	this(path, false);
  }
  public ActionGroup(String path, boolean usePng) {
  	players = new AnimPlayer[PLAYER_BUFF_SIZE];
  	this.path = path;
  	DataInputStream din;
  	
  	// A link file starts with a count byte, followed by that many palette bytes in source-image
  	// order.
  	if (path.indexOf("link") != -1) {
  		isLinkFile = true;
  		din = new DataInputStream(CantingActivity.getInstance().getInputStream(path));
  
  		try {
  			paletIndex = new byte[din.readByte()];
  			for (int i = 0; i < paletIndex.length; i++) {
  				paletIndex[i] = din.readByte();
  			}
  		} catch (IOException e) {
  			e.printStackTrace();
  		}
  		path = removeLink(path);
  	}
  	// The stream is reopened on the stripped path, so for link files the palette file and the data
  	// file are separate resources.
  	din = new DataInputStream(CantingActivity.getInstance().getInputStream(path));
    
    read(din, usePng);
    BUFF_SIZE = modules.length < BUFF_SIZE ? modules.length : BUFF_SIZE;
    moduleBuff = new Module[BUFF_SIZE];
  }

  public Image getBuffedModuleImg(Module module) {
  	// Loads through Tool directly instead of the cache, then cuts out the module's rectangle. On
  	// failure, module.img gets a 1x1 image and null is returned.
  	Image img = Tool.getImage("/joystick/" + imgPath[module.index]);
  	Image temp = null;
  	try {
  		temp = Image.createImage(img,
  						module.x, module.y,
  						module.width, module.height, 0);
  	} catch (Exception e) {
  		module.img = Image.createImage(1, 1);
  		e.printStackTrace();
  	}
  	return temp;
  }

  /**
   * 删除文件名中的"link"字眼及其后两个字符.
   * @param path
   * @return
   */
  private static String removeLink(String path) {
  	// Drops "link" and the two characters after it; for example, "hero_link01.bin" becomes
  	// "hero_.bin".
  	return path.substring(0, path.indexOf("link")) +
  					path.substring(path.indexOf("link") + 6);
  }

  private Image getImage(String name, byte index) {
  	// The key joins palette and name, so palette 2 with "hero" gives "2.hero", and one image under
  	// different palettes is cached separately.
  	String imgKey = index + "." + name;
  	Image img;
  	if (hash.containsKey(imgKey)) {
  		img = (Image) hash.get(imgKey);
  	} else {
  		img = Tool.getImage("/joystick/" + name, index);
  		hash.put(imgKey, img);
  	}
  	return img;
  }
  private Image getImage(String name) {
  	Image img;
  	if (hash.containsKey(name)) {
  		img = (Image) hash.get(name);
  	} else {
  		img = Tool.getImage("/joystick/" + name);
  		hash.put(name, img);
  	}
  	return img;
  }

  public void addPlayer(AnimPlayer player) {
    boolean added = false;
    // Once the sequential slots run out, an empty slot left by removePlayer is reused. If there is
    // none, the array doubles and the player takes the first new slot: a full 16-slot array grows
    // to 32, with the player at index 16.
    if (playerBuffIndex == PLAYER_BUFF_SIZE) {
      for (int i = 0; i < players.length; i++) {
        if (players[i] == null) {
          players[i] = player;
          return;
        }
      }
      if (!added) {
        PLAYER_BUFF_SIZE <<= 1;
        AnimPlayer[] players = new AnimPlayer[PLAYER_BUFF_SIZE];
        System.arraycopy(this.players, 0, players, 0, this.players.length);
        this.players = players;
        this.players[(PLAYER_BUFF_SIZE >> 1)] = player;
      }
      playerBuffIndex++;
    } else {
      players[playerBuffIndex++] = player;
    }
  }

  public void removePlayer(AnimPlayer player) {
    for (int i = 0; i < players.length; i++) {
      // Only the first matching slot is cleared, leaving a hole that addPlayer can reuse.
      if (players[i] != null && players[i].equals(player)) {
        players[i] = null;
        break;
      }
    }
  }
  /**
   * 解析动画数据文件
   *
   */
  private void read(DataInputStream din, boolean usePng) {
    // Reads, in order, the image count byte and UTF names, then module, frame and action counts as
    // shorts, each followed by its records. Actions look up frames by index, so frames must be
    // read first. An exception is printed and leaves the later arrays null or partly filled.
    try {
      int size = din.readByte();
      imgSource = new Image[size];
      imgPath = new String[size];
      //图像资源加载
      for (int i = 0; i < size; i++) {
        imgPath[i] = din.readUTF();
        if (usePng) {
        	imgPath[i] += ".png";
        }
        // With usePng the palette is not used, even for link files.
        imgSource[i] = usePng ? getImage(imgPath[i]) :
        							 isLinkFile ? getImage(imgPath[i], paletIndex[i])
        								: getImage(imgPath[i]);
      }
      
      //模块解析.
      int sum = din.readShort();
      modules = new Module[sum];
      for (int i = 0; i < sum; i++) {
        modules[i] = new Module();
        modules[i].read(i, din, this);
      }
      sum = din.readShort();
      //帧解析
      frames = new Frame[sum];
      for (int i = 0; i < sum; i++) {
        frames[i] = new Frame();
        frames[i].read(i, din, this);
      }
      //动作解析.
      sum = din.readShort();
      actions = new Action[sum];
      for (int i = 0; i < sum; i++) {
        actions[i] = new Action();
        actions[i].read(i, din, this);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 删除源图像并清空Hash.
   * 可调用此方法回收图像资源.
   */
  public void clear() {
    // Removes the cache entries stored under each plain image path and drops this group's own
    // image references.
    for (int i = 0; i < imgSource.length; i++) {
    	hash.remove(imgPath[i]);
    	imgSource[i] = null;
    }
  }

  public static void clearAll() {
    // Empties the image cache that every group shares.
    hash.clear();
  }

  public String toString() {
    return "frames=" + (frames == null ? "null" : "" + frames.length) + " action=" + (actions == null ? "null" : "" + actions.length);
  }
}
