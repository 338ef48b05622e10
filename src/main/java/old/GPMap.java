/*
 * Loads a layered isometric tile map from a binary resource and a tile-sheet image, draws it as
 * diamonds and answers blocking queries in pixel or cell coordinates. initGPMap must run first: it
 * fills dataArray and sizes xArray, which every draw, collision and reset method then reads. A
 * tile of 0 is empty, a positive tile is passable, and a tile of zero or below counts as blocked.
 * resetX or resetX1 turns those tiles plus furniture footprints into the xArray blocked-cell grid
 * that haveX and drawMapX consult.
 */
package old;

import com.nortator.canting.CantingActivity;

import java.io.DataInputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GPMap
{
    private final String version = "DIAMONDMAPEDIT_1.1";
    private int mapLayerNum;
    public int mapWidth;
    public int mapHeight;
    private int realWidth;
    private int realHeight;
    private int cellWidth;
    private int cellHeight;
    private int cellNumOnImg;
    private Image img;
    /**
     * Indexed [layer][row][column]; the absolute tile value minus one selects the frame on the
     * sheet.
     */
    private int[][][] dataArray;
    /**
     * Indexed [row][column]: 0 is free and -1 is blocked.
     */
    private int[][] xArray;
    
	/**
	 * Cell rectangle (column, row, width, height) that resetX1 always blocks; initGPMap places it
	 * five columns from the right edge at row 6, so resetX1 needs at least 8 rows.
	 */
	public int menX,menY,menW=2,menH=2;

    /**
     * Reads a UTF header, then layer count, width, height, cell width, cell height, then the ints
     * layer by layer and row by row. A wrong header or a read error is only printed, which can
     * leave the fields partly set.
     */
    public void initGPMap(final String mapDataPath) {
        final String tempBin = "/" + mapDataPath + ".dat";
        try {
            this.img = Image.createImage("/" + mapDataPath + ".png");
            ++GameSystem.loadGauge;
        }
        catch (IOException e2) {
            e2.printStackTrace();
        }
        final DataInputStream dis = new DataInputStream(CantingActivity.getInstance().getInputStream(tempBin));
        try {
            if (!"DIAMONDMAPEDIT_1.1".equals(dis.readUTF())) {
                throw new Exception("\u5730\u56fe\u6587\u4ef6 " + tempBin + " \u7248\u672c\u4e0e\u5f53\u524d\u7248\u672c\u4e0d\u7b26, \u65e0\u6cd5\u5bfc\u5165! ");
            }
            this.mapLayerNum = dis.readInt();
            this.mapWidth = dis.readInt();
            this.mapHeight = dis.readInt();
            this.xArray = (int[][])Array.newInstance(Integer.TYPE, this.mapHeight, this.mapWidth);
            this.cellWidth = dis.readInt();
            this.cellHeight = dis.readInt();
            final int CW = this.cellWidth >> 1;
            final int CH = this.cellHeight >> 1;
            this.dataArray = (int[][][])Array.newInstance(Integer.TYPE, this.mapLayerNum, this.mapHeight, this.mapWidth);
            // Frames per sheet row, e.g. a 256-pixel-wide sheet with 32-pixel cells holds 8.
            this.cellNumOnImg = this.img.getWidth() / this.cellWidth;
            for (int k = 0; k < this.mapLayerNum; ++k) {
                for (int y = 0; y < this.mapHeight; ++y) {
                    for (int x = 0; x < this.mapWidth; ++x) {
                        this.dataArray[k][y][x] = dis.readInt();
                    }
                }
            }
            this.realWidth = this.mapWidth * this.cellWidth;
            this.realHeight = this.mapHeight * this.cellHeight;
			
			this.menX=mapWidth-5;
			this.menY=6;
        }
        catch (Exception e) {
            System.out.println("\u8bfb\u53d6\u5730\u56fe\u6587\u4ef6 " + tempBin + " \u51fa\u9519! " + e);
        }
        finally {
            try {
                dis.close();
            }
            catch (IOException e) {
            }
        }
    }
    
    /**
     * Layers are painted from last to first, so layer 0 ends up on top.
     */
    public void drawMap(final Graphics g, final int offsetX, final int offsetY) {
        int k = this.mapLayerNum - 1;
        final int CW = this.cellWidth >> 1;
        final int CH = this.cellHeight >> 1;
        for (; k >= 0; --k) {
            for (int i = 0; i < this.mapHeight; ++i) {
                for (int j = 0; j < this.mapWidth; ++j) {
                    final int tindex = this.dataArray[k][i][j];
                    if (tindex != 0) {
                        // Each row step moves half a cell right and down, and each column step
                        // moves half a cell right and up. With 32x16 cells, row 1 and column 2
                        // give tempx 48 and tempy -16 before the offsets.
                        final int tempx = i * CW + j * CW + offsetX;
                        final int tempy = i * CH - j * CH - CH + offsetY;
                        // Skips cells whose top-left corner lies more than one cell outside the
                        // screen.
                        if (tempx >= -this.cellWidth && tempx < GameSystem.screenWidth && tempy >= -this.cellHeight && tempy < GameSystem.screenHeight) {
                            // For a tile of -5 on an 8-frame row with 32x16 cells, rindex is 4, so
                            // the source is (128, 0).
                            final int rindex = Math.abs(tindex) - 1;
                            final int px1 = rindex % this.cellNumOnImg * this.cellWidth;
                            final int py1 = rindex / this.cellNumOnImg * this.cellHeight;
                            GameSystem.myDrawRegion1(g, this.img, px1, py1, this.cellWidth, this.cellHeight, 0, tempx, tempy, 0);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Draws every blocked xArray cell as a filled red diamond.
     */
    public void drawMapX(final Graphics g, final int offsetX, final int offsetY) {
        for (int i = 0; i < this.mapWidth; ++i) {
            for (int j = 0; j < this.mapHeight; ++j) {
                if (this.xArray[j][i] < 0) {
                    this.drawPoint(g, i, j, offsetX, offsetY);
                }
            }
        }
    }
    
    private void drawPoint(final Graphics g, final int px, final int py, final int sx, final int sy) {
        // Uses a fixed 32x16 diamond with (cx, cy) as its left vertex. For column 2 and row 1 this
        // gives (48, -8), which is the left corner of the cell that drawMap places at (48, -16)
        // when cells are 32x16.
        final int cx = px * 16 + py * 16;
        final int cy = -(px * 16 - py * 16) / 2;
        final int ux = cx + 16;
        final int uy = cy - 8;
        final int dx = cx + 16;
        final int dy = cy + 8;
        final int rx = cx + 32;
        final int ry = cy;
        g.setColor(16711680);
        g.drawLine(cx + sx, cy + sy, ux + sx, uy + sy);
        g.drawLine(ux + sx, uy + sy, rx + sx, ry + sy);
        g.drawLine(cx + sx, cy + sy, dx + sx, dy + sy);
        g.drawLine(dx + sx, dy + sy, rx + sx, ry + sy);
        g.drawLine(cx + sx, cy + sy, rx + sx, ry + sy);
        g.drawLine(ux + sx, uy + sy, dx + sx, dy + sy);
        // Two triangles fill the left and right halves of the diamond.
        g.fillTriangle(cx + sx, cy + sy, ux + sx, uy + sy, dx + sx, dy + sy);
        g.fillTriangle(rx + sx, ry + sy, ux + sx, uy + sy, dx + sx, dy + sy);
    }
    
    /**
     * Draws only a green outline for a Point cell, using the same geometry.
     */
    private void drawPoint(final Graphics g, final Point p, final int sx, final int sy) {
        final int cx = p.x * 16 + p.y * 16;
        final int cy = -(p.x * 16 - p.y * 16) / 2;
        final int ux = cx + 16;
        final int uy = cy - 8;
        final int dx = cx + 16;
        final int dy = cy + 8;
        final int rx = cx + 32;
        final int ry = cy;
        g.setColor(65280);
        g.drawLine(cx + sx, cy + sy, ux + sx, uy + sy);
        g.drawLine(ux + sx, uy + sy, rx + sx, ry + sy);
        g.drawLine(cx + sx, cy + sy, dx + sx, dy + sy);
        g.drawLine(dx + sx, dy + sy, rx + sx, ry + sy);
    }
    
    public boolean isCollison(final int x, final int y, final int index) {
        // Inverse of the drawMap projection, assuming cells are half as tall as wide. The 32x16
        // cell center (64, -8) maps to column 2 and row 1, and values between -1 and 0 truncate to
        // 0.
        final int wi = (x - y * 2) / this.cellWidth;
        final int hi = (y * 2 + x) / this.cellWidth;
        // True when the point is off the map or its tile in the given layer is zero or below.
        return wi < 0 || wi >= this.mapWidth || hi < 0 || hi >= this.mapHeight || this.dataArray[index][hi][wi] <= 0;
    }
    
    public boolean isCollison(final int x, final int y, final int bindex, final int eindex) {
        final int wi = (x - y * 2) / this.cellWidth;
        final int hi = (y * 2 + x) / this.cellWidth;
        if (wi < 0 || wi >= this.mapWidth || hi < 0 || hi >= this.mapHeight) {
            return true;
        }
        // Checks layers bindex inclusive to eindex exclusive.
        for (int k = bindex; k < eindex; ++k) {
            if (this.dataArray[k][hi][wi] <= 0) {
                return true;
            }
        }
        return false;
    }
    
    public boolean isCollison(final int x, final int y) {
        final int wi = (x - y * 2) / this.cellWidth;
        final int hi = (y * 2 + x) / this.cellWidth;
        if (wi < 0 || wi >= this.mapWidth || hi < 0 || hi >= this.mapHeight) {
            return true;
        }
        for (int k = 0; k < this.mapLayerNum; ++k) {
            if (this.dataArray[k][hi][wi] <= 0) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * A cell is blocked when any layer holds a tile of zero or below, and each JiaJu then blocks
     * its whole footprint. Elements must be JiaJu and their footprints must lie inside the map,
     * otherwise the array writes throw.
     */
    public void resetX(final Vector jjVector) {
        for (int i = 0; i < this.mapWidth; ++i) {
            for (int j = 0; j < this.mapHeight; ++j) {
                this.xArray[j][i] = 0;
                for (int k = 0; k < this.mapLayerNum; ++k) {
                    if (this.dataArray[k][j][i] <= 0) {
                        this.xArray[j][i] = -1;
                    }
                }
            }
        }
        for (int i = 0; i < jjVector.size(); ++i) {
            final JiaJu jj = (JiaJu) jjVector.elementAt(i);
            for (int x = jj.cellx; x < jj.cellx + jj.cellw; ++x) {
                for (int y = jj.celly; y < jj.celly + jj.cellh; ++y) {
                    this.xArray[y][x] = -1;
                }
            }
        }
    }
    
    /**
     * Like resetX, but it also blocks column 0 and the men rectangle, and grows each JiaJu
     * footprint by one cell on every side.
     */
    public void resetX1(final Vector jjVector) {
        for (int i = 0; i < this.mapWidth; ++i) {
            for (int j = 0; j < this.mapHeight; ++j) {
                this.xArray[j][i] = 0;
                for (int k = 0; k < this.mapLayerNum; ++k) {
                    if (this.dataArray[k][j][i] <= 0) {
                        this.xArray[j][i] = -1;
                    }
                }
                if(i==0){
					this.xArray[j][i]=-1;
				}
            }
        }
		
		for(int x=this.menX;x<this.menX+this.menW;x++){
			for(int y=this.menY;y<this.menY+this.menH;y++){
                this.xArray[y][x] = -1;
            }
		}
		
        for (int i = 0; i < jjVector.size(); ++i) {
            final JiaJu jj = (JiaJu) jjVector.elementAt(i);
            // With cellx 3 and cellw 2, this covers columns 2 to 5.
            for (int x = jj.cellx-1; x < jj.cellx + jj.cellw+1; ++x) {
                for (int y = jj.celly-1; y < jj.celly + jj.cellh+1; ++y) {
					// The margin is marked only where it lies inside the map.
					if(x>=0 && y>=0 && x<this.mapWidth && y<this.mapHeight){
                    	this.xArray[y][x] = -1;
					}
                }
            }
        }
    }
    
    public boolean haveX(final int x, final int y) {
        // Off-map cells count as blocked.
        return x < 0 || x >= this.mapWidth || y < 0 || y >= this.mapHeight || this.xArray[y][x] < 0;
    }
    
    public GPMap() {
        this.menW = 2;
        this.menH = 2;
    }
    
    public int getMapRealWidth() {
        return this.realWidth;
    }
    
    public int getMapRealHeight() {
        return this.realHeight;
    }
    
    public int getMapLayerNum() {
        return this.mapLayerNum;
    }
    
    /**
     * Arguments are (layer, column, row), while storage is [layer][row][column]. xArray does not
     * change until resetX or resetX1 runs again.
     */
    public void setMapData(final int index, final int wi, final int hi, final int value) {
        this.dataArray[index][hi][wi] = value;
    }
    
    /**
     * After this call, drawMap and isCollison fail until initGPMap runs again, but xArray is kept,
     * so haveX still works.
     */
    public void cleanUp() {
        this.img = null;
        this.dataArray = null;
    }
}
