/*
 * A* search node for grid cell (x, y). The constructor computes the Manhattan distance h to
 * Entity.endx/endy, the step count s (parent's s plus one, or 0 for the start) and the cost c = s
 * + h.
 */
package old;

/**A*搜索算法的一个节点类，实现节点进行操作。
 * 每个节点都是一个坐标，分别为横坐标x，纵坐标y。根据这个可以确定一个唯一的状态。
 * 同时根据这个坐标，估计每个节点到目的节点的距离h，和每个节点与开始结点之间的距离s。
 * 以及这个节点的估计代价c 
 */

public class Node {
	public int  x,y;//坐标  
	public int h,s; 
	public int c;
	
	public Node nextNode;//下一个节点的指针
	public Node fatherNode;//每个节点都有个指针指向它的父节点，最初的起点除外。
	public Node(int _x, int _y, Node father) {
		x = _x;
		y = _y;
		fatherNode = father;
		
        //计算估计距离h 用的曼哈顿绝对值
		h = Math.abs(Entity.endy - _y) + Math.abs(Entity.endx - _x);
		
		//计算s 
		if(father != null){
			s = father.s + 1;
		}else{
			s = 0;
		}
		
		// Example: parent s = 2 and a target 3 columns and 1 row away give s = 3, h = 4, c = 7.
		c = s + h;
		
	}
	public Node() {
		
	}
	//预留代码用于扩展连续过检测
	public boolean checkNode() {
		return false;
	}
}
