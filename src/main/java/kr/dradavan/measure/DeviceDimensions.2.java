package kr.dradavan.measure;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

// Device model and screen traits, with checks for compass and tablet support.
public class DeviceDimensions {

    /**
     * hasCompass and isTablet both dereference this without a null check, so it must be set before
     * either is called.
     */
    private Context context;
    private float density;
    /**
     * isTablet treats zero or a negative value here as unknown and falls back to the configured
     * screen size.
     */
    private float dpi;
    private int screenLayout;
    /**
     * Read once when the object is created. Every model check below is an exact, case-sensitive
     * match, so a model string with a suffix or a different case matches nothing.
     */
    private String deviceModel = android.os.Build.MODEL;

    public float getDensity() {
        return density;
    }

    public float getDpi() {
        return dpi;
    }

    public int getScreenLayout() {
        return screenLayout;
    }

    // Without a reported compass only a few known models count as having one;
    // with a reported compass, known misreporting models are excluded.
    public boolean hasCompass() {
        // When the platform reports no compass, this list is an allow-list: every other model gets
        // false.
        if (!context.getPackageManager().hasSystemFeature("android.hardware.sensor.compass")) {
            return (deviceModel.equals("KFAPWA") || deviceModel.equals("KFTHWA") ||
                    deviceModel.equals("KFJWA") ||
                    deviceModel.equals("GT-S7562") || deviceModel.equals("GT-I8190") || deviceModel.equals("GT-I9190"));
        } else {
            // When the platform does report a compass, this list is a deny-list: every model not
            // named here gets true.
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
     * The checks run in a fixed order. The forced-tablet list comes first, then the two
     * forced-phone lists, then the screen check. A model in the first list is always a tablet,
     * whatever its screen reports.
     */
    public boolean isTablet() {
        if (deviceModel.equals("GT-P6200") || deviceModel.equals("GT-P6210") || deviceModel.equals("A100") || deviceModel.equals("A101") ||
                deviceModel.equals("LIFETAB_S786X") || deviceModel.equals("VS890 4G")) {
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
            // Returns false before the screen check, so density and size are never consulted for
            // these models.
            return false;
        }
        // Models wrongly detected as tablets are forced to phone mode
        if (deviceModel.equals("PMT3408_4G") ||
                deviceModel.equals("MediaPad T2 10.0 Pro")
        ) {
            return false;
        }
        // The mask keeps only the size bits of screenLayout, so other layout flags cannot affect
        // the comparison. The configuration is read at call time, not from the stored screenLayout
        // field.
        boolean isXLarge = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
        // Any dpi above 160 counts as a tablet whatever the size, for example 240 gives true. A
        // dpi from 1 to 160 gives false even on an xlarge screen, for example 160 gives false.
        // Only an unknown dpi (zero or below) depends on the xlarge size class.
        return dpi > 160 || (dpi <= 0 && isXLarge);
    }
}
