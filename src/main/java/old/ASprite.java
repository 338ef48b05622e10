/*
 * Reads a sprite description from a binary stream and paints its animation frames from one shared
 * image. init must run before any getter or paint. It fills the module rectangles (source regions
 * in the image), the module placements for each frame, optional collision and attack boxes for
 * each frame, and the frame list for each action. Painting maps an action's frame position to a
 * frame, then draws every placed module through GameSystem.myDrawRegion. Each module's own flip
 * bits are combined with the whole-sprite mirroring, and modules lying fully off screen are
 * skipped.
 */
package old;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ASprite {

	/**
	 * The flag byte at the start of the stream works as follows: bits 0-3 make module x, y, w and
	 * h signed shorts instead of unsigned bytes; bits 4-5 do the same for placement offsets; bits
	 * 6-7 mark that the collision or attack boxes are absent.
	 */
	private static final int MODULE_EXCEED_W = 0x00000001 << 2;
	private static final int MODULE_EXCEED_X = 0x00000001 << 0;
	private static final int MODULE_EXCEED_Y = 0x00000001 << 1;
	private static final int MODULE_EXCEED_H = 0x00000001 << 3;

	private static final int SPRITE_EXCEED_X = 0x00000001 << 4;
	private static final int SPRITE_EXCEED_Y = 0x00000001 << 5;
	
	private static final int ACTOIN_NO_COLLISION= 0x00000001 << 6;
	private static final int ACTOIN_NO_ATTACK = 0x00000001 << 7;

	private short[] moduleX;
	private short[] moduleY;
	private short[] moduleWidth;
	private short[] moduleHeight;
	/**
	 * For each frame, four shorts per placed module: module id, flip bits, x offset and y offset.
	 */
	private short[][] frameData1;
	private byte[] frameData;
	private int modulesNum;
	private byte[] mudulesNumForEachFrame;
	/**
	 * For each action, one 16-bit entry per frame: the low 10 bits hold the frame index and the
	 * upper 6 bits hold the delay.
	 */
	private short[][] actionData;
	
	/**
	 * Four signed bytes per frame; they stay zero when the flag marks the box as absent.
	 */
	private short[][] frameColData;
	private byte[] framePengData;
	private short[][] frameAttData;
	
	public boolean onlyanim;
	
	private short[] frameFirstModuleIndex;
	
	public byte[] framesShuXing;
	public short[] actionFirstFrame;
	public byte[] actionNum;
	
	private byte[] modulesData;

	private String filename;

	/**
	 * Only stores the filename; nothing is loaded until init.
	 */
	public ASprite(String m_filename) {
		this.filename = m_filename;
	}

	public int getFrameDelay(int actionId, int frameId) {
		// An entry of 0x0C05 gives delay 0x0C05 >> 10 = 3 and frame index 0x0C05 & 0x3ff = 5.
		return (actionData[actionId][frameId] & 0xffff) >> 10;
	}

	public int getFramesNumByActionId(int actionId) {
		return this.actionData[actionId].length;
	}

	public int getModulesByFrameId(int frameID) {
		// The mask undoes the sign of the stored byte, so a count of 200 stored as -56 reads back
		// as 200.
		return this.mudulesNumForEachFrame[frameID] & 0xff;
	}

	public int getModuleWidthById(int id) {
		// Returns only the low 8 bits of the stored width, which is 0..255.
		return this.moduleWidth[id] & 0xff;
	}

	public int getModuleHeightById(int id) {
		return this.moduleHeight[id] & 0xff;
	}

	public int getFrameWidthById(int id) {
		return this.frameData[id*4 + 2] & 0xff;
	}

	public int getFrameHeightById(int id) {
		return this.frameData[id*4 + 3] & 0xff;
	}

	public int getModuleX(int frameId, int moduleId) {
		// Each placed module takes four bytes starting with its module index, so the offset is
		// (first module of the frame + moduleId) * 4.
		int off = ((frameFirstModuleIndex[frameId] + moduleId) << 2);

		return this.modulesData[off + 1];
	}

	public int getModuleY(int frameId, int moduleId) {
		int off = ((frameFirstModuleIndex[frameId] + moduleId) << 2);
		
		return this.modulesData[off + 2];
	}

	public int getModuleW(int frameId, int moduleId) {
		int off = ((frameFirstModuleIndex[frameId] + moduleId) << 2);
		
		int index = this.modulesData[off] & 0xff;

		return this.moduleWidth[index] & 0xff;
	}

	public int getModuleH(int frameId, int moduleId) {
		int off = ((frameFirstModuleIndex[frameId] + moduleId) << 2);
		
		int index = this.modulesData[off] & 0xff;
		return this.moduleHeight[index] & 0xff;
	}

	public int getModuleIndex(int frameId, int moduleId) {
		int off = ((frameFirstModuleIndex[frameId] + moduleId) << 2);
		
		int index = this.modulesData[off] & 0xff;
		return index;
	}
	
	public int getFrameIndex(int actionId, int frameId) {
		return this.actionData[actionId][frameId] & 0x3ff;
	}

	public void getModuleData(int[] rect, int frameId, int moduleId, int x,
			int y, int flags, int anchor, int zoomfact) {
		// Fills rect as left, top, right and bottom.
		rect[0] = this.getModuleX(frameId, moduleId);
		rect[1] = this.getModuleY(frameId, moduleId);
		rect[2] = rect[0] + this.getModuleW(frameId, moduleId);
		rect[3] = rect[1] + this.getModuleH(frameId, moduleId);
	}

	public void getModuleData(int[] moduleData, int moduleId, int x, int y,
			int flags) {
		moduleData[0] = x;
		moduleData[1] = y;
		moduleData[2] = (this.moduleWidth[moduleId] & 0xff) + x;
		moduleData[3] = (this.moduleHeight[moduleId] & 0xff) + y;
	}

	public void init(DataInputStream in, boolean _onlyanim) throws Exception {
		this.onlyanim = _onlyanim;
		// The read order is the flag byte, the module count as an unsigned short, the module
		// rects, the frame count as a byte, the frames, the action count as a byte, and then the
		// actions; the file must follow exactly this order.
		byte flag = in.readByte();
		this.modulesNum = in.readUnsignedShort();
		this.moduleX = new short[this.modulesNum];
		this.moduleY = new short[this.modulesNum];
		this.moduleWidth = new short[this.modulesNum];
		this.moduleHeight = new short[this.modulesNum];
		for (int i = 0; i < this.modulesNum; i++) {
			this.moduleX[i] = (short) (((flag & MODULE_EXCEED_X) != 0 ? in
					.readShort() : in.readUnsignedByte()));
			this.moduleY[i] = (short) (((flag & MODULE_EXCEED_Y) != 0 ? in
					.readShort() : in.readUnsignedByte()));
			this.moduleWidth[i] = (short) (((flag & MODULE_EXCEED_W) != 0 ? in
					.readShort() : in.readUnsignedByte()));
			this.moduleHeight[i] = (short) (((flag & MODULE_EXCEED_H) != 0 ? in
					.readShort() : in.readUnsignedByte()));
		}

		int totalFrame = in.readUnsignedByte();
		frameData1 = new short[totalFrame][];
		frameColData =  new short[totalFrame][4];
		frameAttData =  new short[totalFrame][4];
		
		// A frame's module count is stored as a byte and read back unsigned (0..255).
		this.mudulesNumForEachFrame = new byte[totalFrame];
		for (int i = 0; i < totalFrame; i++) {
			this.mudulesNumForEachFrame[i] = (byte) in.readUnsignedByte();

			frameData1[i] = new short[(this.mudulesNumForEachFrame[i] & 0xff) * 4];
			for (int j = 0; j < (this.mudulesNumForEachFrame[i] & 0xff); j++) {
				// The module id is read unsigned (0..255), while the flip bits and offsets are
				// signed.
				frameData1[i][j * 4 + 0] = (short) in.readUnsignedByte();// 模型Id
				frameData1[i][j * 4 + 1] = in.readByte();// 镜像翻转参数
				if ((flag & SPRITE_EXCEED_X) != 0) {
					frameData1[i][j * 4 + 2] = in.readShort();// 模型X偏移
				} else {
					frameData1[i][j * 4 + 2] = in.readByte();
				}
				if ((flag & SPRITE_EXCEED_Y) != 0) {
					frameData1[i][j * 4 + 3] = in.readShort();// 模型Y偏移
				} else {
					frameData1[i][j * 4 + 3] = in.readByte();
				}
			}
			
			// A box is read only when its flag bit is clear.
			if ((flag & ACTOIN_NO_COLLISION) == 0 ) {
				for (int j = 0; j < 4; j++) {
					frameColData[i][j] = in.readByte();
				}
			}
			
			if ((flag & ACTOIN_NO_ATTACK) == 0 ) {
				for (int j = 0; j < 4; j++) {
					frameAttData[i][j] = in.readByte();
				}
			}
		}

		totalFrame = in.readUnsignedByte();
		this.actionData = new short[totalFrame][];
		for (int i = 0; i < totalFrame; i++) {
			int nowActionFrameNum = in.readUnsignedByte();
			this.actionData[i] = new short[nowActionFrameNum];
			for (int j = 0; j < nowActionFrameNum; j++) {
				int i1 = in.readUnsignedByte();
				int i2 = in.readUnsignedByte();
				// The low byte comes first, so the bytes 0x05, 0x0C give 0x0C05.
				this.actionData[i][j] = (short) (i1 + (i2 << 8));
			}
		}
	}

	public void paintFrame(Graphics graphics, Image image, int actionId,
			int frameId, int posX, int posY, int trans) {
		boolean mirrorX = false;
		boolean mirrorY = false;
		// A trans of 1, 2 or 3 mirrors the whole frame horizontally, vertically or both.
		if (trans == 1) {
			mirrorX = true;
		} else if (trans == 2) {
			mirrorY = true;
		} else if (trans == 3) {
			mirrorX = true;
			mirrorY = true;
		}
		// frameId is a position within the action; the low 10 bits of the entry give the real
		// frame index.
		int frameId2 = actionData[actionId][frameId]&0x3ff;

		short[] frame = this.frameData1[frameId2];
		for (int i = 0; i < frame.length; i += 4) {
			// Flip bits: bit 0 mirrors X, bit 1 mirrors Y and bit 2 rotates; XOR with the sprite
			// mirroring means a module that is already mirrored and mirrored again ends up
			// unmirrored.
			int flipType = frame[i + 1]&0xffff;
			final short moduleId = frame[i + 0];
			
			final short moduleX = this.moduleX[moduleId];
			final short moduleY = this.moduleY[moduleId];

			final short moduleW = this.moduleWidth[moduleId];
			final short moduleH = this.moduleHeight[moduleId];
			
			boolean mXCurrent = mirrorX ^ ((flipType & 1) != 0x00000000);
			boolean mYCurrent = mirrorY ^ ((flipType & 2) != 0x00000000);

			boolean rightAnagle = (flipType & 4) != 0x00000000 ? true : false;
			int targetPosX = posX;
			int targetPosY = posY;
			// Whole-sprite mirroring reflects the module offset around posX and posY.
			if (mirrorX) {
				targetPosX -= frame[i + 2];
			} else {
				targetPosX += frame[i + 2];
			}
			if (mirrorY) {
				targetPosY -= frame[i + 3];
			} else {
				targetPosY += frame[i + 3];
			}
			if (rightAnagle) {
				int mw = moduleW;
				int mh = moduleH;
				// For a rotated module, trans() values 0, 1, 2 and 3 become 5, 7, 4 and 6, and the
				// position is moved by the module height along X or the width along Y, because
				// rotation swaps the two.
				flipType = ASprite.trans(mXCurrent, mYCurrent);
				if (flipType == 0) {
					flipType = 5;
					targetPosX -= mh;
				} else if (flipType == 1) {
					targetPosX -= mh;
					targetPosY -= mw;
					flipType = 7;
				} else if (flipType == 2) {
					flipType = 4;
				} else if (flipType == 3) {
					flipType = 6;
					targetPosY -= mw;
				}
			} else {
				// A mirrored module is moved back by its width or height so that it extends to the
				// left of, or above, the anchor point.
				if (mXCurrent) {
					targetPosX -= moduleW;
				}
				if (mYCurrent) {
					targetPosY -= moduleH;
				}
				flipType = ASprite.trans(mXCurrent, mYCurrent);
			}
			// 在窗口内才绘制
			if (targetPosX + moduleW >= 0 && targetPosX <= GameSystem.screenWidth && 
				targetPosY + moduleH >= 0 && targetPosY <= GameSystem.screenHeight) 
			GameSystem.myDrawRegion(graphics, image, moduleX, moduleY,
					moduleW, moduleH, flipType, targetPosX, targetPosY,
					0);
		}
	}

	/**
	 * Works like paintFrame but ignores the rotate bit, so every module is drawn with only the
	 * mirror transform.
	 */
	public void paintFrameback(Graphics graphics, Image image, int actionId,
			int frameId, int posX, int posY, int trans) {
		boolean mirrorX = false;
		boolean mirrorY = false;
		if (trans == 1) {
			mirrorX = true;
		} else if (trans == 2) {
			mirrorY = true;
		} else if (trans == 3) {
			mirrorX = true;
			mirrorY = true;
		}
		int frameId2 = actionData[actionId][frameId]&0x3ff;

		short[] frame = this.frameData1[frameId2];
		for (int i = 0; i < frame.length; i += 4) {
			int flipType = frame[i + 1]&0xffff;
			final short moduleId = frame[i + 0];
			
			final short moduleX = this.moduleX[moduleId];
			final short moduleY = this.moduleY[moduleId];

			final short moduleW = this.moduleWidth[moduleId];
			final short moduleH = this.moduleHeight[moduleId];
			
			boolean mXCurrent = mirrorX ^ ((flipType & 1) != 0x00000000);
			boolean mYCurrent = mirrorY ^ ((flipType & 2) != 0x00000000);

			int targetPosX = posX;
			int targetPosY = posY;
			if (mirrorX) {
				targetPosX -= frame[i + 2];
			} else {
				targetPosX += frame[i + 2];
			}
			if (mirrorY) {
				targetPosY -= frame[i + 3];
			} else {
				targetPosY += frame[i + 3];
			}

			if (mXCurrent) {
				targetPosX -= moduleW;
			}
			if (mYCurrent) {
				targetPosY -= moduleH;
			}
			flipType = ASprite.trans(mXCurrent, mYCurrent);

			if (targetPosX + moduleW >= 0 && targetPosX <= GameSystem.screenWidth && 
				targetPosY + moduleH >= 0 && targetPosY <= GameSystem.screenHeight)
			GameSystem.myDrawRegion(graphics, image, moduleX, moduleY,
					moduleW, moduleH, flipType, targetPosX, targetPosY,
					0);
		}
	}
	
	/**
	 * X mirroring alone gives 2, Y alone gives 1, both give 3 and neither gives 0; paintFrame also
	 * uses this value as the key for its rotation remap.
	 */
	public static int trans(boolean mirrorX, boolean mirrorY) {
		int trans = 0;
		if (mirrorX) {
			if (mirrorY) {
				trans = 3;
			} else {
				trans = 2;
			}
		} else {
			if (mirrorY) {
				trans = 1;
			} else {
				trans = 0;
			}
		}
		return trans;
	}
}
