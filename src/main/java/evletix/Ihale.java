/*
 * Serializable bag of nine public fields, eight Strings and one Boolean, each also reachable
 * through a get/set pair; the no-argument constructor leaves every field null, so instances are
 * filled by setters or direct field writes.
 */
package evletix;

import java.io.Serializable;

/**
 * Ihale modeli
 */
public class Ihale implements Serializable {

	/**
	 * With this id fixed, adding fields keeps older streams readable with the new fields left at
	 * their defaults, but changing the value makes those streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	public String ack;
    public String brladi;
    /**
     * Boxed Boolean with three states, null, true and false; unboxing null throws
     * NullPointerException.
     */
    public Boolean gcctmn;
    public String ihlmkt;
    public String ihltnm;
    public String ihltrhzmn;
    public String irttlfnmr;
    public String sirnmr;
    public String tslyer;

	public Ihale() {

	}

    public String getAck() {
		return ack;
	}
	
    public void setAck(String ack) {
		this.ack = ack;
	}
	
	public String getBrladi() {
		return brladi;
	}
	
	 public void setBrladi(String brladi) {
		this.brladi = brladi;
	}
	 
	public String getIrttlfnmr() {
		return irttlfnmr;
	}
	 
	public void setIrttlfnmr(String irttlfnmr) {
		this.irttlfnmr = irttlfnmr;
	}
	
	public String getTslyer() {
		return tslyer;
	}
	 
	public void setTslyer(String tslyer) {
		this.tslyer = tslyer;
	}
	 
	public Boolean getGcctmn() {
		return gcctmn;
	}
	 
	public void setGcctmn(Boolean gcctmn) {
		this.gcctmn = gcctmn;
	}
	 
	public String getSirnmr() {
		return sirnmr;
	}
	 
	public void setSirnmr(String sirnmr) {
		this.sirnmr = sirnmr;
	}
    
	public String getIhltnm() {
		return ihltnm;
	}
	
	public void setIhltnm(String ihltnm) {
		this.ihltnm = ihltnm;
	}
	
	public String getIhlmkt() {
		return ihlmkt;
	}
	
	public void setIhlmkt(String ihlmkt) {
		this.ihlmkt = ihlmkt;
	}
	
	public String getIhltrhzmn() {
		return ihltrhzmn;
	}
	
	public void setIhltrhzmn(String ihltrhzmn) {
		this.ihltrhzmn = ihltrhzmn;
	}
	
	
}
