package cn.com.elrotor.mobile.host;

import android.app.ApplicationPackageManager;
import android.os.Process;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/**
 * On a device an app's dangerous permissions are denied until the user grants them; Robolectric's
 * package manager reports every permission the manifest asks for as granted. Here the package
 * manager answers as the app's context does: granted once the test granted it.
 */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class RuntimePermissions extends ShadowApplicationPackageManager {

    @Implementation
    @Override
    protected int checkPermission(String permName, String pkgName) {
        return RuntimeEnvironment.getApplication().checkPermission(permName, Process.myPid(), Process.myUid());
    }
}
