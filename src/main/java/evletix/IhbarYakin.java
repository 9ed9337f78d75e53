/*
 * Mutable record of nineteen public String fields, filled by one positional constructor and then
 * accessed through get/set pairs or the fields directly. It carries the same thirteen
 * constructor-filled fields as Ihbar plus five Yakin-prefixed ones. Sirano is not set by the
 * constructor and stays null until setSirano or a direct write assigns it.
 */
package evletix;

public class IhbarYakin {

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
	public String Yakinadi;
	public String Yakinsoyadi;
	public String Yakintel;
	public String Yakinadres;
	/**
	 * Yakintel and Yakintlfilkod are separate Strings; nothing here combines or validates them.
	 */
	public String Yakintlfilkod;
	public String Engldrm;
    public String Sirano;
    /**
     * Nineteen String parameters matched by position; unlike Ihbar and IhbarKayip, resim comes
     * after the five yakin values rather than right after bsvtrhzmn, so call sites adapted from
     * those constructors must move it, and engldrm is last.
     */
    public IhbarYakin(String olyyerkod, String olyack, String adi, String soyadi, String tc, String ikmadr,
                      String tlfulkkod, String tlfilkod, String tlfnmr, String epstadr, String bsvblgip,
                      String bsvtrhzmn, String yakinadi, String yakinsoyadi, String yakintel, String yakinadres,
                      String yakintlfilkod, String resim, String engldrm) {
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
        // Resim is assigned before the Yakin fields even though its argument arrives after them;
        // each line writes its own field, so the order of these assignments does not matter.
        Resim = resim;
		Yakinadi=yakinadi;
		Yakinsoyadi=yakinsoyadi;
		Yakintel=yakintel;
		Yakinadres=yakinadres;
		Yakintlfilkod=yakintlfilkod;
		Engldrm = engldrm;
    }

	public String getYakinadi() {
		return Yakinadi;
	}

	public void setYakinadi(String yakinadi) {
		Yakinadi = yakinadi;
	}

	public String getYakinsoyadi() {
		return Yakinsoyadi;
	}

	public void setYakinsoyadi(String yakinsoyadi) {
		Yakinsoyadi = yakinsoyadi;
	}

	public String getYakintel() {
		return Yakintel;
	}

	public void setYakintel(String yakintel) {
		Yakintel = yakintel;
	}

	public String getYakinadres() {
		return Yakinadres;
	}

	public void setYakinadres(String yakinadres) {
		Yakinadres = yakinadres;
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



	
	
	
	
}
