/*
 * Checks an 11-digit identity number against its two trailing check digits, which are computed
 * from the first nine digits. An empty string counts as valid. Any other length, or a leading 0,
 * counts as invalid.
 */
package kontroller;

public class TcKontrol {
	public static boolean TcDogrulaV2(String tcKimlikNo) {
		boolean returnvalue = false;
		if (tcKimlikNo.length() == 11) {
			String m_strTemp = tcKimlikNo.substring(0, 1);

			if (!m_strTemp.equals("0")) {

				// A string of 11 characters that are not all digits throws NumberFormatException
				// here, uncaught.
				Long TcNo = Long.parseLong(tcKimlikNo);

				/*
				 * tekler hanesindekiler C[1], C[3], C[5], C[7], C[9] ikişer
				 * sayı çarpanlardır tekler hanesindeki toplam 1,3,5,7,9.
				 * sayıların toplamı*3
				 */

				Long ATCNO = TcNo / 100L;
				// Keeps the nine-digit prefix for the final comparison, while ATCNO is used up
				// digit by digit; C1 is the ninth digit and C9 the first.
				Long BTCNO = TcNo / 100L;

				Long C1 = ATCNO % 10;
				ATCNO = ATCNO / 10;

				Long C2 = ATCNO % 10;
				ATCNO = ATCNO / 10;

				Long C3 = ATCNO % 10;
				ATCNO = ATCNO / 10;

				Long C4 = ATCNO % 10;
				ATCNO = ATCNO / 10;

				Long C5 = ATCNO % 10;
				ATCNO = ATCNO / 10;

				Long C6 = ATCNO % 10;
				ATCNO = ATCNO / 10;

				Long C7 = ATCNO % 10;
				ATCNO = ATCNO / 10;

				Long C8 = ATCNO % 10;
				ATCNO = ATCNO / 10;

				Long C9 = ATCNO % 10;
				ATCNO = ATCNO / 10;

				// Example 10000000146: the prefix 100000001 gives C1 = C9 = 1 and zeros elsewhere,
				// so Q1 = 10 - 6 % 10 = 4 and Q2 = 10 - ((0 + 4) * 3 + 2) % 10 = 6, matching the
				// trailing 46.
				Long Q1 = 10 - (((C1 + C3 + C5 + C7 + C9) * 3 + (C2 + C4 + C6 + C8)) % 10);
				Q1 = Q1 % 10;
				Long Q2 = 10 - (((C2 + C4 + C6 + C8 + Q1) * 3 + (C1 + C3 + C5 + C7 + C9)) % 10);
				Q2 = Q2 % 10;

				if ((BTCNO * 100 + Q1 * 10 + Q2) == TcNo)
					returnvalue = true;
				else
					returnvalue = false;

			} else {
				returnvalue = false;
			}

		} else if (tcKimlikNo.length() == 0) {
			returnvalue = true;
		}

		return returnvalue;
	}

}
