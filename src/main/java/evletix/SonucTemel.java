/*
 * Serializable record of twelve public String fields with get/set pairs, built either empty or
 * from all twelve values at once. Every value is a String, so any arithmetic on the three puan
 * fields needs parsing first, and Topsnvpuan is stored as given rather than derived from Gkspuan
 * and Mbspuan.
 */
package evletix;

import java.io.Serializable;

public class SonucTemel implements Serializable {

	/**
	 * With this id fixed at 1, adding fields keeps older streams readable with the new fields left
	 * null, but changing the id makes them fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	public String Adi;
	public String Soyadi;
	public String Tc;
	public String Babaadi;
	public String Gkspuan;
	public String Mbspuan;
	public String Topsnvpuan;
	public String Snvyer;
	public String Sonuc;
	public String Snvtrh;
	public String Snf;
	public String Snvsaat;

	/**
	 * Twelve String parameters matched by position in field order from adi to snvsaat; since all
	 * are Strings, a swap such as snvtrh with snvsaat compiles and silently crosses the values.
	 */
	public SonucTemel(String adi, String soyadi, String tc, String babaadi,
					  String gkspuan, String mbspuan, String topsnvpuan,
					  String snvyer, String sonuc, String snvtrh, String snf, String snvsaat) {
		Adi = adi;
		Soyadi = soyadi;
		Tc = tc;
		Babaadi = babaadi;
		Gkspuan = gkspuan;
		Mbspuan = mbspuan;
		Topsnvpuan = topsnvpuan;
		Snvyer = snvyer;
		Sonuc = sonuc;
		Snvtrh=snvtrh;
		Snf=snf;
		Snvsaat=snvsaat;

	}

	/**
	 * Leaves all twelve fields null; fill them through the setters or the public fields.
	 */
	public SonucTemel() {
		
	}
	
	
	public String getGkspuan() {
		return Gkspuan;
	}

	public void setGkspuan(String gkspuan) {
		Gkspuan = gkspuan;
	}

	public String getMbspuan() {
		return Mbspuan;
	}

	public void setMbspuan(String mbspuan) {
		Mbspuan = mbspuan;
	}

	public String getTopsnvpuan() {
		return Topsnvpuan;
	}

	public void setTopsnvpuan(String topsnvpuan) {
		Topsnvpuan = topsnvpuan;
	}

	public String getSnvtrh() {
		return Snvtrh;
	}

	public void setSnvtrh(String snvtrh) {
		Snvtrh = snvtrh;
	}



	public String getSnvsaat() {
		return Snvsaat;
	}

	public void setSnvsaat(String snvsaat) {
		Snvsaat = snvsaat;
	}

	public String getAdi() {
		return Adi;
	}

	public void setAdi(String adi) {
		Adi = adi;
	}

	public String getSoyadi() {
		return Soyadi;
	}

	public void setSoyadi(String soyadi) {
		Soyadi = soyadi;
	}

	public String getTc() {
		return Tc;
	}

	public void setTc(String tc) {
		Tc = tc;
	}

	public String getBabaadi() {
		return Babaadi;
	}

	public void setBabaadi(String babaadi) {
		Babaadi = babaadi;
	}

	public String getSnvyer() {
		return Snvyer;
	}

	public void setSnvyer(String snvyer) {
		Snvyer = snvyer;
	}

	public String getSonuc() {
		return Sonuc;
	}

	public void setSonuc(String sonuc) {
		Sonuc = sonuc;
	}

	public String getSnf() {
		return Snf;
	}

	public void setSnf(String snf) {
		Snf = snf;
	}





}
