/*
 * Finds a four-neighbour grid path for a People to its mudiPoint, using linked lists as the open
 * and closed sets. Each step picks the open node with the lowest c, moves it to the closed list
 * and appends in-bounds neighbours that are in neither list and not blocked by haveX. Once the
 * goal is picked, the fatherNode links are walked back to build the path passed to setLu. The list
 * heads and endx/endy are static, so every Entity shares them and searches must not overlap.
 */
package old;

import java.util.Vector;

public class Entity {
	GPMap myMap;
	protected static int endx;
	protected static int endy;	
	private static final int[] offsetx = new int[] { 0, -1, 0, 1 };
	private static final int[] offsety = new int[] { -1, 0, 1, 0 };
	private static final int maxStep = 500;
	private static Node openHead = new Node();
	private static Node closedHead = new Node();

	public Entity(GPMap map) {
		myMap = map;
	}

	public void AStar(People qs) {

		Node currentNode;
		int startx = qs.cellx;
		int starty = qs.celly;
		int _endx = qs.mudiPoint.x;
		int _endy = qs.mudiPoint.y;
		endx = _endx;
		endy = _endy;
		// Both lists are emptied at the start and again at the end, so the static heads never
		// carry nodes from one search into the next.
		openHead.nextNode = null;
		closedHead.nextNode = null;
		AddList(openHead, new Node(startx, starty, null));
		if (startx == _endx && starty == _endy) {
			Vector tempVector = new Vector();
			Point p = new Point(startx, starty);
			tempVector.addElement(p);
			
			qs.setLu(tempVector);
			qs.zhaodao = true;
			qs.zhaowan = true;
			return;
		}

		currentNode=null;
		while (openHead.nextNode != null) {
			currentNode = getMiniCostList();
			// The goal test runs when a node is picked from the open list, not when it is added.
			if (currentNode.x == endx && currentNode.y == endy) {
				break;
			}

			AddList(closedHead, currentNode);
			removeList(openHead, currentNode);
			int cx, cy;
			for (int i = 0; i < 4; i++) {
				// The offset tables visit the neighbours in the order up, left, down, right.
				cx = currentNode.x + offsetx[i];
				cy = currentNode.y + offsety[i];
				if (cx < 0 || cx >= myMap.mapWidth || cy < 0
						|| cy >= myMap.mapHeight
						|| checkNodeInOneList(cx, cy, openHead)
						|| checkNodeInOneList(cx, cy, closedHead)
						|| myMap.haveX(cx, cy)) {
					continue;
				}
				AddList(openHead, new Node(cx, cy, currentNode));
			}
		}
		// No path is reported when the open list ran dry before the goal was picked; zhaowan is set
		// in every case.
		if (openHead.nextNode == null
				&& !(currentNode.x == endx && currentNode.y == endy)) {
			qs.zhaodao = false;
			qs.zhaowan = true;
			System.out.println("nofind");
		} else {
			Vector tempVector = new Vector();
			Point p;

			// walk back through the parents, building the path from start to end
			while (currentNode != null) {	
				p = new Point(currentNode.x, currentNode.y);
				tempVector.insertElementAt(p, 0);
				currentNode = currentNode.fatherNode;
			}
			
			
			qs.setLu(tempVector);
			qs.zhaodao = true;
			qs.zhaowan = true;
		}
		openHead.nextNode = null;
		closedHead.nextNode = null;
	}

	/**
	 * Walks to the tail and appends there, so each add costs time in proportion to the list
	 * length.
	 */
	private static void AddList(Node head, Node node) {
		while (head.nextNode != null) {
			head = head.nextNode;
		}
		head.nextNode = node;
	}

	/**
	 * Unlinks the node by identity and clears its next link. Without that, appending it to the
	 * closed list would also drag along the rest of the open list.
	 */
	private static void removeList(Node head, Node node) {
		Node preNode, nextNode;
		preNode = head;
		nextNode = head.nextNode;
		while (nextNode != null) {
			if (nextNode == node) {
				preNode.nextNode = nextNode.nextNode;
				nextNode.nextNode = null;
				break;
			}
			preNode = nextNode;
			nextNode = nextNode.nextNode;
		}
	}

	private static boolean checkNodeInOneList(int x, int y, Node head) {
		boolean result = false;
		Node nextNode = head.nextNode;
		while (nextNode != null) {
			if (nextNode.x == x && nextNode.y == y) {
				result = true;
				break;
			}
			nextNode = nextNode.nextNode;
		}
		return result;
	}

	/**
	 * Scans the whole open list, which must not be empty. Only a strictly lower c replaces the
	 * current pick, so among equal costs the earliest-added node wins.
	 */
	private static Node getMiniCostList() {
		Node node1, node2;
		node1 = openHead.nextNode;
		node2 = node1.nextNode;
		while (node2 != null) {
			if (node2.c < node1.c) {
				node1 = node2;
			}
			node2 = node2.nextNode;
		}
		return node1;
	}
}
