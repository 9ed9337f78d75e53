/*
 * Pairs two Strings, dosyaadi and dosyayolu, with an empty constructor for setter-based filling
 * and a two-argument one.
 */
package evletix;

public class DergiOku {

    public String dosyaadi;
    public String dosyayolu;

    public DergiOku() {

    }

    /**
     * dosyaAdi goes to dosyaadi and dosyaYolu to dosyayolu, in that order; both are stored as
     * given, null included.
     */
    public DergiOku(String dosyaAdi, String dosyaYolu) {
        this.dosyaadi = dosyaAdi;
        this.dosyayolu = dosyaYolu;
    }

    public String getDosyaadi() {
        return dosyaadi;
    }

    public void setDosyaadi(String dosyaadi) {
        this.dosyaadi = dosyaadi;
    }

    public String getDosyayolu() {
        return dosyayolu;
    }

    public void setDosyayolu(String dosyayolu) {
        this.dosyayolu = dosyayolu;
    }
    
    
}
