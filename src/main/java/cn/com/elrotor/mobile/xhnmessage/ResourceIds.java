/*
 * Holds the Android resource identifiers the app uses from Java, as int constants sorted into
 * nested classes by resource type. View IDs, drawables, dimensions, colors and attributes each get
 * a class marked with the matching support-library annotation, and three further classes carry
 * only a type byte in their names. Each value packs package byte 0x7F, a type byte shared by its
 * whole class, and an entry number that starts at 1 and rises by one per declaration. Nothing here
 * has methods or mutable state: callers read the constants statically, and javac copies each
 * constant value into every class that uses it.
 */
package cn.com.elrotor.mobile.xhnmessage;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.ap;
import android.support.annotation.v;
import android.support.annotation.y;

/**
 * Serves purely as a namespace and declares no members of its own, so each constant is reached as
 * ResourceIds.Group.name. For instance, ResourceIds.Id.copy reads 2131296296. The eight groups use
 * different type bytes: 0x04, 0x05, 0x06, 0x08, 0x09, 0x0C, 0x0D and 0x15. Every value in the file
 * differs from every other, so a single int is enough to tell which group it came from, because
 * (value >>> 16) & 0xFF gives the type byte.
 */
public final class ResourceIds {

    /**
     * Holds 119 constants, 0x7F150001 (2132082689) through 0x7F150077 (2132082807), one per entry
     * number with none skipped, each under the same annotation. Type byte 0x15 is the highest in
     * the file, so this group holds its largest values. The base 0x7F150000 is 0x7F000000
     * (2130706432) plus 21 × 65536 (1376256), which gives 2132082688.
     */
    public static final class ResType15 {
        /**
         * Entry 1 of the group: 2132082688 + 1 = 2132082689, the value the name spells in hex. No
         * group in the file uses entry 0, so no constant equals a bare base such as 2132082688. On
         * Android an identifier of 0 means no resource at all, and none of these values comes near
         * it.
         */
        @ap
        public static final int res_7f150001 = 2132082689;
        @ap
        public static final int res_7f150002 = 2132082690;
        @ap
        public static final int res_7f150003 = 2132082691;
        /**
         * Splitting a value back into its parts needs only shifts and masks. For 2132082692, value
         * >>> 24 is 0x7F (127), (value >>> 16) & 0xFF is 0x15 (21), and value & 0xFFFF is 4, the
         * entry this name ends in.
         */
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
        /**
         * Hex digits above 9 appear in these names in lowercase, matching Integer.toHexString,
         * which turns 2132082698 into 7f15000a. Entry 0x0a is decimal 10, so the value is
         * 2132082688 + 10.
         */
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
        /**
         * Here the low hex digit wraps. res_7f15000f holds 2132082703 (entry 15), and this field,
         * entry 0x10 (16), holds 2132082704, only one higher even though two digits of the name
         * change. The decimal values show that consecutive declarations differ by exactly one.
         */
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
        /**
         * Fields of this form are compile-time constants. Javac writes the number 2132082712
         * (0x7F150018, entry 24) straight into any class that reads it instead of loading the
         * field at run time. Editing the value here changes nothing in such a class until that
         * class is compiled again.
         */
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
        /**
         * As a constant expression, this value (2132082720, entry 0x20 = 32) can stand as a case
         * label in a switch on an int. Listing it twice in one switch, or beside another constant
         * of equal value, is a compile-time error; the distinct values in this file never produce
         * such a clash.
         */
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
        /**
         * The entries run densely from 1 to 119, so subtracting the group's first value maps the
         * group onto 0 to 118 without gaps. For this field, 2132082728 - 2132082689 = 39, one less
         * than its entry 0x28 (40).
         */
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
        /**
         * The initializers are decimal, but the hex literal 0x7F150030 would compile to the same
         * int, 2132082736, and would match the name digit for digit. Converting by hand means
         * adding entry 0x30 (48) to the base 2132082688.
         */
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
        /**
         * Every value fits a signed 32-bit int with the sign bit clear, because the top byte 0x7F
         * is below 0x80. This one, 2132082744 for entry 0x38 (56), sits 15400903 below
         * Integer.MAX_VALUE (2147483647), so no value here reads as negative.
         */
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
        /**
         * Declaration order equals value order in every group of this file. That is a property of
         * the listing only; Java does not depend on it. Entry 0x40 (64) here is 2132082752,
         * exactly 63 above the group's first value.
         */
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
        /**
         * Values from different groups can never compare equal, since their type bytes differ.
         * This entry, 2132082768 (0x50 = 80), lies outside the range of the view IDs in Id,
         * 2131296257 to 2131296582, so an equality test cannot confuse the two kinds.
         */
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
        /**
         * Distinct type bytes keep the groups apart. The next type byte down in this file is 0x0D,
         * whose largest member is 2131558412 (0x7F0D000C). That is 524372 below this entry's
         * 2132082784 (0x60 = 96).
         */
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
        /**
         * Entry 0x70 (112) gives 2132082800. Seven more values follow, 2132082801 to 2132082807,
         * before the group ends, so the last entry number, 0x77, also equals the group's size of
         * 119.
         */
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
         * The group's top value, 2132082688 + 119 = 2132082807, is also the largest in the file.
         * No constant here uses 2132082808 or anything above it.
         */
        @ap
        public static final int res_7f150077 = 2132082807;
    }

    /**
     * Holds twelve constants, 0x7F0D0001 (2131558401) through 0x7F0D000C (2131558412), under one
     * annotation and with no entry skipped. Its base, 0x7F0D0000, is 2130706432 plus 13 × 65536
     * (851968), which gives 2131558400.
     */
    public static final class ResType0d {
        /**
         * Entry 1: 2131558400 + 1 = 2131558401. Masking with 0xFFFF returns 1, and (value >>> 16)
         * & 0xFF returns 13, the type byte 0x0D shared by the other eleven fields.
         */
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
        /**
         * Entry 6 yields 2131558406. With only twelve entries, every value in this group lies
         * between 2131558401 and 2131558412, a span of eleven.
         */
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
         * Last of the twelve, at 2131558400 + 12 = 2131558412. Each step of the type byte moves
         * the base by 65536, so this group's base sits exactly 65536 above the 0x0C group's base,
         * 2131492864. That group's 316 entries stay far below the boundary.
         */
        @y
        public static final int res_7f0d000c = 2131558412;
    }

    /**
     * Holds 316 constants, 0x7F0C0001 (2131492865) through 0x7F0C013C (2131493180), each under the
     * same annotation and with consecutive entry numbers. The base 0x7F0C0000 is 2130706432 + 12 ×
     * 65536 (786432) = 2131492864. Because the entry count passes 255, later names need three
     * significant hex digits in their last four.
     */
    public static final class ResType0c {
        /**
         * Entry 1: 2131492864 + 1 = 2131492865. Splitting it, value >>> 24 gives 127 (0x7F),
         * (value >>> 16) & 0xFF gives 12 (0x0C), and value & 0xFFFF gives 1.
         */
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
        /**
         * Entry 0x0a is 10, so 2131492864 + 10 = 2131492874. Integer.toHexString on that value
         * gives 7f0c000a, the same digits that follow res_ in the name.
         */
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
        /**
         * Entry 0x10 (16) gives 2131492880. Like every field here, it is static and final with a
         * constant initializer, so each read of it is replaced by the literal value wherever it is
         * compiled.
         */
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
        /**
         * Entry 0x20 (32): 2131492864 + 32 = 2131492896. Subtracting the group's first value,
         * 2131492865, gives 31, so the entries map onto 0 to 315 with no holes.
         */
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
        /**
         * Entry 0x30 (48) gives 2131492912. A switch on an int may use this constant as a case
         * label. Two labels sharing a value would fail to compile, which these distinct values
         * cannot cause.
         */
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
        /**
         * Entry 0x40 (64) gives 2131492928. Written as the hex literal 0x7F0C0040, the initializer
         * would produce the same int and mirror the name.
         */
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
        /**
         * Entry 0x50 (80): 2131492944. This group and ResType0d differ only in the type byte, 0x0C
         * against 0x0D, which keeps matching entries 65536 apart. Entry 1 here, 2131492865, and
         * entry 1 there, 2131558401, show the gap.
         */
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
        /**
         * Entry 0x60 (96) gives 2131492960. value & 0xFF and value & 0xFFFF both give 96 because
         * the entry still fits in one byte; that stops being true from entry 0x100 on.
         */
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
        /**
         * Entry 0x70 (112): 2131492976. The sign bit of every value here is clear, so comparing
         * these constants with < and > orders them the same way as their entry numbers.
         */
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
        /**
         * Entry 0x7f (127) gives 2131492991, the last entry whose number fits in seven bits. The
         * next one, 0x80, is still an ordinary positive value, because the entry lives in the low
         * 16 bits, far from the sign bit.
         */
        @v
        public static final int res_7f0c007f = 2131492991;
        /**
         * Entry 0x80 (128): 2131492864 + 128 = 2131492992. Casting this value to byte gives -128,
         * while value & 0xFFFF gives 128, the real entry.
         */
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
        /**
         * Entry 0x90 (144) gives 2131493008. The name's last four hex digits, 0090, equal value -
         * 2131492864 written in hex.
         */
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
        /**
         * Entry 0xa0 (160): 2131493024. Because javac inlines the value, a class compiled against
         * this number keeps 2131493024 even if the number is changed here, until that class is
         * rebuilt.
         */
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
        /**
         * Entry 0xb0 (176) gives 2131493040, 175 above the group's first value. No division or
         * shifting is needed to find an entry, because the value minus the base is the entry
         * itself.
         */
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
        /**
         * Entry 0xc0 (192): 2131493056. Every value of this group lies between 2131492865 and
         * 2131493180, a range that touches no other group. The nearest neighbours are Id's top
         * value, 2131296582, below and ResType0d's bottom value, 2131558401, above.
         */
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
        /**
         * Entry 0xd0 (208) gives 2131493072. Integer.toHexString returns 7f0c00d0, so the name can
         * be rebuilt from the value as res_ plus that string.
         */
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
        /**
         * Entry 0xe0 (224): 2131493088. These values never need long arithmetic, since the largest
         * in the group, 2131493180, is below Integer.MAX_VALUE (2147483647).
         */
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
        /**
         * Entry 0xf0 (240) gives 2131493104. Fifteen more entries follow before the entry number
         * needs a second byte.
         */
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
         * Entry 0xff (255): 2131493119, the largest entry that fits in one byte, so value & 0xFF
         * and value & 0xFFFF both still give 255.
         */
        @v
        public static final int res_7f0c00ff = 2131493119;
        /**
         * Entry 0x100 (256) gives 2131493120, one above the previous field. From here on, value &
         * 0xFF no longer equals the entry: it gives 0, while value & 0xFFFF gives 256. Only the
         * 16-bit mask recovers entry numbers across the whole group.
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
        /**
         * Entry 0x110 (272): 2131492864 + 272 = 2131493136. (value >>> 8) & 0xFF gives 1, the high
         * byte of the entry.
         */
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
        /**
         * Entry 0x120 (288) gives 2131493152. The 16-bit entry field can number up to 0xFFFF
         * (65535) entries, so the 316 used here fill under one percent of it.
         */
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
        /**
         * Entry 0x130 (304): 2131493168. Twelve more entries follow before the group ends at
         * 0x13c.
         */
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
         * Last of the 316: entry 0x13c, and 0x13c is 316, so 2131492864 + 316 = 2131493180. A
         * constant added after it would need an unused value, such as 2131493181, to keep values
         * distinct within the file.
         */
        @v
        public static final int res_7f0c013c = 2131493180;
    }

    public static final class Id {
        @IdRes
        public static final int frea = 2131296257;
        @IdRes
        public static final int freb = 2131296258;
        @IdRes
        public static final int freb2 = 2131296259;
        @IdRes
        public static final int freb3 = 2131296260;
        @IdRes
        public static final int freb4 = 2131296261;
        /**
         * Entry 6 gives 2131296262. The ten fields frea through frib4 take entries 1 to 10 in a
         * row, and f_get_resource_from_web follows at 11.
         */
        @IdRes
        public static final int fria = 2131296262;
        @IdRes
        public static final int frib = 2131296263;
        @IdRes
        public static final int frib2 = 2131296264;
        @IdRes
        public static final int frib3 = 2131296265;
        @IdRes
        public static final int frib4 = 2131296266;
        /**
         * Entry 0x0B (11): 2131296256 + 11 = 2131296267. Descriptive names do not carry the value,
         * so for the first 83 fields only the decimal initializer, minus the base, shows the
         * entry.
         */
        @IdRes
        public static final int f_get_resource_from_web = 2131296267;
        @IdRes
        public static final int f_get_resource_from_web_history = 2131296268;
        @IdRes
        public static final int f_get_resource_url_from_text = 2131296269;
        @IdRes
        public static final int f_get_resource_url_from_text_history = 2131296270;
        @IdRes
        public static final int f_request_certi_code = 2131296271;
        @IdRes
        public static final int f_request_certi_code_history = 2131296272;
        @IdRes
        public static final int f_request_message_queue = 2131296273;
        @IdRes
        public static final int f_request_message_queue_history = 2131296274;
        @IdRes
        public static final int f_save_message_send_record = 2131296275;
        @IdRes
        public static final int f_save_message_send_record_history = 2131296276;
        /**
         * Entry 0x15 (21) gives 2131296277. f_send_message_history sits 32 entries higher, at 0x35
         * (2131296309), because values follow declaration order and not name.
         */
        @IdRes
        public static final int f_send_message = 2131296277;
        /**
         * Entry 0x16 (22) gives 2131296278. The four constants whose names begin with f_throw_away
         * lie at 0x16, 0x36, 0x3A and 0x3C.
         */
        @IdRes
        public static final int f_throw_away = 2131296278;
        @IdRes
        public static final int f_update_live_operate = 2131296279;
        @IdRes
        public static final int f_update_live_operate_history = 2131296280;
        @IdRes
        public static final int f_update_message_read_status = 2131296281;
        @IdRes
        public static final int f_update_message_read_status_history = 2131296282;
        /**
         * Entry 0x1B (27): 2131296283. As a compile-time constant it is inlined into every class
         * that reads it, so a renumbering here only reaches callers that are recompiled.
         */
        @IdRes
        public static final int last_msg_time = 2131296283;
        /**
         * Entry 0x1C (28) gives 2131296284, one below primary_infos_input_info at 2131296285
         * (0x1D) and two below primary_infos_input_info3 (0x1E). A numeric suffix in a name says
         * nothing about the value's place.
         */
        @IdRes
        public static final int primary_infos_input_info2 = 2131296284;
        @IdRes
        public static final int primary_infos_input_info = 2131296285;
        @IdRes
        public static final int primary_infos_input_info3 = 2131296286;
        @IdRes
        public static final int id_tou_button = 2131296287;
        @IdRes
        public static final int id_pgc_content_title_scrollview_container = 2131296288;
        @IdRes
        public static final int id_tou_listview = 2131296289;
        @IdRes
        public static final int textView_title = 2131296290;
        @IdRes
        public static final int appCompatEditText = 2131296291;
        @IdRes
        public static final int issue_descr = 2131296292;
        @IdRes
        public static final int id_mine_head = 2131296293;
        @IdRes
        public static final int qh_message_content = 2131296294;
        @IdRes
        public static final int plus_linear = 2131296295;
        /**
         * Entry 0x28 (40): 2131296296. Its type byte is 0x09, so (value >>> 16) & 0xFF gives 9,
         * which sets it apart from any color or drawable in the file.
         */
        @IdRes
        public static final int copy = 2131296296;
        @IdRes
        public static final int title_linear = 2131296297;
        @IdRes
        public static final int activity_container = 2131296298;
        @IdRes
        public static final int zxing_prewiew_warning_iv = 2131296299;
        @IdRes
        public static final int wxlogin = 2131296300;
        @IdRes
        public static final int wxloginnum = 2131296301;
        @IdRes
        public static final int zoom = 2131296302;
        @IdRes
        public static final int container_fl = 2131296303;
        @IdRes
        public static final int forward_1 = 2131296304;
        @IdRes
        public static final int weixin = 2131296305;
        @IdRes
        public static final int scview = 2131296306;
        @IdRes
        public static final int option_imageView = 2131296307;
        @IdRes
        public static final int lv_comment = 2131296308;
        /**
         * Entry 0x35 (53) gives 2131296309. As a constant expression it can be a case label in a
         * switch on view IDs next to f_send_message, since their values, 2131296309 and
         * 2131296277, differ.
         */
        @IdRes
        public static final int f_send_message_history = 2131296309;
        @IdRes
        public static final int f_throw_away_history = 2131296310;
        @IdRes
        public static final int f_update_key_value = 2131296311;
        @IdRes
        public static final int f_get_user_awards = 2131296312;
        @IdRes
        public static final int f_get_user_awards_history = 2131296313;
        @IdRes
        public static final int f_throw_away_history_test = 2131296314;
        @IdRes
        public static final int f_send_message_test = 2131296315;
        @IdRes
        public static final int f_throw_away_test = 2131296316;
        @IdRes
        public static final int mine_delete_pic = 2131296317;
        @IdRes
        public static final int chooselistView = 2131296318;
        @IdRes
        public static final int and_cai = 2131296319;
        @IdRes
        public static final int variable_name = 2131296320;
        @IdRes
        public static final int img_back = 2131296321;
        @IdRes
        public static final int web_view_layout = 2131296322;
        @IdRes
        public static final int id_vertical_gallery = 2131296323;
        @IdRes
        public static final int tv_content_text = 2131296324;
        @IdRes
        public static final int pb = 2131296325;
        @IdRes
        public static final int open = 2131296326;
        @IdRes
        public static final int id_pgc_web_content = 2131296327;
        @IdRes
        public static final int messagerrorlayout = 2131296328;
        @IdRes
        public static final int comment_num_txt = 2131296329;
        @IdRes
        public static final int live_hint_dot = 2131296330;
        @IdRes
        public static final int id_chat_content_recycler_view = 2131296331;
        @IdRes
        public static final int right = 2131296332;
        @IdRes
        public static final int send_layout = 2131296333;
        @IdRes
        public static final int zxing_prewiew_warning_ll = 2131296334;
        @IdRes
        public static final int s_longitude = 2131296335;
        @IdRes
        public static final int v_quality = 2131296336;
        @IdRes
        public static final int img_more = 2131296337;
        @IdRes
        public static final int isbn_view_ll = 2131296338;
        /**
         * Entry 0x53 (83): 2131296339, the last field with a descriptive name. From the next entry
         * on, every name in Id is res_ followed by the value in hex.
         */
        @IdRes
        public static final int b_line = 2131296339;
        /**
         * Entry 0x54 (84) gives 2131296340. Integer.toHexString of the value, 7f090054, matches
         * the text after res_, and the same holds for the rest of this class.
         */
        @IdRes
        public static final int res_7f090054 = 2131296340;
        @IdRes
        public static final int res_7f090055 = 2131296341;
        @IdRes
        public static final int res_7f090056 = 2131296342;
        @IdRes
        public static final int res_7f090057 = 2131296343;
        @IdRes
        public static final int res_7f090058 = 2131296344;
        @IdRes
        public static final int res_7f090059 = 2131296345;
        @IdRes
        public static final int res_7f09005a = 2131296346;
        @IdRes
        public static final int res_7f09005b = 2131296347;
        @IdRes
        public static final int res_7f09005c = 2131296348;
        @IdRes
        public static final int res_7f09005d = 2131296349;
        @IdRes
        public static final int res_7f09005e = 2131296350;
        @IdRes
        public static final int res_7f09005f = 2131296351;
        /**
         * Entry 0x60 (96): 2131296256 + 96 = 2131296352. This is 13 above b_line at 2131296339,
         * matching the twelve fields declared between them plus one.
         */
        @IdRes
        public static final int res_7f090060 = 2131296352;
        @IdRes
        public static final int res_7f090061 = 2131296353;
        @IdRes
        public static final int res_7f090062 = 2131296354;
        @IdRes
        public static final int res_7f090063 = 2131296355;
        @IdRes
        public static final int res_7f090064 = 2131296356;
        @IdRes
        public static final int res_7f090065 = 2131296357;
        @IdRes
        public static final int res_7f090066 = 2131296358;
        @IdRes
        public static final int res_7f090067 = 2131296359;
        @IdRes
        public static final int res_7f090068 = 2131296360;
        @IdRes
        public static final int res_7f090069 = 2131296361;
        @IdRes
        public static final int res_7f09006a = 2131296362;
        @IdRes
        public static final int res_7f09006b = 2131296363;
        @IdRes
        public static final int res_7f09006c = 2131296364;
        @IdRes
        public static final int res_7f09006d = 2131296365;
        @IdRes
        public static final int res_7f09006e = 2131296366;
        @IdRes
        public static final int res_7f09006f = 2131296367;
        @IdRes
        public static final int res_7f090070 = 2131296368;
        @IdRes
        public static final int res_7f090071 = 2131296369;
        @IdRes
        public static final int res_7f090072 = 2131296370;
        @IdRes
        public static final int res_7f090073 = 2131296371;
        @IdRes
        public static final int res_7f090074 = 2131296372;
        @IdRes
        public static final int res_7f090075 = 2131296373;
        @IdRes
        public static final int res_7f090076 = 2131296374;
        @IdRes
        public static final int res_7f090077 = 2131296375;
        @IdRes
        public static final int res_7f090078 = 2131296376;
        @IdRes
        public static final int res_7f090079 = 2131296377;
        @IdRes
        public static final int res_7f09007a = 2131296378;
        @IdRes
        public static final int res_7f09007b = 2131296379;
        @IdRes
        public static final int res_7f09007c = 2131296380;
        @IdRes
        public static final int res_7f09007d = 2131296381;
        @IdRes
        public static final int res_7f09007e = 2131296382;
        @IdRes
        public static final int res_7f09007f = 2131296383;
        /**
         * Entry 0x80 (128) gives 2131296384. Masking with 0xFFFF returns 128, while a cast of the
         * value to byte would give -128, so the mask is how entries past 127 are read.
         */
        @IdRes
        public static final int res_7f090080 = 2131296384;
        @IdRes
        public static final int res_7f090081 = 2131296385;
        @IdRes
        public static final int res_7f090082 = 2131296386;
        @IdRes
        public static final int res_7f090083 = 2131296387;
        @IdRes
        public static final int res_7f090084 = 2131296388;
        @IdRes
        public static final int res_7f090085 = 2131296389;
        @IdRes
        public static final int res_7f090086 = 2131296390;
        @IdRes
        public static final int res_7f090087 = 2131296391;
        @IdRes
        public static final int res_7f090088 = 2131296392;
        @IdRes
        public static final int res_7f090089 = 2131296393;
        @IdRes
        public static final int res_7f09008a = 2131296394;
        @IdRes
        public static final int res_7f09008b = 2131296395;
        @IdRes
        public static final int res_7f09008c = 2131296396;
        @IdRes
        public static final int res_7f09008d = 2131296397;
        @IdRes
        public static final int res_7f09008e = 2131296398;
        @IdRes
        public static final int res_7f09008f = 2131296399;
        @IdRes
        public static final int res_7f090090 = 2131296400;
        @IdRes
        public static final int res_7f090091 = 2131296401;
        @IdRes
        public static final int res_7f090092 = 2131296402;
        @IdRes
        public static final int res_7f090093 = 2131296403;
        @IdRes
        public static final int res_7f090094 = 2131296404;
        @IdRes
        public static final int res_7f090095 = 2131296405;
        @IdRes
        public static final int res_7f090096 = 2131296406;
        @IdRes
        public static final int res_7f090097 = 2131296407;
        @IdRes
        public static final int res_7f090098 = 2131296408;
        @IdRes
        public static final int res_7f090099 = 2131296409;
        @IdRes
        public static final int res_7f09009a = 2131296410;
        @IdRes
        public static final int res_7f09009b = 2131296411;
        @IdRes
        public static final int res_7f09009c = 2131296412;
        @IdRes
        public static final int res_7f09009d = 2131296413;
        @IdRes
        public static final int res_7f09009e = 2131296414;
        @IdRes
        public static final int res_7f09009f = 2131296415;
        /**
         * Entry 0xa0 (160): 2131296416. The hex literal 0x7F0900A0 would give the identical int
         * and line up with the name.
         */
        @IdRes
        public static final int res_7f0900a0 = 2131296416;
        @IdRes
        public static final int res_7f0900a1 = 2131296417;
        @IdRes
        public static final int res_7f0900a2 = 2131296418;
        @IdRes
        public static final int res_7f0900a3 = 2131296419;
        @IdRes
        public static final int res_7f0900a4 = 2131296420;
        @IdRes
        public static final int res_7f0900a5 = 2131296421;
        @IdRes
        public static final int res_7f0900a6 = 2131296422;
        @IdRes
        public static final int res_7f0900a7 = 2131296423;
        @IdRes
        public static final int res_7f0900a8 = 2131296424;
        @IdRes
        public static final int res_7f0900a9 = 2131296425;
        @IdRes
        public static final int res_7f0900aa = 2131296426;
        @IdRes
        public static final int res_7f0900ab = 2131296427;
        @IdRes
        public static final int res_7f0900ac = 2131296428;
        @IdRes
        public static final int res_7f0900ad = 2131296429;
        @IdRes
        public static final int res_7f0900ae = 2131296430;
        @IdRes
        public static final int res_7f0900af = 2131296431;
        @IdRes
        public static final int res_7f0900b0 = 2131296432;
        @IdRes
        public static final int res_7f0900b1 = 2131296433;
        @IdRes
        public static final int res_7f0900b2 = 2131296434;
        @IdRes
        public static final int res_7f0900b3 = 2131296435;
        @IdRes
        public static final int res_7f0900b4 = 2131296436;
        @IdRes
        public static final int res_7f0900b5 = 2131296437;
        @IdRes
        public static final int res_7f0900b6 = 2131296438;
        @IdRes
        public static final int res_7f0900b7 = 2131296439;
        @IdRes
        public static final int res_7f0900b8 = 2131296440;
        @IdRes
        public static final int res_7f0900b9 = 2131296441;
        @IdRes
        public static final int res_7f0900ba = 2131296442;
        @IdRes
        public static final int res_7f0900bb = 2131296443;
        @IdRes
        public static final int res_7f0900bc = 2131296444;
        @IdRes
        public static final int res_7f0900bd = 2131296445;
        @IdRes
        public static final int res_7f0900be = 2131296446;
        @IdRes
        public static final int res_7f0900bf = 2131296447;
        /**
         * Entry 0xc0 (192) gives 2131296448. All Id values lie between 2131296257 and 2131296582.
         * That is above every Drawable2 value, whose top is 2131231749, and below every ResType0c
         * value, whose bottom is 2131492865.
         */
        @IdRes
        public static final int res_7f0900c0 = 2131296448;
        @IdRes
        public static final int res_7f0900c1 = 2131296449;
        @IdRes
        public static final int res_7f0900c2 = 2131296450;
        @IdRes
        public static final int res_7f0900c3 = 2131296451;
        @IdRes
        public static final int res_7f0900c4 = 2131296452;
        @IdRes
        public static final int res_7f0900c5 = 2131296453;
        @IdRes
        public static final int res_7f0900c6 = 2131296454;
        @IdRes
        public static final int res_7f0900c7 = 2131296455;
        @IdRes
        public static final int res_7f0900c8 = 2131296456;
        @IdRes
        public static final int res_7f0900c9 = 2131296457;
        @IdRes
        public static final int res_7f0900ca = 2131296458;
        @IdRes
        public static final int res_7f0900cb = 2131296459;
        @IdRes
        public static final int res_7f0900cc = 2131296460;
        @IdRes
        public static final int res_7f0900cd = 2131296461;
        @IdRes
        public static final int res_7f0900ce = 2131296462;
        @IdRes
        public static final int res_7f0900cf = 2131296463;
        @IdRes
        public static final int res_7f0900d0 = 2131296464;
        @IdRes
        public static final int res_7f0900d1 = 2131296465;
        @IdRes
        public static final int res_7f0900d2 = 2131296466;
        @IdRes
        public static final int res_7f0900d3 = 2131296467;
        @IdRes
        public static final int res_7f0900d4 = 2131296468;
        @IdRes
        public static final int res_7f0900d5 = 2131296469;
        @IdRes
        public static final int res_7f0900d6 = 2131296470;
        @IdRes
        public static final int res_7f0900d7 = 2131296471;
        @IdRes
        public static final int res_7f0900d8 = 2131296472;
        @IdRes
        public static final int res_7f0900d9 = 2131296473;
        @IdRes
        public static final int res_7f0900da = 2131296474;
        @IdRes
        public static final int res_7f0900db = 2131296475;
        @IdRes
        public static final int res_7f0900dc = 2131296476;
        @IdRes
        public static final int res_7f0900dd = 2131296477;
        @IdRes
        public static final int res_7f0900de = 2131296478;
        @IdRes
        public static final int res_7f0900df = 2131296479;
        /**
         * Entry 0xe0 (224): 2131296480. Subtracting the first Id value, 2131296257, gives 223, so
         * the dense run maps the class onto 0 to 325.
         */
        @IdRes
        public static final int res_7f0900e0 = 2131296480;
        @IdRes
        public static final int res_7f0900e1 = 2131296481;
        @IdRes
        public static final int res_7f0900e2 = 2131296482;
        @IdRes
        public static final int res_7f0900e3 = 2131296483;
        @IdRes
        public static final int res_7f0900e4 = 2131296484;
        @IdRes
        public static final int res_7f0900e5 = 2131296485;
        @IdRes
        public static final int res_7f0900e6 = 2131296486;
        @IdRes
        public static final int res_7f0900e7 = 2131296487;
        @IdRes
        public static final int res_7f0900e8 = 2131296488;
        @IdRes
        public static final int res_7f0900e9 = 2131296489;
        @IdRes
        public static final int res_7f0900ea = 2131296490;
        @IdRes
        public static final int res_7f0900eb = 2131296491;
        @IdRes
        public static final int res_7f0900ec = 2131296492;
        @IdRes
        public static final int res_7f0900ed = 2131296493;
        @IdRes
        public static final int res_7f0900ee = 2131296494;
        @IdRes
        public static final int res_7f0900ef = 2131296495;
        @IdRes
        public static final int res_7f0900f0 = 2131296496;
        @IdRes
        public static final int res_7f0900f1 = 2131296497;
        @IdRes
        public static final int res_7f0900f2 = 2131296498;
        @IdRes
        public static final int res_7f0900f3 = 2131296499;
        @IdRes
        public static final int res_7f0900f4 = 2131296500;
        @IdRes
        public static final int res_7f0900f5 = 2131296501;
        @IdRes
        public static final int res_7f0900f6 = 2131296502;
        @IdRes
        public static final int res_7f0900f7 = 2131296503;
        @IdRes
        public static final int res_7f0900f8 = 2131296504;
        @IdRes
        public static final int res_7f0900f9 = 2131296505;
        @IdRes
        public static final int res_7f0900fa = 2131296506;
        @IdRes
        public static final int res_7f0900fb = 2131296507;
        @IdRes
        public static final int res_7f0900fc = 2131296508;
        @IdRes
        public static final int res_7f0900fd = 2131296509;
        @IdRes
        public static final int res_7f0900fe = 2131296510;
        /**
         * Entry 0xff (255) gives 2131296511, the last entry that fits in one byte, where value &
         * 0xFF and value & 0xFFFF still agree at 255.
         */
        @IdRes
        public static final int res_7f0900ff = 2131296511;
        /**
         * Entry 0x100 (256): 2131296512. From here the entry uses two bytes, so value & 0xFF gives
         * 0 while value & 0xFFFF gives 256.
         */
        @IdRes
        public static final int res_7f090100 = 2131296512;
        @IdRes
        public static final int res_7f090101 = 2131296513;
        @IdRes
        public static final int res_7f090102 = 2131296514;
        @IdRes
        public static final int res_7f090103 = 2131296515;
        @IdRes
        public static final int res_7f090104 = 2131296516;
        @IdRes
        public static final int res_7f090105 = 2131296517;
        @IdRes
        public static final int res_7f090106 = 2131296518;
        @IdRes
        public static final int res_7f090107 = 2131296519;
        @IdRes
        public static final int res_7f090108 = 2131296520;
        @IdRes
        public static final int res_7f090109 = 2131296521;
        @IdRes
        public static final int res_7f09010a = 2131296522;
        @IdRes
        public static final int res_7f09010b = 2131296523;
        @IdRes
        public static final int res_7f09010c = 2131296524;
        @IdRes
        public static final int res_7f09010d = 2131296525;
        @IdRes
        public static final int res_7f09010e = 2131296526;
        @IdRes
        public static final int res_7f09010f = 2131296527;
        @IdRes
        public static final int res_7f090110 = 2131296528;
        @IdRes
        public static final int res_7f090111 = 2131296529;
        @IdRes
        public static final int res_7f090112 = 2131296530;
        @IdRes
        public static final int res_7f090113 = 2131296531;
        @IdRes
        public static final int res_7f090114 = 2131296532;
        @IdRes
        public static final int res_7f090115 = 2131296533;
        @IdRes
        public static final int res_7f090116 = 2131296534;
        @IdRes
        public static final int res_7f090117 = 2131296535;
        @IdRes
        public static final int res_7f090118 = 2131296536;
        @IdRes
        public static final int res_7f090119 = 2131296537;
        @IdRes
        public static final int res_7f09011a = 2131296538;
        @IdRes
        public static final int res_7f09011b = 2131296539;
        @IdRes
        public static final int res_7f09011c = 2131296540;
        @IdRes
        public static final int res_7f09011d = 2131296541;
        @IdRes
        public static final int res_7f09011e = 2131296542;
        @IdRes
        public static final int res_7f09011f = 2131296543;
        /**
         * Entry 0x120 (288) gives 2131296544. (value >>> 8) & 0xFF returns 1, the high byte of the
         * entry, and value & 0xFF returns 0x20 (32).
         */
        @IdRes
        public static final int res_7f090120 = 2131296544;
        @IdRes
        public static final int res_7f090121 = 2131296545;
        @IdRes
        public static final int res_7f090122 = 2131296546;
        @IdRes
        public static final int res_7f090123 = 2131296547;
        @IdRes
        public static final int res_7f090124 = 2131296548;
        @IdRes
        public static final int res_7f090125 = 2131296549;
        @IdRes
        public static final int res_7f090126 = 2131296550;
        @IdRes
        public static final int res_7f090127 = 2131296551;
        @IdRes
        public static final int res_7f090128 = 2131296552;
        @IdRes
        public static final int res_7f090129 = 2131296553;
        @IdRes
        public static final int res_7f09012a = 2131296554;
        @IdRes
        public static final int res_7f09012b = 2131296555;
        @IdRes
        public static final int res_7f09012c = 2131296556;
        @IdRes
        public static final int res_7f09012d = 2131296557;
        @IdRes
        public static final int res_7f09012e = 2131296558;
        @IdRes
        public static final int res_7f09012f = 2131296559;
        @IdRes
        public static final int res_7f090130 = 2131296560;
        @IdRes
        public static final int res_7f090131 = 2131296561;
        @IdRes
        public static final int res_7f090132 = 2131296562;
        @IdRes
        public static final int res_7f090133 = 2131296563;
        @IdRes
        public static final int res_7f090134 = 2131296564;
        @IdRes
        public static final int res_7f090135 = 2131296565;
        @IdRes
        public static final int res_7f090136 = 2131296566;
        @IdRes
        public static final int res_7f090137 = 2131296567;
        @IdRes
        public static final int res_7f090138 = 2131296568;
        @IdRes
        public static final int res_7f090139 = 2131296569;
        @IdRes
        public static final int res_7f09013a = 2131296570;
        @IdRes
        public static final int res_7f09013b = 2131296571;
        @IdRes
        public static final int res_7f09013c = 2131296572;
        @IdRes
        public static final int res_7f09013d = 2131296573;
        @IdRes
        public static final int res_7f09013e = 2131296574;
        @IdRes
        public static final int res_7f09013f = 2131296575;
        /**
         * Entry 0x140 (320): 2131296576. Six more entries follow this one before Id ends.
         */
        @IdRes
        public static final int res_7f090140 = 2131296576;
        @IdRes
        public static final int res_7f090141 = 2131296577;
        @IdRes
        public static final int res_7f090142 = 2131296578;
        @IdRes
        public static final int res_7f090143 = 2131296579;
        @IdRes
        public static final int res_7f090144 = 2131296580;
        @IdRes
        public static final int res_7f090145 = 2131296581;
        /**
         * Last view ID, entry 0x146 (326): 2131296256 + 326 = 2131296582. The entry number equals
         * the number of fields in Id, because entries start at 1 with none skipped.
         */
        @IdRes
        public static final int res_7f090146 = 2131296582;
    }

    public static final class Drawable2 {
        @DrawableRes
        public static final int res_7f080001 = 2131230721;
        @DrawableRes
        public static final int res_7f080002 = 2131230722;
        @DrawableRes
        public static final int res_7f080003 = 2131230723;
        @DrawableRes
        public static final int res_7f080004 = 2131230724;
        @DrawableRes
        public static final int res_7f080005 = 2131230725;
        @DrawableRes
        public static final int res_7f080006 = 2131230726;
        @DrawableRes
        public static final int res_7f080007 = 2131230727;
        @DrawableRes
        public static final int res_7f080008 = 2131230728;
        @DrawableRes
        public static final int res_7f080009 = 2131230729;
        @DrawableRes
        public static final int res_7f08000a = 2131230730;
        @DrawableRes
        public static final int res_7f08000b = 2131230731;
        @DrawableRes
        public static final int res_7f08000c = 2131230732;
        @DrawableRes
        public static final int res_7f08000d = 2131230733;
        @DrawableRes
        public static final int res_7f08000e = 2131230734;
        @DrawableRes
        public static final int res_7f08000f = 2131230735;
        /**
         * Entry 0x10 (16) gives 2131230736. (value >>> 16) & 0xFF returns 8, the type byte 0x08
         * shared by the whole class.
         */
        @DrawableRes
        public static final int res_7f080010 = 2131230736;
        @DrawableRes
        public static final int res_7f080011 = 2131230737;
        @DrawableRes
        public static final int res_7f080012 = 2131230738;
        @DrawableRes
        public static final int res_7f080013 = 2131230739;
        @DrawableRes
        public static final int res_7f080014 = 2131230740;
        @DrawableRes
        public static final int res_7f080015 = 2131230741;
        @DrawableRes
        public static final int res_7f080016 = 2131230742;
        @DrawableRes
        public static final int res_7f080017 = 2131230743;
        @DrawableRes
        public static final int res_7f080018 = 2131230744;
        @DrawableRes
        public static final int res_7f080019 = 2131230745;
        @DrawableRes
        public static final int res_7f08001a = 2131230746;
        @DrawableRes
        public static final int res_7f08001b = 2131230747;
        @DrawableRes
        public static final int res_7f08001c = 2131230748;
        @DrawableRes
        public static final int res_7f08001d = 2131230749;
        @DrawableRes
        public static final int res_7f08001e = 2131230750;
        @DrawableRes
        public static final int res_7f08001f = 2131230751;
        @DrawableRes
        public static final int res_7f080020 = 2131230752;
        @DrawableRes
        public static final int res_7f080021 = 2131230753;
        @DrawableRes
        public static final int res_7f080022 = 2131230754;
        @DrawableRes
        public static final int res_7f080023 = 2131230755;
        @DrawableRes
        public static final int res_7f080024 = 2131230756;
        @DrawableRes
        public static final int res_7f080025 = 2131230757;
        @DrawableRes
        public static final int res_7f080026 = 2131230758;
        @DrawableRes
        public static final int res_7f080027 = 2131230759;
        @DrawableRes
        public static final int res_7f080028 = 2131230760;
        @DrawableRes
        public static final int res_7f080029 = 2131230761;
        @DrawableRes
        public static final int res_7f08002a = 2131230762;
        @DrawableRes
        public static final int res_7f08002b = 2131230763;
        @DrawableRes
        public static final int res_7f08002c = 2131230764;
        @DrawableRes
        public static final int res_7f08002d = 2131230765;
        @DrawableRes
        public static final int res_7f08002e = 2131230766;
        @DrawableRes
        public static final int res_7f08002f = 2131230767;
        @DrawableRes
        public static final int res_7f080030 = 2131230768;
        @DrawableRes
        public static final int res_7f080031 = 2131230769;
        @DrawableRes
        public static final int res_7f080032 = 2131230770;
        @DrawableRes
        public static final int res_7f080033 = 2131230771;
        @DrawableRes
        public static final int res_7f080034 = 2131230772;
        @DrawableRes
        public static final int res_7f080035 = 2131230773;
        @DrawableRes
        public static final int res_7f080036 = 2131230774;
        @DrawableRes
        public static final int res_7f080037 = 2131230775;
        @DrawableRes
        public static final int res_7f080038 = 2131230776;
        @DrawableRes
        public static final int res_7f080039 = 2131230777;
        @DrawableRes
        public static final int res_7f08003a = 2131230778;
        @DrawableRes
        public static final int res_7f08003b = 2131230779;
        @DrawableRes
        public static final int res_7f08003c = 2131230780;
        @DrawableRes
        public static final int res_7f08003d = 2131230781;
        @DrawableRes
        public static final int res_7f08003e = 2131230782;
        @DrawableRes
        public static final int res_7f08003f = 2131230783;
        /**
         * Entry 0x40 (64): 2131230784. As a constant expression it may be a case label, and a
         * switch mixing Drawable2 and Id constants still compiles, because no drawable value
         * equals any view ID.
         */
        @DrawableRes
        public static final int res_7f080040 = 2131230784;
        @DrawableRes
        public static final int res_7f080041 = 2131230785;
        @DrawableRes
        public static final int res_7f080042 = 2131230786;
        @DrawableRes
        public static final int res_7f080043 = 2131230787;
        @DrawableRes
        public static final int res_7f080044 = 2131230788;
        @DrawableRes
        public static final int res_7f080045 = 2131230789;
        @DrawableRes
        public static final int res_7f080046 = 2131230790;
        @DrawableRes
        public static final int res_7f080047 = 2131230791;
        @DrawableRes
        public static final int res_7f080048 = 2131230792;
        @DrawableRes
        public static final int res_7f080049 = 2131230793;
        @DrawableRes
        public static final int res_7f08004a = 2131230794;
        @DrawableRes
        public static final int res_7f08004b = 2131230795;
        @DrawableRes
        public static final int res_7f08004c = 2131230796;
        @DrawableRes
        public static final int res_7f08004d = 2131230797;
        @DrawableRes
        public static final int res_7f08004e = 2131230798;
        @DrawableRes
        public static final int res_7f08004f = 2131230799;
        @DrawableRes
        public static final int res_7f080050 = 2131230800;
        @DrawableRes
        public static final int res_7f080051 = 2131230801;
        @DrawableRes
        public static final int res_7f080052 = 2131230802;
        @DrawableRes
        public static final int res_7f080053 = 2131230803;
        @DrawableRes
        public static final int res_7f080054 = 2131230804;
        @DrawableRes
        public static final int res_7f080055 = 2131230805;
        @DrawableRes
        public static final int res_7f080056 = 2131230806;
        @DrawableRes
        public static final int res_7f080057 = 2131230807;
        @DrawableRes
        public static final int res_7f080058 = 2131230808;
        @DrawableRes
        public static final int res_7f080059 = 2131230809;
        @DrawableRes
        public static final int res_7f08005a = 2131230810;
        @DrawableRes
        public static final int res_7f08005b = 2131230811;
        @DrawableRes
        public static final int res_7f08005c = 2131230812;
        @DrawableRes
        public static final int res_7f08005d = 2131230813;
        @DrawableRes
        public static final int res_7f08005e = 2131230814;
        @DrawableRes
        public static final int res_7f08005f = 2131230815;
        @DrawableRes
        public static final int res_7f080060 = 2131230816;
        @DrawableRes
        public static final int res_7f080061 = 2131230817;
        @DrawableRes
        public static final int res_7f080062 = 2131230818;
        @DrawableRes
        public static final int res_7f080063 = 2131230819;
        @DrawableRes
        public static final int res_7f080064 = 2131230820;
        @DrawableRes
        public static final int res_7f080065 = 2131230821;
        @DrawableRes
        public static final int res_7f080066 = 2131230822;
        @DrawableRes
        public static final int res_7f080067 = 2131230823;
        @DrawableRes
        public static final int res_7f080068 = 2131230824;
        @DrawableRes
        public static final int res_7f080069 = 2131230825;
        @DrawableRes
        public static final int res_7f08006a = 2131230826;
        @DrawableRes
        public static final int res_7f08006b = 2131230827;
        @DrawableRes
        public static final int res_7f08006c = 2131230828;
        @DrawableRes
        public static final int res_7f08006d = 2131230829;
        @DrawableRes
        public static final int res_7f08006e = 2131230830;
        @DrawableRes
        public static final int res_7f08006f = 2131230831;
        @DrawableRes
        public static final int res_7f080070 = 2131230832;
        @DrawableRes
        public static final int res_7f080071 = 2131230833;
        @DrawableRes
        public static final int res_7f080072 = 2131230834;
        @DrawableRes
        public static final int res_7f080073 = 2131230835;
        @DrawableRes
        public static final int res_7f080074 = 2131230836;
        @DrawableRes
        public static final int res_7f080075 = 2131230837;
        @DrawableRes
        public static final int res_7f080076 = 2131230838;
        @DrawableRes
        public static final int res_7f080077 = 2131230839;
        @DrawableRes
        public static final int res_7f080078 = 2131230840;
        @DrawableRes
        public static final int res_7f080079 = 2131230841;
        @DrawableRes
        public static final int res_7f08007a = 2131230842;
        @DrawableRes
        public static final int res_7f08007b = 2131230843;
        @DrawableRes
        public static final int res_7f08007c = 2131230844;
        @DrawableRes
        public static final int res_7f08007d = 2131230845;
        @DrawableRes
        public static final int res_7f08007e = 2131230846;
        @DrawableRes
        public static final int res_7f08007f = 2131230847;
        /**
         * Entry 0x80 (128) gives 2131230848. Casting this value to byte yields -128, while value &
         * 0xFFFF yields the real entry, 128.
         */
        @DrawableRes
        public static final int res_7f080080 = 2131230848;
        @DrawableRes
        public static final int res_7f080081 = 2131230849;
        @DrawableRes
        public static final int res_7f080082 = 2131230850;
        @DrawableRes
        public static final int res_7f080083 = 2131230851;
        @DrawableRes
        public static final int res_7f080084 = 2131230852;
        @DrawableRes
        public static final int res_7f080085 = 2131230853;
        @DrawableRes
        public static final int res_7f080086 = 2131230854;
        @DrawableRes
        public static final int res_7f080087 = 2131230855;
        @DrawableRes
        public static final int res_7f080088 = 2131230856;
        @DrawableRes
        public static final int res_7f080089 = 2131230857;
        @DrawableRes
        public static final int res_7f08008a = 2131230858;
        @DrawableRes
        public static final int res_7f08008b = 2131230859;
        @DrawableRes
        public static final int res_7f08008c = 2131230860;
        @DrawableRes
        public static final int res_7f08008d = 2131230861;
        @DrawableRes
        public static final int res_7f08008e = 2131230862;
        @DrawableRes
        public static final int res_7f08008f = 2131230863;
        @DrawableRes
        public static final int res_7f080090 = 2131230864;
        @DrawableRes
        public static final int res_7f080091 = 2131230865;
        @DrawableRes
        public static final int res_7f080092 = 2131230866;
        @DrawableRes
        public static final int res_7f080093 = 2131230867;
        @DrawableRes
        public static final int res_7f080094 = 2131230868;
        @DrawableRes
        public static final int res_7f080095 = 2131230869;
        @DrawableRes
        public static final int res_7f080096 = 2131230870;
        @DrawableRes
        public static final int res_7f080097 = 2131230871;
        @DrawableRes
        public static final int res_7f080098 = 2131230872;
        @DrawableRes
        public static final int res_7f080099 = 2131230873;
        @DrawableRes
        public static final int res_7f08009a = 2131230874;
        @DrawableRes
        public static final int res_7f08009b = 2131230875;
        @DrawableRes
        public static final int res_7f08009c = 2131230876;
        @DrawableRes
        public static final int res_7f08009d = 2131230877;
        @DrawableRes
        public static final int res_7f08009e = 2131230878;
        @DrawableRes
        public static final int res_7f08009f = 2131230879;
        @DrawableRes
        public static final int res_7f0800a0 = 2131230880;
        @DrawableRes
        public static final int res_7f0800a1 = 2131230881;
        @DrawableRes
        public static final int res_7f0800a2 = 2131230882;
        @DrawableRes
        public static final int res_7f0800a3 = 2131230883;
        @DrawableRes
        public static final int res_7f0800a4 = 2131230884;
        @DrawableRes
        public static final int res_7f0800a5 = 2131230885;
        @DrawableRes
        public static final int res_7f0800a6 = 2131230886;
        @DrawableRes
        public static final int res_7f0800a7 = 2131230887;
        @DrawableRes
        public static final int res_7f0800a8 = 2131230888;
        @DrawableRes
        public static final int res_7f0800a9 = 2131230889;
        @DrawableRes
        public static final int res_7f0800aa = 2131230890;
        @DrawableRes
        public static final int res_7f0800ab = 2131230891;
        @DrawableRes
        public static final int res_7f0800ac = 2131230892;
        @DrawableRes
        public static final int res_7f0800ad = 2131230893;
        @DrawableRes
        public static final int res_7f0800ae = 2131230894;
        @DrawableRes
        public static final int res_7f0800af = 2131230895;
        @DrawableRes
        public static final int res_7f0800b0 = 2131230896;
        @DrawableRes
        public static final int res_7f0800b1 = 2131230897;
        @DrawableRes
        public static final int res_7f0800b2 = 2131230898;
        @DrawableRes
        public static final int res_7f0800b3 = 2131230899;
        @DrawableRes
        public static final int res_7f0800b4 = 2131230900;
        @DrawableRes
        public static final int res_7f0800b5 = 2131230901;
        @DrawableRes
        public static final int res_7f0800b6 = 2131230902;
        @DrawableRes
        public static final int res_7f0800b7 = 2131230903;
        @DrawableRes
        public static final int res_7f0800b8 = 2131230904;
        @DrawableRes
        public static final int res_7f0800b9 = 2131230905;
        @DrawableRes
        public static final int res_7f0800ba = 2131230906;
        @DrawableRes
        public static final int res_7f0800bb = 2131230907;
        @DrawableRes
        public static final int res_7f0800bc = 2131230908;
        @DrawableRes
        public static final int res_7f0800bd = 2131230909;
        @DrawableRes
        public static final int res_7f0800be = 2131230910;
        @DrawableRes
        public static final int res_7f0800bf = 2131230911;
        /**
         * Entry 0xc0 (192): 2131230912. Javac inlines this number into each class that reads the
         * field, so a change here does not reach callers that were already compiled.
         */
        @DrawableRes
        public static final int res_7f0800c0 = 2131230912;
        @DrawableRes
        public static final int res_7f0800c1 = 2131230913;
        @DrawableRes
        public static final int res_7f0800c2 = 2131230914;
        @DrawableRes
        public static final int res_7f0800c3 = 2131230915;
        @DrawableRes
        public static final int res_7f0800c4 = 2131230916;
        @DrawableRes
        public static final int res_7f0800c5 = 2131230917;
        @DrawableRes
        public static final int res_7f0800c6 = 2131230918;
        @DrawableRes
        public static final int res_7f0800c7 = 2131230919;
        @DrawableRes
        public static final int res_7f0800c8 = 2131230920;
        @DrawableRes
        public static final int res_7f0800c9 = 2131230921;
        @DrawableRes
        public static final int res_7f0800ca = 2131230922;
        @DrawableRes
        public static final int res_7f0800cb = 2131230923;
        @DrawableRes
        public static final int res_7f0800cc = 2131230924;
        @DrawableRes
        public static final int res_7f0800cd = 2131230925;
        @DrawableRes
        public static final int res_7f0800ce = 2131230926;
        @DrawableRes
        public static final int res_7f0800cf = 2131230927;
        @DrawableRes
        public static final int res_7f0800d0 = 2131230928;
        @DrawableRes
        public static final int res_7f0800d1 = 2131230929;
        @DrawableRes
        public static final int res_7f0800d2 = 2131230930;
        @DrawableRes
        public static final int res_7f0800d3 = 2131230931;
        @DrawableRes
        public static final int res_7f0800d4 = 2131230932;
        @DrawableRes
        public static final int res_7f0800d5 = 2131230933;
        @DrawableRes
        public static final int res_7f0800d6 = 2131230934;
        @DrawableRes
        public static final int res_7f0800d7 = 2131230935;
        @DrawableRes
        public static final int res_7f0800d8 = 2131230936;
        @DrawableRes
        public static final int res_7f0800d9 = 2131230937;
        @DrawableRes
        public static final int res_7f0800da = 2131230938;
        @DrawableRes
        public static final int res_7f0800db = 2131230939;
        @DrawableRes
        public static final int res_7f0800dc = 2131230940;
        @DrawableRes
        public static final int res_7f0800dd = 2131230941;
        @DrawableRes
        public static final int res_7f0800de = 2131230942;
        @DrawableRes
        public static final int res_7f0800df = 2131230943;
        @DrawableRes
        public static final int res_7f0800e0 = 2131230944;
        @DrawableRes
        public static final int res_7f0800e1 = 2131230945;
        @DrawableRes
        public static final int res_7f0800e2 = 2131230946;
        @DrawableRes
        public static final int res_7f0800e3 = 2131230947;
        @DrawableRes
        public static final int res_7f0800e4 = 2131230948;
        @DrawableRes
        public static final int res_7f0800e5 = 2131230949;
        @DrawableRes
        public static final int res_7f0800e6 = 2131230950;
        @DrawableRes
        public static final int res_7f0800e7 = 2131230951;
        @DrawableRes
        public static final int res_7f0800e8 = 2131230952;
        @DrawableRes
        public static final int res_7f0800e9 = 2131230953;
        @DrawableRes
        public static final int res_7f0800ea = 2131230954;
        @DrawableRes
        public static final int res_7f0800eb = 2131230955;
        @DrawableRes
        public static final int res_7f0800ec = 2131230956;
        @DrawableRes
        public static final int res_7f0800ed = 2131230957;
        @DrawableRes
        public static final int res_7f0800ee = 2131230958;
        @DrawableRes
        public static final int res_7f0800ef = 2131230959;
        @DrawableRes
        public static final int res_7f0800f0 = 2131230960;
        @DrawableRes
        public static final int res_7f0800f1 = 2131230961;
        @DrawableRes
        public static final int res_7f0800f2 = 2131230962;
        @DrawableRes
        public static final int res_7f0800f3 = 2131230963;
        @DrawableRes
        public static final int res_7f0800f4 = 2131230964;
        @DrawableRes
        public static final int res_7f0800f5 = 2131230965;
        @DrawableRes
        public static final int res_7f0800f6 = 2131230966;
        @DrawableRes
        public static final int res_7f0800f7 = 2131230967;
        @DrawableRes
        public static final int res_7f0800f8 = 2131230968;
        @DrawableRes
        public static final int res_7f0800f9 = 2131230969;
        @DrawableRes
        public static final int res_7f0800fa = 2131230970;
        @DrawableRes
        public static final int res_7f0800fb = 2131230971;
        @DrawableRes
        public static final int res_7f0800fc = 2131230972;
        @DrawableRes
        public static final int res_7f0800fd = 2131230973;
        @DrawableRes
        public static final int res_7f0800fe = 2131230974;
        /**
         * Entry 0xff (255) gives 2131230975, the last one-byte entry, so value & 0xFF is still 255
         * here.
         */
        @DrawableRes
        public static final int res_7f0800ff = 2131230975;
        /**
         * Entry 0x100 (256): 2131230976. value & 0xFF now gives 0, so only value & 0xFFFF returns
         * the entry, which is 256 for this field.
         */
        @DrawableRes
        public static final int res_7f080100 = 2131230976;
        @DrawableRes
        public static final int res_7f080101 = 2131230977;
        @DrawableRes
        public static final int res_7f080102 = 2131230978;
        @DrawableRes
        public static final int res_7f080103 = 2131230979;
        @DrawableRes
        public static final int res_7f080104 = 2131230980;
        @DrawableRes
        public static final int res_7f080105 = 2131230981;
        @DrawableRes
        public static final int res_7f080106 = 2131230982;
        @DrawableRes
        public static final int res_7f080107 = 2131230983;
        @DrawableRes
        public static final int res_7f080108 = 2131230984;
        @DrawableRes
        public static final int res_7f080109 = 2131230985;
        @DrawableRes
        public static final int res_7f08010a = 2131230986;
        @DrawableRes
        public static final int res_7f08010b = 2131230987;
        @DrawableRes
        public static final int res_7f08010c = 2131230988;
        @DrawableRes
        public static final int res_7f08010d = 2131230989;
        @DrawableRes
        public static final int res_7f08010e = 2131230990;
        @DrawableRes
        public static final int res_7f08010f = 2131230991;
        @DrawableRes
        public static final int res_7f080110 = 2131230992;
        @DrawableRes
        public static final int res_7f080111 = 2131230993;
        @DrawableRes
        public static final int res_7f080112 = 2131230994;
        @DrawableRes
        public static final int res_7f080113 = 2131230995;
        @DrawableRes
        public static final int res_7f080114 = 2131230996;
        @DrawableRes
        public static final int res_7f080115 = 2131230997;
        @DrawableRes
        public static final int res_7f080116 = 2131230998;
        @DrawableRes
        public static final int res_7f080117 = 2131230999;
        @DrawableRes
        public static final int res_7f080118 = 2131231000;
        @DrawableRes
        public static final int res_7f080119 = 2131231001;
        @DrawableRes
        public static final int res_7f08011a = 2131231002;
        @DrawableRes
        public static final int res_7f08011b = 2131231003;
        @DrawableRes
        public static final int res_7f08011c = 2131231004;
        @DrawableRes
        public static final int res_7f08011d = 2131231005;
        @DrawableRes
        public static final int res_7f08011e = 2131231006;
        @DrawableRes
        public static final int res_7f08011f = 2131231007;
        @DrawableRes
        public static final int res_7f080120 = 2131231008;
        @DrawableRes
        public static final int res_7f080121 = 2131231009;
        @DrawableRes
        public static final int res_7f080122 = 2131231010;
        @DrawableRes
        public static final int res_7f080123 = 2131231011;
        @DrawableRes
        public static final int res_7f080124 = 2131231012;
        @DrawableRes
        public static final int res_7f080125 = 2131231013;
        @DrawableRes
        public static final int res_7f080126 = 2131231014;
        @DrawableRes
        public static final int res_7f080127 = 2131231015;
        @DrawableRes
        public static final int res_7f080128 = 2131231016;
        @DrawableRes
        public static final int res_7f080129 = 2131231017;
        @DrawableRes
        public static final int res_7f08012a = 2131231018;
        @DrawableRes
        public static final int res_7f08012b = 2131231019;
        @DrawableRes
        public static final int res_7f08012c = 2131231020;
        @DrawableRes
        public static final int res_7f08012d = 2131231021;
        @DrawableRes
        public static final int res_7f08012e = 2131231022;
        @DrawableRes
        public static final int res_7f08012f = 2131231023;
        @DrawableRes
        public static final int res_7f080130 = 2131231024;
        @DrawableRes
        public static final int res_7f080131 = 2131231025;
        @DrawableRes
        public static final int res_7f080132 = 2131231026;
        @DrawableRes
        public static final int res_7f080133 = 2131231027;
        @DrawableRes
        public static final int res_7f080134 = 2131231028;
        @DrawableRes
        public static final int res_7f080135 = 2131231029;
        @DrawableRes
        public static final int res_7f080136 = 2131231030;
        @DrawableRes
        public static final int res_7f080137 = 2131231031;
        @DrawableRes
        public static final int res_7f080138 = 2131231032;
        @DrawableRes
        public static final int res_7f080139 = 2131231033;
        @DrawableRes
        public static final int res_7f08013a = 2131231034;
        @DrawableRes
        public static final int res_7f08013b = 2131231035;
        @DrawableRes
        public static final int res_7f08013c = 2131231036;
        @DrawableRes
        public static final int res_7f08013d = 2131231037;
        @DrawableRes
        public static final int res_7f08013e = 2131231038;
        @DrawableRes
        public static final int res_7f08013f = 2131231039;
        /**
         * Entry 0x140 (320) gives 2131231040. Integer.toHexString returns 7f080140, matching the
         * name's digits.
         */
        @DrawableRes
        public static final int res_7f080140 = 2131231040;
        @DrawableRes
        public static final int res_7f080141 = 2131231041;
        @DrawableRes
        public static final int res_7f080142 = 2131231042;
        @DrawableRes
        public static final int res_7f080143 = 2131231043;
        @DrawableRes
        public static final int res_7f080144 = 2131231044;
        @DrawableRes
        public static final int res_7f080145 = 2131231045;
        @DrawableRes
        public static final int res_7f080146 = 2131231046;
        @DrawableRes
        public static final int res_7f080147 = 2131231047;
        @DrawableRes
        public static final int res_7f080148 = 2131231048;
        @DrawableRes
        public static final int res_7f080149 = 2131231049;
        @DrawableRes
        public static final int res_7f08014a = 2131231050;
        @DrawableRes
        public static final int res_7f08014b = 2131231051;
        @DrawableRes
        public static final int res_7f08014c = 2131231052;
        @DrawableRes
        public static final int res_7f08014d = 2131231053;
        @DrawableRes
        public static final int res_7f08014e = 2131231054;
        @DrawableRes
        public static final int res_7f08014f = 2131231055;
        @DrawableRes
        public static final int res_7f080150 = 2131231056;
        @DrawableRes
        public static final int res_7f080151 = 2131231057;
        @DrawableRes
        public static final int res_7f080152 = 2131231058;
        @DrawableRes
        public static final int res_7f080153 = 2131231059;
        @DrawableRes
        public static final int res_7f080154 = 2131231060;
        @DrawableRes
        public static final int res_7f080155 = 2131231061;
        @DrawableRes
        public static final int res_7f080156 = 2131231062;
        @DrawableRes
        public static final int res_7f080157 = 2131231063;
        @DrawableRes
        public static final int res_7f080158 = 2131231064;
        @DrawableRes
        public static final int res_7f080159 = 2131231065;
        @DrawableRes
        public static final int res_7f08015a = 2131231066;
        @DrawableRes
        public static final int res_7f08015b = 2131231067;
        @DrawableRes
        public static final int res_7f08015c = 2131231068;
        @DrawableRes
        public static final int res_7f08015d = 2131231069;
        @DrawableRes
        public static final int res_7f08015e = 2131231070;
        @DrawableRes
        public static final int res_7f08015f = 2131231071;
        @DrawableRes
        public static final int res_7f080160 = 2131231072;
        @DrawableRes
        public static final int res_7f080161 = 2131231073;
        @DrawableRes
        public static final int res_7f080162 = 2131231074;
        @DrawableRes
        public static final int res_7f080163 = 2131231075;
        @DrawableRes
        public static final int res_7f080164 = 2131231076;
        @DrawableRes
        public static final int res_7f080165 = 2131231077;
        @DrawableRes
        public static final int res_7f080166 = 2131231078;
        @DrawableRes
        public static final int res_7f080167 = 2131231079;
        @DrawableRes
        public static final int res_7f080168 = 2131231080;
        @DrawableRes
        public static final int res_7f080169 = 2131231081;
        @DrawableRes
        public static final int res_7f08016a = 2131231082;
        @DrawableRes
        public static final int res_7f08016b = 2131231083;
        @DrawableRes
        public static final int res_7f08016c = 2131231084;
        @DrawableRes
        public static final int res_7f08016d = 2131231085;
        @DrawableRes
        public static final int res_7f08016e = 2131231086;
        @DrawableRes
        public static final int res_7f08016f = 2131231087;
        @DrawableRes
        public static final int res_7f080170 = 2131231088;
        @DrawableRes
        public static final int res_7f080171 = 2131231089;
        @DrawableRes
        public static final int res_7f080172 = 2131231090;
        @DrawableRes
        public static final int res_7f080173 = 2131231091;
        @DrawableRes
        public static final int res_7f080174 = 2131231092;
        @DrawableRes
        public static final int res_7f080175 = 2131231093;
        @DrawableRes
        public static final int res_7f080176 = 2131231094;
        @DrawableRes
        public static final int res_7f080177 = 2131231095;
        @DrawableRes
        public static final int res_7f080178 = 2131231096;
        @DrawableRes
        public static final int res_7f080179 = 2131231097;
        @DrawableRes
        public static final int res_7f08017a = 2131231098;
        @DrawableRes
        public static final int res_7f08017b = 2131231099;
        @DrawableRes
        public static final int res_7f08017c = 2131231100;
        @DrawableRes
        public static final int res_7f08017d = 2131231101;
        @DrawableRes
        public static final int res_7f08017e = 2131231102;
        @DrawableRes
        public static final int res_7f08017f = 2131231103;
        /**
         * Entry 0x180 (384): 2131230720 + 384 = 2131231104. Subtracting the first value,
         * 2131230721, gives 383, so the class maps densely onto 0 to 1028.
         */
        @DrawableRes
        public static final int res_7f080180 = 2131231104;
        @DrawableRes
        public static final int res_7f080181 = 2131231105;
        @DrawableRes
        public static final int res_7f080182 = 2131231106;
        @DrawableRes
        public static final int res_7f080183 = 2131231107;
        @DrawableRes
        public static final int res_7f080184 = 2131231108;
        @DrawableRes
        public static final int res_7f080185 = 2131231109;
        @DrawableRes
        public static final int res_7f080186 = 2131231110;
        @DrawableRes
        public static final int res_7f080187 = 2131231111;
        @DrawableRes
        public static final int res_7f080188 = 2131231112;
        @DrawableRes
        public static final int res_7f080189 = 2131231113;
        @DrawableRes
        public static final int res_7f08018a = 2131231114;
        @DrawableRes
        public static final int res_7f08018b = 2131231115;
        @DrawableRes
        public static final int res_7f08018c = 2131231116;
        @DrawableRes
        public static final int res_7f08018d = 2131231117;
        @DrawableRes
        public static final int res_7f08018e = 2131231118;
        @DrawableRes
        public static final int res_7f08018f = 2131231119;
        @DrawableRes
        public static final int res_7f080190 = 2131231120;
        @DrawableRes
        public static final int res_7f080191 = 2131231121;
        @DrawableRes
        public static final int res_7f080192 = 2131231122;
        @DrawableRes
        public static final int res_7f080193 = 2131231123;
        @DrawableRes
        public static final int res_7f080194 = 2131231124;
        @DrawableRes
        public static final int res_7f080195 = 2131231125;
        @DrawableRes
        public static final int res_7f080196 = 2131231126;
        @DrawableRes
        public static final int res_7f080197 = 2131231127;
        @DrawableRes
        public static final int res_7f080198 = 2131231128;
        @DrawableRes
        public static final int res_7f080199 = 2131231129;
        @DrawableRes
        public static final int res_7f08019a = 2131231130;
        @DrawableRes
        public static final int res_7f08019b = 2131231131;
        @DrawableRes
        public static final int res_7f08019c = 2131231132;
        @DrawableRes
        public static final int res_7f08019d = 2131231133;
        @DrawableRes
        public static final int res_7f08019e = 2131231134;
        @DrawableRes
        public static final int res_7f08019f = 2131231135;
        @DrawableRes
        public static final int res_7f0801a0 = 2131231136;
        @DrawableRes
        public static final int res_7f0801a1 = 2131231137;
        @DrawableRes
        public static final int res_7f0801a2 = 2131231138;
        @DrawableRes
        public static final int res_7f0801a3 = 2131231139;
        @DrawableRes
        public static final int res_7f0801a4 = 2131231140;
        @DrawableRes
        public static final int res_7f0801a5 = 2131231141;
        @DrawableRes
        public static final int res_7f0801a6 = 2131231142;
        @DrawableRes
        public static final int res_7f0801a7 = 2131231143;
        @DrawableRes
        public static final int res_7f0801a8 = 2131231144;
        @DrawableRes
        public static final int res_7f0801a9 = 2131231145;
        @DrawableRes
        public static final int res_7f0801aa = 2131231146;
        @DrawableRes
        public static final int res_7f0801ab = 2131231147;
        @DrawableRes
        public static final int res_7f0801ac = 2131231148;
        @DrawableRes
        public static final int res_7f0801ad = 2131231149;
        @DrawableRes
        public static final int res_7f0801ae = 2131231150;
        @DrawableRes
        public static final int res_7f0801af = 2131231151;
        @DrawableRes
        public static final int res_7f0801b0 = 2131231152;
        @DrawableRes
        public static final int res_7f0801b1 = 2131231153;
        @DrawableRes
        public static final int res_7f0801b2 = 2131231154;
        @DrawableRes
        public static final int res_7f0801b3 = 2131231155;
        @DrawableRes
        public static final int res_7f0801b4 = 2131231156;
        @DrawableRes
        public static final int res_7f0801b5 = 2131231157;
        @DrawableRes
        public static final int res_7f0801b6 = 2131231158;
        @DrawableRes
        public static final int res_7f0801b7 = 2131231159;
        @DrawableRes
        public static final int res_7f0801b8 = 2131231160;
        @DrawableRes
        public static final int res_7f0801b9 = 2131231161;
        @DrawableRes
        public static final int res_7f0801ba = 2131231162;
        @DrawableRes
        public static final int res_7f0801bb = 2131231163;
        @DrawableRes
        public static final int res_7f0801bc = 2131231164;
        @DrawableRes
        public static final int res_7f0801bd = 2131231165;
        @DrawableRes
        public static final int res_7f0801be = 2131231166;
        @DrawableRes
        public static final int res_7f0801bf = 2131231167;
        /**
         * Entry 0x1c0 (448) gives 2131231168. The hex literal 0x7F0801C0 would compile to the same
         * int.
         */
        @DrawableRes
        public static final int res_7f0801c0 = 2131231168;
        @DrawableRes
        public static final int res_7f0801c1 = 2131231169;
        @DrawableRes
        public static final int res_7f0801c2 = 2131231170;
        @DrawableRes
        public static final int res_7f0801c3 = 2131231171;
        @DrawableRes
        public static final int res_7f0801c4 = 2131231172;
        @DrawableRes
        public static final int res_7f0801c5 = 2131231173;
        @DrawableRes
        public static final int res_7f0801c6 = 2131231174;
        @DrawableRes
        public static final int res_7f0801c7 = 2131231175;
        @DrawableRes
        public static final int res_7f0801c8 = 2131231176;
        @DrawableRes
        public static final int res_7f0801c9 = 2131231177;
        @DrawableRes
        public static final int res_7f0801ca = 2131231178;
        @DrawableRes
        public static final int res_7f0801cb = 2131231179;
        @DrawableRes
        public static final int res_7f0801cc = 2131231180;
        @DrawableRes
        public static final int res_7f0801cd = 2131231181;
        @DrawableRes
        public static final int res_7f0801ce = 2131231182;
        @DrawableRes
        public static final int res_7f0801cf = 2131231183;
        @DrawableRes
        public static final int res_7f0801d0 = 2131231184;
        @DrawableRes
        public static final int res_7f0801d1 = 2131231185;
        @DrawableRes
        public static final int res_7f0801d2 = 2131231186;
        @DrawableRes
        public static final int res_7f0801d3 = 2131231187;
        @DrawableRes
        public static final int res_7f0801d4 = 2131231188;
        @DrawableRes
        public static final int res_7f0801d5 = 2131231189;
        @DrawableRes
        public static final int res_7f0801d6 = 2131231190;
        @DrawableRes
        public static final int res_7f0801d7 = 2131231191;
        @DrawableRes
        public static final int res_7f0801d8 = 2131231192;
        @DrawableRes
        public static final int res_7f0801d9 = 2131231193;
        @DrawableRes
        public static final int res_7f0801da = 2131231194;
        @DrawableRes
        public static final int res_7f0801db = 2131231195;
        @DrawableRes
        public static final int res_7f0801dc = 2131231196;
        @DrawableRes
        public static final int res_7f0801dd = 2131231197;
        @DrawableRes
        public static final int res_7f0801de = 2131231198;
        @DrawableRes
        public static final int res_7f0801df = 2131231199;
        @DrawableRes
        public static final int res_7f0801e0 = 2131231200;
        @DrawableRes
        public static final int res_7f0801e1 = 2131231201;
        @DrawableRes
        public static final int res_7f0801e2 = 2131231202;
        @DrawableRes
        public static final int res_7f0801e3 = 2131231203;
        @DrawableRes
        public static final int res_7f0801e4 = 2131231204;
        @DrawableRes
        public static final int res_7f0801e5 = 2131231205;
        @DrawableRes
        public static final int res_7f0801e6 = 2131231206;
        @DrawableRes
        public static final int res_7f0801e7 = 2131231207;
        @DrawableRes
        public static final int res_7f0801e8 = 2131231208;
        @DrawableRes
        public static final int res_7f0801e9 = 2131231209;
        @DrawableRes
        public static final int res_7f0801ea = 2131231210;
        @DrawableRes
        public static final int res_7f0801eb = 2131231211;
        @DrawableRes
        public static final int res_7f0801ec = 2131231212;
        @DrawableRes
        public static final int res_7f0801ed = 2131231213;
        @DrawableRes
        public static final int res_7f0801ee = 2131231214;
        @DrawableRes
        public static final int res_7f0801ef = 2131231215;
        @DrawableRes
        public static final int res_7f0801f0 = 2131231216;
        @DrawableRes
        public static final int res_7f0801f1 = 2131231217;
        @DrawableRes
        public static final int res_7f0801f2 = 2131231218;
        @DrawableRes
        public static final int res_7f0801f3 = 2131231219;
        @DrawableRes
        public static final int res_7f0801f4 = 2131231220;
        @DrawableRes
        public static final int res_7f0801f5 = 2131231221;
        @DrawableRes
        public static final int res_7f0801f6 = 2131231222;
        @DrawableRes
        public static final int res_7f0801f7 = 2131231223;
        @DrawableRes
        public static final int res_7f0801f8 = 2131231224;
        @DrawableRes
        public static final int res_7f0801f9 = 2131231225;
        @DrawableRes
        public static final int res_7f0801fa = 2131231226;
        @DrawableRes
        public static final int res_7f0801fb = 2131231227;
        @DrawableRes
        public static final int res_7f0801fc = 2131231228;
        @DrawableRes
        public static final int res_7f0801fd = 2131231229;
        @DrawableRes
        public static final int res_7f0801fe = 2131231230;
        /**
         * Entry 0x1ff (511): 2131231231, the last entry below 0x200. Here (value >>> 8) & 0xFF is
         * 1 and value & 0xFF is 255.
         */
        @DrawableRes
        public static final int res_7f0801ff = 2131231231;
        /**
         * Entry 0x200 (512) gives 2131231232, where the entry's high byte steps to 2: (value >>>
         * 8) & 0xFF is 2 and value & 0xFF is 0.
         */
        @DrawableRes
        public static final int res_7f080200 = 2131231232;
        @DrawableRes
        public static final int res_7f080201 = 2131231233;
        @DrawableRes
        public static final int res_7f080202 = 2131231234;
        @DrawableRes
        public static final int res_7f080203 = 2131231235;
        @DrawableRes
        public static final int res_7f080204 = 2131231236;
        @DrawableRes
        public static final int res_7f080205 = 2131231237;
        @DrawableRes
        public static final int res_7f080206 = 2131231238;
        @DrawableRes
        public static final int res_7f080207 = 2131231239;
        @DrawableRes
        public static final int res_7f080208 = 2131231240;
        @DrawableRes
        public static final int res_7f080209 = 2131231241;
        @DrawableRes
        public static final int res_7f08020a = 2131231242;
        @DrawableRes
        public static final int res_7f08020b = 2131231243;
        @DrawableRes
        public static final int res_7f08020c = 2131231244;
        @DrawableRes
        public static final int res_7f08020d = 2131231245;
        @DrawableRes
        public static final int res_7f08020e = 2131231246;
        @DrawableRes
        public static final int res_7f08020f = 2131231247;
        @DrawableRes
        public static final int res_7f080210 = 2131231248;
        @DrawableRes
        public static final int res_7f080211 = 2131231249;
        @DrawableRes
        public static final int res_7f080212 = 2131231250;
        @DrawableRes
        public static final int res_7f080213 = 2131231251;
        @DrawableRes
        public static final int res_7f080214 = 2131231252;
        @DrawableRes
        public static final int res_7f080215 = 2131231253;
        @DrawableRes
        public static final int res_7f080216 = 2131231254;
        @DrawableRes
        public static final int res_7f080217 = 2131231255;
        @DrawableRes
        public static final int res_7f080218 = 2131231256;
        @DrawableRes
        public static final int res_7f080219 = 2131231257;
        @DrawableRes
        public static final int res_7f08021a = 2131231258;
        @DrawableRes
        public static final int res_7f08021b = 2131231259;
        @DrawableRes
        public static final int res_7f08021c = 2131231260;
        @DrawableRes
        public static final int res_7f08021d = 2131231261;
        @DrawableRes
        public static final int res_7f08021e = 2131231262;
        @DrawableRes
        public static final int res_7f08021f = 2131231263;
        @DrawableRes
        public static final int res_7f080220 = 2131231264;
        @DrawableRes
        public static final int res_7f080221 = 2131231265;
        @DrawableRes
        public static final int res_7f080222 = 2131231266;
        @DrawableRes
        public static final int res_7f080223 = 2131231267;
        @DrawableRes
        public static final int res_7f080224 = 2131231268;
        @DrawableRes
        public static final int res_7f080225 = 2131231269;
        @DrawableRes
        public static final int res_7f080226 = 2131231270;
        @DrawableRes
        public static final int res_7f080227 = 2131231271;
        @DrawableRes
        public static final int res_7f080228 = 2131231272;
        @DrawableRes
        public static final int res_7f080229 = 2131231273;
        @DrawableRes
        public static final int res_7f08022a = 2131231274;
        @DrawableRes
        public static final int res_7f08022b = 2131231275;
        @DrawableRes
        public static final int res_7f08022c = 2131231276;
        @DrawableRes
        public static final int res_7f08022d = 2131231277;
        @DrawableRes
        public static final int res_7f08022e = 2131231278;
        @DrawableRes
        public static final int res_7f08022f = 2131231279;
        @DrawableRes
        public static final int res_7f080230 = 2131231280;
        @DrawableRes
        public static final int res_7f080231 = 2131231281;
        @DrawableRes
        public static final int res_7f080232 = 2131231282;
        @DrawableRes
        public static final int res_7f080233 = 2131231283;
        @DrawableRes
        public static final int res_7f080234 = 2131231284;
        @DrawableRes
        public static final int res_7f080235 = 2131231285;
        @DrawableRes
        public static final int res_7f080236 = 2131231286;
        @DrawableRes
        public static final int res_7f080237 = 2131231287;
        @DrawableRes
        public static final int res_7f080238 = 2131231288;
        @DrawableRes
        public static final int res_7f080239 = 2131231289;
        @DrawableRes
        public static final int res_7f08023a = 2131231290;
        @DrawableRes
        public static final int res_7f08023b = 2131231291;
        @DrawableRes
        public static final int res_7f08023c = 2131231292;
        @DrawableRes
        public static final int res_7f08023d = 2131231293;
        @DrawableRes
        public static final int res_7f08023e = 2131231294;
        @DrawableRes
        public static final int res_7f08023f = 2131231295;
        /**
         * Entry 0x240 (576): 2131231296. The sign bit stays clear, so ordering drawable values
         * with < matches ordering their entries.
         */
        @DrawableRes
        public static final int res_7f080240 = 2131231296;
        @DrawableRes
        public static final int res_7f080241 = 2131231297;
        @DrawableRes
        public static final int res_7f080242 = 2131231298;
        @DrawableRes
        public static final int res_7f080243 = 2131231299;
        @DrawableRes
        public static final int res_7f080244 = 2131231300;
        @DrawableRes
        public static final int res_7f080245 = 2131231301;
        @DrawableRes
        public static final int res_7f080246 = 2131231302;
        @DrawableRes
        public static final int res_7f080247 = 2131231303;
        @DrawableRes
        public static final int res_7f080248 = 2131231304;
        @DrawableRes
        public static final int res_7f080249 = 2131231305;
        @DrawableRes
        public static final int res_7f08024a = 2131231306;
        @DrawableRes
        public static final int res_7f08024b = 2131231307;
        @DrawableRes
        public static final int res_7f08024c = 2131231308;
        @DrawableRes
        public static final int res_7f08024d = 2131231309;
        @DrawableRes
        public static final int res_7f08024e = 2131231310;
        @DrawableRes
        public static final int res_7f08024f = 2131231311;
        @DrawableRes
        public static final int res_7f080250 = 2131231312;
        @DrawableRes
        public static final int res_7f080251 = 2131231313;
        @DrawableRes
        public static final int res_7f080252 = 2131231314;
        @DrawableRes
        public static final int res_7f080253 = 2131231315;
        @DrawableRes
        public static final int res_7f080254 = 2131231316;
        @DrawableRes
        public static final int res_7f080255 = 2131231317;
        @DrawableRes
        public static final int res_7f080256 = 2131231318;
        @DrawableRes
        public static final int res_7f080257 = 2131231319;
        @DrawableRes
        public static final int res_7f080258 = 2131231320;
        @DrawableRes
        public static final int res_7f080259 = 2131231321;
        @DrawableRes
        public static final int res_7f08025a = 2131231322;
        @DrawableRes
        public static final int res_7f08025b = 2131231323;
        @DrawableRes
        public static final int res_7f08025c = 2131231324;
        @DrawableRes
        public static final int res_7f08025d = 2131231325;
        @DrawableRes
        public static final int res_7f08025e = 2131231326;
        @DrawableRes
        public static final int res_7f08025f = 2131231327;
        @DrawableRes
        public static final int res_7f080260 = 2131231328;
        @DrawableRes
        public static final int res_7f080261 = 2131231329;
        @DrawableRes
        public static final int res_7f080262 = 2131231330;
        @DrawableRes
        public static final int res_7f080263 = 2131231331;
        @DrawableRes
        public static final int res_7f080264 = 2131231332;
        @DrawableRes
        public static final int res_7f080265 = 2131231333;
        @DrawableRes
        public static final int res_7f080266 = 2131231334;
        @DrawableRes
        public static final int res_7f080267 = 2131231335;
        @DrawableRes
        public static final int res_7f080268 = 2131231336;
        @DrawableRes
        public static final int res_7f080269 = 2131231337;
        @DrawableRes
        public static final int res_7f08026a = 2131231338;
        @DrawableRes
        public static final int res_7f08026b = 2131231339;
        @DrawableRes
        public static final int res_7f08026c = 2131231340;
        @DrawableRes
        public static final int res_7f08026d = 2131231341;
        @DrawableRes
        public static final int res_7f08026e = 2131231342;
        @DrawableRes
        public static final int res_7f08026f = 2131231343;
        @DrawableRes
        public static final int res_7f080270 = 2131231344;
        @DrawableRes
        public static final int res_7f080271 = 2131231345;
        @DrawableRes
        public static final int res_7f080272 = 2131231346;
        @DrawableRes
        public static final int res_7f080273 = 2131231347;
        @DrawableRes
        public static final int res_7f080274 = 2131231348;
        @DrawableRes
        public static final int res_7f080275 = 2131231349;
        @DrawableRes
        public static final int res_7f080276 = 2131231350;
        @DrawableRes
        public static final int res_7f080277 = 2131231351;
        @DrawableRes
        public static final int res_7f080278 = 2131231352;
        @DrawableRes
        public static final int res_7f080279 = 2131231353;
        @DrawableRes
        public static final int res_7f08027a = 2131231354;
        @DrawableRes
        public static final int res_7f08027b = 2131231355;
        @DrawableRes
        public static final int res_7f08027c = 2131231356;
        @DrawableRes
        public static final int res_7f08027d = 2131231357;
        @DrawableRes
        public static final int res_7f08027e = 2131231358;
        @DrawableRes
        public static final int res_7f08027f = 2131231359;
        /**
         * Entry 0x280 (640) gives 2131231360. The 16-bit entry field holds numbers up to 65535,
         * and this class uses 1029 of them.
         */
        @DrawableRes
        public static final int res_7f080280 = 2131231360;
        @DrawableRes
        public static final int res_7f080281 = 2131231361;
        @DrawableRes
        public static final int res_7f080282 = 2131231362;
        @DrawableRes
        public static final int res_7f080283 = 2131231363;
        @DrawableRes
        public static final int res_7f080284 = 2131231364;
        @DrawableRes
        public static final int res_7f080285 = 2131231365;
        @DrawableRes
        public static final int res_7f080286 = 2131231366;
        @DrawableRes
        public static final int res_7f080287 = 2131231367;
        @DrawableRes
        public static final int res_7f080288 = 2131231368;
        @DrawableRes
        public static final int res_7f080289 = 2131231369;
        @DrawableRes
        public static final int res_7f08028a = 2131231370;
        @DrawableRes
        public static final int res_7f08028b = 2131231371;
        @DrawableRes
        public static final int res_7f08028c = 2131231372;
        @DrawableRes
        public static final int res_7f08028d = 2131231373;
        @DrawableRes
        public static final int res_7f08028e = 2131231374;
        @DrawableRes
        public static final int res_7f08028f = 2131231375;
        @DrawableRes
        public static final int res_7f080290 = 2131231376;
        @DrawableRes
        public static final int res_7f080291 = 2131231377;
        @DrawableRes
        public static final int res_7f080292 = 2131231378;
        @DrawableRes
        public static final int res_7f080293 = 2131231379;
        @DrawableRes
        public static final int res_7f080294 = 2131231380;
        @DrawableRes
        public static final int res_7f080295 = 2131231381;
        @DrawableRes
        public static final int res_7f080296 = 2131231382;
        @DrawableRes
        public static final int res_7f080297 = 2131231383;
        @DrawableRes
        public static final int res_7f080298 = 2131231384;
        @DrawableRes
        public static final int res_7f080299 = 2131231385;
        @DrawableRes
        public static final int res_7f08029a = 2131231386;
        @DrawableRes
        public static final int res_7f08029b = 2131231387;
        @DrawableRes
        public static final int res_7f08029c = 2131231388;
        @DrawableRes
        public static final int res_7f08029d = 2131231389;
        @DrawableRes
        public static final int res_7f08029e = 2131231390;
        @DrawableRes
        public static final int res_7f08029f = 2131231391;
        @DrawableRes
        public static final int res_7f0802a0 = 2131231392;
        @DrawableRes
        public static final int res_7f0802a1 = 2131231393;
        @DrawableRes
        public static final int res_7f0802a2 = 2131231394;
        @DrawableRes
        public static final int res_7f0802a3 = 2131231395;
        @DrawableRes
        public static final int res_7f0802a4 = 2131231396;
        @DrawableRes
        public static final int res_7f0802a5 = 2131231397;
        @DrawableRes
        public static final int res_7f0802a6 = 2131231398;
        @DrawableRes
        public static final int res_7f0802a7 = 2131231399;
        @DrawableRes
        public static final int res_7f0802a8 = 2131231400;
        @DrawableRes
        public static final int res_7f0802a9 = 2131231401;
        @DrawableRes
        public static final int res_7f0802aa = 2131231402;
        @DrawableRes
        public static final int res_7f0802ab = 2131231403;
        @DrawableRes
        public static final int res_7f0802ac = 2131231404;
        @DrawableRes
        public static final int res_7f0802ad = 2131231405;
        @DrawableRes
        public static final int res_7f0802ae = 2131231406;
        @DrawableRes
        public static final int res_7f0802af = 2131231407;
        @DrawableRes
        public static final int res_7f0802b0 = 2131231408;
        @DrawableRes
        public static final int res_7f0802b1 = 2131231409;
        @DrawableRes
        public static final int res_7f0802b2 = 2131231410;
        @DrawableRes
        public static final int res_7f0802b3 = 2131231411;
        @DrawableRes
        public static final int res_7f0802b4 = 2131231412;
        @DrawableRes
        public static final int res_7f0802b5 = 2131231413;
        @DrawableRes
        public static final int res_7f0802b6 = 2131231414;
        @DrawableRes
        public static final int res_7f0802b7 = 2131231415;
        @DrawableRes
        public static final int res_7f0802b8 = 2131231416;
        @DrawableRes
        public static final int res_7f0802b9 = 2131231417;
        @DrawableRes
        public static final int res_7f0802ba = 2131231418;
        @DrawableRes
        public static final int res_7f0802bb = 2131231419;
        @DrawableRes
        public static final int res_7f0802bc = 2131231420;
        @DrawableRes
        public static final int res_7f0802bd = 2131231421;
        @DrawableRes
        public static final int res_7f0802be = 2131231422;
        @DrawableRes
        public static final int res_7f0802bf = 2131231423;
        /**
         * Entry 0x2c0 (704): 2131231424. An int comparison of this value against any Color2 value
         * fails, since Color2 values run from 2131099649 to 2131099997, all below 2131230721.
         */
        @DrawableRes
        public static final int res_7f0802c0 = 2131231424;
        @DrawableRes
        public static final int res_7f0802c1 = 2131231425;
        @DrawableRes
        public static final int res_7f0802c2 = 2131231426;
        @DrawableRes
        public static final int res_7f0802c3 = 2131231427;
        @DrawableRes
        public static final int res_7f0802c4 = 2131231428;
        @DrawableRes
        public static final int res_7f0802c5 = 2131231429;
        @DrawableRes
        public static final int res_7f0802c6 = 2131231430;
        @DrawableRes
        public static final int res_7f0802c7 = 2131231431;
        @DrawableRes
        public static final int res_7f0802c8 = 2131231432;
        @DrawableRes
        public static final int res_7f0802c9 = 2131231433;
        @DrawableRes
        public static final int res_7f0802ca = 2131231434;
        @DrawableRes
        public static final int res_7f0802cb = 2131231435;
        @DrawableRes
        public static final int res_7f0802cc = 2131231436;
        @DrawableRes
        public static final int res_7f0802cd = 2131231437;
        @DrawableRes
        public static final int res_7f0802ce = 2131231438;
        @DrawableRes
        public static final int res_7f0802cf = 2131231439;
        @DrawableRes
        public static final int res_7f0802d0 = 2131231440;
        @DrawableRes
        public static final int res_7f0802d1 = 2131231441;
        @DrawableRes
        public static final int res_7f0802d2 = 2131231442;
        @DrawableRes
        public static final int res_7f0802d3 = 2131231443;
        @DrawableRes
        public static final int res_7f0802d4 = 2131231444;
        @DrawableRes
        public static final int res_7f0802d5 = 2131231445;
        @DrawableRes
        public static final int res_7f0802d6 = 2131231446;
        @DrawableRes
        public static final int res_7f0802d7 = 2131231447;
        @DrawableRes
        public static final int res_7f0802d8 = 2131231448;
        @DrawableRes
        public static final int res_7f0802d9 = 2131231449;
        @DrawableRes
        public static final int res_7f0802da = 2131231450;
        @DrawableRes
        public static final int res_7f0802db = 2131231451;
        @DrawableRes
        public static final int res_7f0802dc = 2131231452;
        @DrawableRes
        public static final int res_7f0802dd = 2131231453;
        @DrawableRes
        public static final int res_7f0802de = 2131231454;
        @DrawableRes
        public static final int res_7f0802df = 2131231455;
        @DrawableRes
        public static final int res_7f0802e0 = 2131231456;
        @DrawableRes
        public static final int res_7f0802e1 = 2131231457;
        @DrawableRes
        public static final int res_7f0802e2 = 2131231458;
        @DrawableRes
        public static final int res_7f0802e3 = 2131231459;
        @DrawableRes
        public static final int res_7f0802e4 = 2131231460;
        @DrawableRes
        public static final int res_7f0802e5 = 2131231461;
        @DrawableRes
        public static final int res_7f0802e6 = 2131231462;
        @DrawableRes
        public static final int res_7f0802e7 = 2131231463;
        @DrawableRes
        public static final int res_7f0802e8 = 2131231464;
        @DrawableRes
        public static final int res_7f0802e9 = 2131231465;
        @DrawableRes
        public static final int res_7f0802ea = 2131231466;
        @DrawableRes
        public static final int res_7f0802eb = 2131231467;
        @DrawableRes
        public static final int res_7f0802ec = 2131231468;
        @DrawableRes
        public static final int res_7f0802ed = 2131231469;
        @DrawableRes
        public static final int res_7f0802ee = 2131231470;
        @DrawableRes
        public static final int res_7f0802ef = 2131231471;
        @DrawableRes
        public static final int res_7f0802f0 = 2131231472;
        @DrawableRes
        public static final int res_7f0802f1 = 2131231473;
        @DrawableRes
        public static final int res_7f0802f2 = 2131231474;
        @DrawableRes
        public static final int res_7f0802f3 = 2131231475;
        @DrawableRes
        public static final int res_7f0802f4 = 2131231476;
        @DrawableRes
        public static final int res_7f0802f5 = 2131231477;
        @DrawableRes
        public static final int res_7f0802f6 = 2131231478;
        @DrawableRes
        public static final int res_7f0802f7 = 2131231479;
        @DrawableRes
        public static final int res_7f0802f8 = 2131231480;
        @DrawableRes
        public static final int res_7f0802f9 = 2131231481;
        @DrawableRes
        public static final int res_7f0802fa = 2131231482;
        @DrawableRes
        public static final int res_7f0802fb = 2131231483;
        @DrawableRes
        public static final int res_7f0802fc = 2131231484;
        @DrawableRes
        public static final int res_7f0802fd = 2131231485;
        @DrawableRes
        public static final int res_7f0802fe = 2131231486;
        /**
         * Entry 0x2ff (767) gives 2131231487, the last entry before the entry's high byte becomes
         * 3.
         */
        @DrawableRes
        public static final int res_7f0802ff = 2131231487;
        /**
         * Entry 0x300 (768): 2131231488. (value >>> 8) & 0xFF gives 3 and value & 0xFF gives 0.
         */
        @DrawableRes
        public static final int res_7f080300 = 2131231488;
        @DrawableRes
        public static final int res_7f080301 = 2131231489;
        @DrawableRes
        public static final int res_7f080302 = 2131231490;
        @DrawableRes
        public static final int res_7f080303 = 2131231491;
        @DrawableRes
        public static final int res_7f080304 = 2131231492;
        @DrawableRes
        public static final int res_7f080305 = 2131231493;
        @DrawableRes
        public static final int res_7f080306 = 2131231494;
        @DrawableRes
        public static final int res_7f080307 = 2131231495;
        @DrawableRes
        public static final int res_7f080308 = 2131231496;
        @DrawableRes
        public static final int res_7f080309 = 2131231497;
        @DrawableRes
        public static final int res_7f08030a = 2131231498;
        @DrawableRes
        public static final int res_7f08030b = 2131231499;
        @DrawableRes
        public static final int res_7f08030c = 2131231500;
        @DrawableRes
        public static final int res_7f08030d = 2131231501;
        @DrawableRes
        public static final int res_7f08030e = 2131231502;
        @DrawableRes
        public static final int res_7f08030f = 2131231503;
        @DrawableRes
        public static final int res_7f080310 = 2131231504;
        @DrawableRes
        public static final int res_7f080311 = 2131231505;
        @DrawableRes
        public static final int res_7f080312 = 2131231506;
        @DrawableRes
        public static final int res_7f080313 = 2131231507;
        @DrawableRes
        public static final int res_7f080314 = 2131231508;
        @DrawableRes
        public static final int res_7f080315 = 2131231509;
        @DrawableRes
        public static final int res_7f080316 = 2131231510;
        @DrawableRes
        public static final int res_7f080317 = 2131231511;
        @DrawableRes
        public static final int res_7f080318 = 2131231512;
        @DrawableRes
        public static final int res_7f080319 = 2131231513;
        @DrawableRes
        public static final int res_7f08031a = 2131231514;
        @DrawableRes
        public static final int res_7f08031b = 2131231515;
        @DrawableRes
        public static final int res_7f08031c = 2131231516;
        @DrawableRes
        public static final int res_7f08031d = 2131231517;
        @DrawableRes
        public static final int res_7f08031e = 2131231518;
        @DrawableRes
        public static final int res_7f08031f = 2131231519;
        @DrawableRes
        public static final int res_7f080320 = 2131231520;
        @DrawableRes
        public static final int res_7f080321 = 2131231521;
        @DrawableRes
        public static final int res_7f080322 = 2131231522;
        @DrawableRes
        public static final int res_7f080323 = 2131231523;
        @DrawableRes
        public static final int res_7f080324 = 2131231524;
        @DrawableRes
        public static final int res_7f080325 = 2131231525;
        @DrawableRes
        public static final int res_7f080326 = 2131231526;
        @DrawableRes
        public static final int res_7f080327 = 2131231527;
        @DrawableRes
        public static final int res_7f080328 = 2131231528;
        @DrawableRes
        public static final int res_7f080329 = 2131231529;
        @DrawableRes
        public static final int res_7f08032a = 2131231530;
        @DrawableRes
        public static final int res_7f08032b = 2131231531;
        @DrawableRes
        public static final int res_7f08032c = 2131231532;
        @DrawableRes
        public static final int res_7f08032d = 2131231533;
        @DrawableRes
        public static final int res_7f08032e = 2131231534;
        @DrawableRes
        public static final int res_7f08032f = 2131231535;
        @DrawableRes
        public static final int res_7f080330 = 2131231536;
        @DrawableRes
        public static final int res_7f080331 = 2131231537;
        @DrawableRes
        public static final int res_7f080332 = 2131231538;
        @DrawableRes
        public static final int res_7f080333 = 2131231539;
        @DrawableRes
        public static final int res_7f080334 = 2131231540;
        @DrawableRes
        public static final int res_7f080335 = 2131231541;
        @DrawableRes
        public static final int res_7f080336 = 2131231542;
        @DrawableRes
        public static final int res_7f080337 = 2131231543;
        @DrawableRes
        public static final int res_7f080338 = 2131231544;
        @DrawableRes
        public static final int res_7f080339 = 2131231545;
        @DrawableRes
        public static final int res_7f08033a = 2131231546;
        @DrawableRes
        public static final int res_7f08033b = 2131231547;
        @DrawableRes
        public static final int res_7f08033c = 2131231548;
        @DrawableRes
        public static final int res_7f08033d = 2131231549;
        @DrawableRes
        public static final int res_7f08033e = 2131231550;
        @DrawableRes
        public static final int res_7f08033f = 2131231551;
        /**
         * Entry 0x340 (832) gives 2131231552. toHexString on it returns 7f080340, so a name and
         * its value can be checked against each other mechanically.
         */
        @DrawableRes
        public static final int res_7f080340 = 2131231552;
        @DrawableRes
        public static final int res_7f080341 = 2131231553;
        @DrawableRes
        public static final int res_7f080342 = 2131231554;
        @DrawableRes
        public static final int res_7f080343 = 2131231555;
        @DrawableRes
        public static final int res_7f080344 = 2131231556;
        @DrawableRes
        public static final int res_7f080345 = 2131231557;
        @DrawableRes
        public static final int res_7f080346 = 2131231558;
        @DrawableRes
        public static final int res_7f080347 = 2131231559;
        @DrawableRes
        public static final int res_7f080348 = 2131231560;
        @DrawableRes
        public static final int res_7f080349 = 2131231561;
        @DrawableRes
        public static final int res_7f08034a = 2131231562;
        @DrawableRes
        public static final int res_7f08034b = 2131231563;
        @DrawableRes
        public static final int res_7f08034c = 2131231564;
        @DrawableRes
        public static final int res_7f08034d = 2131231565;
        @DrawableRes
        public static final int res_7f08034e = 2131231566;
        @DrawableRes
        public static final int res_7f08034f = 2131231567;
        @DrawableRes
        public static final int res_7f080350 = 2131231568;
        @DrawableRes
        public static final int res_7f080351 = 2131231569;
        @DrawableRes
        public static final int res_7f080352 = 2131231570;
        @DrawableRes
        public static final int res_7f080353 = 2131231571;
        @DrawableRes
        public static final int res_7f080354 = 2131231572;
        @DrawableRes
        public static final int res_7f080355 = 2131231573;
        @DrawableRes
        public static final int res_7f080356 = 2131231574;
        @DrawableRes
        public static final int res_7f080357 = 2131231575;
        @DrawableRes
        public static final int res_7f080358 = 2131231576;
        @DrawableRes
        public static final int res_7f080359 = 2131231577;
        @DrawableRes
        public static final int res_7f08035a = 2131231578;
        @DrawableRes
        public static final int res_7f08035b = 2131231579;
        @DrawableRes
        public static final int res_7f08035c = 2131231580;
        @DrawableRes
        public static final int res_7f08035d = 2131231581;
        @DrawableRes
        public static final int res_7f08035e = 2131231582;
        @DrawableRes
        public static final int res_7f08035f = 2131231583;
        @DrawableRes
        public static final int res_7f080360 = 2131231584;
        @DrawableRes
        public static final int res_7f080361 = 2131231585;
        @DrawableRes
        public static final int res_7f080362 = 2131231586;
        @DrawableRes
        public static final int res_7f080363 = 2131231587;
        @DrawableRes
        public static final int res_7f080364 = 2131231588;
        @DrawableRes
        public static final int res_7f080365 = 2131231589;
        @DrawableRes
        public static final int res_7f080366 = 2131231590;
        @DrawableRes
        public static final int res_7f080367 = 2131231591;
        @DrawableRes
        public static final int res_7f080368 = 2131231592;
        @DrawableRes
        public static final int res_7f080369 = 2131231593;
        @DrawableRes
        public static final int res_7f08036a = 2131231594;
        @DrawableRes
        public static final int res_7f08036b = 2131231595;
        @DrawableRes
        public static final int res_7f08036c = 2131231596;
        @DrawableRes
        public static final int res_7f08036d = 2131231597;
        @DrawableRes
        public static final int res_7f08036e = 2131231598;
        @DrawableRes
        public static final int res_7f08036f = 2131231599;
        @DrawableRes
        public static final int res_7f080370 = 2131231600;
        @DrawableRes
        public static final int res_7f080371 = 2131231601;
        @DrawableRes
        public static final int res_7f080372 = 2131231602;
        @DrawableRes
        public static final int res_7f080373 = 2131231603;
        @DrawableRes
        public static final int res_7f080374 = 2131231604;
        @DrawableRes
        public static final int res_7f080375 = 2131231605;
        @DrawableRes
        public static final int res_7f080376 = 2131231606;
        @DrawableRes
        public static final int res_7f080377 = 2131231607;
        @DrawableRes
        public static final int res_7f080378 = 2131231608;
        @DrawableRes
        public static final int res_7f080379 = 2131231609;
        @DrawableRes
        public static final int res_7f08037a = 2131231610;
        @DrawableRes
        public static final int res_7f08037b = 2131231611;
        @DrawableRes
        public static final int res_7f08037c = 2131231612;
        @DrawableRes
        public static final int res_7f08037d = 2131231613;
        @DrawableRes
        public static final int res_7f08037e = 2131231614;
        @DrawableRes
        public static final int res_7f08037f = 2131231615;
        /**
         * Entry 0x380 (896): 2131231616. Like every field here it is public, static and final, so
         * it can be read without any instance of Drawable2 and can never be reassigned.
         */
        @DrawableRes
        public static final int res_7f080380 = 2131231616;
        @DrawableRes
        public static final int res_7f080381 = 2131231617;
        @DrawableRes
        public static final int res_7f080382 = 2131231618;
        @DrawableRes
        public static final int res_7f080383 = 2131231619;
        @DrawableRes
        public static final int res_7f080384 = 2131231620;
        @DrawableRes
        public static final int res_7f080385 = 2131231621;
        @DrawableRes
        public static final int res_7f080386 = 2131231622;
        @DrawableRes
        public static final int res_7f080387 = 2131231623;
        @DrawableRes
        public static final int res_7f080388 = 2131231624;
        @DrawableRes
        public static final int res_7f080389 = 2131231625;
        @DrawableRes
        public static final int res_7f08038a = 2131231626;
        @DrawableRes
        public static final int res_7f08038b = 2131231627;
        @DrawableRes
        public static final int res_7f08038c = 2131231628;
        @DrawableRes
        public static final int res_7f08038d = 2131231629;
        @DrawableRes
        public static final int res_7f08038e = 2131231630;
        @DrawableRes
        public static final int res_7f08038f = 2131231631;
        @DrawableRes
        public static final int res_7f080390 = 2131231632;
        @DrawableRes
        public static final int res_7f080391 = 2131231633;
        @DrawableRes
        public static final int res_7f080392 = 2131231634;
        @DrawableRes
        public static final int res_7f080393 = 2131231635;
        @DrawableRes
        public static final int res_7f080394 = 2131231636;
        @DrawableRes
        public static final int res_7f080395 = 2131231637;
        @DrawableRes
        public static final int res_7f080396 = 2131231638;
        @DrawableRes
        public static final int res_7f080397 = 2131231639;
        @DrawableRes
        public static final int res_7f080398 = 2131231640;
        @DrawableRes
        public static final int res_7f080399 = 2131231641;
        @DrawableRes
        public static final int res_7f08039a = 2131231642;
        @DrawableRes
        public static final int res_7f08039b = 2131231643;
        @DrawableRes
        public static final int res_7f08039c = 2131231644;
        @DrawableRes
        public static final int res_7f08039d = 2131231645;
        @DrawableRes
        public static final int res_7f08039e = 2131231646;
        @DrawableRes
        public static final int res_7f08039f = 2131231647;
        @DrawableRes
        public static final int res_7f0803a0 = 2131231648;
        @DrawableRes
        public static final int res_7f0803a1 = 2131231649;
        @DrawableRes
        public static final int res_7f0803a2 = 2131231650;
        @DrawableRes
        public static final int res_7f0803a3 = 2131231651;
        @DrawableRes
        public static final int res_7f0803a4 = 2131231652;
        @DrawableRes
        public static final int res_7f0803a5 = 2131231653;
        @DrawableRes
        public static final int res_7f0803a6 = 2131231654;
        @DrawableRes
        public static final int res_7f0803a7 = 2131231655;
        @DrawableRes
        public static final int res_7f0803a8 = 2131231656;
        @DrawableRes
        public static final int res_7f0803a9 = 2131231657;
        @DrawableRes
        public static final int res_7f0803aa = 2131231658;
        @DrawableRes
        public static final int res_7f0803ab = 2131231659;
        @DrawableRes
        public static final int res_7f0803ac = 2131231660;
        @DrawableRes
        public static final int res_7f0803ad = 2131231661;
        @DrawableRes
        public static final int res_7f0803ae = 2131231662;
        @DrawableRes
        public static final int res_7f0803af = 2131231663;
        @DrawableRes
        public static final int res_7f0803b0 = 2131231664;
        @DrawableRes
        public static final int res_7f0803b1 = 2131231665;
        @DrawableRes
        public static final int res_7f0803b2 = 2131231666;
        @DrawableRes
        public static final int res_7f0803b3 = 2131231667;
        @DrawableRes
        public static final int res_7f0803b4 = 2131231668;
        @DrawableRes
        public static final int res_7f0803b5 = 2131231669;
        @DrawableRes
        public static final int res_7f0803b6 = 2131231670;
        @DrawableRes
        public static final int res_7f0803b7 = 2131231671;
        @DrawableRes
        public static final int res_7f0803b8 = 2131231672;
        @DrawableRes
        public static final int res_7f0803b9 = 2131231673;
        @DrawableRes
        public static final int res_7f0803ba = 2131231674;
        @DrawableRes
        public static final int res_7f0803bb = 2131231675;
        @DrawableRes
        public static final int res_7f0803bc = 2131231676;
        @DrawableRes
        public static final int res_7f0803bd = 2131231677;
        @DrawableRes
        public static final int res_7f0803be = 2131231678;
        @DrawableRes
        public static final int res_7f0803bf = 2131231679;
        /**
         * Entry 0x3c0 (960) gives 2131231680. Sixty-nine entries remain in the class after this
         * one.
         */
        @DrawableRes
        public static final int res_7f0803c0 = 2131231680;
        @DrawableRes
        public static final int res_7f0803c1 = 2131231681;
        @DrawableRes
        public static final int res_7f0803c2 = 2131231682;
        @DrawableRes
        public static final int res_7f0803c3 = 2131231683;
        @DrawableRes
        public static final int res_7f0803c4 = 2131231684;
        @DrawableRes
        public static final int res_7f0803c5 = 2131231685;
        @DrawableRes
        public static final int res_7f0803c6 = 2131231686;
        @DrawableRes
        public static final int res_7f0803c7 = 2131231687;
        @DrawableRes
        public static final int res_7f0803c8 = 2131231688;
        @DrawableRes
        public static final int res_7f0803c9 = 2131231689;
        @DrawableRes
        public static final int res_7f0803ca = 2131231690;
        @DrawableRes
        public static final int res_7f0803cb = 2131231691;
        @DrawableRes
        public static final int res_7f0803cc = 2131231692;
        @DrawableRes
        public static final int res_7f0803cd = 2131231693;
        @DrawableRes
        public static final int res_7f0803ce = 2131231694;
        @DrawableRes
        public static final int res_7f0803cf = 2131231695;
        @DrawableRes
        public static final int res_7f0803d0 = 2131231696;
        @DrawableRes
        public static final int res_7f0803d1 = 2131231697;
        @DrawableRes
        public static final int res_7f0803d2 = 2131231698;
        @DrawableRes
        public static final int res_7f0803d3 = 2131231699;
        @DrawableRes
        public static final int res_7f0803d4 = 2131231700;
        @DrawableRes
        public static final int res_7f0803d5 = 2131231701;
        @DrawableRes
        public static final int res_7f0803d6 = 2131231702;
        @DrawableRes
        public static final int res_7f0803d7 = 2131231703;
        @DrawableRes
        public static final int res_7f0803d8 = 2131231704;
        @DrawableRes
        public static final int res_7f0803d9 = 2131231705;
        @DrawableRes
        public static final int res_7f0803da = 2131231706;
        @DrawableRes
        public static final int res_7f0803db = 2131231707;
        @DrawableRes
        public static final int res_7f0803dc = 2131231708;
        @DrawableRes
        public static final int res_7f0803dd = 2131231709;
        @DrawableRes
        public static final int res_7f0803de = 2131231710;
        @DrawableRes
        public static final int res_7f0803df = 2131231711;
        @DrawableRes
        public static final int res_7f0803e0 = 2131231712;
        @DrawableRes
        public static final int res_7f0803e1 = 2131231713;
        @DrawableRes
        public static final int res_7f0803e2 = 2131231714;
        @DrawableRes
        public static final int res_7f0803e3 = 2131231715;
        @DrawableRes
        public static final int res_7f0803e4 = 2131231716;
        @DrawableRes
        public static final int res_7f0803e5 = 2131231717;
        @DrawableRes
        public static final int res_7f0803e6 = 2131231718;
        @DrawableRes
        public static final int res_7f0803e7 = 2131231719;
        @DrawableRes
        public static final int res_7f0803e8 = 2131231720;
        @DrawableRes
        public static final int res_7f0803e9 = 2131231721;
        @DrawableRes
        public static final int res_7f0803ea = 2131231722;
        @DrawableRes
        public static final int res_7f0803eb = 2131231723;
        @DrawableRes
        public static final int res_7f0803ec = 2131231724;
        @DrawableRes
        public static final int res_7f0803ed = 2131231725;
        @DrawableRes
        public static final int res_7f0803ee = 2131231726;
        @DrawableRes
        public static final int res_7f0803ef = 2131231727;
        @DrawableRes
        public static final int res_7f0803f0 = 2131231728;
        @DrawableRes
        public static final int res_7f0803f1 = 2131231729;
        @DrawableRes
        public static final int res_7f0803f2 = 2131231730;
        @DrawableRes
        public static final int res_7f0803f3 = 2131231731;
        @DrawableRes
        public static final int res_7f0803f4 = 2131231732;
        @DrawableRes
        public static final int res_7f0803f5 = 2131231733;
        @DrawableRes
        public static final int res_7f0803f6 = 2131231734;
        @DrawableRes
        public static final int res_7f0803f7 = 2131231735;
        @DrawableRes
        public static final int res_7f0803f8 = 2131231736;
        @DrawableRes
        public static final int res_7f0803f9 = 2131231737;
        @DrawableRes
        public static final int res_7f0803fa = 2131231738;
        @DrawableRes
        public static final int res_7f0803fb = 2131231739;
        @DrawableRes
        public static final int res_7f0803fc = 2131231740;
        @DrawableRes
        public static final int res_7f0803fd = 2131231741;
        @DrawableRes
        public static final int res_7f0803fe = 2131231742;
        /**
         * Entry 0x3ff (1023): 2131231743, the last entry whose number fits in ten bits.
         */
        @DrawableRes
        public static final int res_7f0803ff = 2131231743;
        /**
         * Entry 0x400 (1024) gives 2131231744. (value >>> 8) & 0xFF now reads 4 and value & 0xFF
         * reads 0.
         */
        @DrawableRes
        public static final int res_7f080400 = 2131231744;
        @DrawableRes
        public static final int res_7f080401 = 2131231745;
        @DrawableRes
        public static final int res_7f080402 = 2131231746;
        @DrawableRes
        public static final int res_7f080403 = 2131231747;
        @DrawableRes
        public static final int res_7f080404 = 2131231748;
        /**
         * Last drawable, entry 0x405 (1029): 2131230720 + 1029 = 2131231749. Since no entry is
         * skipped, 1029 is also the number of fields in the class.
         */
        @DrawableRes
        public static final int res_7f080405 = 2131231749;
    }

    /**
     * Holds 36 dimension constants, 0x7F050001 (2131034113) through 0x7F050024 (2131034148), with
     * no entry skipped. The annotation is written with its full package name because DimenRes is
     * not among the imports. The base 0x7F050000 is 2130706432 + 5 × 65536 = 2131034112.
     */
    public static final class Dimen {
        @android.support.annotation.DimenRes
        public static final int preferences_detail_title_maxevms = 2131034113;
        @android.support.annotation.DimenRes
        public static final int preferences_detail_title_iconoffsetevms = 2131034114;
        @android.support.annotation.DimenRes
        public static final int activity_horizontal_margin = 2131034115;
        @android.support.annotation.DimenRes
        public static final int wechat_share_image_size = 2131034116;
        @android.support.annotation.DimenRes
        public static final int tv_sign_in_height = 2131034117;
        @android.support.annotation.DimenRes
        public static final int tv_sign_in_margin = 2131034118;
        /**
         * Entry 7 gives 2131034119. Dimen's type byte 0x05 sits just below Color2's 0x06, so every
         * dimension value is under 2131099649, the first color.
         */
        @android.support.annotation.DimenRes
        public static final int abc_text_size_small_material = 2131034119;
        @android.support.annotation.DimenRes
        public static final int spcode_validate_code_devider_space = 2131034120;
        /**
         * Entry 9: 2131034121. spcode_edit_margin_holo lies ten entries later, at 0x13
         * (2131034131), because values follow declaration order, not name.
         */
        @android.support.annotation.DimenRes
        public static final int spcode_edit_margin = 2131034121;
        @android.support.annotation.DimenRes
        public static final int qh_item_head_text_margin = 2131034122;
        @android.support.annotation.DimenRes
        public static final int qh_item_head_text_size = 2131034123;
        @android.support.annotation.DimenRes
        public static final int qh_item_text_size = 2131034124;
        @android.support.annotation.DimenRes
        public static final int activity_vertical_margin = 2131034125;
        @android.support.annotation.DimenRes
        public static final int answer_text = 2131034126;
        @android.support.annotation.DimenRes
        public static final int abc_action_bar_stacked_max_height = 2131034127;
        @android.support.annotation.DimenRes
        public static final int abc_text_size_headline_material = 2131034128;
        @android.support.annotation.DimenRes
        public static final int span_image_size = 2131034129;
        @android.support.annotation.DimenRes
        public static final int abc_dropdownitem_icon_width = 2131034130;
        /**
         * Entry 0x13 (19) gives 2131034131. value & 0xFFFF returns 19, and (value >>> 16) & 0xFF
         * returns 5.
         */
        @android.support.annotation.DimenRes
        public static final int spcode_edit_margin_holo = 2131034131;
        @android.support.annotation.DimenRes
        public static final int spcode_text_size = 2131034132;
        @android.support.annotation.DimenRes
        public static final int abc_search_view_preferred_width = 2131034133;
        @android.support.annotation.DimenRes
        public static final int fre_edit_margin_width = 2131034134;
        @android.support.annotation.DimenRes
        public static final int spcode_edit_text_size = 2131034135;
        @android.support.annotation.DimenRes
        public static final int abc_text_size_display_2_material = 2131034136;
        @android.support.annotation.DimenRes
        public static final int abc_text_size_menu_material = 2131034137;
        @android.support.annotation.DimenRes
        public static final int abc_text_size_body_1_material = 2131034138;
        @android.support.annotation.DimenRes
        public static final int abc_text_size_display_1_material = 2131034139;
        @android.support.annotation.DimenRes
        public static final int abc_text_size_title_material = 2131034140;
        /**
         * Entry 0x1D (29): 2131034141. zxing_framing_rect_height comes four entries later, at
         * 2131034145 (0x21).
         */
        @android.support.annotation.DimenRes
        public static final int zxing_framing_rect_width = 2131034141;
        @android.support.annotation.DimenRes
        public static final int abc_text_size_edittext_material = 2131034142;
        @android.support.annotation.DimenRes
        public static final int abc_text_size_medium_material = 2131034143;
        @android.support.annotation.DimenRes
        public static final int pref_detail_head_width = 2131034144;
        /**
         * Entry 0x21 (33) gives 2131034145. As a compile-time constant it is copied into each
         * class that reads it.
         */
        @android.support.annotation.DimenRes
        public static final int zxing_framing_rect_height = 2131034145;
        @android.support.annotation.DimenRes
        public static final int spcode_validate_code_text_size_holo = 2131034146;
        @android.support.annotation.DimenRes
        public static final int abc_text_size_display_4_material = 2131034147;
        /**
         * Last dimension, entry 0x24 (36): 2131034112 + 36 = 2131034148, matching the field count.
         */
        @android.support.annotation.DimenRes
        public static final int webview_and_click_prompt_padding_tb = 2131034148;
    }

    public static final class Color2 {
        @ColorRes
        public static final int bg_color = 2131099649;
        @ColorRes
        public static final int text_description_default = 2131099650;
        @ColorRes
        public static final int logo_background_color = 2131099651;
        @ColorRes
        public static final int voc_color_bluelittler0_54 = 2131099652;
        @ColorRes
        public static final int qh_love_jianbian2 = 2131099653;
        @ColorRes
        public static final int abc_input_method_navigation_guard = 2131099654;
        /**
         * Entry 7 gives 2131099655. Color2 also declares colorWhite, a separate constant at
         * 2131099982 (0x14E), so the two names never share a value.
         */
        @ColorRes
        public static final int white = 2131099655;
        @ColorRes
        public static final int preferences_detail_title_bottomborder = 2131099656;
        @ColorRes
        public static final int pager_tools_text_normal = 2131099657;
        @ColorRes
        public static final int abc_search_url_text = 2131099658;
        @ColorRes
        public static final int voc_color_grayblack = 2131099659;
        @ColorRes
        public static final int abc_tint_switch_thumb = 2131099660;
        @ColorRes
        public static final int voc_color_grayblack13 = 2131099661;
        /**
         * Entry 0x0E (14): 2131099662. (value >>> 16) & 0xFF returns 6, which marks it as a member
         * of this class rather than Drawable2 (8) or Id (9).
         */
        @ColorRes
        public static final int transparent = 2131099662;
        @ColorRes
        public static final int lighter_gray = 2131099663;
        @ColorRes
        public static final int common_plus_signin_btn_icon_dark = 2131099664;
        @ColorRes
        public static final int abc_color_highlight_material = 2131099665;
        @ColorRes
        public static final int abc_primary_text_material_dark = 2131099666;
        @ColorRes
        public static final int abc_tint_spinner = 2131099667;
        @ColorRes
        public static final int bgViewpad = 2131099668;
        @ColorRes
        public static final int window_bg_color = 2131099669;
        @ColorRes
        public static final int preferences_detail_title_div = 2131099670;
        @ColorRes
        public static final int highlighted_text_material_dark = 2131099671;
        @ColorRes
        public static final int abc_transparent_dark_material = 2131099672;
        @ColorRes
        public static final int bg_pull_refresh = 2131099673;
        @ColorRes
        public static final int abc_secondary_text_material_dark = 2131099674;
        @ColorRes
        public static final int abc_secondary_text_material_light = 2131099675;
        @ColorRes
        public static final int abc_tint_edittext = 2131099676;
        @ColorRes
        public static final int voc_color_video_bg = 2131099677;
        @ColorRes
        public static final int dim_foreground_dark_disabled = 2131099678;
        @ColorRes
        public static final int voc_color_vouchor_cnpremium = 2131099679;
        @ColorRes
        public static final int voc_color_bluelittler = 2131099680;
        @ColorRes
        public static final int abc_tint_default = 2131099681;
        @ColorRes
        public static final int abc_btn_colored_text_material = 2131099682;
        @ColorRes
        public static final int tab_selected_green = 2131099683;
        @ColorRes
        public static final int preferences_detail_title_off = 2131099684;
        @ColorRes
        public static final int bright_foreground_disabled_material_dark = 2131099685;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_light = 2131099686;
        @ColorRes
        public static final int preferences_detail_title_on = 2131099687;
        @ColorRes
        public static final int dim_foreground_disabled_material_light = 2131099688;
        @ColorRes
        public static final int background_floating_material_dark = 2131099689;
        @ColorRes
        public static final int abc_tint_btn_checkable = 2131099690;
        @ColorRes
        public static final int indicator_selected = 2131099691;
        @ColorRes
        public static final int secondary_text_default_material_dark = 2131099692;
        @ColorRes
        public static final int color_dropdown_checked = 2131099693;
        @ColorRes
        public static final int base_gray_3 = 2131099694;
        @ColorRes
        public static final int abc_tint_switch_track = 2131099695;
        @ColorRes
        public static final int qh_general_background = 2131099696;
        @ColorRes
        public static final int voc_color_bluelittler0_37 = 2131099697;
        @ColorRes
        public static final int voc_color_redlittle = 2131099698;
        @ColorRes
        public static final int abc_tint_btn_checkable_14 = 2131099699;
        @ColorRes
        public static final int weixinGreen = 2131099700;
        @ColorRes
        public static final int pager_tools_text_selected = 2131099701;
        @ColorRes
        public static final int timeline_background = 2131099702;
        @ColorRes
        public static final int preferences_detail_title_text_selected = 2131099703;
        @ColorRes
        public static final int one_bg_color = 2131099704;
        @ColorRes
        public static final int navigation_button_press = 2131099705;
        @ColorRes
        public static final int dim_foreground_disabled_material_dark = 2131099706;
        @ColorRes
        public static final int app_theme = 2131099707;
        @ColorRes
        public static final int abc_input_method_navigation_guard_14 = 2131099708;
        @ColorRes
        public static final int abc_search_url_text_selected = 2131099709;
        @ColorRes
        public static final int voc_color_videoover = 2131099710;
        @ColorRes
        public static final int voc_color_bluelittle = 2131099711;
        @ColorRes
        public static final int abc_search_url_text_pressed = 2131099712;
        @ColorRes
        public static final int abc_secondary_text_material_dark_14 = 2131099713;
        @ColorRes
        public static final int split_line = 2131099714;
        @ColorRes
        public static final int abc_tint_edittext_14 = 2131099715;
        @ColorRes
        public static final int abc_hint_foreground_material_dark = 2131099716;
        @ColorRes
        public static final int shadow_grey_largecolor = 2131099717;
        @ColorRes
        public static final int spcode_text = 2131099718;
        @ColorRes
        public static final int voc_color_shadow = 2131099719;
        @ColorRes
        public static final int edittext_search_voc_normal_bg_color = 2131099720;
        @ColorRes
        public static final int edittext_search_voc_toUpload_bg_color = 2131099721;
        @ColorRes
        public static final int tab_selected_green_new = 2131099722;
        /**
         * Entry 0x4B (75) gives 2131099723. Descriptive names carry no number, so only the
         * initializer minus the base 2131099648 reveals the entry.
         */
        @ColorRes
        public static final int black = 2131099723;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_light_14 = 2131099724;
        @ColorRes
        public static final int abc_tint_default_14 = 2131099725;
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark = 2131099726;
        @ColorRes
        public static final int voc_color_graylittler = 2131099727;
        @ColorRes
        public static final int voc_color_graygrey9 = 2131099728;
        @ColorRes
        public static final int gray_f4f5f9 = 2131099729;
        @ColorRes
        public static final int black50 = 2131099730;
        @ColorRes
        public static final int tab_normal_gray = 2131099731;
        @ColorRes
        public static final int right_output_text_color = 2131099732;
        @ColorRes
        public static final int abc_tint_btn_checkable_21 = 2131099733;
        @ColorRes
        public static final int background_holo_dark = 2131099734;
        @ColorRes
        public static final int primary_text_disabled_material_light = 2131099735;
        @ColorRes
        public static final int review_line = 2131099736;
        @ColorRes
        public static final int abc_search_url_text_pressed_14 = 2131099737;
        @ColorRes
        public static final int activity_container_bg = 2131099738;
        @ColorRes
        public static final int gold_vip = 2131099739;
        @ColorRes
        public static final int abc_tint_switch_track_14 = 2131099740;
        @ColorRes
        public static final int abc_secondary_text_material_light_14 = 2131099741;
        @ColorRes
        public static final int abc_search_url_text_selected_14 = 2131099742;
        @ColorRes
        public static final int accent_material_light = 2131099743;
        @ColorRes
        public static final int base_bag = 2131099744;
        @ColorRes
        public static final int voc_color_shadow0_75 = 2131099745;
        @ColorRes
        public static final int background_cache_hint_selector_material_light = 2131099746;
        @ColorRes
        public static final int selector_disabled_btn_text_color = 2131099747;
        @ColorRes
        public static final int bright_foreground_disabled_material_light = 2131099748;
        @ColorRes
        public static final int gold = 2131099749;
        /**
         * Entry 0x66 (102): 2131099648 + 102 = 2131099750, the first res_ name in this class.
         * Integer.toHexString of the value, 7f060066, matches it.
         */
        @ColorRes
        public static final int res_7f060066 = 2131099750;
        @ColorRes
        public static final int dim_foreground_material_light = 2131099751;
        @ColorRes
        public static final int one_all_trans_black = 2131099752;
        @ColorRes
        public static final int one_bg_color_press = 2131099753;
        @ColorRes
        public static final int btn_press_bg = 2131099754;
        @ColorRes
        public static final int float_transparent = 2131099755;
        @ColorRes
        public static final int primary_text_disabled_material_dark = 2131099756;
        @ColorRes
        public static final int res_7f06006d = 2131099757;
        @ColorRes
        public static final int indicator_unselected = 2131099758;
        @ColorRes
        public static final int res_7f06006f = 2131099759;
        @ColorRes
        public static final int btn_press_bg_comment = 2131099760;
        @ColorRes
        public static final int background_cache_hint_selector_material_light_14 = 2131099761;
        @ColorRes
        public static final int preferences_detail_title_text_id_off = 2131099762;
        @ColorRes
        public static final int weixinGray = 2131099763;
        @ColorRes
        public static final int voc_color_grayb = 2131099764;
        @ColorRes
        public static final int pager_tools_text_pressed = 2131099765;
        @ColorRes
        public static final int search_voccolor = 2131099766;
        @ColorRes
        public static final int abc_secondary_text_disable_only_material_light = 2131099767;
        @ColorRes
        public static final int dim_foreground_material_dark = 2131099768;
        @ColorRes
        public static final int bg_question_title_not_select = 2131099769;
        @ColorRes
        public static final int abc_secondary_text_disable_only_material_light_14 = 2131099770;
        @ColorRes
        public static final int primary_text_disabled_material_light_14 = 2131099771;
        @ColorRes
        public static final int dim_foreground_disabled_material_dark_14 = 2131099772;
        @ColorRes
        public static final int voc_color_graygrey2 = 2131099773;
        @ColorRes
        public static final int abc_hint_foreground_material_light = 2131099774;
        @ColorRes
        public static final int background_ic_question_title_not_select = 2131099775;
        @ColorRes
        public static final int voc_color_graygrey = 2131099776;
        @ColorRes
        public static final int preferences_detail_title_pressBackcolor = 2131099777;
        @ColorRes
        public static final int firt_btn_text_color = 2131099778;
        @ColorRes
        public static final int abc_primary_text_material_light = 2131099779;
        @ColorRes
        public static final int background_floating_material_light = 2131099780;
        @ColorRes
        public static final int dim_foreground_material_light_14 = 2131099781;
        @ColorRes
        public static final int secondary_text_default_material_light_14 = 2131099782;
        @ColorRes
        public static final int abc_primary_text_material_light_14 = 2131099783;
        @ColorRes
        public static final int primary_text_default_material_light_14 = 2131099784;
        @ColorRes
        public static final int background_cache_hint_selector_material_dark = 2131099785;
        @ColorRes
        public static final int secondary_text_default_material_light = 2131099786;
        @ColorRes
        public static final int tab_else_item_normal = 2131099787;
        @ColorRes
        public static final int abc_secondary_text_disable_only_material_dark = 2131099788;
        @ColorRes
        public static final int secondary_text_disabled_material_dark = 2131099789;
        @ColorRes
        public static final int base_gray = 2131099790;
        @ColorRes
        public static final int secondary_text_disabled_material_light = 2131099791;
        @ColorRes
        public static final int primary_text_default_material_light = 2131099792;
        @ColorRes
        public static final int abc_tint_seek_thumb = 2131099793;
        @ColorRes
        public static final int common_plus_signin_btn_text_dark = 2131099794;
        @ColorRes
        public static final int vc_color_bule_rickman = 2131099795;
        @ColorRes
        public static final int tab_selected_overed = 2131099796;
        @ColorRes
        public static final int abc_tint_spinner_14 = 2131099797;
        @ColorRes
        public static final int red_origin = 2131099798;
        @ColorRes
        public static final int base_grayline = 2131099799;
        @ColorRes
        public static final int article_img_bg = 2131099800;
        @ColorRes
        public static final int base_rules_text_gray = 2131099801;
        @ColorRes
        public static final int res_7f06009a = 2131099802;
        @ColorRes
        public static final int preferences_detail_title_text_id_on = 2131099803;
        @ColorRes
        public static final int abc_tint_btn_checkable_21_14 = 2131099804;
        @ColorRes
        public static final int line_spot_gray = 2131099805;
        @ColorRes
        public static final int bars_divider = 2131099806;
        @ColorRes
        public static final int abc_primary_text_material_dark_14 = 2131099807;
        @ColorRes
        public static final int selector_btn_text_color = 2131099808;
        @ColorRes
        public static final int light_gray = 2131099809;
        @ColorRes
        public static final int abc_search_url_text_normal = 2131099810;
        @ColorRes
        public static final int voc_color_grayblack33 = 2131099811;
        @ColorRes
        public static final int bil = 2131099812;
        @ColorRes
        public static final int abc_search_url_text_normal_14 = 2131099813;
        @ColorRes
        public static final int bg_et_input_search = 2131099814;
        @ColorRes
        public static final int abc_tint_btn_checkable_14_14 = 2131099815;
        @ColorRes
        public static final int abc_secondary_text_disable_only_material_dark_14 = 2131099816;
        @ColorRes
        public static final int text_selected_color = 2131099817;
        @ColorRes
        public static final int black87 = 2131099818;
        @ColorRes
        public static final int indicator_text_mauve = 2131099819;
        @ColorRes
        public static final int abc_edit_text_material = 2131099820;
        @ColorRes
        public static final int recording_color = 2131099821;
        @ColorRes
        public static final int common_plus_signin_btn_text_light = 2131099822;
        @ColorRes
        public static final int abc_tint_edittext_21_14 = 2131099823;
        @ColorRes
        public static final int res_7f0600b0 = 2131099824;
        @ColorRes
        public static final int preferences_detail_title_text_normal = 2131099825;
        @ColorRes
        public static final int base_bag_login = 2131099826;
        @ColorRes
        public static final int common_plus_signin_btn_text_light_pressed = 2131099827;
        @ColorRes
        public static final int tab_else_text_normal = 2131099828;
        @ColorRes
        public static final int banner_unselect = 2131099829;
        @ColorRes
        public static final int res_7f0600b6 = 2131099830;
        @ColorRes
        public static final int common_plus_signin_btn_icon_light = 2131099831;
        @ColorRes
        public static final int abc_tint_edittext_21 = 2131099832;
        @ColorRes
        public static final int text_enable_on_night = 2131099833;
        @ColorRes
        public static final int material_grey_900 = 2131099834;
        @ColorRes
        public static final int abc_tint_switch_thumb_14 = 2131099835;
        @ColorRes
        public static final int dim_foreground_disabled_material_light_14 = 2131099836;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_dark = 2131099837;
        @ColorRes
        public static final int vc_color_unselect_rickman = 2131099838;
        @ColorRes
        public static final int voc_color_grayline2 = 2131099839;
        @ColorRes
        public static final int neutral_btn_text_color_selector = 2131099840;
        @ColorRes
        public static final int background_cache_hint_selector_material_dark_14 = 2131099841;
        @ColorRes
        public static final int primary_text_disabled_material_dark_14 = 2131099842;
        @ColorRes
        public static final int bright_foreground_disabled_material_light_14 = 2131099843;
        @ColorRes
        public static final int one_bg_color_night = 2131099844;
        /**
         * Entry 0xC5 (197) gives 2131099845. Attr declares a constant with the same simple name at
         * 2130968655, so each use needs its class, as ResourceIds.Color2.colorPrimary or
         * ResourceIds.Attr.colorPrimary. A bare use would be ambiguous if both were statically
         * imported.
         */
        @ColorRes
        public static final int colorPrimary = 2131099845;
        @ColorRes
        public static final int tab_else_item_selected = 2131099846;
        @ColorRes
        public static final int bright_foreground_disabled_material_dark_14 = 2131099847;
        @ColorRes
        public static final int spcode_validate_code_text_size = 2131099848;
        @ColorRes
        public static final int line_focused = 2131099849;
        @ColorRes
        public static final int wechatBackground = 2131099850;
        @ColorRes
        public static final int base_line = 2131099851;
        /**
         * Entry 0xCC (204): 2131099852. This name also appears in Attr, where it holds 2130968656;
         * the two values differ in type byte, 0x06 against 0x04.
         */
        @ColorRes
        public static final int colorPrimaryDark = 2131099852;
        @ColorRes
        public static final int res_7f0600cd = 2131099853;
        @ColorRes
        public static final int bright_foreground_material_dark = 2131099854;
        @ColorRes
        public static final int abc_input_method_navigation_guard_21_14 = 2131099855;
        @ColorRes
        public static final int primary_text_default_material_dark_14 = 2131099856;
        @ColorRes
        public static final int abc_tint_seek_thumb_14 = 2131099857;
        @ColorRes
        public static final int voc_color_bluelittler0_75 = 2131099858;
        @ColorRes
        public static final int voc_color_bluelittler0_16 = 2131099859;
        @ColorRes
        public static final int abc_tint_btn_checkable_14_14_14 = 2131099860;
        @ColorRes
        public static final int vc_color_base_gray_header = 2131099861;
        @ColorRes
        public static final int preferences_detail_title_text = 2131099862;
        @ColorRes
        public static final int res_7f0600d7 = 2131099863;
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light = 2131099864;
        @ColorRes
        public static final int abc_tint_edittext_14_14 = 2131099865;
        @ColorRes
        public static final int bright_foreground_inverse_material_dark_14 = 2131099866;
        @ColorRes
        public static final int abc_btn_colored_borderless_text_material = 2131099867;
        @ColorRes
        public static final int ic_source_date_color = 2131099868;
        @ColorRes
        public static final int voc_color_vouchor_personal = 2131099869;
        @ColorRes
        public static final int gold_light = 2131099870;
        @ColorRes
        public static final int voc_color_orange = 2131099871;
        @ColorRes
        public static final int about_title_bk = 2131099872;
        @ColorRes
        public static final int primary_material_light = 2131099873;
        @ColorRes
        public static final int base_runbru_gray = 2131099874;
        @ColorRes
        public static final int dim_foreground_inverse_disabled_material_dark = 2131099875;
        @ColorRes
        public static final int pager_tools_text_disable = 2131099876;
        @ColorRes
        public static final int edittext_search_voc_expert_bg_color = 2131099877;
        @ColorRes
        public static final int base_gray_1 = 2131099878;
        @ColorRes
        public static final int tab_text_seletor = 2131099879;
        @ColorRes
        public static final int down_record_icon_fg = 2131099880;
        @ColorRes
        public static final int shadow_grey = 2131099881;
        @ColorRes
        public static final int password_near_expire = 2131099882;
        @ColorRes
        public static final int text_enable_on_light = 2131099883;
        @ColorRes
        public static final int video_host_color = 2131099884;
        @ColorRes
        public static final int voc_color_bluelittler0_5 = 2131099885;
        @ColorRes
        public static final int voc_color_red = 2131099886;
        @ColorRes
        public static final int voc_color_orangeyellow = 2131099887;
        @ColorRes
        public static final int secondary_text_disabled_material_dark_14 = 2131099888;
        @ColorRes
        public static final int brush_bg = 2131099889;
        @ColorRes
        public static final int abc_hint_foreground_material_light_14 = 2131099890;
        @ColorRes
        public static final int abc_tint_spinner_21 = 2131099891;
        @ColorRes
        public static final int bgViewpagerPoint = 2131099892;
        @ColorRes
        public static final int base_triangle_gray = 2131099893;
        @ColorRes
        public static final int btn_press_night = 2131099894;
        @ColorRes
        public static final int abc_search_url_text_14 = 2131099895;
        @ColorRes
        public static final int base_red = 2131099896;
        @ColorRes
        public static final int gold_vip2 = 2131099897;
        @ColorRes
        public static final int text_enable_on_default = 2131099898;
        @ColorRes
        public static final int logo_background_gray_color = 2131099899;
        @ColorRes
        public static final int abc_search_url_text_normal_1 = 2131099900;
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light_1 = 2131099901;
        @ColorRes
        public static final int abc_tab_indicator_material = 2131099902;
        /**
         * Entry 0xFF (255) gives 2131099903, the last color whose entry fits in one byte.
         */
        @ColorRes
        public static final int color_textView = 2131099903;
        /**
         * Entry 0x100 (256): 2131099904. From here value & 0xFF no longer equals the entry, while
         * value & 0xFFFF gives 256.
         */
        @ColorRes
        public static final int material_blue_grey_900 = 2131099904;
        @ColorRes
        public static final int abc_tint_btn_checkable_33 = 2131099905;
        @ColorRes
        public static final int res_7f060102 = 2131099906;
        @ColorRes
        public static final int preferences_detail_title_bacground = 2131099907;
        @ColorRes
        public static final int selected_color = 2131099908;
        @ColorRes
        public static final int res_7f060105 = 2131099909;
        @ColorRes
        public static final int picture_def = 2131099910;
        @ColorRes
        public static final int text_red = 2131099911;
        @ColorRes
        public static final int transparent_red = 2131099912;
        @ColorRes
        public static final int icon_green = 2131099913;
        @ColorRes
        public static final int abc_secondary_text_material_light_15 = 2131099914;
        @ColorRes
        public static final int vouchor_card_line = 2131099915;
        @ColorRes
        public static final int voc_color_graygrey3 = 2131099916;
        @ColorRes
        public static final int gray_bags = 2131099917;
        @ColorRes
        public static final int appointment_orange = 2131099918;
        @ColorRes
        public static final int gold_dark = 2131099919;
        @ColorRes
        public static final int row_pressed_color = 2131099920;
        /**
         * Entry 0x111 (273) gives 2131099921. red_origin (2131099798) and red_normal (2131099931)
         * are separate constants, each with its own value.
         */
        @ColorRes
        public static final int red = 2131099921;
        @ColorRes
        public static final int expert_bk = 2131099922;
        @ColorRes
        public static final int dim_foreground_inverse_material_light = 2131099923;
        @ColorRes
        public static final int wechatRed = 2131099924;
        @ColorRes
        public static final int abc_tint_btn_checkable_15 = 2131099925;
        @ColorRes
        public static final int sysmsg_color = 2131099926;
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark_15 = 2131099927;
        @ColorRes
        public static final int tv_item_video_love = 2131099928;
        @ColorRes
        public static final int base_bag_live = 2131099929;
        @ColorRes
        public static final int one_bg_selected_color = 2131099930;
        @ColorRes
        public static final int red_normal = 2131099931;
        @ColorRes
        public static final int expert_bk_line = 2131099932;
        @ColorRes
        public static final int dim_foreground_disabled_material_light_15 = 2131099933;
        @ColorRes
        public static final int primary_dark_material_light = 2131099934;
        @ColorRes
        public static final int dim_foreground_inverse_disabled_material_light = 2131099935;
        @ColorRes
        public static final int qq_color = 2131099936;
        @ColorRes
        public static final int abc_input_method_navigation_guard_15 = 2131099937;
        @ColorRes
        public static final int intToRecord = 2131099938;
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark_14 = 2131099939;
        @ColorRes
        public static final int colorOnly = 2131099940;
        @ColorRes
        public static final int abc_tint_edittext_14_15 = 2131099941;
        @ColorRes
        public static final int bright_foreground_disabled_material_light_15 = 2131099942;
        @ColorRes
        public static final int dim_foreground_inverse_disabled_material_light_14 = 2131099943;
        @ColorRes
        public static final int abc_primary_text_material_light_15 = 2131099944;
        @ColorRes
        public static final int voc_color_line = 2131099945;
        @ColorRes
        public static final int bg_pull_refresh2 = 2131099946;
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light_15 = 2131099947;
        @ColorRes
        public static final int abc_tint_btn_checkable_33_15 = 2131099948;
        @ColorRes
        public static final int font_black = 2131099949;
        @ColorRes
        public static final int abc_tint_spinner_15_15 = 2131099950;
        @ColorRes
        public static final int search_voccolor_online = 2131099951;
        @ColorRes
        public static final int abc_tint_btn_checkable_14_15 = 2131099952;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_dark_15 = 2131099953;
        @ColorRes
        public static final int abc_secondary_text_disable_only_material_light_15 = 2131099954;
        @ColorRes
        public static final int abc_tint_switch_track_15 = 2131099955;
        @ColorRes
        public static final int res_7f060134 = 2131099956;
        @ColorRes
        public static final int abc_secondary_text_material_dark_15 = 2131099957;
        @ColorRes
        public static final int res_7f060136 = 2131099958;
        @ColorRes
        public static final int abc_btn_borderless_material = 2131099959;
        @ColorRes
        public static final int bar_black = 2131099960;
        @ColorRes
        public static final int abc_btn_colored_text_material_14 = 2131099961;
        @ColorRes
        public static final int res_7f06013a = 2131099962;
        @ColorRes
        public static final int dim_foreground_inverse_disabled_material_dark_14 = 2131099963;
        @ColorRes
        public static final int abc_hint_foreground_material_dark_14 = 2131099964;
        @ColorRes
        public static final int bright_foreground_inverse_material_light_14 = 2131099965;
        @ColorRes
        public static final int primary_text_disabled_material_light_15 = 2131099966;
        @ColorRes
        public static final int text_bg = 2131099967;
        @ColorRes
        public static final int abc_tint_btn_checkable_14_14_15 = 2131099968;
        @ColorRes
        public static final int abc_tint_btn_checkable_14_21 = 2131099969;
        @ColorRes
        public static final int pre_question = 2131099970;
        @ColorRes
        public static final int res_7f060143 = 2131099971;
        @ColorRes
        public static final int bright_foreground_disabled_material_dark_15 = 2131099972;
        @ColorRes
        public static final int primary_text_disabled_material_dark_15 = 2131099973;
        @ColorRes
        public static final int bright_foreground_inverse_material_light_1 = 2131099974;
        @ColorRes
        public static final int res_7f060147 = 2131099975;
        /**
         * Entry 0x148 (328): 2131099648 + 328 = 2131099976. Being constant, it can be a case label
         * beside other colors in an int switch, where a duplicate value would not compile.
         */
        @ColorRes
        public static final int green = 2131099976;
        @ColorRes
        public static final int abc_tint_edittext_15 = 2131099977;
        @ColorRes
        public static final int one_green_color = 2131099978;
        @ColorRes
        public static final int base_bag_rules = 2131099979;
        @ColorRes
        public static final int abc_tint_btn_checkable_14_21_15_14 = 2131099980;
        @ColorRes
        public static final int abc_input_method_navigation_guard_14_15 = 2131099981;
        /**
         * Entry 0x14E (334) gives 2131099982. A class compiled against this number keeps it until
         * that class is rebuilt, since javac inlines such constants.
         */
        @ColorRes
        public static final int colorWhite = 2131099982;
        @ColorRes
        public static final int abc_search_url_text_1 = 2131099983;
        @ColorRes
        public static final int abc_btn_borderless_material_1 = 2131099984;
        @ColorRes
        public static final int abc_primary_text_material_dark_15 = 2131099985;
        @ColorRes
        public static final int nan_color = 2131099986;
        @ColorRes
        public static final int abc_tint_btn_checkable_14_14_14_14_14 = 2131099987;
        @ColorRes
        public static final int abc_tint_spinner_14_15 = 2131099988;
        @ColorRes
        public static final int abc_btn_colored_text_material_15 = 2131099989;
        @ColorRes
        public static final int res_7f060156 = 2131099990;
        @ColorRes
        public static final int restore_pad_btn = 2131099991;
        @ColorRes
        public static final int hint_foreground_material_dark = 2131099992;
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light_14_15 = 2131099993;
        @ColorRes
        public static final int abc_tint_seek_thumb_15 = 2131099994;
        @ColorRes
        public static final int abc_tint_switch_thumb_15 = 2131099995;
        @ColorRes
        public static final int line_blue = 2131099996;
        /**
         * Last color, entry 0x15D (349): 2131099648 + 349 = 2131099997, equal to the field count
         * since no entry is skipped.
         */
        @ColorRes
        public static final int primary_material_dark = 2131099997;
    }

    public static final class Attr {
        @android.support.annotation.AttrRes
        public static final int actionBarDivider = 2130968577;
        @android.support.annotation.AttrRes
        public static final int actionBarItemBackground = 2130968578;
        @android.support.annotation.AttrRes
        public static final int actionBarPopupTheme = 2130968579;
        @android.support.annotation.AttrRes
        public static final int actionBarSize = 2130968580;
        @android.support.annotation.AttrRes
        public static final int actionBarSplitStyle = 2130968581;
        @android.support.annotation.AttrRes
        public static final int actionBarStyle = 2130968582;
        @android.support.annotation.AttrRes
        public static final int actionBarTabBarStyle = 2130968583;
        @android.support.annotation.AttrRes
        public static final int actionBarTabStyle = 2130968584;
        @android.support.annotation.AttrRes
        public static final int actionBarTabTextStyle = 2130968585;
        @android.support.annotation.AttrRes
        public static final int actionBarTheme = 2130968586;
        @android.support.annotation.AttrRes
        public static final int actionBarWidgetTheme = 2130968587;
        @android.support.annotation.AttrRes
        public static final int actionButtonStyle = 2130968588;
        @android.support.annotation.AttrRes
        public static final int actionDropDownStyle = 2130968589;
        @android.support.annotation.AttrRes
        public static final int actionLayout = 2130968590;
        @android.support.annotation.AttrRes
        public static final int actionMenuTextAppearance = 2130968591;
        @android.support.annotation.AttrRes
        public static final int actionMenuTextColor = 2130968592;
        @android.support.annotation.AttrRes
        public static final int actionModeBackground = 2130968593;
        @android.support.annotation.AttrRes
        public static final int actionModeCloseButtonStyle = 2130968594;
        @android.support.annotation.AttrRes
        public static final int actionModeCloseDrawable = 2130968595;
        @android.support.annotation.AttrRes
        public static final int actionModeCopyDrawable = 2130968596;
        @android.support.annotation.AttrRes
        public static final int actionModeCutDrawable = 2130968597;
        @android.support.annotation.AttrRes
        public static final int actionModeFindDrawable = 2130968598;
        @android.support.annotation.AttrRes
        public static final int actionModePasteDrawable = 2130968599;
        @android.support.annotation.AttrRes
        public static final int actionModePopupWindowStyle = 2130968600;
        @android.support.annotation.AttrRes
        public static final int actionModeSelectAllDrawable = 2130968601;
        @android.support.annotation.AttrRes
        public static final int actionModeShareDrawable = 2130968602;
        @android.support.annotation.AttrRes
        public static final int actionModeSplitBackground = 2130968603;
        @android.support.annotation.AttrRes
        public static final int actionModeStyle = 2130968604;
        @android.support.annotation.AttrRes
        public static final int actionModeWebSearchDrawable = 2130968605;
        @android.support.annotation.AttrRes
        public static final int actionOverflowButtonStyle = 2130968606;
        @android.support.annotation.AttrRes
        public static final int actionOverflowMenuStyle = 2130968607;
        @android.support.annotation.AttrRes
        public static final int activityChooserViewStyle = 2130968608;
        @android.support.annotation.AttrRes
        public static final int alertDialogButtonGroupStyle = 2130968609;
        @android.support.annotation.AttrRes
        public static final int alertDialogCenterButtons = 2130968610;
        @android.support.annotation.AttrRes
        public static final int alertDialogStyle = 2130968611;
        @android.support.annotation.AttrRes
        public static final int alertDialogTheme = 2130968612;
        @android.support.annotation.AttrRes
        public static final int allowStacking = 2130968613;
        /**
         * Entry 0x26 (38): 2130968614. As a public static final int, it can be read as
         * ResourceIds.Attr.alpha from any class without creating an Attr instance.
         */
        @android.support.annotation.AttrRes
        public static final int alpha = 2130968614;
        @android.support.annotation.AttrRes
        public static final int alphabeticModifiers = 2130968615;
        @android.support.annotation.AttrRes
        public static final int arrowHeadLength = 2130968616;
        @android.support.annotation.AttrRes
        public static final int arrowShaftLength = 2130968617;
        @android.support.annotation.AttrRes
        public static final int autoCompleteTextViewStyle = 2130968618;
        @android.support.annotation.AttrRes
        public static final int autoSizeMaxTextSize = 2130968619;
        @android.support.annotation.AttrRes
        public static final int autoSizeMinTextSize = 2130968620;
        @android.support.annotation.AttrRes
        public static final int autoSizePresetSizes = 2130968621;
        @android.support.annotation.AttrRes
        public static final int autoSizeStepGranularity = 2130968622;
        @android.support.annotation.AttrRes
        public static final int autoSizeTextType = 2130968623;
        @android.support.annotation.AttrRes
        public static final int background = 2130968624;
        @android.support.annotation.AttrRes
        public static final int backgroundSplit = 2130968625;
        @android.support.annotation.AttrRes
        public static final int backgroundStacked = 2130968626;
        @android.support.annotation.AttrRes
        public static final int backgroundStyle = 2130968627;
        @android.support.annotation.AttrRes
        public static final int backgroundTint = 2130968628;
        @android.support.annotation.AttrRes
        public static final int backgroundTintMode = 2130968629;
        @android.support.annotation.AttrRes
        public static final int barLength = 2130968630;
        @android.support.annotation.AttrRes
        public static final int buttonBarButtonStyle = 2130968631;
        @android.support.annotation.AttrRes
        public static final int buttonBarNegativeButtonStyle = 2130968632;
        @android.support.annotation.AttrRes
        public static final int buttonBarNeutralButtonStyle = 2130968633;
        @android.support.annotation.AttrRes
        public static final int buttonBarPositiveButtonStyle = 2130968634;
        @android.support.annotation.AttrRes
        public static final int buttonBarStyle = 2130968635;
        @android.support.annotation.AttrRes
        public static final int buttonGravity = 2130968636;
        @android.support.annotation.AttrRes
        public static final int buttonPanelSideLayout = 2130968637;
        @android.support.annotation.AttrRes
        public static final int buttonStyle = 2130968638;
        @android.support.annotation.AttrRes
        public static final int buttonStyleSmall = 2130968639;
        @android.support.annotation.AttrRes
        public static final int buttonTint = 2130968640;
        @android.support.annotation.AttrRes
        public static final int buttonTintMode = 2130968641;
        @android.support.annotation.AttrRes
        public static final int checkboxStyle = 2130968642;
        @android.support.annotation.AttrRes
        public static final int checkedTextViewStyle = 2130968643;
        @android.support.annotation.AttrRes
        public static final int closeIcon = 2130968644;
        @android.support.annotation.AttrRes
        public static final int closeItemLayout = 2130968645;
        @android.support.annotation.AttrRes
        public static final int collapseContentDescription = 2130968646;
        @android.support.annotation.AttrRes
        public static final int collapseIcon = 2130968647;
        @android.support.annotation.AttrRes
        public static final int color = 2130968648;
        @android.support.annotation.AttrRes
        public static final int colorAccent = 2130968649;
        @android.support.annotation.AttrRes
        public static final int colorBackgroundFloating = 2130968650;
        @android.support.annotation.AttrRes
        public static final int colorButtonNormal = 2130968651;
        @android.support.annotation.AttrRes
        public static final int colorControlActivated = 2130968652;
        @android.support.annotation.AttrRes
        public static final int colorControlHighlight = 2130968653;
        @android.support.annotation.AttrRes
        public static final int colorControlNormal = 2130968654;
        /**
         * Entry 0x4F (79) gives 2130968655. Color2 also declares colorPrimary, at 2131099845, and
         * (value >>> 16) & 0xFF tells them apart: it gives 4 here and 6 there.
         */
        @android.support.annotation.AttrRes
        public static final int colorPrimary = 2130968655;
        @android.support.annotation.AttrRes
        public static final int colorPrimaryDark = 2130968656;
        @android.support.annotation.AttrRes
        public static final int colorSwitchThumbNormal = 2130968657;
        @android.support.annotation.AttrRes
        public static final int commitIcon = 2130968658;
        @android.support.annotation.AttrRes
        public static final int contentDescription = 2130968659;
        @android.support.annotation.AttrRes
        public static final int contentInsetEnd = 2130968660;
        @android.support.annotation.AttrRes
        public static final int contentInsetEndWithActions = 2130968661;
        @android.support.annotation.AttrRes
        public static final int contentInsetLeft = 2130968662;
        @android.support.annotation.AttrRes
        public static final int contentInsetRight = 2130968663;
        @android.support.annotation.AttrRes
        public static final int contentInsetStart = 2130968664;
        @android.support.annotation.AttrRes
        public static final int contentInsetStartWithNavigation = 2130968665;
        @android.support.annotation.AttrRes
        public static final int controlBackground = 2130968666;
        @android.support.annotation.AttrRes
        public static final int customNavigationLayout = 2130968667;
        @android.support.annotation.AttrRes
        public static final int defaultQueryHint = 2130968668;
        @android.support.annotation.AttrRes
        public static final int dialogPreferredPadding = 2130968669;
        @android.support.annotation.AttrRes
        public static final int dialogTheme = 2130968670;
        @android.support.annotation.AttrRes
        public static final int displayOptions = 2130968671;
        @android.support.annotation.AttrRes
        public static final int divider = 2130968672;
        @android.support.annotation.AttrRes
        public static final int dividerHorizontal = 2130968673;
        @android.support.annotation.AttrRes
        public static final int dividerPadding = 2130968674;
        @android.support.annotation.AttrRes
        public static final int dividerVertical = 2130968675;
        @android.support.annotation.AttrRes
        public static final int drawableSize = 2130968676;
        @android.support.annotation.AttrRes
        public static final int drawerArrowStyle = 2130968677;
        @android.support.annotation.AttrRes
        public static final int dropDownListViewStyle = 2130968678;
        @android.support.annotation.AttrRes
        public static final int dropdownListPreferredItemHeight = 2130968679;
        @android.support.annotation.AttrRes
        public static final int editTextBackground = 2130968680;
        @android.support.annotation.AttrRes
        public static final int editTextColor = 2130968681;
        @android.support.annotation.AttrRes
        public static final int editTextStyle = 2130968682;
        @android.support.annotation.AttrRes
        public static final int elevation = 2130968683;
        @android.support.annotation.AttrRes
        public static final int expandActivityOverflowButtonDrawable = 2130968684;
        @android.support.annotation.AttrRes
        public static final int firstBaselineToTopHeight = 2130968685;
        @android.support.annotation.AttrRes
        public static final int font = 2130968686;
        @android.support.annotation.AttrRes
        public static final int fontFamily = 2130968687;
        @android.support.annotation.AttrRes
        public static final int fontProviderAuthority = 2130968688;
        @android.support.annotation.AttrRes
        public static final int fontProviderCerts = 2130968689;
        @android.support.annotation.AttrRes
        public static final int fontProviderFetchStrategy = 2130968690;
        @android.support.annotation.AttrRes
        public static final int fontProviderFetchTimeout = 2130968691;
        @android.support.annotation.AttrRes
        public static final int fontProviderPackage = 2130968692;
        @android.support.annotation.AttrRes
        public static final int fontProviderQuery = 2130968693;
        @android.support.annotation.AttrRes
        public static final int fontStyle = 2130968694;
        @android.support.annotation.AttrRes
        public static final int fontVariationSettings = 2130968695;
        @android.support.annotation.AttrRes
        public static final int fontWeight = 2130968696;
        @android.support.annotation.AttrRes
        public static final int gapBetweenBars = 2130968697;
        @android.support.annotation.AttrRes
        public static final int goIcon = 2130968698;
        /**
         * Entry 0x7B (123): 2130968699. Every attribute value, this one included, is below
         * 2131034113, the smallest Dimen value, since type byte 0x04 precedes 0x05.
         */
        @android.support.annotation.AttrRes
        public static final int height = 2130968699;
        @android.support.annotation.AttrRes
        public static final int hideOnContentScroll = 2130968700;
        @android.support.annotation.AttrRes
        public static final int homeAsUpIndicator = 2130968701;
        @android.support.annotation.AttrRes
        public static final int homeLayout = 2130968702;
        @android.support.annotation.AttrRes
        public static final int icon = 2130968703;
        @android.support.annotation.AttrRes
        public static final int iconTint = 2130968704;
        @android.support.annotation.AttrRes
        public static final int iconTintMode = 2130968705;
        @android.support.annotation.AttrRes
        public static final int iconifiedByDefault = 2130968706;
        @android.support.annotation.AttrRes
        public static final int imageButtonStyle = 2130968707;
        @android.support.annotation.AttrRes
        public static final int indeterminateProgressStyle = 2130968708;
        @android.support.annotation.AttrRes
        public static final int initActivityOpenTime = 2130968709;
        @android.support.annotation.AttrRes
        public static final int isLightTheme = 2130968710;
        @android.support.annotation.AttrRes
        public static final int itemPadding = 2130968711;
        @android.support.annotation.AttrRes
        public static final int layout = 2130968712;
        @android.support.annotation.AttrRes
        public static final int listChoiceBackgroundIndicator = 2130968713;
        @android.support.annotation.AttrRes
        public static final int listDividerAlertDialog = 2130968714;
        @android.support.annotation.AttrRes
        public static final int listPopupWindowStyle = 2130968715;
        @android.support.annotation.AttrRes
        public static final int listPreferredItemHeight = 2130968716;
        @android.support.annotation.AttrRes
        public static final int listPreferredItemHeightLarge = 2130968717;
        @android.support.annotation.AttrRes
        public static final int listPreferredItemHeightSmall = 2130968718;
        @android.support.annotation.AttrRes
        public static final int listPreferredItemPaddingLeft = 2130968719;
        @android.support.annotation.AttrRes
        public static final int listPreferredItemPaddingRight = 2130968720;
        @android.support.annotation.AttrRes
        public static final int logo = 2130968721;
        @android.support.annotation.AttrRes
        public static final int logoDescription = 2130968722;
        @android.support.annotation.AttrRes
        public static final int maxButtonHeight = 2130968723;
        @android.support.annotation.AttrRes
        public static final int measureWithLargestChild = 2130968724;
        @android.support.annotation.AttrRes
        public static final int multiChoiceItemLayout = 2130968725;
        @android.support.annotation.AttrRes
        public static final int navigationContentDescription = 2130968726;
        @android.support.annotation.AttrRes
        public static final int navigationIcon = 2130968727;
        @android.support.annotation.AttrRes
        public static final int navigationMode = 2130968728;
        @android.support.annotation.AttrRes
        public static final int numericModifiers = 2130968729;
        @android.support.annotation.AttrRes
        public static final int overlapAnchor = 2130968730;
        @android.support.annotation.AttrRes
        public static final int paddingBottomNoButtons = 2130968731;
        @android.support.annotation.AttrRes
        public static final int paddingEnd = 2130968732;
        @android.support.annotation.AttrRes
        public static final int paddingStart = 2130968733;
        @android.support.annotation.AttrRes
        public static final int paddingTopNoTitle = 2130968734;
        @android.support.annotation.AttrRes
        public static final int panelBackground = 2130968735;
        @android.support.annotation.AttrRes
        public static final int panelMenuListTheme = 2130968736;
        @android.support.annotation.AttrRes
        public static final int panelMenuListWidth = 2130968737;
        @android.support.annotation.AttrRes
        public static final int popupMenuStyle = 2130968738;
        @android.support.annotation.AttrRes
        public static final int popupTheme = 2130968739;
        @android.support.annotation.AttrRes
        public static final int popupWindowStyle = 2130968740;
        @android.support.annotation.AttrRes
        public static final int preferenceFragmentStyle = 2130968741;
        @android.support.annotation.AttrRes
        public static final int queryBackground = 2130968742;
        @android.support.annotation.AttrRes
        public static final int queryHint = 2130968743;
        @android.support.annotation.AttrRes
        public static final int radioButtonStyle = 2130968744;
        @android.support.annotation.AttrRes
        public static final int ratingBarStyle = 2130968745;
        @android.support.annotation.AttrRes
        public static final int ratingBarStyleIndicator = 2130968746;
        @android.support.annotation.AttrRes
        public static final int ratingBarStyleSmall = 2130968747;
        @android.support.annotation.AttrRes
        public static final int searchHintIcon = 2130968748;
        @android.support.annotation.AttrRes
        public static final int searchIcon = 2130968749;
        @android.support.annotation.AttrRes
        public static final int searchViewStyle = 2130968750;
        @android.support.annotation.AttrRes
        public static final int seekBarStyle = 2130968751;
        @android.support.annotation.AttrRes
        public static final int selectableItemBackground = 2130968752;
        @android.support.annotation.AttrRes
        public static final int selectableItemBackgroundBorderless = 2130968753;
        @android.support.annotation.AttrRes
        public static final int showAsAction = 2130968754;
        @android.support.annotation.AttrRes
        public static final int showDividers = 2130968755;
        @android.support.annotation.AttrRes
        public static final int showText = 2130968756;
        @android.support.annotation.AttrRes
        public static final int showTitle = 2130968757;
        @android.support.annotation.AttrRes
        public static final int singleChoiceItemLayout = 2130968758;
        @android.support.annotation.AttrRes
        public static final int spinBars = 2130968759;
        @android.support.annotation.AttrRes
        public static final int spinnerDropDownItemStyle = 2130968760;
        @android.support.annotation.AttrRes
        public static final int spinnerStyle = 2130968761;
        @android.support.annotation.AttrRes
        public static final int splitTrack = 2130968762;
        @android.support.annotation.AttrRes
        public static final int srcCompat = 2130968763;
        @android.support.annotation.AttrRes
        public static final int state_above_anchor = 2130968764;
        @android.support.annotation.AttrRes
        public static final int submitBackground = 2130968765;
        @android.support.annotation.AttrRes
        public static final int subtitle = 2130968766;
        @android.support.annotation.AttrRes
        public static final int subtitleTextAppearance = 2130968767;
        @android.support.annotation.AttrRes
        public static final int subtitleTextColor = 2130968768;
        @android.support.annotation.AttrRes
        public static final int subtitleTextStyle = 2130968769;
        @android.support.annotation.AttrRes
        public static final int suggestionRowLayout = 2130968770;
        @android.support.annotation.AttrRes
        public static final int switchMinWidth = 2130968771;
        @android.support.annotation.AttrRes
        public static final int switchPadding = 2130968772;
        @android.support.annotation.AttrRes
        public static final int switchStyle = 2130968773;
        @android.support.annotation.AttrRes
        public static final int switchTextAppearance = 2130968774;
        @android.support.annotation.AttrRes
        public static final int textAllCaps = 2130968775;
        @android.support.annotation.AttrRes
        public static final int textAppearanceLargePopupMenu = 2130968776;
        @android.support.annotation.AttrRes
        public static final int textAppearanceListItem = 2130968777;
        @android.support.annotation.AttrRes
        public static final int textAppearanceListItemSecondary = 2130968778;
        @android.support.annotation.AttrRes
        public static final int textAppearanceListItemSmall = 2130968779;
        @android.support.annotation.AttrRes
        public static final int textAppearancePopupMenuHeader = 2130968780;
        @android.support.annotation.AttrRes
        public static final int textAppearanceSearchResultSubtitle = 2130968781;
        @android.support.annotation.AttrRes
        public static final int textAppearanceSearchResultTitle = 2130968782;
        @android.support.annotation.AttrRes
        public static final int textAppearanceSmallPopupMenu = 2130968783;
        @android.support.annotation.AttrRes
        public static final int textColorAlertDialogListItem = 2130968784;
        @android.support.annotation.AttrRes
        public static final int textColorSearchUrl = 2130968785;
        /**
         * Entry 0xD2 (210) gives 2130968786. value & 0xFFFF returns 210, and like the rest, the
         * value is a compile-time constant inlined into its callers.
         */
        @android.support.annotation.AttrRes
        public static final int theme = 2130968786;
        @android.support.annotation.AttrRes
        public static final int thickness = 2130968787;
        @android.support.annotation.AttrRes
        public static final int thumbTextPadding = 2130968788;
        @android.support.annotation.AttrRes
        public static final int thumbTint = 2130968789;
        @android.support.annotation.AttrRes
        public static final int thumbTintMode = 2130968790;
        @android.support.annotation.AttrRes
        public static final int tickMark = 2130968791;
        @android.support.annotation.AttrRes
        public static final int tickMarkTint = 2130968792;
        @android.support.annotation.AttrRes
        public static final int tickMarkTintMode = 2130968793;
        @android.support.annotation.AttrRes
        public static final int tint = 2130968794;
        @android.support.annotation.AttrRes
        public static final int tintMode = 2130968795;
        @android.support.annotation.AttrRes
        public static final int title = 2130968796;
        @android.support.annotation.AttrRes
        public static final int titleMargin = 2130968797;
        @android.support.annotation.AttrRes
        public static final int titleMarginBottom = 2130968798;
        @android.support.annotation.AttrRes
        public static final int titleMarginEnd = 2130968799;
        @android.support.annotation.AttrRes
        public static final int titleMarginStart = 2130968800;
        @android.support.annotation.AttrRes
        public static final int titleMarginTop = 2130968801;
        @android.support.annotation.AttrRes
        public static final int titleMargins = 2130968802;
        @android.support.annotation.AttrRes
        public static final int titleTextAppearance = 2130968803;
        @android.support.annotation.AttrRes
        public static final int titleTextColor = 2130968804;
        @android.support.annotation.AttrRes
        public static final int titleTextStyle = 2130968805;
        @android.support.annotation.AttrRes
        public static final int toolbarNavigationButtonStyle = 2130968806;
        @android.support.annotation.AttrRes
        public static final int toolbarStyle = 2130968807;
        @android.support.annotation.AttrRes
        public static final int tooltipForegroundColor = 2130968808;
        @android.support.annotation.AttrRes
        public static final int tooltipFrameBackground = 2130968809;
        @android.support.annotation.AttrRes
        public static final int tooltipText = 2130968810;
        @android.support.annotation.AttrRes
        public static final int track = 2130968811;
        @android.support.annotation.AttrRes
        public static final int trackTint = 2130968812;
        @android.support.annotation.AttrRes
        public static final int trackTintMode = 2130968813;
        @android.support.annotation.AttrRes
        public static final int useCompatPadding = 2130968814;
        @android.support.annotation.AttrRes
        public static final int viewInflaterClass = 2130968815;
        @android.support.annotation.AttrRes
        public static final int voiceIcon = 2130968816;
        @android.support.annotation.AttrRes
        public static final int windowActionBar = 2130968817;
        @android.support.annotation.AttrRes
        public static final int windowActionBarOverlay = 2130968818;
        @android.support.annotation.AttrRes
        public static final int windowActionModeOverlay = 2130968819;
        @android.support.annotation.AttrRes
        public static final int windowFixedHeightMajor = 2130968820;
        @android.support.annotation.AttrRes
        public static final int windowFixedHeightMinor = 2130968821;
        @android.support.annotation.AttrRes
        public static final int windowFixedWidthMajor = 2130968822;
        @android.support.annotation.AttrRes
        public static final int windowFixedWidthMinor = 2130968823;
        @android.support.annotation.AttrRes
        public static final int windowMinWidthMajor = 2130968824;
        @android.support.annotation.AttrRes
        public static final int windowMinWidthMinor = 2130968825;
        /**
         * Entry 0xFA (250): 2130968826, the last attribute with a descriptive name. The next field
         * continues the same run at 2130968827.
         */
        @android.support.annotation.AttrRes
        public static final int windowNoTitle = 2130968826;
        /**
         * Entry 0xFB (251): 2130968576 + 251 = 2130968827, the first of the 352 fields with res_
         * names. From here to the end, the values keep rising by one per declaration.
         */
        @android.support.annotation.AttrRes
        public static final int res_7f0100fb = 2130968827;
        @android.support.annotation.AttrRes
        public static final int res_7f0100fc = 2130968828;
        @android.support.annotation.AttrRes
        public static final int res_7f0100fd = 2130968829;
        @android.support.annotation.AttrRes
        public static final int res_7f0100fe = 2130968830;
        @android.support.annotation.AttrRes
        public static final int res_7f0100ff = 2130968831;
        /**
         * Entry 0x100 (256) gives 2130968832. value & 0xFF is 0 and value & 0xFFFF is 256, so the
         * full 16-bit mask is needed for the entry.
         */
        @android.support.annotation.AttrRes
        public static final int res_7f010100 = 2130968832;
        @android.support.annotation.AttrRes
        public static final int res_7f010101 = 2130968833;
        @android.support.annotation.AttrRes
        public static final int res_7f010102 = 2130968834;
        @android.support.annotation.AttrRes
        public static final int res_7f010103 = 2130968835;
        @android.support.annotation.AttrRes
        public static final int res_7f010104 = 2130968836;
        @android.support.annotation.AttrRes
        public static final int res_7f010105 = 2130968837;
        @android.support.annotation.AttrRes
        public static final int res_7f010106 = 2130968838;
        @android.support.annotation.AttrRes
        public static final int res_7f010107 = 2130968839;
        @android.support.annotation.AttrRes
        public static final int res_7f010108 = 2130968840;
        @android.support.annotation.AttrRes
        public static final int res_7f010109 = 2130968841;
        @android.support.annotation.AttrRes
        public static final int res_7f01010a = 2130968842;
        @android.support.annotation.AttrRes
        public static final int res_7f01010b = 2130968843;
        @android.support.annotation.AttrRes
        public static final int res_7f01010c = 2130968844;
        @android.support.annotation.AttrRes
        public static final int res_7f01010d = 2130968845;
        @android.support.annotation.AttrRes
        public static final int res_7f01010e = 2130968846;
        @android.support.annotation.AttrRes
        public static final int res_7f01010f = 2130968847;
        @android.support.annotation.AttrRes
        public static final int res_7f010110 = 2130968848;
        @android.support.annotation.AttrRes
        public static final int res_7f010111 = 2130968849;
        @android.support.annotation.AttrRes
        public static final int res_7f010112 = 2130968850;
        @android.support.annotation.AttrRes
        public static final int res_7f010113 = 2130968851;
        @android.support.annotation.AttrRes
        public static final int res_7f010114 = 2130968852;
        @android.support.annotation.AttrRes
        public static final int res_7f010115 = 2130968853;
        @android.support.annotation.AttrRes
        public static final int res_7f010116 = 2130968854;
        @android.support.annotation.AttrRes
        public static final int res_7f010117 = 2130968855;
        @android.support.annotation.AttrRes
        public static final int res_7f010118 = 2130968856;
        @android.support.annotation.AttrRes
        public static final int res_7f010119 = 2130968857;
        @android.support.annotation.AttrRes
        public static final int res_7f01011a = 2130968858;
        @android.support.annotation.AttrRes
        public static final int res_7f01011b = 2130968859;
        @android.support.annotation.AttrRes
        public static final int res_7f01011c = 2130968860;
        @android.support.annotation.AttrRes
        public static final int res_7f01011d = 2130968861;
        @android.support.annotation.AttrRes
        public static final int res_7f01011e = 2130968862;
        @android.support.annotation.AttrRes
        public static final int res_7f01011f = 2130968863;
        @android.support.annotation.AttrRes
        public static final int res_7f010120 = 2130968864;
        @android.support.annotation.AttrRes
        public static final int res_7f010121 = 2130968865;
        @android.support.annotation.AttrRes
        public static final int res_7f010122 = 2130968866;
        @android.support.annotation.AttrRes
        public static final int res_7f010123 = 2130968867;
        @android.support.annotation.AttrRes
        public static final int res_7f010124 = 2130968868;
        @android.support.annotation.AttrRes
        public static final int res_7f010125 = 2130968869;
        @android.support.annotation.AttrRes
        public static final int res_7f010126 = 2130968870;
        @android.support.annotation.AttrRes
        public static final int res_7f010127 = 2130968871;
        @android.support.annotation.AttrRes
        public static final int res_7f010128 = 2130968872;
        @android.support.annotation.AttrRes
        public static final int res_7f010129 = 2130968873;
        @android.support.annotation.AttrRes
        public static final int res_7f01012a = 2130968874;
        @android.support.annotation.AttrRes
        public static final int res_7f01012b = 2130968875;
        @android.support.annotation.AttrRes
        public static final int res_7f01012c = 2130968876;
        @android.support.annotation.AttrRes
        public static final int res_7f01012d = 2130968877;
        @android.support.annotation.AttrRes
        public static final int res_7f01012e = 2130968878;
        @android.support.annotation.AttrRes
        public static final int res_7f01012f = 2130968879;
        @android.support.annotation.AttrRes
        public static final int res_7f010130 = 2130968880;
        @android.support.annotation.AttrRes
        public static final int res_7f010131 = 2130968881;
        @android.support.annotation.AttrRes
        public static final int res_7f010132 = 2130968882;
        @android.support.annotation.AttrRes
        public static final int res_7f010133 = 2130968883;
        @android.support.annotation.AttrRes
        public static final int res_7f010134 = 2130968884;
        @android.support.annotation.AttrRes
        public static final int res_7f010135 = 2130968885;
        @android.support.annotation.AttrRes
        public static final int res_7f010136 = 2130968886;
        @android.support.annotation.AttrRes
        public static final int res_7f010137 = 2130968887;
        @android.support.annotation.AttrRes
        public static final int res_7f010138 = 2130968888;
        @android.support.annotation.AttrRes
        public static final int res_7f010139 = 2130968889;
        @android.support.annotation.AttrRes
        public static final int res_7f01013a = 2130968890;
        @android.support.annotation.AttrRes
        public static final int res_7f01013b = 2130968891;
        @android.support.annotation.AttrRes
        public static final int res_7f01013c = 2130968892;
        @android.support.annotation.AttrRes
        public static final int res_7f01013d = 2130968893;
        @android.support.annotation.AttrRes
        public static final int res_7f01013e = 2130968894;
        @android.support.annotation.AttrRes
        public static final int res_7f01013f = 2130968895;
        @android.support.annotation.AttrRes
        public static final int res_7f010140 = 2130968896;
        @android.support.annotation.AttrRes
        public static final int res_7f010141 = 2130968897;
        @android.support.annotation.AttrRes
        public static final int res_7f010142 = 2130968898;
        @android.support.annotation.AttrRes
        public static final int res_7f010143 = 2130968899;
        @android.support.annotation.AttrRes
        public static final int res_7f010144 = 2130968900;
        @android.support.annotation.AttrRes
        public static final int res_7f010145 = 2130968901;
        @android.support.annotation.AttrRes
        public static final int res_7f010146 = 2130968902;
        @android.support.annotation.AttrRes
        public static final int res_7f010147 = 2130968903;
        @android.support.annotation.AttrRes
        public static final int res_7f010148 = 2130968904;
        @android.support.annotation.AttrRes
        public static final int res_7f010149 = 2130968905;
        @android.support.annotation.AttrRes
        public static final int res_7f01014a = 2130968906;
        @android.support.annotation.AttrRes
        public static final int res_7f01014b = 2130968907;
        @android.support.annotation.AttrRes
        public static final int res_7f01014c = 2130968908;
        @android.support.annotation.AttrRes
        public static final int res_7f01014d = 2130968909;
        @android.support.annotation.AttrRes
        public static final int res_7f01014e = 2130968910;
        @android.support.annotation.AttrRes
        public static final int res_7f01014f = 2130968911;
        @android.support.annotation.AttrRes
        public static final int res_7f010150 = 2130968912;
        @android.support.annotation.AttrRes
        public static final int res_7f010151 = 2130968913;
        @android.support.annotation.AttrRes
        public static final int res_7f010152 = 2130968914;
        @android.support.annotation.AttrRes
        public static final int res_7f010153 = 2130968915;
        @android.support.annotation.AttrRes
        public static final int res_7f010154 = 2130968916;
        @android.support.annotation.AttrRes
        public static final int res_7f010155 = 2130968917;
        @android.support.annotation.AttrRes
        public static final int res_7f010156 = 2130968918;
        @android.support.annotation.AttrRes
        public static final int res_7f010157 = 2130968919;
        @android.support.annotation.AttrRes
        public static final int res_7f010158 = 2130968920;
        @android.support.annotation.AttrRes
        public static final int res_7f010159 = 2130968921;
        @android.support.annotation.AttrRes
        public static final int res_7f01015a = 2130968922;
        @android.support.annotation.AttrRes
        public static final int res_7f01015b = 2130968923;
        @android.support.annotation.AttrRes
        public static final int res_7f01015c = 2130968924;
        @android.support.annotation.AttrRes
        public static final int res_7f01015d = 2130968925;
        @android.support.annotation.AttrRes
        public static final int res_7f01015e = 2130968926;
        @android.support.annotation.AttrRes
        public static final int res_7f01015f = 2130968927;
        @android.support.annotation.AttrRes
        public static final int res_7f010160 = 2130968928;
        @android.support.annotation.AttrRes
        public static final int res_7f010161 = 2130968929;
        @android.support.annotation.AttrRes
        public static final int res_7f010162 = 2130968930;
        @android.support.annotation.AttrRes
        public static final int res_7f010163 = 2130968931;
        @android.support.annotation.AttrRes
        public static final int res_7f010164 = 2130968932;
        @android.support.annotation.AttrRes
        public static final int res_7f010165 = 2130968933;
        @android.support.annotation.AttrRes
        public static final int res_7f010166 = 2130968934;
        @android.support.annotation.AttrRes
        public static final int res_7f010167 = 2130968935;
        @android.support.annotation.AttrRes
        public static final int res_7f010168 = 2130968936;
        @android.support.annotation.AttrRes
        public static final int res_7f010169 = 2130968937;
        @android.support.annotation.AttrRes
        public static final int res_7f01016a = 2130968938;
        @android.support.annotation.AttrRes
        public static final int res_7f01016b = 2130968939;
        @android.support.annotation.AttrRes
        public static final int res_7f01016c = 2130968940;
        @android.support.annotation.AttrRes
        public static final int res_7f01016d = 2130968941;
        @android.support.annotation.AttrRes
        public static final int res_7f01016e = 2130968942;
        @android.support.annotation.AttrRes
        public static final int res_7f01016f = 2130968943;
        @android.support.annotation.AttrRes
        public static final int res_7f010170 = 2130968944;
        @android.support.annotation.AttrRes
        public static final int res_7f010171 = 2130968945;
        @android.support.annotation.AttrRes
        public static final int res_7f010172 = 2130968946;
        @android.support.annotation.AttrRes
        public static final int res_7f010173 = 2130968947;
        @android.support.annotation.AttrRes
        public static final int res_7f010174 = 2130968948;
        @android.support.annotation.AttrRes
        public static final int res_7f010175 = 2130968949;
        @android.support.annotation.AttrRes
        public static final int res_7f010176 = 2130968950;
        @android.support.annotation.AttrRes
        public static final int res_7f010177 = 2130968951;
        @android.support.annotation.AttrRes
        public static final int res_7f010178 = 2130968952;
        @android.support.annotation.AttrRes
        public static final int res_7f010179 = 2130968953;
        @android.support.annotation.AttrRes
        public static final int res_7f01017a = 2130968954;
        @android.support.annotation.AttrRes
        public static final int res_7f01017b = 2130968955;
        @android.support.annotation.AttrRes
        public static final int res_7f01017c = 2130968956;
        @android.support.annotation.AttrRes
        public static final int res_7f01017d = 2130968957;
        @android.support.annotation.AttrRes
        public static final int res_7f01017e = 2130968958;
        @android.support.annotation.AttrRes
        public static final int res_7f01017f = 2130968959;
        /**
         * Entry 0x180 (384): 2130968960. Subtracting the first Attr value, 2130968577, gives 383,
         * so the class maps densely onto 0 to 601.
         */
        @android.support.annotation.AttrRes
        public static final int res_7f010180 = 2130968960;
        @android.support.annotation.AttrRes
        public static final int res_7f010181 = 2130968961;
        @android.support.annotation.AttrRes
        public static final int res_7f010182 = 2130968962;
        @android.support.annotation.AttrRes
        public static final int res_7f010183 = 2130968963;
        @android.support.annotation.AttrRes
        public static final int res_7f010184 = 2130968964;
        @android.support.annotation.AttrRes
        public static final int res_7f010185 = 2130968965;
        @android.support.annotation.AttrRes
        public static final int res_7f010186 = 2130968966;
        @android.support.annotation.AttrRes
        public static final int res_7f010187 = 2130968967;
        @android.support.annotation.AttrRes
        public static final int res_7f010188 = 2130968968;
        @android.support.annotation.AttrRes
        public static final int res_7f010189 = 2130968969;
        @android.support.annotation.AttrRes
        public static final int res_7f01018a = 2130968970;
        @android.support.annotation.AttrRes
        public static final int res_7f01018b = 2130968971;
        @android.support.annotation.AttrRes
        public static final int res_7f01018c = 2130968972;
        @android.support.annotation.AttrRes
        public static final int res_7f01018d = 2130968973;
        @android.support.annotation.AttrRes
        public static final int res_7f01018e = 2130968974;
        @android.support.annotation.AttrRes
        public static final int res_7f01018f = 2130968975;
        @android.support.annotation.AttrRes
        public static final int res_7f010190 = 2130968976;
        @android.support.annotation.AttrRes
        public static final int res_7f010191 = 2130968977;
        @android.support.annotation.AttrRes
        public static final int res_7f010192 = 2130968978;
        @android.support.annotation.AttrRes
        public static final int res_7f010193 = 2130968979;
        @android.support.annotation.AttrRes
        public static final int res_7f010194 = 2130968980;
        @android.support.annotation.AttrRes
        public static final int res_7f010195 = 2130968981;
        @android.support.annotation.AttrRes
        public static final int res_7f010196 = 2130968982;
        @android.support.annotation.AttrRes
        public static final int res_7f010197 = 2130968983;
        @android.support.annotation.AttrRes
        public static final int res_7f010198 = 2130968984;
        @android.support.annotation.AttrRes
        public static final int res_7f010199 = 2130968985;
        @android.support.annotation.AttrRes
        public static final int res_7f01019a = 2130968986;
        @android.support.annotation.AttrRes
        public static final int res_7f01019b = 2130968987;
        @android.support.annotation.AttrRes
        public static final int res_7f01019c = 2130968988;
        @android.support.annotation.AttrRes
        public static final int res_7f01019d = 2130968989;
        @android.support.annotation.AttrRes
        public static final int res_7f01019e = 2130968990;
        @android.support.annotation.AttrRes
        public static final int res_7f01019f = 2130968991;
        @android.support.annotation.AttrRes
        public static final int res_7f0101a0 = 2130968992;
        @android.support.annotation.AttrRes
        public static final int res_7f0101a1 = 2130968993;
        @android.support.annotation.AttrRes
        public static final int res_7f0101a2 = 2130968994;
        @android.support.annotation.AttrRes
        public static final int res_7f0101a3 = 2130968995;
        @android.support.annotation.AttrRes
        public static final int res_7f0101a4 = 2130968996;
        @android.support.annotation.AttrRes
        public static final int res_7f0101a5 = 2130968997;
        @android.support.annotation.AttrRes
        public static final int res_7f0101a6 = 2130968998;
        @android.support.annotation.AttrRes
        public static final int res_7f0101a7 = 2130968999;
        @android.support.annotation.AttrRes
        public static final int res_7f0101a8 = 2130969000;
        @android.support.annotation.AttrRes
        public static final int res_7f0101a9 = 2130969001;
        @android.support.annotation.AttrRes
        public static final int res_7f0101aa = 2130969002;
        @android.support.annotation.AttrRes
        public static final int res_7f0101ab = 2130969003;
        @android.support.annotation.AttrRes
        public static final int res_7f0101ac = 2130969004;
        @android.support.annotation.AttrRes
        public static final int res_7f0101ad = 2130969005;
        @android.support.annotation.AttrRes
        public static final int res_7f0101ae = 2130969006;
        @android.support.annotation.AttrRes
        public static final int res_7f0101af = 2130969007;
        @android.support.annotation.AttrRes
        public static final int res_7f0101b0 = 2130969008;
        @android.support.annotation.AttrRes
        public static final int res_7f0101b1 = 2130969009;
        @android.support.annotation.AttrRes
        public static final int res_7f0101b2 = 2130969010;
        @android.support.annotation.AttrRes
        public static final int res_7f0101b3 = 2130969011;
        @android.support.annotation.AttrRes
        public static final int res_7f0101b4 = 2130969012;
        @android.support.annotation.AttrRes
        public static final int res_7f0101b5 = 2130969013;
        @android.support.annotation.AttrRes
        public static final int res_7f0101b6 = 2130969014;
        @android.support.annotation.AttrRes
        public static final int res_7f0101b7 = 2130969015;
        @android.support.annotation.AttrRes
        public static final int res_7f0101b8 = 2130969016;
        @android.support.annotation.AttrRes
        public static final int res_7f0101b9 = 2130969017;
        @android.support.annotation.AttrRes
        public static final int res_7f0101ba = 2130969018;
        @android.support.annotation.AttrRes
        public static final int res_7f0101bb = 2130969019;
        @android.support.annotation.AttrRes
        public static final int res_7f0101bc = 2130969020;
        @android.support.annotation.AttrRes
        public static final int res_7f0101bd = 2130969021;
        @android.support.annotation.AttrRes
        public static final int res_7f0101be = 2130969022;
        @android.support.annotation.AttrRes
        public static final int res_7f0101bf = 2130969023;
        @android.support.annotation.AttrRes
        public static final int res_7f0101c0 = 2130969024;
        @android.support.annotation.AttrRes
        public static final int res_7f0101c1 = 2130969025;
        @android.support.annotation.AttrRes
        public static final int res_7f0101c2 = 2130969026;
        @android.support.annotation.AttrRes
        public static final int res_7f0101c3 = 2130969027;
        @android.support.annotation.AttrRes
        public static final int res_7f0101c4 = 2130969028;
        @android.support.annotation.AttrRes
        public static final int res_7f0101c5 = 2130969029;
        @android.support.annotation.AttrRes
        public static final int res_7f0101c6 = 2130969030;
        @android.support.annotation.AttrRes
        public static final int res_7f0101c7 = 2130969031;
        @android.support.annotation.AttrRes
        public static final int res_7f0101c8 = 2130969032;
        @android.support.annotation.AttrRes
        public static final int res_7f0101c9 = 2130969033;
        @android.support.annotation.AttrRes
        public static final int res_7f0101ca = 2130969034;
        @android.support.annotation.AttrRes
        public static final int res_7f0101cb = 2130969035;
        @android.support.annotation.AttrRes
        public static final int res_7f0101cc = 2130969036;
        @android.support.annotation.AttrRes
        public static final int res_7f0101cd = 2130969037;
        @android.support.annotation.AttrRes
        public static final int res_7f0101ce = 2130969038;
        @android.support.annotation.AttrRes
        public static final int res_7f0101cf = 2130969039;
        @android.support.annotation.AttrRes
        public static final int res_7f0101d0 = 2130969040;
        @android.support.annotation.AttrRes
        public static final int res_7f0101d1 = 2130969041;
        @android.support.annotation.AttrRes
        public static final int res_7f0101d2 = 2130969042;
        @android.support.annotation.AttrRes
        public static final int res_7f0101d3 = 2130969043;
        @android.support.annotation.AttrRes
        public static final int res_7f0101d4 = 2130969044;
        @android.support.annotation.AttrRes
        public static final int res_7f0101d5 = 2130969045;
        @android.support.annotation.AttrRes
        public static final int res_7f0101d6 = 2130969046;
        @android.support.annotation.AttrRes
        public static final int res_7f0101d7 = 2130969047;
        @android.support.annotation.AttrRes
        public static final int res_7f0101d8 = 2130969048;
        @android.support.annotation.AttrRes
        public static final int res_7f0101d9 = 2130969049;
        @android.support.annotation.AttrRes
        public static final int res_7f0101da = 2130969050;
        @android.support.annotation.AttrRes
        public static final int res_7f0101db = 2130969051;
        @android.support.annotation.AttrRes
        public static final int res_7f0101dc = 2130969052;
        @android.support.annotation.AttrRes
        public static final int res_7f0101dd = 2130969053;
        @android.support.annotation.AttrRes
        public static final int res_7f0101de = 2130969054;
        @android.support.annotation.AttrRes
        public static final int res_7f0101df = 2130969055;
        @android.support.annotation.AttrRes
        public static final int res_7f0101e0 = 2130969056;
        @android.support.annotation.AttrRes
        public static final int res_7f0101e1 = 2130969057;
        @android.support.annotation.AttrRes
        public static final int res_7f0101e2 = 2130969058;
        @android.support.annotation.AttrRes
        public static final int res_7f0101e3 = 2130969059;
        @android.support.annotation.AttrRes
        public static final int res_7f0101e4 = 2130969060;
        @android.support.annotation.AttrRes
        public static final int res_7f0101e5 = 2130969061;
        @android.support.annotation.AttrRes
        public static final int res_7f0101e6 = 2130969062;
        @android.support.annotation.AttrRes
        public static final int res_7f0101e7 = 2130969063;
        @android.support.annotation.AttrRes
        public static final int res_7f0101e8 = 2130969064;
        @android.support.annotation.AttrRes
        public static final int res_7f0101e9 = 2130969065;
        @android.support.annotation.AttrRes
        public static final int res_7f0101ea = 2130969066;
        @android.support.annotation.AttrRes
        public static final int res_7f0101eb = 2130969067;
        @android.support.annotation.AttrRes
        public static final int res_7f0101ec = 2130969068;
        @android.support.annotation.AttrRes
        public static final int res_7f0101ed = 2130969069;
        @android.support.annotation.AttrRes
        public static final int res_7f0101ee = 2130969070;
        @android.support.annotation.AttrRes
        public static final int res_7f0101ef = 2130969071;
        @android.support.annotation.AttrRes
        public static final int res_7f0101f0 = 2130969072;
        @android.support.annotation.AttrRes
        public static final int res_7f0101f1 = 2130969073;
        @android.support.annotation.AttrRes
        public static final int res_7f0101f2 = 2130969074;
        @android.support.annotation.AttrRes
        public static final int res_7f0101f3 = 2130969075;
        @android.support.annotation.AttrRes
        public static final int res_7f0101f4 = 2130969076;
        @android.support.annotation.AttrRes
        public static final int res_7f0101f5 = 2130969077;
        @android.support.annotation.AttrRes
        public static final int res_7f0101f6 = 2130969078;
        @android.support.annotation.AttrRes
        public static final int res_7f0101f7 = 2130969079;
        @android.support.annotation.AttrRes
        public static final int res_7f0101f8 = 2130969080;
        @android.support.annotation.AttrRes
        public static final int res_7f0101f9 = 2130969081;
        @android.support.annotation.AttrRes
        public static final int res_7f0101fa = 2130969082;
        @android.support.annotation.AttrRes
        public static final int res_7f0101fb = 2130969083;
        @android.support.annotation.AttrRes
        public static final int res_7f0101fc = 2130969084;
        @android.support.annotation.AttrRes
        public static final int res_7f0101fd = 2130969085;
        @android.support.annotation.AttrRes
        public static final int res_7f0101fe = 2130969086;
        @android.support.annotation.AttrRes
        public static final int res_7f0101ff = 2130969087;
        /**
         * Entry 0x200 (512) gives 2130969088. (value >>> 8) & 0xFF returns 2 and value & 0xFF
         * returns 0.
         */
        @android.support.annotation.AttrRes
        public static final int res_7f010200 = 2130969088;
        @android.support.annotation.AttrRes
        public static final int res_7f010201 = 2130969089;
        @android.support.annotation.AttrRes
        public static final int res_7f010202 = 2130969090;
        @android.support.annotation.AttrRes
        public static final int res_7f010203 = 2130969091;
        @android.support.annotation.AttrRes
        public static final int res_7f010204 = 2130969092;
        @android.support.annotation.AttrRes
        public static final int res_7f010205 = 2130969093;
        @android.support.annotation.AttrRes
        public static final int res_7f010206 = 2130969094;
        @android.support.annotation.AttrRes
        public static final int res_7f010207 = 2130969095;
        @android.support.annotation.AttrRes
        public static final int res_7f010208 = 2130969096;
        @android.support.annotation.AttrRes
        public static final int res_7f010209 = 2130969097;
        @android.support.annotation.AttrRes
        public static final int res_7f01020a = 2130969098;
        @android.support.annotation.AttrRes
        public static final int res_7f01020b = 2130969099;
        @android.support.annotation.AttrRes
        public static final int res_7f01020c = 2130969100;
        @android.support.annotation.AttrRes
        public static final int res_7f01020d = 2130969101;
        @android.support.annotation.AttrRes
        public static final int res_7f01020e = 2130969102;
        @android.support.annotation.AttrRes
        public static final int res_7f01020f = 2130969103;
        @android.support.annotation.AttrRes
        public static final int res_7f010210 = 2130969104;
        @android.support.annotation.AttrRes
        public static final int res_7f010211 = 2130969105;
        @android.support.annotation.AttrRes
        public static final int res_7f010212 = 2130969106;
        @android.support.annotation.AttrRes
        public static final int res_7f010213 = 2130969107;
        @android.support.annotation.AttrRes
        public static final int res_7f010214 = 2130969108;
        @android.support.annotation.AttrRes
        public static final int res_7f010215 = 2130969109;
        @android.support.annotation.AttrRes
        public static final int res_7f010216 = 2130969110;
        @android.support.annotation.AttrRes
        public static final int res_7f010217 = 2130969111;
        @android.support.annotation.AttrRes
        public static final int res_7f010218 = 2130969112;
        @android.support.annotation.AttrRes
        public static final int res_7f010219 = 2130969113;
        @android.support.annotation.AttrRes
        public static final int res_7f01021a = 2130969114;
        @android.support.annotation.AttrRes
        public static final int res_7f01021b = 2130969115;
        @android.support.annotation.AttrRes
        public static final int res_7f01021c = 2130969116;
        @android.support.annotation.AttrRes
        public static final int res_7f01021d = 2130969117;
        @android.support.annotation.AttrRes
        public static final int res_7f01021e = 2130969118;
        @android.support.annotation.AttrRes
        public static final int res_7f01021f = 2130969119;
        @android.support.annotation.AttrRes
        public static final int res_7f010220 = 2130969120;
        @android.support.annotation.AttrRes
        public static final int res_7f010221 = 2130969121;
        @android.support.annotation.AttrRes
        public static final int res_7f010222 = 2130969122;
        @android.support.annotation.AttrRes
        public static final int res_7f010223 = 2130969123;
        @android.support.annotation.AttrRes
        public static final int res_7f010224 = 2130969124;
        @android.support.annotation.AttrRes
        public static final int res_7f010225 = 2130969125;
        @android.support.annotation.AttrRes
        public static final int res_7f010226 = 2130969126;
        @android.support.annotation.AttrRes
        public static final int res_7f010227 = 2130969127;
        @android.support.annotation.AttrRes
        public static final int res_7f010228 = 2130969128;
        @android.support.annotation.AttrRes
        public static final int res_7f010229 = 2130969129;
        @android.support.annotation.AttrRes
        public static final int res_7f01022a = 2130969130;
        @android.support.annotation.AttrRes
        public static final int res_7f01022b = 2130969131;
        @android.support.annotation.AttrRes
        public static final int res_7f01022c = 2130969132;
        @android.support.annotation.AttrRes
        public static final int res_7f01022d = 2130969133;
        @android.support.annotation.AttrRes
        public static final int res_7f01022e = 2130969134;
        @android.support.annotation.AttrRes
        public static final int res_7f01022f = 2130969135;
        @android.support.annotation.AttrRes
        public static final int res_7f010230 = 2130969136;
        @android.support.annotation.AttrRes
        public static final int res_7f010231 = 2130969137;
        @android.support.annotation.AttrRes
        public static final int res_7f010232 = 2130969138;
        @android.support.annotation.AttrRes
        public static final int res_7f010233 = 2130969139;
        @android.support.annotation.AttrRes
        public static final int res_7f010234 = 2130969140;
        @android.support.annotation.AttrRes
        public static final int res_7f010235 = 2130969141;
        @android.support.annotation.AttrRes
        public static final int res_7f010236 = 2130969142;
        @android.support.annotation.AttrRes
        public static final int res_7f010237 = 2130969143;
        @android.support.annotation.AttrRes
        public static final int res_7f010238 = 2130969144;
        @android.support.annotation.AttrRes
        public static final int res_7f010239 = 2130969145;
        @android.support.annotation.AttrRes
        public static final int res_7f01023a = 2130969146;
        @android.support.annotation.AttrRes
        public static final int res_7f01023b = 2130969147;
        @android.support.annotation.AttrRes
        public static final int res_7f01023c = 2130969148;
        @android.support.annotation.AttrRes
        public static final int res_7f01023d = 2130969149;
        @android.support.annotation.AttrRes
        public static final int res_7f01023e = 2130969150;
        @android.support.annotation.AttrRes
        public static final int res_7f01023f = 2130969151;
        @android.support.annotation.AttrRes
        public static final int res_7f010240 = 2130969152;
        @android.support.annotation.AttrRes
        public static final int res_7f010241 = 2130969153;
        @android.support.annotation.AttrRes
        public static final int res_7f010242 = 2130969154;
        @android.support.annotation.AttrRes
        public static final int res_7f010243 = 2130969155;
        @android.support.annotation.AttrRes
        public static final int res_7f010244 = 2130969156;
        @android.support.annotation.AttrRes
        public static final int res_7f010245 = 2130969157;
        @android.support.annotation.AttrRes
        public static final int res_7f010246 = 2130969158;
        @android.support.annotation.AttrRes
        public static final int res_7f010247 = 2130969159;
        @android.support.annotation.AttrRes
        public static final int res_7f010248 = 2130969160;
        @android.support.annotation.AttrRes
        public static final int res_7f010249 = 2130969161;
        @android.support.annotation.AttrRes
        public static final int res_7f01024a = 2130969162;
        @android.support.annotation.AttrRes
        public static final int res_7f01024b = 2130969163;
        @android.support.annotation.AttrRes
        public static final int res_7f01024c = 2130969164;
        @android.support.annotation.AttrRes
        public static final int res_7f01024d = 2130969165;
        @android.support.annotation.AttrRes
        public static final int res_7f01024e = 2130969166;
        @android.support.annotation.AttrRes
        public static final int res_7f01024f = 2130969167;
        @android.support.annotation.AttrRes
        public static final int res_7f010250 = 2130969168;
        @android.support.annotation.AttrRes
        public static final int res_7f010251 = 2130969169;
        @android.support.annotation.AttrRes
        public static final int res_7f010252 = 2130969170;
        @android.support.annotation.AttrRes
        public static final int res_7f010253 = 2130969171;
        @android.support.annotation.AttrRes
        public static final int res_7f010254 = 2130969172;
        @android.support.annotation.AttrRes
        public static final int res_7f010255 = 2130969173;
        @android.support.annotation.AttrRes
        public static final int res_7f010256 = 2130969174;
        @android.support.annotation.AttrRes
        public static final int res_7f010257 = 2130969175;
        @android.support.annotation.AttrRes
        public static final int res_7f010258 = 2130969176;
        @android.support.annotation.AttrRes
        public static final int res_7f010259 = 2130969177;
        /**
         * Last attribute, entry 0x25A (602): 2130968576 + 602 = 2130969178, equal to the field
         * count as no entry is skipped. The whole class lies below every other group's values,
         * whose smallest is 2131034113.
         */
        @android.support.annotation.AttrRes
        public static final int res_7f01025a = 2130969178;
    }
}
