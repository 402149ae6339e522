// Stand-in for the FusedLocationProvider library's LocationRequest (not the library itself): the interval,
// priority and smallest displacement of a location request. The request object (getObject) is this holder.
package uk.co.martinpearman.b4a.fusedlocationprovider;

import anywheresoftware.b4a.AbsObjectWrapper;

public class LocationRequest extends AbsObjectWrapper<LocationRequest> {
	/** Google's priority codes: 100 high accuracy, 102 balanced power accuracy, 104 low power, 105 no power. */
	int priority = 100;
	long interval;
	float smallestDisplacement;

	public void Initialize() {
		setObject(this);
	}

	public void SetInterval(long milliseconds) {
		interval = milliseconds;
	}

	public void SetPriority(int value) {
		priority = value;
	}

	public void SetSmallestDisplacement(float meters) {
		smallestDisplacement = meters;
	}
}
