/*
 * Translates between Ook! and Brainfuck, where each Brainfuck command corresponds to a pair of Ook
 * punctuation marks. toBrainfuck reads pairs from the punctuation left after filtering. toOok
 * writes a spaced Ook pair per command. Both wrap output lines with the platform line separator,
 * which the static block reads once.
 */
package alrinix.gcc.constants;

public class OokConverter {
	
	private static String lineSeparator;
	
	static
	{
		lineSeparator = System.getProperty("line.separator");
	}
	
	public static String toBrainfuck(String input)
        {
            StringBuilder optimized = new StringBuilder();
            StringBuilder brainfuck = new StringBuilder();
            for (int x = 0; x < input.length(); ++x) {
                // Keeps only characters that indexOfChar finds among . ? !, so the Ook words and
                // whitespace drop out and "Ook. Ook?" reduces to ".?".
                if (TextUtils.indexOfChar(new char[]{'.','?','!'}, input.charAt(x)) >= 0) {
                    optimized.append(input.charAt(x));
                }
            }
            input = optimized.toString();
                
            int checkLength = 0;
            // Takes two marks per step, and a single mark left at the end is dropped. The pair ??
            // matches no command and adds nothing.
            while (input.length() >= 2) {
                String check = input.substring(0, 2);
                input = input.substring(2);
                if (check.length() == 2) {
                    if (check.equals(".?")) {
                        brainfuck.append('>');
                    }
                    else if (check.equals("?.")) {
                        brainfuck.append('<');
                    }
                    else if (check.equals("..")) {
                        brainfuck.append('+');
                    }
                    else if (check.equals("!!")) {
                        brainfuck.append('-');
                    }
                    else if (check.equals(".!")) {
                        brainfuck.append(',');
                    }
                    else if (check.equals("!.")) {
                        brainfuck.append('.');
                    }
                    else if (check.equals("!?")) {
                        brainfuck.append('[');
                    }
                    else if (check.equals("?!")) {
                        brainfuck.append(']');
                    }
                    // Counts two per pair, including ??, so a line break follows every 36 pairs
                    // even when some produced no output.
                    checkLength += 2;
                    if (checkLength >= 72) {
                        brainfuck.append(lineSeparator);
                        checkLength = 0;
                    }
                }
            }
            
            return brainfuck.toString();
	}
        
	public static String toOok(String input)
        {
            StringBuilder ook = new StringBuilder();
            int checkLength = 0;
            while (input.length() >= 1) {
		char check = input.charAt(0);
		input = input.substring(1);
                // Every emitted pair is ten characters. The default case undoes this count and
                // skips anything that is not a Brainfuck command.
                checkLength += 10;
                switch (check) {
                    case '>': ook.append("Ook. Ook? "); break;
                    case '<': ook.append("Ook? Ook. "); break;
                    case '+': ook.append("Ook. Ook. "); break;
                    case '-': ook.append("Ook! Ook! "); break;
                    case '.': ook.append("Ook! Ook. "); break;
                    case ',': ook.append("Ook. Ook! "); break;
                    case '[': ook.append("Ook! Ook? "); break;
                    case ']': ook.append("Ook? Ook! "); break;
                    default: checkLength -= 10; continue;
                }
                // Seven commands fill 70 characters, after which a line break is appended and the
                // count restarts.
                if (checkLength >= 70) {
                    ook.append(lineSeparator);
                    checkLength = 0;
                }
		
            }
            return ook.toString();
	}
}
