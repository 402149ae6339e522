// Stand-in for the B4A runtime's activity-result listener (not the B4A runtime itself): JavaObject.CreateEvent
// makes a proxy of it by name, and BA.onActivityResult calls it with the result.
package anywheresoftware.b4a;

import android.content.Intent;

public interface IOnActivityResult {
	void ResultArrived(int resultCode, Intent intent);
}
