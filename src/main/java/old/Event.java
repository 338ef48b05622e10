/*
 * Describes a queued job by eventId. Each constructor fills only the fields that belong to the ids
 * it handles, and an id it does not handle leaves only eventId set. sta starts at BEGIN.
 */
package old;

import java.util.Random;
import java.util.Vector;

public class Event {
	public int eventId;
	public People who;
	public Vector gukeVector;
	public Cai cai;
	public JiaJu shouyintai, chufang, whichzhuozi;
	public int waittime;
	public int lianDelay=15;
	public static final int BEGIN=0;
	public static final int RUNNING=1;
	public static final int END=2;
	public static final int EX_MEIYUANLIAO=0;
	public static final int EX_MEIYANFA=1;
	public int sta=BEGIN;
	public int waitqitatime;
	/**
	 * One Random instance is shared by all events.
	 */
	public static Random random=new Random();

	/*
	 * 给厨房添加新事件
	 */
	public Event(int id, JiaJu zz, Cai c, JiaJu cf) {
		eventId = id;
		switch (eventId) {
		case 2:
		case 3:
			whichzhuozi = zz;
			cai = c;
			chufang = cf;
			break;

		}
	}

	/*
	 * 给结账添加新事件
	 */
	public Event(int id, JiaJu zz) {
		eventId = id;
		switch (eventId) {
		case 1:
		case 5:
			whichzhuozi = zz;
			break;

		}
	}

	/*
	 * 给结账添加新事件
	 */
	public Event(int id, JiaJu zz, Cai c) {
		eventId = id;
		switch (eventId) {
		case 4:
			whichzhuozi = zz;
			cai = c;
			break;

		}
	}

	/*
	 * 给收银台添加新事件
	 */
	public Event(int id, Vector peopleVector, Cai c, JiaJu sy) {
		// Copies the people into a new vector, so later changes to peopleVector do not reach this
		// event. The id-0 constructor stores the caller's vector instead.
		eventId = id;
		switch (eventId) {
		case 6:
			shouyintai = sy;
			gukeVector = new Vector();
			for (int i = 0; i < peopleVector.size(); i++) {
				gukeVector.addElement(peopleVector.elementAt(i));
			}
			cai = c;
			break;

		}
	}

	/*
	 * 给停车场添加新事件
	 */
	public Event(int id, People p) {
		eventId = id;
		switch (eventId) {
		case 7:
		case 8:
			who = p;
			break;

		}
	}

	public Event(int id, People p, Vector gjv, int wt) {
		eventId = id;
		switch (eventId) {

		case 0:

			who = p;
			gukeVector = gjv;
			waittime = wt;
			break;
		}
	}
	
	
	
}
