/*
 * Holds one animation action as a list of frames with a duration for each frame. Frames are read
 * from the data stream as indexes into the frames its ActionGroup has already parsed, and getFrame
 * picks which frame shows at a given tick.
 */
package com.nordanex.animation;

import java.io.DataInputStream;

/**
 * 动作类. 对应于动画数据文件中的一个Action组.
 * 在ActionGroup中使用
 * @see com.nordanex.animation.ActionGroup
 */
public class Action {
  protected int id;
  protected Frame[] frames;
  protected short[] lastTime;
  protected Action[] linkedAction;

  protected void read(int id, DataInputStream din, ActionGroup data) {
    try {
      this.id = id;
      // One byte is skipped before the frame count.
      din.readByte();
      int size = din.readShort();
      frames = new Frame[size];
      lastTime = new short[size];
      for (int i = 0; i < size; i++) {
        frames[i] = data.frames[din.readShort()];
        lastTime[i] = din.readShort();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Each tick counts as 50 time units, and time wraps at the sum of all durations. The first frame
   * whose running total exceeds the time is returned. With durations {100, 50}, tick 2 gives 100,
   * which is frame 1; tick 4 gives 200 % 150 = 50, which is frame 0.
   */
  public Frame getFrame(int frameDur) {
  	int duration = 0;
    int totalDuration = 0;
    int currDuration = frameDur * 50;
    for (int i = 0; i < frames.length; i++) {
      totalDuration += lastTime[i];
    }
    if (currDuration >= totalDuration) {
        currDuration %= totalDuration;
    }
    for (int i = 0; i < frames.length; i++) {
      duration += lastTime[i];
      if (duration > currDuration) {
        return frames[i];
      }
    }
    return null;
  }
  public int getFrameCount() {
    return frames.length;
  }

}
