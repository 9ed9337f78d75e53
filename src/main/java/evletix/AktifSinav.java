/*
 * Mutable holder for one record made of five String values and a Boolean, all public and also
 * exposed through get/set pairs; nothing is checked or derived.
 */
package evletix;

public class AktifSinav {

    public String snvkod;
    public String snvadi;
    public String adi;
    public String trh;
    public String adm;
    /**
     * Boxed Boolean, so it can be null as well as true or false; unboxing a null value into a
     * boolean throws NullPointerException.
     */
    public Boolean isldrm;

    public String getSnvkod() {
        return snvkod;
    }

    public void setSnvkod(String snvkod) {
        this.snvkod = snvkod;
    }

    public String getSnvadi() {
        return snvadi;
    }

    public void setSnvadi(String snvadi) {
        this.snvadi = snvadi;
    }

    public String getAdi() {
        return adi;
    }

    public void setAdi(String adi) {
        this.adi = adi;
    }

    public String getTrh() {
        return trh;
    }

    public void setTrh(String trh) {
        this.trh = trh;
    }

    public String getAdm() {
        return adm;
    }

    public void setAdm(String adm) {
        this.adm = adm;
    }

    public Boolean getIsldrm() {
        return isldrm;
    }

    public void setIsldrm(Boolean isldrm) {
        this.isldrm = isldrm;
    }

  
}
