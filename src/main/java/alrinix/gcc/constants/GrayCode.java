/*
 * Converts integers to reflected binary Gray code and back; fromGray XORs in each right shift of
 * its input until the shift becomes zero.
 */
package alrinix.gcc.constants;

public class GrayCode {
	public static int toGray(int binary) {
		return binary ^ (binary >>> 1);
	}

	public static int fromGray(int gray) {
		int binary = gray;
		
	    while (true) {
	        gray = gray >>> 1;
	    	if (gray == 0) {
	    		break;
	    	}
	        binary ^= gray;
	    }
	    
	    return binary;
	}
}
