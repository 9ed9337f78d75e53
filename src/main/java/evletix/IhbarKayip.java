/*
 * Mutable record of nineteen public String fields, set by one positional constructor and then read
 * or changed through get/set pairs or directly. It holds the same thirteen constructor-filled
 * fields as Ihbar plus Cocukadi, Cocuksoyadi, KypEnglDrm, Cnsyt and Yas. Sirano is not set by the
 * constructor and stays null until setSirano or a direct write assigns it.
 */
package evletix;

public class IhbarKayip {

    public String Olyyerkod;
    public String Olyack;
    public String Adi;
    public String Soyadi;
    public String Tc;
    public String Ikmadr;
    public String Tlfulkkod;
    public String Tlfilkod;
    public String Tlfnmr;
    public String Epstadr;
    public String Bsvblgip;
    public String Resim;
	public String Engldrm;
	public String Cocukadi;
	public String Cocuksoyadi;
	public String KypEnglDrm;
	public String Cnsyt;
	public String Yas;
    public String Sirano;
    /**
     * Nineteen String parameters matched only by position: after bsvblgip come bsvtrhzmn and
     * resim, then cocukadi, cocuksoyadi and kypEnglDrm, and only then engldrm, cnsyt and yas.
     * Because kypEnglDrm and engldrm are adjacent Strings, swapping them at a call site compiles
     * and silently crosses the two values.
     */
    public IhbarKayip(String olyyerkod, String olyack, String adi, String soyadi, String tc, String ikmadr, String tlfulkkod,
                  String tlfilkod, String tlfnmr, String epstadr, String bsvblgip, String bsvtrhzmn, String resim, String cocukadi, String cocuksoyadi, String kypEnglDrm, String engldrm,
					  String cnsyt, String yas
					  ) {
        Olyyerkod = olyyerkod;
        Olyack = olyack;
        Adi = adi;
        Soyadi = soyadi;
        Tc = tc;
        Ikmadr = ikmadr;
        Tlfulkkod = tlfulkkod;
        Tlfilkod = tlfilkod;
        Tlfnmr = tlfnmr;
        Epstadr = epstadr;
        Bsvblgip = bsvblgip;
        Resim = resim;

		Cocukadi=cocukadi;
		Cocuksoyadi=cocuksoyadi;
		KypEnglDrm=kypEnglDrm;
		Cnsyt=cnsyt;
		Yas=yas;
		// Engldrm is assigned last although its argument comes before cnsyt and yas; each line
		// writes a different field, so the order of these assignments has no effect.
		Engldrm = engldrm;
    }




	public String getOlyyerkod() {
		return Olyyerkod;
	}



	public void setOlyyerkod(String olyyerkod) {
		Olyyerkod = olyyerkod;
	}



	public String getOlyack() {
		return Olyack;
	}



	public void setOlyack(String olyack) {
		Olyack = olyack;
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



	public String getIkmadr() {
		return Ikmadr;
	}



	public void setIkmadr(String ikmadr) {
		Ikmadr = ikmadr;
	}



	public String getTlfulkkod() {
		return Tlfulkkod;
	}



	public void setTlfulkkod(String tlfulkkod) {
		Tlfulkkod = tlfulkkod;
	}



	public String getTlfilkod() {
		return Tlfilkod;
	}



	public void setTlfilkod(String tlfilkod) {
		Tlfilkod = tlfilkod;
	}



	public String getTlfnmr() {
		return Tlfnmr;
	}



	public void setTlfnmr(String tlfnmr) {
		Tlfnmr = tlfnmr;
	}





	public String getEpstadr() {
		return Epstadr;
	}




	public void setEpstadr(String epstadr) {
		Epstadr = epstadr;
	}




	public String getBsvblgip() {
		return Bsvblgip;
	}




	public void setBsvblgip(String bsvblgip) {
		Bsvblgip = bsvblgip;
	}


	public String getSirano() {
		return Sirano;
	}





	public void setSirano(String sirano) {
		Sirano = sirano;
	}





	public String getResim() {
		return Resim;
	}




	public void setResim(String resim) {
		Resim = resim;
	}







	/**
	 * Unlike Ihbar, this class exposes Engldrm through a get/set pair as well as the public field.
	 */
	public String getEngldrm() {
		return Engldrm;
	}




	public void setEngldrm(String engldrm) {
		Engldrm = engldrm;
	}




	public String getCocukadi() {
		return Cocukadi;
	}




	public void setCocukadi(String cocukadi) {
		Cocukadi = cocukadi;
	}




	public String getCocuksoyadi() {
		return Cocuksoyadi;
	}




	public void setCocuksoyadi(String cocuksoyadi) {
		Cocuksoyadi = cocuksoyadi;
	}




	public String getKypEnglDrm() {
		return KypEnglDrm;
	}




	public void setKypEnglDrm(String kypEnglDrm) {
		KypEnglDrm = kypEnglDrm;
	}




	public String getCnsyt() {
		return Cnsyt;
	}




	public void setCnsyt(String cnsyt) {
		Cnsyt = cnsyt;
	}




	public String getYas() {
		return Yas;
	}




	public void setYas(String yas) {
		Yas = yas;
	}






}
