// Stand-in for the B4A runtime's RuntimePermissions (not the B4A runtime itself): Android's runtime
// permission check and request; the answer arrives as the event Activity_PermissionResult(permission, granted).
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	private static final int REQUEST_CODE = 1;

	public boolean Check(String permission) {
		return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * A granted permission is reported at once (posted, so that a Wait For set up right after this call gets
	 * it); otherwise the activity asks the user and its onRequestPermissionsResult raises the event.
	 */
	public void CheckAndRequest(BA ba, String permission) {
		Activity activity = ba.currentActivity();
		boolean granted = Check(permission);
		if (granted || activity == null)
			ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", false,
					new Object[] {permission, granted});
		else
			activity.requestPermissions(new String[] {permission}, REQUEST_CODE);
	}

	/** The app's own folder on the external storage, or its sub folder (created). */
	public String GetSafeDirDefaultExternal(String subFolder) {
		java.io.File dir = new java.io.File(BA.applicationContext.getExternalFilesDir(null), subFolder);
		dir.mkdirs();
		return dir.toString();
	}
}
