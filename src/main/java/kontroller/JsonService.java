/*
 * Client for a JSON-over-HTTPS service. Each public method builds an envelope with "interface" set
 * to "Servis1", "method" set to its own name and a "parameters" object. It sends the envelope's
 * text through load and parses the reply as a JSONObject. Every parameter value passes first
 * through mapObject, which turns strings, numbers, dates, collections and getter-bearing objects
 * into JSON-ready values. The only shared state is the target address, read from the servis.adresi
 * system property with a built-in default.
 */
package kontroller;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonService {

	/**
	 * Resolved when the instance is created, so changing servis.adresi later has no effect on an
	 * existing JsonService.
	 */
	private final String urlString = System.getProperty("servis.adresi", "https://app1.service.example/mobil/Handleryeni.ashx");

	/**
	 * Reads the stream in 4096-char chunks and joins them; if the UTF-8 charset were unsupported
	 * it would print the trace and return the empty initial result instead of throwing.
	 */
	private static String convertStreamToUTF8String(InputStream stream) throws IOException {
		String result = "";
		StringBuilder sb = new StringBuilder();
		try {
			InputStreamReader reader = new InputStreamReader(stream, "UTF-8");
			char[] buffer = new char[4096];
			int readedChars = 0;
			while (readedChars != -1) {
				readedChars = reader.read(buffer);
				// read can return 0 or -1; only a positive count is appended, and -1 ends the loop
				// at the next check.
				if (readedChars > 0) {
					sb.append(buffer, 0, readedChars);
				}
			}
			result = sb.toString();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * POSTs contents and returns the whole reply as text, with a connect timeout of 60,000 ms (one
	 * minute). An HTTP error status makes getInputStream throw an IOException that reaches the
	 * caller. The call blocks on the network, so on Android it must run off the main thread.
	 */
	private String load(String contents) throws IOException {
		URL url = new URL(urlString);
		HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
		conn.setRequestMethod("POST");
		conn.setConnectTimeout(60000);
		conn.setDoOutput(true);
		conn.setDoInput(true);
		// OutputStreamWriter buffers text, so without the flush part of contents could stay unsent
		// when getInputStream completes the request.
		OutputStreamWriter w = new OutputStreamWriter(conn.getOutputStream());
		w.write(contents);
		w.flush();

		InputStream istream = conn.getInputStream();
		String result = convertStreamToUTF8String(istream);
		return result;
	}

	/**
	 * Converts one value for JSON: a String is kept, a Number becomes its decimal string, a Date
	 * becomes MM/dd/yyyy hh:mm:ss text, a Collection becomes a JSONArray of converted items, and
	 * anything else becomes a JSONObject built from its getters. A null argument throws a
	 * NullPointerException at getClass.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private Object mapObject(Object o) {
		Object finalValue = null;

		if (o.getClass() == String.class) {
			finalValue = o;

		} else if (Number.class.isInstance(o)) {
			// For example, Integer 42 becomes "42", so numbers travel as JSON strings.
			finalValue = String.valueOf(o);

		} else if (Date.class.isInstance(o)) {
			SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss", new Locale("en", "USA"));
			finalValue = sdf.format((Date) o);

		} else if (Collection.class.isInstance(o)) {
			Collection<?> col = (Collection<?>) o;
			JSONArray jarray = new JSONArray();
			for (Object item : col) {
				jarray.put(mapObject(item));
			}
			finalValue = jarray;

		} else {
			Map<String, Object> map = new HashMap<String, Object>();
			Method[] methods = o.getClass().getMethods();
			for (Method method : methods) {
				// Only public methods declared by the object's own class whose modifiers are
				// exactly PUBLIC count, so inherited, static or final getters are skipped; the key
				// drops "get", so getAdi gives "Adi".
				if (method.getDeclaringClass() == o.getClass() && method.getModifiers() == Modifier.PUBLIC
						&& method.getName().startsWith("get")) {
					String key = method.getName().substring(3);
					try {
						// The null acts as an empty argument list. A getter that needs arguments,
						// or one that returns null, which fails in the recursive call, throws
						// here. The trace is printed and that key is left out.
						Object obj = method.invoke(o, null);
						Object value = mapObject(obj);
						map.put(key, value);
						// Rebuilt from the map after each successful getter; if no getter
						// succeeds, the method returns null.
						finalValue = new JSONObject(map);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

		return finalValue;
	}

	/**
	 * Sends only the two constant kln and sifre strings as parameters; a reply that is not a JSON
	 * object makes the JSONObject constructor throw a JSONException.
	 */
	public JSONObject IhaleGetir(String kln, String sifre) throws Exception {
		JSONObject result;
		JSONObject o = new JSONObject();
		JSONObject p = new JSONObject();
		o.put("interface", "Servis1");
		o.put("method", "IhaleGetir");
		p.put("kln", mapObject("Smdua01vYmlsVXlndWxhbWFzaQ=="));
		p.put("sifre", mapObject("SmFuZGFybWFBbmRyb2lkMjAxNCo="));

		o.put("parameters", p);

		String s = o.toString();

		String r = load(s);

		result = new JSONObject(r);

		return result;
	}

	/**
	 * Same envelope with method mernisSorgula, plus pilkod from the caller.
	 */
	public JSONObject mernisSorgula(String pilkod, String kln, String sifre) throws Exception {
		JSONObject result;
		JSONObject o = new JSONObject();
		JSONObject p = new JSONObject();
		o.put("interface", "Servis1");
		o.put("method", "mernisSorgula");
		p.put("pilkod", mapObject(pilkod));
		p.put("kln", mapObject("Smdua01vYmlsVXlndWxhbWFzaQ=="));
		p.put("sifre", mapObject("SmFuZGFybWFBbmRyb2lkMjAxNCo="));

		o.put("parameters", p);

		String s = o.toString();

		String r = load(s);

		result = new JSONObject(r);

		return result;
	}

	/**
	 * Adds Tc, snvkod and snvAdm; each must be non-null, since mapObject dereferences it before
	 * any request is sent.
	 */
	public JSONObject sinavSonuc(String Tc, String snvkod, String snvAdm, String kln, String sifre) throws Exception {
		JSONObject result;
		JSONObject o = new JSONObject();
		JSONObject p = new JSONObject();
		o.put("interface", "Servis1");
		o.put("method", "sinavSonuc");
		p.put("Tc", mapObject(Tc));
		p.put("snvkod", mapObject(snvkod));
		p.put("snvAdm", mapObject(snvAdm));
		p.put("kln", mapObject("Smdua01vYmlsVXlndWxhbWFzaQ=="));
		p.put("sifre", mapObject("SmFuZGFybWFBbmRyb2lkMjAxNCo="));

		o.put("parameters", p);

		String s = o.toString();

		String r = load(s);

		result = new JSONObject(r);

		return result;
	}

	/**
	 * Same envelope with method IhaleDetayGetir, plus sirnmr from the caller.
	 */
	public JSONObject IhaleDetayGetir(String sirnmr, String kln, String sifre) throws Exception {
		JSONObject result;
		JSONObject o = new JSONObject();
		JSONObject p = new JSONObject();
		o.put("interface", "Servis1");
		o.put("method", "IhaleDetayGetir");
		p.put("sirnmr", mapObject(sirnmr));
		p.put("kln", mapObject("Smdua01vYmlsVXlndWxhbWFzaQ=="));
		p.put("sifre", mapObject("SmFuZGFybWFBbmRyb2lkMjAxNCo="));

		o.put("parameters", p);

		String s = o.toString();

		String r = load(s);

		result = new JSONObject(r);

		return result;
	}

	/**
	 * Takes no arguments; the parameters hold only kln and sifre.
	 */
	public JSONObject aktifSinavGetir() throws Exception {
		JSONObject result;
		JSONObject o = new JSONObject();
		JSONObject p = new JSONObject();
		o.put("interface", "Servis1");
		o.put("method", "aktifSinavGetir");
		p.put("kln", mapObject("Smdua01vYmlsVXlndWxhbWFzaQ=="));
		p.put("sifre", mapObject("SmFuZGFybWFBbmRyb2lkMjAxNCo="));

		o.put("parameters", p);

		String s = o.toString();

		String r = load(s);

		result = new JSONObject(r);

		return result;
	}

	/**
	 * Sends thirteen caller fields under keys spelled exactly like the parameters; a null in any
	 * of them throws before the request goes out.
	 */
	public JSONObject ihbar156(String Olyyerkod, String Olyack, String Adi, String Soyadi, String Tc, String Ikmadr, String Tlfulkkod, String Tlfilkod,
			String Tlfnmr, String Epstadr, String Bsvblgip, String Resim, String Engldrm, String kln, String sifre) throws Exception {
		JSONObject result;
		JSONObject o = new JSONObject();
		JSONObject p = new JSONObject();
		o.put("interface", "Servis1");
		o.put("method", "ihbar156");
		p.put("Olyyerkod", mapObject(Olyyerkod));
		p.put("Olyack", mapObject(Olyack));
		p.put("Adi", mapObject(Adi));
		p.put("Soyadi", mapObject(Soyadi));
		p.put("Tc", mapObject(Tc));
		p.put("Ikmadr", mapObject(Ikmadr));
		p.put("Tlfulkkod", mapObject(Tlfulkkod));
		p.put("Tlfilkod", mapObject(Tlfilkod));
		p.put("Tlfnmr", mapObject(Tlfnmr));
		p.put("Epstadr", mapObject(Epstadr));
		p.put("Bsvblgip", mapObject(Bsvblgip));
		p.put("Resim", mapObject(Resim));
		p.put("Engldrm", mapObject(Engldrm));
		p.put("kln", mapObject("Smdua01vYmlsVXlndWxhbWFzaQ=="));
		p.put("sifre", mapObject("SmFuZGFybWFBbmRyb2lkMjAxNCo="));

		o.put("parameters", p);

		String s = o.toString();

		String r = load(s);

		result = new JSONObject(r);

		return result;
	}
	
	/**
	 * Eighteen caller fields: the ihbar156 set plus the five Yakin values, with Resim and Engldrm
	 * after them.
	 */
	public JSONObject ihbarAileSiddet(String Olyyerkod, String Olyack, String Adi, String Soyadi, String Tc, String Ikmadr, String Tlfulkkod, String Tlfilkod,
			String Tlfnmr, String Epstadr, String Bsvblgip, String Yakinadi, String Yakinsoyadi, String Yakintel, String Yakinadres, String Yakintelilkod, String Resim, String Engldrm, String kln, String sifre) throws Exception {
		JSONObject result;
		JSONObject o = new JSONObject();
		JSONObject p = new JSONObject();
		o.put("interface", "Servis1");
		o.put("method", "ihbarAileSiddet");
		p.put("Olyyerkod", mapObject(Olyyerkod));
		p.put("Olyack", mapObject(Olyack));
		p.put("Adi", mapObject(Adi));
		p.put("Soyadi", mapObject(Soyadi));
		p.put("Tc", mapObject(Tc));
		p.put("Ikmadr", mapObject(Ikmadr));
		p.put("Tlfulkkod", mapObject(Tlfulkkod));
		p.put("Tlfilkod", mapObject(Tlfilkod));
		p.put("Tlfnmr", mapObject(Tlfnmr));
		p.put("Epstadr", mapObject(Epstadr));
		p.put("Bsvblgip", mapObject(Bsvblgip));
		p.put("Yakinadi", mapObject(Yakinadi));
		p.put("Yakinsoyadi", mapObject(Yakinsoyadi));
		p.put("Yakintel", mapObject(Yakintel));
		p.put("Yakinadres", mapObject(Yakinadres));
		p.put("Yakintelilkod", mapObject(Yakintelilkod));
		p.put("Resim", mapObject(Resim));
		p.put("Engldrm", mapObject(Engldrm));
		p.put("kln", mapObject("Smdua01vYmlsVXlndWxhbWFzaQ=="));
		p.put("sifre", mapObject("SmFuZGFybWFBbmRyb2lkMjAxNCo="));

		o.put("parameters", p);

		String s = o.toString();

		String r = load(s);

		result = new JSONObject(r);

		return result;
	}

	/**
	 * Eighteen caller fields: the first twelve of the ihbar156 set, ending with Resim, then the
	 * Cocuk, EnglDrm, Cnsyt and Yas values.
	 */
	public JSONObject ihbarKayipCocuk(String Olyyerkod, String Olyack, String Adi, String Soyadi, String Tc, String Ikmadr, String Tlfulkkod, String Tlfilkod,
			String Tlfnmr, String Epstadr, String Bsvblgip, String Resim, String Cocukadi, String Cocuksoyadi, String KypEnglDrm, String EnglDrm, String Cnsyt,String Yas,
			String kln, String sifre) throws Exception {
		JSONObject result;
		JSONObject o = new JSONObject();
		JSONObject p = new JSONObject();
		o.put("interface", "Servis1");
		o.put("method", "ihbarKayipCocuk");
		p.put("Olyyerkod", mapObject(Olyyerkod));
		p.put("Olyack", mapObject(Olyack));
		p.put("Adi", mapObject(Adi));
		p.put("Soyadi", mapObject(Soyadi));
		p.put("Tc", mapObject(Tc));
		p.put("Ikmadr", mapObject(Ikmadr));
		p.put("Tlfulkkod", mapObject(Tlfulkkod));
		p.put("Tlfilkod", mapObject(Tlfilkod));
		p.put("Tlfnmr", mapObject(Tlfnmr));
		p.put("Epstadr", mapObject(Epstadr));
		p.put("Bsvblgip", mapObject(Bsvblgip));
		p.put("Resim", mapObject(Resim));
		p.put("Cocukadi", mapObject(Cocukadi));
		p.put("Cocuksoyadi", mapObject(Cocuksoyadi));
		p.put("KypEnglDrm", mapObject(KypEnglDrm));
		p.put("EnglDrm", mapObject(EnglDrm));
		p.put("Cnsyt", mapObject(Cnsyt));
		p.put("Yas", mapObject(Yas));
		p.put("kln", mapObject("Smdua01vYmlsVXlndWxhbWFzaQ=="));
		p.put("sifre", mapObject("SmFuZGFybWFBbmRyb2lkMjAxNCo="));

		o.put("parameters", p);

		String s = o.toString();

		String r = load(s);

		result = new JSONObject(r);

		return result;
	}
}
