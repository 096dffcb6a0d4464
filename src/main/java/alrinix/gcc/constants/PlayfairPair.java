/*
 * Holds one Playfair letter pair and applies the substitution rule to it. The constructor locates
 * the first letter; setSecondLetter locates the second, moves both positions by the row, column or
 * rectangle rule, and reads the new letters into pair, which getPair returns.
 */
package alrinix.gcc.constants;

import android.graphics.Point;

public class PlayfairPair {

	public Point firstPos;
	public Point secondPos;
	public boolean encrypt;
	public char[] pair;
	public char letter;

	public PlayfairPair(char letter, boolean encrypt, char[][] grid) {

		this.letter = letter;
		this.encrypt = encrypt;
		firstPos = findPosition(letter, grid);
		pair = new char[2];
	}

	/**
	 * Used when both letters share a row: y is the column, so each letter moves one column right
	 * when encrypting and one left when decrypting, wrapping so that column 4 goes to 0 and 0 goes
	 * to 4.
	 */
	public void shiftRow() {

		if (encrypt) {

			firstPos.y++;
			secondPos.y++;
			firstPos.y = firstPos.y % 5;
			secondPos.y = secondPos.y % 5;

		} else {

			firstPos.y--;
			secondPos.y--;
			if (firstPos.y < 0) {
				firstPos.y = 4;
			}
			if (secondPos.y < 0) {
				secondPos.y = 4;
			}
		}
	}

	/**
	 * Used when both letters share a column: each letter moves one row down when encrypting and
	 * one up when decrypting, with the same wrap-around.
	 */
	public void shiftColumn() {

		if (encrypt) {

			firstPos.x++;
			secondPos.x++;
			firstPos.x = firstPos.x % 5;
			secondPos.x = secondPos.x % 5;

		} else {

			firstPos.x--;
			secondPos.x--;
			if (firstPos.x < 0) {
				firstPos.x = 4;
			}
			if (secondPos.x < 0) {
				secondPos.x = 4;
			}
		}
	}

	/**
	 * Rectangle rule: the two letters trade columns and keep their rows.
	 */
	public void swapCorners() {

		int temp = firstPos.y;
		firstPos.y = secondPos.y;
		secondPos.y = temp;
	}

	public void setSecondLetter(char letter2, char[][] grid) {

		this.secondPos = findPosition(letter2, grid);

		if (firstPos.x == this.secondPos.x) {
			this.shiftRow();

		} else if (firstPos.y == this.secondPos.y) {
			this.shiftColumn();

		} else { // rectangular swap corners

			this.swapCorners();
		}

		pair[0] = grid[firstPos.x][firstPos.y];
		pair[1] = grid[secondPos.x][secondPos.y];
	}

	/**
	 * Searches row by row and returns the first match as (row, column); a letter missing from the
	 * grid, such as the one the grid leaves out, throws IllegalStateException.
	 */
	public Point findPosition(char letter, char[][] grid) {

		for (int i = 0; i < 5; i++) {

			for (int i2 = 0; i2 < 5; i2++) {

				if (grid[i][i2] == letter) {

					return new Point(i, i2);
				}
			}
		}

		throw new IllegalStateException("Letter " + letter + " not found in the Grid");
	}

	public String getPair() {

		return new String(pair);
	}
}
