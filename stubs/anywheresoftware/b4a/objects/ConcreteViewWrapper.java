// Stand-in for the B4A runtime's ConcreteViewWrapper (not the B4A runtime itself): a wrapper of any view,
// made with ConvertToWrapper.
package anywheresoftware.b4a.objects;

import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
}
