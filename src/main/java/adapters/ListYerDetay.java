/*
 * Fills a single list row with the details of one place. getView inflates the yerdetay layout and
 * stores its text views in fields, then SonucDoldur copies strings from the place map into them.
 * The map is read in full on every getView call, and link values pass through baglantiHtml before
 * display.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TableRow;
import android.widget.TextView;

import com.talbeza.ihbar.R;

import java.util.HashMap;

public class ListYerDetay  extends BaseAdapter {

	Context Contextx;
	LayoutInflater inflater;
	/**
	 * Held by reference, so changes made to the caller's map appear on the next getView.
	 */
	HashMap<String, String> hPlaceDetails;

	public ListYerDetay(Context context, int textViewResId,
			HashMap<String, String> hPlaceDetails) {
		Contextx = context;
		this.hPlaceDetails = hPlaceDetails;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {

		// Exactly one row is shown, whatever the map holds.
		return 1;
	}

	@Override
	public String getItem(int pos) {
		return hPlaceDetails.get(pos);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	public String getItemText(int id) {
		return hPlaceDetails.get(id);
	}

	/**
	 * These fields are set in getView and then used by SonucDoldur, so calling SonucDoldur before
	 * the first getView fails on null views.
	 */
	TextView KoordinatView, AdresView, TelefonView11;
	TextView tvSonuc;
	TableRow[] rowsdizi;
	TextView WebsiteView, KonumlnkView;
	TextView AdsView1;

	public View getView(int pos, View convertView, ViewGroup parent) {
		View v = convertView;
		// A recycled row is reused as it is, since every text view is looked up and refilled
		// below.
		if (v == null) {
			v = inflater.inflate(R.layout.yerdetay, null);
		}

		KoordinatView = (TextView) v.findViewById(R.id.KoordinatView);
		AdresView = (TextView) v.findViewById(R.id.AdresView);
		TelefonView11 = (TextView) v.findViewById(R.id.TelefonView11);
		tvSonuc = (TextView) v.findViewById(R.id.SonucView);
		WebsiteView = (TextView) v.findViewById(R.id.WebsiteView);
		KonumlnkView = (TextView) v.findViewById(R.id.KonumlnkView);
		AdsView1 = (TextView) v.findViewById(R.id.AdsView1);

		SonucDoldur(hPlaceDetails);
		return v;
	}

	public void SonucDoldur(HashMap<String, String> hPlaceDetails) {

		// Every key read below must be in the map; for a missing key get returns null and trim
		// throws NullPointerException.
		String Ad = hPlaceDetails.get("name").trim();
		String icon = hPlaceDetails.get("icon").trim();
		String Adres = hPlaceDetails.get("vicinity").trim();
		String koord1 = hPlaceDetails.get("lat").trim();
		String koord2 = hPlaceDetails.get("lng").trim();

		String formatted_address = hPlaceDetails.get("formatted_address")
				.trim();
		String Tel = hPlaceDetails.get("formatted_phone").trim();
		String Website = hPlaceDetails.get("website").trim();
		String Rate = hPlaceDetails.get("rating").trim();
		String InterTel = hPlaceDetails.get("international_phone_number")
				.trim();
		String konumurl = hPlaceDetails.get("url").trim();

		AdsView1.setText(Ad);
		// Coordinates show as latitude and longitude joined by a comma, each already trimmed.
		KoordinatView.setText(koord1 + "," + koord2);
		AdresView.setText(formatted_address);
		TelefonView11.setText(Tel);
		WebsiteView.setMovementMethod(LinkMovementMethod.getInstance());

		WebsiteView.setText(Website);

		WebsiteView.setText((Html.fromHtml(baglantiHtml(Website))));

		WebsiteView.setLinkTextColor(Color.parseColor("#FF5D0D"));

		// Tap handling lets the anchor from baglantiHtml open its link.
		KonumlnkView.setMovementMethod(LinkMovementMethod.getInstance());
		KonumlnkView.setLinkTextColor(Color.parseColor("#FF5D0D"));

		KonumlnkView.setText(Html.fromHtml(baglantiHtml(konumurl)));

	}

	/**
	 * For an http or https scheme, compared without regard to case, returns an anchor with a fixed
	 * label whose href is the HTML-escaped URL. Any other value, such as a bare host name with no
	 * scheme, is returned as escaped plain text, so it shows but cannot be tapped.
	 */
	private static String baglantiHtml(String url) {
		String scheme = Uri.parse(url).getScheme();
		if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
			return "<a href='" + TextUtils.htmlEncode(url) + "'> tıklayınız</a>";
		}
		return TextUtils.htmlEncode(url);
	}

}
