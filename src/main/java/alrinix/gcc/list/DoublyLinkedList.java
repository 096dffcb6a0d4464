package alrinix.gcc.list;

/**
 * Class for double linked lists.
 * 
 */
public class DoublyLinkedList {
	/**
	 * Element of double linked list.
	 * 
	 */
	public static class Node {
		/**
		 * Back-reference to the owning list. unlink sets it to null, so a removed node has no
		 * list.
		 */
		protected DoublyLinkedList list = null;

		protected Node next = null;
		protected Node prev = null;
		protected Object value = null;

		protected Node(DoublyLinkedList list, Object obj) {
			this.list = list;

			this.value = obj;
		}
	}

	/**
	 * head and tail are both null exactly when count is 0, and head.prev and tail.next are kept
	 * null.
	 */
	protected Node head = null;
	protected Node tail = null;
	protected int count = 0;

	/**
	 * Remove first element.
	 */
	public Object removeFirst() {
		// An empty list returns null rather than throwing, which is indistinguishable from a
		// stored null value.
		return unlink(head);
	}

	/**
	 * Insert new value at start of list.
	 * 
	 * @param obj
	 */
	public void addFirst(Object obj) {
		insertBefore(head, obj);
	}

	/**
	 * Remove last element.
	 */
	public Object removeLast() {
		return unlink(tail);
	}

	/**
	 * Insert new value at end of list.
	 * @param obj
	 */
	public void addLast(Object obj) {
		insertAfter(tail, obj);
	}
	
	/**
	 * Check if list is empty.
	 */
	public boolean isEmpty() {
		return (count == 0);
	}
	
	/**
	 * Current size of list as number of elements.
	 */
	public int size() {
		return count;
	}

	protected Node newNode(Object obj) {
		return new Node(this, obj);
	}

	/**
	 * Remove element and link remaining list.
	 * 
	 * @param node
	 */
	protected Object unlink(Node node) {
		// This check must come before reading node.value, because head and tail are null on an
		// empty list.
		if (count == 0) {
			return null;
		}
		
		// Save object from node.
		Object obj = node.value;

		// Unlink node and maybe adjust head/tail references.
		if (node == head) {
			head = node.next;
			// Removing the only node empties the list, so tail must be cleared too.
			if (head == null) {
				tail = null;
			} else {
				head.prev = null;
			}
		} else if (node == tail) {
			// Here node is not head, so at least two nodes exist and node.prev is non-null.
			tail = node.prev;
			tail.next = null;
		} else {
			node.prev.next = node.next;
			node.next.prev = node.prev;
		}

		// Clean node from list and return object.
		node.list = null;
		--count;

		return obj;
	}

	/**
	 * Insert new element before positioned element.
	 * 
	 * @param point
	 * @param obj
	 */
	protected void insertBefore(Node point, Object obj) {
		// Create a new node.
		Node newNode = newNode(obj);

		// Add new element to list.
		if (count == 0) {
			// When the list is empty, point is ignored; it is null when called from addFirst or
			// addLast.
			head = newNode;
			tail = newNode;
		} else if (point == head) {
			newNode.next = head;
			head.prev = newNode;
			head = newNode;
		} else {
			// point is not head, so point.prev is non-null. All four links must change to keep
			// both directions consistent.
			point.prev.next = newNode;
			newNode.prev = point.prev;
			point.prev = newNode;
			newNode.next = point;
		}
		++count;
	}

	/**
	 * Insert new element after positioned element.
	 * 
	 * @param point
	 * @param obj
	 */
	protected void insertAfter(Node point, Object obj) {
		// Create new node.
		Node newNode = newNode(obj);

		// Add new element to list.
		if (count == 0) {
			head = newNode;
			tail = newNode;
		} else if (point == tail) {
			newNode.prev = tail;
			tail.next = newNode;
			tail = newNode;
		} else {
			point.next.prev = newNode;
			newNode.next = point.next;
			point.next = newNode;
			newNode.prev = point;
		}
		++count;
	}
	
	/**
	 * Custom toString method.
	 */
	@Override
	public String toString() {
    	// Initialize string buffer.
    	StringBuffer sBuffer = new StringBuffer(count * 6);

    	// Create string.
        sBuffer.append("[");
    	
        // Add values from list.
        int i = 0;
    	Node node = head;
    	while(node != null) {
    		if (i == 0) {
    			// The first value gets no separator, e.g. values 1, 2, 3 give "[1, 2, 3]". A null
    			// value prints as "null".
    			sBuffer.append(node.value);
    		} else {
    			sBuffer.append(", ");
    			sBuffer.append(node.value);
    		}
    		++i;
    		node = node.next;
    	}
    	
    	sBuffer.append("]");
    	
    	return sBuffer.toString();
	}
}
