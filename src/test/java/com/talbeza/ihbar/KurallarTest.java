/*
 * Calls the parsing and validation helpers directly, without opening a screen: TcKontrol, the
 * ConvertJSONToList converters for tenders, exams, provinces, places and report answers, and the
 * time and progress math in Utilities. The JSON uses single quotes, which org.json accepts.
 * Together the cases fix the rules the screen tests rely on: empty fields become "-", dates are
 * reformatted, province and district lists start with a prompt row, and a record missing a field
 * ends its list.
 */
package com.talbeza.ihbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import evletix.AktifSinav;
import evletix.Ihale;
import kontroller.ConvertJSONToList;
import kontroller.TcKontrol;
import kontroller.Utilities;

/** The rules the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class KurallarTest {

	@Test
	public void tcKimlikNumarasiKurallari() {
		assertTrue(TcKontrol.TcDogrulaV2("12345678950"));
		assertTrue(TcKontrol.TcDogrulaV2("10000000146"));
		// Empty input passes, which lets a form be sent without a TC.
		assertTrue(TcKontrol.TcDogrulaV2(""));
		assertFalse(TcKontrol.TcDogrulaV2("12345678951"));
		assertFalse(TcKontrol.TcDogrulaV2("12345678940"));
		assertFalse(TcKontrol.TcDogrulaV2("02345678982"));
		// Ten and twelve digits fail, and a number starting with 0 is rejected as well.
		assertFalse(TcKontrol.TcDogrulaV2("1234567895"));
		assertFalse(TcKontrol.TcDogrulaV2("123456789500"));
	}

	@Test
	public void ihaleListesiTarihiCevirirBosAlaniTireYapar() throws Exception {
		ArrayList<Ihale> liste = new ConvertJSONToList().IhaleArrayList(new JSONObject("{'Value':["
				+ "{'IHLTNM':' Boya ','IHLMKT':null,'IHLTRHZMN':'201403151030','SIRNMR':'7'},"
				+ "{'IHLTNM':null,'IHLMKT':'5 Adet','IHLTRHZMN':null,'SIRNMR':null}]}"));
		assertEquals(2, liste.size());
		assertEquals("Boya", liste.get(0).getIhltnm());
		// The yyyyMMddHHmm value 201403151030 becomes 15.03.2014 10:30, and the padded name is
		// trimmed.
		assertEquals("15.03.2014 10:30", liste.get(0).getIhltrhzmn());
		// Null fields become "-".
		assertEquals("-", liste.get(0).getIhlmkt());
		assertEquals("-", liste.get(1).getIhltnm());
		assertEquals("-", liste.get(1).getIhltrhzmn());
		assertEquals("-", liste.get(1).getSirnmr());
	}

	@Test
	public void eksikAlanListeyiOradaBitirir() throws Exception {
		ConvertJSONToList cevir = new ConvertJSONToList();
		String ihale = "'ihltnm':'A','ihlmkt':'1','ihltrhzmn':'201404021400','sirnmr':'9','irttlfnmr':'0','tslyer':'T','brladi':'B'";
		ArrayList<Ihale> detay = cevir.IhaleDetayArrayList(new JSONObject("{'Value':[{" + ihale + ",'gcctmn':'false','ack':'x'},{"
				+ ihale + ",'gcctmn':true},{" + ihale + ",'gcctmn':true,'ack':'y'}]}"));
		// The second record lacks ack, so parsing stops there and the complete third record is
		// dropped too.
		assertEquals(1, detay.size());
		// The string "false" reads as false.
		assertFalse(detay.get(0).getGcctmn());
		assertEquals("02.04.2014 14:00", detay.get(0).getIhltrhzmn());

		String sonuc = "'adi':'A','soyadi':'S','babaadi':'B','tc':'1','gkspuan':'1','mbspuan':'2','topsnvpuan':'3','snvyer':'Y','snf':'F','sonuc':'S','snvtrh':'T'";
		// The same rule applies here: the second result lacks snvsaat, so only one result is kept.
		assertEquals(1, cevir.ArraySonucTemel(new JSONObject("{'Value':[{" + sonuc + ",'snvsaat':'10'},{" + sonuc + "},{" + sonuc
				+ ",'snvsaat':'11'}]}")).size());

		ArrayList<AktifSinav> sinavlar = cevir.ArrayAktifSinav(new JSONObject("{'Value':["
				+ "{'snvkod':'1','snvadi':'a','adi':'A','isldrm':'TRUE','adm':'BSV','trh':'t'},"
				+ "{'snvkod':'2','snvadi':'b','adi':'B','isldrm':'evet','adm':'YZLSNC','trh':'t'},"
				+ "{'snvkod':'3','snvadi':'c','adi':'C','isldrm':'true','trh':'t'}]}"));
		// The third exam lacks adm. Upper-case TRUE reads as true, while evet reads as false.
		assertEquals(2, sinavlar.size());
		assertTrue(sinavlar.get(0).getIsldrm());
		assertFalse(sinavlar.get(1).getIsldrm());
	}

	@Test
	public void ilVeIlceListesiSecimSatiriylaBaslarIhbarSonucuValueIleBelli() throws Exception {
		ConvertJSONToList cevir = new ConvertJSONToList();
		JSONObject iller = new JSONObject("{'Value':[{'birimad':' ANKARA ','ilkod':'06','ilcekod':'0601'}]}");
		// ArrayIL puts a prompt row with code 00 before the parsed provinces, so the first real
		// one is at index 1, with its name trimmed.
		assertEquals("00", cevir.ArrayIL(iller).get(0).getIlkod());
		assertEquals("ANKARA", cevir.ArrayIL(iller).get(1).getBirimad());
		// ArrayILCE also begins with a prompt row.
		assertEquals("İlçeyi Seçiniz", cevir.ArrayILCE(iller).get(0).getBirimad());
		assertEquals("0601", cevir.ArrayILCE(iller).get(1).getIlcekod());
		// An answer counts as success only when Value is present and not null.
		assertTrue(cevir.IhbarSonuc(new JSONObject("{'Value':1001}")));
		assertFalse(cevir.IhbarSonuc(new JSONObject("{'Message':'Hata'}")));
		assertFalse(cevir.IhbarSonuc(new JSONObject("{'Value':null}")));
	}

	@Test
	public void sureVeIlerlemeHesaplari() {
		Utilities u = new Utilities();
		// 3725000 ms is 1 h 2 min 5 s. Hours appear only when nonzero, and seconds always get two
		// digits.
		assertEquals("1:2:05", u.milliSecondsToTimer(3725000));
		// Leftover milliseconds are dropped, not rounded.
		assertEquals("0:45", u.milliSecondsToTimer(45999));
		assertEquals("10:00", u.milliSecondsToTimer(600000));
		// 45900 of 180000 is 25.5 percent, cut down to 25.
		assertEquals(25, u.getProgressPercentage(45900, 180000));
		// 25 percent of 180 whole seconds is 45 s. The half second of 180500 is dropped first;
		// otherwise the result would be 45125.
		assertEquals(45000, u.progressToTimer(25, 180500));
	}

	@Test
	public void yerDonusumleriEksikAlaniTireYapar() throws Exception {
		ConvertJSONToList cevir = new ConvertJSONToList();
		ArrayList<HashMap<String, String>> yerler = cevir.YerlerArrayList(new JSONObject("{'results':["
				+ "{'name':'B','vicinity':'Ulus','reference':'r2'},{'name':'A','reference':'r1'}]}"));
		// Results keep their input order; they are not sorted by name.
		assertEquals(2, yerler.size());
		assertEquals("B", yerler.get(0).get("name"));
		assertEquals("-", yerler.get(1).get("vicinity"));
		assertEquals("r1", yerler.get(1).get("reference"));

		HashMap<String, String> detay = cevir.YerDetay(new JSONObject("{'result':{'name':'A','formatted_phone_number':'(0312) 1',"
				+ "'rating':4.5,'website':null,'geometry':{'location':{'lat':39.5,'lng':32.25}}}}"));
		// formatted_phone_number is stored under formatted_phone, and the numeric rating is stored
		// as text.
		assertEquals("(0312) 1", detay.get("formatted_phone"));
		assertEquals("4.5", detay.get("rating"));
		assertEquals("39.5", detay.get("lat"));
		// A null website and a missing international number both become "-".
		assertEquals("-", detay.get("website"));
		assertEquals("-", detay.get("international_phone_number"));
		// Without geometry, the coordinates are "-".
		assertEquals("-", cevir.YerDetay(new JSONObject("{'result':{'name':'A'}}")).get("lng"));
	}
}
