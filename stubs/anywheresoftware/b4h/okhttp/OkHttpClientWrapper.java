// Stand-in for the OkHttp library's OkHttpClientWrapper (not the library itself): only its request, which keeps
// the timeout that httpjob applies to its connection.
package anywheresoftware.b4h.okhttp;

public class OkHttpClientWrapper {
	public static class OkHttpRequest {
		private int timeout = 30000;

		public void setTimeout(int milliseconds) {
			timeout = milliseconds;
		}

		public int getTimeout() {
			return timeout;
		}
	}
}
