package alrinix.gcc.list;

public class Queue extends DoublyLinkedList {

	/**
	 * Create new queue entry.
	 * 
	 * @param obj
	 */
    public void enqueue(Object obj) {
        // Entries join at the tail and leave at the head, first-in-first-out.
        addLast(obj);
    }
    
    /**
     * Remove and return the oldest entry.
     */
    public Object dequeue() {
        return removeFirst();
    }
}
