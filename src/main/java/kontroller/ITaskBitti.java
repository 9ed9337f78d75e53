/*
 * A callback through which a finished task hands its list to the receiver.
 */
package kontroller;

import java.util.ArrayList;

public interface ITaskBitti {
	public void ListeDoldur(ArrayList<?> liste);
	

	
}
