/*
 * Wraps one Playerr loaded from a file path and pack flag, and passes painting and action
 * selection straight through to it; clear() releases the player and nulls it, after which only
 * setAction and the two playAction methods check for null.
 */
package other.UItool;

import framework.animation.Playerr;

import javax.microedition.lcdui.Graphics;

public class UI {
    
    public Playerr playerr = null;
    
    public UI(String filePath, boolean isPack){
        
        playerr = new Playerr(filePath, isPack);
    }
    
    /**
     * After this call, every paint overload, getAction and getLoopCount read the null player, so
     * they must not run again.
     */
    public void clear(){
        playerr.clear();
        playerr = null;
    }
    
    public void paint(Graphics g, int x, int y){
        
        playerr.paint(g, x, y);
    }
    
    public void paint(Graphics g, int x, int y, boolean isChangeDir){
        playerr.paint(g, x, y);
    }
    
    public void reload(){
        
    }
    

    /**
     * Writes the action id and play count directly into the player's fields, then calls reset; it
     * does nothing once clear() has run.
     */
    public void setAction(int iAction, int iPlayCount){
        if(playerr != null){
            playerr.currActionId = iAction;
            playerr.playCount = iPlayCount;
            playerr.reset();
        }
    }
    
    public void playAction(){
        if(playerr != null){
            playerr.playAction();
        }
    }
    
    /**
     * Forwards to Playerr.playAction with 0 as the third argument.
     */
    public void playAction(int iAction, int iPlayCount){
        if(playerr != null){
            playerr.playAction(iAction, iPlayCount, 0);
        }
    }
    
    public void paint(Graphics g, int iAction, int iFrame, int x, int y){
        
        playerr.paint(g, iAction, iFrame, x, y);
        
    }
    
    public void paint(Graphics g, int iAction, int iFrame, int x, int y, int dir){
        
        playerr.paint(g, iAction, iFrame, x, y, dir);
    }
    

    public int getAction(){
        return playerr.currActionId;
    }
    public int getLoopCount(){
        return playerr.playCount;
    }
}
