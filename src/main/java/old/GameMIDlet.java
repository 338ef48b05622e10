/*
 * Entry point that builds the single GameSystem canvas, starts it in the logo state in full-screen
 * mode, and makes it the current display. The platform's pause and resume calls are passed on to
 * the canvas's hideNotify and showNotify.
 */
package old;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class GameMIDlet extends MIDlet
{
    public static GameMIDlet instance;
    public static Display display;
    public static GameSystem gs;
    
    public GameMIDlet() {
        GameMIDlet.instance = this;
        GameMIDlet.gs = new GameSystem();
        GameMIDlet.gs.iniGameState(GameSystem.GS_LOGO, this, 2);
        GameMIDlet.gs.setFullScreenMode(true);
        GameMIDlet.display = Display.getDisplay(this);
        GameMIDlet.display.setCurrent(GameMIDlet.gs);
    }
    
    /**
     * Resumes only when the game is in the pause state and the canvas's isPause flag is set.
     */
    public void startApp() throws MIDletStateChangeException {
        if (GameSystem.GameState == GameSystem.GS_PAUSE) {
            if (GameMIDlet.gs.isPause) {
                GameMIDlet.gs.showNotify();
            }
        }
    }
    
    public void pauseApp() {
        GameMIDlet.gs.hideNotify();
    }
    
    public void destroyApp(final boolean unconditional) {
    }
    
    /**
     * Clears the static instance after notifying the platform.
     */
    public void quitApp() {
        GameMIDlet.instance.destroyApp(true);
        GameMIDlet.instance.notifyDestroyed();
        GameMIDlet.instance = null;
    }
}
