/*
 * Same two fields as IL plus ilcekod, all Strings behind get/set pairs.
 */
package evletix;

/**
 * İlçeler icin model sinifi
 */
public class ILCE {
	
	String birimad;
	String ilkod;
	/**
	 * Kept as a String, so comparing codes needs equals, not ==.
	 */
	String ilcekod;
	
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
	
	public String getIlcekod() {
		return ilcekod;
	}
	
	public void setIlcekod(String ilcekod) {
		this.ilcekod = ilcekod;
	}	

}
