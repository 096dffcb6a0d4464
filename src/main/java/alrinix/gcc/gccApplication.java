/*
 * Holds one screen orientation value for the process, with -1 meaning none has been set.
 */
package alrinix.gcc;

import android.app.Application;

public class gccApplication extends Application
{
	private int orientation = -1;

	public void setOrientation(int screenOrientation)
	{
		orientation = screenOrientation;
	}

	public boolean hasOrientation()
	{
		return orientation >= 0;
	}

	public int getOrientation()
	{
		return orientation;
	}
}
