/*
 * Mutable record of fourteen public String fields, filled by one positional constructor and then
 * read or changed through get/set pairs or the fields directly. Sirano is the only field the
 * constructor does not set, so it stays null until setSirano or a direct write assigns it. Field
 * names start with capitals, unlike the parameters, so the constructor assigns them without a this
 * prefix and no parameter shadows a field.
 */
package evletix;

public class Ihbar {
	    public String Sirano;
	    public String Olyyerkod;
	    public String Olyack;
	    public String Adi;
	    public String Soyadi;
	    public String Tc;
	    public String Ikmadr;
	    /**
	     * Tlfulkkod, Tlfilkod and Tlfnmr are kept as three separate Strings; nothing here joins or
	     * validates them.
	     */
	    public String Tlfulkkod;
	    public String Tlfilkod;
	    public String Tlfnmr;
	    public String Epstadr;
	    public String Bsvblgip;
	    public String Resim;
		public String Engldrm;

	    /**
	     * All fourteen parameters are Strings matched by position only, so swapped arguments
	     * compile without complaint; bsvtrhzmn sits between bsvblgip and resim, and engldrm comes
	     * last.
	     */
	    public Ihbar(String olyyerkod, String olyack, String adi, String soyadi, String tc, String ikmadr, String tlfulkkod,
					 String tlfilkod, String tlfnmr, String epstadr,  String bsvblgip, String bsvtrhzmn, String resim, String engldrm) {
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
	        Engldrm = engldrm;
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
