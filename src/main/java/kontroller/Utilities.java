/*
 * Converts playback times in milliseconds to display text and to whole-number percentages, and
 * back; the class holds no state.
 */
package kontroller;

/**
 * Süre ve ilerleme hesaplarını yapan sınıf
 * */

public class Utilities {

	/**
	 * Milisaniyeyi [saat:]dakika:saniye biçiminde metne çevirir
	 * */

	public String milliSecondsToTimer(long milliseconds) {
		String finalTimerString = "";
		String secondsString = "";

		// Saati, dakikayı ve saniyeyi bul
		int hours = (int) (milliseconds / (1000 * 60 * 60));
		// Example 3,725,000 ms: 1 hour, and the remainder of 125,000 gives 2 minutes and 5
		// seconds, shown as "1:2:05"; minutes are never zero-padded.
		int minutes = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
		int seconds = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);

		if (hours > 0)
			finalTimerString = hours + ":";

		if (seconds < 10)
			secondsString = "0" + seconds;
		else
			secondsString = "" + seconds;

		finalTimerString = finalTimerString + minutes + ":" + secondsString;

		return finalTimerString;
	}

	public int getProgressPercentage(long currentDuration, long totalDuration) {
		Double percentage = (double) 0;

		// Both durations are cut to whole seconds first, so 30,500 of 120,000 ms gives 30 / 120 =
		// 25. A total under 1000 ms makes totalSeconds 0, and the double division then gives
		// Infinity or NaN, which intValue turns into Integer.MAX_VALUE or 0.
		long currentSeconds = (int) (currentDuration / 1000);
		long totalSeconds = (int) (totalDuration / 1000);

		percentage = (((double) currentSeconds) / totalSeconds) * 100;

		return percentage.intValue();
	}

	public int progressToTimer(int progress, int totalDuration) {
		int currentDuration = 0;
		// Inverse of getProgressPercentage at whole-second precision: progress 25 with 120,500 ms
		// gives 120 s, then 30 s, returned as 30,000 ms.
		totalDuration = totalDuration / 1000;
		currentDuration = (int) ((((double) progress) / 100) * totalDuration);

		return currentDuration * 1000;
	}

}
