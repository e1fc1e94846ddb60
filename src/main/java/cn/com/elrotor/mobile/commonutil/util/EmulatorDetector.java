/*
 * Guesses whether the app runs in an emulator from several signs: a gravity sensor, a serial other
 * than "unknown", a baseband version, qemu socket files, a goldfish tty driver, known emulator
 * files and build properties. isEmulator runs every check, each logging its own finding, and ORs
 * the emulator signs together. An exception from any check makes isEmulator return false. The path
 * lists are static and only read.
 */
package cn.com.elrotor.mobile.commonutil.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;

public class EmulatorDetector {

    /**
     * Paths that hasQemuPipes treats as emulator signs; any one existing is enough.
     */
    static private String[] socketPaths = new String[]{
            "/dev/socket/qemud",
            "/dev/qemu_pipe"
    };
    /**
     * Substrings searched for in the kernel tty driver list that hasQemuDriver reads.
     */
    static private String[] knownQemuDrivers = new String[]{
            "goldfish"
    };
    /**
     * Files checked by hasEmulatorFiles; the first one found ends the search with true.
     */
    static private String[] knownEmulatorFiles = new String[]{
            "/system/lib/libc_malloc_debug_qemu.so",
            "/sys/qemu_trace",
            "/system/bin/qemu-props"
    };

    /**
     * 检测是否是模拟器
     *
     * @param ctx context
     * @return 是否是模拟器
     */
    public static boolean isEmulator(Context ctx) {
        boolean result = false;
        try {
            //重力传感器
            boolean gsR = false;
            //是否存在序列号
            boolean srR = false;
            //驱动qemu
            boolean qdR = false;
            //是否存在qemu pipe
            boolean qpR = false;
            //qemu file
            boolean qfR = false;
            //build prop
            boolean bpR = false;
            //逐个检查
            gsR = hasGravitySensor(ctx);
            srR = hasRealSerial();
            // True when the system property lookup returns something other than the "no message"
            // default.
            boolean hasBB = hasBaseband();

            qdR = hasQemuDriver();
            qfR = hasEmulatorFiles();
            bpR = hasEmulatorBuildProps();//将一些关键设备参数校验

            // The non-short-circuit & and | run and log every check. result is true when
            // baseband, gravity sensor or serial is missing, or a qemu driver, emulator
            // file or build-prop match is found.
            result = !(hasBB & gsR & srR) | (qdR | qfR | bpR);

            //是否有qemu pipe
            qpR = hasQemuPipes();
            // The pipe check can only turn result from false to true.
            result = result | qpR;
        } catch (Exception e) {
            // A failing check is printed and reported as a real device, so an exception can never
            // flag an emulator.
            e.printStackTrace();
            return false;
        }
        // Example: a device with baseband, gravity sensor and a real serial but BOARD "unknown"
        // returns true, because bpR alone satisfies the right operand; lacking only the sensor
        // also returns true.
        return result;
    }

    //获取系统基带版本(Radio版本)
    private static String getBasebandVersion() {
        try {
            // android.os.SystemProperties is hidden from the public SDK, so it is reached by
            // reflection; its static get takes a null receiver and returns the given default when
            // the key is unset.
            Class<?> cl = Class.forName("android.os.SystemProperties");
            Object invoker = null;
            Method m = cl.getMethod("get", String.class, String.class);
            //获取版本信息
            Object result = m.invoke(invoker, "gsm.version.baseband", "no message");
            String basebandVersion = (String) result;
            LogUtil.logInfoAlias("基带版本:"+basebandVersion);
            return basebandVersion;
        } catch (Exception e) {
        }
        // A reflection failure returns the same default, so hasBaseband cannot tell a missing
        // property from a failed lookup.
        return "no message";
    }
    //是否有基带版本
    private static boolean hasBaseband() {
        return !getBasebandVersion().equals("no message");
    }
    //检查序列号
    private static boolean hasRealSerial() {
        String serial = Build.SERIAL;
        // Only the exact string "unknown" counts as having no real serial.
        if (serial.equals("unknown")) {
            LogUtil.logInfoAlias("通过获取序列号的方式：" + serial+",是模拟器");
            return false;
        }
        LogUtil.logInfoAlias("通过获取序列号的方式：" + serial+",不是模拟器");
        return true;
    }

    /**
     * check if the device have gravity sensor
     */
    private static boolean hasGravitySensor(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // A missing sensor service is treated like a missing gravity sensor and counts as an
        // emulator sign.
        if (sensorManager == null) {
            return false;
        }
        //获取传感器。
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        // getDefaultSensor returns null when the device offers no gravity sensor.
        if (sensor == null) {
            LogUtil.logInfoAlias("通过检测是否存在重力传感器的方式：是模拟器");
            return false;
        }
        LogUtil.logInfoAlias("通过检测是否存在重力传感器的方式：不是模拟器");
        return true;
    }

    private static boolean hasQemuPipes() {
        // Stops at the first existing path; only existence is tested, not whether the socket
        // opens.
        for (int i = 0; i < socketPaths.length; i++) {
            String socketPath = socketPaths[i];
            //如果socket文件存在，就被认为是模拟器。
            if (new File(socketPath).exists()) {
                LogUtil.logInfoAlias("Result:Find pipes!");
                return true;
            }
        }
        LogUtil.logInfoAlias("Result:Not Find pipes!");
        return false;
    }

    //检测qemu驱动
    private static Boolean hasQemuDriver() {
        File drivers_file = new File("/proc/tty/drivers");
        // An absent or unreadable drivers file counts as no qemu driver rather than as an error.
        if (drivers_file.exists() && drivers_file.canRead()) {
            byte[] data = new byte[1024];
            try {
                InputStream is = new FileInputStream(drivers_file);
                // One read fills at most 1024 bytes, so only the start of the driver list is
                // searched; if reading throws, the buffer stays zero-filled and no driver name
                // matches.
                is.read(data);
                is.close();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            String driver_data = new String(data);
            //是否有名称为"goldfish"的驱动
            for (String known_qemu_driver : knownQemuDrivers) {
                if (driver_data.indexOf(known_qemu_driver) != -1) {
                    LogUtil.logInfoAlias("Result:Find know_qemu_drivers!");
                    return true;
                }
            }
        }
        LogUtil.logInfoAlias("Result:Not Find known_qemu_drivers!");
        return false;
    }

    //检测是否有文件
    private static Boolean hasEmulatorFiles() {
        for (int i = 0; i < knownEmulatorFiles.length; i++) {
            String qemu_file = knownEmulatorFiles[i];
            File check_qemu_file = new File(qemu_file);
            if (check_qemu_file.exists()) {
                LogUtil.logInfoAlias("Result:Find Emulator Files!");
                return true;
            }
        }
        LogUtil.logInfoAlias("Result:Not Find Emulator Files!");
        return false;
    }

    //对于一些特征的关键字进行判断
    private static Boolean hasEmulatorBuildProps() {
        //获取主板名称
        String board = Build.BOARD;
        //获取系统启动程序的版本
        String bootloader = Build.BOOTLOADER;
        //获取品牌
        String brand = Build.BRAND;
        //获取设备名称
        String device = Build.DEVICE;
        //获取硬件名称
        String hardware = Build.HARDWARE;
        //获取手机型号
        String model = Build.MODEL;
        //获取产品名称
        String product = Build.PRODUCT;
        // Any single match is enough: MODEL equal to "sdk" returns true even when every other
        // field differs; the comparisons are exact and case-sensitive, so "SDK" does not match.
        if ("unknown".equals(board)
                || "unknown".equals(bootloader)
                || "generic".equals(brand)
                || "generic".equals(device)
                || "sdk".equals(model)
                || "sdk".equals(product)
                || "goldfish".equals(hardware)) {
            LogUtil.logInfoAlias("Result:Find Emulator by EmulatorBuild!");
            return true;
        }
        LogUtil.logInfoAlias("Result:Not Find Emulator by EmulatorBuild!");
        return false;
    }
}
