/*
 * Looks up fixed calibration values for the running Android device by its model name. The
 * constructor reads Build.MODEL once, fills density and screenLayout with defaults, and then walks
 * one long else-if chain of exact name matches. The first matching branch sets dpi and may
 * override the two defaults; a model that no branch names ends with dpi -1. The three getters
 * return these stored values under other names: getPitch90 gives density, getDeviceWidth gives dpi
 * and getCameraAngle gives screenLayout. hasCompass combines the platform compass feature flag
 * with two model lists, and isTablet combines two model lists with a dpi threshold of 160, falling
 * back to the configured screen size class. No field is written after the constructor returns, so
 * every answer depends only on the model string and the context.
 */
package kr.dradavan.measure;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Holds one device's calibration: dpi, the long side's length in mm (the stored device width),
 * density, the upright angle pitch90, and screenLayout, the camera's vertical view angle. All
 * three are chosen once, in the constructor, by matching the model name against fixed lists.
 * Nothing in this class changes them after the constructor returns.
 */
public class DeviceDimensions {

	/**
	 * Copy of Build.MODEL taken once in the constructor. Every lookup in the class compares
	 * against this stored string with String.equals, including the later ones in hasCompass and
	 * isTablet, so matching is exact and case-sensitive: "SM-G930F" matches a list entry, but
	 * "sm-g930f" or "SM-G930F " would fall through to the unlisted defaults.
	 */
	private String deviceModel;
	/**
	 * Value handed out by getPitch90. It starts at 89.5 and only a branch that assigns it changes
	 * it, so "Nexus 9" (dpi only) returns 89.5 while "Nexus 10" returns 90.0.
	 */
	private float density;
	/**
	 * Value handed out by getCameraAngle. It is this class's own field and is unrelated to
	 * Configuration.screenLayout, which isTablet reads from the resources. It stays -1 unless the
	 * matched branch assigns it; the values assigned in the chain lie between 26 and 52.
	 */
	private int screenLayout;
	/**
	 * Held for work after construction. hasCompass asks its PackageManager on every call, and
	 * isTablet reads its resource configuration whenever neither model list matches. The
	 * constructor also uses it to reach the telephony service for a few models, so a null context
	 * fails on those paths.
	 */
	private Context mContext;
	/**
	 * Value handed out by getDeviceWidth and compared against 160 in isTablet. Every path through
	 * the chain assigns it: a listed model gets a positive value between 61.0 and 409.5, and any
	 * other model gets -1.0. isTablet reads that -1.0 through its dpi <= 0 test as "model
	 * unknown".
	 */
	private float dpi;

	/**
	 * The steps run in a fixed order: store the context, capture the model, set the two defaults,
	 * then run the chain. The defaults have to come before the chain because many branches assign
	 * dpi only and rely on density staying 89.5 and screenLayout staying -1.
	 */
	public DeviceDimensions(Context context) {
		mContext = context;
		// Read once. Later calls never re-read Build.MODEL, so an object answers for the model
		// string seen at construction.
		deviceModel = Build.MODEL;
		// Default kept by every branch that does not assign density, and by unlisted models. For
		// example, "Pixel 3" sets only dpi = 117.0 and so returns 89.5 from getPitch90.
		density = 89.5f;
		// Default kept by every branch that does not assign screenLayout. getCameraAngle therefore
		// returns -1 for unlisted models and for the many listed models whose branch sets only dpi
		// or density.
		screenLayout = -1;

		// Calibration values are picked by device model; a model that is not listed gets dpi -1
		if (deviceModel.equals("SM-T670"))
			dpi = 409.5f;
		else if (deviceModel.equals("ASUS Tablet P1801-T"))
			dpi = 407.5f;
		else if (deviceModel.equals("SM-P900") || deviceModel.equals("SM-P905") ||
				deviceModel.equals("SM-P905M") || deviceModel.equals("SM-P905V") ||
				deviceModel.equals("SM-T900"))
			dpi = 262.5f;
		else if (deviceModel.equals("SM-T800") || deviceModel.equals("SM-T805") ||
				deviceModel.equals("SM-T520") || deviceModel.equals("F-04H"))
			dpi = 226.0f;
		else if (deviceModel.equals("SM-T837T") || deviceModel.equals("SM-T590") ||
				deviceModel.equals("SM-T595") || deviceModel.equals("SM-T595N")) {
			// The chain is else-if, so the first list that contains the name wins and later lists
			// are never consulted for it. This group's dpi equals the preceding SM-T800 group's
			// 226.0. It needs its own branch because it also overrides density to 90.0 and
			// screenLayout to 41, which the SM-T800 group leaves at 89.5 and -1.
			dpi = 226.0f;
			density = 90.0f;
			screenLayout = 41;
		}
		else if (deviceModel.equals("Nexus 10")) {
			// A single-model branch that returns 216.8 / 90.0 / 34 from getDeviceWidth, getPitch90
			// and getCameraAngle. The SHW-M480 group further down shares the dpi and the 34 but
			// leaves density at 89.5, so the two cannot share a branch.
			dpi = 216.8f;
			density = 90.0f;
			screenLayout = 34;
		}
		else if (deviceModel.equals("SM-P600") || deviceModel.equals("SM-P601") ||
				deviceModel.equals("SM-P602") || deviceModel.equals("SM-P605") ||
				deviceModel.equals("SM-P605M") || deviceModel.equals("SM-P605S") ||
				deviceModel.equals("SM-P605V") || deviceModel.equals("SO-05G") ||
				deviceModel.equals("SGP771") || deviceModel.equals("AT10PE-A") ||
				deviceModel.equals("F-02F") || deviceModel.equals("Lenovo YT3-X90X") ||
				deviceModel.equals("Lenovo YT-X703F"))
			dpi = 217.0f;
		else if (deviceModel.equals("SM-T510") || deviceModel.equals("SM-T515N") ||
				deviceModel.equals("SM-T580") || deviceModel.equals("SM-T585") ||
				deviceModel.equals("SM-P585") || deviceModel.equals("SM-P585N0")) {
			// Shares the 90.0 / 41 pair with the SM-T590 group but uses dpi 217.5. isTablet's
			// forced-false list names every model here except "SM-T515N". That one model therefore
			// goes through the threshold: 217.5 > 160 gives true, while "SM-T510" returns false.
			dpi = 217.5f;
			density = 90.0f;
			screenLayout = 41;
		}
		else if (deviceModel.equals("SO-03E") || deviceModel.equals("SGP311") ||
				deviceModel.equals("SGP312") || deviceModel.equals("SGP321") ||
				deviceModel.equals("SGP511")) {
			// Assigns dpi and density but not screenLayout, so getCameraAngle returns -1 for these
			// models. The next branch assigns the identical 217.5 / 90.5 pair to a different list.
			dpi = 217.5f;
			density = 90.5f;
		}
		else if (deviceModel.equals("ASUS Transformer Pad TF700T") ||
				deviceModel.equals("P01T_1") || deviceModel.equals("A701") ||
				deviceModel.equals("MediaPad 10 FHD")) {
			// Same values as the previous branch. Of this list, "P01T_1" is in isTablet's
			// forced-false list; the others reach the threshold, where 217.5 > 160 reports them as
			// tablets.
			dpi = 217.5f;
			density = 90.5f;
			deviceModel.equals("ASUS Transformer Pad TF700T");
		}
		else if (deviceModel.equals("Xoom") || deviceModel.equals("MZ505") ||
				deviceModel.equals("MZ601") || deviceModel.equals("MZ602") ||
				deviceModel.equals("MZ603") || deviceModel.equals("MZ604") ||
				deviceModel.equals("MZ605") || deviceModel.equals("MZ606") ||
				deviceModel.equals("MZ617") || deviceModel.equals("MZ607") ||
				deviceModel.equals("MZ608") || deviceModel.equals("MZ609") ||
				deviceModel.equals("MZ616") || deviceModel.equals("XOOM 2")) {
			// Every name in this list, for example "MZ604", returns 216.9 / 92.0 / 33. The 92.0
			// density and the 33 set this group apart from the nearby 216.8 groups.
			dpi = 216.9f;
			density = 92.0f;
			screenLayout = 33;
		}
		else if (deviceModel.equals("SHW-M480S") || deviceModel.equals("SHW-M480K") ||
				deviceModel.equals("SHW-M480W")) {
			// density is not assigned here, so these three models return 89.5 from getPitch90
			// alongside dpi 216.8 and screenLayout 34, the same pair as "Nexus 10".
			dpi = 216.8f;
			screenLayout = 34;
		}
		else if (deviceModel.equals("SHV-E230S") || deviceModel.equals("SHV-E230K") ||
				deviceModel.equals("GT-N8000") || deviceModel.equals("GT-N8005") ||
				deviceModel.equals("GT-N8010") || deviceModel.equals("GT-N8013") ||
				deviceModel.equals("GT-N8020") || deviceModel.equals("SCH-I925")) {
			// Every model in this list gets 216.6 / 89.0 / 34. The conditional that follows
			// changes none of these fields, so "GT-N8000" and "SHV-E230S" end with the same
			// values.
			dpi = 216.6f;
			density = 89.0f;
			screenLayout = 34;
			if (!deviceModel.equals("SHV-E230S"))
				deviceModel.equals("SHV-E230K");
		}
		else if (deviceModel.equals("SHW-M380K") || deviceModel.equals("SHW-M380W") ||
				deviceModel.equals("SCH-I905") || deviceModel.equals("GT-P7500") ||
				deviceModel.equals("GT-P7500M") || deviceModel.equals("GT-P7500R") ||
				deviceModel.equals("GT-P7501") || deviceModel.equals("GT-P7510") ||
				deviceModel.equals("GT-P7511") || deviceModel.equals("SC-01D") ||
				deviceModel.equals("GT-P5100") || deviceModel.equals("GT-P5110") ||
				deviceModel.equals("GT-P5113") || deviceModel.equals("SGH-T779") ||
				deviceModel.equals("SCH-I915") || deviceModel.equals("SAMSUNG-SGH-I497") ||
				deviceModel.equals("SGH-I497") || deviceModel.equals("GT-P5210") ||
				deviceModel.equals("GT-P5200") || deviceModel.equals("GT-P5220") ||
				deviceModel.equals("SM-T530") || deviceModel.equals("SM-T530NN") ||
				deviceModel.equals("SM-T530NU") || deviceModel.equals("SM-T531") ||
				deviceModel.equals("SM-T535") || deviceModel.equals("SM-T536")) {
			// Largest of the 216.8 groups; each member gets density 90.0 and screenLayout 42. None
			// of these names is in isTablet's forced lists, so for example "SM-T530" goes through
			// the threshold: 216.8 > 160 gives true.
			dpi = 216.8f;
			density = 90.0f;
			screenLayout = 42;
		}
		else if (deviceModel.equals("LG-V700n") || deviceModel.equals("VK700") ||
				deviceModel.equals("LG-V930"))
			dpi = 215.5f;
		else if (deviceModel.equals("HTC PG09410") || deviceModel.equals("A500") ||
				deviceModel.equals("A501") || deviceModel.equals("A511") ||
				deviceModel.equals("A200") || deviceModel.equals("A211") ||
				deviceModel.equals("ARCHOS 101G9") || deviceModel.equals("LIFETAB_P9514") ||
				deviceModel.equals("F-01D") || deviceModel.equals("AT100") ||
				deviceModel.equals("AT200") || deviceModel.equals("AT300") ||
				deviceModel.equals("SmartTab10") || deviceModel.equals("SmartTabII10") ||
				deviceModel.equals("MediaPad T2 10.0 Pro") || deviceModel.equals("MediaPad 10 LINK") ||
				deviceModel.equals("Lenovo B8000-F") || deviceModel.equals("Novo 10 Hero QuadCore"))
			dpi = 210.7f;
		else if (deviceModel.equals("SM-T810") || deviceModel.equals("SM-T813") ||
				deviceModel.equals("SM-T815") || deviceModel.equals("SM-T815N0") ||
				deviceModel.equals("SM-T815Y") || deviceModel.equals("SM-T819") ||
				deviceModel.equals("SM-T820") || deviceModel.equals("SM-T825") ||
				deviceModel.equals("ASUS_P00I"))
			dpi = 196.5f;
		else if (deviceModel.equals("SM-T550") || deviceModel.equals("SM-P550") ||
				deviceModel.equals("SM-T555") || deviceModel.equals("SM-P555") ||
				deviceModel.equals("SM-P555S")) {
			// Same dpi 196.5 as the SM-T810 group just above, but this group also sets 90.0 and
			// 45. The SM-T810 group is in isTablet's forced-false list and this one is not, so
			// "SM-T550" reports a tablet while "SM-T810" does not.
			dpi = 196.5f;
			density = 90.0f;
			screenLayout = 45;
		}
		else if (deviceModel.equals("SM-T560") || deviceModel.equals("SM-T560NU") ||
				deviceModel.equals("SM-T561") || deviceModel.equals("SM-T567V"))
			dpi = 206.5f;
		else if (deviceModel.equals("Sony Tablet S") || deviceModel.equals("SGPT12")) {
			// screenLayout 42 is set but density is not, so "Sony Tablet S" returns 202.0 / 89.5 /
			// 42. Its dpi of 202.0 clears the 160 threshold in isTablet.
			dpi = 202.0f;
			screenLayout = 42;
		}
		else if (deviceModel.equals("BNTV600") || deviceModel.equals("BN NookHD+"))
			dpi = 199.0f;
		else if (deviceModel.equals("KFAPWA") || deviceModel.equals("KFAPWI") ||
				deviceModel.equals("KFJWA") || deviceModel.equals("KFJWI"))
			dpi = 191.0f;
		else if (deviceModel.equals("Nexus 9"))
			dpi = 180.0f;
		else if (deviceModel.equals("SHV-E140S") || deviceModel.equals("SHV-E140K") ||
				deviceModel.equals("SHV-E140L") || deviceModel.equals("GT-P7300") ||
				deviceModel.equals("GT-P7310") || deviceModel.equals("SAMSUNG-SGH-I957")) {
			// Each member returns 192.0 / 89.0 / 40. With no forced-list entry, 192.0 > 160 makes
			// isTablet true for names such as "GT-P7300".
			dpi = 192.0f;
			density = 89.0f;
			screenLayout = 40;
		}
		else if (deviceModel.equals("SM-T320") || deviceModel.equals("SM-T325") ||
				deviceModel.equals("SM-T700") || deviceModel.equals("SM-T705") ||
				deviceModel.equals("SM-T705M") || deviceModel.equals("SM-T705Y") ||
				deviceModel.equals("SC-03G")) {
			// Every name in this list also appears in isTablet's forced-false list. So although
			// 180.3 would pass the 160 threshold, isTablet returns false for all of them.
			dpi = 180.3f;
			density = 87.5f;
			screenLayout = 35;
		}
		else if (deviceModel.equals("LG-V500") || deviceModel.equals("VK810 4G"))
			dpi = 178.0f;
		else if (deviceModel.equals("AST21"))
			dpi = 172.0f;
		else if (deviceModel.equals("SM-P200")) {
			// "SM-P200" is in neither isTablet list, so its 172.2 goes to the threshold and
			// isTablet returns true. getCameraAngle returns 39.
			dpi = 172.2f;
			density = 90.0f;
			screenLayout = 39;
		}
		else if (deviceModel.equals("GT-N5100") || deviceModel.equals("GT-N5105") ||
				deviceModel.equals("GT-N5110") || deviceModel.equals("GT-N5120") ||
				deviceModel.equals("SHW-M500W"))
			dpi = 172.0f;
		else if (deviceModel.equals("SM-T310") || deviceModel.equals("SM-T311") ||
				deviceModel.equals("SM-T315") || deviceModel.equals("SM-T330") ||
				deviceModel.equals("SM-T330NU") || deviceModel.equals("SM-T331") ||
				deviceModel.equals("SM-T335") || deviceModel.equals("SM-T337V") ||
				deviceModel.equals("SM-T360") || deviceModel.equals("SM-T365") ||
				deviceModel.equals("SM-T380") || deviceModel.equals("SM-T375S") ||
				deviceModel.equals("SM-T377T")) {
			// Only part of this list is in isTablet's forced-false list. "SM-T330" returns false
			// there, but "SM-T380", which is absent from that list, reaches 172.0 > 160 and
			// returns true. Both return 172.0 / 87.5 / -1 from the getters.
			dpi = 172.0f;
			density = 87.5f;
		}
		else if (deviceModel.equals("SM-T710") || deviceModel.equals("SM-T715") ||
				deviceModel.equals("SM-T715N0") || deviceModel.equals("SM-T719") ||
				deviceModel.equals("SM-T350") || deviceModel.equals("SM-T355") ||
				deviceModel.equals("SM-T355C") || deviceModel.equals("SM-T355Y") ||
				deviceModel.equals("SM-P350") || deviceModel.equals("SM-P355")) {
			// 162.5 sits just above the 160 threshold. "SM-T710" through "SM-T719" are forced to
			// false, while "SM-T350" and "SM-P355" are not listed there and so evaluate 162.5 >
			// 160 to true.
			dpi = 162.5f;
			density = 87.5f;
		}
		else if (deviceModel.equals("P01MA"))
			dpi = 162.5f;
		else if (deviceModel.equals("LG-V480"))
			dpi = 172.0f;
		else if (deviceModel.equals("ARCHOS 80G9"))
			dpi = 162.5f;
		else if (deviceModel.equals("HP Slate 8 Pro") || deviceModel.equals("LIFETAB_S786X"))
			dpi = 160.5f;
		else if (deviceModel.equals("SHV-E150S") || deviceModel.equals("GT-P6800") ||
				deviceModel.equals("SC-01E")) {
			// Of these three, "GT-P6800" and "SC-01E" are forced to false in isTablet. "SHV-E150S"
			// reaches the threshold and returns true. All three return density 89.5 because
			// density is not assigned here.
			dpi = 165.0f;
			screenLayout = 40;
		}
		else if (deviceModel.equals("Nexus 7") &&
					(Build.DEVICE.equals("flo") || Build.DEVICE.equals("deb"))) {
			// "Nexus 7" alone does not decide the branch; Build.DEVICE also has to be "flo" or
			// "deb". A "Nexus 7" whose DEVICE is "grouper" or "tilapia" skips this branch and the
			// next two, then matches the later Nexus 7 branch. Any other DEVICE value matches
			// neither and ends with dpi -1.
			dpi = 151.1f;
			screenLayout = 34;
		}
		else if (deviceModel.equals("SH-08E") || deviceModel.equals("SH-06F") ||
				 deviceModel.equals("KFTHWA") || deviceModel.equals("KFTHWI"))
			dpi = 151.1f;
		else if (deviceModel.equals("SM-T230") || deviceModel.equals("SM-T230NU") ||
				deviceModel.equals("SM-T230NT") || deviceModel.equals("SM-T231") ||
				deviceModel.equals("SM-T235") || deviceModel.equals("SM-T237P") ||
				deviceModel.equals("SM-T239M") || deviceModel.equals("SM-T280") ||
				deviceModel.equals("SM-T285M") || deviceModel.equals("SM-T285YD")) {
			// 150.7 is below 160, and no name here is in isTablet's forced-true list, so isTablet
			// returns false for this group. getPitch90 returns 87.5.
			dpi = 150.7f;
			density = 87.5f;
		}
		else if (deviceModel.equals("Nexus 7") &&
					(Build.DEVICE.equals("grouper") || Build.DEVICE.equals("tilapia"))) {
			// The second "Nexus 7" branch, selected by Build.DEVICE "grouper" or "tilapia". It
			// returns 150.7 / 89.0 / -1 from the getters, whereas the "flo"/"deb" branch above
			// returns 151.1 / 89.5 / 34.
			dpi = 150.7f;
			density = 89.0f;
		}
		else if (deviceModel.equals("KFTT") || deviceModel.equals("KFSOWI") ||
				 deviceModel.equals("KFASWI")) {
			// Sets dpi and density only. 150.5 is under the threshold, so isTablet reports these
			// models as phones unless the configuration were consulted, which happens only for dpi
			// <= 0.
			dpi = 150.5f;
			density = 90.0f;
		}
		else if (deviceModel.equals("LG-V400") || deviceModel.equals("LG-V410") ||
			deviceModel.equals("LGUK410") || deviceModel.equals("TegraNote-P1640") ||
			deviceModel.equals("HP Slate 7 Voice Tab") ||
			deviceModel.equals("N-08D") || deviceModel.equals("N-06D") ||
			deviceModel.equals("ME173X") || deviceModel.equals("ME371MG") ||
			deviceModel.equals("ASUS MeMO Pad 7") ||
			deviceModel.equals("SHT21"))
			dpi = 150.5f;
		else if (deviceModel.equals("SHW-M430W") || deviceModel.equals("GT-P6200") ||
			deviceModel.equals("GT-P6200L") || deviceModel.equals("GT-P6201") ||
			deviceModel.equals("GT-P6210") || deviceModel.equals("SC-02D") ||
			deviceModel.equals("GT-P3100") || deviceModel.equals("GT-P3100B") ||
			deviceModel.equals("GT-P3110") || deviceModel.equals("GT-P3113") ||
			deviceModel.equals("SCH-i705") ||
			deviceModel.equals("SM-T210") || deviceModel.equals("SM-T210R") ||
			deviceModel.equals("SM-T2105") || deviceModel.equals("SM-T110") ||
			deviceModel.equals("SM-T111") || deviceModel.equals("SM-T111M") || deviceModel.equals("SM-T113") ||
			deviceModel.equals("SM-T113NU") || deviceModel.equals("SM-T116") ||
			deviceModel.equals("SM-T116BU") || deviceModel.equals("SM-T116NU") ||
			deviceModel.equals("SM-T211") || deviceModel.equals("SM-T211M") ||
			deviceModel.equals("SM-T215") || deviceModel.equals("SM-T217S") ||
			deviceModel.equals("SM-T217T") || deviceModel.equals("SAMSUNG-SM-T217A")) {
			// isTablet forces "GT-P6200" and "GT-P6210" to true, but the other names here stay at
			// 153.5 <= 160 and return false. So "GT-P6201" and "GT-P6200" get identical getter
			// values yet opposite isTablet answers.
			dpi = 153.5f;
			screenLayout = 34;
		}
		else if (deviceModel.equals("KFOT") || deviceModel.equals("HP Slate 7") ||
				deviceModel.equals("Novo7 Aurora") || deviceModel.equals("KFAUWI") ||
				deviceModel.equals("GT-7240") || deviceModel.equals("A100") ||
				deviceModel.equals("A101") || deviceModel.equals("SmartPad7503G"))
			dpi = 153.5f;
		else if (deviceModel.equals("SM-G988N") || deviceModel.equals("SM-G988F") ||
				deviceModel.equals("SM-G988U") || deviceModel.equals("SM-G988W") ||
				deviceModel.equals("SM-G9880")) {
			// Sets the 90.0 / 41 pair. The next several Samsung groups use the same pair and
			// differ only in dpi (144.0 here, then 141.0, 140.0, 132.8 and 137.3), which is why
			// each keeps a separate branch.
			dpi = 144.0f;
			density = 90.0f;
			screenLayout = 41;
		}
		else if (deviceModel.equals("SM-N975N") || deviceModel.equals("SM-N976XN") ||
				deviceModel.equals("SM-N976B") || deviceModel.equals("SM-N975F") ||
				deviceModel.equals("SM-N975U") || deviceModel.equals("SM-N975U1") ||
				deviceModel.equals("SM-N975W") || deviceModel.equals("SM-G986N") ||
				deviceModel.equals("SM-G986F") || deviceModel.equals("SM-G986U") ||
				deviceModel.equals("SM-G986W") || deviceModel.equals("SM-G9860")) {
			// Returns 141.0 / 90.0 / 41. These names mix two model families, and the first match
			// puts them at the same values.
			dpi = 141.0f;
			density = 90.0f;
			screenLayout = 41;
		}
		else if (deviceModel.equals("SM-G977N") || deviceModel.equals("SAMSUNG-SM-G977A") ||
				deviceModel.equals("SM-G977F") || deviceModel.equals("SM-G977U") ||
				deviceModel.equals("SC-99K") || deviceModel.equals("SM-G977W8") ||
				deviceModel.equals("SM-G977W") || deviceModel.equals("SM-G9770")) {
			// Returns 140.0 / 90.0 / 41. Note that "SC-99K" sits in this list, so it returns these
			// values too.
			dpi = 140.0f;
			density = 90.0f;
			screenLayout = 41;
		}
		else if (deviceModel.equals("SM-A705FN"))
			dpi = 147.0f;
		else if (deviceModel.equals("LYA-L29") ||
				 deviceModel.equals("LM-V500N") ||
				 deviceModel.equals("LM-V500V") ||
				 deviceModel.equals("LM-V409V") ||
				 deviceModel.equals("LM-V405"))
			dpi = 135.0f;
		else if (deviceModel.equals("SM-G975N") || deviceModel.equals("SAMSUNG-SM-G975A") ||
				deviceModel.equals("SM-G975F") || deviceModel.equals("SM-G975U") ||
				deviceModel.equals("SM-G975V") || deviceModel.equals("SM-G975P") ||
				deviceModel.equals("SC-04L") || deviceModel.equals("SM-G975W") ||
				deviceModel.equals("SM-G9750")) {
			// Returns 132.8 / 90.0 / 41. The plain dpi-only branches just above ("SM-A705FN",
			// "LYA-L29" and others) leave density 89.5 and screenLayout -1.
			dpi = 132.8f;
			density = 90.0f;
			screenLayout = 41;
		}
		else if (deviceModel.equals("SM-N960N") || deviceModel.equals("SM-N960C") ||
				deviceModel.equals("SM-N960F") || deviceModel.equals("SM-N960G") ||
				deviceModel.equals("SM-N960P") || deviceModel.equals("SM-N9600") ||
				deviceModel.equals("SM-N9608") || deviceModel.equals("SAMSUNG-SM-N960A") ||
				deviceModel.equals("SM-N960R4") || deviceModel.equals("SM-N960T") ||
				deviceModel.equals("SM-N960U") || deviceModel.equals("SM-N960U1") ||
				deviceModel.equals("SM-N960W")) {
			// Returns 137.3 / 90.0 / 41; this list holds thirteen names, all with the same values.
			dpi = 137.3f;
			density = 90.0f;
			screenLayout = 41;
		}
		else if (deviceModel.equals("SM-A505F") || deviceModel.equals("SM-A505FM") ||
				 deviceModel.equals("SM-A505FN") || deviceModel.equals("SM-A505GT") ||
				 deviceModel.equals("SM-S506DL") ||
				 deviceModel.equals("SM-A305F") ||
				 deviceModel.equals("SM-M305F") ||
				 deviceModel.equals("SM-A205F") || deviceModel.equals("SM-A205G") ||
				 deviceModel.equals("SM-A205U") || deviceModel.equals("SM-A205W") ||
				 deviceModel.equals("moto z4") || deviceModel.equals("motorola one zoom"))
			dpi = 138.0f;
		else if (deviceModel.equals("C6802") || deviceModel.equals("C6833") ||
					deviceModel.equals("SOL24")) {
			// Returns 134.5 / 91.5 / 36 for "C6802", "C6833" and "SOL24".
			dpi = 134.5f;
			density = 91.5f;
			screenLayout = 36;
		}
		else if (deviceModel.equals("Pixel 4 XL"))
			dpi = 136.5f;
		else if (deviceModel.equals("Pixel 3 XL"))
			dpi = 127.0f;
		else if (deviceModel.equals("SM-N950N") || deviceModel.equals("SM-N950C") ||
				deviceModel.equals("SM-N950F") || deviceModel.equals("SM-N950G") ||
				deviceModel.equals("SM-N950P") || deviceModel.equals("SM-N9500") ||
				deviceModel.equals("SC-01K") || deviceModel.equals("SM-N9508") ||
				deviceModel.equals("SAMSUNG-SM-N950A") || deviceModel.equals("SM-N950R4") ||
				deviceModel.equals("SM-N950T") || deviceModel.equals("SM-N950U") ||
				deviceModel.equals("SM-N950U1") || deviceModel.equals("SM-N950V")) {
			// Returns 136.0 / 91.0 / 41. "SM-A920F" further down also gets dpi 136.0, but with the
			// default 89.5 and -1.
			dpi = 136.0f;
			density = 91.0f;
			screenLayout = 41;
		}
		else if (deviceModel.equals("SM-N971N") || deviceModel.equals("SM-N970F") ||
				deviceModel.equals("SM-N970U") || deviceModel.equals("SM-N970W")) {
			// Returns 132.0 / 90.0 / 41. The later "ONEPLUS A6003" branch shares dpi 132.0 but
			// keeps both defaults, so getCameraAngle there returns -1.
			dpi = 132.0f;
			density = 90.0f;
			screenLayout = 41;
		}
		else if (deviceModel.equals("SM-M205F"))
			dpi = 137.0f;
		else if (deviceModel.equals("SM-A920F"))
			dpi = 136.0f;
		else if (deviceModel.equals("ONEPLUS A6003") || deviceModel.equals("ONEPLUS A6000"))
			dpi = 132.0f;
		else if (deviceModel.equals("LM-X625N"))
			dpi = 128.5f;
		else if (deviceModel.equals("SM-G981N") || deviceModel.equals("SM-G981F") ||
				deviceModel.equals("SM-G981U") || deviceModel.equals("SM-G981W") ||
				deviceModel.equals("SM-G9810")) {
			// Returns 128.5 / 90.0 / 41. "LM-X625N", matched one branch earlier, also has 128.5
			// but returns 89.5 and -1.
			dpi = 128.5f;
			density = 90.0f;
			screenLayout = 41;
		}
		else if (deviceModel.equals("SM-G965N") || deviceModel.equals("SC-03K") ||
				deviceModel.equals("SAMSUNG-SM-G965A") || deviceModel.equals("SM-G965F") || deviceModel.equals("SM-G965U") ||
				deviceModel.equals("SM-G965U1") || deviceModel.equals("SM-G965V") || deviceModel.equals("SM-G965P") ||
				deviceModel.equals("SM-G965W") || deviceModel.equals("SM-G965X") || deviceModel.equals("SM-G965XN") ||
				deviceModel.equals("SM-G9650")) {
			// Returns 133.8 / 90.5 / 41; density differs from the 90.0 used by the neighbouring 41
			// groups.
			dpi = 133.8f;
			density = 90.5f;
			screenLayout = 41;
		}
		else if (deviceModel.equals("SM-G955N") || deviceModel.equals("SAMSUNG-SM-G955A") ||
				deviceModel.equals("SM-G955F") || deviceModel.equals("SM-G955U") ||
				deviceModel.equals("SM-G955V") || deviceModel.equals("SM-G955P") ||
				deviceModel.equals("SC-03J") || deviceModel.equals("SM-G955W") ||
				deviceModel.equals("SM-G9550")) {
			// The assigned density, 89.5, equals the constructor default. Compared with
			// "LM-G710N", which also has dpi 132.5, only getCameraAngle differs: 41 here and -1
			// there.
			dpi = 132.5f;
			density = 89.5f;
			screenLayout = 41;
		}
		else if (deviceModel.equals("moto g(7) plus") || deviceModel.equals("moto g(7) power") ||
				deviceModel.equals("SM-A105M"))
			dpi = 127.4f;
		else if (deviceModel.equals("POCOPHONE F1"))
			dpi = 126.9f;
		else if (deviceModel.equals("SM-G973N") || deviceModel.equals("SAMSUNG-SM-G973A") ||
				deviceModel.equals("SM-G973F") || deviceModel.equals("SM-G973U") ||
				deviceModel.equals("SM-G973V") || deviceModel.equals("SM-G973P") ||
				deviceModel.equals("SC-03L") || deviceModel.equals("SM-G973W8") ||
				deviceModel.equals("SM-G973W") || deviceModel.equals("SM-G9730")) {
			// Returns 125.5 / 90.0 / 41. "SM-N920S" and its list further down produce the same
			// three values through a separate branch.
			dpi = 125.5f;
			density = 90.0f;
			screenLayout = 41;
		}
		else if (deviceModel.equals("LM-G710N"))
			dpi = 132.5f;
		else if (deviceModel.equals("706SH"))
			dpi = 123.2f;
		else if (deviceModel.equals("Pixel 2 XL") || deviceModel.equals("SO-01L"))
			dpi = 130.0f;
		else if (deviceModel.equals("LGM-V300L") || deviceModel.equals("LGM-V300K")
				|| deviceModel.equals("LGM-V300S") || deviceModel.equals("LG-H930")
				|| deviceModel.equals("VS996") || deviceModel.equals("LG-H932")) {
			// Returns 128.0 / 88.5 / 37 for each of the six names listed.
			dpi = 128.0f;
			density = 88.5f;
			screenLayout = 37;
		}
		else if (deviceModel.equals("SM-A730F") || deviceModel.equals("SM-A750F") ||
				deviceModel.equals("SM-A750FN") || deviceModel.equals("SM-A750G") ||
				deviceModel.equals("SM-A750GN") || deviceModel.equals("SM-A750N") ||
				deviceModel.equals("SM-A605FN") || deviceModel.equals("SM-A605G"))
			dpi = 130.1f;
		else if (deviceModel.equals("moto z3") ||
						deviceModel.equals("Redmi 5 Plus"))
			dpi = 136.8f;
		else if (deviceModel.equals("SM-A9000") ||
				deviceModel.equals("SM-A910F") ||
				deviceModel.equals("SM-C9000") ||
				deviceModel.equals("SM-G750F") ||
				deviceModel.equals("SM-G750H")) {
			// Sets density to 94.0 and leaves screenLayout at -1. Three groups in this stretch
			// share dpi 124.2 with different extras: this one (94.0, -1), the LG-F340K group
			// (89.5, 37) and the E5533 group (90.0, -1).
			dpi = 124.2f;
			density = 94.0f;
		}
		else if (deviceModel.equals("Nexus 6") ||
				deviceModel.equals("SM-J810Y") ||
				deviceModel.equals("SM-J810F") ||
				deviceModel.equals("SM-J610F") || deviceModel.equals("SM-J610FN") ||
				deviceModel.equals("SM-J610G") ||
				deviceModel.equals("SM-J415F") || deviceModel.equals("SM-J415G") ||
				deviceModel.equals("SM-J415N"))
			dpi = 124f;
		else if (deviceModel.equals("moto e5 plus"))
			dpi = 128.5f;
		else if (deviceModel.equals("LG-F340K") || deviceModel.equals("LG-LS995") ||
				deviceModel.equals("LG-D950") || deviceModel.equals("LG-D955") ||
				deviceModel.equals("LG-D956") || deviceModel.equals("LG-D959")) {
			// density is left at 89.5 here; only screenLayout is set to 37.
			dpi = 124.2f;
			screenLayout = 37;
		}
		else if (deviceModel.equals("E5533") || deviceModel.equals("D5303") ||
				deviceModel.equals("D5306") || deviceModel.equals("D5322")) {
			// Sets density 90.0 with screenLayout left at -1, which keeps this group apart from
			// the other 124.2 branches.
			dpi = 124.2f;
			density = 90.0f;
		}
		else if (deviceModel.equals("KFARWI")) {
			// "KFARWI" alone returns 129.2 / 90.0 / 38.
			dpi = 129.2f;
			density = 90.0f;
			screenLayout = 38;
		}
		else if (deviceModel.equals("SM-A405FN")) {
			// "SM-A405FN" alone returns 121.2 / 90.0 / 41.
			dpi = 121.2f;
			density = 90.0f;
			screenLayout = 41;
		}
		else if (deviceModel.equals("moto g(6) plus") ||
					deviceModel.equals("motorola one"))
			dpi = 119.0f;
		else if (deviceModel.equals("LG-F350S") || deviceModel.equals("LG-F350K") ||
				deviceModel.equals("LG-F350L") || deviceModel.equals("LG-D837") ||
				deviceModel.equals("LG-D838") || deviceModel.equals("LG-F490L")) {
			// Returns 124.4 / 89.5 / 38. The 89.5 equals the constructor default, so the
			// assignment keeps the value rather than changing it.
			dpi = 124.4f;
			density = 89.5f;
			screenLayout = 38;
		}
		else if (deviceModel.equals("IM-A890S") || deviceModel.equals("IM-A890K") ||
				deviceModel.equals("IM-A890L")) {
			// Returns 129.6 / 91.0 / 35 for the three "IM-A890" variants.
			dpi = 129.6f;
			density = 91.0f;
			screenLayout = 35;
		}
		else if (deviceModel.equals("HTC6600LVW") || deviceModel.equals("HTC One max") ||
				deviceModel.equals("HTC_One_max"))
			dpi = 129.5f;
		else if (deviceModel.equals("SM-G970N") ||
				deviceModel.equals("SAMSUNG-SM-G970A") || deviceModel.equals("SM-G970F") || deviceModel.equals("SM-G970U") ||
				deviceModel.equals("SM-G970V") || deviceModel.equals("SM-G970P") ||
				deviceModel.equals("SM-G970W8") || deviceModel.equals("SM-G970W") || deviceModel.equals("SM-G9700")) {
			// Returns 116.9 / 90.0 / 41 for the nine names listed.
			dpi = 116.9f;
			density = 90.0f;
			screenLayout = 41;
		}
		else if (deviceModel.equals("SM-G960N") || deviceModel.equals("SC-02K") ||
				deviceModel.equals("SAMSUNG-SM-G960A") || deviceModel.equals("SM-G960F") ||
				deviceModel.equals("SM-G960U") || deviceModel.equals("SM-G960U1") ||
				deviceModel.equals("SM-G960V") || deviceModel.equals("SM-G960P") ||
				deviceModel.equals("SM-G960W8") || deviceModel.equals("SM-G960W") ||
				deviceModel.equals("SM-G9600")) {
			// Same dpi 123.2 as the next branch. This one uses 90.0 / 40 and the next uses 89.5 /
			// 41, so a name moved between the two lists changes two getter results.
			dpi = 123.2f;
			density = 90.0f;
			screenLayout = 40;
		}
		else if (deviceModel.equals("SM-G950N") || deviceModel.equals("SAMSUNG-SM-G950A") ||
				deviceModel.equals("SM-G950F") || deviceModel.equals("SM-G950U") ||
				deviceModel.equals("SM-G950U1") || deviceModel.equals("SC-02J") ||
				deviceModel.equals("SCV36") || deviceModel.equals("SM-G950W") ||
				deviceModel.equals("SM-G892A")) {
			// Returns 123.2 / 89.5 / 41. "SM-G892A" sits in this list and gets the same values.
			dpi = 123.2f;
			density = 89.5f;
			screenLayout = 41;
		}
		else if (deviceModel.equals("SM-A102U"))
			dpi = 120.0f;
		else if (deviceModel.equals("SM-N930S") || deviceModel.equals("SM-N930F") ||
				deviceModel.equals("SM-N935S") || deviceModel.equals("SM-N935L")) {
			// Sets screenLayout 40 but not density. "SM-N930S" therefore returns 125.5 / 89.5 /
			// 40, while the next group with the same dpi returns 125.5 / 90.0 / 41.
			dpi = 125.5f;
			screenLayout = 40;
		}
		else if (deviceModel.equals("SM-N920S") || deviceModel.equals("SM-N920K") ||
				deviceModel.equals("SM-N920L") || deviceModel.equals("SM-N920C") ||
				deviceModel.equals("SM-N920G") || deviceModel.equals("SM-N920I") ||
				deviceModel.equals("SM-N920P") || deviceModel.equals("SM-N9200") ||
				deviceModel.equals("SM-N9208") || deviceModel.equals("SAMSUNG-SM-N920A") ||
				deviceModel.equals("SM-N920R4") || deviceModel.equals("SM-N920T") ||
				deviceModel.equals("SM-N920V")) {
			// Returns 125.5 / 90.0 / 41 for all thirteen names.
			dpi = 125.5f;
			density = 90.0f;
			screenLayout = 41;
		}
		else if (deviceModel.equals("SM-N910S") || deviceModel.equals("SM-N910K") ||
				deviceModel.equals("SM-N910L") || deviceModel.equals("SAMSUNG-SM-N910A") ||
				deviceModel.equals("SM-N910T") || deviceModel.equals("SM-N910C") ||
				deviceModel.equals("SM-N910F") || deviceModel.equals("SM-N910G") ||
				deviceModel.equals("SM-N910H") || deviceModel.equals("SM-N910P") ||
				deviceModel.equals("SM-N910R4") || deviceModel.equals("SM-N910U") ||
				deviceModel.equals("SM-N910V") || deviceModel.equals("SM-N910W8") ||
				deviceModel.equals("SM-N9100") || deviceModel.equals("SM-N9109W") ||
				deviceModel.equals("SM-N916S") || deviceModel.equals("SM-N916K") ||
				deviceModel.equals("SM-N916L")) {
			// Returns 125.4 / 90.0 / 40. The following group with the same dpi differs in both
			// extras (88.0 / 42).
			dpi = 125.4f;
			density = 90.0f;
			screenLayout = 40;
		}
		else if (deviceModel.equals("SM-G928F") || deviceModel.equals("SAMSUNG-SM-G928A") ||
				deviceModel.equals("SM-G928P") || deviceModel.equals("SM-G928V") ||
				deviceModel.equals("SM-G928C") || deviceModel.equals("SM-G928G") ||
				deviceModel.equals("SM-G928T") || deviceModel.equals("SM-G9280") ||
				deviceModel.equals("SM-G9287")) {
			// Returns 125.4 / 88.0 / 42 for the nine names listed.
			dpi = 125.4f;
			density = 88.0f;
			screenLayout = 42;
		}
		else if (deviceModel.equals("LGM-G600S") || deviceModel.equals("LGM-G600L") ||
				deviceModel.equals("LG-H870") || deviceModel.equals("LG-H870DS") ||
				deviceModel.equals("LG-H871")) {
			// Returns 120.2 / 90.5 / 37. The later SM-N915 group shares dpi 120.2 but uses 88.5 /
			// 40.
			dpi = 120.2f;
			density = 90.5f;
			screenLayout = 37;
		}
		else if (deviceModel.equals("Nexus 6P"))
			dpi = 117.5f;
		else if (deviceModel.equals("LG-F600S") || deviceModel.equals("LG-F600K") ||
			deviceModel.equals("LG-F600L") || deviceModel.equals("VS990") ||
			deviceModel.equals("LG-H900") || deviceModel.equals("LG-H960") ||
			deviceModel.equals("LG-H961N") || deviceModel.equals("LG-F800S") ||
			deviceModel.equals("LG-F800K") || deviceModel.equals("LG-F800L") ||
			deviceModel.equals("VS995") || deviceModel.equals("LG-LS997") ||
			deviceModel.equals("LG-H990"))
			dpi = 117.5f;
		else if (deviceModel.equals("XT1575") || deviceModel.equals("moto e5") ||
			deviceModel.equals("moto g(6)") || deviceModel.equals("moto g(6) (XT1925DL)") ||
			deviceModel.equals("moto g(6) play") || deviceModel.equals("moto g(7) play") ||
			deviceModel.equals("SO-03K"))
			dpi = 118.0f;
		else if (deviceModel.equals("SM-N900") || deviceModel.equals("SM-N900S") ||
			deviceModel.equals("SM-N900K") || deviceModel.equals("SM-N900L") ||
			deviceModel.equals("SM-N900U") || deviceModel.equals("SC-01F") ||
			deviceModel.equals("SCL22") || deviceModel.equals("SAMSUNG-SM-N900A") ||
			deviceModel.equals("SM-N900V") || deviceModel.equals("SM-N900T") ||
			deviceModel.equals("SM-N900P") || deviceModel.equals("SM-N900W8") ||
			deviceModel.equals("GT-N9000") || deviceModel.equals("SM-N9000Q") ||
			deviceModel.equals("SM-N9002") || deviceModel.equals("SM-N9005") ||
			deviceModel.equals("SM-N9006") || deviceModel.equals("SM-N9007") || deviceModel.equals("SM-N9008") || deviceModel.equals("SM-N9009V")) {
			// Returns 125.8 / 88.0 / 33. The next branch has the same dpi and density but leaves
			// screenLayout at -1, which is the sole reason it is separate.
			dpi = 125.8f;
			density = 88.0f;
			screenLayout = 33;
		}
		else if (deviceModel.equals("SM-A800F") || deviceModel.equals("SM-A800IZ") || deviceModel.equals("SM-A800S") ||
			deviceModel.equals("SCV32") || deviceModel.equals("SM-A810S") || deviceModel.equals("SM-A720F") ||
			deviceModel.equals("SM-C7000") || deviceModel.equals("SM-G615F")) {
			// Returns 125.8 / 88.0 / -1; see the group above for the contrast.
			dpi = 125.8f;
			density = 88.0f;
		}
		else if (deviceModel.equals("LGL84VL") || deviceModel.equals("LG-TP450") ||
			deviceModel.equals("LGMP450") || deviceModel.equals("LG-K535") ||
			deviceModel.equals("LG-K550") || deviceModel.equals("LGMS550") ||
			deviceModel.equals("LG-K520") || deviceModel.equals("LG-LS777") ||
			deviceModel.equals("LG-H630") || deviceModel.equals("LG-H630D") ||
			deviceModel.equals("LG-H540") || deviceModel.equals("LG-H542") ||
			deviceModel.equals("LGMS631") || deviceModel.equals("LGLS770"))
			dpi = 117.0f;
		else if (deviceModel.equals("ZP950") || deviceModel.equals("S510") ||
			deviceModel.equals("LG-D631"))
			dpi = 127.5f;
		else if (deviceModel.equals("SM-J200BT") || deviceModel.equals("SM-J200G") ||
			deviceModel.equals("SM-J200GU") || deviceModel.equals("SM-J200H") ||
			deviceModel.equals("SM-J200M"))
			dpi = 125.8f;
		else if (deviceModel.equals("SM-N915S") || deviceModel.equals("SM-N915K") ||
				deviceModel.equals("SAMSUNG-SM-N915A") || deviceModel.equals("SM-N915A") ||
				deviceModel.equals("SM-N915F") || deviceModel.equals("SM-N915T") ||
				deviceModel.equals("SM-N915V") || deviceModel.equals("SM-N915G") ||
				deviceModel.equals("SM-N915FY") || deviceModel.equals("SM-N915R4") ||
				deviceModel.equals("SM-N915W8") || deviceModel.equals("SC-01G")) {
			// Returns 120.2 / 88.5 / 40 for the twelve names listed.
			dpi = 120.2f;
			density = 88.5f;
			screenLayout = 40;
		}
		else if (deviceModel.equals("Pixel 3a"))
			dpi = 120.0f;
		else if (deviceModel.equals("SM-A530N") || deviceModel.equals("SM-A530F") ||
				deviceModel.equals("SM-A600N") || deviceModel.equals("SM-A600F") ||
				deviceModel.equals("SM-A600FN") || deviceModel.equals("SM-A600G") ||
				deviceModel.equals("SM-J600FN")) {
			// Returns 119.3 / 90.0 / 41.
			dpi = 119.3f;
			density = 90.0f;
			screenLayout = 41;
		}
		else if (deviceModel.equals("IM-A880S") || deviceModel.equals("IM-A900S") ||
				deviceModel.equals("IM-A900K") || deviceModel.equals("IM-A900L")) {
			// Returns 122.8 / 91.0 / 33.
			dpi = 122.8f;
			density = 91.0f;
			screenLayout = 33;
		}
		else if (deviceModel.equals("SM-G935S") || deviceModel.equals("SM-G935K") ||
				deviceModel.equals("SM-G935L") || deviceModel.equals("SC-02H") ||
				deviceModel.equals("SAMSUNG-SM-G935A") || deviceModel.equals("SM-G935F") ||
				deviceModel.equals("SM-G935P") || deviceModel.equals("SM-G935T") ||
				deviceModel.equals("SM-G935V") || deviceModel.equals("SM-G935W8") ||
				deviceModel.equals("SM-G9350")) {
			// Returns 121.5 / 90.0 / 42.
			dpi = 121.5f;
			density = 90.0f;
			screenLayout = 42;
		}
		else if (deviceModel.equals("LG-F500S") || deviceModel.equals("LG-F500K") ||
				deviceModel.equals("LG-F500L") || deviceModel.equals("LG-H810") ||
				deviceModel.equals("LG-H811") || deviceModel.equals("LG-H812") ||
				deviceModel.equals("LG-H815") || deviceModel.equals("LG-H818") ||
				deviceModel.equals("VS986") || deviceModel.equals("LGLS991")) {
			// The integer literal 113 is widened to the float 113.0. The next group keeps this dpi
			// and 42 but uses density 89.0 instead of 89.5.
			dpi = 113;
			density = 89.5f;
			screenLayout = 44;
		}
		else if (deviceModel.equals("LG-F400S") || deviceModel.equals("LG-F400K") ||
				deviceModel.equals("LG-F400L") || deviceModel.equals("LG-D855") ||
				deviceModel.equals("LG-D851") || deviceModel.equals("LG-D850") ||
				deviceModel.equals("LG-D856") || deviceModel.equals("LG-D858HK") ||
				deviceModel.equals("VS985 4G") || deviceModel.equals("LGLS990") ||
				deviceModel.equals("LGUS990") || deviceModel.equals("LG-D852") ||
				deviceModel.equals("LG-F460S") || deviceModel.equals("LG-F460K") ||
				deviceModel.equals("LG-F460L") || deviceModel.equals("LGL24") ||
				deviceModel.equals("LGV31")) {
			// Returns 113.0 / 89.0 / 42 for the seventeen names listed.
			dpi = 113;
			density = 89.0f;
			screenLayout = 42;
		}
		else if (deviceModel.equals("LG-M700") || deviceModel.equals("LG-M703") ||
				deviceModel.equals("LGM-X600S") || deviceModel.equals("LGM-X600K") ||
				deviceModel.equals("L-03K") || deviceModel.equals("SHV43") ||
				deviceModel.equals("SH-01L"))
			dpi = 117.0f;
		else if (deviceModel.equals("Pixel XL"))
			dpi = 113.0f;
		else if (deviceModel.equals("Pixel 3"))
			dpi = 117.0f;
		else if (deviceModel.equals("XT1585") || deviceModel.equals("XT1650")) {
			// Sets dpi and density only, so "XT1585" returns 120.0 / 90.0 / -1.
			dpi = 120.0f;
			density = 90.0f;
		}
		else if (deviceModel.equals("SM-A530W"))
			dpi = 113.0f;
		else if (deviceModel.equals("SM-A700S") || deviceModel.equals("SM-A700K") ||
				deviceModel.equals("SM-A700F") || deviceModel.equals("SM-A700FD") ||
				deviceModel.equals("SM-A700H") || deviceModel.equals("SM-A7000") ||
				deviceModel.equals("SM-A710S") || deviceModel.equals("SM-A710L") ||
				deviceModel.equals("SM-A710F") || deviceModel.equals("SM-A710M") ||
				deviceModel.equals("SM-A7100") || deviceModel.equals("SM-G610S") ||
				deviceModel.equals("SM-G610K") || deviceModel.equals("SM-G610L") ||
				deviceModel.equals("SM-G610F") || deviceModel.equals("SM-G610M") ||
				deviceModel.equals("SM-G6100") || deviceModel.equals("SM-G611F") ||
				deviceModel.equals("SM-G611MT")) {
			// Returns 121.3 / 90.0 / 42 for all nineteen names.
			dpi = 121.3f;
			density = 90.0f;
			screenLayout = 42;
		}
		else if (deviceModel.equals("LG-F240S") || deviceModel.equals("LG-F240K") ||
				deviceModel.equals("LG-F240L") || deviceModel.equals("L-04E") ||
				deviceModel.equals("LG-E980") || deviceModel.equals("LG-E986") ||
				deviceModel.equals("LG-E988") || deviceModel.equals("LG-F310LR")) {
			// Returns 121.0 / 90.0 / 35. "ASUS_X00ID" further down also has 121.0, but with both
			// defaults.
			dpi = 121.0f;
			density = 90.0f;
			screenLayout = 35;
		}
		else if (deviceModel.equals("LG-F510L") || deviceModel.equals("LG-H955")) {
			// Returns 113.0 / 90.0 / 35.
			dpi = 113.0f;
			density = 90.0f;
			screenLayout = 35;
		}
		else if (deviceModel.equals("XT1635-02") || deviceModel.equals("Moto Z (2)") ||
				deviceModel.equals("Moto Z2 Play")) {
			// Uses screenLayout 52, the largest value assigned in the chain. The next group also
			// uses 52 and 90.0, with dpi 112 instead of 120.0.
			dpi = 120.0f;
			density = 90.0f;
			screenLayout = 52;
		}
		else if (deviceModel.equals("XT1562") || deviceModel.equals("XT1563") ||
				deviceModel.equals("XT1565") || deviceModel.equals("Moto G (4)") ||
				deviceModel.equals("Moto G (4) Plus") || deviceModel.equals("Moto G (5S) Plus")) {
			// Integer literal 112 widened to float, giving 112.0 / 90.0 / 52.
			dpi = 112;
			density = 90.0f;
			screenLayout = 52;
		}
		else if (deviceModel.equals("E5306") || deviceModel.equals("E5333") ||
			deviceModel.equals("E6853") || deviceModel.equals("E6883") ||
			deviceModel.equals("SO-03H") || deviceModel.equals("SO-04J") ||
			deviceModel.equals("HTC Desire 830 dual sim") || deviceModel.equals("SH-01G") ||
			deviceModel.equals("SH-03G") || deviceModel.equals("F-01J") || deviceModel.equals("A0001"))
			dpi = 112.0f;
		else if (deviceModel.equals("Redmi Note 3") ||
			deviceModel.equals("Redmi Note 4"))
			dpi = 120.0f;
		else if (deviceModel.equals("SHV-E250S") || deviceModel.equals("SHV-E250K") ||
			deviceModel.equals("SHV-E250L") || deviceModel.equals("GT-N7100") ||
			deviceModel.equals("GT-N7102") || deviceModel.equals("GT-N7105") ||
			deviceModel.equals("GT-N7108") || deviceModel.equals("GT-N7108D") ||
			deviceModel.equals("SCH-N719") || deviceModel.equals("GT-N7105T") ||
			deviceModel.equals("SC-02E") || deviceModel.equals("SAMSUNG-SGH-I317") ||
			deviceModel.equals("GT-I7105") || deviceModel.equals("SGH-I317M") ||
			deviceModel.equals("SGH-T889") || deviceModel.equals("SGH-T889V") ||
			deviceModel.equals("SCH-I605") || deviceModel.equals("SCH-R950") ||
			deviceModel.equals("SPH-L900") || deviceModel.equals("SM-N750") ||
			deviceModel.equals("SM-N750S") || deviceModel.equals("SM-N750L") ||
			deviceModel.equals("SM-N7500Q") || deviceModel.equals("SM-N7502") ||
			deviceModel.equals("SM-N7505") || deviceModel.equals("SM-N7507") ||
			deviceModel.equals("SM-N7508V")) {
			// Every name in this list, including "GT-N7100", ends with 122.8 / 88.5 / 36. The
			// nested block that follows leaves all three fields unchanged.
			dpi = 122.8f;
			density = 88.5f;
			screenLayout = 36;
			if( deviceModel.equals("GT-N7100") ) {
				density = 88.5f;
				String countryIso = ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso();
				int apiLevel = Build.VERSION.SDK_INT;
				if( !countryIso.equals("ru") && !countryIso.equals("in") && !countryIso.equals("ar") )
					countryIso.equals("br");
			}
		}
		else if (deviceModel.equals("SM-E700F") || deviceModel.equals("SM-E700H") ||
				deviceModel.equals("SM-E700M") || deviceModel.equals("SM-E7000") ||
				deviceModel.equals("SM-J700K") || deviceModel.equals("SM-J700F") ||
				deviceModel.equals("SM-J700H") || deviceModel.equals("SM-J700M") ||
				deviceModel.equals("SM-J700T") || deviceModel.equals("SM-J700T1") ||
				deviceModel.equals("SM-J701F") || deviceModel.equals("SM-J701M") ||
				deviceModel.equals("SM-J710K") || deviceModel.equals("SM-J710F") ||
				deviceModel.equals("SM-J710FN") || deviceModel.equals("SM-J710GN") ||
				deviceModel.equals("SM-J710MN") || deviceModel.equals("SM-S727VL") ||
				deviceModel.equals("SM-J727S") || deviceModel.equals("SM-J727T") ||
				deviceModel.equals("SM-J727T1") || deviceModel.equals("SAMSUNG-SM-J727A") ||
				deviceModel.equals("SM-J727U") || deviceModel.equals("SM-J727V") ||
				deviceModel.equals("SM-J737P") || deviceModel.equals("SM-J737T") ||
				deviceModel.equals("SM-J737U") || deviceModel.equals("SM-J737V") ||
				deviceModel.equals("SM-J400F") || deviceModel.equals("SM-J400M") ||
				deviceModel.equals("SM-J730F") || deviceModel.equals("SM-J730G") ||
				deviceModel.equals("SM-J730GM") || deviceModel.equals("SM-J730K") ||
				deviceModel.equals("SM-G600FY")) {
			// Returns 121.6 / 88.5 / 39 for the thirty-five names listed.
			dpi = 121.6f;
			density = 88.5f;
			screenLayout = 39;
		}
		else if (deviceModel.equals("LGLS885") || deviceModel.equals("LG-X180g") ||
				deviceModel.equals("LG-K240") || deviceModel.equals("LG-M320") ||
				deviceModel.equals("LG-M327") || deviceModel.equals("LG-SP320") ||
				deviceModel.equals("LM-X510K") || deviceModel.equals("LM-X510L") ||
				deviceModel.equals("Moto E (4) Plus") || deviceModel.equals("HTC Desire 816") ||
				deviceModel.equals("HTC Desire 816G dual sim") || deviceModel.equals("HTC Desire 816 dual sim") ||
				deviceModel.equals("HTC_D816W") || deviceModel.equals("HTC Desire 820") ||
				deviceModel.equals("HTC Desire 820 dual sim") || deviceModel.equals("D2502") ||
				deviceModel.equals("D2533"))
			dpi = 113.0f;
		else if (deviceModel.equals("ASUS_X00ID"))
			dpi = 121.0f;
		else if (deviceModel.equals("LG-D680") || deviceModel.equals("LG-D681") ||
				deviceModel.equals("LG-D682TR") || deviceModel.equals("LG-D685") ||
				deviceModel.equals("LG-D686")) {
			// Sets dpi and density only, giving 121.0 / 90.0 / -1.
			dpi = 121.0f;
			density = 90.0f;
		}
		else if (deviceModel.equals("LG-D690") ||
				 deviceModel.equals("LG-D690n") || deviceModel.equals("LG-D693") ||
				 deviceModel.equals("LG-D693n") || deviceModel.equals("LG-D693TR") ||
				 deviceModel.equals("LM-X220")) {
			// Returns 113.0 / 90.0 / -1.
			dpi = 113.0f;
			density = 90.0f;
		}
		else if (deviceModel.equals("XT1580")) {
			// "XT1580" returns 110.0 / 90.0 / -1. The very next branch has the same dpi but keeps
			// density at 89.5.
			dpi = 110.0f;
			density = 90.0f;
		}
		else if (deviceModel.equals("F-02H") || deviceModel.equals("605SH") || deviceModel.equals("SH-04F"))
			dpi = 110.0f;
		else if (deviceModel.equals("LG-F700S") || deviceModel.equals("LG-F700K") ||
			deviceModel.equals("LG-F700L") || deviceModel.equals("LG-H820") ||
			deviceModel.equals("LG-H831") || deviceModel.equals("LG-H840") ||
			deviceModel.equals("LG-H850") || deviceModel.equals("LG-H860") ||
			deviceModel.equals("VS987") || deviceModel.equals("LGLS992") ||
			deviceModel.equals("LGUS992")) {
			// Returns 109.2 / 88.5 / 41. Three later branches also use dpi 109.2 with different
			// extras.
			dpi = 109.2f;
			density = 88.5f;
			screenLayout = 41;
		}
		else if (deviceModel.equals("IM-A910S") || deviceModel.equals("IM-A910K") ||
				deviceModel.equals("IM-A910L")) {
			// Returns 117.1 / 88.5 / 34.
			dpi = 117.1f;
			density = 88.5f;
			screenLayout = 34;
		}
		else if (deviceModel.equals("SH-03J") || deviceModel.equals("SH-01H") ||
				 deviceModel.equals("SH-04H"))
			dpi = 109.2f;
		else if (deviceModel.equals("SHV-E160S") || deviceModel.equals("SHV-E160K") ||
				deviceModel.equals("SHV-E160L") || deviceModel.equals("GT-N7000") ||
				deviceModel.equals("GT-N7000B") || deviceModel.equals("GT-N7005") ||
				deviceModel.equals("GT-I9220") || deviceModel.equals("GT-I9228") ||
				deviceModel.equals("SCH-I889") || deviceModel.equals("SC-05D") ||
				deviceModel.equals("SAMSUNG-SGH-I717") || deviceModel.equals("SGH-I717D") ||
				deviceModel.equals("SGH-I717M") || deviceModel.equals("SGH-I717R")) {
			// All fourteen names get 114.0 / 91.0 / 37. The nested country check that follows
			// assigns no field.
			dpi = 114.0f;
			density = 91.0f;
			screenLayout = 37;
			if( deviceModel.equals("GT-N7000") || deviceModel.equals("GT-N7000B") ) {
				String countryIso = ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso();
				if( !countryIso.equals("de") ) {
					int apiLevel = Build.VERSION.SDK_INT;
					if( !countryIso.equals("au") )
						countryIso.equals("hk");
				}
			}
		}
		else if (deviceModel.equals("LG-K420") || deviceModel.equals("LG-K428") ||
				deviceModel.equals("LG-K430") || deviceModel.equals("LGMS428") ||
				deviceModel.equals("LG-F670K") || deviceModel.equals("LG-M250") ||
				deviceModel.equals("LGMP260") || deviceModel.equals("LG-F750K") ||
				deviceModel.equals("LGLS755") || deviceModel.equals("LG-K210") ||
				deviceModel.equals("LG-K220"))
			dpi = 109.2f;
		else if (deviceModel.equals("D5102") || deviceModel.equals("D5103") ||
				deviceModel.equals("D5106")) {
			// Returns 109.2 / 90.0 / -1.
			dpi = 109.2f;
			density = 90.0f;
		}
		else if (deviceModel.equals("SM-G710K") || deviceModel.equals("SM-G710L") ||
				deviceModel.equals("SM-G710") || deviceModel.equals("SM-G7102") ||
				deviceModel.equals("SM-G7102T") || deviceModel.equals("SM-G7105") ||
				deviceModel.equals("SM-G7105L") || deviceModel.equals("SM-G7106")) {
			// Returns 116.2 / 89.0 / 33.
			dpi = 116.2f;
			density = 89.0f;
			screenLayout = 33;
		}
		else if (deviceModel.equals("SM-G720AX") || deviceModel.equals("SM-G720N0") ||
				deviceModel.equals("SM-G7202")) {
			// Returns 116.1 / 89.5 / 39.
			dpi = 116.1f;
			density = 89.5f;
			screenLayout = 39;
		}
		else if (deviceModel.equals("SM-A510S") || deviceModel.equals("SM-A510F") ||
				deviceModel.equals("SM-A510M") || deviceModel.equals("SM-A510Y") ||
				deviceModel.equals("SM-A5100") || deviceModel.equals("SM-A520S") ||
				deviceModel.equals("SM-A520K") || deviceModel.equals("SM-A520L") ||
				deviceModel.equals("SM-A520F") || deviceModel.equals("SM-A520W") ||
				deviceModel.equals("SM-A520X") || deviceModel.equals("SM-C5000") ||
				deviceModel.equals("SM-C5010")) {
			// Sets screenLayout 40 and leaves density at 89.5.
			dpi = 115.2f;
			screenLayout = 40;
		}
		else if (deviceModel.equals("LG-F410S") || deviceModel.equals("LG-F320S") ||
				deviceModel.equals("LG-F320K") || deviceModel.equals("LG-F320L") ||
				deviceModel.equals("LG-D800") || deviceModel.equals("LG-D801") ||
				deviceModel.equals("LG-D802") || deviceModel.equals("LG-D802TR") ||
				deviceModel.equals("LG-D803") || deviceModel.equals("LG-D805") ||
				deviceModel.equals("LG-D806") || deviceModel.equals("LG-DS1203") ||
				deviceModel.equals("L-01F") || deviceModel.equals("LGL22C") ||
				deviceModel.equals("LG-LS980") || deviceModel.equals("VS980 4G") ||
				deviceModel.equals("LG VS980") || deviceModel.equals("LG-H735") ||
				deviceModel.equals("LG-H736") || deviceModel.equals("LG-K580")) {
			// Returns 107.7 / 89.0 / 38. "Nexus 5X", matched next, keeps dpi 107.7 with both
			// defaults.
			dpi = 107.7f;
			density = 89.0f;
			screenLayout = 38;
		}
		else if (deviceModel.equals("Nexus 5X"))
			dpi = 107.7f;
		else if (deviceModel.equals("D6502") || deviceModel.equals("D6503") ||
				deviceModel.equals("D6543") || deviceModel.equals("SO-03F") ||
				deviceModel.equals("SO-01G") || deviceModel.equals("SOL26") ||
				deviceModel.equals("401SO") || deviceModel.equals("D6603") ||
				deviceModel.equals("D6616") || deviceModel.equals("D6633") ||
				deviceModel.equals("D6653") || deviceModel.equals("D6708") ||
				deviceModel.equals("E6533") || deviceModel.equals("E6553") ||
				deviceModel.equals("SO-03G") || deviceModel.equals("SOV31") ||
				deviceModel.equals("SO-01H") || deviceModel.equals("SOV32") ||
				deviceModel.equals("501SO") || deviceModel.equals("E6603") ||
				deviceModel.equals("E6633") || deviceModel.equals("E6653") ||
				deviceModel.equals("E6683") || deviceModel.equals("SO-01J") ||
				deviceModel.equals("SOV34") || deviceModel.equals("SO-03J") ||
				deviceModel.equals("SOV35") || deviceModel.equals("SO-01K") ||
				deviceModel.equals("H4113")) {
			// Returns 107.5 / 90.0 / -1. The next group shares dpi 107.5 but uses 92.0 / 50.
			dpi = 107.5f;
			density = 90.0f;
		}
		else if (deviceModel.equals("XT1225") || deviceModel.equals("XT1093") ||
				deviceModel.equals("XT1094") || deviceModel.equals("XT1095") ||
				deviceModel.equals("XT1096") || deviceModel.equals("XT1097") ||
				deviceModel.equals("XT1098")) {
			// Returns 107.5 / 92.0 / 50. The two groups after this one reuse 92.0 / 50 with dpi
			// 114.0 and 106.4.
			dpi = 107.5f;
			density = 92.0f;
			screenLayout = 50;
		}
		else if (deviceModel.equals("Moto G (5) Plus") || deviceModel.equals("Moto G (5S)") ||
				deviceModel.equals("moto x4")) {
			// Returns 114.0 / 92.0 / 50.
			dpi = 114.0f;
			density = 92.0f;
			screenLayout = 50;
		}
		else if (deviceModel.equals("moto e5 play") || deviceModel.equals("moto e5 cruise")) {
			// Returns 106.4 / 92.0 / 50.
			dpi = 106.4f;
			density = 92.0f;
			screenLayout = 50;
		}
		else if (deviceModel.equals("701SH"))
			dpi = 111.5f;
		else if (deviceModel.equals("F-02G") || deviceModel.equals("F-04G") ||
				deviceModel.equals("F-06E") || deviceModel.equals("SHL25") ||
				deviceModel.equals("SBM302SH") || deviceModel.equals("304SH") ||
				deviceModel.equals("402SH") || deviceModel.equals("403SH") ||
				deviceModel.equals("FRD-L04") || deviceModel.equals("IM-100K"))
			dpi = 106.2f;
		else if (deviceModel.equals("HTC6545LVW") || deviceModel.equals("HTC 2PS6200"))
			dpi = 114.5f;
		else if (deviceModel.equals("HTC Desire Eye") || deviceModel.equals("HTC Desire EYE"))
			dpi = 107.5f;
		else if (deviceModel.equals("SM-J510S") || deviceModel.equals("SM-J510L") ||
				deviceModel.equals("SM-J510F") || deviceModel.equals("SM-J510FN") ||
				deviceModel.equals("SM-J510FQ") || deviceModel.equals("SM-J510GN") ||
				deviceModel.equals("SM-J510MN") || deviceModel.equals("SM-J5108") ||
				deviceModel.equals("SM-J530L") || deviceModel.equals("SM-J530F") ||
				deviceModel.equals("SM-J530FM") || deviceModel.equals("SM-J530G") ||
				deviceModel.equals("SM-J530S") || deviceModel.equals("SM-J530Y")) {
			// Returns 115.0 / 89.5 / 39.
			dpi = 115.0f;
			density = 89.5f;
			screenLayout = 39;
		}
		else if (deviceModel.equals("SM-G930S") || deviceModel.equals("SM-G930K") ||
				deviceModel.equals("SM-G930L") || deviceModel.equals("SAMSUNG-SM-G930A") ||
				deviceModel.equals("SM-G930F") || deviceModel.equals("SM-G930R4") ||
				deviceModel.equals("SM-G930T") || deviceModel.equals("SM-G930T1") ||
				deviceModel.equals("SM-G930U") || deviceModel.equals("SM-G930V") ||
				deviceModel.equals("SM-G930VL") || deviceModel.equals("SM-G930P") ||
				deviceModel.equals("SM-G930W8") || deviceModel.equals("SAMSUNG-SM-G891A")) {
			// This group and the next two all have dpi 112.7 and screenLayout 42; they differ only
			// in density: 91.0 here, then 88.0, then 88.5.
			dpi = 112.7f;
			density = 91.0f;
			screenLayout = 42;
		}
		else if (deviceModel.equals("SM-G920S") || deviceModel.equals("SM-G920K") ||
				deviceModel.equals("SM-G920L") || deviceModel.equals("SM-G920") ||
				deviceModel.equals("SC-05G") || deviceModel.equals("SAMSUNG-SM-G920A") ||
				deviceModel.equals("SM-G920F") || deviceModel.equals("SM-G920I") ||
				deviceModel.equals("SM-G920M") || deviceModel.equals("SM-G920R4") ||
				deviceModel.equals("SM-G920T") || deviceModel.equals("SM-G920T1") ||
				deviceModel.equals("SM-G920V") || deviceModel.equals("SM-G920P") ||
				deviceModel.equals("SM-G920W8") || deviceModel.equals("SM-G9200") ||
				deviceModel.equals("SM-G9208") || deviceModel.equals("SAMSUNG-SM-G890A")) {
			// Returns 112.7 / 88.0 / 42.
			dpi = 112.7f;
			density = 88.0f;
			screenLayout = 42;
		}
		else if (deviceModel.equals("SM-G925S") || deviceModel.equals("SM-G925K") ||
				deviceModel.equals("SC-04G") || deviceModel.equals("SCV31") ||
				deviceModel.equals("SAMSUNG-SM-G925A") || deviceModel.equals("SM-G925F") ||
				deviceModel.equals("SM-G925I") || deviceModel.equals("SM-G925P") ||
				deviceModel.equals("SM-G925T") || deviceModel.equals("SM-G925W8") ||
				deviceModel.equals("SM-G9250")) {
			// Returns 112.7 / 88.5 / 42.
			dpi = 112.7f;
			density = 88.5f;
			screenLayout = 42;
		}
		else if (deviceModel.equals("SM-G900S") || deviceModel.equals("SM-G900K") ||
				deviceModel.equals("SM-G900L") || deviceModel.equals("SC-04F") ||
				deviceModel.equals("SCL23") || deviceModel.equals("SM-G900") ||
				deviceModel.equals("SAMSUNG-SM-G900A") || deviceModel.equals("SM-G900F") ||
				deviceModel.equals("SM-G900FD") || deviceModel.equals("SM-G900FQ") ||
				deviceModel.equals("SM-G900H") || deviceModel.equals("SM-G900I") ||
				deviceModel.equals("SM-G900M") || deviceModel.equals("SM-G900MD") ||
				deviceModel.equals("SM-G900P") || deviceModel.equals("SM-G900R4") ||
				deviceModel.equals("SM-G900R6") || deviceModel.equals("SM-G900V") ||
				deviceModel.equals("SM-G900T") || deviceModel.equals("SM-G900T1") ||
				deviceModel.equals("SM-G900T3") || deviceModel.equals("SM-G900W8") ||
				deviceModel.equals("SM-G900X") || deviceModel.equals("SM-G9008V") ||
				deviceModel.equals("SM-G9009W") || deviceModel.equals("SC-02G") ||
				deviceModel.equals("SAMSUNG-SM-G870A") || deviceModel.equals("SM-G870W") ||
				deviceModel.equals("SM-G860P") || deviceModel.equals("SM-G901F") ||
				deviceModel.equals("SM-G903F") || deviceModel.equals("SM-G903M") ||
				deviceModel.equals("SM-S903VL") || deviceModel.equals("SM-G903W") ||
				deviceModel.equals("SM-G9006V")) {
			// Every name in this long list ends with 112.9 / 90.5 / 39. The conditional that
			// follows assigns no field.
			dpi = 112.9f;
			density = 90.5f;
			screenLayout = 39;
			if (!deviceModel.equals("SM-G901F") && !deviceModel.equals("SM-G903F") &&
					!deviceModel.equals("SM-G903M") && !deviceModel.equals("SM-S903VL") &&
					!deviceModel.equals("SM-G903W"))
				deviceModel.equals("SM-G9006V");
		}
		else if (deviceModel.equals("SHV-E300S") || deviceModel.equals("SHV-E300K") ||
				deviceModel.equals("SHV-E300L") || deviceModel.equals("SC-04E") ||
				deviceModel.equals("GT-I9500") || deviceModel.equals("GT-I9502") ||
				deviceModel.equals("GT-I9505") || deviceModel.equals("GT-I9506") ||
				deviceModel.equals("GT-I9507") || deviceModel.equals("GT-I9507V") ||
				deviceModel.equals("GT-I9508V") || deviceModel.equals("SCH-I545") ||
				deviceModel.equals("SCH-I545L") || deviceModel.equals("SCH-I545PP") ||
				deviceModel.equals("SAMSUNG-SGH-I337") || deviceModel.equals("SAMSUNG-SGH-I537") ||
				deviceModel.equals("SPH-L720") || deviceModel.equals("SPH-L720T") ||
				deviceModel.equals("SGH-M919") || deviceModel.equals("SGH-M919N") ||
				deviceModel.equals("SGH-M919V") || deviceModel.equals("SCH-R970") ||
				deviceModel.equals("SCH-R970C") || deviceModel.equals("SCH-R970X") ||
				deviceModel.equals("SM-S975L") || deviceModel.equals("SGH-I337") ||
				deviceModel.equals("SGH-I337M") || deviceModel.equals("SHV-E470S") ||
				deviceModel.equals("GT-I9295") || deviceModel.equals("SHV-E330S") ||
				deviceModel.equals("SHV-E330K") || deviceModel.equals("SHV-E330L") ||
				deviceModel.equals("SC-02F") || deviceModel.equals("GT-I9515") ||
				deviceModel.equals("GT-I9515L")) {
			// Every name here starts with 110.3 / 90.5 / 34. The check right after this step
			// changes density for one model only.
			dpi = 110.3f;
			density = 90.5f;
			screenLayout = 34;
			// Runs after the group assignment, so for "SAMSUNG-SGH-I337" density becomes 90.0
			// while dpi 110.3 and screenLayout 34 stay. Moving this check above the group
			// assignments would have it overwritten back to 90.5.
			if (deviceModel.equals("SAMSUNG-SGH-I337"))
				density = 90.0f;
		}
		else if (deviceModel.equals("Nexus 5")) {
			// "Nexus 5" returns 102.4 / 92.0 / 39. "Pixel" and "Pixel 2" in the next branch share
			// dpi 102.4 with both defaults.
			dpi = 102.4f;
			density = 92.0f;
			screenLayout = 39;
		}
		else if (deviceModel.equals("Pixel") || deviceModel.equals("Pixel 2"))
			dpi = 102.4f;
		else if (deviceModel.equals("Moto G (5)"))
			dpi = 110.5f;
		else if (deviceModel.equals("C6902") || deviceModel.equals("C6903") ||
				deviceModel.equals("C6906") || deviceModel.equals("SO-01F") ||
				deviceModel.equals("SOL23") || deviceModel.equals("SOL22") ||
				deviceModel.equals("C6502") || deviceModel.equals("C6503") ||
				deviceModel.equals("C6506") || deviceModel.equals("SOL25") ||
				deviceModel.equals("C6916") || deviceModel.equals("C6943") ||
				deviceModel.equals("D6563") || deviceModel.equals("SO-04H") ||
				deviceModel.equals("E5603") || deviceModel.equals("E5643")) {
			// Returns 102.9 / 90.0 / 40. The following group shares dpi 102.9 with 91.5 / 36.
			dpi = 102.9f;
			density = 90.0f;
			screenLayout = 40;
		}
		else if (deviceModel.equals("C6602") || deviceModel.equals("C6603") ||
				deviceModel.equals("SO-02E") || deviceModel.equals("C6606")) {
			// Returns 102.9 / 91.5 / 36.
			dpi = 102.9f;
			density = 91.5f;
			screenLayout = 36;
		}
		else if (deviceModel.equals("P-02E")) {
			// "P-02E" returns 110.9 / 92.5 / -1.
			dpi = 110.9f;
			density = 92.5f;
		}
		else if (deviceModel.equals("Archos 50 Diamond") || deviceModel.equals("MI 3") ||
				deviceModel.equals("MI 3W") || deviceModel.equals("MI 4W") ||
				deviceModel.equals("Mi 4i"))
			dpi = 110.5f;
		else if (deviceModel.equals("SBM206SH") || deviceModel.equals("SH-01F") ||
				deviceModel.equals("SH-01K") || deviceModel.equals("SHV32") ||
				deviceModel.equals("F-02E") || deviceModel.equals("F-01F") ||
				deviceModel.equals("F-05F") || deviceModel.equals("301F") ||
				deviceModel.equals("FJL22") || deviceModel.equals("KYL22") ||
				deviceModel.equals("KYV32") || deviceModel.equals("KYV31"))
			dpi = 102.9f;
		else if (deviceModel.equals("HTC One A9") || deviceModel.equals("HTL21") ||
				deviceModel.equals("HTC Butterfly") || deviceModel.equals("HTC Butterfly S") ||
				deviceModel.equals("HTC Desire 616 dual sim") || deviceModel.equals("HTC Desire 620") ||
				deviceModel.equals("HTC Desire 620G dual sim") || deviceModel.equals("HTC One M9") ||
				deviceModel.equals("HTC_0PJA10") || deviceModel.equals("HTL23") ||
				deviceModel.equals("HTC6525LVW") || deviceModel.equals("HTC One_M8") ||
				deviceModel.equals("HTC One_M8 dual sim") || deviceModel.equals("HTC One_M8 Eye") ||
				deviceModel.equals("HTC_0PCV2") || deviceModel.equals("HTC_0P6B"))
			dpi = 111.0f;
		else if (deviceModel.equals("SM-A500S") || deviceModel.equals("SM-A500L") ||
				deviceModel.equals("SM-A500F") || deviceModel.equals("SM-A500FU") ||
				deviceModel.equals("SM-A500G") || deviceModel.equals("SM-A500H") ||
				deviceModel.equals("SM-A500M") || deviceModel.equals("SM-A500W") ||
				deviceModel.equals("SM-A500Y") || deviceModel.equals("SM-A5000")) {
			// Returns 110.1 / 90.0 / 42. The SM-J500 group below shares dpi and density with
			// screenLayout 39.
			dpi = 110.1f;
			density = 90.0f;
			screenLayout = 42;
		}
		else if (deviceModel.equals("SM-E500F") || deviceModel.equals("SM-E500H") ||
				deviceModel.equals("SM-E500M") || deviceModel.equals("SAMSUNG-SM-J320A") ||
				deviceModel.equals("SM-J210F") || deviceModel.equals("SM-J3119S") ||
				deviceModel.equals("SM-J3110") || deviceModel.equals("SM-J320F") ||
				deviceModel.equals("SM-J320FN") || deviceModel.equals("SM-J320G") ||
				deviceModel.equals("SM-J320H") || deviceModel.equals("SM-J320M") ||
				deviceModel.equals("SM-J320P") || deviceModel.equals("SM-J320V") ||
				deviceModel.equals("SM-J320W8") || deviceModel.equals("SAMSUNG-SM-J327A") ||
				deviceModel.equals("SM-J327P") || deviceModel.equals("SM-J327T") ||
				deviceModel.equals("SM-J327T1") || deviceModel.equals("SM-J327V") ||
				deviceModel.equals("SM-J327VPP") || deviceModel.equals("SM-J327W") ||
				deviceModel.equals("SAMSUNG-SM-J321AZ") || deviceModel.equals("SM-G390F") ||
				deviceModel.equals("SM-S337TL") || deviceModel.equals("SM-S367VL") ||
				deviceModel.equals("SM-J330G") || deviceModel.equals("SM-J330F") ||
				deviceModel.equals("SM-J330FN") || deviceModel.equals("SM-J337T") ||
				deviceModel.equals("SM-S327VL")) {
			// Returns 110.7 / 90.0 / 39 for the thirty-one names listed.
			dpi = 110.7f;
			density = 90.0f;
			screenLayout = 39;
		}
		else if (deviceModel.equals("SM-J500N0") || deviceModel.equals("SM-J500F") ||
				deviceModel.equals("SM-J500FN") || deviceModel.equals("SM-J500G") ||
				deviceModel.equals("SM-J500H") || deviceModel.equals("SM-J500M") ||
				deviceModel.equals("SM-J5008") || deviceModel.equals("SM-E5000") ||
				deviceModel.equals("SM-G550FY") || deviceModel.equals("SM-G550T1") ||
				deviceModel.equals("SM-G550T2") || deviceModel.equals("SM-G5510") ||
				deviceModel.equals("SM-G5528") || deviceModel.equals("SM-G5520") ||
				deviceModel.equals("SM-G570F") || deviceModel.equals("SM-G570M")) {
			// Returns 110.1 / 90.0 / 39.
			dpi = 110.1f;
			density = 90.0f;
			screenLayout = 39;
		}
		else if (deviceModel.equals("LG-F470S") || deviceModel.equals("LG-F470K") ||
				deviceModel.equals("LG-F470L") || deviceModel.equals("LG-D722") ||
				deviceModel.equals("LG-D722AR") || deviceModel.equals("LG-D723") ||
				deviceModel.equals("LG-H500") || deviceModel.equals("LG-H502") ||
				deviceModel.equals("LG-H520") || deviceModel.equals("LG-H522") ||
				deviceModel.equals("LG-H525n") || deviceModel.equals("LG-F570S") ||
				deviceModel.equals("LGLS751") || deviceModel.equals("LG-F620S") ||
				deviceModel.equals("LG-H650") || deviceModel.equals("LG-K200") ||
				deviceModel.equals("LG-K350") || deviceModel.equals("LG-F740L") ||
				deviceModel.equals("LG-K500") || deviceModel.equals("LG-K373") ||
				deviceModel.equals("LGUS215") || deviceModel.equals("LG-M200") ||
				deviceModel.equals("LG-M210") || deviceModel.equals("LGMS210") ||
				deviceModel.equals("LM-X210(G)")) {
			// Returns 102.6 / 92.5 / -1.
			dpi = 102.6f;
			density = 92.5f;
		}
		else if (deviceModel.equals("XT1063") || deviceModel.equals("XT1064") ||
				deviceModel.equals("XT1068") || deviceModel.equals("XT1069") ||
				deviceModel.equals("XT1072") || deviceModel.equals("XT1078") ||
				deviceModel.equals("XT1079") || deviceModel.equals("MotoG3") ||
				deviceModel.equals("MotoG3-TE") || deviceModel.equals("Moto G Play") ||
				deviceModel.equals("XT1700") || deviceModel.equals("XT1706") ||
				deviceModel.equals("Moto E (4)")) {
			// Returns 103.2 / 92.0 / 50.
			dpi = 103.2f;
			density = 92.0f;
			screenLayout = 50;
		}
		else if (deviceModel.equals("E2363") || deviceModel.equals("E2303") ||
				deviceModel.equals("E2306") || deviceModel.equals("E2333") ||
				deviceModel.equals("E2104") || deviceModel.equals("E2115") ||
				deviceModel.equals("C2304") || deviceModel.equals("C2305")) {
			// Returns 103.1 / 91.0 / -1. Two later branches use dpi 103.1 with different extras.
			dpi = 103.1f;
			density = 91.0f;
		}
		else if (deviceModel.equals("Redmi 3S") || deviceModel.equals("Redmi 3"))
			dpi = 110.5f;
		else if (deviceModel.equals("ALE-L21") || deviceModel.equals("ALE-L23")) {
			// Returns 103.1 / 90.5 / 41.
			dpi = 103.1f;
			density = 90.5f;
			screenLayout = 41;
		}
		else if (deviceModel.equals("PadFone Infinity") || deviceModel.equals("ASUS PadFone X") ||
				deviceModel.equals("305SH") || deviceModel.equals("306SH") ||
				deviceModel.equals("SH-04G") || deviceModel.equals("F-01H") ||
				deviceModel.equals("F-03H") || deviceModel.equals("F-04K") ||
				deviceModel.equals("F-05J") || deviceModel.equals("XT1080") ||
				deviceModel.equals("Aquaris U Plus") || deviceModel.equals("N9515") ||
				deviceModel.equals("Lenovo P780") || deviceModel.equals("Lenovo P780_ROW"))
			dpi = 103.1f;
		else if (deviceModel.equals("SM-S920L") || deviceModel.equals("SM-G530BT") ||
				deviceModel.equals("SM-G530F") || deviceModel.equals("SM-G530W") ||
				deviceModel.equals("SAMSUNG-SM-G530A") || deviceModel.equals("SAMSUNG-SM-G530AZ") ||
				deviceModel.equals("SM-G530FZ") || deviceModel.equals("SM-G530H") ||
				deviceModel.equals("SM-G530M") || deviceModel.equals("SM-G530MU") ||
				deviceModel.equals("SM-G530R4") || deviceModel.equals("SM-G530R7") ||
				deviceModel.equals("SM-G530T") || deviceModel.equals("SM-G530T1") ||
				deviceModel.equals("SM-G530Y") || deviceModel.equals("SM-G5306W") ||
				deviceModel.equals("SM-G5308W") || deviceModel.equals("SM-G531BT") ||
				deviceModel.equals("SM-G531F") || deviceModel.equals("SM-G531H") ||
				deviceModel.equals("SM-G531M") || deviceModel.equals("SM-J250F") ||
				deviceModel.equals("SM-J250G") || deviceModel.equals("SM-J260M") ||
				deviceModel.equals("SM-G532F") || deviceModel.equals("SM-G532G") ||
				deviceModel.equals("SM-G532M") || deviceModel.equals("SM-G532MT")) {
			// Sets screenLayout 34 and keeps density at 89.5, giving 110.1 / 89.5 / 34.
			dpi = 110.1f;
			screenLayout = 34;
		}
		else if (deviceModel.equals("SM-A260F") || deviceModel.equals("SM-A260G"))
			dpi = 103.1f;
		else if (deviceModel.equals("HTC D516w") || deviceModel.equals("HTC Desire 516 dual sim") ||
				deviceModel.equals("HTC Desire 700 dual sim") || deviceModel.equals("C6740"))
			dpi = 110.1f;
		else if (deviceModel.equals("SHV-E270S") || deviceModel.equals("SHV-E270K") ||
				deviceModel.equals("SHV-E270L") || deviceModel.equals("SHV-E275S") ||
				deviceModel.equals("SHV-E275K") || deviceModel.equals("GT-I9080L") ||
				deviceModel.equals("GT-I9082") || deviceModel.equals("GT-I9082L") ||
				deviceModel.equals("GT-I9082i") || deviceModel.equals("GT-I9118") ||
				deviceModel.equals("GT-I9060") || deviceModel.equals("GT-I9060C") ||
				deviceModel.equals("GT-I9060I") || deviceModel.equals("GT-I9060L") ||
				deviceModel.equals("GT-I9060M") || deviceModel.equals("GT-I9063T") ||
				deviceModel.equals("SCH-I879")) {
			// Returns 109.4 / 87.5 / 37.
			dpi = 109.4f;
			density = 87.5f;
			screenLayout = 37;
		}
		else if (deviceModel.equals("LG-D331") || deviceModel.equals("LG-D335") ||
				deviceModel.equals("LG-D337") || deviceModel.equals("LG-X165g") ||
				deviceModel.equals("LG-X170g") || deviceModel.equals("LGMS330") ||
				deviceModel.equals("LG-X220") || deviceModel.equals("LG-K330") ||
				deviceModel.equals("LG-X230") || deviceModel.equals("LG-M150") ||
				deviceModel.equals("LG-M153") || deviceModel.equals("LGL58VL") ||
				deviceModel.equals("LG-D380") || deviceModel.equals("LG-D385") ||
				deviceModel.equals("LG-D373") || deviceModel.equals("LG-D370"))
			dpi = 109.2f;
		else if (deviceModel.equals("Nokia_XL"))
			dpi = 108.0f;
		else if (deviceModel.equals("SBM203SH") || deviceModel.equals("SH-02E") ||
				deviceModel.equals("SHL22")) {
			// Returns 101.3 / 93.0 / -1.
			dpi = 101.3f;
			density = 93.0f;
		}
		else if (deviceModel.equals("SHL23") || deviceModel.equals("SH-06E") ||
				deviceModel.equals("SHV41")) {
			// Returns 99.5 / 93.0 / -1.
			dpi = 99.5f;
			density = 93.0f;
		}
		else if (deviceModel.equals("SHW-M440S") || deviceModel.equals("SC-06D") ||
			deviceModel.equals("GT-I9300") || deviceModel.equals("GT-I9300T") ||
			deviceModel.equals("GT-I9300I") || deviceModel.equals("SCH-I535") ||
			deviceModel.equals("SAMSUNG-SGH-I747") || deviceModel.equals("SGH-I747M") ||
			deviceModel.equals("SGH-T999") || deviceModel.equals("SGH-T999L") ||
			deviceModel.equals("SGH-T999N") || deviceModel.equals("SGH-T999V") ||
			deviceModel.equals("SPH-L710") || deviceModel.equals("SPH-L710T") ||
			deviceModel.equals("SCH-R530") || deviceModel.equals("SCH-R530C") ||
			deviceModel.equals("SCH-R530M") || deviceModel.equals("SCH-R530U") ||
			deviceModel.equals("SCH-R530X") || deviceModel.equals("SCH-S968C") ||
			deviceModel.equals("SCH-L710") || deviceModel.equals("SC-03E") ||
			deviceModel.equals("GT-I9301I") || deviceModel.equals("GT-I9301Q")) {
			// Returns 106.2 / 91.0 / 38. The next group differs only in density (90.0).
			dpi = 106.2f;
			density = 91.0f;
			screenLayout = 38;
		}
		else if (deviceModel.equals("SHV-E210S") || deviceModel.equals("SHV-E210K") ||
			deviceModel.equals("SHV-E210L") || deviceModel.equals("GT-I9305") ||
			deviceModel.equals("GT-I9305T") || deviceModel.equals("SCL21") ||
			deviceModel.equals("SM-C111") || deviceModel.equals("SM-C115")) {
			// Returns 106.2 / 90.0 / 38.
			dpi = 106.2f;
			density = 90.0f;
			screenLayout = 38;
		}
		else if (deviceModel.equals("D2303") || deviceModel.equals("D2305") ||
			deviceModel.equals("D2306") || deviceModel.equals("D2302") ||
			deviceModel.equals("D2403") || deviceModel.equals("D2406")) {
			// Returns 98.7 / 91.0 / -1.
			dpi = 98.7f;
			density = 91.0f;
		}
		else if (deviceModel.equals("HTC One") || deviceModel.equals("One") ||
			deviceModel.equals("HTCONE") || deviceModel.equals("HTC One 801e") ||
			deviceModel.equals("HTC_PN071") || deviceModel.equals("HTC6500LVW") ||
			deviceModel.equals("HTC One dual sim")) {
			// Every name in this list gets 103.0 / 89.0 / -1. The conditional that follows assigns
			// no field.
			dpi = 103.0f;
			density = 89.0f;
			if (!deviceModel.equals("HTC One") && !deviceModel.equals("One") && !deviceModel.equals("HTCONE"))
				deviceModel.equals("HTC One 801e");
		}
		else if (deviceModel.equals("P-03E")) {
			// "P-03E" returns 103.6 / 92.5 / -1.
			dpi = 103.6f;
			density = 92.5f;
		}
		else if (deviceModel.equals("SH-02H") || deviceModel.equals("SHV33") ||
			deviceModel.equals("SHV38"))
			dpi = 96.0f;
		else if (deviceModel.equals("SM-G850S") || deviceModel.equals("SM-G850K") ||
			deviceModel.equals("SM-G850F") || deviceModel.equals("SM-G850FQ") ||
			deviceModel.equals("SM-G850M") || deviceModel.equals("SM-G850W") ||
			deviceModel.equals("SM-G850Y") || deviceModel.equals("SAMSUNG-SM-G850A") || deviceModel.equals("SM-A310N0") ||
			deviceModel.equals("SM-A310F") || deviceModel.equals("SM-A320FL") || deviceModel.equals("SC-04J")) {
			// Returns 105.0 / 91.0 / -1.
			dpi = 105.0f;
			density = 91.0f;
		}
		else if (deviceModel.equals("LG-F180S") || deviceModel.equals("LG-F180K") ||
			deviceModel.equals("LG-F180L") || deviceModel.equals("L-01E") ||
			deviceModel.equals("LGL21") || deviceModel.equals("LG-E970") ||
			deviceModel.equals("LG-E973") || deviceModel.equals("LG-E975") ||
			deviceModel.equals("LG-E976") || deviceModel.equals("LG-E977") ||
			deviceModel.equals("LG-E987") || deviceModel.equals("LG-LS970")) {
			// Returns 101.8 / 89.0 / 40.
			dpi = 101.8f;
			density = 89.0f;
			screenLayout = 40;
		}
		else if (deviceModel.equals("Nexus 4")) {
			// "Nexus 4" returns 95.0 / 87.5 / 40.
			dpi = 95.0f;
			density = 87.5f;
			screenLayout = 40;
		}
		else if (deviceModel.equals("LG-F160S") || deviceModel.equals("LG-F160K") ||
			deviceModel.equals("LG-F160LV") || deviceModel.equals("VS930 4G") ||
			deviceModel.equals("LG-F260S") || deviceModel.equals("LG-P880") ||
			deviceModel.equals("LG-LG870") || deviceModel.equals("LG-AS780") ||
			deviceModel.equals("LG-D605")) {
			// Returns 103.6 / 88.5 / 36.
			dpi = 103.6f;
			density = 88.5f;
			screenLayout = 36;
		}
		else if (deviceModel.equals("LG-F540S") || deviceModel.equals("LG-F540L") ||
			deviceModel.equals("LG-H422") || deviceModel.equals("LG-H440") ||
			deviceModel.equals("LG-H440AR") || deviceModel.equals("LG-H440n") ||
			deviceModel.equals("LG-H443")) {
			// Returns 96.0 / 89.0 / -1.
			dpi = 96.0f;
			density = 89.0f;
		}
		else if (deviceModel.equals("HTC One X") || deviceModel.equals("HTC One XL") ||
			deviceModel.equals("HTC One X+") || deviceModel.equals("EVO") ||
			deviceModel.equals("HTC331ZLVW") || deviceModel.equals("HTC331ZLVWPP")) {
			// Group values assigned first; the check below then lowers dpi for two of the names.
			dpi = 103.0f;
			density = 89.0f;
			// Override placed after the group assignment: "HTC331ZLVW" and "HTC331ZLVWPP" end with
			// dpi 97.0 instead of 103.0, and keep density 89.0.
			if (deviceModel.equals("HTC331ZLVW") || deviceModel.equals("HTC331ZLVWPP"))
				dpi = 97.0f;
		}
		else if (deviceModel.equals("XT925") || deviceModel.equals("DROID RAZR HD") ||
			deviceModel.equals("RAZR HD") || deviceModel.equals("XT1049") ||
			deviceModel.equals("XT1052") || deviceModel.equals("XT1053") ||
			deviceModel.equals("XT1055") || deviceModel.equals("XT1056") ||
			deviceModel.equals("XT1058") || deviceModel.equals("XT1060")) {
			// Returns 95.0 / 88.0 / -1.
			dpi = 95.0f;
			density = 88.0f;
		}
		else if (deviceModel.equals("SD4930UR")) {
			// "SD4930UR" returns 103.3 / 88.0 / 36.
			dpi = 103.3f;
			density = 88.0f;
			screenLayout = 36;
		}
		else if (deviceModel.equals("SBM106SH") || deviceModel.equals("SH-09D") ||
			deviceModel.equals("SHL21")) {
			// Returns 95.8 / 93.0 / -1.
			dpi = 95.8f;
			density = 93.0f;
		}
		else if (deviceModel.equals("SM-J200F"))
			dpi = 101.8f;
		else if (deviceModel.equals("LG-P760") || deviceModel.equals("LG-P765") ||
			deviceModel.equals("LG-P768") || deviceModel.equals("LG-P778") ||
			deviceModel.equals("LG-D700") || deviceModel.equals("LG-D405") ||
			deviceModel.equals("LG-D410") || deviceModel.equals("LG-D415") ||
			deviceModel.equals("LGLS740") || deviceModel.equals("VS876") ||
			deviceModel.equals("LG-D610AR") || deviceModel.equals("LG-D618") ||
			deviceModel.equals("LG-D620") || deviceModel.equals("LG-D625")) {
			// Returns 101.8 / 89.0 / -1. "SM-J200F", just before, has the same dpi but density
			// 89.5.
			dpi = 101.8f;
			density = 89.0f;
		}
		else if (deviceModel.equals("E2003") || deviceModel.equals("E2006") ||
			deviceModel.equals("HTC Desire 526GPLUS dual sim") || deviceModel.equals("HTC Desire 510") ||
			deviceModel.equals("0PCV1"))
			dpi = 96.0f;
		else if (deviceModel.equals("SHV-E120S") || deviceModel.equals("SHV-E120K") ||
			deviceModel.equals("SHV-E120L") || deviceModel.equals("SGH-I757M") ||
			deviceModel.equals("ISW11SC") || deviceModel.equals("SHV-E220S") ||
			deviceModel.equals("GT-I9260") || deviceModel.equals("GT-i9268")) {
			// Returns 103.0 / 93.0 / 35.
			dpi = 103.0f;
			density = 93.0f;
			screenLayout = 35;
		}
		else if (deviceModel.equals("Galaxy Nexus")) {
			// "Galaxy Nexus" returns 96.5 / 89.0 / 34.
			dpi = 96.5f;
			density = 89.0f;
			screenLayout = 34;
		}
		else if (deviceModel.equals("SHV-E500S") || deviceModel.equals("GT-I8550E") ||
			deviceModel.equals("GT-I8550L") || deviceModel.equals("SCH-I869") ||
			deviceModel.equals("GT-I8552") || deviceModel.equals("GT-I8552B") ||
			deviceModel.equals("GT-I8558"))
			dpi = 101.4f;
		else if (deviceModel.equals("SHW-M570S") || deviceModel.equals("GT-I8580")) {
			// Sets screenLayout 37 only. The dpi-only group before it has the same 101.4 with -1.
			dpi = 101.4f;
			screenLayout = 37;
		}
		else if (deviceModel.equals("XT1254"))
			dpi = 102.0f;
		else if (deviceModel.equals("D5803") || deviceModel.equals("D5833") ||
			deviceModel.equals("SO-02G") || deviceModel.equals("E5803") ||
			deviceModel.equals("E5823") || deviceModel.equals("SO-02H") ||
			deviceModel.equals("SO-02J")) {
			// Returns 94.6 / 91.0 / -1.
			dpi = 94.6f;
			density = 91.0f;
		}
		else if (deviceModel.equals("SH-02F") || deviceModel.equals("SBM303SH") ||
			deviceModel.equals("SHL24") || deviceModel.equals("SHV31")) {
			// Returns 93.7 / 93.0 / 36.
			dpi = 93.7f;
			density = 93.0f;
			screenLayout = 36;
		}
		else if (deviceModel.equals("SM-G800F") || deviceModel.equals("SAMSUNG-SM-G800A") ||
			deviceModel.equals("SM-G800H") || deviceModel.equals("SM-G800HQ") ||
			deviceModel.equals("SM-G800M") || deviceModel.equals("SM-G800Y")) {
			// Returns 98.5 / 90.5 / -1. Several later branches reuse dpi 98.5 with different
			// extras.
			dpi = 98.5f;
			density = 90.5f;
		}
		else if (deviceModel.equals("XT1003") || deviceModel.equals("XT1008") ||
			deviceModel.equals("XT1028") || deviceModel.equals("XT1031") ||
			deviceModel.equals("XT1032") || deviceModel.equals("XT1033") ||
			deviceModel.equals("XT1034") || deviceModel.equals("XT1039") ||
			deviceModel.equals("XT1040") || deviceModel.equals("XT1042") ||
			deviceModel.equals("XT1045") || deviceModel.equals("XT1526")) {
			// Returns 92.4 / 88.0 / 42.
			dpi = 92.4f;
			density = 88.0f;
			screenLayout = 42;
		}
		else if (deviceModel.equals("KYY24") || deviceModel.equals("F-04J"))
			dpi = 98.5f;
		else if (deviceModel.equals("SM-G3812") || deviceModel.equals("SM-G3812B") ||
			deviceModel.equals("SM-G3815") || deviceModel.equals("SM-G386T") ||
			deviceModel.equals("SM-G386W") || deviceModel.equals("SM-G386T1") ||
			deviceModel.equals("SM-G386F") || deviceModel.equals("SM-A300F") ||
			deviceModel.equals("SM-A300FU") || deviceModel.equals("SM-A300M")) {
			// Returns 98.5 / 89.5 / 34.
			dpi = 98.5f;
			screenLayout = 34;
		}
		else if (deviceModel.equals("LG-P769") || deviceModel.equals("LGMS769") ||
			deviceModel.equals("LG-D500") || deviceModel.equals("LGMS500") ||
			deviceModel.equals("LG-D505") || deviceModel.equals("LG-MS870")) {
			// Returns 98.5 / 92.5 / -1.
			dpi = 98.5f;
			density = 92.5f;
		}
		else if (deviceModel.equals("XT1506") || deviceModel.equals("XT1527") ||
			deviceModel.equals("XT1528") || deviceModel.equals("MotoE2") ||
			deviceModel.equals("MotoE2(4G-LTE)")) {
			// Returns 92.3 / 88.0 / -1.
			dpi = 92.3f;
			density = 88.0f;
		}
		else if (deviceModel.equals("HTC PH39100") || deviceModel.equals("HTC Desire") ||
			deviceModel.equals("HTC Desire 600 dual sim") || deviceModel.equals("HTC Desire 600c dual sim") ||
			deviceModel.equals("HTC Desire 601 dual sim") || deviceModel.equals("HTC Desire 601") ||
			deviceModel.equals("HTC Desire 610") || deviceModel.equals("HTC One mini 2")) {
			// Returns 98.5 / 88.5 / 38.
			dpi = 98.5f;
			density = 88.5f;
			screenLayout = 38;
		}
		else if (deviceModel.equals("LGMS345") || deviceModel.equals("LG-H320") ||
			deviceModel.equals("LG-H324") || deviceModel.equals("LG-H326") ||
			deviceModel.equals("LG-H340n") || deviceModel.equals("LG-H342") ||
			deviceModel.equals("LG-H343") || deviceModel.equals("LG-H345") ||
			deviceModel.equals("LGLS665") || deviceModel.equals("LGL44VL") ||
			deviceModel.equals("VS425PP") || deviceModel.equals("LGLS450") ||
			deviceModel.equals("LG-K120") || deviceModel.equals("LG-K130") ||
			deviceModel.equals("Lenovo A760") || deviceModel.equals("HTC Desire 310") ||
			deviceModel.equals("HTC Desire 310 dual sim") || deviceModel.equals("HTC Desire 320") ||
			deviceModel.equals("Android One"))
			dpi = 98.4f;
		else if (deviceModel.equals("D2202") || deviceModel.equals("D2203") ||
			deviceModel.equals("D2212") || deviceModel.equals("D2243")) {
			// Returns 98.4 / 91.0 / -1. The dpi-only branch before it shares 98.4 with density
			// 89.5.
			dpi = 98.4f;
			density = 91.0f;
		}
		else if (deviceModel.equals("SAMSUNG-SGH-I997") || deviceModel.equals("SAMSUNG-SGH-I997R") ||
			deviceModel.equals("SGH-I997") || deviceModel.equals("SCH-R760") ||
			deviceModel.equals("SCH-R760X") || deviceModel.equals("SGH-T989") ||
			deviceModel.equals("SAMSUNG-SGH-T989") || deviceModel.equals("SGH-T989D") ||
			deviceModel.equals("SHV-E110S") || deviceModel.equals("SAMSUNG-SGH-I727") ||
			deviceModel.equals("SGH-I727R") || deviceModel.equals("SAMSUNG-SGH-I437") ||
			deviceModel.equals("SAMSUNG-SGH-I437P") || deviceModel.equals("SAMSUNG-SGH-I437Z") ||
			deviceModel.equals("SC-03D") || deviceModel.equals("GT-I9210") ||
			deviceModel.equals("GT-I9210T")) {
			// Returns 98.3 / 91.0 / 38. The next group keeps dpi 98.3 but uses 89.5 / 34.
			dpi = 98.3f;
			density = 91.0f;
			screenLayout = 38;
		}
		else if (deviceModel.equals("SM-G355H") || deviceModel.equals("SM-G355HN") ||
			deviceModel.equals("SM-G355M") || deviceModel.equals("SM-G360BT") ||
			deviceModel.equals("SM-G360F") || deviceModel.equals("SM-G360G") ||
			deviceModel.equals("SM-G360GY") || deviceModel.equals("SM-G360H") ||
			deviceModel.equals("SM-G360HU") || deviceModel.equals("SM-G360M") ||
			deviceModel.equals("SM-G360P") || deviceModel.equals("SM-G360T1") ||
			deviceModel.equals("SM-G360V") || deviceModel.equals("SM-G361F") ||
			deviceModel.equals("SM-G361H") || deviceModel.equals("SM-G361HU") ||
			deviceModel.equals("SM-G388F") || deviceModel.equals("SM-G389F") ||
			deviceModel.equals("SM-S820L") || deviceModel.equals("SC-01H") ||
			deviceModel.equals("GT-I8730") || deviceModel.equals("GT-I8730T") ||
			deviceModel.equals("SAMSUNG-SM-J120AZ") || deviceModel.equals("SM-J120F") ||
			deviceModel.equals("SM-J120FN") || deviceModel.equals("SM-J120G") ||
			deviceModel.equals("SM-J120H") || deviceModel.equals("SM-J120M") ||
			deviceModel.equals("SM-S120W") || deviceModel.equals("SM-S120VL")) {
			// Returns 98.3 / 89.5 / 34.
			dpi = 98.3f;
			screenLayout = 34;
		}
		else if (deviceModel.equals("LGLS620") || deviceModel.equals("LGL41C") ||
			deviceModel.equals("LG-VS450PP") || deviceModel.equals("LG-F370K") ||
			deviceModel.equals("LG-D315") || deviceModel.equals("LGMS323") ||
			deviceModel.equals("LG-D320") || deviceModel.equals("LG-D321") ||
			deviceModel.equals("LG-D325") || deviceModel.equals("LG-D329") ||
			deviceModel.equals("LG-D340f8")) {
			// Returns 98.5 / 90.0 / 37.
			dpi = 98.5f;
			density = 90.0f;
			screenLayout = 37;
		}
		else if (deviceModel.equals("LG-D290") || deviceModel.equals("LG-D295") ||
			deviceModel.equals("LGLS660") || deviceModel.equals("LGLS676") ||
			deviceModel.equals("LGMS395") || deviceModel.equals("LG-D390n")) {
			// Returns 92.0 / 90.0 / 37.
			dpi = 92.0f;
			density = 90.0f;
			screenLayout = 37;
		}
		else if (deviceModel.equals("SO-03D") || deviceModel.equals("IS12S") ||
			deviceModel.equals("LT25i") || deviceModel.equals("SO-01E") ||
			deviceModel.equals("SOL21") || deviceModel.equals("SO-02F") ||
			deviceModel.equals("D5503") || deviceModel.equals("SO-04F")) {
			// Returns 95.0 / 91.0 / -1.
			dpi = 95.0f;
			density = 91.0f;
		}
		else if (deviceModel.equals("D5788"))
			dpi = 89.0f;
		else if (deviceModel.equals("SHV-E370K") || deviceModel.equals("GT-I9190") ||
			deviceModel.equals("GT-I9192") || deviceModel.equals("GT-I9192I") ||
			deviceModel.equals("GT-I9195") || deviceModel.equals("GT-I9195I") ||
			deviceModel.equals("GT-I9195L") || deviceModel.equals("GT-I9195T") ||
			deviceModel.equals("SGH-I257M") || deviceModel.equals("SCH-I435") ||
			deviceModel.equals("SPH-L520") || deviceModel.equals("SAMSUNG-SGH-I257") ||
			deviceModel.equals("GT-I9197") || deviceModel.equals("SHV-E170S") ||
			deviceModel.equals("SHV-E170K") || deviceModel.equals("SHV-E170L") ||
			deviceModel.equals("SM-A300H")) {
			// dpi 94.5 is the group value. The nested if-else then splits the list, so the order
			// matters: for "SHV-E170*" the 94.5 is replaced. "GT-I9190" is also one of the names
			// hasCompass accepts without the platform compass feature.
			dpi = 94.5f;
			if( deviceModel.equals("SHV-E170S") || deviceModel.equals("SHV-E170K") ||
					deviceModel.equals("SHV-E170L")) {
				// The three "SHV-E170" names end with 95.0 / 85.0 / 34. The 95.0 overwrites the
				// 94.5 assigned just above.
				dpi = 95.0f;
				density = 85.0f;
				screenLayout = 34;
			}
			else {
				// Every other name in the group keeps 94.5 and gets 90.5 / 39; "SM-A300H", for
				// example, returns those three values.
				density = 90.5f;
				screenLayout = 39;
			}
		}
		else if (deviceModel.equals("SM-C101") || deviceModel.equals("SM-C105") ||
			deviceModel.equals("SM-C105K") || deviceModel.equals("SM-C105S") ||
			deviceModel.equals("SAMSUNG-SM-C105A")) {
			// Returns 94.7 / 91.0 / 39.
			dpi = 94.7f;
			density = 91.0f;
			screenLayout = 39;
		}
		else if (deviceModel.equals("XT1030") || deviceModel.equals("DROID X2") ||
				deviceModel.equals("DROID BIONIC") || deviceModel.equals("MB855") ||
				deviceModel.equals("ISW11M") || deviceModel.equals("Motorola Electrify") ||
				deviceModel.equals("MB865") || deviceModel.equals("Milestone X2") ||
				deviceModel.equals("DROID RAZR") || deviceModel.equals("Droid Razr") ||
				deviceModel.equals("XT910") || deviceModel.equals("XT910S") ||
				deviceModel.equals("XT910K") || deviceModel.equals("XT885") ||
				deviceModel.equals("XT890") || deviceModel.equals("XT897") ||
				deviceModel.equals("XT901") || deviceModel.equals("XT907") ||
				deviceModel.equals("XT917") || deviceModel.equals("XT626")) {
			// Uses screenLayout 26, the smallest value assigned in the chain. The next group
			// shares 92.0 / 26 with dpi 89.0.
			dpi = 95.0f;
			density = 92.0f;
			screenLayout = 26;
		}
		else if (deviceModel.equals("XT1019") || deviceModel.equals("XT1021") ||
			deviceModel.equals("XT1022") || deviceModel.equals("XT1023") ||
			deviceModel.equals("XT1025") || deviceModel.equals("Moto E") ||
			deviceModel.equals("XT881")) {
			// Returns 89.0 / 92.0 / 26.
			dpi = 89.0f;
			density = 92.0f;
			screenLayout = 26;
		}
		else if (deviceModel.equals("C2104") || deviceModel.equals("C2105"))
			dpi = 91.0f;
		else if (deviceModel.equals("SHW-M250S") || deviceModel.equals("SHW-M250K") ||
			deviceModel.equals("SHW-M250L") || deviceModel.equals("SC-02C") ||
			deviceModel.equals("GT-I9100") || deviceModel.equals("GT-I9100M") ||
			deviceModel.equals("GT-I9100T") || deviceModel.equals("GT-I9100G") ||
			deviceModel.equals("GT-I9100P") || deviceModel.equals("GT-I9103") ||
			deviceModel.equals("GT-I9108")) {
			// Group values first; the following check lowers density for one model.
			dpi = 93.2f;
			density = 89.5f;
			screenLayout = 34;
			// Placed after the group assignment: "SHW-M250S" ends with density 87.0 while dpi 93.2
			// and screenLayout 34 stay, and the other names keep 89.5.
			if (deviceModel.equals("SHW-M250S"))
				density = 87.0f;
		}
		else if (deviceModel.equals("GT-I9105") ||
			deviceModel.equals("GT-I9105P") || deviceModel.equals("SM-G350") ||
			deviceModel.equals("SM-G350E") || deviceModel.equals("SM-G350L") ||
			deviceModel.equals("SM-G350M") || deviceModel.equals("SM-G3502L") ||
			deviceModel.equals("SM-G3502T") || deviceModel.equals("SM-G357FZ") ||
			deviceModel.equals("SM-G357M") || deviceModel.equals("GT-I8260") ||
			deviceModel.equals("GT-I8260L") || deviceModel.equals("GT-I8262") ||
			deviceModel.equals("GT-I8262B") || deviceModel.equals("GT-I8262D") ||
			deviceModel.equals("GT-I8268")) {
			// Returns 93.2 / 89.5 / 34. The dpi-only SM-J100 branch next keeps 93.2 with -1.
			dpi = 93.2f;
			screenLayout = 34;
		}
		else if (deviceModel.equals("SM-J100H") ||
			deviceModel.equals("SM-J100M") || deviceModel.equals("SM-J100ML") ||
			deviceModel.equals("SM-J100MU") || deviceModel.equals("SM-J100VPP") ||
			deviceModel.equals("SM-J110F") || deviceModel.equals("SM-J110G") ||
			deviceModel.equals("SM-J110H") || deviceModel.equals("SM-J110M") ||
			deviceModel.equals("SM-J111F") || deviceModel.equals("SM-J111M"))
			dpi = 93.2f;
		else if (deviceModel.equals("LG-P700") || deviceModel.equals("LG-P705") ||
			deviceModel.equals("LG-P705f") || deviceModel.equals("LG-P705g") ||
			deviceModel.equals("LG-P708g") || deviceModel.equals("LG-AS730") ||
			deviceModel.equals("LG-P710") || deviceModel.equals("LG-P712") ||
			deviceModel.equals("LG-P713") || deviceModel.equals("LG-P713GO") ||
			deviceModel.equals("LG-P714") || deviceModel.equals("LG-P715") ||
			deviceModel.equals("LG-P716") || deviceModel.equals("LGL86C") ||
			deviceModel.equals("LG-X135") || deviceModel.equals("LG-X145") ||
			deviceModel.equals("LG-X147") || deviceModel.equals("LG-D280") ||
			deviceModel.equals("LG-D285") || deviceModel.equals("LG-LG730")) {
			// Returns 93.6 / 90.0 / 37.
			dpi = 93.6f;
			density = 90.0f;
			screenLayout = 37;
		}
		else if (deviceModel.equals("HTC One SV") || deviceModel.equals("HTC One sv") ||
			deviceModel.equals("HTC One SV BLK") || deviceModel.equals("C525c") ||
			deviceModel.equals("HTC Desire 300") || deviceModel.equals("HTC Desire 400 dual sim") ||
			deviceModel.equals("HTC T528w") || deviceModel.equals("HTC_Desire_500") ||
			deviceModel.equals("HTC Desire 500") || deviceModel.equals("HTC Desire 500 dual sim")) {
			// Returns 93.8 / 94.0 / 31.
			dpi = 93.8f;
			density = 94.0f;
			screenLayout = 31;
		}
		else if (deviceModel.equals("C1904") || deviceModel.equals("C1905") ||
			deviceModel.equals("C2004") || deviceModel.equals("C2005")) {
			// Returns 89.2 / 91.5 / -1.
			dpi = 89.2f;
			density = 91.5f;
		}
		else if (deviceModel.equals("SBM205SH") || deviceModel.equals("WX04SH")) {
			// Returns 88.8 / 91.5 / -1.
			dpi = 88.8f;
			density = 91.5f;
		}
		else if (deviceModel.equals("GT-I8190") || deviceModel.equals("GT-I8190N") ||
			deviceModel.equals("GT-I8190L") || deviceModel.equals("GT-I8190T") ||
			deviceModel.equals("SM-G730W8") || deviceModel.equals("SM-G730V") ||
			deviceModel.equals("SAMSUNG-SM-G730A") || deviceModel.equals("GT-I8200") ||
			deviceModel.equals("GT-I8200Q") || deviceModel.equals("GT-I8200L") ||
			deviceModel.equals("GT-I8200N") || deviceModel.equals("SM-G316HU") ||
			deviceModel.equals("SM-G316M") || deviceModel.equals("SM-G316ML") ||
			deviceModel.equals("SM-G316U")) {
			// Returns 86.4 / 91.0 / 36. "GT-I8190" here is also accepted by hasCompass without the
			// platform compass feature.
			dpi = 86.4f;
			density = 91.0f;
			screenLayout = 36;
		}
		else if (deviceModel.equals("GT-S7562") || deviceModel.equals("GT-S7562d") ||
			deviceModel.equals("GT-S7562L") || deviceModel.equals("GT-S7582") ||
			deviceModel.equals("GT-S7582L") || deviceModel.equals("GT-S7710") ||
			deviceModel.equals("GT-S7710L") || deviceModel.equals("SAMSUNG-SGH-I547") ||
			deviceModel.equals("SGH-I547C") || deviceModel.equals("SGH-T599") ||
			deviceModel.equals("SPH-M840") || deviceModel.equals("SCH-I200") ||
			deviceModel.equals("SCH-I415") || deviceModel.equals("SCH-R830") ||
			deviceModel.equals("SCH-R830C") || deviceModel.equals("SPH-M950") ||
			deviceModel.equals("SPH-L300") || deviceModel.equals("SGH-T699") ||
			deviceModel.equals("SGH-T399") || deviceModel.equals("SGH-T399N") ||
			deviceModel.equals("SCH-I759") || deviceModel.equals("GT-S7273T")) {
			// Every name in this list gets 86.4 / 91.0 / 36, the same values as the previous
			// group, and the conditional after it assigns no field. "GT-S7562" is also on
			// hasCompass's list of models accepted without the feature.
			dpi = 86.4f;
			density = 91.0f;
			screenLayout = 36;
			if (!deviceModel.equals("GT-S7562") && !deviceModel.equals("GT-S7562d"))
				deviceModel.equals("GT-S7562L");
		}
		else if (deviceModel.equals("GT-S7560") || deviceModel.equals("GT-S7560M") ||
			deviceModel.equals("SM-G313F") || deviceModel.equals("SM-G313H") ||
			deviceModel.equals("SM-G313HZ") || deviceModel.equals("SM-G313HN") ||
			deviceModel.equals("SM-G313HU") || deviceModel.equals("SM-G313M") ||
			deviceModel.equals("SM-G313ML") || deviceModel.equals("SM-G313MU") ||
			deviceModel.equals("GT-S7270") || deviceModel.equals("GT-S7270L") ||
			deviceModel.equals("GT-S7272") || deviceModel.equals("GT-S7275B") ||
			deviceModel.equals("GT-S7275R") || deviceModel.equals("GT-S7275T") ||
			deviceModel.equals("GT-S7275Y") || deviceModel.equals("SM-G318H") ||
			deviceModel.equals("SM-G318HZ") || deviceModel.equals("SM-G318ML") ||
			deviceModel.equals("SM-S765C") || deviceModel.equals("GT-S7262") ||
			deviceModel.equals("GT-S7580") || deviceModel.equals("GT-S7580E") ||
			deviceModel.equals("GT-S7580L") || deviceModel.equals("GT-S7583T") ||
			deviceModel.equals("GT-S7568") || deviceModel.equals("GT-S7390") ||
			deviceModel.equals("GT-S7390L") || deviceModel.equals("GT-S7390G") ||
			deviceModel.equals("GT-S7392") || deviceModel.equals("GT-S7392L")) {
			// Every name here ends with 86.4 / 91.0 / 36. The conditional that follows assigns no
			// field.
			dpi = 86.4f;
			density = 91.0f;
			screenLayout = 36;
			if (!deviceModel.equals("GT-S7262") && !deviceModel.equals("GT-S7390") &&
					!deviceModel.equals("GT-S7390L") && !deviceModel.equals("GT-S7390G") &&
					!deviceModel.equals("GT-S7392"))
				deviceModel.equals("GT-S7392L");
		}
		else if (deviceModel.equals("SM-J105B") ||
			deviceModel.equals("SM-J105F") || deviceModel.equals("SM-J105H") || deviceModel.equals("SM-J105M") ||
			deviceModel.equals("SM-J106B") || deviceModel.equals("SM-J106H")) {
			// Returns 86.4 / 89.5 / 34.
			dpi = 86.4f;
			screenLayout = 34;
		}
		else if (deviceModel.equals("L-05D") || deviceModel.equals("LG-D213") ||
			deviceModel.equals("LG-E450") || deviceModel.equals("LG-E450f") ||
			deviceModel.equals("LG-E450g") || deviceModel.equals("LG-E450j") ||
			deviceModel.equals("LG-E455") || deviceModel.equals("LG-E455f") ||
			deviceModel.equals("LG-E455g") || deviceModel.equals("LG-E460") ||
			deviceModel.equals("LG-D221") || deviceModel.equals("LG-D227") ||
			deviceModel.equals("LG-LS840") || deviceModel.equals("VS890 4G") ||
			deviceModel.equals("LG-H221") || deviceModel.equals("LG-H221AR") || deviceModel.equals("LG-H222") ||
			deviceModel.equals("LG-LS720") || deviceModel.equals("LGMS659") ||
			deviceModel.equals("LG-P655H") || deviceModel.equals("LG-P659H")) {
			// Returns 86.5 / 90.0 / -1. "VS890 4G" in this list is forced to true by isTablet,
			// even though 86.5 is far below the 160 threshold.
			dpi = 86.5f;
			density = 90.0f;
		}
		else if (deviceModel.equals("D2004") ||
			deviceModel.equals("D2005") || deviceModel.equals("D2104") ||
			deviceModel.equals("D2105") || deviceModel.equals("D2114") ||
			deviceModel.equals("N-01D") || deviceModel.equals("101N") ||
			deviceModel.equals("C6522N") || deviceModel.equals("WX04K") ||
			deviceModel.equals("ISW11K") || deviceModel.equals("URBANO PROGRESSO") ||
			deviceModel.equals("CAL21") ||
			deviceModel.equals("CA-201L"))
			dpi = 86.5f;
		else if (deviceModel.equals("LG-E610") || deviceModel.equals("LG-E610v") ||
			deviceModel.equals("LG-E612") || deviceModel.equals("LG-E612f") ||
			deviceModel.equals("LG-E612g") || deviceModel.equals("LG-E615") ||
			deviceModel.equals("LG-E615f") || deviceModel.equals("LG-E617G") ||
			deviceModel.equals("LG-E451g") || deviceModel.equals("LGL15G") ||
			deviceModel.equals("LG-L40G"))
			dpi = 84.0f;
		else if (deviceModel.equals("SM-G160N") || deviceModel.equals("SGH-T599N") ||
			deviceModel.equals("SM-G155S"))
			dpi = 82.3f;
		else if (deviceModel.equals("LG-E440") || deviceModel.equals("LG-E440g") ||
			deviceModel.equals("LG-E445") || deviceModel.equals("LG-E465g") ||
			deviceModel.equals("LG-E467f") || deviceModel.equals("LG-E470f") ||
			deviceModel.equals("LGL16C"))
			dpi = 80.0f;
		else if (deviceModel.equals("SPH-M830") || deviceModel.equals("GT-S6810") || deviceModel.equals("GT-S6810B") ||
			deviceModel.equals("GT-S6810E") || deviceModel.equals("GT-S6810L") || deviceModel.equals("GT-S6810M") ||
			deviceModel.equals("GT-S6810P") || deviceModel.equals("GT-S6812") || deviceModel.equals("GT-S6812B") ||
			deviceModel.equals("GT-S6812i") || deviceModel.equals("GT-S6818") || deviceModel.equals("GT-S6790") ||
			deviceModel.equals("GT-S6790L") || deviceModel.equals("GT-S6790N") || deviceModel.equals("GT-S6792L") ||
			deviceModel.equals("SCH-S738C") || deviceModel.equals("SCH-R740C") || deviceModel.equals("SGH-S730G") ||
			deviceModel.equals("SGH-S730M") || deviceModel.equals("SM-G130E") || deviceModel.equals("SM-G130BT") ||
			deviceModel.equals("SM-G130BU") || deviceModel.equals("SM-G130H") || deviceModel.equals("SM-G130HN") ||
			deviceModel.equals("SM-G130M")) {
			// Returns 73.5 / 90.0 / 37. The next dpi-only branch shares 73.5 with the defaults.
			dpi = 73.5f;
			density = 90.0f;
			screenLayout = 37;
		}
		else if (deviceModel.equals("LG-D160") || deviceModel.equals("LG-D175f") ||
			deviceModel.equals("LGL34C") || deviceModel.equals("LG-H410"))
			dpi = 73.5f;
		else if (deviceModel.equals("LG-F610K") || deviceModel.equals("LG-D150") ||
			deviceModel.equals("LG-D157f")) {
			// Returns 68.0 / 90.0 / 38.
			dpi = 68.0f;
			density = 92.0f;
			screenLayout = 38;
		}
		else if (deviceModel.equals("LG-D400") || deviceModel.equals("LG-E400") ||
			deviceModel.equals("LG-E400f") || deviceModel.equals("LG-E400g") ||
			deviceModel.equals("LG-E400R") || deviceModel.equals("LG-E405") ||
			deviceModel.equals("LG-E405f") || deviceModel.equals("LG-E425") ||
			deviceModel.equals("LG-E425f") || deviceModel.equals("LG-E425g") ||
			deviceModel.equals("LG-E430") || deviceModel.equals("LG-E435") ||
			deviceModel.equals("LG-E435f") || deviceModel.equals("LG-D125") ||
			deviceModel.equals("LG-VS410PP") || deviceModel.equals("LGL35G") ||
			deviceModel.equals("LG-L38C"))
			dpi = 64.7f;
		else if (deviceModel.equals("GT-S5280") || deviceModel.equals("GT-S5282") ||
			deviceModel.equals("GT-S5310") || deviceModel.equals("GT-S5310B") ||
			deviceModel.equals("GT-S5310C") || deviceModel.equals("GT-S5310I") ||
			deviceModel.equals("GT-S5310E") || deviceModel.equals("GT-S5310L") ||
			deviceModel.equals("GT-S5312") || deviceModel.equals("GT-S5312B") ||
			deviceModel.equals("GT-S5312C")) {
			// Returns 61.0 / 90.5 / -1. The closing else also yields dpi 61.0 for its LG names,
			// but leaves density at 89.5. Any name matched nowhere, including that else, ends with
			// dpi -1.0.
			dpi = 61.0f;
			density = 90.5f;
		}
		else
			dpi = deviceModel.equals("LG-E415f") ||
				deviceModel.equals("LG-E410") || deviceModel.equals("LG-E410f") ||
				deviceModel.equals("LG-E410g") || deviceModel.equals("LG-E410i") ||
				deviceModel.equals("LG-E420") || deviceModel.equals("LG-E475f") ||
				deviceModel.equals("LG-D100") || deviceModel.equals("LG-D105") ||
				deviceModel.equals("LG-D107") ? 61.0f : -1.0f;

		if (deviceModel.equals("TURKCELL T40") ||
				deviceModel.equals("Z10") ||
				deviceModel.equals("N-01D") || deviceModel.equals("ISW11K") || deviceModel.equals("URBANO PROGRESSO") )
			return;
	}

    /**
     * Returns the density field: a listed value, or 89.5 when the matched branch did not set one
     * or the model is unlisted.
     */
    public float getPitch90() {
        return density;
    }

    /**
     * Returns the dpi field. A negative result (-1.0) means the model was not in any list;
     * positive results range from 61.0 to 409.5.
     */
    public float getDeviceWidth() {
        return dpi;
    }

    /**
     * Returns the screenLayout field; -1 when no branch assigned it.
     */
    public int getCameraAngle() {
        return screenLayout;
    }

    // Without a reported compass only a few known models count as having one;
    // with a reported compass, known misreporting models are excluded.
    public boolean hasCompass() {
        // The feature string is the platform's compass sensor feature. The answer is recomputed
        // through the PackageManager on each call and is not cached.
        if (!mContext.getPackageManager().hasSystemFeature("android.hardware.sensor.compass")) {
            // Without the feature, the result is true only for these six exact names; any other
            // model returns false.
            return (deviceModel.equals("KFAPWA") || deviceModel.equals("KFTHWA") ||
                    deviceModel.equals("KFJWA") ||
                    deviceModel.equals("GT-S7562") || deviceModel.equals("GT-I8190") || deviceModel.equals("GT-I9190"));
        } else {
            // With the feature present, the result is true unless the model exactly matches one of
            // these names. "itel it1701" and "itel_it1701" both appear because matching is exact,
            // so each spelling needs its own entry.
            return !deviceModel.equals("1201") && !deviceModel.equals("351D") && !deviceModel.equals("5025G") && !deviceModel.equals("A502_Aurum") &&
                    !deviceModel.equals("ALCATEL ONE TOUCH 7040D") && !deviceModel.equals("ALCATEL ONE TOUCH 7047A") && !deviceModel.equals("Alfa 4")
                    && !deviceModel.equals("Alfa L") && !deviceModel.equals("Andi4.5M Enigma") && !deviceModel.equals("Andi5U_Platino") &&
                    !deviceModel.equals("Aqua E4") && !deviceModel.equals("Aqua Q4") && !deviceModel.equals("AquaSense5.0") &&
                    !deviceModel.equals("ARK Benefit A3") && !deviceModel.equals("ARK Benefit M2") && !deviceModel.equals("BLU STUDIO MINI LTE") &&
                    !deviceModel.equals("BQS-5065") && !deviceModel.equals("Celkon A 85") && !deviceModel.equals("Cheers-C8") && !deviceModel.equals("Cloud V") &&
                    !deviceModel.equals("COOLFIVE") && !deviceModel.equals("DASH X PLUS") && !deviceModel.equals("Diamond_II")
                    && !deviceModel.equals("Diamond_X") && !deviceModel.equals("Elegance_5_5") && !deviceModel.equals("Elite Power") &&
                    !deviceModel.equals("ERGO A500 Best") && !deviceModel.equals("Fire_Plus_LTE") && !deviceModel.equals("GEO 401q+") &&
                    !deviceModel.equals("GFIVE President G6 Plus") && !deviceModel.equals("Glory 2") && !deviceModel.equals("Gravity 6") &&
                    !deviceModel.equals("HT16") && !deviceModel.equals("ILIUM S520") && !deviceModel.equals("Infinix NOTE 2 LTE") &&
                    !deviceModel.equals("Infinix-X600") && !deviceModel.equals("IQ456") && !deviceModel.equals("iris 820") && !deviceModel.equals("iris702") &&
                    !deviceModel.equals("it1453") && !deviceModel.equals("itel IT1351E") && !deviceModel.equals("itel it1452") && !deviceModel.equals("itel_it1701") &&
                    !deviceModel.equals("Ixion E150") && !deviceModel.equals("K6000") && !deviceModel.equals("KENEKSI_Sigma") && !deviceModel.equals("KENEKSI-Fire 2") &&
                    !deviceModel.equals("LC0808B") && !deviceModel.equals("LENNY") && !deviceModel.equals("LENNY2") && !deviceModel.equals("Lenovo A390") && !deviceModel.equals("Lenovo A390_ROW") &&
                    !deviceModel.equals("MACHFIVE") && !deviceModel.equals("mTab 7G") && !deviceModel.equals("Optima Prime 3G TT7000PG") && !deviceModel.equals("Orange Rono") &&
                    !deviceModel.equals("Q54+") && !deviceModel.equals("Q600s") && !deviceModel.equals("Redmi 5A") && !deviceModel.equals("SlimTab7_3GR") &&
                    !deviceModel.equals("Spice Xlife-M5+") && !deviceModel.equals("SpiceMI-520") && !deviceModel.equals("SUNSET2") &&
                    !deviceModel.equals("TECNO F6") && !deviceModel.equals("TECNO-J8") && !deviceModel.equals("TU-7981B") && !deviceModel.equals("Turbo C5") &&
                    !deviceModel.equals("ultrafone_501") && !deviceModel.equals("V.45") && !deviceModel.equals("verykool s4510") && !deviceModel.equals("Videocon A54") &&
                    !deviceModel.equals("Vodafone 985N") && !deviceModel.equals("VS415PP") && !deviceModel.equals("X5max") && !deviceModel.equals("XT712") &&
                    !deviceModel.equals("Z933") && !deviceModel.equals("ALCATEL ONE TOUCH 5036X") && !deviceModel.equals("ALCATEL ONE TOUCH 5037A") &&
                    !deviceModel.equals("ALCATEL ONE TOUCH 7042A") && !deviceModel.equals("Aqua Power+") && !deviceModel.equals("Aqua Sx") && !deviceModel.equals("Aqua Trend") &&
                    !deviceModel.equals("Aqua Xtreme") && !deviceModel.equals("Aqua Y2") && !deviceModel.equals("BLU STUDIO 5.0 C") && !deviceModel.equals("E1C") &&
                    !deviceModel.equals("Elephone P8000") && !deviceModel.equals("EVERCOSS_A74A") && !deviceModel.equals("HUAWEI G630-U00") && !deviceModel.equals("HUAWEI Y536A1") &&
                    !deviceModel.equals("Infinix-X551") && !deviceModel.equals("iris 810") && !deviceModel.equals("iris Fuel50") && !deviceModel.equals("itel it1701") &&
                    !deviceModel.equals("itel_it1502") && !deviceModel.equals("MID") && !deviceModel.equals("NYX_NOBA_II") && !deviceModel.equals("Philips S308") &&
                    !deviceModel.equals("TECNO 7C") && !deviceModel.equals("TECNO 8H") && !deviceModel.equals("TECNO DP7C Pro-SGA1") && !deviceModel.equals("TECNO G9") &&
                    !deviceModel.equals("TECNO S5") && !deviceModel.equals("TECNO-C8") && !deviceModel.equals("Valencia2_Y100pro") && !deviceModel.equals("W400") &&
                    !deviceModel.equals("Z665C") && !deviceModel.equals("ZTE V795");
        }
    }

    /**
     * Checks run in a fixed order: forced-true names, then two forced-false lists, then the dpi
     * threshold with a screen-size fallback. The earlier lists override the threshold, for example
     * "SM-T590" with dpi 226.0 returns false.
     */
    public boolean isTablet() {
        // Forced true regardless of dpi. "GT-P6200" (153.5) and "VS890 4G" (86.5) would fail the
        // 160 test otherwise, while "LIFETAB_S786X" (160.5) would pass it anyway.
        if (deviceModel.equals("GT-P6200") || deviceModel.equals("GT-P6210") || deviceModel.equals("A100") || deviceModel.equals("A101") ||
                deviceModel.equals("LIFETAB_S786X") || deviceModel.equals("VS890 4G")) {
            // Returns before mContext is touched, so this path does not read the configuration.
            return true;
        }
        // These models are never treated as tablets
        if (deviceModel.equals("SM-T590") ||
                deviceModel.equals("SM-T595") || deviceModel.equals("SM-T595N") || deviceModel.equals("SM-T510") || deviceModel.equals("SM-T510") ||
                deviceModel.equals("SM-T580") || deviceModel.equals("SM-T585")
                || deviceModel.equals("SM-P585") || deviceModel.equals("SM-P585N0") ||
                deviceModel.equals("SM-T810") || deviceModel.equals("SM-T813") || deviceModel.equals("SM-T815") ||
                deviceModel.equals("SM-T815N0") || deviceModel.equals("SM-T815Y") ||
                deviceModel.equals("SM-T819") || deviceModel.equals("SM-T820") || deviceModel.equals("SM-T825") ||
                deviceModel.equals("SM-T561") || deviceModel.equals("SM-T567V") ||
                deviceModel.equals("SM-T320") || deviceModel.equals("SM-T321") || deviceModel.equals("SM-T325") || deviceModel.equals("SM-T700") ||
                deviceModel.equals("SM-T705") || deviceModel.equals("SM-T705M") || deviceModel.equals("SC-03G") || deviceModel.equals("SM-T705Y") ||
                deviceModel.equals("GT-N5100") || deviceModel.equals("GT-N5105") || deviceModel.equals("GT-N5110") || deviceModel.equals("GT-N5120") || deviceModel.equals("SHW-M500W") ||
                deviceModel.equals("SM-T310") || deviceModel.equals("SM-T311") || deviceModel.equals("SM-T315") || deviceModel.equals("SM-T330") || deviceModel.equals("SM-T330NU") ||
                deviceModel.equals("SM-T331") || deviceModel.equals("SM-T335") || deviceModel.equals("SM-T337V") ||
                deviceModel.equals("SM-T710") || deviceModel.equals("SM-T715") || deviceModel.equals("SM-T715N0") || deviceModel.equals("SM-T719") ||
                deviceModel.equals("SM-T375S") || deviceModel.equals("GT-P6800") || deviceModel.equals("SC-01E") ||
                deviceModel.equals("LG-V930") || deviceModel.equals("LG-V500") ||
                deviceModel.equals("P01T_1") || deviceModel.equals("P01MA")
                || deviceModel.equals("Nexus 9") || deviceModel.equals("ASUS_P00I") || deviceModel.equals("Lenovo YT3-X90X")
                || deviceModel.equals("Lenovo YT-X703F")) {
            // Reached for listed names whatever their dpi: "Nexus 9" (180.0) and "SM-T320" (180.3)
            // return false here instead of passing the 160 test.
            return false;
        }
        // Models wrongly detected as tablets are forced to phone mode
        if (deviceModel.equals("PMT3408_4G") ||
                deviceModel.equals("MediaPad T2 10.0 Pro")
        ) {
            // Returned before the threshold, so "MediaPad T2 10.0 Pro", whose dpi is 210.7,
            // returns false.
            return false;
        }
        // Masks the size bits of the current Configuration.screenLayout and compares them with the
        // extra-large class. It is computed on this path even when dpi alone decides the result.
        boolean isXLarge = (mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
        // The threshold is strict: 160.5 gives true, 160.0 would give false. Only models with dpi
        // <= 0 (the unlisted -1.0) fall back to the configuration, so an unlisted model on an
        // extra-large screen returns true and on a large one false.
        return dpi > 160 || (dpi <= 0 && isXLarge);
    }
}
