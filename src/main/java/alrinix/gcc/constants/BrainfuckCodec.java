/*
 * Turns text into a Brainfuck program that prints it, and runs Brainfuck programs on a tape of
 * 8-bit cells. For each character, toBrainfuck lets emitCellDelta append the cheaper of two
 * options to the shared code buffer: a plain + or - run, or a LoopFactor multiplication loop. A
 * print command follows each one. interpret is separate and resets its own fields on every call.
 */
package alrinix.gcc.constants;

import java.util.ArrayList;
import java.util.LinkedList;

public class BrainfuckCodec
{
	private char[] output;
	private int[] cells;
	private LinkedList<Integer> loopStack;
	private StringBuilder code;
	
	// changes the current cell by multiplier * multiplicand + offset, using the next cell as loop counter
	class LoopFactor
	{
		int multiplier;
		int multiplicand;
		int offset;
		
		LoopFactor(int a, int b, int c)
		{
			multiplier = a;
			multiplicand = b;
			offset = c;
		}
		
		/**
		 * The constant 7 counts the fixed characters in ">", "[<" and ">-]<".
		 */
		int cost() { return multiplier + 7 + multiplicand + Math.abs(offset); }
		/**
		 * Needs a zero cell to the right, which the loop counts back down to zero. value picks
		 * adding or subtracting, and the offset's sign flips with it, so the total change is
		 * multiplier * multiplicand + offset in that direction.
		 */
		void emit(boolean value)
		{
			int i;
			code.append(">");
			
			for (i = 0; i < multiplier; i++)
				code.append("+");
			
			code.append("[<");
			String mult = (value ? "+" : "-");
			for (i = 0; i < multiplicand; i++)
				code.append(mult);
			
			code.append(">-]<");
			
			String off = ((offset < 0 && value) || (offset > 0 && !value) ? "-" : "+");
			offset = Math.abs(offset);
			for (i = 0; i < offset; i++)
				code.append(off);
		}
	}
	
	private void emitCellDelta(int start, int target)
	{
		int      lowest;
		LoopFactor bf, f2;
		boolean  up = (target > start);
		
		int delta = target - start;
		if (delta == 0) return; // no cell change needed
		
		/* standard implementation */
		int stdcost = Math.abs(delta);
		/* factoring algorithm */
		int        ai, bi, count = 0;
		ArrayList<LoopFactor> factors = new ArrayList<>();
		// Each product i of two factors, both at least 2, up to just under twice the distance
		// becomes a candidate, with diff making up the rest. A delta of 72 gives LoopFactor(8, 9,
		// 0), which is written as ">++++++++[<+++++++++>-]<".
		for (int i = 2; i < (stdcost * 2); i++)
		{
			int diff = stdcost - i;
			for (ai = 2; ai <= (i / 2); ai++)
				for (bi = ai; bi <= (i / 2); bi++)
					if (ai * bi == i)
						factors.add(new LoopFactor(ai, bi, diff));
		}
		
		lowest = stdcost;

		bf = null;
		for (int i = 0; i < factors.size(); i++)
		{
			f2 = factors.get(i);
			int cost = f2.cost();
			
			if (cost >= lowest) continue;
			bf = f2;
			lowest = cost;
		}
				
		// Every loop costs at least 11, so deltas up to 11 are always written as a plain run. When
		// costs tie, the first candidate found is kept.
		boolean useFactor = lowest < stdcost;
		
		if (useFactor)
			bf.emit(up);
		else 
			while (count < stdcost)
			{
				code.append(up ? "+" : "-");
				count++;
			}
	}
	
	public String toBrainfuck(String string)
	{
		int    pos = 0;
		// Each character is reached from the previous one's value, so "HI" needs 72 plus signs'
		// worth of change and then a single +.
		char   current, before = 0;
		
		code = new StringBuilder();
		
		while (pos < string.length())
		{
			current = string.charAt(pos);
					
			emitCellDelta(before, current);
			code.append(".");
			
			before = current;
			
			pos++;
		}
		
		return code.toString();
	}
	
	public String interpret(char[] source, char[] input) throws Exception
	{
		return interpret(source, input, 32768);
	}
	
	public String interpret(char[] source, char[] input, int cellnum) throws Exception
	{
		int ic, ptr, iptr, slength = source.length;
		output = new char[0];
		cells = new int[cellnum];
		loopStack = new LinkedList<>();
		loopStack.clear();
		ic = ptr = iptr = 0;
		
		while (ic < slength)
		{
			try
			{
				switch (source[ic])
				{
					case '<':
						ptr--;
						if (ptr < 0) ptr = cells.length - 1;
						break;
					case '>':
						ptr++;
						if (ptr == cells.length) ptr = 0;
						break;
					case '+':
						cells[ptr]++;
						if (cells[ptr] > 255) cells[ptr] = 0;
						break;
					case '-':
						cells[ptr]--;
						if (cells[ptr] < 0) cells[ptr] = 255;
						break;
					case '.':
						output = TextUtils.appendChar(output, (char) cells[ptr]);
						break;
					case ',':
						// When input runs out the cell keeps its value, and values that are read
						// are clamped to 0 to 255.
						if (input.length > iptr)
						{
							cells[ptr] = input[iptr];
							iptr++;
							if (cells[ptr] > 255) cells[ptr] = 255;
							else if (cells[ptr] < 0) cells[ptr] = 0;
						}
						break;
					case '[':
						// A zero cell jumps to just past the matching ], and continue skips the
						// ic++ below.
						if (cells[ptr] == 0)
						{
							ic++;
							int depth = 1;
							while (depth != 0)
							{
								if (source[ic] == ']')
									depth--;
								else if (source[ic] == '[')
									depth++;
								ic++;
							}
							continue;
						}
						
						loopStack.addFirst(ic);
						break;
					case ']':
						// Returns to the [ itself, minus one to offset the ic++, so its test runs
						// again. An unmatched ] makes poll return null, and unboxing that throws.
						ic = loopStack.poll() - 1;
						break;
				}
				
				ic++;
				
			}
			catch (Exception ex)
			{
				// Failures like that, or a skip running off the end of source, surface as one
				// exception with the cause attached.
				throw new Exception("Syntaxerror", ex);
			}

		}
		
		return String.valueOf(output);
	}
}
