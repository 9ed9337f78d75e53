/*
 * Serializable holder of two ints and three Strings with get/set pairs; the implicit no-argument
 * constructor leaves ResourcesID and Position at 0 and the Strings null.
 */
package evletix;

import java.io.Serializable;

/**
 * Şarkılar icin model sinifi
 */
public class Sarki implements Serializable {

	/**
	 * Changing this id makes earlier serialized Sarki instances fail to deserialize.
	 */
	private static final long serialVersionUID = 7819097813193249282L;
	int ResourcesID;
	String Baslik;
	int Position;
	String GorunenAd;
	/**
	 * Kept exactly as set; nothing here parses it.
	 */
	String Duration;
	
	public String getDuration() {
		return Duration;
	}

	public void setDuration(String duration) {
		Duration = duration;
	}

	public String getGorunenAd() {
		return GorunenAd;
	}

	public void setGorunenAd(String gorunenAd) {
		GorunenAd = gorunenAd;
	}

	public int getPosition() {
		return Position;
	}

	public void setPosition(int position) {
		Position = position;
	}

	public String getBaslik() {
		return Baslik;
	}

	public void setBaslik(String baslik) {
		Baslik = baslik;
	}

	public int getResourcesID() {
		return ResourcesID;
	}

	public void setResourcesID(int resourcesID) {
		ResourcesID = resourcesID;
	}
    
}
