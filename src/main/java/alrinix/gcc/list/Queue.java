package alrinix.gcc.list;

public class Queue extends DoublyLinkedList {

	/**
	 * Create new queue entry.
	 * 
	 * @param obj
	 */
    public void enqueue(Object obj) {
        // Both enqueue and dequeue work on the head, so entries leave last-in-first-out.
        addFirst(obj);
    }
    
    /**
     * Remove and return the most recently added entry.
     */
    public Object dequeue() {
        return removeFirst();
    }
}
