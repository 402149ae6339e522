// Stand-in for the B4A runtime's B4AClass (not the B4A runtime itself): the base of B4X class instances.
package anywheresoftware.b4a;

public interface B4AClass {
	public abstract static class ImplB4AClass implements B4AClass {
		public BA ba;
	}
}
