// Stand-in for the Google Maps Marker: keeps its position, title and icon; shows nothing.
package com.google.android.gms.maps.model;

public class Marker {

	public final LatLng position;
	public final boolean draggable;
	private String title;
	public BitmapDescriptor icon;
	public boolean infoWindowShown;

	public Marker(MarkerOptions options) {
		position = options.position;
		draggable = options.draggable;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setIcon(BitmapDescriptor icon) {
		this.icon = icon;
	}

	public void showInfoWindow() {
		infoWindowShown = true;
	}
}
