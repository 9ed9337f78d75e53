/*
 * Pairs birimad with ilkod, both Strings in package-private fields reached elsewhere through the
 * get/set pairs.
 */
package evletix;

/**
 * Iller icin model sinifi
 */
public class IL {
	
	String birimad;
	String ilkod;
	
	public String getBirimad() {
		return birimad;
	}
	public void setBirimad(String birimad) {
		this.birimad = birimad;
	}
	public String getIlkod() {
		return ilkod;
	}
	public void setIlkod(String ilkod) {
		this.ilkod = ilkod;
	}	

}
