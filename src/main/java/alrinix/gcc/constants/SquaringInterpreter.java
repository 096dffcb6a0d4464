/*
 * Runs a one-register program in which i or x adds 1, d subtracts 1, s or k squares, and o or c
 * appends the register to a space-separated output; all other letters are dropped first.
 */
package alrinix.gcc.constants;

public class SquaringInterpreter {
	
	
	/** Evaluates a code sequence written with either the idso or the xkcd command letters. */
	public static String interpret(String input, boolean useIdso) {
        input = input.toLowerCase();
        String toReplace = "[^xkcd]";

        if (useIdso) {
            toReplace = "[^idso]";
        }

        input = input.replaceAll(toReplace, "");

		String output = "";
		int acc = 0;
		
		for(int i = 0; i < input.length(); i++) {
			if(input.charAt(i) == 'i' || input.charAt(i) == 'x')
				acc++;
			if(input.charAt(i) == 'd')
				acc--;
			if(input.charAt(i) == 's' || input.charAt(i) == 'k')
				acc *= acc;
			// After each command, a value of 256 or below zero resets to 0, so "iissso" goes 1, 2,
			// 4, 16, then 256 to 0, and outputs "0".
			if (acc == 256 | acc < 0)
                acc = 0;

            if (input.charAt(i) == 'o' || input.charAt(i) == 'c') {
                output += " " + acc;
            }
		}
		
		return output.trim();
	}

}
