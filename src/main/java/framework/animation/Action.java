/*
 * Holds one animation sequence of frames borrowed from its ActionGroup, each with a duration, and
 * picks the frame due at a given tick, looping over the total duration.
 */
package framework.animation;

import java.io.DataInputStream;

public class Action {
    protected int id;
    protected Frame[] frames;
    protected short[] lastTime; 
    protected Action[] linkedAction; 
    protected void read(int id,DataInputStream din,ActionGroup data) {
        try {
            this.id=id;
            din.readByte();
            int size=din.readShort();
            
            frames=new Frame[size];
            lastTime=new short[size];
            for (int i=0;i<size;i++) {
                int fid=din.readShort();
                frames[i]=data.frames[fid];
                lastTime[i]=din.readShort();
            }
        } catch (Exception e) {}
    }
    public Frame getFrame(int time) { 
        int ttl=0;
        int sumTime=0;
        // Each tick counts as 40 duration units, and times past the total wrap; e.g. with
        // durations {100,200} and time 10, t=400 wraps to 100, and frame 1 is returned because 100
        // is not above 100.
        int t=time*40;

        for (int i=0;i<frames.length;i++) {
            sumTime+=lastTime[i];
        }
        if (t>=sumTime) {
            t=t%sumTime;
        }
        for (int i=0;i<frames.length;i++) {
            ttl+=lastTime[i];
            if (ttl>t) {
                return frames[i];
            }
        }
        return null;
    }
    
}
