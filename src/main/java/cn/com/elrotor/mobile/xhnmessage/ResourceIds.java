package cn.com.elrotor.mobile.xhnmessage;

import android.support.annotation.ap;
import android.support.annotation.m;
import android.support.annotation.n;
import android.support.annotation.p;
import android.support.annotation.v;
import android.support.annotation.y;

/**
 * Resource identifiers, grouped by resource type into nested classes. Each value packs three
 * fields into one int as 0xPPTTEEEE: a package byte of 0x7f, a type byte shared by every field in
 * the same nested class, and a 16-bit entry number. For example, 2132082689 is 0x7f150001: package
 * 0x7f, type 0x15, entry 1. The numbers must match the resource table packaged with the app. A
 * value that names no entry there makes the platform's Resources lookups throw
 * Resources.NotFoundException, and a value that names a different entry loads the wrong resource
 * without any error.
 */
public final class ResourceIds {

    /**
     * Every field in this class uses type byte 0x15. The base 0x7f150000 is 2132082688, and each
     * field adds its entry number, so res_7f150001 is 2132082689. The four hex digits after 7f15
     * in each name equal the entry, so any name can be checked against its value by hand.
     */
    public static final class ResType15 {
        /**
         * Every constant in this file is a static final int set from a literal, so javac copies
         * the number into each class that reads it. If a value changes, every class that uses it
         * must be recompiled, or it keeps the old number. The same property lets these fields
         * serve as switch case labels and annotation arguments.
         */
        @ap
        public static final int res_7f150001 = 2132082689;
        @ap
        public static final int res_7f150002 = 2132082690;
        @ap
        public static final int res_7f150003 = 2132082691;
        @ap
        public static final int res_7f150004 = 2132082692;
        @ap
        public static final int res_7f150005 = 2132082693;
        @ap
        public static final int res_7f150006 = 2132082694;
        @ap
        public static final int res_7f150007 = 2132082695;
        @ap
        public static final int res_7f150008 = 2132082696;
        @ap
        public static final int res_7f150009 = 2132082697;
        @ap
        public static final int res_7f15000a = 2132082698;
        @ap
        public static final int res_7f15000b = 2132082699;
        @ap
        public static final int res_7f15000c = 2132082700;
        @ap
        public static final int res_7f15000d = 2132082701;
        @ap
        public static final int res_7f15000e = 2132082702;
        @ap
        public static final int res_7f15000f = 2132082703;
        @ap
        public static final int res_7f150010 = 2132082704;
        @ap
        public static final int res_7f150011 = 2132082705;
        @ap
        public static final int res_7f150012 = 2132082706;
        @ap
        public static final int res_7f150013 = 2132082707;
        @ap
        public static final int res_7f150014 = 2132082708;
        @ap
        public static final int res_7f150015 = 2132082709;
        @ap
        public static final int res_7f150016 = 2132082710;
        @ap
        public static final int res_7f150017 = 2132082711;
        @ap
        public static final int res_7f150018 = 2132082712;
        @ap
        public static final int res_7f150019 = 2132082713;
        @ap
        public static final int res_7f15001a = 2132082714;
        @ap
        public static final int res_7f15001b = 2132082715;
        @ap
        public static final int res_7f15001c = 2132082716;
        @ap
        public static final int res_7f15001d = 2132082717;
        @ap
        public static final int res_7f15001e = 2132082718;
        @ap
        public static final int res_7f15001f = 2132082719;
        @ap
        public static final int res_7f150020 = 2132082720;
        @ap
        public static final int res_7f150021 = 2132082721;
        @ap
        public static final int res_7f150022 = 2132082722;
        @ap
        public static final int res_7f150023 = 2132082723;
        @ap
        public static final int res_7f150024 = 2132082724;
        @ap
        public static final int res_7f150025 = 2132082725;
        @ap
        public static final int res_7f150026 = 2132082726;
        @ap
        public static final int res_7f150027 = 2132082727;
        @ap
        public static final int res_7f150028 = 2132082728;
        @ap
        public static final int res_7f150029 = 2132082729;
        @ap
        public static final int res_7f15002a = 2132082730;
        @ap
        public static final int res_7f15002b = 2132082731;
        @ap
        public static final int res_7f15002c = 2132082732;
        @ap
        public static final int res_7f15002d = 2132082733;
        @ap
        public static final int res_7f15002e = 2132082734;
        @ap
        public static final int res_7f15002f = 2132082735;
        @ap
        public static final int res_7f150030 = 2132082736;
        @ap
        public static final int res_7f150031 = 2132082737;
        @ap
        public static final int res_7f150032 = 2132082738;
        @ap
        public static final int res_7f150033 = 2132082739;
        @ap
        public static final int res_7f150034 = 2132082740;
        @ap
        public static final int res_7f150035 = 2132082741;
        @ap
        public static final int res_7f150036 = 2132082742;
        @ap
        public static final int res_7f150037 = 2132082743;
        @ap
        public static final int res_7f150038 = 2132082744;
        @ap
        public static final int res_7f150039 = 2132082745;
        @ap
        public static final int res_7f15003a = 2132082746;
        @ap
        public static final int res_7f15003b = 2132082747;
        @ap
        public static final int res_7f15003c = 2132082748;
        @ap
        public static final int res_7f15003d = 2132082749;
        @ap
        public static final int res_7f15003e = 2132082750;
        @ap
        public static final int res_7f15003f = 2132082751;
        @ap
        public static final int res_7f150040 = 2132082752;
        @ap
        public static final int res_7f150041 = 2132082753;
        @ap
        public static final int res_7f150042 = 2132082754;
        @ap
        public static final int res_7f150043 = 2132082755;
        @ap
        public static final int res_7f150044 = 2132082756;
        @ap
        public static final int res_7f150045 = 2132082757;
        @ap
        public static final int res_7f150046 = 2132082758;
        @ap
        public static final int res_7f150047 = 2132082759;
        @ap
        public static final int res_7f150048 = 2132082760;
        @ap
        public static final int res_7f150049 = 2132082761;
        @ap
        public static final int res_7f15004a = 2132082762;
        @ap
        public static final int res_7f15004b = 2132082763;
        @ap
        public static final int res_7f15004c = 2132082764;
        @ap
        public static final int res_7f15004d = 2132082765;
        @ap
        public static final int res_7f15004e = 2132082766;
        @ap
        public static final int res_7f15004f = 2132082767;
        @ap
        public static final int res_7f150050 = 2132082768;
        @ap
        public static final int res_7f150051 = 2132082769;
        @ap
        public static final int res_7f150052 = 2132082770;
        @ap
        public static final int res_7f150053 = 2132082771;
        @ap
        public static final int res_7f150054 = 2132082772;
        @ap
        public static final int res_7f150055 = 2132082773;
        @ap
        public static final int res_7f150056 = 2132082774;
        @ap
        public static final int res_7f150057 = 2132082775;
        @ap
        public static final int res_7f150058 = 2132082776;
        @ap
        public static final int res_7f150059 = 2132082777;
        @ap
        public static final int res_7f15005a = 2132082778;
        @ap
        public static final int res_7f15005b = 2132082779;
        @ap
        public static final int res_7f15005c = 2132082780;
        @ap
        public static final int res_7f15005d = 2132082781;
        @ap
        public static final int res_7f15005e = 2132082782;
        @ap
        public static final int res_7f15005f = 2132082783;
        @ap
        public static final int res_7f150060 = 2132082784;
        @ap
        public static final int res_7f150061 = 2132082785;
        @ap
        public static final int res_7f150062 = 2132082786;
        @ap
        public static final int res_7f150063 = 2132082787;
        @ap
        public static final int res_7f150064 = 2132082788;
        @ap
        public static final int res_7f150065 = 2132082789;
        @ap
        public static final int res_7f150066 = 2132082790;
        @ap
        public static final int res_7f150067 = 2132082791;
        @ap
        public static final int res_7f150068 = 2132082792;
        @ap
        public static final int res_7f150069 = 2132082793;
        @ap
        public static final int res_7f15006a = 2132082794;
        @ap
        public static final int res_7f15006b = 2132082795;
        @ap
        public static final int res_7f15006c = 2132082796;
        @ap
        public static final int res_7f15006d = 2132082797;
        @ap
        public static final int res_7f15006e = 2132082798;
        @ap
        public static final int res_7f15006f = 2132082799;
        @ap
        public static final int res_7f150070 = 2132082800;
        @ap
        public static final int res_7f150071 = 2132082801;
        @ap
        public static final int res_7f150072 = 2132082802;
        @ap
        public static final int res_7f150073 = 2132082803;
        @ap
        public static final int res_7f150074 = 2132082804;
        @ap
        public static final int res_7f150075 = 2132082805;
        @ap
        public static final int res_7f150076 = 2132082806;
        /**
         * This is the last entry, 0x77: 2132082688 + 119 = 2132082807. Entries run without gaps
         * from 1 to 119. The next one added here would be 0x78, with value 2132082808.
         */
        @ap
        public static final int res_7f150077 = 2132082807;
    }

    /**
     * Every field in this class uses type byte 0x0d, with base 0x7f0d0000 = 2131558400. The twelve
     * fields take entries 0x01 to 0x0c, so the values run from 2131558401 to 2131558412.
     */
    public static final class ResType0d {
        @y
        public static final int res_7f0d0001 = 2131558401;
        @y
        public static final int res_7f0d0002 = 2131558402;
        @y
        public static final int res_7f0d0003 = 2131558403;
        @y
        public static final int res_7f0d0004 = 2131558404;
        @y
        public static final int res_7f0d0005 = 2131558405;
        @y
        public static final int res_7f0d0006 = 2131558406;
        @y
        public static final int res_7f0d0007 = 2131558407;
        @y
        public static final int res_7f0d0008 = 2131558408;
        @y
        public static final int res_7f0d0009 = 2131558409;
        @y
        public static final int res_7f0d000a = 2131558410;
        @y
        public static final int res_7f0d000b = 2131558411;
        /**
         * This is the last of the twelve: 2131558400 + 12 = 2131558412.
         */
        @y
        public static final int res_7f0d000c = 2131558412;
    }

    /**
     * Every field in this class uses type byte 0x0c, with base 0x7f0c0000 = 2131492864. Entries
     * rise by one per field, starting at res_7f0c0001 = 2131492865.
     */
    public static final class ResType0c {
        @v
        public static final int res_7f0c0001 = 2131492865;
        @v
        public static final int res_7f0c0002 = 2131492866;
        @v
        public static final int res_7f0c0003 = 2131492867;
        @v
        public static final int res_7f0c0004 = 2131492868;
        @v
        public static final int res_7f0c0005 = 2131492869;
        @v
        public static final int res_7f0c0006 = 2131492870;
        @v
        public static final int res_7f0c0007 = 2131492871;
        @v
        public static final int res_7f0c0008 = 2131492872;
        @v
        public static final int res_7f0c0009 = 2131492873;
        @v
        public static final int res_7f0c000a = 2131492874;
        @v
        public static final int res_7f0c000b = 2131492875;
        @v
        public static final int res_7f0c000c = 2131492876;
        @v
        public static final int res_7f0c000d = 2131492877;
        @v
        public static final int res_7f0c000e = 2131492878;
        @v
        public static final int res_7f0c000f = 2131492879;
        @v
        public static final int res_7f0c0010 = 2131492880;
        @v
        public static final int res_7f0c0011 = 2131492881;
        @v
        public static final int res_7f0c0012 = 2131492882;
        @v
        public static final int res_7f0c0013 = 2131492883;
        @v
        public static final int res_7f0c0014 = 2131492884;
        @v
        public static final int res_7f0c0015 = 2131492885;
        @v
        public static final int res_7f0c0016 = 2131492886;
        @v
        public static final int res_7f0c0017 = 2131492887;
        @v
        public static final int res_7f0c0018 = 2131492888;
        @v
        public static final int res_7f0c0019 = 2131492889;
        @v
        public static final int res_7f0c001a = 2131492890;
        @v
        public static final int res_7f0c001b = 2131492891;
        @v
        public static final int res_7f0c001c = 2131492892;
        @v
        public static final int res_7f0c001d = 2131492893;
        @v
        public static final int res_7f0c001e = 2131492894;
        @v
        public static final int res_7f0c001f = 2131492895;
        @v
        public static final int res_7f0c0020 = 2131492896;
        @v
        public static final int res_7f0c0021 = 2131492897;
        @v
        public static final int res_7f0c0022 = 2131492898;
        @v
        public static final int res_7f0c0023 = 2131492899;
        @v
        public static final int res_7f0c0024 = 2131492900;
        @v
        public static final int res_7f0c0025 = 2131492901;
        @v
        public static final int res_7f0c0026 = 2131492902;
        @v
        public static final int res_7f0c0027 = 2131492903;
        @v
        public static final int res_7f0c0028 = 2131492904;
        @v
        public static final int res_7f0c0029 = 2131492905;
        @v
        public static final int res_7f0c002a = 2131492906;
        @v
        public static final int res_7f0c002b = 2131492907;
        @v
        public static final int res_7f0c002c = 2131492908;
        @v
        public static final int res_7f0c002d = 2131492909;
        @v
        public static final int res_7f0c002e = 2131492910;
        @v
        public static final int res_7f0c002f = 2131492911;
        @v
        public static final int res_7f0c0030 = 2131492912;
        @v
        public static final int res_7f0c0031 = 2131492913;
        @v
        public static final int res_7f0c0032 = 2131492914;
        @v
        public static final int res_7f0c0033 = 2131492915;
        @v
        public static final int res_7f0c0034 = 2131492916;
        @v
        public static final int res_7f0c0035 = 2131492917;
        @v
        public static final int res_7f0c0036 = 2131492918;
        @v
        public static final int res_7f0c0037 = 2131492919;
        @v
        public static final int res_7f0c0038 = 2131492920;
        @v
        public static final int res_7f0c0039 = 2131492921;
        @v
        public static final int res_7f0c003a = 2131492922;
        @v
        public static final int res_7f0c003b = 2131492923;
        @v
        public static final int res_7f0c003c = 2131492924;
        @v
        public static final int res_7f0c003d = 2131492925;
        @v
        public static final int res_7f0c003e = 2131492926;
        @v
        public static final int res_7f0c003f = 2131492927;
        @v
        public static final int res_7f0c0040 = 2131492928;
        @v
        public static final int res_7f0c0041 = 2131492929;
        @v
        public static final int res_7f0c0042 = 2131492930;
        @v
        public static final int res_7f0c0043 = 2131492931;
        @v
        public static final int res_7f0c0044 = 2131492932;
        @v
        public static final int res_7f0c0045 = 2131492933;
        @v
        public static final int res_7f0c0046 = 2131492934;
        @v
        public static final int res_7f0c0047 = 2131492935;
        @v
        public static final int res_7f0c0048 = 2131492936;
        @v
        public static final int res_7f0c0049 = 2131492937;
        @v
        public static final int res_7f0c004a = 2131492938;
        @v
        public static final int res_7f0c004b = 2131492939;
        @v
        public static final int res_7f0c004c = 2131492940;
        @v
        public static final int res_7f0c004d = 2131492941;
        @v
        public static final int res_7f0c004e = 2131492942;
        @v
        public static final int res_7f0c004f = 2131492943;
        @v
        public static final int res_7f0c0050 = 2131492944;
        @v
        public static final int res_7f0c0051 = 2131492945;
        @v
        public static final int res_7f0c0052 = 2131492946;
        @v
        public static final int res_7f0c0053 = 2131492947;
        @v
        public static final int res_7f0c0054 = 2131492948;
        @v
        public static final int res_7f0c0055 = 2131492949;
        @v
        public static final int res_7f0c0056 = 2131492950;
        @v
        public static final int res_7f0c0057 = 2131492951;
        @v
        public static final int res_7f0c0058 = 2131492952;
        @v
        public static final int res_7f0c0059 = 2131492953;
        @v
        public static final int res_7f0c005a = 2131492954;
        @v
        public static final int res_7f0c005b = 2131492955;
        @v
        public static final int res_7f0c005c = 2131492956;
        @v
        public static final int res_7f0c005d = 2131492957;
        @v
        public static final int res_7f0c005e = 2131492958;
        @v
        public static final int res_7f0c005f = 2131492959;
        @v
        public static final int res_7f0c0060 = 2131492960;
        @v
        public static final int res_7f0c0061 = 2131492961;
        @v
        public static final int res_7f0c0062 = 2131492962;
        @v
        public static final int res_7f0c0063 = 2131492963;
        @v
        public static final int res_7f0c0064 = 2131492964;
        @v
        public static final int res_7f0c0065 = 2131492965;
        @v
        public static final int res_7f0c0066 = 2131492966;
        @v
        public static final int res_7f0c0067 = 2131492967;
        @v
        public static final int res_7f0c0068 = 2131492968;
        @v
        public static final int res_7f0c0069 = 2131492969;
        @v
        public static final int res_7f0c006a = 2131492970;
        @v
        public static final int res_7f0c006b = 2131492971;
        @v
        public static final int res_7f0c006c = 2131492972;
        @v
        public static final int res_7f0c006d = 2131492973;
        @v
        public static final int res_7f0c006e = 2131492974;
        @v
        public static final int res_7f0c006f = 2131492975;
        @v
        public static final int res_7f0c0070 = 2131492976;
        @v
        public static final int res_7f0c0071 = 2131492977;
        @v
        public static final int res_7f0c0072 = 2131492978;
        @v
        public static final int res_7f0c0073 = 2131492979;
        @v
        public static final int res_7f0c0074 = 2131492980;
        @v
        public static final int res_7f0c0075 = 2131492981;
        @v
        public static final int res_7f0c0076 = 2131492982;
        @v
        public static final int res_7f0c0077 = 2131492983;
        @v
        public static final int res_7f0c0078 = 2131492984;
        @v
        public static final int res_7f0c0079 = 2131492985;
        @v
        public static final int res_7f0c007a = 2131492986;
        @v
        public static final int res_7f0c007b = 2131492987;
        @v
        public static final int res_7f0c007c = 2131492988;
        @v
        public static final int res_7f0c007d = 2131492989;
        @v
        public static final int res_7f0c007e = 2131492990;
        @v
        public static final int res_7f0c007f = 2131492991;
        @v
        public static final int res_7f0c0080 = 2131492992;
        @v
        public static final int res_7f0c0081 = 2131492993;
        @v
        public static final int res_7f0c0082 = 2131492994;
        @v
        public static final int res_7f0c0083 = 2131492995;
        @v
        public static final int res_7f0c0084 = 2131492996;
        @v
        public static final int res_7f0c0085 = 2131492997;
        @v
        public static final int res_7f0c0086 = 2131492998;
        @v
        public static final int res_7f0c0087 = 2131492999;
        @v
        public static final int res_7f0c0088 = 2131493000;
        @v
        public static final int res_7f0c0089 = 2131493001;
        @v
        public static final int res_7f0c008a = 2131493002;
        @v
        public static final int res_7f0c008b = 2131493003;
        @v
        public static final int res_7f0c008c = 2131493004;
        @v
        public static final int res_7f0c008d = 2131493005;
        @v
        public static final int res_7f0c008e = 2131493006;
        @v
        public static final int res_7f0c008f = 2131493007;
        @v
        public static final int res_7f0c0090 = 2131493008;
        @v
        public static final int res_7f0c0091 = 2131493009;
        @v
        public static final int res_7f0c0092 = 2131493010;
        @v
        public static final int res_7f0c0093 = 2131493011;
        @v
        public static final int res_7f0c0094 = 2131493012;
        @v
        public static final int res_7f0c0095 = 2131493013;
        @v
        public static final int res_7f0c0096 = 2131493014;
        @v
        public static final int res_7f0c0097 = 2131493015;
        @v
        public static final int res_7f0c0098 = 2131493016;
        @v
        public static final int res_7f0c0099 = 2131493017;
        @v
        public static final int res_7f0c009a = 2131493018;
        @v
        public static final int res_7f0c009b = 2131493019;
        @v
        public static final int res_7f0c009c = 2131493020;
        @v
        public static final int res_7f0c009d = 2131493021;
        @v
        public static final int res_7f0c009e = 2131493022;
        @v
        public static final int res_7f0c009f = 2131493023;
        @v
        public static final int res_7f0c00a0 = 2131493024;
        @v
        public static final int res_7f0c00a1 = 2131493025;
        @v
        public static final int res_7f0c00a2 = 2131493026;
        @v
        public static final int res_7f0c00a3 = 2131493027;
        @v
        public static final int res_7f0c00a4 = 2131493028;
        @v
        public static final int res_7f0c00a5 = 2131493029;
        @v
        public static final int res_7f0c00a6 = 2131493030;
        @v
        public static final int res_7f0c00a7 = 2131493031;
        @v
        public static final int res_7f0c00a8 = 2131493032;
        @v
        public static final int res_7f0c00a9 = 2131493033;
        @v
        public static final int res_7f0c00aa = 2131493034;
        @v
        public static final int res_7f0c00ab = 2131493035;
        @v
        public static final int res_7f0c00ac = 2131493036;
        @v
        public static final int res_7f0c00ad = 2131493037;
        @v
        public static final int res_7f0c00ae = 2131493038;
        @v
        public static final int res_7f0c00af = 2131493039;
        @v
        public static final int res_7f0c00b0 = 2131493040;
        @v
        public static final int res_7f0c00b1 = 2131493041;
        @v
        public static final int res_7f0c00b2 = 2131493042;
        @v
        public static final int res_7f0c00b3 = 2131493043;
        @v
        public static final int res_7f0c00b4 = 2131493044;
        @v
        public static final int res_7f0c00b5 = 2131493045;
        @v
        public static final int res_7f0c00b6 = 2131493046;
        @v
        public static final int res_7f0c00b7 = 2131493047;
        @v
        public static final int res_7f0c00b8 = 2131493048;
        @v
        public static final int res_7f0c00b9 = 2131493049;
        @v
        public static final int res_7f0c00ba = 2131493050;
        @v
        public static final int res_7f0c00bb = 2131493051;
        @v
        public static final int res_7f0c00bc = 2131493052;
        @v
        public static final int res_7f0c00bd = 2131493053;
        @v
        public static final int res_7f0c00be = 2131493054;
        @v
        public static final int res_7f0c00bf = 2131493055;
        @v
        public static final int res_7f0c00c0 = 2131493056;
        @v
        public static final int res_7f0c00c1 = 2131493057;
        @v
        public static final int res_7f0c00c2 = 2131493058;
        @v
        public static final int res_7f0c00c3 = 2131493059;
        @v
        public static final int res_7f0c00c4 = 2131493060;
        @v
        public static final int res_7f0c00c5 = 2131493061;
        @v
        public static final int res_7f0c00c6 = 2131493062;
        @v
        public static final int res_7f0c00c7 = 2131493063;
        @v
        public static final int res_7f0c00c8 = 2131493064;
        @v
        public static final int res_7f0c00c9 = 2131493065;
        @v
        public static final int res_7f0c00ca = 2131493066;
        @v
        public static final int res_7f0c00cb = 2131493067;
        @v
        public static final int res_7f0c00cc = 2131493068;
        @v
        public static final int res_7f0c00cd = 2131493069;
        @v
        public static final int res_7f0c00ce = 2131493070;
        @v
        public static final int res_7f0c00cf = 2131493071;
        @v
        public static final int res_7f0c00d0 = 2131493072;
        @v
        public static final int res_7f0c00d1 = 2131493073;
        @v
        public static final int res_7f0c00d2 = 2131493074;
        @v
        public static final int res_7f0c00d3 = 2131493075;
        @v
        public static final int res_7f0c00d4 = 2131493076;
        @v
        public static final int res_7f0c00d5 = 2131493077;
        @v
        public static final int res_7f0c00d6 = 2131493078;
        @v
        public static final int res_7f0c00d7 = 2131493079;
        @v
        public static final int res_7f0c00d8 = 2131493080;
        @v
        public static final int res_7f0c00d9 = 2131493081;
        @v
        public static final int res_7f0c00da = 2131493082;
        @v
        public static final int res_7f0c00db = 2131493083;
        @v
        public static final int res_7f0c00dc = 2131493084;
        @v
        public static final int res_7f0c00dd = 2131493085;
        @v
        public static final int res_7f0c00de = 2131493086;
        @v
        public static final int res_7f0c00df = 2131493087;
        @v
        public static final int res_7f0c00e0 = 2131493088;
        @v
        public static final int res_7f0c00e1 = 2131493089;
        @v
        public static final int res_7f0c00e2 = 2131493090;
        @v
        public static final int res_7f0c00e3 = 2131493091;
        @v
        public static final int res_7f0c00e4 = 2131493092;
        @v
        public static final int res_7f0c00e5 = 2131493093;
        @v
        public static final int res_7f0c00e6 = 2131493094;
        @v
        public static final int res_7f0c00e7 = 2131493095;
        @v
        public static final int res_7f0c00e8 = 2131493096;
        @v
        public static final int res_7f0c00e9 = 2131493097;
        @v
        public static final int res_7f0c00ea = 2131493098;
        @v
        public static final int res_7f0c00eb = 2131493099;
        @v
        public static final int res_7f0c00ec = 2131493100;
        @v
        public static final int res_7f0c00ed = 2131493101;
        @v
        public static final int res_7f0c00ee = 2131493102;
        @v
        public static final int res_7f0c00ef = 2131493103;
        @v
        public static final int res_7f0c00f0 = 2131493104;
        @v
        public static final int res_7f0c00f1 = 2131493105;
        @v
        public static final int res_7f0c00f2 = 2131493106;
        @v
        public static final int res_7f0c00f3 = 2131493107;
        @v
        public static final int res_7f0c00f4 = 2131493108;
        @v
        public static final int res_7f0c00f5 = 2131493109;
        @v
        public static final int res_7f0c00f6 = 2131493110;
        @v
        public static final int res_7f0c00f7 = 2131493111;
        @v
        public static final int res_7f0c00f8 = 2131493112;
        @v
        public static final int res_7f0c00f9 = 2131493113;
        @v
        public static final int res_7f0c00fa = 2131493114;
        @v
        public static final int res_7f0c00fb = 2131493115;
        @v
        public static final int res_7f0c00fc = 2131493116;
        @v
        public static final int res_7f0c00fd = 2131493117;
        @v
        public static final int res_7f0c00fe = 2131493118;
        /**
         * Entry 0xff: 2131492864 + 255 = 2131493119.
         */
        @v
        public static final int res_7f0c00ff = 2131493119;
        /**
         * Entry 0x100 = 256 gives 2131493120, one above the field before it. The entry field is 16
         * bits wide, so counting past 0xff carries into the entry's high byte and leaves the type
         * byte 0x0c alone. Up to 0xffff entries fit before the type byte would change.
         */
        @v
        public static final int res_7f0c0100 = 2131493120;
        @v
        public static final int res_7f0c0101 = 2131493121;
        @v
        public static final int res_7f0c0102 = 2131493122;
        @v
        public static final int res_7f0c0103 = 2131493123;
        @v
        public static final int res_7f0c0104 = 2131493124;
        @v
        public static final int res_7f0c0105 = 2131493125;
        @v
        public static final int res_7f0c0106 = 2131493126;
        @v
        public static final int res_7f0c0107 = 2131493127;
        @v
        public static final int res_7f0c0108 = 2131493128;
        @v
        public static final int res_7f0c0109 = 2131493129;
        @v
        public static final int res_7f0c010a = 2131493130;
        @v
        public static final int res_7f0c010b = 2131493131;
        @v
        public static final int res_7f0c010c = 2131493132;
        @v
        public static final int res_7f0c010d = 2131493133;
        @v
        public static final int res_7f0c010e = 2131493134;
        @v
        public static final int res_7f0c010f = 2131493135;
        @v
        public static final int res_7f0c0110 = 2131493136;
        @v
        public static final int res_7f0c0111 = 2131493137;
        @v
        public static final int res_7f0c0112 = 2131493138;
        @v
        public static final int res_7f0c0113 = 2131493139;
        @v
        public static final int res_7f0c0114 = 2131493140;
        @v
        public static final int res_7f0c0115 = 2131493141;
        @v
        public static final int res_7f0c0116 = 2131493142;
        @v
        public static final int res_7f0c0117 = 2131493143;
        @v
        public static final int res_7f0c0118 = 2131493144;
        @v
        public static final int res_7f0c0119 = 2131493145;
        @v
        public static final int res_7f0c011a = 2131493146;
        @v
        public static final int res_7f0c011b = 2131493147;
        @v
        public static final int res_7f0c011c = 2131493148;
        @v
        public static final int res_7f0c011d = 2131493149;
        @v
        public static final int res_7f0c011e = 2131493150;
        @v
        public static final int res_7f0c011f = 2131493151;
        @v
        public static final int res_7f0c0120 = 2131493152;
        @v
        public static final int res_7f0c0121 = 2131493153;
        @v
        public static final int res_7f0c0122 = 2131493154;
        @v
        public static final int res_7f0c0123 = 2131493155;
        @v
        public static final int res_7f0c0124 = 2131493156;
        @v
        public static final int res_7f0c0125 = 2131493157;
        @v
        public static final int res_7f0c0126 = 2131493158;
        @v
        public static final int res_7f0c0127 = 2131493159;
        @v
        public static final int res_7f0c0128 = 2131493160;
        @v
        public static final int res_7f0c0129 = 2131493161;
        @v
        public static final int res_7f0c012a = 2131493162;
        @v
        public static final int res_7f0c012b = 2131493163;
        @v
        public static final int res_7f0c012c = 2131493164;
        @v
        public static final int res_7f0c012d = 2131493165;
        @v
        public static final int res_7f0c012e = 2131493166;
        @v
        public static final int res_7f0c012f = 2131493167;
        @v
        public static final int res_7f0c0130 = 2131493168;
        @v
        public static final int res_7f0c0131 = 2131493169;
        @v
        public static final int res_7f0c0132 = 2131493170;
        @v
        public static final int res_7f0c0133 = 2131493171;
        @v
        public static final int res_7f0c0134 = 2131493172;
        @v
        public static final int res_7f0c0135 = 2131493173;
        @v
        public static final int res_7f0c0136 = 2131493174;
        @v
        public static final int res_7f0c0137 = 2131493175;
        @v
        public static final int res_7f0c0138 = 2131493176;
        @v
        public static final int res_7f0c0139 = 2131493177;
        @v
        public static final int res_7f0c013a = 2131493178;
        @v
        public static final int res_7f0c013b = 2131493179;
        /**
         * This is the highest entry in the class, 0x13c = 316: 2131492864 + 316 = 2131493180.
         */
        @v
        public static final int res_7f0c013c = 2131493180;
    }

    /**
     * Every field in this class uses type byte 0x09, with base 0x7f090000 = 2131296256. Named
     * fields and res_ fields share one numbering: frea is entry 1 (2131296257), b_line is entry
     * 0x53 (2131296339), and res_7f090054 follows at 2131296340.
     */
    public static final class Id {
        @p
        public static final int frea = 2131296257;
        @p
        public static final int freb = 2131296258;
        @p
        public static final int freb2 = 2131296259;
        @p
        public static final int freb3 = 2131296260;
        @p
        public static final int freb4 = 2131296261;
        @p
        public static final int fria = 2131296262;
        @p
        public static final int frib = 2131296263;
        @p
        public static final int frib2 = 2131296264;
        @p
        public static final int frib3 = 2131296265;
        @p
        public static final int frib4 = 2131296266;
        /**
         * Most f_ fields here sit next to a _history field one entry later. For example,
         * f_get_resource_from_web is 2131296267 and f_get_resource_from_web_history is 2131296268.
         * The pairing exists only in the names; nothing in the numbers links the two.
         */
        @p
        public static final int f_get_resource_from_web = 2131296267;
        @p
        public static final int f_get_resource_from_web_history = 2131296268;
        @p
        public static final int f_get_resource_url_from_text = 2131296269;
        @p
        public static final int f_get_resource_url_from_text_history = 2131296270;
        @p
        public static final int f_request_certi_code = 2131296271;
        @p
        public static final int f_request_certi_code_history = 2131296272;
        @p
        public static final int f_request_message_queue = 2131296273;
        @p
        public static final int f_request_message_queue_history = 2131296274;
        @p
        public static final int f_save_message_send_record = 2131296275;
        @p
        public static final int f_save_message_send_record_history = 2131296276;
        /**
         * f_send_message (2131296277) has no _history field next to it. f_send_message_history
         * comes much later, at 2131296309, so code must not find one of the pair by adding 1 to
         * the other.
         */
        @p
        public static final int f_send_message = 2131296277;
        @p
        public static final int f_throw_away = 2131296278;
        @p
        public static final int f_update_live_operate = 2131296279;
        @p
        public static final int f_update_live_operate_history = 2131296280;
        @p
        public static final int f_update_message_read_status = 2131296281;
        @p
        public static final int f_update_message_read_status_history = 2131296282;
        @p
        public static final int last_msg_time = 2131296283;
        /**
         * The numbers follow declaration order, not the digit in the name.
         * primary_infos_input_info2 (2131296284) comes before primary_infos_input_info
         * (2131296285), and primary_infos_input_info3 is 2131296286.
         */
        @p
        public static final int primary_infos_input_info2 = 2131296284;
        @p
        public static final int primary_infos_input_info = 2131296285;
        @p
        public static final int primary_infos_input_info3 = 2131296286;
        @p
        public static final int id_tou_button = 2131296287;
        @p
        public static final int id_pgc_content_title_scrollview_container = 2131296288;
        @p
        public static final int id_tou_listview = 2131296289;
        @p
        public static final int textView_title = 2131296290;
        @p
        public static final int appCompatEditText = 2131296291;
        @p
        public static final int issue_descr = 2131296292;
        @p
        public static final int id_mine_head = 2131296293;
        @p
        public static final int qh_message_content = 2131296294;
        @p
        public static final int plus_linear = 2131296295;
        @p
        public static final int copy = 2131296296;
        @p
        public static final int title_linear = 2131296297;
        @p
        public static final int activity_container = 2131296298;
        @p
        public static final int zxing_prewiew_warning_iv = 2131296299;
        @p
        public static final int wxlogin = 2131296300;
        @p
        public static final int wxloginnum = 2131296301;
        @p
        public static final int zoom = 2131296302;
        @p
        public static final int container_fl = 2131296303;
        @p
        public static final int forward_1 = 2131296304;
        @p
        public static final int weixin = 2131296305;
        @p
        public static final int scview = 2131296306;
        @p
        public static final int option_imageView = 2131296307;
        @p
        public static final int lv_comment = 2131296308;
        /**
         * This is the _history partner of f_send_message (2131296277), 32 entries away rather than
         * adjacent.
         */
        @p
        public static final int f_send_message_history = 2131296309;
        @p
        public static final int f_throw_away_history = 2131296310;
        @p
        public static final int f_update_key_value = 2131296311;
        @p
        public static final int f_get_user_awards = 2131296312;
        @p
        public static final int f_get_user_awards_history = 2131296313;
        /**
         * The _test fields get their own entries: f_throw_away_history_test is 2131296314,
         * f_send_message_test is 2131296315 and f_throw_away_test is 2131296316. None of them
         * shares a number with the field whose name it extends.
         */
        @p
        public static final int f_throw_away_history_test = 2131296314;
        @p
        public static final int f_send_message_test = 2131296315;
        @p
        public static final int f_throw_away_test = 2131296316;
        @p
        public static final int mine_delete_pic = 2131296317;
        @p
        public static final int chooselistView = 2131296318;
        @p
        public static final int and_cai = 2131296319;
        @p
        public static final int variable_name = 2131296320;
        @p
        public static final int img_back = 2131296321;
        @p
        public static final int web_view_layout = 2131296322;
        @p
        public static final int id_vertical_gallery = 2131296323;
        @p
        public static final int tv_content_text = 2131296324;
        @p
        public static final int pb = 2131296325;
        @p
        public static final int open = 2131296326;
        @p
        public static final int id_pgc_web_content = 2131296327;
        @p
        public static final int messagerrorlayout = 2131296328;
        @p
        public static final int comment_num_txt = 2131296329;
        @p
        public static final int live_hint_dot = 2131296330;
        @p
        public static final int id_chat_content_recycler_view = 2131296331;
        @p
        public static final int right = 2131296332;
        @p
        public static final int send_layout = 2131296333;
        @p
        public static final int zxing_prewiew_warning_ll = 2131296334;
        @p
        public static final int s_longitude = 2131296335;
        @p
        public static final int v_quality = 2131296336;
        @p
        public static final int img_more = 2131296337;
        @p
        public static final int isbn_view_ll = 2131296338;
        /**
         * This is the last named field, entry 0x53 = 83: 2131296256 + 83 = 2131296339.
         */
        @p
        public static final int b_line = 2131296339;
        /**
         * From here on, each field is named by its own value in hex. res_7f090054 is 0x7f090054,
         * which is 2131296256 + 84 = 2131296340, directly after b_line.
         */
        @p
        public static final int res_7f090054 = 2131296340;
        @p
        public static final int res_7f090055 = 2131296341;
        @p
        public static final int res_7f090056 = 2131296342;
        @p
        public static final int res_7f090057 = 2131296343;
        @p
        public static final int res_7f090058 = 2131296344;
        @p
        public static final int res_7f090059 = 2131296345;
        @p
        public static final int res_7f09005a = 2131296346;
        @p
        public static final int res_7f09005b = 2131296347;
        @p
        public static final int res_7f09005c = 2131296348;
        @p
        public static final int res_7f09005d = 2131296349;
        @p
        public static final int res_7f09005e = 2131296350;
        @p
        public static final int res_7f09005f = 2131296351;
        @p
        public static final int res_7f090060 = 2131296352;
        @p
        public static final int res_7f090061 = 2131296353;
        @p
        public static final int res_7f090062 = 2131296354;
        @p
        public static final int res_7f090063 = 2131296355;
        @p
        public static final int res_7f090064 = 2131296356;
        @p
        public static final int res_7f090065 = 2131296357;
        @p
        public static final int res_7f090066 = 2131296358;
        @p
        public static final int res_7f090067 = 2131296359;
        @p
        public static final int res_7f090068 = 2131296360;
        @p
        public static final int res_7f090069 = 2131296361;
        @p
        public static final int res_7f09006a = 2131296362;
        @p
        public static final int res_7f09006b = 2131296363;
        @p
        public static final int res_7f09006c = 2131296364;
        @p
        public static final int res_7f09006d = 2131296365;
        @p
        public static final int res_7f09006e = 2131296366;
        @p
        public static final int res_7f09006f = 2131296367;
        @p
        public static final int res_7f090070 = 2131296368;
        @p
        public static final int res_7f090071 = 2131296369;
        @p
        public static final int res_7f090072 = 2131296370;
        @p
        public static final int res_7f090073 = 2131296371;
        @p
        public static final int res_7f090074 = 2131296372;
        @p
        public static final int res_7f090075 = 2131296373;
        @p
        public static final int res_7f090076 = 2131296374;
        @p
        public static final int res_7f090077 = 2131296375;
        @p
        public static final int res_7f090078 = 2131296376;
        @p
        public static final int res_7f090079 = 2131296377;
        @p
        public static final int res_7f09007a = 2131296378;
        @p
        public static final int res_7f09007b = 2131296379;
        @p
        public static final int res_7f09007c = 2131296380;
        @p
        public static final int res_7f09007d = 2131296381;
        @p
        public static final int res_7f09007e = 2131296382;
        @p
        public static final int res_7f09007f = 2131296383;
        @p
        public static final int res_7f090080 = 2131296384;
        @p
        public static final int res_7f090081 = 2131296385;
        @p
        public static final int res_7f090082 = 2131296386;
        @p
        public static final int res_7f090083 = 2131296387;
        @p
        public static final int res_7f090084 = 2131296388;
        @p
        public static final int res_7f090085 = 2131296389;
        @p
        public static final int res_7f090086 = 2131296390;
        @p
        public static final int res_7f090087 = 2131296391;
        @p
        public static final int res_7f090088 = 2131296392;
        @p
        public static final int res_7f090089 = 2131296393;
        @p
        public static final int res_7f09008a = 2131296394;
        @p
        public static final int res_7f09008b = 2131296395;
        @p
        public static final int res_7f09008c = 2131296396;
        @p
        public static final int res_7f09008d = 2131296397;
        @p
        public static final int res_7f09008e = 2131296398;
        @p
        public static final int res_7f09008f = 2131296399;
        @p
        public static final int res_7f090090 = 2131296400;
        @p
        public static final int res_7f090091 = 2131296401;
        @p
        public static final int res_7f090092 = 2131296402;
        @p
        public static final int res_7f090093 = 2131296403;
        @p
        public static final int res_7f090094 = 2131296404;
        @p
        public static final int res_7f090095 = 2131296405;
        @p
        public static final int res_7f090096 = 2131296406;
        @p
        public static final int res_7f090097 = 2131296407;
        @p
        public static final int res_7f090098 = 2131296408;
        @p
        public static final int res_7f090099 = 2131296409;
        @p
        public static final int res_7f09009a = 2131296410;
        @p
        public static final int res_7f09009b = 2131296411;
        @p
        public static final int res_7f09009c = 2131296412;
        @p
        public static final int res_7f09009d = 2131296413;
        @p
        public static final int res_7f09009e = 2131296414;
        @p
        public static final int res_7f09009f = 2131296415;
        @p
        public static final int res_7f0900a0 = 2131296416;
        @p
        public static final int res_7f0900a1 = 2131296417;
        @p
        public static final int res_7f0900a2 = 2131296418;
        @p
        public static final int res_7f0900a3 = 2131296419;
        @p
        public static final int res_7f0900a4 = 2131296420;
        @p
        public static final int res_7f0900a5 = 2131296421;
        @p
        public static final int res_7f0900a6 = 2131296422;
        @p
        public static final int res_7f0900a7 = 2131296423;
        @p
        public static final int res_7f0900a8 = 2131296424;
        @p
        public static final int res_7f0900a9 = 2131296425;
        @p
        public static final int res_7f0900aa = 2131296426;
        @p
        public static final int res_7f0900ab = 2131296427;
        @p
        public static final int res_7f0900ac = 2131296428;
        @p
        public static final int res_7f0900ad = 2131296429;
        @p
        public static final int res_7f0900ae = 2131296430;
        @p
        public static final int res_7f0900af = 2131296431;
        @p
        public static final int res_7f0900b0 = 2131296432;
        @p
        public static final int res_7f0900b1 = 2131296433;
        @p
        public static final int res_7f0900b2 = 2131296434;
        @p
        public static final int res_7f0900b3 = 2131296435;
        @p
        public static final int res_7f0900b4 = 2131296436;
        @p
        public static final int res_7f0900b5 = 2131296437;
        @p
        public static final int res_7f0900b6 = 2131296438;
        @p
        public static final int res_7f0900b7 = 2131296439;
        @p
        public static final int res_7f0900b8 = 2131296440;
        @p
        public static final int res_7f0900b9 = 2131296441;
        @p
        public static final int res_7f0900ba = 2131296442;
        @p
        public static final int res_7f0900bb = 2131296443;
        @p
        public static final int res_7f0900bc = 2131296444;
        @p
        public static final int res_7f0900bd = 2131296445;
        @p
        public static final int res_7f0900be = 2131296446;
        @p
        public static final int res_7f0900bf = 2131296447;
        @p
        public static final int res_7f0900c0 = 2131296448;
        @p
        public static final int res_7f0900c1 = 2131296449;
        @p
        public static final int res_7f0900c2 = 2131296450;
        @p
        public static final int res_7f0900c3 = 2131296451;
        @p
        public static final int res_7f0900c4 = 2131296452;
        @p
        public static final int res_7f0900c5 = 2131296453;
        @p
        public static final int res_7f0900c6 = 2131296454;
        @p
        public static final int res_7f0900c7 = 2131296455;
        @p
        public static final int res_7f0900c8 = 2131296456;
        @p
        public static final int res_7f0900c9 = 2131296457;
        @p
        public static final int res_7f0900ca = 2131296458;
        @p
        public static final int res_7f0900cb = 2131296459;
        @p
        public static final int res_7f0900cc = 2131296460;
        @p
        public static final int res_7f0900cd = 2131296461;
        @p
        public static final int res_7f0900ce = 2131296462;
        @p
        public static final int res_7f0900cf = 2131296463;
        @p
        public static final int res_7f0900d0 = 2131296464;
        @p
        public static final int res_7f0900d1 = 2131296465;
        @p
        public static final int res_7f0900d2 = 2131296466;
        @p
        public static final int res_7f0900d3 = 2131296467;
        @p
        public static final int res_7f0900d4 = 2131296468;
        @p
        public static final int res_7f0900d5 = 2131296469;
        @p
        public static final int res_7f0900d6 = 2131296470;
        @p
        public static final int res_7f0900d7 = 2131296471;
        @p
        public static final int res_7f0900d8 = 2131296472;
        @p
        public static final int res_7f0900d9 = 2131296473;
        @p
        public static final int res_7f0900da = 2131296474;
        @p
        public static final int res_7f0900db = 2131296475;
        @p
        public static final int res_7f0900dc = 2131296476;
        @p
        public static final int res_7f0900dd = 2131296477;
        @p
        public static final int res_7f0900de = 2131296478;
        @p
        public static final int res_7f0900df = 2131296479;
        @p
        public static final int res_7f0900e0 = 2131296480;
        @p
        public static final int res_7f0900e1 = 2131296481;
        @p
        public static final int res_7f0900e2 = 2131296482;
        @p
        public static final int res_7f0900e3 = 2131296483;
        @p
        public static final int res_7f0900e4 = 2131296484;
        @p
        public static final int res_7f0900e5 = 2131296485;
        @p
        public static final int res_7f0900e6 = 2131296486;
        @p
        public static final int res_7f0900e7 = 2131296487;
        @p
        public static final int res_7f0900e8 = 2131296488;
        @p
        public static final int res_7f0900e9 = 2131296489;
        @p
        public static final int res_7f0900ea = 2131296490;
        @p
        public static final int res_7f0900eb = 2131296491;
        @p
        public static final int res_7f0900ec = 2131296492;
        @p
        public static final int res_7f0900ed = 2131296493;
        @p
        public static final int res_7f0900ee = 2131296494;
        @p
        public static final int res_7f0900ef = 2131296495;
        @p
        public static final int res_7f0900f0 = 2131296496;
        @p
        public static final int res_7f0900f1 = 2131296497;
        @p
        public static final int res_7f0900f2 = 2131296498;
        @p
        public static final int res_7f0900f3 = 2131296499;
        @p
        public static final int res_7f0900f4 = 2131296500;
        @p
        public static final int res_7f0900f5 = 2131296501;
        @p
        public static final int res_7f0900f6 = 2131296502;
        @p
        public static final int res_7f0900f7 = 2131296503;
        @p
        public static final int res_7f0900f8 = 2131296504;
        @p
        public static final int res_7f0900f9 = 2131296505;
        @p
        public static final int res_7f0900fa = 2131296506;
        @p
        public static final int res_7f0900fb = 2131296507;
        @p
        public static final int res_7f0900fc = 2131296508;
        @p
        public static final int res_7f0900fd = 2131296509;
        @p
        public static final int res_7f0900fe = 2131296510;
        /**
         * Entry 0xff: 2131296256 + 255 = 2131296511.
         */
        @p
        public static final int res_7f0900ff = 2131296511;
        /**
         * Entry 0x100: 2131296512. The carry stays within the 16-bit entry, so the type byte is
         * still 0x09.
         */
        @p
        public static final int res_7f090100 = 2131296512;
        @p
        public static final int res_7f090101 = 2131296513;
        @p
        public static final int res_7f090102 = 2131296514;
        @p
        public static final int res_7f090103 = 2131296515;
        @p
        public static final int res_7f090104 = 2131296516;
        @p
        public static final int res_7f090105 = 2131296517;
        @p
        public static final int res_7f090106 = 2131296518;
        @p
        public static final int res_7f090107 = 2131296519;
        @p
        public static final int res_7f090108 = 2131296520;
        @p
        public static final int res_7f090109 = 2131296521;
        @p
        public static final int res_7f09010a = 2131296522;
        @p
        public static final int res_7f09010b = 2131296523;
        @p
        public static final int res_7f09010c = 2131296524;
        @p
        public static final int res_7f09010d = 2131296525;
        @p
        public static final int res_7f09010e = 2131296526;
        @p
        public static final int res_7f09010f = 2131296527;
        @p
        public static final int res_7f090110 = 2131296528;
        @p
        public static final int res_7f090111 = 2131296529;
        @p
        public static final int res_7f090112 = 2131296530;
        @p
        public static final int res_7f090113 = 2131296531;
        @p
        public static final int res_7f090114 = 2131296532;
        @p
        public static final int res_7f090115 = 2131296533;
        @p
        public static final int res_7f090116 = 2131296534;
        @p
        public static final int res_7f090117 = 2131296535;
        @p
        public static final int res_7f090118 = 2131296536;
        @p
        public static final int res_7f090119 = 2131296537;
        @p
        public static final int res_7f09011a = 2131296538;
        @p
        public static final int res_7f09011b = 2131296539;
        @p
        public static final int res_7f09011c = 2131296540;
        @p
        public static final int res_7f09011d = 2131296541;
        @p
        public static final int res_7f09011e = 2131296542;
        @p
        public static final int res_7f09011f = 2131296543;
        @p
        public static final int res_7f090120 = 2131296544;
        @p
        public static final int res_7f090121 = 2131296545;
        @p
        public static final int res_7f090122 = 2131296546;
        @p
        public static final int res_7f090123 = 2131296547;
        @p
        public static final int res_7f090124 = 2131296548;
        @p
        public static final int res_7f090125 = 2131296549;
        @p
        public static final int res_7f090126 = 2131296550;
        @p
        public static final int res_7f090127 = 2131296551;
        @p
        public static final int res_7f090128 = 2131296552;
        @p
        public static final int res_7f090129 = 2131296553;
        @p
        public static final int res_7f09012a = 2131296554;
        @p
        public static final int res_7f09012b = 2131296555;
        @p
        public static final int res_7f09012c = 2131296556;
        @p
        public static final int res_7f09012d = 2131296557;
        @p
        public static final int res_7f09012e = 2131296558;
        @p
        public static final int res_7f09012f = 2131296559;
        @p
        public static final int res_7f090130 = 2131296560;
        @p
        public static final int res_7f090131 = 2131296561;
        @p
        public static final int res_7f090132 = 2131296562;
        @p
        public static final int res_7f090133 = 2131296563;
        @p
        public static final int res_7f090134 = 2131296564;
        @p
        public static final int res_7f090135 = 2131296565;
        @p
        public static final int res_7f090136 = 2131296566;
        @p
        public static final int res_7f090137 = 2131296567;
        @p
        public static final int res_7f090138 = 2131296568;
        @p
        public static final int res_7f090139 = 2131296569;
        @p
        public static final int res_7f09013a = 2131296570;
        @p
        public static final int res_7f09013b = 2131296571;
        @p
        public static final int res_7f09013c = 2131296572;
        @p
        public static final int res_7f09013d = 2131296573;
        @p
        public static final int res_7f09013e = 2131296574;
        @p
        public static final int res_7f09013f = 2131296575;
        @p
        public static final int res_7f090140 = 2131296576;
        @p
        public static final int res_7f090141 = 2131296577;
        @p
        public static final int res_7f090142 = 2131296578;
        @p
        public static final int res_7f090143 = 2131296579;
        @p
        public static final int res_7f090144 = 2131296580;
        @p
        public static final int res_7f090145 = 2131296581;
        /**
         * This is the highest entry in the class, 0x146 = 326: 2131296256 + 326 = 2131296582.
         */
        @p
        public static final int res_7f090146 = 2131296582;
    }

    /**
     * Every field in this class uses type byte 0x08, with base 0x7f080000 = 2131230720. This is
     * the largest class here: 1029 fields with entries 0x001 to 0x405, each named res_ by its own
     * hex value.
     */
    public static final class Drawable2 {
        @n
        public static final int res_7f080001 = 2131230721;
        @n
        public static final int res_7f080002 = 2131230722;
        @n
        public static final int res_7f080003 = 2131230723;
        @n
        public static final int res_7f080004 = 2131230724;
        @n
        public static final int res_7f080005 = 2131230725;
        @n
        public static final int res_7f080006 = 2131230726;
        @n
        public static final int res_7f080007 = 2131230727;
        @n
        public static final int res_7f080008 = 2131230728;
        @n
        public static final int res_7f080009 = 2131230729;
        @n
        public static final int res_7f08000a = 2131230730;
        @n
        public static final int res_7f08000b = 2131230731;
        @n
        public static final int res_7f08000c = 2131230732;
        @n
        public static final int res_7f08000d = 2131230733;
        @n
        public static final int res_7f08000e = 2131230734;
        @n
        public static final int res_7f08000f = 2131230735;
        @n
        public static final int res_7f080010 = 2131230736;
        @n
        public static final int res_7f080011 = 2131230737;
        @n
        public static final int res_7f080012 = 2131230738;
        @n
        public static final int res_7f080013 = 2131230739;
        @n
        public static final int res_7f080014 = 2131230740;
        @n
        public static final int res_7f080015 = 2131230741;
        @n
        public static final int res_7f080016 = 2131230742;
        @n
        public static final int res_7f080017 = 2131230743;
        @n
        public static final int res_7f080018 = 2131230744;
        @n
        public static final int res_7f080019 = 2131230745;
        @n
        public static final int res_7f08001a = 2131230746;
        @n
        public static final int res_7f08001b = 2131230747;
        @n
        public static final int res_7f08001c = 2131230748;
        @n
        public static final int res_7f08001d = 2131230749;
        @n
        public static final int res_7f08001e = 2131230750;
        @n
        public static final int res_7f08001f = 2131230751;
        @n
        public static final int res_7f080020 = 2131230752;
        @n
        public static final int res_7f080021 = 2131230753;
        @n
        public static final int res_7f080022 = 2131230754;
        @n
        public static final int res_7f080023 = 2131230755;
        @n
        public static final int res_7f080024 = 2131230756;
        @n
        public static final int res_7f080025 = 2131230757;
        @n
        public static final int res_7f080026 = 2131230758;
        @n
        public static final int res_7f080027 = 2131230759;
        @n
        public static final int res_7f080028 = 2131230760;
        @n
        public static final int res_7f080029 = 2131230761;
        @n
        public static final int res_7f08002a = 2131230762;
        @n
        public static final int res_7f08002b = 2131230763;
        @n
        public static final int res_7f08002c = 2131230764;
        @n
        public static final int res_7f08002d = 2131230765;
        @n
        public static final int res_7f08002e = 2131230766;
        @n
        public static final int res_7f08002f = 2131230767;
        @n
        public static final int res_7f080030 = 2131230768;
        @n
        public static final int res_7f080031 = 2131230769;
        @n
        public static final int res_7f080032 = 2131230770;
        @n
        public static final int res_7f080033 = 2131230771;
        @n
        public static final int res_7f080034 = 2131230772;
        @n
        public static final int res_7f080035 = 2131230773;
        @n
        public static final int res_7f080036 = 2131230774;
        @n
        public static final int res_7f080037 = 2131230775;
        @n
        public static final int res_7f080038 = 2131230776;
        @n
        public static final int res_7f080039 = 2131230777;
        @n
        public static final int res_7f08003a = 2131230778;
        @n
        public static final int res_7f08003b = 2131230779;
        @n
        public static final int res_7f08003c = 2131230780;
        @n
        public static final int res_7f08003d = 2131230781;
        @n
        public static final int res_7f08003e = 2131230782;
        @n
        public static final int res_7f08003f = 2131230783;
        @n
        public static final int res_7f080040 = 2131230784;
        @n
        public static final int res_7f080041 = 2131230785;
        @n
        public static final int res_7f080042 = 2131230786;
        @n
        public static final int res_7f080043 = 2131230787;
        @n
        public static final int res_7f080044 = 2131230788;
        @n
        public static final int res_7f080045 = 2131230789;
        @n
        public static final int res_7f080046 = 2131230790;
        @n
        public static final int res_7f080047 = 2131230791;
        @n
        public static final int res_7f080048 = 2131230792;
        @n
        public static final int res_7f080049 = 2131230793;
        @n
        public static final int res_7f08004a = 2131230794;
        @n
        public static final int res_7f08004b = 2131230795;
        @n
        public static final int res_7f08004c = 2131230796;
        @n
        public static final int res_7f08004d = 2131230797;
        @n
        public static final int res_7f08004e = 2131230798;
        @n
        public static final int res_7f08004f = 2131230799;
        @n
        public static final int res_7f080050 = 2131230800;
        @n
        public static final int res_7f080051 = 2131230801;
        @n
        public static final int res_7f080052 = 2131230802;
        @n
        public static final int res_7f080053 = 2131230803;
        @n
        public static final int res_7f080054 = 2131230804;
        @n
        public static final int res_7f080055 = 2131230805;
        @n
        public static final int res_7f080056 = 2131230806;
        @n
        public static final int res_7f080057 = 2131230807;
        @n
        public static final int res_7f080058 = 2131230808;
        @n
        public static final int res_7f080059 = 2131230809;
        @n
        public static final int res_7f08005a = 2131230810;
        @n
        public static final int res_7f08005b = 2131230811;
        @n
        public static final int res_7f08005c = 2131230812;
        @n
        public static final int res_7f08005d = 2131230813;
        @n
        public static final int res_7f08005e = 2131230814;
        @n
        public static final int res_7f08005f = 2131230815;
        @n
        public static final int res_7f080060 = 2131230816;
        @n
        public static final int res_7f080061 = 2131230817;
        @n
        public static final int res_7f080062 = 2131230818;
        @n
        public static final int res_7f080063 = 2131230819;
        @n
        public static final int res_7f080064 = 2131230820;
        @n
        public static final int res_7f080065 = 2131230821;
        @n
        public static final int res_7f080066 = 2131230822;
        @n
        public static final int res_7f080067 = 2131230823;
        @n
        public static final int res_7f080068 = 2131230824;
        @n
        public static final int res_7f080069 = 2131230825;
        @n
        public static final int res_7f08006a = 2131230826;
        @n
        public static final int res_7f08006b = 2131230827;
        @n
        public static final int res_7f08006c = 2131230828;
        @n
        public static final int res_7f08006d = 2131230829;
        @n
        public static final int res_7f08006e = 2131230830;
        @n
        public static final int res_7f08006f = 2131230831;
        @n
        public static final int res_7f080070 = 2131230832;
        @n
        public static final int res_7f080071 = 2131230833;
        @n
        public static final int res_7f080072 = 2131230834;
        @n
        public static final int res_7f080073 = 2131230835;
        @n
        public static final int res_7f080074 = 2131230836;
        @n
        public static final int res_7f080075 = 2131230837;
        @n
        public static final int res_7f080076 = 2131230838;
        @n
        public static final int res_7f080077 = 2131230839;
        @n
        public static final int res_7f080078 = 2131230840;
        @n
        public static final int res_7f080079 = 2131230841;
        @n
        public static final int res_7f08007a = 2131230842;
        @n
        public static final int res_7f08007b = 2131230843;
        @n
        public static final int res_7f08007c = 2131230844;
        @n
        public static final int res_7f08007d = 2131230845;
        @n
        public static final int res_7f08007e = 2131230846;
        @n
        public static final int res_7f08007f = 2131230847;
        @n
        public static final int res_7f080080 = 2131230848;
        @n
        public static final int res_7f080081 = 2131230849;
        @n
        public static final int res_7f080082 = 2131230850;
        @n
        public static final int res_7f080083 = 2131230851;
        @n
        public static final int res_7f080084 = 2131230852;
        @n
        public static final int res_7f080085 = 2131230853;
        @n
        public static final int res_7f080086 = 2131230854;
        @n
        public static final int res_7f080087 = 2131230855;
        @n
        public static final int res_7f080088 = 2131230856;
        @n
        public static final int res_7f080089 = 2131230857;
        @n
        public static final int res_7f08008a = 2131230858;
        @n
        public static final int res_7f08008b = 2131230859;
        @n
        public static final int res_7f08008c = 2131230860;
        @n
        public static final int res_7f08008d = 2131230861;
        @n
        public static final int res_7f08008e = 2131230862;
        @n
        public static final int res_7f08008f = 2131230863;
        @n
        public static final int res_7f080090 = 2131230864;
        @n
        public static final int res_7f080091 = 2131230865;
        @n
        public static final int res_7f080092 = 2131230866;
        @n
        public static final int res_7f080093 = 2131230867;
        @n
        public static final int res_7f080094 = 2131230868;
        @n
        public static final int res_7f080095 = 2131230869;
        @n
        public static final int res_7f080096 = 2131230870;
        @n
        public static final int res_7f080097 = 2131230871;
        @n
        public static final int res_7f080098 = 2131230872;
        @n
        public static final int res_7f080099 = 2131230873;
        @n
        public static final int res_7f08009a = 2131230874;
        @n
        public static final int res_7f08009b = 2131230875;
        @n
        public static final int res_7f08009c = 2131230876;
        @n
        public static final int res_7f08009d = 2131230877;
        @n
        public static final int res_7f08009e = 2131230878;
        @n
        public static final int res_7f08009f = 2131230879;
        @n
        public static final int res_7f0800a0 = 2131230880;
        @n
        public static final int res_7f0800a1 = 2131230881;
        @n
        public static final int res_7f0800a2 = 2131230882;
        @n
        public static final int res_7f0800a3 = 2131230883;
        @n
        public static final int res_7f0800a4 = 2131230884;
        @n
        public static final int res_7f0800a5 = 2131230885;
        @n
        public static final int res_7f0800a6 = 2131230886;
        @n
        public static final int res_7f0800a7 = 2131230887;
        @n
        public static final int res_7f0800a8 = 2131230888;
        @n
        public static final int res_7f0800a9 = 2131230889;
        @n
        public static final int res_7f0800aa = 2131230890;
        @n
        public static final int res_7f0800ab = 2131230891;
        @n
        public static final int res_7f0800ac = 2131230892;
        @n
        public static final int res_7f0800ad = 2131230893;
        @n
        public static final int res_7f0800ae = 2131230894;
        @n
        public static final int res_7f0800af = 2131230895;
        @n
        public static final int res_7f0800b0 = 2131230896;
        @n
        public static final int res_7f0800b1 = 2131230897;
        @n
        public static final int res_7f0800b2 = 2131230898;
        @n
        public static final int res_7f0800b3 = 2131230899;
        @n
        public static final int res_7f0800b4 = 2131230900;
        @n
        public static final int res_7f0800b5 = 2131230901;
        @n
        public static final int res_7f0800b6 = 2131230902;
        @n
        public static final int res_7f0800b7 = 2131230903;
        @n
        public static final int res_7f0800b8 = 2131230904;
        @n
        public static final int res_7f0800b9 = 2131230905;
        @n
        public static final int res_7f0800ba = 2131230906;
        @n
        public static final int res_7f0800bb = 2131230907;
        @n
        public static final int res_7f0800bc = 2131230908;
        @n
        public static final int res_7f0800bd = 2131230909;
        @n
        public static final int res_7f0800be = 2131230910;
        @n
        public static final int res_7f0800bf = 2131230911;
        @n
        public static final int res_7f0800c0 = 2131230912;
        @n
        public static final int res_7f0800c1 = 2131230913;
        @n
        public static final int res_7f0800c2 = 2131230914;
        @n
        public static final int res_7f0800c3 = 2131230915;
        @n
        public static final int res_7f0800c4 = 2131230916;
        @n
        public static final int res_7f0800c5 = 2131230917;
        @n
        public static final int res_7f0800c6 = 2131230918;
        @n
        public static final int res_7f0800c7 = 2131230919;
        @n
        public static final int res_7f0800c8 = 2131230920;
        @n
        public static final int res_7f0800c9 = 2131230921;
        @n
        public static final int res_7f0800ca = 2131230922;
        @n
        public static final int res_7f0800cb = 2131230923;
        @n
        public static final int res_7f0800cc = 2131230924;
        @n
        public static final int res_7f0800cd = 2131230925;
        @n
        public static final int res_7f0800ce = 2131230926;
        @n
        public static final int res_7f0800cf = 2131230927;
        @n
        public static final int res_7f0800d0 = 2131230928;
        @n
        public static final int res_7f0800d1 = 2131230929;
        @n
        public static final int res_7f0800d2 = 2131230930;
        @n
        public static final int res_7f0800d3 = 2131230931;
        @n
        public static final int res_7f0800d4 = 2131230932;
        @n
        public static final int res_7f0800d5 = 2131230933;
        @n
        public static final int res_7f0800d6 = 2131230934;
        @n
        public static final int res_7f0800d7 = 2131230935;
        @n
        public static final int res_7f0800d8 = 2131230936;
        @n
        public static final int res_7f0800d9 = 2131230937;
        @n
        public static final int res_7f0800da = 2131230938;
        @n
        public static final int res_7f0800db = 2131230939;
        @n
        public static final int res_7f0800dc = 2131230940;
        @n
        public static final int res_7f0800dd = 2131230941;
        @n
        public static final int res_7f0800de = 2131230942;
        @n
        public static final int res_7f0800df = 2131230943;
        @n
        public static final int res_7f0800e0 = 2131230944;
        @n
        public static final int res_7f0800e1 = 2131230945;
        @n
        public static final int res_7f0800e2 = 2131230946;
        @n
        public static final int res_7f0800e3 = 2131230947;
        @n
        public static final int res_7f0800e4 = 2131230948;
        @n
        public static final int res_7f0800e5 = 2131230949;
        @n
        public static final int res_7f0800e6 = 2131230950;
        @n
        public static final int res_7f0800e7 = 2131230951;
        @n
        public static final int res_7f0800e8 = 2131230952;
        @n
        public static final int res_7f0800e9 = 2131230953;
        @n
        public static final int res_7f0800ea = 2131230954;
        @n
        public static final int res_7f0800eb = 2131230955;
        @n
        public static final int res_7f0800ec = 2131230956;
        @n
        public static final int res_7f0800ed = 2131230957;
        @n
        public static final int res_7f0800ee = 2131230958;
        @n
        public static final int res_7f0800ef = 2131230959;
        @n
        public static final int res_7f0800f0 = 2131230960;
        @n
        public static final int res_7f0800f1 = 2131230961;
        @n
        public static final int res_7f0800f2 = 2131230962;
        @n
        public static final int res_7f0800f3 = 2131230963;
        @n
        public static final int res_7f0800f4 = 2131230964;
        @n
        public static final int res_7f0800f5 = 2131230965;
        @n
        public static final int res_7f0800f6 = 2131230966;
        @n
        public static final int res_7f0800f7 = 2131230967;
        @n
        public static final int res_7f0800f8 = 2131230968;
        @n
        public static final int res_7f0800f9 = 2131230969;
        @n
        public static final int res_7f0800fa = 2131230970;
        @n
        public static final int res_7f0800fb = 2131230971;
        @n
        public static final int res_7f0800fc = 2131230972;
        @n
        public static final int res_7f0800fd = 2131230973;
        @n
        public static final int res_7f0800fe = 2131230974;
        /**
         * Entry 0xff: 2131230720 + 255 = 2131230975.
         */
        @n
        public static final int res_7f0800ff = 2131230975;
        /**
         * Entry 0x100: 2131230976. Counting past 0xff stays inside the entry field.
         */
        @n
        public static final int res_7f080100 = 2131230976;
        @n
        public static final int res_7f080101 = 2131230977;
        @n
        public static final int res_7f080102 = 2131230978;
        @n
        public static final int res_7f080103 = 2131230979;
        @n
        public static final int res_7f080104 = 2131230980;
        @n
        public static final int res_7f080105 = 2131230981;
        @n
        public static final int res_7f080106 = 2131230982;
        @n
        public static final int res_7f080107 = 2131230983;
        @n
        public static final int res_7f080108 = 2131230984;
        @n
        public static final int res_7f080109 = 2131230985;
        @n
        public static final int res_7f08010a = 2131230986;
        @n
        public static final int res_7f08010b = 2131230987;
        @n
        public static final int res_7f08010c = 2131230988;
        @n
        public static final int res_7f08010d = 2131230989;
        @n
        public static final int res_7f08010e = 2131230990;
        @n
        public static final int res_7f08010f = 2131230991;
        @n
        public static final int res_7f080110 = 2131230992;
        @n
        public static final int res_7f080111 = 2131230993;
        @n
        public static final int res_7f080112 = 2131230994;
        @n
        public static final int res_7f080113 = 2131230995;
        @n
        public static final int res_7f080114 = 2131230996;
        @n
        public static final int res_7f080115 = 2131230997;
        @n
        public static final int res_7f080116 = 2131230998;
        @n
        public static final int res_7f080117 = 2131230999;
        @n
        public static final int res_7f080118 = 2131231000;
        @n
        public static final int res_7f080119 = 2131231001;
        @n
        public static final int res_7f08011a = 2131231002;
        @n
        public static final int res_7f08011b = 2131231003;
        @n
        public static final int res_7f08011c = 2131231004;
        @n
        public static final int res_7f08011d = 2131231005;
        @n
        public static final int res_7f08011e = 2131231006;
        @n
        public static final int res_7f08011f = 2131231007;
        @n
        public static final int res_7f080120 = 2131231008;
        @n
        public static final int res_7f080121 = 2131231009;
        @n
        public static final int res_7f080122 = 2131231010;
        @n
        public static final int res_7f080123 = 2131231011;
        @n
        public static final int res_7f080124 = 2131231012;
        @n
        public static final int res_7f080125 = 2131231013;
        @n
        public static final int res_7f080126 = 2131231014;
        @n
        public static final int res_7f080127 = 2131231015;
        @n
        public static final int res_7f080128 = 2131231016;
        @n
        public static final int res_7f080129 = 2131231017;
        @n
        public static final int res_7f08012a = 2131231018;
        @n
        public static final int res_7f08012b = 2131231019;
        @n
        public static final int res_7f08012c = 2131231020;
        @n
        public static final int res_7f08012d = 2131231021;
        @n
        public static final int res_7f08012e = 2131231022;
        @n
        public static final int res_7f08012f = 2131231023;
        @n
        public static final int res_7f080130 = 2131231024;
        @n
        public static final int res_7f080131 = 2131231025;
        @n
        public static final int res_7f080132 = 2131231026;
        @n
        public static final int res_7f080133 = 2131231027;
        @n
        public static final int res_7f080134 = 2131231028;
        @n
        public static final int res_7f080135 = 2131231029;
        @n
        public static final int res_7f080136 = 2131231030;
        @n
        public static final int res_7f080137 = 2131231031;
        @n
        public static final int res_7f080138 = 2131231032;
        @n
        public static final int res_7f080139 = 2131231033;
        @n
        public static final int res_7f08013a = 2131231034;
        @n
        public static final int res_7f08013b = 2131231035;
        @n
        public static final int res_7f08013c = 2131231036;
        @n
        public static final int res_7f08013d = 2131231037;
        @n
        public static final int res_7f08013e = 2131231038;
        @n
        public static final int res_7f08013f = 2131231039;
        @n
        public static final int res_7f080140 = 2131231040;
        @n
        public static final int res_7f080141 = 2131231041;
        @n
        public static final int res_7f080142 = 2131231042;
        @n
        public static final int res_7f080143 = 2131231043;
        @n
        public static final int res_7f080144 = 2131231044;
        @n
        public static final int res_7f080145 = 2131231045;
        @n
        public static final int res_7f080146 = 2131231046;
        @n
        public static final int res_7f080147 = 2131231047;
        @n
        public static final int res_7f080148 = 2131231048;
        @n
        public static final int res_7f080149 = 2131231049;
        @n
        public static final int res_7f08014a = 2131231050;
        @n
        public static final int res_7f08014b = 2131231051;
        @n
        public static final int res_7f08014c = 2131231052;
        @n
        public static final int res_7f08014d = 2131231053;
        @n
        public static final int res_7f08014e = 2131231054;
        @n
        public static final int res_7f08014f = 2131231055;
        @n
        public static final int res_7f080150 = 2131231056;
        @n
        public static final int res_7f080151 = 2131231057;
        @n
        public static final int res_7f080152 = 2131231058;
        @n
        public static final int res_7f080153 = 2131231059;
        @n
        public static final int res_7f080154 = 2131231060;
        @n
        public static final int res_7f080155 = 2131231061;
        @n
        public static final int res_7f080156 = 2131231062;
        @n
        public static final int res_7f080157 = 2131231063;
        @n
        public static final int res_7f080158 = 2131231064;
        @n
        public static final int res_7f080159 = 2131231065;
        @n
        public static final int res_7f08015a = 2131231066;
        @n
        public static final int res_7f08015b = 2131231067;
        @n
        public static final int res_7f08015c = 2131231068;
        @n
        public static final int res_7f08015d = 2131231069;
        @n
        public static final int res_7f08015e = 2131231070;
        @n
        public static final int res_7f08015f = 2131231071;
        @n
        public static final int res_7f080160 = 2131231072;
        @n
        public static final int res_7f080161 = 2131231073;
        @n
        public static final int res_7f080162 = 2131231074;
        @n
        public static final int res_7f080163 = 2131231075;
        @n
        public static final int res_7f080164 = 2131231076;
        @n
        public static final int res_7f080165 = 2131231077;
        @n
        public static final int res_7f080166 = 2131231078;
        @n
        public static final int res_7f080167 = 2131231079;
        @n
        public static final int res_7f080168 = 2131231080;
        @n
        public static final int res_7f080169 = 2131231081;
        @n
        public static final int res_7f08016a = 2131231082;
        @n
        public static final int res_7f08016b = 2131231083;
        @n
        public static final int res_7f08016c = 2131231084;
        @n
        public static final int res_7f08016d = 2131231085;
        @n
        public static final int res_7f08016e = 2131231086;
        @n
        public static final int res_7f08016f = 2131231087;
        @n
        public static final int res_7f080170 = 2131231088;
        @n
        public static final int res_7f080171 = 2131231089;
        @n
        public static final int res_7f080172 = 2131231090;
        @n
        public static final int res_7f080173 = 2131231091;
        @n
        public static final int res_7f080174 = 2131231092;
        @n
        public static final int res_7f080175 = 2131231093;
        @n
        public static final int res_7f080176 = 2131231094;
        @n
        public static final int res_7f080177 = 2131231095;
        @n
        public static final int res_7f080178 = 2131231096;
        @n
        public static final int res_7f080179 = 2131231097;
        @n
        public static final int res_7f08017a = 2131231098;
        @n
        public static final int res_7f08017b = 2131231099;
        @n
        public static final int res_7f08017c = 2131231100;
        @n
        public static final int res_7f08017d = 2131231101;
        @n
        public static final int res_7f08017e = 2131231102;
        @n
        public static final int res_7f08017f = 2131231103;
        @n
        public static final int res_7f080180 = 2131231104;
        @n
        public static final int res_7f080181 = 2131231105;
        @n
        public static final int res_7f080182 = 2131231106;
        @n
        public static final int res_7f080183 = 2131231107;
        @n
        public static final int res_7f080184 = 2131231108;
        @n
        public static final int res_7f080185 = 2131231109;
        @n
        public static final int res_7f080186 = 2131231110;
        @n
        public static final int res_7f080187 = 2131231111;
        @n
        public static final int res_7f080188 = 2131231112;
        @n
        public static final int res_7f080189 = 2131231113;
        @n
        public static final int res_7f08018a = 2131231114;
        @n
        public static final int res_7f08018b = 2131231115;
        @n
        public static final int res_7f08018c = 2131231116;
        @n
        public static final int res_7f08018d = 2131231117;
        @n
        public static final int res_7f08018e = 2131231118;
        @n
        public static final int res_7f08018f = 2131231119;
        @n
        public static final int res_7f080190 = 2131231120;
        @n
        public static final int res_7f080191 = 2131231121;
        @n
        public static final int res_7f080192 = 2131231122;
        @n
        public static final int res_7f080193 = 2131231123;
        @n
        public static final int res_7f080194 = 2131231124;
        @n
        public static final int res_7f080195 = 2131231125;
        @n
        public static final int res_7f080196 = 2131231126;
        @n
        public static final int res_7f080197 = 2131231127;
        @n
        public static final int res_7f080198 = 2131231128;
        @n
        public static final int res_7f080199 = 2131231129;
        @n
        public static final int res_7f08019a = 2131231130;
        @n
        public static final int res_7f08019b = 2131231131;
        @n
        public static final int res_7f08019c = 2131231132;
        @n
        public static final int res_7f08019d = 2131231133;
        @n
        public static final int res_7f08019e = 2131231134;
        @n
        public static final int res_7f08019f = 2131231135;
        @n
        public static final int res_7f0801a0 = 2131231136;
        @n
        public static final int res_7f0801a1 = 2131231137;
        @n
        public static final int res_7f0801a2 = 2131231138;
        @n
        public static final int res_7f0801a3 = 2131231139;
        @n
        public static final int res_7f0801a4 = 2131231140;
        @n
        public static final int res_7f0801a5 = 2131231141;
        @n
        public static final int res_7f0801a6 = 2131231142;
        @n
        public static final int res_7f0801a7 = 2131231143;
        @n
        public static final int res_7f0801a8 = 2131231144;
        @n
        public static final int res_7f0801a9 = 2131231145;
        @n
        public static final int res_7f0801aa = 2131231146;
        @n
        public static final int res_7f0801ab = 2131231147;
        @n
        public static final int res_7f0801ac = 2131231148;
        @n
        public static final int res_7f0801ad = 2131231149;
        @n
        public static final int res_7f0801ae = 2131231150;
        @n
        public static final int res_7f0801af = 2131231151;
        @n
        public static final int res_7f0801b0 = 2131231152;
        @n
        public static final int res_7f0801b1 = 2131231153;
        @n
        public static final int res_7f0801b2 = 2131231154;
        @n
        public static final int res_7f0801b3 = 2131231155;
        @n
        public static final int res_7f0801b4 = 2131231156;
        @n
        public static final int res_7f0801b5 = 2131231157;
        @n
        public static final int res_7f0801b6 = 2131231158;
        @n
        public static final int res_7f0801b7 = 2131231159;
        @n
        public static final int res_7f0801b8 = 2131231160;
        @n
        public static final int res_7f0801b9 = 2131231161;
        @n
        public static final int res_7f0801ba = 2131231162;
        @n
        public static final int res_7f0801bb = 2131231163;
        @n
        public static final int res_7f0801bc = 2131231164;
        @n
        public static final int res_7f0801bd = 2131231165;
        @n
        public static final int res_7f0801be = 2131231166;
        @n
        public static final int res_7f0801bf = 2131231167;
        @n
        public static final int res_7f0801c0 = 2131231168;
        @n
        public static final int res_7f0801c1 = 2131231169;
        @n
        public static final int res_7f0801c2 = 2131231170;
        @n
        public static final int res_7f0801c3 = 2131231171;
        @n
        public static final int res_7f0801c4 = 2131231172;
        @n
        public static final int res_7f0801c5 = 2131231173;
        @n
        public static final int res_7f0801c6 = 2131231174;
        @n
        public static final int res_7f0801c7 = 2131231175;
        @n
        public static final int res_7f0801c8 = 2131231176;
        @n
        public static final int res_7f0801c9 = 2131231177;
        @n
        public static final int res_7f0801ca = 2131231178;
        @n
        public static final int res_7f0801cb = 2131231179;
        @n
        public static final int res_7f0801cc = 2131231180;
        @n
        public static final int res_7f0801cd = 2131231181;
        @n
        public static final int res_7f0801ce = 2131231182;
        @n
        public static final int res_7f0801cf = 2131231183;
        @n
        public static final int res_7f0801d0 = 2131231184;
        @n
        public static final int res_7f0801d1 = 2131231185;
        @n
        public static final int res_7f0801d2 = 2131231186;
        @n
        public static final int res_7f0801d3 = 2131231187;
        @n
        public static final int res_7f0801d4 = 2131231188;
        @n
        public static final int res_7f0801d5 = 2131231189;
        @n
        public static final int res_7f0801d6 = 2131231190;
        @n
        public static final int res_7f0801d7 = 2131231191;
        @n
        public static final int res_7f0801d8 = 2131231192;
        @n
        public static final int res_7f0801d9 = 2131231193;
        @n
        public static final int res_7f0801da = 2131231194;
        @n
        public static final int res_7f0801db = 2131231195;
        @n
        public static final int res_7f0801dc = 2131231196;
        @n
        public static final int res_7f0801dd = 2131231197;
        @n
        public static final int res_7f0801de = 2131231198;
        @n
        public static final int res_7f0801df = 2131231199;
        @n
        public static final int res_7f0801e0 = 2131231200;
        @n
        public static final int res_7f0801e1 = 2131231201;
        @n
        public static final int res_7f0801e2 = 2131231202;
        @n
        public static final int res_7f0801e3 = 2131231203;
        @n
        public static final int res_7f0801e4 = 2131231204;
        @n
        public static final int res_7f0801e5 = 2131231205;
        @n
        public static final int res_7f0801e6 = 2131231206;
        @n
        public static final int res_7f0801e7 = 2131231207;
        @n
        public static final int res_7f0801e8 = 2131231208;
        @n
        public static final int res_7f0801e9 = 2131231209;
        @n
        public static final int res_7f0801ea = 2131231210;
        @n
        public static final int res_7f0801eb = 2131231211;
        @n
        public static final int res_7f0801ec = 2131231212;
        @n
        public static final int res_7f0801ed = 2131231213;
        @n
        public static final int res_7f0801ee = 2131231214;
        @n
        public static final int res_7f0801ef = 2131231215;
        @n
        public static final int res_7f0801f0 = 2131231216;
        @n
        public static final int res_7f0801f1 = 2131231217;
        @n
        public static final int res_7f0801f2 = 2131231218;
        @n
        public static final int res_7f0801f3 = 2131231219;
        @n
        public static final int res_7f0801f4 = 2131231220;
        @n
        public static final int res_7f0801f5 = 2131231221;
        @n
        public static final int res_7f0801f6 = 2131231222;
        @n
        public static final int res_7f0801f7 = 2131231223;
        @n
        public static final int res_7f0801f8 = 2131231224;
        @n
        public static final int res_7f0801f9 = 2131231225;
        @n
        public static final int res_7f0801fa = 2131231226;
        @n
        public static final int res_7f0801fb = 2131231227;
        @n
        public static final int res_7f0801fc = 2131231228;
        @n
        public static final int res_7f0801fd = 2131231229;
        @n
        public static final int res_7f0801fe = 2131231230;
        @n
        public static final int res_7f0801ff = 2131231231;
        @n
        public static final int res_7f080200 = 2131231232;
        @n
        public static final int res_7f080201 = 2131231233;
        @n
        public static final int res_7f080202 = 2131231234;
        @n
        public static final int res_7f080203 = 2131231235;
        @n
        public static final int res_7f080204 = 2131231236;
        @n
        public static final int res_7f080205 = 2131231237;
        @n
        public static final int res_7f080206 = 2131231238;
        @n
        public static final int res_7f080207 = 2131231239;
        @n
        public static final int res_7f080208 = 2131231240;
        @n
        public static final int res_7f080209 = 2131231241;
        @n
        public static final int res_7f08020a = 2131231242;
        @n
        public static final int res_7f08020b = 2131231243;
        @n
        public static final int res_7f08020c = 2131231244;
        @n
        public static final int res_7f08020d = 2131231245;
        @n
        public static final int res_7f08020e = 2131231246;
        @n
        public static final int res_7f08020f = 2131231247;
        @n
        public static final int res_7f080210 = 2131231248;
        @n
        public static final int res_7f080211 = 2131231249;
        @n
        public static final int res_7f080212 = 2131231250;
        @n
        public static final int res_7f080213 = 2131231251;
        @n
        public static final int res_7f080214 = 2131231252;
        @n
        public static final int res_7f080215 = 2131231253;
        @n
        public static final int res_7f080216 = 2131231254;
        @n
        public static final int res_7f080217 = 2131231255;
        @n
        public static final int res_7f080218 = 2131231256;
        @n
        public static final int res_7f080219 = 2131231257;
        @n
        public static final int res_7f08021a = 2131231258;
        @n
        public static final int res_7f08021b = 2131231259;
        @n
        public static final int res_7f08021c = 2131231260;
        @n
        public static final int res_7f08021d = 2131231261;
        @n
        public static final int res_7f08021e = 2131231262;
        @n
        public static final int res_7f08021f = 2131231263;
        @n
        public static final int res_7f080220 = 2131231264;
        @n
        public static final int res_7f080221 = 2131231265;
        @n
        public static final int res_7f080222 = 2131231266;
        @n
        public static final int res_7f080223 = 2131231267;
        @n
        public static final int res_7f080224 = 2131231268;
        @n
        public static final int res_7f080225 = 2131231269;
        @n
        public static final int res_7f080226 = 2131231270;
        @n
        public static final int res_7f080227 = 2131231271;
        @n
        public static final int res_7f080228 = 2131231272;
        @n
        public static final int res_7f080229 = 2131231273;
        @n
        public static final int res_7f08022a = 2131231274;
        @n
        public static final int res_7f08022b = 2131231275;
        @n
        public static final int res_7f08022c = 2131231276;
        @n
        public static final int res_7f08022d = 2131231277;
        @n
        public static final int res_7f08022e = 2131231278;
        @n
        public static final int res_7f08022f = 2131231279;
        @n
        public static final int res_7f080230 = 2131231280;
        @n
        public static final int res_7f080231 = 2131231281;
        @n
        public static final int res_7f080232 = 2131231282;
        @n
        public static final int res_7f080233 = 2131231283;
        @n
        public static final int res_7f080234 = 2131231284;
        @n
        public static final int res_7f080235 = 2131231285;
        @n
        public static final int res_7f080236 = 2131231286;
        @n
        public static final int res_7f080237 = 2131231287;
        @n
        public static final int res_7f080238 = 2131231288;
        @n
        public static final int res_7f080239 = 2131231289;
        @n
        public static final int res_7f08023a = 2131231290;
        @n
        public static final int res_7f08023b = 2131231291;
        @n
        public static final int res_7f08023c = 2131231292;
        @n
        public static final int res_7f08023d = 2131231293;
        @n
        public static final int res_7f08023e = 2131231294;
        @n
        public static final int res_7f08023f = 2131231295;
        @n
        public static final int res_7f080240 = 2131231296;
        @n
        public static final int res_7f080241 = 2131231297;
        @n
        public static final int res_7f080242 = 2131231298;
        @n
        public static final int res_7f080243 = 2131231299;
        @n
        public static final int res_7f080244 = 2131231300;
        @n
        public static final int res_7f080245 = 2131231301;
        @n
        public static final int res_7f080246 = 2131231302;
        @n
        public static final int res_7f080247 = 2131231303;
        @n
        public static final int res_7f080248 = 2131231304;
        @n
        public static final int res_7f080249 = 2131231305;
        @n
        public static final int res_7f08024a = 2131231306;
        @n
        public static final int res_7f08024b = 2131231307;
        @n
        public static final int res_7f08024c = 2131231308;
        @n
        public static final int res_7f08024d = 2131231309;
        @n
        public static final int res_7f08024e = 2131231310;
        @n
        public static final int res_7f08024f = 2131231311;
        @n
        public static final int res_7f080250 = 2131231312;
        @n
        public static final int res_7f080251 = 2131231313;
        @n
        public static final int res_7f080252 = 2131231314;
        @n
        public static final int res_7f080253 = 2131231315;
        @n
        public static final int res_7f080254 = 2131231316;
        @n
        public static final int res_7f080255 = 2131231317;
        @n
        public static final int res_7f080256 = 2131231318;
        @n
        public static final int res_7f080257 = 2131231319;
        @n
        public static final int res_7f080258 = 2131231320;
        @n
        public static final int res_7f080259 = 2131231321;
        @n
        public static final int res_7f08025a = 2131231322;
        @n
        public static final int res_7f08025b = 2131231323;
        @n
        public static final int res_7f08025c = 2131231324;
        @n
        public static final int res_7f08025d = 2131231325;
        @n
        public static final int res_7f08025e = 2131231326;
        @n
        public static final int res_7f08025f = 2131231327;
        @n
        public static final int res_7f080260 = 2131231328;
        @n
        public static final int res_7f080261 = 2131231329;
        @n
        public static final int res_7f080262 = 2131231330;
        @n
        public static final int res_7f080263 = 2131231331;
        @n
        public static final int res_7f080264 = 2131231332;
        @n
        public static final int res_7f080265 = 2131231333;
        @n
        public static final int res_7f080266 = 2131231334;
        @n
        public static final int res_7f080267 = 2131231335;
        @n
        public static final int res_7f080268 = 2131231336;
        @n
        public static final int res_7f080269 = 2131231337;
        @n
        public static final int res_7f08026a = 2131231338;
        @n
        public static final int res_7f08026b = 2131231339;
        @n
        public static final int res_7f08026c = 2131231340;
        @n
        public static final int res_7f08026d = 2131231341;
        @n
        public static final int res_7f08026e = 2131231342;
        @n
        public static final int res_7f08026f = 2131231343;
        @n
        public static final int res_7f080270 = 2131231344;
        @n
        public static final int res_7f080271 = 2131231345;
        @n
        public static final int res_7f080272 = 2131231346;
        @n
        public static final int res_7f080273 = 2131231347;
        @n
        public static final int res_7f080274 = 2131231348;
        @n
        public static final int res_7f080275 = 2131231349;
        @n
        public static final int res_7f080276 = 2131231350;
        @n
        public static final int res_7f080277 = 2131231351;
        @n
        public static final int res_7f080278 = 2131231352;
        @n
        public static final int res_7f080279 = 2131231353;
        @n
        public static final int res_7f08027a = 2131231354;
        @n
        public static final int res_7f08027b = 2131231355;
        @n
        public static final int res_7f08027c = 2131231356;
        @n
        public static final int res_7f08027d = 2131231357;
        @n
        public static final int res_7f08027e = 2131231358;
        @n
        public static final int res_7f08027f = 2131231359;
        @n
        public static final int res_7f080280 = 2131231360;
        @n
        public static final int res_7f080281 = 2131231361;
        @n
        public static final int res_7f080282 = 2131231362;
        @n
        public static final int res_7f080283 = 2131231363;
        @n
        public static final int res_7f080284 = 2131231364;
        @n
        public static final int res_7f080285 = 2131231365;
        @n
        public static final int res_7f080286 = 2131231366;
        @n
        public static final int res_7f080287 = 2131231367;
        @n
        public static final int res_7f080288 = 2131231368;
        @n
        public static final int res_7f080289 = 2131231369;
        @n
        public static final int res_7f08028a = 2131231370;
        @n
        public static final int res_7f08028b = 2131231371;
        @n
        public static final int res_7f08028c = 2131231372;
        @n
        public static final int res_7f08028d = 2131231373;
        @n
        public static final int res_7f08028e = 2131231374;
        @n
        public static final int res_7f08028f = 2131231375;
        @n
        public static final int res_7f080290 = 2131231376;
        @n
        public static final int res_7f080291 = 2131231377;
        @n
        public static final int res_7f080292 = 2131231378;
        @n
        public static final int res_7f080293 = 2131231379;
        @n
        public static final int res_7f080294 = 2131231380;
        @n
        public static final int res_7f080295 = 2131231381;
        @n
        public static final int res_7f080296 = 2131231382;
        @n
        public static final int res_7f080297 = 2131231383;
        @n
        public static final int res_7f080298 = 2131231384;
        @n
        public static final int res_7f080299 = 2131231385;
        @n
        public static final int res_7f08029a = 2131231386;
        @n
        public static final int res_7f08029b = 2131231387;
        @n
        public static final int res_7f08029c = 2131231388;
        @n
        public static final int res_7f08029d = 2131231389;
        @n
        public static final int res_7f08029e = 2131231390;
        @n
        public static final int res_7f08029f = 2131231391;
        @n
        public static final int res_7f0802a0 = 2131231392;
        @n
        public static final int res_7f0802a1 = 2131231393;
        @n
        public static final int res_7f0802a2 = 2131231394;
        @n
        public static final int res_7f0802a3 = 2131231395;
        @n
        public static final int res_7f0802a4 = 2131231396;
        @n
        public static final int res_7f0802a5 = 2131231397;
        @n
        public static final int res_7f0802a6 = 2131231398;
        @n
        public static final int res_7f0802a7 = 2131231399;
        @n
        public static final int res_7f0802a8 = 2131231400;
        @n
        public static final int res_7f0802a9 = 2131231401;
        @n
        public static final int res_7f0802aa = 2131231402;
        @n
        public static final int res_7f0802ab = 2131231403;
        @n
        public static final int res_7f0802ac = 2131231404;
        @n
        public static final int res_7f0802ad = 2131231405;
        @n
        public static final int res_7f0802ae = 2131231406;
        @n
        public static final int res_7f0802af = 2131231407;
        @n
        public static final int res_7f0802b0 = 2131231408;
        @n
        public static final int res_7f0802b1 = 2131231409;
        @n
        public static final int res_7f0802b2 = 2131231410;
        @n
        public static final int res_7f0802b3 = 2131231411;
        @n
        public static final int res_7f0802b4 = 2131231412;
        @n
        public static final int res_7f0802b5 = 2131231413;
        @n
        public static final int res_7f0802b6 = 2131231414;
        @n
        public static final int res_7f0802b7 = 2131231415;
        @n
        public static final int res_7f0802b8 = 2131231416;
        @n
        public static final int res_7f0802b9 = 2131231417;
        @n
        public static final int res_7f0802ba = 2131231418;
        @n
        public static final int res_7f0802bb = 2131231419;
        @n
        public static final int res_7f0802bc = 2131231420;
        @n
        public static final int res_7f0802bd = 2131231421;
        @n
        public static final int res_7f0802be = 2131231422;
        @n
        public static final int res_7f0802bf = 2131231423;
        @n
        public static final int res_7f0802c0 = 2131231424;
        @n
        public static final int res_7f0802c1 = 2131231425;
        @n
        public static final int res_7f0802c2 = 2131231426;
        @n
        public static final int res_7f0802c3 = 2131231427;
        @n
        public static final int res_7f0802c4 = 2131231428;
        @n
        public static final int res_7f0802c5 = 2131231429;
        @n
        public static final int res_7f0802c6 = 2131231430;
        @n
        public static final int res_7f0802c7 = 2131231431;
        @n
        public static final int res_7f0802c8 = 2131231432;
        @n
        public static final int res_7f0802c9 = 2131231433;
        @n
        public static final int res_7f0802ca = 2131231434;
        @n
        public static final int res_7f0802cb = 2131231435;
        @n
        public static final int res_7f0802cc = 2131231436;
        @n
        public static final int res_7f0802cd = 2131231437;
        @n
        public static final int res_7f0802ce = 2131231438;
        @n
        public static final int res_7f0802cf = 2131231439;
        @n
        public static final int res_7f0802d0 = 2131231440;
        @n
        public static final int res_7f0802d1 = 2131231441;
        @n
        public static final int res_7f0802d2 = 2131231442;
        @n
        public static final int res_7f0802d3 = 2131231443;
        @n
        public static final int res_7f0802d4 = 2131231444;
        @n
        public static final int res_7f0802d5 = 2131231445;
        @n
        public static final int res_7f0802d6 = 2131231446;
        @n
        public static final int res_7f0802d7 = 2131231447;
        @n
        public static final int res_7f0802d8 = 2131231448;
        @n
        public static final int res_7f0802d9 = 2131231449;
        @n
        public static final int res_7f0802da = 2131231450;
        @n
        public static final int res_7f0802db = 2131231451;
        @n
        public static final int res_7f0802dc = 2131231452;
        @n
        public static final int res_7f0802dd = 2131231453;
        @n
        public static final int res_7f0802de = 2131231454;
        @n
        public static final int res_7f0802df = 2131231455;
        @n
        public static final int res_7f0802e0 = 2131231456;
        @n
        public static final int res_7f0802e1 = 2131231457;
        @n
        public static final int res_7f0802e2 = 2131231458;
        @n
        public static final int res_7f0802e3 = 2131231459;
        @n
        public static final int res_7f0802e4 = 2131231460;
        @n
        public static final int res_7f0802e5 = 2131231461;
        @n
        public static final int res_7f0802e6 = 2131231462;
        @n
        public static final int res_7f0802e7 = 2131231463;
        @n
        public static final int res_7f0802e8 = 2131231464;
        @n
        public static final int res_7f0802e9 = 2131231465;
        @n
        public static final int res_7f0802ea = 2131231466;
        @n
        public static final int res_7f0802eb = 2131231467;
        @n
        public static final int res_7f0802ec = 2131231468;
        @n
        public static final int res_7f0802ed = 2131231469;
        @n
        public static final int res_7f0802ee = 2131231470;
        @n
        public static final int res_7f0802ef = 2131231471;
        @n
        public static final int res_7f0802f0 = 2131231472;
        @n
        public static final int res_7f0802f1 = 2131231473;
        @n
        public static final int res_7f0802f2 = 2131231474;
        @n
        public static final int res_7f0802f3 = 2131231475;
        @n
        public static final int res_7f0802f4 = 2131231476;
        @n
        public static final int res_7f0802f5 = 2131231477;
        @n
        public static final int res_7f0802f6 = 2131231478;
        @n
        public static final int res_7f0802f7 = 2131231479;
        @n
        public static final int res_7f0802f8 = 2131231480;
        @n
        public static final int res_7f0802f9 = 2131231481;
        @n
        public static final int res_7f0802fa = 2131231482;
        @n
        public static final int res_7f0802fb = 2131231483;
        @n
        public static final int res_7f0802fc = 2131231484;
        @n
        public static final int res_7f0802fd = 2131231485;
        @n
        public static final int res_7f0802fe = 2131231486;
        /**
         * Entry 0x2ff: 2131230720 + 767 = 2131231487.
         */
        @n
        public static final int res_7f0802ff = 2131231487;
        /**
         * Entry 0x300: 2131231488.
         */
        @n
        public static final int res_7f080300 = 2131231488;
        @n
        public static final int res_7f080301 = 2131231489;
        @n
        public static final int res_7f080302 = 2131231490;
        @n
        public static final int res_7f080303 = 2131231491;
        @n
        public static final int res_7f080304 = 2131231492;
        @n
        public static final int res_7f080305 = 2131231493;
        @n
        public static final int res_7f080306 = 2131231494;
        @n
        public static final int res_7f080307 = 2131231495;
        @n
        public static final int res_7f080308 = 2131231496;
        @n
        public static final int res_7f080309 = 2131231497;
        @n
        public static final int res_7f08030a = 2131231498;
        @n
        public static final int res_7f08030b = 2131231499;
        @n
        public static final int res_7f08030c = 2131231500;
        @n
        public static final int res_7f08030d = 2131231501;
        @n
        public static final int res_7f08030e = 2131231502;
        @n
        public static final int res_7f08030f = 2131231503;
        @n
        public static final int res_7f080310 = 2131231504;
        @n
        public static final int res_7f080311 = 2131231505;
        @n
        public static final int res_7f080312 = 2131231506;
        @n
        public static final int res_7f080313 = 2131231507;
        @n
        public static final int res_7f080314 = 2131231508;
        @n
        public static final int res_7f080315 = 2131231509;
        @n
        public static final int res_7f080316 = 2131231510;
        @n
        public static final int res_7f080317 = 2131231511;
        @n
        public static final int res_7f080318 = 2131231512;
        @n
        public static final int res_7f080319 = 2131231513;
        @n
        public static final int res_7f08031a = 2131231514;
        @n
        public static final int res_7f08031b = 2131231515;
        @n
        public static final int res_7f08031c = 2131231516;
        @n
        public static final int res_7f08031d = 2131231517;
        @n
        public static final int res_7f08031e = 2131231518;
        @n
        public static final int res_7f08031f = 2131231519;
        @n
        public static final int res_7f080320 = 2131231520;
        @n
        public static final int res_7f080321 = 2131231521;
        @n
        public static final int res_7f080322 = 2131231522;
        @n
        public static final int res_7f080323 = 2131231523;
        @n
        public static final int res_7f080324 = 2131231524;
        @n
        public static final int res_7f080325 = 2131231525;
        @n
        public static final int res_7f080326 = 2131231526;
        @n
        public static final int res_7f080327 = 2131231527;
        @n
        public static final int res_7f080328 = 2131231528;
        @n
        public static final int res_7f080329 = 2131231529;
        @n
        public static final int res_7f08032a = 2131231530;
        @n
        public static final int res_7f08032b = 2131231531;
        @n
        public static final int res_7f08032c = 2131231532;
        @n
        public static final int res_7f08032d = 2131231533;
        @n
        public static final int res_7f08032e = 2131231534;
        @n
        public static final int res_7f08032f = 2131231535;
        @n
        public static final int res_7f080330 = 2131231536;
        @n
        public static final int res_7f080331 = 2131231537;
        @n
        public static final int res_7f080332 = 2131231538;
        @n
        public static final int res_7f080333 = 2131231539;
        @n
        public static final int res_7f080334 = 2131231540;
        @n
        public static final int res_7f080335 = 2131231541;
        @n
        public static final int res_7f080336 = 2131231542;
        @n
        public static final int res_7f080337 = 2131231543;
        @n
        public static final int res_7f080338 = 2131231544;
        @n
        public static final int res_7f080339 = 2131231545;
        @n
        public static final int res_7f08033a = 2131231546;
        @n
        public static final int res_7f08033b = 2131231547;
        @n
        public static final int res_7f08033c = 2131231548;
        @n
        public static final int res_7f08033d = 2131231549;
        @n
        public static final int res_7f08033e = 2131231550;
        @n
        public static final int res_7f08033f = 2131231551;
        @n
        public static final int res_7f080340 = 2131231552;
        @n
        public static final int res_7f080341 = 2131231553;
        @n
        public static final int res_7f080342 = 2131231554;
        @n
        public static final int res_7f080343 = 2131231555;
        @n
        public static final int res_7f080344 = 2131231556;
        @n
        public static final int res_7f080345 = 2131231557;
        @n
        public static final int res_7f080346 = 2131231558;
        @n
        public static final int res_7f080347 = 2131231559;
        @n
        public static final int res_7f080348 = 2131231560;
        @n
        public static final int res_7f080349 = 2131231561;
        @n
        public static final int res_7f08034a = 2131231562;
        @n
        public static final int res_7f08034b = 2131231563;
        @n
        public static final int res_7f08034c = 2131231564;
        @n
        public static final int res_7f08034d = 2131231565;
        @n
        public static final int res_7f08034e = 2131231566;
        @n
        public static final int res_7f08034f = 2131231567;
        @n
        public static final int res_7f080350 = 2131231568;
        @n
        public static final int res_7f080351 = 2131231569;
        @n
        public static final int res_7f080352 = 2131231570;
        @n
        public static final int res_7f080353 = 2131231571;
        @n
        public static final int res_7f080354 = 2131231572;
        @n
        public static final int res_7f080355 = 2131231573;
        @n
        public static final int res_7f080356 = 2131231574;
        @n
        public static final int res_7f080357 = 2131231575;
        @n
        public static final int res_7f080358 = 2131231576;
        @n
        public static final int res_7f080359 = 2131231577;
        @n
        public static final int res_7f08035a = 2131231578;
        @n
        public static final int res_7f08035b = 2131231579;
        @n
        public static final int res_7f08035c = 2131231580;
        @n
        public static final int res_7f08035d = 2131231581;
        @n
        public static final int res_7f08035e = 2131231582;
        @n
        public static final int res_7f08035f = 2131231583;
        @n
        public static final int res_7f080360 = 2131231584;
        @n
        public static final int res_7f080361 = 2131231585;
        @n
        public static final int res_7f080362 = 2131231586;
        @n
        public static final int res_7f080363 = 2131231587;
        @n
        public static final int res_7f080364 = 2131231588;
        @n
        public static final int res_7f080365 = 2131231589;
        @n
        public static final int res_7f080366 = 2131231590;
        @n
        public static final int res_7f080367 = 2131231591;
        @n
        public static final int res_7f080368 = 2131231592;
        @n
        public static final int res_7f080369 = 2131231593;
        @n
        public static final int res_7f08036a = 2131231594;
        @n
        public static final int res_7f08036b = 2131231595;
        @n
        public static final int res_7f08036c = 2131231596;
        @n
        public static final int res_7f08036d = 2131231597;
        @n
        public static final int res_7f08036e = 2131231598;
        @n
        public static final int res_7f08036f = 2131231599;
        @n
        public static final int res_7f080370 = 2131231600;
        @n
        public static final int res_7f080371 = 2131231601;
        @n
        public static final int res_7f080372 = 2131231602;
        @n
        public static final int res_7f080373 = 2131231603;
        @n
        public static final int res_7f080374 = 2131231604;
        @n
        public static final int res_7f080375 = 2131231605;
        @n
        public static final int res_7f080376 = 2131231606;
        @n
        public static final int res_7f080377 = 2131231607;
        @n
        public static final int res_7f080378 = 2131231608;
        @n
        public static final int res_7f080379 = 2131231609;
        @n
        public static final int res_7f08037a = 2131231610;
        @n
        public static final int res_7f08037b = 2131231611;
        @n
        public static final int res_7f08037c = 2131231612;
        @n
        public static final int res_7f08037d = 2131231613;
        @n
        public static final int res_7f08037e = 2131231614;
        @n
        public static final int res_7f08037f = 2131231615;
        @n
        public static final int res_7f080380 = 2131231616;
        @n
        public static final int res_7f080381 = 2131231617;
        @n
        public static final int res_7f080382 = 2131231618;
        @n
        public static final int res_7f080383 = 2131231619;
        @n
        public static final int res_7f080384 = 2131231620;
        @n
        public static final int res_7f080385 = 2131231621;
        @n
        public static final int res_7f080386 = 2131231622;
        @n
        public static final int res_7f080387 = 2131231623;
        @n
        public static final int res_7f080388 = 2131231624;
        @n
        public static final int res_7f080389 = 2131231625;
        @n
        public static final int res_7f08038a = 2131231626;
        @n
        public static final int res_7f08038b = 2131231627;
        @n
        public static final int res_7f08038c = 2131231628;
        @n
        public static final int res_7f08038d = 2131231629;
        @n
        public static final int res_7f08038e = 2131231630;
        @n
        public static final int res_7f08038f = 2131231631;
        @n
        public static final int res_7f080390 = 2131231632;
        @n
        public static final int res_7f080391 = 2131231633;
        @n
        public static final int res_7f080392 = 2131231634;
        @n
        public static final int res_7f080393 = 2131231635;
        @n
        public static final int res_7f080394 = 2131231636;
        @n
        public static final int res_7f080395 = 2131231637;
        @n
        public static final int res_7f080396 = 2131231638;
        @n
        public static final int res_7f080397 = 2131231639;
        @n
        public static final int res_7f080398 = 2131231640;
        @n
        public static final int res_7f080399 = 2131231641;
        @n
        public static final int res_7f08039a = 2131231642;
        @n
        public static final int res_7f08039b = 2131231643;
        @n
        public static final int res_7f08039c = 2131231644;
        @n
        public static final int res_7f08039d = 2131231645;
        @n
        public static final int res_7f08039e = 2131231646;
        @n
        public static final int res_7f08039f = 2131231647;
        @n
        public static final int res_7f0803a0 = 2131231648;
        @n
        public static final int res_7f0803a1 = 2131231649;
        @n
        public static final int res_7f0803a2 = 2131231650;
        @n
        public static final int res_7f0803a3 = 2131231651;
        @n
        public static final int res_7f0803a4 = 2131231652;
        @n
        public static final int res_7f0803a5 = 2131231653;
        @n
        public static final int res_7f0803a6 = 2131231654;
        @n
        public static final int res_7f0803a7 = 2131231655;
        @n
        public static final int res_7f0803a8 = 2131231656;
        @n
        public static final int res_7f0803a9 = 2131231657;
        @n
        public static final int res_7f0803aa = 2131231658;
        @n
        public static final int res_7f0803ab = 2131231659;
        @n
        public static final int res_7f0803ac = 2131231660;
        @n
        public static final int res_7f0803ad = 2131231661;
        @n
        public static final int res_7f0803ae = 2131231662;
        @n
        public static final int res_7f0803af = 2131231663;
        @n
        public static final int res_7f0803b0 = 2131231664;
        @n
        public static final int res_7f0803b1 = 2131231665;
        @n
        public static final int res_7f0803b2 = 2131231666;
        @n
        public static final int res_7f0803b3 = 2131231667;
        @n
        public static final int res_7f0803b4 = 2131231668;
        @n
        public static final int res_7f0803b5 = 2131231669;
        @n
        public static final int res_7f0803b6 = 2131231670;
        @n
        public static final int res_7f0803b7 = 2131231671;
        @n
        public static final int res_7f0803b8 = 2131231672;
        @n
        public static final int res_7f0803b9 = 2131231673;
        @n
        public static final int res_7f0803ba = 2131231674;
        @n
        public static final int res_7f0803bb = 2131231675;
        @n
        public static final int res_7f0803bc = 2131231676;
        @n
        public static final int res_7f0803bd = 2131231677;
        @n
        public static final int res_7f0803be = 2131231678;
        @n
        public static final int res_7f0803bf = 2131231679;
        @n
        public static final int res_7f0803c0 = 2131231680;
        @n
        public static final int res_7f0803c1 = 2131231681;
        @n
        public static final int res_7f0803c2 = 2131231682;
        @n
        public static final int res_7f0803c3 = 2131231683;
        @n
        public static final int res_7f0803c4 = 2131231684;
        @n
        public static final int res_7f0803c5 = 2131231685;
        @n
        public static final int res_7f0803c6 = 2131231686;
        @n
        public static final int res_7f0803c7 = 2131231687;
        @n
        public static final int res_7f0803c8 = 2131231688;
        @n
        public static final int res_7f0803c9 = 2131231689;
        @n
        public static final int res_7f0803ca = 2131231690;
        @n
        public static final int res_7f0803cb = 2131231691;
        @n
        public static final int res_7f0803cc = 2131231692;
        @n
        public static final int res_7f0803cd = 2131231693;
        @n
        public static final int res_7f0803ce = 2131231694;
        @n
        public static final int res_7f0803cf = 2131231695;
        @n
        public static final int res_7f0803d0 = 2131231696;
        @n
        public static final int res_7f0803d1 = 2131231697;
        @n
        public static final int res_7f0803d2 = 2131231698;
        @n
        public static final int res_7f0803d3 = 2131231699;
        @n
        public static final int res_7f0803d4 = 2131231700;
        @n
        public static final int res_7f0803d5 = 2131231701;
        @n
        public static final int res_7f0803d6 = 2131231702;
        @n
        public static final int res_7f0803d7 = 2131231703;
        @n
        public static final int res_7f0803d8 = 2131231704;
        @n
        public static final int res_7f0803d9 = 2131231705;
        @n
        public static final int res_7f0803da = 2131231706;
        @n
        public static final int res_7f0803db = 2131231707;
        @n
        public static final int res_7f0803dc = 2131231708;
        @n
        public static final int res_7f0803dd = 2131231709;
        @n
        public static final int res_7f0803de = 2131231710;
        @n
        public static final int res_7f0803df = 2131231711;
        @n
        public static final int res_7f0803e0 = 2131231712;
        @n
        public static final int res_7f0803e1 = 2131231713;
        @n
        public static final int res_7f0803e2 = 2131231714;
        @n
        public static final int res_7f0803e3 = 2131231715;
        @n
        public static final int res_7f0803e4 = 2131231716;
        @n
        public static final int res_7f0803e5 = 2131231717;
        @n
        public static final int res_7f0803e6 = 2131231718;
        @n
        public static final int res_7f0803e7 = 2131231719;
        @n
        public static final int res_7f0803e8 = 2131231720;
        @n
        public static final int res_7f0803e9 = 2131231721;
        @n
        public static final int res_7f0803ea = 2131231722;
        @n
        public static final int res_7f0803eb = 2131231723;
        @n
        public static final int res_7f0803ec = 2131231724;
        @n
        public static final int res_7f0803ed = 2131231725;
        @n
        public static final int res_7f0803ee = 2131231726;
        @n
        public static final int res_7f0803ef = 2131231727;
        @n
        public static final int res_7f0803f0 = 2131231728;
        @n
        public static final int res_7f0803f1 = 2131231729;
        @n
        public static final int res_7f0803f2 = 2131231730;
        @n
        public static final int res_7f0803f3 = 2131231731;
        @n
        public static final int res_7f0803f4 = 2131231732;
        @n
        public static final int res_7f0803f5 = 2131231733;
        @n
        public static final int res_7f0803f6 = 2131231734;
        @n
        public static final int res_7f0803f7 = 2131231735;
        @n
        public static final int res_7f0803f8 = 2131231736;
        @n
        public static final int res_7f0803f9 = 2131231737;
        @n
        public static final int res_7f0803fa = 2131231738;
        @n
        public static final int res_7f0803fb = 2131231739;
        @n
        public static final int res_7f0803fc = 2131231740;
        @n
        public static final int res_7f0803fd = 2131231741;
        @n
        public static final int res_7f0803fe = 2131231742;
        /**
         * Entry 0x3ff: 2131230720 + 1023 = 2131231743.
         */
        @n
        public static final int res_7f0803ff = 2131231743;
        /**
         * Entry 0x400: 2131231744. This is still far below the 16-bit limit of 0xffff entries.
         */
        @n
        public static final int res_7f080400 = 2131231744;
        @n
        public static final int res_7f080401 = 2131231745;
        @n
        public static final int res_7f080402 = 2131231746;
        @n
        public static final int res_7f080403 = 2131231747;
        @n
        public static final int res_7f080404 = 2131231748;
        /**
         * This is the highest entry in the class, 0x405 = 1029: 2131230720 + 1029 = 2131231749.
         */
        @n
        public static final int res_7f080405 = 2131231749;
    }

    /**
     * Every field in this class uses type byte 0x05, with base 0x7f050000 = 2131034112. The 36
     * fields take entries 1 to 0x24, ending at 2131034148.
     */
    public static final class Dimen {
        /**
         * The annotation is written fully qualified because the file imports only ap, m, n, p, v
         * and y. A new field here needs the same qualified form, or an added import, to compile.
         */
        @android.support.annotation.h_2
        public static final int preferences_detail_title_maxevms = 2131034113;
        @android.support.annotation.h_2
        public static final int preferences_detail_title_iconoffsetevms = 2131034114;
        @android.support.annotation.h_2
        public static final int activity_horizontal_margin = 2131034115;
        @android.support.annotation.h_2
        public static final int wechat_share_image_size = 2131034116;
        @android.support.annotation.h_2
        public static final int tv_sign_in_height = 2131034117;
        @android.support.annotation.h_2
        public static final int tv_sign_in_margin = 2131034118;
        /**
         * abc_ names are mixed in with the others in declaration order.
         * abc_text_size_small_material is entry 7 (2131034119), and numbering does not group
         * fields by prefix.
         */
        @android.support.annotation.h_2
        public static final int abc_text_size_small_material = 2131034119;
        @android.support.annotation.h_2
        public static final int spcode_validate_code_devider_space = 2131034120;
        @android.support.annotation.h_2
        public static final int spcode_edit_margin = 2131034121;
        @android.support.annotation.h_2
        public static final int qh_item_head_text_margin = 2131034122;
        @android.support.annotation.h_2
        public static final int qh_item_head_text_size = 2131034123;
        @android.support.annotation.h_2
        public static final int qh_item_text_size = 2131034124;
        @android.support.annotation.h_2
        public static final int activity_vertical_margin = 2131034125;
        @android.support.annotation.h_2
        public static final int answer_text = 2131034126;
        @android.support.annotation.h_2
        public static final int abc_action_bar_stacked_max_height = 2131034127;
        @android.support.annotation.h_2
        public static final int abc_text_size_headline_material = 2131034128;
        @android.support.annotation.h_2
        public static final int span_image_size = 2131034129;
        @android.support.annotation.h_2
        public static final int abc_dropdownitem_icon_width = 2131034130;
        /**
         * spcode_edit_margin_holo (2131034131) and spcode_edit_margin (2131034121) are separate
         * entries ten apart. A suffix on a name always makes a new id.
         */
        @android.support.annotation.h_2
        public static final int spcode_edit_margin_holo = 2131034131;
        @android.support.annotation.h_2
        public static final int spcode_text_size = 2131034132;
        @android.support.annotation.h_2
        public static final int abc_search_view_preferred_width = 2131034133;
        @android.support.annotation.h_2
        public static final int fre_edit_margin_width = 2131034134;
        @android.support.annotation.h_2
        public static final int spcode_edit_text_size = 2131034135;
        @android.support.annotation.h_2
        public static final int abc_text_size_display_2_material = 2131034136;
        @android.support.annotation.h_2
        public static final int abc_text_size_menu_material = 2131034137;
        @android.support.annotation.h_2
        public static final int abc_text_size_body_1_material = 2131034138;
        @android.support.annotation.h_2
        public static final int abc_text_size_display_1_material = 2131034139;
        @android.support.annotation.h_2
        public static final int abc_text_size_title_material = 2131034140;
        @android.support.annotation.h_2
        public static final int zxing_framing_rect_width = 2131034141;
        @android.support.annotation.h_2
        public static final int abc_text_size_edittext_material = 2131034142;
        @android.support.annotation.h_2
        public static final int abc_text_size_medium_material = 2131034143;
        @android.support.annotation.h_2
        public static final int pref_detail_head_width = 2131034144;
        @android.support.annotation.h_2
        public static final int zxing_framing_rect_height = 2131034145;
        /**
         * The nested class decides the type, not the name. spcode_validate_code_text_size_holo is
         * here in Dimen (type 0x05, 2131034146), while spcode_validate_code_text_size is in Color2
         * (type 0x06, 2131099848).
         */
        @android.support.annotation.h_2
        public static final int spcode_validate_code_text_size_holo = 2131034146;
        @android.support.annotation.h_2
        public static final int abc_text_size_display_4_material = 2131034147;
        /**
         * This is the last entry, 0x24 = 36: 2131034112 + 36 = 2131034148.
         */
        @android.support.annotation.h_2
        public static final int webview_and_click_prompt_padding_tb = 2131034148;
    }

    /**
     * Every field in this class uses type byte 0x06, with base 0x7f060000 = 2131099648. bg_color
     * is entry 1 (2131099649) and primary_material_dark is entry 0x15d = 349 (2131099997).
     */
    public static final class Color2 {
        @m
        public static final int bg_color = 2131099649;
        @m
        public static final int text_description_default = 2131099650;
        @m
        public static final int logo_background_color = 2131099651;
        @m
        public static final int voc_color_bluelittler0_54 = 2131099652;
        @m
        public static final int qh_love_jianbian2 = 2131099653;
        @m
        public static final int abc_input_method_navigation_guard = 2131099654;
        @m
        public static final int white = 2131099655;
        @m
        public static final int preferences_detail_title_bottomborder = 2131099656;
        @m
        public static final int pager_tools_text_normal = 2131099657;
        @m
        public static final int abc_search_url_text = 2131099658;
        @m
        public static final int voc_color_grayblack = 2131099659;
        /**
         * Suffixes make distinct fields with distinct entries. abc_tint_switch_thumb is
         * 2131099660, and abc_tint_switch_thumb_14 and abc_tint_switch_thumb_15 come much later,
         * at 2131099835 and 2131099995.
         */
        @m
        public static final int abc_tint_switch_thumb = 2131099660;
        @m
        public static final int voc_color_grayblack13 = 2131099661;
        @m
        public static final int transparent = 2131099662;
        @m
        public static final int lighter_gray = 2131099663;
        @m
        public static final int common_plus_signin_btn_icon_dark = 2131099664;
        @m
        public static final int abc_color_highlight_material = 2131099665;
        @m
        public static final int abc_primary_text_material_dark = 2131099666;
        @m
        public static final int abc_tint_spinner = 2131099667;
        @m
        public static final int bgViewpad = 2131099668;
        @m
        public static final int window_bg_color = 2131099669;
        @m
        public static final int preferences_detail_title_div = 2131099670;
        @m
        public static final int highlighted_text_material_dark = 2131099671;
        @m
        public static final int abc_transparent_dark_material = 2131099672;
        @m
        public static final int bg_pull_refresh = 2131099673;
        @m
        public static final int abc_secondary_text_material_dark = 2131099674;
        @m
        public static final int abc_secondary_text_material_light = 2131099675;
        @m
        public static final int abc_tint_edittext = 2131099676;
        @m
        public static final int voc_color_video_bg = 2131099677;
        @m
        public static final int dim_foreground_dark_disabled = 2131099678;
        @m
        public static final int voc_color_vouchor_cnpremium = 2131099679;
        @m
        public static final int voc_color_bluelittler = 2131099680;
        @m
        public static final int abc_tint_default = 2131099681;
        @m
        public static final int abc_btn_colored_text_material = 2131099682;
        @m
        public static final int tab_selected_green = 2131099683;
        @m
        public static final int preferences_detail_title_off = 2131099684;
        @m
        public static final int bright_foreground_disabled_material_dark = 2131099685;
        @m
        public static final int abc_primary_text_disable_only_material_light = 2131099686;
        @m
        public static final int preferences_detail_title_on = 2131099687;
        @m
        public static final int dim_foreground_disabled_material_light = 2131099688;
        @m
        public static final int background_floating_material_dark = 2131099689;
        /**
         * abc_tint_btn_checkable (2131099690), abc_tint_btn_checkable_14 (2131099699) and
         * abc_tint_btn_checkable_21 (2131099733) are three separate ids. Longer chains such as
         * abc_tint_btn_checkable_14_14_14 get their own entries as well.
         */
        @m
        public static final int abc_tint_btn_checkable = 2131099690;
        @m
        public static final int indicator_selected = 2131099691;
        @m
        public static final int secondary_text_default_material_dark = 2131099692;
        @m
        public static final int color_dropdown_checked = 2131099693;
        @m
        public static final int base_gray_3 = 2131099694;
        @m
        public static final int abc_tint_switch_track = 2131099695;
        @m
        public static final int qh_general_background = 2131099696;
        @m
        public static final int voc_color_bluelittler0_37 = 2131099697;
        @m
        public static final int voc_color_redlittle = 2131099698;
        @m
        public static final int abc_tint_btn_checkable_14 = 2131099699;
        @m
        public static final int weixinGreen = 2131099700;
        @m
        public static final int pager_tools_text_selected = 2131099701;
        @m
        public static final int timeline_background = 2131099702;
        @m
        public static final int preferences_detail_title_text_selected = 2131099703;
        @m
        public static final int one_bg_color = 2131099704;
        @m
        public static final int navigation_button_press = 2131099705;
        @m
        public static final int dim_foreground_disabled_material_dark = 2131099706;
        @m
        public static final int app_theme = 2131099707;
        @m
        public static final int abc_input_method_navigation_guard_14 = 2131099708;
        @m
        public static final int abc_search_url_text_selected = 2131099709;
        @m
        public static final int voc_color_videoover = 2131099710;
        @m
        public static final int voc_color_bluelittle = 2131099711;
        @m
        public static final int abc_search_url_text_pressed = 2131099712;
        @m
        public static final int abc_secondary_text_material_dark_14 = 2131099713;
        @m
        public static final int split_line = 2131099714;
        @m
        public static final int abc_tint_edittext_14 = 2131099715;
        @m
        public static final int abc_hint_foreground_material_dark = 2131099716;
        @m
        public static final int shadow_grey_largecolor = 2131099717;
        @m
        public static final int spcode_text = 2131099718;
        @m
        public static final int voc_color_shadow = 2131099719;
        @m
        public static final int edittext_search_voc_normal_bg_color = 2131099720;
        @m
        public static final int edittext_search_voc_toUpload_bg_color = 2131099721;
        @m
        public static final int tab_selected_green_new = 2131099722;
        @m
        public static final int black = 2131099723;
        @m
        public static final int abc_primary_text_disable_only_material_light_14 = 2131099724;
        @m
        public static final int abc_tint_default_14 = 2131099725;
        @m
        public static final int abc_background_cache_hint_selector_material_dark = 2131099726;
        @m
        public static final int voc_color_graylittler = 2131099727;
        @m
        public static final int voc_color_graygrey9 = 2131099728;
        @m
        public static final int gray_f4f5f9 = 2131099729;
        @m
        public static final int black50 = 2131099730;
        @m
        public static final int tab_normal_gray = 2131099731;
        @m
        public static final int right_output_text_color = 2131099732;
        @m
        public static final int abc_tint_btn_checkable_21 = 2131099733;
        @m
        public static final int background_holo_dark = 2131099734;
        @m
        public static final int primary_text_disabled_material_light = 2131099735;
        @m
        public static final int review_line = 2131099736;
        @m
        public static final int abc_search_url_text_pressed_14 = 2131099737;
        @m
        public static final int activity_container_bg = 2131099738;
        @m
        public static final int gold_vip = 2131099739;
        @m
        public static final int abc_tint_switch_track_14 = 2131099740;
        @m
        public static final int abc_secondary_text_material_light_14 = 2131099741;
        @m
        public static final int abc_search_url_text_selected_14 = 2131099742;
        @m
        public static final int accent_material_light = 2131099743;
        @m
        public static final int base_bag = 2131099744;
        @m
        public static final int voc_color_shadow0_75 = 2131099745;
        @m
        public static final int background_cache_hint_selector_material_light = 2131099746;
        @m
        public static final int selector_disabled_btn_text_color = 2131099747;
        @m
        public static final int bright_foreground_disabled_material_light = 2131099748;
        @m
        public static final int gold = 2131099749;
        /**
         * This res_ field sits among named ones, and its name still equals its value in hex:
         * 0x7f060066 = 2131099648 + 102 = 2131099750.
         */
        @m
        public static final int res_7f060066 = 2131099750;
        @m
        public static final int dim_foreground_material_light = 2131099751;
        @m
        public static final int one_all_trans_black = 2131099752;
        @m
        public static final int one_bg_color_press = 2131099753;
        @m
        public static final int btn_press_bg = 2131099754;
        @m
        public static final int float_transparent = 2131099755;
        @m
        public static final int primary_text_disabled_material_dark = 2131099756;
        @m
        public static final int res_7f06006d = 2131099757;
        @m
        public static final int indicator_unselected = 2131099758;
        @m
        public static final int res_7f06006f = 2131099759;
        @m
        public static final int btn_press_bg_comment = 2131099760;
        @m
        public static final int background_cache_hint_selector_material_light_14 = 2131099761;
        @m
        public static final int preferences_detail_title_text_id_off = 2131099762;
        @m
        public static final int weixinGray = 2131099763;
        @m
        public static final int voc_color_grayb = 2131099764;
        @m
        public static final int pager_tools_text_pressed = 2131099765;
        @m
        public static final int search_voccolor = 2131099766;
        @m
        public static final int abc_secondary_text_disable_only_material_light = 2131099767;
        @m
        public static final int dim_foreground_material_dark = 2131099768;
        @m
        public static final int bg_question_title_not_select = 2131099769;
        @m
        public static final int abc_secondary_text_disable_only_material_light_14 = 2131099770;
        @m
        public static final int primary_text_disabled_material_light_14 = 2131099771;
        @m
        public static final int dim_foreground_disabled_material_dark_14 = 2131099772;
        @m
        public static final int voc_color_graygrey2 = 2131099773;
        @m
        public static final int abc_hint_foreground_material_light = 2131099774;
        @m
        public static final int background_ic_question_title_not_select = 2131099775;
        @m
        public static final int voc_color_graygrey = 2131099776;
        @m
        public static final int preferences_detail_title_pressBackcolor = 2131099777;
        @m
        public static final int firt_btn_text_color = 2131099778;
        @m
        public static final int abc_primary_text_material_light = 2131099779;
        @m
        public static final int background_floating_material_light = 2131099780;
        @m
        public static final int dim_foreground_material_light_14 = 2131099781;
        @m
        public static final int secondary_text_default_material_light_14 = 2131099782;
        @m
        public static final int abc_primary_text_material_light_14 = 2131099783;
        @m
        public static final int primary_text_default_material_light_14 = 2131099784;
        @m
        public static final int background_cache_hint_selector_material_dark = 2131099785;
        @m
        public static final int secondary_text_default_material_light = 2131099786;
        @m
        public static final int tab_else_item_normal = 2131099787;
        @m
        public static final int abc_secondary_text_disable_only_material_dark = 2131099788;
        @m
        public static final int secondary_text_disabled_material_dark = 2131099789;
        @m
        public static final int base_gray = 2131099790;
        @m
        public static final int secondary_text_disabled_material_light = 2131099791;
        @m
        public static final int primary_text_default_material_light = 2131099792;
        @m
        public static final int abc_tint_seek_thumb = 2131099793;
        @m
        public static final int common_plus_signin_btn_text_dark = 2131099794;
        @m
        public static final int vc_color_bule_rickman = 2131099795;
        @m
        public static final int tab_selected_overed = 2131099796;
        @m
        public static final int abc_tint_spinner_14 = 2131099797;
        @m
        public static final int red_origin = 2131099798;
        @m
        public static final int base_grayline = 2131099799;
        @m
        public static final int article_img_bg = 2131099800;
        @m
        public static final int base_rules_text_gray = 2131099801;
        @m
        public static final int res_7f06009a = 2131099802;
        @m
        public static final int preferences_detail_title_text_id_on = 2131099803;
        @m
        public static final int abc_tint_btn_checkable_21_14 = 2131099804;
        @m
        public static final int line_spot_gray = 2131099805;
        @m
        public static final int bars_divider = 2131099806;
        @m
        public static final int abc_primary_text_material_dark_14 = 2131099807;
        @m
        public static final int selector_btn_text_color = 2131099808;
        @m
        public static final int light_gray = 2131099809;
        @m
        public static final int abc_search_url_text_normal = 2131099810;
        @m
        public static final int voc_color_grayblack33 = 2131099811;
        @m
        public static final int bil = 2131099812;
        @m
        public static final int abc_search_url_text_normal_14 = 2131099813;
        @m
        public static final int bg_et_input_search = 2131099814;
        @m
        public static final int abc_tint_btn_checkable_14_14 = 2131099815;
        @m
        public static final int abc_secondary_text_disable_only_material_dark_14 = 2131099816;
        @m
        public static final int text_selected_color = 2131099817;
        @m
        public static final int black87 = 2131099818;
        @m
        public static final int indicator_text_mauve = 2131099819;
        @m
        public static final int abc_edit_text_material = 2131099820;
        @m
        public static final int recording_color = 2131099821;
        @m
        public static final int common_plus_signin_btn_text_light = 2131099822;
        @m
        public static final int abc_tint_edittext_21_14 = 2131099823;
        @m
        public static final int res_7f0600b0 = 2131099824;
        @m
        public static final int preferences_detail_title_text_normal = 2131099825;
        @m
        public static final int base_bag_login = 2131099826;
        @m
        public static final int common_plus_signin_btn_text_light_pressed = 2131099827;
        @m
        public static final int tab_else_text_normal = 2131099828;
        @m
        public static final int banner_unselect = 2131099829;
        @m
        public static final int res_7f0600b6 = 2131099830;
        @m
        public static final int common_plus_signin_btn_icon_light = 2131099831;
        @m
        public static final int abc_tint_edittext_21 = 2131099832;
        @m
        public static final int text_enable_on_night = 2131099833;
        @m
        public static final int material_grey_900 = 2131099834;
        @m
        public static final int abc_tint_switch_thumb_14 = 2131099835;
        @m
        public static final int dim_foreground_disabled_material_light_14 = 2131099836;
        @m
        public static final int abc_primary_text_disable_only_material_dark = 2131099837;
        @m
        public static final int vc_color_unselect_rickman = 2131099838;
        @m
        public static final int voc_color_grayline2 = 2131099839;
        @m
        public static final int neutral_btn_text_color_selector = 2131099840;
        @m
        public static final int background_cache_hint_selector_material_dark_14 = 2131099841;
        @m
        public static final int primary_text_disabled_material_dark_14 = 2131099842;
        @m
        public static final int bright_foreground_disabled_material_light_14 = 2131099843;
        @m
        public static final int one_bg_color_night = 2131099844;
        /**
         * Attr also has a field named colorPrimary, with value 2130968655. Both are plain ints, so
         * passing one where the other is meant still compiles. Only the type byte tells them
         * apart: 0x06 here, 0x04 there.
         */
        @m
        public static final int colorPrimary = 2131099845;
        @m
        public static final int tab_else_item_selected = 2131099846;
        @m
        public static final int bright_foreground_disabled_material_dark_14 = 2131099847;
        /**
         * This color entry shares its stem with the Dimen field
         * spcode_validate_code_text_size_holo. The two live in different nested classes and carry
         * different type bytes.
         */
        @m
        public static final int spcode_validate_code_text_size = 2131099848;
        @m
        public static final int line_focused = 2131099849;
        @m
        public static final int wechatBackground = 2131099850;
        @m
        public static final int base_line = 2131099851;
        /**
         * Same case as colorPrimary. Attr.colorPrimaryDark is 2130968656, while this one is
         * 2131099852.
         */
        @m
        public static final int colorPrimaryDark = 2131099852;
        @m
        public static final int res_7f0600cd = 2131099853;
        @m
        public static final int bright_foreground_material_dark = 2131099854;
        @m
        public static final int abc_input_method_navigation_guard_21_14 = 2131099855;
        @m
        public static final int primary_text_default_material_dark_14 = 2131099856;
        @m
        public static final int abc_tint_seek_thumb_14 = 2131099857;
        @m
        public static final int voc_color_bluelittler0_75 = 2131099858;
        @m
        public static final int voc_color_bluelittler0_16 = 2131099859;
        @m
        public static final int abc_tint_btn_checkable_14_14_14 = 2131099860;
        @m
        public static final int vc_color_base_gray_header = 2131099861;
        @m
        public static final int preferences_detail_title_text = 2131099862;
        @m
        public static final int res_7f0600d7 = 2131099863;
        @m
        public static final int abc_background_cache_hint_selector_material_light = 2131099864;
        @m
        public static final int abc_tint_edittext_14_14 = 2131099865;
        @m
        public static final int bright_foreground_inverse_material_dark_14 = 2131099866;
        @m
        public static final int abc_btn_colored_borderless_text_material = 2131099867;
        @m
        public static final int ic_source_date_color = 2131099868;
        @m
        public static final int voc_color_vouchor_personal = 2131099869;
        @m
        public static final int gold_light = 2131099870;
        @m
        public static final int voc_color_orange = 2131099871;
        @m
        public static final int about_title_bk = 2131099872;
        @m
        public static final int primary_material_light = 2131099873;
        @m
        public static final int base_runbru_gray = 2131099874;
        @m
        public static final int dim_foreground_inverse_disabled_material_dark = 2131099875;
        @m
        public static final int pager_tools_text_disable = 2131099876;
        @m
        public static final int edittext_search_voc_expert_bg_color = 2131099877;
        @m
        public static final int base_gray_1 = 2131099878;
        @m
        public static final int tab_text_seletor = 2131099879;
        @m
        public static final int down_record_icon_fg = 2131099880;
        @m
        public static final int shadow_grey = 2131099881;
        @m
        public static final int password_near_expire = 2131099882;
        @m
        public static final int text_enable_on_light = 2131099883;
        @m
        public static final int video_host_color = 2131099884;
        @m
        public static final int voc_color_bluelittler0_5 = 2131099885;
        @m
        public static final int voc_color_red = 2131099886;
        @m
        public static final int voc_color_orangeyellow = 2131099887;
        @m
        public static final int secondary_text_disabled_material_dark_14 = 2131099888;
        @m
        public static final int brush_bg = 2131099889;
        @m
        public static final int abc_hint_foreground_material_light_14 = 2131099890;
        @m
        public static final int abc_tint_spinner_21 = 2131099891;
        @m
        public static final int bgViewpagerPoint = 2131099892;
        @m
        public static final int base_triangle_gray = 2131099893;
        @m
        public static final int btn_press_night = 2131099894;
        @m
        public static final int abc_search_url_text_14 = 2131099895;
        @m
        public static final int base_red = 2131099896;
        @m
        public static final int gold_vip2 = 2131099897;
        @m
        public static final int text_enable_on_default = 2131099898;
        @m
        public static final int logo_background_gray_color = 2131099899;
        @m
        public static final int abc_search_url_text_normal_1 = 2131099900;
        @m
        public static final int abc_background_cache_hint_selector_material_light_1 = 2131099901;
        @m
        public static final int abc_tab_indicator_material = 2131099902;
        @m
        public static final int color_textView = 2131099903;
        @m
        public static final int material_blue_grey_900 = 2131099904;
        @m
        public static final int abc_tint_btn_checkable_33 = 2131099905;
        @m
        public static final int res_7f060102 = 2131099906;
        @m
        public static final int preferences_detail_title_bacground = 2131099907;
        @m
        public static final int selected_color = 2131099908;
        @m
        public static final int res_7f060105 = 2131099909;
        @m
        public static final int picture_def = 2131099910;
        @m
        public static final int text_red = 2131099911;
        @m
        public static final int transparent_red = 2131099912;
        @m
        public static final int icon_green = 2131099913;
        @m
        public static final int abc_secondary_text_material_light_15 = 2131099914;
        @m
        public static final int vouchor_card_line = 2131099915;
        @m
        public static final int voc_color_graygrey3 = 2131099916;
        @m
        public static final int gray_bags = 2131099917;
        @m
        public static final int appointment_orange = 2131099918;
        @m
        public static final int gold_dark = 2131099919;
        @m
        public static final int row_pressed_color = 2131099920;
        @m
        public static final int red = 2131099921;
        @m
        public static final int expert_bk = 2131099922;
        @m
        public static final int dim_foreground_inverse_material_light = 2131099923;
        @m
        public static final int wechatRed = 2131099924;
        @m
        public static final int abc_tint_btn_checkable_15 = 2131099925;
        @m
        public static final int sysmsg_color = 2131099926;
        @m
        public static final int abc_background_cache_hint_selector_material_dark_15 = 2131099927;
        @m
        public static final int tv_item_video_love = 2131099928;
        @m
        public static final int base_bag_live = 2131099929;
        @m
        public static final int one_bg_selected_color = 2131099930;
        @m
        public static final int red_normal = 2131099931;
        @m
        public static final int expert_bk_line = 2131099932;
        @m
        public static final int dim_foreground_disabled_material_light_15 = 2131099933;
        @m
        public static final int primary_dark_material_light = 2131099934;
        @m
        public static final int dim_foreground_inverse_disabled_material_light = 2131099935;
        @m
        public static final int qq_color = 2131099936;
        @m
        public static final int abc_input_method_navigation_guard_15 = 2131099937;
        @m
        public static final int intToRecord = 2131099938;
        @m
        public static final int abc_background_cache_hint_selector_material_dark_14 = 2131099939;
        @m
        public static final int colorOnly = 2131099940;
        @m
        public static final int abc_tint_edittext_14_15 = 2131099941;
        @m
        public static final int bright_foreground_disabled_material_light_15 = 2131099942;
        @m
        public static final int dim_foreground_inverse_disabled_material_light_14 = 2131099943;
        @m
        public static final int abc_primary_text_material_light_15 = 2131099944;
        @m
        public static final int voc_color_line = 2131099945;
        @m
        public static final int bg_pull_refresh2 = 2131099946;
        @m
        public static final int abc_background_cache_hint_selector_material_light_15 = 2131099947;
        @m
        public static final int abc_tint_btn_checkable_33_15 = 2131099948;
        @m
        public static final int font_black = 2131099949;
        @m
        public static final int abc_tint_spinner_15_15 = 2131099950;
        @m
        public static final int search_voccolor_online = 2131099951;
        @m
        public static final int abc_tint_btn_checkable_14_15 = 2131099952;
        @m
        public static final int abc_primary_text_disable_only_material_dark_15 = 2131099953;
        @m
        public static final int abc_secondary_text_disable_only_material_light_15 = 2131099954;
        @m
        public static final int abc_tint_switch_track_15 = 2131099955;
        @m
        public static final int res_7f060134 = 2131099956;
        @m
        public static final int abc_secondary_text_material_dark_15 = 2131099957;
        @m
        public static final int res_7f060136 = 2131099958;
        @m
        public static final int abc_btn_borderless_material = 2131099959;
        @m
        public static final int bar_black = 2131099960;
        @m
        public static final int abc_btn_colored_text_material_14 = 2131099961;
        @m
        public static final int res_7f06013a = 2131099962;
        @m
        public static final int dim_foreground_inverse_disabled_material_dark_14 = 2131099963;
        @m
        public static final int abc_hint_foreground_material_dark_14 = 2131099964;
        @m
        public static final int bright_foreground_inverse_material_light_14 = 2131099965;
        @m
        public static final int primary_text_disabled_material_light_15 = 2131099966;
        @m
        public static final int text_bg = 2131099967;
        @m
        public static final int abc_tint_btn_checkable_14_14_15 = 2131099968;
        @m
        public static final int abc_tint_btn_checkable_14_21 = 2131099969;
        @m
        public static final int pre_question = 2131099970;
        @m
        public static final int res_7f060143 = 2131099971;
        @m
        public static final int bright_foreground_disabled_material_dark_15 = 2131099972;
        @m
        public static final int primary_text_disabled_material_dark_15 = 2131099973;
        @m
        public static final int bright_foreground_inverse_material_light_1 = 2131099974;
        @m
        public static final int res_7f060147 = 2131099975;
        @m
        public static final int green = 2131099976;
        @m
        public static final int abc_tint_edittext_15 = 2131099977;
        @m
        public static final int one_green_color = 2131099978;
        @m
        public static final int base_bag_rules = 2131099979;
        @m
        public static final int abc_tint_btn_checkable_14_21_15_14 = 2131099980;
        @m
        public static final int abc_input_method_navigation_guard_14_15 = 2131099981;
        @m
        public static final int colorWhite = 2131099982;
        @m
        public static final int abc_search_url_text_1 = 2131099983;
        @m
        public static final int abc_btn_borderless_material_1 = 2131099984;
        @m
        public static final int abc_primary_text_material_dark_15 = 2131099985;
        @m
        public static final int nan_color = 2131099986;
        @m
        public static final int abc_tint_btn_checkable_14_14_14_14_14 = 2131099987;
        @m
        public static final int abc_tint_spinner_14_15 = 2131099988;
        @m
        public static final int abc_btn_colored_text_material_15 = 2131099989;
        @m
        public static final int res_7f060156 = 2131099990;
        @m
        public static final int restore_pad_btn = 2131099991;
        @m
        public static final int hint_foreground_material_dark = 2131099992;
        @m
        public static final int abc_background_cache_hint_selector_material_light_14_15 = 2131099993;
        @m
        public static final int abc_tint_seek_thumb_15 = 2131099994;
        @m
        public static final int abc_tint_switch_thumb_15 = 2131099995;
        @m
        public static final int line_blue = 2131099996;
        /**
         * This is the last entry, 0x15d = 349: 2131099648 + 349 = 2131099997.
         */
        @m
        public static final int primary_material_dark = 2131099997;
    }

    /**
     * The values in this class use type byte 0x04, with base 0x7f040000 = 2130968576.
     * actionBarDivider is 2130968577 = 0x7f040001, and the last field, res_7f01025a, is 2130969178
     * = 0x7f04025a. In the res_ names, the last four hex digits equal the entry of the value, and
     * only the value is used in a lookup.
     */
    public static final class Attr {
        /**
         * The annotation is written fully qualified because no import covers it. A new field here
         * needs the same form.
         */
        @android.support.annotation.f_2
        public static final int actionBarDivider = 2130968577;
        @android.support.annotation.f_2
        public static final int actionBarItemBackground = 2130968578;
        @android.support.annotation.f_2
        public static final int actionBarPopupTheme = 2130968579;
        @android.support.annotation.f_2
        public static final int actionBarSize = 2130968580;
        @android.support.annotation.f_2
        public static final int actionBarSplitStyle = 2130968581;
        @android.support.annotation.f_2
        public static final int actionBarStyle = 2130968582;
        @android.support.annotation.f_2
        public static final int actionBarTabBarStyle = 2130968583;
        @android.support.annotation.f_2
        public static final int actionBarTabStyle = 2130968584;
        @android.support.annotation.f_2
        public static final int actionBarTabTextStyle = 2130968585;
        @android.support.annotation.f_2
        public static final int actionBarTheme = 2130968586;
        @android.support.annotation.f_2
        public static final int actionBarWidgetTheme = 2130968587;
        @android.support.annotation.f_2
        public static final int actionButtonStyle = 2130968588;
        @android.support.annotation.f_2
        public static final int actionDropDownStyle = 2130968589;
        @android.support.annotation.f_2
        public static final int actionLayout = 2130968590;
        @android.support.annotation.f_2
        public static final int actionMenuTextAppearance = 2130968591;
        @android.support.annotation.f_2
        public static final int actionMenuTextColor = 2130968592;
        @android.support.annotation.f_2
        public static final int actionModeBackground = 2130968593;
        @android.support.annotation.f_2
        public static final int actionModeCloseButtonStyle = 2130968594;
        @android.support.annotation.f_2
        public static final int actionModeCloseDrawable = 2130968595;
        @android.support.annotation.f_2
        public static final int actionModeCopyDrawable = 2130968596;
        @android.support.annotation.f_2
        public static final int actionModeCutDrawable = 2130968597;
        @android.support.annotation.f_2
        public static final int actionModeFindDrawable = 2130968598;
        @android.support.annotation.f_2
        public static final int actionModePasteDrawable = 2130968599;
        @android.support.annotation.f_2
        public static final int actionModePopupWindowStyle = 2130968600;
        @android.support.annotation.f_2
        public static final int actionModeSelectAllDrawable = 2130968601;
        @android.support.annotation.f_2
        public static final int actionModeShareDrawable = 2130968602;
        @android.support.annotation.f_2
        public static final int actionModeSplitBackground = 2130968603;
        @android.support.annotation.f_2
        public static final int actionModeStyle = 2130968604;
        @android.support.annotation.f_2
        public static final int actionModeWebSearchDrawable = 2130968605;
        @android.support.annotation.f_2
        public static final int actionOverflowButtonStyle = 2130968606;
        @android.support.annotation.f_2
        public static final int actionOverflowMenuStyle = 2130968607;
        @android.support.annotation.f_2
        public static final int activityChooserViewStyle = 2130968608;
        @android.support.annotation.f_2
        public static final int alertDialogButtonGroupStyle = 2130968609;
        @android.support.annotation.f_2
        public static final int alertDialogCenterButtons = 2130968610;
        @android.support.annotation.f_2
        public static final int alertDialogStyle = 2130968611;
        @android.support.annotation.f_2
        public static final int alertDialogTheme = 2130968612;
        @android.support.annotation.f_2
        public static final int allowStacking = 2130968613;
        @android.support.annotation.f_2
        public static final int alpha = 2130968614;
        @android.support.annotation.f_2
        public static final int alphabeticModifiers = 2130968615;
        @android.support.annotation.f_2
        public static final int arrowHeadLength = 2130968616;
        @android.support.annotation.f_2
        public static final int arrowShaftLength = 2130968617;
        @android.support.annotation.f_2
        public static final int autoCompleteTextViewStyle = 2130968618;
        @android.support.annotation.f_2
        public static final int autoSizeMaxTextSize = 2130968619;
        @android.support.annotation.f_2
        public static final int autoSizeMinTextSize = 2130968620;
        @android.support.annotation.f_2
        public static final int autoSizePresetSizes = 2130968621;
        @android.support.annotation.f_2
        public static final int autoSizeStepGranularity = 2130968622;
        @android.support.annotation.f_2
        public static final int autoSizeTextType = 2130968623;
        @android.support.annotation.f_2
        public static final int background = 2130968624;
        @android.support.annotation.f_2
        public static final int backgroundSplit = 2130968625;
        @android.support.annotation.f_2
        public static final int backgroundStacked = 2130968626;
        @android.support.annotation.f_2
        public static final int backgroundStyle = 2130968627;
        @android.support.annotation.f_2
        public static final int backgroundTint = 2130968628;
        @android.support.annotation.f_2
        public static final int backgroundTintMode = 2130968629;
        @android.support.annotation.f_2
        public static final int barLength = 2130968630;
        @android.support.annotation.f_2
        public static final int buttonBarButtonStyle = 2130968631;
        @android.support.annotation.f_2
        public static final int buttonBarNegativeButtonStyle = 2130968632;
        @android.support.annotation.f_2
        public static final int buttonBarNeutralButtonStyle = 2130968633;
        @android.support.annotation.f_2
        public static final int buttonBarPositiveButtonStyle = 2130968634;
        @android.support.annotation.f_2
        public static final int buttonBarStyle = 2130968635;
        @android.support.annotation.f_2
        public static final int buttonGravity = 2130968636;
        @android.support.annotation.f_2
        public static final int buttonPanelSideLayout = 2130968637;
        @android.support.annotation.f_2
        public static final int buttonStyle = 2130968638;
        @android.support.annotation.f_2
        public static final int buttonStyleSmall = 2130968639;
        @android.support.annotation.f_2
        public static final int buttonTint = 2130968640;
        @android.support.annotation.f_2
        public static final int buttonTintMode = 2130968641;
        @android.support.annotation.f_2
        public static final int checkboxStyle = 2130968642;
        @android.support.annotation.f_2
        public static final int checkedTextViewStyle = 2130968643;
        @android.support.annotation.f_2
        public static final int closeIcon = 2130968644;
        @android.support.annotation.f_2
        public static final int closeItemLayout = 2130968645;
        @android.support.annotation.f_2
        public static final int collapseContentDescription = 2130968646;
        @android.support.annotation.f_2
        public static final int collapseIcon = 2130968647;
        @android.support.annotation.f_2
        public static final int color = 2130968648;
        /**
         * colorAccent, colorPrimary and colorPrimaryDark here are entries 0x49, 0x4f and 0x50 of
         * type 0x04. They do not share numbers with the Color2 fields of the same names.
         */
        @android.support.annotation.f_2
        public static final int colorAccent = 2130968649;
        @android.support.annotation.f_2
        public static final int colorBackgroundFloating = 2130968650;
        @android.support.annotation.f_2
        public static final int colorButtonNormal = 2130968651;
        @android.support.annotation.f_2
        public static final int colorControlActivated = 2130968652;
        @android.support.annotation.f_2
        public static final int colorControlHighlight = 2130968653;
        @android.support.annotation.f_2
        public static final int colorControlNormal = 2130968654;
        /**
         * Attr.colorPrimary is 2130968655, and Color2.colorPrimary is 2131099845. Each caller has
         * to say which nested class it means.
         */
        @android.support.annotation.f_2
        public static final int colorPrimary = 2130968655;
        @android.support.annotation.f_2
        public static final int colorPrimaryDark = 2130968656;
        @android.support.annotation.f_2
        public static final int colorSwitchThumbNormal = 2130968657;
        @android.support.annotation.f_2
        public static final int commitIcon = 2130968658;
        @android.support.annotation.f_2
        public static final int contentDescription = 2130968659;
        @android.support.annotation.f_2
        public static final int contentInsetEnd = 2130968660;
        @android.support.annotation.f_2
        public static final int contentInsetEndWithActions = 2130968661;
        @android.support.annotation.f_2
        public static final int contentInsetLeft = 2130968662;
        @android.support.annotation.f_2
        public static final int contentInsetRight = 2130968663;
        @android.support.annotation.f_2
        public static final int contentInsetStart = 2130968664;
        @android.support.annotation.f_2
        public static final int contentInsetStartWithNavigation = 2130968665;
        @android.support.annotation.f_2
        public static final int controlBackground = 2130968666;
        @android.support.annotation.f_2
        public static final int customNavigationLayout = 2130968667;
        @android.support.annotation.f_2
        public static final int defaultQueryHint = 2130968668;
        @android.support.annotation.f_2
        public static final int dialogPreferredPadding = 2130968669;
        @android.support.annotation.f_2
        public static final int dialogTheme = 2130968670;
        @android.support.annotation.f_2
        public static final int displayOptions = 2130968671;
        @android.support.annotation.f_2
        public static final int divider = 2130968672;
        @android.support.annotation.f_2
        public static final int dividerHorizontal = 2130968673;
        @android.support.annotation.f_2
        public static final int dividerPadding = 2130968674;
        @android.support.annotation.f_2
        public static final int dividerVertical = 2130968675;
        @android.support.annotation.f_2
        public static final int drawableSize = 2130968676;
        @android.support.annotation.f_2
        public static final int drawerArrowStyle = 2130968677;
        @android.support.annotation.f_2
        public static final int dropDownListViewStyle = 2130968678;
        @android.support.annotation.f_2
        public static final int dropdownListPreferredItemHeight = 2130968679;
        @android.support.annotation.f_2
        public static final int editTextBackground = 2130968680;
        @android.support.annotation.f_2
        public static final int editTextColor = 2130968681;
        @android.support.annotation.f_2
        public static final int editTextStyle = 2130968682;
        @android.support.annotation.f_2
        public static final int elevation = 2130968683;
        @android.support.annotation.f_2
        public static final int expandActivityOverflowButtonDrawable = 2130968684;
        @android.support.annotation.f_2
        public static final int firstBaselineToTopHeight = 2130968685;
        @android.support.annotation.f_2
        public static final int font = 2130968686;
        @android.support.annotation.f_2
        public static final int fontFamily = 2130968687;
        @android.support.annotation.f_2
        public static final int fontProviderAuthority = 2130968688;
        @android.support.annotation.f_2
        public static final int fontProviderCerts = 2130968689;
        @android.support.annotation.f_2
        public static final int fontProviderFetchStrategy = 2130968690;
        @android.support.annotation.f_2
        public static final int fontProviderFetchTimeout = 2130968691;
        @android.support.annotation.f_2
        public static final int fontProviderPackage = 2130968692;
        @android.support.annotation.f_2
        public static final int fontProviderQuery = 2130968693;
        @android.support.annotation.f_2
        public static final int fontStyle = 2130968694;
        @android.support.annotation.f_2
        public static final int fontVariationSettings = 2130968695;
        @android.support.annotation.f_2
        public static final int fontWeight = 2130968696;
        @android.support.annotation.f_2
        public static final int gapBetweenBars = 2130968697;
        @android.support.annotation.f_2
        public static final int goIcon = 2130968698;
        @android.support.annotation.f_2
        public static final int height = 2130968699;
        @android.support.annotation.f_2
        public static final int hideOnContentScroll = 2130968700;
        @android.support.annotation.f_2
        public static final int homeAsUpIndicator = 2130968701;
        @android.support.annotation.f_2
        public static final int homeLayout = 2130968702;
        @android.support.annotation.f_2
        public static final int icon = 2130968703;
        @android.support.annotation.f_2
        public static final int iconTint = 2130968704;
        @android.support.annotation.f_2
        public static final int iconTintMode = 2130968705;
        @android.support.annotation.f_2
        public static final int iconifiedByDefault = 2130968706;
        @android.support.annotation.f_2
        public static final int imageButtonStyle = 2130968707;
        @android.support.annotation.f_2
        public static final int indeterminateProgressStyle = 2130968708;
        @android.support.annotation.f_2
        public static final int initActivityOpenTime = 2130968709;
        @android.support.annotation.f_2
        public static final int isLightTheme = 2130968710;
        @android.support.annotation.f_2
        public static final int itemPadding = 2130968711;
        @android.support.annotation.f_2
        public static final int layout = 2130968712;
        @android.support.annotation.f_2
        public static final int listChoiceBackgroundIndicator = 2130968713;
        @android.support.annotation.f_2
        public static final int listDividerAlertDialog = 2130968714;
        @android.support.annotation.f_2
        public static final int listPopupWindowStyle = 2130968715;
        @android.support.annotation.f_2
        public static final int listPreferredItemHeight = 2130968716;
        @android.support.annotation.f_2
        public static final int listPreferredItemHeightLarge = 2130968717;
        @android.support.annotation.f_2
        public static final int listPreferredItemHeightSmall = 2130968718;
        @android.support.annotation.f_2
        public static final int listPreferredItemPaddingLeft = 2130968719;
        @android.support.annotation.f_2
        public static final int listPreferredItemPaddingRight = 2130968720;
        @android.support.annotation.f_2
        public static final int logo = 2130968721;
        @android.support.annotation.f_2
        public static final int logoDescription = 2130968722;
        @android.support.annotation.f_2
        public static final int maxButtonHeight = 2130968723;
        @android.support.annotation.f_2
        public static final int measureWithLargestChild = 2130968724;
        @android.support.annotation.f_2
        public static final int multiChoiceItemLayout = 2130968725;
        @android.support.annotation.f_2
        public static final int navigationContentDescription = 2130968726;
        @android.support.annotation.f_2
        public static final int navigationIcon = 2130968727;
        @android.support.annotation.f_2
        public static final int navigationMode = 2130968728;
        @android.support.annotation.f_2
        public static final int numericModifiers = 2130968729;
        @android.support.annotation.f_2
        public static final int overlapAnchor = 2130968730;
        @android.support.annotation.f_2
        public static final int paddingBottomNoButtons = 2130968731;
        @android.support.annotation.f_2
        public static final int paddingEnd = 2130968732;
        @android.support.annotation.f_2
        public static final int paddingStart = 2130968733;
        @android.support.annotation.f_2
        public static final int paddingTopNoTitle = 2130968734;
        @android.support.annotation.f_2
        public static final int panelBackground = 2130968735;
        @android.support.annotation.f_2
        public static final int panelMenuListTheme = 2130968736;
        @android.support.annotation.f_2
        public static final int panelMenuListWidth = 2130968737;
        @android.support.annotation.f_2
        public static final int popupMenuStyle = 2130968738;
        @android.support.annotation.f_2
        public static final int popupTheme = 2130968739;
        @android.support.annotation.f_2
        public static final int popupWindowStyle = 2130968740;
        @android.support.annotation.f_2
        public static final int preferenceFragmentStyle = 2130968741;
        @android.support.annotation.f_2
        public static final int queryBackground = 2130968742;
        @android.support.annotation.f_2
        public static final int queryHint = 2130968743;
        @android.support.annotation.f_2
        public static final int radioButtonStyle = 2130968744;
        @android.support.annotation.f_2
        public static final int ratingBarStyle = 2130968745;
        @android.support.annotation.f_2
        public static final int ratingBarStyleIndicator = 2130968746;
        @android.support.annotation.f_2
        public static final int ratingBarStyleSmall = 2130968747;
        @android.support.annotation.f_2
        public static final int searchHintIcon = 2130968748;
        @android.support.annotation.f_2
        public static final int searchIcon = 2130968749;
        @android.support.annotation.f_2
        public static final int searchViewStyle = 2130968750;
        @android.support.annotation.f_2
        public static final int seekBarStyle = 2130968751;
        @android.support.annotation.f_2
        public static final int selectableItemBackground = 2130968752;
        @android.support.annotation.f_2
        public static final int selectableItemBackgroundBorderless = 2130968753;
        @android.support.annotation.f_2
        public static final int showAsAction = 2130968754;
        @android.support.annotation.f_2
        public static final int showDividers = 2130968755;
        @android.support.annotation.f_2
        public static final int showText = 2130968756;
        @android.support.annotation.f_2
        public static final int showTitle = 2130968757;
        @android.support.annotation.f_2
        public static final int singleChoiceItemLayout = 2130968758;
        @android.support.annotation.f_2
        public static final int spinBars = 2130968759;
        @android.support.annotation.f_2
        public static final int spinnerDropDownItemStyle = 2130968760;
        @android.support.annotation.f_2
        public static final int spinnerStyle = 2130968761;
        @android.support.annotation.f_2
        public static final int splitTrack = 2130968762;
        @android.support.annotation.f_2
        public static final int srcCompat = 2130968763;
        @android.support.annotation.f_2
        public static final int state_above_anchor = 2130968764;
        @android.support.annotation.f_2
        public static final int submitBackground = 2130968765;
        @android.support.annotation.f_2
        public static final int subtitle = 2130968766;
        @android.support.annotation.f_2
        public static final int subtitleTextAppearance = 2130968767;
        @android.support.annotation.f_2
        public static final int subtitleTextColor = 2130968768;
        @android.support.annotation.f_2
        public static final int subtitleTextStyle = 2130968769;
        @android.support.annotation.f_2
        public static final int suggestionRowLayout = 2130968770;
        @android.support.annotation.f_2
        public static final int switchMinWidth = 2130968771;
        @android.support.annotation.f_2
        public static final int switchPadding = 2130968772;
        @android.support.annotation.f_2
        public static final int switchStyle = 2130968773;
        @android.support.annotation.f_2
        public static final int switchTextAppearance = 2130968774;
        @android.support.annotation.f_2
        public static final int textAllCaps = 2130968775;
        @android.support.annotation.f_2
        public static final int textAppearanceLargePopupMenu = 2130968776;
        @android.support.annotation.f_2
        public static final int textAppearanceListItem = 2130968777;
        @android.support.annotation.f_2
        public static final int textAppearanceListItemSecondary = 2130968778;
        @android.support.annotation.f_2
        public static final int textAppearanceListItemSmall = 2130968779;
        @android.support.annotation.f_2
        public static final int textAppearancePopupMenuHeader = 2130968780;
        @android.support.annotation.f_2
        public static final int textAppearanceSearchResultSubtitle = 2130968781;
        @android.support.annotation.f_2
        public static final int textAppearanceSearchResultTitle = 2130968782;
        @android.support.annotation.f_2
        public static final int textAppearanceSmallPopupMenu = 2130968783;
        @android.support.annotation.f_2
        public static final int textColorAlertDialogListItem = 2130968784;
        @android.support.annotation.f_2
        public static final int textColorSearchUrl = 2130968785;
        @android.support.annotation.f_2
        public static final int theme = 2130968786;
        @android.support.annotation.f_2
        public static final int thickness = 2130968787;
        @android.support.annotation.f_2
        public static final int thumbTextPadding = 2130968788;
        @android.support.annotation.f_2
        public static final int thumbTint = 2130968789;
        @android.support.annotation.f_2
        public static final int thumbTintMode = 2130968790;
        @android.support.annotation.f_2
        public static final int tickMark = 2130968791;
        @android.support.annotation.f_2
        public static final int tickMarkTint = 2130968792;
        @android.support.annotation.f_2
        public static final int tickMarkTintMode = 2130968793;
        @android.support.annotation.f_2
        public static final int tint = 2130968794;
        @android.support.annotation.f_2
        public static final int tintMode = 2130968795;
        @android.support.annotation.f_2
        public static final int title = 2130968796;
        @android.support.annotation.f_2
        public static final int titleMargin = 2130968797;
        @android.support.annotation.f_2
        public static final int titleMarginBottom = 2130968798;
        @android.support.annotation.f_2
        public static final int titleMarginEnd = 2130968799;
        @android.support.annotation.f_2
        public static final int titleMarginStart = 2130968800;
        @android.support.annotation.f_2
        public static final int titleMarginTop = 2130968801;
        @android.support.annotation.f_2
        public static final int titleMargins = 2130968802;
        @android.support.annotation.f_2
        public static final int titleTextAppearance = 2130968803;
        @android.support.annotation.f_2
        public static final int titleTextColor = 2130968804;
        @android.support.annotation.f_2
        public static final int titleTextStyle = 2130968805;
        @android.support.annotation.f_2
        public static final int toolbarNavigationButtonStyle = 2130968806;
        @android.support.annotation.f_2
        public static final int toolbarStyle = 2130968807;
        @android.support.annotation.f_2
        public static final int tooltipForegroundColor = 2130968808;
        @android.support.annotation.f_2
        public static final int tooltipFrameBackground = 2130968809;
        @android.support.annotation.f_2
        public static final int tooltipText = 2130968810;
        @android.support.annotation.f_2
        public static final int track = 2130968811;
        @android.support.annotation.f_2
        public static final int trackTint = 2130968812;
        @android.support.annotation.f_2
        public static final int trackTintMode = 2130968813;
        @android.support.annotation.f_2
        public static final int useCompatPadding = 2130968814;
        @android.support.annotation.f_2
        public static final int viewInflaterClass = 2130968815;
        @android.support.annotation.f_2
        public static final int voiceIcon = 2130968816;
        @android.support.annotation.f_2
        public static final int windowActionBar = 2130968817;
        @android.support.annotation.f_2
        public static final int windowActionBarOverlay = 2130968818;
        @android.support.annotation.f_2
        public static final int windowActionModeOverlay = 2130968819;
        @android.support.annotation.f_2
        public static final int windowFixedHeightMajor = 2130968820;
        @android.support.annotation.f_2
        public static final int windowFixedHeightMinor = 2130968821;
        @android.support.annotation.f_2
        public static final int windowFixedWidthMajor = 2130968822;
        @android.support.annotation.f_2
        public static final int windowFixedWidthMinor = 2130968823;
        @android.support.annotation.f_2
        public static final int windowMinWidthMajor = 2130968824;
        @android.support.annotation.f_2
        public static final int windowMinWidthMinor = 2130968825;
        /**
         * This is the last named field, entry 0xfa = 250: 2130968576 + 250 = 2130968826.
         */
        @android.support.annotation.f_2
        public static final int windowNoTitle = 2130968826;
        /**
         * From here on, fields are named res_ with the entry in the last four hex digits. This one
         * is entry 0xfb, 2130968576 + 251 = 2130968827, directly after windowNoTitle.
         */
        @android.support.annotation.f_2
        public static final int res_7f0100fb = 2130968827;
        @android.support.annotation.f_2
        public static final int res_7f0100fc = 2130968828;
        @android.support.annotation.f_2
        public static final int res_7f0100fd = 2130968829;
        @android.support.annotation.f_2
        public static final int res_7f0100fe = 2130968830;
        /**
         * Entry 0xff: 2130968576 + 255 = 2130968831.
         */
        @android.support.annotation.f_2
        public static final int res_7f0100ff = 2130968831;
        /**
         * Entry 0x100: 2130968832. The carry stays inside the 16-bit entry, and the type byte
         * stays 0x04.
         */
        @android.support.annotation.f_2
        public static final int res_7f010100 = 2130968832;
        @android.support.annotation.f_2
        public static final int res_7f010101 = 2130968833;
        @android.support.annotation.f_2
        public static final int res_7f010102 = 2130968834;
        @android.support.annotation.f_2
        public static final int res_7f010103 = 2130968835;
        @android.support.annotation.f_2
        public static final int res_7f010104 = 2130968836;
        @android.support.annotation.f_2
        public static final int res_7f010105 = 2130968837;
        @android.support.annotation.f_2
        public static final int res_7f010106 = 2130968838;
        @android.support.annotation.f_2
        public static final int res_7f010107 = 2130968839;
        @android.support.annotation.f_2
        public static final int res_7f010108 = 2130968840;
        @android.support.annotation.f_2
        public static final int res_7f010109 = 2130968841;
        @android.support.annotation.f_2
        public static final int res_7f01010a = 2130968842;
        @android.support.annotation.f_2
        public static final int res_7f01010b = 2130968843;
        @android.support.annotation.f_2
        public static final int res_7f01010c = 2130968844;
        @android.support.annotation.f_2
        public static final int res_7f01010d = 2130968845;
        @android.support.annotation.f_2
        public static final int res_7f01010e = 2130968846;
        @android.support.annotation.f_2
        public static final int res_7f01010f = 2130968847;
        @android.support.annotation.f_2
        public static final int res_7f010110 = 2130968848;
        @android.support.annotation.f_2
        public static final int res_7f010111 = 2130968849;
        @android.support.annotation.f_2
        public static final int res_7f010112 = 2130968850;
        @android.support.annotation.f_2
        public static final int res_7f010113 = 2130968851;
        @android.support.annotation.f_2
        public static final int res_7f010114 = 2130968852;
        @android.support.annotation.f_2
        public static final int res_7f010115 = 2130968853;
        @android.support.annotation.f_2
        public static final int res_7f010116 = 2130968854;
        @android.support.annotation.f_2
        public static final int res_7f010117 = 2130968855;
        @android.support.annotation.f_2
        public static final int res_7f010118 = 2130968856;
        @android.support.annotation.f_2
        public static final int res_7f010119 = 2130968857;
        @android.support.annotation.f_2
        public static final int res_7f01011a = 2130968858;
        @android.support.annotation.f_2
        public static final int res_7f01011b = 2130968859;
        @android.support.annotation.f_2
        public static final int res_7f01011c = 2130968860;
        @android.support.annotation.f_2
        public static final int res_7f01011d = 2130968861;
        @android.support.annotation.f_2
        public static final int res_7f01011e = 2130968862;
        @android.support.annotation.f_2
        public static final int res_7f01011f = 2130968863;
        @android.support.annotation.f_2
        public static final int res_7f010120 = 2130968864;
        @android.support.annotation.f_2
        public static final int res_7f010121 = 2130968865;
        @android.support.annotation.f_2
        public static final int res_7f010122 = 2130968866;
        @android.support.annotation.f_2
        public static final int res_7f010123 = 2130968867;
        @android.support.annotation.f_2
        public static final int res_7f010124 = 2130968868;
        @android.support.annotation.f_2
        public static final int res_7f010125 = 2130968869;
        @android.support.annotation.f_2
        public static final int res_7f010126 = 2130968870;
        @android.support.annotation.f_2
        public static final int res_7f010127 = 2130968871;
        @android.support.annotation.f_2
        public static final int res_7f010128 = 2130968872;
        @android.support.annotation.f_2
        public static final int res_7f010129 = 2130968873;
        @android.support.annotation.f_2
        public static final int res_7f01012a = 2130968874;
        @android.support.annotation.f_2
        public static final int res_7f01012b = 2130968875;
        @android.support.annotation.f_2
        public static final int res_7f01012c = 2130968876;
        @android.support.annotation.f_2
        public static final int res_7f01012d = 2130968877;
        @android.support.annotation.f_2
        public static final int res_7f01012e = 2130968878;
        @android.support.annotation.f_2
        public static final int res_7f01012f = 2130968879;
        @android.support.annotation.f_2
        public static final int res_7f010130 = 2130968880;
        @android.support.annotation.f_2
        public static final int res_7f010131 = 2130968881;
        @android.support.annotation.f_2
        public static final int res_7f010132 = 2130968882;
        @android.support.annotation.f_2
        public static final int res_7f010133 = 2130968883;
        @android.support.annotation.f_2
        public static final int res_7f010134 = 2130968884;
        @android.support.annotation.f_2
        public static final int res_7f010135 = 2130968885;
        @android.support.annotation.f_2
        public static final int res_7f010136 = 2130968886;
        @android.support.annotation.f_2
        public static final int res_7f010137 = 2130968887;
        @android.support.annotation.f_2
        public static final int res_7f010138 = 2130968888;
        @android.support.annotation.f_2
        public static final int res_7f010139 = 2130968889;
        @android.support.annotation.f_2
        public static final int res_7f01013a = 2130968890;
        @android.support.annotation.f_2
        public static final int res_7f01013b = 2130968891;
        @android.support.annotation.f_2
        public static final int res_7f01013c = 2130968892;
        @android.support.annotation.f_2
        public static final int res_7f01013d = 2130968893;
        @android.support.annotation.f_2
        public static final int res_7f01013e = 2130968894;
        @android.support.annotation.f_2
        public static final int res_7f01013f = 2130968895;
        @android.support.annotation.f_2
        public static final int res_7f010140 = 2130968896;
        @android.support.annotation.f_2
        public static final int res_7f010141 = 2130968897;
        @android.support.annotation.f_2
        public static final int res_7f010142 = 2130968898;
        @android.support.annotation.f_2
        public static final int res_7f010143 = 2130968899;
        @android.support.annotation.f_2
        public static final int res_7f010144 = 2130968900;
        @android.support.annotation.f_2
        public static final int res_7f010145 = 2130968901;
        @android.support.annotation.f_2
        public static final int res_7f010146 = 2130968902;
        @android.support.annotation.f_2
        public static final int res_7f010147 = 2130968903;
        @android.support.annotation.f_2
        public static final int res_7f010148 = 2130968904;
        @android.support.annotation.f_2
        public static final int res_7f010149 = 2130968905;
        @android.support.annotation.f_2
        public static final int res_7f01014a = 2130968906;
        @android.support.annotation.f_2
        public static final int res_7f01014b = 2130968907;
        @android.support.annotation.f_2
        public static final int res_7f01014c = 2130968908;
        @android.support.annotation.f_2
        public static final int res_7f01014d = 2130968909;
        @android.support.annotation.f_2
        public static final int res_7f01014e = 2130968910;
        @android.support.annotation.f_2
        public static final int res_7f01014f = 2130968911;
        @android.support.annotation.f_2
        public static final int res_7f010150 = 2130968912;
        @android.support.annotation.f_2
        public static final int res_7f010151 = 2130968913;
        @android.support.annotation.f_2
        public static final int res_7f010152 = 2130968914;
        @android.support.annotation.f_2
        public static final int res_7f010153 = 2130968915;
        @android.support.annotation.f_2
        public static final int res_7f010154 = 2130968916;
        @android.support.annotation.f_2
        public static final int res_7f010155 = 2130968917;
        @android.support.annotation.f_2
        public static final int res_7f010156 = 2130968918;
        @android.support.annotation.f_2
        public static final int res_7f010157 = 2130968919;
        @android.support.annotation.f_2
        public static final int res_7f010158 = 2130968920;
        @android.support.annotation.f_2
        public static final int res_7f010159 = 2130968921;
        @android.support.annotation.f_2
        public static final int res_7f01015a = 2130968922;
        @android.support.annotation.f_2
        public static final int res_7f01015b = 2130968923;
        @android.support.annotation.f_2
        public static final int res_7f01015c = 2130968924;
        @android.support.annotation.f_2
        public static final int res_7f01015d = 2130968925;
        @android.support.annotation.f_2
        public static final int res_7f01015e = 2130968926;
        @android.support.annotation.f_2
        public static final int res_7f01015f = 2130968927;
        @android.support.annotation.f_2
        public static final int res_7f010160 = 2130968928;
        @android.support.annotation.f_2
        public static final int res_7f010161 = 2130968929;
        @android.support.annotation.f_2
        public static final int res_7f010162 = 2130968930;
        @android.support.annotation.f_2
        public static final int res_7f010163 = 2130968931;
        @android.support.annotation.f_2
        public static final int res_7f010164 = 2130968932;
        @android.support.annotation.f_2
        public static final int res_7f010165 = 2130968933;
        @android.support.annotation.f_2
        public static final int res_7f010166 = 2130968934;
        @android.support.annotation.f_2
        public static final int res_7f010167 = 2130968935;
        @android.support.annotation.f_2
        public static final int res_7f010168 = 2130968936;
        @android.support.annotation.f_2
        public static final int res_7f010169 = 2130968937;
        @android.support.annotation.f_2
        public static final int res_7f01016a = 2130968938;
        @android.support.annotation.f_2
        public static final int res_7f01016b = 2130968939;
        @android.support.annotation.f_2
        public static final int res_7f01016c = 2130968940;
        @android.support.annotation.f_2
        public static final int res_7f01016d = 2130968941;
        @android.support.annotation.f_2
        public static final int res_7f01016e = 2130968942;
        @android.support.annotation.f_2
        public static final int res_7f01016f = 2130968943;
        @android.support.annotation.f_2
        public static final int res_7f010170 = 2130968944;
        @android.support.annotation.f_2
        public static final int res_7f010171 = 2130968945;
        @android.support.annotation.f_2
        public static final int res_7f010172 = 2130968946;
        @android.support.annotation.f_2
        public static final int res_7f010173 = 2130968947;
        @android.support.annotation.f_2
        public static final int res_7f010174 = 2130968948;
        @android.support.annotation.f_2
        public static final int res_7f010175 = 2130968949;
        @android.support.annotation.f_2
        public static final int res_7f010176 = 2130968950;
        @android.support.annotation.f_2
        public static final int res_7f010177 = 2130968951;
        @android.support.annotation.f_2
        public static final int res_7f010178 = 2130968952;
        @android.support.annotation.f_2
        public static final int res_7f010179 = 2130968953;
        @android.support.annotation.f_2
        public static final int res_7f01017a = 2130968954;
        @android.support.annotation.f_2
        public static final int res_7f01017b = 2130968955;
        @android.support.annotation.f_2
        public static final int res_7f01017c = 2130968956;
        @android.support.annotation.f_2
        public static final int res_7f01017d = 2130968957;
        @android.support.annotation.f_2
        public static final int res_7f01017e = 2130968958;
        @android.support.annotation.f_2
        public static final int res_7f01017f = 2130968959;
        @android.support.annotation.f_2
        public static final int res_7f010180 = 2130968960;
        @android.support.annotation.f_2
        public static final int res_7f010181 = 2130968961;
        @android.support.annotation.f_2
        public static final int res_7f010182 = 2130968962;
        @android.support.annotation.f_2
        public static final int res_7f010183 = 2130968963;
        @android.support.annotation.f_2
        public static final int res_7f010184 = 2130968964;
        @android.support.annotation.f_2
        public static final int res_7f010185 = 2130968965;
        @android.support.annotation.f_2
        public static final int res_7f010186 = 2130968966;
        @android.support.annotation.f_2
        public static final int res_7f010187 = 2130968967;
        @android.support.annotation.f_2
        public static final int res_7f010188 = 2130968968;
        @android.support.annotation.f_2
        public static final int res_7f010189 = 2130968969;
        @android.support.annotation.f_2
        public static final int res_7f01018a = 2130968970;
        @android.support.annotation.f_2
        public static final int res_7f01018b = 2130968971;
        @android.support.annotation.f_2
        public static final int res_7f01018c = 2130968972;
        @android.support.annotation.f_2
        public static final int res_7f01018d = 2130968973;
        @android.support.annotation.f_2
        public static final int res_7f01018e = 2130968974;
        @android.support.annotation.f_2
        public static final int res_7f01018f = 2130968975;
        @android.support.annotation.f_2
        public static final int res_7f010190 = 2130968976;
        @android.support.annotation.f_2
        public static final int res_7f010191 = 2130968977;
        @android.support.annotation.f_2
        public static final int res_7f010192 = 2130968978;
        @android.support.annotation.f_2
        public static final int res_7f010193 = 2130968979;
        @android.support.annotation.f_2
        public static final int res_7f010194 = 2130968980;
        @android.support.annotation.f_2
        public static final int res_7f010195 = 2130968981;
        @android.support.annotation.f_2
        public static final int res_7f010196 = 2130968982;
        @android.support.annotation.f_2
        public static final int res_7f010197 = 2130968983;
        @android.support.annotation.f_2
        public static final int res_7f010198 = 2130968984;
        @android.support.annotation.f_2
        public static final int res_7f010199 = 2130968985;
        @android.support.annotation.f_2
        public static final int res_7f01019a = 2130968986;
        @android.support.annotation.f_2
        public static final int res_7f01019b = 2130968987;
        @android.support.annotation.f_2
        public static final int res_7f01019c = 2130968988;
        @android.support.annotation.f_2
        public static final int res_7f01019d = 2130968989;
        @android.support.annotation.f_2
        public static final int res_7f01019e = 2130968990;
        @android.support.annotation.f_2
        public static final int res_7f01019f = 2130968991;
        @android.support.annotation.f_2
        public static final int res_7f0101a0 = 2130968992;
        @android.support.annotation.f_2
        public static final int res_7f0101a1 = 2130968993;
        @android.support.annotation.f_2
        public static final int res_7f0101a2 = 2130968994;
        @android.support.annotation.f_2
        public static final int res_7f0101a3 = 2130968995;
        @android.support.annotation.f_2
        public static final int res_7f0101a4 = 2130968996;
        @android.support.annotation.f_2
        public static final int res_7f0101a5 = 2130968997;
        @android.support.annotation.f_2
        public static final int res_7f0101a6 = 2130968998;
        @android.support.annotation.f_2
        public static final int res_7f0101a7 = 2130968999;
        @android.support.annotation.f_2
        public static final int res_7f0101a8 = 2130969000;
        @android.support.annotation.f_2
        public static final int res_7f0101a9 = 2130969001;
        @android.support.annotation.f_2
        public static final int res_7f0101aa = 2130969002;
        @android.support.annotation.f_2
        public static final int res_7f0101ab = 2130969003;
        @android.support.annotation.f_2
        public static final int res_7f0101ac = 2130969004;
        @android.support.annotation.f_2
        public static final int res_7f0101ad = 2130969005;
        @android.support.annotation.f_2
        public static final int res_7f0101ae = 2130969006;
        @android.support.annotation.f_2
        public static final int res_7f0101af = 2130969007;
        @android.support.annotation.f_2
        public static final int res_7f0101b0 = 2130969008;
        @android.support.annotation.f_2
        public static final int res_7f0101b1 = 2130969009;
        @android.support.annotation.f_2
        public static final int res_7f0101b2 = 2130969010;
        @android.support.annotation.f_2
        public static final int res_7f0101b3 = 2130969011;
        @android.support.annotation.f_2
        public static final int res_7f0101b4 = 2130969012;
        @android.support.annotation.f_2
        public static final int res_7f0101b5 = 2130969013;
        @android.support.annotation.f_2
        public static final int res_7f0101b6 = 2130969014;
        @android.support.annotation.f_2
        public static final int res_7f0101b7 = 2130969015;
        @android.support.annotation.f_2
        public static final int res_7f0101b8 = 2130969016;
        @android.support.annotation.f_2
        public static final int res_7f0101b9 = 2130969017;
        @android.support.annotation.f_2
        public static final int res_7f0101ba = 2130969018;
        @android.support.annotation.f_2
        public static final int res_7f0101bb = 2130969019;
        @android.support.annotation.f_2
        public static final int res_7f0101bc = 2130969020;
        @android.support.annotation.f_2
        public static final int res_7f0101bd = 2130969021;
        @android.support.annotation.f_2
        public static final int res_7f0101be = 2130969022;
        @android.support.annotation.f_2
        public static final int res_7f0101bf = 2130969023;
        @android.support.annotation.f_2
        public static final int res_7f0101c0 = 2130969024;
        @android.support.annotation.f_2
        public static final int res_7f0101c1 = 2130969025;
        @android.support.annotation.f_2
        public static final int res_7f0101c2 = 2130969026;
        @android.support.annotation.f_2
        public static final int res_7f0101c3 = 2130969027;
        @android.support.annotation.f_2
        public static final int res_7f0101c4 = 2130969028;
        @android.support.annotation.f_2
        public static final int res_7f0101c5 = 2130969029;
        @android.support.annotation.f_2
        public static final int res_7f0101c6 = 2130969030;
        @android.support.annotation.f_2
        public static final int res_7f0101c7 = 2130969031;
        @android.support.annotation.f_2
        public static final int res_7f0101c8 = 2130969032;
        @android.support.annotation.f_2
        public static final int res_7f0101c9 = 2130969033;
        @android.support.annotation.f_2
        public static final int res_7f0101ca = 2130969034;
        @android.support.annotation.f_2
        public static final int res_7f0101cb = 2130969035;
        @android.support.annotation.f_2
        public static final int res_7f0101cc = 2130969036;
        @android.support.annotation.f_2
        public static final int res_7f0101cd = 2130969037;
        @android.support.annotation.f_2
        public static final int res_7f0101ce = 2130969038;
        @android.support.annotation.f_2
        public static final int res_7f0101cf = 2130969039;
        @android.support.annotation.f_2
        public static final int res_7f0101d0 = 2130969040;
        @android.support.annotation.f_2
        public static final int res_7f0101d1 = 2130969041;
        @android.support.annotation.f_2
        public static final int res_7f0101d2 = 2130969042;
        @android.support.annotation.f_2
        public static final int res_7f0101d3 = 2130969043;
        @android.support.annotation.f_2
        public static final int res_7f0101d4 = 2130969044;
        @android.support.annotation.f_2
        public static final int res_7f0101d5 = 2130969045;
        @android.support.annotation.f_2
        public static final int res_7f0101d6 = 2130969046;
        @android.support.annotation.f_2
        public static final int res_7f0101d7 = 2130969047;
        @android.support.annotation.f_2
        public static final int res_7f0101d8 = 2130969048;
        @android.support.annotation.f_2
        public static final int res_7f0101d9 = 2130969049;
        @android.support.annotation.f_2
        public static final int res_7f0101da = 2130969050;
        @android.support.annotation.f_2
        public static final int res_7f0101db = 2130969051;
        @android.support.annotation.f_2
        public static final int res_7f0101dc = 2130969052;
        @android.support.annotation.f_2
        public static final int res_7f0101dd = 2130969053;
        @android.support.annotation.f_2
        public static final int res_7f0101de = 2130969054;
        @android.support.annotation.f_2
        public static final int res_7f0101df = 2130969055;
        @android.support.annotation.f_2
        public static final int res_7f0101e0 = 2130969056;
        @android.support.annotation.f_2
        public static final int res_7f0101e1 = 2130969057;
        @android.support.annotation.f_2
        public static final int res_7f0101e2 = 2130969058;
        @android.support.annotation.f_2
        public static final int res_7f0101e3 = 2130969059;
        @android.support.annotation.f_2
        public static final int res_7f0101e4 = 2130969060;
        @android.support.annotation.f_2
        public static final int res_7f0101e5 = 2130969061;
        @android.support.annotation.f_2
        public static final int res_7f0101e6 = 2130969062;
        @android.support.annotation.f_2
        public static final int res_7f0101e7 = 2130969063;
        @android.support.annotation.f_2
        public static final int res_7f0101e8 = 2130969064;
        @android.support.annotation.f_2
        public static final int res_7f0101e9 = 2130969065;
        @android.support.annotation.f_2
        public static final int res_7f0101ea = 2130969066;
        @android.support.annotation.f_2
        public static final int res_7f0101eb = 2130969067;
        @android.support.annotation.f_2
        public static final int res_7f0101ec = 2130969068;
        @android.support.annotation.f_2
        public static final int res_7f0101ed = 2130969069;
        @android.support.annotation.f_2
        public static final int res_7f0101ee = 2130969070;
        @android.support.annotation.f_2
        public static final int res_7f0101ef = 2130969071;
        @android.support.annotation.f_2
        public static final int res_7f0101f0 = 2130969072;
        @android.support.annotation.f_2
        public static final int res_7f0101f1 = 2130969073;
        @android.support.annotation.f_2
        public static final int res_7f0101f2 = 2130969074;
        @android.support.annotation.f_2
        public static final int res_7f0101f3 = 2130969075;
        @android.support.annotation.f_2
        public static final int res_7f0101f4 = 2130969076;
        @android.support.annotation.f_2
        public static final int res_7f0101f5 = 2130969077;
        @android.support.annotation.f_2
        public static final int res_7f0101f6 = 2130969078;
        @android.support.annotation.f_2
        public static final int res_7f0101f7 = 2130969079;
        @android.support.annotation.f_2
        public static final int res_7f0101f8 = 2130969080;
        @android.support.annotation.f_2
        public static final int res_7f0101f9 = 2130969081;
        @android.support.annotation.f_2
        public static final int res_7f0101fa = 2130969082;
        @android.support.annotation.f_2
        public static final int res_7f0101fb = 2130969083;
        @android.support.annotation.f_2
        public static final int res_7f0101fc = 2130969084;
        @android.support.annotation.f_2
        public static final int res_7f0101fd = 2130969085;
        @android.support.annotation.f_2
        public static final int res_7f0101fe = 2130969086;
        @android.support.annotation.f_2
        public static final int res_7f0101ff = 2130969087;
        @android.support.annotation.f_2
        public static final int res_7f010200 = 2130969088;
        @android.support.annotation.f_2
        public static final int res_7f010201 = 2130969089;
        @android.support.annotation.f_2
        public static final int res_7f010202 = 2130969090;
        @android.support.annotation.f_2
        public static final int res_7f010203 = 2130969091;
        @android.support.annotation.f_2
        public static final int res_7f010204 = 2130969092;
        @android.support.annotation.f_2
        public static final int res_7f010205 = 2130969093;
        @android.support.annotation.f_2
        public static final int res_7f010206 = 2130969094;
        @android.support.annotation.f_2
        public static final int res_7f010207 = 2130969095;
        @android.support.annotation.f_2
        public static final int res_7f010208 = 2130969096;
        @android.support.annotation.f_2
        public static final int res_7f010209 = 2130969097;
        @android.support.annotation.f_2
        public static final int res_7f01020a = 2130969098;
        @android.support.annotation.f_2
        public static final int res_7f01020b = 2130969099;
        @android.support.annotation.f_2
        public static final int res_7f01020c = 2130969100;
        @android.support.annotation.f_2
        public static final int res_7f01020d = 2130969101;
        @android.support.annotation.f_2
        public static final int res_7f01020e = 2130969102;
        @android.support.annotation.f_2
        public static final int res_7f01020f = 2130969103;
        @android.support.annotation.f_2
        public static final int res_7f010210 = 2130969104;
        @android.support.annotation.f_2
        public static final int res_7f010211 = 2130969105;
        @android.support.annotation.f_2
        public static final int res_7f010212 = 2130969106;
        @android.support.annotation.f_2
        public static final int res_7f010213 = 2130969107;
        @android.support.annotation.f_2
        public static final int res_7f010214 = 2130969108;
        @android.support.annotation.f_2
        public static final int res_7f010215 = 2130969109;
        @android.support.annotation.f_2
        public static final int res_7f010216 = 2130969110;
        @android.support.annotation.f_2
        public static final int res_7f010217 = 2130969111;
        @android.support.annotation.f_2
        public static final int res_7f010218 = 2130969112;
        @android.support.annotation.f_2
        public static final int res_7f010219 = 2130969113;
        @android.support.annotation.f_2
        public static final int res_7f01021a = 2130969114;
        @android.support.annotation.f_2
        public static final int res_7f01021b = 2130969115;
        @android.support.annotation.f_2
        public static final int res_7f01021c = 2130969116;
        @android.support.annotation.f_2
        public static final int res_7f01021d = 2130969117;
        @android.support.annotation.f_2
        public static final int res_7f01021e = 2130969118;
        @android.support.annotation.f_2
        public static final int res_7f01021f = 2130969119;
        @android.support.annotation.f_2
        public static final int res_7f010220 = 2130969120;
        @android.support.annotation.f_2
        public static final int res_7f010221 = 2130969121;
        @android.support.annotation.f_2
        public static final int res_7f010222 = 2130969122;
        @android.support.annotation.f_2
        public static final int res_7f010223 = 2130969123;
        @android.support.annotation.f_2
        public static final int res_7f010224 = 2130969124;
        @android.support.annotation.f_2
        public static final int res_7f010225 = 2130969125;
        @android.support.annotation.f_2
        public static final int res_7f010226 = 2130969126;
        @android.support.annotation.f_2
        public static final int res_7f010227 = 2130969127;
        @android.support.annotation.f_2
        public static final int res_7f010228 = 2130969128;
        @android.support.annotation.f_2
        public static final int res_7f010229 = 2130969129;
        @android.support.annotation.f_2
        public static final int res_7f01022a = 2130969130;
        @android.support.annotation.f_2
        public static final int res_7f01022b = 2130969131;
        @android.support.annotation.f_2
        public static final int res_7f01022c = 2130969132;
        @android.support.annotation.f_2
        public static final int res_7f01022d = 2130969133;
        @android.support.annotation.f_2
        public static final int res_7f01022e = 2130969134;
        @android.support.annotation.f_2
        public static final int res_7f01022f = 2130969135;
        @android.support.annotation.f_2
        public static final int res_7f010230 = 2130969136;
        @android.support.annotation.f_2
        public static final int res_7f010231 = 2130969137;
        @android.support.annotation.f_2
        public static final int res_7f010232 = 2130969138;
        @android.support.annotation.f_2
        public static final int res_7f010233 = 2130969139;
        @android.support.annotation.f_2
        public static final int res_7f010234 = 2130969140;
        @android.support.annotation.f_2
        public static final int res_7f010235 = 2130969141;
        @android.support.annotation.f_2
        public static final int res_7f010236 = 2130969142;
        @android.support.annotation.f_2
        public static final int res_7f010237 = 2130969143;
        @android.support.annotation.f_2
        public static final int res_7f010238 = 2130969144;
        @android.support.annotation.f_2
        public static final int res_7f010239 = 2130969145;
        @android.support.annotation.f_2
        public static final int res_7f01023a = 2130969146;
        @android.support.annotation.f_2
        public static final int res_7f01023b = 2130969147;
        @android.support.annotation.f_2
        public static final int res_7f01023c = 2130969148;
        @android.support.annotation.f_2
        public static final int res_7f01023d = 2130969149;
        @android.support.annotation.f_2
        public static final int res_7f01023e = 2130969150;
        @android.support.annotation.f_2
        public static final int res_7f01023f = 2130969151;
        @android.support.annotation.f_2
        public static final int res_7f010240 = 2130969152;
        @android.support.annotation.f_2
        public static final int res_7f010241 = 2130969153;
        @android.support.annotation.f_2
        public static final int res_7f010242 = 2130969154;
        @android.support.annotation.f_2
        public static final int res_7f010243 = 2130969155;
        @android.support.annotation.f_2
        public static final int res_7f010244 = 2130969156;
        @android.support.annotation.f_2
        public static final int res_7f010245 = 2130969157;
        @android.support.annotation.f_2
        public static final int res_7f010246 = 2130969158;
        @android.support.annotation.f_2
        public static final int res_7f010247 = 2130969159;
        @android.support.annotation.f_2
        public static final int res_7f010248 = 2130969160;
        @android.support.annotation.f_2
        public static final int res_7f010249 = 2130969161;
        @android.support.annotation.f_2
        public static final int res_7f01024a = 2130969162;
        @android.support.annotation.f_2
        public static final int res_7f01024b = 2130969163;
        @android.support.annotation.f_2
        public static final int res_7f01024c = 2130969164;
        @android.support.annotation.f_2
        public static final int res_7f01024d = 2130969165;
        @android.support.annotation.f_2
        public static final int res_7f01024e = 2130969166;
        @android.support.annotation.f_2
        public static final int res_7f01024f = 2130969167;
        @android.support.annotation.f_2
        public static final int res_7f010250 = 2130969168;
        @android.support.annotation.f_2
        public static final int res_7f010251 = 2130969169;
        @android.support.annotation.f_2
        public static final int res_7f010252 = 2130969170;
        @android.support.annotation.f_2
        public static final int res_7f010253 = 2130969171;
        @android.support.annotation.f_2
        public static final int res_7f010254 = 2130969172;
        @android.support.annotation.f_2
        public static final int res_7f010255 = 2130969173;
        @android.support.annotation.f_2
        public static final int res_7f010256 = 2130969174;
        @android.support.annotation.f_2
        public static final int res_7f010257 = 2130969175;
        @android.support.annotation.f_2
        public static final int res_7f010258 = 2130969176;
        @android.support.annotation.f_2
        public static final int res_7f010259 = 2130969177;
        /**
         * This is the highest entry in the class, 0x25a = 602: 2130968576 + 602 = 2130969178.
         */
        @android.support.annotation.f_2
        public static final int res_7f01025a = 2130969178;
    }
}
