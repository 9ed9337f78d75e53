/*
 * Serializable pair of engelkod and engelAciklama Strings, set by the two-argument constructor or
 * the setters.
 */
package evletix;

import java.io.Serializable;

/**
 * Engel Tipleri
 */
public class Engel implements Serializable {

	/**
	 * Changing this id makes Engel instances serialized earlier fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -3592883157460471401L;
	String engelkod;
	String engelAciklama;
	
	public Engel() {
		
	}
	public Engel(String engelkod, String aciklama) {
		super();
		this.engelkod = engelkod;
		this.engelAciklama = aciklama;
	}
	public String getEngelKod() {
		return engelkod;
	}
	public void setEngelKod(String engelkod) {
		this.engelkod = engelkod;
	}
	public String getEngelAciklama() {
		return engelAciklama;
	}
	public void setEngelAciklama(String engelAciklama) {
		this.engelAciklama = engelAciklama;
	}
	
	
	
}
