/*
 * Callback through which finished work hands back its list of SonucTemel results.
 */
package kontroller;

import java.util.ArrayList;

import evletix.SonucTemel;

public interface IslemlerBittiInterface {

	void islemBitti(ArrayList<SonucTemel> sonuclar);
}
